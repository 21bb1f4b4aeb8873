/*
 * A TextureView whose measured size comes from the current DisplayMode, given the parent's measure
 * specs and the video's pixel size. setVideoSize and setDisplayMode each store their value and
 * request a new layout, so the next onMeasure applies it. Until a size is set, width and height
 * are -1, and the mode starts as BEST_FIT.
 */
package video.slide.image.creator.maker.player.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import video.slide.image.creator.maker.player.display.DisplayMode;

public class PlayView extends TextureView {
    private DisplayMode displayMode = DisplayMode.BEST_FIT;
    private int videoHeight = -1;
    private int videoWidth = -1;

    public PlayView(Context context) {
        super(context);
    }

    public PlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public PlayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measure returns width then height, applied directly as the measured size without calling
        // the superclass.
        int[] size = this.displayMode.measure(widthMeasureSpec, heightMeasureSpec, this.videoWidth, this.videoHeight);
        setMeasuredDimension(size[0], size[1]);
    }

    public void setDisplayMode(DisplayMode mode) {
        this.displayMode = mode;
        requestLayout();
    }
}
