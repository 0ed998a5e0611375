/*
 * Connects a LoginView to a LoginModelImpl that the presenter builds itself from the given
 * Context. getCode and login pass the phone and code to the model with an SDK callback. On success
 * the view gets onCodeSent, or onSignedIn once the user has been saved. On any error the view gets
 * onFailure with the SDK's message. The presenter keeps no request state, so overlapping calls
 * each report back on their own.
 */
package com.evrirex.parentsmeeting.module.fusionlogin.persenter.impl;

import android.app.Activity;
import android.content.Context;

import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.evrirex.parentsmeeting.module.fusionlogin.model.LoginModel;
import com.evrirex.parentsmeeting.module.fusionlogin.model.impl.LoginModelImpl;
import com.evrirex.parentsmeeting.module.fusionlogin.persenter.LoginPersenter;
import com.evrirex.parentsmeeting.module.fusionlogin.view.LoginView;

public class LoginPersenterImpl implements LoginPersenter {

    private Context mContext;
    private LoginView mView;
    /**
     * Built in the constructor rather than injected, so this presenter always uses LoginModelImpl.
     */
    private LoginModel mMode;

    public LoginPersenterImpl(Context context,LoginView view) {
        this.mContext = context;
        this.mView = view;
        this.mMode = new LoginModelImpl(mContext);
    }

    @Override
    public void getCode(Activity activity, String phone) {
        mMode.sendCode(activity, phone, new TalAccApiCallBack<TalAccResp.StringResp>() {
            @Override
            public void onSuccess(TalAccResp.StringResp stringResp) {
                mView.onCodeSent();
            }

            @Override
            public void onError(TalAccErrorMsg errorMsg) {
                // Only the error's message text reaches the view, not the error object.
                mView.onFailure(errorMsg.getMsg());
            }
        });
    }

    /** A sign-in hands its user to the app before the view hears of it. */
    @Override
    public void login(Activity activity, String phone, String code) {
        mMode.loginByCode(activity, phone, code, new TalAccApiCallBack<TalAccResp.TokenResp>() {
            @Override
            public void onSuccess(TalAccResp.TokenResp tokenResp) {
                mMode.saveUser(tokenResp);
                mView.onSignedIn();
            }

            @Override
            public void onError(TalAccErrorMsg errorMsg) {
                mView.onFailure(errorMsg.getMsg());
            }
        });
    }

}
