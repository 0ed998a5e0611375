package com.garrora.publish.video.player.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆角图片（如控制栏的老师头像），圆角裁剪由 com.garrora.photo.logic.widget.RoundImageView 完成
 */
public class RoundImageView extends com.garrora.photo.logic.widget.RoundImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
