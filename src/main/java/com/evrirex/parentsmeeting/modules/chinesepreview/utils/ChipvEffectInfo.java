/*
 * Reads the JSON text from the LottieEffectInfo superclass once and reuses it on later getJsonStr
 * calls.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.utils;

import android.text.TextUtils;

import com.airbnb.lottie.utils.LottieEffectInfo;

public class ChipvEffectInfo extends LottieEffectInfo {

    private String jsonStr;

    public ChipvEffectInfo(String imgDir, String jsonFilePath, String... targetName) {
        super(imgDir, jsonFilePath, targetName);
    }

    @Override
    public String getJsonStr() {
        // An empty result is not kept, so the superclass is asked again on the next call.
        if (TextUtils.isEmpty(jsonStr)) {
            jsonStr = super.getJsonStr();
        }
        return jsonStr;
    }

}
