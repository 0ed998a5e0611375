package com.evrirex.parentsmeeting.module.fusionlogin.model;

import android.app.Activity;

import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.evrirex.parentsmeeting.module.fusionlogin.mvp.IModel;

/**
 * Login model: the account SDK's code and sign-in calls, and the signed-in user handed to the app.
 */
public interface LoginModel extends IModel{

    void sendCode(Activity activity, String phone, TalAccApiCallBack<TalAccResp.StringResp> callBack);

    void loginByCode(Activity activity, String phone, String code, TalAccApiCallBack<TalAccResp.TokenResp> callBack);

    void saveUser(TalAccResp.TokenResp tokenResp);
}
