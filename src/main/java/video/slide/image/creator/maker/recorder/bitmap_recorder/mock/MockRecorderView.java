/*
 * Shows the frames a VideoRecorder produces inside an ImageView. setRecorder registers the view as
 * the recorder's bitmap listener and allocates an ARGB_8888 buffer the size of the recorder's
 * bitmap, which the view displays. Each onBitmapReceived copies the incoming frame into that
 * buffer and invalidates the view so it redraws. setRecorder must run before the first frame
 * arrives, because the canvas, paint and rectangles that onBitmapReceived uses are created there.
 */
package video.slide.image.creator.maker.recorder.bitmap_recorder.mock;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.VideoRecorder;
import unnamed.VideoRecorder.BitmapListener;

public class MockRecorderView extends ImageView implements BitmapListener {
    private VideoRecorder recorder;
    private Bitmap buffer;
    private Paint paint;
    private Canvas canvas;
    private Rect srcRect;
    private Rect dstRect;

    public MockRecorderView(Context context) {
        super(context);
    }

    public MockRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MockRecorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    public MockRecorderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onBitmapReceived(Bitmap src) {
        // The canvas is attached to the buffer only while copying and detached afterward. The view
        // already shows the buffer, so invalidate alone is enough to display the new frame.
        canvas.setBitmap(buffer);
        canvas.drawBitmap(src, srcRect, dstRect, paint);
        canvas.setBitmap(null);
        invalidate();
    }

    public void setRecorder(VideoRecorder recorder) {
        this.recorder = recorder;
        recorder.setBitmapListener(this);

        Bitmap template = recorder.getBitmap();
        // The buffer matches the recorder's bitmap, so srcRect and dstRect are equal and each
        // frame is copied pixel for pixel.
        buffer = Bitmap.createBitmap(template.getWidth(), template.getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas();
        paint = new Paint();
        srcRect = new Rect(0, 0, template.getWidth(), template.getHeight());
        dstRect = new Rect(0, 0, buffer.getWidth(), buffer.getHeight());
        setImageBitmap(buffer);
    }
}
