/*
 * Fires a ClickableSpan only on a quick tap. ACTION_DOWN over a span selects it and records the
 * time. ACTION_UP over a span calls the first span's onClick only if under CLICK_DELAY ms passed,
 * setting the view's tag to true when it does and false otherwise, so other code can tell whether
 * the touch was a link click.
 */
package com.evrirex.lib.frameutils.listener;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/*
* ClickableSpan上处理点击事件，文章所在TextView保留长按事件（系统默认）。
* 按下与抬起间隔小于CLICK_DELAY时才触发ClickableSpan的点击，
* 并通过TextView的tag标记本次触摸是否已作为链接点击处理。
* */
public class XesLinkMovementClickMethod extends LinkMovementMethod {
    private static XesLinkMovementClickMethod sInstance;
    /**
     * Time of the last ACTION_DOWN on a span, shared by every TextView that uses the single
     * instance.
     */
    private long mLastClickTime;
    private static final long CLICK_DELAY = 500;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Moves the touch point into layout coordinates by removing padding and adding scroll,
            // as getLineForVertical and getOffsetForHorizontal expect.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links.length != 0) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (System.currentTimeMillis() - mLastClickTime < CLICK_DELAY) {
                        widget.setTag(true);
                        links[0].onClick(widget);
                    } else {
                        widget.setTag(false);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
                    mLastClickTime = System.currentTimeMillis();
                }
                return true;
            } else {
                widget.setTag(false);
                Selection.removeSelection(buffer);
            }
        }
        // Other actions, and touches outside a span, clear the tag and go to LinkMovementMethod.
        widget.setTag(false);

        return super.onTouchEvent(widget, buffer, event);
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static XesLinkMovementClickMethod getInstance() {
        if (sInstance == null) {
            sInstance = new XesLinkMovementClickMethod();
        }
        return sInstance;
    }
}
