/*
 * A touch listener that turns raw touches on a TextView into a click, a long-click or a link tap.
 * It records the time of each ACTION_DOWN. Any later event arriving 300 ms or more after it fires
 * the long-click listener instead. On a quicker ACTION_UP it finds the character under the finger
 * and runs the first ClickableSpan there, or the plain click listener when there is none.
 */
package com.evrirex.parentsmeeting.modules.personals.widget;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class PrivateMsgTextViewTouchListener implements View.OnTouchListener {

    private View.OnClickListener mOnClickListener;
    private View.OnLongClickListener mOnLongClickListener;
    /**
     * Stays -1 until the first ACTION_DOWN, so an event with no prior down gives a huge offset and
     * counts as a long press.
     */
    private long mLastActionDownTime = -1;

    public PrivateMsgTextViewTouchListener(View.OnClickListener onClickListener,
                                           View.OnLongClickListener onLongClickListener) {
        this.mOnClickListener = onClickListener;
        this.mOnLongClickListener = onLongClickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int action = event.getAction();
        // v must be a TextView, or the cast throws.
        TextView widget = (TextView) v;
        CharSequence text = widget.getText();

        if (action == MotionEvent.ACTION_DOWN) {
            mLastActionDownTime = System.currentTimeMillis();
        } else {
            long offset = System.currentTimeMillis() - mLastActionDownTime;
            // This is checked on every non-down event, ACTION_MOVE included. The long-click can
            // therefore fire on the first move after 300 ms, and again on each later event in the
            // same gesture.
            if (offset >= 300) {
                // With no long-click listener set, a slow tap falls through and is handled as an
                // ordinary tap on ACTION_UP.
                if (mOnLongClickListener != null) {
                    mOnLongClickListener.onLongClick(v);
                    return true;
                }
            }
            if (action == MotionEvent.ACTION_UP) {
                if (text instanceof Spanned) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    // Maps the touch point into layout coordinates: padding is removed and the
                    // scroll offset added, then the point is turned into a line and a character
                    // offset.
                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();

                    x += widget.getScrollX();
                    y += widget.getScrollY();

                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);

                    // getSpans(off, off) returns the spans that cover that offset. Only the first
                    // one is clicked.
                    ClickableSpan[] link = ((Spanned) text).getSpans(off, off,
                            ClickableSpan.class);
                    if (link.length != 0) {
                        link[0].onClick(widget);
                    } else {
                        if (mOnClickListener != null) {
                            mOnClickListener.onClick(v);
                        }
                    }
                } else {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            }
        }
        // Returning true consumes every event, so the TextView's own onTouchEvent does not run.
        return true;
    }
}
