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
 * 头像的边框和扫描线
 */
public class HeadScanQuality extends View {

    /**
     * Current y of the scan line's top edge; it starts one line-height above the view.
     */
    private int top = 0;
    private Bitmap bgLivebusGestureHorn;
    private Bitmap bgLivebusGestureScan;
    private Matrix matrix;
    private Rect src;
    private Rect dst;

    public HeadScanQuality(Context context) {
        super(context);
        init();
    }

    public HeadScanQuality(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        bgLivebusGestureHorn = BitmapFactory.decodeResource(getResources(),R.drawable.bg_livebus_gesture_horn_all);
        bgLivebusGestureScan = BitmapFactory.decodeResource(getResources(),R.drawable.bg_livebus_gesture_scan_quality);
        src = new Rect(0, 0, bgLivebusGestureHorn.getWidth(), bgLivebusGestureHorn.getHeight());
        dst = new Rect(0, 0, bgLivebusGestureHorn.getWidth(), bgLivebusGestureHorn.getHeight());
        matrix = new Matrix();
        top= -bgLivebusGestureScan.getHeight();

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
            // dst is widened to the current size on every frame, so the border follows size
            // changes while src keeps the whole bitmap.
            dst.right = width;
            dst.bottom = height;
            canvas.drawBitmap(bgLivebusGestureHorn,src,dst,null);
            // When the line passes the bottom it wraps back above the top.
            if (top > height) {
                top = -bgLivebusGestureScan.getHeight();
            }
            matrix.reset();
            matrix.postTranslate(0, top);
            // Stretches only the width to the view's width; the y scale of 1 keeps the translated
            // offset unchanged.
            matrix.postScale((float) width / bgLivebusGestureScan.getWidth(), 1);
            canvas.drawBitmap(bgLivebusGestureScan, matrix, null);
            top += 6;
            // Each frame schedules the next one, so redrawing stops once stopScan clears the flag.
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


}
