package com.evrirex.parentsmeeting.module.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.corebrowser.view.XesWebView;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.os.XesCrashReport;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.lib.log.XesLog;

import org.json.JSONObject;

public class ResourceAddWechatActivity extends XesBaseActivity{
    private XesWebView webView;
    private String qrcodeImageUrl;
    private String jumpWechatQRCodeUrl;
    private final String TAG = ResourceAddWechatActivity.class.getSimpleName();

    private CountDownTimer countDownTimer;
    /**
     * Set once the timer has finished or the activity is destroyed; after that onResume never
     * restarts the timer.
     */
    private boolean countDown;
    /**
     * Seconds left, rounded up and written by each tick; onPause turns it into remainingTime.
     */
    private long countDownTime = 0;//剩余的秒数
    /**
     * Milliseconds that onResume restarts from, recomputed in each onPause as countDownTime *
     * 1000.
     */
    private long remainingTime = 4000;//剩余的毫秒
    /**
     * Only a resume that follows a pause with a live timer restarts it; the first onResume after
     * onCreate does nothing.
     */
    private boolean hasPause = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_add_teacher_layout);
        if (XesBarUtils.supportStatusBar()){
            XesBarUtils.setTransparentForImageView(this,null);
            XesBarUtils.setLightStatusBar(this,true);
        }
        webView = findViewById(R.id.webView);
        ((TextView)findViewById(R.id.tipText)).setText("即将跳转至微信...");
        initData();
    }

    private void initData() {
        String param = getIntent().getStringExtra("extrakey_jsonparam");
        if (!TextUtils.isEmpty(param)){
            try{
                JSONObject jsonObject = new JSONObject(param);
                // optString gives "" for absent keys, so the later isEmpty checks catch missing
                // URLs rather than nulls.
                jumpWechatQRCodeUrl = jsonObject.optString("jumpWechatQRCodeUrl");
                qrcodeImageUrl = jsonObject.optString("qrcodeImageUrl");
                preLoadH5Web();
            }catch (Exception ex){
                XesToastUtils.showToast("加载失败，请稍后重试-2");
                XesCrashReport.postCatchedException(ex);
                finish();
            }
        }else {
            XesToastUtils.showToast("加载失败，请稍后重试-1");
            finish();
        }
    }

    private void preLoadH5Web() {
        WebSettings mWebSettings= webView.getSettings();
        webView.setInitialScale(0);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setTextZoom(100);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setSavePassword(false);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        mWebSettings.setLoadWithOverviewMode(true);
        // Saved before the suffix below is appended, so AppBll keeps the WebView's own user agent.
        AppBll.saveUa(mWebSettings.getUserAgentString());
        //add ua
        mWebSettings.setUserAgentString(mWebSettings.getUserAgentString() + " DeviceType/" + (DeviceUtils.isTablet(mContext) ? "Pad" : "Phone") + " Version/" + AppUtils.getAppVersionCode(mContext) + AppBaseInfo.getWebUa(true));

        mWebSettings.setMixedContentMode(1);
        mWebSettings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                XesLog.d(TAG, "shouldOverrideUrlLoading:" + url);
                // Returning true stops the WebView from loading a URL that filterScheme has
                // already handled.
                if (filterScheme(url)) return true;
                return super.shouldOverrideUrlLoading(webView,url);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                if (AppConfig.DEBUG){
                    XesToastUtils.showToast("加载失败，请稍后重试 -3");
                }
                gotoWechatCustomerService();
            }
        });
        //启动自动计时器
        startCountDownTimer(5000,"preLoadH5Web1");
    }

    private boolean filterScheme(String url) {
        if (url.contains("work.weixin.qq.com")){
            XesLog.d(TAG, "打开weixin的地址是:" + url);
            boolean isWxInstall = true;
            try{
                isWxInstall = isWxInstalled();
                if (isWxInstall){
                    if (!url.startsWith("weixin://")) return false;
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    finish();
                }else{
                    //跳转到微信客服
                    gotoWechatCustomerService();
                }
            }catch (Exception ex){
                if (AppConfig.DEBUG){
                    XesToastUtils.showToast("加载失败，请稍后重试 -4");
                }
                XesCrashReport.postCatchedException(ex);
                gotoWechatCustomerService();
            }
            return true;
        }
        return false;
    }

    /**
     * Creates and registers a WeChat API client with the configured app id on every call, then
     * asks whether WeChat is installed.
     */
    private boolean isWxInstalled() {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, AppSDkInfo.getWxAppId());
        wxapi.registerApp(AppSDkInfo.getWxAppId());
        return wxapi.isWXAppInstalled();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (countDownTimer != null){
            // For example, a pause while 3 seconds are showing later resumes from 3000 ms; if no
            // tick has run yet, countDownTime is 0, remainingTime becomes 0 and onResume skips the
            // restart.
            remainingTime = countDownTime * 1000;
            countDownTimer.cancel();
            XesLog.dt(TAG, "onPause:remainingTime="+remainingTime+",countDown="+countDown);
            hasPause = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        XesLog.dt(TAG, "onResume:remainingTime="+remainingTime+",countDown="+countDown+",hasPause="+hasPause);
        if (hasPause){
            // Restarts only if time remains and onFinish has not fired.
            if (remainingTime > 0 && !countDown){
                startCountDownTimer(remainingTime, "onResume");
            }
        }
        hasPause = false;
    }

    /**
     * Each call first checks WeChat again and loads the jump URL (or falls back), then replaces
     * any running timer with a new one that ticks every second; a resume after a pause therefore
     * reloads the page.
     */
    private void startCountDownTimer(long millisInFuture, String method) {
        XesLog.dt(TAG, "startCountDownTimer:jumpWechatQRCodeUrl=" + jumpWechatQRCodeUrl);
        XesLog.dt(TAG, "startCountDownTimer:qrcodeImageUrl=" + qrcodeImageUrl);
        XesLog.dt(TAG, "startCountDownTimer:millisInFuture="+millisInFuture+",method="+method);

        boolean isWxInstall = isWxInstalled();
        if (!isWxInstall){
            gotoWechatCustomerService();
        }else {
            if (!XesStringUtils.isEmpty(jumpWechatQRCodeUrl)){
                webView.loadUrl(jumpWechatQRCodeUrl);
            }else {
                if (AppConfig.DEBUG){
                    XesToastUtils.showToast("加载失败，请稍后重试 -5");
                }
                gotoWechatCustomerService();
            }
        }

        if (countDownTimer != null){
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division plus one rounds up: 4998 ms gives 5, and 999 ms gives 1.
                long showSeconds = millisUntilFinished / 1000 + 1;
                XesLog.dt(TAG, "onTick:seconds="+showSeconds);
                countDownTime = showSeconds;
            }

            @Override
            public void onFinish() {
                // Marking the timer finished before falling back keeps onResume from starting
                // another timer.
                countDown = true;
                countDownTime = 0;
                gotoWechatCustomerService();
            }
        }.start();
    }

    /**
     * Finishes this activity in both branches; when the QR-code URL is empty, only a toast is
     * shown and nothing is opened.
     */
    private void gotoWechatCustomerService() {
        if (!TextUtils.isEmpty(qrcodeImageUrl)){
            Intent intent = new Intent();
            intent.putExtra("url",qrcodeImageUrl);
            intent.setClass(this,ResourceWechatCustomerServiceActivity.class);
            startActivity(intent);
        }else{
            XesToastUtils.showToast("加载失败，请稍后重试 -6");
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting countDown and cancelling the timer stops a pending onFinish from running the
        // fallback after destruction.
        countDown = true;
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
    }
}
