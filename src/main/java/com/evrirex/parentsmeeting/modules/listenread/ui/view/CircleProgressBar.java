package com.evrirex.parentsmeeting.modules.listenread.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * 听说读列表页头部的圆形进度：画法同直播的圆形进度条，另可设底色
 */
public class CircleProgressBar extends com.evrirex.parentsmeeting.modules.livebusiness.widget.CircleProgressBar {

    public CircleProgressBar(Context context) {
        super(context);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBgColor(int bgColor) {
        setProgressBackgroundColor(bgColor);
    }
}
