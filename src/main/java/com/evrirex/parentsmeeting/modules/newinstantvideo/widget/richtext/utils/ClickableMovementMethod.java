/*
 * Routes touches on an MTextView so that blank (ReplaceSpan) and image (MyImageSpan) spans receive
 * taps, and taps elsewhere reach a listener. On ACTION_DOWN it records the point and hit-tests the
 * laid-out span objects, clicking any ReplaceSpan under the finger. On ACTION_UP it continues only
 * if the finger moved less than 10 pixels on each axis. It then runs a second hit-test that clicks
 * an image span or reports a normal-area click, and finally looks for a ClickableSpan at the
 * touched text offset. lastX and lastY link the two events, and the last spans hit are kept in
 * static fields.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.richtext.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.richtext.MTextView;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.richtext.span.MyImageSpan;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.richtext.span.ReplaceSpan;

import java.util.ArrayList;

public class ClickableMovementMethod extends LinkMovementMethod {

    private OnNormalTxtAreaListener mListener;

    /**
     * The last ReplaceSpan hit by either hit-test; it is static, so it outlives the instance and
     * is overwritten by later taps.
     */
    private static ReplaceSpan replaceSpan;
    private static ClickableMovementMethod sInstance;
    /**
     * Time of the last accepted ACTION_UP hit-test; getTextVIew ignores any tap within 500 ms of
     * it.
     */
    private long lastClickTime = 0;
    /**
     * Touch-down coordinates, compared against the up position to tell a tap from a drag.
     */
    private int lastX = 0;
    private int lastY = 0;
    private static MyImageSpan playingSpan;

    static MTextView.SpanObject spanObject;

    /**
     * Builds a new instance on every call and replaces sInstance. It also clears the static
     * playingSpan and spanObject, so earlier instances lose them too.
     */
    public static ClickableMovementMethod getInstance(OnNormalTxtAreaListener listener) {
        sInstance = new ClickableMovementMethod();
        sInstance.mListener = listener;
        playingSpan = null;
        spanObject = null;
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            lastX = x;
            lastY = y;
            // Blank spans react on touch-down, before any movement check, so a drag that starts on
            // a blank still clicks it.
            replaceSpanClick(widget, x, y);
        } else if (action == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // 只有未明显移动时才当作点击
            if ((Math.abs(lastX - x) < 10) && Math.abs(lastY - y) < 10) {
                // The span hit-test uses raw view coordinates, before the padding and scroll
                // adjustment below.
                getTextVIew(widget, x, y);
                // Removing padding and adding scroll converts the point into layout coordinates,
                // which getLineForVertical and getOffsetForHorizontal expect.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // If a ClickableSpan covers the offset, the event is consumed without calling that
                // span's onClick here; otherwise the selection is cleared.
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                if (link.length != 0) {
                    return true;
                } else {
                    Selection.removeSelection(buffer);
                }
            }
        }
        // Returning false leaves these events to the TextView's own handling.
        return false;
    }

    /**
     * 获取textView上的text对象
     *
     * @param textView
     * @param x
     * @param y
     */
    private void getTextVIew(TextView textView, int x, int y) {
        // widget must be an MTextView, or the cast throws. The 500 ms check runs before the scan,
        // so a quick second tap neither clicks an image nor reports a normal click.
        ArrayList<MTextView.LINE> contentList = ((MTextView) textView).getContentList();
        long currentTime = System.currentTimeMillis();
        if(currentTime - lastClickTime < 500) {
            return;
        } else {
            lastClickTime = currentTime;
        }
        // Set when any span object lies outside the tap. If the content holds no SpanObject at
        // all, it stays false and the listener is not called, even for a tap on plain text.
        boolean missedSpan = false;
        for (int i = 0; i < contentList.size(); i++) {
            MTextView.LINE line = contentList.get(i);
            for (int j = 0; j < line.line.size(); j++) {

                Object object = line.line.get(j);
                if (!(object instanceof MTextView.SpanObject)) {
                    continue;
                }
                MTextView.SpanObject spanObject = (MTextView.SpanObject) object;
                // The bounds are strict, with y as the span's bottom edge. For example, a span
                // with x=10, width=40, y=60 and height=20 accepts (30,50) but not (10,50).
                if (spanObject.x < x && x < spanObject.x + spanObject.width
                        && y < spanObject.y && spanObject.y - spanObject.height < y) {
                    if (spanObject.span instanceof MyImageSpan) {
                        playingSpan = (MyImageSpan) spanObject.span;
                        // The scan stops at the first image span under the tap, so no normal click
                        // is reported.
                        playingSpan.onClick(textView, 2);
                        return;
                    } else if (spanObject.span instanceof ReplaceSpan){
                        Layout layout = textView.getLayout();
                        int line_t = layout.getLineForVertical(y);
                        int off = layout.getOffsetForHorizontal(line_t, x);
                        replaceSpan = (ReplaceSpan) spanObject.span;
                        Spannable buffer = (Spannable) textView.getText();
                        // A blank span under the tap was already clicked on touch-down.
                        return;
                    } else {
                        // 其它的Span暂时不作处理
                    }
                } else {
                    missedSpan = true;
                }
            }
        }
        if (missedSpan && mListener != null) {
            mListener.onNormalClick(x, y);
        }
    }

    /**
     * 填空题点击事件
     *
     * @param textView
     * @param x
     * @param y
     */
    private void replaceSpanClick(TextView textView, int x, int y) {
        ArrayList<MTextView.LINE> contentList = ((MTextView) textView).getContentList();
        for (int i = 0; i < contentList.size(); i++) {
            MTextView.LINE line = contentList.get(i);
            for (int j = 0; j < line.line.size(); j++) {

                Object object = line.line.get(j);
                if (!(object instanceof MTextView.SpanObject)) {
                    continue;
                }
                MTextView.SpanObject spanObject = (MTextView.SpanObject) object;
                // Same strict bounds as getTextVIew, but with no early return, so every
                // ReplaceSpan under the point is clicked. Each one receives its own stored x and y
                // rather than the touch point.
                if (spanObject.x < x && x < spanObject.x + spanObject.width
                        && y < spanObject.y && spanObject.y - spanObject.height < y) {
                    // 填空题点击事件
                    if (spanObject.span instanceof ReplaceSpan) {
                        Layout layout = textView.getLayout();
                        int line_t = layout.getLineForVertical(y);
                        int off = layout.getOffsetForHorizontal(line_t, x);
                        // 填空题Span会设置并响应点击
                        replaceSpan = (ReplaceSpan) spanObject.span;
                        Spannable buffer = (Spannable) textView.getText();
                        replaceSpan.onClick(textView, replaceSpan.x, replaceSpan.y);
                    } else {
                        // 其它Span暂不作处理
                    }
                }
            }
        }
    }

    /**
     * 普通文本区域的点击事件接口
     */
    public interface OnNormalTxtAreaListener {
        /**
         * Receives the tap in the view's raw pixel coordinates, without padding or scroll
         * adjustment.
         */
        void onNormalClick(int x, int y);
    }
}
