/*
 * Checks color format codes against a fixed list and passes buffer data to a native routine that
 * writes into a Bitmap at that Bitmap's own size.
 */
package com.brilano.video.medialib;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class ColorConverterUtils
{
	public static final int OMX_QCOM_COLOR_FormatYUV420PackedSemiPlanar32m = 0x7FA30C04;

	// Color formats the native converter can handle
	public static final int[] supportColors = {
			19,
			21,
			27,
			2130706688,
			2141391872,
			OMX_QCOM_COLOR_FormatYUV420PackedSemiPlanar32m,
	};

	/**
	 * Linear scan of supportColors; any code not listed, including 0, yields false.
	 */
	public static boolean isSupported(int colorFormat) {
		boolean supported = false;
		for (int aColorFormat : supportColors) {
			if (colorFormat == aColorFormat) {
				supported = true;
				break;
			}
		}
		return supported;
	}

	public static int convert(ByteBuffer buffer, int offset, int length, int colorFormat, Bitmap bitmap) {
		// Width and height come from the bitmap itself, so a null bitmap throws here before native
		// code runs.
		return convert(buffer, offset, length, colorFormat, bitmap, bitmap.getWidth(), bitmap.getHeight());
	}

	private static native int convert(ByteBuffer buffer, int offset, int length, int colorFormat, Bitmap bitmap, int width, int height);

	static {
		// Runs at class load, so the native library is present before any convert call.
		System.loadLibrary("zenutils");
	}
}
