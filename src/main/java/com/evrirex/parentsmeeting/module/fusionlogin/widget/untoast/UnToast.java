/*
 * Shows a bar with a title and content inside an activity's window, sliding and fading it in from
 * below and, unless told otherwise, hiding it after a delay. The bar view is looked up by id in
 * the window's content view, or in the decor view if there is none, and is inflated and added only
 * if absent, so UnToast objects on one window share it. show fills the view, starts the hide timer
 * and runs the in animation. hide, onHide, the timer and the cancel button all lead to the out
 * animation or to an immediate GONE. The Builder stores settings and applies them to a new UnToast
 * in create.
 */
package com.evrirex.parentsmeeting.module.fusionlogin.widget.untoast;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.base.R;

public class UnToast {

    /**
     * Delay in milliseconds from show to the automatic hide.
     */
    public static final int DEFAULT_DURATION = 5000;
    public static final int DEFAULT_ANIMATION_DURATION = 300;

    protected boolean isAutoCancel = true;
    protected int mDuration = DEFAULT_DURATION;
    protected int mAnimationDuration = DEFAULT_ANIMATION_DURATION;
    protected int mStyle = R.layout.widget_untoast_bar;
    protected boolean mAlignParentBottom = true;
    protected CharSequence mUnTitle;
    protected CharSequence mUnContent;

    protected final Context mContext;
    /**
     * Created on the constructing thread's Looper, so an UnToast must be built on a thread that
     * has one, usually the UI thread.
     */
    protected final Handler mHandler = new Handler();
    protected final UnToastBarView mView;
    protected UnToastListener mUndoListener;
    protected AnimatorSet animIn;
    protected AnimatorSet animOut;
    /**
     * True from show until hide starts; unlike isVisible, it turns false while the out animation
     * is still running.
     */
    private boolean isPop;

    public UnToast(Activity activity) {
        this(activity.getWindow());
    }

    public UnToast(Window window) {
        mContext = window.getContext();
        mView = getView(window);
        // The listener is set on a view that may be shared, so the most recent UnToast made for
        // the window receives the cancel clicks.
        mView.setBtnCancelClickListener(mOnUndoClickListener);
        // Starts hidden: the view is GONE and any stored text is cleared.
        hide(false);
    }

    protected UnToastBarView getView(Window window) {
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        ViewGroup contentView = (ViewGroup) decorView.findViewById(android.R.id.content);
        ViewGroup container = contentView != null ? contentView : decorView;
        UnToastBarView view = (UnToastBarView) container.findViewById(R.id.utb_widget_untoast_main);

        if (view == null) {
            container.removeView(view);
            view = (UnToastBarView) LayoutInflater.from(container.getContext()).inflate(mStyle, container, false);
            container.addView(view);
        }

        animIn = new AnimatorSet();
        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(view, "translationY", SizeUtils.Dp2Px(mContext, 50), 0).setDuration(mAnimationDuration);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(mAnimationDuration);
        animIn.playTogether(translationYAnim, alphaAnim);

        animOut = new AnimatorSet();
        translationYAnim = ObjectAnimator.ofFloat(view, "translationY", 0, SizeUtils.Dp2Px(mContext, 50)).setDuration(mAnimationDuration);
        alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 1, 0).setDuration(mAnimationDuration);
        animOut.playTogether(translationYAnim, alphaAnim);

        return view;
    }

    /**
     * 设置监听
     */
    public void setListener(UnToastListener listener) {
        mUndoListener = listener;
    }

    /**
     * 设置操作条标题
     */
    public void setTitle(CharSequence charSequence) {
        this.mUnTitle = charSequence;
    }

    /**
     * 设置操作条内容
     */
    public void setContent(CharSequence charSequence) {
        this.mUnContent = charSequence;
    }

    /**
     * 设置操作条显示时间
     */
    public void setDuration(int duration) {
        this.mDuration = duration;
    }

    /**
     * 设置动画时长
     */
    public void setAnimationDuration(int duration){
        this.mAnimationDuration = duration;
        // AnimatorSet.setDuration overrides each child's duration, so the in and out animations
        // already built take the new length.
        animIn.setDuration(duration);
        animOut.setDuration(duration);
    }

    /**
     * 显示操作条
     */
    public void show(boolean isAutoCancel) {
        this.isAutoCancel = isAutoCancel;
        mView.setTitle(mUnTitle);
        mView.setContent(mUnContent);

        if (mAlignParentBottom) {
            removeMargins(mView);
        }

        // Schedule auto hide
        mHandler.removeCallbacks(mHideRunnable);
        // Any earlier timer was removed just above, so a repeated show restarts the full delay:
        // with the 5000 ms default, a show at 0 and another at 3000 ms hides at 8000 ms.
        mHandler.postDelayed(mHideRunnable, mDuration);
        if (mUndoListener != null) {
            mUndoListener.onShow();
        }
        // Cancelling the out animation runs its end listener, which sets GONE, so setting VISIBLE
        // below must come after it.
        animOut.cancel();
        isPop = true;
        mView.setVisibility(View.VISIBLE);
        animateIn();

    }

    public boolean isPop(){
        return isPop;
    }

    public boolean isVisible(){
        return mView.getVisibility() == View.VISIBLE;
    }

    private static void removeMargins(View view) {
        // This cast requires the bar's layout params to be MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.bottomMargin = 0;
        layoutParams.rightMargin = 0;
        layoutParams.topMargin = 0;
        layoutParams.leftMargin = 0;
        view.setLayoutParams(layoutParams);
    }

    protected void animateIn() {
        animIn.start();
    }

    protected void animateOut() {
        // Listeners are replaced each time, so only one end listener sets the view GONE.
        animOut.removeAllListeners();
        animOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mView.setVisibility(View.GONE);
            }
        });
        animOut.start();
    }


    public void onHide() {
        // The isPop check makes the hide and the listener's onHide happen once, even if both the
        // timer and a cancel click arrive.
        if(isPop()) {
            hide(true);
            safelyNotifyOnHide();
        }
    }

    /**
     * The pending timer is removed first, so a manual hide stops the later automatic one.
     */
    public void hide(boolean animate){
        mHandler.removeCallbacks(mHideRunnable);
        isPop = false;
        if (animate) {
            animateOut();
        } else {
            // Only the immediate path clears the stored title and content; the animated path keeps
            // them.
            mView.setVisibility(View.GONE);
            mUnTitle = null;
            mUnContent = null;
        }
    }
    protected void safelyNotifyOnHide() {
        if (mUndoListener != null) {
            mUndoListener.onHide();
        }
    }

    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            // With auto cancel off, the timer still fires but does nothing.
            if(isAutoCancel) {
                onHide();
            }
        }
    };

    private final View.OnClickListener mOnUndoClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The cancel button goes through onHide, so it animates out and notifies the listener
            // just as the timer does.
            onHide();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };



    /**
     * onShow is called from show before the in animation; onHide is called only from
     * UnToast.onHide, not from a direct hide call.
     */
    public interface UnToastListener {

        /**
         * 操作条显示
         */
        void onShow();

        /**
         * 操作条隐藏
         */
        void onHide();

    }

    public static class Builder {
        private final Window mWindow;
        private UnToastListener mUndoListener;
        private CharSequence mUnTitle;
        private CharSequence mUnContent;
        private int mDuration = DEFAULT_DURATION;
        private int mAnimationDuration = DEFAULT_ANIMATION_DURATION;

        public Builder(Activity activity) {
            mWindow = activity.getWindow();
        }

        public Builder setContent(CharSequence charSequence) {
            mUnContent = charSequence;
            return this;
        }

        public Builder setTitle(CharSequence charSequence) {
            mUnTitle = charSequence;
            return this;
        }

        public Builder setListener(UnToastListener listener) {
            mUndoListener = listener;
            return this;
        }

        public Builder setDuration(int duration){
            mDuration = duration;
            return this;
        }

        public Builder setAnimationDuration(int duration){
            mAnimationDuration = duration;
            return this;
        }

        public UnToast create(){
            UnToast unToast = new UnToast(mWindow);
            unToast.setListener(mUndoListener);
            unToast.setContent(mUnContent);
            unToast.setTitle(mUnTitle);
            unToast.setDuration(mDuration);
            // Applied after construction, which updates the animators that getView built with the
            // default length.
            unToast.setAnimationDuration(mAnimationDuration);
            return unToast;
        }

        public void show() {
            show(true);
        }

        public void show(boolean isAutoCancel) {
            // Each show builds a new UnToast, which reuses the window's bar view if one already
            // exists.
            create().show(isAutoCancel);
        }
    }

}
