/*
 * Draws an ImageView clipped to a rounded rectangle whose rounded corners are picked by a bit
 * mask. The XML constructor reads a radius in dp, converts it to pixels, reads the corner flags
 * and fills an eight-value radii array through initCorner. onDraw rebuilds the clip path only when
 * the view size changes, then clips the canvas before ImageView draws. The one-argument
 * constructor never calls initCorner, so its radii stay zero and its corners stay square.
 */
package com.evrirex.parentsmeeting.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.base.R;

public class CornerImageView extends ImageView {
    public CornerImageView(Context context) {
        super(context);
    }

    public CornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CornerImageView);
        mRadius = typedArray.getInt(R.styleable.CornerImageView_corner_radius, 0);
        // The attribute is an integer in dp, scaled here by screen density so the stored radius is
        // in pixels.
        mRadius = XesDensityUtils.dp2px(mRadius);

        mCorners = typedArray.getInt(R.styleable.CornerImageView_cornerType, 0);
        typedArray.recycle();

        initCorner();

    }

    public CornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Holds x and y radii for each corner in the order top-left, top-right, bottom-right,
     * bottom-left, as Path.addRoundRect expects; for example, cornerType 12 (8 and 4) sets only
     * indices 0 to 3, rounding just the top corners.
     */
    private float[] radius = new float[8];
    private int mRadius;
    private int mCorners;

    Path mPath;
    private int width;
    private int height;

    @Override
    public void onDraw(Canvas canvas) {
        // Width and height start at 0, so the first draw at a nonzero size builds the path; a 0×0
        // view leaves mPath null and the check below skips clipping.
        if (getWidth() != width || getHeight() != height) {
            width = getWidth();
            height = getHeight();

            mPath = new Path();
            RectF rectF = new RectF(0, 0, width, height);
            mPath.addRoundRect(rectF, radius, Path.Direction.CW);
        }

        if (mPath != null) {
            canvas.clipPath(mPath);
        }
        super.onDraw(canvas);
    }

    // Corner flags: 8 top-left, 4 top-right, 2 bottom-right, 1 bottom-left
    private void initCorner() {
        if ((mCorners & 8) != 0) {
            radius[0] = radius[1] = mRadius;
        }
        if ((mCorners & 4) != 0) {
            radius[2] = radius[3] = mRadius;
        }
        if ((mCorners & 2) != 0) {
            radius[4] = radius[5] = mRadius;
        }
        if ((mCorners & 1) != 0) {
            radius[6] = radius[7] = mRadius;
        }
    }

}
