/*
 * Draws an image that spins continuously about its own centre. It shows the focus image after
 * setCornerFocused(true) and the index image otherwise. The angle comes from the time elapsed
 * since construction. computeScroll invalidates on each draw pass, so the view keeps redrawing
 * while it is drawn.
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

public class CameraCorner extends View {
    
    public enum ViewState {
        INDEX, FOCUS
    }
    
    private long fromTimestamp;
    
    private int rotateDuration;
    
    private Drawable indexDrawable;
    
    private Drawable focusDrawable;
    
    private boolean cornerFocused;
    
    public CameraCorner(Context context) {
        this(context, null);
    }
    
    public CameraCorner(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public CameraCorner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CameraCorner);
        // rotateDuration is the milliseconds per full turn, 2000 unless set in XML. It must not be
        // 0, since onDraw takes the elapsed time modulo it.
        rotateDuration = ta.getInt(R.styleable.CameraCorner_rotateDuration, 2000);
        indexDrawable = ta.getDrawable(R.styleable.CameraCorner_indexImage);
        focusDrawable = ta.getDrawable(R.styleable.CameraCorner_focusImage);
        ta.recycle();
        
        // 启动动画time
        fromTimestamp = AnimationUtils.currentAnimationTimeMillis();
    }
    
    public void setCornerFocused(boolean focused) {
        cornerFocused = focused;
        invalidate();
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        Drawable drawable = cornerFocused ? focusDrawable : indexDrawable;
        if (drawable != null) {
            long time = AnimationUtils.currentAnimationTimeMillis();
            // For example, 500 ms into a 2000 ms turn gives 0.25 of 360, so 90 degrees.
            float millis = (time - fromTimestamp) % rotateDuration;
            int degrees = (int) ((millis / rotateDuration) * 360);
            
            int viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            int viewHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            
            int innerW = drawable.getIntrinsicWidth(), innerH = drawable.getIntrinsicHeight();
            // The scale is capped at 1, so the image only shrinks: a 100x100 image in a 50x80
            // content box gets a scale of 0.5 and is drawn 50x50, centred.
            float innerScale = Math.min(1, Math.min(viewWidth / (float) innerW, viewHeight / (float) innerH));
            int drawW = (int) (innerW * innerScale), drawH = (int) (innerH * innerScale);
            int drawX = getPaddingLeft() + (viewWidth - drawW) / 2;
            int drawY = getPaddingTop() + (viewHeight - drawH) / 2;
            
            // Translating to the image centre first makes rotate pivot there, which is why the
            // bounds are set around the origin.
            canvas.translate(drawX + drawW / 2, drawY + drawH / 2);
            canvas.rotate(degrees);
            drawable.setBounds(-drawW / 2, -drawH / 2, +drawW / 2, drawH / 2);
            drawable.draw(canvas);
        }
    }
    
    @Override
    public void computeScroll() {
        invalidate();
    }
}
