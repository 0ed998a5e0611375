package com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer.utils;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 按 uri 打开图片流：file:// 直接读文件，content:// 等交给 ContentResolver。调用方负责关闭流。
 */
public class LoadResourceFromUri {

    public static InputStream loadResourceFromUri(Uri uri, ContentResolver contentResolver) throws IOException {
        if (uri == null) {
            throw new FileNotFoundException("uri is null");
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            String path = uri.getPath();
            if (path == null) {
                throw new FileNotFoundException(uri.toString());
            }
            return new FileInputStream(new File(path));
        }
        InputStream inputStream = contentResolver.openInputStream(uri);
        if (inputStream == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return inputStream;
    }
}
