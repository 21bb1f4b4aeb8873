/*
 * Wraps a set of native media routines (transcoding, watermarking, thumbnails, frame extraction,
 * merging, splitting and probing) behind Java methods, and relays results from them to listener
 * objects held in fields. Most operations come in pairs: a public Java method that sets up state
 * or a listener, then a private or public native method that receives this instance. Public
 * methods such as transcodeSucess, saveFrameToPath, mergeSuccess, splitProgressCallback and
 * onMergeProgress are never called within this class; they only forward to whichever listener is
 * stored. Because thumbnail naming and all listeners live in instance fields, overlapping
 * operations on one instance share them.
 */
package com.brilano.video.medialib;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;

public class MediaApi {

    private static final String TAG = "MediaApi";

    /* 自适应策略 */
    public static final int MERGE_STRATEGY_ADJUST = 0;
    /* 音频循环播放 */
    public static final int MERGE_STRATEGY_AUDIO_CIRCULATION = 1;

    static {
        // Both libraries are loaded when the class is initialized, so they are in place before any
        // native method of this class can run.
        System.loadLibrary("zenffmpeg");
        System.loadLibrary("mediaapi");
    }

    /**
     * Receives outcome notifications for transcoding, thumbnails and merging; each report is
     * skipped when mCallback is null.
     */
    public interface MediaOperationCallback {
        /**
         * 转码成功
         */
        void transcodeSuccess();
        /**
         * 转码失败
         */
        void transcodeError();
        /**
         * 获取缩略图成功回调
         */
        void getVideoThumbSuccess(String thumbName);

        /**
         * 获取缩略图失败回调
         */
        void getVideoThumbError();

        /**
         * 拼接视频成功回调
         */
        void mergeSuccess();
        /**
         * 拼接视频失败回调
         */
        void mergeError();

        /**
         * 操作发生异常回调
         * @param exception
         */
        void crash(Exception exception);
    }

    public interface SplitProgressCallback {
        void onSplit(double time);
    }

    /**
     * Receives frames forwarded by the four-argument saveFrameToPath during extractVideoStep.
     */
    public interface ExtractFrameCallback {
        void onExtractedFrame(Bitmap frame, int index, int originWidth, int originHeight);
    }

    public interface OnFrameSavedListener {
        Bitmap onFrameSaved(String filePath, Bitmap maybeNullBitmap);
    }

    public interface ExtractFrameListener {
        void extractSuccess();
        void extractError();
    }

    /**
     * Fed only through onMergeProgress, which passes both values unchanged.
     */
    public interface MergeCallback {
        void onMergeProgress(double time, double totalTime);
    }

    /**
     * Directory for numbered thumbnail files, used only when mThumbName is empty; no method of
     * this class assigns it.
     */
    private String destDir;
    /**
     * Set by getVideoThumb and kept afterwards, so every later thumbnail save on this instance
     * writes to the same path until it is changed.
     */
    private String mThumbName;
    /**
     * Package-visible and optional; every use is null-checked, so an instance built with the
     * no-argument constructor reports nothing.
     */
    MediaOperationCallback mCallback;
    private ExtractFrameCallback extractFrameCallback;
    private OnFrameSavedListener onFrameSavedListener;
    private MergeCallback mergeCallback;
    private SplitProgressCallback splitProgressCallback;

    public MediaApi() {
    }

    public MediaApi(MediaOperationCallback callback) {
        this.mCallback = callback;
    }

    /**
     * 视频转码,转码成功或者失败由callback的回调函数决定
     * @param src 源文件路径
     * @param dst 转码后文件存放路径
     */
    public int transCodeFile(String src, String dst) {
        return transcode(this, src, dst);
    }

    /**
     * Only an exact 0 counts as success here, whereas transcodeWatermark treats any non-negative
     * result as success; a native result of 1 is false here but reported as success there.
     */
    public boolean transCodeWatermarkSync(String src, String watermark, String dst) {
        return processVideo(this, src, watermark, dst) == 0;
    }

    /**
     * Runs the same native call synchronously, then reports through mCallback: a negative result
     * maps to transcodeError and anything else to transcodeSuccess.
     */
    public void transcodeWatermark(String src, String watermark, String dst) {
        int result = processVideo(this, src, watermark, dst);
        if (result < 0) {
            Log.d(TAG, "transcode for wartermark error");
            if (mCallback != null) {
                mCallback.transcodeError();
            }
        } else {
            if (mCallback != null) {
                mCallback.transcodeSuccess();
            }
        }
    }

    public void transcodeSucess() {
        Log.d(TAG, "transcode video file success");
        if (mCallback != null) {
            mCallback.transcodeSuccess();
        }
    }

    public void splitProgressCallback(double time) {
        if (splitProgressCallback != null) {
            splitProgressCallback.onSplit(time);
        }
    }

    /**
     * Passes this instance to the native side, which receives the same object as the other native
     * operations.
     */
    public void terminationTranscode() {
        terminationTranscode(this);
    }
    /**
     * 获取缩略图,失败时通过callback回调
     */
    public void getVideoThumb(String fileName, String thumb) {
        // The name is stored before the native call so that saveFrameToPath can pick it up as the
        // output path; a negative result reports an error here, while success is only reported
        // from saveFrameToPath.
        this.mThumbName = thumb;
        if (getVideoThumb(this, fileName) < 0) {
            if (mCallback != null) {
                mCallback.getVideoThumbError();
            }
        }
    }
    public void saveFrameToPath(Bitmap bmp, int rotate){
        Log.d(TAG, "thumb rotate angle:" + rotate);
        // With an empty mThumbName and imageIndex at 3, the path becomes destDir + "/3.jpg" and
        // the counter moves to 4; a set mThumbName is used as is and leaves the counter alone.
        String outName = TextUtils.isEmpty(mThumbName) ? (destDir + "/" + imageIndex ++ + ".jpg") : mThumbName;
        // Whole turns are skipped: 0, 360 and 720 leave the bitmap untouched, while 90 or -90
        // (since -90 % 360 is -90) produce a rotated copy.
        if (rotate % 360 != 0) {
            bmp = createRotatedBitmap(bmp, rotate);
        }
        if (onFrameSavedListener != null) {
            // The listener may replace the bitmap, and whatever it returns is written. A null
            // return makes compress throw, which is reported through crash() instead of success.
            bmp = onFrameSavedListener.onFrameSaved(outName, bmp);
        }
        // Declared outside the try so the finally block can close it whether writing succeeded or
        // threw.
        BufferedOutputStream ostream = null;
        try {
            File file = new File(outName);
            file.createNewFile();
            ostream = new BufferedOutputStream(new FileOutputStream(file), 8 * 1024);
            // JPEG at quality 80 regardless of the chosen file extension.
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, ostream);
            ostream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            if (mCallback != null) {
                mCallback.crash(e);
            }
            // Returning here after crash() ensures a failed write never also reports
            // getVideoThumbSuccess; the finally block still closes the stream.
            return;
        } finally {
            closeSilently(ostream);
        }
        if (mCallback != null) {
            mCallback.getVideoThumbSuccess(outName);
        }
    }
    /**
     * 抽视频帧
     * @param fileName 文件路径
     * @param step 抽取帧的时间间隔
     */
    public void extractVideoStep(String fileName, double step, ExtractFrameCallback callback){
        this.extractFrameCallback = callback;
        extractVideoFrame(this, fileName, step);
    }

    /**
     * 回调方法
     * @param bitmap 缩略图的图片数据
     */
    public void saveFrameToPath(Bitmap bitmap, int index, int originWidth, int originHeight) {
        if (extractFrameCallback != null) {
            extractFrameCallback.onExtractedFrame(bitmap, index, originWidth, originHeight);
        }
    }

    /**
     * 视频拼接成功回调方法
     */
    public void mergeSuccess() {
        if (mCallback != null) {
            mCallback.mergeSuccess();
        }
    }

    /**
     * 视频拼接,如果拼接成功,MediaApi会通过回调方法返回拼接成功
     * @param firstFile 拼接在前的文件路径
     * @param secondFile 拼接在后的文件路径
     * @param dstFile 拼接后的文件存放路径
     */
    public void merge(String firstFile, String secondFile, String dstFile) {
        // Both inputs must exist before native code runs; a missing file reports mergeError
        // without calling mergeVideo.
        if (!new File(firstFile).exists() || !new File(secondFile).exists()) {
            if (mCallback != null) {
                mCallback.mergeError();
            }
            return;
        }
        // Only negative results are reported here; success is signalled separately through
        // mergeSuccess.
        int result = mergeVideo(this, firstFile, secondFile, dstFile);
        if (result < 0) {
            if (mCallback != null) {
                mCallback.mergeError();
            }
        }
    }

    /**
     * Unlike merge, this public overload goes to mergeVideoEx with the audio-circulation strategy
     * and a begin time of 0, and returns the native result without any callback.
     */
    public int mergeVideo(String first, String second, String dst) {
        return mergeVideoEx(first, second, dst, MERGE_STRATEGY_AUDIO_CIRCULATION, 0);
    }

    public int mergeVideoEx(String first, String second, String dst, int mergeStrategy) {
        return mergeVideoEx(first, second, dst, mergeStrategy, 0);
    }

    public native int mergeVideoEx(String first, String second, String dst, int mergeStrategy, double beginTime);

    public native int gifReEncode(String from, String dest);

    public native int fullFrameExtractor(String from, String dest);

    public void onMergeProgress(double time, double totalTime) {
        if (mergeCallback != null) {
            mergeCallback.onMergeProgress(time, totalTime);
        }
    }

    public void setMergeCallback(MergeCallback callback) {
        this.mergeCallback = callback;
    }

    public void setOnFrameSavedListener(OnFrameSavedListener onFrameSavedListener) {
        this.onFrameSavedListener = onFrameSavedListener;
    }

    public void setSplitProgressCallback(SplitProgressCallback callback) {
        this.splitProgressCallback = callback;
    }

    private native int transcode(MediaApi object, String src, String dst);

    private native int processVideo(MediaApi object, String src, String watermark, String dst);

    private native void terminationTranscode(MediaApi object);

    private native int getVideoThumb(MediaApi object, String fileName);

    private native int mergeVideo(MediaApi object, String firstFile, String secondFile, String dstFile);

    private native int extractVideoFrame(MediaApi object, String fileName, double step);

    private native int splitMedia(MediaApi object, String inFile, String outFile, double from, double end);


    public int splitVideo(String inFile, String outFile, double from, double end) {
        return this.splitMedia(this, inFile, outFile, from, end);
    }

    /**
     * Null is ignored and any Throwable from close is printed rather than rethrown, so a failing
     * close cannot mask the outcome of the surrounding operation.
     */
    public static void closeSilently(Closeable c) {
        if (c == null)
            return;
        try {
            c.close();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Rotates about the origin, and createBitmap sizes the result to the rotated bounds, so for 90
     * degrees a 640x480 source yields a 480x640 bitmap; filtering is enabled to smooth the
     * resampling.
     */
    protected Bitmap createRotatedBitmap(Bitmap sourceBitmap, int rotation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
    }

    public int toMP4(String from, String dest) {
        // Supplies -1 as the duration argument of the native overload.
        return toMP4(from, dest, -1);
    }

    public native int toMP4(String from, String dest, double duration);

    public native double getMediaDuration(String file);

    public native int openOutputVideo(String output);

    public native void writeFrame(byte[] buf, int len);

    public native void releaseRecorder();

    public native int videoAdjusting(String from, String dest, int type, int value);

    public native int videoSpeedy(String from, String dest, double rate);

    public native int videoSpliteEx(String from, String dest, double beginTime, double endTime, int reverse);

    private native int getMediaInfo(MediaInfo object, String file);

    private native int getAudioInfo(MediaInfo object, String file);

    public MediaInfo getMediaInfo(String file) {
        MediaInfo info = new MediaInfo();
        // The format is chosen only from the path suffix, matched case-sensitively, so "clip.MP4"
        // becomes NONE; the native call then fills the rest, and a negative result yields null
        // instead of a partly filled object.
        if (file.endsWith("mp4")) {
            info.setVideoFormat(MediaInfo.VideoFormat.MP4);
        } else if (file.endsWith("avi")) {
            info.setVideoFormat(MediaInfo.VideoFormat.AVI);
        }else if (file.endsWith("mkv")) {
            info.setVideoFormat(MediaInfo.VideoFormat.MKV);
        }else if (file.endsWith("flv")) {
            info.setVideoFormat(MediaInfo.VideoFormat.FLV);
        }else if (file.endsWith("3gp")) {
            info.setVideoFormat(MediaInfo.VideoFormat.THREEGP);
        } else
            info.setVideoFormat(MediaInfo.VideoFormat.NONE);
        return getMediaInfo(info, file) < 0 ? null : info;
    }

    public MediaInfo getAudioInfo(String file) {
        MediaInfo info = new MediaInfo();
        // No container format is set here, so videoFormat stays null unless the native call sets
        // it.
        return getAudioInfo(info, file) < 0 ? null : info;
    }

    /**
     * Per-instance counter for numbered thumbnail names; starts at 0 and grows by one for each
     * save that takes the numbered path.
     */
    private int imageIndex = 0;
}
