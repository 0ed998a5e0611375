/*
 * JavaScript bridge that takes an image the web page has rendered and passes it on as an ImgEvent.
 * completeRenderImage moves to the UI thread and makes sure mContext is registered on the default
 * EventBus. It then fills the event from the page data and posts it.
 */
package com.evrirex.lib.share.webview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.garrora.evrirex.hybrid.jsbridge.TalJsNativeParam;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;

public class WxJsBridgeApi {

    private String TAG = WxJsBridgeApi.class.getSimpleName();

    private Context mContext;

    private Activity mActivity;

    private WxJsBridgeApiLogic mJsBridgeLogic;


    public WxJsBridgeApi(final Activity activity, final Context context, WebView webView) {
        this.mActivity = activity;
        mJsBridgeLogic = new WxJsBridgeApiLogic(activity);
        mContext = context;
    }

    @JavascriptInterface
    public void completeRenderImage(final TalJsNativeParam param) {
        // Bridge calls do not come in on the UI thread, so the work is moved there before events
        // are registered and posted.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The check keeps a repeat call from registering the same subscriber twice;
                // mContext stays registered after the event is posted.
                if (!EventBus.getDefault().isRegistered(mContext)) {
                    EventBus.getDefault().register(mContext);
                }
                ImgEvent imgEvent = new ImgEvent();
                String url = param.data.optString("url");
                // A URL takes priority. Only when it is empty are base64, height and width used,
                // and missing sizes become 0.
                if (TextUtils.isEmpty(url)) {
                    String base64 = param.data.optString("base64");
                    imgEvent.setBase(base64);
                    int height = param.data.optInt("height");
                    int width = param.data.optInt("width");
                    imgEvent.setHeight(height);
                    imgEvent.setWidth(width);
                } else {
                    // A URL travels in the same field that otherwise holds base64 data.
                    imgEvent.setBase(url);
                }
                EventBus.getDefault().post(imgEvent);
            }
        });

    }


}
