package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.livebasics.R;
import com.evrirex.parentsmeeting.modules.exercise.widget.TextureVideoViewOutlineProvider;

/**
 * description:边框和扫描线(圆角裁剪)
 */
public class HeadScan extends View {

    /**
     * Current y of the scan line's top edge. It starts one line-height above the view so the line
     * slides in from off screen.
     */
    private int top = 0;

    private Bitmap bgLivebusGestureHornLeft;
    private Bitmap bgLivebusGestureHornLeftBot;
    private Bitmap bgLivebusGestureHornRight;
    private Bitmap bgLivebusGestureHornRightBot;
    private Bitmap bgLivebusGestureScan;

    private Matrix matrix;

    /**
     * All four corners are placed using the size of the top-left bitmap, which assumes the corner
     * bitmaps share one size.
     */
    private int hornWidth;
    private int hornHeight;
    private Rect scanSrc;
    private Rect scandst;

    public HeadScan(Context context) {
        super(context);
        init();
    }

    public HeadScan(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        bgLivebusGestureHornLeft = BitmapFactory.decodeResource(getResources(),R.drawable.bg_livebus_gesture_horn_left);
        bgLivebusGestureHornLeftBot= BitmapFactory.decodeResource(getResources(),R.drawable.bg_livebus_gesture_horn_left_bot);
        bgLivebusGestureHornRight = BitmapFactory.decodeResource(getResources(),R.drawable.bg_livebus_gesture_horn_right);
        bgLivebusGestureHornRightBot = BitmapFactory.decodeResource(getResources(),R.drawable.bg_livebus_gesture_horn_right_bot);
        bgLivebusGestureScan = BitmapFactory.decodeResource(getResources(),R.drawable.bg_livebus_gesture_scan);

        hornWidth = bgLivebusGestureHornLeft.getWidth();
        hornHeight = bgLivebusGestureHornLeft.getHeight();
        scanSrc = new Rect(0, 0, bgLivebusGestureScan.getWidth(), bgLivebusGestureScan.getHeight());
        scandst = new Rect(0, 0, bgLivebusGestureScan.getWidth(), bgLivebusGestureScan.getHeight());
        matrix = new Matrix();
        top= -bgLivebusGestureScan.getHeight();

        // The rounded outline clips both the corners and the moving line to the view's rounded
        // shape.
        setOutlineProvider(new TextureVideoViewOutlineProvider(XesDensityUtils.dp2px(8)));
        setClipToOutline(true);

    }
    private boolean startScan = false;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(startScan){
            int width = getWidth();
            int height = getHeight();

            drawBitmap(canvas,bgLivebusGestureHornLeft,0,0);
            drawBitmap(canvas,bgLivebusGestureHornRight,width-hornWidth,0);
            drawBitmap(canvas,bgLivebusGestureHornLeftBot,0,height-hornHeight);
            drawBitmap(canvas,bgLivebusGestureHornRightBot,width-hornWidth,height-hornHeight);

            // Once the line is fully below the bottom it wraps back above the top. Example: with a
            // height of 400 and a 40 px line, it takes 74 frames, about 1.5 s, to wrap.
            if (top > height) {
                top = -bgLivebusGestureScan.getHeight();
            }
            matrix.reset();
            matrix.postTranslate(0, top);
            // The scale is applied after the translation with a y factor of 1, so only the width
            // is stretched to fill the view and the y offset is kept, e.g. a 150 px line in a 300
            // px view is doubled.
            matrix.postScale((float) width / bgLivebusGestureScan.getWidth(), 1);
            canvas.drawBitmap(bgLivebusGestureScan, matrix, null);
            top += 6;
            // Each frame schedules the next one, so the loop runs only while startScan is set.
            postInvalidateDelayed(20);
        }
    }
    public void startScan(){
        startScan = true;
        invalidate();
    }

    public void stopScan(){
        startScan = false;
        top = -bgLivebusGestureScan.getHeight();
        invalidate();
    }

    /**
     * Reuses the shared matrix, resetting it first so no earlier transform carries over.
     */
    private void drawBitmap(Canvas canvas,Bitmap bitmap,float x,float y) {
        matrix.reset();
        matrix.postTranslate(x,y);
        canvas.drawBitmap(bitmap, matrix, null);
    }

}
