/*
 * Reveals the source texture inside a growing or shrinking circle centred on the output frame.
 * setRadii gives the start and end radius as fractions of half the frame width.
 */
package unnamed;

import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class BitmapCircleEffect extends BitmapEffect {

    private Paint paint;
    private float startRadius;
    private float endRadius;

    public BitmapCircleEffect(Texture source){
        super(source);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public BitmapCircleEffect setRadii (float start, float end) {
        startRadius = start;
        endRadius = end;
        return this;
    }

    @Override
    public void drawFrame(Canvas canvas, float progress) {
        // A new shader wraps the cached bitmap on each frame. Clearing it after drawing stops the
        // shared paint from holding the bitmap between frames.
        paint.setShader(new BitmapShader(getBitmap(), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        int center = getWidth() / 2;
        // The radius moves linearly: with width 1000, radii 0 to 1 and progress 0.5, the radius is
        // 500 * 0.5 = 250 pixels.
        float radius = center *(startRadius + (endRadius - startRadius) * progress);
        canvas.drawCircle(center, getHeight() / 2, radius, paint);
        paint.setShader(null);
    }
}
