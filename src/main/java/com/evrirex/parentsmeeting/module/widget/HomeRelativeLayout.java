/*
 * A RelativeLayout that turns off click sound effects in both of its XML inflation constructors,
 * so no sound plays when it is clicked; buildLayer is overridden but only calls the parent.
 */
package com.evrirex.parentsmeeting.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 主页专用
 *
 */
public class HomeRelativeLayout extends RelativeLayout {
    public HomeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSoundEffectsEnabled(false);
    }

    public HomeRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSoundEffectsEnabled(false);
    }

    @Override
    public void buildLayer() {
        super.buildLayer();
    }
}
