package unnamed;

/**
 * A timed text layer for the export. startExport draws the text in color at size inside the
 * left/top/right/bottom box from startTime to endTime. Unlike ImageClip, the box is not
 * size-checked, so an empty box is still added.
 */
public class OverlayClip {
    private int startTime, endTime, size, color, left, top, right, bottom;
    private String text;
    private float rotation;

    public String getText() {
        return text;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getSize() {
        return size;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public float getRotation() {
        return rotation;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getLeft() {
        return left;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getTop() {
        return top;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }
}
