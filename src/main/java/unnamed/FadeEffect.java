/*
 * Draws the source texture's cached bitmap at the frame origin with a default paint on every
 * frame.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public class FadeEffect extends BitmapEffect {

    private Paint paint;

    public FadeEffect (Texture source) {
        super(source);
        paint  = new Paint();
    }

    @Override
    public void drawFrame(Canvas canvas, float progress) {
        drawBitmap(canvas, paint);
    }
}
