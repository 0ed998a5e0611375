package com.evrirex.parentsmeeting.modules.creative.common.utils;

import com.synevex.bury.xrsbury.XrsBury;

/**
 * 埋点工具类
 *
 */
public class CtBuryUtil {

    /**
     * 点击
     *
     * @param jsonStr
     * @param strParam
     */
    public static void clickBury(String jsonStr, Object... strParam) {
        // Each method forwards strParam as the same varargs array, so parameters reach XrsBury
        // unchanged and in order.
        XrsBury.clickBury(jsonStr, strParam);
    }

    /**
     * 页面开始
     *
     * @param jsonStr
     * @param strParam
     */
    public static void pageStartBury(String jsonStr, Object... strParam) {
        XrsBury.pageStartBury(jsonStr, strParam);
    }

    /**
     * 页面结束
     *
     * @param jsonStr
     * @param strParam
     */
    public static void pageEndBury(String jsonStr, Object... strParam) {
        XrsBury.pageEndBury(jsonStr, strParam);
    }

    /**
     * 曝光
     *
     * @param jsonStr
     * @param strParam
     */
    public static void showBury(String jsonStr, Object... strParam) {
        XrsBury.showBury(jsonStr, strParam);
    }

}
