package com.evrirex.parentsmeeting.modules.livevideo.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.JsonReader;

import com.airbnb.lottie.AssertUtil;
import com.airbnb.lottie.LottieAnimationView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * assets 里的一个 lottie 动画：json 文件和它的图片目录。
 * 列为目标文件（targetFileNames / setTargetFileFilter）的图片由子类在 fetchTargetBitMap 里运行时生成，
 * 其余图片直接从图片目录读出。
 */
public class LottieEffectInfo {

    protected String imageDir;
    protected String jsonFilePath;
    protected final Set<String> targetFileFilter = new HashSet<>();

    public LottieEffectInfo(String imageDir, String jsonFilePath, String... targetFileNames) {
        this.imageDir = imageDir;
        this.jsonFilePath = jsonFilePath;
        if (targetFileNames != null) {
            targetFileFilter.addAll(Arrays.asList(targetFileNames));
        }
    }

    public void setTargetFileFilter(String[] targetFileNames) {
        targetFileFilter.clear();
        if (targetFileNames != null) {
            targetFileFilter.addAll(Arrays.asList(targetFileNames));
        }
    }

    /** 读出动画 json，读取失败时返回 null。 */
    public String getJsonStrFromAssets(Context context) {
        try (InputStream in = context.getAssets().open(jsonFilePath)) {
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
        }
    }

    /** 动画 json 的读取器，文件打不开时返回 null。 */
    public JsonReader getJsonReader(Context context) {
        try {
            return new JsonReader(new InputStreamReader(context.getAssets().open(jsonFilePath), StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * lottie 取图：目标文件交给 fetchTargetBitMap 生成，其它从图片目录读。
     */
    public Bitmap fetchBitmapFromAssets(LottieAnimationView lottieAnimationView, String fileName, String bitmapId,
                                        int width, int height, Context context) {
        if (targetFileFilter.contains(fileName)) {
            return fetchTargetBitMap(lottieAnimationView, fileName, bitmapId, width, height);
        }
        return getBitMapFromAssets(fileName, context);
    }

    /**
     * 生成目标文件的图片；子类按文件名绘制，这里读出原图。
     */
    public Bitmap fetchTargetBitMap(LottieAnimationView lottieAnimationView, String fileName, String bitmapId,
                                    int width, int height) {
        return getBitMapFromAssets(fileName, lottieAnimationView.getContext());
    }

    public String getImgDir() {
        return imageDir;
    }

    /** 从图片目录解码一张图片（下载的动画目录优先，其次 assets），不存在时返回 null。 */
    public Bitmap getBitMap(String fileName) {
        try (InputStream in = AssertUtil.open(imageDir + "/" + fileName)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 从 assets 的图片目录解码一张图片，不存在时返回 null。 */
    public Bitmap getBitMapFromAssets(String fileName, Context context) {
        try (InputStream in = context.getAssets().open(imageDir + "/" + fileName)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 按比例缩放图片（宽高同一比例）。 */
    protected Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** 把图片居中裁成直径 2×radius 的圆形图片。 */
    protected Bitmap circleBitmap(Bitmap bitmap, int radius) {
        if (bitmap == null || radius <= 0) {
            return null;
        }
        int size = radius * 2;
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        float scale = Math.max((float) size / bitmap.getWidth(), (float) size / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((size - bitmap.getWidth() * scale) / 2f, (size - bitmap.getHeight() * scale) / 2f);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        new Canvas(output).drawCircle(radius, radius, radius, paint);
        return output;
    }
}
