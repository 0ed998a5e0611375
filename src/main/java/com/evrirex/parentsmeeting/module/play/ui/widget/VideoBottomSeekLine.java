/*
 * Draws a thin progress bar with two strokes along the bottom edge. A narrower track stroke spans
 * the padded width, and a wider progress stroke drawn over it covers the fraction seekPos/duration
 * of that width. setSeekPos redraws at once, while setDuration and setVideoCachedDuration only
 * store values, so a new duration appears on the next redraw.
 */
package com.evrirex.parentsmeeting.module.play.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.module.player.R;

public class VideoBottomSeekLine extends View {
    long seekPos = 0;
    long duration, videoCachedDuration;
    Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint seekPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int mStartpos = -1;
    View cachedLineView;
    ConstraintLayout.LayoutParams cachedLayoutParams;

    public VideoBottomSeekLine(Context context) {
        super(context);
        init();
    }

    public VideoBottomSeekLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoBottomSeekLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public VideoBottomSeekLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    /**
     * Track stroke 2 dp, progress stroke 3 dp; the 3 dp wrap_content height in onMeasure matches
     * the wider stroke.
     */
    void init() {
        mPaint.setColor(getContext().getColor(R.color.COLOR_FFFFFF));
        mPaint.setStrokeWidth(XesDensityUtils.dp2px(2));

        seekPaint.setColor(getContext().getColor(R.color.COLOR_EB002A));
        seekPaint.setStrokeWidth(XesDensityUtils.dp2px(3));
    }

    int seekStartTop = -1;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an AT_MOST height, as from wrap_content, the height becomes 3 dp. EXACTLY and
        // UNSPECIFIED keep the spec's size, which for UNSPECIFIED may be 0. The width always takes
        // the spec's size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        heightSize = heightMode == MeasureSpec.AT_MOST ? XesDensityUtils.dp2px(3) : heightSize;
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        int paddingTop = getPaddingTop();
        int width = getWidth();
        int height = getHeight();
        // Each line starts one stroke width above the bottom and ends on the bottom edge. At 3 px
        // per dp on a 9 px tall view, the track runs from y 3 to 9 and the progress from y 0 to 9.
        int startTop = (int) (getHeight() - mPaint.getStrokeWidth());
        canvas.drawLine(paddingLeft, startTop, getWidth() - paddingRight, startTop + mPaint.getStrokeWidth(), mPaint);

        startTop = (int) (getHeight() - seekPaint.getStrokeWidth());
        // Example: seekPos 30000, duration 120000 and content width 400 give 100. The result is
        // offset by paddingLeft. Without a positive duration no progress is drawn.
        int seekRight = paddingLeft + (duration > 0 ? (int) (seekPos * 1.0 / duration * (getWidth() - paddingLeft - paddingRight)) : 0);
        // The ratio is not clamped, so a seekPos larger than duration draws past the right
        // padding.
        canvas.drawLine(paddingLeft, startTop, seekRight, startTop + seekPaint.getStrokeWidth(), seekPaint);
    }


    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Only this setter calls invalidate, so the bar repaints on each position update.
     */
    public void setSeekPos(long seekPos) {
        this.seekPos = seekPos;
        invalidate();
    }

    public void setVideoCachedDuration(long videoCachedDuration) {
        this.videoCachedDuration = videoCachedDuration;
    }
}
