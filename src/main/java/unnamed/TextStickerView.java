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

/**
 * A text sticker. Dragging the body moves it, the bottom-right handle scales and rotates it, and
 * the top-left handle deletes it. A tap is reported as a click.
 */
public class TextStickerView extends RelativeLayout implements android.view.View.OnTouchListener
{
    class TapListener extends android.view.GestureDetector.SimpleOnGestureListener
    {

        final TextStickerView sticker;

        public boolean onDoubleTap(MotionEvent motionevent)
        {
            return super.onDoubleTap(motionevent);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event)
        {
            // A click is reported only when the gesture neither scaled nor moved more than 5 px.
            // This keeps a drag from opening the editor.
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

        public abstract void onStickerClick(TextStickerView sticker);

        public abstract void onStickerDelete(TextStickerView sticker);
    }


    public TextStickerView(Context context, CharSequence text)
    {
        super(context);
        listener = null;
        touchZone = 0;
        downX = 0.0F;
        downY = 0.0F;
        firstX = 0.0F;
        firstY = 0.0F;
        scale = 1.0F;
        fitMode = -1;
        // The context must implement StickerListener, or this cast throws ClassCastException.
        listener = (StickerListener)context;
        fitMode = 0;
        textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(30.0F);
        textView.setPadding(padding, padding, padding, padding);
        updateTextColor();
        // The detector sees every event first. Only events it doesn't consume reach the drag,
        // scale and delete logic.
        gestureDetector = new GestureDetector(new TapListener(this));
        android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(-2, -2);
        // 13 is CENTER_IN_PARENT and -2 is WRAP_CONTENT, so a new sticker starts centred.
        layoutparams.addRule(13);
        setLayoutParams(layoutparams);
        android.widget.RelativeLayout.LayoutParams layoutparams1 = new android.widget.RelativeLayout.LayoutParams(-2, -2);
        layoutparams1.leftMargin = margin;
        layoutparams1.topMargin = margin;
        layoutparams1.rightMargin = margin;
        layoutparams1.bottomMargin = margin;
        textView.setLayoutParams(layoutparams1);
        addView(textView);
        bottomRightIcon = BitmapFactory.decodeResource(getResources(), R.drawable.controller_scale);
        topLeftIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_text_delete);
        // The start scale is below 1. Handle sizes and hit tests divide by scale, so the handles
        // keep a fixed on-screen size.
        scale = 0.8F;
        setWillNotDraw(false);
        setScaleX(scale);
        setScaleY(scale);
    }

    private void updateTextColor()
    {
        int color = Color.parseColor("#ffffff");
        textView.setTextColor(color);
    }

    /**
     * Converts the finger delta from the view's rotated, scaled frame into parent space. For
     * example, at 90° and scale 1, a local delta of (10, 0) moves the view by (0, 10).
     */
    void translate(float f, float f1)
    {
        f = (f - downX) * scale;
        f1 = (f1 - downY) * scale;
        float f2 = (float)Math.cos((3.1415926535897931D * (double)getRotation()) / 180D);
        float f3 = (float)Math.sin((3.1415926535897931D * (double)getRotation()) / 180D);
        firstX = firstX + (f * f2 - f3 * f1);
        firstY = firstY + (f3 * f + f2 * f1);
        setX(firstX);
        setY(firstY);
    }

    public boolean isActive()
    {
        boolean flag;
        if(active)
            flag = true;
        else
            flag = false;
        return flag;
    }

    /**
     * Shrinks both image sides by one ratio so the image fits the view. For example, a 200x100
     * view and a 400x100 image give r = 0.5, so the result is 200x50.
     */
    void fitToParent()
    {
        float r = Math.min((float)getWidth() / imageWidth, (float)getHeight() / imageHeight);
        imageWidth = (int)((float)imageWidth * r);
        imageHeight = (int)(r * (float)imageHeight);
        setLayoutParams(new android.widget.RelativeLayout.LayoutParams(imageWidth, imageHeight));
    }

    /**
     * The new scale is the current scale times the ratio of the finger's distance from the centre
     * now to its distance at touch-down. For example, 0.8 × 100 / 50 gives 1.6. The result is
     * clamped to the range 0.01 to 2.1.
     */
    void scaleAndRotate(float f, float f1)
    {
        scaling = true;
        int i = imageWidth / 2;
        int j = imageHeight / 2;
        float f2 = (float)Math.sqrt((downX - (float)i) * (downX - (float)i) + (downY - (float)j) * (downY - (float)j));
        float f3 = (float)Math.sqrt((f - (float)i) * (f - (float)i) + (f1 - (float)j) * (f1 - (float)j));
        // This skips a touch-down exactly on the centre, which would divide by zero.
        if(f2 != 0.0F)
        {
            float f4 = f3 * getScaleX();
            scale = Math.min(2.1F, Math.max(scale = f4 / f2, 0.01F));
            setScaleX(scale);
            setScaleY(scale);
            // The angles are measured from the view's centre, which it rotates about.
            double d = Math.atan2(downY - (float)j, downX - (float)i);
            setRotation((float)(getRotation() + ((Math.atan2(f1 - (float)j, f - (float)i) - d) * 180D) / 3.1415926535897931D));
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
     * 20 give i = 100 and k = 22.
     */
    public Rect getStickerRect()
    {
        int i = (int)((float)getWidth() * scale);
        int j = (int)((float)getHeight() * scale);
        int k = (int)((float)(margin + padding) * scale);
        int l = (int)(getX() + (getWidth() - i) / 2) + k;
        int i1 = (int)(getY() + (getHeight() - j) / 2) + k;
        Rect rect = new Rect();
        rect.left = l;
        rect.top = i1;
        rect.right = (l + i) - k * 2;
        rect.bottom = (i1 + j) - k * 2;
        return rect;
    }

    public String getText()
    {
        return String.valueOf(textView.getText());
    }

    public int getTextSize()
    {
        // Text size in sp, multiplied by the sticker's current scale.
        return (int)(DimenUtils.pxToSp(getContext(), textView.getTextSize()) * scale);
    }

    public float getmFirstX()
    {
        return firstX;
    }

    public float getmFirstY()
    {
        return firstY;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        float f = getWidth();
        float f1 = getHeight();
        // While the view's aspect ratio differs from the image's, this frame resizes instead of
        // drawing.
        if(fitMode == 0 && f / (float)imageWidth != f1 / (float)imageHeight)
        {
            fitToParent();
        } else
        {
        	paint.setAlpha(255);
            if (active)
            {
                paint.setColor(Color.parseColor("#3f7be9"));
                paint.setStyle(android.graphics.Paint.Style.STROKE);
                paint.setStrokeWidth(3F);
                canvas.drawRoundRect(new RectF(margin, margin, f - (float)margin, f1 - (float)margin), 5F, 5F, paint);
                // Handles are drawn at controlSize / scale, so after the view's scaling they show
                // at controlSize pixels.
                canvas.drawBitmap(bottomRightIcon, new Rect(0, 0, bottomRightIcon.getWidth(), bottomRightIcon.getHeight()), new RectF(f - (float)controlSize / scale, f1 - (float)controlSize / scale, f, f1), paint);
                canvas.drawBitmap(topLeftIcon, new Rect(0, 0, topLeftIcon.getWidth(), topLeftIcon.getHeight()), new RectF(0.0F, 0.0F, (float)controlSize / scale, (float)controlSize / scale), paint);
            }
        }
    }

    @Override
    protected void onMeasure(int i, int j)
    {
        // Takes the full size offered by the parent, then lets RelativeLayout measure its
        // children.
        setMeasuredDimension(android.view.View.MeasureSpec.getSize(i), android.view.View.MeasureSpec.getSize(j));
        super.onMeasure(i, j);
    }

    /**
     * Calls RelativeLayout's handler directly, bypassing this class's onTouchEvent.
     */
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        return super.onTouchEvent(motionevent);
    }

    public boolean onTouchEvent(MotionEvent motionevent)
    {
        boolean flag;
        // A non-responsive sticker returns false, so touches pass through to views beneath it.
        if(!responsive)
        {
            flag = false;
        } else
        {
            if(gestureDetector == null || !gestureDetector.onTouchEvent(motionevent)) {
                float f = motionevent.getX();
                float f1 = motionevent.getY();
                switch(motionevent.getAction())
                {
                	
                default:
                    break;
                // 5 and 0 are POINTER_DOWN and DOWN. They are compared against the unmasked
                // getAction().
                case 5:
                case 0:
                    // Zone 2 is the top-left delete handle, zone 1 the bottom-right scale handle,
                    // and zone 0 the body.
                    if(motionevent.getX() < (float)controlSize / scale && motionevent.getY() < (float)controlSize / scale) {
                    	touchZone = 2;
                    } else if (!(motionevent.getX() <= (float)getWidth() - (float)controlSize / scale) && !(motionevent.getY() <= (float)getHeight() - (float)controlSize / scale)) {
                    	touchZone = 1;
                    } else {
                    	touchZone = 0;
                    }
                    scaling = false;
                    moved = false;
                    firstX = getX();
                    firstY = getY();
                    startX = firstX;
                    startY = firstY;
                    downX = f;
                    downY = f1;
                    setActive(true);
                    break;

                case 6:
                // 6 and 1 are POINTER_UP and UP. Delete fires only if the finger is released still
                // inside the delete handle.
                case 1:
                    if (touchZone != 0) {
                        if (touchZone != 1 && touchZone == 2 && motionevent.getX() < (float)controlSize / scale && motionevent.getY() < (float)controlSize / scale && listener != null) {
                            listener.onStickerDelete(this);
                            break;
                        }
                        if (touchZone == 1) scaleAndRotate(f, f1);
                        break;
                    }
                    translate(f, f1);
                    float f2 = Math.abs(startX - firstX);
                    f2 *= f2;
                    float f3 = Math.abs(startY - firstY);
                    // More than 5 px of travel in parent space marks the gesture as a drag, which
                    // suppresses the click.
                    if (Math.sqrt(f2 + f3 * f3) > 5D) {
                    	moved = true;
                    }
                    break;
                }
                // Runs after every handled action. On touch-down the delta is zero because downX
                // and downY were just set.
                if(touchZone == 0) {
                	translate(f, f1);
                	
                } else if (touchZone == 1) {
                	scaleAndRotate(f, f1);
                }
            }
            flag = true;
        }
        return flag;
    }

    public void setActive(boolean flag)
    {
        active = flag;
        if(active)
            MainActivity.instance.textContainer.bringChildToFront(this);
        invalidate(new Rect(0, 0, getWidth(), getHeight()));
    }

    public void setIsResponse(boolean flag)
    {
        responsive = flag;
        if(!responsive)
            setActive(false);
    }

    public void setName(String s)
    {
        name = s;
    }

    public void setText(CharSequence charsequence)
    {
        textView.setText(charsequence);
        updateTextColor();
    }

    public int imageWidth;
    public int imageHeight;
    public int fitMode;
    StickerListener listener;

    GestureDetector gestureDetector;
    boolean active = true;
    private boolean scaling;
    private int touchZone;
    /**
     * Scales with screen width against a 480 px base and is capped at 100. For example, 1080 px
     * gives 112, capped to 100.
     */
    int controlSize = Math.min(100, ScreenMetrics.metrics.widthPixels * 50 / 480);
    private float downX;
    private float downY;
    private float firstX;
    private float firstY;
    private float scale;
    private String name;
    boolean responsive = true;
    TextView textView;
    Bitmap bottomRightIcon;
    Bitmap topLeftIcon;
    /**
     * For example, 1080 px wide gives 1080 × 25 / 480 = 56.
     */
    int margin = ScreenMetrics.metrics.widthPixels * 25 / 480;
    int padding = 20;
	private boolean moved;
	private float startX;
	private float startY;

}
