/*
 * Transition that places the incoming texture's move, by a random 60-unit offset, together with
 * the outgoing texture in a ScaleEffect. The ScaleEffect's radii are set to 1.4 and 0, and it runs
 * for the in-duration. A fade of the incoming texture follows for the out-duration.
 */
package unnamed;

public class RotateTransition extends Effect {
    @Override
    public int getIconRes() {
        return 2130903120;
    }

    @Override
    public Clip createClip(Texture from, Texture to) {
        SequentialEffect group = new SequentialEffect();
        MoveEffect clip = new MoveEffect(to);
        int x = 0;
        int y = 0;
        // The offset is one of (60,0), (-60,0), (0,60) or (0,-60).
        if((int)(Math.random()*2)==0){
            x = 60;
        } else{
            y = 60;
        }
        if ((int) (Math.random() * 2) == 0) {
            if (x > 0) {
                x = -x;
            }
            if (y > 0) {
                y = -y;
            }
        }
        // The move has no duration of its own; only the enclosing ScaleEffect is timed.
        clip.addIntTranslate(x, y, 0, 0);
        ScaleEffect revealEffect = new ScaleEffect(clip, from);
        revealEffect.setDuration(getInDuration());
        revealEffect.setRadii(1.4f,0);
        group.add(revealEffect);
        FadeEffect backgroundEffect = new FadeEffect(to);
        backgroundEffect.setDuration(getOutDuration());
        group.add(backgroundEffect);
        return group;
    }

    @Override
    public int getTitleRes() {
        return 2131230846;
    }
}
