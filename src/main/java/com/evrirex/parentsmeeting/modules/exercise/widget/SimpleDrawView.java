/*
 * A blank View that hands its drawing to an OnDrawHelper callback, which receives the view and its
 * canvas after the default View drawing; without a helper only the default drawing happens.
 */
package com.evrirex.parentsmeeting.modules.exercise.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class SimpleDrawView extends View {

    public interface OnDrawHelper{
        void onDraw(View v, Canvas canvas);
    }

    private OnDrawHelper mHelper;

    public SimpleDrawView(Context context) {
        this(context, null);
    }

    public SimpleDrawView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleDrawView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SimpleDrawView setOnDrawHelper(OnDrawHelper helper){
        mHelper = helper;
        // Redraws at once so the new helper paints; returning this lets calls chain.
        invalidate();
        return this;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mHelper != null){
            mHelper.onDraw(this, canvas);
        }
    }
}
