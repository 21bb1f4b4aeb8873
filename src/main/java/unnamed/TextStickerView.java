/*
 * Draggable text sticker laid over the editor: a TextView inside a margin, drawn at a scale, with
 * a delete handle at the top left and a scale-and-rotate handle at the bottom right. Each
 * touch-down picks a zone from where it lands. Later events in that gesture move the view, scale
 * and rotate it about its centre, or delete it when released on the delete handle. The tap
 * detector reports a click only when the gesture neither moved nor scaled. The creating context
 * must implement StickerListener, and activation brings the view to the front of MainActivity's
 * text container.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import video.slide.image.creator.maker.slide.main.activity.MainActivity;

public class TextStickerView extends RelativeLayout implements View.OnTouchListener
{
    class TapListener extends GestureDetector.SimpleOnGestureListener
    {

        final TextStickerView sticker;

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event)
        {
            // A drag or resize that ends as a tap is not treated as a click; both flags are reset
            // on each touch-down.
            if(sticker.listener != null && !sticker.scaling && !sticker.moved)
            	sticker.listener.onStickerClick(sticker);
            return super.onSingleTapConfirmed(event);
        }

        TapListener(TextStickerView sticker)
        {
            this.sticker = sticker;
        }
    }

    public interface StickerListener
    {

        void onStickerClick(TextStickerView sticker);

        void onStickerDelete(TextStickerView sticker);
    }


    public TextStickerView(Context context, CharSequence text)
    {
        super(context);
        // The cast fails unless the context implements StickerListener.
        listener = (StickerListener)context;
        fitMode = 0;
        textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(30.0F);
        textView.setPadding(padding, padding, padding, padding);
        updateTextColor();
        gestureDetector = new GestureDetector(new TapListener(this));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A new sticker starts centred.
        layoutParams.addRule(CENTER_IN_PARENT);
        setLayoutParams(layoutParams);
        LayoutParams textLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textLayoutParams.leftMargin = margin;
        textLayoutParams.topMargin = margin;
        textLayoutParams.rightMargin = margin;
        textLayoutParams.bottomMargin = margin;
        textView.setLayoutParams(textLayoutParams);
        addView(textView);
        bottomRightIcon = BitmapFactory.decodeResource(getResources(), R.drawable.controller_scale);
        topLeftIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_text_delete);
        // Stickers start at 80% size. The view is scaled as a whole, so padding, margin and
        // handles shrink with the text.
        scale = 0.8F;
        setWillNotDraw(false);
        setScaleX(scale);
        setScaleY(scale);
    }

    private void updateTextColor()
    {
        textView.setTextColor(Color.WHITE);
    }

    /**
     * Converts the finger's offset from the down point, measured in the view's own scaled and
     * rotated frame, into parent coordinates and adds it to the stored position. For example,
     * rotation 90, scale 1 and a 10 px move along local x move the view 10 px down. downX and
     * downY stay fixed because event coordinates follow the view as it moves.
     */
    void translate(float x, float y)
    {
        float dx = (x - downX) * scale;
        float dy = (y - downY) * scale;
        float cos = (float)Math.cos((Math.PI * getRotation()) / 180D);
        float sin = (float)Math.sin((Math.PI * getRotation()) / 180D);
        firstX = firstX + (dx * cos - sin * dy);
        firstY = firstY + (sin * dx + cos * dy);
        setX(firstX);
        setY(firstY);
    }

    public boolean isActive()
    {
        return active;
    }

    void fitToParent()
    {
        // Resizes the image dimensions by the smaller ratio so they fit the view with their aspect
        // ratio kept; for example, a 400x200 view and a 100x100 image give r = 2 and 200x200.
        float r = Math.min((float)getWidth() / imageWidth, (float)getHeight() / imageHeight);
        imageWidth = (int)((float)imageWidth * r);
        imageHeight = (int)(r * (float)imageHeight);
        setLayoutParams(new LayoutParams(imageWidth, imageHeight));
    }

    void scaleAndRotate(float x, float y)
    {
        scaling = true;
        // The centre comes from imageWidth and imageHeight, not from the measured view size.
        int centerX = imageWidth / 2;
        int centerY = imageHeight / 2;
        float downDistance = (float)Math.sqrt((downX - centerX) * (downX - centerX) + (downY - centerY) * (downY - centerY));
        float distance = (float)Math.sqrt((x - centerX) * (x - centerX) + (y - centerY) * (y - centerY));
        // A down point exactly at the centre has no distance to compare against, so nothing
        // changes.
        if(downDistance != 0.0F)
        {
            // Scale follows the ratio of the two distances, clamped to 0.01..2.1; for example,
            // scaleX 0.8 with the finger going from 50 px to 100 px from the centre gives 1.6.
            scale = Math.min(2.1F, Math.max(distance * getScaleX() / downDistance, 0.01F));
            setScaleX(scale);
            setScaleY(scale);
            // The angles are measured from the view's centre, which it rotates about.
            double downAngle = Math.atan2(downY - centerY, downX - centerX);
            // Adds the angle swept between the down point and the current point, converted from
            // radians to degrees.
            setRotation((float)(getRotation() + ((Math.atan2(y - centerY, x - centerX) - downAngle) * 180D) / Math.PI));
            invalidate();
        }
    }

    public CharSequence getCharSequenceText()
    {
        return textView.getText();
    }

    public int getControlSize()
    {
        return controlSize;
    }

    public int getMargin()
    {
        return margin;
    }

    public String getName()
    {
        return name;
    }

    public float getScale()
    {
        return scale;
    }

    /**
     * Gives the text's on-screen bounds, assuming scaling about the centre, with the scaled margin
     * and padding removed from each side. For example, width 200, scale 0.5, margin 25 and padding
     * 20 give width = 100 and inset = 22.
     */
    public Rect getStickerRect()
    {
        int width = (int)(getWidth() * scale);
        int height = (int)(getHeight() * scale);
        int inset = (int)((margin + padding) * scale);
        int left = (int)(getX() + (getWidth() - width) / 2) + inset;
        int top = (int)(getY() + (getHeight() - height) / 2) + inset;
        Rect rect = new Rect();
        rect.left = left;
        rect.top = top;
        rect.right = (left + width) - inset * 2;
        rect.bottom = (top + height) - inset * 2;
        return rect;
    }

    public String getText()
    {
        return String.valueOf(textView.getText());
    }

    public int getTextSize()
    {
        // Gives the TextView's size in sp times the sticker scale, truncated; for example, 30 sp
        // at 0.8 gives 24.
        return (int)(DimenUtils.pxToSp(getContext(), textView.getTextSize()) * scale);
    }

    public float getFirstX()
    {
        return firstX;
    }

    public float getFirstY()
    {
        return firstY;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        float width = getWidth();
        float height = getHeight();
        // With fitMode 0 and an aspect ratio that differs from the image's, this pass only resizes
        // the layout and skips the border and handles.
        if(fitMode == 0 && width / imageWidth != height / imageHeight)
        {
            fitToParent();
        } else
        {
        	paint.setAlpha(255);
            if (active)
            {
                paint.setColor(Color.parseColor("#3f7be9"));
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(3F);
                // The border is inset by margin so it frames the text, with the handles sitting on
                // its corners.
                canvas.drawRoundRect(new RectF(margin, margin, width - margin, height - margin), 5F, 5F, paint);
                // Handles are drawn controlSize / scale wide so they measure controlSize on screen
                // after view scaling; for example, 100 at scale 0.5 draws 200 local pixels.
                canvas.drawBitmap(bottomRightIcon, new Rect(0, 0, bottomRightIcon.getWidth(), bottomRightIcon.getHeight()), new RectF(width - (float)controlSize / scale, height - (float)controlSize / scale, width, height), paint);
                canvas.drawBitmap(topLeftIcon, new Rect(0, 0, topLeftIcon.getWidth(), topLeftIcon.getHeight()), new RectF(0.0F, 0.0F, (float)controlSize / scale, (float)controlSize / scale), paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public boolean onTouch(View view, MotionEvent event)
    {
        // Calls the superclass handler directly, so touches passed through this listener skip the
        // sticker's own gesture handling.
        return super.onTouchEvent(event);
    }

    public boolean onTouchEvent(MotionEvent event)
    {
        boolean flag;
        // Returning false lets a disabled sticker pass touches to views beneath it.
        if(!responsive)
        {
            flag = false;
        } else
        {
            if(gestureDetector == null || !gestureDetector.onTouchEvent(event)) {
                float x = event.getX();
                float y = event.getY();
                switch(event.getAction())
                {
                	
                default:
                    break;
                // Compared against the unmasked getAction().
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_DOWN:
                    // Zone 2 is the top-left delete square and zone 1 the bottom-right scale
                    // square, both controlSize / scale local pixels wide; anything else is zone 0,
                    // a plain drag.
                    if(event.getX() < (float)controlSize / scale && event.getY() < (float)controlSize / scale) {
                    	touchZone = 2;
                    } else if (!(event.getX() <= (float)getWidth() - (float)controlSize / scale) && !(event.getY() <= (float)getHeight() - (float)controlSize / scale)) {
                    	touchZone = 1;
                    } else {
                    	touchZone = 0;
                    }
                    scaling = false;
                    moved = false;
                    // The current position is both the start of the gesture and the base that
                    // translate() adds to.
                    firstX = getX();
                    firstY = getY();
                    startX = firstX;
                    startY = firstY;
                    downX = x;
                    downY = y;
                    setActive(true);
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                // Delete fires only if the finger is released still inside the delete handle.
                case MotionEvent.ACTION_UP:
                    if (touchZone != 0) {
                        if (touchZone != 1 && touchZone == 2 && event.getX() < (float)controlSize / scale && event.getY() < (float)controlSize / scale && listener != null) {
                            listener.onStickerDelete(this);
                            break;
                        }
                        if (touchZone == 1) scaleAndRotate(x, y);
                        break;
                    }
                    translate(x, y);
                    // Distance from the gesture's start; for example, a shift of 3 px by 4 px is
                    // exactly 5 and still counts as a tap, while anything farther marks the
                    // gesture as moved.
                    float dx = Math.abs(startX - firstX);
                    dx *= dx;
                    float dy = Math.abs(startY - firstY);
                    if (Math.sqrt(dx + dy * dy) > 5D) {
                    	moved = true;
                    }
                    break;
                }
                // ACTION_MOVE reaches here through the default branch, so every action in the
                // gesture moves or resizes according to the zone chosen at touch-down.
                if(touchZone == 0) {
                	translate(x, y);
                	
                } else if (touchZone == 1) {
                	scaleAndRotate(x, y);
                }
            }
            // Consuming every event while responsive keeps the rest of the gesture coming to this
            // view.
            flag = true;
        }
        return flag;
    }

    public void setActive(boolean active)
    {
        this.active = active;
        if(active)
            MainActivity.instance.textContainer.bringChildToFront(this);
        // Redraws the whole view so the border and handles appear or disappear.
        invalidate(new Rect(0, 0, getWidth(), getHeight()));
    }

    public void setIsResponse(boolean responsive)
    {
        this.responsive = responsive;
        // A sticker that stops responding also loses its highlight.
        if(!responsive)
            setActive(false);
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setText(CharSequence text)
    {
        textView.setText(text);
        updateTextColor();
    }

    public int imageWidth;
    public int imageHeight;
    /**
     * 0 makes onDraw refit the image size to the view's aspect ratio.
     */
    public int fitMode;
    StickerListener listener;

    GestureDetector gestureDetector;
    boolean active = true;
    private boolean scaling;
    /**
     * 0 for drag, 1 for scale-and-rotate, 2 for delete; set on each touch-down.
     */
    private int touchZone;
    /**
     * Handle size grows with screen width at 50 px per 480, capped at 100; for example, a 720 px
     * wide screen gives 75 and a 1080 px one gives 100.
     */
    int controlSize = Math.min(100, ScreenMetrics.metrics.widthPixels * 50 / 480);
    /**
     * Touch-down point in the view's own coordinates.
     */
    private float downX;
    private float downY;
    /**
     * Current view position that translate() updates; startX and startY keep the position at
     * touch-down.
     */
    private float firstX;
    private float firstY;
    private float scale;
    private String name;
    boolean responsive = true;
    TextView textView;
    Bitmap bottomRightIcon;
    Bitmap topLeftIcon;
    /**
     * 25 px per 480 of screen width; for example, a 1080 px wide screen gives 56.
     */
    int margin = ScreenMetrics.metrics.widthPixels * 25 / 480;
    int padding = 20;
	private boolean moved;
	private float startX;
	private float startY;

}
