/*
 * Defines the login switch entry shown in DoraemonKit. It gives the entry's name and icon
 * resources and, on click, opens LoginSwtichDokitView as a floating view through DokitViewManager.
 */
package com.evrirex.lib.debugtools.logintype;

import android.content.Context;

import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.didichuxing.doraemonkit.ui.base.DokitIntent;
import com.didichuxing.doraemonkit.ui.base.DokitViewManager;
import com.evrirex.lib.debugtools.R;

/**
 * @description : 这是LoginSwitchKit
 */
public class LoginSwitchKit extends AbstractKit {
    @Override
    public int getName() {
        return R.string.kit_name_login_switch;
    }

    @Override
    public int getIcon() {
        return R.drawable.debug_tools_phone;
    }

    @Override
    public void onClick(Context context) {
        // A new intent is built on each click, naming the view class that DokitViewManager
        // creates.
        DokitIntent intent = new DokitIntent(LoginSwtichDokitView.class);
        intent.mode = 1;
        DokitViewManager.getInstance().attach(intent);
    }

    @Override
    public int getCategory() {
        return 0;
    }

    @Override
    public void onAppInit(Context context) {

    }
}
