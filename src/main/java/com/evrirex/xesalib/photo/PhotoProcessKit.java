/*
 * Loads images from external storage as bitmaps or JPEG bytes, at full size, downsampled toward a
 * target box, or center-cropped. The full-size and scaled paths read the EXIF rotation, turn the
 * bitmap upright with rotate, then pass it through correctImg. correctImg trims very tall or wide
 * images and enlarges a short side below 70 pixels. CUTIMG, SCALEIMG and ORIGINALIMG pick the path
 * in getBitmapFromSD, and the byte-array helpers wrap these with a quality-100 JPEG encode.
 */
package com.evrirex.xesalib.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class PhotoProcessKit {

	/** 图片处理类型：裁剪 */
	public static final int CUTIMG = 0;
	/** 图片处理类型：压缩 */
	public static final int SCALEIMG = 1;
	/** 图片处理类型：原始图片 */
	public static final int ORIGINALIMG = 2;

	/**
	 * 获取sd卡指定图片的Bitmap
	 * 
	 * @param imgFile
	 *            sd卡上的图片文件
	 * @param processType
	 *            图片处理类型
	 * @param width
	 *            宽
	 * @param height
	 *            高
	 * @param isExcatScale
	 *            是否必须按照width,height处理,默认按比例处理图片
	 * @return
	 */
	public static Bitmap getBitmapFromSD(File imgFile, int processType,
			int width, int height, boolean isExcatScale) {
		Bitmap bit = null;
		try {
			// Returns null when external storage is not mounted, before any file access.
			if (!isCanUseSD())
				return null;

			// Original size needs no target box. This exception is caught by the handler below, so
			// the caller sees null rather than the throw.
			if (processType != ORIGINALIMG && (width <= 0 || height <= 0))
				throw new IllegalArgumentException("缩放和裁剪图片的宽高设置不能小于0");

			if (!imgFile.exists())
				return null;

			// An unknown processType matches no branch and leaves the result null. CUTIMG crops
			// the rotated, corrected full-size image.
			if (ORIGINALIMG == processType)
				bit = originalImg(imgFile);
			else if (SCALEIMG == processType)
				bit = scaleImg(imgFile, width, height, isExcatScale);
			else if (CUTIMG == processType)
				bit = cutImg(originalImg(imgFile), width, height);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return bit;
	}

	/**
	 * 原始尺寸图片
	 * 
	 * @param imgFile
	 * @return
	 */
	private static Bitmap originalImg(File imgFile) {
		Bitmap resizeBmp = null;
		try {
			int degree = readPictureDegree(imgFile.getAbsolutePath());
			// 不进行压缩
			resizeBmp = BitmapFactory.decodeFile(imgFile.getPath());
			// 旋转图片
			resizeBmp = rotate(resizeBmp, degree);
			// 针对原始图片 过大的情况
			resizeBmp = correctImg(resizeBmp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resizeBmp;
	}

	/**
	 * 压缩图片
	 * 
	 * @param imgFile
	 * @param width
	 * @param height
	 * @return
	 */
	public static Bitmap scaleImg(File imgFile, int width, int height,
			boolean isExcatScale) {

		int degree = readPictureDegree(imgFile.getAbsolutePath());

		BitmapFactory.Options newOpts = new BitmapFactory.Options();

		newOpts.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(imgFile.getPath(), newOpts);

		int w = newOpts.outWidth;

		int h = newOpts.outHeight;

		int hh = width;

		int ww = height;

		// 缩放比

		double scale = 0;

		// Example: a 4000x3000 file with width 800 and height 600 takes the w > h branch, giving
		// scale 5.0, ww 600 and inSampleSize 6. A 500-wide file is under 800, so hh and ww take
		// the file's own size and scale stays 0, giving inSampleSize 1.
		if (w < hh || h < ww) {
			// 图像的大小小于要求的大小，则不缩放

			hh = w;

			ww = h;

		} else if (w > h) {
			scale = (double) w / hh;
			ww = (int) (h / scale);
		} else {
			scale = (double) h / ww;
			hh = (int) (w / scale);
		}

		// Truncating the scale and adding one keeps the sample size at least 1.
		newOpts.inSampleSize = (int) scale + 1;

		newOpts.outHeight = ww;

		newOpts.outWidth = hh;

		newOpts.inJustDecodeBounds = false;

		newOpts.inDither = true;

		Bitmap resizeBmp = BitmapFactory.decodeFile(imgFile.getPath(), newOpts);

		// With exact scaling the decoded bitmap is stretched to hh by ww, so a 666x500 decode
		// becomes 800x600 and the aspect ratio may change.
		if (isExcatScale) {

			Matrix matrix = new Matrix();
			float oldHeight = resizeBmp.getHeight();
			float oldWidth = resizeBmp.getWidth();
			float scaleWidth = hh / oldWidth;
			float scaleHeight = ww / oldHeight;

			matrix.postScale(scaleWidth, scaleHeight);
			resizeBmp = Bitmap.createBitmap(resizeBmp, 0, 0, (int) oldWidth,
					(int) oldHeight, matrix, true);

		}

		// 旋转图片
		resizeBmp = rotate(resizeBmp, degree);
		// 针对压缩图片 过大的情况
		resizeBmp = correctImg(resizeBmp);
		return resizeBmp;
	}

	public static byte[] getBitmapByteArrayZoomImgFromSD(File file, float zoom) {
		byte[] bytes = null;
		if (!isCanUseSD() || !file.exists())
			return bytes;
		// Decodes at full size and goes through correctImg inside zoomImg, but not through the
		// EXIF rotation step.
		Bitmap bit = BitmapFactory.decodeFile(file.getPath());
		if (bit != null) {
			bit = zoomImg(bit, zoom);
			if (bit != null)
				bytes = bitmap2Bytes(bit);
		}
		return bytes;
	}

	/**
	 * ** 缩放图片
	 */
	public static Bitmap zoomImg(Bitmap src, float zoom) {
		if (src == null) {
			return null;
		}
		// The zoom applies after correctImg, so a factor of 0.5 on a 200x50 image scales the
		// corrected 126x70 result to 63x35.
		src = correctImg(src);
		Matrix matrix = new Matrix();
		matrix.postScale(zoom, zoom);
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(),
				src.getHeight(), matrix, true);
	}

	/**
	 * 裁剪图片
	 * 
	 * @param bitmap
	 *            原图
	 * @param outWidth
	 *            输出宽度
	 * @param outHeight
	 *            输出高度
	 * @return 裁剪后的图像
	 */
	public static Bitmap cutImg(Bitmap bitmap, int outWidth, int outHeight) {
		if (bitmap == null) {
			return null;
		}
		if (outWidth <= 0 || outHeight <= 0)
			throw new IllegalArgumentException("裁剪图片的宽高设置不能小于0");

		int inWidth = bitmap.getWidth();
		int inHeight = bitmap.getHeight();
		if (inWidth <= 0 || inHeight <= 0)
			return null;

		int wr = 0;
		int hr = 0;

		// Centers the crop and keeps any side shorter than requested whole, e.g. a 1000x600 bitmap
		// cut to 800x800 starts at x 100, y 0 and is 800x600.
		if (inWidth > outWidth) {
			wr = (inWidth - outWidth) / 2;
		} else {
			outWidth = inWidth;
		}
		if (inHeight > outHeight) {
			hr = (inHeight - outHeight) / 2;
		} else {
			outHeight = inHeight;
		}

		return Bitmap.createBitmap(bitmap, wr, hr, outWidth, outHeight);
	}

	/**
	 * Bitmap转换成byte[]
	 * 
	 * @param bm
	 * @return
	 */
	public static byte[] bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// JPEG at quality 100; transparency is not kept in this format.
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		return baos.toByteArray();
	}

	/**
	 * Bitmap转成Drawable
	 * 
	 * @param bitmap
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static Drawable bitmapToDrawable(Bitmap bitmap) {

		BitmapDrawable mBitmapDrawable = null;
		if (bitmap == null) {
			return null;
		}
		try {
			mBitmapDrawable = new BitmapDrawable(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mBitmapDrawable;
	}

	/**
	 * 从类资源中加载图片
	 * 
	 * @param src
	 *            图片地址
	 * @param imgClass
	 * @return null表示加载资源失败
	 */
	public static Bitmap getBitmapFormSrc(String src, Class<?> imgClass) {
		Bitmap bit = null;
		InputStream in = null;
		try {
			in = imgClass.getResourceAsStream(src);
			bit = BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bit;
	}

	public static byte[] getBitmapByteArrayFromSD(File imgFile, int processType,
			int width, int height, boolean isExcatScale) {
		Bitmap bit = getBitmapFromSD(imgFile, processType, width, height,
				isExcatScale);
		return bit != null ? bitmap2Bytes(bit) : null;
	}

	/*********************** private method *********************/
	/**
	 * 读取图片属性：旋转的角度
	 * 
	 * @param path
	 *            图片绝对路径
	 * @return degree旋转的角度
	 */
	private static int readPictureDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Only the three pure rotation tags map to an angle. Normal, mirrored or transposed
			// orientations and unreadable files give 0.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 旋转图片
	 * 
	 * @param b
	 *            原图
	 * @param degrees
	 *            旋转角度
	 * @return 旋转后的图片
	 */
	private static Bitmap rotate(Bitmap b, int degrees) {
		if (degrees != 0 && b != null) {
			Matrix m = new Matrix();
			// Rotates about the center with filtering. For 90 or 270 degrees, createBitmap sizes
			// the result to the rotated bounds, swapping width and height.
			m.setRotate(degrees, (float) b.getWidth() / 2,
					(float) b.getHeight() / 2);
			try {
				Bitmap b2 = Bitmap.createBitmap(b, 0, 0, b.getWidth(),
						b.getHeight(), m, true);
				// The source is recycled only when a new bitmap was made, so callers must not
				// reuse the bitmap they passed in. On OutOfMemoryError the unrotated original is
				// returned.
				if (b != b2) {
					b.recycle();
					b = b2;
				}
			} catch (OutOfMemoryError ex) {
				// 内存不足时返回原图
			}
		}
		return b;
	}

	/**
	 * 针对旋转后的图片尺寸不正常，进行裁剪
	 * 
	 * @param bitmap
	 * @return
	 */
	private static Bitmap correctImg(Bitmap bitmap) {
		// 切割过高或过宽的图片
		// 当图片 高/宽不小于2的时候，裁剪高为宽的 1.8倍
		// 当图片 宽/高不小于2的时候，裁剪宽为高的 1.8倍
		// 当 图片宽或者高 小 70，缩放到 70
		if (bitmap.getHeight() / bitmap.getWidth() >= 2) {
			// The ratios use integer division, so 300x700 (700/300 = 2) is cut to 300x540 starting
			// at y 80, while 300x590 is left alone.
			bitmap = cutImg(bitmap, bitmap.getWidth(),
					(int) (bitmap.getWidth() * 1.8));
		} else if (bitmap.getWidth() / bitmap.getHeight() >= 2) {
			bitmap = cutImg(bitmap, (int) (bitmap.getHeight() * 1.8),
					bitmap.getHeight());
		}
		// A wide image shorter than 70 pixels is enlarged to height 70, keeping its ratio: 200x50
		// is first cut to 90x50 above, then scaled to 126x70.
		if (bitmap.getWidth() > bitmap.getHeight() && bitmap.getHeight() < 70) {
			bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 70
					/ bitmap.getHeight(), 70, true);
		}

		// Tall images narrower than 70 pixels are widened to 70 by the same rule.
		if (bitmap.getHeight() > bitmap.getWidth() && bitmap.getWidth() < 70) {
			bitmap = Bitmap.createScaledBitmap(bitmap,
					70,
					bitmap.getHeight() * 70 / bitmap.getWidth(),
					true);
		}
		return bitmap;
	}

	/**
	 * 判断是否存在sd卡
	 * 
	 * @return
	 */
	private static boolean isCanUseSD() {
		boolean canUse = false;
		try {
			// Storage counts as usable only in the mounted read-write state, so read-only media
			// gives false.
			canUse = Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return canUse;
	}

}
