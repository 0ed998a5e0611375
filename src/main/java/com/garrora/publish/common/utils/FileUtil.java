package com.garrora.publish.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具（uri 路径、assets 拷贝）
 */
public class FileUtil {

    /**
     * uri 对应的文件路径：file 直接取路径，content 查 MediaStore 的 DATA 列，取不到返回 null
     */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 把 assets/assetDir/fileName 拷贝到 files/assetDir/fileName（已存在且大小相同则不拷贝），
     * 返回目标路径；失败返回空串
     */
    public static String compareAndCopyFile(Context context, String assetDir, String fileName) {
        String assetPath = assetDir + "/" + fileName;
        File dir = new File(context.getFilesDir(), assetDir);
        File dest = new File(dir, fileName);
        try {
            long assetLength;
            try (android.content.res.AssetFileDescriptor fd = context.getAssets().openFd(assetPath)) {
                assetLength = fd.getLength();
            } catch (IOException compressed) {
                assetLength = -1;
            }
            if (dest.exists() && assetLength >= 0 && dest.length() == assetLength) {
                return dest.getAbsolutePath();
            }
            if (!dir.exists() && !dir.mkdirs()) {
                return "";
            }
            try (InputStream in = context.getAssets().open(assetPath);
                 OutputStream out = new FileOutputStream(dest)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return dest.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
