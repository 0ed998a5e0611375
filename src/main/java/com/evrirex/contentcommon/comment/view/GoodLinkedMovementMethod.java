/*
 * A LinkMovementMethod, shared as one lazily created instance, that passes lifted touches no link
 * handled to the TextView's parent as a click.
 */
package com.evrirex.contentcommon.comment.view;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class GoodLinkedMovementMethod extends LinkMovementMethod {
    private static GoodLinkedMovementMethod sInstance;

    /**
     * The instance is created on the first call and returned by every later call.
     */
    public static GoodLinkedMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new GoodLinkedMovementMethod();
        }

        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // super returns true when the touch was handled, such as a tap on a link.
        boolean result = super.onTouchEvent(widget, buffer, event);
        // 链接未处理抬起事件时，交给父布局处理点击
        if (!result && event.getAction() == MotionEvent.ACTION_UP) {
            ViewParent parent = widget.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) parent;
                // performClick runs the parent's click listener, so taps on plain text still reach
                // the surrounding item.
                viewGroup.performClick();
            }
        }
        return result;
    }
}
