package unnamed;

/**
 * Represents a frame effect in video editor
 */
public class FrameItem {

    /**
     * Frame icon resource id
     */
    private int iconRes;

    /**
     * Frame name string res id
     */
    private int nameRes;

    /**
     * Frame image path
     */
    private String path;

    /**
     * Whether frame is selected
     */
    private boolean selected;

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * EffectAdapter keeps at most one item selected.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getNameRes() {
        return nameRes;
    }

    public void setNameRes(int nameRes) {
        this.nameRes = nameRes;
    }

    /**
     * Null when no path was set, as for the "no frame" item from FrameFactory.
     */
    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

}
