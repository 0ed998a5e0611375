/*
 * Draws a horizontal progress bar with tick marks and labels. onDraw first paints the track and
 * the progress fill, then draws each tick and its label on top. getProgressWidth maps a value in
 * 0..max to a pixel offset inside the horizontal padding, and all x positions come from it. Ticks
 * come from setScales or, in AVERAGE mode, are rebuilt on every draw from max and
 * scaleSeparationCount. Only setScales calls invalidate; the other setters take effect at the next
 * draw, so callers must invalidate after changing them.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.treasureview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;

import java.util.ArrayList;
import java.util.List;

public class ScaleView extends View {
    private int lineColor = Color.WHITE;
    private int progressColor = Color.YELLOW;
    private int scaleColor = Color.WHITE;
    /**
     * Ticks whose value is at or below the current progress use this colour; textColorReach does
     * the same for labels.
     */
    private int scaleColorReach = Color.YELLOW;//经过之后的颜色
    private int textColor = Color.YELLOW;
    private int textColorReach = Color.YELLOW;
    private ScalePosition scalePosition = ScalePosition.Top;
    private ScaleSeparation scaleSeparation = ScaleSeparation.SPECIAL;
    /**
     * Number of equal intervals in AVERAGE mode; with 0 or less no ticks are generated and any
     * scales already held are drawn as they are.
     */
    private int scaleSeparationCount = 0;
    private TextPosition textPosition = TextPosition.Bottom; //进度条文字所在的位置
    private float lineEndCornerRadius = 0;//线两端圆角半径
    private float scaleEndCornerRadius = 0;//刻度两端圆角半径
    private float progress = 0; //进度
    /**
     * Divisor in getProgressWidth, so it must be set above 0 before anything is drawn.
     */
    private float max = 0; //最大值
    private boolean enableEndScale = true; //是否显示结束刻度
    private boolean enableStartScale = true; //是否显示开始刻度
    private float lineHeight = XesDensityUtils.dp2px(5);
    private float scaleHeight = XesDensityUtils.dp2px(7);

    private float scaleWidth = XesDensityUtils.dp2px(4);
    private float textSize = XesDensityUtils.dp2px(11);
    private float textGap = XesDensityUtils.dp2px(4); //文字距离刻度的间距

    /**
     * One Paint is shared by every shape and label; each draw step sets its colour (and text
     * settings) before use.
     */
    private Paint paint;
    private List<Scale> scales;
    private TextFormat textFormat;

    public List<Scale> getScales() {
        return scales;
    }

    public void setEnableEndScale(boolean enableEndScale) {
        this.enableEndScale = enableEndScale;
    }

    public void setEnableStartScale(boolean enableStartScale) {
        this.enableStartScale = enableStartScale;
    }


    public ScaleView(Context context) {
        this(context, null);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The styled attributes are obtained and recycled, but parseAttrs reads no values, so
        // every setting comes from the field defaults or the setters.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleView, defStyleAttr, 0);
        parseAttrs(a);
        a.recycle();
        paint = new Paint();
    }

    private void parseAttrs(TypedArray a) {
        if (a != null && a.getIndexCount() == 0) {
            return;
        }
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setScaleHeight(float scaleHeight) {
        this.scaleHeight = scaleHeight;
    }

    public void setScaleWidth(float scaleWidth) {
        this.scaleWidth = scaleWidth;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setTextGap(float textGap) {
        this.textGap = textGap;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public void setScaleColor(int scaleColor) {
        this.scaleColor = scaleColor;
    }

    public void setScaleColorReach(int scaleColorReach) {
        this.scaleColorReach = scaleColorReach;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setScalePosition(ScalePosition scalePosition) {
        this.scalePosition = scalePosition;
    }

    public void setScaleSeparation(ScaleSeparation scaleSeparation) {
        this.scaleSeparation = scaleSeparation;
    }

    public void setScaleSeparationCount(int scaleSeparationCount) {
        this.scaleSeparationCount = scaleSeparationCount;
    }

    public void setTextPosition(TextPosition textPosition) {
        this.textPosition = textPosition;
    }

    public void setLineEndCornerRadius(float lineEndCornerRadius) {
        this.lineEndCornerRadius = lineEndCornerRadius;
    }

    public void setScaleEndCornerRadius(float scaleEndCornerRadius) {
        this.scaleEndCornerRadius = scaleEndCornerRadius;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public void setScales(List<Scale> scales) {
        this.scales = scales;
        invalidate();
    }

    public void setTextFormat(TextFormat textFormat) {
        this.textFormat = textFormat;
    }

    /**
     * 控件大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes from the parent's measurement; only the height is computed here.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //计算高度
        int heightSize = (int) (scaleHeight
                + lineHeight
                + textSize
                + 6
                + textGap);
        // Adds up the scale, line and text heights, a 6 px extra and the text gap. With density 2
        // the defaults give 14 + 10 + 22 + 6 + 8 = 60 px. resolveSize then fits that to the
        // parent's spec, for example capping it under AT_MOST.
        int height = resolveSize(heightSize,heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line is drawn before the ticks and text so the ticks paint over the bar.
        drawLineNdProgress(canvas);
        drawScaleNdText(canvas);
    }

    private void drawScaleNdText(Canvas canvas) {
        // In AVERAGE mode the list is replaced on every draw, which discards anything passed to
        // setScales.
        if (scaleSeparation == ScaleSeparation.AVERAGE) {
            if (scaleSeparationCount > 0) {
                //创建刻度
                createScale();
            }
        }
        if (scales == null || scales.size() == 0) {
            return;
        }
        for (Scale s : scales) {
            // Ticks past max are skipped; a tick exactly at max is drawn at the right edge.
            if (s.progress > max) {
                continue;
            }
            //绘制刻度
            drawScale(canvas, s);
            //绘制文字
            drawScaleText(canvas, s);
        }
    }

    private void drawScaleText(Canvas canvas, Scale s) {
        // The label is centred on the tick's x position because the text alignment is CENTER.
        float left = getProgressWidth(s.progress) + getPaddingLeft();
        //垂直坐标
        float top = 0;
        if (textPosition == TextPosition.Bottom) {
            // The top value is the text baseline. For labels below, that is scale height + line
            // height + one text height + gap; for labels above, the baseline is one text height
            // down.
            top += scaleHeight + lineHeight + textSize + textGap;
        } else {
            top += textSize;
        }
        // A tick with no text still gets its mark, because drawScale runs before this method.
        if (TextUtils.isEmpty(s.text)) {
            return;
        }
        if (progress >= s.progress) {
            paint.setColor(textColorReach);
        } else {
            paint.setColor(textColor);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
        canvas.drawText(s.text, 0, s.text.length(), left, top, paint);
    }

    private void drawScale(Canvas canvas, Scale s) {
        float left = 0;
        //刻度位置
        float x = getProgressWidth(s.progress);
        // Subtracts half the tick width so the tick is centred on the value's x position.
        float centerX = x - scaleWidth / 2;
        left = centerX + getPaddingLeft();
        float top = 0;
        if (textPosition == TextPosition.Top) {
            top += textSize + textGap;
        }

        float right = left + scaleWidth;
        float bottom = 0;
        // With Bottom, the tick covers scaleHeight from the top of the line area. With Top, the
        // line sits scaleHeight lower, so the tick runs from the top through the whole line.
        if (scalePosition == ScalePosition.Bottom) {
            bottom = top + scaleHeight;
        } else if (scalePosition == ScalePosition.Top) {
            bottom = top + scaleHeight + lineHeight;
        }
        if (progress >= s.progress) {
            paint.setColor(scaleColorReach);
        } else {
            paint.setColor(scaleColor);
        }
        RectF scaleRect = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(scaleRect, scaleEndCornerRadius, scaleEndCornerRadius, paint);
    }

    /**
     * Creates evenly spaced ticks at i * max / scaleSeparationCount. With max 100 and count 4,
     * indices 0..4 give 0, 25, 50, 75 and 100. Disabling the start tick drops 0, and disabling the
     * end tick drops 100.
     */
    private void createScale() {
        scales = new ArrayList<>();
        float scaleWidth = max / scaleSeparationCount;
        int startIndex = 0;
        int endIndex = scaleSeparationCount;
        if (enableEndScale) {
            endIndex += 1;
        }
        if (!enableStartScale) {
            startIndex = 1;
        }
        for (int i = startIndex; i < endIndex; i++) {
            Scale s = new Scale(i * scaleWidth);
            if (textFormat != null) {
                // The formatter gets the tick index, not its progress value.
                s.text = textFormat.format(i);
            }
            scales.add(s);
        }
    }

    private void drawLineNdProgress(Canvas canvas) {
        //1.绘制线
        float left = 0;
        left += getPaddingLeft();
        float top = 0;
        // The line is pushed down by the tick height when ticks sit above it, and by the text
        // height plus gap when labels do.
        if (scalePosition == ScalePosition.Top) {
            top += scaleHeight;
        }
        if (textPosition == TextPosition.Top) {
            top += textSize + textGap;
        }
        float right = getMeasuredWidth() - getPaddingRight();
        float bottom = top + lineHeight;
        paint.setColor(lineColor);
        RectF lineRect = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(lineRect, lineEndCornerRadius, lineEndCornerRadius, paint);
        //绘制进度
        float progressRight = getProgressWidth(progress) + getPaddingLeft();
        paint.setColor(progressColor);
        RectF progressRect = new RectF(left, top, progressRight, bottom);
        canvas.drawRoundRect(progressRect, lineEndCornerRadius, lineEndCornerRadius, paint);

    }

    private float getProgressWidth(float progress) {
        // Progress is capped at max, so the fill never runs past the right padding. For example,
        // with a 200 px content width and max 10, a progress of 5 maps to 100 px.
        float tempProgress = progress > max ? max : progress;
        return (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) * tempProgress / max;
    }


    public enum ScalePosition {
        Top,
        Bottom
    }

    public enum ScaleSeparation {
        AVERAGE, //平均
        SPECIAL //指定
    }

    public enum TextPosition {
        Top,
        Bottom
    }

    public float getMax() {
        return max;
    }

    public interface TextFormat {
        /**
         * AVERAGE mode passes the integer tick index, widened to double.
         */
        CharSequence format(double i);
    }

    public static class Scale {
        float progress;
        CharSequence text;

        /**
         * Creates a tick at an integer value with a label, as used for lists given to setScales.
         */
        public Scale(int progress, CharSequence text) {
            this.progress = progress;
            this.text = text;
        }

        public Scale(float progress) {
            this.progress = progress;
        }
    }

    public void setTextColorReach(int textColor) {
        this.textColorReach = textColor;
    }
}
