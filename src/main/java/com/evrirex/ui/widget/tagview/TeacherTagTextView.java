package com.evrirex.ui.widget.tagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 老师标签：单行、18dp 高、圆角背景，文字色和背景色由数据给出
 */
public class TeacherTagTextView extends AppCompatTextView {

    private final int mHeight;
    private final GradientDrawable background = new GradientDrawable();

    public TeacherTagTextView(Context context) {
        this(context, null);
    }

    public TeacherTagTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeacherTagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mHeight = (int) (18 * density + 0.5f);
        int padding = (int) (4 * density + 0.5f);
        setHeight(mHeight);
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        setPadding(padding, 0, padding, 0);
        setTextSize(11);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        background.setCornerRadius(2 * density);
        setBackground(background);
    }

    /**
     * 颜色为空或格式不对时保留原来的颜色
     */
    public void setData(String text, String textColor, String bgColor) {
        setText(text);
        try {
            if (!TextUtils.isEmpty(textColor)) {
                setTextColor(Color.parseColor(textColor));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        try {
            if (!TextUtils.isEmpty(bgColor)) {
                background.setColor(Color.parseColor(bgColor));
                setBackground(background);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public int getmHeight() {
        return mHeight;
    }
}
