package com.evrirex.parentsmeeting.modules.englishbook.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * 分类展开面板（ExpandIndicator）下面的半透明遮罩：盖住书单，点到它时收起面板
 * （点击由页面设置的 OnClickListener 处理），遮罩本身吃掉触摸，不透给下面的列表
 */
public class ShadowLayer extends View {

    private static final int SHADOW_COLOR = Color.argb(0x66, 0, 0, 0);

    public ShadowLayer(Context context) {
        this(context, null);
    }

    public ShadowLayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) {
            setBackgroundColor(SHADOW_COLOR);
        }
        setClickable(true);
    }
}
