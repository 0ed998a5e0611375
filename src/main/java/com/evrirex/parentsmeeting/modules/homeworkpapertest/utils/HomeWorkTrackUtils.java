/*
 * Sends question-cropping and image-clarity events to XrsBury, each under its own event id. Every
 * method builds a new string map, so calls do not share state. Boolean results are sent as "1" or
 * "0". Clarity results are written as a JSON-style string formatted by hand.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.utils;

import com.garrora.ailab.ClarityResult;
import com.synevex.bury.xrsbury.XrsBury;

import java.util.HashMap;
import java.util.Map;

public class HomeWorkTrackUtils {

    /**
     * 	自动切题
     * @param isAutoCrop
     */
    public static void trackAutoCrop(boolean isAutoCrop){
        Map<String, String> params = new HashMap<>();
        // true is sent as "1" and false as "0"; trackManualCrop uses the same encoding.
        params.put("result",isAutoCrop?"1":"0");
        XrsBury.showBury4id("quiz_autoSnap", params);
    }

    /**
     * 	手动切题点击切题按钮
     */
    public static void trackManualCrop(boolean isManualCrop){
        Map<String, String> params = new HashMap<>();
        params.put("result",isManualCrop?"1":"0");
        XrsBury.showBury4id("quiz_modBorder", params);
    }

    /**
     * 	模糊弹窗提示点击按钮
     */
    public static void trackBlurDialogClick(String imageUrl, ClarityResult.DataDTO.ResultDTO info, String type){
        Map<String, String> params = new HashMap<>();
        params.put("imageUrl",imageUrl);
        // Values go in unquoted through %s and info must not be null; clarity true with confidence
        // 0.92 gives { "clarity": true, "confidence": 0.92 }.
        params.put("info", String.format("{ \"clarity\": %s, \"confidence\": %s }",info.isClarity(), info.getConfidence()));
        params.put("type",type);
        XrsBury.showBury4id("quiz_blurAlertClick", params);
    }

    /**
     * 	提交图像时上报检测结果
     */
    public static void trackUserImageSubmit(String imageUrl, ClarityResult.DataDTO.ResultDTO info){
        Map<String, String> params = new HashMap<>();
        params.put("imageUrl",imageUrl);
        // Uses the same info format as trackBlurDialogClick, so both events carry the clarity data
        // in the same shape.
        params.put("info", String.format("{ \"clarity\": %s, \"confidence\": %s }",info.isClarity(), info.getConfidence()));
        XrsBury.showBury4id("quiz_blurInfo", params);
    }
}
