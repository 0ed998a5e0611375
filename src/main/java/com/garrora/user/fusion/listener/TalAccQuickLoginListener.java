package com.garrora.user.fusion.listener;

import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccResp;

/**
 * Result of a one-click (carrier) login.
 */
public abstract class TalAccQuickLoginListener {
    public abstract void onLoginSuccess(TalAccResp.TokenResp tokenResp);

    public abstract void onLoginFail(TalAccErrorMsg errorMsg);
}
