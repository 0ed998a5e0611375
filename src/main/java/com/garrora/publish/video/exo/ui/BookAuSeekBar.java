/*
 * A SeekBar that measures the width and height of a one-digit number when it is built and draws
 * over the standard bar in onDraw, though drawTips, the only step after the standard drawing, has
 * an empty body. Sizes come from dp values converted through the shared application context.
 * drawSignIndex can draw a number centred on a point in a fixed green.
 */
package com.garrora.publish.video.exo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.utils.ScreenUtil;

public class BookAuSeekBar extends SeekBar {
    /**
     * Converted from dp through ContextManager's context rather than the constructor's context,
     * once for every instance created.
     */
    private final int PROGRESS_HEIGHT = ScreenUtil.dip2px(ContextManager.getContext(), 4);
    private final int TEXT_SIZE = ScreenUtil.dip2px(ContextManager.getContext(), 12);
    private final int TEXT_MARGIN_TOP = ScreenUtil.dip2px(ContextManager.getContext(), 3.5f);
    private final int TEXT_STROKEWIDTH = ScreenUtil.dip2px(ContextManager.getContext(), 1.5f);

    private int mTextHeight, mTextWidth;
    private long maxTime;

    public BookAuSeekBar(Context context) {
        super(context);
        initDrawableTip();
    }

    public BookAuSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawableTip();
    }

    public BookAuSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawableTip();
    }

    public BookAuSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDrawableTip();
    }

    /**
     * Every constructor ends here, so the text measurements are ready before the first draw.
     */
    private void initDrawableTip() {
        initTextSize();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTips(canvas);
    }


    private void drawTips(Canvas canvas) {
    }

    /**
     * With font metrics top negative and bottom positive, cy - top/2 - bottom/2 puts the text's
     * midpoint on cy. For top -12 and bottom 3 the baseline is cy + 6 - 1.5, cut to cy + 4 by the
     * int cast.
     */
    private void drawSignIndex(Canvas canvas, float cx, float cy, int index) {
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#58DE82"));
        paint.setTextSize(TEXT_SIZE);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        int baseY = (int) (cy - fontMetrics.top / 2 - fontMetrics.bottom / 2);
        canvas.drawText(index + "", cx, baseY, paint);

    }

    /**
     * Measures the bounds of the single glyph "5" at TEXT_SIZE with the default typeface and
     * stores them in mTextHeight and mTextWidth.
     */
    private void initTextSize() {
        Paint paint = new Paint();
        Rect rect = new Rect();
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(TEXT_SIZE);
        paint.setStrokeWidth(TEXT_STROKEWIDTH);
        paint.getTextBounds("5", 0, 1, rect);
        mTextHeight = rect.height();
        mTextWidth = rect.width();
    }

}
