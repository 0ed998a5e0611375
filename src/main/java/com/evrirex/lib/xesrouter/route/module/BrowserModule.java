/*
 * Opens the browser route for ModuleData that carries browser data. start rejects a missing or
 * unsupported URL, checks the network, and copies the URL, title, post flag and optional pay
 * processor into a bundle. It then routes to "/module/Browser" through
 * EvriRexRouter.startModuleForResult and passes each navigation event on to the module callback
 * with mData in place of the Postcard.
 */
package com.evrirex.lib.xesrouter.route.module;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.evrirex.lib.frameutils.check.XesCheckUtils;
import com.evrirex.lib.xesrouter.route.IInterceptor.InterruptCallback;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.lib.xesrouter.route.module.entity.ModuleData;
import com.evrirex.lib.xesrouter.route.module.moduleInterface.IModuleNavigationCallback;
import com.evrirex.common.route.module.moduleInterface.IModuleStarter;

/**
 * 浏览器模块
 * 
 */
public class BrowserModule extends BaseModule implements IModuleStarter {

    public static final String EXTRA_TITLE_BACKGROUND_COLOR = "extraTitleBackgroundColor";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    public static final String BROWSER_ROUTE_NAME = "/module/Browser";
    public static final String EXTRA_NEEDAUTH = "EXTRA_NEEDAUTH";
    public static final String EXTRA_URLPARAMS = "urlParams";

    public static final String EXTRA_BACKGROUND_COLOR = "extraBackgroundColor";

    /** 传入boolean */
    public static final String EXTRA_POST = "post";

    public static final String PAY_PROCESSER = "counterProcesser";

    public static final String EXTRA_POSTPARAM = "postParams";

    @Override
    protected void init() {
        // Turning on mNeedNetwork makes start call the validator's network check.
        mNeedNetwork = true;
    }

    public BrowserModule(Activity fromActivity, ModuleData data, IModuleNavigationCallback callback) {
        super(fromActivity, data, callback);
    }

    @Override
    public void start(int requestCode, int startIntentFlag) {
        // Missing data or a missing URL ends the call silently, with no callback.
        if (mData == null || mData.getBrowserData() == null || mData.getBrowserData().url == null) {
            return;
        }
        if (!XesCheckUtils.isURL(mData.getBrowserData().url) && !mData.getBrowserData().url.startsWith("file://")
                && !mData.getBrowserData().url.startsWith("content://")) {
            return;
        }
        if (mNeedNetwork) {
            if (!mValidator.checkNetwork()) {
                return;
            }
        }

        Bundle bundle = new Bundle();

        // If the caller supplied extraBundle, that same object is filled in, so its own entries
        // travel along. Its url, title and post keys are overwritten.
        bundle = mData.getBrowserData().extraBundle != null ? mData.getBrowserData().extraBundle : bundle;
        bundle.putString(EXTRA_URL, mData.getBrowserData().url);
        bundle.putString(EXTRA_TITLE, mData.getBrowserData().title);
        bundle.putBoolean(EXTRA_POST, mData.getBrowserData().isPost);
        if (null != mData.getBrowserData().payProcesser) {
            bundle.putSerializable(PAY_PROCESSER, mData.getBrowserData().payProcesser);
        }

        // Nothing is started when mSrcActivity is null.
        if (mSrcActivity != null) {
            ModuleData.BrowserModuleData browserData = mData.getBrowserData();
            String title = null;
            String url = null;
            if (browserData != null) {
                url = browserData.url;
                if (TextUtils.isEmpty(browserData.title)) {
                    title = browserData.url;
                } else {
                    title = browserData.title;
                }

                // Negative request codes are normalised to -1; for example, -5 becomes -1, meaning
                // no result is requested.
                if (requestCode < 0) {
                    requestCode = -1;
                }
                // With no module callback an empty InterruptCallback is passed. Otherwise each
                // Postcard event is passed on as the matching callback call with mData.
                if (mCallback==null) {
                    EvriRexRouter.startModuleForResult(mSrcActivity, BROWSER_ROUTE_NAME,null , requestCode,startIntentFlag, bundle, new InterruptCallback() {
                        @Override
                        public void onFound(Postcard postcard) {

                        }

                        @Override
                        public void onLost(Postcard postcard) {

                        }

                        @Override
                        public void onArrival(Postcard postcard) {

                        }

                        @Override
                        public void onInterrupt(Postcard postcard) {

                        }
                    });
                } else {
                    EvriRexRouter.startModuleForResult(mSrcActivity, BROWSER_ROUTE_NAME,
                            null , requestCode,startIntentFlag, bundle, new InterruptCallback() {
                        @Override
                        public void onFound(Postcard postcard) {
                            mCallback.onFound(mData);
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            mCallback.onLost(mData);
                        }

                        @Override
                        public void onArrival(Postcard postcard) {
                            mCallback.onArrival(mData);
                        }

                        @Override
                        public void onInterrupt(Postcard postcard) {
                            mCallback.onInterrupt(mData);
                        }
                    });
                }
            }
        }
    }

}
