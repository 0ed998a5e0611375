/*
 * Maps normalized ratios to local pixels, x by canvas width and y by height. Example: width 1080
 * and height 720 turn the point (0.5, 0.25) into (540, 180).
 */
package com.evrirex.parentsmeeting.modules.coursewarecanvas.drawingboard;

/**
 * 描述:相对尺寸,按画板宽高换算实际坐标
 */

public class RelativeSize {
    private int mLocalCanvasWidth;
    private int mLocalCanvasHeight;
    //偏移,目前未使用
    private float mOffsetX = 0;
    private float mOffsetY = 0;
    //缩放,目前未使用
    private float mScale = 1.0f;

    /**
     * 有变化的canvas才更新
     *
     * @param width
     * @param height
     */
    public void setLocalCanvasSize(int width, int height) {
        if (mLocalCanvasWidth == width && mLocalCanvasHeight == height) {
            return;
        }

        mLocalCanvasWidth = width;
        mLocalCanvasHeight = height;
    }


    /**
     * Line widths scale by width only, so 0.005 on a canvas 1080 wide gives 5.4 px; before
     * setLocalCanvasSize every result is 0.
     */
    public float getValue(float ratio) {
        return ratio * mLocalCanvasWidth;
    }

    public float getX(float ratio) {
        return ratio * mLocalCanvasWidth;
    }

    public float getY(float ratio) {
        return ratio * mLocalCanvasHeight;
    }
}
