/*
 * Holds the state of one bubble drawn by BubbleView: where it starts, how far it moves in X and Y
 * over the view's move time, its scale and rotation, its bitmap, and when it was created.
 * BubbleView sets the start, offset and scale once when it makes the bubble, and changes only the
 * rotation while drawing.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget.rain;

import android.graphics.Bitmap;

public class BubblePoint {

    private float startY;
    private float startX;
    /**
     * This is the full displacement reached after BubbleView's move time. The drawn position is
     * start plus this offset times elapsed time over that move time, and that fraction is not
     * capped at 1.
     */
    private float offsetTotalX;
    private float offsetTotalY;

    private float scale;
    private float mCurRotate;
    private Bitmap bitmap;
    private long startTime;

    public BubblePoint(Bitmap bitmap) {
        this.bitmap = bitmap;
        startTime = System.currentTimeMillis();
    }

    public float getStartY() {
        return startY;
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }

    public float getStartX() {
        return startX;
    }

    public void setStartX(float startX) {
        this.startX = startX;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getCurRotate() {
        return mCurRotate;
    }

    public void setCurRotate(float curRotate) {
        this.mCurRotate = curRotate;
    }

    public float getOffsetTotalX() {
        return offsetTotalX;
    }

    public void setOffsetTotalX(float offsetTotalX) {
        this.offsetTotalX = offsetTotalX;
    }

    public float getOffsetTotalY() {
        return offsetTotalY;
    }

    public void setOffsetTotalY(float offsetTotalY) {
        this.offsetTotalY = offsetTotalY;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public String toString() {
        return "BubblePoint{" +
                "startY=" + startY +
                ", startX=" + startX +
                ", offsetTotalX=" + offsetTotalX +
                ", offsetTotalY=" + offsetTotalY +
                '}';
    }
}
