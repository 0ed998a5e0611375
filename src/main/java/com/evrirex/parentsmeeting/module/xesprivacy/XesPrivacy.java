/*
 * Opens a privacy or agreement page either inside the app or in an external browser, depending on
 * the state that NetWorkHelper reports. When that state is 0, the given url is mapped to one of
 * three AppBaseInfo page addresses and opened in PrivacyWebActivity. For any other state, the url
 * is passed unchanged to jumpOutside, which fires an ACTION_VIEW intent.
 */
package com.evrirex.parentsmeeting.module.xesprivacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.utils.NetWorkHelper;

import java.util.List;

public class XesPrivacy {

    public static void checkUserPrivacyFile(String url, Context activity) {
        int networkState = NetWorkHelper.getNetWorkState(ContextManager.getContext());
        if (networkState == 0) {
            // 跳转应用内webView
            Intent intent = new Intent(activity, PrivacyWebActivity.class);
            // The url is matched against the false-argument form of each page address and replaced
            // by its true-argument form. A url that matches neither the privacy page nor the
            // children agreement falls through to the user agreement, so an unknown url still
            // opens that page.
            if (TextUtils.equals(url, AppBaseInfo.getPrivacyHtml(false))){
                intent.putExtra("url", AppBaseInfo.getPrivacyHtml(true));
            } else if (TextUtils.equals(url, AppBaseInfo.getChildrenAgreement(false))){
                intent.putExtra("url", AppBaseInfo.getChildrenAgreement(true));
            } else {
                intent.putExtra("url", AppBaseInfo.getUserAgreement(true));
            }
            activity.startActivity(intent);
        } else {
            jumpOutside(url);
        }
    }

    /**
     * 跳到外部浏览器页面
     *
     */
    private static void jumpOutside(String url) {
        // Any exception from parsing or starting the activity, such as ActivityNotFoundException
        // when nothing can handle the view intent, is caught and printed, so the caller never sees
        // a failure.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The intent is started from the first activity the application tracks, not from the
            // caller's context; if that list is null or empty, nothing is opened.
            List<Activity> listActivity = BaseApplication.getInstance().getListActivity();
            if (listActivity != null && listActivity.size() > 0) {
                listActivity.get(0).startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
