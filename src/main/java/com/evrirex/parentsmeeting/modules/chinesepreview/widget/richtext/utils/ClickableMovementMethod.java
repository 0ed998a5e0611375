/*
 * Turns taps on an MTextView into span clicks by hit-testing the touch point against the span
 * boxes in MTextView's content list. On ACTION_DOWN the point is stored and any ReplaceSpan under
 * it is clicked at once. On ACTION_UP, if the finger stayed within 10 px, getTextVIew clicks an
 * image span or reports a normal-area tap to the listener, and the layout offset is then checked
 * for ClickableSpans. Each getInstance call builds a new instance, stores it in the static field
 * and clears the static playingSpan and spanObject. The widget must be an MTextView, because both
 * scans cast it.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.widget.richtext.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.chinesepreview.widget.richtext.MTextView;
import com.evrirex.parentsmeeting.modules.chinesepreview.widget.richtext.span.MyImageSpan;
import com.evrirex.parentsmeeting.modules.chinesepreview.widget.richtext.span.ReplaceSpan;

import java.util.ArrayList;

public class ClickableMovementMethod extends LinkMovementMethod {

    private static ClickableMovementMethod sInstance;

    private OnNormalTxtAreaListener mListener;

    /**
     * Last image span that was clicked; it is set in getTextVIew and cleared by getInstance.
     */
    private static MyImageSpan playingSpan;

    /**
     * Time of the last accepted tap, used for the 500 ms debounce in getTextVIew.
     */
    private long lastClickTime = 0L;

    static MTextView.SpanObject spanObject;

    public static ClickableMovementMethod getInstance(OnNormalTxtAreaListener listener) {
        sInstance = new ClickableMovementMethod();
        sInstance.mListener = listener;
        playingSpan = null;
        spanObject = null;
        return sInstance;
    }

    private static ReplaceSpan replaceSpan;

    /**
     * Point stored on ACTION_DOWN and compared with the ACTION_UP point to tell a tap from a drag.
     */
    private int lastX = 0;

    private int lastY = 0;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            int curX = (int) (event.getX());
            int curY = (int) (event.getY());
            lastX = curX;
            lastY = curY;
            replaceSpanClick(widget, curX, curY);
        } else if (action == MotionEvent.ACTION_UP) {
            int curX = (int) (event.getX());
            int curY = (int) (event.getY());
            // Both axes must move less than 10 px: down at (100,200) and up at (108,195) gives 8
            // and 5, so it is a tap; an up at (110,200) gives exactly 10 and is ignored.
            if (Math.abs(lastX - curX) < 10 && Math.abs(lastY - curY) < 10) {
                // Image span and plain-text clicks are dispatched here, before the ClickableSpan
                // lookup below.
                getTextVIew(widget, curX, curY);//mtextview
                // Moves the view-relative point into layout space by removing the total padding
                // and adding the scroll offset, so getLineForVertical and getOffsetForHorizontal
                // see text coordinates.
                int x = curX;
                int y = curY;
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();
                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                // A ClickableSpan at the offset makes the event count as consumed, but the span is
                // not invoked here; otherwise the selection is cleared and false is returned.
                if (link.length != 0) {
                    return true;
                } else {
                    Selection.removeSelection(buffer);
                }
            }
        }
        return false;
    }

    private void getTextVIew(TextView widget, int clickX, int clickY) {
        MTextView textView = (MTextView) widget;
        ArrayList<MTextView.LINE> lines = textView.getContentList();
        long currentTimeMills = System.currentTimeMillis();
        // A tap within 500 ms of the last accepted one returns early and does not move
        // lastClickTime: with taps at 1000, 1400 and 1600 ms, the 1400 tap is dropped and the 1600
        // tap is compared with 1000, so it passes.
        if (currentTimeMills - lastClickTime < 500) {
            return;
        }
        lastClickTime = currentTimeMills;
        boolean missedSpan = false;
        for (int j = 0; j < lines.size(); j++) {
            MTextView.LINE line = lines.get(j);
            for (int i = 0; i < line.line.size(); i++) {
                Object o = line.line.get(i);
                if (o instanceof MTextView.SpanObject) {
                    MTextView.SpanObject spanObject = (MTextView.SpanObject) o;
                    // The box runs from x to x + width across and from y - height to y down, with
                    // y at its bottom; the tests are strict, so a tap on an edge misses.
                    if (spanObject.x < clickX && clickX < spanObject.x + spanObject.width && clickY < spanObject.y
                            && spanObject.y - spanObject.height < clickY) {
                        // An image span gets onClick(widget, 2) and the method returns, so no
                        // normal-area callback fires for this tap.
                        if (spanObject.span instanceof MyImageSpan) {
                            playingSpan = (MyImageSpan) spanObject.span;
                            playingSpan.onClick(widget, 2);
                            return;
                        } else if (spanObject.span instanceof ReplaceSpan) {
                            Layout layout = widget.getLayout();
                            int off = layout.getOffsetForHorizontal(layout.getLineForVertical(clickY), clickX);
                            replaceSpan = (ReplaceSpan) spanObject.span;
                            Spannable ss = (Spannable) widget.getText();
                            return;
                        }
                    } else {
                        // A SpanObject not under the tap marks a normal click; the scan goes on so
                        // later spans in the list are still checked.
                        missedSpan = true;
                    }
                }
            }
        }
        // The listener fires only when some SpanObject was missed and none was hit, so text with
        // no SpanObjects never reports a normal tap.
        if (missedSpan && mListener != null) {
            mListener.onNormalClick(clickX, clickY);
        }
    }

    /**
     * 单独抽出一个ReplaceSpan
     */
    private void replaceSpanClick(TextView widget, int clickX, int clickY) {
        MTextView textView = (MTextView) widget;
        ArrayList<MTextView.LINE> lines = textView.getContentList();
        // Unlike getTextVIew, this scan has no debounce and does not return on a hit, so every
        // ReplaceSpan whose box holds the point is clicked, and with the span's own x and y, not
        // the touch point.
        for (int j = 0; j < lines.size(); j++) {
            MTextView.LINE line = lines.get(j);
            for (int i = 0; i < line.line.size(); i++) {
                Object o = line.line.get(i);
                if (o instanceof MTextView.SpanObject) {
                    MTextView.SpanObject spanObject = (MTextView.SpanObject) o;
                    if (spanObject.x < clickX && clickX < spanObject.x + spanObject.width && clickY < spanObject.y
                            && spanObject.y - spanObject.height < clickY) {
                        if (spanObject.span instanceof ReplaceSpan) {
                            Layout layout = widget.getLayout();
                            int off = layout.getOffsetForHorizontal(layout.getLineForVertical(clickY), clickX);
                            replaceSpan = (ReplaceSpan) spanObject.span;
                            Spannable ss = (Spannable) widget.getText();
                            replaceSpan.onClick(widget, replaceSpan.x, replaceSpan.y);
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives taps that fall outside the boxes of all image and replace spans.
     */
    public interface OnNormalTxtAreaListener {
        void onNormalClick(int x, int y);
    }
}
