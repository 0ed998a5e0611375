/*
 * Extends the Lottie animation view for the home screen. On Android 5.0 and 5.1 it turns off layer
 * rendering, it clears the saved animation name before state is restored, and it logs the layer
 * type each time a layer is built.
 */
package com.evrirex.parentsmeeting.module.widget;

import android.content.Context;
import android.os.Build;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.lang.reflect.Field;

public class HomeLottieView extends LottieAnimationView {
    private Logger logger = LoggerFactory.getLogger("HomeLottieView");

    public HomeLottieView(Context context) {
        super(context);
        logger.setLogMethod(false);
        // Applies only to API levels 21 and 22; all other versions keep the layer type set by the
        // superclass.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    public HomeLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        logger.setLogMethod(false);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    @Override protected void onRestoreInstanceState(Parcelable state) {
        if (state != null) {
            try {
                // 清掉保存的动画名，避免恢复时重新加载
                Field field = state.getClass().getDeclaredField("animationName");
                field.setAccessible(true);
                Object o = field.get(state);
                logger.d("onRestoreInstanceState:o=" + o);
                field.set(state, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs in every case, including null state or a failed reflection step.
        super.onRestoreInstanceState(state);
    }

    @Override
    public void buildLayer() {
        // Records the current layer type to the crash report before the layer is built.
        XrsCrashReport.d("HomeLottieView", "buildLayer:layerType=" + getLayerType());
        super.buildLayer();
    }
}
