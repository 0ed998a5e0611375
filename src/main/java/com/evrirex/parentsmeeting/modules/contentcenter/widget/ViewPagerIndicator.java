package com.evrirex.parentsmeeting.modules.contentcenter.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The page dots of the course pagers: the mall's ViewPagerIndicator, under the content centre's
 * widget package that the templates and their layouts name.
 */
public class ViewPagerIndicator extends com.evrirex.parentsmeeting.modules.xesmall.widget.bannerView.ViewPagerIndicator {
    public ViewPagerIndicator(Context context) {
        super(context);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
