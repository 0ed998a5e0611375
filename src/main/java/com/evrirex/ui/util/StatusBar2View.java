/*
 * A FrameLayout that always measures to the height returned by XesBarUtils.getStatusBarHeight,
 * whatever height its parent or layout params request, so it can serve as a spacer the size of the
 * status bar.
 */
package com.evrirex.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evrirex.lib.frameutils.screen.XesBarUtils;

/**
 * 状态栏占位视图，高度固定为状态栏高度
 */

public class StatusBar2View extends FrameLayout {
    //默认状态栏高度
    private int barHeight=50;

    public StatusBar2View(Context context) {
        super(context);
        initBarHeight(context);

    }

    public StatusBar2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBarHeight(context);

    }

    public StatusBar2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBarHeight(context);
    }

    /*
     * 初始化状态栏高度
     */
    private void initBarHeight(Context context){
        // Runs from every constructor, so the default of 50 is replaced before the first measure
        // pass.
        barHeight=   XesBarUtils.getStatusBarHeight(context);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is replaced with an EXACTLY spec of barHeight, while the width spec
        // passes through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY));
    }

}
