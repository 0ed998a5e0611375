package com.evrirex.parentsmeeting.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The study center's notification tip bar: a NotificationTipsView under the name its page uses.
 */
public class TipsView extends NotificationTipsView {

    public TipsView(Context context) {
        super(context);
    }

    public TipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
