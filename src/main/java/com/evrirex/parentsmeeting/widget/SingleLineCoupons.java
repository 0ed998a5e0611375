/*
 * Turns a list of strings into one horizontal row of single-line, end-ellipsized TextView tags and
 * hides the tags that do not fit. setData clears the row, lets initData pick phone or tablet sizes
 * along with a fixed colour and background, and then builds one TextView per string. onMeasure
 * takes the offered width and sets the height from the tags that fit. onLayout places those tags
 * left to right and collapses the rest to empty rectangles. The isFull flag links these steps:
 * initData clears it and onLayout sets it.
 */
package com.evrirex.parentsmeeting.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.base.R;

import java.util.Arrays;
import java.util.List;

public class SingleLineCoupons extends LinearLayout {


    private int textColor;
    private Drawable bgDrawable;
    /**
     * Gap in pixels added after every tag, the last one included; initData replaces this default
     * before any tag is built.
     */
    private int horizontalSpacing = 10;
    private int itemPaddingLeft, itemPaddingTop, itemPaddingRight, itemPaddingBottom;
    private int mTextSize;
    private boolean isAdaptPad;

    public SingleLineCoupons(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * The row is emptied before the list is checked, so a null or empty list leaves no tags.
     * isAdaptPad is stored before initData runs because initData reads it to choose the tablet
     * sizes.
     */
    public void setData(List<String> list, boolean isAdaptPad) {
        removeAllViews();
        if (XesEmptyUtils.isEmpty(list)) {
            return;
        }
        this.isAdaptPad = isAdaptPad;
        initData();
        for (int j = 0; j < list.size(); j++) {
            if (isFull) {
                break;
            }
            View view = initItemView(list.get(j));
            addView(view);
        }
    }

    public void setData(List<String> list) {
        this.setData(list, false);
    }

    /**
     * Tablet values apply only when isAdaptPad is set and the device reports as a tablet: 6 dp
     * instead of 3 side padding, 1 dp instead of 0.5 vertical padding, text 19 instead of 11, and
     * 9 dp instead of 6 spacing. Any values given earlier through the setters are overwritten
     * here.
     */
    private void initData() {
        isFull = false;
        float dp = 3;
        if (isAdaptPad && XesDeviceInfoUtils.isTablet(getContext())) {
            dp = 6;
        }
        itemPaddingLeft = itemPaddingRight = XesDensityUtils.dp2px(dp);
        dp = 0.5f;
        if (isAdaptPad && XesDeviceInfoUtils.isTablet(getContext())) {
            dp = 1f;
        }
        itemPaddingTop = itemPaddingBottom = XesDensityUtils.dp2px(dp);
        mTextSize = 11;
        if (isAdaptPad && XesDeviceInfoUtils.isTablet(getContext())) {
            mTextSize = 19;
        }
        dp = 6;
        if (isAdaptPad && XesDeviceInfoUtils.isTablet(getContext())) {
            dp = 9;
        }
        horizontalSpacing = XesDensityUtils.dp2px(dp);
        textColor = ContextCompat.getColor(getContext(), R.color.COLOR_F93834);
        bgDrawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_corners_4_fc9b99_stroke);
    }

    /**
     * Does not call super, so the row's own padding, which onMeasure and onLayout read, stays as
     * it was. These values only style tags created later, and the next setData resets them.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        itemPaddingLeft = left;
        itemPaddingTop = top;
        itemPaddingRight = right;
        itemPaddingBottom = bottom;
    }

    /**
     * Unit is scaled pixels, because initItemView passes it to TextView.setTextSize(float); only
     * tags built afterwards use it.
     */
    public void setTextSize(int mTextSize) {
        this.mTextSize = mTextSize;
    }


    /**
     * Takes a colour resource id rather than a colour value and resolves it immediately.
     */
    public void setTextColor(int textColor) {
        this.textColor = ContextCompat.getColor(getContext(), textColor);
    }

    public void setBackGround(int res) {
        bgDrawable = ContextCompat.getDrawable(getContext(), res);
    }

    /**
     * Styling is read from the fields as they stand at call time, so tags already in the row keep
     * their earlier look.
     */
    private TextView initItemView(String item) {
        TextView itemView = new TextView(getContext());
        itemView.setText(item);
        itemView.setPadding(itemPaddingLeft, itemPaddingTop, itemPaddingRight, itemPaddingBottom);
        itemView.setTextSize(mTextSize);
        itemView.setTextColor(textColor);
        itemView.setBackground(bgDrawable);
        itemView.setMaxLines(1);
        itemView.setEllipsize(TextUtils.TruncateAt.END);
        return itemView;
    }

    public void addStrings(String... strings) {
        setData(Arrays.asList(strings));
    }

    /**
     * The whole spec size is used as the width whatever the spec mode, so the row claims all the
     * width it is offered.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);//得到一个宽度
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int lineWidth = paddingLeft + paddingRight;
        int paddingHeight = paddingTop + paddingBottom;
        int lineHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() != View.GONE) {
                measureChild(childView, widthMeasureSpec, heightMeasureSpec);
                int widthUsed = childView.getMeasuredWidth();// 单个长度
                int heightUsed = childView.getMeasuredHeight();// 单个高度
                // The cast holds because addView without params gives each child LinearLayout's
                // own LayoutParams.
                LayoutParams lp = (LayoutParams) childView.getLayoutParams();
                // Margins and the trailing spacing count toward a tag's width. Example: width 300,
                // no padding, and tags 120, 120 and 100 wide with spacing included. The first two
                // make a line of 240; the third would reach 340 and is skipped, so only the first
                // two set the height.
                widthUsed += (lp.leftMargin + lp.rightMargin + horizontalSpacing);
                heightUsed += (lp.topMargin + lp.bottomMargin);
                // only children that still fit on the single line count towards the height
                if (lineWidth + widthUsed < sizeWidth || i == 0) {
                    lineWidth += widthUsed;
                    lineHeight = lineHeight > heightUsed ? lineHeight : heightUsed;
                }
            }
        }
        setMeasuredDimension(sizeWidth, paddingHeight + lineHeight);
    }


    /**
     * Set during layout once any tag is clamped or dropped; initData clears it at the start of
     * each setData.
     */
    private boolean isFull = false;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        // paddingLeft below serves as the running x position of the next tag, while lineLeftWidth
        // sums both paddings and every placed tag's width for comparison with r - l.
        int lineLeftWidth = paddingLeft + paddingRight;
        int lineTopHeight = 0;


        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() != View.GONE) {
                int childWidth = childView.getMeasuredWidth();
                int childHeight = childView.getMeasuredHeight();

                LayoutParams lp = (LayoutParams) childView.getLayoutParams();
                final int leftMargin = lp.leftMargin;
                final int topMargin = lp.topMargin;
                final int rightMargin = lp.rightMargin;
                final int bottomMargin = lp.bottomMargin;

                int sizeWidth = childWidth + leftMargin + rightMargin + horizontalSpacing;
                int size = childHeight + topMargin + bottomMargin;

                lineLeftWidth += sizeWidth;
                int left;
                int right;
                int top;
                int bottom;
                // Example: width 300, padding 10 on each side, and spacing 18. A 100 px tag brings
                // the total to 138 and sits at x 10. A following 150 px tag would reach 306, so it
                // is dropped. An 80 px tag after it reaches 236 and sits at x 128.
                if (lineLeftWidth <= r - l) {
                    if (size > lineTopHeight) {
                        lineTopHeight = size;
                    }
                    left = paddingLeft + leftMargin;
                    top = paddingTop + topMargin;
                    right = left + childWidth;
                    bottom = top + childHeight;
                    paddingLeft += sizeWidth;
                } else {
                    if (i == 0) {
                        //第一个view超出宽度
                        if (size > lineTopHeight) {
                            lineTopHeight = size;
                        }
                        left = paddingLeft + leftMargin;
                        top = paddingTop + topMargin;
                        // The first tag is always shown; when it is too wide, its right edge is
                        // clamped to the row's width minus its right margin.
                        right = r - l - rightMargin;
                        bottom = top + childHeight;
                        paddingLeft += sizeWidth;
                    } else {
                        // Its width is taken back out of the total so that a narrower later tag
                        // can still fit; the zero rectangle keeps the dropped tag attached but
                        // gives it no visible area.
                        lineLeftWidth -= sizeWidth;
                        left = right = top = bottom = 0;
                    }
                    isFull = true;
                }
                childView.layout(left, top, right, bottom);
            }
        }
    }
}
