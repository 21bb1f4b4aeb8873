/*
 * Draws one frame of a wipe transition by filling a shape with the texture's bitmap, so only the
 * part of the image inside the shape shows on the canvas. drawFrame puts a bitmap shader on the
 * shared paint, hands drawing to the selected WipeDirection constant, then clears the shader. Each
 * constant interpolates a coverage ratio linearly from startRatio to endRatio with progress, then
 * draws rectangles or paths sized by it. setRatio and setDirection return this for chaining; their
 * values are read on every frame, so a change applies from the next frame.
 */
package video.slide.image.creator.maker.recorder.bitmap_recorder.effect.wipe;

import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import unnamed.BitmapEffect;
import unnamed.Texture;

/**
 * 파일이름 : BitmapWipe
 * 기능 : Bitmap wipe
 */
public class BitmapWipe extends BitmapEffect {
	/**
	 * Shared with the WipeDirection constants, which draw through self.paint; anti-aliasing
	 * smooths the edges of the diagonal shapes.
	 */
	private Paint paint = new Paint();
	private WipeDirection direction = WipeDirection.Left;
	/**
	 * Coverage at progress 0, where 1 is the whole dimension; with endRatio left at 0, an
	 * unconfigured wipe shrinks from full coverage to nothing.
	 */
	private float startRatio = 1;
	private float endRatio;

	public BitmapWipe(Texture bitmapProvider) {
		super(bitmapProvider);

		paint.setAntiAlias(true);
	}

	public BitmapWipe setRatio(float startRatio, float endRatio) {
		this.startRatio = startRatio;
		this.endRatio = endRatio;
		return this;
	}

	public BitmapWipe setDirection(WipeDirection direction) {
		this.direction = direction;
		return this;
	}

	@Override
	protected void drawFrame(Canvas canvas, float progress) {
		// REPEAT tiling lets any shape sample the bitmap at the same canvas coordinates. A new
		// shader is made each frame so the current bitmap is used, and it is cleared after drawing
		// so the paint holds no bitmap between frames.
		paint.setShader(new BitmapShader(getBitmap(), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
		direction.drawSegment(this, canvas, progress);
		paint.setShader(null);
	}

	public enum WipeDirection {
		Left {
			@Override
			void drawSegment(BitmapWipe self, Canvas canvas, float progress) {
				float width = self.getWidth();
				// Centered band: with width 100 and ratio 0.5, wipe is 50 and the rectangle spans
				// 25 to 75.
				float ratio = self.startRatio + (self.endRatio - self.startRatio) * progress;
				float wipe = width * ratio;
				float left = (width - wipe) / 2;
				float right = left + wipe;
				canvas.drawRect(left, 0, right, self.getHeight(), self.paint);
			}
		},
		Top {
			@Override
			void drawSegment(BitmapWipe self, Canvas canvas, float progress) {
				float height = self.getHeight();
				float ratio = self.startRatio + (self.endRatio - self.startRatio) * progress;
				float wipe = height * ratio;
				float top = (height - wipe) / 2;
				float bottom = top + wipe;
				canvas.drawRect(0, top, self.getWidth(), bottom, self.paint);
			}
		},
		LeftTop {
			// One Path per enum constant, shared by every BitmapWipe using this direction and
			// reset on each call.
			Path path = new Path();

			@Override
			void drawSegment(BitmapWipe self, Canvas canvas, float progress) {
				// Width is used for both axes, so the shape lies in a width-by-width square from
				// the top-left.
				float max = self.getWidth();
				float ratio = self.startRatio + (self.endRatio - self.startRatio) * progress;
				// wipe is the uncovered part. At ratio 1 it is 0 and the hexagon fills the square;
				// at ratio 0 it equals max and the shape collapses onto the diagonal from
				// top-right to bottom-left.
				float wipe = max - max * ratio;
				path.reset();
				path.moveTo(wipe, 0);
				path.lineTo(max, 0);
				path.lineTo(max, max - wipe);
				path.lineTo(max - wipe, max);
				path.lineTo(0, max);
				path.lineTo(0, wipe);
				path.close();
				canvas.drawPath(path, self.paint);
			}
		},
		RightTop {
			Path path = new Path();

			@Override
			void drawSegment(BitmapWipe self, Canvas canvas, float progress) {
				float max = self.getWidth();
				float ratio = self.startRatio + (self.endRatio - self.startRatio) * progress;
				// At ratio 1 the hexagon fills the square; at ratio 0 it collapses onto the
				// diagonal from (0,0) to (max,max).
				float wipe = max * ratio;
				path.reset();
				path.moveTo(0, 0);
				path.lineTo(wipe, 0);
				path.lineTo(max, max - wipe);
				path.lineTo(max, max);
				path.lineTo(max - wipe, max);
				path.lineTo(0, wipe);
				path.close();
				canvas.drawPath(path, self.paint);
			}
		},
		CenterToLeft {
			@Override
			void drawSegment(BitmapWipe self, Canvas canvas, float progress) {
				float width = self.getWidth();
				// Two bars grow inward from opposite edges, each wipe/2 wide: width 100 and ratio
				// 0.4 give 0 to 20 and 80 to 100.
				float wipe = width * (self.startRatio + (self.endRatio - self.startRatio) * progress);
				canvas.drawRect(0, 0, wipe / 2, self.getHeight(), self.paint);
				canvas.drawRect(width - wipe / 2, 0, width, self.getHeight(), self.paint);
			}
		},
		CenterToTop {
			@Override
			void drawSegment(BitmapWipe self, Canvas canvas, float progress) {
				float height = self.getHeight();
				float wipe = height * (self.startRatio + (self.endRatio - self.startRatio) * progress);
				canvas.drawRect(0, 0, self.getWidth(), wipe / 2, self.paint);
				canvas.drawRect(0, height - wipe / 2, self.getWidth(), height, self.paint);
			}
		},
		CenterToLeftTop {
			Path firstPath = new Path();
			Path secondPath = new Path();

			@Override
			void drawSegment(BitmapWipe self, Canvas canvas, float progress) {
				float width = self.getWidth();
				float height = self.getHeight();
				// At ratio 1 wipe is 0 and the two triangles together fill the rectangle; lower
				// ratios shrink them toward the top-left and bottom-right corners. wipe comes from
				// width but is also used on the vertical axis.
				float wipe = width - width * (self.startRatio + (self.endRatio - self.startRatio) * progress);
				firstPath.reset();
				firstPath.moveTo(0, 0);
				firstPath.lineTo(0, height - wipe);
				firstPath.lineTo(width - wipe, 0);
				firstPath.close();
				secondPath.reset();
				secondPath.moveTo(width, height);
				secondPath.lineTo(wipe, height);
				secondPath.lineTo(width, wipe);
				secondPath.close();
				canvas.drawPath(firstPath, self.paint);
				canvas.drawPath(secondPath, self.paint);
			}
		},
		CenterToRightTop {
			Path firstPath = new Path();
			Path secondPath = new Path();

			@Override
			void drawSegment(BitmapWipe self, Canvas canvas, float progress) {
				float width = self.getWidth();
				float height = self.getHeight();
				// Mirror of CenterToLeftTop: the triangles sit in the top-right and bottom-left
				// corners and fill the rectangle at ratio 1.
				float wipe = width - width * (self.startRatio + (self.endRatio - self.startRatio) * progress);
				firstPath.reset();
				firstPath.moveTo(width, 0);
				firstPath.lineTo(wipe, 0);
				firstPath.lineTo(width, height - wipe);
				firstPath.close();
				secondPath.reset();
				secondPath.moveTo(0, height);
				secondPath.lineTo(0, wipe);
				secondPath.lineTo(width - wipe, height);
				secondPath.close();
				canvas.drawPath(firstPath, self.paint);
				canvas.drawPath(secondPath, self.paint);
			}
		};

		abstract void drawSegment(BitmapWipe self, Canvas canvas, float progress);
	}
}
