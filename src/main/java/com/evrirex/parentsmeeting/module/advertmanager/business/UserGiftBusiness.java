/*
 * Decides what to open for a user once a caller's task has run. If a deep-link URL is stored in
 * shared data, it runs the task and opens that link once, clearing it first. Otherwise it requests
 * the new-user advert, with a loading dialog shown while it waits, and runs the task whatever the
 * outcome. On success it opens the first detail's action URL. The request carries client facts
 * (OS, version, network, screen, first-register flag) and the selected grade and area as JSON
 * strings. It also forwards the inquiry-start request to a data callback.
 */
package com.evrirex.parentsmeeting.module.advertmanager.business;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.business.province.XesProvinceUtils;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.config.AppSchemeInfo;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.module.advertmanager.config.AdvertmanagerConfig;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertDetailEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertEntity;
import com.evrirex.parentsmeeting.module.advertmanager.http.AdvertmanagerHttpManager;
import com.evrirex.parentsmeeting.module.advertmanager.http.AdvertmanagerHttpResponseParser;
import com.evrirex.ui.dataload.DataLoadDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserGiftBusiness extends BaseBll {
    /**
     * Created once per instance with the constructor's context and reused for every request this
     * object makes.
     */
    private final AdvertmanagerHttpManager httpManager;
    /**
     * Assigned only when showGiftProgressDialog finds a live context, so dismissal does nothing
     * when no dialog was ever shown.
     */
    private DataLoadDialog progressDialog;

    public UserGiftBusiness(Context context) {
        super(context);
        this.httpManager = new AdvertmanagerHttpManager(context);
    }

    /**
     * Delegates with an empty scene string.
     */
    public void pendingUserGift(final Runnable task) {
        this.pendingUserGift("", task);
    }

    /**
     * On the deep-link path and in all three request callbacks, task runs before any navigation is
     * posted.
     */
    public void pendingUserGift(String scene, final Runnable task) {
        String deepLinkUrl = mShareDataManager.getString("xes_common_huawei_deep_link_url", "", 2);

        // A stored deep link takes priority, and in that case no advert request is sent.
        if (!TextUtils.isEmpty(deepLinkUrl)) {
            if (task != null) {
                task.run();
            }
            // jumpDeepLink clears the stored value, so the next call falls through to the advert
            // request.
            jumpDeepLink(deepLinkUrl);
            return;
        }


        Map<String, Object> clientEntity = this.generateClientEntity();
        Map<String, Object> infoEntity = this.generateInfoEntity();

        // Shown before the request; each of the three callbacks dismisses it first, so no outcome
        // leaves it on screen.
        showGiftProgressDialog();
        // Both maps are serialized to JSON strings, for example info as {"grade":3,"area":1} from
        // the parsed grade and area ids.
        this.httpManager.getAdert(AdvertmanagerConfig.ADVERT_TYPE_NEW_USER, 0, GSONUtil.toJson(infoEntity), GSONUtil.toJson(clientEntity), scene, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                dismissGiftProgressDialog();

                if (task != null) {
                    task.run();
                }

                AdvertEntity advertEntity = AdvertmanagerHttpResponseParser.parserAdvert(responseEntity);

                // Only the first detail is considered, and only if it is non-null with a non-empty
                // action URL; otherwise nothing opens, although task has already run.
                if (XesEmptyUtils.isNotEmpty(advertEntity.getDetailList()) && advertEntity.getDetailList().get(0) != null &&
                        !TextUtils.isEmpty(advertEntity.getDetailList().get(0).getActionUrl())) {
                    final AdvertDetailEntity detailEntity = advertEntity.getDetailList().get(0);
                    // Posted 100 ms later on the main handler, after task has run.
                    AppMainHandler.postDelayed(() -> JumpBll.getInstance(mContext).startMoudle(Uri.parse(detailEntity.getActionUrl())), 100);

                    // Reported only when both the show id and the business info are non-empty.
                    if (!TextUtils.isEmpty(detailEntity.getShowId())) {
                        if (!TextUtils.isEmpty(detailEntity.getShowBusinessInfo())) {
                            XrsBury.showBury4id(detailEntity.getShowId(), detailEntity.getShowBusinessInfo());
                        }
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                dismissGiftProgressDialog();

                if (task != null) {
                    task.run();
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                dismissGiftProgressDialog();

                if (task != null) {
                    task.run();
                }
            }
        });
    }

    /**
     * Success passes the response's JSON object; a server error passes HTTP_ERROR_ERROR with the
     * server message; a transport failure passes HTTP_ERROR_FAIL with msg. The super calls keep
     * the base class's handling before the callback. callBack must not be null.
     */
    public void inquiryStart(AbstractBusinessDataCallBack callBack) {
        this.httpManager.inquiryStart(new HttpCallBack(false) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                callBack.onDataSucess(responseEntity.getJsonObject());
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                callBack.onDataFail(HTTP_ERROR_ERROR, responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                callBack.onDataFail(HTTP_ERROR_FAIL, msg);
            }
        });
    }

    private void jumpDeepLink(String jumpUrl) {
        try {
            // Cleared before anything else, so the link is consumed even if parsing or navigation
            // later throws.
            mShareDataManager.put("xes_common_huawei_deep_link_url", "", 2);

            String trim = jumpUrl.trim();

            // App-scheme links open through JumpBll with the application context. Links starting
            // with "http" (which covers https) open in the "/module/Browser" route with the URL in
            // a "url" extra. Any other link opens nothing but is still reported below.
            if (AppSchemeInfo.isAppScheme(trim)) {
                final Uri parse = Uri.parse(trim);
                AppMainHandler.postDelayed(() -> JumpBll.getInstance(BaseApplication.getContext()).startMoudle(parse), 100);
            } else if (trim.startsWith("http")) {
                final Bundle bundle = new Bundle();
                bundle.putString("url", trim);
                AppMainHandler.postDelayed(() -> EvriRexRouter.startModule(mContext, "/module/Browser", bundle), 100);
            }

            Map<String, String> bury = new HashMap<>();
            bury.put("url", trim);

            // Reported for every link that gets this far, whether or not a navigation was posted.
            XrsBury.showBury4id("show_06_01_002", bury);
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so callers never see a failure here.
            e.printStackTrace();
        }
    }

    /**
     * Produces, for example, net "wifi" or "nowifi" and screen as width*height such as
     * "1080*2340".
     */
    private Map<String, Object> generateClientEntity() {
        Map<String, Object> clientEntity = new HashMap<>();
        clientEntity.put("os", "android");
        clientEntity.put("client_id", 7);
        clientEntity.put("version", AppUtils.getAppVersionName(mContext));
        clientEntity.put("int_version", AppUtils.getAppVersionCode(mContext));
        clientEntity.put("net", NetWorkHelper.isWifiDataEnable(mContext) ? "wifi" : "nowifi");
        clientEntity.put("screen", XesScreenUtils.getScreenWidth() + "*" + XesScreenUtils.getScreenHeight());

        // is_first_register is 1 only when the user is logged in, user info exists and its code
        // type equals LOGIN_TYPE_REGIST; every other case sends 0.
        if (AppBll.getInstance().isAlreadyLogin()) {
            MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();

            clientEntity.put("is_first_register", (myUserInfoEntity != null
                    && myUserInfoEntity.getCode_type() == LoginEnter.LOGIN_TYPE_REGIST) ? 1 : 0);
        } else {
            clientEntity.put("is_first_register", 0);
        }

        return clientEntity;
    }

    private Map<String, Object> generateInfoEntity() {
        Map<String, Object> infoEntity = new HashMap<>();
        // Unparsable or null ids become 0 through parseInt, so the request is still sent.
        infoEntity.put("grade", parseInt(XesGradeUtils.getSelectGradeId()));
        infoEntity.put("area", parseInt(XesProvinceUtils.getSelectProvinceId()));

        return infoEntity;
    }

    /**
     * Unwraps one ContextThemeWrapper layer (platform or AppCompat) and then casts to Activity. A
     * null context passes both instanceof checks as false and casts to null, which counts as dead.
     * Any other non-activity base context makes the cast throw, and showGiftProgressDialog catches
     * that.
     */
    private boolean isContextDead(Context context) {
        Activity activity;

        if (context instanceof Activity)
            activity = (Activity) context;
        else {
            if (context instanceof ContextThemeWrapper)
                context = ((ContextThemeWrapper) context).getBaseContext();
            else if (context instanceof androidx.appcompat.view.ContextThemeWrapper)
                context = ((androidx.appcompat.view.ContextThemeWrapper) context).getBaseContext();

            activity = (Activity) context;
        }

        return isActivityDead(activity);
    }

    private boolean isActivityDead(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Returns the last entry of the application's activity list, or null when the list is empty or
     * null.
     */
    private Activity getLastActivity() {
        List<Activity> allActivity = BaseApplication.getInstance().getListActivity();
        if (XesEmptyUtils.isNotEmpty(allActivity)) {
            return allActivity.get(allActivity.size() - 1);
        }

        return null;
    }

    private void showGiftProgressDialog() {
        try {
            Context context = mContext;
            // A dialog needs an activity window, so an application context is swapped for the last
            // tracked activity.
            if (context instanceof Application) {
                context = getLastActivity();
            }
            if (!isContextDead(context)) {
                progressDialog = new DataLoadDialog(context, "请稍候");
                progressDialog.show();
            }
        } catch (Exception e) {
            // Failures are reported rather than thrown, so the request still proceeds without a
            // dialog.
            XrsCrashReport.postCatchedException(e);
        }
    }

    private void dismissGiftProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }

    /**
     * Parses in base 10; for example "05" gives 5, and "abc" or null give 0 because the thrown
     * exception is caught.
     */
    private int parseInt(String numStr) {
        try {
            return Integer.parseInt(numStr, 10);
        } catch (Exception e) {
            return 0;
        }
    }
}
