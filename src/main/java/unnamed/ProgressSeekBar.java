package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import video.slide.image.creator.maker.slide.VideoEditorApplication;
import video.slide.image.creator.maker.slide.views.ColorProgressView;

/**
 * Shows progress either as a moving thumb over a background image or as a ColorProgressView. It
 * animates from a start fraction to an end fraction over a duration in ms.
 */
public class ProgressSeekBar extends FrameLayout {
    /**
     * Set by subclasses. Progress calls use these views without null checks; only thumb is
     * checked, in enableProgressView.
     */
    protected ColorProgressView progressView;
    protected ImageView seekBackground;
    protected ImageView thumb;
    protected View progressBackground;
    private boolean useProgressView;
    private ValueAnimator animator;
    /**
     * Elapsed ms of the current animation. resume subtracts it from duration.
     */
    private long playTime;
    private int duration = 0;
    private float endProgress = 0.0f;
    private float currentProgress;

    class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        final ProgressSeekBar seekBar;

        ProgressUpdateListener(ProgressSeekBar progressSeekBar) {
            this.seekBar = progressSeekBar;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            this.seekBar.updateProgress(((Float) valueAnimator.getAnimatedValue()).floatValue(), valueAnimator.getCurrentPlayTime());
        }
    }

    class EmptyAnimatorListener implements Animator.AnimatorListener {
        final ProgressSeekBar seekBar;

        EmptyAnimatorListener(ProgressSeekBar progressSeekBar) {
            this.seekBar = progressSeekBar;
        }

        @Override
        public void onAnimationStart(Animator animator) {
        }

        @Override
        public void onAnimationEnd(Animator animator) {
        }

        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }
    }

    public ProgressSeekBar(Context context) {
        super(context);
    }

    public ProgressSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ProgressSeekBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @TargetApi(21)
    public ProgressSeekBar(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }

    private void updateProgress(float f, long j) {
        this.playTime = j;
        this.currentProgress = f;
        // 0 is View.VISIBLE. A visible progress view takes the value; otherwise the thumb moves.
        if (this.progressView.getVisibility() == 0) {
            this.progressView.setProgress(f);
        } else {
            // The thumb travels the content width minus its own width. For example, with width
            // 500, padding 10 on each side and a 40 px thumb, 0.5 gives 220.
            this.thumb.setTranslationX(((float) (((getWidth() - getPaddingLeft()) - getPaddingRight()) - this.thumb.getWidth())) * f);
        }
    }

    /**
     * i applies to the thumb and its background, i2 to the progress view and its background. 8 is
     * GONE and 0 is VISIBLE.
     */
    private void setViewVisibility(int i, int i2) {
        this.thumb.setVisibility(i);
        this.seekBackground.setVisibility(i);
        this.progressView.setVisibility(i2);
        this.progressBackground.setVisibility(i2);
    }

    private void startAnimator(float f, float f2, int i) {
        this.animator = ValueAnimator.ofFloat(new float[]{f, f2});
        this.animator.setDuration((long) i);
        // A linear interpolator keeps progress proportional to time, which the remaining-time
        // arithmetic in resume relies on.
        this.animator.setInterpolator(new LinearInterpolator());
        this.animator.addUpdateListener(new ProgressUpdateListener(this));
        this.animator.addListener(new EmptyAnimatorListener(this));
        this.animator.start();
    }

    public void enableProgressView() {
        if (!this.useProgressView) {
            this.useProgressView = true;
            // Before the views exist, only the flag is set, and updateViewVisibility applies it
            // later.
            if (this.thumb != null) {
                setViewVisibility(8, 0);
            }
        }
    }

    protected void startProgress(float f, float f2, int i) {
        // Remembers the start, target and duration so that resume can continue.
        this.currentProgress = f;
        this.endProgress = f2;
        this.duration = i;
        if (this.progressView.getVisibility() == 0) {
            animateProgress(f, f2, i);
        } else {
            animateThumb(f, f2, i);
        }
    }

    public void startProgress(float f, int i) {
        startProgress(0.0f, f, i);
    }

    protected void updateViewVisibility() {
        if (this.useProgressView) {
            setViewVisibility(8, 0);
        } else {
            setViewVisibility(0, 8);
        }
    }

    protected void animateThumb(float f, float f2, int i) {
        cancelAnimator();
        int width = this.thumb.getWidth();
        float f3 = ((float) (((getWidth() - getPaddingLeft()) - getPaddingRight()) - width)) * f2;
        // A duration of 0 jumps straight to the end.
        if (i == 0) {
            this.thumb.setTranslationX(f3);
            return;
        }
        // Places the thumb at the start before animating, so the first frame does not show its old
        // position.
        this.thumb.setTranslationX(((float) (((getWidth() - getPaddingLeft()) - getPaddingRight()) - width)) * f);
        startAnimator(f, f2, i);
    }

    protected void animateProgress(float f, float f2, int i) {
        cancelAnimator();
        if (i == 0) {
            this.progressView.setProgress(f2);
            return;
        }
        this.progressView.setProgress(f);
        startAnimator(f, f2, i);
    }

    // Continues the last animation for the time that is left of it
    public void resume() {
        // For example, with duration 3000 paused at 1200 ms, it resumes from the current progress
        // over 1800 ms.
        int i = (int) (((long) this.duration) - this.playTime);
        if (i > 0) {
            startProgress(this.currentProgress, this.endProgress, i);
        }
    }

    public void pause() {
        cancelAnimator();
    }

    protected void cancelAnimator() {
        if (this.animator != null) {
            this.animator.cancel();
            this.animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops updates from reaching a view that is no longer attached.
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    public void setProgress(float f) {
        // Play time 0 means a later resume runs the whole last duration again from f.
        updateProgress(f, 0);
    }

    /**
     * Decodes on a background thread and sets the bitmap on the main thread. A file that fails to
     * decode leaves the background unchanged.
     */
    public void setSeekBackground(final String str) {
        BackgroundHelper.postToBackground(new Runnable() {
            @Override
            public void run() {
                final Bitmap decodeFile = BitmapFactory.decodeFile(str);
                if (decodeFile != null) {
                    BackgroundHelper.postToMain(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ProgressSeekBar.this.seekBackground.setImageBitmap(decodeFile);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, VideoEditorApplication.getAppContext());
                }
            }
        }, VideoEditorApplication.getAppContext());
    }
}
