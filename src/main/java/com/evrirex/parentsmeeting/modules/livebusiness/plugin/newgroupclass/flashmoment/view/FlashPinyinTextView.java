package com.evrirex.parentsmeeting.modules.livebusiness.plugin.newgroupclass.flashmoment.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.evrirex.parentsmeeting.modules.livebusiness.plugin.newgroupclass.flashmoment.entity.WrongWord;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.newgroupclass.newreadtogether.entity.PingYinSplitTempEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A read-aloud text drawn cell by cell, the pinyin above each character (show type 1; type 0 draws
 * the characters only). Lines wrap at the view's width and at "\n". After scoring, showWrongAnswer
 * marks the words read wrong, in order, drawing them in the word colour, and scrolls the parent so
 * the first wrong word stands the scroll line's number of lines from the top.
 */
public class FlashPinyinTextView extends View {
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint pinyinPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<PingYinSplitTempEntity> cells = new ArrayList<>();
    /** Per cell: read wrong in the last score. */
    private boolean[] wrong = new boolean[0];
    private int showType = 1;
    private int pinyinTextSpacing;
    private int blankHeight;
    private int textColor = Color.BLACK;
    private int wordColor = Color.RED;
    /** The colour of the part already read. */
    private int rollColor = Color.BLACK;
    private boolean gridText;
    private ScrollView parentScrollView;
    private int scrollLine;

    public FlashPinyinTextView(Context context) {
        this(context, null);
    }

    public FlashPinyinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    /** @param mode how the cells were split (2: characters and syllables paired one by one) */
    public void setPinyinText(List<PingYinSplitTempEntity> words, int mode) {
        cells.clear();
        if (words != null) {
            cells.addAll(words);
        }
        wrong = new boolean[cells.size()];
        StringBuilder builder = new StringBuilder();
        for (PingYinSplitTempEntity cell : cells) {
            builder.append(cell.first);
        }
        setContentDescription(builder.toString());
        requestLayout();
        invalidate();
    }

    /**
     * Marks the scored words: each word is matched to the next cell that starts with it, and marked
     * as its flag says (a cleared list of the same words unmarks them).
     */
    public void showWrongAnswer(List<WrongWord> wrongWords) {
        int cell = 0;
        int firstWrong = -1;
        for (WrongWord word : wrongWords) {
            if (word.getWord() == null || word.getWord().isEmpty()) {
                continue;
            }
            int found = cell;
            while (found < cells.size() && (cells.get(found).first == null || !cells.get(found).first.startsWith(word.getWord()))) {
                found++;
            }
            if (found == cells.size()) {
                continue;
            }
            wrong[found] = word.isWrong();
            if (word.isWrong() && firstWrong < 0) {
                firstWrong = found;
            }
            cell = found + 1;
        }
        invalidate();
        if (firstWrong >= 0 && parentScrollView != null) {
            int line = lineOf(firstWrong, getWidth() - getPaddingLeft() - getPaddingRight());
            parentScrollView.smoothScrollTo(0, (int) (Math.max(0, line - scrollLine) * lineHeight()));
        }
    }

    public void setParentScrollView(ScrollView parentScrollView) {
        this.parentScrollView = parentScrollView;
    }

    public void setScrollLine(int scrollLine) {
        this.scrollLine = scrollLine;
    }

    public void setShowType(int showType) {
        this.showType = showType;
        requestLayout();
        invalidate();
    }

    public void setTextSize(int px) {
        textPaint.setTextSize(px);
        requestLayout();
    }

    public void setPinyinTextSize(int px) {
        pinyinPaint.setTextSize(px);
        requestLayout();
    }

    public void setPinyinTextSpacing(int px) {
        pinyinTextSpacing = px;
        requestLayout();
    }

    public void setBlankHeight(int px) {
        blankHeight = px;
        requestLayout();
    }

    public void setPinYinTypeface(Typeface typeface) {
        pinyinPaint.setTypeface(typeface);
        requestLayout();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setPinyinColor(int color) {
        pinyinPaint.setColor(color);
        invalidate();
    }

    /** The colour of the words read wrong. */
    public void setWordColor(int color) {
        wordColor = color;
        invalidate();
    }

    public void setRollColor(int color) {
        rollColor = color;
    }

    public void setGridText(boolean gridText) {
        this.gridText = gridText;
        invalidate();
    }

    private boolean showPinyin() {
        return showType != 0;
    }

    private float cellWidth(PingYinSplitTempEntity cell) {
        float pinyin = !showPinyin() || cell.second == null ? 0 : pinyinPaint.measureText(cell.second);
        return Math.max(textPaint.measureText(cell.first == null ? "" : cell.first), pinyin);
    }

    private float pinyinHeight() {
        if (!showPinyin()) {
            return 0;
        }
        Paint.FontMetrics m = pinyinPaint.getFontMetrics();
        return m.descent - m.ascent + pinyinTextSpacing;
    }

    private float textHeight() {
        Paint.FontMetrics m = textPaint.getFontMetrics();
        return m.descent - m.ascent;
    }

    private float lineHeight() {
        return pinyinHeight() + textHeight() + blankHeight;
    }

    /** The line (from 0) that cell index falls on at the given width. */
    private int lineOf(int index, float width) {
        int line = 0;
        float x = 0;
        for (int i = 0; i <= index && i < cells.size(); i++) {
            PingYinSplitTempEntity cell = cells.get(i);
            if ("\n".equals(cell.first)) {
                x = 0;
                line++;
                continue;
            }
            float w = cellWidth(cell);
            if (x > 0 && x + w > width) {
                x = 0;
                line++;
            }
            x += w;
        }
        return line;
    }

    /** Lays the cells out in width and draws them when canvas is given; returns the line count. */
    private int layoutCells(float width, Canvas canvas) {
        if (cells.isEmpty()) {
            return 0;
        }
        float left = getPaddingLeft();
        float x = left;
        int lines = 1;
        for (int i = 0; i < cells.size(); i++) {
            PingYinSplitTempEntity cell = cells.get(i);
            if ("\n".equals(cell.first)) {
                x = left;
                lines++;
                continue;
            }
            float w = cellWidth(cell);
            if (x > left && x + w > left + width) {
                x = left;
                lines++;
            }
            if (canvas != null) {
                float top = getPaddingTop() + (lines - 1) * lineHeight();
                float center = x + w / 2;
                if (showPinyin() && cell.second != null && cell.second.length() > 0) {
                    canvas.drawText(cell.second, center - pinyinPaint.measureText(cell.second) / 2,
                            top - pinyinPaint.getFontMetrics().ascent, pinyinPaint);
                }
                String text = cell.first == null ? "" : cell.first;
                textPaint.setColor(i < wrong.length && wrong[i] ? wordColor : textColor);
                canvas.drawText(text, center - textPaint.measureText(text) / 2,
                        top + pinyinHeight() - textPaint.getFontMetrics().ascent, textPaint);
                if (gridText) {
                    linePaint.setColor(textColor);
                    canvas.drawRect(x, top + pinyinHeight(), x + w, top + pinyinHeight() + textHeight(), linePaint);
                }
            }
            x += w;
        }
        return lines;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            float lineWidth = 0;
            float widest = 0;
            for (PingYinSplitTempEntity cell : cells) {
                lineWidth = "\n".equals(cell.first) ? 0 : lineWidth + cellWidth(cell);
                widest = Math.max(widest, lineWidth);
            }
            width = (int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight();
        }
        int lines = layoutCells(width - getPaddingLeft() - getPaddingRight(), null);
        int height = (int) Math.ceil(lines * lineHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        layoutCells(getWidth() - getPaddingLeft() - getPaddingRight(), canvas);
    }
}
