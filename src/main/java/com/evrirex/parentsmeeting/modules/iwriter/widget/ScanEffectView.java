/*
 * Draws a drawable sweeping vertically through a centred window of effectWidth by effectHeight,
 * downward on one pass and back up on the next. Position comes from animation time since
 * construction, not from frame count. computeScroll invalidates on each draw while showEffect is
 * set, so frames keep coming.
 */
package com.evrirex.parentsmeeting.modules.iwriter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.evrirex.parentsmeeting.modules.iwriter.R;

public class ScanEffectView extends View {

    private Drawable effectImage;
    private int effectHeight;
    private int effectWidth;
    private int scanDuration;
    private boolean showEffect = true;
    private long fromTimestamp;

    public ScanEffectView(Context context) {
        this(context, null);
    }

    public ScanEffectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanEffectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray types = context.obtainStyledAttributes(attrs, R.styleable.ScanEffectView);
        effectImage = types.getDrawable(R.styleable.ScanEffectView_effectImage);
        effectWidth = types.getDimensionPixelSize(R.styleable.ScanEffectView_effectWidth, 0);
        effectHeight = types.getDimensionPixelSize(R.styleable.ScanEffectView_effectHeight, 0);
        // Pass length in milliseconds, 2000 by default; it must not be 0, since both time
        // divisions use it.
        scanDuration = types.getInt(R.styleable.ScanEffectView_scanDuration, 2000);
        types.recycle();
        fromTimestamp = AnimationUtils.currentAnimationTimeMillis();
    }

    public long getRepeatCount() {
        return (AnimationUtils.currentAnimationTimeMillis() - fromTimestamp) / scanDuration;
    }

    public float getProrgess() {
        long timeElapse = AnimationUtils.currentAnimationTimeMillis() - fromTimestamp;
        return (timeElapse % scanDuration) / (float)scanDuration;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (effectImage == null)
            return;

        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        int clipLeft = (measuredWidth - effectWidth) / 2;
        int clipRight = (measuredWidth + effectWidth) / 2;
        int clipTop = (measuredHeight - effectHeight) / 2;
        int clipbottom = (measuredHeight + effectHeight) / 2;
        canvas.clipRect(clipLeft, clipTop, clipRight,clipbottom);

        float progress = getProrgess();

        // Odd passes run the progress backwards, so the image moves up.
        if (getRepeatCount() % 2 != 0)
            progress = 1 - progress;

        // top runs from -effectHeight at progress 0 to the view height at 1: height 400, effect
        // 100 and progress 0.5 give top 150, filling the centred window.
        int top = (int)(measuredHeight * progress + effectHeight * progress - effectHeight);
        int bottom = top + effectHeight;
        int left = (measuredWidth - effectWidth) / 2;
        int right = (measuredWidth + effectWidth) / 2;

        effectImage.setBounds(left, top, right, bottom);
        effectImage.draw(canvas);


    }

    @Override
    public void computeScroll() {
        if (showEffect)
            invalidate();
    }
}
