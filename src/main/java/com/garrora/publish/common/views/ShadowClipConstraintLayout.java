package com.garrora.publish.common.views;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 圆角裁剪的 ConstraintLayout：按圆角轮廓裁剪内容，阴影（有 elevation 时）透明度为 shadowAlpha
 */
public class ShadowClipConstraintLayout extends ConstraintLayout {
    private float mRadius;
    private float mShadowAlpha = 1f;

    public ShadowClipConstraintLayout(Context context) {
        super(context);
        init();
    }

    public ShadowClipConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShadowClipConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mRadius);
                outline.setAlpha(mShadowAlpha);
            }
        });
        setClipToOutline(true);
    }

    /**
     * @param radius      圆角半径（px）
     * @param shadowAlpha 阴影透明度 0~1
     */
    public void setShadow(int radius, float shadowAlpha) {
        mRadius = Math.max(0, radius);
        mShadowAlpha = Math.max(0f, Math.min(1f, shadowAlpha));
        invalidateOutline();
    }
}
