package com.evrirex.parentsmeeting.modules.livebusiness.widgets;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.evrirex.parentsmeeting.modules.livebusiness.R;

/**
 * Loading image of the player: shows the live loading picture unless the layout gives one, and
 * runs it (when it is an animation) only while the view is attached and shown.
 */
public class VideoLoadingImgView extends AppCompatImageView {

    public VideoLoadingImgView(Context context) {
        this(context, null);
    }

    public VideoLoadingImgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoLoadingImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getDrawable() == null) {
            setImageResource(R.drawable.live_business_ps_loading);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        stopAnim();
        super.setImageDrawable(drawable);
        updateAnim();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnim();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnim();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnim();
    }

    private void updateAnim() {
        if (isAttachedToWindow() && isShown()) {
            Drawable drawable = getDrawable();
            if (drawable instanceof Animatable && !((Animatable) drawable).isRunning()) {
                ((Animatable) drawable).start();
            }
        } else {
            stopAnim();
        }
    }

    private void stopAnim() {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable && ((Animatable) drawable).isRunning()) {
            ((Animatable) drawable).stop();
        }
    }
}
