package com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LottieEffectInfo;

import java.io.IOException;
import java.io.InputStream;

/**
 * The "right in a row" lottie animation: its target image (the number plate) is replaced by the
 * assets image named with setReplaceFileName, scaled to the size the animation asks for.
 */
public class ContiRightEffectInfo extends LottieEffectInfo {
    private String replaceFileName;

    public ContiRightEffectInfo(String imageDir, String jsonFilePath, String... targetFileNames) {
        super(imageDir, jsonFilePath, targetFileNames);
    }

    public void setReplaceFileName(String replaceFileName) {
        this.replaceFileName = replaceFileName;
    }

    @Override
    public Bitmap fetchTargetBitMap(LottieAnimationView lottieAnimationView, String fileName, String bitmapId,
                                    int width, int height) {
        Context context = lottieAnimationView.getContext();
        if (TextUtils.isEmpty(replaceFileName)) {
            return getBitMapFromAssets(fileName, context);
        }
        try (InputStream in = context.getAssets().open(replaceFileName)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null && width > 0 && height > 0
                    && (bitmap.getWidth() != width || bitmap.getHeight() != height)) {
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return getBitMapFromAssets(fileName, context);
        }
    }
}
