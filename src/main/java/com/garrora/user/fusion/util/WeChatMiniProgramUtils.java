/*
 * Static helpers that check whether this app declares a resolvable WXEntryActivity in its own
 * "wxapi" subpackage, whether WeChat is installed, and whether the installed WeChat reports a high
 * enough supported API level. The two SDK checks each create a fresh IWXAPI with no app id.
 */
package com.garrora.user.fusion.util;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 判断是否安装微信和支持微信小程序工具
 */
public class WeChatMiniProgramUtils {

    /**
     * 判断是否定义支持微信小程序回调页面
     */
    public static boolean miniProgramCallBackAvailable(Context context) {
        Intent intent = new Intent();
        // The class name is built from the app's own package; for package "com.example" it
        // resolves "com.example.wxapi.WXEntryActivity", and resolveActivity returns null when no
        // such activity is declared.
        intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi" + ".WXEntryActivity");
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }
        return true;
    }

    /**
     * 判断是否安装微信
     */
    public static boolean isWXAppInstalled(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        return api.isWXAppInstalled();
    }

    /**
     * 判断微信版本是否支持微信小程序
     */
    public static boolean isSupportMiniProgram(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // A supported API value equal to the fixed threshold counts as supported.
        return api.getWXAppSupportAPI() >= 620823808;
    }
}
