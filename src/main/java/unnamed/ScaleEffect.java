/*
 * Runs a clip and a circular texture reveal together. setRadii expects the circle at child index
 * 1, and setDuration gives both children the same duration.
 */
package unnamed;

public class ScaleEffect extends SequenceEffect {

    public ScaleEffect(Clip effect, Texture texture){
        add(effect);
        add(new BitmapCircleEffect(texture));
    }

    public ScaleEffect setRadii (float start, float end) {
        ((BitmapCircleEffect)  getChildren().get(1)).setRadii(start, end);
        return this;
    }

    @Override
    public void setDuration(int animationTime) {
        super.setDuration(animationTime);
        for (Clip child : getChildren())
            child.setDuration(animationTime);
    }
}
