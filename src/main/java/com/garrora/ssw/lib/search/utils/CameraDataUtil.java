/*
 * Resizes and rotates camera bitmaps and writes them as JPEG files into a cache directory.
 * saveBitmap first tries the directory from FileUtil.getAbleCacheDir and then the app's internal
 * cache directory, using saveExternalBitmap for both attempts. saveExternalBitmap returns null on
 * any failure, which lets the fallback run. A bitmap is recycled only when a new object replaces
 * it, or when the caller asks for it after a successful save.
 */
package com.garrora.ssw.lib.search.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.socks.library.KLog;
import com.garrora.tiku.utils.FileUtil;
import com.garrora.tiku.utils.PathUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class CameraDataUtil {
	/**
	 * 纯bitmap 图片的压缩
	 */
	public static Bitmap scaleBigBitmap(Bitmap bitmap, float width, float height) {
		// Fits the bitmap inside width by height with one factor, the smaller of the two ratios,
		// so the aspect ratio is kept; it can enlarge as well as shrink. Example: 2000x1000 into
		// 1080x1080 gives ratios 0.54 and 1.08, so the scale is 0.54 and the result is 1080x540.
		int bitmapHeight = bitmap.getHeight();

		int bitmapWidth = bitmap.getWidth();
		float scaleWidth = width / bitmapWidth;
		float scaleHeight = height / bitmapHeight;
		// 计算这次要放大的比例
		Matrix matrix = new Matrix();
		float scale = Math.min(scaleWidth, scaleHeight);
		// 执行这次放大缩小
		matrix.postScale(scale, scale);// 长和宽放大缩小的比例
		Bitmap resizeBmp = Bitmap
				.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
		// createBitmap can return the source itself when nothing changes, and recycling it then
		// would destroy the returned bitmap, hence the check.
		if (!bitmap.equals(resizeBmp)) {
			bitmap.recycle();
		}
		return resizeBmp;
	}

	public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
		if (bitmap == null) {
			return bitmap;
		}
		// Java's remainder keeps the sign, so 450 becomes 90 and -90 stays -90; any multiple of
		// 360 returns the input untouched.
		degrees %= 360;
		if (degrees == 0) {
			return bitmap;
		}
		final int width = bitmap.getWidth();
		final int height = bitmap.getHeight();
		Matrix mMatrix = new Matrix();
		mMatrix.setRotate(degrees);
		Bitmap mResultBit = Bitmap.createBitmap(bitmap, 0, 0,
				width, height, mMatrix, false);

		// Same guard as in scaleBigBitmap: a source handed back unchanged must not be recycled.
		if (mResultBit.equals(bitmap)) {
			return mResultBit;
		}
		if (!bitmap.isRecycled()) {
			bitmap.recycle();
		}

		return mResultBit;
	}


	/**
	 * 最终调用方法
	 * <p>
	 * 先存到外部可用的缓存目录，失败后再存到内部缓存目录
	 */
	public static File saveBitmap(Context context, Bitmap bmp,
	                              boolean isUploadImg, boolean openScale, int scale,
	                              boolean recycleBmp) {
		// A null result means the first attempt stopped before any recycling, so the bitmap is
		// still intact for the internal-cache retry.
		File file = saveExternalBitmap(true, context, bmp, isUploadImg, openScale, scale, recycleBmp);
		if (file != null) {
			return file;
		}

		//默认沙盒下存储，cacheDir为内部存储
		file = saveExternalBitmap(false, context, bmp, isUploadImg, openScale, scale, recycleBmp);
		return file;
	}

	/**
	 * @param needAbleCache 是否使用外部可用的缓存目录，否则使用内部缓存目录
	 * @param openScale     是否开启压缩
	 * @param scale         如果开启压缩图片，图片的压缩质量
	 * @return 保存的文件，失败时为null
	 */
	private static File saveExternalBitmap(boolean needAbleCache, Context context,
	                                       Bitmap bmp, boolean isUploadImg, boolean openScale,
	                                       int scale, boolean recycleBmp) {
		File extCacheDir = null;
		if (needAbleCache) {
			extCacheDir = FileUtil.getAbleCacheDir(context);
		} else {
			extCacheDir =  context.getCacheDir();
		}
		String f = PathUtil.getRandomFileName() + "_image.jpg";
		File file = new File(extCacheDir, f);
		BufferedOutputStream fos = null;
		try {
			fos = new BufferedOutputStream(
					new FileOutputStream(file));
			boolean compressResult;
			// With openScale set, the caller's scale is used as the JPEG quality (0 to 100);
			// otherwise quality 100 is used.
			if (openScale) {
				compressResult = bmp.compress(Bitmap.CompressFormat.JPEG,
						scale, fos);
			} else {
				compressResult = bmp.compress(Bitmap.CompressFormat.JPEG, 100,
						fos);
			}
			// isUploadImg is only logged here.
			KLog.i("TtSy", "compressResult:" + compressResult + " isJpg:" + isUploadImg);
			fos.flush();
			fos.close();
			// The stream is already flushed and closed at this point, so a failed encode returns
			// null with the bitmap not yet recycled.
			if (!compressResult) {
				return null;
			}
			if (recycleBmp) {//回收防止内存泄露
				if (!bmp.isRecycled()) {
					bmp.recycle();
				}
			}
		} catch (Exception e) {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception ignored) {
				}
			}
			// Logs which directory was tried together with the message; returning null lets
			// saveBitmap move on to the internal cache.
			PhotoLogUtil.INSTANCE.saveBitmapError(needAbleCache, e.getMessage());
			e.printStackTrace();
			return null;
		}

		return file;
	}
}
