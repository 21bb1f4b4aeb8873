package unnamed;

/**
 * Base class for transitions. Subclasses build a Clip from two textures and name their icon and
 * title resources. A shared duration, 2000 ms unless set, is split into an in part and an out part
 * for subclasses to use.
 */
public abstract class Effect {

    private boolean selected;

    public abstract Clip createClip(Texture source, Texture target);

    public abstract int getIconRes();

    public abstract int getTitleRes();

    private int duration = 2000;

    public void setDuration(int duration){
        this.duration = duration;
    }

    public void setSelected(boolean selected){
        this.selected = selected;
    }

    public boolean isSelected(){ return selected; }

    /**
     * Example: a duration of 2000 gives in 1320 and out 660, totalling 1980. A duration of 9000
     * gives in 5000 and out 4000, exactly the duration. At or below 5000 ms both parts are
     * truncated fractions, so they add up to slightly less than the duration.
     */
    protected int getInDuration() {
        int inDuration;
        if (duration <= 5000) {
            inDuration = (int) (duration * 0.66);
        } else {
            inDuration = 5000;
        }
        return inDuration;
    }

    protected int getOutDuration() {
        int outDuration;
        if (duration > 5000) {
            outDuration = duration - 5000;
        } else {
            outDuration = (int) (duration * 0.33);
        }
        return outDuration;
    }

}
