/*
 * Draws one bitmap, read from the select_view_background attribute, cut at half its width. The
 * left half is stretched to fill whatever content width the right half leaves, while the right
 * half keeps its bitmap width and sits at the right edge; both halves are stretched to the content
 * height. The constructor prepares the bitmap and the cut point once, and on tablets it enlarges
 * the bitmap by 1.2. onMeasure sizes the view from that bitmap and onDraw paints the two halves,
 * and without a bitmap both fall back to plain ImageView behaviour.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

/**
 * 选中效果背景View，背景图从中间截断后左右两部分分别绘制
 */
public class SelectViewBackground extends AppCompatImageView {

    /**
     * Bitmap that both measuring and drawing use; it is null when the attribute gives no drawable.
     */
    private final Bitmap mBitmap;

    /**
     * Source x where the bitmap is cut: half of mBitmap's width rounded down, or 0 when there is
     * no bitmap.
     */
    private final int mSplitPosition;

    public SelectViewBackground(Context context) {
        this(context, null);
    }

    public SelectViewBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectViewBackground);
        Drawable drawable = typedArray.getDrawable(R.styleable.SelectViewBackground_select_view_background);
        typedArray.recycle();
        setScaleType(ImageView.ScaleType.MATRIX);

        // 把背景转换为bitmap
        Bitmap originBitmap = drawable == null ? null : ((BitmapDrawable) drawable).getBitmap();

        // On a tablet the bitmap is replaced by a copy 1.2 times larger in each direction,
        // truncated to int: a 100x40 image becomes 120x48, which also moves the cut point and
        // changes the measured size.
        if (originBitmap != null && XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
            // 按原图比例放大一些
            Bitmap bigBitmap = Bitmap.createScaledBitmap(originBitmap, (int) (originBitmap.getWidth() * 1.2f), (int) (originBitmap.getHeight() * 1.2f), true);
            // After scaling only the scaled copy is kept. The unscaled bitmap belongs to the
            // shared resource and is not recycled.
            mBitmap = bigBitmap;
        } else {
            mBitmap = originBitmap;
        }

        // 中间截断
        mSplitPosition = mBitmap == null ? 0 : mBitmap.getWidth() / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A missing or recycled bitmap is left to ImageView's own drawing, so drawBitmap never
        // reads from a recycled bitmap.
        if (mBitmap == null || mBitmap.isRecycled()) {
            super.onDraw(canvas);
            return;
        }

        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        int left = getPaddingLeft();
        int top = getPaddingTop();
        int mirrorWidth = mBitmap.getWidth() - mSplitPosition;
        // right is the x where the stretched left half ends and the right half begins. For
        // example, a bitmap 100 wide (cut at 50), a content width of 300 and a left padding of 10
        // give mirrorWidth 50 and right = 300 - 50 + 10 = 260, so the left half fills 10..260 and
        // the right half fills 260..310.
        int right = contentWidth - mirrorWidth + left;


        Rect srcLeft = new Rect(0, 0, mSplitPosition, mBitmap.getHeight());
        Rect dstLeft = new Rect(left, top, right, contentHeight + top);

        Rect srcRight = new Rect(mSplitPosition, 0, mBitmap.getWidth(), mBitmap.getHeight());
        Rect dstRight = new Rect(right, top, mirrorWidth + right, contentHeight + top);

        canvas.drawBitmap(mBitmap, srcLeft, dstLeft, null);
        canvas.drawBitmap(mBitmap, srcRight, dstRight, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mBitmap == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // 根据图片的宽高确定最终大小
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        // 精确模式
        if (widthSpecMode == MeasureSpec.EXACTLY || heightSpecMode == MeasureSpec.EXACTLY) {
            // resolveSize uses the bitmap size, caps it at an AT_MOST limit or replaces it with an
            // EXACTLY size, so the bitmap only decides the size where the parent leaves room.
            setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        } else {
            // 非精确模式
            setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        }
    }
}
