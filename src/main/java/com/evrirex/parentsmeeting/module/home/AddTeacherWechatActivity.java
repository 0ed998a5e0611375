/*
 * Shows a waiting screen with a seconds countdown, then sends the user on to WeChat, or to
 * WechatCustomerServiceActivity with a QR code URL when the jump cannot happen. initData reads the
 * launch extras and branches on schemeType: "1" requests link and QR URLs through qiWeiAcqUrl and
 * sets up the WebView, and "2" prepares a jump through miniAppScheme. A 3-second countdown from
 * startCountDownTimer performs the jump when it finishes. A separate 5-second timer started in
 * onCreate calls gotoWechatCustomerService if the page is still open by then. The URL fields
 * filled by the HTTP callback are read later by the countdown, the WebViewClient and the fallback.
 * onPause cancels both timers and stores their remaining time so onResume can start them again,
 * and the countDown and timeOutCountDown flags stop retries and restarts once a timer has finished
 * or the activity is destroyed.
 */
package com.evrirex.parentsmeeting.module.home;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.corebrowser.view.XesWebView;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.os.XesCrashReport;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.module.http.AddTeacherHttp;
import com.evrirex.parentsmeeting.module.utils.CalendarUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddTeacherWechatActivity extends XesBaseActivity {
    private final String TAG = "AddTeacherWechatActivityLog";
    private XesWebView webView;
    private TextView tipText;
    private ImageView tipImage;
    private String sessionId;
    private String orderId;
    private String linkUrl;
    private String defLinkUrl;
    private String qrCodeUrl;
    private String defQrCodeUrl;
    private String schemeType;
    private String logMsg;
    private String miniAppScheme;
    /**
     * Seconds left on the main countdown, rounded up by onTick; reset to 0 when it finishes so a
     * later onPause stores 0 and onResume does not restart it.
     */
    private long countDownTime = 0L;
    /**
     * Seconds left on the timeout, rounded up. onPause also converts this to milliseconds.
     */
    private long countDownTimeOut = 0L;
    /** 等待时长(毫秒) */
    private long remainingTime = 3000;
    /** 超时时长(毫秒) */
    private long remainingTimeOut = 5000;
    /**
     * Set by onPause only when the matching timer exists, and cleared at the end of every
     * onResume, so a resume without a prior pause restarts nothing.
     */
    private boolean hasPause = false;
    private boolean hasTimeOutPause = false;
    /**
     * Set when the timeout timer finishes or the activity is destroyed; a finished timeout is
     * never started again by onResume.
     */
    private boolean timeOutCountDown;
    /**
     * Set when the main countdown finishes or the activity is destroyed; it stops the one-second
     * retries in qiWeiAcqUrl and blocks a restart in onResume.
     */
    private boolean countDown;
    private CountDownTimer countDownTimer;
    private CountDownTimer timeOutTimer;

    @Override
    protected boolean needAutoPvBury() {
        return false;
    }

    /**
     * Page name used for the manual page-view start and end in onResume and onPause, since
     * needAutoPvBury returns false.
     */
    private final String mCurrentPageName = "ask_loading";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jump_to_wechat_add_teacher);
        if (XesBarUtils.supportStatusBar()) {
            XesBarUtils.setTransparentForImageView(this, null);
            XesBarUtils.setLightStatusBar(this, true);
        }
        // On Android 11 and later tablets the window draws behind the system bars and the
        // navigation bar is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (XesDeviceInfoUtils.isPad(this)) {
                getWindow().setDecorFitsSystemWindows(false);
                View decorView = getWindow().getDecorView();
                int mSystemUiVisibility = decorView.getSystemUiVisibility();
                decorView.setSystemUiVisibility(mSystemUiVisibility | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        }
        webView = findViewById(R.id.webView);
        tipText = findViewById(R.id.tipText);
        tipImage = findViewById(R.id.tipImage);
        initData();
        // The timeout runs alongside the 3-second countdown, so a page loaded by the countdown has
        // about 2 seconds to redirect into WeChat before the fallback opens.
        initTimeOut(5000L, "onCreate");
    }

    /**
     * Reads the launch extras and starts the flow for schemeType; any parse failure toasts,
     * reports the exception and closes the page.
     */
    private void initData() {
        schemeType = getIntent().getStringExtra("schemeType");
        if (TextUtils.isEmpty(schemeType)) {
            XesToastUtils.showToast("数据异常 -1");
            finish();
            return;
        }
        tipImage.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.VISIBLE);
        if (isWxInstalled()) {
            tipText.setText("分配老师中，即将跳转至微信...(3s)");
        } else {
            tipText.setText("分配老师中...(3s)");
        }

        // Expected to hold completionScheme (a URI whose "d" query parameter is JSON with a "p"
        // object carrying sessionId and orderId), plus logMsg and miniAppScheme.
        String jsonParam = getIntent().getStringExtra("extrakey_ext_jsonparam");
        if (TextUtils.isEmpty(jsonParam)) {
            // Without the JSON extra, sessionId and orderId stay null, so qiWeiAcqUrl returns
            // without a request and the URL fields stay empty.
            if (TextUtils.equals(schemeType, "1")) {
                preLoadH5Web();
            } else {
                jumpWechatMini();
            }
            return;
        }
        try {
            JSONObject json = new JSONObject(jsonParam);
            String completionScheme = json.getString("completionScheme");
            Uri uri = Uri.parse(completionScheme);
            String d = uri.getQueryParameter("d");

            JSONObject jsonObject = new JSONObject(d);
            JSONObject p = null;
            // A missing "p" leaves sessionId and orderId null; a "p" without either key makes
            // getString throw into the catch below.
            if (jsonObject.has("p")) {
                p = jsonObject.optJSONObject("p");
            }
            if (p != null) {
                sessionId = p.getString("sessionId");
                orderId = p.getString("orderId");
            }
            logMsg = json.optString("logMsg");
            miniAppScheme = json.optString("miniAppScheme");
            // For any schemeType other than "1" or "2", nothing starts here and only the timeout
            // timer from onCreate acts.
            if (TextUtils.equals(schemeType, "1")) {
                preLoadH5Web();
            } else if (TextUtils.equals(schemeType, "2")) {
                jumpWechatMini();
            }
        } catch (Exception e) {
            XesToastUtils.showToast("数据异常 -2");
            XesCrashReport.postCatchedException(e);
            finish();
        }
    }

    private void checkPermission(String liveList, String schemeType) {
        XesPermission.checkPermission(mContext, new PermissionCallback() {
            @Override
            public void onFinish() {
                if (hasPermission()) {
                    hasPermissionAddCalAndJump(liveList, schemeType);
                } else {
                    if (TextUtils.equals(schemeType, "1")) {
                        preLoadH5Web();
                    } else if (TextUtils.equals(schemeType, "2")) {
                        jumpWechatMini();
                    }
                }
            }

            @Override
            public void onDeny(String permission, int position) {
                if (TextUtils.equals(permission, Manifest.permission.READ_CALENDAR)) {
                    XrsBury.clickBury4id("calendar_refuse", logMsg);
                }
            }

            @Override
            public void onGuarantee(String permission, int position) {
                if (TextUtils.equals(permission, Manifest.permission.READ_CALENDAR)) {
                    XrsBury.clickBury4id("calendar_allow", logMsg);
                }
            }
        }, new int[]{208});
    }

    private void hasPermissionAddCalAndJump(String liveList, String schemeType) {
        addCalendarEvent(liveList);
        if (TextUtils.equals(schemeType, "1")) {
            preLoadH5Web();
        } else if (TextUtils.equals(schemeType, "2")) {
            jumpWechatMini();
        }
    }

    /**
     * Requests the link and QR code URLs only when both sessionId and orderId are present, and
     * stores them in the shared fields for the countdown and fallback.
     */
    private void qiWeiAcqUrl() {
        if (XesStringUtils.isEmpty(sessionId) || XesStringUtils.isEmpty(orderId)) return;
        AddTeacherHttp addTeacherHttp = new AddTeacherHttp(this);
        addTeacherHttp.qiWeiAcqUrl(sessionId, orderId, schemeType, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                JSONObject response = (JSONObject) objData[0];
                if (response == null) return;

                qrCodeUrl = response.optString("qrCodeUrl");
                defQrCodeUrl = response.optString("defQrCodeUrl");
                linkUrl = response.optString("linkUrl");
                defLinkUrl = response.optString("defLinkUrl");

                // An empty linkUrl is retried once a second until the countdown has finished;
                // countDown is checked again when the delayed task runs, because it may have
                // changed during the delay.
                if (XesStringUtils.isEmpty(linkUrl) && !countDown) {
                    AppMainHandler.postDelayed(() -> {
                        if (!countDown) {
                            qiWeiAcqUrl();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                // Failures are retried the same way, so requests keep repeating every second until
                // countDown becomes true.
                if (!countDown) {
                    AppMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!countDown) {
                                qiWeiAcqUrl();
                            }
                        }
                    }, 1000);
                }
            }
        });
    }

    private void addCalendarEvent(String liveList) {
        try {
            JSONArray jsonArray = new JSONArray(liveList);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int alterBeforeMinutes = jsonObject.optInt("alterBeforeMinutes");
                String startTime = jsonObject.optString("liveStartTime");
                String endTime = jsonObject.optString("liveEndTime");
                String liveName = jsonObject.optString("liveName");
                String jump = jsonObject.optString("jump");
                String notes = jsonObject.optString("notes");
                CalendarUtil.addCalendarEvent(mContext, liveName, notes + "\n" + jump, startTime, endTime, alterBeforeMinutes);
            }
        } catch (Exception e) {
            XesCrashReport.postCatchedException(e);
            XesToastUtils.showToast("日历添加失败");
        }
    }

    private boolean hasPermission() {
        boolean hasREAD = XesPermission.hasSelfPermission(mContext, Manifest.permission.READ_CALENDAR);
        boolean hasWRITE = XesPermission.hasSelfPermission(mContext, Manifest.permission.WRITE_CALENDAR);
        return hasREAD && hasWRITE;
    }

    /**
     * Always starts the URL request and a 3-second countdown; the WebView is only configured when
     * WeChat is installed, because only that path loads a page into it.
     */
    private void preLoadH5Web() {
        if (!isWxInstalled()) {
            qiWeiAcqUrl();
            startCountDownTimer(3000L, "preLoadH5Web1");
            return;
        }

        qiWeiAcqUrl();
        if (webView != null) {
            WebSettings mSettings = webView.getSettings();
            webView.setInitialScale(0);
            mSettings.setSupportZoom(false);//不支持缩放
            mSettings.setBuiltInZoomControls(false);
            mSettings.setDisplayZoomControls(false);
            mSettings.setTextZoom(100);
            mSettings.setUseWideViewPort(true); //支持使用html中的标签
            mSettings.setJavaScriptEnabled(true);   //JS,Android交互
            mSettings.setDatabaseEnabled(true);
            mSettings.setDomStorageEnabled(true);   //localStorage
            //防止js将用户信息存到明文里
            mSettings.setSavePassword(false);
            mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            mSettings.setLoadWithOverviewMode(true);//网页内容缩放至窗口宽度
            if (AppConfig.DEBUG) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
            //保存UA
            AppBll.saveUa(mSettings.getUserAgentString());
            mSettings.setUserAgentString(mSettings.getUserAgentString()
                    + " DeviceType/" + (DeviceUtils.isTablet(mContext) ? "Pad" : "Phone")
                    + " Version/" + AppUtils.getAppVersionCode(mContext)
                    + AppBaseInfo.getWebUa(true));//自定义UA
            // 不允许加载 Http 与 Https 混合内容
            mSettings.setMixedContentMode(1);
            // 设置为 false，无需用户手势即可播放媒体
            mSettings.setMediaPlaybackRequiresUserGesture(false);

            // Each navigation is first offered to filterScheme, and any load error goes straight
            // to the customer-service fallback.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String uri) {
                    XesLog.d(TAG, "shouldOverrideUrlLoading:" + uri);
                    if (filterScheme(uri)) {
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(webView, uri);
                }

                @Override
                public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(webView, errorCode, description, failingUrl);
                    gotoWechatCustomerService();
                }
            });
            startCountDownTimer(3000L, "preLoadH5Web2");
        } else {
            XesToastUtils.showToast("跳转微信失败 -2");
            finish();
        }
    }

    /**
     * With WeChat installed, the countdown only needs miniAppScheme, so no URLs are requested;
     * without it, the QR code URL is fetched for the fallback.
     */
    private void jumpWechatMini() {
        if (isWxInstalled()) {
            startCountDownTimer(3000L, "jumpWechatMini1");
        } else {
            qiWeiAcqUrl();
            startCountDownTimer(3000L, "jumpWechatMini2");
        }
    }

    private boolean filterScheme(String uri) {
        if (uri.contains("work.weixin.qq.com")) {
            XesLog.d(TAG, "打开weixin的地址是:" + uri);
            try {
                if (isWxInstalled()) {
                    if (!uri.startsWith("weixin://")) {
                        return false;
                    }
                    buryPoint("1");
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri content_url = Uri.parse(uri);
                    intent.setData(content_url);
                    startActivity(intent);
                    finish();
                } else {
                    gotoWechatCustomerService();
                }
            } catch (Exception e) {
                gotoWechatCustomerService();
                XesCrashReport.postCatchedException(e);
            }
            return true;
        }
        return false;
    }

    /**
     * Creates and registers a new WeChat API object on each call, and is called on every countdown
     * tick as well as at each decision point.
     */
    private boolean isWxInstalled() {
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(mContext, AppSDkInfo.getWxAppId());//微信APPID
        mWxApi.registerApp(AppSDkInfo.getWxAppId());
        return mWxApi.isWXAppInstalled();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //记录剩余倒数时间
        if (countDownTimer != null) {
            // onTick rounds up, so 2400 ms left gives countDownTime 3 and a resume restarts with
            // 3000 ms.
            remainingTime = countDownTime * 1000;
            countDownTimer.cancel();
            XesLog.dt(TAG, "onPause:remainingTime=" + remainingTime + ",countDown=" + countDown);
            hasPause = true;
        }
        if (timeOutTimer != null) {
            // Timeout ticks round up, so 4600 ms left gives 5 and resumes with 5000 ms.
            remainingTimeOut = countDownTimeOut * 1000;
            timeOutTimer.cancel();
            XesLog.dt(TAG, "onPause:remainingTimeOut=" + remainingTimeOut + ",countDownTimeOut=" + countDownTimeOut);
            hasTimeOutPause = true;
        }
        XrsBury.setmDestoryPageName(mCurrentPageName, "outclass");
        XrsBury.onPvEnd(getPvBuryParams());
    }

    @Override
    protected void onResume() {
        super.onResume();
        XesLog.dt(TAG, "onResume:remainingTime=" + remainingTime + ",countDown=" + countDown + ",hasPause=" + hasPause);
        // The countdown restarts only if it was running at pause, had time left and had not
        // already finished.
        if (hasPause && remainingTime > 0 && !countDown) {
            startCountDownTimer(remainingTime, "onResume");
        }
        XesLog.dt(TAG, "onResume:remainingTimeOut=" + remainingTimeOut + ",timeOutCountDown=" + timeOutCountDown + ",hasTimeOutPause=" + hasTimeOutPause);
        if (hasTimeOutPause && remainingTimeOut > 0 && !timeOutCountDown) {
            // initTimeOut does not cancel an earlier timer itself; this is safe here only because
            // onPause has already cancelled it.
            initTimeOut(remainingTimeOut, "onResume");
        }
        hasPause = false;
        hasTimeOutPause = false;
        XrsBury.setmCurrentPageName(mCurrentPageName, "outclass");
        XrsBury.onPvStart();
    }

    /**
     * Cancels any running countdown first, so at most one main countdown is active.
     */
    private void startCountDownTimer(long millisInFuture, String method) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        XesLog.dt(TAG, "startCountDownTimer:millisInFuture=" + millisInFuture + ",method=" + method);
        countDownTimer = new CountDownTimer(millisInFuture, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 计算剩余的秒数
                long seconds = (millisUntilFinished / 1000L) + 1;
                XesLog.dt(TAG, "onTick:seconds=" + seconds);
                countDownTime = seconds;
                if (isWxInstalled()) {
                    tipText.setText("分配老师中，即将跳转至微信..." + "(" + seconds + "s)");
                } else {
                    tipText.setText("分配老师中..." + "(" + seconds + "s)");
                }
            }

            @Override
            public void onFinish() {
                XesLog.dt(TAG, "onFinish:acqUrl=" + linkUrl);
                XesLog.dt(TAG, "onFinish:defAcqUrl=" + defLinkUrl);
                // Set before acting so pending retries in qiWeiAcqUrl stop and onResume will not
                // restart this timer.
                countDown = true;
                if ("2".equals(schemeType)) {
                    if (isWxInstalled()) {
                        if (TextUtils.isEmpty(miniAppScheme)) {
                            gotoWechatCustomerService();
                        } else {
                            buryPoint("1");
                            JumpBll.getInstance(AddTeacherWechatActivity.this).startMoudle(Uri.parse(miniAppScheme));
                            finish();
                        }
                    } else {
                        gotoWechatCustomerService();
                    }
                } else {
                    // Scheme "1" and any other non-"2" value end here: linkUrl is preferred over
                    // defLinkUrl, and the loaded page is then intercepted by filterScheme.
                    if (isWxInstalled()) {
                        if (!XesStringUtils.isEmpty(linkUrl)) {
                            webView.loadUrl(linkUrl);
                        } else if (!XesStringUtils.isEmpty(defLinkUrl)) {
                            webView.loadUrl(defLinkUrl);
                        } else {
                            gotoWechatCustomerService();
                        }
                    } else {
                        gotoWechatCustomerService();
                    }
                }
                countDownTime = 0;
            }
        };
        countDownTimer.start();
    }

    /**
     * The timeout always ends in gotoWechatCustomerService, whatever the countdown has done,
     * unless the activity is destroyed or paused first.
     */
    private void initTimeOut(long millisInFuture, String method) {
        XesLog.dt(TAG, "initTimeOut:millisInFuture=" + millisInFuture + ",method=" + method);
        timeOutTimer = new CountDownTimer(millisInFuture, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 计算剩余的秒数
                long seconds = (millisUntilFinished / 1000L) + 1;
                XesLog.dt(TAG, "TimeOut onTick:seconds=" + seconds);
                countDownTimeOut = seconds;
            }

            @Override
            public void onFinish() {
                timeOutCountDown = true;
                gotoWechatCustomerService();
            }
        };
        timeOutTimer.start();
    }

    /**
     * Prefers the server's qrCodeUrl, then defQrCodeUrl; with neither, for example when no request
     * was made, it toasts "-3" and closes instead.
     */
    private void gotoWechatCustomerService() {
        String url;
        if (!XesStringUtils.isEmpty(qrCodeUrl)) {
            url = qrCodeUrl;
        } else if (!XesStringUtils.isEmpty(defQrCodeUrl)) {
            url = defQrCodeUrl;
        } else {
            XesToastUtils.showToast("数据异常 -3");
            finish();
            return;
        }
        buryPoint("2");
        Intent intent = new Intent();
        intent.setClass(AddTeacherWechatActivity.this, WechatCustomerServiceActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("logMsg", logMsg);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting both flags makes retries already posted to the main handler skip their request
        // after the activity is gone.
        countDown = true;
        timeOutCountDown = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (timeOutTimer != null) {
            timeOutTimer.cancel();
        }
    }

    /**
     * Turn "1" marks a jump to WeChat and "2" the customer-service page. The value is added as
     * "turn" to the logMsg JSON object; if logMsg is empty, not JSON or not an object, the turn
     * value is sent alone.
     */
    private void buryPoint(String turn) {
        if (!TextUtils.isEmpty(logMsg)) {
            try {
                JsonElement jsonElement = JsonParser.parseString(logMsg);
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                jsonObject.addProperty("turn", turn);
                XrsBury.showBury4id("ask_loading_turn", jsonObject.toString());
            } catch (Exception e) {
                XrsBury.showBury4id("ask_loading_turn", turn);
            }
        } else {
            XrsBury.showBury4id("ask_loading_turn", turn);
        }
    }

    @Override
    protected Object getPvBuryParams() {
        // logMsg is the page-view parameter sent when onPause ends the view.
        return logMsg;
    }

    @Override
    public boolean isPadAlwaysFullScreen() {
        return XesDeviceInfoUtils.isPad(this);
    }
}
