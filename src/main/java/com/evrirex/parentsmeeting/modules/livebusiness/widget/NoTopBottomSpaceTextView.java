/*
 * A text view in a fixed cached typeface, sized to the tight ink bounds of its glyphs rather than
 * the usual line box with padding and font spacing. onMeasure lets the superclass measure, then
 * overrides the result with the paint's text bounds, stored in minRect. onDraw reuses that
 * rectangle to shift the text so that its inked top-left lands at the view's origin.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.util.FontCache;

/**
 * description:去除上下边距
 *
 */
public class NoTopBottomSpaceTextView extends AppCompatTextView {

    Typeface fontFace;
    private Rect minRect;
    private Exception exception;
    private boolean postEx = false;

    public NoTopBottomSpaceTextView(Context context) {
        super(context);
        init();
    }

    public NoTopBottomSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoTopBottomSpaceTextView(Context context, AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        fontFace = FontCache.getTypeface(getContext(), "fangzhengcuyuan.ttf");
        setTypeface(fontFace);
        // Created here so that its stack trace points at construction; it is posted only from
        // onDraw.
        exception = new Exception();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (minRect == null) {
            minRect = new Rect();
        }
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), minRect);
        // Padding and the incoming specs are ignored: bounds with left 2, right 50, top -30 and
        // bottom 8 measure 48 by 38.
        setMeasuredDimension(minRect.width(), minRect.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getText().toString();
        // Only reached if drawing happens before any measure pass, and that case is reported once
        // through the saved exception.
        if (minRect == null) {
            minRect = new Rect();
            try {
                getPaint().getTextBounds(text, 0, text.length(), minRect);
                if (!postEx) {
                    postEx = true;
                    XrsCrashReport.postCatchedException(exception);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // top is negative for text above the baseline, so drawing at -top puts the glyph tops at
        // 0; with top -30 the baseline lands at 30.
        int y = minRect.top;

        // Drawing at -left removes the leading side bearing, so with left 2 the text is drawn at x
        // -2.
        int x = minRect.left;

        Paint textPainter = getPaint();
        // The colour is set on every draw because this drawText call bypasses TextView's own
        // drawing, which would otherwise apply it.
        textPainter.setColor(getCurrentTextColor());

        canvas.drawText(text, -x, -y, textPainter);//绘制文字
    }
}
