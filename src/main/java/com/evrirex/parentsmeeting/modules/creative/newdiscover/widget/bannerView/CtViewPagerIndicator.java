/*
 * Draws a row of short horizontal segments, one per item, and slides a separate white segment
 * along them to mark the current page. A pager callback feeds setPositionAndOffset, which stores
 * the page index and fractional offset and requests layout. onLayout then moves the sliding child
 * to that fractional slot, while onDraw paints the fixed segments. Each segment is twice the
 * radius long and the gap between segments is the padding; every setter recomputes the step from
 * both so the sliding child and the fixed segments stay aligned.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.widget.bannerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.creative.R;

public class CtViewPagerIndicator extends LinearLayout {


    private Context mContext;
    private Paint mPaint;
    /**
     * Zero draws no segments and measures to just the padding wide; the constructor that takes a
     * count sets it after init has run.
     */
    private int mItemCount = 0;
    private int mCurrentPosition = 0;
    private int mPadding = 20;
    private float mPositionOffset;
    //移动的view
    private View mMoveView;
    //小球半径
    private int mRadius = 20;
    //小球间的距离
    private int mDistanceBtwItem = mRadius * 2 + mPadding;


    public CtViewPagerIndicator(Context context) {
        this(context, null);
    }

    public CtViewPagerIndicator(Context context, int itemCount) {
        this(context, null);
        this.mItemCount = itemCount;
    }

    public CtViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CtViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    /**
     * 初始化尺寸和画笔，并添加移动的view
     */
    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        // Radius and padding are both 4dp; at a density giving 12px, each segment is 24px long
        // with 12px gaps and a 36px step.
        mRadius = SizeUtils.Dp2Px(mContext, 4);
        mPadding = SizeUtils.Dp2Px(mContext, 4);
        mDistanceBtwItem = mRadius * 2 + mPadding;
        // A LinearLayout skips onDraw by default; without this the fixed segments would not
        // appear.
        setWillNotDraw(false);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        int color = mContext.getResources().getColor(R.color.banner_white);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(5);
        mMoveView = new MoveView(mContext);
        addView(mMoveView);
    }

    public void setItemCount(int mItemCount) {
        this.mItemCount = mItemCount;
        requestLayout();
    }

    public void setRadius(int mRadius) {
        this.mRadius = mRadius;
        mDistanceBtwItem = this.mRadius * 2 + mPadding;
        requestLayout();
    }

    /**
     * Overload separate from View's four-argument setPadding; it only changes the gap and outer
     * margin used by measuring, layout and drawing.
     */
    public void setPadding(int mPadding) {
        this.mPadding = mPadding;
        mDistanceBtwItem = mRadius * 2 + this.mPadding;
        requestLayout();
    }

    //每次viewpager滑动都回调一次,位置当前页的position 和向左的偏移量

    public void setPositionAndOffset(int position, float positionOffset) {
        this.mCurrentPosition = position;
        this.mPositionOffset = positionOffset;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size ignores the parent's specs. With 5 items and 12px radius and padding: width 12
        // + 5 × 36 = 192, height 24 + 24 = 48.
        setMeasuredDimension(mPadding + mItemCount * (mRadius * 2 + mPadding),
                mRadius * 2 + mPadding * 2);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Moves the child after LinearLayout has placed it. With position 1, offset 0.5 and a 36px
        // step: left 12 + 36 × 1.5 = 66, right 36 × 1.5 + 36 = 90, a 24px segment halfway between
        // the second and third fixed ones.
        mMoveView.layout(
                (int) (mPadding + mDistanceBtwItem * (mCurrentPosition + mPositionOffset)),
                mPadding,
                (int) (mDistanceBtwItem * (mCurrentPosition + mPositionOffset) + mDistanceBtwItem),
                mPadding + mRadius * 2);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < mItemCount; i++) {
            // Segment i runs from padding + i × step to that plus twice the radius, at height
            // padding + radius, matching the span onLayout gives the sliding child.
            canvas.drawLine(mPadding + i * 2 * mRadius + i * mPadding, mPadding + mRadius,
                    mPadding + 2 * mRadius + i * 2 * mRadius + i * mPadding, mPadding + mRadius,
                    mPaint);
        }
    }

    /**
     * Reads the outer radius on every measure and draw, so setRadius takes effect on the next
     * pass; its line sits at y = radius in its own bounds, which onLayout places at top = padding,
     * level with the fixed segments.
     */
    private class MoveView extends View {
        private Paint mPaint;

        public MoveView(Context context) {
            super(context);
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setStrokeWidth(5);
            mPaint.setColor(Color.rgb(255, 255, 255));

        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(2 * mRadius, 2 * mRadius);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawLine(0, mRadius, 2 * mRadius, mRadius, mPaint);
        }
    }
}
