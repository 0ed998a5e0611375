/*
 * Draws one bitmap, unscaled, at the view's top-left corner, and draws nothing until a bitmap is
 * set. setBitmap stores it and calls postInvalidate, which can be called from any thread. Callers
 * size the bitmap beforehand, as the header does with scaleMatrix.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget.teacherdetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TeacherDetailTeacherPhotoView extends View {

    private Paint mPaint;
    private Bitmap mBitmap;

    public TeacherDetailTeacherPhotoView(Context context) {
        super(context);
        init(context);
    }

    public TeacherDetailTeacherPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TeacherDetailTeacherPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mPaint = new Paint();
    }

    public void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
        //View重绘
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any part of the bitmap beyond the view bounds is clipped.
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, mPaint);
        }
    }
}
