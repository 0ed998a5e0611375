/*
 * Stores a growable list of coordinate pairs in two parallel arrays, starting with room for 200
 * and growing by 50 whenever full.
 */
package com.evrirex.ui.widget.chinese.font;

public class PathData {
    private int length;
    private float[] xs;
    private float[] ys;

    public PathData() {
        xs = new float[200];
        ys = new float[200];
    }

    public int length() {
        return length;
    }

    public void add(float x, float y) {
        int len = length;
        // Growth copies only the filled prefix; length is always the next free slot.
        if (length == xs.length) {
            float[] px = new float[length + 50];
            float[] py = new float[length + 50];
            System.arraycopy(xs, 0, px, 0, length);
            System.arraycopy(ys, 0, py, 0, length);
            xs = px;
            ys = py;
        }
        xs[len] = x;
        ys[len] = y;
        length++;
    }

    /**
     * Keep i below length(): slots past it read as 0 until capacity, then throw.
     */
    public float x(int i) {
        return xs[i];
    }

    public float y(int i) {
        return ys[i];
    }
}
