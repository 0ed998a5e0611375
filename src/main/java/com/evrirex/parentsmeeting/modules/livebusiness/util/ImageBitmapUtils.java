/*
 * Decodes drawable resources or image files into bitmaps and sets them as a view's image or
 * background. The 4444 and 565 variants and readBitMap pick a 2-byte-per-pixel config and decode
 * through decodeRaw. The compress-zoom methods pass the decoded bitmap to XesImageUtils instead.
 * In the methods that catch OutOfMemoryError, the decode is abandoned after a GC request and the
 * view keeps what it had.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.evrirex.lib.frameutils.image.XesImageUtils;
import com.evrirex.lib.framework.utils.CloseUtils;

import java.io.InputStream;

public class ImageBitmapUtils {




	public static void setBackgroundByCompressZoom(Resources mResources , View view, int resId){
		Drawable databg = XesImageUtils.bitmap2Drawable(mResources,
				XesImageUtils.compressZoom(BitmapFactory.decodeResource(mResources, resId),0));
		view.setBackground(databg);
	}


	/**
	 * compressZoom runs twice on the same decoded bitmap, once for the background drawable and
	 * once for the foreground image.
	 */
	public static void setImageBitmapCompressZoom(Resources mResources , ImageView view, int resId){
		Bitmap bgBitmap = BitmapFactory.decodeResource(mResources, resId);
		Drawable databg = XesImageUtils.bitmap2Drawable(mResources, XesImageUtils.compressZoom(bgBitmap,0));
		view.setBackground(databg);
		view.setImageBitmap(XesImageUtils.compressZoom(bgBitmap,0));
	}



	public static void setImageBitmap4444(Resources mResources , ImageView view, int resId){
		Bitmap bitmap = null;
		try {

			BitmapFactory.Options opts = new BitmapFactory.Options();
			// ARGB_4444 stores 2 bytes per pixel instead of ARGB_8888's 4, so a 1000×1000 image
			// takes about 2 MB rather than 4 MB, at lower colour depth.
			opts.inPreferredConfig = Bitmap.Config.ARGB_4444;
			bitmap = decodeRaw(mResources, resId, opts);

		} catch (OutOfMemoryError e) {
			System.gc();
			System.runFinalization();
		}
		// Only a decoded bitmap that has not been recycled is applied.
		if (bitmap != null && !bitmap.isRecycled()) {
			view.setImageBitmap(bitmap);
		}
	}

	public static void setBackground4444(Resources mResources , View view, int resId){
		Bitmap bitmap = null;
		try {

			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inPreferredConfig = Bitmap.Config.ARGB_4444;
			bitmap = decodeRaw(mResources, resId, opts);

		} catch (OutOfMemoryError e) {
			System.gc();
			System.runFinalization();
		}
		if (bitmap != null && !bitmap.isRecycled()) {
			Drawable databg = XesImageUtils.bitmap2Drawable(mResources, bitmap);
			view.setBackground(databg);
		}
	}

	public static void setImageBitmap565(Resources mResources , ImageView view, int resId){
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// RGB_565 also uses 2 bytes per pixel but has no alpha channel, so transparent areas
			// lose their transparency.
			opts.inPreferredConfig = Bitmap.Config.RGB_565;
			bitmap = decodeRaw(mResources, resId, opts);

		} catch (OutOfMemoryError e) {
			System.gc();
			System.runFinalization();
		}
		if (bitmap != null && !bitmap.isRecycled()) {
			view.setImageBitmap(bitmap);
		}
	}

	public static void setBackground565(Resources mResources , View view, int resId){
		Bitmap bitmap = null;
		try {

			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inPreferredConfig = Bitmap.Config.RGB_565;
			bitmap = decodeRaw(mResources, resId, opts);

		} catch (OutOfMemoryError e) {
			System.gc();
			System.runFinalization();
		}
		if (bitmap != null && !bitmap.isRecycled()) {
			Drawable databg = XesImageUtils.bitmap2Drawable(mResources, bitmap);
			view.setBackground(databg);
		}
	}
	
	/**
	 * Decodes as RGB_565 with the purgeable and input-shareable flags set. It doesn't catch
	 * OutOfMemoryError itself; ShowResImage does that for its call.
	 */
	public static Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		return decodeRaw(context.getResources(), resId, opt);
	}

	/**
	 * Opens the resource as a raw stream and closes it in finally, whether decoding succeeds,
	 * returns null or throws.
	 */
	private static Bitmap decodeRaw(Resources res, int resId, BitmapFactory.Options opts) {
		InputStream is = res.openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is, null, opts);
		} finally {
			CloseUtils.closeIO(is);
		}
	}

	/**
	 * Instance method, unlike the others, that sets the RGB_565 decode as a background drawable.
	 */
	public void ShowResImage(Context context, View view, int Resid) {
			Bitmap bitmap = null;
			try {
				bitmap = readBitMap(context, Resid);
			} catch (OutOfMemoryError e) {
				System.gc();
				System.runFinalization();
			}
			if (bitmap != null && !bitmap.isRecycled()) {
				view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
			}
	}


	/**
	 * Returns null for a null or empty path; otherwise it wraps the decode result, which may
	 * itself be null if the file can't be decoded.
	 */
	public static Drawable getDrawableFromFile(Context context, String fileName) {
		if (!TextUtils.isEmpty(fileName)) {
			Bitmap tmp = BitmapFactory.decodeFile(fileName, getBitmapOption(1));
			return new BitmapDrawable(context.getResources(), tmp);
		}
		return null;
	}
	
    /**
     * Requests a GC before each decode. A sample size of 1 keeps full resolution, while 2 would
     * halve each side.
     */
    private static BitmapFactory.Options getBitmapOption(int inSampleSize){
    	System.gc();
    	BitmapFactory.Options options = new BitmapFactory.Options();
    	options.inPurgeable = true;
    	options.inSampleSize = inSampleSize;
    	return options;
    }
}
