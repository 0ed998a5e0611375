/*
 * Builds a title bar as a LinearLayout that inflates a layout holding a left button, a centered
 * title and two right buttons. All four are TextViews, and the buttons show icons as start
 * compound drawables. When XML attributes are present, the two-argument constructor reads them
 * once to set text, size, visibility, icons, background, text color and an optional back action.
 * Afterwards callers restyle the parts through the public setters, several of which return the
 * underlying TextView so a listener or further styling can be chained. Icon setters use the
 * relative compound-drawable API from API 17 and the absolute one below it.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;

/**
 * 顶部标题样式
 */
public class HomeworkTitleView extends LinearLayout {
    /**
     * Kept for the drawable setters, which resolve resource ids through it.
     */
    private Context mContext;
    private TextView ivLeft;
    private TextView tvTitle;
    private TextView ivRight1;
    private TextView ivRight2;
    /**
     * Public so callers can reach the bar's content container, which also receives the titleBg
     * background.
     */
    public View rlContent;

    public HomeworkTitleView(Context context) {
        // Delegates with null attributes, so a bar created in code keeps the inflated layout's
        // defaults.
        this(context, null);
        this.mContext = context;
    }

    public HomeworkTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        LayoutInflater inflate = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout as the bar's child, so the lookups below
        // find the parts inside it.
        View root = inflate.inflate(R.layout.utils_title_homework, this);
        ivLeft = (TextView) root.findViewById(R.id.ivTitleBack_homework);
        tvTitle = (TextView) root.findViewById(R.id.tvTitleName_homework);
        ivRight1 = (TextView) root.findViewById(R.id.ivTitleRightImg1_homework);
        ivRight2 = (TextView) root.findViewById(R.id.ivTitleRightImg2_homework);
        rlContent = root.findViewById(R.id.rlContent_homework);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleAttrs);
            String titleName = typedArray.getString(R.styleable.TitleAttrs_titleName);
            // titleSize defaults to 17 and is passed to setTextSize(float), which treats it as sp,
            // unlike the dip-based setters further down.
            int titleSize = typedArray.getColor(R.styleable.TitleAttrs_titleSize, 17);
            tvTitle.setText(titleName);
            tvTitle.setTextSize(titleSize);

            //是否默认左边关闭功能，如果是的话，提供默认功能
            int closeOpt = typedArray.getInt(R.styleable.TitleAttrs_titleLeftClose, 2);
            // The default of 2 leaves the left button without a listener. Only 1 installs the back
            // action, which casts the view's Context to Activity, so the bar must then be inflated
            // with an Activity context.
            if (closeOpt == 1) {
                ivLeft.setOnClickListener(new OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        ((Activity) getContext()).onBackPressed();
                        // Passes the click to the analytics helper after the back press has been
                        // handled.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            //1visible，2invisible，3gone
            //左边默认可见
            int optLeft = typedArray.getInt(R.styleable.TitleAttrs_titleLeftVisibility, 1);
            // Codes outside 1 to 3 match no case and leave the visibility set in the inflated
            // layout.
            switch (optLeft) {
                case 1:
                    ivLeft.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    ivLeft.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    ivLeft.setVisibility(View.GONE);
                    break;
            }

            // Same codes and default as the left button, applied to the first right button.
            int optRight = typedArray.getInt(R.styleable.TitleAttrs_titleRightVisibility, 1);
            switch (optRight) {
                case 1:
                    ivRight1.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    ivRight1.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    ivRight1.setVisibility(View.GONE);
                    break;
            }


            // Same codes and default again, applied to the second right button.
            int optRight2 = typedArray.getInt(R.styleable.TitleAttrs_titleRight2Visibility, 1);
            switch (optRight2) {
                case 1:
                    ivRight2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    ivRight2.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    ivRight2.setVisibility(View.GONE);
                    break;
            }

            Drawable rightImg = typedArray.getDrawable(R.styleable.TitleAttrs_titleRightImg);
            if (rightImg != null) {
                // On API 17 and above the icon goes at the start edge, which is the left side in
                // left-to-right text; older versions place it on the left.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    ivRight1.setCompoundDrawablesRelativeWithIntrinsicBounds(rightImg, null, null, null);
                } else {
                    ivRight1.setCompoundDrawablesWithIntrinsicBounds(rightImg, null, null, null);
                }
            }

            Drawable rightImg2 = typedArray.getDrawable(R.styleable.TitleAttrs_titleRightImg2);
            if (rightImg2 != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    ivRight2.setCompoundDrawablesRelativeWithIntrinsicBounds(rightImg2, null, null, null);
                } else {
                    ivRight2.setCompoundDrawablesWithIntrinsicBounds(rightImg2, null, null, null);
                }
            }

            Drawable drawable = typedArray.getDrawable(R.styleable.TitleAttrs_titleBg);
            if (drawable != null) {
                // setBackground needs API 16; older versions use setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    rlContent.setBackground(drawable);
                } else {
                    rlContent.setBackgroundDrawable(drawable);
                }
            }

            String leftTxt = typedArray.getString(R.styleable.TitleAttrs_titleLeftTxt);
            // Non-empty text replaces the left icon by clearing the compound drawables.
            if (!TextUtils.isEmpty(leftTxt)) {
                ivLeft.setText(leftTxt);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    ivLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                } else {
                    ivLeft.setCompoundDrawables(null, null, null, null);
                }
            }

            Drawable leftImg = typedArray.getDrawable(R.styleable.TitleAttrs_titleLeftImg);
            // Read after the text step, so when both titleLeftTxt and titleLeftImg are set, the
            // image shows beside the text.
            if (leftImg != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    ivLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(leftImg, null, null, null);
                } else {
                    ivLeft.setCompoundDrawablesWithIntrinsicBounds(leftImg, null, null, null);
                }
            }


            String rightTxt = typedArray.getString(R.styleable.TitleAttrs_titleRightTxt);
            // COLOR_333333 serves both as the default and as a marker for no explicit color.
            int rightTxtColor = typedArray.getColor(R.styleable.TitleAttrs_titleRightTxtColor, ContextCompat.getColor(context, R.color.COLOR_333333));
            if (!TextUtils.isEmpty(rightTxt)) {
                ivRight1.setText(rightTxt);
            }


            // Applied only when the color differs from COLOR_333333; setting exactly that color
            // keeps the text color from the inflated layout.
            if (rightTxtColor != ContextCompat.getColor(context, R.color.COLOR_333333)) {
                ivRight1.setTextColor(rightTxtColor);
            }


            // Recycling returns the array to the shared pool, so it must come after every read.
            typedArray.recycle();
        }
        if (isInTouchMode()) {
            return;
        }
    }


    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    /**
     * 特殊: 需要指定的显示内容
     */
    public void setSpecialTitle(CharSequence title){
        // Fixes the title at 250 dp wide and centers it; these are RelativeLayout params, so they
        // take effect only in a RelativeLayout parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(SizeUtils.Dp2Px(getContext(), 250), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        tvTitle.setLayoutParams(params);
        tvTitle.setText(title);
    }
    /**
     * Same effect as setTitleNameColor.
     */
    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }


    /**
     * Only swaps the icon; the text and visibility stay as they are.
     */
    public void setLeftImg(int res) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ivLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(mContext, res), null, null, null);
        } else {
            ivLeft.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, res), null, null, null);
        }
    }

    /**
     * Makes the first right button visible before setting its icon, and returns the button so a
     * listener can be chained.
     */
    public View setRight1Img(int res) {
        ivRight1.setVisibility(VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ivRight1.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(mContext, res), null, null, null);
        } else {
            ivRight1.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, res), null, null, null);
        }
        return ivRight1;
    }

    /**
     * Clearing the compound drawables means the text replaces any icon set earlier.
     */
    public View setRight1Text(String text) {
        ivRight1.setVisibility(VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ivRight1.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        } else {
            ivRight1.setCompoundDrawables(null, null, null, null);
        }
        ivRight1.setText(text);
        return ivRight1;
    }

    /**
     * 获取右边文字信息
     */
    public String getRight1Text() {
        // Returns the trimmed text only while the button is VISIBLE; INVISIBLE or GONE yield an
        // empty string.
        if (ivRight1 != null && ivRight1.getVisibility() == VISIBLE) {
            return ivRight1.getText().toString().trim();
        }
        return "";
    }

    /**
     * 设置右边文字颜色
     */
    public View setRight1TextColor(int color) {
        ivRight1.setTextColor(color);
        return ivRight1;
    }


    /**
     * Mirrors setRight1Text for the second right button.
     */
    public View setRight2Text(String text) {
        ivRight2.setVisibility(VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ivRight2.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        } else {
            ivRight2.setCompoundDrawables(null, null, null, null);
        }
        ivRight2.setText(text);
        return ivRight2;
    }

    /**
     * 隐藏几面左右的标题
     */
    public void setLeftHide(int type) {
        // type is a View visibility constant such as VISIBLE, INVISIBLE or GONE.
        ivLeft.setVisibility(type);
    }

    public void setRight1Hide(int type) {
        ivRight1.setVisibility(type);
    }

    /**
     * 再自定义的时候需要先隐藏原来的点击事件,切换事件
     */
    public void setLeftClick(OnClickListener listener) {
        // A view holds only one click listener, so this replaces the default back action installed
        // through titleLeftClose.
        ivLeft.setOnClickListener(listener);
    }

    public TextView setRightClick(OnClickListener listener) {
        // Returns the button so callers can keep styling it.
        ivRight1.setOnClickListener(listener);
        return ivRight1;
    }

    public TextView setRight2Click(OnClickListener listener) {
        ivRight2.setOnClickListener(listener);
        return ivRight2;
    }

    public void setTitleNameColor(int color){
        tvTitle.setTextColor(color);
    }

    /**
     * 设置标题加粗
     */
    public void setTitleNameBold(){
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Unlike the XML titleSize, which is in sp, this size is in dip, so it does not follow the
     * user's font scale.
     */
    public void setRightTxtSize(int size){
        ivRight1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    /**
     * 设置标题字体大小
     */
    public void setTitleNameSize(int size){
        // Also in dip, so after this call the title ignores the system font scale.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

}
