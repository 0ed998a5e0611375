/*
 * Provides a single-line coupon label: a text view fixed at 18 dp high, centered, padded and
 * ellipsized at the end, drawn on a rounded stroked background. Its sizes are set once in the
 * constructor, and callers then set text and color through setData.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.base.R;

public class CouponTagView extends AppCompatTextView {
    private boolean isAdaptPad;
    private int horizontalSpacing;
    private int mTextSize;
    private int itemPaddingLeft, itemPaddingTop, itemPaddingRight, itemPaddingBottom;
    private int mHeight; //所需显示的视图高度
    private boolean isFull;
    private int textColor;
    private Drawable bgDrawable;
    private GradientDrawable drawable_2;

    public CouponTagView(Context context) {
        this(context, null);
    }

    public CouponTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        horizontalSpacing = 10;
        mHeight = XesDensityUtils.dp2px(18);
        // isAdaptPad still holds its default false during construction, so each tablet check here
        // takes the smaller phone value.
        itemPaddingLeft = isAdaptPad && XesDeviceInfoUtils.isTablet(context) ? XesDensityUtils.dp2px(6) : XesDensityUtils.dp2px(3);
        itemPaddingRight = itemPaddingLeft;
        itemPaddingTop = isAdaptPad && XesDeviceInfoUtils.isTablet(context) ? XesDensityUtils.dp2px(1) : XesDensityUtils.dp2px(0.5F);
        itemPaddingBottom = itemPaddingTop;
        mTextSize = isAdaptPad && XesDeviceInfoUtils.isTablet(context) ? 19 : 11;
        // This overwrites the 10 assigned above, giving 6 dp on phones.
        horizontalSpacing = isAdaptPad && XesDeviceInfoUtils.isTablet(context) ? XesDensityUtils.dp2px(9) : XesDensityUtils.dp2px(6);
        textColor = ContextCompat.getColor(context, R.color.COLOR_F93834);
        this.setHeight(mHeight);
        this.setGravity(Gravity.AXIS_PULL_AFTER);
        this.setGravity(Gravity.CENTER);
        this.setIncludeFontPadding(false);
        // Vertical padding is zero; the fixed height with centered gravity places the text
        // vertically.
        this.setPadding(itemPaddingLeft, 0, itemPaddingRight, 0);
        // setTextSize with one argument takes sp, so this is 11 sp.
        this.setTextSize(mTextSize);
        this.setMaxLines(1);
        this.setEllipsize(TextUtils.TruncateAt.END);
        this.setBackgroundResource(R.drawable.shape_corners_4_fc9b99_stroke);
        // The background is cast to GradientDrawable, so the shape resource must inflate to one.
        // The reference is kept for getDrawable.
        drawable_2 = (GradientDrawable) getBackground();
    }

    public void setData(String text, String color) {
        try {
            // Text is set before the color is parsed. A color that Color.parseColor rejects leaves
            // the new text in the old color, and the exception is only printed.
            this.setText(text);
            this.setTextColor(Color.parseColor(color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public GradientDrawable getDrawable() {
        return drawable_2;
    }

    public void setDrawable(GradientDrawable drawable_2) {
        this.drawable_2 = drawable_2;
    }

    public int getmHeight() {
        return mHeight;
    }

    public void setmHeight(int mHeight) {
        // Only the field changes; the height applied in the constructor stays.
        this.mHeight = mHeight;
    }
}
