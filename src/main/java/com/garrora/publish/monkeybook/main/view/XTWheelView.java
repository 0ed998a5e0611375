/*
 * Paints a filled pill-shaped band behind the selected row of a WheelView, then lets the base
 * class draw the items over it. onSizeChanged reads the base class's private firstLineY and
 * secondLineY by reflection and only then enables the band. Until that succeeds, onDraw simply
 * defers to the base class.
 */
package com.garrora.publish.monkeybook.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.contrarywind.view.WheelView;

import java.lang.reflect.Field;

public class XTWheelView extends WheelView {
    public XTWheelView(Context context) {
        super(context);
        init();
    }

    private Paint mPaint;
    private boolean initSize = false;
    private float firstLineY;
    private float secondLineY;
    private int measuredWidth;
    private int measuredHeight;
    private int mBgColor = Color.parseColor("#FFECCB");

    public XTWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measuredWidth = w;
        measuredHeight = h;
        // If a field lookup fails, getField returns null and the float cast throws, which leaves
        // initSize false.
        try{
            firstLineY = (float)getField("firstLineY");
            secondLineY = (float)getField("secondLineY");
            initSize = true;
        }catch (Exception e){
            initSize = false;
        }
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(mBgColor);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setBgColor(int color) {
        this.mBgColor = color;
        mPaint.setColor(color);
    }
    @Override
    public void invalidate() {
        super.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(!initSize){
            super.onDraw(canvas);
            return;
        }
        float firstLineY = this.firstLineY;
        float secondLineY = this.secondLineY;
        // The radius is half the band height. Lines at 100 and 160 in a 300-wide view give r 30,
        // circle centers at x 30 and 270 with y 130, and a rectangle from 30 to 270 joining them.
        int r = (int)((secondLineY-firstLineY)/2.0f);

        int a = r;
        int bObv = measuredWidth - r;
        float c = (int)((firstLineY+secondLineY)/2.0f);

        // rounded highlight bar behind the selected item
        canvas.drawCircle(a,c,r,mPaint);
        canvas.drawCircle(bObv,c,r,mPaint);

        Rect rect = new Rect(a, (int)firstLineY, bObv, (int)secondLineY);
        canvas.drawRect(rect, mPaint);
        // The base class draws last, so the item text appears above the band.
        super.onDraw(canvas);
    }

    private Object getField(String field) {
        try {
            Field fieldObj = WheelView.class.getDeclaredField(field);
            fieldObj.setAccessible(true);
            return fieldObj.get(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
