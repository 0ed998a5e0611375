/*
 * Draws every shape in the base list directly on each frame, so the stroke in progress appears
 * without waiting for the cache bitmap. Shapes handed to addToPendingRemoveShape stay visible
 * until the next addGraphics, which drops them first.
 */
package com.evrirex.parentsmeeting.modules.coursewarecanvas.drawingboard;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:负责实时绘制，以免缓存图层画面延迟
 */

public class RealTimeDrawingLayerView extends BaseLayerView {

    private List<GraphicsPainter> mPendingRemoveGraphicPainters = new ArrayList<GraphicsPainter>();


    public RealTimeDrawingLayerView(Context context) {
        super(context);
    }

    public RealTimeDrawingLayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RealTimeDrawingLayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawAllShape(canvas, Layer.RealTimeLayer);
    }


    @Override
    public void addGraphics(GraphicsPainter graphicsPainter) {
        //每次添加前将已经绘制的历史线条移除，只是展示当前正在绘制的线条
        removePendingShapes();
        super.addGraphics(graphicsPainter);
    }

    public void addToPendingRemoveShape(GraphicsPainter graphicsPainter) {
        mPendingRemoveGraphicPainters.add(graphicsPainter);
    }


    /**
     * removeAll drops every entry equal to a pending one, and then the pending list is emptied; no
     * invalidate is issued here.
     */
    public void removePendingShapes() {
        if (mPendingRemoveGraphicPainters.size() > 0) {
            mDrawingGraphicPainters.removeAll(mPendingRemoveGraphicPainters);
            mPendingRemoveGraphicPainters.clear();
        }
    }

}
