package com.evrirex.common.route.module;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.evrirex.common.route.IInterceptor.InterruptCallback;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.common.route.module.entity.ModuleData;
import com.evrirex.common.route.module.moduleInterface.IModuleNavigationCallback;
import com.evrirex.common.route.module.moduleInterface.IModuleStarter;
import com.evrirex.lib.framework.utils.CheckUtil;

public class BrowserModule extends BaseModule implements IModuleStarter {

    /**
     * Route path passed to EvriRexRouter. Of the Bundle keys below, start writes only url, title,
     * post and the pay processer.
     */
    public static final String BROWSER_ROUTE_NAME = "/module/Browser";


    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE_BACKGROUND_COLOR = "extraTitleBackgroundColor";
    public static final String EXTRA_BACKGROUND_COLOR = "extraBackgroundColor";
    public static final String EXTRA_URLPARAMS = "urlParams";
    public static final String EXTRA_NEEDAUTH = "EXTRA_NEEDAUTH";
    public static final String EXTRA_POST = "post";
    public static final String EXTRA_POSTPARAM = "postParams";
    public static final String PAY_PROCESSER = "counterProcesser";


    public BrowserModule(Activity activity, ModuleData data, IModuleNavigationCallback callback) {
        super(activity, data, callback);
    }

    @Override
    protected void init() {
        mNeedNetwork = true;
    }

    @Override
    public void start(int requestCode, int startIntentFlag) {
        if (mData == null || mData.getBrowserData() == null || mData.getBrowserData().url == null) {
            return;
        }

        //字符串检验：不是url，也不以file或content开头的则认为不正确
        if (!CheckUtil.isURL(mData.getBrowserData().url)
                && !mData.getBrowserData().url.startsWith("file://")
                && !mData.getBrowserData().url.startsWith("content://")) {
            return;
        }

        //网络检验
        if (mNeedNetwork) {
            if (!mValidator.checkNetwork()) {
                return;
            }
        }

        Bundle bundle = new Bundle();
        // A present extraBundle is used itself, not copied, so the keys below are written into the
        // caller's bundle and overwrite entries with the same names.
        if (mData.getBrowserData().extraBundle != null) {
            bundle = mData.getBrowserData().extraBundle;
        }
        bundle.putString(EXTRA_URL, mData.getBrowserData().url);
        bundle.putString(EXTRA_TITLE, mData.getBrowserData().title);
        bundle.putBoolean(EXTRA_POST, mData.getBrowserData().isPost);
        // PAY_PROCESSER is added only when a processer is set, so otherwise the key is absent
        // rather than null.
        if (mData.getBrowserData().payProcesser != null) {
            bundle.putSerializable(PAY_PROCESSER, mData.getBrowserData().payProcesser);
        }
        // Nothing is launched without a source activity; this class has only the Activity
        // constructor, so that happens only when a null activity was passed.
        if (mSrcActivity != null) {
            ModuleData.BrowserModuleData browserInfo = mData
                    .getBrowserData();
            String url = null;
            String title = null;
            if (browserInfo != null) {
                url = browserInfo.url;
                title = TextUtils.isEmpty(browserInfo.title) ? browserInfo.url : browserInfo.title;
                // Negative codes become 0x7ffe, as in ModuleHandler, so a direct call gets the
                // same default; for example, -1 becomes 0x7ffe.
                requestCode = requestCode >= 0 ? requestCode : 0x7ffe;
            }
            if (mCallback == null) {
                // With no mCallback, an empty InterruptCallback is passed, so ARouter's events are
                // dropped.
                EvriRexRouter.startModuleForResult(mSrcActivity, BROWSER_ROUTE_NAME, null, requestCode, startIntentFlag, bundle, new InterruptCallback() {
                    @Override
                    public void onInterrupt(Postcard postcard) {

                    }
                });
            } else {
                // Forwards each ARouter event to mCallback, passing mData in place of the
                // Postcard.
                EvriRexRouter.startModuleForResult(mSrcActivity, BROWSER_ROUTE_NAME, null, requestCode, startIntentFlag, bundle, new InterruptCallback() {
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
