package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view;

import android.content.Context;
import android.view.View;

import com.evrirex.lib.frameutils.screen.XesScreenUtils;

/**
 * 头部里给竖屏播放器占位的空视图：宽度随父布局，高度是竖屏视频的高度（宽的 9/16，与 PlayHelper 相同）。
 */
public class EmptyVideoView extends View {

    public EmptyVideoView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = XesScreenUtils.getSuggestWidth(getContext());
        setMeasuredDimension(getDefaultSize(width, widthMeasureSpec), width * 9 / 16);
    }
}
