/*
 * Draws a thin colored bar under each marked span of the text, where marks come from setLstSrc as
 * a start offset and an exclusive end offset. On a draw with no cached rects, onDraw passes each
 * in-range mark to drawUnderLine, which measures one rect per covered line from the current
 * Layout, draws it and appends it to lstRects. Later draws only repaint those rects. setLstSrc, a
 * text change or a new Layout object empties the cache, so the next draw measures again.
 */
package com.evrirex.parentsmeeting.modules.chineserecite.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.chineserecite.entity.ChineseReciteMarkEntity;
import com.evrirex.parentsmeeting.modules.chineserecite.utils.ChineseReciteUtil;

import java.util.ArrayList;
import java.util.Collection;

public class UnderLineTextView extends TextView {
    private Paint underLinePaint;
    /**
     * Gap in pixels added below a line's bounds; together with underLineHeight it sets how far
     * down the bar's bottom edge moves.
     */
    private int underLinePadding = 5;
    private int underLineHeight = 2;
    private int underLineColor = Color.parseColor("#82D899");//默认颜色
    /**
     * Marks to underline; a mark is drawn only when its start is at least 0 and its exclusive end
     * is within the text length.
     */
    private Collection<ChineseReciteMarkEntity> lstSrc;
    /**
     * Rects measured on the last measuring pass and reused by onDraw; null means measure again on
     * the next draw.
     */
    private ArrayList<Rect> lstRects;
    /**
     * Layout the cached rects were measured against; a different Layout object from getLayout
     * means line wrapping may have changed.
     */
    private Layout rectsLayout;

    public UnderLineTextView(Context context) {
        super(context);
        init();
    }


    public UnderLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UnderLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        underLinePaint = new Paint();
        underLinePaint.setColor(underLineColor);
    }

    public void setLstSrc(Collection<ChineseReciteMarkEntity> lstSrc) {
        // The new marks are measured on the next draw, because the cache is dropped here.
        this.lstSrc = lstSrc;
        lstRects = null;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Offsets into the old text no longer match the new text, so the cache is dropped.
        lstRects = null;
    }

    public void setUnderLinePadding(int underLinePadding) {
        this.underLinePadding = underLinePadding;
    }

    public void setUnderLineHeight(int underLineHeight) {
        this.underLineHeight = underLineHeight;
    }

    public void setUnderLineColor(int underLineColor) {
        this.underLineColor = underLineColor;
        // The paint is updated too, so the new color also applies to cached rects on the next
        // draw.
        underLinePaint.setColor(underLineColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long startMls = System.currentTimeMillis();
        // Rects measured on a draw are cached and redrawn on later draws until the marks, the text
        // or the layout change. Changes made after that through setUnderLinePadding or
        // setUnderLineHeight do not change the lines drawn.
        if (lstRects == null || getLayout() != rectsLayout) {
            lstRects = new ArrayList<>();
            rectsLayout = getLayout();
        }
        // A non-empty cache means measuring already ran; an empty one makes this draw measure the
        // marks and fill the cache.
        if (lstRects.size() > 0) {
            for (Rect rect : lstRects) {
                canvas.drawRect(rect, underLinePaint);
            }
        } else {
            if (lstSrc != null) {
                for (ChineseReciteMarkEntity s : lstSrc) {
                    if (s.getStart() > -1 && s.getEnd() <= this.getText().length()) {
                        // Turns the exclusive end into the index of the last marked char; a mark
                        // from 3 to 6 underlines chars 3, 4 and 5.
                        drawUnderLine(canvas, s.getStart(), s.getEnd() - 1);
                    }
                }
            }
        }
        long endMls = System.currentTimeMillis();
        // Elapsed milliseconds of this draw, including super.onDraw, go to the module's logger.
        ChineseReciteUtil.logger("text ondraw: " + (endMls - startMls));
    }

    /**
     * Measures and draws the bar for chars start through end inclusive and adds each rect to
     * lstRects, so onDraw must create the list first. A span inside one line gets one rect. A span
     * across lines gets a rect for the first line's tail, one for each full middle line and one
     * for the last line's head.
     */
    private void drawUnderLine(Canvas canvas, int start, int end) {
        Layout layout = getLayout();
        //第一行Rect
        int firstLineNum = layout.getLineForOffset(start);

        int lastLineNum = layout.getLineForOffset(end);
        if (firstLineNum == lastLineNum) {
            Rect r = new Rect();
            layout.getLineBounds(firstLineNum, r);

            r.left = (int) layout.getPrimaryHorizontal(start);

            // The right edge is the last char's x plus its measured width, so the bar covers that
            // whole char.
            r.right = (int) (layout.getPrimaryHorizontal(end) + getPaint().measureText("" + getText().charAt(end)));

            //底边
            int totalLine = getLineCount();
            float extraSpace = this.getLineSpacingExtra();
            int leftPadding = underLinePadding + underLineHeight;

            r.bottom += leftPadding;

            // In multi-line text the line bounds include getLineSpacingExtra, so that spacing is
            // taken off to keep the bar under the glyphs. For example, bottom 100, padding 5,
            // height 2 and extra 10 give bottom 97 and top 95. Nothing is taken off when the line
            // is no taller than twice the spacing.
            if (totalLine != 1) {
                if (r.bottom - r.top > 2 * extraSpace) {
                    r.bottom = (int) (r.bottom - extraSpace);
                }
            }
            r.top = r.bottom - underLineHeight;

            canvas.drawRect(r, underLinePaint);

            lstRects.add(r);
        } else {

            Rect r = new Rect();
            layout.getLineBounds(firstLineNum, r);
            r.left = (int) layout.getPrimaryHorizontal(start);

            // getLineEnd is exclusive, so minus one is the last char on the line.
            int firstEnd = layout.getLineEnd(firstLineNum) - 1;

            //右边尽量接近右padding
            r.right = (int) layout.getPrimaryHorizontal(firstEnd) + (int) getPaint().measureText("" + getText().charAt(firstEnd)) - getPaddingRight();

            // The spacing is always removed here, because the first line of a span that runs on is
            // never the text's final line.
            r.bottom += (underLinePadding + underLineHeight - getLineSpacingExtra());
            r.top = r.bottom - underLineHeight;

            canvas.drawRect(r, underLinePaint);
            lstRects.add(r);
            //中间整行Rect
            for (int num = firstLineNum + 1; num < lastLineNum; num++) {
                Rect r2 = new Rect();
                layout.getLineBounds(num, r2);
                r2.bottom += (underLinePadding + underLineHeight - getLineSpacingExtra());
                r2.top = r2.bottom - underLineHeight;
                int lineStart = layout.getLineStart(num);
                //取行首左坐标
                r2.left = (int) layout.getPrimaryHorizontal(lineStart);

                int lineEnd = layout.getLineEnd(num) - 1;

                //尽可能接近右padding
                r2.right = (int) layout.getPrimaryHorizontal(lineEnd) + (int) getPaint().measureText("" + getText().charAt(lineEnd)) - getPaddingRight();
                canvas.drawRect(r2, underLinePaint);
                lstRects.add(r2);
            }

            //最后一行Rect
            Rect r3 = new Rect();
            layout.getLineBounds(lastLineNum, r3);
            int lastLineStart = layout.getLineStart(lastLineNum);
            r3.left = (int) layout.getPrimaryHorizontal(lastLineStart);
            r3.right = (int) (layout.getPrimaryHorizontal(end) + getPaint().measureText("" + getText().charAt(end)));
            // Only the text's final line has no extra spacing below it, so the spacing is
            // subtracted unless lastLineNum is that line.
            r3.bottom += (underLinePadding + underLineHeight - (getLineCount() - 1 == lastLineNum ? 0 : getLineSpacingExtra()));
            r3.top = r3.bottom - underLineHeight;

            canvas.drawRect(r3, underLinePaint);
            lstRects.add(r3);
        }
    }

    /**
     * 获取行高的额外间距
     */
    public int calculateExtraSpace() {
        // mRect is created once and then reused by each call.
        if (mRect == null) {
            mRect = new Rect();
        }
        int extraSpace = 0;
        final int lastLine = this.getLineCount() - 1;

        // With no lines, lastLine is -1 and the result stays 0.
        if (lastLine >= 0) {
            Layout layout = this.getLayout();
            int baseline = getLineBounds(lastLine, mRect);
            Paint.FontMetricsInt fontMetricsInt = layout.getPaint().getFontMetricsInt();
            // This is the space left below the last line's descent; for example, bottom 120,
            // baseline 100 and descent 8 give 12.
            extraSpace = mRect.bottom - (baseline + fontMetricsInt.descent);
        }

        return extraSpace;
    }

    /**
     * Scratch rect used only by calculateExtraSpace.
     */
    private Rect mRect;
}
