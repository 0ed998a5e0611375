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

        // Outlines use view-local coordinates, so only the size of the rect is kept, placed at
        // 0,0.
        Rect selfRect = new Rect(0, 0, mRect.right - mRect.left - 0, mRect.bottom - mRect.top - 0);
        outline.setRoundRect(selfRect, mRadius);
    }

}
