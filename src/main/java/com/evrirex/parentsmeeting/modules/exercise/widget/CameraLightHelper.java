package com.evrirex.parentsmeeting.modules.exercise.widget;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * 判断预览画面是否够亮：在 16x16 的网格上取点，HSV 明度不低于 0.45 的点过半即为亮
 */
public class CameraLightHelper {

    private static final int MAX_STEP = 16;
    private static final float THRESHOLD = .45f;

    public boolean isBrightness(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int stepx = width / MAX_STEP;
        int stepy = height / MAX_STEP;
        float[] hsv = new float[3];
        int bright = 0, total = MAX_STEP * MAX_STEP;
        for (int i = 0; i < MAX_STEP; i++) {
            for (int j = 0; j < MAX_STEP; j++) {
                Color.colorToHSV(bitmap.getPixel(stepx / 2 + i * stepx, stepy / 2 + j * stepy), hsv);
                if (hsv[2] >= THRESHOLD) {
                    bright++;
                }
            }
        }
        return bright / (float) total >= .5f;
    }
}
