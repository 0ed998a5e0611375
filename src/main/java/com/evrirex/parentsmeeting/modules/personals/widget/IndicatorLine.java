/*
 * Draws a page indicator for a ViewPager2 as a track of mCount equal segments, with one segment
 * filled in the selected color. Segment size, corner radius and both colors come from the
 * IndicatorLine styled attributes, falling back to the field defaults. setViewPager reads the page
 * count and current page from the pager. setPageSelected moves the filled segment, and onMeasure
 * sizes the view to exactly count times segment width by segment height.
 */
package com.evrirex.parentsmeeting.modules.personals.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evrirex.parentsmeeting.modules.personals.R;

public class IndicatorLine extends View {

    private int mHeight;
    private int mWidth;
    /**
     * These fallbacks are passed straight to getDimension, so they are raw pixels, not dp.
     */
    private float mDefaultHeight = 2;
    private float mDefaultWidth = 2;
    private float mDefaultRadius = 2;
    private int mRadius;
    private int mSelectedColor;

    private int mCount;
    private float mDefaultMargin = 0;
    private int mSelectedItem;
    private Paint paint;
    private RectF rectF;
    private int mDefaultSelectColor;
    private int mDefaultUnselectColor;
    private int mUnselectedColor;


    public IndicatorLine(Context context) {
        this(context, null);
    }

    public IndicatorLine(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mDefaultSelectColor = context.getResources().getColor(R.color.COLOR_F93834);
        mDefaultUnselectColor = context.getResources().getColor(R.color.COLOR_F3F3F4);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(mDefaultSelectColor);
        paint.setStyle(Paint.Style.FILL);
        rectF = new RectF();

        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.IndicatorLine, defStyleAttr, 0);
        // getDimension returns a float and the cast truncates it, so 2.75 px becomes 2.
        mWidth = (int) typedArray.getDimension(R.styleable.IndicatorLine_indicator_width, mDefaultWidth);
        mHeight = (int) typedArray.getDimension(R.styleable.IndicatorLine_indicator_height, mDefaultHeight);
        mRadius = (int) typedArray.getDimension(R.styleable.IndicatorLine_indicator_radius, mDefaultRadius);
        mSelectedColor = typedArray.getColor(R.styleable.IndicatorLine_indicator_selected_color, mDefaultSelectColor);
        mUnselectedColor = typedArray.getColor(R.styleable.IndicatorLine_indicator_unselected_color, mDefaultUnselectColor);
        typedArray.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size from super is replaced by count × width by height. Before setViewPager, mCount
        // is 0 and the view has no width.
        setMeasuredDimension(mCount * mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rectF == null) {
            rectF = new RectF();
        }
        int allWidth = mCount * mWidth;

        //背景
        paint.setColor(mUnselectedColor);
        // The whole track is filled with the unselected color first, and the selected segment is
        // drawn over it.
        rectF.set(0, 0, allWidth, mHeight);
        canvas.drawRoundRect(rectF, mRadius, mRadius, paint);

        //绘制选中的色块
        paint.setColor(mSelectedColor);
        // Example: mWidth 20 and mSelectedItem 2 give a filled rect from 40 to 60.
        int left = mSelectedItem * mWidth;
        rectF.set(left, 0, left + mWidth, mHeight);
        canvas.drawRoundRect(rectF, mRadius, mRadius, paint);
    }

    public void setViewPager(ViewPager2 viewPager) {
        if (viewPager == null) {
            return;
        }
        RecyclerView.Adapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            // The pager must already have its adapter when this is called, or this throws.
            throw new RuntimeException("请先设置viewpager的adaper");
        }
        // The count is read once here. Later changes to the adapter's item count are not picked up
        // by this view on their own.
        mCount = adapter.getItemCount();
        mSelectedItem = viewPager.getCurrentItem();
        invalidate();
    }

    /**
     * The position is not bounded. An index at or past mCount places the segment beyond the drawn
     * track.
     */
    public void setPageSelected(int position) {
        mSelectedItem = position;
        invalidate();
    }
}
