package com.evrirex.parentsmeeting.module.fusionlogin;

import android.content.Context;
import android.os.Bundle;

import com.evrirex.lib.xesrouter.route.EvriRexRouter;

/**
 * Reached by reflection from {@link com.evrirex.common.util.LoginEnter#openLogin}: a public static
 * openLogin(Context, Boolean, Bundle). Opens the login route with the caller's bundle.
 */
public class LoginEnterImp {
    public static final String LOGIN_PATH = "/login/Login";

    public static void openLogin(Context context, Boolean video, Bundle bundle) {
        Bundle params = bundle == null ? new Bundle() : bundle;
        params.putBoolean("video", video != null && video);
        EvriRexRouter.startModule(context, LOGIN_PATH, params);
    }
}
