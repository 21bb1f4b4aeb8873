/*
 * Transition that pairs a move of the incoming texture, by a random 60-unit offset, with a
 * BitmapWipe over the outgoing texture in one of eight random directions, both over the
 * in-duration. A fade of the incoming texture follows for the out-duration. The move and the wipe
 * sit together in a SequenceEffect inside the SequentialEffect.
 */
package unnamed;

import video.slide.image.creator.maker.recorder.bitmap_recorder.effect.wipe.BitmapWipe;

public class RevealTransition extends Effect {
    @Override
    public int getIconRes() {
        return 2130903122;
    }

    @Override
    public Clip createClip(Texture from, Texture to) {
        SequentialEffect group = new SequentialEffect();
        SequenceEffect flip = new SequenceEffect();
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
        pan0.addIntTranslate(x, y, 0, 0);
        pan0.setDuration(getInDuration());
        flip.add(pan0);
        BitmapWipe wipe = new BitmapWipe(from);
        // Truncation gives 0..7 with one case per direction, so default is never reached and all
        // eight directions are equally likely.
        switch((int)(Math.random()*8)){
            case 0:
                wipe.setDirection(BitmapWipe.WipeDirection.Left);
                break;
            case 1:
                wipe.setDirection(BitmapWipe.WipeDirection.Top);
                break;
            case 2:
                wipe.setDirection(BitmapWipe.WipeDirection.LeftTop);
                break;
            case 3:
                wipe.setDirection(BitmapWipe.WipeDirection.RightTop);
                break;
            case 4:
                wipe.setDirection(BitmapWipe.WipeDirection.CenterToLeft);
                break;
            case 5:
                wipe.setDirection(BitmapWipe.WipeDirection.CenterToTop);
                break;
            case 6:
                wipe.setDirection(BitmapWipe.WipeDirection.CenterToLeftTop);
                break;
            case 7:
                wipe.setDirection(BitmapWipe.WipeDirection.CenterToRightTop);
                break;
            default:
                break;
        }
        wipe.setRatio(1,0);
        // Given the same in-duration as pan0, so the move and the wipe are equal in length.
        wipe.setDuration(getInDuration());
        flip.add(wipe);
        group.add(flip);
        // Timed with the out part, so for the default 2000 ms the fade lasts 660 ms after 1320 ms
        // of wipe.
        FadeEffect backgroundEffect = new FadeEffect(to);
        backgroundEffect.setDuration(getOutDuration());
        group.add(backgroundEffect);
        return group;
    }

    @Override
    public int getTitleRes() {
        return 2131230848;
    }

}
