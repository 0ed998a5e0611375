package com.evrirex.common.redpoint.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.evrirex.common.redpoint.entity.ObserverData;

/**
 * 红点/数字角标：数字类型显示未读数（超过 99 显示 99+），其余类型显示一个红点
 */
public class DigitPointGroup extends TextView {
    /** 数字角标 */
    public static final int SHOW_TYPE_NUMBER = 2;
    private static final int MAX_NUMBER = 99;

    public DigitPointGroup(Context context) {
        this(context, null);
    }

    public DigitPointGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DigitPointGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#FFFF4B4B"));
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics()));
        setBackground(background);
    }

    /**
     * 按红点数据显示；data 为空或不需显示时隐藏
     *
     * @param showToUser 所在页面当前是否对用户可见
     */
    public void setData(boolean showToUser, ObserverData data) {
        if (data == null || !data.isShow) {
            hide();
            return;
        }
        if (data.showType == SHOW_TYPE_NUMBER) {
            showNumber(data.unRead);
        } else {
            showDot();
        }
    }

    /**
     * 按类型与未读数显示；未读数不大于 0 时隐藏
     */
    public void setData(boolean showToUser, int showType, int unRead) {
        if (unRead <= 0) {
            hide();
        } else if (showType == SHOW_TYPE_NUMBER) {
            showNumber(unRead);
        } else {
            showDot();
        }
    }

    private void showNumber(int unRead) {
        if (unRead <= 0) {
            hide();
            return;
        }
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        setText(unRead > MAX_NUMBER ? MAX_NUMBER + "+" : String.valueOf(unRead));
        setVisibility(VISIBLE);
    }

    private void showDot() {
        setPadding(0, 0, 0, 0);
        setText("");
        setVisibility(VISIBLE);
    }

    private void hide() {
        setText("");
        setVisibility(GONE);
    }
}
