/*
 * Static helpers that rotate, mirror, scale and even-size bitmaps, plus two video tasks built on
 * them. Every adjustImage overload ends in the 13-argument form, which either returns the source
 * as is or gets a size and scale from measureSize and draws through a Matrix into a new or reused
 * ARGB_8888 bitmap. createThumbnail and splitVideo both drive a FrameExtractor and pass each
 * delivered frame through adjustImage. createThumbnail writes the first frame as a JPEG with
 * saveBitmap. splitVideo encodes frames into a FrameSink held in a SplitContext, then after
 * extract returns either renames the temporary file or hands it to MediaApi.mergeVideoEx.
 */
package com.brilano.video.medialib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Build;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import unnamed.BitmapFrameSink;
import unnamed.FrameSink;
import unnamed.SurfaceFrameSink;

public class MediaUtils {
    private MediaUtils() {
    }

    public static final int AVErrorOperationNotPermitted = -1;

    /**
     * Delegates with mustEven off, so odd widths and heights are kept.
     */
    public static Bitmap adjustImage(Bitmap srcBitmap, int rotation, int maxWidth, int maxHeight) {
        return adjustImage(srcBitmap, rotation, maxWidth, maxHeight, false);
    }

    /**
     * Passes no reusable Paint, Canvas, Matrix or output bitmap, so each call allocates whichever
     * of these the chosen path needs.
     */
    public static Bitmap adjustImage(Bitmap srcBitmap, int rotation, int maxWidth, int maxHeight, boolean mustEven) {
        return adjustImage(srcBitmap, rotation, maxWidth, maxHeight, mustEven, null, null, null, null);
    }

    public static Bitmap adjustImage(Bitmap srcBitmap, int rotation, int maxWidth, int maxHeight, boolean mustEven,
                                     Paint paint, Canvas canvas, Matrix imageMatrix, Bitmap outputBitmap) {
        // Turns mirroring off and sets forceNew and lockScale, so every call through this chain
        // returns a copy or outputBitmap rather than srcBitmap itself, and oversized images are
        // fitted inside both bounds.
        return adjustImage(srcBitmap, rotation, false, false, maxWidth, maxHeight, mustEven, paint, canvas, imageMatrix, outputBitmap, true, true);
    }

    /**
     * Returns srcBitmap itself only when it is unrotated, unmirrored, within bounds, and neither
     * forceNew nor mustEven is set. Otherwise it returns a copy or outputBitmap, which is reused
     * only when its size matches exactly. A caller-supplied canvas is detached before return. Both
     * bounds at -1 mean "no size limit".
     */
    public static Bitmap adjustImage(Bitmap srcBitmap, int srcRotation, boolean mirrorX, boolean mirrorY,
                                     int dstMaxWidth, int dstMaxHeight, boolean mustEven,
                                     Paint paint, Canvas canvas, Matrix imageMatrix, Bitmap outputBitmap,
                                     boolean forceNew, boolean lockScale) {
        // Stays pointing at srcBitmap only when the fast path runs with neither forceNew nor
        // mustEven.
        Bitmap dstBitmap = srcBitmap;
        final int srcWidth = srcBitmap.getWidth();
        final int srcHeight = srcBitmap.getHeight();

        int width = srcWidth;
        int height = srcHeight;

        // Fast path: no rotation, mirroring or resizing is needed, so no matrix drawing happens. If
        // only one bound is -1, the check against it fails and the matrix path below handles it.
        if (((dstMaxWidth == -1 && dstMaxHeight == -1) || (width <= dstMaxWidth && height <= dstMaxHeight)) && srcRotation == 0
                && !mirrorX && !mirrorY) {
            if (forceNew || mustEven) {
                int w = dstBitmap.getWidth();
                int h = dstBitmap.getHeight();
                // Odd sizes are rounded down to even: a 641x481 frame becomes 640x480. Because the
                // source is drawn at the origin, its last column and row are cropped rather than
                // scaled.
                if (((mustEven) && ((w % 2) != 0 || (h % 2) != 0))) {
                    int _w = (w / 2) * 2;
                    int _h = (h / 2) * 2;

                    // A caller's outputBitmap is reused only at exactly the even size; otherwise a
                    // new one replaces it for this call.
                    if (outputBitmap == null || (_w != outputBitmap.getWidth() || _h != outputBitmap.getHeight())) {
                        outputBitmap = Bitmap.createBitmap(_w, _h, Bitmap.Config.ARGB_8888);
                    }
                    if (canvas == null) {
                        canvas = new Canvas(outputBitmap);
                    } else {
                        canvas.setBitmap(outputBitmap);
                    }
                    if (paint == null) {
                        paint = new Paint();
                        paint.setAntiAlias(true);
                        paint.setFilterBitmap(true);
                    }
                    // Clearing first means transparent source pixels do not blend over whatever a
                    // reused output bitmap held before.
                    canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    canvas.drawBitmap(dstBitmap, 0, 0, paint);
                    // Detaching the canvas keeps a caller-supplied Canvas from still pointing at
                    // the bitmap being returned.
                    canvas.setBitmap(null);
                    dstBitmap = outputBitmap;
                } else {
                    if (outputBitmap == null || (w != outputBitmap.getWidth() || h != outputBitmap.getHeight())) {
                        // With no output bitmap of the same size, a mutable ARGB_8888 copy of the
                        // source is returned instead.
                        dstBitmap = dstBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    } else {
                        if (canvas == null) {
                            canvas = new Canvas(outputBitmap);
                        } else {
                            canvas.setBitmap(outputBitmap);
                        }
                        if (paint == null) {
                            paint = new Paint();
                            paint.setAntiAlias(true);
                            paint.setFilterBitmap(true);
                        }
                        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                        canvas.drawBitmap(dstBitmap, 0, 0, paint);
                        canvas.setBitmap(null);
                        dstBitmap = outputBitmap;
                    }
                }
            }
        } else {
            // measureSize works on the rotated size, so with rotation 90 a 1920x1080 source is
            // measured as 1080x1920.
            AdjustImageResult result = measureSize(
                    srcWidth, srcHeight, srcRotation, dstMaxWidth, dstMaxHeight, lockScale);
            height = result.height;
            width = result.width;
            //noinspection SuspiciousNameCombination
            float sx = result.scaleX;
            float sy = result.scaleY;
            // Trimming happens after scaling and the scale is left as it was. A 405-wide result
            // becomes 404, so one drawn column falls outside the bitmap.
            if (mustEven) {
                if ((height % 2) != 0) {
                    --height;
                }
                if ((width % 2) != 0) {
                    --width;
                }
            }

            if (paint == null) {
                paint = new Paint();
                paint.setAntiAlias(true);
                paint.setFilterBitmap(true);
            }

            // A mismatched reusable bitmap is dropped rather than resized, and a new one of the
            // measured size is created below.
            if (outputBitmap != null && (outputBitmap.getWidth() != width || outputBitmap.getHeight() != height)) {
                outputBitmap = null;
            }
            if (outputBitmap == null) {
                outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }

            if (canvas == null) {
                canvas = new Canvas(outputBitmap);
            } else {
                canvas.setBitmap(outputBitmap);
            }
            if (imageMatrix == null) {
                imageMatrix = new Matrix();
            } else {
                imageMatrix.reset();
            }

            // Rotation turns about the origin, so each right angle is followed by a shift that
            // moves the image back into the positive quadrant. At 90 the point (x, y) maps to (-y,
            // x), which fills x from -srcHeight to 0, hence the srcHeight shift. At 180 the shift
            // is both sides, and at 270 it is srcWidth downward. Other angles get no shift.
            // Mirroring and the final postScale act on the rotated frame.
            imageMatrix.postRotate(srcRotation);
            if (srcRotation == 90) {
                imageMatrix.postTranslate(srcHeight, 0);
            } else if (srcRotation == 180) {
                imageMatrix.postTranslate(srcWidth, srcHeight);
            } else if (srcRotation == 270) {
                imageMatrix.postTranslate(0, srcWidth);
            }
            // Negating x flips the image into negative coordinates, so it is shifted back by the
            // rotated width: srcWidth when the rotation is a multiple of 180, otherwise srcHeight.
            if (mirrorX) {
                imageMatrix.postScale(-1, 1);
                if (srcRotation % 180 == 0) {
                    imageMatrix.postTranslate(srcWidth, 0);
                } else {
                    imageMatrix.postTranslate(srcHeight, 0);
                }
            }
            if (mirrorY) {
                imageMatrix.postScale(1, -1);
                if (srcRotation % 180 == 0) {
                    imageMatrix.postTranslate(0, srcHeight);
                } else {
                    imageMatrix.postTranslate(0, srcWidth);
                }
            }

            //noinspection SuspiciousNameCombination
            imageMatrix.postScale(sx, sy);

            // The whole output is cleared because a reused bitmap may still hold an earlier frame,
            // and the drawn image may not cover it fully after rounding.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            canvas.drawBitmap(srcBitmap, imageMatrix, paint);
            canvas.setBitmap(null);
            dstBitmap = outputBitmap;
        }

        return dstBitmap;
    }

    /**
     * Carries measureSize's answer: the output size after rotation and fitting, and the per-axis
     * scale applied to the rotated source.
     */
    public static class AdjustImageResult {
        int width;
        int height;
        float scaleX;
        float scaleY;
    }

    /**
     * Only the first delivered frame is saved, as a JPEG at quality 80. The flag is a one-element
     * array because the anonymous callback can only capture effectively final locals. Errors and
     * completion are ignored, so if no frame arrives no file is written and nothing reports it.
     */
    public static void createThumbnail(String videoPath, final String thumbPath, final int dstWidth, final int dstHeight) {
        final boolean[] thumbnailSaved = new boolean[]{false};
        FrameExtractor extractor = new FrameExtractor(videoPath);
        extractor.setCallback(new FrameExtractor.OnFrameExtractingCallback() {
            @Override
            public void onFrameExtracting(long index, Bitmap bitmap, long sampleTimeUS, long sampleDuration, int rotation, long durationUS) {
                if (!thumbnailSaved[0]) {
                    // adjust image orientation
                    Bitmap rotBitmap = MediaUtils.adjustImage(bitmap, rotation, dstWidth, dstHeight);
                    MediaUtils.saveBitmap(rotBitmap, thumbPath, Bitmap.CompressFormat.JPEG, 80);
                    thumbnailSaved[0] = true;
                }
            }

            @Override
            public void onFrameExtractingError(Exception e) {
            }

            @Override
            public void onFrameExtractingCompleted() {
            }
        });
        extractor.extract(-1.0d, 0.01d);
    }

    /**
     * Within one pixel of the target in both directions, the bitmap is drawn unscaled at the
     * origin. Otherwise it is fitted inside, keeping its aspect, and centred. For a 100x50 bitmap
     * in 200x200, sx=2 and sy=4, so offset=(200-2*50)/2=50 and the rect is (0,50,200,150).
     * dstRectF is scratch space that gets overwritten, and the bars are left undrawn.
     */
    public static void drawBitmapCenter(Canvas canvas, Paint paint, Bitmap bitmap, int dstWidth, int dstHeight, RectF dstRectF) {
        int bWidth = bitmap.getWidth();
        int bHeight = bitmap.getHeight();
        if (Math.abs(bWidth - dstWidth) <= 1 && Math.abs(bHeight - dstHeight) <= 1) {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        } else {
            float sx = ((float) dstWidth) / bWidth;
            float sy = ((float) dstHeight) / bHeight;
            if (sx > sy) {
                float offset = (dstWidth - sy * bWidth) / 2;
                dstRectF.set(offset, 0, dstWidth - offset, dstHeight);
            } else {
                float offset = (dstHeight - sx * bHeight) / 2;
                dstRectF.set(0, offset, dstWidth, dstHeight - offset);
            }
            canvas.drawBitmap(bitmap, null, dstRectF, paint);
        }
    }

    public static AdjustImageResult measureSize(int srcWidth, int srcHeight, int srcRotation, int dstMaxWidth, int dstMaxHeight) {
        return measureSize(srcWidth, srcHeight, srcRotation, dstMaxWidth, dstMaxHeight, true);
    }

    /**
     * With lockScale, the smaller ratio wins so the result fits inside both bounds; without it,
     * the larger wins and one side may exceed its bound. Example: 1920x1080 at rotation 90 becomes
     * 1080x1920. With bounds of 720x720, sx=0.667 and sy=0.375, so lockScale yields width
     * (int)(1080*0.375)=405 and height 720, with both scales 0.375.
     */
    public static AdjustImageResult measureSize(int srcWidth, int srcHeight, int srcRotation, int dstMaxWidth,
                                                int dstMaxHeight, boolean lockScale) {
        AdjustImageResult result = new AdjustImageResult();
        if (srcRotation % 180 != 0) {
            int _srcWidth = srcWidth;
            srcWidth = srcHeight;
            //noinspection SuspiciousNameCombination
            srcHeight = _srcWidth;
        }

        float sx = 1f;
        float sy = 1f;
        int width = srcWidth;
        int height = srcHeight;
        // Images already inside two positive bounds keep scale 1 and are never enlarged. When
        // neither bound is positive, as with both set to -1, the rotated source size is returned
        // unchanged.
        if (width > dstMaxWidth || height > dstMaxHeight) {
            if (dstMaxWidth > 0 && dstMaxHeight > 0) {
                sx = ((float) dstMaxWidth) / srcWidth;
                //noinspection SuspiciousNameCombination
                sy = ((float) dstMaxHeight) / srcHeight;
                if ((sx < sy && lockScale) || (sx >= sy && !lockScale)) {
                    width = dstMaxWidth;
                    height = (int) (srcHeight * sx);
                    sy = sx;
                } else {
                    width = (int) (srcWidth * sy);
                    height = dstMaxHeight;
                    sx = sy;
                }
            } else {
                // With one positive bound, the other dimension is derived by integer division.
                // Because a -1 bound always counts as exceeded, the image is scaled to the
                // positive bound whether that shrinks or enlarges it.
                if (dstMaxWidth > 0) {
                    width = dstMaxWidth;
                    height = srcHeight * width / srcWidth;
                    //noinspection SuspiciousNameCombination
                    sx = ((float) dstMaxWidth) / srcWidth;
                    sy = sx;
                } else if (dstMaxHeight > 0) {
                    height = dstMaxHeight;
                    width = srcWidth * height / srcHeight;
                    //noinspection SuspiciousNameCombination
                    sx = ((float) dstMaxHeight) / srcHeight;
                    sy = sx;
                }
            }
        }

        result.height = height;
        result.width = width;
        result.scaleX = sx;
        result.scaleY = sy;

        return result;
    }

    /**
     * Every failure is silent. If the file cannot be opened, nothing is written. An exception
     * during compression is swallowed. The stream is closed in all cases once it was opened.
     */
    public static void saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) {
        FileOutputStream out;
        try {
            out = new FileOutputStream(path);
        } catch (FileNotFoundException e) {
            return;
        }
        try {
            bitmap.compress(format, quality, out);
        } catch (Throwable e) {
            // compression failures are ignored
        } finally {
            try {
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Deprecated
    public static void splitVideo(String inPath, String outPath, double startTime, double duration, int maxSize) {
        splitVideo(inPath, outPath, startTime, duration, maxSize, false, null);
    }

    /**
     * Each frame is fitted inside a maxSize square with even sides and encoded into outPath plus
     * ".tmp.mp4". Any failure is thrown as a RuntimeException only after extraction ends. The
     * progress callback, when given, receives fractions from the frame callback.
     */
    @Deprecated
    public static void splitVideo(String inPath, String outPath, double startTime, double duration, final int maxSize, final boolean sliceOnly, final MediaApi.SplitProgressCallback progressCallback) {
        final String tempPath = outPath + ".tmp.mp4";
        final Paint paint = new Paint();
        final SplitContext context = new SplitContext();
        FrameExtractor extractor = new FrameExtractor(inPath);
        extractor.setCallback(new FrameExtractor.OnFrameExtractingCallback() {
            @Override
            public void onFrameExtracting(long index, Bitmap bitmap, long sampleTimeUS, long sampleDuration, int rotation, long durationUS) {
                // Once an error is recorded, later frames are skipped entirely, including progress
                // reports.
                if (context.extractError == null) {
                    if (progressCallback != null) {
                        // Reports in steps of about 1% and once at the end. Unless sliceOnly, the
                        // value is scaled by 0.95, so 5 s of 10 s reports 0.475.
                        double pro = sampleTimeUS / (double) durationUS;
                        if (pro > 0.99999 || pro - context.lastProgress > 0.01) {
                            context.lastProgress = pro;
                            progressCallback.onSplit(sliceOnly ? pro : pro * 0.95);
                        }
                    }
                    try {
                        // adjust image orientation
                        Bitmap rotBitmap = MediaUtils.adjustImage(bitmap, rotation, maxSize, maxSize, true);
                        // The encoder is created lazily from the first adjusted frame, so its size
                        // is fixed by that frame. Later frames are drawn at the origin of a canvas
                        // of that size.
                        if (context.encoder == null) {
                            int width = rotBitmap.getWidth();
                            int height = rotBitmap.getHeight();
                            if (context.supportFastMode()) {
                                context.encoder = new SurfaceFrameSink(tempPath, width, height, width * height * 4, 12);
                            } else {
                                context.encoder = new BitmapFrameSink(tempPath, width, height, 0, 30);
                            }
                        }

                        Canvas canvas = context.encoder.lockCanvas();
                        canvas.drawBitmap(rotBitmap, 0, 0, paint);
                        context.encoder.unlockCanvas(canvas);

                        // The frame is written with its sample time, and its sample duration is
                        // narrowed to int.
                        context.encoder.writeFrame(sampleTimeUS, (int) sampleDuration);

                    } catch (Exception e) {
                        context.extractError = e;
                    }
                }
            }

            @Override
            public void onFrameExtractingError(Exception e) {
                // The encoder is released but kept in the context, so splitVideo sees both a
                // non-null encoder and this error and throws it wrapped.
                if (context.encoder != null) context.encoder.release();
                context.extractError = e;
            }

            @Override
            public void onFrameExtractingCompleted() {
                // Finishing and releasing happen only if at least one frame created an encoder.
                if (context.encoder == null) return;
                context.encoder.finish();
                context.encoder.release();
            }
        });
        extractor.extract(startTime, duration);

        // The missing-encoder check runs first, so an error raised before any frame is encoded
        // surfaces as "No frame be extracted." rather than as the original exception.
        if (context.encoder == null) {
            throw new RuntimeException("No frame be extracted.");
        } else if (context.extractError != null) {
            throw new RuntimeException(context.extractError);
        }

        MediaApi mediaApi = new MediaApi();
        MediaInfo info = mediaApi.getMediaInfo(inPath);
        // Without audio or with sliceOnly, the temporary file simply becomes outPath. Otherwise
        // mergeVideoEx writes outPath from the temporary file and inPath, and any negative result
        // is thrown with its code.
        if (sliceOnly || !info.hasAudio()) {
            if (!new File(tempPath).renameTo(new File(outPath))) {
                throw new RuntimeException("splitVideo renameTo error");
            }
        } else {
            //do the merging
            int err = mediaApi.mergeVideoEx(tempPath, inPath, outPath, 0, startTime);
            if (err < 0) {
                throw new RuntimeException("mergeVideoEx error " + err);
            }
        }
    }

    /**
     * State shared between the extractor callbacks and splitVideo: the encoder created on the
     * first frame, the recorded error, and the last reported progress used for the 1% step check.
     */
    static class SplitContext {
        FrameSink encoder;
        Exception extractError;
        double lastProgress = 0;

        private SplitContext() {
        }

        boolean supportFastMode() {
            // Fast mode, which encodes through SurfaceFrameSink, needs API level 18 or higher and
            // a release string not containing "4.4.2"; otherwise BitmapFrameSink is used.
            return Build.VERSION.SDK_INT >= 18 && !Build.VERSION.RELEASE.contains("4.4.2");
        }
    }
}
