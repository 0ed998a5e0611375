package com.evrirex.parentsmeeting.modules.chineseyoungguide.widget;

/**
 * Lottie animation read from the sdcard: the shared effect info (images folder and json file).
 */
public class LottieEffectInfo extends com.evrirex.ui.widget.lottie.LottieEffectInfo {
    public LottieEffectInfo(String imageDir, String jsonFilePath) {
        super(imageDir, jsonFilePath);
    }
}
