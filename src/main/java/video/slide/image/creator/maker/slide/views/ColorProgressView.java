/*
 * Draws its normal content clipped to a left-hand slice whose width follows a progress fraction.
 * setProgress stores the fraction and requests a redraw, and draw applies the clip around the
 * inherited drawing.
 */
package video.slide.image.creator.maker.slide.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build.VERSION_CODES;
import android.util.AttributeSet;
import android.view.View;

public class ColorProgressView extends View {
   private float progress;

   public ColorProgressView(Context context) {
      super(context);
   }

   public ColorProgressView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public ColorProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   @TargetApi(VERSION_CODES.LOLLIPOP)
   public ColorProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
   }

   public void draw(Canvas canvas) {
      // Progress acts as a fraction of the padded width. With width 200, padding 10 on each side
      // and progress 0.5, clipRight is 10 + 180 × 0.5 = 100.
      float clipRight = (float)this.getPaddingLeft()
            + (float)(this.getWidth() - this.getPaddingLeft() - this.getPaddingRight()) * progress;
      // Saving before the clip and restoring after super.draw keeps the clip from affecting later
      // drawing on the same canvas.
      canvas.save();
      canvas.clipRect((float)this.getPaddingLeft(), 0.0F, clipRight, (float)this.getHeight());
      super.draw(canvas);
      canvas.restore();
   }

   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Takes the spec sizes whatever the measure mode, so the view fills the space its parent
      // offers.
      this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
   }

   public void setProgress(float progress) {
      this.progress = progress;
      // Redraw so that draw picks up the new clip width.
      this.invalidate();
   }
}
