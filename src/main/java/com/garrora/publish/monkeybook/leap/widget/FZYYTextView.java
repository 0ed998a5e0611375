package com.garrora.publish.monkeybook.leap.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 方正字体样式的 TextView（同 FZYYZCTextView）；字体文件不随代码提供时按系统字体显示。
 * The click listener it is given is kept, so it can be read back (onClickListener).
 */
public class FZYYTextView extends AppCompatTextView {

    private OnClickListener onClickListener;

    public FZYYTextView(Context context) {
        super(context);
    }

    public FZYYTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FZYYTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        onClickListener = l;
        super.setOnClickListener(l);
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
