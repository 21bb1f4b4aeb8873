package com.brilano.video.medialib;

/**
 * 视频降帧类
 */

public class MediaDecelerator {

    static {
        System.loadLibrary("zenffmpeg");
        System.loadLibrary("mediaapi");
    }

    /**
     * 视频降帧
     * @param file 源文件路径
     * @param destFile 降帧之后文件路径
     * @param times  降帧倍数
     * @param keepScreen 保持图片质量
     */
    public int decelerate(String file, String destFile, int times, boolean keepScreen) {
        // keepScreen true maps to quality 0, and false maps to 1.
        return decelerate(file, destFile, times, keepScreen ? 0 : 1);
    }

    private native int decelerate(String from, String to, int times, int quality);

}
