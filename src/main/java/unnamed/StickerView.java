/*
 * Shows a sticker that the user can drag, resize, rotate or delete by touch. The constructor sizes
 * it to the bitmap scaled to fit the screen plus a margin border, centers it and shrinks it to
 * 0.3. It reads ScreenMetrics.metrics directly, so getDisplayMetrics must have run first. On touch
 * down it picks an action by where the finger lands and syncs selection with
 * MainActivity.instance's sticker list and bar. Every later event until the finger lifts applies
 * that action. onDraw draws the border and handles while the sticker is active, or refits the
 * layout size when the aspect ratio drifts.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import video.slide.image.creator.maker.slide.main.activity.MainActivity;

public class StickerView extends RelativeLayout implements View.OnTouchListener {
	ImageView imageView;
	/**
	 * Set to 0 in the constructor. onDraw refits to the parent only in mode 0.
	 */
	public int mode = -1;
	/**
	 * Intended layout width and height, margins included. fitToParent shrinks them, and
	 * scaleAndRotate takes its center from them.
	 */
	public int width;
	public int height;
	public Bitmap bitmap;
	/**
	 * When false, onTouchEvent ignores every event.
	 */
	boolean responsive = true;
	boolean active = true;
	/**
	 * Screen width times 25 / 480. For example, 1080 gives 56.
	 */
	int margin;

	public int getMargin() {
		return margin;
	}

	/**
	 * Screen width times 50 / 480, capped at 100. For example, 720 gives 75 and 1080 gives 100.
	 */
	int controlSize;
    Bitmap resizeIcon;
    Bitmap deleteIcon;

	private int touchAction = 0;
    /**
     * translateX and translateY hold the view's position in parent coordinates. touchStartX and
     * touchStartY hold the down point in the view's own unscaled, unrotated coordinates.
     */
    private float touchStartX = 0, touchStartY = 0, translateX = 0,
            translateY = 0, scale = 1;

    /**
     * Stays null unless assigned elsewhere. When set, it gets each event first and can consume it.
     */
    GestureDetector gestureDetector = null;

    private String name;
    public StickerView(Context context, Bitmap bmp) {
        super(context);

        margin = ScreenMetrics.metrics.widthPixels * 25 / 480;
        controlSize = Math.min(100, ScreenMetrics.metrics.widthPixels * 50 / 480);

        this.mode = 0;
        this.bitmap = bmp;
		float cWidth = bmp.getWidth();
		float cHeight = bmp.getHeight();

        // The factor that fits the bitmap inside the screen. For example, 500 by 250 on a 1080 by
        // 1920 screen gives min(2.16, 7.68) = 2.16.
        float max = Math.min((float) ScreenMetrics.metrics.widthPixels / cWidth,
                (float) ScreenMetrics.metrics.heightPixels / cHeight);

        // Continuing the example with margin 56: 1080 + 112 = 1192 wide and 540 + 112 = 652 high.
        width = (int) (max * cWidth) + 2 * margin;
        height = (int) (max * cHeight) + 2 * margin;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                width, height);
        params.addRule(CENTER_IN_PARENT);

        this.setLayoutParams(params);

        this.imageView = new ImageView(context);
        this.imageView.setLayoutParams(
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        this.addView(imageView);

        resizeIcon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.resize);
        deleteIcon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.close);

		// Handles are drawn and hit-tested at controlSize / scale, so they keep controlSize on
		// screen at any view scale.
		this.scale = 0.3f;
		setWillNotDraw(false);

        // These are read before any layout pass, so both start at 0.
        translateX = this.getLeft();
        translateY = this.getTop();
		this.setScaleX(scale);
		this.setScaleY(scale);
	}

	/**
	 * The local offset is multiplied by the view scale and rotated by the view rotation to get
	 * parent coordinates. At 90 degrees with scale 0.5, a local dx of 10 becomes a move of 5 on Y.
	 * As the view follows the finger, the local offset shrinks back toward zero, so adding it on
	 * each event tracks the finger.
	 */
	void moveBy(float x, float y) {
        float deltaX = (x - touchStartX) * scale;
        float deltaY = (y - touchStartY) * scale;

		float cos = (float) Math.cos(this.getRotation() * Math.PI / 180);
		float sin = (float) Math.sin(this.getRotation() * Math.PI / 180);

		this.translateX += deltaX * cos - deltaY * sin;
		this.translateY += deltaX * sin + deltaY * cos;

		this.setX(this.translateX);
		this.setY(this.translateY);
	}

	public boolean isActive() {
		return this.active;
	}

	/**
	 * Multiplies the intended size by the smaller ratio of actual to intended size. For example,
	 * 1192 by 652 laid out at 1080 by 652 gives a factor of 0.906 and a size of 1080 by 590. The
	 * new params carry no CENTER_IN_PARENT rule.
	 */
	void fitToParent() {

        float scaleFactor = Math.min((float) getWidth() / width,
                (float) getHeight() / height);

        this.width *= scaleFactor;
        this.height *= scaleFactor;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                width, height);

		this.setLayoutParams(params);
	}

	/**
	 * Scales by how much farther the finger is from the center than at the down point, multiplied
	 * by the current scale and clamped to 0.01 to 1.1. For example, 100 px out at down and 150 px
	 * now at scale 0.3 gives 0.45. It also rotates by the angle swept around the center. A down
	 * point exactly at the center is skipped to avoid dividing by zero.
	 */
	void scaleAndRotate(float x, float y) {

        float centerX = width / 2;
        float centerY = height / 2;

        float Distance0 = (float) Math.sqrt((touchStartX - centerX)
                        * (touchStartX - centerX) + (touchStartY - centerY)
                        * (touchStartY - centerY));
        float Distance1 = (float) Math
                .sqrt((x - centerX) * (x - centerX) + (y - centerY)
                        * (y - centerY));
		if (Distance0 != 0) {
			this.scale = Distance1 * this.getScaleX() / Distance0;
			this.scale = Math.min(1.1f, Math.max(this.scale, .01f));
			this.setScaleX(this.scale);
			this.setScaleY(this.scale);

            double degree0 = Math.atan2(touchStartY - centerY, touchStartX - centerX);

            double degree1 = Math.atan2(y - centerY, x - centerX);

            this.setRotation((float) ((degree1 - degree0) * 180 / Math.PI + this
                    .getRotation()));

			this.invalidate();
		}

	}

    public int getControlSize() {
        return controlSize;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public String getName() {
        return name;
    }

    public float getScale() {
        return this.scale;
    }

    /**
     * Returns the scaled content size minus one margin, centered on the view's middle and shifted
     * by the stored translation.
     */
    public Rect getStickerRect() {
        float w = this.getMeasuredWidth() * this.getScale() - margin;
        float h = this.getMeasuredHeight() * this.getScale() - margin;

        int x = (int) (this.getWidth() / 2 - w / 2 + this.translateX);
        int y = (int) (this.getHeight() / 2 - h / 2 + this.translateY);

        Rect r = new Rect();
        r.left = x;
        r.top = y;
        r.right = (int) (x + w);
        r.bottom = (int) (y + h);
        return r;
    }

    /**
     * Returns the translation stored at the last down or move, which may lag the view's current
     * position.
     */
    public float getFirstX() {
        return this.translateX;
    }

    public float getFirstY() {
        return this.translateY;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        float w = this.getWidth();
        float h = this.getHeight();

        // Exact float comparison: any mismatch between the laid-out and intended aspect ratio
        // triggers a refit, and no handles are drawn for that frame.
        if (mode == 0 && w / width != h / height) {
            this.fitToParent();
        } else {
            paint.setAlpha(255);

            // if active, show control
            if (this.active) {

                paint.setColor(0xffd8d8d8);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(3);
                RectF rectF = new RectF(margin, margin, w - margin, h - margin);

                canvas.drawRoundRect(rectF, 5, 5, paint);
                Rect srcRect = new Rect(0, 0, resizeIcon.getWidth(),
                        resizeIcon.getHeight());
                // For example, controlSize 100 at scale 0.3 gives about 333 local px, which shows
                // as 100 px on screen.
                RectF rectF2 = new RectF(w - controlSize / scale, h - controlSize
                        / scale, w, h);
                canvas.drawBitmap(resizeIcon, srcRect, rectF2, paint);

                srcRect = new Rect(0, 0, deleteIcon.getWidth(),
                        deleteIcon.getHeight());
                rectF2 = new RectF(0, 0, controlSize / scale, controlSize
                        / scale);
                canvas.drawBitmap(deleteIcon, srcRect, rectF2, paint);
            }
        }
    }

    /**
     * The measured size is first set to the spec sizes. The super call then measures the children
     * and sets the measured size again.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

	/**
	 * Forwards to RelativeLayout's own handler, so touches delivered through this listener bypass
	 * the move, resize and delete logic below.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!this.responsive) {
			return false;
		}
		if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
			return true;
		}

		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_POINTER_DOWN: {
            // Finds this sticker's index in the parallel stickers list to select its bar item. A
            // failed lookup is swallowed so the touch still goes on.
            MainActivity.instance.clearStickerSelection();

            int i = 0;
            try {
                i = MainActivity.instance.stickers.indexOf(this);

                if (!MainActivity.instance.stickerItemsContainer.getChildAt(i)
                        .isSelected()) {
                    MainActivity.instance.clearBarSelection();
                    MainActivity.instance.stickerItemsContainer.getChildAt(i)
                            .setSelected(true);
                }
            } catch (Exception ex) {
            }

            // Hit zones use the same local handle size as onDraw: the top-left corner deletes and
            // the bottom-right corner resizes.
            if (event.getX() < controlSize / scale
                    && event.getY() < controlSize / scale) {
                touchAction = 2; // remove sticker
            } else if (event.getX() > this.getWidth() - controlSize / scale
                    && event.getY() > this.getHeight() - controlSize / scale) {
                touchAction = 1; // resize sticker
            } else {
                touchAction = 0; // move sticker
            }

            // The translation is resynced to the current position so a move starts from where the
            // view actually is.
            this.translateX = this.getX();
            this.translateY = this.getY();
            this.touchStartX = x;
            this.touchStartY = y;

            this.setActive(true);
            break;
        }
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_POINTER_UP: {
            if (touchAction == 0) {
                this.moveBy(x, y);
            } else if (touchAction == 1) {
                this.scaleAndRotate(x, y);
            } else if (touchAction == 2) {
                // The sticker is removed only if the finger lifts inside the delete handle.
                // Otherwise it is left unchanged.
                if (event.getX() < controlSize / scale
                        && event.getY() < controlSize / scale) {
                    // Removes the view from the canvas container, then from the stickers list and
                    // the bar at the same index, keeping the two in step.
                    MainActivity.instance.stickerContainer.removeView(this);
                    try {
                        int i = MainActivity.instance.stickers.indexOf(this);
                        MainActivity.instance.stickers.remove(this);
                        MainActivity.instance.stickerItemsContainer
                                .removeViewAt(i);
                    } catch (Exception ex) {
                    }
                }
            }
            break;
        }
        }

        // Runs for every event type. On down the finger equals touchStart, so moveBy adds nothing
        // and scaleAndRotate leaves scale and rotation unchanged. Action 2 does nothing until the
        // finger lifts.
        if (touchAction == 0) {
			this.moveBy(x, y);
		} else if (touchAction == 1) {
			this.scaleAndRotate(x, y);
		}

		return true;
	}

	/**
	 * Invalidates the whole view so the border and handles appear or disappear. Activating also
	 * brings the view to the front of the sticker container.
	 */
	public void setActive(boolean active) {
		this.active = active;

		if (this.active) {
            MainActivity.instance.stickerContainer.bringChildToFront(this);
		}
		this.invalidate(new Rect(0, 0, this.getWidth(), this.getHeight()));
	}

    /**
     * Disabling touch also deactivates the sticker, so its handles are hidden.
     */
    public void setIsResponse(boolean responsive) {
        this.responsive = responsive;
        if (!responsive) {
            this.setActive(false);
        }

    }

    public void setName(String name) {
		this.name = name;
	}

}
