/*
 * Handles taps on an MTextView by hit-testing the view's own list of laid-out lines and spans.
 * onTouchEvent records the down point, and on an up within 10px of it on each axis passes the raw
 * point to getTextVIew. That method drops taps closer than 500ms together and finds the first
 * image, underline or replace span whose box holds the point. onSpanHit sends the tap to that
 * span, and if no span takes it, the OnNormalTxtAreaListener receives the point. The last clicked
 * spans are kept in static fields that every instance shares.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.span;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.fillblank.ReplaceSpan;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.MTextView;

import java.util.ArrayList;

public class ClickableMovementMethod extends LinkMovementMethod {
    /**
     * Each getInstance call builds a fresh instance, stores it here, and also clears the static
     * playingSpan and spanObject.
     */
    private static ClickableMovementMethod sInstance;
    private long lastClickTime = 0;
    private static MyImageSpan playingSpan;
    static MTextView.SpanObject spanObject;

    private static ClickableLineSpan mClickableLineSpan;
    private static ReplaceSpan replaceSpan;

    /**
     * Down point of the current gesture, compared with the up point to tell a tap from a drag.
     */
    private int lastX = 0, lastY = 0;

    public static ClickableMovementMethod getInstance(OnNormalTxtAreaListener mListener) {
        ClickableMovementMethod method = new ClickableMovementMethod();
        sInstance = method;
        method.mListener = mListener;
        playingSpan = null;
        spanObject = null;
        return method;
    }

    private OnNormalTxtAreaListener mListener;

    /**
     * Receives taps that no handled span consumed, in the widget's raw touch coordinates.
     */
    public interface OnNormalTxtAreaListener {
        void onNormalClick(int x, int y);
    }


    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            lastX = x;
            lastY = y;
        } else if (action == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Counts as a tap only when both axes moved less than 10px: down (100, 40) and up
            // (106, 47) passes, up (112, 40) does not.
            if (Math.abs(lastX - x) < 10 && Math.abs(lastY - y) < 10) {

                // Span dispatch uses the unadjusted touch point, before padding and scroll are
                // applied below.
                getTextVIew(widget, x, y);

                // Converts to layout coordinates so the framework layout can map the point to a
                // character offset.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();
                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                // Returns true when a ClickableSpan covers the offset, otherwise clears the
                // selection; no span's onClick is called here, only through getTextVIew above.
                if (link.length != 0) {
                    return true;
                } else {
                    Selection.removeSelection(buffer);
                }
            }
        }

        // Every other event, and any drag, is left unconsumed.
        return false;
    }

    /**
     * 处理点击事件
     *
     * @param widget 触发widget
     * @param x      触摸点x轴位置
     * @param y      触摸点y轴位置
     */
    private void getTextVIew(TextView widget, int x, int y) {
        MTextView scc = (MTextView) widget;
        ArrayList<MTextView.LINE> list = scc.getContentList();

        long currentTime = System.currentTimeMillis();
        // A tap within 500ms of the last accepted tap is dropped entirely, normal-click callback
        // included, and only accepted taps move lastClickTime.
        if (currentTime - lastClickTime < 500) {
            return;
        }

        lastClickTime = currentTime;
        boolean spanHited = false;
        outer:
        for (int i = 0; i < list.size(); i++) {
            MTextView.LINE mline = list.get(i);
            for (int j = 0; j < mline.line.size(); j++) {
                Object object = mline.line.get(j);
                if (object instanceof MTextView.SpanObject) {
                    MTextView.SpanObject span = (MTextView.SpanObject) object;
                    // span.y is the bottom edge, so the box runs from span.y - height to span.y;
                    // all bounds are strict, so a point on an edge misses.
                    if (span.x < x && x < span.x + span.width && y < span.y && span.y - span.height < y) {
                        // 其他类型的span不处理，继续查找
                        if (!(span.span instanceof MyImageSpan) && !(span.span instanceof ClickableLineSpan)
                                && !(span.span instanceof ReplaceSpan)) {
                            continue;
                        }
                        // Only the first matching handled span is tried, and its result decides
                        // whether the normal-click listener runs.
                        spanHited = onSpanHit(scc, span, x, y);
                        break outer;
                    }
                }
            }
        }
        if (!spanHited && mListener != null) {
            mListener.onNormalClick(x, y);
        }
    }

    /**
     * @return 点击是否被span消费
     */
    private boolean onSpanHit(MTextView scc, MTextView.SpanObject span, int x, int y) {
        //判断是否是是图片点击
        if (span.span instanceof MyImageSpan) {
            // An image span can decline the tap, in which case getTextVIew falls through to
            // onNormalClick.
            playingSpan = (MyImageSpan) span.span;
            if (playingSpan.shouldInterceptClick(x, y, span)) {
                // Type 2 is passed on to the span's image-click listener.
                playingSpan.onClick(scc, 2);
            } else {
                return false;
            }
        } else if (span.span instanceof ClickableLineSpan) {
            //填空点击事件
            mClickableLineSpan = (ClickableLineSpan) span.span;
            mClickableLineSpan.onClick(scc);
            //语音填空点击事件
        } else if (span.span instanceof ReplaceSpan) {
            Layout layout = scc.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            replaceSpan = (ReplaceSpan) span.span;
            Spannable buffer = (Spannable) scc.getText();
            // The replace span is called with its own stored coordinates rather than the touch
            // point.
            replaceSpan.onClick(scc, replaceSpan.x, replaceSpan.y);
        }
        // Underline and replace spans always count as consuming the tap.
        return true;
    }

    /**
     * 处理填空（ReplaceSpan）点击事件
     *
     * @param widget 触发widget
     * @param x      触摸点x轴位置
     * @param y      触摸点y轴位置
     */
    private void replaceSpanClick(TextView widget, int x, int y) {
        // Unlike getTextVIew, this walk has no time gate and does not stop at the first hit, so
        // every ReplaceSpan box containing the point is clicked.
        MTextView scc = (MTextView) widget;
        ArrayList<MTextView.LINE> list = scc.getContentList();

        for (int i = 0; i < list.size(); i++) {
            MTextView.LINE mline = list.get(i);
            for (int j = 0; j < mline.line.size(); j++) {
                Object object = mline.line.get(j);
                if (object instanceof MTextView.SpanObject) {
                    MTextView.SpanObject span = (MTextView.SpanObject) object;
                    if (span.x < x && x < span.x + span.width && y < span.y && span.y - span.height < y) {
                        //语音填空点击事件
                        if (span.span instanceof ReplaceSpan) {
                            Layout layout = scc.getLayout();
                            int line = layout.getLineForVertical(y);
                            int off = layout.getOffsetForHorizontal(line, x);

                            replaceSpan = (ReplaceSpan) span.span;
                            Spannable buffer = (Spannable) scc.getText();
                            replaceSpan.onClick(scc, replaceSpan.x, replaceSpan.y);
                        }
                    }
                }
            }
        }
    }


}
