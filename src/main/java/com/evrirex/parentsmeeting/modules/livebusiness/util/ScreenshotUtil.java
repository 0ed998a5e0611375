/*
 * Saves bitmaps as JPEG-compressed files under "parentsmeeting/save" in external storage and
 * returns the absolute path. Two variants first crop the image to its top-left region and scale it
 * to 320 pixels wide, keeping the aspect ratio.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.util;

import android.graphics.Bitmap;

import com.evrirex.lib.frameutils.image.XesImageUtils;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;

import java.io.File;

public class ScreenshotUtil {

    public static String saveBitmap(Bitmap newBmp) {
        File folder = new File(XesStorageUtils.getExternalStorageDirectory(), "parentsmeeting/save");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The name is made unique by millisecond timestamp; two saves in the same millisecond
        // would target the same file.
        File file = new File(folder, "player_" + System.currentTimeMillis() + ".png");
        XesImageUtils.save(newBmp, file, Bitmap.CompressFormat.JPEG);
        return file.getAbsolutePath();
    }

    public static String saveBitmapAndCut(Bitmap newBmp) {
        Bitmap bitmap = cutBitmap(newBmp);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = 320;
        // Keeps the aspect ratio with integer math: a 960x720 crop becomes 320 by 320*720/960 =
        // 240.
        int newHeight = 320*height/width;
        bitmap = cutBitmap(newBmp);
        bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        File folder = new File(XesStorageUtils.getExternalStorageDirectory(), "parentsmeeting/save");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, "player_" + System.currentTimeMillis() + ".png");
        XesImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG);
        return file.getAbsolutePath();
    }

    /**
     * 裁剪bitmap,除去右边黑边
     */
    private static Bitmap cutBitmap(Bitmap oldBitmap) {
        // Keeps the left 960/1280 = 75% of the width and the full height, e.g. 1280x720 becomes
        // 960x720.
        float width = 1280;
        float realWidth = 960;
        int oldWidth = oldBitmap.getWidth();
        int oldHeight = oldBitmap.getHeight();
        return Bitmap.createBitmap(oldBitmap, 0, 0, (int) (realWidth / width * oldWidth), oldHeight);
    }


    public static String saveQualityBitmapAndCut(Bitmap newBmp) {
        Bitmap bitmap = cutQualityBitmap(newBmp);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = 320;
        int newHeight = 320*height/width;
        bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        File folder = new File(XesStorageUtils.getExternalStorageDirectory(), "parentsmeeting/save");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, "player_" + System.currentTimeMillis() + ".png");
        XesImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG);
        return file.getAbsolutePath();
    }

    /**
     * Keeps the top-left 75% in both directions, since 960/1280 and 720/960 are both 0.75. For
     * example, 1280x960 becomes 960x720 and is then scaled to 320x240.
     */
    private static Bitmap cutQualityBitmap(Bitmap oldBitmap) {
        float width = 1280;
        float height = 960;
        float realWdith = 960;
        float realHeight = 720;
        int oldWidth = oldBitmap.getWidth();
        int oldHeight = oldBitmap.getHeight();
        int realNewWidth = (int) (realWdith/width*oldWidth);
        int realNewHeight =(int)(realHeight/height*oldHeight);
        return Bitmap.createBitmap(oldBitmap, 0, 0, realNewWidth, realNewHeight);
    }
}
