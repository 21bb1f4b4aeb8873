/*
 * Draws the source bitmap after an ordered list of steps has adjusted the canvas or paint. Each
 * add method replaces the step of its kind and appends the new one at the end, and the two
 * translate kinds exclude each other. Steps run in list order on every frame, inside a save and
 * restore, so transforms do not carry over between frames.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class MoveEffect extends BitmapEffect {

    private Paint paint;
    private AlphaStep alphaStep;
    private TranslateStep translateStep;
    private IntTranslateStep intTranslateStep;
    /**
     * Holds at most one alpha step and one translate step of either kind, in the order they were
     * last added.
     */
    private List<Step> steps;

    public MoveEffect(Texture source) {
        super(source);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        steps = new ArrayList<>();
    }

    public MoveEffect addAlpha(float from, float to) {
        if (alphaStep != null)
            steps.remove(alphaStep);
        alphaStep = new AlphaStep(this);
        alphaStep.setStartAlpha(from).setEndAlpha(to);
        steps.add(alphaStep);
        return this;
    }

    public MoveEffect addTranslate(float startX, float startY, float endX, float endY) {
        // Both translate kinds are removed, so a plain translate and an integer translate never
        // apply together.
        if (intTranslateStep != null)
            steps.remove(intTranslateStep);
        if (translateStep != null)
            steps.remove(translateStep);
        translateStep = new TranslateStep(this);
        translateStep.setStart(startX, startY).setEnd(endX, endY);
        steps.add(translateStep);
        return this;
    }

    public MoveEffect addIntTranslate(int startX, int startY, int endX, int endY) {
        if (intTranslateStep != null)
            steps.remove(intTranslateStep);
        if (translateStep != null)
            steps.remove(translateStep);
        intTranslateStep = new IntTranslateStep(this);
        intTranslateStep.setStart(startX, startY).setEnd(endX, endY);
        steps.add(intTranslateStep);
        return this;
    }

    @Override
    public void drawFrame(Canvas canvas, float progress) {
        int state = canvas.save();
        for (Step step : steps)
            step.apply(canvas, progress);
        drawBitmap(canvas, paint);
        canvas.restoreToCount(state);
    }

    public interface Step {
        void apply(Canvas canvas, float progress);
    }

    /**
     * Sets the owner's paint alpha by fading linearly between two opacities in the 0 to 1 range.
     */
    public class AlphaStep implements Step {

        private float startAlpha;
        private float endAlpha;

        final MoveEffect owner;

        public AlphaStep(MoveEffect effect) {
            owner = effect;
        }

        public AlphaStep setStartAlpha(float alpha){
            startAlpha = alpha;
            return this;
        }

        public AlphaStep setEndAlpha(float alpha){
            endAlpha = alpha;
            return this;
        }

        @Override
        public void apply(Canvas canvas, float progress) {
            // A fade from 0 to 1 at progress 0.5 gives 0.5 * 255 = 127.5, cast down to 127.
            float alpha = (startAlpha + (endAlpha - startAlpha) * progress) * 255;
            owner.paint.setAlpha((int) alpha);
        }
    }

    /**
     * Moves the drawing by offsets given as fractions of the effect width.
     */
    public class TranslateStep implements Step {

        // Normalized
        private float startX;
        private float startY;
        private float endX;
        private float endY;

        final MoveEffect owner;

        public TranslateStep(MoveEffect effect) {
            owner = effect;
        }

        public TranslateStep setStart(float x, float y){
            startX = x;
            startY = y;
            return this;
        }

        public TranslateStep setEnd(float x, float y){
            endX = x;
            endY = y;
            return this;
        }

        @Override
        public void apply(Canvas canvas, float progress) {
            float x = startX + (endX - startX) * progress;
            float y = startY + (endY - startY) * progress;
            // Both axes scale by the width. With width 1000, startX 0, endX 0.5 and progress 0.5,
            // x is 0.25 and the shift is 250 pixels. A y fraction is also multiplied by 1000.
            int unit = owner.getWidth();
            canvas.translate(x * unit, y * unit);
        }
    }

    /**
     * Moves the drawing by pixel offsets. Interpolation runs in float, so a move from 0 to 5 at
     * progress 0.5 shifts 2.5 pixels.
     */
    public class IntTranslateStep implements Step {

        private int startX;
        private int startY;
        private int endX;
        private int endY;

        final MoveEffect owner;

        public IntTranslateStep(MoveEffect effect) {
            owner = effect;
        }

        public IntTranslateStep setStart(int x, int y){
            startX = x;
            startY = y;
            return this;
        }

        public IntTranslateStep setEnd(int x, int y){
            endX = x;
            endY = y;
            return this;
        }

        @Override
        public void apply(Canvas canvas, float progress) {
            float x = startX + (endX - startX) * progress;
            float y = startY + (endY - startY) * progress;
            canvas.translate(x, y);
        }
    }
}
