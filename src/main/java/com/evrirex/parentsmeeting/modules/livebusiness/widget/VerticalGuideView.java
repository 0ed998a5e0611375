/*
 * Shows a full-view guide page with an animated hand image that is dismissed by a rightward swipe.
 * startAnim loops the hand moving right while fading. A touch that ends to the right of where it
 * began cancels that animation and calls the registered OnCloseListener.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.evrirex.common.base.BasePager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;

public class VerticalGuideView extends BasePager {

    private ImageView ivHand;
    private OnCloseListener mListener;
    private AnimationSet animationSet;

    public VerticalGuideView(Context context) {
        super(context);
        // initListener reads mView, so mView must already be set when the constructor reaches this
        // call.
        initListener();
    }

    @Override
    public View initView() {
        // Inflated without a parent and returned as this page's root view.
        mView = View.inflate(mContext, R.layout.live_business_vertical_guide, null);
        ivHand = mView.findViewById(R.id.iv_live_business_vertical_guide_hand);
        return mView;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        super.initListener();
        mView.setOnTouchListener(new View.OnTouchListener() {
            float startx;
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {

                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    // Remembers the x position where the press began.
                    startx = event.getX();
                }else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Any rightward movement, however small, closes the guide; moving left or not
                    // moving keeps it open. setOnCloseListener must be called beforehand, or this
                    // call throws a NullPointerException.
                    if(event.getX() > startx){
                        if(animationSet != null){
                            animationSet.cancel();
                        }
                        mListener.onClose();
                    }
                }
                // Returning false leaves the event to the view's own touch handling.
                return false;
            }
        });
    }

    public void startAnim() {
        // Converts the 100 dp travel distance to pixels.
        TranslateAnimation translateAnimation = new TranslateAnimation(0f, SizeUtils.Dp2Px(mContext, 100), 0f, 0f);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.RESTART);
        AlphaAnimation alphaAnimation   = new AlphaAnimation(1, 0.5f);
        alphaAnimation.setRepeatMode(Animation.RESTART);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        // The set is kept in a field so the swipe handler can cancel it.
        animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        // The set's 1200 ms duration applies to both children. Each cycle restarts from the start
        // position and full opacity and repeats until a swipe cancels it.
        animationSet.setDuration(1200);
        ivHand.setAnimation(animationSet);
        animationSet.start();
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.mListener = listener;
    }

    public interface OnCloseListener {
        void onClose();
    }
}
