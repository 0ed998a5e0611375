/*
 * Represents a straight piece of a stroke outline that can move itself into the character box,
 * extend a drawing path and sample points along itself.
 */
package com.evrirex.ui.widget.chinese.font;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class FontLabelL extends FontLabel {
    public float x1;
    public float y1;
    public float x2;
    public float y2;

    public FontLabelL(float x1, float y1, float x2, float y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    //移-反转
    @Override
    public void transform(float deltaX, float deltaY, float hei) {
        // Moves both ends to the box origin and flips y within hei, the same way
        // FontPoint.transform does.
        x1 -= deltaX;
        y1 -= deltaY;
        y1 = (hei - y1);
        x2 -= deltaX;
        y2 -= deltaY;
        y2 = (hei - y2);
    }
    /**
     * Adds only the scaled end point, so the path's current point must already be this piece's
     * scaled start.
     */
    @Override
    public void applyPath(Path path, float scaled) {
        path.lineTo(x2 * scaled, y2 * scaled);
    }

    /**
     * Takes 50 equal steps from t = 0.02 to t = 1 and keeps a step only once it is at least 2
     * units past the last kept point. The start itself is never included, a line shorter than 2
     * yields nothing, and a 10-unit line keeps roughly every 10th step.
     */
    @Override
    public List<FontPoint> pathPoints() {
        List<FontPoint> ps = new ArrayList<FontPoint>();

        float bx = x1;
        float by = y1;
        float polylen = 2;

        for (int i = 0; i < 50; i++) {
            float t = (float) (i + 1) / 50;

            float x = x1 + (x2 - x1) * t;
            float y = y1 + (y2 - y1) * t;

            if (getLength(bx, by, x, y) >= polylen) {
                ps.add(new FontPoint(x, y));
                bx = x;
                by = y;
            }
        }
        return ps;
    }

}
