/*
 * Static entry points for other modules: a delayed evaluate dialog, customer-service pages opened
 * by type, a cached chat-sound preference, message counts and a cached gold total.
 * Customer-service URLs are fetched through PersonalBll and kept in the static
 * customServiceUrlEntity only while the user is logged in, so later calls skip the request.
 * Several deprecated overloads simply call openCustomService with type 1 or 2.
 */
package com.evrirex.parentsmeeting.modules.personals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evrirex.common.activitymanager.ActivityManager;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BaseCacheData;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.ActivityUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.personals.activity.CustomerServiceCenterActivity;
import com.evrirex.parentsmeeting.modules.personals.business.MsgStackBll;
import com.evrirex.parentsmeeting.modules.personals.data.PersonCacheData;
import com.evrirex.parentsmeeting.modules.personals.business.PersonalBll;
import com.evrirex.parentsmeeting.modules.personals.business.SettingBll;
import com.evrirex.parentsmeeting.modules.personals.entity.CustomServiceUrlEntity;
import com.evrirex.parentsmeeting.modules.personals.widget.dialog.EvaluateAlertDialog;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;

/**
 * 提供外部调用的工具类
 */
@Deprecated
public class PersonalsEnter {


    /**
     * 客服url
     */
    public static CustomServiceUrlEntity customServiceUrlEntity;

    /**
     * 显示评估dialog
     *
     * @param context
     */
    @Deprecated
    public static void showEvaluateAlertDialog(Context context) {
        // Proceeds only when isEvaluateByVersion is false and isAppResume is true at call time;
        // neither condition is checked again after the delay.
        if (!new SettingBll(context).isEvaluateByVersion()) {
            if (BaseCacheData.isAppResume) {
                // A separate thread sleeps 2300 ms so the caller is not blocked, then hands the
                // dialog work to AppMainHandler.post; an interrupted sleep is only printed, and
                // the dialog is still attempted.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(2300);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AppMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Falls back to the last entry of the application's activity list
                                // when no top activity is returned; with no activity at all,
                                // nothing is shown.
                                Activity activity = ActivityManager.getInstance().getTopActivity(true);
                                if (activity == null) {
                                    List<Activity> listActivity = BaseApplication.getInstance().getListActivity();
                                    if (listActivity.size() > 0) {
                                        activity = listActivity.get(listActivity.size() - 1);
                                    }
                                }
                                if (activity == null) {
                                    return;
                                }
                                EvaluateAlertDialog evaluateAlertDialog = new EvaluateAlertDialog(activity, BaseApplication.getInstance(), true);
                                evaluateAlertDialog.showDialog();
                            }
                        });


                    }
                }.start();
            }
        }
    }

    /**
     * 显示好评提示框
     *
     * @param context
     */
    public static void showTeacherGood(Context context) {
        SettingBll settingBll = new SettingBll(context);
        settingBll.openThirdMarketEvaluate();
        settingBll.evaluateByVersion();
    }

    /**
     * 启动到离开页
     */
    @Deprecated
    public static void openCustomServiceBackActivity(Context context) {
        openCustomService(context, 2);
    }

    /**
     * 添加客服页面
     */
    @Deprecated
    public static void openCustomService(final Context context, final int type) {
        // Uses the context itself when it is an Activity, otherwise the top activity from
        // ActivityUtils; that activity serves both as the loading entity's host and as the context
        // for StartPath.start.
        Activity activity = (context instanceof Activity) ? ((Activity) context) : ActivityUtils.getTopActivity();
        // A null cache triggers a fetch. The result is stored only for a logged-in user, so
        // logged-out callers fetch again on every call.
        if (customServiceUrlEntity == null) {
            final DataLoadEntity loadEntity = new DataLoadEntity(activity);
            PersonalBll personalBll = new PersonalBll(ContextManager.getApplication());
            personalBll.getCustomServiceUrl(loadEntity, new AbstractBusinessDataCallBack() {
                @Override
                public void onDataSucess(Object... objData) {
                    CustomServiceUrlEntity customServiceUrlEntity = (CustomServiceUrlEntity) objData[0];
                    if (AppBll.getInstance().isAlreadyLogin()) {
                        PersonalsEnter.customServiceUrlEntity = customServiceUrlEntity;
                    }
                    // Type 0 and any unknown type open the consult URL, 1 the online-customer URL
                    // and 2 the refund-audit URL; for example, openCustomServicePreActivity passes
                    // 1.
                    String url = customServiceUrlEntity.getWANTCONSULT();
                    switch (type) {
                        case 0:
                            url = customServiceUrlEntity.getWANTCONSULT();
                            break;
                        case 1:
                            url = customServiceUrlEntity.getONLINECUSTOMER();
                            break;
                        case 2:
                            url = customServiceUrlEntity.getREFUNDAUDIT();
                            break;
                        default:
                            break;
                    }

                    StartPath.start(activity, url);
                }
            });
        } else {
            // Same type-to-URL mapping as the fetch path, using the cached entity without a
            // request.
            String url = customServiceUrlEntity.getWANTCONSULT();
            switch (type) {
                case 0:
                    url = customServiceUrlEntity.getWANTCONSULT();
                    break;
                case 1:
                    url = customServiceUrlEntity.getONLINECUSTOMER();
                    break;
                case 2:
                    url = customServiceUrlEntity.getREFUNDAUDIT();
                    break;
                default:
                    break;
            }
            StartPath.start(activity, url);
        }
    }


    /**
     * The text argument is ignored; this behaves exactly like the single-argument overload.
     */
    @Deprecated
    public static void openCustomServiceBackActivity(Context context,
                                                     String text) {
        openCustomService(context, 2);
    }


    /**
     * Unlike the open methods, this only builds an Intent for CustomerServiceCenterActivity
     * without using the fetched URLs; the caller must start it.
     */
    public static Intent getCustomServiceBackActivity(Context context) {
        return new Intent(context, CustomerServiceCenterActivity.class);
    }

    /**
     * 启动售前页
     */
    @Deprecated
    public static void openCustomServicePreActivity(Context context) {
        openCustomService(context, 1);
    }

    /**
     * 启动售前页
     */
    @Deprecated
    public static void openCustomServicePreActivity(Context context,
                                                    String courseName, String courseImg, String courseId, String groupId,
                                                    String remark) {
        // The course and remark arguments are not used; only type 1 is passed on.
        openCustomService(context, 1);
    }

    /**
     * 启动售前页
     */
    @Deprecated
    public static void openCustomServicePreActivity(Context context,
                                                    String remark) {
        openCustomService(context, 1);
    }

    /**
     * 聊天消息铃声是否已经打开
     *
     * @return
     */
    public static boolean isOpenChatMessageSound() {
        // mIpenChatMessageSound caches the preference as 0 for not loaded, 1 for off and 2 for on.
        // The stored boolean, default true, is read only while the cache is 0; with nothing stored
        // it becomes 2 and the method returns true.
        if (PersonCacheData.mIpenChatMessageSound == 0) {
            ShareDataManager util = ShareDataManager.getInstance();
            PersonCacheData.mIpenChatMessageSound = util.getBoolean("sp_chat_message_open", true,
                    1) ? 2 : 1;
        }
        return PersonCacheData.mIpenChatMessageSound == 2;
    }


    /**
     * 获取消息中心的类目数量
     *
     * @param context
     * @param dataCallBack
     */
    public static void getMsgCount(Context context,
                                   AbstractBusinessDataCallBack dataCallBack) {
        // Passes null as the loading entity, so no loading view is bound and results arrive only
        // through dataCallBack.
        MsgStackBll mstackBll = new MsgStackBll(context);
        mstackBll.getMsgStackCount(null, dataCallBack);
    }

    /**
     * 缓存的我的金币总数，没有时为空串
     */
    public static String getMyGoldTotal() {
        // Returns the cached field as it stands; no request is made here.
        return PersonCacheData.myGoldTotal;
    }

    @Deprecated
    public static void requestGoldTotal(Context context) {
    }


    @Deprecated
    public static void clearMyGoldCache() {
    }
}
