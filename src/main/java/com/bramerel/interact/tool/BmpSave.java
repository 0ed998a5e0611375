/*
 * Turns integer pixel matrices into ARGB_8888 Android bitmaps and writes a bitmap to disk as an
 * image file. pixels2Bitmap spreads each cell as a gray level into red, green and blue.
 * pixels2BitmapRGB instead uses each cell as a ready ARGB colour, flattened row by row through
 * MatrixArray.transferMatrixToArray. saveBmp encodes any bitmap and reports success as a boolean
 * instead of throwing.
 */
package com.bramerel.interact.tool;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class BmpSave {
	
	static final String TAG = "BmpSave";
	
	/**
	 * 把二值化后的像素二维数组转为Bitmap
	 * 
	 * @param pixels
	 * @return
	 */
	public static Bitmap pixels2Bitmap(int pixels[][]) {
		// 得到二值化后像素二维数组的高和宽
		if (pixels == null) {
			return null;
		}
		int w = pixels.length;
		int h = pixels[0].length;
		// The bitmap is as wide as the column count and as tall as the row count, so w here holds
		// rows and h holds columns.
		Bitmap bitmap = Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_8888);
		int[] array = new int[w * h];
		for (int i = 0; i < w; i++) { // 从左到右、从上到下
			for (int j = 0; j < h; j++) {
				// Each cell is copied into the red, green and blue bytes with opaque alpha, so 128
				// becomes 0xff808080; cells are expected in 0..255, since larger values spill into
				// the neighbouring channels.
				array[i * h + j] = pixels[i][j]<<16|pixels[i][j]<<8|pixels[i][j]|0xff000000;
			}
		}
		bitmap.setPixels(array, 0, h, 0, 0, h, w);
		return bitmap;
	}
	
	/**
	 * 把二值化后的像素二维数组转为Bitmap
	 * 
	 * @param pixels
	 * @return
	 */
	public static Bitmap pixels2BitmapRGB(int pixels[][]) {
		// 得到二值化后像素二维数组的高和宽
		if (pixels == null) {
			return null;
		}
		final int h = pixels.length;
		final int w = pixels[0].length;
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		// Cells go in unchanged as ARGB ints, so callers must pass full colour values rather than
		// gray levels.
		bitmap.setPixels(MatrixArray.transferMatrixToArray(pixels), 0, w, 0, 0, w, h);
		return bitmap;
	}

	/*
	 * saveBmp
	 * arg0:bitmap
	 * arg1:file path
	 * arg2:file name 
	 * */
	public static boolean saveBmp(Bitmap bitmap, String path, String filename) {

		boolean rect = false;

		try {
			File file = new File(path);
			if (!file.exists()) {
				// mkdir creates only the last directory level; a missing parent makes the
				// FileOutputStream below throw, which the catch turns into false.
				file.mkdir();
			}

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// The bytes are JPEG at quality 100, whatever extension the file name carries.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

			byte[] bitmapbyte = baos.toByteArray();
			if (bitmapbyte != null) {
				File myCaptureFile = new File(file, filename);
				if (myCaptureFile.exists())
					myCaptureFile.delete();
				OutputStream opt = new FileOutputStream(myCaptureFile);

				try {
					opt.write(bitmapbyte);
				} finally {
					opt.close();
				}

			}
			baos.close();
			// This line is reached only when every step above ran without an exception.
			rect = true;
		} catch (Exception e) {
			Log.i(TAG, "saveBmp error is " + e.toString());
			e.printStackTrace();
		}
		return rect;
	}

}
