package com.evrirex.parentsmeeting.modules.happyexplore.record.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * 录制页的拼音提示：每格上面是拼音、下面是文字，格间留 horizontalSpacing，拼音与文字之间留 pinyinTextSpacing；
 * "\n" 换行，"@"（填空格）画成宽两个字、高 blankHeight 的空框；gridText 为 true 时给每个字画格子。
 * 超出宽度时折行，高度随行数。
 */
public class HappyPinyinTextView extends View {
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint pinyinPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<PingYinSplitTempEntity> cells;
    private int mode;
    private int pinyinTextSpacing;
    private int horizontalSpacing;
    private int blankHeight;
    private int rollColor = Color.WHITE;
    private boolean gridText;

    public HappyPinyinTextView(Context context) {
        this(context, null);
    }

    public HappyPinyinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        pinyinPaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    /** @param mode 拆分方式（录制页传 2：汉字与拼音逐字配对） */
    public void setPinyinText(List<PingYinSplitTempEntity> cells, int mode) {
        this.cells = cells;
        this.mode = mode;
        StringBuilder builder = new StringBuilder();
        if (cells != null) {
            for (PingYinSplitTempEntity cell : cells) {
                builder.append(cell.first);
            }
        }
        setContentDescription(builder.toString());
        requestLayout();
        invalidate();
    }

    /** 文字字号（px） */
    public void setTextSize(int px) {
        textPaint.setTextSize(px);
        requestLayout();
    }

    /** 拼音字号（px）；没有拼音时设为 1，拼音行几乎不占高度 */
    public void setPinyinTextSize(int px) {
        pinyinPaint.setTextSize(px);
        requestLayout();
    }

    public void setPinyinTextSpacing(int px) {
        pinyinTextSpacing = px;
        requestLayout();
    }

    public void setHorizontalSpacing(int px) {
        horizontalSpacing = px;
        requestLayout();
    }

    public void setBlankHeight(int px) {
        blankHeight = px;
        requestLayout();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setPinyinColor(int color) {
        pinyinPaint.setColor(color);
        invalidate();
    }

    /** 已读文字的颜色 */
    public void setRollColor(int color) {
        rollColor = color;
    }

    public void setGridText(boolean gridText) {
        this.gridText = gridText;
        invalidate();
    }

    private boolean isBlank(PingYinSplitTempEntity cell) {
        return cell.blank == 1 || "@".equals(cell.first);
    }

    private float cellWidth(PingYinSplitTempEntity cell) {
        if (isBlank(cell)) {
            return textPaint.getTextSize() * 2;
        }
        float pinyin = cell.second == null ? 0 : pinyinPaint.measureText(cell.second);
        return Math.max(textPaint.measureText(cell.first), pinyin);
    }

    private float pinyinHeight() {
        Paint.FontMetrics m = pinyinPaint.getFontMetrics();
        return m.descent - m.ascent;
    }

    private float textHeight() {
        Paint.FontMetrics m = textPaint.getFontMetrics();
        return m.descent - m.ascent;
    }

    private float lineHeight() {
        return pinyinHeight() + pinyinTextSpacing + Math.max(textHeight(), blankHeight);
    }

    /** 在 width 内排版，canvas 不为空时画出；返回行数 */
    private int layoutCells(float width, Canvas canvas) {
        if (cells == null || cells.isEmpty()) {
            return 0;
        }
        float left = getPaddingLeft();
        float x = left;
        int lines = 1;
        float lineHeight = lineHeight();
        float textTop = pinyinHeight() + pinyinTextSpacing;
        for (PingYinSplitTempEntity cell : cells) {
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
                float top = getPaddingTop() + (lines - 1) * lineHeight;
                float center = x + w / 2;
                if (isBlank(cell)) {
                    float bottom = top + textTop + Math.max(textHeight(), blankHeight);
                    linePaint.setColor(textPaint.getColor());
                    canvas.drawRect(x, bottom - blankHeight, x + w, bottom, linePaint);
                } else {
                    if (cell.second != null && cell.second.length() > 0) {
                        canvas.drawText(cell.second, center - pinyinPaint.measureText(cell.second) / 2,
                                top - pinyinPaint.getFontMetrics().ascent, pinyinPaint);
                    }
                    canvas.drawText(cell.first, center - textPaint.measureText(cell.first) / 2,
                            top + textTop - textPaint.getFontMetrics().ascent, textPaint);
                    if (gridText) {
                        linePaint.setColor(textPaint.getColor());
                        canvas.drawRect(x, top + textTop, x + w, top + textTop + textHeight(), linePaint);
                    }
                }
            }
            x += w + horizontalSpacing;
        }
        return lines;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED && cells != null) {
            float lineWidth = 0;
            float widest = 0;
            for (PingYinSplitTempEntity cell : cells) {
                lineWidth = "\n".equals(cell.first) ? 0 : lineWidth + cellWidth(cell) + horizontalSpacing;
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
