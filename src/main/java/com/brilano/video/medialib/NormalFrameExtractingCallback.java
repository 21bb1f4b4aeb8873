/*
 * Handles frames from MediaApi extraction: each frame is rotated by its angle and scaled onto a
 * white background, then saved as index.jpeg in dir at JPEG quality 80. The constructor takes
 * maxHeight before maxWidth, but both are passed on to createRotateBitmap in width, height order.
 */
package com.brilano.video.medialib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class NormalFrameExtractingCallback implements MediaApi.ExtractFrameCallback
{
	private File dir;
	private Paint paint;
	private int maxHeight;
	private int maxWidth;
	
	public NormalFrameExtractingCallback(File dir, int maxHeight, int maxWidth)
	{
		super();
		
		this.paint = new Paint();
		
		this.dir = dir;
		this.maxHeight = maxHeight;
		this.maxWidth = maxWidth;
	}
	
	/**
	 * Unlike measureSize, two positive targets stretch the image to exactly that size without
	 * keeping its aspect. One positive target derives the other by integer division, and none
	 * keeps the rotated source size. Example: 1280x720 at angle 90 with target 0x360 becomes width
	 * 720 and height 1280, so dstWidth = 720*360/1280 = 202 and scale 0.28125.
	 */
	public static Bitmap createRotateBitmap(Bitmap bitmap, int angle, int dstWidth, int dstHeight, Paint paint)
	{
		final int srcWidth = bitmap.getWidth();
		final int srcHeight = bitmap.getHeight();
		int width = srcWidth;
		int height = srcHeight;
		if (angle % 180 != 0)
		{
			width = srcHeight;
			height = bitmap.getWidth();
		}
		float sx = 1f;
		float sy = 1f;
		if (dstWidth > 0 && dstHeight > 0)
		{
			sx = ((float) dstWidth) / width;
			sy = ((float) dstHeight) / height;

		}
		else
		{
			if (dstWidth > 0)
			{
				dstHeight = height * dstWidth / width;
				sx = ((float) dstWidth) / width;
				sy = sx;
			}
			else if (dstHeight > 0)
			{
				dstWidth = width * dstHeight / height;
				sx = ((float) dstHeight) / height;
				sy = sx;
			}
			else
			{
				dstWidth = width;
				dstHeight = height;
			}
		}

		Bitmap outputBitmap = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(outputBitmap);

		// The white fill shows wherever the drawn image leaves gaps, such as a rounding shortfall
		// or a rotation that is not a right angle.
		canvas.drawARGB(255, 255, 255, 255);

		Matrix imageMatrix = new Matrix();

		// Uses the same rotate-then-shift scheme as adjustImage: the rotation turns about the
		// origin and each right angle is shifted back into view before scaling.
		imageMatrix.postRotate(angle);
		
		if (angle == 90)
		{
			imageMatrix.postTranslate(srcHeight, 0);
		}
		else if (angle == 180)
		{
			imageMatrix.postTranslate(srcWidth, srcHeight);
		}
		else if (angle == 270)
		{
			imageMatrix.postTranslate(0, srcWidth);
		}

		imageMatrix.postScale(sx, sy);

		canvas.drawBitmap(bitmap, imageMatrix, paint);
		
		return outputBitmap;
	}
	
	/**
	 * Creates dir when needed and overwrites any existing index.jpeg through a 10 KB buffer.
	 * Errors are printed, and the stream is closed either way.
	 */
	private void save(Bitmap bitmap, int index, int timestamp)
	{
		BufferedOutputStream stream = null;

		try
		{
			this.dir.mkdirs();
			stream = new BufferedOutputStream(new FileOutputStream(new File(dir, index + ".jpeg")), 10240);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
			stream.flush();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			MediaApi.closeSilently(stream);
		}
	}

	@Override
	public void onExtractedFrame(Bitmap bitmap, int index, int duration, int angle)
	{
		Log.i("NormalFrameExtractingCb", "onExtractedFrame " + index + " " + duration + " " + angle);
		// The rotated copy replaces the parameter before saving, so the file holds the scaled,
		// upright image.
		bitmap = createRotateBitmap(bitmap, angle, this.maxWidth, this.maxHeight, this.paint);
		this.save(bitmap, index, duration);
	}
}
