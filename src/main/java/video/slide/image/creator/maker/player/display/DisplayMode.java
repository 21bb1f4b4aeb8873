package video.slide.image.creator.maker.player.display;

import android.view.View;

/**
 * How a video is sized inside the space its view is given.
 */
public enum DisplayMode {
    /**
     * The largest size with the video's aspect ratio that fits the space; the whole space while
     * the video size is unknown.
     */
    BEST_FIT;

    public int[] measure(int widthMeasureSpec, int heightMeasureSpec, int videoWidth, int videoHeight) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            if ((long) videoWidth * height > (long) width * videoHeight) {
                height = (int) ((long) width * videoHeight / videoWidth);
            } else {
                width = (int) ((long) height * videoWidth / videoHeight);
            }
        }
        return new int[]{width, height};
    }
}
