/*
 * Bridges JavaScript in a Tencent X5 WebView to native app features. Page script calls the
 * @JavascriptInterface methods on a bridge thread; they do their work, often moving to the UI
 * thread through the activity or a main-looper handler, and answer by loading a javascript: URL
 * that names a page callback. Calls share several pieces of state: the login callback and reload
 * flag that onResume consumes, an in-memory string cache, the open share fragment, the audio
 * recorder, and download progress bookkeeping. The host forwards onResume, onPause,
 * onActivityResult and onDestroy so pending login results, share results and cleanup reach the
 * page. Many UI requests go to an optional XesProviderListener, which can also intercept module
 * launches and closing.
 */
package com.evrirex.parentsmeeting.module.browser.provider;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.sharebusiness.http.downloadAppfile.entity.DownLoadFileInfo;
import com.evrirex.common.otherapp.DownloadAppBll;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.common.push.utils.NotificationEnableUtil;
import com.evrirex.common.util.LoadCallback;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.analytics.umsagent.DeviceInfo;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.check.XesCheckUtils;
import com.evrirex.lib.frameutils.image.XesImageUtils;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.os.XesReflectUtils;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.share.ShareFragment;
import com.evrirex.lib.share.XesShare;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.listener.XesShareListener;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.lib.xesrouter.route.module.ModuleHandler;
import com.evrirex.lib.xesrouter.route.module.entity.ModuleData;
import com.evrirex.lib.xesrouter.route.module.provider.ModuleFunctionProvider;
import com.evrirex.lib.xesrouter.route.module.utils.ModuleUtil;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.parentsmeeting.module.browser.Utils.CommentProviderListener;
import com.evrirex.parentsmeeting.module.browser.Utils.InTimeAudioRecorder;
import com.evrirex.parentsmeeting.module.browser.Utils.JsFuncListener;
import com.evrirex.parentsmeeting.module.browser.Utils.StatusBarUtils;
import com.evrirex.parentsmeeting.module.browser.Utils.WebviewUtil;
import com.evrirex.parentsmeeting.module.browser.Utils.XesProviderListener;
import com.evrirex.parentsmeeting.module.browser.activity.BrowserActivity;
import com.evrirex.parentsmeeting.module.browser.business.BrowserBll;
import com.evrirex.parentsmeeting.module.browser.business.WebViewImg;
import com.evrirex.parentsmeeting.module.browser.business.XesWebViewCookieUtils;
import com.evrirex.parentsmeeting.module.browser.entity.RecordDataEntity;
import com.evrirex.parentsmeeting.module.browser.view.AreaWebView;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebFunctionProvider extends ModuleFunctionProvider {
    private static final long serialVersionUID = 1L;
    /**
     * Receiver for both postMessage forms, set by the two later constructors or by setOnMessage;
     * postMessage calls it on the UI thread, so it must be set before the page posts messages.
     */
    protected OnMessage onMessage;
    Logger logger = LoggerFactory.getLogger("WebFunctionProvider");
    /**
     * Key/value store behind putCache and getCache, created lazily by initCache; it stays null
     * until the first cache call, so getCacheMap can return null.
     */
    public HashMap<String, String> mCacheMap = null;
    public WebView mWebView = null;
    public Activity mActivity = null;
    /**
     * Page function to call once login returns; xesLogin sets it and onResume calls it and clears
     * it.
     */
    private String loginCallback;
    /**
     * Set by xesLoginReload; onResume reloads the page once and resets it.
     */
    private boolean toLogin;
    /**
     * When non-null, close dismisses this dialog instead of finishing the activity.
     */
    private Dialog mHostDialog = null;
    /**
     * Main-looper handler for the delayed status-bar change; onDestroy clears its queue and nulls
     * it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created on the first startRecord and reused after that; stopRecord and onDestroy stop it.
     */
    private InTimeAudioRecorder mAudioRecorder;
    /**
     * When true, hiding the status bar leaves the orientation alone instead of forcing portrait.
     */
    private boolean alwaysOrientationLand = false;
    /**
     * Snapshot of the login state, taken at construction and refreshed on each onResume.
     */
    boolean haveLogin;

    /**
     * Optional container that setJsFunc notifies in addition to the activity or parent view.
     */
    private AreaWebView areaWebView;

    /**
     * Finds the Activity by scanning the WebView's context, so a wrapped context is accepted here.
     */
    public WebFunctionProvider(WebView webView) {
        this.mWebView = webView;
        haveLogin = AppBll.getInstance().isAlreadyLogin();
        mActivity = WebviewUtil.scanForActivity(mWebView.getContext());
    }

    /**
     * Casts the WebView's context directly, so that context must itself be an Activity.
     */
    public WebFunctionProvider(WebView webView, OnMessage onMessage) {
        this.mWebView = webView;
        haveLogin = AppBll.getInstance().isAlreadyLogin();
        mActivity = (Activity) mWebView.getContext();
        this.onMessage = onMessage;
    }

    /**
     * Same as the two-argument form, plus the container view that setJsFunc also notifies.
     */
    public WebFunctionProvider(AreaWebView areaWebView, WebView webView, OnMessage onMessage) {
        this.mWebView = webView;
        this.areaWebView = areaWebView;
        haveLogin = AppBll.getInstance().isAlreadyLogin();
        mActivity = (Activity) mWebView.getContext();
        this.onMessage = onMessage;
    }

    public void setOnMessage(OnMessage onMessage) {
        this.onMessage = onMessage;
    }

    public void onResume(String mUri) {
        boolean oldLogin = haveLogin;
        haveLogin = AppBll.getInstance().isAlreadyLogin();
        logger.d("onResume:oldLogin=" + oldLogin + ",haveLogin=" + haveLogin);
        // Acts only when the page asked for login through xesLogin or xesLoginReload; otherwise
        // only the webOnResume hook below runs.
        if (loginCallback != null || toLogin) {
            if (haveLogin) {
                // Syncs login cookies for the current URL before the callback and the reload
                // below, and only when the user is now logged in.
                XesWebViewCookieUtils.syncWebLogin(mUri, BrowserBll.isAutoLogin(mUri));
            }
            if (loginCallback != null) {
                // Passes '1' or '0' as a quoted string, e.g. loginCallback onLogin after a
                // successful login loads javascript:onLogin('1').
                String url = "javascript:" + loginCallback + "('" + (haveLogin ? 1 : 0) + "')";
                logger.d("onResume:url=" + url);
                mWebView.loadUrl(url);
                // Cleared so a later resume does not call the page again.
                loginCallback = null;
            }
            if (toLogin) {
                mWebView.reload();
                toLogin = false;
            }
        }
        // Optional page hook, called only if the page defines webOnResume.
        jsCallBackOnExist("webOnResume", null);
    }

    /**
     * Calls the page's webOnPause hook only if the page defines it.
     */
    public void onPause() {
        jsCallBackOnExist("webOnPause", null);
    }

    public HashMap<String, String> getCacheMap() {
        return this.mCacheMap;
    }

    public void setmCacheMap(HashMap<String, String> mCacheMap) {
        this.mCacheMap = mCacheMap;
    }

    /**
     * Optional host hook; many bridge calls do nothing while it is null.
     */
    private XesProviderListener xesProviderListener;

    public void setXesProviderListener(XesProviderListener xesProviderListener) {
        this.xesProviderListener = xesProviderListener;
    }

    public void setAlwaysOrientationLand(boolean alwaysOrientationLand) {
        this.alwaysOrientationLand = alwaysOrientationLand;
    }

    @JavascriptInterface
    public void statusBarH5Control(final String isShow) {
        // Runs 200 ms later on the main thread, and onDestroy removes it if it is still pending.
        // Only the exact string "1" shows the bar; any other value hides it and, unless
        // alwaysOrientationLand is set, locks the activity to portrait.
        mainHandler.postDelayed(() -> {
            boolean show = isShow.equals("1");
            StatusBarUtils.setStatusBar(mActivity, show);
            if (!show) {
                if (!alwaysOrientationLand) {
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }, 200L);

    }

    /**
     * Each start overload runs startModule on the UI thread, passing -1 for any requestCode or
     * startCode it is not given.
     */
    @JavascriptInterface
    public void start(final String module) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startModule(module, null, null, -1, -1);
            }
        });
    }

    /**
     * The second JS argument lands in startModule's start slot, which startModule uses as the
     * callback name, so its JSON parameter is null here.
     */
    @JavascriptInterface
    public void start(final String module, final String callbackMethodName) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startModule(module, null, callbackMethodName, -1, -1);
            }
        });
    }

    /**
     * Here the second argument becomes startModule's JSON parameter and the third becomes its
     * callback name.
     */
    @JavascriptInterface
    public void start(final String module, final String callbackMethodName, final String start) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startModule(module, callbackMethodName, start, -1, -1);
            }
        });
    }

    /**
     * Like start(module), but passes requestCode on to ModuleHandler.startForResult.
     */
    @JavascriptInterface
    public void startForResult(final String module, final int requestCode) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startModule(module, null, null, requestCode, -1);
            }
        });
    }

    /**
     * The callback name goes into the start slot, as in start(module, callback).
     */
    @JavascriptInterface
    public void startForResult(final String module, final String callbackMethodName, final int requestCode) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startModule(module, null, callbackMethodName, requestCode, -1);
            }
        });
    }

    /**
     * Despite the names, callbackMethodName carries the JSON parameter and start carries the page
     * callback name, as the overloads above show. The share, setTitleBar, getTitleBarInfo and
     * xesAddCart modules are handled inline. Any other module goes first to xesProviderListener;
     * if the listener is null or returns false, ModuleHandler launches it.
     */
    @JavascriptInterface
    public void startModule(final String module, final String callbackMethodName, final String start, int requestCode,
                            int startCode) {
        // Share failures are not reported to the page. The original URL, the current URL and the
        // exception text go to a system log, and so does the parameter when it is under 2000
        // characters.
        if ("xesShare/share".equals(module)) {
            try {
                share(callbackMethodName, start);
            } catch (Exception e) {
                Map<String, String> values = new HashMap<String, String>();
                String url = mWebView.getOriginalUrl();
                values.put("oriUrl", url);
                url = mWebView.getUrl();
                values.put("curUrl", url);
                values.put("msg", e.toString());
                if (callbackMethodName != null && callbackMethodName.length() < 2000) {
                    values.put("param", callbackMethodName);
                }
                UmsAgentManager.systemLog(mActivity, "share_exception", values);
            }
        } else if ("setTitleBar".equals(module)) {
            if (xesProviderListener != null) {
                try {
                    JSONObject jsonObject = new JSONObject(callbackMethodName);
                    String title = jsonObject.optString("title");
                    String img = jsonObject.optString("action_icon");
                    String scrollImg = jsonObject.optString("action_icon_scrolled");
                    xesProviderListener.setTitleBar(title, img, scrollImg, start);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("getTitleBarInfo".equals(module)) {
            if (xesProviderListener != null) {
                xesProviderListener.getTitleBarInfo(start);
            }
        } else if ("xesAddCart".equals(module)) {
            try {
                JSONObject jsonObject = new JSONObject(callbackMethodName);
                JSONArray cartIds = jsonObject.optJSONArray("cartIds");
                if (cartIds != null && cartIds.length() > 0) {
                    List<String> cartIdList = new ArrayList<>();
                    for (int i = 0; i < cartIds.length(); i++) {
                        cartIdList.add(cartIds.optString(i));
                    }
                    XesReflectUtils.invokeStaticMethod("com.evrirex.parentsmeeting.modules.xesmall.XesMallEnter",
                            "addCartIds", new Class[]{List.class}, cartIdList);
                }
                jsCallBack(start);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //监听实现先拦截
            if (xesProviderListener == null || !xesProviderListener.startModule(module, callbackMethodName, start, requestCode,
                    startCode)) {
                // Registers the callback under the key callbackMethodName with the receivers
                // described in setJsFunc.
                setJsFunc("callbackMethodName", start);
                // Builds the bundle from the JSON and falls back to an empty one when that gives
                // null; the raw JSON is always added under extrakey_jsonparam.
                Bundle bundle = ModuleUtil.generateBundleFromPlugin(callbackMethodName);
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putString("extrakey_jsonparam", callbackMethodName);
                // URL modules take their title from the bundle's title entry and are launched
                // without startCode.
                if (XesCheckUtils.isURL(module)) {
                    ModuleHandler.startForResult(mActivity, new ModuleData(module, bundle.getString("title"), bundle),
                            requestCode);

                } else {
                    ModuleHandler.startForResult(mActivity, new ModuleData(module, bundle), requestCode, startCode);
                }
            }
        }
    }

    /**
     * Returns the JSON and also passes it to the callback as an unquoted object literal. If a
     * lookup throws, the fields collected before it are still returned and sent.
     */
    @JavascriptInterface
    public String getInfo(final String callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
            jsonObject.put("appVersionNumber", "" + AppUtils.getAppVersionCode(mActivity));
            jsonObject.put("appVersion", AppUtils.getAppVersionName(mActivity));
            jsonObject.put("systemVersion", DeviceInfo.getOsVersion());
            jsonObject.put("systemName", "android");
            jsonObject.put("devicename", DeviceInfo.getDeviceName());
            jsonObject.put("identifierForClient", AppBll.getInstance().getAppInfoEntity().getAppUUID());
            jsonObject.put("device", "8");
            jsonObject.put("gradeId", XesWebViewCookieUtils.syncGrade());
            jsonObject.put("provinceId", XesWebViewCookieUtils.synncRegion());
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsCallBack(callback,jsonObject.toString());
        return jsonObject.toString();
    }


    /**
     * Stores the callback for onResume, then opens the login screen on the main thread with the
     * current URL as source_url. The slide-up transition goes to the parent activity when there is
     * one, otherwise to the activity itself. Errors go to XrsCrashReport and the page gets no
     * answer.
     */
    @JavascriptInterface
    public void xesLogin(String callback) {
        loginCallback = callback;

        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    final Context context = mWebView.getContext();
                    // Concatenating with an empty string turns a null URL into the text null
                    // instead of passing null.
                    String sourceUrl = "" + mWebView.getUrl();
                    Bundle bundle = new Bundle();
                    bundle.putString("source_url", sourceUrl);
                    LoginEnter.openLogin(context, false, bundle);
                    if (context instanceof Activity) {
                        if (((Activity) context).getParent() != null) {
                            ((Activity) context).getParent().overridePendingTransition(R.anim.anim_slide_from_bottom_login, 0);
                        } else {
                            ((Activity) context).overridePendingTransition(R.anim.anim_slide_from_bottom_login, 0);
                        }
                    }
                } catch (Exception e) {
                    XrsCrashReport.postCatchedException(e);
                }
            }
        });
    }

    // 登录后刷新页面
    @JavascriptInterface
    public void xesLoginReload(String callback) {
        // Opens the same login screen as xesLogin, but marks the page for reload in onResume
        // instead of storing a callback, and forwards the callback name to the listener.
        toLogin = true;
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    final Context context = mWebView.getContext();
                    String sourceUrl = "" + mWebView.getUrl();
                    Bundle bundle = new Bundle();
                    bundle.putString("source_url", sourceUrl);
                    LoginEnter.openLogin(context, false, bundle);
                    if (context instanceof Activity) {
                        if (((Activity) context).getParent() != null) {
                            ((Activity) context).getParent().overridePendingTransition(R.anim.anim_slide_from_bottom_login, 0);
                        } else {
                            ((Activity) context).overridePendingTransition(R.anim.anim_slide_from_bottom_login, 0);
                        }
                    }
                } catch (Exception e) {
                    XrsCrashReport.postCatchedException(e);
                }
            }
        });
        if (xesProviderListener != null) {
            xesProviderListener.xesLoginReload(callback);
        }
    }

    /**
     * Stores the second argument under the key as given, holding the same instance lock that
     * getCache takes.
     */
    @JavascriptInterface
    public synchronized void putCache(String key, String timeLiveSeconds) {
        initCache();
        mCacheMap.put(key, timeLiveSeconds);
    }

    /**
     * Reads under the instance lock on the UI thread and passes the value in single quotes. A
     * missing key gives null, which becomes the text null inside the quotes, e.g. cb('null').
     */
    @JavascriptInterface
    public void getCache(final String key, final String callback) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String cache;
                synchronized (WebFunctionProvider.this) {
                    initCache();
                    cache = mCacheMap.get(key);
                }
                mWebView.loadUrl("javascript:" + callback + "('" + cache + "')");
            }
        });
    }

    @JavascriptInterface
    public synchronized void removeCache(String key) {
        initCache();
        mCacheMap.remove(key);
    }

    @JavascriptInterface
    public synchronized void removeAllCache() {
        initCache();
        mCacheMap.clear();
    }

    /**
     * Creates the map on first use; putCache, getCache, removeCache and removeAllCache all call
     * this while holding the instance lock.
     */
    private void initCache() {
        if (mCacheMap == null) {
            mCacheMap = new HashMap<String, String>();
        }
    }

    @JavascriptInterface
    public void alert(final String msg) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    XesToastUtils.showToastCenterWithDuration(msg, com.evrirex.parentsmeeting.module.browser.R.drawable.browser_shape_mid_toast_bg, Toast.LENGTH_SHORT);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Expects JSON with title and callback; if either is missing, getString throws and no dialog
     * appears. Each button parses the original JSON again, adds bt "1" for confirm or "0" for
     * cancel, and passes the result in single quotes, e.g. {"title":"T","callback":"cb"} confirmed
     * gives cb('{"title":"T","callback":"cb","bt":"1"}').
     */
    @JavascriptInterface
    public void showDialog(final String jsonStr) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    final String title = jsonObj.getString("title");
                    final String callback = jsonObj.getString("callback");
                    VerifyCancelAlertDialog mDialog = new VerifyCancelAlertDialog(mActivity, mActivity.getApplication(),
                            false, 1);
                    mDialog.initInfo(title);
                    mDialog.showDialog();
                    mDialog.setVerifyBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                JSONObject jsonObj = new JSONObject(jsonStr);
                                jsonObj.put("bt", "1");
                                mWebView.loadUrl("javascript:" + callback + "('" + jsonObj + "')");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    mDialog.setCancelBtnListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            try {
                                JSONObject jsonObj = new JSONObject(jsonStr);
                                jsonObj.put("bt", "0");
                                mWebView.loadUrl("javascript:" + callback + "('" + jsonObj + "')");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Each title setter runs on the UI thread and only forwards to xesProviderListener, so it does
     * nothing without a listener.
     */
    @JavascriptInterface
    public void setTitle(final String Title) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (xesProviderListener != null) {
                    xesProviderListener.setTitleName(Title);
                }
            }
        });
    }

    @JavascriptInterface
    public void setTitleColor(final String bgColor) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (xesProviderListener != null) {
                    xesProviderListener.setTitleColor(bgColor);
                }
            }
        });
    }

    @JavascriptInterface
    public void setTitleVisible(final int visit) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (xesProviderListener != null) {
                    xesProviderListener.setTitleVisible(visit);
                }
            }
        });
    }

    @JavascriptInterface
    public void setTitleMenu(final int btn) {
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (xesProviderListener != null) {
                    xesProviderListener.setTitleMenu(btn);
                }
            }
        });
    }

    /**
     * Forwarded directly on the calling bridge thread, unlike the title setters.
     */
    @JavascriptInterface
    public void onScreenShot(final String callBackMethd) {
        if (xesProviderListener != null) {
            xesProviderListener.onScreenShot(callBackMethd);
        }
    }

    /**
     * Acts only when the first argument is exactly xesShare/screenShotWeb; the JSON in the second
     * argument then drives screenShotWeb.
     */
    @JavascriptInterface
    public void onScreenShotShare(final String title, final String userFors) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ("xesShare/screenShotWeb".equals(title)) {
                    screenShotWeb(title, userFors);
                }
            }
        });
    }

    /**
     * The listener can take over the close by returning true. Otherwise, on the UI thread, a host
     * dialog that has been set is dismissed, and without one the activity finishes.
     */
    @JavascriptInterface
    public void close() {
        if (xesProviderListener != null && xesProviderListener.close()) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mHostDialog == null) {
                    mActivity.finish();
                } else {
                    mHostDialog.dismiss();
                }
            }
        });
    }

    /**
     * Registers the page's back handler under the key goBack through setJsFunc.
     */
    @JavascriptInterface
    public void setGoBackListener(String goBackMethodName) {
        setJsFunc("goBack", goBackMethodName);
    }

    /**
     * Works only inside BrowserActivity, where it runs the area web view's backClick on the UI
     * thread; in any other host it is ignored.
     */
    @JavascriptInterface
    public void goBack() {
        if (mActivity instanceof BrowserActivity) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((BrowserActivity) mActivity).areaWebView.backClick();
                }
            });
        }
    }

    /**
     * Despite the parameter name, the function is registered under the key surtBtnMethodName, not
     * goBack.
     */
    @JavascriptInterface
    public void setSureBtnListener(String goBackMethodName) {
        setJsFunc("surtBtnMethodName", goBackMethodName);
    }

    /**
     * The area web view, when set, always gets the pair. After that at most one other receiver is
     * told: the WebView's context if it implements JsFuncListener, otherwise the WebView's parent
     * if that does.
     */
    private void setJsFunc(String key, String value) {
        if (areaWebView != null) {
            areaWebView.setJsFunc(key, value);
        }
        if (mWebView != null) {
            Context context = mWebView.getContext();
            if (context != null) {
                if (context instanceof JsFuncListener) {
                    ((JsFuncListener) context).setJsFunc(key, value);
                    return;
                }
            }
            ViewParent viewParent = mWebView.getParent();
            if (viewParent != null) {
                if (viewParent instanceof JsFuncListener) {
                    ((JsFuncListener) viewParent).setJsFunc(key, value);
                    return;
                }
            }
            if (mWebView != null) {
                if (mWebView instanceof JsFuncListener) {
                    return;
                }
            }
        }
    }

    /**
     * Asks the share library whether the app for the configured WX app id is available.
     */
    @JavascriptInterface
    public boolean isInstallWx() {
        return XesShare.isWXAvailable(mActivity, AppSDkInfo.getWxAppId());
    }

    /**
     * Returns the raw state code; getDataByCallBack sends the same value through a callback.
     */
    @JavascriptInterface
    public int getNetWorkStatus() {
        return NetWorkHelper.getNetWorkState(ContextManager.getContext());
    }

    /**
     * Same base fields as getInfo plus memory and device type, returned directly with no callback.
     * deviceMemory is total device memory in MiB. availableMemory is heap limit minus allocated
     * heap plus free heap, each divided to MiB first, e.g. 256 - 100 + 20 = 176.
     */
    @JavascriptInterface
    public String deviceInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
            jsonObject.put("appVersionNumber", "" + AppUtils.getAppVersionCode(mActivity));
            jsonObject.put("appVersion", AppUtils.getAppVersionName(mActivity));
            jsonObject.put("systemVersion", DeviceInfo.getOsVersion());
            jsonObject.put("systemName", "android");
            jsonObject.put("devicename", DeviceInfo.getDeviceName());
            jsonObject.put("identifierForClient", AppBll.getInstance().getAppInfoEntity().getAppUUID());

            jsonObject.put("device", "8");
            jsonObject.put("gradeId", XesWebViewCookieUtils.syncGrade());
            jsonObject.put("provinceId", XesWebViewCookieUtils.synncRegion());
            // 设备内存值
            jsonObject.put("deviceMemory", XesDeviceInfoUtils.getTotalMemory(ContextManager.getApplication()) / (1024 * 1024));
            // 应用可用内存
            jsonObject.put("availableMemory", (Runtime.getRuntime().maxMemory() / (1024 * 1024) - Runtime.getRuntime().totalMemory() / (1024 * 1024) + Runtime
                    .getRuntime().freeMemory() / (1024 * 1024)));
            // 设备类型：Phone、Pad
            boolean tablet = DeviceUtils.isTablet(mActivity);
            jsonObject.put("deviceType", WindowAdaptionUtil.getPadAdapterRules().isSupportPad(mActivity) ? "Phone" : (tablet ? "Pad" : "Phone"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Returns latitude and longitude as JSON; if a lookup throws, the object is returned partly
     * filled or empty.
     */
    @JavascriptInterface
    public String obtainGPSInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("latitude",
                    com.evrirex.lib.cache.util.XesDeviceInfoUtils.getLatitude(ContextManager.getContext()));
            jsonObject.put("longitude",
                    com.evrirex.lib.cache.util.XesDeviceInfoUtils.getLongitude(ContextManager.getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Passes the mini program id, path and type to the share library together with the configured
     * WX and QQ app ids.
     */
    @JavascriptInterface
    public void xesLaunchMiniProgram(String userName, String path, int miniProgramType) {
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setWxMiniId(userName);
        shareEntity.setWxMiniPath(path);
        shareEntity.setWxMiniProgramType(miniProgramType);
        XesShare.openWXLaunchMiniProgram(mActivity, shareEntity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId());
    }

    /**
     * Synchronous check that returns 1 when the permission is granted and 2 otherwise, the same
     * codes checkPermission(int, String) sends.
     */
    @JavascriptInterface
    public int checkPermission(int id) {
        boolean have = XesPermission.checkPermissionHave(mActivity, id);
        if (have) {
            return 1;
        }
        return 2;
    }

    /**
     * webSize, showImages and webAudioStatus pass their argument to the listener unchanged, on the
     * bridge thread.
     */
    @JavascriptInterface
    public void webSize(String value) {
        if (xesProviderListener != null) {
            xesProviderListener.webSize(value);
        }
    }

    @JavascriptInterface
    public void showImages(String jsonStr) {
        if (xesProviderListener != null) {
            xesProviderListener.showImages(jsonStr);
        }
    }

    @JavascriptInterface
    public void webAudioStatus(int status) {
        if (xesProviderListener != null) {
            xesProviderListener.webAudioStatus(status);
        }
    }

    /**
     * Starts another app's launcher activity through an explicit component and a scanner extra, in
     * a new task. If that app is missing, startActivity throws and the error is only printed.
     */
    @JavascriptInterface
    public void wxScanQRCode() {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setComponent(cn);
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void saveImageWithBase64(String value, String fileName, String callback) {
        // An empty value does nothing and never calls back.
        if (!TextUtils.isEmpty(value)) {
            // Drops a data-URI header, so for "data:image/png;base64,abc" only "abc" is decoded.
            if (value.contains(",")) {
                value = value.split(",")[1];
            }
            byte[] bitmapByte = Base64.decode(value, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length, new BitmapFactory
                    .Options());
            String sdpath = ContextManager.getApplication().getExternalCacheDir() + "/websaveimg/share/";
            // A name without .png, .jpg or .jpeg gets .png appended, e.g. photo becomes photo.png;
            // the final extension then picks PNG or JPEG compression.
            if (!TextUtils.isEmpty(fileName) && !fileName.endsWith(".png") && !fileName.endsWith(".jpg") && !fileName
                    .endsWith(".jpeg")) {
                fileName = fileName + ".png";
            }
            String path = sdpath + fileName;
            // Rejects names that resolve outside the folder, such as ../x.png, and an empty name,
            // whose path is the folder itself; in both cases the page gets a no-argument callback.
            if (!isInsideFolder(sdpath, path)) {
                jsCallBack(callback, null);
                return;
            }
            File file = new File(sdpath);
            // Once the folder holds more than ten entries, every file in it and then the folder
            // itself are deleted before saving.
            if (file.exists() && file.isDirectory() && file.list() != null && file.list().length > 10) {
                File[] files = file.listFiles();
                for (File item : files) {
                    item.delete();
                }
                file.delete();
            }
            if (XesImageUtils.save(bitmap,path, fileName.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap
                    .CompressFormat.JPEG)) {
                // Wraps the path in double quotes so it reaches the page as a JS string literal; a
                // failed save gives a no-argument callback.
                jsCallBack(callback, "\"" + path + "\"");
            } else {
                jsCallBack(callback, null);
            }
        }
    }

    /**
     * Compares canonical paths, which resolve .. segments and links, and requires the target to
     * start with the folder plus a separator. So the folder itself fails, and so does a sibling
     * such as share2/x next to share. An IOException during resolution counts as outside.
     */
    private static boolean isInsideFolder(String folder, String path) {
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * initApp, keyboard, notice and jump reach the listener only when it is a
     * CommentProviderListener; otherwise they do nothing.
     */
    @JavascriptInterface
    public void initApp(String jsonStr) {
        if (xesProviderListener instanceof CommentProviderListener) {
            ((CommentProviderListener) xesProviderListener).initApp(jsonStr);
        }
    }

    @JavascriptInterface
    public void keyboard(String jsonStr) {
        if (xesProviderListener instanceof CommentProviderListener) {
            ((CommentProviderListener) xesProviderListener).keyboard(jsonStr);
        }
    }

    /**
     * Only writes a log line.
     */
    @JavascriptInterface
    public void collectVoice() {
        Log.i("TestComment", "collectVoice");
    }

    @JavascriptInterface
    public void notice(String jsonStr) {
        if (xesProviderListener instanceof CommentProviderListener) {
            ((CommentProviderListener) xesProviderListener).notice(jsonStr);
        }
    }

    @JavascriptInterface
    public void jump(String jsonStr) {
        if (xesProviderListener instanceof CommentProviderListener) {
            ((CommentProviderListener) xesProviderListener).jump(jsonStr);
        }
    }

    /**
     * Answers only getNetWorkStatus, sending the state code as a bare number; any other method
     * name gets no callback.
     */
    @JavascriptInterface
    public void getDataByCallBack(String method, String callBackMethd) {
        if ("getNetWorkStatus".equals(method)) {
            jsCallBack(callBackMethd, NetWorkHelper.getNetWorkState(ContextManager.getContext()) + "");
        }
    }

    /**
     * Returns the status bar height converted to dp, or 20 when the lookup throws or gives zero or
     * less.
     */
    @JavascriptInterface
    public int getStatusBarHeight() {
        try {
            int statusBarHeight = XesDensityUtils.px2dp(XesBarUtils.getStatusBarHeight(ContextManager.getContext()));
            if (statusBarHeight > 0) {
                return statusBarHeight;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 20;
    }

    /**
     * Sends all values in MiB, each divided before being combined. systemFree and systemTotal come
     * from ActivityManager.MemoryInfo. appTotal is the heap limit, and appFree is limit minus
     * allocated heap plus free heap, e.g. 512 - 200 + 50 = 362.
     */
    @JavascriptInterface
    public void getMemoryInfo(String callBackMethd) {
        ActivityManager am = (ActivityManager) mActivity.getSystemService(Activity.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        long systemFree = (mi.availMem / (1024 * 1024));
        long systemTotal = (mi.totalMem / (1024 * 1024));
        Map<String, Object> values = new HashMap<>();
        values.put("systemFree", systemFree);
        values.put("systemTotal", systemTotal);
        long maxMemory = (Runtime.getRuntime().maxMemory() / (1024 * 1024));
        long appFree = (maxMemory - Runtime.getRuntime().totalMemory() / (1024 * 1024) + Runtime.getRuntime().freeMemory() / (1024 * 1024));
        values.put("appFree", appFree);
        values.put("appTotal", (maxMemory));
        String memoryStr = JsonUtil.toJson(values);
        logger.i("memoryInfo:" + memoryStr);
        jsCallBack(callBackMethd, memoryStr);
    }

    @JavascriptInterface
    public void startRecord(String param, final String callBackMethd) {
        // Without permission 202 the page gets status 1101 with data "[]", and nothing records.
        if (!XesPermission.checkPermission(mActivity, new int[]{202})) {
            Map<String, Object> values = new HashMap<String, Object>();
            values.put("status", 1101);
            values.put("data", "[]");
            jsCallBack(callBackMethd,JsonUtil.toJson(values));
            return;
        }
        if (mAudioRecorder == null) {
            mAudioRecorder = new InTimeAudioRecorder();
        }
        int sampleRate = 0;
        int channelConfig = 0;
        int audioFormat = 0;
        // Format comes from the param JSON. audioChannel 0 or missing gives mono and anything else
        // gives stereo; bitsPerChannel 0 or missing gives 16-bit PCM and anything else gives
        // 8-bit. If the JSON cannot be parsed, sampleRate, channel and format all stay 0.
        try {
            JSONObject jsonObject = new JSONObject(param);
            sampleRate = jsonObject.optInt("sampleRate");
            int audioChannel = jsonObject.optInt("audioChannel");
            if (audioChannel == 0) {
                channelConfig = AudioFormat.CHANNEL_IN_MONO;
            } else {
                channelConfig = AudioFormat.CHANNEL_IN_STEREO;
            }
            int bitsPerChannel = jsonObject.optInt("bitsPerChannel");
            if (bitsPerChannel == 0) {
                audioFormat = AudioFormat.ENCODING_PCM_16BIT;
            } else {
                audioFormat = AudioFormat.ENCODING_PCM_8BIT;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAudioRecorder.createAudio(sampleRate, channelConfig, audioFormat);
        // Every buffer goes to the same callback with status 0: short samples as a JSON array,
        // byte samples as Base64 text. onFinish sends a RecordDataEntity with code 0, and onError
        // sends one with the error type.
        mAudioRecorder.startRecord(new InTimeAudioRecorder.RecordStreamListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onRecording(short[] bufferReadResult, int result, int recordTime) {
                try {
                    Map<String, Object> values = new HashMap<String, Object>();
                    values.put("status", 0);
                    values.put("data", bufferReadResult);
                    jsCallBack(callBackMethd,JsonUtil.toJson(values));
                    logger.i("tang___"+JsonUtil.toJson(values));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRecording(byte[] bufferReadResult, int result, int recordTime) {
                try {
                    String re = new String(Base64.encode(bufferReadResult, Base64.DEFAULT));
                    Map<String, Object> values = new HashMap<String, Object>();
                    values.put("status", 0);
                    values.put("data", re);
                    jsCallBack(callBackMethd,JsonUtil.toJson(values));
                    logger.i("tang___"+JsonUtil.toJson(values));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                RecordDataEntity entity = new RecordDataEntity(0, null);
                String re = JsonUtil.toJson(entity);
                jsCallBack(callBackMethd,re);
            }

            @Override
            public void onError(int errorType) {
                RecordDataEntity entity = new RecordDataEntity(errorType, null);
                String re = JsonUtil.toJson(entity);
                jsCallBack(callBackMethd,re);
            }
        });
    }


    /**
     * Stops a running recorder; before the first startRecord it does nothing.
     */
    @JavascriptInterface
    public void stopRecord() {
        if (mAudioRecorder != null) {
            mAudioRecorder.stopRecord();
        }
    }

    /**
     * Empty input is ignored before the hop to the UI thread. hideScrollBar 1 hides the bar, and
     * any other or missing value shows it.
     */
    @JavascriptInterface
    public void scrollBarEnabled(final String jsonParam) {
        if (TextUtils.isEmpty(jsonParam)) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject hideScrollBarInfo = new JSONObject(jsonParam);
                    final int value = hideScrollBarInfo.optInt("hideScrollBar");
                    if (xesProviderListener != null){
                        xesProviderListener.hideScrollBar(value == 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @JavascriptInterface
    public void registerDownloadProcess(String url, String md5, String packageName, final String processCallback) {
        XesLog.d("otherApp_2registerDownloadProcess:" + processCallback);
        // Records the md5-to-package mapping first, so that downloadFile can later check
        // installation by md5.
        DownloadAppBll.getInstance().setDownloadFilePackageName(md5, packageName);
        if (DownloadAppBll.getInstance().isInstallApp(packageName)) {
            // An installed package reports processStatus 4 at once, forced, and stops here.
            callBackProcess(0, 0, 4, processCallback, true);
            return;
        }
        if (TextUtils.isEmpty(md5) || TextUtils.isEmpty(url)) {
            XesToastUtils.showToast("下载地址或MD5不能为空");
            return;
        }
        int processStatus = DownloadAppBll.getInstance().getDownloadFileStatus(md5);
        // Reports the stored status for this md5, forced, so the page always gets one answer.
        callBackProcess(0, 0, processStatus, processCallback, true);
        // 仅在下载中状态时继续下载并回调进度
        if (processStatus == 1) {
            setDownFileCallback(processCallback);
            DownLoadFileInfo info = new DownLoadFileInfo();
            info.fileMD5 = md5;
            info.fileUrl = url;
            DownloadAppBll.getInstance().setCallback(downFileCallback);
            DownloadAppBll.getInstance().download(info, -1);
        }
    }

    /**
     * Last progress value sent; an unforced report with an equal value is dropped.
     */
    float processLast = 0;

    /**
     * Progress callback name, one per provider, so a later registration replaces the earlier one.
     */
    private String processCallback;

    public String getDownFileCallback() {
        return processCallback;
    }

    public void setDownFileCallback(String downFileCallback) {
        this.processCallback = downFileCallback;
    }

    /**
     * Gets progress from the DownloadAppBll singleton, which holds one callback, so the provider
     * that registered last receives reports. Progress and success both report processStatus 1;
     * success sends process 100, and failure sends the response code with process 0.
     */
    LoadCallback downFileCallback = new LoadCallback() {

        @Override
        public void start() {

        }

        @Override
        public void progress(float loadedRatio, int respCode) {
            XesLog.d("otherApp_2downFileCallback:" + getDownFileCallback());
            callBackProcess(0, loadedRatio, 1, getDownFileCallback());
        }

        @Override
        public void success() {
            callBackProcess(0, 100f, 1, getDownFileCallback());
        }

        @Override
        public void fail(int respCode, String reason) {
            callBackProcess(respCode, 0, 1, getDownFileCallback());
        }
    };

    /**
     * Checks installation through the package that registerDownloadProcess recorded for this md5.
     * Then url and md5 must be non-empty and fileSize must fit in free space; each failure shows a
     * toast and sends no callback. The status argument is stored for the md5 and passed to
     * download.
     */
    @JavascriptInterface
    public void downloadFile(String url, String md5, int fileSize, int status, final String processCallback) {
        String packageName = DownloadAppBll.getInstance().getDownloadFilePackageName(md5);
        if (DownloadAppBll.getInstance().isInstallApp(packageName)) {
            callBackProcess(0, 0, 4, processCallback, true);
            return;
        }
        if (TextUtils.isEmpty(md5) || TextUtils.isEmpty(url)) {
            XesToastUtils.showToast("下载地址或MD5不能为空");
            return;
        }
        if (!com.evrirex.lib.cache.util.XesDeviceInfoUtils.isAvaiableSpace(fileSize)) {
            XesToastUtils.showToast("您的手机的存储空间不足");
            return;
        }
        setDownFileCallback(processCallback);
        DownLoadFileInfo info = new DownLoadFileInfo();
        info.fileMD5 = md5;
        info.fileUrl = url;
        DownloadAppBll.getInstance().setDownloadFileStatus(md5, status);
        DownloadAppBll.getInstance().setCallback(downFileCallback);
        DownloadAppBll.getInstance().download(info, status);
    }

    private void callBackProcess(int errorCode, float process, int processStatus, String processCallback) {
        callBackProcess(errorCode, process, processStatus, processCallback, false);
    }

    /**
     * Builds {process, netStatus, code, processStatus} as an object literal, but only when a
     * callback name exists. An unforced report whose process equals processLast is dropped even if
     * its code or status differs. Forced reports always go out and also update processLast.
     */
    private void callBackProcess(int errorCode, float process, int processStatus, String processCallback, boolean force) {
        if (!TextUtils.isEmpty(processCallback)) {
            if (force || process != processLast) {
                processLast = process;
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("process", process);
                    jsonObject.put("netStatus", getNetStatus());
                    jsonObject.put("code", errorCode);
                    jsonObject.put("processStatus", processStatus);
                    jsCallBack(processCallback,jsonObject.toString());
                    logger.i("downloadFile_browse" + processCallback + ":value:" + jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Network state pushed in by the host through setNetStatus and included in every progress
     * report.
     */
    private int netStatus;

    public int getNetStatus() {
        return netStatus;
    }

    /**
     * Also tells the page through wxNetWorkStatusChange, only if the page defines that function.
     */
    public void setNetStatus(final int netStatus) {
        this.netStatus = netStatus;
        jsCallBackOnExist("wxNetWorkStatusChange", netStatus + "");
    }

    private ShareFragment shareFragment;

    /**
     * Needs the WebView's context to be a FragmentActivity; otherwise it returns with no callback.
     * Success sends "1" except on platform 3, failure sends "2" and cancel sends "3". The fragment
     * is kept so onActivityResult can forward to it.
     */
    private void share(String parameter, final String callback) {
        if (!(mWebView.getContext() instanceof FragmentActivity)) {
            return;
        }
        shareFragment = ShareFragment.openXesShare((FragmentActivity) mWebView.getContext(), parameter, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId
                (), new XesShareListener() {
            public void onSuccess(int sharePlatForm) {
                if (3 != sharePlatForm) {
                    jsCallBack(callback,"1");
                }
            }

            public void onFailed(int sharePlatForm) {
                jsCallBack(callback,"2");
            }

            public void onCancel(int sharePlatForm) {
                jsCallBack(callback,"3");
            }
        });
    }

    /**
     * Forwards one result to the open share fragment and then drops it, so later results are not
     * forwarded.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (shareFragment != null) {
            shareFragment.onActivityResult(requestCode, resultCode, data);
            shareFragment = null;
        }
    }

    /**
     * Missing userFors or an empty loadUrl does nothing, and bad JSON is swallowed. Otherwise
     * WebViewImg captures the page at loadUrl using the current WebView.
     */
    private void screenShotWeb(String title, String userFors) {
        try {
            if (TextUtils.isEmpty(userFors)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(userFors);
            final String loadSuccMethodName = jsonObject.optString("loadShare");
            String mUri = jsonObject.optString("loadUrl");
            if (!TextUtils.isEmpty(mUri)) {
                WebViewImg mWebViewImg = new WebViewImg(mActivity);
                mWebViewImg.cutWebView(mWebView, mUri);
                mWebViewImg.onPagerFinish(mWebView, mUri);
            }
        } catch (JSONException e) {

        }
    }


    /**
     * js交互回调 用于没有参数的场景,如果js方法optional，不知道是否存在，请使用jsCallBackOnExist
     **/
    public void jsCallBack(final String calBack) {
        jsCallBack(calBack, null);
    }

    /**
     * js交互回调 参数为空时无参调用,如果js方法optional，不知道是否存在，请使用jsCallBackOnExist
     **/
    public void jsCallBack(final String calBack, final String param) {
        // Posts to the WebView's thread. param is inserted as raw script, so callers quote strings
        // themselves: "1" becomes cb(1), saveImageWithBase64 wraps its path in quotes, and JSON
        // objects go in as literals.
        UmsAgentManager.umsAgentDebug(mActivity, "jsNative-jsCallBack", "calBack:" + calBack + "\nparam:" + param);
        if (mWebView != null && !TextUtils.isEmpty(calBack)) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(param)) {
                        mWebView.loadUrl("javascript:" + calBack + "()");
                    } else {
                        mWebView.loadUrl("javascript:" + calBack + "(" + param + ")");
                    }
                }
            });
        }
    }

    /**
     * js交互回调 先判断js方法是否存在，存在时才调用
     **/
    public void jsCallBackOnExist(final String calBack, final String param) {
        // Works in two asynchronous steps: isJsFuncExist evaluates a typeof check, and only a true
        // result posts the call. An undefined name gets no call and no error.
        if (mWebView != null && !TextUtils.isEmpty(calBack)) {
            isJsFuncExist(calBack, new JsExistListener() {
                @Override
                public void jsFuncExist(boolean exist) {
                    if (exist) {
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (TextUtils.isEmpty(param)) {
                                    mWebView.loadUrl("javascript:" + calBack + "()");
                                } else {
                                    mWebView.loadUrl("javascript:" + calBack + "(" + param + ")");
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Stops recording, cancels any pending delayed status-bar change and drops the handler, and
     * detaches the download callback from the singleton so it stops reporting here. Last, it calls
     * the page's webOnDestroy if the page defines it.
     */
    public void onDestroy() {
        if (mAudioRecorder != null) {
            mAudioRecorder.stopRecord();
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        downFileCallback = null;
        DownloadAppBll.getInstance().setCallback(null);
        jsCallBackOnExist("webOnDestroy", null);
    }

    public void isJsFuncExist(String funcName, final JsExistListener listener) {
        // funcName is placed into the script twice without quoting, so it must be a valid JS
        // expression such as a name or dotted path.
        String script = String.format("function judgeXesAndroidAppOnly(){\n" +
                "  if(typeof %s != \"undefined\" && typeof %s == \"function\"){\n" +
                "     return true;\n" +
                "  }else{\n" +
                "     return false;\n" +
                "  }\n" +
                "}\n" +
                "judgeXesAndroidAppOnly()", funcName, funcName);
        mWebView.evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // The result arrives as text, and only exactly "true" counts; any other value,
                // including null on an error, gives false.
                boolean isExist = "true".equals(value);
                listener.jsFuncExist(isExist);
            }
        });
    }


    /**
     * Receives the boolean result of isJsFuncExist on the evaluation callback.
     */
    public interface JsExistListener {
        void jsFuncExist(boolean exist);
    }

    /**
     * Target of both postMessage forms, always called on the UI thread.
     */
    public interface OnMessage {
        void postMessage(String function, JSONObject result, String origin);
    }

    //申请权限
    @JavascriptInterface
    public void applyPermission(final int permissionType, final String callMethod) {
        // If the permission is already granted, "1" goes back at once. Otherwise a request starts;
        // denial sends "2", a grant sends "1", and onFinish only logs.
        final boolean havePermission = XesPermission.checkPermissionHave(mActivity, permissionType);
        UmsAgentManager.umsAgentDebug(mActivity, "jsNative-applyPermission()", "permissionType:" + permissionType + "\ncallMethod:" + callMethod + "\nhavePermission:" + havePermission);
        if (havePermission) {
            jsCallBack(callMethod, "1");
        } else {
            XesPermission.checkPermission(mActivity, new PermissionCallback() {
                @Override
                public void onFinish() {
                    UmsAgentManager.umsAgentDebug(mActivity, "jsNative-applyPermission()", "onFinish:" + permissionType + "\ncallMethod:" + callMethod);
                }

                @Override
                public void onDeny(String permission, int position) {
                    UmsAgentManager.umsAgentDebug(mActivity, "jsNative-applyPermission()", "onDeny" + permission + "\nposition:" + position);
                    jsCallBack(callMethod, "2");
                }

                @Override
                public void onGuarantee(String permission, int position) {
                    UmsAgentManager.umsAgentDebug(mActivity, "jsNative-applyPermission()", "onGuarantee" + permission + "\nposition:" + position);
                    jsCallBack(callMethod, "1");
                }
            }, new int[]{permissionType});
        }
    }

    //检测权限
    @JavascriptInterface
    public void checkPermission(int permissionType, String callMethod) {
        // Sends the same codes as applyPermission, but never starts a request.
        final boolean havePermission = XesPermission.checkPermissionHave(mActivity, permissionType);
        UmsAgentManager.umsAgentDebug(mActivity, "jsNative-checkPermission()", "permissionType:" + permissionType + "\ncallMethod:" + callMethod + "\nflag:" + havePermission);
        jsCallBack(callMethod, havePermission ? "1" : "2");
    }

    @JavascriptInterface
    public void requestAuth(String userId, final String callBack) {
    }

    //主动传送数据到课件方
    public void transmitToCourseware(JSONObject state, String url) {
        // state goes in as an object literal and url in single quotes, e.g. state {"a":1} and url
        // u give transmitToCourseware({"a":1},'u').
        if (mWebView != null) {
            UmsAgentManager.umsAgentDebug(mActivity, "jsNative-transmitToCourseware()", "javascript:transmitToCourseware(" + state + ",'" + url + "')");
            mWebView.loadUrl("javascript:transmitToCourseware(" + state + ",'" + url + "'" + ")");
        }
    }

    //主动传送数据到课件方
    public void transmitToCourseware(String jsonStr) {
        // Empty input calls transmitToCourseware with no arguments; otherwise the string goes in
        // unquoted and must be a valid JS expression.
        if (mWebView != null) {
            UmsAgentManager.umsAgentDebug(mActivity, "jsNative-transmitToCourseware()", "javascript:transmitToCourseware(" + jsonStr + ")");
            if (TextUtils.isEmpty(jsonStr)) {
                mWebView.loadUrl("javascript:transmitToCourseware()");
            } else {
                mWebView.loadUrl("javascript:transmitToCourseware(" + jsonStr + ")");
            }
        }
    }

    //课件向原生传送数据
    @JavascriptInterface
    public void postMessage(final String coursewareToNative, final String jsonStr) {
        // Malformed JSON is dropped with only a stack trace, before any hop to the UI thread. The
        // receiver gets the name, the parsed object and the raw text in the origin slot.
        try {
            UmsAgentManager.umsAgentDebug(mActivity, "jsNative-postMessage(coursewareToNative,jsonStr)",
                    "coursewareToNative:" + coursewareToNative + "\njsonStr:" + jsonStr);
            final JSONObject jsonObject = new JSONObject(jsonStr);
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onMessage.postMessage(coursewareToNative, jsonObject, jsonStr);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //课件向原生传送数据
    @JavascriptInterface
    public void postMessage(String jsonStr) {
        // Needs a message object; without one nothing is delivered. Missing where or origin keys
        // become empty strings, and origin is read on the UI thread.
        try {
            UmsAgentManager.umsAgentDebug(mActivity, "jsNative-postMessage(jsonStr)", "jsonStr:" + jsonStr);
            final JSONObject jsonObject = new JSONObject(jsonStr);
            final JSONObject message = jsonObject.optJSONObject("message");
            if (message != null) {
                final String where = jsonObject.optString("where");
                if (mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onMessage.postMessage(where, message, jsonObject.optString("origin"));
                        }
                    });
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void jumpToSettingList() {
        // Opens the notification settings through the utility; any failure is only printed.
        try {
            NotificationEnableUtil.startNotificationNoChannel(ContextManager.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
