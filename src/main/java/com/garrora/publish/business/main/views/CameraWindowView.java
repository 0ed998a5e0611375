/*
 * Draws a translucent black frame around a clear centered window, whose size comes from the
 * maskHeight and maskWidth XML attributes scaled by screen density. All sizes are measured against
 * the full screen dimensions captured at construction, not against the view's own bounds. init
 * parses the attributes and sets up the paint, and onDraw fills four bands around the window.
 */
package com.garrora.publish.business.main.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.garrora.publish.business.main.R;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.DeviceUtil;

public class CameraWindowView extends View {
    private Paint rectPaint;
    private Paint linePaint;
    private int maskHeight;
    private int maskWidth;
    private int height = DeviceUtil.getScreenH(getContext());
    private int width = DeviceUtil.getScreenW(getContext());

    public CameraWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CameraWindowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Without attributes, both mask sizes stay 0 and rectPaint stays null. onDraw then returns
        // before it would use the paint.
        if (attrs == null) return;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CameraWindowView);
        String maxMH = typedArray.getString(R.styleable.CameraWindowView_maskHeight);
        String maxMW = typedArray.getString(R.styleable.CameraWindowView_maskWidth);
        if (maxMH != null) {
            // The attributes are read as strings and parsed as integers, so a non-numeric value
            // throws NumberFormatException during inflation.
            maskHeight = Integer.parseInt(maxMH);
        }
        if (maxMW != null) {
            maskWidth = Integer.parseInt(maxMW);
        }
        // The product is truncated after multiplying: at 2.75, a mask of 200 becomes 550.
        maskHeight = (int) (DeviceUtil.getScreenDensity(getContext()) * maskHeight);
        maskWidth = (int) (DeviceUtil.getScreenDensity(getContext()) * maskWidth);
        BookLogger.i("wh", "高==" + height + "宽==" + width + "--"+maskWidth+"----"+maskHeight);
        rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rectPaint.setColor(Color.BLACK);
        rectPaint.setStyle(Paint.Style.FILL);
        // Alpha 51 out of 255 gives a fill of about 20% opacity.
        rectPaint.setAlpha(51);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (maskHeight == 0 && maskWidth == 0) return;
        // If the window equals the screen in either dimension, nothing is drawn at all, even if
        // the other dimension differs.
        if (maskHeight == height || maskWidth == width) return;
        if ((height > width && maskHeight < maskWidth) || height < width && maskHeight > maskWidth) {//如果手机横竖屏和传入宽高不一致
            // The swap writes back to the fields, so the orientation-matched size is kept for all
            // later draws.
            int temp = maskHeight;
            maskHeight = maskWidth;
            maskWidth = temp;
        }

        // Example: with height 2000 and maskHeight 1200, each top and bottom band is 400 tall. The
        // left and right bands cover only the rows between them, so the corners are not painted
        // twice.
        int bandHeight = Math.abs((height - maskHeight) / 2);
        int bandWidth = Math.abs((width - maskWidth) / 2);
        canvas.drawRect(0, 0, width, bandHeight, rectPaint);        //TOP
        canvas.drawRect(width - bandWidth, bandHeight, width, height - bandHeight, rectPaint); //RIGHT
        canvas.drawRect(0, height - bandHeight, width, height, rectPaint);   //BOTTOM
        canvas.drawRect(0, bandHeight, bandWidth, bandHeight + maskHeight, rectPaint);      //LEFT
        canvas.save();
        super.onDraw(canvas);
    }
}
