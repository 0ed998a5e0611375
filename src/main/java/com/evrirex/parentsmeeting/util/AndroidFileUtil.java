package com.evrirex.parentsmeeting.util;

import android.content.Intent;
import android.webkit.MimeTypeMap;

import com.evrirex.lib.frameutils.file.AndroidFileUtils;

import java.io.File;
import java.util.Locale;

/**
 * Intents that open a local file with the system app for its type (an apk with the installer).
 */
public class AndroidFileUtil {
    private static final String APK_MIME = "application/vnd.android.package-archive";

    public static Intent openFile(String filePath) {
        File file = new File(filePath);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.US) : "";
        String mime = "apk".equals(ext) ? APK_MIME : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(AndroidFileUtils.fromFile(file), mime == null ? "*/*" : mime);
        return intent;
    }
}
