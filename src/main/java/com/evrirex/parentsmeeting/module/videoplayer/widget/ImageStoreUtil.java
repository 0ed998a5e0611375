package com.evrirex.parentsmeeting.module.videoplayer.widget;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.OutputStream;

/**
 * Saves a picture into the phone's photo album.
 */
public class ImageStoreUtil {

    /**
     * Writes the bitmap as a JPEG named name into the album's Pictures folder. False when the
     * bitmap is missing or the album cannot take it.
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String name) {
        if (context == null || bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, "") != null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri uri = null;
        try {
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            OutputStream out = context.getContentResolver().openOutputStream(uri);
            if (out == null) {
                context.getContentResolver().delete(uri, null, null);
                return false;
            }
            try {
                boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                if (!written) {
                    context.getContentResolver().delete(uri, null, null);
                }
                return written;
            } finally {
                out.close();
            }
        } catch (Exception e) {
            if (uri != null) {
                context.getContentResolver().delete(uri, null, null);
            }
            return false;
        }
    }
}
