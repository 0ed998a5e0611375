/*
 * Lottie animation view used in the home bottom bar. On API 21 and 22 both constructors set the
 * layer type to none. Each buildLayer call records the current layer type in the crash report
 * trail before the normal layer build runs.
 */
package com.evrirex.common.widget.navigation;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

/**
 * 描述：首页底部导航lottie view布局
 */
public class HomeLottieView extends LottieAnimationView {
    /**
     * 日志
     */
    private final Logger logger = LoggerFactory.getLogger("HomeLottieView");

    public HomeLottieView(Context context) {
        super(context);
        logger.setLogMethod(false);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            setLayerType(LAYER_TYPE_NONE, null);
        }
    }

    public HomeLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        logger.setLogMethod(false);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            setLayerType(LAYER_TYPE_NONE, null);
        }
    }

    @Override
    public void buildLayer() {
        // The layer type is logged before super.buildLayer so the record exists even if building
        // the layer fails.
        XrsCrashReport.d("HomeLottieView", "buildLayer:layerType=" + getLayerType());
        super.buildLayer();
    }

    protected boolean saveInstance() {
        return false;
    }
}
