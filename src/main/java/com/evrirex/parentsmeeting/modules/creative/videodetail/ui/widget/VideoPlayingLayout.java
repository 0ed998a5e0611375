/*
 * Shows an endlessly looping Lottie animation whose JSON and images are loaded from the
 * ct_video_playing assets folder. The animation plays only while the layout is both attached to a
 * window and visible. Attach, detach and setVisibility each re-check that rule, with
 * attachedToWindow carrying the attach state into setVisibility.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.utils.LottieEffectInfo;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

public class VideoPlayingLayout extends RelativeLayout {
    /**
     * The images subfolder and data.json are both resolved under this asset root.
     */
    private static String LOTTIE_RES_ASSETS_ROOTDIR = "ct_video_playing";
    private static String IMAGE_RES_PATH = LOTTIE_RES_ASSETS_ROOTDIR + "/images";
    private static String JSON_PATH = LOTTIE_RES_ASSETS_ROOTDIR+"/data.json";

    LottieAnimationView lottieAnimationView;
    Logger logger = LoggerFactory.getLogger("VideoPlayingLayout");
    /**
     * Lets setVisibility(VISIBLE) start playback only after onAttachedToWindow has run.
     */
    boolean attachedToWindow = false;
    public VideoPlayingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        logger.setLogMethod(false);
        init();
    }

    /**
     * The image delegate loads each bitmap by the asset's file name, id and size through the same
     * LottieEffectInfo that supplies the JSON. Repeat count INFINITE with RESTART makes every loop
     * start from the first frame.
     */
    public void init() {
        lottieAnimationView = new LottieAnimationView(getContext());
        LottieEffectInfo bubbleEffectInfo = new LottieEffectInfo(IMAGE_RES_PATH, JSON_PATH);
        ImageAssetDelegate imageAssetDelegate = new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                return bubbleEffectInfo.fetchBitmapFromAssets(
                        lottieAnimationView,
                        asset.getFileName(),
                        asset.getId(),
                        asset.getWidth(),
                        asset.getHeight(),
                        getContext());
            }
        };
        String bubbleStr = bubbleEffectInfo.getJsonStrFromAssets(getContext());
        lottieAnimationView.setAnimationFromJson(bubbleStr, "bubble");
        lottieAnimationView.setImageAssetDelegate(imageAssetDelegate);
        lottieAnimationView.useHardwareAcceleration(true);
        lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
        lottieAnimationView.setRepeatMode(ValueAnimator.RESTART);
        addView(lottieAnimationView);
    }

    /**
     * If the view is attached while hidden, the animation stays paused until
     * setVisibility(VISIBLE) is called.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
        logger.d("onAttachedToWindow:visibility="+getVisibility());
        if(getVisibility() != VISIBLE){
            lottieAnimationView.pauseAnimation();
        }else{
            lottieAnimationView.playAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        logger.d("onDetachedFromWindow:visibility="+getVisibility());
        attachedToWindow = false;
        lottieAnimationView.pauseAnimation();

    }

    /**
     * Any state other than VISIBLE pauses the animation. VISIBLE restarts it only when the view is
     * attached; otherwise onAttachedToWindow starts it later.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        logger.d("setVisibility:visibility="+visibility+",att="+attachedToWindow);
        if(visibility != VISIBLE){
            lottieAnimationView.pauseAnimation();
        }else{
            if(attachedToWindow){
                lottieAnimationView.playAnimation();
            }
        }
    }
}
