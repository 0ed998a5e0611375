/*
 * Lays out strings as a single row of one-line TextView tags with ellipsized ends; tags past the
 * available width are kept as children but given no area. setData rebuilds the children after
 * initData chooses phone or tablet padding, text size and spacing, together with a fixed colour
 * and background. onMeasure claims the offered width and a height taken from the tags that fit.
 * onLayout then positions those tags from the left and zeroes the others. isFull is reset by
 * initData and raised by onLayout.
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

/**
 * 单行流式文本布局
 */
public class SingleLineFlowLayout extends LinearLayout {


    private int textColor;
    private Drawable bgDrawable;
    /**
     * Pixel gap that follows each tag, the last included; initData overwrites it on every setData,
     * and setHorizontalSpacing can change it afterwards.
     */
    private int horizontalSpacing = 10;
    private int itemPaddingLeft, itemPaddingTop, itemPaddingRight, itemPaddingBottom;
    private int mTextSize;
    private boolean isAdaptPad;

    public SingleLineFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Existing tags are removed even when the list is null or empty, which clears the row. The
     * flag must be stored before initData, which uses it to decide on tablet sizes.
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
     * Only when isAdaptPad is true and the device is a tablet does this use 6 dp instead of 4 side
     * padding, 1 dp instead of 0.5 vertical padding, size 19 instead of 13, and 9 dp instead of 6
     * spacing. Earlier setter values are discarded.
     */
    private void initData() {
        isFull = false;
        float dp = 4;
        if (isAdaptPad && XesDeviceInfoUtils.isTablet(getContext())) {
            dp = 6;
        }
        itemPaddingLeft = itemPaddingRight = XesDensityUtils.dp2px(dp);
        dp = 0.5f;
        if (isAdaptPad && XesDeviceInfoUtils.isTablet(getContext())) {
            dp = 1f;
        }
        itemPaddingTop = itemPaddingBottom = XesDensityUtils.dp2px(dp);
        mTextSize = 13;
        if (isAdaptPad && XesDeviceInfoUtils.isTablet(getContext())) {
            mTextSize = 19;
        }
        dp = 6;
        if (isAdaptPad && XesDeviceInfoUtils.isTablet(getContext())) {
            dp = 9;
        }
        horizontalSpacing = XesDensityUtils.dp2px(dp);
        textColor = ContextCompat.getColor(getContext(), R.color.COLOR_BE8243);
        bgDrawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_corners_2dp_24dcaf80);
    }

    /**
     * super is not called, so the layout's own padding, which measurement and layout read, is
     * untouched. The four values become the inner padding of tags built after this call until the
     * next setData resets them.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        itemPaddingLeft = left;
        itemPaddingTop = top;
        itemPaddingRight = right;
        itemPaddingBottom = bottom;
    }

    /**
     * Only tags created after this call get the new background, and the next setData replaces it
     * with the default drawable.
     */
    public void setBgDrawable(Drawable bgDrawable) {
        this.bgDrawable = bgDrawable;
    }

    /**
     * Read on every measure and layout pass, so it also affects existing tags, but nothing here
     * requests a new pass.
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    /**
     * Interpreted as scaled pixels by TextView.setTextSize(float) when tags are built.
     */
    public void setTextSize(int mTextSize) {
        this.mTextSize = mTextSize;
    }


    /**
     * Expects a colour resource id, which is resolved to a colour value here.
     */
    public void setTextColor(int textColor) {
        this.textColor = ContextCompat.getColor(getContext(), textColor);
    }

    public void setBackGround(int res) {
        this.bgDrawable = ContextCompat.getDrawable(getContext(), res);
    }

    /**
     * Each tag copies the current padding, size, colour and background, so later setter calls do
     * not restyle it.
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
     * The width is always the spec size, regardless of mode.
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
                // Children added by addView without params carry LinearLayout.LayoutParams, so
                // this cast succeeds.
                LayoutParams lp = (LayoutParams) childView.getLayoutParams();
                // A tag's width includes its margins plus the trailing spacing. For example, with
                // width 200, no padding, and tags of 90, 130 and 60 including spacing: 90 fits,
                // 220 does not so the 130 tag is skipped, and 150 fits. The height is the taller
                // of the 90 and 60 tags.
                widthUsed += (lp.leftMargin + lp.rightMargin + horizontalSpacing);
                heightUsed += (lp.topMargin + lp.bottomMargin);
                // only children that still fit on the single line count towards the height,
                // plus the first child, which layout shows even when it is too wide
                if (lineWidth + widthUsed < sizeWidth || i == 0) {
                    lineWidth += widthUsed;
                    lineHeight = lineHeight > heightUsed ? lineHeight : heightUsed;
                }
            }
        }
        setMeasuredDimension(sizeWidth, paddingHeight + lineHeight);
    }


    /**
     * Raised in onLayout when a tag is clamped or left out, and lowered again by initData.
     */
    private boolean isFull = false;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        // lineLeftWidth totals both paddings plus the placed tags for comparison with r - l, while
        // paddingLeft is advanced as the x cursor for the next tag.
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
                // Worked case: with r - l of 250, padding 5 each side, and spacing 12, a 120 px
                // tag reaches 142 and sits at x 5. A 110 px tag would reach 264, so it is zeroed.
                // A 70 px tag then reaches 224 and sits at x 137.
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
                        // A first tag wider than the row still shows, with its right edge clamped
                        // to the row's width minus its right margin.
                        right = r - l - rightMargin;
                        bottom = top + childHeight;
                        paddingLeft += sizeWidth;
                    } else {
                        // Removing the width again leaves room for a later, narrower tag; the zero
                        // rectangle keeps the view attached but invisible.
                        lineLeftWidth -= sizeWidth;
                        left = right = top = bottom = 0;
                    }
                    // Raised both for a clamped first tag and for any tag that is dropped.
                    isFull = true;
                }
                childView.layout(left, top, right, bottom);
            }
        }
    }
}
