/*
 * Bitmap cache bound to the application context, sized by the caller, that returns textures keyed
 * by the string given to textureFor.
 */
package unnamed;

import video.slide.image.creator.maker.slide.VideoEditorApplication;

public class ClipBitmapCache extends BitmapCacheBase {

    public ClipBitmapCache(int maxBitmapCacheSize) {
        super(VideoEditorApplication.getAppContext(), maxBitmapCacheSize);
    }

    public Texture textureFor(String url) {
        return get(url);
    }
}
