package com.evrirex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 按设计尺寸整体缩放子 View 的布局。与写作模块的 ZoomerLayout 是同一个控件，这里沿用它的实现
 */
public class ZoomerLayout extends com.evrirex.parentsmeeting.modules.iwriter.widget.ZoomerLayout {

    public ZoomerLayout(Context context) {
        super(context);
    }

    public ZoomerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
