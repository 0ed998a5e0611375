/*
 * Draws one short horizontal line per banner and slides a white segment of the same length over
 * them to mark the current page. Sizes come from mRadius and mPadding, both 4 dp by default, and
 * each slot is mDistanceBtwItem apart. onMeasure fixes the view's size from these values and the
 * item count, onDraw paints the lines, and onLayout places the moving child at the current
 * position plus its fractional offset. The setters call requestLayout, so the segment moves on the
 * next layout pass.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget.bannerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;

/*
    轮播图线性指示器。及指示器移动
 */

public class ViewPagerIndicator extends LinearLayout {

    private View mMoveView;
    /*
     * 绘制各个指示器线条的画笔
     */
    private Paint mPaint;

    //位移偏移量; 介于0~1之间
    private float mPositionOffset;
    //当前滑动的位置
    private int mCurrentPosition = 0;
    private Context mContext;
    /*
     * 位移道道偏移位置后，根据这个值设置左边界
     */
    private int mDistanceBtwItem;
    /*
     * 移动view的宽度保持为两倍的半径
     */
    private int mRadius;
    /*
     * 所有指示器数量
     */
    private int mItemCount = 0;

    /*
     * 线条之间的空隙
     */
    private int mPadding = 20;


    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, int itemCount) {
        this(context, null);
        this.mItemCount = itemCount;
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        mRadius = SizeUtils.Dp2Px(mContext, 4);
        mPadding = SizeUtils.Dp2Px(mContext, 4);
        mDistanceBtwItem = 2*mRadius + mPadding;
        setWillNotDraw(false);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        int themeColor = mContext.getResources().getColor(R.color.banner_white);
        mPaint.setColor(themeColor);
        mPaint.setStrokeWidth(5f);

        mMoveView = new MoveView(mContext);
        addView(mMoveView);
    }

    public void setItemCount(int count){
        this.mItemCount = count;
        requestLayout();
    }

    public void setRadius(int radius) {
        mRadius = radius;
        mDistanceBtwItem = 2*mRadius + mPadding;
        requestLayout();
    }

    /**
     * A one-argument overload that changes the gap between lines; it is separate from View's
     * four-argument setPadding.
     */
    public void setPadding(int padding) {
        mPadding = padding;
        mDistanceBtwItem = 2*mRadius + mPadding;
        requestLayout();
    }

    public void setPositionAndOffset(int position, float positionOffset) {
        mCurrentPosition = position;
        mPositionOffset = positionOffset;
        requestLayout();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's constraints. With mRadius 8 px, mPadding 8 px and 3 items, the
        // width is 8 + 24*3 = 80 and the height is 2*8 + 16 = 32.
        int width = mPadding + (2*mRadius + mPadding) * mItemCount;
        int height = 2 * mPadding + 2*mRadius;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The segment is always 2*mRadius wide, since r - l = mDistanceBtwItem - mPadding. With
        // the same 8 px values, position 1 at offset 0.5 gives l = 8 + 24*1.5 = 44 and r = 24*2.5
        // = 60, and its top of mPadding puts its line level with the track at mRadius + mPadding.
        l = (int) (mPadding + mDistanceBtwItem*(mCurrentPosition+mPositionOffset));
        t = mPadding;
        r = (int) (mDistanceBtwItem*(1+mCurrentPosition+mPositionOffset));
        b = mPadding + mRadius*2;
        mMoveView.layout(l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i=0;i<mItemCount;i++){
            // Line i starts at mPadding + i*(2*mRadius + mPadding) and runs for 2*mRadius pixels,
            // for example from 32 to 48 for i = 1 at 8 px, which is where onLayout places the
            // segment for that position.
            canvas.drawLine(mPadding+i*mRadius*2+i*mPadding,mRadius+mPadding,
                    mPadding+mRadius*2+i*mRadius*2+i*mPadding,mRadius+mPadding,mPaint);
        }
    }

    /**
     * As an inner class it reads the outer mRadius, so it is sized 2*mRadius square and draws one
     * line across its middle with its own white paint.
     */
    private class MoveView extends View {

        private Paint mPaint;

        public MoveView(Context context) {
            super(context);
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setStrokeWidth(5f);
            mPaint.setColor(Color.rgb(255, 255, 255));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(2*mRadius, 2*mRadius);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawLine(0, mRadius, 2 * mRadius, mRadius, mPaint);
        }
    }
}
