package com.evrirex.lib.frameutils.file;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.evrirex.lib.frameutils.FrameUtilsContext;

import java.io.File;
import java.util.Locale;

/**
 * 用系统应用打开文件。文件地址经应用的 FileProvider（authority 为包名加 ".fileprovider"）给出。
 */
public class AndroidFileUtils {
    private static final String APK_MIME = "application/vnd.android.package-archive";

    public static Uri fromFile(String filePath) {
        return fromFile(new File(filePath));
    }

    public static Uri fromFile(File file) {
        Context context = FrameUtilsContext.getContext();
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    public static Intent getApkFileIntent(String filePath) {
        return getApkFileIntent(new File(filePath));
    }

    /**
     * 安装 apk 的 Intent
     */
    public static Intent getApkFileIntent(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(fromFile(file), APK_MIME);
        return intent;
    }

    public static boolean openFile(Context context, String filePath) {
        return filePath != null && openFile(context, new File(filePath));
    }

    /**
     * 按扩展名选应用打开文件；文件不存在或没有能打开它的应用时返回 false
     */
    public static boolean openFile(Context context, File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.US) : "";
        String mime = "apk".equals(ext) ? APK_MIME : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(fromFile(file), mime == null ? "*/*" : mime);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
