/*
 * Transition that combines the incoming texture, shifted by a random 60-unit offset, with the
 * outgoing texture in a striped WipeEffect. The wipe takes a random one of four stripe directions
 * and runs for the in-duration. A fade of the incoming texture follows for the out-duration.
 */
package unnamed;

import video.slide.image.creator.maker.recorder.bitmap_recorder.effect.wipe.StripeBitmapWipe;

public class PushTransition extends Effect {
    @Override
    public int getIconRes() {
        return 2130903123;
    }

    @Override
    public Clip createClip(Texture from, Texture to) {
        SequentialEffect group = new SequentialEffect();
        MoveEffect pan0 = new MoveEffect(to);
        int x = 0;
        int y = 0;
        // The offset is one of (60,0), (-60,0), (0,60) or (0,-60).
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
        // pan0 gets no duration of its own; only the wrapping wipe is given the in-duration.
        pan0.addIntTranslate(x, y, 0, 0);
        WipeEffect push = new WipeEffect(pan0, from, 6);
        push.setOffset(1, 0);
        push.setDuration(getInDuration());
        // Truncation gives 0..3, one case per stripe direction, so default is never reached.
        switch ((int) (Math.random() * 4)) {
            case 0:
                push.setDirection(StripeBitmapWipe.StripeDirection.ToLeft);
                break;
            case 1:
                push.setDirection(StripeBitmapWipe.StripeDirection.ToTop);
                break;
            case 2:
                push.setDirection(StripeBitmapWipe.StripeDirection.ToRight);
                break;
            case 3:
                push.setDirection(StripeBitmapWipe.StripeDirection.ToBottom);
                break;
            default:
                break;
        }
        group.add(push);
        // The fade runs for the out part of the duration, after the wipe inside the
        // SequentialEffect.
        FadeEffect backgroundEffect = new FadeEffect(to);
        backgroundEffect.setDuration(getOutDuration());
        group.add(backgroundEffect);
        return group;
    }

    @Override
    public int getTitleRes() {
        return 2131230849;
    }
}
