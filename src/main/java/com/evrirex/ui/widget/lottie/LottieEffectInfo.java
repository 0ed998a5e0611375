package com.evrirex.ui.widget.lottie;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 存储卡上的一个 lottie 动画：动画 json 文件和它引用的图片目录
 */
public class LottieEffectInfo {

    private final String imageDir;
    private final String jsonFilePath;

    /**
     * @param imageDir     图片目录
     * @param jsonFilePath 动画 json 文件路径
     */
    public LottieEffectInfo(String imageDir, String jsonFilePath) {
        this.imageDir = imageDir;
        this.jsonFilePath = jsonFilePath;
    }

    /**
     * 读出动画 json，读取失败时返回 null
     */
    public String getJsonStr() {
        InputStream in = null;
        try {
            in = new FileInputStream(jsonFilePath);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 从图片目录解码动画引用的图片，文件不存在时返回 null
     */
    public Bitmap getBitMapFromSdcard(String fileName) {
        File file = new File(imageDir, fileName);
        if (!file.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }
}
