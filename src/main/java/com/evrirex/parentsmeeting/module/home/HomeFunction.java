package com.evrirex.parentsmeeting.module.home;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.hotfix.Constant;
import com.evrirex.common.hotfix.HotFixConfigEntity;
import com.evrirex.common.hotfix.HotFixHttpBusiness;
import com.evrirex.common.push.XesPushManager;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgent;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.taobao.sophix.SophixManager;

/**
 * Jobs of the home page that do not touch its views: the openinstall wake-up adapter, binding
 * the signed-in user to the analytics, the hot-fix check and the push click count.
 */
class HomeFunction {

    /** One adapter for every home instance; each instance sets itself as its activity. */
    static final HomeAppWakeUpAdapter wakeUpAdapter = new HomeAppWakeUpAdapter();

    /**
     * 在线绑定用户: the student id and user name of a signed-in user go to the analytics.
     */
    static void bindUser() {
        if (!AppBll.getInstance().isAlreadyLogin()) {
            return;
        }
        MyUserInfoEntity userInfo = UserBll.getInstance().getMyUserInfoEntity();
        if (userInfo == null) {
            return;
        }
        UmsAgent.bindUserid(userInfo.getStuId());
        UmsAgent.bindUserName(userInfo.getUserName());
    }

    /**
     * Asks the hot-fix configure for this app version. The answer is kept; when it is enabled
     * and names a path code other than the last one loaded, the new patch is queried.
     */
    static void hotFix() {
        final ShareDataManager shareDataManager = ShareDataManager.getInstance();
        String lastDataVersion = "";
        HotFixConfigEntity last = parseConfigure(shareDataManager.getString(Constant.HOT_FIX_CONFIGURE_SP_KEY, "", 1));
        if (last != null && last.dataVersion != null) {
            lastDataVersion = last.dataVersion;
        }
        String appVersion = "" + AppUtils.getAppVersionCode(ContextManager.getContext());
        new HotFixHttpBusiness(ContextManager.getContext())
                .requestConfigure(Constant.HOT_FIX_APPID, appVersion, lastDataVersion, new HttpCallBack(false) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        if (responseEntity == null || responseEntity.getJsonObject() == null) {
                            return;
                        }
                        String configure = responseEntity.getJsonObject().toString();
                        HotFixConfigEntity entity = parseConfigure(configure);
                        if (entity == null) {
                            return;
                        }
                        shareDataManager.put(Constant.HOT_FIX_CONFIGURE_SP_KEY, configure, 1);
                        // 版本开关 off: no patch after this configure.
                        if (!entity.enable) {
                            return;
                        }
                        int loadedPathCode = shareDataManager.getInt(Constant.HOT_FIX_PATH_CODE, 0, 1);
                        if (entity.pathCode != loadedPathCode) {
                            shareDataManager.put(Constant.HOT_FIX_PATH_CODE, entity.pathCode, 1);
                            SophixManager.getInstance().queryAndLoadNewPatch();
                        }
                    }
                });
    }

    private static HotFixConfigEntity parseConfigure(String configure) {
        if (TextUtils.isEmpty(configure)) {
            return null;
        }
        try {
            return JSON.parseObject(configure, HotFixConfigEntity.class);
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
            return null;
        }
    }

    /**
     * 推送统计: a home opened from a push notification counts the click once.
     */
    static void push(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent != null && intent.hasExtra("pushActionIntent")
                && !TextUtils.isEmpty(intent.getStringExtra("pushActionIntent"))) {
            try {
                XesPushManager.getInstance(activity).clickStatistics(intent.getIntExtra("businessType", -1) + "",
                        intent.getStringExtra("actionId"), intent.getStringExtra("ruleId"));
            } catch (Exception e) {
                XrsCrashReport.postCatchedException(e);
            }
            intent.putExtra("pushActionIntent", "");
        }
    }
}
