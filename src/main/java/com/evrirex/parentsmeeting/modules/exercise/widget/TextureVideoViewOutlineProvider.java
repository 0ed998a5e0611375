package com.evrirex.parentsmeeting.modules.exercise.widget;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

public class TextureVideoViewOutlineProvider extends ViewOutlineProvider {
    private float mRadius;
    private Rect mRect;

    // 圆角边缘
    public TextureVideoViewOutlineProvider(float radius){
        this.mRadius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        if(mRect == null) {
            mRect = new Rect();
        }

        // The rect follows the view's current full size on every call, so size changes are
        // picked up.
        mRect.set(0, 0, view.getWidth(), view.getHeight());
        outline.setRoundRect(mRect, mRadius);
    }

}
