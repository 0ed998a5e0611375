/*
 * Routes touches on an MTextView to the custom spans laid out in it. On touch-down, any
 * ReplaceSpan whose recorded box contains the point is clicked at once. On touch-up, if the finger
 * moved less than 10px on each axis, getTextVIew checks the view's SpanObject boxes. A hit on an
 * image span or blank-line span gets its click, and a tap on no span goes to the
 * OnNormalTxtAreaListener. Every getInstance call builds a fresh object and clears the static span
 * references, which all instances share.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.widget.textview.span;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.practice.mvp.widget.textview.MTextView;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.fillblank.ReplaceSpan;

import java.util.ArrayList;

public class ClickableMovementMethod extends LinkMovementMethod {
    private OnNormalTxtAreaListener mListener;
    /**
     * These static fields hold the most recently clicked spans and are shared across all
     * instances.
     */
    private static ClickableLineSpan mClickableLineSpan;
    private static MyImageSpan playingSpan;
    private static ReplaceSpan replaceSpan;
    private static ClickableMovementMethod sInstance;
    static MTextView.SpanObject spanObject;
    /**
     * Touch-down position, compared on touch-up to decide whether the gesture was a tap.
     */
    private int lastX = 0;
    private int lastY = 0;
    /**
     * Time of the last accepted tap, used to drop taps that come within 500ms of it.
     */
    private long lastClickTime = 0;

    /**
     * Despite the name, each call creates a new instance, so the listener belongs to the returned
     * object only.
     */
    public static ClickableMovementMethod getInstance(OnNormalTxtAreaListener listener) {
        sInstance = new ClickableMovementMethod();
        sInstance.mListener = listener;
        playingSpan = null;
        spanObject = null;
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();
        int x = 0;
        int y = 0;
        if (action == MotionEvent.ACTION_DOWN) {
            x = (int) event.getX();
            y = (int) event.getY();

            lastX = x;
            lastY = y;
            // ReplaceSpans react on touch-down, before knowing whether the gesture turns into a
            // drag.
            replaceSpanClick(widget,x,y);
        } else if (action == MotionEvent.ACTION_UP) {
            x = (int) event.getX();
            y = (int) event.getY();

            // Tap tolerance example: down at (100,200) and up at (105,208) is a tap; up at
            // (112,200) is ignored.
            if ((Math.abs(lastX - x) < 10) && (Math.abs(lastY - y) < 10)) {
                // getTextVIew gets the raw view coordinates; only the Layout lookup below
                // subtracts padding and adds scroll.
                getTextVIew(widget, x, y);
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();
                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                // Returns true (event consumed) when any ClickableSpan sits at the tapped
                // character; otherwise it clears the selection and returns false.
                if (link.length != 0) {
                    return true;
                } else {
                    Selection.removeSelection(buffer);
                }
            }
        }
        return false;
    }

    /***
     * 点击判断 这里做处理 区分 是否是点击的文本 还是 是点击的图片和填空题 点文本交给监听处理
     * @param widget
     */
    private void getTextVIew(TextView widget, int x, int y) {
        // The widget must be an MTextView, or this cast throws.
        ArrayList<MTextView.LINE> arr = ((MTextView) widget).getContentList();
        long curTime = System.currentTimeMillis();
        // Example: a tap at t=1000 is accepted, one at t=1300 is dropped without touching
        // lastClickTime, and one at t=1600 is accepted again.
        if (curTime - lastClickTime < 500) {
            return;
        }

        lastClickTime = curTime;
        for (int k = 0; k < arr.size(); k++) {
            MTextView.LINE line = arr.get(k);
            for (int i = 0; i < line.line.size(); i++) {
                Object o = line.line.get(i);
                if (o instanceof MTextView.SpanObject) {
                    MTextView.SpanObject span = (MTextView.SpanObject) o;
                    // Hit test is strictly inside the box, which reaches from span.y - height up
                    // to span.y, so span.y is its bottom edge. Points on an edge miss.
                    if (span.x < x && x < span.x + span.width && y < span.y && (span.y - span.height) < y) {
                        // The first span whose box contains the point handles the tap, and the
                        // scan stops there.
                        if (span.span instanceof MyImageSpan) {
                            playingSpan = (MyImageSpan) span.span;
                            playingSpan.onClick(widget, 2);
                            return;
                        } else if (span.span instanceof ClickableLineSpan) {
                            mClickableLineSpan = (ClickableLineSpan) span.span;
                            mClickableLineSpan.onClick(widget);
                            return;
                        } else if (span.span instanceof ReplaceSpan) {
                            Layout layout = widget.getLayout();
                            int line2 = layout.getLineForVertical(y);
                            int off = layout.getOffsetForHorizontal(line2, x);
                            replaceSpan = (ReplaceSpan) span.span;

                            Spannable s = (Spannable) widget.getText();

                            // A ReplaceSpan hit here was already clicked on touch-down.
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when no span box contains the point.
        if (mListener != null) {
            mListener.onNormalClick(x, y);
        }

    }

    /**
     * Unlike getTextVIew, this does not stop at the first hit: every matching ReplaceSpan is
     * clicked, using the span's own stored x and y rather than the touch point.
     */
    private void replaceSpanClick(TextView widget, int x, int y) {
        ArrayList<MTextView.LINE> arr = ((MTextView) widget).getContentList();
        for (int k = 0; k < arr.size(); k++) {
            MTextView.LINE line = arr.get(k);
            for (int i = 0; i < line.line.size(); i++) {
                Object o = line.line.get(i);
                if (o instanceof MTextView.SpanObject) {
                    MTextView.SpanObject span = (MTextView.SpanObject) o;
                    if (span.x < x && x < span.x + span.width) {
                        if (y < span.y && (span.y - span.height) < y) {
                            if (span.span instanceof ReplaceSpan) {
                                Layout layout = widget.getLayout();
                                int line2 = layout.getLineForVertical(y);
                                int off = layout.getOffsetForHorizontal(line2, x);
                                replaceSpan = (ReplaceSpan) span.span;

                                Spannable s = (Spannable) widget.getText();

                                replaceSpan.onClick(widget, replaceSpan.x, replaceSpan.y);
                            }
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
