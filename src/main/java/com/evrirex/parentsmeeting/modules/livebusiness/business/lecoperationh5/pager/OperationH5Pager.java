/*
 * Hosts an X5 CacheWebView page over the live video. It loads either a URL or inline HTML, and
 * maps the page's bridge callbacks, identified by type strings, onto IOperationH5PageAction.
 * Messages for the page go through transmissionAction and commands through executeJsCmd. Both are
 * gated on isLoadSuccess, which only the bridge "loaded" callback sets. Until then, the last
 * message is held and commands are queued, and sendTempMsgToH5 flushes both once the page reports
 * it has loaded.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.pager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.entity.SchemeEntity;
import com.evrirex.lib.frameutils.os.floatpermission.FloatPermissionManager;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.web.ILiveInfoProvider;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.web.LiveWebJsProvider;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.web.X5TouchEventConsumer;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.web.X5WebViewCallbackClient;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.web.X5WebViewClientExtension;
import com.evrirex.parentsmeeting.modules.livevideo.fragment.BigLiveVideoActivity;
import com.evrirex.parentsmeeting.modules.livevideo.fragment.LivePlaybackVideoActivity;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

import ren.yale.android.cachewebviewlib.CacheWebView;

public class OperationH5Pager extends LiveBasePager {

    /**
     * Assigned in initView; initWebView and most other methods dereference it, so the view must be
     * inflated before the constructor reaches initWebView.
     */
    private CacheWebView cwvWeb;

    private String mUrl;

    private IOperationH5PageAction mControllerAction;

    /**
     * Holds at most one message waiting for load. Each later message replaces it, so if A and then
     * B arrive before load, only B is delivered.
     */
    private String mTransmission;

    /**
     * Volatile because the bridge callback that sets it may run on a different thread from callers
     * of transmissionAction and executeJsCmd.
     */
    private volatile boolean isLoadSuccess;

    private boolean isCallbackSuccess;

    /**
     * Commands from executeJsCmd that arrive before load, replayed first-in first-out by
     * sendTempMsgToH5.
     */
    private Queue<String> tempQueue = new ConcurrentLinkedQueue<>();

    private LiveWebJsProvider webFunctionProvider;
    private X5TouchEventConsumer touchEventConsumer;

    private ILiveInfoProvider mLiveInfoProvider;

    /**
     * Main-frame load state: reset when a page starts, set by the error callbacks, and read by
     * onPageFinished and onReceivedHttpError.
     */
    private boolean isError;
    private boolean isSuccess;

    String action = "{" +
            "\"type\":\"524\"," +
            "\"active\":[{" +
            "\"status\":\"on\"," +
            "\"publishType\": 2," +
            "\"showSecs\":10," +
            "\"msg\":\"讲解中\","+
            "\"info\":{" +
            "\"bizid\":1," +
            "\"id\":14," +
            "\"name\":\"优选课全屏\"," +
            "\"createTime\":1583800388," +
            "\"teacherUrl\":\"https://www.school.example/landing.php?source=223035301&site_id=1003&adsite_id=2077224\"," +
            "\"studentUrl\":\"https://www.school.example/landing.php?source=223035301&site_id=1003&adsite_id=2077224\"," +
            "\"thumbnail\":\"https://img.school.example/2020/03/10/15838003485737.png\"," +
            "\"layoutStyle\":2," +
            "\"closeType\":3," +
            "\"showSecs\":0" +
            "}" +
            "}]}";
    String action2 = "{" +
            "\"status\":\"off\"," +
            "\"active\":[{" +
            "\"status\":\"off\"," +
            "\"info\":{" +
            "\"bizid\":3" +
            "}," +
            "\"publishType\":3" +
            "},{" +
            "\"status\":\"on\"," +
            "\"info\":{" +
            "\"oldPrice\":88," +
            "\"id\":0," +
            "\"newPrice\":888," +
            "\"title\":\"测试其他课\"," +
            "\"href\":\"xeswangxiao://xrsApp?m=browser&d={\"p\":{\"url\":\"https%3A%2F%2Fwww.baidu.com\"}}\"," +
            "\"teacherName\":\"aaa\"," +
            "\"bizid\":2" +
            "}," +
            "\"publishType\":3" +
            "}]}";
    String action3 = "{" +
            "\"status\":\"off\"," +
            "\"active\":[{" +
            "\"status\":\"off\"," +
            "\"info\":{" +
            "\"bizid\":3" +
            "}," +
            "\"publishType\":3" +
            "},{" +
            "\"status\":\"on\"," +
            "\"info\":{" +
            "\"oldPrice\":88," +
            "\"id\":0," +
            "\"newPrice\":888," +
            "\"title\":\"测试其他课\"," +
            "\"href\":\"xeswangxiao:\\/\\/xrsApp?m=browser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.baidu.com\\\"}}\"," +
            "\"teacherName\":\"aaa\"," +
            "\"bizid\":2" +
            "}," +
            "\"publishType\":3" +
            "}]}";

    public OperationH5Pager(Context context, String url, IOperationH5PageAction actionListener, ILiveInfoProvider liveInfoProvider) {
        super(context);
        this.mUrl = url;
        this.mControllerAction = actionListener;
        this.mLiveInfoProvider = liveInfoProvider;

        // initListener is empty, so the real setup happens in initWebView.
        initListener();
        initWebView();
    }

    @Override
    public View initView() {
        mView = View.inflate(mContext, R.layout.page_livebusiness_lec_operation_h5_screen, null);
        cwvWeb = mView.findViewById(R.id.wv_livebusiness_lec_operation_webview);
        return mView;
    }

    @Override
    public void initListener() {

    }

    protected void initWebView() {
        // WebView settings, including JavaScript, are applied before the bridge object is
        // registered and before any page is loaded.
        addJavascriptInterface();

        // Set to true here, so in practice transmissionAction depends only on isLoadSuccess.
        isCallbackSuccess = true;

        touchEventConsumer = new X5TouchEventConsumer();
        webFunctionProvider = new LiveWebJsProvider((Activity) cwvWeb.getContext(), cwvWeb,
                (message, type) -> {
                    logger.d("message " + message + "type " + type);
                    Log.d("wng","OperationH5Pager message " + message + "type " + type);
                    if ("showbar".equals(type)) {
                        mControllerAction.mediaControllerOnShow();
                    } else if ("hidebar".equals(type)) {
                        mControllerAction.mediaControllerOnHide();
                    } else if ("loaded".equals(type)) {
                        // The flag must be set before sendTempMsgToH5 runs. Otherwise each polled
                        // command would be queued again by executeJsCmd, and the drain loop would
                        // never end.
                        isLoadSuccess = true;
                        mControllerAction.h5Loaded();
                        // The visibility changes are posted, because this callback may not be
                        // running on the UI thread.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                mView.setVisibility(View.VISIBLE);
                                cwvWeb.setVisibility(View.VISIBLE);
                            }
                        });
                        sendTempMsgToH5();
                    } else if ("togglebar".equals(type)) {
                        mControllerAction.mediaControllerAuto();
                    } else if ("callback".equals(type)) {
                        isCallbackSuccess = true;
                    } else if ("close".equals(type)) {
                        mControllerAction.onClose();
                    } else if ("rect_change".equals(type)) {
                        // message is the raw payload from the page, passed on unparsed to the
                        // touch consumer.
                        touchEventConsumer.updateRect(message);
                    }
                }, mLiveInfoProvider);

        cwvWeb.setInitialScale(0);
        // Colour 0 is fully transparent ARGB, so the video shows through wherever the page paints
        // nothing.
        cwvWeb.setBackgroundColor(0);
        // Exposes the provider to page scripts as window.xesApp.
        cwvWeb.addJavascriptInterface(webFunctionProvider, "xesApp");

        cwvWeb.setVerticalScrollBarEnabled(false);
        cwvWeb.setHorizontalScrollBarEnabled(false);
        cwvWeb.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {

            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                logger.i("onPageStarted");
                // Each new page load starts with a clean result.
                isError = false;
                isSuccess = false;
            }


            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
                super.onPageFinished(webView, s);
                logger.i("onPageFinished " + s);

                // A finish is counted as a success only if no main-frame error was reported while
                // the page loaded.
                if (!isError) {
                    isSuccess = true;
                }
            }

            @Override
            public void onReceivedSslError(com.tencent.smtt.sdk.WebView webView, com.tencent.smtt.export.external.interfaces.SslErrorHandler sslErrorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                sslErrorHandler.cancel();
            }

            @Override
            public void onReceivedError(com.tencent.smtt.sdk.WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                logger.i("onReceivedError1");
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // Before API 23, only this legacy callback reports errors, and it does so for
                    // main-frame failures.
                    isError = true;
                }
            }


            // This method is valid only for API >= 23
            @Override
            public void onReceivedError(com.tencent.smtt.sdk.WebView webView, com.tencent.smtt.export.external.interfaces.WebResourceRequest webResourceRequest, com.tencent.smtt.export.external.interfaces.WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                logger.i("onReceivedError2 " + webResourceRequest.isForMainFrame() + "  " + webResourceRequest.getMethod());
                // From API 23 on, only main-frame failures count; a broken sub-resource such as an
                // image does not mark the page as failed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && webResourceRequest.isForMainFrame()) {
                    isError = true;
                }
            }

            // This method is valid only for API >= 23
            @Override
            public void onReceivedHttpError(com.tencent.smtt.sdk.WebView webView, com.tencent.smtt.export.external.interfaces.WebResourceRequest webResourceRequest, com.tencent.smtt.export.external.interfaces.WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                logger.i("onReceivedHttpError : " + webResourceResponse.getStatusCode());
                logger.i("onReceivedHttpError : " + webResourceRequest.isForMainFrame());

                // An HTTP error is ignored once the page has already finished successfully.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isSuccess && webResourceRequest.isForMainFrame()) {
                    isError = true;
                }
            }


            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                // Returning true consumes the navigation, so the WebView never tries to load app
                // or payment schemes itself.
                if(filterScheme(url)){
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        cwvWeb.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient() {
            @Override
            public void onReceivedTitle(com.tencent.smtt.sdk.WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

                    // Before API 23, an error page can only be detected by its title, and here it
                    // is only logged.
                    if (s.contains("404") || s.contains("500") || s.contains("Error")) {
                        logger.i("onReceivedTitle " + s);
                    }
                }

            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                logger.i("onConsoleMessage " + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int i) {
                logger.i("onProgressChanged : " + i);

                super.onProgressChanged(webView, i);
            }
        });
    }


    /**
     * 将TouchEvent的传递权交给X5的SDK
     *
     * @return 是否成功交过传递权，false表示失败。如失败，外部可直接处理TouchEvent
     */
    public boolean delegateTouchEvent() {
        // The callback client is installed whatever the result, so the touch consumer receives X5
        // callbacks even when the method returns false.
        boolean delegateSuccess;
        X5WebViewCallbackClient callbackClient = new X5WebViewCallbackClient(cwvWeb, touchEventConsumer);
        cwvWeb.setWebViewCallbackClient(callbackClient);
        com.tencent.smtt.sdk.WebViewClientExtension clientExtension = cwvWeb.getWebViewClientExtension();
        if (clientExtension != null) {
            // 仅当ClientExtension不为空时给它设置新的客户端
            cwvWeb.setWebViewClientExtension(new X5WebViewClientExtension(callbackClient, touchEventConsumer));
            delegateSuccess = true;
        } else {
            delegateSuccess = false;
        }
        return delegateSuccess;
    }

    public void loadUrl() {

        // Anything without an http or https prefix is treated as HTML markup and loaded with no
        // base URL.
        if (mUrl.startsWith("https://") || mUrl.startsWith("http://")) {
            cwvWeb.loadUrl(mUrl);
        } else {
            cwvWeb.loadDataWithBaseURL(null, mUrl, "text/html", "utf-8", null);
        }
    }

    /**
     * Returns true when the URL has been handled outside the WebView; empty URLs and unknown
     * schemes return false.
     */
    public boolean filterScheme(String url) {
        if (!TextUtils.isEmpty(url)) {
            //拦截器
            if (url.startsWith("xeswangxiao://")) {
                try {
                    FloatPermissionManager.OnBusinessConfirmResult callback = new FloatPermissionManager.OnBusinessConfirmResult() {
                        @Override
                        public void confirmResult() {
                            Uri uri = Uri.parse(url);
                            JumpBll jumpBll = JumpBll.getInstance(BaseApplication.getContext());
                            jumpBll.startMoudle(uri);
                        }
                    };
                    // In these two activities, the jump waits until the user confirms in the float
                    // layout. The URL counts as handled as soon as the layout is shown.
                    if (mContext instanceof BigLiveVideoActivity) {
                        BigLiveVideoActivity activity = (BigLiveVideoActivity) mContext;
                        activity.showVideoFloatLayout(callback);
                        return true;
                    } else if (mContext instanceof LivePlaybackVideoActivity) {
                        LivePlaybackVideoActivity activity = (LivePlaybackVideoActivity) mContext;
                        activity.showVideoFloatLayout(callback);
                        return true;
                    } else {
                        Uri parse = Uri.parse(url);
                        JumpBll jumpBll = JumpBll.getInstance(BaseApplication.getContext());
                        SchemeEntity schemeEntity = jumpBll.startMoudle(parse);
                        // Outside those activities, the URL counts as handled only if the jump
                        // reports code 1; otherwise control falls through to false and the WebView
                        // gets the URL.
                        if (schemeEntity != null && schemeEntity.getCode() == 1) {
                            return true;
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the scheme handling returns false, so the WebView falls
                    // back to its default handling.
                    e.printStackTrace();
                }
            } else {
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent in = new Intent();
                    in.setAction("android.intent.action.VIEW");
                    in.setData(Uri.parse(url));
                    mContext.startActivity(in);
                    return true;
                } else if (TextUtils.equals("weixin://", url)) {
                    Intent in = new Intent();
                    in.setAction("android.intent.action.VIEW");
                    in.setData(Uri.parse(url));
                    mContext.startActivity(in);
                    return true;
                }
            }
        }
        return false;
    }

    private void sendTempMsgToH5() {
        // The held message goes out before the queued commands, and it is cleared so that it is
        // never sent twice.
        if (mTransmission != null) {
            webFunctionProvider.sendToWeb(mTransmission);
            mTransmission = null;
        }

        String cmd = tempQueue.poll();
        while (cmd != null) {
            executeJsCmd(cmd);
            cmd = tempQueue.poll();
        }
    }

    public void transmissionAction(String message) {
        // Before load, a message is stored in the single mTransmission slot rather than queued, so
        // only the newest one survives.
        boolean success = isLoadSuccess && isCallbackSuccess;//成功，即可发送消息，否则缓存消息
        if (success) {
            logger.d("send message " + message);
            webFunctionProvider.sendToWeb(message);
        } else {
            mTransmission = message;
        }
    }


    public void executeJsCmd(String cmd) {
        if (isLoadSuccess) {
            // Posting to the web view runs loadUrl on the view's own thread, whichever thread
            // called this method.
            cwvWeb.post(new Runnable() {
                @Override
                public void run() {
                    cwvWeb.loadUrl(cmd);
                }
            });

        } else {
            tempQueue.offer(cmd);
            // Covers a load that completes between the first check and the offer: the queue is
            // drained here so the command is not left waiting for a flush that has already
            // happened.
            if (isLoadSuccess) {
                String pending = tempQueue.poll();
                while (pending != null) {
                    executeJsCmd(pending);
                    pending = tempQueue.poll();
                }
            }
        }
    }

    public void setmControllerAction(IOperationH5PageAction mControllerAction) {
        this.mControllerAction = mControllerAction;
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    protected void addJavascriptInterface() {
        com.tencent.smtt.sdk.WebSettings settings = cwvWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        // " jzh" is appended to the stock user agent so the page can recognise it is running in
        // this app.
        settings.setUserAgentString(settings.getUserAgentString() + " jzh");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets page media start without a tap.
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 设置在https加载http混合内容
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    public boolean onUserBackPressed() {
        //要等H5加载好，并且H5内部断定需要拦截交给他，不然就走退出
        if (cwvWeb.getVisibility() == View.VISIBLE &&
                mLiveInfoProvider.interceptBackEvent() && isLoadSuccess) {
            // The back press goes to the page as a 550 envelope with inner type 2000 and is
            // consumed. If the JSON cannot be built, control falls through to false and the normal
            // exit path runs.
            JSONObject dataObj = new JSONObject();
            try {
                dataObj.put("type", 550);
                JSONObject transmission = new JSONObject();
                transmission.put("type", 2000);
                dataObj.put("transmission", transmission);
                transmissionAction(dataObj.toString());
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webFunctionProvider != null) {
            // Gives the provider the page URL each time the pager resumes.
            webFunctionProvider.onResume(mUrl);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cwvWeb != null) {
            // The WebView is destroyed after the base class cleanup; the pager must not be used
            // afterwards.
            cwvWeb.destroy();
        }
    }
}
