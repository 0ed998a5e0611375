/*
 * ConstraintLayout that clips itself and its children to a rounded rectangle. The corner radius
 * comes from the round_radius attribute or setRadius. onLayout rebuilds the path to the measured
 * size, and draw clips the canvas to it before anything is painted.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

import com.evrirex.parentsmeeting.modules.contentcenter.R;

public class RoundConstraintLayout extends ConstraintLayout {


    /**
     * Default radius of 14 px used when round_radius is absent; the attribute is read as whole
     * pixels.
     */
    private float roundLayoutRadius = 14L;

    private Path roundPath;
    private RectF rectF;

    public RoundConstraintLayout(Context context) {

        this(context, null);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs, int
            defStyleAttr) {

        super(context, attrs, defStyleAttr);


        TypedArray tya = context.obtainStyledAttributes(attrs, R.styleable
                .RoundConstraintLayout);

        roundLayoutRadius = tya.getDimensionPixelSize(R.styleable
                .RoundConstraintLayout_round_radius, (int) roundLayoutRadius);

        tya.recycle();

        init();

    }

    private void init() {

        // A ViewGroup that will not draw can be painted without its draw method being called, so
        // this keeps the clipping override in use.
        setWillNotDraw(false);

        roundPath = new Path();
        rectF = new RectF();

    }

    /**
     * Uses the current rectF, which is empty before the first layout; onLayout rebuilds the path
     * once the size is known.
     */
    private void setRoundPath() {

        roundPath.reset();
        roundPath.addRoundRect(rectF, roundLayoutRadius, roundLayoutRadius, Path.Direction.CW);
    }


    public void setRadius(float roundLayoutRadius) {

        this.roundLayoutRadius = roundLayoutRadius;
        setRoundPath();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);
        // Local coordinates from 0, so the path covers exactly the measured bounds.
        rectF.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        setRoundPath();
    }

    @Override
    public void draw(Canvas canvas) {
        // A radius of 0 or less skips clipping; e.g. radius 14 on a 200x100 layout rounds each
        // corner by 14 px.
        if (roundLayoutRadius > 0) {
            canvas.clipPath(roundPath);
        }
        super.draw(canvas);
    }
}
