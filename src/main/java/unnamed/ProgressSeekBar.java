/*
 * Frame layout that animates a progress fraction over a duration. The progress shows either as a
 * thumb sliding across the bar or as a fill in a ColorProgressView, chosen by which of the two is
 * visible. A ValueAnimator feeds each frame to updateProgress, which records the play time and
 * value so that pause and resume can continue from where the animation stopped. The protected
 * child views are never assigned in this class, and the progress methods dereference them, so they
 * must be set before any progress call.
 */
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

public class ProgressSeekBar extends FrameLayout {
    protected ColorProgressView progressView;
    protected ImageView seekBackground;
    protected ImageView thumb;
    protected View progressBackground;
    /**
     * Once set to true it stays true, because only enableProgressView writes it.
     */
    private boolean useProgressView;
    private ValueAnimator animator;
    /**
     * Milliseconds into the running animation at its last frame; setProgress resets it to 0.
     */
    private long playTime;
    /**
     * Length in ms of the last started animation, which resume measures its remaining time
     * against.
     */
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
            // The animated value is a Float because the animator is built with ofFloat.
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

    public ProgressSeekBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @TargetApi(21)
    public ProgressSeekBar(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    private void updateProgress(float progress, long playTime) {
        this.playTime = playTime;
        this.currentProgress = progress;
        // A visible progress view takes the value; otherwise the thumb moves.
        if (this.progressView.getVisibility() == VISIBLE) {
            this.progressView.setProgress(progress);
        } else {
            // The thumb travels over the content width minus its own width: with width 500,
            // paddings of 10 and a 40-px thumb, progress 1.0 gives 440 px and 0.5 gives 220.
            this.thumb.setTranslationX(((float) (((getWidth() - getPaddingLeft()) - getPaddingRight()) - this.thumb.getWidth())) * progress);
        }
    }

    /**
     * The first visibility applies to the thumb and its background, the second to the progress
     * view and its background.
     */
    private void setViewVisibility(int thumbVisibility, int progressVisibility) {
        this.thumb.setVisibility(thumbVisibility);
        this.seekBackground.setVisibility(thumbVisibility);
        this.progressView.setVisibility(progressVisibility);
        this.progressBackground.setVisibility(progressVisibility);
    }

    /**
     * Linear timing keeps progress proportional to play time, and resume's remaining-time restart
     * depends on that.
     */
    private void startAnimator(float from, float to, int duration) {
        this.animator = ValueAnimator.ofFloat(from, to);
        this.animator.setDuration(duration);
        this.animator.setInterpolator(new LinearInterpolator());
        this.animator.addUpdateListener(new ProgressUpdateListener(this));
        this.animator.addListener(new EmptyAnimatorListener(this));
        this.animator.start();
    }

    public void enableProgressView() {
        if (!this.useProgressView) {
            this.useProgressView = true;
            // While there is no thumb yet, only the flag changes, and updateViewVisibility applies
            // it later.
            if (this.thumb != null) {
                setViewVisibility(GONE, VISIBLE);
            }
        }
    }

    protected void startProgress(float from, float to, int duration) {
        this.currentProgress = from;
        this.endProgress = to;
        this.duration = duration;
        // The display is picked from the progress view's current visibility, not from
        // useProgressView.
        if (this.progressView.getVisibility() == VISIBLE) {
            animateProgress(from, to, duration);
        } else {
            animateThumb(from, to, duration);
        }
    }

    /**
     * This form always starts from 0.
     */
    public void startProgress(float to, int duration) {
        startProgress(0.0f, to, duration);
    }

    protected void updateViewVisibility() {
        if (this.useProgressView) {
            setViewVisibility(GONE, VISIBLE);
        } else {
            setViewVisibility(VISIBLE, GONE);
        }
    }

    protected void animateThumb(float from, float to, int duration) {
        // Cancelling first keeps two animators from driving the thumb at once.
        cancelAnimator();
        int width = this.thumb.getWidth();
        float end = ((float) (((getWidth() - getPaddingLeft()) - getPaddingRight()) - width)) * to;
        // A duration of 0 jumps straight to the end and starts no animator.
        if (duration == 0) {
            this.thumb.setTranslationX(end);
            return;
        }
        // The thumb is placed at the start value before the animation starts, so it does not stay
        // at its old position until the first frame.
        this.thumb.setTranslationX(((float) (((getWidth() - getPaddingLeft()) - getPaddingRight()) - width)) * from);
        startAnimator(from, to, duration);
    }

    protected void animateProgress(float from, float to, int duration) {
        cancelAnimator();
        if (duration == 0) {
            this.progressView.setProgress(to);
            return;
        }
        this.progressView.setProgress(from);
        startAnimator(from, to, duration);
    }

    // Continues the last animation for the time that is left of it
    public void resume() {
        // With duration 3000 and the last frame at 1200 ms, the animation restarts from the
        // recorded progress over 1800 ms; a finished animation leaves 0 or less, so nothing
        // restarts.
        int remaining = (int) (this.duration - this.playTime);
        if (remaining > 0) {
            startProgress(this.currentProgress, this.endProgress, remaining);
        }
    }

    public void pause() {
        // The recorded progress and play time are left as they are, so resume can continue from
        // them.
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
        // The animator is stopped so it stops updating a view that is no longer attached.
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    public void setProgress(float progress) {
        // Play time 0 means a later resume runs the whole last duration again from progress.
        updateProgress(progress, 0);
    }

    public void setSeekBackground(final String path) {
        BackgroundHelper.postToBackground(new Runnable() {
            @Override
            public void run() {
                // Decoding happens off the main thread; a null bitmap from an unreadable file
                // leaves the background unchanged.
                final Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap != null) {
                    BackgroundHelper.postToMain(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ProgressSeekBar.this.seekBackground.setImageBitmap(bitmap);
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
