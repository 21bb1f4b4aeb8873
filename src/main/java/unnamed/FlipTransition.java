/*
 * Transition that gives the incoming texture a random unit offset in its first translate pair and
 * the outgoing texture the negated offset in its second pair, both over the in-duration. A fade of
 * the incoming texture follows for the out-duration.
 */
package unnamed;

public class FlipTransition extends Effect {
    @Override
    public int getIconRes() {
        return 2130903121;
    }

    @Override
    public Clip createClip(Texture from, Texture to) {
        SequentialEffect group = new SequentialEffect();
        float x = 0;
        float y = 0;
        // Picks one of four unit offsets: (1,0), (-1,0), (0,1) or (0,-1).
        if ((int) (Math.random() * 2) == 0) {
            x = 1;
        } else {
            y = 1;
        }
        if ((int) (Math.random() * 2) == 0) {
            if (x > 0) {
                x = -x;
            }
            if (y > 0) {
                y = -y;
            }
        }
        SequenceEffect flip = new SequenceEffect();
        MoveEffect clip0 = new MoveEffect(to);
        clip0.addTranslate(x, y, 0, 0);
        clip0.setDuration(getInDuration());
        flip.add(clip0);
        MoveEffect clip1 = new MoveEffect(from);
        // Example: if the incoming texture gets (-1,0), the outgoing one gets (1,0) here.
        clip1.addTranslate(0, 0, -x, -y);
        clip1.setDuration(getInDuration());
        flip.add(clip1);
        group.add(flip);
        FadeEffect backgroundEffect = new FadeEffect(to);
        backgroundEffect.setDuration(getOutDuration());
        group.add(backgroundEffect);
        return group;
    }

    @Override
    public int getTitleRes() {
        return 2131230847;
    }
}
