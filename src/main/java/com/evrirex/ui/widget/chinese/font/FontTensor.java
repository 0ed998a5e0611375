/*
 * Stores a sample position with two index slots; zeroBound shifts it to the box origin and flips
 * y.
 */
package com.evrirex.ui.widget.chinese.font;

public class FontTensor {
    public float x;
    public float y;

    public int pathIndex;
    public int bothIndex;

    public FontTensor(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void zeroBound(float deltaX, float deltaY, float hei) {
        x -= deltaX;
        y -= deltaY;
        y = (hei - y);
    }
}
