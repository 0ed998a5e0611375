package com.evrirex.common.push.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root view of the in-app push banner (layout pop_xes_notification). XesNotificationView adds it
 * to the WindowManager as a whole and finds the title, content and click area inside it.
 */
public class ViewContainer extends FrameLayout {

    public ViewContainer(Context context) {
        super(context);
    }

    public ViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
