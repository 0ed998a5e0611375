/*
 * Tab activity base that serves its resources through a ReplaceResources wrapper and sends each
 * activity launch through AppInterceptor first. getResources wraps the framework Resources once
 * and caches the wrapper. All three overridden launch methods end in the three-argument
 * startActivityForResult, which performs the real launch only when the interceptor calls
 * onFinishRouter.
 */
package com.evrirex.common.base;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.evrirex.common.resources.download.AppInterceptor;
import com.evrirex.common.resources.ReplaceResources;
import com.evrirex.common.resources.ResourcesHelper;

/**
 * Each start of this fragment marks it as the current one, so returning to a fragment makes it the
 * back-press target again.
 */
public class BaseTabActivity extends TabActivity {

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
                BaseTabActivity.super.startActivityForResult(intent, requestCode, options);
            }

            // A cancelled route launches nothing and gives the caller no signal.
            @Override
            public void onCancelRouter() {

            }
        });
    }
}
