package com.evrirex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像，可设置描边颜色
 */
public class AvatarImageView extends CircleImageView {

    public AvatarImageView(Context context) {
        super(context);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置头像描边颜色；还没有描边宽度时用 1dp
     */
    public void setBoarderColor(int color) {
        if (getBorderWidth() <= 0) {
            setBorderWidth((int) (getResources().getDisplayMetrics().density + 0.5f));
        }
        setBorderColor(color);
    }
}
