package com.evrirex.parentsmeeting.modules.listenread.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar of the listening and reading screens: a back button on the left, the title in the
 * middle and, on the right, an optional text with an icon after it (the grade picker).
 */
public class CustomActionbar extends RelativeLayout {
    private final TextView tvTitle;
    private final LinearLayout llRight;
    private final TextView tvRight;
    private final ImageView ivRight;
    private OnClickActionbarBackListener mOnClickBack;
    private OnClickActionbarBackListener mOnClickRight;

    public CustomActionbar(Context context) {
        this(context, null);
    }

    public CustomActionbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomActionbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int height = dp(48);
        setBackgroundColor(Color.WHITE);
        setMinimumHeight(height);

        ImageButton imgBtnBack = new ImageButton(context);
        imgBtnBack.setImageResource(android.R.drawable.ic_media_previous);
        imgBtnBack.setBackgroundColor(Color.TRANSPARENT);
        LayoutParams backParams = new LayoutParams(height, height);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(imgBtnBack, backParams);
        imgBtnBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickBack != null) {
                    mOnClickBack.onClick(v);
                }
            }
        });

        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(tvTitle, titleParams);

        llRight = new LinearLayout(context);
        llRight.setOrientation(LinearLayout.HORIZONTAL);
        llRight.setGravity(Gravity.CENTER_VERTICAL);
        llRight.setPadding(dp(12), 0, dp(16), 0);
        tvRight = new TextView(context);
        tvRight.setTextColor(Color.parseColor("#333333"));
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        ivRight = new ImageView(context);
        ivRight.setVisibility(GONE);
        llRight.addView(tvRight);
        llRight.addView(ivRight);
        LayoutParams rightParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(llRight, rightParams);
        llRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickRight != null) {
                    mOnClickRight.onClick(v);
                }
            }
        });
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    public void setRightBarIcon(int resId) {
        ivRight.setImageResource(resId);
        ivRight.setVisibility(VISIBLE);
    }

    /** Shows or hides the right-hand text and icon. */
    public void setRightShow(boolean show) {
        llRight.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnClickBack(OnClickActionbarBackListener onClickBack) {
        this.mOnClickBack = onClickBack;
    }

    public void setOnClickRight(OnClickActionbarBackListener onClickRight) {
        this.mOnClickRight = onClickRight;
    }

    public interface OnClickActionbarBackListener {
        void onClick(View view);
    }
}
