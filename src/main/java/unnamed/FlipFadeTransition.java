/*
 * Transition that slides the incoming texture by a random offset while fading the outgoing one
 * out, both over the in-duration. A fade of the incoming texture then follows for the
 * out-duration.
 */
package unnamed;

public class FlipFadeTransition extends Effect {
    @Override
    public int getIconRes() {
        return 2130903126;
    }

    @Override
    public Clip createClip(Texture from, Texture to) {
        SequentialEffect group = new SequentialEffect();
        SequenceEffect transition = new SequenceEffect();
        MoveEffect pan0 = new MoveEffect(to);
        int x = 0;
        int y = 0;
        // Picks one axis and sets it to 60, then negates it half the time. The result is one of
        // (60,0), (-60,0), (0,60) or (0,-60).
        if ((int) (Math.random() * 2) == 0) {
            x = 60;
        } else {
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
        pan0.addIntTranslate(x, y,0,0);
        pan0.setDuration(getInDuration());
        transition.add(pan0);
        MoveEffect pan1 = new MoveEffect(from);
        pan1.addAlpha(1,0);
        pan1.setDuration(getInDuration());
        transition.add(pan1);
        group.add(transition);
        FadeEffect backgroundEffect = new FadeEffect(to);
        backgroundEffect.setDuration(getOutDuration());
        group.add(backgroundEffect);
        return group;
    }

    @Override
    public int getTitleRes() {
        return 2131230854;
    }
}
