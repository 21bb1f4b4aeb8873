/*
 * Loads an image file as a bitmap of a requested size while honoring its EXIF orientation. load
 * reads the orientation, swaps the target width and height when the image is stored turned by a
 * quarter turn, decodes through the constant's decodeScaled, then rotates or mirrors the result.
 * Decoding first reads only the bounds to choose a sample size, decodes a reduced bitmap, then
 * draws it onto a new w-by-h ARGB_8888 canvas by cropping or fitting. A missing file throws
 * RuntimeException; other decode failures return null.
 */
package video.slide.image.creator.maker.recorder.bitmap_recorder.scale;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import unnamed.BitmapLoader;
import unnamed.IoUtils;

/**
 * 파일이름 : ScaleMode
 * 기능 : Bitmap load by scale type
 */
public enum ScaleMode implements BitmapLoader {
    /**
     * Crop modes fill the whole target and cut off overflow; inside modes show the whole image
     * with margins. The non-TRANSPARENT forms paint the margins black, and the TRANSPARENT forms
     * leave them clear.
     */
    CENTER_CROP {
        @Override
        protected Bitmap decodeScaled(String path, int w, int h) {
            return decodeCenterCrop(path, w, h, false);
        }
    },
    CENTER_CROP_TRANSPARENT {
        @Override
        protected Bitmap decodeScaled(String path, int w, int h) {
            return decodeCenterCrop(path, w, h, true);
        }
    },
    CENTER_INSIDE {
        @Override
        public Bitmap decodeScaled(String path, int w, int h) {
            return decodeInside(path, w, h, false);
        }
    },
    CENTER_INSIDE_TRANSPARENT {
        @Override
        public Bitmap decodeScaled(String path, int w, int h) {
            return decodeInside(path, w, h, true);
        }
    };

    public static int readExifOrientation(String path) {
        // Stays 0 if reading EXIF fails; 0 and an absent tag both fall to the default branch of
        // applyOrientation, so the image is left unchanged.
        int orientation = 0;
        try {
            final ExifInterface exifInterface = new ExifInterface(path);
            orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return orientation;
    }

    public static Bitmap applyOrientation(Bitmap bitmap, int orientation) {

        Bitmap result = bitmap;

        Matrix matrix = new Matrix();
        // Each case builds the matrix that turns stored pixels upright. Rotating by -90 is the
        // same as 270. A vertical flip is a 180-degree turn followed by a horizontal mirror. A
        // 90-degree turn plus mirror gives the transpose, and -90 plus mirror gives the
        // transverse.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
            	matrix.setRotate(90);
                break;
                
            case ExifInterface.ORIENTATION_ROTATE_180:
            	matrix.setRotate(180);
                break;
                
            case ExifInterface.ORIENTATION_ROTATE_270:
            	matrix.setRotate(-90);
                break;
                
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
            	matrix.setScale(-1, 1);
                break;
                
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;
                
            case ExifInterface.ORIENTATION_TRANSPOSE:
            	matrix.setRotate(90);
            	matrix.postScale(-1, 1);
                break;
                
            case ExifInterface.ORIENTATION_TRANSVERSE:
            	matrix.setRotate(-90);
            	matrix.postScale(-1, 1);
                break;
            default:
                return bitmap;
        }
        
        // createBitmap applies the matrix to the whole bitmap with filtering. Running out of
        // memory yields null instead of an error.
        try {
            result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError oom) {
        	oom.printStackTrace();
        	result = null;
        }
        
        return result;
    }

    // Source rectangle cut from the middle of a (dw x dh) bitmap for a (ow x oh) target
    public static Rect fitRect(int ow, int oh, int dw, int dh) {
        Rect rect = null;

        // If the source is proportionally taller than the target, rows are trimmed evenly from top
        // and bottom; otherwise columns from the sides. Target 100x100 and source 200x400: 4 > 2,
        // padding is (400 - 200) / 2 = 100, giving rect (0,100,200,300), a 200x200 square.
        if (dh / (float) oh > dw / (float) ow) {
        	int padding = (dh - dw * oh / ow) / 2;
        	rect = new Rect(0, padding, dw, dh - padding);
		} else {
			int padding = (dw - dh * ow / oh) / 2;
			rect = new Rect(padding, 0, dw - padding, dh);
		}

        return rect;
    }

    public static boolean isOrientationRotated(int orientation) {
        boolean rotated = false;

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_ROTATE_270:
            case ExifInterface.ORIENTATION_TRANSPOSE:
            case ExifInterface.ORIENTATION_TRANSVERSE:
                rotated = true;
                break;
        }

        return rotated;
    }

    private static Bitmap decodeInside(String path, int w, int h, boolean transparency) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // The larger ratio makes the decoded image fit within the target, up to rounding. A
        // 4000x3000 file into 1000x1000 uses sample size 4, giving about 1000x750. A file smaller
        // than the target gives 0, which is clamped to 1. w and h must be non-zero, because this
        // division runs outside the try.
        int inSampleSize = Math.max(options.outWidth / w, options.outHeight / h);
        if (inSampleSize < 1) {
            inSampleSize = 1;
        }

        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;

        try {
            FileInputStream is = new FileInputStream(path);
            Bitmap bi = null;
            try {
                bi = BitmapFactory.decodeStream(is, null, options);
            } catch (Exception e) {
                throw new RuntimeException(e);
            } finally {
                IoUtils.closeQuietly(is);
            }

            // An undecodable file leaves bi null. The resulting NullPointerException, like the
            // RuntimeException thrown above, is caught by the Throwable handler below and turns
            // into a null return.
            int originWidth = bi.getWidth();
            int originHeight = bi.getHeight();

            if (originWidth == w && originHeight == h) {
                return bi;
            }

			// Fits already: centered without scaling, so 1000x750 in 1000x1000 leaves 125-pixel
			// margins above and below.
			if (originWidth <= w && originHeight <= h) {
				Bitmap bo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bo);

				if (!transparency) {
					canvas.drawColor(Color.BLACK);
				}

				canvas.drawBitmap(bi, (w - originWidth) / 2, (h - originHeight) / 2, new Paint());

				return bo;
			}

			Bitmap bo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bo);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setFilterBitmap(true);

			if (!transparency) {
				canvas.drawColor(Color.BLACK);
			}

			float ratioWidth = w / (float) originWidth;
			float ratioHeight = h / (float) originHeight;

			RectF dst = new RectF();

			// The smaller ratio limits the scale. Decoded 1600x900 into 800x800 gives ratios 0.5
			// and 0.889, so the image is scaled to 800x450 with paddingTop 175, placed at
			// (0,175,800,625).
			if (ratioWidth < ratioHeight) {
				float paddingTop = (h - originHeight * ratioWidth) / 2;
				dst.set(0, paddingTop, w, h - paddingTop);
			} else {
				float paddingLeft = (w - originWidth * ratioHeight) / 2;
				dst.set(paddingLeft, 0, w - paddingLeft, h);
			}
			canvas.drawBitmap(bi, null, dst, paint);

			return bo;

        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        } catch (Throwable t) {
            // any other failure yields no bitmap
            return null;
        }
    }

    private static Bitmap decodeCenterCrop(String path, int w, int h, boolean transparency) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // The smaller ratio keeps both decoded sides near or above the target, leaving enough
        // pixels to crop from.
        int inSampleSize = Math.min(options.outWidth / w, options.outHeight / h);
        if (inSampleSize < 1) {
            inSampleSize = 1;
        }

        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;

        try {
            FileInputStream is = new FileInputStream(path);
            Bitmap bi = null;
            try {
                bi = BitmapFactory.decodeStream(is, null, options);
            } catch (Exception e) {
                throw new RuntimeException(e);
            } finally {
                IoUtils.closeQuietly(is);
            }

            int originWidth = bi.getWidth();
            int originHeight = bi.getHeight();

            if (w == originWidth && h == originHeight) {
                return bi;
            }

            // If either side reaches the target, the centered fitRect region is scaled to fill
            // w-by-h, which may enlarge the shorter side. Decoded 1200x600 into 1000x1000 crops
            // (300,0,900,600) and scales it up. Only when both sides are smaller is the image
            // centered unscaled on the canvas.
            if (originWidth >= w || originHeight >= h) {
                Bitmap bo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bo);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setFilterBitmap(true);

                if (!transparency) {
                    canvas.drawColor(Color.BLACK);
                }

                Rect inRect = ScaleMode.fitRect(w, h, originWidth, originHeight);
                Rect outRect = new Rect(0, 0, w, h);
                canvas.drawBitmap(bi, inRect, outRect, paint);
                return bo;
            } else {
                Bitmap bo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bo);
                if (!transparency) {
                    canvas.drawColor(Color.BLACK);
                }

                canvas.drawBitmap(bi, (w - originWidth) / 2, (h - originHeight) / 2, new Paint());
                return bo;
            }
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        } catch (Throwable t) {
            // any other failure yields no bitmap
            return null;
        }
    }

    /**
     * Returns the decoded image as a w-by-h bitmap, or unchanged when it already matches, or null
     * on a decode failure.
     */
    protected abstract Bitmap decodeScaled(String path, int w, int h);

    @Override
    public Bitmap load(String path, int w, int h) {
        int orientation = readExifOrientation(path);
        // The swap means the size comes out right after rotation: a 1920x1080 request for a
        // ROTATE_90 photo decodes at 1080x1920, which applyOrientation turns into 1920x1080.
        if (ScaleMode.isOrientationRotated(orientation)) {
            int tmp = w;
            w = h;
            h = tmp;
        }

        return ScaleMode.applyOrientation(decodeScaled(path, w, h), orientation);
    }
}
