package com.evrirex.lib.framework.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片文件的读取、类型判断与保存
 */
public class ImageUtils {

    /**
     * 按文件头判断图片类型：JPEG / PNG / GIF / BMP / WEBP，无法识别时为 null
     */
    public static String getImageType(String filePath) {
        if (filePath == null) {
            return null;
        }
        InputStream is = null;
        try {
            is = new FileInputStream(filePath);
            byte[] head = new byte[12];
            int read = is.read(head, 0, head.length);
            if (read < 4) {
                return null;
            }
            if ((head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xD8) {
                return "JPEG";
            }
            if ((head[0] & 0xFF) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
                return "PNG";
            }
            if (head[0] == 'G' && head[1] == 'I' && head[2] == 'F') {
                return "GIF";
            }
            if (head[0] == 'B' && head[1] == 'M') {
                return "BMP";
            }
            if (read >= 12 && head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F'
                    && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P') {
                return "WEBP";
            }
            return null;
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(is);
        }
    }

    /**
     * 读取图片文件，文件不存在或无法解码时为 null
     */
    public static Bitmap getBitmap(String filePath) {
        if (filePath == null || !new File(filePath).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(filePath);
    }

    /**
     * 按格式以最高质量保存到文件
     *
     * @return 是否保存成功
     */
    public static boolean save(Bitmap src, File file, Bitmap.CompressFormat format) {
        if (src == null || src.isRecycled() || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            boolean ok = src.compress(format, 100, os);
            os.flush();
            return ok;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(os);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
