package com.evrirex.parentsmeeting.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * The shell's folders on the memory card, under "parentsmeeting" beside the error logs: recorded
 * voices, photos taken or picked for sending, the cache of chat images, images saved by the user,
 * downloaded datums and the update package. Each getter makes its folder and gives null when there
 * is no memory card (the callers then tell "存储卡不存在").
 */
public class FileManagementUtil {
    private static final String ROOT = "parentsmeeting";
    private static final String VOICE = "voice";
    private static final String IMAGE_DOWN = "image";
    private static final String IMAGE_CATCH = "imagecache";
    private static final String IMAGE_SAVE = "photo";
    private static final String DATUM = "datum";
    private static final String APP_UPDATE = "update";

    private static File getDir(String name) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), ROOT + File.separator + name);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    private static String getPathDir(String name) {
        File dir = getDir(name);
        return dir == null ? null : dir.getAbsolutePath();
    }

    public static File getDefaultVoiceSaveFile() {
        return getDir(VOICE);
    }

    public static String getDefaultVoiceSavePathDir() {
        return getPathDir(VOICE);
    }

    public static File getDefaultImageDownFile() {
        return getDir(IMAGE_DOWN);
    }

    public static File getDefaultImageCatchFile() {
        return getDir(IMAGE_CATCH);
    }

    public static String getDefaultImageCatchPathDir() {
        return getPathDir(IMAGE_CATCH);
    }

    public static File getDefaultImageSaveFile() {
        return getDir(IMAGE_SAVE);
    }

    public static String getDatumSavePathDir() {
        return getPathDir(DATUM);
    }

    public static String getAppUpdateDownloadPathDir() {
        return getPathDir(APP_UPDATE);
    }

    /**
     * The file path of a picked picture: a file uri's own path, or the media store's file column of
     * a content uri; null when it has none.
     */
    public static String getPathFromUrl(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }
}
