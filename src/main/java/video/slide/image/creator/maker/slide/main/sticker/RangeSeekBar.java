/*
 * Custom view that draws a gray track with an orange selected segment between two round thumbs,
 * and lets a touch drag either thumb. toX maps values to pixels and toValue maps them back, each
 * keeping half the view height as margin at both ends so the thumbs fit. onTouchEvent picks a
 * thumb on ACTION_DOWN and keeps it in dragged for later moves. Every change goes to the
 * OnRangeChangedListener with the action that caused it.
 */
package video.slide.image.creator.maker.slide.main.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that select a part of the range from min to max.
 */
public class RangeSeekBar extends View {

    public enum Thumb {
        MIN, MAX
    }

    public interface OnRangeChangedListener {
        void onRangeStart(RangeSeekBar view, float min, float max);

        /**
         * action is the MotionEvent action that moved the thumb.
         */
        void onRangeChanged(RangeSeekBar view, Thumb thumb, int action, float min, float max);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rangeMin = 0f;
    private float rangeMax = 100f;
    private float currentMin = 0f;
    private float currentMax = 100f;
    private Thumb dragged;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the bounds and selects all of the range.
     */
    public void setRange(float min, float max) {
        rangeMin = min;
        rangeMax = max;
        currentMin = min;
        currentMax = max;
        invalidate();
    }

    public float[] getCurrentRange() {
        return new float[]{currentMin, currentMax};
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private float toX(float value) {
        float radius = getHeight() / 2f;
        // The track runs from radius to width minus radius. Example: width 200, height 40 and
        // range 0 to 100 map value 50 to 20 + 160 × 0.5 = 100.
        return radius + (getWidth() - 2 * radius) * (value - rangeMin) / (rangeMax - rangeMin);
    }

    private float toValue(float x) {
        float radius = getHeight() / 2f;
        // Math.max(1f, …) keeps the divisor positive when the view is no wider than it is high.
        // The clamp pins touches outside the track to rangeMin or rangeMax.
        float fraction = (x - radius) / Math.max(1f, getWidth() - 2 * radius);
        return rangeMin + Math.max(0f, Math.min(1f, fraction)) * (rangeMax - rangeMin);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        // Stroke width is a sixth of the height and each thumb's radius is 0.8 times half the
        // height. At height 40 that gives a line about 6.7 px thick and thumbs 32 px across.
        paint.setStrokeWidth(y / 3);
        paint.setColor(Color.GRAY);
        canvas.drawLine(toX(rangeMin), y, toX(rangeMax), y, paint);
        paint.setColor(Color.rgb(255, 152, 0));
        canvas.drawLine(toX(currentMin), y, toX(currentMax), y, paint);
        canvas.drawCircle(toX(currentMin), y, y * 0.8f, paint);
        canvas.drawCircle(toX(currentMax), y, y * 0.8f, paint);
    }

    /**
     * A touch takes the nearer thumb; it then follows the finger but never passes the other one.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture once a thumb is grabbed.
                getParent().requestDisallowInterceptTouchEvent(true);
                dragged = Math.abs(x - toX(currentMin)) < Math.abs(x - toX(currentMax))
                        || (currentMin == currentMax && x < toX(currentMin)) ? Thumb.MIN : Thumb.MAX;
                if (listener != null) {
                    listener.onRangeStart(this, currentMin, currentMax);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (dragged == Thumb.MIN) {
                    currentMin = Math.min(toValue(x), currentMax);
                } else if (dragged == Thumb.MAX) {
                    currentMax = Math.max(toValue(x), currentMin);
                } else {
                    // Without a preceding ACTION_DOWN no thumb is held, so the event is refused.
                    return false;
                }
                invalidate();
                if (listener != null) {
                    listener.onRangeChanged(this, dragged, event.getActionMasked(), currentMin, currentMax);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    dragged = null;
                }
                return true;
            // Other actions, such as ACTION_CANCEL, drop the held thumb and leave the event to
            // View.
            default:
                dragged = null;
                return super.onTouchEvent(event);
        }
    }
}
