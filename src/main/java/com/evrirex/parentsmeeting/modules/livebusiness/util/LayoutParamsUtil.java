/*
 * Sets view sizes and margins through layout params. setViewFullScreen sizes a view to a 16:9 box
 * that covers the whole screen. The margin helpers cast the current params to RelativeLayout or
 * FrameLayout params, so the view's params must be of that type.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.evrirex.lib.frameutils.screen.XesScreenUtils;

public class LayoutParamsUtil {


    public static void setViewLayoutParams(View view, ViewGroup.LayoutParams params) {
        view.setLayoutParams(params);
    }

    public static void setViewFullScreen(View view) {
        float screenWidth = XesScreenUtils.getScreenWidth();
        float screenHeight = XesScreenUtils.getScreenHeight();
        float density = XesScreenUtils.getScreenDensity();

        // These values only fix the 1280:720 ratio; density cancels out in the division apart from
        // integer truncation.
        int vHeight = (int) (1280 * density);
        int vWidth = (int) (720 * density);
        float p = screenWidth / screenHeight;
        // On a wider screen the height grows to width × 9/16, e.g. 2400×1080 becomes 2400×1350 and
        // overflows vertically. On a narrower screen the width grows to height × 16/9, e.g.
        // 1024×768 becomes 1365×768. An exact 16:9 screen stays as it is.
        if (p > 16f / 9) {
            // 设备比正常的16:9要宽, 屏幕的宽度等于原视频宽度
            screenHeight = (int) (screenWidth * vWidth / vHeight);
        } else if (p < 16f / 9) {
            // 设备比正常的16:9要窄, 屏幕的高度等于原视频的高度
            screenWidth = (int) (screenHeight * vHeight / vWidth);
        }

        // The view must already have margin-capable layout params, or the cast throws.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The params are reassigned only when a size changes, which avoids a redundant layout
        // pass.
        if (layoutParams.width != screenWidth || layoutParams.height != screenHeight) {
            layoutParams.width = (int) screenWidth;
            layoutParams.height = (int) screenHeight;
            setViewLayoutParams(view, layoutParams);
        }
    }


    /**
     * 设置view的左右margin
     *
     * @param view
     * @param left
     * @param right
     */
    public static void setViewLeftRightMargin(View view, int left, int right) {
        // A null view is ignored; a non-null view must have RelativeLayout params, or the cast
        // throws.
        if (view == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = left;
        layoutParams.rightMargin = right;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 设置view的上下margin
     *
     * @param view
     * @param top
     * @param bottom
     */
    public static void setViewTopBottomMargin(View view, int top, int bottom) {
        if (view == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = top;
        layoutParams.bottomMargin = bottom;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 设置view的左右margin
     *
     * @param view
     * @param left
     * @param right
     */
    public static void setFrameViewLeftRightMargin(View view, int left, int right) {
        // Same as setViewLeftRightMargin, but the view's params must be FrameLayout.LayoutParams.
        if (view == null) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = left;
        layoutParams.rightMargin = right;
        view.setLayoutParams(layoutParams);
    }

}
