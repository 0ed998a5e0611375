package com.evrirex.parentsmeeting.util;

import android.content.Context;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ sign-in: the one QQ SDK session of the app, the signed-in QQ user's nickname (sent along when
 * the QQ account is bound), and sign-out.
 */
public class ThirdLoginMethod {
    /** The QQ app id: keys and app ids of outside services are not in this build. */
    private static final String QQ_APP_ID = "";

    private static ThirdLoginMethod instance;

    private final Context context;
    private Tencent mTencent;
    private String nickNameQQ;

    private ThirdLoginMethod(Context context) {
        this.context = context;
    }

    public static synchronized ThirdLoginMethod getInstance(Context context) {
        if (instance == null) {
            instance = new ThirdLoginMethod(context.getApplicationContext());
        }
        return instance;
    }

    public Tencent getmTencent() {
        if (mTencent == null) {
            mTencent = Tencent.createInstance(QQ_APP_ID, context, context.getPackageName() + ".fileprovider");
        }
        return mTencent;
    }

    public String getNickNameQQ() {
        return nickNameQQ;
    }

    /** Asks QQ for the signed-in user's profile and keeps the nickname. */
    public void updateUserInfo() {
        new UserInfo(context, getmTencent().getQQToken()).getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object response) {
                if (response instanceof JSONObject) {
                    nickNameQQ = ((JSONObject) response).optString("nickname", null);
                }
            }

            @Override
            public void onError(UiError error) {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /** Ends the QQ session. */
    public void logout() {
        getmTencent().logout(context);
        nickNameQQ = null;
    }
}
