/*
 * Shows a Lottie animation, built from a JSON file and images in the app's assets, centered
 * horizontally in a 180x46 dp box. Its top margin is 52 dp in landscape or pad full screen and 28
 * dp otherwise. The margin is set once in init and recomputed on each configuration change.
 * Callers drive the frame through setProgress instead of playing the animation.
 */
package com.evrirex.parentsmeeting.module.play.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.utils.LottieEffectInfo;
import com.evrirex.common.pad.PadAdaptionPage;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

public class VideoVoiceLayout extends RelativeLayout {
    private static String LOTTIE_RES_ASSETS_ROOTDIR = "ct_video_voice";
    private static String IMAGE_RES_PATH = LOTTIE_RES_ASSETS_ROOTDIR + "/images";
    private static String JSON_PATH = LOTTIE_RES_ASSETS_ROOTDIR + "/data.json";

    LottieAnimationView lottieAnimationView;
    Logger logger = LoggerFactory.getLogger("VideoVoiceLayout");


    public VideoVoiceLayout(Context context) {
        super(context);
        logger.setLogMethod(false);
        init();
    }

    public VideoVoiceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        logger.setLogMethod(false);
        init();
    }

    /**
     * Called by both constructors; the delegate hands each image the JSON references to
     * LottieEffectInfo with its file name, id and size.
     */
    public void init() {
        lottieAnimationView = new LottieAnimationView(getContext());
        LottieEffectInfo bubbleEffectInfo = new LottieEffectInfo(IMAGE_RES_PATH, JSON_PATH);
        ImageAssetDelegate imageAssetDelegate = new ImageAssetDelegate() {

            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                return bubbleEffectInfo.fetchBitmapFromAssets(lottieAnimationView, asset.getFileName(), asset.getId(), asset.getWidth(), asset.getHeight(), getContext());
            }
        };

        // The JSON string is parsed and cached under the given key.
        lottieAnimationView.setAnimationFromJson(bubbleEffectInfo.getJsonStrFromAssets(getContext()), "videoVoiceLayout");
        lottieAnimationView.setImageAssetDelegate(imageAssetDelegate);
        lottieAnimationView.useHardwareAcceleration(true);

        LayoutParams layoutParams = new LayoutParams(XesDensityUtils.dp2px(180), XesDensityUtils.dp2px(46));
        layoutParams.addRule(CENTER_HORIZONTAL);
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // On pad-adapted activities the page's full-screen state stands in for landscape; the
        // context must be an Activity, and also a PadAdaptionPage when pad adaption applies.
        boolean isLand = WindowAdaptionUtil.getPadAdapterRules().isSupportPad((Activity) getContext()) ? ((PadAdaptionPage) getContext())
                .isPadFullScreen() : landscape;
        int margin = isLand ? XesDensityUtils.dp2px(52) : XesDensityUtils.dp2px(28);
        layoutParams.topMargin = margin;
        addView(lottieAnimationView, layoutParams);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        boolean isLand = WindowAdaptionUtil.getPadAdapterRules().isSupportPad((Activity) getContext()) ? ((PadAdaptionPage) getContext())
                .isPadFullScreen() : landscape;
        int margin = isLand ? XesDensityUtils.dp2px(52) : XesDensityUtils.dp2px(28);
        // The existing params are changed and set again so the new margin triggers a layout.
        LayoutParams params = (LayoutParams) lottieAnimationView.getLayoutParams();
        params.topMargin = margin;
        lottieAnimationView.setLayoutParams(params);
    }

    /**
     * Starts at 0, so a first setProgress(0) is ignored.
     */
    private float lastProgress;

    /**
     * Repeated values return early, so identical updates neither log nor redraw; Lottie takes p as
     * a fraction from 0 to 1.
     */
    public void setProgress(float p) {
        if (lastProgress == p) {
            return;
        }
        lastProgress = p;
        logger.d("setProgress:p=" + p);
        lottieAnimationView.setProgress(p);
    }
}
