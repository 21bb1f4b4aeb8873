package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Keeps decoded bitmaps, per key and size, up to a budget in bytes. Evicted bitmaps are not
 * recycled, since clips may still draw them.
 */
public class BitmapCacheBase {

    private final LruCache<String, Bitmap> cache;
    private BitmapLoader loader;

    public BitmapCacheBase(Context context, int maxBytes) {
        cache = new LruCache<String, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public void setLoader(BitmapLoader loader) {
        this.loader = loader;
    }

    /**
     * The image at path, loaded through the loader.
     */
    public Texture get(final String path) {
        return load(new Texture() {
            @Override
            public Bitmap createBitmap(int width, int height) {
                return loader.load(path, width, height);
            }
        }, path);
    }

    /**
     * The bitmaps of source, cached under key.
     */
    public Texture load(final Texture source, final String key) {
        return new Texture() {
            @Override
            public Bitmap createBitmap(int width, int height) {
                String sizedKey = key + "@" + width + "x" + height;
                Bitmap bitmap = cache.get(sizedKey);
                if (bitmap == null) {
                    bitmap = source.createBitmap(width, height);
                    if (bitmap != null) {
                        cache.put(sizedKey, bitmap);
                    }
                }
                return bitmap;
            }
        };
    }
}
