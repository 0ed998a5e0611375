package com.evrirex.parentsmeeting.module.fusionlogin.persenter.impl;

import android.content.Context;

import com.evrirex.parentsmeeting.module.fusionlogin.model.LoginModel;
import com.evrirex.parentsmeeting.module.fusionlogin.model.impl.LoginModelImpl;
import com.evrirex.parentsmeeting.module.fusionlogin.persenter.LoginPersenter;
import com.evrirex.parentsmeeting.module.fusionlogin.view.LoginView;

public class LoginPersenterImpl implements LoginPersenter {

    private Context mContext;
    private LoginView mView;
    private LoginModel mMode;

    /**
     * Keeps the view it is given and builds its own model from the same context.
     */
    public LoginPersenterImpl(Context context,LoginView view) {
        this.mContext = context;
        this.mView = view;
        this.mMode = new LoginModelImpl(mContext);
    }

}
