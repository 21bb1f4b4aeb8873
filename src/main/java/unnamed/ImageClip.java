package unnamed;

/**
 * A timed image for the export. startExport draws it from startTime to endTime inside
 * left/top/right/bottom and skips it when that box is 1 px or less in either direction. path is an
 * asset name loaded through the bitmap cache.
 */
public class ImageClip {
    private int startTime, endTime, left, top, right, bottom;
    private String path;
    private float rotation;

    public int getStartTime() {
        return startTime;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public float getRotation() {
        return rotation;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getLeft() {
        return left;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getTop() {
        return top;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getRight() {
        return right;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public int getBottom() {
        return bottom;
    }

    public String getPath() {
        return path;
    }
}
