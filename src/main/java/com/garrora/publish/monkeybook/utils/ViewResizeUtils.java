/*
 * Positions overlay views over a region given as fractions of a fixed 16:9 (landscape) or 9:16
 * (portrait) content area, which is centred inside the root view. Both public methods parse the
 * four fraction strings, fit that content area to the root view's current size and map the
 * fractions to pixels. They then either size and move the target view through FrameLayout margins
 * or, for the microphone overlay, keep a fixed-size box and scale it. Nothing is applied when the
 * mapped width or height comes out at zero or less.
 */
package com.garrora.publish.monkeybook.utils;

import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;

import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ScreenUtil;

public class ViewResizeUtils {


    /**
     * x and y mark the centre of the region and w and h give its size; the tips view keeps its
     * fixed 275x80 dp layout and is stretched with setScaleX/setScaleY instead of being resized.
     */
    public static void initMicRegionView(View rootView, String x, String y, String w, String h,View micRegionView) {
        int micTipsWidth = ScreenUtil.dip2px(ContextManager.getApplication(), 275);
        int micTipsHeight = ScreenUtil.dip2px(ContextManager.getApplication(), 80);
        int gap = ScreenUtil.dip2px(ContextManager.getApplication(), 1);
        // Reads the measured size, so before layout both values are zero, the mapped size is zero
        // and the view is left unchanged.
        int rootViewWidth = rootView.getWidth();
        int rootViewHeight = rootView.getHeight();
        boolean isLand = rootView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(micTipsWidth, micTipsHeight);
        int left;
        int top;
        int micReginViewWidth;
        int micReginViewHeight;

        float originX = strToFloat(x);
        float originY = strToFloat(y);
        float originW = strToFloat(w);
        float originH = strToFloat(h);
        float basicAspectRartio = isLand ? 16f / 9f : 9f / 16f;
        // A root wider than the content ratio gets side bars, so the area takes the full height
        // and is centred horizontally; otherwise it takes the full width and is centred
        // vertically.
        if ((float) rootViewWidth / rootViewHeight > basicAspectRartio) {
            int basicW = (int) (rootViewHeight * basicAspectRartio);
            // Example, landscape root 2400x1080: 2400/1080 exceeds 16/9, basicW is 1920, each bar
            // is 240 px, and x = 0.5 gives left = 240 + 960 = 1200.
            left = (int) (((rootViewWidth - basicW) / 2f) + basicW * originX);
            top = (int) (rootViewHeight * originY);
            micReginViewWidth = (int) (basicW * originW);
            micReginViewHeight = (int) (rootViewHeight * originH);
        } else {
            // Example, portrait root 1080x2400: 0.45 is below 0.5625, basicH is 1920, each bar is
            // 240 px, and y = 0.5 gives top = 240 + 960 = 1200.
            int basicH = (int) (rootViewWidth / basicAspectRartio);
            left = (int) (rootViewWidth * originX);
            top = (int) (((rootViewHeight - basicH) / 2f) + basicH * originY);
            micReginViewWidth = (int) (rootViewWidth * originW);
            micReginViewHeight = (int) (basicH * originH);
        }

        float scale = 1f;
        if (micReginViewWidth > 0 && micReginViewHeight > 0) {

            // Both fractions at 1 or more mean the whole root: the box sits at the top-left and is
            // scaled to the root width, with one factor for both axes.
            if (originW >= 1.0f && originH >= 1.0f) {
                layoutParams.leftMargin = 0;
                layoutParams.topMargin = 0;
                scale = (rootViewWidth * 1f) / micTipsWidth;
                BookLogger.e("设置麦克风", "跟随父布局：width = " + layoutParams.width + ",height = " + layoutParams.height);

            } else {
                // Only portrait adds a few dp of padding: the box is 3 dp wider and shifted 2 dp
                // right and 2 dp up.
                int extraWidth = isLand ? 0 : gap * 3;
                int extraLeft = isLand ? 0 : gap * 2;
                int extraTop = isLand ? 0 : gap * 2;
                // One factor for both axes, taken from the width alone, so the box keeps its
                // 275:80 shape.
                scale = (micReginViewWidth + extraWidth) * 1f / micTipsWidth;
                // The margins centre the unscaled box on the region centre; scaling then happens
                // around the view's pivot, which Android places at the view centre by default, so
                // that centre stays put.
                layoutParams.leftMargin = left - micTipsWidth / 2 + extraLeft; //横屏无偏移
                layoutParams.topMargin = top - micTipsHeight / 2 - extraTop;
                BookLogger.e("设置麦克风", "width = " + layoutParams.width + ",height = " + layoutParams.height);
            }
            micRegionView.setLayoutParams(layoutParams);
            micRegionView.setScaleX(scale);
            micRegionView.setScaleY(scale);
        }

    }

    /**
     * Uses the same mapping as initMicRegionView, but resizes the view itself to the region;
     * returns true when the layout was applied and false when the mapped width or height is zero
     * or less.
     */
    public static boolean initRegionView(View rootView, String x, String y, String w, String h, View regionView) {
        int gap = ScreenUtil.dip2px(ContextManager.getApplication(), 1);
        int rootViewWidth = rootView.getWidth();
        int rootViewHeight = rootView.getHeight();
        boolean isLand = rootView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The 100x100 size is always overwritten before these params are applied.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(100, 100);
        int left;
        int top;
        int micReginViewWidth;
        int micReginViewHeight;

        float originX = strToFloat(x);
        float originY = strToFloat(y);
        float originW = strToFloat(w);
        float originH = strToFloat(h);
        float basicAspectRartio = isLand ? 16f / 9f : 9f / 16f;
        if ((float) rootViewWidth / rootViewHeight > basicAspectRartio) {
            int basicW = (int) (rootViewHeight * basicAspectRartio);
            left = (int) (((rootViewWidth - basicW) / 2f) + basicW * originX);
            top = (int) (rootViewHeight * originY);
            micReginViewWidth = (int) (basicW * originW);
            micReginViewHeight = (int) (rootViewHeight * originH);
        } else {
            int basicH = (int) (rootViewWidth / basicAspectRartio);
            left = (int) (rootViewWidth * originX);
            top = (int) (((rootViewHeight - basicH) / 2f) + basicH * originY);
            micReginViewWidth = (int) (rootViewWidth * originW);
            micReginViewHeight = (int) (basicH * originH);
        }
        // Half the region size, used to turn the centre point into the top-left margin.
        int lf = (int) (micReginViewWidth / 2f);
        int tp = (int) (micReginViewHeight / 2f);

        boolean result;
        if (micReginViewWidth > 0 && micReginViewHeight > 0) {
            if (originW >= 1.0f && originH >= 1.0f) {
                layoutParams.leftMargin = 0;
                layoutParams.topMargin = 0;
                layoutParams.width = rootViewWidth;
                layoutParams.height = rootViewHeight;
                BookLogger.e("设置区域view", "跟随父布局：width = " + layoutParams.width + ",height = " + layoutParams.height);

            } else {
                // Portrait grows the box by 3 dp each way and shifts it 2 dp right and 2 dp up;
                // landscape adds nothing.
                int extraLeft = isLand ? 0 : gap * 2;
                int extraTop = isLand ? 0 : gap * 2;
                int extraWidth = isLand ? 0 : gap * 3;
                int extraHeight = isLand ? 0 : gap * 3;
                layoutParams.leftMargin = left - lf + extraLeft;
                layoutParams.topMargin = top - tp - extraTop;
                layoutParams.width = micReginViewWidth + extraWidth;
                layoutParams.height = micReginViewHeight + extraHeight;
                BookLogger.e("设置区域view", "width = " + layoutParams.width + ",height = " + layoutParams.height);
            }

            regionView.setLayoutParams(layoutParams);
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Any parse failure, including a null or non-numeric string, yields 0, and a zero w or h makes
     * both methods skip the layout.
     */
    private static float strToFloat(String value) {
        float tempValue;
        try {
            tempValue = Float.parseFloat(value);
        } catch (Exception e) {
            e.printStackTrace();
            tempValue = 0f;
        }
        return tempValue;
    }
}
