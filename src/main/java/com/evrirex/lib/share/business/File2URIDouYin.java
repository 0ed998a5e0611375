package com.evrirex.lib.share.business;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.net.URLConnection;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 抖音分享：把本地文件换成 app 的 FileProvider uri（authority 为包名 + ".fileprovider"），
 * 并按文件类型记下是图片还是视频。
 */
public class File2URIDouYin {

    /**
     * @param filePath 本地文件路径
     * @param isImage  写入该文件是否为图片（按扩展名判断，否则当作视频）
     * @return uri 文字；路径为空、文件不存在或不在 FileProvider 所开放的目录下时为 ""
     */
    public static String uriPath(String filePath, Context context, AtomicBoolean isImage) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return "";
        }
        String mimeType = URLConnection.guessContentTypeFromName(file.getName());
        isImage.set(mimeType != null && mimeType.startsWith("image/"));
        try {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            return uri.toString();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return "";
        }
    }
}
