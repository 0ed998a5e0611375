/*
 * Keeps one shared instance that sets the launcher icon badge count and asks the backend to reset
 * the user's badge count. Badges are only attempted when the device manufacturer string contains
 * "huawei", and the count is written through the launcher's badge content provider. A device that
 * fails the manufacturer check, or a provider call that throws, clears a flag, so every later
 * badge call returns at once for the life of the process.
 */
package com.evrirex.common.push.badge;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.redpoint.http.DigitRedPointMsgHttpManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.Loger;

/**
 * 华为桌面角标
 */
public class HuWeiBadgeUtil {
    /**
     * Volatile so that a thread skipping the synchronized block in getInstance never sees a
     * half-built instance.
     */
    private static volatile HuWeiBadgeUtil mInstance;
    private DigitRedPointMsgHttpManager mDigitRedPointMsgHttpManager;
    /**
     * Starts true and is only ever set to false; once false, setHwWeiBadgeNum does nothing until
     * the process restarts.
     */
    private boolean mIsSupportedBade = true;

    private HuWeiBadgeUtil() {
    }

    public static HuWeiBadgeUtil getInstance() {
        if (mInstance == null) {
            synchronized (HuWeiBadgeUtil.class) {
                // Checked again under the lock so that two threads racing past the first check
                // create only one instance.
                if (mInstance == null) {
                    mInstance = new HuWeiBadgeUtil();
                }
            }
        }
        return mInstance;
    }


    public void setHwWeiBadgeNum(Context context, int badgeNumber) {
        if (mIsSupportedBade) {
            String manufacturer = Build.MANUFACTURER;
            // Lower-casing lets a manufacturer string such as "HUAWEI" or "Huawei" pass the check.
            if (!manufacturer.toLowerCase().contains("huawei")) {
                mIsSupportedBade = false;
                return;
            }
            try {
                Bundle localBundle = new Bundle();
                //包名
                localBundle.putString("package", context.getPackageName());
                //应用启动页
                localBundle.putString("class", "com.evrirex.parentsmeeting.module.home.LaunchActivity");
                //设置的显示数字
                localBundle.putInt("badgenumber", badgeNumber);
                // The launcher identifies the app by package and launch activity and shows
                // badgenumber; any exception here, for example a missing provider, disables
                // further badge attempts.
                context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, localBundle);
            } catch (Exception e) {
                mIsSupportedBade = false;
            }
        }

    }

    public void resetUserBadageNum() {
        // The HTTP manager is created lazily, only once the global context is available; while it
        // is still null the reset is skipped without any request.
        if (ContextManager.getContext() != null && mDigitRedPointMsgHttpManager == null) {
            mDigitRedPointMsgHttpManager = new DigitRedPointMsgHttpManager(ContextManager.getContext());
        }
        if (mDigitRedPointMsgHttpManager == null) {
            return;
        }
        // Only success is handled here, by logging; no error or failure handler is overridden.
        mDigitRedPointMsgHttpManager.resetUserBadageNum(new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                Loger.i("resetUserBadageNum", "同步后端接口成功！");
            }
        });
    }

}
