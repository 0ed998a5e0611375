/*
 * Image view that draws a bitmap background split at its horizontal midpoint. The left half
 * stretches to fill the extra width, while the right half keeps its pixel width at the right edge.
 * The bitmap comes from the select_view_background attribute in the constructor and is scaled up
 * on tablets. When no bitmap is set, onMeasure and onDraw fall back to the ImageView behaviour.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.xesmall.R;

public class SelectViewBackground extends AppCompatImageView {
    /**
     * Bitmap drawn by onDraw; null when the attribute is missing.
     */
    private Bitmap mBitmap;
    /**
     * Column where the bitmap is split, at half its width.
     */
    private int mSplitPosition;

    public SelectViewBackground(Context context) {
        this(context, null);
    }

    public SelectViewBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectViewBackground);
        Drawable drawable = typedArray.getDrawable(R.styleable.SelectViewBackground_select_view_background);
        typedArray.recycle();

        setScaleType(ScaleType.MATRIX);
        if (drawable != null) {
            // The attribute must hold a bitmap drawable for this cast to succeed.
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // 平板上放大1.2倍
        if (XesDeviceInfoUtils.isPad(ContextManager.getContext())){
            // On tablets the bitmap is scaled by 1.2, for example 200×100 becomes 240×120. The
            // unscaled bitmap belongs to the shared resource and is kept.
            Bitmap newbitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * 1.2f),
                    (int) (bitmap.getHeight() * 1.2f), true);
            bitmap = newbitmap;
        }
            mBitmap = bitmap;


        mSplitPosition = mBitmap.getWidth() / 2;
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null || mBitmap.isRecycled()) {
            super.onDraw(canvas);
            return;
        }

        // Drawing area inside the padding; both halves are stretched to its full height.
        int drawWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int drawHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();

        // 左半部分拉伸填充，右半部分保持原宽度
        final int rightWidth = mBitmap.getWidth() - mSplitPosition;
        // Example: a 200×100 bitmap splits at 100, giving rightWidth 100; in a 500×60 view with no
        // padding, source columns 0 to 100 fill destination 0 to 400 and columns 100 to 200 fill
        // 400 to 500, both stretched to 60 high.
        Rect srcLeft = new Rect(0, 0, mSplitPosition, mBitmap.getHeight());
        Rect dstLeft = new Rect(paddingLeft, paddingTop, drawWidth - rightWidth + paddingLeft, paddingTop + drawHeight);
        Rect srcRight = new Rect(mSplitPosition, 0, mBitmap.getWidth(), mBitmap.getHeight());
        Rect dstRight = new Rect(drawWidth - rightWidth + paddingLeft, paddingTop, drawWidth - rightWidth + paddingLeft + rightWidth, paddingTop + drawHeight);
        canvas.drawBitmap(mBitmap, srcLeft, dstLeft, null);
        canvas.drawBitmap(mBitmap, srcRight, dstRight, null);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mBitmap == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // The desired size is the bitmap size. resolveSize keeps an exact spec, caps the size at
        // an at-most spec (240 desired under at most 200 gives 200), and uses 240 when the spec is
        // unspecified.
        int widthSize = mBitmap.getWidth();
        int heightSize = mBitmap.getHeight();
        setMeasuredDimension(
                resolveSize(widthSize, widthMeasureSpec),
                resolveSize(heightSize, heightMeasureSpec));
    }
}
