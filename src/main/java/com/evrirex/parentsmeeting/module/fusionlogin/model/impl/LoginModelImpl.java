package com.evrirex.parentsmeeting.module.fusionlogin.model.impl;

import android.content.Context;

import com.evrirex.parentsmeeting.module.fusionlogin.model.LoginModel;

/**
 * Concrete LoginModel. LoginPersenterImpl creates one per presenter.
 */
public class LoginModelImpl implements LoginModel{

    private Context mContext;

    public LoginModelImpl(Context context) {
    }
}
