package com.evrirex.parentsmeeting.module.fusionlogin.persenter;

import android.app.Activity;

import com.evrirex.parentsmeeting.module.fusionlogin.mvp.IPersenter;

/**
 * Login presenter: asks a sign-in code for a phone number, and signs in with the number and its code.
 */
public interface LoginPersenter extends IPersenter {

    void getCode(Activity activity, String phone);

    void login(Activity activity, String phone, String code);
}
