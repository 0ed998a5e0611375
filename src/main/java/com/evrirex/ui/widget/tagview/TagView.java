package com.evrirex.ui.widget.tagview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * 一个标签。checkEnable 为 false 时点击不改变选中状态
 */
public class TagView extends AppCompatCheckBox {

    private boolean mCheckEnable = true;

    public TagView(Context context) {
        super(context);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCheckEnable(boolean checkEnable) {
        this.mCheckEnable = checkEnable;
    }

    @Override
    public void toggle() {
        if (mCheckEnable) {
            super.toggle();
        }
    }
}
