/*
 * Draws a horizontal progress bar from up to three optional drawables: a track across the full
 * width, a fill whose width follows the progress, and a thumb. Callers can replace how the bar is
 * measured and how it is drawn. The constructor reads progress, drawables and offsets from XML
 * attributes. onMeasure and onDraw then hand off to a SizeInterface and a DrawInterface, which
 * read the view's state back through its getters. Both interfaces default to one shared
 * DefaultImpl, and a null setter argument restores it. maxProgress is never below 10, so the
 * progress fraction never divides by zero.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.evrirex.parentsmeeting.modules.chinesepaterner.R;

/**
 * 进度条控件，可自由定制大小和绘制
 */
public class EasyProgressBar extends View {

    /**
     * 当前进度
     */
    private int nowProgress;

    /**
     * 最大进度
     */
    private int maxProgress;

    /**
     * 滑块图片
     */
    private Drawable thumbImage;

    /**
     * 主要进度图片
     */
    private Drawable mainProgress;

    /**
     * 辅助进度图片
     */
    private Drawable moveProgress;

    /**
     * 起点偏移
     */
    private int offsetStart;

    /**
     * 终点偏移
     */
    private int offsetRight;

    /**
     * 进度图片的纵向偏移
     */
    private int offsetImage;

    public EasyProgressBar(Context context) {
        this(context, null);
    }

    public EasyProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Each attribute falls back to the default given here when absent: progress 0 of 100, no
        // drawables and zero offsets.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EasyProgressBar);
        nowProgress = typedArray.getInt(R.styleable.EasyProgressBar_nowProgress, 0);
        maxProgress = typedArray.getInt(R.styleable.EasyProgressBar_maxProgress, 100);
        thumbImage = typedArray.getDrawable(R.styleable.EasyProgressBar_thumbImage);
        mainProgress = typedArray.getDrawable(R.styleable.EasyProgressBar_mainProgress);
        moveProgress = typedArray.getDrawable(R.styleable.EasyProgressBar_moveProgress);
        offsetStart = typedArray.getDimensionPixelSize(R.styleable.EasyProgressBar_offsetStart, 0);
        offsetRight = typedArray.getDimensionPixelSize(R.styleable.EasyProgressBar_offsetRight, 0);
        offsetImage = typedArray.getDimensionPixelSize(R.styleable.EasyProgressBar_offsetImage, 0);
        typedArray.recycle();

        // The clamps run in this order so the current progress is checked against the corrected
        // maximum; for example, maximum 5 and progress 8 become 10 and 8.
        if (maxProgress < 10)
            maxProgress = 10;
        if (nowProgress < 0)
            nowProgress = 0;
        if (nowProgress > maxProgress)
            nowProgress = maxProgress;
    }

    /**
     * One instance serves as both sizer and drawer, so a DefaultImpl subclass such as
     * EasyProgressTip can handle both roles.
     */
    private DefaultImpl defaultImpl = new DefaultImpl();
    private SizeInterface sizeInterface = defaultImpl;
    private DrawInterface drawInterface = defaultImpl;

    /**
     * 设置尺寸接口
     */
    public EasyProgressBar setSizeInterface(SizeInterface sizeInterface) {
        if (this.sizeInterface != sizeInterface)
            this.sizeInterface = sizeInterface;
        // A null argument falls back to the shared default. requestLayout follows because a new
        // sizer can change the measured size.
        if (this.sizeInterface == null)
            this.sizeInterface = defaultImpl;
        requestLayout();
        return this;
    }

    /**
     * 设置绘制接口
     */
    public EasyProgressBar setDrawInterface(DrawInterface drawInterface) {
        if (this.drawInterface != drawInterface)
            this.drawInterface = drawInterface;
        // A null argument restores the default drawer. A new drawer only changes pixels, so
        // invalidate is enough and no new layout is requested.
        if (this.drawInterface == null)
            this.drawInterface = defaultImpl;
        invalidate();
        return this;
    }

    /**
     * 设置进度
     */
    public void setProgress(int nowProgress) {
        // Out-of-range values are clamped, not rejected: -5 becomes 0, and 150 with maximum 100
        // becomes 100.
        if (nowProgress < 0) nowProgress = 0;
        this.nowProgress = nowProgress > maxProgress ? maxProgress : nowProgress;
        invalidate();
    }

    /**
     * 获取当前进度
     */
    public int getProgress() {
        return nowProgress;
    }

    /**
     * 获取浮点型的百分比
     */
    public float getFloatProgress() {
        // Multiplying by 1f forces float division, so 25 of 100 gives 0.25 instead of 0. The
        // clamps keep the result within 0 to 1.
        return nowProgress * 1f / maxProgress;
    }

    /**
     * 获取起点偏移
     */
    public int getOffsetStart() {
        return offsetStart;
    }

    /**
     * 获取终点偏移
     */
    public int getOffsetRight() {
        return offsetRight;
    }

    /**
     * 获取进度图片的纵向偏移
     */
    public int getOffsetImage() {
        return offsetImage;
    }

    /**
     * 获取滑块图
     */
    public Drawable getThumbImage() {
        return thumbImage;
    }

    /**
     * 获取主进度图
     */
    public Drawable getMainProgress() {
        return mainProgress;
    }

    /**
     * 获取叠加进度图
     */
    public Drawable getMoveProgress() {
        return moveProgress;
    }

    /**
     * 计算View的尺寸大小
     */
    private int[] sizeValues = new int[2];

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The sizer fills the reused two-element array in place, width at index 0 and height at
        // index 1, and both values are then applied as the measured size.
        sizeInterface.onSize(this, widthMeasureSpec, heightMeasureSpec, sizeValues);
        setMeasuredDimension(sizeValues[0], sizeValues[1]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The delegate draws all of the bar's content.
        drawInterface.onDraw(this, canvas);
    }

    /**
     * 尺寸接口
     */
    public interface SizeInterface {
        void onSize(EasyProgressBar view, int widthMeasureSpec, int heightMeasureSpec, int[] sizeValues);
    }

    /**
     * 绘制接口
     */
    public interface DrawInterface {
        void onDraw(EasyProgressBar view, Canvas canvas);
    }

    /**
     * Default sizing and drawing. The view is as tall as its tallest drawable plus vertical
     * padding, and all drawables share one centre line near the bottom. The bounds Rect is reused
     * as scratch for each drawable; Drawable.setBounds copies its values, so later reuse does not
     * move earlier drawables.
     */
    public static class DefaultImpl implements SizeInterface, DrawInterface {

        /**
         * Minimum width in pixels, used only when the parent sets no width limit.
         */
        static final int UNSPECIFIED_WIDTH = 240;
        protected Rect bounds = new Rect();

        /**
         * Returns the largest intrinsic width among the non-null drawables. The result is 0 when
         * all are null, and an intrinsic width of -1 can never pull it below 0.
         */
        public int maxDrawableWidth(Drawable... drawables) {
            int maxWidth = 0;
            for (Drawable drawable : drawables) {
                if (drawable != null)
                    maxWidth = Math.max(drawable.getIntrinsicWidth(), maxWidth);
            }
            return maxWidth;
        }

        /**
         * Same as the width helper, applied to intrinsic heights.
         */
        public int maxDrawableHeight(Drawable... drawables) {
            int maxHeight = 0;
            for (Drawable drawable : drawables) {
                if (drawable != null)
                    maxHeight = Math.max(drawable.getIntrinsicHeight(), maxHeight);
            }
            return maxHeight;
        }

        @Override
        public void onSize(EasyProgressBar view, int widthMeasureSpec, int heightMeasureSpec, int[] sizeValues) {
            Drawable mainProgress = view.getMainProgress();
            Drawable moveProgress = view.getMoveProgress();
            Drawable thumbImage = view.getThumbImage();
            int maxDrawableWidth = maxDrawableWidth(thumbImage, mainProgress, moveProgress);
            int maxDrawableHeight = maxDrawableHeight(thumbImage, mainProgress, moveProgress);
            int offsetStart = view.getOffsetStart();
            int offsetRight = view.getOffsetRight();

            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);

            // An EXACTLY or AT_MOST width keeps the offered size, so the bar fills its width
            // limit. Only UNSPECIFIED computes a width: drawables 40 wide with offsets 10 and 10
            // and no padding give max(240, 60) = 240.
            sizeValues[0] = widthSize;
            if (widthMode == MeasureSpec.UNSPECIFIED) {
                sizeValues[0] = Math.max(UNSPECIFIED_WIDTH, maxDrawableWidth
                        + offsetStart + offsetRight + view.getPaddingLeft() + view.getPaddingRight());
            }

            // An EXACTLY height is kept. AT_MOST wraps the tallest drawable but never exceeds the
            // limit: tallest 30 with padding 4 and 4 under a limit of 20 gives 20.
            sizeValues[1] = heightSize;
            if (heightMode == MeasureSpec.AT_MOST) {
                sizeValues[1] = Math.min(maxDrawableHeight + view.getPaddingTop() + view.getPaddingBottom(), heightSize);
            } else if (heightMode == MeasureSpec.UNSPECIFIED) {
                sizeValues[1] = maxDrawableHeight + view.getPaddingTop() + view.getPaddingBottom();
            }

        }

        @Override
        public void onDraw(EasyProgressBar view, Canvas canvas) {
            float progress = view.getFloatProgress();
            Drawable mainProgress = view.getMainProgress();
            Drawable moveProgress = view.getMoveProgress();
            Drawable thumbImage = view.getThumbImage();
            maxDrawableWidth(thumbImage, mainProgress, moveProgress);
            int maxDrawableHeight = maxDrawableHeight(thumbImage, mainProgress, moveProgress);
            int offsetStart = view.getOffsetStart();
            int offsetRight = view.getOffsetRight();
            int offsetImage = view.getOffsetImage();
            // All drawables centre on this line, which sits half the tallest drawable above the
            // bottom padding. Any extra height therefore ends up above the bar. For example,
            // height 100 with no bottom padding and a tallest drawable of 30 gives 85.
            int drawCenterY = view.getMeasuredHeight() - view.getPaddingBottom() - maxDrawableHeight / 2;

            if (mainProgress != null) {
                // The track spans the width inside the padding and both offsets, and offsetImage
                // shifts it vertically.
                bounds.left = view.getPaddingLeft() + offsetStart;
                bounds.right = view.getMeasuredWidth() - view.getPaddingRight() - offsetRight;
                bounds.top = drawCenterY + offsetImage - mainProgress.getIntrinsicHeight() / 2;
                bounds.bottom = drawCenterY + offsetImage + mainProgress.getIntrinsicHeight() / 2;
                mainProgress.setBounds(bounds);
                mainProgress.draw(canvas);
            }

            if (moveProgress != null) {
                // The fill starts at the track's left edge and covers the progress fraction of the
                // track width; at 0.5 of a 200 px track it ends 100 px in.
                int moveWidth = view.getMeasuredWidth() - view.getPaddingLeft() - view.getPaddingRight() - offsetStart - offsetRight;
                bounds.left = view.getPaddingLeft() + offsetStart;
                bounds.right = (int) (bounds.left + moveWidth * progress);
                bounds.top = drawCenterY + offsetImage - moveProgress.getIntrinsicHeight() / 2;
                bounds.bottom = drawCenterY + offsetImage + moveProgress.getIntrinsicHeight() / 2;
                moveProgress.setBounds(bounds);
                moveProgress.draw(canvas);
            }

            if (thumbImage != null) {
                // The thumb's travel is the padded width minus the thumb's own width, and this
                // travel does not use offsetStart, offsetRight or offsetImage. At 0 its left edge
                // meets the left padding, and at 1 its right edge meets the right padding.
                int moveWidth = view.getMeasuredWidth() - view.getPaddingLeft() - view.getPaddingRight() - thumbImage.getIntrinsicWidth();
                bounds.left = (int) (view.getPaddingLeft() + moveWidth * progress);
                bounds.right = bounds.left + thumbImage.getIntrinsicWidth();
                bounds.top = drawCenterY - thumbImage.getIntrinsicHeight() / 2;
                bounds.bottom = drawCenterY + thumbImage.getIntrinsicHeight() / 2;
                thumbImage.setBounds(bounds);
                thumbImage.draw(canvas);
            }

        }
    }
}
