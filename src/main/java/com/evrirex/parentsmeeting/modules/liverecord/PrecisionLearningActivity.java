/*
 * Runs a full-screen, screen-on activity that shows an H5 courseware page in a cached X5 WebView,
 * loading the URL found in the JSON extra of the launching intent. Page requests go to
 * LCH5CacheManager first, so preloaded offline resources are served locally. Messages the page
 * posts through the "xesApp" interface or the "WXJsBridge" bridge reach onMessage, which passes
 * each one and its "type" field to a WebActionExecutor built around this activity; the @WebAction
 * methods below handle the page's commands. Replies are serialized to JSON and passed to the
 * page's transmitToCourseware function on the main thread. A NoGestureView overlay, added after
 * the first page finish, reads and sets volume and brightness, and system volume-key events from
 * the plugin event bus are forwarded to the page.
 */
package com.evrirex.parentsmeeting.modules.liverecord;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.Observer;

import com.garrora.evrirex.hybrid.jsbridge.TalJsBridge;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.base.live.framework.livelogger.DLLogger;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.utils.RxUtil;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.module.browser.Utils.WebviewUtil;
import com.evrirex.parentsmeeting.module.browser.provider.WebFunctionProvider;
import com.evrirex.parentsmeeting.modules.livebusiness.cachewebviewlib.CacheWebView;
import com.evrirex.parentsmeeting.modules.livebusiness.cachewebviewlib.ErrorWebViewClient;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.commonh5.LCH5CacheManager;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller.OnSystemControlListener;
import com.evrirex.parentsmeeting.modules.liverecord.entity.WebBridgeMessageBean;
import com.evrirex.parentsmeeting.modules.liverecord.executor.WebAction;
import com.evrirex.parentsmeeting.modules.liverecord.executor.WebActionExecutor;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.reader.view.NoGestureView;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.reader.webview.ReaderH5JsBridgeApi;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.reader.webview.ReaderH5WebFunctionProvider;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PrecisionLearningActivity extends XesBaseActivity implements Observer<PluginEventData> {
    public static final String TAG = "PrecisionLearningActivity";
    /**
     * Device status type codes are sent to the page as integers and compared as strings when they
     * arrive, so 101 means volume and 102 means brightness on both sides.
     */
    private static final String DEVICE_STATUS_VOLUME = "101";
    private static final String DEVICE_STATUS_BRIGHTNESS = "102";
    /**
     * Moves bridge work onto the main thread; it is torn down in onDestroy.
     */
    private final RxUtil rxUtil = RxUtil.newInstance();
    private ViewGroup container;
    private CacheWebView webView;
    private LCH5CacheManager lch5CacheManager;
    private View webStatusView;
    private View loadingAnim;
    private View backView;
    private NoGestureView noGestureView;
    private DLLoggerToDebug loggerToDebug;
    /**
     * Called by the gesture overlay after a brightness change. A negative screenBrightness means
     * the window follows the system setting, so it is reported as 0.5 rather than as a negative
     * value.
     */
    private final OnSystemControlListener onSystemControlListener = () -> {
        Window window = getWindow();
        if (window != null) {
            float brightness = window.getAttributes().screenBrightness;
            if (brightness < 0) {
                brightness = 0.5F;
            }
            notifyWebDeviceStatus(DEVICE_STATUS_BRIGHTNESS, brightness);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView because requestWindowFeature must be
        // called before any content is added.
        setupWindow();
        super.onCreate(savedInstanceState);
        // Set up front, so the caller gets RESULT_OK however the activity closes: the back button,
        // closeWebview or the system back key.
        setResult(RESULT_OK);
        loggerToDebug = new DLLoggerToDebug(new DLLogger(), TAG);
        setContentView(R.layout.activity_mid_school);
        hideNavigation();
        findView();
        setListener();
        // Runs before initWebView so the cache manager already exists when shouldInterceptRequest
        // handles the first request.
        initCacheManager();
        initWebView();

        // onChanged handles these events. The registration is undone in onDestroy.
        PluginEventBus.register(this, "media_control_bar", this);
    }


    private void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    /**
     * Adds the overlay over the whole container, above the WebView. onPageFinished calls this only
     * while noGestureView is null, so at most one overlay is ever added.
     */
    private void addGestureView() {
        noGestureView = new NoGestureView(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        noGestureView.setLayoutParams(layoutParams);
        container.addView(noGestureView);
        noGestureView.bringToFront();
        noGestureView.setOnSystemControlListener(onSystemControlListener);
    }

    /**
     * Builds a "postDeviceStatus" message whose data map holds the type as an integer and the
     * value as a float; for example ("102", 0.5f) gives type 102 and value 0.5.
     */
    public void notifyWebDeviceStatus(String type, float value) {
        WebBridgeMessageBean bean = new WebBridgeMessageBean();
        bean.setType("postDeviceStatus");

        Map<String,Object> data = new HashMap<>();
        data.put("type", XesConvertUtils.getInteger(type));
        data.put("value", value);
        bean.setData(data);
        sendMessageToWeb(bean);
    }

    private void sendMessageToWeb(Object data) {

        // Serialization happens on the calling thread; only the WebView call is posted, because
        // the WebView must be used on the UI thread.
        String wrapperData = GSONUtil.toJson(data);
        rxUtil.runOnMainThread( () -> transmitToCourseware(wrapperData));

        if (AppConfig.DEBUG) {
            XesLog.i(TAG, wrapperData);
        }

    }

    /**
     * Returns "" when the extra is absent, empty or not valid JSON. Otherwise cw_platform=android
     * is appended to the query of the "url" field, so a query a=1 becomes a=1&cw_platform=android.
     */
    private String parserLoadUrl() {
        Intent intent = getIntent();
        try {
            if (intent.hasExtra("extrakey_jsonparam")) {
                String extra = intent.getStringExtra("extrakey_jsonparam");
                if (TextUtils.isEmpty(extra)) {
                    return "";
                }
                JSONObject jsonObject = new JSONObject(extra);
                String url = jsonObject.optString("url");
                return Uri.parse(url).buildUpon().appendQueryParameter("cw_platform",
                        "android").build().toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void hideNavigation() {
        // Sticky immersive mode hides the status and navigation bars; a swipe shows them for a
        // moment and they hide again by themselves.
        int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    private void findView() {
        container = findViewById(R.id.container);
        webView = findViewById(R.id.webView);
        webStatusView = findViewById(R.id.ll_browser_net_status);
        loadingAnim = findViewById(R.id.loading_view_anim);
        backView = findViewById(R.id.iv_video_back);
    }

    private void setListener() {
        // Tapping the error view hides it and reloads the page; onPageFinished or onReceivedError
        // then sets its visibility again.
        webStatusView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                webStatusView.setVisibility(View.GONE);
                if (webView != null) {
                    webView.reload();
                }
            }
        });
        backView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                finish();
            }
        });

    }

    private void initCacheManager() {
        lch5CacheManager = new LCH5CacheManager(this);
        // Preload is switched on before loadUrl so that this first load is covered by it.
        lch5CacheManager.setEnablePreload(true);
        lch5CacheManager.loadUrl();
    }

    private void initWebView() {
        // The executor is assigned before the bridges are injected, so the first page message
        // already finds it in onMessage.
        h5ActionExecutor = new WebActionExecutor(this);
        webView.setWebViewClient(new ErrorWebViewClient("precision_learning") {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the main document shows the error view; a failed image or
                // script leaves the page visible.
                if (request.isForMainFrame()) {
                    webStatusView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The first finished load also adds the gesture overlay. Until then,
                // setDeviceStatus does nothing and getDeviceStatus reports the default value.
                loadingAnim.setVisibility(View.GONE);
                webStatusView.setVisibility(View.GONE);
                if (noGestureView == null) {
                    addGestureView();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The loading animation is hidden as soon as the page starts as well, so it is not
                // kept up until onPageFinished.
                if (loadingAnim != null) {
                    loadingAnim.setVisibility(View.GONE);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {

                // A cache hit is returned directly and recorded as a debug analytics event. A miss
                // falls through to super, which loads from the network.
                if (lch5CacheManager != null) {
                    String loadUrl = webResourceRequest.getUrl().toString();
                    WebResourceResponse response = lch5CacheManager.shouldInterceptRequest(webView, loadUrl);
                    if (response != null) {
                        UmsAgentManager.umsAgentDebug(PrecisionLearningActivity.this,TAG,"离线资源：使用 " + loadUrl);
                        return response;
                    }
                }
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public Bitmap getDefaultVideoPoster() {
                try {
                    // A freshly created 10x10 ARGB_8888 bitmap is fully transparent, so video
                    // elements show no default poster image. If creation throws, the platform
                    // default is used.
                    return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
                } catch (Exception e) {

                }
                return super.getDefaultVideoPoster();
            }
        });

        // Both bridges share the same onMessage callback, so messages from either one are routed
        // the same way.
        ReaderH5WebFunctionProvider readerH5WebFunctionProvider = new ReaderH5WebFunctionProvider(webView, onMessage);
        webView.addJavascriptInterface(readerH5WebFunctionProvider, "xesApp");

        ReaderH5JsBridgeApi readerH5JsBridgeApi = new ReaderH5JsBridgeApi(this,webView,onMessage);

        TalJsBridge.createHolder(webView).inject(readerH5JsBridgeApi, "WXJsBridge");

        if (AppConfig.DEBUG) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        String loadUrl = parserLoadUrl();
        // When no URL could be parsed, nothing is loaded and the page stays blank.
        if (!TextUtils.isEmpty(loadUrl)) {
            loadUrl(loadUrl);
        }
    }

    private void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }

    }

    public void transmitToCourseware(String json) {
        if (webView != null) {
            // The JSON text is inserted as the argument itself; a JSON object is a valid
            // JavaScript expression, so the page function receives an object, not a string.
            String url = "javascript:transmitToCourseware(" + json + ")";
            webView.loadUrl(url);
        }
    }

    private WebActionExecutor h5ActionExecutor;

    /**
     * Reaches the activity only through a weak reference, so the callback held by the bridges does
     * not keep it reachable. A message that arrives after the activity is collected, or a null
     * message, is dropped; usage and contextId are ignored.
     */
    private final WebFunctionProvider.OnMessage onMessage = new WebFunctionProvider.OnMessage() {
        private final WeakReference<PrecisionLearningActivity> activityRef =
                new WeakReference<>(PrecisionLearningActivity.this);
        @Override
        public void postMessage(String usage, JSONObject message, String contextId) {
            PrecisionLearningActivity activity = activityRef.get();
            if (activity != null) {
                JSONObject obj = message;
                if (obj != null && activity.h5ActionExecutor != null) {
                    activity.h5ActionExecutor.executeAction(obj.optString("type"), obj);
                    if (AppConfig.DEBUG) {
                        XesLog.i(TAG, obj);
                    }
                }
            }
        }
    };

    @WebAction
    public void setDeviceStatus(JSONObject message) {

        String type = "";
        float value = 0.5f;
        // A missing data object leaves type "" and value 0.5, which matches neither code, so
        // nothing changes. optString turns a numeric 101 into "101", so both number and string
        // types work.
        JSONObject data = message.optJSONObject("data");
        if (data != null) {
            type = data.optString("type");
            value = (float) data.optDouble("value");
        }

        // Copied into effectively final locals so the lambda below can capture them.
        String finalType = type;
        float finalValue = value;
        // Posted to the main thread because calls through addJavascriptInterface arrive on a
        // background thread. For example, {"data":{"type":"101","value":0.3}} leads to
        // controlVolume(0.3).
        rxUtil.runOnMainThread( () -> {
            if (DEVICE_STATUS_VOLUME.equals(finalType) ) {
                if (noGestureView != null) {
                    noGestureView.controlVolume(finalValue);
                }
            } else if (DEVICE_STATUS_BRIGHTNESS.equals(finalType)) {
                if (noGestureView != null) {
                    noGestureView.controlBrightness(finalValue);
                }
            }

            if (AppConfig.DEBUG) {
                XesLog.i("998Interaction", "control brightness " + message);
            }
        });
    }

    /**
     * Replies with a postDeviceStatus message for the requested type. The value stays 0.5 when the
     * overlay does not exist yet or the type is unknown. A null message gets no reply but is still
     * logged.
     */
    @WebAction
    public void getDeviceStatus(JSONObject message) {
        if (message != null) {
            String type = "";
            float value = 0.5f;
            JSONObject data = message.optJSONObject("data");
            if (data != null) {
                type = data.optString("type");
            }
            // the gesture view only exists once the page has finished loading
            if (noGestureView != null) {
                if (DEVICE_STATUS_VOLUME.equals(type)) {
                    value = noGestureView.getCurrentVolumePercent();
                } else if (DEVICE_STATUS_BRIGHTNESS.equals(type)) {
                    value = noGestureView.getCurrentBrightnessPercent();
                }
            }

            notifyWebDeviceStatus(type, value);
        }
        loggerToDebug.d("收到前端消息： getDeviceStatus, " + message);
    }

    @WebAction
    public void closeWebview(JSONObject message) {
        loggerToDebug.d("收到前端消息： closeWebview");
        finish();
    }

    @WebAction
    public void hideBackBtn(JSONObject message) {
        loggerToDebug.d("收到前端消息： hideBackBtn");
        rxUtil.runOnMainThread( () -> {
            if (backView != null) {
                backView.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Reports the music stream volume as a fraction of the overlay's maximum; for example, 6 of 15
     * is sent as 0.4. Nothing is sent before the overlay exists.
     */
    public void onVolumeChangedBySystemKey() {


        if (mContext != null) {
            AudioManager amanager = (AudioManager) mContext.getSystemService(AUDIO_SERVICE);
            if (amanager != null) {
                if (noGestureView != null) {
                    float current = amanager.getStreamVolume(AudioManager.STREAM_MUSIC)*1.0f /noGestureView.getMaxMusicVolumeSafe();
                    notifyWebDeviceStatus(DEVICE_STATUS_VOLUME,
                            current);
                }
            }
        }
    }

    @Override
    public void onChanged(PluginEventData pluginEventData) {
        // Only the system-volume-key event is handled; other operations on the "media_control_bar"
        // channel are ignored.
        if (pluginEventData.getOperation().equals("media_control_volume_changed_by_system_ket")) {
            onVolumeChangedBySystemKey();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed and the fields are set to null, so the null checks in later
        // callbacks (transmitToCourseware, loadUrl, shouldInterceptRequest) skip their work. Then
        // the main-thread helper and the event-bus registration are released.
        super.onDestroy();
        WebviewUtil.destroyWebView(webView);
        webView = null;
        lch5CacheManager = null;
        rxUtil.onDestroy();
        PluginEventBus.unregister("media_control_bar", this);
    }
}
