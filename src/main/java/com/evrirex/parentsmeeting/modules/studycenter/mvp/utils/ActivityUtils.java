package com.evrirex.parentsmeeting.modules.studycenter.mvp.utils;

/**
 * 学习中心跳转前的页面状态检查：与 unitybridge 的检查相同（isActiveted）
 */
public class ActivityUtils extends com.evrirex.unitybridge.util.ActivityUtils {

    private ActivityUtils() {
    }
}
