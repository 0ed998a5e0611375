/*
 * Changes link tapping in a TextView so that a ClickableSpan fires only when the finger lifts
 * within CLICK_DELAY milliseconds of going down on it. The touch point is mapped to a text offset,
 * DOWN selects the span and stores the time, and UP compares against that time. The widget's tag
 * is set to true only when a click fires and false in every other branch, so listeners can tell a
 * real link click apart.
 */
package com.evrirex.lib.framework.utils.listener;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 仅当按下后在CLICK_DELAY内抬起时才触发ClickableSpan的onClick
 */
public class LinkMovementClickMethod extends LinkMovementMethod {

    /**
     * Time of the last DOWN on a link; shared by every TextView using the singleton.
     */
    private long mLastClickTime;
    private static final long CLICK_DELAY = 500;
    private static LinkMovementClickMethod sInstance;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Converts screen-relative touch coordinates into layout coordinates by removing
            // padding and adding the scroll offset, so getLineForVertical and
            // getOffsetForHorizontal see text positions.
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // Example: DOWN at 1000 ms and UP at 1300 ms gives 300 < 500, so onClick runs;
                    // UP at 1700 ms gives 700 and only the tag is set false.
                    if (System.currentTimeMillis() - mLastClickTime < CLICK_DELAY) {
                        widget.setTag(true);
                        link[0].onClick(widget);
                    } else {
                        widget.setTag(false);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    // Highlights the whole span under the finger while it is pressed.
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                    mLastClickTime = System.currentTimeMillis();
                }

                // Consuming DOWN and UP on a link keeps the parent method from handling them.
                return true;
            } else {
                widget.setTag(false);
                Selection.removeSelection(buffer);
            }
        }
        // Reached for MOVE and other actions, and for DOWN or UP off any link, which are then left
        // to LinkMovementMethod.
        widget.setTag(false);
        return super.onTouchEvent(widget, buffer, event);
    }

    /**
     * Lazily creates one instance on first call and returns it afterwards.
     */
    public static LinkMovementClickMethod getInstance() {
        if (sInstance == null)
            sInstance = new LinkMovementClickMethod();

        return sInstance;
    }
}
