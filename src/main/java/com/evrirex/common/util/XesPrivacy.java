/*
 * Opens the privacy, children's or user agreement page, either inside the app through
 * PrivacyWebActivity when NetWorkHelper reports state 0, or in an external viewer for any other
 * state.
 */
package com.evrirex.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.resident.widget.PrivacyWebActivity;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.utils.NetWorkHelper;

import java.util.List;

public class XesPrivacy {

    /**
     * 网络状态为0时打开应用内的隐私说明，否则在外部打开链接
     */
    public static void checkUserPrivacyFile(String url, Context activity) {
        if (NetWorkHelper.getNetWorkState(ContextManager.getContext()) == 0) {
            Intent intent = new Intent(activity, PrivacyWebActivity.class);
            // The incoming url is compared with the false variant of each page and replaced by its
            // true variant; e.g. a url equal to getChildrenAgreement(false) opens
            // getChildrenAgreement(true), and a url matching neither falls back to the user
            // agreement.
            if (TextUtils.equals(url, AppBaseInfo.getPrivacyHtml(false))) {
                intent.putExtra("url", AppBaseInfo.getPrivacyHtml(true));
            } else if (TextUtils.equals(url, AppBaseInfo.getChildrenAgreement(false))) {
                intent.putExtra("url", AppBaseInfo.getChildrenAgreement(true));
            } else {
                intent.putExtra("url", AppBaseInfo.getUserAgreement(true));
            }
            activity.startActivity(intent);
        } else {
            // 跳转到H5
            jumpOutside(url);
        }
    }

    /**
     * Starts the ACTION_VIEW intent from the first activity in BaseApplication's list rather than
     * from the caller; with no tracked activity nothing opens, and any exception, such as no app
     * handling the url, is printed and dropped.
     */
    private static void jumpOutside(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intentJava = new Intent(Intent.ACTION_VIEW, uri);
            List<Activity> activityList = BaseApplication.getInstance().getListActivity();
            if (activityList != null && activityList.size() > 0) {
                Activity rootActivity = activityList.get(0);
                rootActivity.startActivity(intentJava);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
