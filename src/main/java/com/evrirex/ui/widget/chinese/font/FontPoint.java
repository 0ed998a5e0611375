/*
 * Stores a mutable point whose transform moves it into the character box and flips y, while the
 * scaled getters multiply by a drawing scale.
 */
package com.evrirex.ui.widget.chinese.font;

public class FontPoint {
    protected float x;
    protected float y;

    public FontPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void transform(float deltaX, float deltaY, float hei) {
        x -= deltaX;
        y -= deltaY;
        y = (hei - y);
    }

    public float x() {
        return x;
    }

    public float y() {
        return y;
    }


    public float x(float scaled) {
        return x * scaled;
    }

    public float y(float scaled) {
        return y * scaled;
    }
}
