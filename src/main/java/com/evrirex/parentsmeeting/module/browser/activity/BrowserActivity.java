/*
 * Hosts an AreaWebView as the whole content of the screen and forwards almost everything to it.
 * That covers activity results, new intents, back presses and callbacks for readers, native video,
 * keyboard evaluation, PDF sharing and loading indicators, each ignored while the view is null.
 * The static openBrowser and startCourseDetail helpers just delegate to AreaWebView's static
 * methods. onCreate first reads a full-screen flag and a JSON extra; that extra's backToHome value
 * decides whether finish also opens the home screen.
 */
package com.evrirex.parentsmeeting.module.browser.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.evrirex.common.MainEnter;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.module.browser.nativevideo.bean.ValuableSdkBean;
import com.evrirex.parentsmeeting.module.browser.view.AreaWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class BrowserActivity extends XesBaseActivity {
    /**
     * Built from the runtime class, so subclasses log under their own simple name.
     */
    protected String TAG = getClass().getSimpleName();
    public AreaWebView areaWebView;
    private boolean backToHome = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Suppresses the enter animation so the page appears without a transition.
        overridePendingTransition(0, 0);
        Intent intent = getIntent();
        int orientation = getResources().getConfiguration().orientation;

        XesLog.dt(TAG, "initBrowser:orientation=" + orientation);

        if (null != intent) {
            // Must run before setContentView, because Android rejects requestWindowFeature once
            // content has been added. Only the value 1 hides the title and goes full screen.
            if (intent.getIntExtra("xesHideActionBar", 0) == 1) {
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            // Any parse failure is swallowed and leaves backToHome false. For example,
            // {"backToHome":true} sets it, while a missing key or malformed text does not.
            try {
                String data = intent.getStringExtra("extrakey_ext_jsonparam");
                if (data != null) {
                    // jsonObject 内容
                    String jsonBean = data;
                    JSONObject jsonBeanList = new JSONObject(jsonBean);
                    backToHome = jsonBeanList.optBoolean("backToHome", false);
                }

            } catch (Exception e) {
            }
        }
        // The view is created only after the window flags are settled, and then it becomes the
        // entire content view.
        areaWebView = new AreaWebView(this);
        areaWebView.resetTitleHeight();
        setContentView(areaWebView);
        areaWebView.loadUrl("");
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
        XesLog.dt(TAG, "setRequestedOrientation:requestedOrientation=" + requestedOrientation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The superclass handles the result first, and then the web view receives the same request
        // and result codes.
        if (areaWebView != null) {
            areaWebView.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void openBrowser(Intent intent, Context fromContext) {
        AreaWebView.openBrowser(intent, fromContext);
    }

    public static void openBrowser(Context context, String url) {
        AreaWebView.openBrowser(context, url);
    }

    public static void openBrowser(Activity context, String url, int requestCode, int resultCode) {
        AreaWebView.openBrowser(context, url, requestCode, resultCode);
    }

    public static void openBrowser(Context fromContext, String mCurrentWebUrl, Bundle extras) {
        AreaWebView.openBrowser(fromContext, mCurrentWebUrl, extras);
    }

    public static void openBrowser(Context fromContext, String url, boolean isWrap) {
        AreaWebView.openBrowser(fromContext, url, isWrap);
    }

    public static void openBrowser(Context fromContext, String url, boolean isCookie, String sourcePage) {
        AreaWebView.openBrowser(fromContext, url, isCookie, sourcePage);
    }

    public static boolean startCourseDetail(Activity activity, String mCurrentWebUrl, String params) {
        return AreaWebView.startCourseDetail(activity, mCurrentWebUrl, params);
    }

    /**
     * These callback forwarders do nothing if called before onCreate has created the view.
     */
    public void setH5ReadersCloseCallBack() {
        if (areaWebView != null) {
            areaWebView.setH5ReadersCloseCallBack();
        }
    }

    public void setH5ReadersCallBack(long duration, int percent, String hwId) {
        if (areaWebView != null) {
            areaWebView.setH5ReadersCallBack(duration, percent, hwId);
        }
    }

    public void getReaderHttpPath(String url) {
        if (areaWebView != null) {
            areaWebView.getReaderHttpPath(url);
        }
    }

    public void getReaderError(String type, String str) {
        if (areaWebView != null) {
            areaWebView.getReaderError(type, str);
        }
    }

    public void playCourseVideo(ValuableSdkBean valuableSdkBean) {
        if (areaWebView != null) {
            areaWebView.playCourseVideo(valuableSdkBean);
        }
    }

    public void getNativeVideoCallBack(int currentPosition, int playerStatus) {
        if (areaWebView != null) {
            areaWebView.getNativeVideoCallBack(currentPosition, playerStatus);
        }
    }

    public void getKeyboardCallBack(String mp3Url, String certId, String text, String evaluationId, int pageId) {
        if (areaWebView != null) {
            areaWebView.getKeyboardCallBack(mp3Url, certId, text, evaluationId, pageId);
        }
    }

    public void getKeyboardErrorCallBack(int pageId) {
        if (areaWebView != null) {
            areaWebView.getKeyboardErrorCallBack(pageId);
        }
    }

    /**
     * An empty or null path skips the download lookup and passes an empty local path alongside the
     * original value.
     */
    public void showFileShare(final String filePath) {
        String localPath = "";
        if (!TextUtils.isEmpty(filePath)) {
            localPath = DownloadFiler.getPdfDownloadedPath(filePath);
        }
        if (areaWebView != null) {
            areaWebView.showFileShare(localPath, filePath);
        }
    }

    public void setPdfShareStatusListener(AreaWebView.PdfShareStatusListener pdfShareStatusListener) {
        if (areaWebView != null) {
            areaWebView.setPdfShareStatusListener(pdfShareStatusListener);
        }
    }

    public void startLoading() {
        if (areaWebView != null) {
            areaWebView.startLoading();
        }
    }

    public void stopLoading() {
        if (areaWebView != null) {
            areaWebView.stopLoading();
        }
    }

    /**
     * Reports the current page URL as a JSON string such as {"url":"..."}. With no view the result
     * is {} rather than the superclass value, which is used only if put throws JSONException.
     */
    @Override
    protected Object getPvBuryParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (areaWebView != null) {
                jsonObject.put("url", areaWebView.getmUri());
            }
            return jsonObject.toString();
        } catch (JSONException e) {

        }
        return super.getPvBuryParams();
    }

    @Override
    public void onBackPressed() {
        // The web view owns back navigation; the default finishing behaviour runs only when no
        // view exists.
        if (areaWebView != null) {
            areaWebView.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (areaWebView != null) {
            areaWebView.onNewIntent(intent);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Disables the exit animation to match the zero animation set in onCreate.
        overridePendingTransition(0, 0);
        // Home is opened after this screen has been marked finishing, using the flag read from the
        // launch extras.
        if (backToHome) {
            MainEnter.openHome(this);
        }
    }
}
