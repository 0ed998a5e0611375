/*
 * Image view that clips its drawing to a rounded rectangle the size of its current bounds, with
 * corner radii of 20 in canvas pixels, not dp.
 */
package com.garrora.publish.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundRect extends AppCompatImageView {
    private RectF mRectf;
    private Path mPath;


    public RoundRect(Context context) {
        super(context);
        init();
    }


    public RoundRect(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public RoundRect(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Reused across draws; the reset below clears the previous shape.
        mPath = new Path();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt from the current size on each draw, so a resized view gets matching corners.
        mRectf = new RectF(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRectf, 20, 20, Path.Direction.CCW);
        // Clipping before super.onDraw makes the image drawing stay inside the rounded shape.
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
