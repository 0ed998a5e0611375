/*
 * Gates a click on login state: logged-in users reach onLoginClick, while others trigger
 * onUnLoginReceive and then the login screen, opened through LoginEnter with a slide-up
 * transition. Subclasses override the two empty hooks, and onClick is final so the login check
 * always runs first.
 */
package com.evrirex.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.parentsmeeting.base.R;

public class LoginClickListener implements View.OnClickListener {
    int logtype = AppConfig.START_LOGIN_LOG;

    public LoginClickListener() {
    }

    public LoginClickListener(int logtype) {
        this.logtype = logtype;
    }

    @Override
    public final void onClick(View v) {
        if (AppBll.getInstance().isAlreadyLogin()) {
            onLoginClick(v);
        } else {
            onUnLoginReceive(v);
            Context context = v.getContext();
            LoginEnter.openLogin(context, false, null);
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // When the activity has a parent, the transition is set on the parent instead of
                // on the activity itself.
                if (activity.getParent() != null) {
                    activity.getParent().overridePendingTransition(R.anim.anim_slide_from_bottom_login, android.R.anim.fade_out);
                } else {
                    activity.overridePendingTransition(R.anim.anim_slide_from_bottom_login, android.R.anim.fade_out);
                }
            }

        }
    }

    public void onLoginClick(View v) {

    }

    public void onUnLoginReceive(View v) {

    }

}
