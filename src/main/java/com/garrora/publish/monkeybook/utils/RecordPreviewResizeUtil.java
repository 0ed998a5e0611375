/*
 * Places a region view inside a preview from fractional position and size strings, treating the
 * video as the largest 16:9 frame centered in the parent. The computed pixel rectangle stays in
 * public static fields. toRect() reads those fields back and reset() clears them, so the last
 * call's result is shared by all callers.
 */
package com.garrora.publish.monkeybook.utils;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.garrora.publish.framework.logger.BookLogger;

public class RecordPreviewResizeUtil {
    public static int widthInt = 0;
    public static int heightInt = 0;
    public static int xInt = 0;
    public static int yInt = 0;

    public static void reset() {
        widthInt = 0;
        heightInt = 0;
        xInt = 0;
        yInt = 0;
    }

    public static Rect toRect() {
        // Returns null after reset(), or when the last computed region had no area or a negative
        // origin.
        if (widthInt > 0 && heightInt > 0 && xInt >= 0 && yInt >= 0) {
            return new Rect(xInt, yInt, xInt + widthInt, yInt + heightInt);
        } else {
            return null;
        }
    }

    public static boolean initRegionView(View parentView, String x, String y, String width, String height, View
            regionView) {
        boolean result = false;

        int parentWithPx = parentView.getWidth();
        int parentHeightPx = parentView.getHeight();
        FrameLayout.LayoutParams cannvsVideoPlayerLayoutParams = new FrameLayout.LayoutParams(100, 100);

        // Each value is a fraction of the 16:9 frame; x and y give the region's center, with y
        // measured up from the bottom edge.
        Double xD = strToDouble(x);
        Double yD = strToDouble(y);
        Double widthD = strToDouble(width);
        Double heightD = strToDouble(height);
        //预览宽高比
        float previewWidthHeightRatio = (float) parentWithPx / (float) parentHeightPx;
        // Example: a 2400x1080 parent gives ratio 2.22, so the frame is 1920 wide and starts 240
        // px in. With x 0.5, width 0.25, y 0.5 and height 0.5, this gives widthInt 480, xInt 960,
        // heightInt 540 and yInt 270.
        if (previewWidthHeightRatio > (1920f / 1080f)) {
            //预览宽高比大于16:9, 以高度为基准计算宽高
            int cameraVideoWidthAdjustScreanRatio = (int) ((double) parentHeightPx * (1920f / 1080f));
            widthInt = (int) (cameraVideoWidthAdjustScreanRatio * widthD);
            heightInt = (int) (parentHeightPx * heightD);
            // 预览区域左边 + xD * 区域view宽 - 区域view宽的一半
            xInt = (int) (xD * cameraVideoWidthAdjustScreanRatio + (parentWithPx - cameraVideoWidthAdjustScreanRatio) / 2.0 - widthInt / 2);
            yInt = (int) (parentHeightPx * (1 - yD) - heightInt / 2);
        } else {
            //预览宽高比等于16:9或小于16:9, 以宽度为基准计算宽高
            int cameraVideoHeightAdjustScreanRatio = (int) ((double) parentWithPx / (1920f / 1080f));
            widthInt = (int) (parentWithPx * widthD);
            heightInt = (int) (cameraVideoHeightAdjustScreanRatio * heightD);
            xInt = (int) (parentWithPx * xD - widthInt / 2);
            // 预览区域上边 + yD * 区域view高 - 区域view高的一半
            yInt = (int) ((1 - yD) * cameraVideoHeightAdjustScreanRatio + (parentHeightPx - cameraVideoHeightAdjustScreanRatio) / 2.0 - heightInt / 2);
        }
        //判断是跟随父布局还是自动增高
        if (widthInt > 0 && heightInt > 0) {
            // Fractions of 1 or more drop the offsets and pin the view to the top-left corner with
            // the computed size.
            if (widthD >= 1 && heightD >= 1) {
                cannvsVideoPlayerLayoutParams.leftMargin = 0;
                cannvsVideoPlayerLayoutParams.topMargin = 0;
                cannvsVideoPlayerLayoutParams.width = widthInt;
                cannvsVideoPlayerLayoutParams.height = heightInt;

                //区域view跟随父布局
                BookLogger.e("设置区域view", "跟随父布局：width = " + cannvsVideoPlayerLayoutParams.width + ",height = " +
                        cannvsVideoPlayerLayoutParams.height);
            } else {
                //区域view自适应缩放
                cannvsVideoPlayerLayoutParams.leftMargin = xInt;
                cannvsVideoPlayerLayoutParams.topMargin = yInt;
                cannvsVideoPlayerLayoutParams.width = widthInt;
                cannvsVideoPlayerLayoutParams.height = heightInt;

                BookLogger.e("设置区域view", "width = " + cannvsVideoPlayerLayoutParams.width + ",height = " +
                        cannvsVideoPlayerLayoutParams.height);
            }
            regionView.setLayoutParams(cannvsVideoPlayerLayoutParams);
            result = true;
        }
        return result;
    }

    private static Double strToDouble(String str) {
        double temp = 0;
        try {
            // Unparsable or null input becomes 0, and a 0 width or height makes initRegionView
            // return false.
            temp = Double.parseDouble(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    public static void initMicRegionView(View videoPreviewPlayer, String x, String y, String width, String height,
                                         View videoRegionView) {

    }
}
