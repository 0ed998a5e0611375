/*
 * Draws a horizontal row of equal rounded vertical bars across the padded area and colours a
 * leading share of them, set by a 0 to 1 ratio, as highlighted. Bar width, gap and corner radius
 * are fixed in dp at construction. onMeasure falls back to 80 by 30 dp when the parent leaves the
 * size open. setVolume stores the ratio and schedules a redraw, while the colour setters only
 * change what the next draw uses.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;

public class VolumeView extends View {

    private int mNormalColor = Color.LTGRAY;
    private int mHighLineColor = Color.WHITE;

    private Paint mPaint = new Paint();

    /**
     * 音量线的宽度
     */
    private int mVolumeWidth;
    /**
     * 两条音量线间的间距
     */
    private int mVolumeMargin;

    private int mRound;
    /**
     * 音量比率
     */
    private float mVolume;

    public VolumeView(Context context) {
        this(context, null);
    }

    public VolumeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VolumeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setAntiAlias(true);
        // onDraw sets the colour again for every bar, so this value matters only until the first
        // draw.
        mPaint.setColor(mNormalColor);
        mPaint.setStyle(Paint.Style.FILL);
        mVolumeWidth = XesDensityUtils.dp2px(2);
        mVolumeMargin = XesDensityUtils.dp2px(4);
        mRound = XesDensityUtils.dp2px(3.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int defaultWidth = XesDensityUtils.dp2px(80);
        int defaultHeight = XesDensityUtils.dp2px(30);
        setMeasuredDimension(measureSize(defaultWidth, widthMeasureSpec), measureSize(defaultHeight, heightMeasureSpec));
    }

    /**
     * 测量宽高
     */
    private int measureSize(int defaultSize, int measureSpec) {
        int resultSize = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // UNSPECIFIED uses the default, AT_MOST caps the default at the offered size, and EXACTLY
        // takes the parent's size unchanged.
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                resultSize = defaultSize;
                break;
            case MeasureSpec.AT_MOST:
                resultSize = Math.min(specSize, defaultSize);
                break;
            case MeasureSpec.EXACTLY:
                resultSize = specSize;
                break;
        }

        return resultSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Negative padding counts as zero, so bars never start outside the view.
        int paddingLeft = Math.max(getPaddingLeft(), 0);
        int paddingTop = Math.max(getPaddingTop(), 0);
        int paddingRight = Math.max(getPaddingRight(), 0);
        int paddingBottom = Math.max(getPaddingBottom(), 0);

        //总音量线条数
        int totalLineNum = (getMeasuredWidth() - paddingLeft - paddingRight) / (mVolumeWidth + mVolumeMargin);
        //高亮线条数
        int highLineNum = (int) (mVolume * totalLineNum);

        int drawHeight = getMeasuredHeight() - paddingTop - paddingBottom;

        // The bar count is the inner width divided by one bar plus one gap, truncated: 160 px over
        // a 12 px pitch gives 13 bars, and a 0.5 ratio then highlights 6 because 6.5 is truncated.
        // Any ratio of 1 or more highlights every bar, and one below 1/13 highlights none.
        for (int i = 0; i < totalLineNum; i++) {
            int lineLeft = paddingLeft + i * (mVolumeWidth + mVolumeMargin);
            int lineRight = lineLeft + mVolumeWidth;
            int lineTop = paddingTop;
            int lineBottom = paddingTop + drawHeight;

            if (i < highLineNum) {
                mPaint.setColor(mHighLineColor);
            } else {
                mPaint.setColor(mNormalColor);
            }
            canvas.drawRoundRect(lineLeft, lineTop, lineRight, lineBottom, mRound, mRound, mPaint);
        }
    }

    public void setVolume(float volume) {
        this.mVolume = volume;
        // postInvalidate lets this be called from a non-UI thread.
        postInvalidate();
    }

    public void setNormalColor(int color) {
        // Takes a colour resource id, not a colour value; neither colour setter triggers a redraw.
        mNormalColor = getResources().getColor(color);
    }

    public void setHighLineColor(int color) {
        mHighLineColor = getResources().getColor(color);
    }
}
