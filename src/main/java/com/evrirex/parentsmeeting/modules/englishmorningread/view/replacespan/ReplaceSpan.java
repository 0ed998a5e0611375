package com.evrirex.parentsmeeting.modules.englishmorningread.view.replacespan;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ReplacementSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class ReplaceSpan extends ReplacementSpan {
    public static final LinkMovementMethod Method = new LinkMovementMethod() {
        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_CANCEL) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Convert view coordinates to layout coordinates by removing padding and then
                // adding the scroll offset, before asking the layout for a line and character
                // offset.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ReplaceSpan[] link = buffer.getSpans(off, off, ReplaceSpan.class);

                // DOWN goes to OnDown and UP goes to OnUp; CANCEL passes the check above but calls
                // neither listener here.
                for (int i = 0; i < link.length; i++) {
                    if (action == MotionEvent.ACTION_DOWN) {
                        link[i].onActionDown(widget, off, buffer, link[i]);
                    } else if (action == MotionEvent.ACTION_UP) {
                        link[i].onActionUp(widget, buffer, true, x, y, line, off, link[i]);
                    }
                }
            }
            // Returning false reports the event as not handled by this movement method.
            return false;
        }
    };
    OnUp mOnUp;
    OnDown mOnDown;
    int id = 0;
    Object mObject;
    String mText;
    String mWidthStr;
    boolean isDrawText;
    private int mWidth = 0;

    public void setOnActionDown(OnDown onActionDown) {
        mOnDown = onActionDown;
    }

    public void setMText(String text) {
        this.mText = text;
    }

    public void setOnActionUp(OnUp onActionUp) {
        mOnUp = onActionUp;
    }

    public interface OnUp {
        void OnUp(TextView widget, Spannable buffer, int off, ReplaceSpan span);
    }

    public interface OnDown {
        void OnDown(TextView widget, int off, ReplaceSpan span);
    }

    public String getMText() {
        return mText;
    }

    /**
     * Resetting mWidth makes the next getSize measure the new string.
     */
    public void setWidth(String widthStr) {
        mWidthStr = widthStr;
        mWidth = 0;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (mWidth == 0) {
            // The width is the measured placeholder string plus 50 px and stays cached until
            // setWidth; for example, 120 px of text gives 170. mWidthStr must be set before
            // layout.
            mWidth = (int) (paint.measureText(mWidthStr, 0, mWidthStr.length())) + 50;
        }
        return mWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (!TextUtils.isEmpty(mText)) {
            paint.setColor(Color.parseColor("#ff6e1a"));
            int measureText = (int) (paint.measureText(mText, 0, mText.length()));
            int margin = 0;
            if (mWidth > measureText) {
                // Centers mText in the slot; for example, a 170 px slot with 100 px of text gives
                // a 35 px margin.
                margin = (mWidth - measureText) / 2;
            }
            canvas.drawText(mText, 0, mText.length(), x + margin, y, paint);
        }

        paint.setColor(Color.parseColor("#ffdcdcdc"));
        // The underline spans the full slot width and is drawn 20 px above the line bottom.
        canvas.drawLine(x, bottom - 20, x + mWidth, bottom - 20, paint);
    }

    private void onActionUp(TextView widget, Spannable buffer, boolean b, int x, int y, int line, int off, ReplaceSpan aSpan) {
        if (mOnUp != null) {
            mOnUp.OnUp(widget, buffer, off, aSpan);
        }
    }

    private void onActionDown(TextView widget, int off, Spannable buffer, ReplaceSpan aSpan) {
        if (mOnDown != null) {
            mOnDown.OnDown(widget, off, aSpan);
        }
    }

    public String getWidthStr() {
        return mWidthStr;
    }
}
