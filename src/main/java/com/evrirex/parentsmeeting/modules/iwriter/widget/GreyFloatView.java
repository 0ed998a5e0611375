/*
 * Draws a half-transparent black mask over the whole view except one rectangle, which stays clear.
 * Nothing is drawn until setTransparentBounds is first called; later calls redraw only when a
 * coordinate changes. The mask is painted as four rectangles around the clear area.
 */
package com.evrirex.parentsmeeting.modules.iwriter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 遮罩层，可透明
 */

public class GreyFloatView extends View {
    private Paint bgPaint;
    private Rect bounds;
    public GreyFloatView(Context context) {
        this(context,null);
    }

    public GreyFloatView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public GreyFloatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(Color.BLACK);
        // Alpha 128 out of 255, about half opacity.
        bgPaint.setAlpha(128);
    }
    /**
     * Coordinates are in this view's pixels; bounds is created on the first call, and until then
     * onDraw skips the mask.
     */
    public void setTransparentBounds(int left,int top,int right,int bottom){
        if(bounds==null){
            bounds = new Rect();
            bounds.left = left;
            bounds.top = top;
            bounds.right = right;
            bounds.bottom = bottom;
            invalidate();
        }else if(bounds.left !=left
                || bounds.top !=top
                || bounds.right !=right
                || bounds.bottom !=bottom ){
            bounds.left = left;
            bounds.top = top;
            bounds.right = right;
            bounds.bottom = bottom;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(bounds!=null){
            drawBlackFloat(canvas);
        }
    }

    protected void drawBlackFloat(Canvas canvas) {
        int left = bounds.left;
        int right = bounds.right;
        int top = bounds.top;
        int bottom = bounds.bottom;
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Left and right strips span the full height; top and bottom strips fill only between left
        // and right, so no area is painted twice. A 1000x2000 view with bounds (100,200,900,800)
        // paints x 0..100, x 900..1000, and y 0..200 and 800..2000 between x 100 and 900.
        canvas.drawRect(0,0,left,height,bgPaint);//左
        canvas.drawRect(right,0,width,height,bgPaint);//右
        canvas.drawRect(left,0,right,top,bgPaint);//上
        canvas.drawRect(left,bottom,right,height,bgPaint);//下
    }
}
