package com.evrirex.parentsmeeting.modules.listenread.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Entry of one question type on the listening and reading main page: the whole item is the click
 * target and it shows the progress text (done/total) of that type.
 */
public class CustomListenReadMainPageItem extends LinearLayout {
    private final TextView tvProgress;

    public CustomListenReadMainPageItem(Context context) {
        this(context, null);
    }

    public CustomListenReadMainPageItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomListenReadMainPageItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        tvProgress = new TextView(context);
        tvProgress.setTextColor(Color.parseColor("#999999"));
        tvProgress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(tvProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setProgress(String progress) {
        tvProgress.setText(progress);
    }
}
