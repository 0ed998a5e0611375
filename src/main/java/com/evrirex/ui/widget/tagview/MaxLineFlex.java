package com.evrirex.ui.widget.tagview;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

/**
 * 换行排列的标签容器，用 setMaxLine 限制最多显示的行数
 */
public class MaxLineFlex extends FlexboxLayout {

    public MaxLineFlex(Context context) {
        this(context, null);
    }

    public MaxLineFlex(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxLineFlex(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFlexWrap(FlexWrap.WRAP);
    }
}
