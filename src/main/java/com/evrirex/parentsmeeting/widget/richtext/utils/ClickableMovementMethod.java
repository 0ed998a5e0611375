/*
 * Movement method for an MTextView that hit-tests touches against the span boxes the view records
 * for each line. On ACTION_DOWN, any blank ReplaceSpan under the finger gets its onClick at once.
 * On ACTION_UP within 10px of the down point, a tap on a MyImageSpan triggers its onClick. A tap
 * that hits neither, where at least one span box was missed, goes to the listener. getInstance
 * builds a new instance each call and clears the static references, so the latest caller's
 * listener is the one used.
 */
package com.evrirex.parentsmeeting.widget.richtext.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.evrirex.parentsmeeting.widget.richtext.MTextView;
import com.evrirex.parentsmeeting.widget.richtext.span.MyImageSpan;
import com.evrirex.parentsmeeting.widget.richtext.span.ReplaceSpan;

import java.util.ArrayList;

public class ClickableMovementMethod extends LinkMovementMethod {


    static MTextView.SpanObject spanObject;
    private static ClickableMovementMethod sInstance;
    private static MyImageSpan playingSpan;
    private static ReplaceSpan replaceSpan;
    /**
     * Time of the last accepted tap, used to drop taps that come within 500 ms of it.
     */
    private long lastClickTime = 0;
    /**
     * Down coordinates, compared at ACTION_UP to tell a tap from a drag.
     */
    private int lastX =0;
    private int lastY =0;
    private OnNormalTxtAreaListener mListener;

    public static ClickableMovementMethod getInstance(OnNormalTxtAreaListener listener) {
        sInstance = new ClickableMovementMethod();
        sInstance.mListener = listener;
        playingSpan = null;
        spanObject = null;
        return sInstance;
    }

    /**
     * Handles events itself and never calls LinkMovementMethod's handler. It returns true only for
     * a tap on a ClickableSpan offset.
     */
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            lastX = x;
            lastY = y;
            replaceSpanClick(widget, x, y);
        } else if (action == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Down at (50,50) and up at (58,45) gives dx 8 and dy 5, which counts as a tap. Up at
            // (60,50) gives dx 10, which fails the strict check, so nothing happens.
            if (Math.abs(lastX-x)<10 && Math.abs(lastY-y)<10){
                getTextVIew(widget, x, y);

                // Converts view coordinates to layout coordinates by removing padding and adding
                // scroll, as getOffsetForHorizontal expects.
                int xx = x - widget.getTotalPaddingLeft();
                int yy = y - widget.getTotalPaddingTop();
                xx += widget.getScrollX();
                yy += widget.getScrollY();
                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(yy);
                int off = layout.getOffsetForHorizontal(line, xx);
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                if (link.length != 0) {
                    return true;
                }else {
                    Selection.removeSelection(buffer);
                }
            }
        }
        return false;
    }

    private void getTextVIew(TextView widget, int x, int y) {
        ArrayList<MTextView.LINE> lineList = ((MTextView) widget).getContentList();
        long currentTimeMillis = System.currentTimeMillis();
        // A tap too soon after the last accepted one is ignored entirely, the listener included,
        // and lastClickTime is not refreshed.
        if (currentTimeMillis - lastClickTime < 500){
            return;
        }
        lastClickTime = currentTimeMillis;
        boolean missedSpan = false;
        for (int i = 0; i < lineList.size(); i++) {
            MTextView.LINE lineObject = lineList.get(i);
            for (int j = 0; j < lineObject.line.size(); j++) {
                Object objectSpan = lineObject.line.get(j);
                if (objectSpan instanceof MTextView.SpanObject) {
                    MTextView.SpanObject spanObject = (MTextView.SpanObject) objectSpan;
                    // The hit test is strict on every side and treats spanObject.y as the bottom
                    // edge, so a point exactly on a border misses.
                    if (spanObject.x < x && x < spanObject.x + spanObject.width && y < spanObject.y && spanObject.y - spanObject.height < y) {
                        if (spanObject.span instanceof MyImageSpan) {
                            playingSpan = (MyImageSpan) spanObject.span;
                            playingSpan.onClick(widget, 2);
                            return;
                        } else if (spanObject.span instanceof ReplaceSpan) {
                            Layout layout = widget.getLayout();
                            layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);

                            replaceSpan = (ReplaceSpan) spanObject.span;

                            Spannable text = (Spannable) widget.getText();
                            return;
                        }
                    } else {
                        // A span object the point falls outside of marks a normal click; the scan
                        // goes on so later spans are still checked.
                        missedSpan = true;
                    }
                }
            }
        }
        if (missedSpan && mListener != null) {
            mListener.onNormalClick(x, y);
        }
    }

    /**
     * No debounce here. Every ReplaceSpan whose box contains the point gets onClick, passed the
     * span's own x and y instead of the touch point.
     */
    private void replaceSpanClick(TextView widget, int x, int y) {
        ArrayList<MTextView.LINE> lineList = ((MTextView) widget).getContentList();
        for (int i = 0; i < lineList.size(); i++) {
            MTextView.LINE lineObject = lineList.get(i);
            for (int j = 0; j < lineObject.line.size(); j++) {
                Object objectSpan = lineObject.line.get(j);
                if (objectSpan instanceof MTextView.SpanObject) {
                    MTextView.SpanObject spanObject = (MTextView.SpanObject) objectSpan;
                    if (spanObject.x < x && x < spanObject.x + spanObject.width && y < spanObject.y && spanObject.y - spanObject.height < y) {
                        if (spanObject.span instanceof ReplaceSpan) {
                            Layout layout = widget.getLayout();
                            int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);

                            replaceSpan = (ReplaceSpan) spanObject.span;

                            Spannable text = (Spannable) widget.getText();
                            replaceSpan.onClick(widget, replaceSpan.x, replaceSpan.y);

                        }
                    }
                }
            }
        }
    }




    public interface OnNormalTxtAreaListener {
        void onNormalClick(int x, int y);
    }
}
