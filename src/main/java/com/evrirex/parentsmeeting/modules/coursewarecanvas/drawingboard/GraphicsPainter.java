/*
 * Base class for drawable strokes. Subclasses update their geometry in the event methods and then
 * call these, which pass the painter itself to an optional EventCallback so a listener can redraw
 * it. Packet coordinates are mapped to pixels through an optional RelativeSize.
 */
package com.evrirex.parentsmeeting.modules.coursewarecanvas.drawingboard;

import android.graphics.Canvas;

public abstract class GraphicsPainter implements EventAction {
    private EventCallback callBack;
    private RelativeSize relativeSize;

    /**
     * 设置相对尺寸
     *
     * @param relativeSize
     */
    public void setRelativeSize(RelativeSize relativeSize) {
        this.relativeSize = relativeSize;
    }

    /**
     * Without a RelativeSize the value is used as is, as pixels.
     */
    protected float relativePixel(float pixel) {
        return relativeSize == null ? pixel : relativeSize.getValue(pixel);
    }

    protected float relativeX(float x) {
        return relativeSize == null ? x : relativeSize.getX(x);
    }

    protected float relativeY(float y) {
        return relativeSize == null ? y : relativeSize.getY(y);
    }

    public void setCallBack(EventCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * Clears only when the same listener is registered, so removing a stale listener cannot drop a
     * newer one.
     */
    public void removeCallBack(EventCallback callBack) {
        if (this.callBack == callBack) {
            this.callBack = null;
        }
    }

    abstract void onDraw(Canvas canvas, @Layer int layerType);

    @Override
    public void onActionDown(ActionPackageData actionPackageData) {
        if (callBack != null) {
            callBack.onActionDown(this);
        }
    }

    @Override
    public void onActionMove(ActionPackageData actionPackageData) {
        if (callBack != null) {
            callBack.onActionMove(this);
        }
    }

    @Override
    public void onActionUp(ActionPackageData actionPackageData) {
        if (callBack != null) {
            callBack.onActionUp(this);
        }
    }

    public interface EventCallback {
        void onActionDown(GraphicsPainter graphicsPainter);

        void onActionMove(GraphicsPainter graphicsPainter);

        void onActionUp(GraphicsPainter graphicsPainter);
    }
}
