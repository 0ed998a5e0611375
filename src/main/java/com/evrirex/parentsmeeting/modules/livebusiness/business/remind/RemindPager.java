/*
 * Shows a one-shot Lottie animation overlay reminding the student to pay attention. showRemind
 * detaches any copy still shown, places the animation according to the half-body flag, and adds
 * the full-size root view at the control level. It then plays the animation loaded from assets,
 * and the end listener removes the overlay again. setHalfBodyState must be called before
 * showRemind to take effect, as RemindDriver does right after construction.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.remind;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LottieEffectInfo;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;

/**
 * 互动题未作答提醒动画
 *
 */

public class RemindPager extends LiveBasePager {
    /**
     * Lottie Assets资源根目录
     */
    private static final String LOTTIE_RES_ASSETS_ROOTDIR = "live_business_remind/";
    /**
     * Host used to attach the overlay at the control level.
     */
    private LiveViewAction liveViewAction;

    /**
     * Chooses bottom-centre placement when true and bottom-right placement when false.
     */
    private boolean isHalfBodyState;

    /**
     * Set by initView. Its layout params are cast to FrameLayout.LayoutParams in showRemind, so
     * its parent in the layout must be a FrameLayout.
     */
    private LottieAnimationView lottieAnimationView;


    public RemindPager(Context context, LiveViewAction liveViewAction) {
        super(context);
        this.liveViewAction = liveViewAction;
    }

    @Override
    public View initView() {
        // Inflated without a parent; the root is later added with MATCH_PARENT params in
        // showRemind.
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_business_remind_layout, null);
        lottieAnimationView = (LottieAnimationView) view.findViewById(R.id.ll_live_business_remind_lottie);
        lottieAnimationView.useHardwareAcceleration(true);
        return view;
    }

    public void setHalfBodyState(boolean halfBodyState) {
        isHalfBodyState = halfBodyState;
    }

    public void showRemind() {
        /* 如果已经显示，再显示一次，先移除 */
        if (getRootView().getParent() != null) {
            // Removing first avoids the exception Android throws when adding a view that already
            // has a parent, and restarts the animation when reminders come in quick succession.
            ViewGroup parent = (ViewGroup) getRootView().getParent();
            parent.removeView(getRootView());
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lottieAnimationView.getLayoutParams();
        if (isHalfBodyState) {
            /* 半身状态，底部居中，下边距为-50dp */
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.rightMargin = 0;
            // The negative 50 dp bottom margin pushes the lower part of the animation below the
            // visible edge.
            params.bottomMargin = -1 * SizeUtils.Dp2Px(mContext, 50);
        } else {
            /* 非半身状态，右下对齐，下边距为-50dp */
            params.gravity = Gravity.BOTTOM | Gravity.END;
            // Aligns with the video area: for example, a 200 px video right margin with 16 dp
            // being 48 px at density 3 gives 152 px.
            params.rightMargin = LiveVideoPoint.getInstance().getRightMargin() - SizeUtils.Dp2Px(mContext, 16);
            params.bottomMargin = -1 * SizeUtils.Dp2Px(mContext, 50);
        }
        // Applies the changed gravity and margins before the view is attached.
        lottieAnimationView.requestLayout();
        // The two -1 values mean MATCH_PARENT for width and height.
        liveViewAction.addView(LiveVideoLevel.LEVEL_CTRl, getRootView(), new ViewGroup.LayoutParams(-1, -1));
        showAnim();
    }

    private void removeRemind() {
        if (getRootView().getParent() != null) {
            ViewGroup parent = (ViewGroup) getRootView().getParent();
            parent.removeView(getRootView());
        }
    }

    private void showAnim() {
        // Animation data comes from "live_business_remind/data.json" and its images from
        // "live_business_remind/images" in assets.
        final LottieEffectInfo lottieEffectInfo = new LottieEffectInfo(LOTTIE_RES_ASSETS_ROOTDIR + "images", LOTTIE_RES_ASSETS_ROOTDIR + "data.json");
        lottieAnimationView.setAnimationFromJson(lottieEffectInfo.getJsonStrFromAssets(mContext));
        ImageAssetDelegate imageAssetDelegate = new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                String imgName = asset.getFileName();
                // Each image the animation needs is decoded from the assets folder by its file
                // name and sized to the asset's width and height.
                return lottieEffectInfo.fetchBitmapFromAssets(lottieAnimationView, imgName, asset.getId(), asset.getWidth(), asset.getHeight(), mContext);
            }
        };
        lottieAnimationView.setImageAssetDelegate(imageAssetDelegate);
        // Clearing old listeners stops them piling up across repeated shows, so each run ends with
        // exactly one removal.
        lottieAnimationView.removeAllAnimatorListeners();
        lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The overlay detaches itself when playback ends; no caller needs to hide it.
                removeRemind();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        lottieAnimationView.playAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
