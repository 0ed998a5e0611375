/*
 * Registers a saved image or video with the MediaStore so it appears in the device gallery, by
 * inserting one row built from the file's name, size, absolute path and timestamps. The video MIME
 * type is chosen from the path's ending, and an insert failure is caught and only printed.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;

import java.io.File;

public class OratorRefreshGalleryUtils {

    public static void insertIntoMediaStore(Context context, boolean isVideo, File saveFile, long captureTime) {
        ContentResolver contentResolver = context.getContentResolver();
        // A captureTime of 0 falls back to now; DATE_TAKEN is in milliseconds while DATE_MODIFIED
        // and DATE_ADDED are in seconds, hence the division by 1000.
        long dateTaken = captureTime == 0 ? System.currentTimeMillis() : captureTime;
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, saveFile.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, saveFile.getName());
        values.put(MediaStore.MediaColumns.DATE_TAKEN, dateTaken);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        if (!isVideo) {
            values.put(MediaStore.Images.Media.ORIENTATION, 0);
        }
        values.put(MediaStore.MediaColumns.DATA, saveFile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.SIZE, saveFile.length());
        values.put(MediaStore.MediaColumns.MIME_TYPE, isVideo ? getVideoMimeType(saveFile.getPath()) : "image/*");
        try {
            contentResolver.insert(isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String getVideoMimeType(String path) {

        String lowerPath = path.toLowerCase();
        // Matching is done on the lowercased ending without the dot, so CLIP.MOV gives
        // video/quicktime; any other ending falls back to video/mp4.
        if (lowerPath.endsWith("mp4") || lowerPath.endsWith("mpeg4")) {
            return "video/mp4";
        } else if (lowerPath.endsWith("mov")) {
            return "video/quicktime";
        }

        return "video/mp4";
    }
}
