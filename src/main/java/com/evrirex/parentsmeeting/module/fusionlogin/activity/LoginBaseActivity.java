package com.evrirex.parentsmeeting.module.fusionlogin.activity;

import android.text.TextUtils;

import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.frameutils.toast.XesToastUtils;

/**
 * Base of the login module's screens: a refused account call shows the account service's message.
 */
public class LoginBaseActivity extends XesBaseActivity {

    protected void showFailedToast(TalAccErrorMsg errorMsg) {
        if (errorMsg != null && !TextUtils.isEmpty(errorMsg.getMsg())) {
            XesToastUtils.showToast(errorMsg.getMsg());
        }
    }

    /** The login module's screens take no pending jump: the link runs after the sign-in, from LoginEnter's tasks. */
    @Override
    protected boolean needJump() {
        return false;
    }
}
