package com.evrirex.lib.framework.utils.image;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照/选图结果的处理
 */
public class PhotoProcessKit {

    /**
     * 把 uri 指向的图片内容写到 destPath
     *
     * @return destPath
     */
    public static String getFilePathString(Context context, Uri uri, String destPath) throws IOException {
        if (uri == null || destPath == null) {
            throw new IOException("uri or destPath is null");
        }
        File dest = new File(destPath);
        if ("file".equals(uri.getScheme()) && dest.getAbsolutePath().equals(new File(uri.getPath()).getAbsolutePath())) {
            return destPath;
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
        return destPath;
    }
}
