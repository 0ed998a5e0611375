/*
 * Rescales an Android Bitmap to a requested size using a scaling Matrix and Bitmap.createBitmap
 * with filtering on. Each method turns the target size into a scale factor and builds a new bitmap
 * from the whole source. Any exception raised on the way is logged and reported as a null result.
 */
package com.zenveza.jar.tools;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

/**
 * 缩放图片
 */
public class Zoom {
	final static String TAG = "Zoom";

	/**
	 * Width and height are scaled independently, so the aspect ratio can change; 800×600 to
	 * 400×300 gives factors of 2 and 2, hence postScale(0.5, 0.5).
	 */
	public static Bitmap zoomBmp(Bitmap srcBmp, int newW, int newH) {
		Bitmap destBmp;
		try {
			if (null == srcBmp) {
				Log.i(TAG, "srcBmp is null.");
				return null;
			}
			int width = srcBmp.getWidth();
			int height = srcBmp.getHeight();
			float scaleWidth = (float) width / newW;
			float scaleHeight = (float) height / newH;
			Matrix matrix = new Matrix();
			matrix.postScale(1 / scaleWidth, 1 / scaleHeight);
			// 创建缩放后的图片
			destBmp = Bitmap.createBitmap(srcBmp, 0, 0, srcBmp.getWidth(),
					srcBmp.getHeight(), matrix, true);
			int w = destBmp.getHeight(), h = destBmp.getWidth();
			int[] pix = new int[w * h];
			destBmp.getPixels(pix, 0, h, 0, 0, h, w);// 读取图片像素值
		} catch (Exception e) {
			Log.i(TAG, "zoomBmp exception is "+e.toString());
			return null;
		}
		return destBmp;
	}
	/**
	 * 高度压缩到某个值,宽同比缩放
	 */
	public static Bitmap zoomBmp(Bitmap srcBmp, int newH) {
		Bitmap destBmp;
		try {
			if (null == srcBmp) {
				Log.i(TAG, "srcBmp is null.");
				return null;
			}
			srcBmp.getWidth();
			int height = srcBmp.getHeight();
			// Uniform factor of newH / height: height 1000 with newH 250 scales both sides by
			// 0.25.
			float scale = (float) height / newH;
			Matrix matrix = new Matrix();
			scale = 1/scale;
			matrix.postScale(scale, scale);
			// 创建缩放后的图片
			destBmp = Bitmap.createBitmap(srcBmp, 0, 0, srcBmp.getWidth(),
					srcBmp.getHeight(), matrix, true);
			int w = destBmp.getHeight(), h = destBmp.getWidth();
			int[] pix = new int[w * h];
			destBmp.getPixels(pix, 0, h, 0, 0, h, w);// 读取图片像素值
		} catch (Exception e) {
			Log.i(TAG, "zoomBmp exception is "+e.toString());
			return null;
		}
		return destBmp;
	}
	/**
	 * 宽度压缩到某个值，高同比缩放
	 */
	public static Bitmap zoomBmp2(Bitmap srcBmp, int newW) {
		Bitmap destBmp;
		try {
			if (null == srcBmp) {
				Log.i(TAG, "srcBmp is null.");
				return null;
			}
			int width = srcBmp.getWidth();
			srcBmp.getHeight();
			// Uniform factor of newW / width, so the width reaches newW and the height follows in
			// proportion.
			float scale = (float) width / newW;
			Matrix matrix = new Matrix();
			scale = 1/scale;
			matrix.postScale(scale, scale);
			// 创建缩放后的图片
			destBmp = Bitmap.createBitmap(srcBmp, 0, 0, srcBmp.getWidth(),
					srcBmp.getHeight(), matrix, true);
			int w = destBmp.getHeight(), h = destBmp.getWidth();
			int[] pix = new int[w * h];
			destBmp.getPixels(pix, 0, h, 0, 0, h, w);// 读取图片像素值
		} catch (Exception e) {
			Log.i(TAG, "zoomBmp2 exception is "+e.toString());
			return null;
		}
		return destBmp;
	}
	public static Bitmap zoomBmp2(Bitmap srcBmp, int newW, int newH) {
		Bitmap destBmp;
		try {
			// There is no null check here; a null srcBmp throws inside the try and comes back as
			// null.
			int width = srcBmp.getWidth();
			int height = srcBmp.getHeight();
			float scaleWidth = (float) width / newW;
			float scaleHeight = (float) height / newH;
			// The larger ratio fits the whole image inside newW × newH. For example, 800×600 into
			// 400×400 gives ratios 2 and 1.5, so the scale is 0.5 and the result is 400×300.
			float scale = Math.max(scaleWidth, scaleHeight);
			scale = 1/scale;
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			// 创建缩放后的图片
			destBmp = Bitmap.createBitmap(srcBmp, 0, 0, srcBmp.getWidth(),
					srcBmp.getHeight(), matrix, true);
			int w = destBmp.getHeight(), h = destBmp.getWidth();
			int[] pix = new int[w * h];
			destBmp.getPixels(pix, 0, h, 0, 0, h, w);// 读取图片像素值
		} catch (Exception e) {
			Log.i(TAG, "zoomBmp2 exception is "+e.toString());
			return null;
		}
		return destBmp;
	}

}
