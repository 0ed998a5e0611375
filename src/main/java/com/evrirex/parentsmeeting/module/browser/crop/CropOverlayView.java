/*
 * Shows a draggable four-corner crop frame over a bitmap that is fitted and centered inside the
 * view, then turns the framed quadrilateral into a new bitmap. setBitmap, and any size change seen
 * in onDraw, run resetPoints, which computes the fitted rectangle (minX to maxY) and puts the
 * corners on its edges; only the dimmed surround, red edges and corner knobs are drawn here, not
 * the bitmap. A touch down picks the nearest corner, and each move hands its step to one adjust
 * method, which drops the step if it breaks spacing or angle limits and otherwise clamps the
 * corner inside the fitted rectangle. crop maps the corners back to bitmap pixels with the same
 * scale, masks and trims the bitmap, and with stretch warps the quadrilateral onto a full
 * rectangle before passing the result to the CropListener.
 */
package com.evrirex.parentsmeeting.module.browser.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;

public class CropOverlayView extends View {
    private int defaultMargin = 100;
    private int minDistance = 50;
    /**
     * Knob radius in raw pixels: it is passed to drawCircle without dp conversion, unlike
     * minDistance.
     */
    private int vertexSize = 30;
    /**
     * Number of inner lines per direction in drawGrid; 3 splits each edge into 4 equal parts.
     */
    private int gridSize = 3;
    /**
     * Bounds on the turning angle returned by getAngle, which is 180 minus the interior corner
     * angle, so 140 and 20 keep interior angles between 40 and 160 degrees.
     */
    private double MAX_ANGLE = 140;
    private double MIN_ANGLE = 20;


    private Point topLeft;
    private Point topRight;
    private Point bottomLeft;
    private Point bottomRight;

    /**
     * Position of the previous touch event, refreshed on every move, so each move step is measured
     * from the last event rather than from the first touch down.
     */
    private float touchDownX;
    private float touchDownY;

    /**
     * Corner picked by the last touch down; NONE makes moves do nothing because onActionMove has
     * no case for it.
     */
    private CropPosition cropPosition;
    private Bitmap bitmap;

    /**
     * Fitted bitmap rectangle in view pixels, set by resetPoints; the adjust methods clamp corners
     * to it, and crop subtracts minX and minY to map view points to bitmap pixels.
     */
    private int minX;
    private int minY;
    private int maxX;
    private int maxY;

    /**
     * Last view size that resetPoints ran for; onDraw compares against it to notice a resize.
     */
    private int currentWidth = 0;
    private int currentHeight = 0;

    /**
     * 水平方向格子数，用于计算网格顶点数。
     */
    private int WIDTH_BLOCK = 100;

    /**
     * 竖直方向格子数，用于计算网格顶点数。
     */
    private int HEIGHT_BLOCK = 100;

    public CropOverlayView(Context context) {
        super(context);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        // resetPoints reads the bitmap size and the view size, so corners are placed for the
        // current layout; onDraw places them again once the size differs from what it last saw.
        this.bitmap = bitmap;
        resetPoints();

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A resize puts the corners back on the fitted edges, discarding any drag. onDraw reaches
        // resetPoints, which reads the bitmap, so setBitmap has to run before the first draw.
        if (getWidth() != currentWidth || getHeight() != currentHeight) {

            currentWidth = getWidth();
            currentHeight = getHeight();
            resetPoints();
        }
        Log.e("stk", "canvasSize=" + getWidth() + "x" + getHeight());
        // Order matters: the dimmed surround goes first, then edges, then knobs, so the knobs sit
        // on top of the lines.
        drawBackground(canvas);
        drawEdge(canvas);
        drawVertex(canvas);
    }

    private void resetPoints() {
        Log.e("stk", "resetPoints, bitmap=" + bitmap);
        // The larger of the two bitmap-to-view ratios is the scale that fits the whole bitmap
        // inside the view. Example: a 2000x1000 bitmap in a 1000x1000 view gives scaleX 2 and
        // scaleY 1, so maxScale is 2 and the else branch runs: the shown height is 500, minY is
        // 250, maxY is 750, and x spans 0 to 1000.
        float scaleX = bitmap.getWidth() * 1.0f / getWidth();
        float scaleY = bitmap.getHeight() * 1.0f / getHeight();
        float maxScale = Math.max(scaleX, scaleY);
        int temMinX;
        int temMinY;
        int temMaxX;
        int temMaxY;
        // When the height ratio wins (ties included) the bitmap fills the full height and is
        // centered horizontally; otherwise it fills the width and is centered vertically.
        if (maxScale == scaleY) {
            int tempWidth = (int) (bitmap.getWidth() / maxScale);
            temMinX = (getWidth() - tempWidth) / 2;
            temMinY = 0;

            temMaxX = getWidth() - temMinX;
            temMaxY = getHeight();

        } else {
            int tempHeight = (int) (bitmap.getHeight() / maxScale);
            temMinX = 0;
            temMinY = (getHeight() - tempHeight) / 2;

            temMaxX = getWidth();
            temMaxY = getHeight() - temMinY;
        }
        minX = temMinX;
        minY = temMinY;
        maxX = temMaxX;
        maxY = temMaxY;

        // defaultMargin becomes 0 when the fitted area is narrower or shorter than the current
        // margin, else 30; the corners below still start exactly on the fitted rectangle's edges.
        if (maxX - minX < defaultMargin || maxY - minY < defaultMargin) {
            defaultMargin = 0;
        } else {
            defaultMargin = 30;
        }
        Log.e("stk", "maxX - minX=" + (maxX - minX));
        Log.e("stk", "maxY - minY=" + (maxY - minY));
        topLeft = new Point(minX, minY);
        topRight = new Point(maxX, minY);
        bottomLeft = new Point(minX, maxY);
        bottomRight = new Point(maxX, maxY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    private void drawBackground(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#b3000000"));
        paint.setStyle(Paint.Style.FILL);
        Path path = new Path();
        path.moveTo(topLeft.x, topLeft.y);
        path.lineTo(topRight.x, topRight.y);
        path.lineTo(bottomRight.x, bottomRight.y);
        path.lineTo(bottomLeft.x, bottomLeft.y);
        path.close();
        canvas.save();
        // Clipping with DIFFERENCE leaves only the area outside the quadrilateral drawable, so
        // drawColor darkens everything except the framed region, whatever its shape.
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        canvas.drawColor(Color.parseColor("#b3000000"));
        canvas.restore();
    }

    private void drawVertex(Canvas canvas) {
        Paint paint1 = new Paint();
        paint1.setColor(Color.parseColor("#f93834"));
        paint1.setStyle(Paint.Style.FILL);
        // Each knob is a red disc 2dp larger than the white disc drawn over it next, which shows
        // as a red ring.
        canvas.drawCircle(topLeft.x, topLeft.y, vertexSize + XesDensityUtils.dp2px(2.0f), paint1);
        canvas.drawCircle(topRight.x, topRight.y, vertexSize + XesDensityUtils.dp2px(2.0f), paint1);
        canvas.drawCircle(bottomLeft.x, bottomLeft.y, vertexSize + XesDensityUtils.dp2px(2.0f), paint1);
        canvas.drawCircle(bottomRight.x, bottomRight.y, vertexSize + XesDensityUtils.dp2px(2.0f), paint1);

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(topLeft.x, topLeft.y, vertexSize, paint);
        canvas.drawCircle(topRight.x, topRight.y, vertexSize, paint);
        canvas.drawCircle(bottomLeft.x, bottomLeft.y, vertexSize, paint);
        canvas.drawCircle(bottomRight.x, bottomRight.y, vertexSize, paint);

        Log.e("stk", "vertextPoints=" + topLeft.toString() + " " + topRight.toString() + " " + bottomRight.toString() + " " + bottomLeft.toString());
    }

    private void drawEdge( Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#f93834"));
        paint.setStrokeWidth(XesDensityUtils.dp2px(3.0f));
        paint.setAntiAlias(true);
        canvas.drawLine(topLeft.x, topLeft.y, topRight.x, topRight.y, paint);
        canvas.drawLine(topLeft.x, topLeft.y, bottomLeft.x, bottomLeft.y, paint);
        canvas.drawLine(bottomRight.x, bottomRight.y, topRight.x, topRight.y, paint);
        canvas.drawLine(bottomRight.x, bottomRight.y, bottomLeft.x, bottomLeft.y, paint);
    }

    /**
     * Draws gridSize lines joining matching points on opposite edges. Each offset is the edge's
     * absolute span divided by gridSize + 1 in integer math, then times i, and the comparison
     * picks the direction to step: a top edge 100 px wide gives points 25, 50 and 75 px along it.
     */
    private void drawGrid( Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2.0f);
        paint.setAntiAlias(true);

        for (int i = 1; i <= gridSize; i++) {
            int deltaX = Math.abs((topLeft.x - topRight.x)) / (gridSize + 1) * i;
            int deltaY = Math.abs((topLeft.y - topRight.y)) / (gridSize + 1) * i;
            Point p1 = new Point(topLeft.x < topRight.x ? topLeft.x + deltaX : topLeft.x - deltaX, topLeft.y < topRight.y ? topLeft.y + deltaY : topLeft.y - deltaY);
            deltaX = Math.abs((bottomLeft.x - bottomRight.x)) / (gridSize + 1) * i;
            deltaY = Math.abs((bottomLeft.y - bottomRight.y)) / (gridSize + 1) * i;
            Point p2 = new Point(bottomLeft.x < bottomRight.x ? bottomLeft.x + deltaX : bottomLeft.x - deltaX, bottomLeft.y < bottomRight.y ? bottomLeft.y + deltaY : bottomLeft.y - deltaY);
            canvas.drawLine(p1.x, p1.y, p2.x, p2.y, paint);

            deltaX = Math.abs((topLeft.x - bottomLeft.x)) / (gridSize + 1) * i;
            deltaY = Math.abs((topLeft.y - bottomLeft.y)) / (gridSize + 1) * i;
            p1 = new Point(topLeft.x < bottomLeft.x ? topLeft.x + deltaX : topLeft.x - deltaX, topLeft.y < bottomLeft.y ? topLeft.y + deltaY : topLeft.y - deltaY);
            deltaX = Math.abs((topRight.x - bottomRight.x)) / (gridSize + 1) * i;
            deltaY = Math.abs((topRight.y - bottomRight.y)) / (gridSize + 1) * i;
            p2 = new Point(topRight.x < bottomRight.x ? topRight.x + deltaX : topRight.x - deltaX, topRight.y < bottomRight.y ? topRight.y + deltaY : topRight.y - deltaY);
            canvas.drawLine(p1.x, p1.y, p2.x, p2.y, paint);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Down returns true so the view keeps receiving this gesture; moves then ask the
                // parent not to intercept, so a scrolling container does not take over a drag, and
                // up releases that request. Other actions return false.
                getParent().requestDisallowInterceptTouchEvent(false);
                onActionDown(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                onActionMove(event);
                return true;
            case MotionEvent.ACTION_UP:

                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        return false;
    }

    /**
     * Starts with topLeft and replaces the choice only on a strictly smaller distance, so on a tie
     * the earlier corner in the order topLeft, topRight, bottomLeft, bottomRight wins.
     */
    private void onActionDown(MotionEvent event) {
        touchDownX = event.getX();
        touchDownY = event.getY();

        Point touchPoint = new Point((int) event.getX(), (int) event.getY());
        int closestDistance = distance(touchPoint, topLeft);
        cropPosition = CropPosition.TOP_LEFT;

        if (closestDistance > distance(touchPoint, topRight)) {
            closestDistance = distance(touchPoint, topRight);

            cropPosition = CropPosition.TOP_RIGHT;
        }

        if (closestDistance > distance(touchPoint, bottomLeft)) {
            closestDistance = distance(touchPoint, bottomLeft);

            cropPosition = CropPosition.BOTTOM_LEFT;
        }

        if (closestDistance > distance(touchPoint, bottomRight)) {
            closestDistance = distance(touchPoint, bottomRight);

            cropPosition = CropPosition.BOTTOM_RIGHT;
        }

        // A touch 100dp or farther from every corner grabs nothing.
        if (closestDistance >= XesDensityUtils.dp2px(100.0f)) {
            cropPosition = CropPosition.NONE;
        }
    }

    /**
     * Euclidean distance, truncated to whole pixels.
     */
    private int distance(Point p1, Point p2) {
        return (int) Math.sqrt(Math.pow(p1.x - p2.x, 2) + Math.pow(p1.y - p2.y, 2));
    }

    private void onActionMove(MotionEvent event) {
        int deltaX = (int) (event.getX() - touchDownX);
        int deltaY = (int) (event.getY() - touchDownY);
        // A rejected step is not carried over: the last touch position below is updated whether or
        // not the corner moved, so the corner follows only from where the finger is after a
        // rejected step.
        switch (cropPosition) {
            case TOP_LEFT:
                adjustTopLeft(deltaX, deltaY);
                invalidate();
                break;
            case TOP_RIGHT:
                adjustTopRight(deltaX, deltaY);
                invalidate();
                break;
            case BOTTOM_LEFT:
                adjustBottomLeft(deltaX, deltaY);
                invalidate();
                break;
            case BOTTOM_RIGHT:
                adjustBottomRight(deltaX, deltaY);
                invalidate();
                break;
        }
        touchDownX = event.getX();
        touchDownY = event.getY();


    }

    /**
     * 向量 (vertex - p1) 与 (p2 - vertex) 之间的夹角，范围 0~180 度。
     */
    public  double getAngle(Point p1, Point vertex, Point p2) {
        Point p0 = new Point();
        p0.x = vertex.x;
        p0.y = vertex.y;
        double dy1 = p0.y - p1.y;
        double dx1 = p0.x - p1.x;
        double dy2 = p2.y - p0.y;
        double dx2 = p2.x - p0.x;

        double crossProduct = dx1 * dy2 - dy1 * dx2;

        double dotProduct = dx1 * dx2 + dy1 * dy2;

        double angle = Math.toDegrees(Math.atan2(crossProduct, dotProduct));

        if (angle < 0) {
            angle += 360;
        }

        if (angle > 180) {
            angle = 360 - angle;
        }

        Log.e("haoranTag", "angle is " + angle);
        return angle;
    }

    private void adjustTopLeft(int deltaX, int deltaY) {
        // First check: the new point must stay at least 40dp from the line through its two
        // neighbours, topRight and bottomLeft.
        if(outIndex(topLeft.x + deltaX , topLeft.y + deltaY, CropPosition.TOP_RIGHT, CropPosition.BOTTOM_LEFT)){
            return;
        }

        // Second check: the new corner must stay at least minDistance dp above bottomLeft and left
        // of topRight.
        if (bottomLeft.y - deltaY - topLeft.y < XesDensityUtils.dp2px(minDistance) || topRight.x - topLeft.x - deltaX < XesDensityUtils.dp2px(minDistance)) {
            return;
        }


        Point movedPoint = new Point();
        movedPoint.x = topLeft.x + deltaX;
        movedPoint.y = topLeft.y + deltaY;

        // Third check: the turning angles at topRight, bottomLeft and the moved corner must stay
        // within MIN_ANGLE to MAX_ANGLE; bottomRight's angle is not checked. Any failed check
        // drops the whole step, with no partial move along one axis.
        if (getAngle(movedPoint, topRight, bottomRight) > MAX_ANGLE) {
            return;
        }
        if (getAngle(movedPoint, topRight, bottomRight) < MIN_ANGLE) {
            return;
        }

        if (getAngle(bottomRight, bottomLeft, movedPoint) > MAX_ANGLE) {
            return;
        }
        if (getAngle(bottomRight, bottomLeft, movedPoint) < MIN_ANGLE) {
            return;
        }

        if (getAngle(bottomLeft, movedPoint, topRight) > MAX_ANGLE) {
            return;
        }
        if (getAngle(bottomLeft, movedPoint, topRight) < MIN_ANGLE) {
            return;
        }



        // Clamps the accepted position into the fitted rectangle on both axes.
        int x = topLeft.x + deltaX < minX ? minX : topLeft.x + deltaX;
        x = x > maxX ? maxX : x;
        int y = topLeft.y + deltaY < minY ? minY : topLeft.y + deltaY;
        y = y > maxY ? maxY : y;
        topLeft.set(x, y);
    }

    /**
     * 点 (x, y) 到 p1、p2 两顶点连线的距离过近时返回 true。
     */
    private boolean outIndex(int x, int y, CropPosition p1, CropPosition p2){
        float startX = 0,startY = 0,endX = 0,endY = 0;
        switch (p1){
            case TOP_LEFT:
                endX = topLeft.x;
                endY = topLeft.y;
                break;
            case TOP_RIGHT:
                endX = topRight.x;
                endY = topRight.y;
                break;
            case BOTTOM_LEFT:
                endX = bottomLeft.x;
                endY = bottomLeft.y;
                break;
            case BOTTOM_RIGHT:
                endX = bottomRight.x;
                endY = bottomRight.y;
                break;
        }

        switch (p2){
            case TOP_LEFT:
                startX = topLeft.x;
                startY = topLeft.y;
                break;
            case TOP_RIGHT:
                startX = topRight.x;
                startY = topRight.y;
                break;
            case BOTTOM_LEFT:
                startX = bottomLeft.x;
                startY = bottomLeft.y;
                break;
            case BOTTOM_RIGHT:
                startX = bottomRight.x;
                startY = bottomRight.y;
                break;
        }

        float S = Math.abs((endX - startX) * (y - startY) - (endY - startY) * (x - startX));
        float len = (float) (S / Math.sqrt(Math.pow(endX - startX, 2) + Math.pow(endY - startY, 2)));
        Log.e("haorantest","len is : " + len);


        return len < XesDensityUtils.dp2px(40.0f);
    }

    /**
     * Straight-line distance between two points as a float.
     */
    private float getLenWithPoints(float x1, float y1, float x2, float y2){
        return (float)Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 -y1, 2));
    }

    private void adjustTopRight(int deltaX, int deltaY) {
        // Same checks as adjustTopLeft, against topRight's neighbours topLeft and bottomRight:
        // 40dp from their line, at least minDistance dp above bottomRight and right of topLeft,
        // and angles checked at the moved corner, bottomRight and topLeft.
        if(outIndex(topRight.x + deltaX , topRight.y + deltaY, CropPosition.TOP_LEFT, CropPosition.BOTTOM_RIGHT)){
            return;
        }
        if (bottomRight.y - deltaY - topRight.y < XesDensityUtils.dp2px(minDistance) || topRight.x + deltaX - topLeft.x < XesDensityUtils.dp2px(minDistance)) {
            return;
        }

        Point movePoint = new Point();
        movePoint.x = topRight.x + deltaX;
        movePoint.y = topRight.y + deltaY;

        if (getAngle(topLeft, movePoint, bottomRight) > MAX_ANGLE) {
            return;
        }
        if (getAngle(topLeft, movePoint, bottomRight) < MIN_ANGLE) {
            return;
        }

        if (getAngle(movePoint, bottomRight, bottomLeft) > MAX_ANGLE) {
            return;
        }
        if (getAngle(movePoint, bottomRight, bottomLeft) < MIN_ANGLE) {
            return;
        }

        if (getAngle(bottomLeft, topLeft, movePoint) > MAX_ANGLE) {
            return;
        }
        if (getAngle(bottomLeft, topLeft, movePoint) < MIN_ANGLE) {
            return;
        }


        int x = (topRight.x + deltaX > maxX ? maxX : topRight.x + deltaX);
        x = x < minX ? minX : x;
        int y = (topRight.y + deltaY < minY ? minY : topRight.y + deltaY);
        y = y > maxY ? maxY : y;
        topRight.set(x, y);
    }

    private void adjustBottomLeft(int deltaX, int deltaY) {
        // Checks against bottomLeft's neighbours topLeft and bottomRight: 40dp from their line, at
        // least minDistance dp below topLeft and left of bottomRight, and angles checked at
        // bottomRight, the moved corner and topLeft.
        if(outIndex(bottomLeft.x + deltaX , bottomLeft.y + deltaY, CropPosition.TOP_LEFT, CropPosition.BOTTOM_RIGHT)){
            return;
        }
        if (bottomLeft.y + deltaY - topLeft.y < XesDensityUtils.dp2px(minDistance) || bottomRight.x - bottomLeft.x - deltaX < XesDensityUtils.dp2px(minDistance)) {
            return;
        }

        Point movePoint = new Point();
        movePoint.x = bottomLeft.x + deltaX;
        movePoint.y = bottomLeft.y + deltaY;

        if (getAngle(topRight, bottomRight, movePoint) > MAX_ANGLE) {
            return;
        }
        if (getAngle(topRight, bottomRight, movePoint) < MIN_ANGLE) {
            return;
        }

        if (getAngle(bottomRight, movePoint, topLeft) > MAX_ANGLE) {
            return;
        }
        if (getAngle(bottomRight, movePoint, topLeft) < MIN_ANGLE) {
            return;
        }

        if (getAngle(movePoint, topLeft, topRight) > MAX_ANGLE) {
            return;
        }
        if (getAngle(movePoint, topLeft, topRight) < MIN_ANGLE) {
            return;
        }

        int x = bottomLeft.x + deltaX < minX ? minX : bottomLeft.x + deltaX;
        x = x > maxX ? maxX : x;
        int y = bottomLeft.y + deltaY > maxY ? maxY : bottomLeft.y + deltaY;
        y = y < minY ? minY : y;
        bottomLeft.set(x, y);
    }

    private void adjustBottomRight(int deltaX, int deltaY) {
        // Checks against bottomRight's neighbours bottomLeft and topRight: 40dp from their line,
        // at least minDistance dp below topRight and right of bottomLeft, and angles checked at
        // topRight, the moved corner and bottomLeft.
        if(outIndex(bottomRight.x + deltaX , bottomRight.y + deltaY, CropPosition.BOTTOM_LEFT, CropPosition.TOP_RIGHT)){
            return;
        }
        if (bottomRight.y + deltaY - topRight.y < XesDensityUtils.dp2px(minDistance) || bottomRight.x + deltaX - bottomLeft.x < XesDensityUtils.dp2px(minDistance)) {
            return;
        }

        Point movePoint = new Point();
        movePoint.x = bottomRight.x + deltaX;
        movePoint.y = bottomRight.y + deltaY;

        if (getAngle(topLeft, topRight, movePoint) > MAX_ANGLE) {
            return;
        }
        if (getAngle(topLeft, topRight, movePoint) < MIN_ANGLE) {
            return;
        }

        if (getAngle(topRight, movePoint, bottomLeft) > MAX_ANGLE) {
            return;
        }
        if (getAngle(topRight, movePoint, bottomLeft) < MIN_ANGLE) {
            return;
        }

        if (getAngle(movePoint, bottomLeft, topLeft) > MAX_ANGLE) {
            return;
        }
        if (getAngle(movePoint, bottomLeft, topLeft) < MIN_ANGLE) {
            return;
        }

        int x = bottomRight.x + deltaX > maxX ? maxX : bottomRight.x + deltaX;
        x = x < minX ? minX : x;
        int y = bottomRight.y + deltaY > maxY ? maxY : bottomRight.y + deltaY;
        y = y < minY ? minY : y;
        bottomRight.set(x, y);
    }

    public void crop(CropListener cropListener, boolean stretch) {
        // topLeft stays null until resetPoints has run, so crop does nothing, and never calls the
        // listener, before points exist.
        if (topLeft == null) {
            return;
        }
        float scaleX = bitmap.getWidth() * 1.0f / getWidth();
        float scaleY = bitmap.getHeight() * 1.0f / getHeight();
        float maxScale = Math.max(scaleX, scaleY);

        Log.e("stk", "maxScale=" + maxScale);
        // View points map to bitmap pixels by subtracting the fitted origin and multiplying by
        // maxScale. With the 2000x1000 example (maxScale 2, minY 250), view point (100, 300)
        // becomes (200, 100).
        Point newTopLeft = new Point((int) ((topLeft.x - minX) * maxScale), (int) ((topLeft.y - minY) * maxScale));
        Point newTopRight = new Point((int) ((topRight.x - minX) * maxScale), (int) ((topRight.y - minY) * maxScale));
        Point newBottomLeft = new Point((int) ((bottomLeft.x - minX) * maxScale), (int) ((bottomLeft.y - minY) * maxScale));
        Point newBottomRight = new Point((int) ((bottomRight.x - minX) * maxScale), (int) ((bottomRight.y - minY) * maxScale));

        Log.e("stk", "bitmapPoints=" + newTopLeft.toString() + " " + newTopRight.toString() + " " + newBottomRight.toString() + " " + newBottomLeft.toString() + " ");


        // The transparent canvas is one pixel larger than the source. The path is filled opaque
        // with the default paint, and drawing the bitmap with SRC_IN keeps source pixels only
        // where that fill is, so everything outside the quadrilateral stays transparent.
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth() + 1, bitmap.getHeight() + 1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint();
        Path path = new Path();
        path.moveTo(newTopLeft.x, newTopLeft.y);
        path.lineTo(newTopRight.x, newTopRight.y);
        path.lineTo(newBottomRight.x, newBottomRight.y);
        path.lineTo(newBottomLeft.x, newBottomLeft.y);
        path.close();
        canvas.drawPath(path, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);


        // Bounding box of the four mapped corners; a box with zero width or height sends null to
        // the listener.
        Rect r = new Rect(Math.min(Math.min(newTopLeft.x, newBottomLeft.x), Math.min(newTopRight.x, newBottomRight.x)), Math.min(Math.min(newTopLeft.y, newTopRight.y), Math.min(newBottomLeft.y, newBottomRight.y)), Math.max(Math.max(newBottomRight.x, newTopRight.x), Math.max(newTopLeft.x, newBottomLeft.x)), Math.max(Math.max(newBottomRight.y, newBottomLeft.y), Math.max(newTopLeft.y, newTopRight.y)));

        if (r.width() > 0 && r.height() > 0) {
            // Trims the box so it does not run past the right or bottom of the masked bitmap
            // before cutting it out.
            int height = r.top + r.height() > resultBitmap.getHeight() ? resultBitmap.getHeight() - r.top : r.height();
            int width = r.left + r.width() > resultBitmap.getWidth() ? resultBitmap.getWidth() - r.left : r.width();
            Bitmap resultBitmap1 = Bitmap.createBitmap(resultBitmap, r.left, r.top, width, height);
            // Without stretch the listener gets the masked bounding-box cut, with transparent
            // corners around a non-rectangular frame.
            if (!stretch) {
                cropListener.onFinish(resultBitmap1);
                return;
            }
            Point realTopLeftP = new Point();
            Point realTopRightP = new Point();
            Point realBottomLeftP = new Point();
            Point realBottomRightP = new Point();

            // Places each corner inside the cut from offsets between neighbouring corners.
            // Example: newTopLeft (30,0) and newBottomLeft (0,300) give realTopLeftP.x = 30,
            // because the top-left sits 30 px right of the left edge formed by bottomLeft.
            realTopLeftP.x = newTopLeft.x > newBottomLeft.x ? newTopLeft.x - newBottomLeft.x : 0;
            realTopLeftP.y = newTopLeft.y > newTopRight.y ? newTopLeft.y - newTopRight.y : 0;
            realTopRightP.x = newTopRight.x > newBottomRight.x ? r.width() : r.width() - Math.abs(newBottomRight.x - newTopRight.x);
            realTopRightP.y = newTopLeft.y > newTopRight.y ? 0 : Math.abs(newTopLeft.y - newTopRight.y);
            realBottomLeftP.x = newTopLeft.x > newBottomLeft.x ? 0 : Math.abs(newTopLeft.x - newBottomLeft.x);
            realBottomLeftP.y = newBottomLeft.y > newBottomRight.y ? r.height() : r.height() - Math.abs(newBottomRight.y - newBottomLeft.y);
            realBottomRightP.x = newTopRight.x > newBottomRight.x ? r.width() - Math.abs(newBottomRight.x - newTopRight.x) : r.width();
            realBottomRightP.y = newBottomLeft.y > newBottomRight.y ? r.height() - Math.abs(newBottomRight.y - newBottomLeft.y) : r.height();


            Log.e("stk", resultBitmap1.getWidth() + "x" + resultBitmap1.getHeight());
            Log.e("stk", "cutPoints=" + realTopLeftP.toString() + " " + realTopRightP.toString() + " " + realBottomRightP.toString() + " " + realBottomLeftP.toString() + " ");

            float newBitmapWidth = resultBitmap1.getWidth();
            float newBitmapHeight = resultBitmap1.getHeight();
            float[] srcPoints = {realTopLeftP.x, realTopLeftP.y, realTopRightP.x, realTopRightP.y, realBottomRightP.x, realBottomRightP.y, realBottomLeftP.x, realBottomLeftP.y};
            float[] dstPoints = {0, 0, newBitmapWidth, 0, newBitmapWidth, newBitmapHeight, 0, newBitmapHeight};
            Matrix matrix = new Matrix();
            // With four point pairs setPolyToPoly builds a perspective matrix that sends the
            // quadrilateral's corners to the four corners of an output the size of the cut, so the
            // frame is straightened into a full rectangle.
            matrix.setPolyToPoly(srcPoints, 0, dstPoints, 0, 4);
            Bitmap newBitmap = Bitmap.createBitmap(resultBitmap1.getWidth(), resultBitmap1.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(newBitmap);
            c.concat(matrix);
            // The mesh is a regular grid over the cut, so under the concatenated matrix the bitmap
            // is drawn warped in WIDTH_BLOCK by HEIGHT_BLOCK cells.
            c.drawBitmapMesh(resultBitmap1, WIDTH_BLOCK, HEIGHT_BLOCK, generateVertices(resultBitmap1.getWidth(), resultBitmap1.getHeight()), 0, null, 0, null);
            cropListener.onFinish(newBitmap);
        } else {
            cropListener.onFinish(null);
        }
    }

    /**
     * Returns (WIDTH_BLOCK + 1) * (HEIGHT_BLOCK + 1) evenly spaced x,y pairs covering the bitmap,
     * row by row, as drawBitmapMesh expects.
     */
    private float[] generateVertices(int widthBitmap, int heightBitmap) {
        int vertics_count = (WIDTH_BLOCK + 1) * (HEIGHT_BLOCK + 1);
        float[] vertics = new float[vertics_count * 2];//创建顶点集, 所有顶点的x,y坐标

        //x方向的缩放值, 图片宽度均分后的格子的边长
        float x_sc = (float) widthBitmap / WIDTH_BLOCK;
        //y方向的缩放值, 图片高度均分后的格子的边长
        float y_sc = (float) heightBitmap / HEIGHT_BLOCK;
        for (int i = 0; i <= HEIGHT_BLOCK; i++) {
            for (int j = 0; j <= WIDTH_BLOCK; j++) {
                // Row i starts at index (HEIGHT_BLOCK + 1) * 2 * i; with both counts at 100 that
                // is 202 floats, matching the 101 vertices of two floats each that drawBitmapMesh
                // reads per row. Example: width 400 gives x_sc 4, so vertex i = 2, j = 3 sits at
                // index 410 with x = 12.
                vertics[((HEIGHT_BLOCK + 1) * 2) * i + j * 2 + 0] = j * x_sc;//第i行, 第j列的x坐标
                vertics[((HEIGHT_BLOCK + 1) * 2) * i + j * 2 + 1] = i * y_sc;//第i行, 第j列的y坐标
            }
        }
        return vertics;
    }
}
