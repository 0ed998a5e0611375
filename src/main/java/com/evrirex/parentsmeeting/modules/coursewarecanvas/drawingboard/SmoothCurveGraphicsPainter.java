/*
 * Builds one stroke as a Path. A down starts it, and each move appends a quadratic segment ending
 * at the midpoint between the previous and the new point. An up appends one final segment and a
 * straight line to the last point. Only the first point of each packet is used.
 */
package com.evrirex.parentsmeeting.modules.coursewarecanvas.drawingboard;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.evrirex.parentsmeeting.modules.coursewarecanvas.drawingboard.ActionPackageData.PointData;

/**
 * 描述:平滑曲线绘制,通过二阶贝塞尔曲线平滑点与点的连接
 */

public class SmoothCurveGraphicsPainter extends GraphicsPainter {

    /**
     * -1 marks that no down has been received; quadToAction treats any negative stored coordinate
     * as that state.
     */
    protected float mX = -1;
    protected float mY = -1;
    protected Path mPath = new Path();
    protected Paint mPaint = new Paint();
    protected float mLineWidth;

    public SmoothCurveGraphicsPainter() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);//空心
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    void onDraw(Canvas canvas, @Layer int layerType) {
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public void onActionDown(ActionPackageData actionPackageData) {

        // Needs a non-empty point list; width and color are set only on a down, so each stroke
        // keeps one width and one color.
        PointData pointData = actionPackageData.getPointData().get(0);
        float relativeX = relativeX(pointData.getX());
        float relativeY = relativeY(pointData.getY());
        mLineWidth = relativePixel(pointData.getLineWidth()) ;
        mPaint.setStrokeWidth(mLineWidth);
        mPaint.setColor(pointData.getColorValue());

        mPath.reset();
        mPath.moveTo(relativeX, relativeY);

        mX = relativeX;
        mY = relativeY;

        super.onActionDown(actionPackageData);
    }

    @Override
    public void onActionMove(ActionPackageData actionPackageData) {
        quadToAction(actionPackageData);
        super.onActionMove(actionPackageData);
    }


    private void quadToAction(ActionPackageData actionPackageData) {
        PointData pointData = actionPackageData.getPointData().get(0);
        float relativeX = relativeX(pointData.getX());
        float relativeY = relativeY(pointData.getY());

        // A move or up with no prior down becomes a down, which also fires the down callback.
        if (mX < 0 || mY < 0) {
            onActionDown(actionPackageData);
            return;
        }

        float valX = Math.abs(relativeX - mX);
        float valY = Math.abs(relativeY - mY);
        // use quadto() instead of lineto() to draw the line so
        // that the lines appear smoothed.
        // set the end point to the midpoint to make the
        // next line smooth from this point.

        if ((valX > 0) || (valY > 0)) {
            // The previous point is the control point. Example: previous (100,100) and new
            // (120,110) give quadTo(100,100,110,105); an identical point adds nothing.
            mPath.quadTo(mX, mY, (relativeX + mX) / 2, (relativeY + mY) / 2);
            mX = relativeX;
            mY = relativeY;
        }
    }

    @Override
    public void onActionUp(ActionPackageData actionPackageData) {
        quadToAction(actionPackageData);
        // Quad segments stop at midpoints, so this line is what carries the stroke to the final
        // point.
        mPath.lineTo(mX, mY);
        super.onActionUp(actionPackageData);
    }
}
