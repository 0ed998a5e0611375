package com.evrirex.parentsmeeting.modules.xesmall.utils.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The add-to-cart animation: the given view is put over the screen at the add button and flies
 * along a curve into the cart icon, where it is removed and the end listener is called.
 */
public class CartAnimUtils {

    private static final long DURATION = 600;

    private final Context context;
    private OnAnimationEndListener onAnimationEndListener;

    public CartAnimUtils(Context context) {
        this.context = context;
    }

    public void setOnAnimationEndListener(OnAnimationEndListener onAnimationEndListener) {
        this.onAnimationEndListener = onAnimationEndListener;
    }

    public void addGoodsToCart(final View goodsView, View startView, View endView) {
        if (!(context instanceof Activity) || startView == null || endView == null) {
            notifyEnd();
            return;
        }
        final ViewGroup rootView = ((Activity) context).findViewById(android.R.id.content);
        if (rootView == null) {
            notifyEnd();
            return;
        }
        int size = startView.getHeight() > 0 ? startView.getHeight() / 2 : endView.getHeight() / 2;
        int[] rootLoc = new int[2];
        int[] startLoc = new int[2];
        int[] endLoc = new int[2];
        rootView.getLocationInWindow(rootLoc);
        startView.getLocationInWindow(startLoc);
        endView.getLocationInWindow(endLoc);
        final float startX = startLoc[0] - rootLoc[0] + startView.getWidth() / 2f - size / 2f;
        final float startY = startLoc[1] - rootLoc[1] + startView.getHeight() / 2f - size / 2f;
        final float endX = endLoc[0] - rootLoc[0] + endView.getWidth() / 2f - size / 2f;
        final float endY = endLoc[1] - rootLoc[1] + endView.getHeight() / 2f - size / 2f;
        // The control point lies above both ends, so the view rises before it drops into the cart.
        final float controlX = (startX + endX) / 2f;
        final float controlY = Math.min(startY, endY) - Math.abs(endX - startX) / 2f;

        rootView.addView(goodsView, new FrameLayout.LayoutParams(size, size));
        goodsView.setX(startX);
        goodsView.setY(startY);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                float u = 1 - t;
                goodsView.setX(u * u * startX + 2 * u * t * controlX + t * t * endX);
                goodsView.setY(u * u * startY + 2 * u * t * controlY + t * t * endY);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rootView.removeView(goodsView);
                notifyEnd();
            }
        });
        animator.start();
    }

    private void notifyEnd() {
        if (onAnimationEndListener != null) {
            onAnimationEndListener.onEnd();
        }
    }

    public interface OnAnimationEndListener {
        void onEnd();
    }
}
