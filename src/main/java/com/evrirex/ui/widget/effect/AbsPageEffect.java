package com.evrirex.ui.widget.effect;

import android.graphics.Canvas;

import com.evrirex.ui.widget.EasyPagerView;

/**
 * EasyPagerView 的翻页效果：在绘制时按滚动进度变换各页
 */
public abstract class AbsPageEffect {

    /**
     * 按 view 当前的滚动位置在 canvas 上画出各页
     */
    public abstract void drawWidthEffect(EasyPagerView view, Canvas canvas);
}
