package com.evrirex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 组件库的基础 TextView：默认去掉字体上下留白，便于按设计稿对齐
 */
public class XesTextView extends AppCompatTextView {

    public XesTextView(Context context) {
        this(context, null);
    }

    public XesTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public XesTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIncludeFontPadding(false);
    }
}
