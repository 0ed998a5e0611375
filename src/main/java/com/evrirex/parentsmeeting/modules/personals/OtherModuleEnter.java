package com.evrirex.parentsmeeting.modules.personals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.lib.xesrouter.route.ReflexCenter;

/**
 * 个人中心进入其他模块的入口：浏览器、系统应用设置、礼品卡兑换课程列表（商城模块，按类名反射调用）
 */
public class OtherModuleEnter {

    private static final String GIFT_CARD_COURSE_LIST =
            "com.evrirex.parentsmeeting.modules.xesmall.activity.card.GiftCardCourseListActivity";

    /**
     * 用浏览器模块打开 url，url 为空时不打开
     */
    public static void startBrowser(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        EvriRexRouter.startModule(context, "/module/Browser", bundle);
    }

    /**
     * 打开本应用的系统设置页（如开启通知权限）
     */
    public static void startAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * 礼品卡可兑换的课程列表；requestCode 回到调用页的 onActivityResult
     */
    public static void intentToGiftCardCourseList(Activity activity, String cardBranchId, String giftCardId,
                                                  int exchangeCourseType, int canExchangeCount, int requestCode) {
        ReflexCenter.invokeMethodWithParams(GIFT_CARD_COURSE_LIST, "intentTo",
                new Class[]{Activity.class, String.class, String.class, int.class, int.class, int.class},
                new Object[]{activity, cardBranchId, giftCardId, exchangeCourseType, canExchangeCount, requestCode});
    }
}
