package com.evrirex.parentsmeeting.modules.xesmall.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.evrirex.ui.widget.tagview.TagView;

/**
 * No behavior of its own: every constructor just forwards to TagView, so it looks and acts exactly
 * like one.
 */
public class LeftIconTagTextView extends TagView {

    /**
     * 构造
     *
     * @param context
     */
    public LeftIconTagTextView(Context context) {
        super(context);
    }

    /**
     * 构造
     *
     * @param context
     * @param attrs
     */
    public LeftIconTagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public LeftIconTagTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
