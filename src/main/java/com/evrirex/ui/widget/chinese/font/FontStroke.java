/*
 * Bundles one parsed stroke's geometry with the character box size. The median samples' polyline
 * length is computed once here, and getScaled picks a single scale that fits the box into a given
 * area.
 */
package com.evrirex.ui.widget.chinese.font;

import java.util.List;

public class FontStroke {
    public final float fontDimenX;
    public final float fontDimenY;
    /**
     * Total straight-line length of the flow samples.
     */
    public final float flowLength;
    public final FontPoint startPoint;
    public final List<FontLabel> fontLabels;
    public final List<FlowPoint> flowPoints;
    public final List<FontPoint> fontPoints;
    /**
     * The outline tail split off by FontParser, stored in reversed order.
     */
    public final List<FontPoint> bothPoints;


    public FontStroke(float width, float height,
                      FontPoint startPoint, List<FontLabel> list,
                      List<FontPoint> op, List<FontPoint> op3,
                      List<FlowPoint> op2) {

        // Adds the distances between consecutive flow samples; fewer than two samples give 0.
        int colen = op2.size();
        float length = 0;
        for (int k = 1; k < colen; k++) {
            FlowPoint fp = op2.get(k);
            FlowPoint checkfp = op2.get(k - 1);
            length += getLength(fp.x, fp.y, checkfp.x, checkfp.y);
        }
        this.flowLength = length;
        this.fontDimenX = width;
        this.fontDimenY = height;
        this.startPoint = startPoint;
        this.fontLabels = list;
        this.fontPoints = op;
        this.bothPoints = op3;
        this.flowPoints = op2;
    }

    public float flowLength() {
        return flowLength;
    }

    public float scaledWidth(float scaled) {
        return (fontDimenX * scaled);
    }

    public float scaledHeight(float scaled) {
        return (fontDimenY * scaled);
    }

    /*
     * 缩放，取宽高两个方向缩放比中较小的一个
     */
    public float getScaled(int wid, int hei) {
        // A 200x100 box in a 400x400 area gives 2 and 4, so 2 is used and the box fits both ways.
        float xscaled = wid / fontDimenX;
        float yscaled = hei / fontDimenY;
        return Math.min(xscaled, yscaled);
    }

    public float getLength(float x0, float y0, float x1, float y1) {
        float x = x1 - x0;
        float y = y1 - y0;
        return (float)Math.sqrt(x * x + y * y);
    }
}
