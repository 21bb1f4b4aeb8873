/*
 * Runs a clip and a stripe wipe of a texture together. setOffset and setDirection expect the wipe
 * at child index 1 and forward to it, and setDuration gives both children the same duration.
 */
package unnamed;

import video.slide.image.creator.maker.recorder.bitmap_recorder.effect.wipe.StripeBitmapWipe;

public class WipeEffect extends SequenceEffect {

    public WipeEffect(Clip effect , Texture texture, int resolution){
        add(effect);
        add(new StripeBitmapWipe(texture, resolution));
    }

    public WipeEffect setOffset (float start, float end) {
        ((StripeBitmapWipe)  getChildren().get(1)).setRatio(start, end);
        return this;
    }

    public WipeEffect setDirection (StripeBitmapWipe.StripeDirection  direction) {
        ((StripeBitmapWipe)  getChildren().get(1)).setDirection(direction);
        return this;
    }

    @Override
    public void setDuration(int animationTime) {
        super.setDuration(animationTime);
        for (Clip child : getChildren())
            child.setDuration(animationTime);
    }
}
