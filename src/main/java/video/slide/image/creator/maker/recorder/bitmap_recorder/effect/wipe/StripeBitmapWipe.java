/*
 * Reveals a texture's bitmap through stripeCount equal bands that each grow from one edge as the
 * effect progresses. drawFrame puts a bitmap shader on the shared paint and hands drawing to the
 * selected StripeDirection constant, which fills each stripe to stripe size times a ratio
 * interpolated from startRatio to endRatio. By default the ratio runs from 0 to 1, so the stripes
 * start empty and end full.
 */
package video.slide.image.creator.maker.recorder.bitmap_recorder.effect.wipe;

import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import unnamed.BitmapEffect;
import unnamed.Texture;

public class StripeBitmapWipe extends BitmapEffect {
	private Paint paint = new Paint();
	private StripeDirection direction = StripeDirection.ToRight;
	/**
	 * Must be positive, since a count of zero makes the stripe-size division throw
	 * ArithmeticException. Stripe size is an integer quotient, so leftover pixels stay uncovered:
	 * width 100 with 3 stripes gives 33 each, and column 99 is never drawn.
	 */
	private int stripeCount;
	private float startRatio;
	private float endRatio = 1;

	public StripeBitmapWipe(Texture bitmapProvider, int stripeCount) {
		super(bitmapProvider);

		paint.setAntiAlias(true);
		this.stripeCount = stripeCount;
	}

	public StripeBitmapWipe setRatio(float startRatio, float endRatio) {
		this.startRatio = startRatio;
		this.endRatio = endRatio;
		return this;
	}

	public StripeBitmapWipe setDirection(StripeDirection direction) {
		this.direction = direction;
		return this;
	}

	@Override
	protected void drawFrame(Canvas canvas, float progress) {
		paint.setShader(new BitmapShader(getBitmap(), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
		direction.drawStripes(this, canvas, progress);
		paint.setShader(null);
	}

	public enum StripeDirection {
		ToLeft {
			@Override
			void drawStripes(StripeBitmapWipe self, Canvas canvas, float progress) {
				// Each stripe keeps its right edge fixed and grows leftward. Width 300, 3 stripes
				// and ratio 0.25 give 75 to 100, 175 to 200 and 275 to 300.
				int stripeWidth = self.getWidth() / self.stripeCount;
				int stripeHeight = self.getHeight();
				for (int i = 0; i < self.stripeCount; i++) {
					int right = (i + 1) * stripeWidth;
					canvas.drawRect(right - stripeWidth * (self.startRatio + (self.endRatio - self.startRatio) * progress), 0, right, stripeHeight, self.paint);
				}
			}
		},
		ToRight {
			@Override
			void drawStripes(StripeBitmapWipe self, Canvas canvas, float progress) {
				int stripeWidth = self.getWidth() / self.stripeCount;
				int stripeHeight = self.getHeight();
				for (int i = 0; i < self.stripeCount; i++) {
					// Left edge fixed, growing rightward: with the same numbers the stripes span 0
					// to 25, 100 to 125 and 200 to 225.
					int left = stripeWidth * i;
					canvas.drawRect(left, 0, left + stripeWidth * (self.startRatio + (self.endRatio - self.startRatio) * progress), stripeHeight, self.paint);
				}
			}
		},
		ToTop {
			@Override
			void drawStripes(StripeBitmapWipe self, Canvas canvas, float progress) {
				int stripeHeight = self.getHeight() / self.stripeCount;
				int stripeWidth = self.getWidth();
				for (int i = 0; i < self.stripeCount; i++) {
					// Bottom edge fixed, growing upward; ToBottom below keeps the top edge and
					// grows downward.
					int bottom = (i + 1) * stripeHeight;
					canvas.drawRect(0, bottom - stripeHeight * (self.startRatio + (self.endRatio - self.startRatio) * progress), stripeWidth, bottom, self.paint);
				}
			}
		},
		ToBottom {
			@Override
			void drawStripes(StripeBitmapWipe self, Canvas canvas, float progress) {
				int stripeHeight = self.getHeight() / self.stripeCount;
				int stripeWidth = self.getWidth();
				for (int i = 0; i < self.stripeCount; i++) {
					int top = stripeHeight * i;
					canvas.drawRect(0, top, stripeWidth, top + stripeHeight * (self.startRatio + (self.endRatio - self.startRatio) * progress), self.paint);
				}
			}
		};

		abstract void drawStripes(StripeBitmapWipe self, Canvas canvas, float progress);
	}
}
