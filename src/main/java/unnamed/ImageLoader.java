package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.List;

import video.slide.image.creator.maker.recorder.bitmap_recorder.scale.ScaleMode;

/**
 * Loads images: into views through Glide (with, withContext, withActivity), and as bitmaps of at
 * most a given size for the slideshow's photos, through a ScaleMode.
 */
public class ImageLoader implements BitmapLoader {

    private final int maxWidth;
    private final int maxHeight;
    private ScaleMode scaleMode = ScaleMode.CENTER_CROP;

    /**
     * A loader for the given photos, which it never makes larger than maxWidth by maxHeight.
     */
    public ImageLoader(List<String> paths, int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager withContext(Context context) {
        return Glide.with(context);
    }

    public static RequestManager withActivity(Activity activity) {
        return Glide.with(activity);
    }

    public void setScaleMode(ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    @Override
    public Bitmap load(String path, int w, int h) {
        return scaleMode.load(path, Math.min(w, maxWidth), Math.min(h, maxHeight));
    }
}
