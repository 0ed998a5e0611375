/*
 * Base view holding an ordered list of shape painters and drawing them on request. drawAllShape
 * calls each painter in insertion order with the given layer, so later painters draw over earlier
 * ones. Removing painters only drops them from the list and does not redraw.
 */
package com.evrirex.parentsmeeting.modules.coursewarecanvas.drawingboard;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 渲染基础层，记录了所有的图形
 */

public class BaseLayerView extends View {

    private String TAG = getClass().getSimpleName();
    protected List<GraphicsPainter> mDrawingGraphicPainters = new ArrayList<>();

    public BaseLayerView(Context context) {
        super(context);
    }

    public BaseLayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * contains is checked first, so adding the same painter twice keeps one entry at its original
     * drawing position.
     */
    public void addGraphics(GraphicsPainter graphicPainter) {
        if (!mDrawingGraphicPainters.contains(graphicPainter)) {
            mDrawingGraphicPainters.add(graphicPainter);
        }
    }

    public void removeGraphics(GraphicsPainter canvasHandlePack) {
        mDrawingGraphicPainters.remove(canvasHandlePack);
    }

    public void drawAllShape(Canvas canvas, @Layer int layer) {
        for (GraphicsPainter graphicPainter : mDrawingGraphicPainters) {
            graphicPainter.onDraw(canvas, layer);
        }
    }

    public void removeAllShape() {
        mDrawingGraphicPainters.clear();
    }
}
