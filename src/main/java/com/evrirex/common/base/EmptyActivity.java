/*
 * Placeholder activity that shows a toast saying the feature is not yet open as soon as it is
 * created. Like the other base activities, it serves its resources through a cached
 * ReplaceResources wrapper. Every launch made from it, whichever of the three overridden methods
 * is called, passes through AppInterceptor and runs only when the interceptor calls
 * onFinishRouter. openActivity and getIntent let other code open it with an explicit intent.
 */
package com.evrirex.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.evrirex.common.resources.download.AppInterceptor;
import com.evrirex.common.resources.ReplaceResources;
import com.evrirex.common.resources.ResourcesHelper;
import com.evrirex.lib.framework.utils.XESToastUtils;

public class EmptyActivity extends Activity {
    private ReplaceResources xesResources;

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Returns super's object unchanged when it is already a ReplaceResources, so wrappers are
        // never nested.
        if (resources instanceof ReplaceResources) {
            return resources;
        } else {
            if (xesResources == null) {
                xesResources = new ReplaceResources(resources);
            }
            return xesResources;// 如有需要可以返回自己的Resource,
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ResourcesHelper.replaceContextRes(base);
    }

    @Override
    public void startActivity(final Intent intent) {
        // A requestCode of -1 asks for no result, as a plain startActivity does.
        startActivityForResult(intent, -1);
    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        startActivityForResult(intent, requestCode, null);
    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode, final Bundle options) {
        AppInterceptor.getInstance().interceptRouter(intent, this, new AppInterceptor.CallBack() {
            @Override
            public void onFinishRouter() {
                // super is needed here; calling the overridden method would enter the interceptor
                // again.
                EmptyActivity.super.startActivityForResult(intent, requestCode, options);
            }

            @Override
            public void onCancelRouter() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toast is the only content; no layout is set.
        XESToastUtils.showToast(this, "未开放");
    }

    public static void openActivity(Context context) {
        // A non-activity context here needs FLAG_ACTIVITY_NEW_TASK, which this intent does not
        // set.
        context.startActivity(getIntent(context));
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, EmptyActivity.class);
    }
}
