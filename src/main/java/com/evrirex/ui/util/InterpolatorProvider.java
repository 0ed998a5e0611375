package com.evrirex.ui.util;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

/**
 * 组件库统一的动画曲线
 */
public class InterpolatorProvider {

    /** 匀速 */
    public static Interpolator getEasingLinear() {
        return new LinearInterpolator();
    }

    /** 快进快出：起止都很快，用于短促的强调动画 */
    public static Interpolator getEasingSharp() {
        return new PathInterpolator(0.4f, 0f, 0.6f, 1f);
    }
}
