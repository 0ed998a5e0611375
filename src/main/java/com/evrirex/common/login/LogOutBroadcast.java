/*
 * Handles the logout broadcast in three stages: the user is shown as a tourist on the receiving
 * thread, then account, database and token state are cleared on a light background pool, and
 * onAfterLoginOut runs on the main handler to route the screen by logout type and announce the
 * logged-out state. Navigation and push unregistering are limited to the process whose name equals
 * the package name.
 */
package com.evrirex.common.login;

import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.studycenter.StudyConfigBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.inputmenu.draft.DraftUtil;
import com.evrirex.common.msg.MsgCenterManager;
import com.evrirex.common.push.XesPushManager;
import com.evrirex.common.redpoint.DigitRedPointMsgManager;
import com.evrirex.common.resident.ResidentNotificationManager;
import com.evrirex.common.sharedata.db.DBManager;
import com.evrirex.common.widget.BackUpTokenUtil;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户登出广播接收器
 */
public class LogOutBroadcast extends BroadcastReceiver {
    /**
     * Senders use this action and may add an int extra "type" and a String extra "msg".
     */
    public static String LOGOUT_ACTION = AppConfig.APPLICATION_ID + ".logout";
    /** 用户主动退出*/
    public static int TYPE_USER_EXIT = 0;
    /** 顶号退出*/
    public static int TYPE_KICK = 1;
    /** 用户主动退出并执行跳转到闪屏页的逻辑*/
    public static int TYPE_USER_EXIT_SPLASH = 2;

    @Override
    public void onReceive(final Context context, final Intent intent) {

        //前台先直接把信息置为游客状态
        userInfoToTourist();

        ThreadPoolExecutorUtil.getLightThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                AppBll.getInstance().logOutUser();
                //退出登录 清除DBManager中的数据
                DBManager.getInstance().clear();
                BackUpTokenUtil.setToken("");

                // Posted after the three clean-up calls above, so navigation and logout events
                // happen once user, database and token state are cleared.
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onAfterLoginOut(context,intent);
                    }
                });

                // Runs on the background thread after posting, so it may finish before or after
                // onAfterLoginOut runs on the main thread.
                StudyConfigBll.getInstance().clearCache();
            }
        });
    }

    /**
     * 退出登录完成后的调用的逻辑通用操作
     */
    private void onAfterLoginOut(Context context, Intent intent) {
        // A missing extra counts as TYPE_USER_EXIT.
        int type = intent.getIntExtra("type", TYPE_USER_EXIT);
        String curProcessName = BaseApplication.getCurProcessName(context);
        if (TextUtils.equals(context.getPackageName(), curProcessName)) {
            // 取消推送
            XesPushManager pushManager = XesPushManager.getInstance(context);
            pushManager.unregisterPush();
        }

        // Routing: TYPE_USER_EXIT_SPLASH opens the splash module; any other non-zero type, such as
        // TYPE_KICK, opens login with the sender's msg; TYPE_USER_EXIT opens login with an empty
        // message unless AppBll reports look-around mode.
        if (type == TYPE_USER_EXIT_SPLASH) {
            if (TextUtils.equals(context.getPackageName(), curProcessName)) {
                EvriRexRouter.startModule(context, "/home/splash");
            }
        } else if (type != TYPE_USER_EXIT) {
            if (TextUtils.equals(context.getPackageName(), curProcessName)) {
                openLogin(context, type, intent.getStringExtra("msg"));
            }
        } else {
            if (TextUtils.equals(context.getPackageName(), curProcessName)) {
                if (!AppBll.getInstance().isShowLookAroud()) {
                    openLogin(context, 0, "");
                }
            }
        }
        // Listeners get the logout type on the event, so they can tell a kick from a voluntary
        // exit.
        EventBus.getDefault().post(new LoginActionEvent(false).setLogoutType(type));
        Message loginMessage = new Message();
        loginMessage.arg1 = 0;//未登录
        MsgCenterManager.getInstance().postMsg("LOGIN_USER", loginMessage);
        // These resets of red-point counts, the resident notification and drafts run in every
        // process, whatever the type.
        DigitRedPointMsgManager.getInstance().clear();
        ResidentNotificationManager.getInstance().cancelReesidentNotify();
        DraftUtil.clearDraft();
    }

    /**
     * 前台先直接把信息置为游客状态
     */
    private void userInfoToTourist() {
        // Posts only when cached user info exists, carrying its grade code, area code and area
        // name with the flag true.
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        if (myUserInfoEntity != null) {
            EventBus.getDefault().post(new UpdateUserGradeProvinceEvent(
                    myUserInfoEntity.getGradeCode(), myUserInfoEntity.getAreaCode(),
                    myUserInfoEntity.getAreaName(), true));
        }
    }

    /**
     * 退出到登录页并传递退出相关信息提示类型{@link LogOutBroadcast} 及退出原因msg
     */
    private void openLogin(Context context, int type, String msg) {
        // Keys logoutType and msg are what the login module receives; msg is null when the sender
        // omitted that extra.
        Bundle bundle = new Bundle();
        bundle.putInt("logoutType", type);
        bundle.putString("msg", msg);
        EvriRexRouter.startModule(context, "/login/Login", bundle);
    }
}
