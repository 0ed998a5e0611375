package com.garrora.publish.monkeybook.leap.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Leap 页面的标题/数字文本控件（方正字体样式的 TextView）；字体文件不随代码提供时按系统字体显示。
 */
public class FZYYZCTextView extends AppCompatTextView {

    public FZYYZCTextView(Context context) {
        super(context);
    }

    public FZYYZCTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FZYYZCTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
