package com.evrirex.common.util;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.framework.are.ContextManager;

import java.util.Map;

/**
 * 埋点工具：resId 对应的字符串资源是埋点的 json 描述，取出后交给 {@link XrsBury}；
 * click4/show4 是升级后的按埋点 id 上报的方式
 */
public class BuryUtil {

    private static String getBuryJson(int resId) {
        return ContextManager.getContext().getResources().getString(resId);
    }

    /**
     * 点击事件
     */
    public static void click(int resId, Object... data) {
        try {
            XrsBury.clickBury(getBuryJson(resId), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示事件
     */
    public static void show(int resId, Object... data) {
        try {
            XrsBury.showBury(getBuryJson(resId), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void pageStartBury(int resId, Object... data) {
        try {
            XrsBury.pageStartBury(getBuryJson(resId), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void pageEndBury(int resId, Object... data) {
        try {
            XrsBury.pageEndBury(getBuryJson(resId), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按埋点 id 上报点击
     */
    public static void click4(String buryId) {
        XrsBury.clickBury4id(buryId, (String) null);
    }

    public static void click4(String buryId, String param) {
        XrsBury.clickBury4id(buryId, param);
    }

    public static void click4(String buryId, Map<String, String> param) {
        XrsBury.clickBury4id(buryId, param);
    }

    /**
     * 按埋点 id 上报显示
     */
    public static void show4(String buryId) {
        XrsBury.showBury4id(buryId, (String) null);
    }

    public static void show4(String buryId, String param) {
        XrsBury.showBury4id(buryId, param);
    }

    public static void show4(String buryId, Map<String, String> param) {
        XrsBury.showBury4id(buryId, param);
    }
}
