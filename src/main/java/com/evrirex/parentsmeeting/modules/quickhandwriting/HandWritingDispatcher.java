/*
 * Routes an entry into quick handwriting: a logged-in user gets QuickHandwritingActivity, with the
 * caller's bundle copied into the intent, and anyone else is sent to the login page instead. The
 * request type is not used.
 */
package com.evrirex.parentsmeeting.modules.quickhandwriting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.route.module.moduleInterface.AbsDispatcher;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.parentsmeeting.modules.quickhandwriting.activity.QuickHandwritingActivity;

/**
 * 快速写字模块通信
 */

public class HandWritingDispatcher extends AbsDispatcher {
    @Override
    public void dispatch(Activity activity, Bundle bundle, int requestType) {
        if(AppBll.getInstance().isAlreadyLogin()){
            Intent intent = new Intent(activity, QuickHandwritingActivity.class);
            // A null bundle simply starts the page with no extras.
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            activity.startActivity(intent);
        } else{
            LoginEnter.openLogin(activity,false,null);
        }
    }
}
