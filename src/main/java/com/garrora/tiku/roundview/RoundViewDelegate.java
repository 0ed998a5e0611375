package com.garrora.tiku.roundview;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Gives a view a solid background with rounded corners; with isRadiusHalfHeight the corners are
 * half the view's height (a pill).
 */
public class RoundViewDelegate {

    private final View view;
    private final GradientDrawable background = new GradientDrawable();
    private int backgroundColor;
    private float cornerRadius;
    private boolean radiusHalfHeight;

    public RoundViewDelegate(View view) {
        this.view = view;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        setBgSelector();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        setBgSelector();
    }

    public void setIsRadiusHalfHeight(boolean halfHeight) {
        radiusHalfHeight = halfHeight;
        setBgSelector();
    }

    public boolean isRadiusHalfHeight() {
        return radiusHalfHeight;
    }

    public void setBgSelector() {
        background.setColor(backgroundColor);
        float radius = radiusHalfHeight ? view.getHeight() / 2f : cornerRadius;
        background.setCornerRadius(radius);
        view.setBackground(background);
    }
}
