package com.evrirex.parentsmeeting.modules.xesmall.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The mall's banner pager whose swiping can be switched off (setScrollEnable), e.g. while the
 * banner video is full screen. It is the content centre's switchable pager under the mall's name.
 */
public class ScrollViewPager extends com.evrirex.parentsmeeting.modules.contentcenter.widget.ScrollViewPager {

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
