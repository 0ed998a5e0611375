package com.evrirex.parentsmeeting.modules.livevideo.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The live room's lottie view: a plain LottieAnimationView that layouts can name.
 */
public class XesLottieAnimView extends LottieAnimationView {
    public XesLottieAnimView(Context context) {
        super(context);
    }

    public XesLottieAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XesLottieAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
