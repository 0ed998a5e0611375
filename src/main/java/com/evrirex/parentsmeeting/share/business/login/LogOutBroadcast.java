/*
 * Handles a logout broadcast by logging the user out through AppBll, choosing a follow-up screen
 * from the intent's type extra, and posting a logged-out LoginActionEvent carrying that type. Push
 * unbinding and navigation run only in the process whose name equals the package name, so any
 * other process just logs out and posts the event.
 */
package com.evrirex.parentsmeeting.share.business.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixlatra.pushsdk.MixPush;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.route.EvriRexRouter;

import org.greenrobot.eventbus.EventBus;

public class LogOutBroadcast extends BroadcastReceiver {

    public static String LOGOUT_ACTION = AppConfig.APPLICATION_ID + ".logout";

    public static int TYPE_KICK = 1;
    public static int TYPE_USER_EXIT = 0;
    public static int TYPE_USER_EXIT_SPLASH = 2;

    @Override
    public void onReceive(Context context, Intent intent) {
        AppBll.getInstance().logOutUser();
        // A missing extra defaults to 0, which is TYPE_USER_EXIT.
        int type = intent.getIntExtra("type", 0);

        String curProcessName = BaseApplication.getCurProcessName(context);
        if (TextUtils.equals(context.getPackageName(), curProcessName)) {
            MixPush.getInstance().unBindUser();
        }

        if (type == TYPE_USER_EXIT_SPLASH) {
            if (TextUtils.equals(context.getPackageName(), curProcessName)) {
                EvriRexRouter.startModule(context, "/home/splash");
            }
        } else if (type != TYPE_USER_EXIT) {        // 用户不是主动退出的
            if (TextUtils.equals(context.getPackageName(), curProcessName)) {
                openLogin(context, type, intent.getStringExtra("msg"));
            }
        } else {
            // A user's own exit opens login with type 0 and an empty message, unless AppBll
            // reports look-around mode.
            if (TextUtils.equals(context.getPackageName(), curProcessName) && !AppBll.getInstance().isShowLookAroud()) {
                openLogin(context, 0, "");
            }
        }

        // Posted for every type and in every process, after any navigation has started.
        EventBus.getDefault().post(new LoginActionEvent(false).setLogoutType(type));
    }

    private void openLogin(Context context, int type, String msg) {
        Bundle params = new Bundle();
        params.putInt("logoutType", type);
        params.putString("msg", msg);
        EvriRexRouter.startModule(context, "/login/Login", params);
    }

}
