/*
 * Plays a Lottie animation loaded from the ct_video_light asset folder, placed centered
 * horizontally near the top of this layout, and lets callers scrub it by setting a progress value.
 * Both constructors build the animation view immediately. The top margin is 52dp when the screen
 * counts as landscape and 28dp otherwise. When the pad adaption rules support the hosting
 * activity, the pad full-screen state replaces the orientation check. The same margin rule runs
 * again on every configuration change, so the animation moves when the device rotates.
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

public class VideoLightLayout extends RelativeLayout {
    LottieAnimationView lottieAnimationView;
    Logger logger;

    /**
     * The image folder and the animation JSON path are both built from this root, so renaming it
     * moves all of the assets together.
     */
    private static String LOTTIE_RES_ASSETS_ROOTDIR = "ct_video_light";
    private static String IMAGE_RES_PATH = LOTTIE_RES_ASSETS_ROOTDIR + "/images";
    private static String JSON_PATH = LOTTIE_RES_ASSETS_ROOTDIR + "/data.json";

    public VideoLightLayout(Context context) {
        super(context);
        logger = LoggerFactory.getLogger("VideoLightLayout");
        logger.setLogMethod(false);
        init();
    }

    public VideoLightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        logger = LoggerFactory.getLogger("VideoLightLayout");
        logger.setLogMethod(false);
        init();
    }

    public void init() {
        lottieAnimationView = new LottieAnimationView(getContext());
        final LottieEffectInfo bubbleEffectInfo = new LottieEffectInfo(IMAGE_RES_PATH,
                JSON_PATH);
        // The animation's images are read from the asset image folder on demand, using each
        // asset's file name, id and size.
        ImageAssetDelegate imageAssetDelegate = new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                return bubbleEffectInfo.fetchBitmapFromAssets(lottieAnimationView, asset.getFileName(),
                        asset.getId(), asset.getWidth(), asset.getHeight(), getContext());
            }
        };
        // The second argument is the cache key under which Lottie stores the parsed composition.
        lottieAnimationView.setAnimationFromJson(bubbleEffectInfo.getJsonStrFromAssets(getContext()), "videoLightLayout");
        lottieAnimationView.setImageAssetDelegate(imageAssetDelegate);
        lottieAnimationView.useHardwareAcceleration(true);
        LayoutParams params = new LayoutParams(XesDensityUtils.dp2px(180), XesDensityUtils.dp2px(46));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        boolean isLandScape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The context is cast to Activity unconditionally, so this view must be created with an
        // Activity context; when pad support applies, that activity must also be a
        // PadAdaptionPage.
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad((Activity) getContext())) {
            isLandScape = ((PadAdaptionPage) getContext()).isPadFullScreen();
        }
        params.topMargin = XesDensityUtils.dp2px(isLandScape ? 52 : 28);
        addView(lottieAnimationView, params);


    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation from the view's resources rather than from newConfig and applies
        // the same pad override as init.
        int orientation = getResources().getConfiguration().orientation;
        boolean isLandScape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad((Activity) getContext())) {
            isLandScape = ((PadAdaptionPage) getContext()).isPadFullScreen();
        }

        // Reuses the params that init attached, so the cast to RelativeLayout.LayoutParams holds
        // and only the top margin changes.
        LayoutParams params = (LayoutParams) lottieAnimationView.getLayoutParams();
        params.topMargin = XesDensityUtils.dp2px(isLandScape ? 52 : 28);
        lottieAnimationView.setLayoutParams(params);
    }

    /**
     * Lottie progress runs from 0 to 1, so callers pass a fraction of the animation, not a frame
     * number.
     */
    public void setProgress(float p) {
        logger.d("setProgress:p=" + p);
        lottieAnimationView.setProgress(p);
    }
}
