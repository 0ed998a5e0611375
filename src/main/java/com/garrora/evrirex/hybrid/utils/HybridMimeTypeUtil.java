/*
 * Maps a bare file extension such as "js" to a MIME type, checking a fixed list first and
 * otherwise asking Android's MimeTypeMap.
 */
package com.garrora.evrirex.hybrid.utils;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

public class HybridMimeTypeUtil {

    public static String getMimeType(String extension) {
        // Null or empty input returns null.
        if (TextUtils.isEmpty(extension)) {
            return null;
        }

        // Matching is exact and case-sensitive, so "JS" or ".js" skip this list and go to
        // MimeTypeMap.
        if (extension.equals("js")) {
            return "application/x-javascript";
        }

        if (extension.equals("woff")) {
            return "application/font-woff";
        }

        if (extension.equals("woff2")) {
            return "application/font-woff2";
        }

        if (extension.equals("ttf")) {
            return "application/x-font-ttf";
        }

        if (extension.equals("eot")) {
            return "application/vnd.ms-fontobject";
        }

        if (extension.equals("svg")) {
            return "image/svg+xml";
        }

        if (extension.equals("css")) {
            return "text/css";
        }

        if (extension.equals("png")) {
            return "image/png";
        }

        if (extension.equals("json")) {
            return "application/json";
        }

        if (extension.equals("otf")) {
            return "font/otf";
        }

        if (extension.equals("jpg")) {
            return "image/jpeg";
        }
        // 3D模型文件
        if (extension.equals("glb")) {
            // glb and atlas files are served as generic binary data.
            return "application/octet-stream";
        }
        if (extension.equals("atlas")) {
            return "application/octet-stream";
        }
        // May return null when MimeTypeMap knows no type for the extension.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
