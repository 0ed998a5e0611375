package com.garrora.user.fusion.manager;

import android.app.Activity;

import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;

/**
 * Switches the logged-in account between parent and student identity.
 */
public class TalAccIdentityChangeApi {

    public void switchIdentity(Activity activity, TalAccReq.ChangeIdentityReq req,
            TalAccApiCallBack<TalAccResp.ChangeIdentityResp> callBack) {
        TalAccCalls.serviceCall("switchIdentity", callBack);
    }
}
