/*
 * Handles the login broadcast by turning on privacy-gated HTTP logging, reloading the study
 * configuration and announcing the login through EventBus and the message center; intents with any
 * other action are ignored.
 */
package com.evrirex.common.login;

import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

import com.evrirex.common.business.studycenter.StudyConfigBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.msg.MsgCenterManager;
import com.evrirex.lib.monitor.AppMonitor;
import com.evrirex.lib.unifylog.UnifyLog;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录广播接收器
 */
public class LogInBroadcast extends BroadcastReceiver {
    /**
     * Built from the application id; senders must use this same string for onReceive to act.
     */
    public static String LOGIN_ACTION = AppConfig.APPLICATION_ID + ".login";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(LOGIN_ACTION)) {
            AppConfig.privacyOk = true;
            AppMonitor.getInstance().setXLogHttpLogOpen(AppConfig.privacyOk);
            UnifyLog.setOpenHttp(AppConfig.privacyOk);
            Log.d("PRIVACY_OK","onReceive: "+AppConfig.privacyOk);
            String userName = intent.getStringExtra("userName");
            // The cache is cleared before the reload, so the load starts without data cached for
            // the previous session.
            StudyConfigBll.getInstance().clearCache();
            StudyConfigBll.getInstance().loadStudyConfig(null);
            LoginActionEvent event = new LoginActionEvent(true);
            // userName comes from an intent extra and is null if the sender did not set it.
            event.setUsername(userName);
            EventBus.getDefault().post(event);

            Message loginMessage = new Message();
            loginMessage.arg1 = 1;//登录
            MsgCenterManager.getInstance().postMsg("LOGIN_USER", loginMessage);
        }
    }
}
