package com.garrora.user.fusion.manager;

import android.app.Activity;

import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.config.TalAccShareLoginConfig;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.listener.TalAccQuickLoginListener;

/**
 * One-click login through the phone carrier. It needs the carrier's service; without it the
 * check and the login fail through their callbacks.
 */
public class TalAccQuickLoginApi {
    private TalAccQuickLoginListener pendingListener;

    public void checkPhoneNumberLoginAvailable(Activity activity,
            TalAccApiCallBack<TalAccResp.CheckPhoneNumberLogin> callBack) {
        TalAccCalls.serviceCall("checkPhoneNumberLoginAvailable", callBack);
    }

    public void phoneNumberLogin(Activity activity, TalAccShareLoginConfig config,
            final TalAccQuickLoginListener listener) {
        if (listener == null) {
            return;
        }
        pendingListener = listener;
        final boolean inited = TalAccSdk.getInstance().isInited();
        TalAccCalls.post(new Runnable() {
            @Override
            public void run() {
                if (pendingListener != listener) {
                    return;
                }
                pendingListener = null;
                listener.onLoginFail(inited
                        ? new TalAccErrorMsg(TalAccConstant.ERROR_CODE_NET, TalAccConstant.ERROR_MSG_NET)
                        : new TalAccErrorMsg(TalAccConstant.ERROR_CODE_NOT_INIT, TalAccConstant.ERROR_MSG_NOT_INIT));
            }
        });
    }

    /** Closes the one-click login: a login still waiting for its answer is dropped. */
    public void quitQuickLogin() {
        pendingListener = null;
    }
}
