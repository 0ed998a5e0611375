/*
 * Keeps a view's height equal to its measured width divided by an aspect ratio. It applies the
 * ratio at once and again after every global layout pass, through a listener that is never
 * removed.
 */
package com.evrirex.lib.framework.utils.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 按宽高比设置View高度
 */
public class ScaleViewUtil {
    
    /**
     * 根据视图的测量宽度和指定宽高比设置高度，并在每次布局时重新计算
     *
     * @param targetView 目标视图
     * @param aspect     宽高比，不大于0时不处理
     */
    public static void setViewApsectByWidth(final View targetView, final float aspect) {
        if (targetView == null) return;
        if (0 >= aspect) return;
        
        targetView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                
                setViewAspectByWidthReal(targetView, aspect);
                
            }
        });
        
        // The immediate call covers a view that is already measured, before the next layout pass
        // happens.
        setViewAspectByWidthReal(targetView, aspect);
    }
    
    
    // 按宽度和宽高比计算并设置高度
    private static void setViewAspectByWidthReal(View targetView, float aspect) {
        ViewGroup.LayoutParams MParams = targetView.getLayoutParams();
        int width = targetView.getMeasuredWidth();
        // WRAP_CONTENT and MATCH_PARENT are negative, so only a fixed positive height is ever
        // rescaled.
        int height = MParams.height;
        
        //宽度未测量或高度不是固定值时不处理
        if (width <= 0 || height <= 0) return;
        
        // For example, width 1080 and aspect 1.5 give height 720, with any fraction dropped.
        int nowHeight = (int) (width / aspect);
        // Setting params only when the height changes stops each layout from requesting another
        // one in an endless loop.
        if (nowHeight != height) {
            MParams.height = nowHeight;
            targetView.setLayoutParams(MParams);
        }
    }
}
