/*
 * Shows the strokes of a character as filled guide shapes and records the user's finger strokes on
 * top of them as polylines. onTouchEvent follows one pointer: ACTION_DOWN starts savedPath, moves
 * append points, and moving within handWriteClip pixels of an edge ends the current path, keeping
 * it in pathDatas only if it has more than two points. ACTION_UP or ACTION_CANCEL commits the path
 * the same way and posts finishCaller after delayTime. A new ACTION_DOWN removes that post, so
 * onHandWriteFinish runs only after delayTime passes with no new touch. onMeasure can derive one
 * dimension from viewAspect.
 */
package com.evrirex.ui.widget.chinese;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.ui.component.R;
import com.evrirex.ui.widget.chinese.font.FontLabel;
import com.evrirex.ui.widget.chinese.font.FontPoint;
import com.evrirex.ui.widget.chinese.font.FontStroke;
import com.evrirex.ui.widget.chinese.font.PathData;

import java.util.ArrayList;
import java.util.List;

public class HandWriteView extends View {
    /**
     * Default pause, in milliseconds, before onHandWriteFinish is called after a finger lifts.
     */
    static final int CALL_RESULT_DELAY = 1000;
    private List<FontStroke> strokeList;

    private Path fontPath,drawPath;
    private Paint fontPaint,pathPaint;

    /**
     * Path being drawn by the current touch, or null between touches; pathDatas holds the finished
     * paths.
     */
    private PathData savedPath;
    private List<PathData> pathDatas;
    private boolean allowHandWrite;

    /**
     * Inset in pixels from each edge; a touch that moves into this margin ends the current path.
     */
    private int handWriteClip;
    private BoundsCaller boundsCaller;
    private FinishCaller finishCaller;

    /**
     * Id of the pointer whose motion is recorded; other fingers are ignored.
     */
    private int mPointerId;
    /**
     * Width-to-height ratio used by onMeasure; zero or less turns it off.
     */
    private float viewAspect;

    private int delayTime;

    public HandWriteView(Context context) {
        this(context,null);
    }

    public HandWriteView(Context context,AttributeSet attributeSet){
        this(context, attributeSet,0);
    }

    public HandWriteView(Context context,AttributeSet attributeSet,int defStyleAttr){
        super(context,attributeSet,defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet,R.styleable.HandWriteView);
        viewAspect = typedArray.getFloat(R.styleable.HandWriteView_viewRealAspect,0);
        handWriteClip = typedArray.getDimensionPixelSize(R.styleable.HandWriteView_handWriterClip,0);
        float pathWidth = typedArray.getDimension(R.styleable.HandWriteView_pathStrokeSize,10);
        int pathColor = typedArray.getColor(R.styleable.HandWriteView_pathStrokeColor,0xff7663e2);
        int fontColor = typedArray.getColor(R.styleable.HandWriteView_pathStrokeColor,0xffd8e4ff);
        typedArray.recycle();

        allowHandWrite = true;
        fontPath = new Path();
        fontPaint = new Paint();
        fontPaint.setAntiAlias(true);
        fontPaint.setStyle(Paint.Style.FILL);
        fontPaint.setColor(fontColor);

        drawPath = new Path();
        pathPaint = new Paint();
        pathPaint.setColor(pathColor);
        pathPaint.setAntiAlias(true);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(pathWidth);
        pathPaint.setAntiAlias(true);

        pathDatas = new ArrayList<>();

        boundsCaller = new BoundsCaller();
        finishCaller = new FinishCaller();

        delayTime = CALL_RESULT_DELAY;
    }

    public void setAllowHandWrite(boolean allowHandWrite){
        this.allowHandWrite = allowHandWrite;
    }

    private OnWriteListener writeListener;
    public void setOnWriteListener(OnWriteListener listener){
        writeListener = listener;
    }

    public void setFontStrokes(List<FontStroke> strokeList){
        this.strokeList = strokeList;
        invalidate();
    }

    /**
     * Discards both the finished paths and the one in progress.
     */
    public void clearPaths(){
        pathDatas.clear();
        savedPath = null;
        invalidate();
    }

    public void setDelayTime(int delayTime){
        this.delayTime = delayTime;
    }

    /**
     * Returns the view's own list, so changes made by the caller affect what is drawn.
     */
    public List<PathData> getPathDatas(){
        return pathDatas;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        List<FontStroke> fontStrokes = strokeList;
        if(fontStrokes!=null){
            for(FontStroke stroke : fontStrokes){
                drawFont(canvas,stroke);
            }
        }

        // The in-progress path is drawn first, then each finished path, all with pathPaint.
        if(savedPath!=null) drawPath(canvas,savedPath);
        for(PathData pathData : pathDatas){
            drawPath(canvas,pathData);
        }
    }

    private Paint rectPaint = null;
    public void drawRect(Canvas canvas){
        int left = handWriteClip;
        int top =  handWriteClip;
        int right = getMeasuredWidth() - handWriteClip;
        int bottom = getMeasuredHeight() - handWriteClip;

        if(rectPaint==null){
            rectPaint = new Paint();
            rectPaint.setColor(0xffff0000);
            rectPaint.setStyle(Paint.Style.STROKE);
        }

        canvas.drawRect(left,top,right,bottom,rectPaint);
    }

    /**
     * Fills one stroke outline centered in the padded area, scaled by the factor the stroke
     * computes for that area.
     */
    public void drawFont(Canvas canvas,FontStroke stroke){
        int padLeft = getPaddingLeft();
        int padRight = getPaddingRight();
        int padTop = getPaddingTop();
        int padBottom = getPaddingBottom();

        int viewWidth = getMeasuredWidth() - padLeft - padRight;
        int viewHeight = getMeasuredHeight() - padTop - padBottom;

        int checkPoint = canvas.save();

        float scaled = stroke.getScaled(viewWidth,viewHeight);

        float fontWidth = stroke.scaledWidth(scaled);
        float fontHeight = stroke.scaledHeight(scaled);
        canvas.translate(padLeft + viewWidth/2 - fontWidth/2,padTop+viewHeight/2 - fontHeight/2);

        FontPoint startPoint = stroke.startPoint;

        fontPath.reset();
        fontPath.moveTo(startPoint.x(scaled), startPoint.y(scaled));
        for (FontLabel label : stroke.fontLabels) {
            label.applyPath(fontPath, scaled);
        }
        fontPath.close();
        canvas.drawPath(fontPath, fontPaint);

        canvas.restoreToCount(checkPoint);
    }

    public void drawPath(Canvas canvas,PathData pathData){
        int count = pathData.length();
        // A single point cannot form a segment, so paths with fewer than two points are skipped.
        if(count<=1) return;

        float off_x = pathData.x(0);
        float off_y = pathData.y(0);

        drawPath.reset();
        drawPath.moveTo(off_x,off_y);
        for(int i=1;i<pathData.length();i++){
            drawPath.lineTo(pathData.x(i),pathData.y(i));
        }
        canvas.drawPath(drawPath,pathPaint);
    }

    /**
     * When the tracked finger lifts while others stay down, tracking moves to pointer index 1 if
     * the lifted finger was index 0, otherwise to index 0.
     */
    public void onSecondaryPointerUp(MotionEvent event) {
        final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = event.getPointerId(pointerIndex);
        if (pointerId == mPointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mPointerId = event.getPointerId(newPointerIndex);
        }
    }

    /**
     * True when the tracked pointer is within handWriteClip of any edge or outside the view; with
     * a clip of 20 on a 400-wide view, an x of 10 or 385 counts as crossing. Returns false if the
     * pointer is absent from the event.
     */
    public boolean isTouchCross(MotionEvent event){
        int index = event.findPointerIndex(mPointerId);
        if(index<0) return false;

        float x = event.getX(index);
        float y = event.getY(index);

        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();
        return x<handWriteClip || x>(viewWidth - handWriteClip)
                || y<handWriteClip || y > (viewHeight-handWriteClip);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while writing is off lets the touch go to other views.
        if(!allowHandWrite) return false;

        // Created lazily because ACTION_UP, ACTION_CANCEL and clearPaths leave it null.
        if(savedPath == null) savedPath = new PathData();
        final int action = event.getActionMasked();

        switch (action){
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(finishCaller);
                ViewGroup viewGroup = (ViewGroup) getParent();
                // Stop the parent from intercepting the gesture, so a scrolling container does not
                // take over the moves.
                if(viewGroup!=null)  viewGroup.requestDisallowInterceptTouchEvent(true);
                // The first point is added without the edge check that moves get.
                savedPath.add(event.getX(),event.getY());
                mPointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                int idx = event.findPointerIndex(mPointerId);
                // Ignore moves that do not contain the tracked pointer, while still consuming
                // them.
                if(idx<0) return true;
                if(isTouchCross(event)){
                    // On crossing, keep the path only if it has more than two points; in either
                    // case the next point inside the margin starts a fresh path.
                    if(savedPath.length()>2){
                        pathDatas.add(savedPath);
                        savedPath = new PathData();
                    }else if(savedPath.length()>0){
                        savedPath = new PathData();
                    }
                }else{
                    float x = event.getX(idx);
                    float y = event.getY(idx);
                    savedPath.add(x,y);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                if(savedPath.length()>2) pathDatas.add(savedPath);
                savedPath = null;
                // Schedule the finish callback; a new ACTION_DOWN within delayTime removes it.
                postDelayed(finishCaller,delayTime);
                break;
            case MotionEvent.ACTION_UP:
                if(savedPath.length()>2) pathDatas.add(savedPath);
                savedPath = null;
                postDelayed(finishCaller,delayTime);
                break;
        }

        // Consuming every event keeps this view receiving the rest of the gesture.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: an aspect of 1.5 with an exact width of 300 fixes the height at 200, and an
        // exact height of 200 sets the width to 300. When both sizes or neither are exact, the
        // specs pass through unchanged.
        if(viewAspect>0){
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
            int viewHeight = MeasureSpec.getSize(heightMeasureSpec);
            if(widthMode==MeasureSpec.EXACTLY && heightMode!=MeasureSpec.EXACTLY){
                viewHeight = (int)(viewWidth/viewAspect);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(viewHeight,
                        MeasureSpec.EXACTLY);
            }
            if(widthMode!=MeasureSpec.EXACTLY && heightMode==MeasureSpec.EXACTLY){
                viewWidth = (int)(viewHeight*viewAspect);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(viewWidth,
                        MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Callbacks for the hosting code; onHandWriteFinish is delivered through finishCaller.
     */
    public static interface OnWriteListener{
        void onWriteCrossBound();
        void onHandWriteFinish();
    }

    /**
     * Empty implementation, so a listener can override just the method it needs.
     */
    public static class SimpleListener implements OnWriteListener {

        @Override
        public void onWriteCrossBound() {

        }

        @Override
        public void onHandWriteFinish() {

        }
    }

    private class BoundsCaller implements Runnable {

        @Override
        public void run() {
            if(writeListener!=null) writeListener.onWriteCrossBound();
        }
    }

    /**
     * Posted by onTouchEvent after a lift, so it runs later on the view's message queue; it does
     * nothing when no listener is set.
     */
    private class FinishCaller implements Runnable {

        @Override
        public void run() {
            if(writeListener!=null) writeListener.onHandWriteFinish();
        }
    }
}
