/*
 * Hosts a hybrid web page inside a RelativeLayout. The constructor inflates the layout, reads
 * launch extras from the host activity's intent, configures the X5 WebView, registers four
 * JavaScript bridge objects and subscribes to EventBus. A page opens through loadUrl: initData
 * resolves the address, then onUrlLoading routes it. MyWebViewClient.shouldOverrideUrlLoading
 * sends later navigations through the same router, so many URL patterns lead to native screens,
 * sharing, payment or closing the activity instead of loading. Page callbacks drive the title bar,
 * progress bar, error panel and file pickers, and picker results return through onActivityResult.
 * The host activity's lifecycle is observed so resume, pause and destroy reach the WebView and
 * providers, and teardown may also clear login cookies.
 */
package com.evrirex.parentsmeeting.module.browser.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.evrirex.parentsmeeting.widget.PictureSelectorCompat;
import com.garrora.evrirex.hybrid.api.web.TalHybridX5Client;
import com.garrora.evrirex.hybrid.config.HybridSwitch;
import com.garrora.evrirex.hybrid.jsbridge.TalJsBridge;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.MainEnter;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BaseCacheData;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.blesdk.socket.BLEWebSocket;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.GrowthGuideUtils;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.download.task.FileDownLog;
import com.evrirex.common.entity.SchemeEntity;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.event.NetWorkChangeEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.LogerTag;
import com.evrirex.common.logerhelper.UmsAgentUtil;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.common.util.ScreenShot;
import com.evrirex.lib.analytics.umsagent.UmsAgent;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentTrayPreference;
import com.evrirex.lib.analytics.umsagent.UmsConstants;
import com.evrirex.lib.corebrowser.view.XesWebChromeClient;
import com.evrirex.lib.corebrowser.view.XesWebView;
import com.evrirex.lib.corebrowser.view.XesWebViewClient;
import com.evrirex.lib.frameutils.check.XesRegexUtils;
import com.evrirex.lib.frameutils.file.AndroidFileUtils;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToast;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.framework.config.AppSchemeInfo;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.share.ShareFragment;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.entity.XesShareEntity;
import com.evrirex.lib.share.listener.XesShareClickListener;
import com.evrirex.lib.share.listener.XesShareListener;
import com.evrirex.lib.unifylog.UnifyLog;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.lib.xesrouter.route.ReflexCenter;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.parentsmeeting.module.browser.R;
import com.evrirex.parentsmeeting.module.browser.Utils.AndroidWebViewBugWorkaround;
import com.evrirex.parentsmeeting.module.browser.Utils.BrowserCacheUtil;
import com.evrirex.parentsmeeting.module.browser.Utils.CommentProviderListener;
import com.evrirex.parentsmeeting.module.browser.Utils.FileDown;
import com.evrirex.parentsmeeting.module.browser.Utils.ImageUpload;
import com.evrirex.parentsmeeting.module.browser.Utils.JsFuncListener;
import com.evrirex.parentsmeeting.module.browser.Utils.ShowWebImage;
import com.evrirex.parentsmeeting.module.browser.Utils.SoftKeyBroadManagerBrowser;
import com.evrirex.parentsmeeting.module.browser.Utils.StatusBarUtils;
import com.evrirex.parentsmeeting.module.browser.Utils.WebASR;
import com.evrirex.parentsmeeting.module.browser.Utils.WebviewUtil;
import com.evrirex.parentsmeeting.module.browser.Utils.XesProviderListener;
import com.evrirex.parentsmeeting.module.browser.activity.BrowserActivity;
import com.evrirex.parentsmeeting.module.browser.business.BrowserBll;
import com.evrirex.parentsmeeting.module.browser.business.WebViewImg;
import com.evrirex.parentsmeeting.module.browser.business.XesWebViewCookieUtils;
import com.evrirex.parentsmeeting.module.browser.event.BrowserEvent;
import com.evrirex.parentsmeeting.module.browser.filter.StartActivityByStandardFilter;
import com.evrirex.parentsmeeting.module.browser.fragment.WriteCommentDialog;
import com.evrirex.parentsmeeting.module.browser.fragment.WriteVoiceListener;
import com.evrirex.parentsmeeting.module.browser.listener.BrowserCommentCallBack;
import com.evrirex.parentsmeeting.module.browser.nativevideo.ValuableBookManager;
import com.evrirex.parentsmeeting.module.browser.nativevideo.bean.ValuableSdkBean;
import com.evrirex.parentsmeeting.module.browser.provider.BrowserTitleControl;
import com.evrirex.parentsmeeting.module.browser.provider.SpeechFunctionProvider;
import com.evrirex.parentsmeeting.module.browser.provider.StudyCenterProvider;
import com.evrirex.parentsmeeting.module.browser.provider.TitleBarConfig;
import com.evrirex.parentsmeeting.module.browser.provider.WebFunctionProvider;
import com.evrirex.parentsmeeting.module.browser.provider.WxBusinessEntity;
import com.evrirex.parentsmeeting.module.browser.provider.WxJsBridgeApi;
import com.evrirex.parentsmeeting.module.browser.video.VideoViewController;
import com.evrirex.parentsmeeting.module.browser.video.VideoViewControllerImpl;
import com.evrirex.parentsmeeting.widget.PhotoDetailActivity;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;
import com.evrirex.ui.widget.AppTitleBar;
import com.evrirex.unitybridge.bean.LoadingConfig;
import com.evrirex.unitybridge.dialog.GameDataLoadDialog;
import com.evrirex.unitybridge.util.PetDownloadUtils;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Future;

import javax.net.ssl.HttpsURLConnection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.libpag.PAGView;

/**
 * Serves as the listener for WebFunctionProvider and for the comment and JS-function callbacks, so
 * bridge calls from the page land in the overridden methods below. It must be built with a
 * FragmentActivity context, because the constructor casts the context to one and the lifecycle
 * hook depends on it.
 */
public class AreaWebView extends RelativeLayout implements JsFuncListener, XesProviderListener, CommentProviderListener {
    /**
     * SharedData key under which loadUrl stores the page's source URI. onDestroy and onClose both
     * remove it, so the entry exists only while a view that has loaded something is alive.
     */
    public static final String LOAD_URL = "WEBVIEW_LOAD_URL";
    /**
     * Request codes for the legacy single-file upload path. REQ_CAMERA needs imagePaths and
     * cameraUri to be set before the result arrives; REQ_CHOOSE resolves the picked content URI to
     * a file path in onActivityResult.
     */
    private static final int REQ_CAMERA = 1;
    private static final int REQ_CHOOSE = 2;

    private XesWebView wvBrowser;
    private SpeechFunctionProvider speechFunctionProvider;
    private WebFunctionProvider webFunctionProvider;
    private BLEWebSocket webSocket;
    private BrowserTitleControl mTitleBarController;
    private WebASR webASR;
    private RelativeLayout rlBack;
    private RelativeLayout rlTitle;
    private ImageView ivBack;
    private ImageView ivChannelIcon;
    private ImageView ivChannelClose;
    private TextView tvRightText;

    private RelativeLayout rlChannelBackContainer;

    /**
     * Caller tag from the whichActivity extra. The values datum, homeworkonline, homeworkreport
     * and courseOnlineExam change back handling, result codes, routing and the right-button menu.
     */
    private String mWhichActivity;
    /**
     * Address actually loaded, after initData's fallbacks and rewrites. It is also passed to the
     * providers on resume, used for cookie sync and put into error and performance logs.
     */
    private String mUri;
    private String stringExtraParams;
    private String mLinkTitle;
    private String mFixedTitle;
    /**
     * Starts empty rather than null, so the equals call in onReceivedTitle cannot throw. Together
     * with mFixedTitle it pins the title only while the first page is the one shown.
     */
    private String mInitialUrl = "";
    /**
     * URL of the last finished page, set in onPagerFinish. backClick reads it to detect the task
     * invite page.
     */
    private String currentUrl;
    private String mAppChannelBackUrl;
    private String mAppChannelBackIcon;
    private String mAppFromParams;
    private String mAppFromChannel;
    public FragmentActivity mActivity;
    private Context mContext;
    private static final String TAG = "AreaWebView";
    /**
     * Set by the legacy error callback and cleared at each page start. A non-null value makes
     * onPagerFinish skip its title-bar, screenshot and status-bar work for that page.
     */
    private String failingUrl;
    /**
     * URL of the page now loading, updated in onPageStarted. shareClick shares it, and
     * course-detail routing passes it along as the current page.
     */
    private String mCurrentWebUrl;
    /**
     * Page function to run once when window focus returns. It is cleared after it runs and at the
     * end of every onActivityResult.
     */
    private String mJsCallback;
    /**
     * Page function that is called with the result code after every onActivityResult. While it is
     * set, it also suppresses the focus callback in onWindowFocusChanged.
     */
    private String mCallbackForResult;
    /**
     * Host returned by BrowserBll.isAutoLogin for mUri. A non-empty value means login cookies are
     * synced for this page, and shouldOverrideUrlLoading logs any navigation to a different host.
     */
    private String mUrlHost;

    /**
     * When true, the default, each routed URL that no earlier branch of onUrlLoading handles
     * becomes the new mSourceURI.
     */
    private boolean mIsOverrideURL = true;
    /**
     * Set by the legacy error callback. While it is true, onPageStarted leaves the WebView hidden;
     * both refresh buttons and the reload share item reset it before reloading.
     */
    private boolean mIsError = false;
    /**
     * Last title visibility the page asked for through setTitleVisible. onConfigurationChanged
     * restores the title in portrait only when this is true.
     */
    private boolean mTitleVisiable = true;
    /**
     * True once the page sets its own title through setTitleBar. onUrlLoading clears it; while it
     * is set, titles from onReceivedTitle and onProgressChanged do not overwrite the bar.
     */
    private boolean hasSetTitle = false;
    private boolean isLandscape = false;
    boolean mIsQuestion = false;
    boolean mIsFromOutSide = false;
    private boolean mIsHomeWorkOnLineSubmit = false;
    private boolean onlineHomeworks = false;
    /**
     * True once a right-button type other than -1 has been set. onPageStarted resets it, and while
     * it is true onPagerFinish keeps the page's menu instead of installing the default.
     */
    private boolean h5SetMenu;
    /**
     * When true, onUrlLoading still applies its URL-driven settings but returns false before any
     * routing, so every URL loads in place.
     */
    private boolean checkUrlLoadingIntercept = false;

    public BaseApplication mBaseApplication;
    public ShareDataManager mShareDataManager;
    private WebViewImg webViewImg;
    /**
     * Set once in initBrowser. onPageFinished logs the elapsed time, so for later pages the figure
     * counts from view creation rather than from that page's own start.
     */
    private long mPageStartTime;
    private int leftMenuStatus = -1;
    private int cacheHitNum = 0;
    /**
     * Guards so the X5 error counter in UmsAgentTrayPreference is raised at most once (isAdd, at
     * the first page start) and lowered at most once (isSubtraction, at the first received title)
     * per view.
     */
    private boolean isSubtraction = false;
    private boolean isAdd = false;
    /**
     * Last URL handled by filterScheme, with jumTime holding when it was handled. Together they
     * drop a repeat of the same URL that arrives within 1000 ms.
     */
    private String preScheme = "";
    private long jumTime = 0;
    /**
     * Scene given to shareClick and copied into the ShareEntity that showShare builds.
     */
    private int shareScene;

    /**
     * Inputs for the REQ_CAMERA result. onActivityResult returns early when either one is missing.
     */
    Uri cameraUri;
    String imagePaths;
    /**
     * Set by initData when the starting playback URL was opened natively. After that, onUrlLoading
     * treats every URL as handled and finishes the activity when isGotoNativeAndFinish is true.
     */
    private boolean isGotoNativePage = false;
    // 是否直接关闭H5的webview
    private boolean isGotoNativeAndFinish = true;
    /**
     * From the isBackFinish extra. When true, back closes the screen through intentToActivity
     * without walking the WebView history.
     */
    private boolean isBackFinish = false;
    /**
     * Created on first use and reused for every later homework exit prompt.
     */
    private ConfirmAlertDialog homeworkExitDialog;
    private int mOpenType = 1;
    private GameDataLoadDialog mReadGameLoadingDialog;
    private String mSourceURI;
    private LinearLayout llNetStatus;
    private Button btnRefresh;
    private TextView tvErrorTip;
    private ImageView ivBrowserNetStatus;
    /**
     * Pending chooser callbacks from the page: mUploadMessage for the single-URI openFileChooser
     * path, mFilePathCallback for onShowFileChooser. Each is answered and then nulled, so the next
     * chooser request can proceed.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mFilePathCallback;
    private static final int REQUEST_CODE_FILE_CHOOSER = 1001;
    /**
     * Cleared by setInterceptPage() when initData refuses the start URL. loadUrl then stops before
     * routing or loading anything.
     */
    private boolean allowLoading = true;
    private boolean isOtherApp = false;

    /**
     * Tray-preference key of a counter raised at the first page start and lowered at the first
     * received title. A page that starts but never delivers a title leaves the stored value one
     * higher.
     */
    public static String XES_LOADING_X5_ERROR_COUNT = "xes_loading_x5_error_count";
    /**
     * From the isFromHomework extra, or set by an isFromHomework=1 URL. It sends back presses to
     * the exit dialog and shows the close/refresh pair.
     */
    private boolean isFromHomework = false;
    /**
     * From the isH5Land extra. It forces landscape in initData, and in onUrlLoading it decides
     * whether courseware URLs are reopened and whether a baidu.com URL finishes the screen.
     */
    private boolean isH5Land = false;
    /**
     * True when the start URL's host needs login cookies. It makes onLoginEvent resync cookies
     * after the user logs in.
     */
    private boolean isAutoLogin = false;
    private DataLoadView loading;
    /**
     * When true, network images are blocked from onPageStarted until onPageFinished.
     */
    private boolean mIsBlockImageLoad = true;
    private ProgressBar progressBarLoading;
    private WriteCommentDialog writeCommentDialog;
    ShareFragment shareFragment;
    /**
     * Both helpers are created lazily by postMessage. fileDown is destroyed in onDestroy and
     * onClose.
     */
    private ImageUpload imageUpload;
    private FileDown fileDown;

    private WxBusinessEntity wxBusinessEntity;

    private View rootView;

    private ImageView ivBackHomeWork;
    private ImageView ivFreshHomeWork;
    private View backAndRefresh;
    private FrameLayout flContainer;
    private String resourceId;
    private AppTitleBar mTitleBar;
    private static final int REQ_FILE_UPLOAD_5 = 3;
    private PdfShareStatusListener pdfShareStatusListener;

    private WxJsBridgeApi mJsBridgeApi;
    /**
     * Set by playAdvertVideo. When present it receives resume, pause and destroy, and it can block
     * a back press.
     */
    private VideoViewControllerImpl videoViewListener;
    private ImageView btnMenu;
    private XesPAGView pagGameLoadingView;
    private ImageView ivRightIcon;

    private StudyCenterProvider studyCenterProvider;

    /**
     * Reads the bug_workaround XML attribute into bugWorkaround, defaulting to 0. It must run
     * before init, which applies AndroidWebViewBugWorkaround only when the value is 0. With null
     * attrs, as from the one-argument constructor, the default stays.
     */
    private void initTypedArray(AttributeSet attrs){
        if (attrs != null) {
            TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.AreaWebView);
            bugWorkaround = typedArray.getInteger(R.styleable.AreaWebView_bug_workaround, 0);
            typedArray.recycle();
        }
    }

    public AreaWebView(Context context) {
        this(context, null);
    }

    public AreaWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context must be a FragmentActivity, or the cast throws ClassCastException. Order
     * matters: initTypedArray sets bugWorkaround for init; initBrowser inflates the views and
     * builds mTitleBarController, which init and initView use. No page loads until loadUrl is
     * called.
     */
    public AreaWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mActivity = (FragmentActivity) context;
        mBaseApplication = BaseApplication.getInstance();
        mShareDataManager = mBaseApplication.getShareDataManager();
        // Records the create stage in shared data; onResume later overwrites it with the resume
        // stage.
        mShareDataManager.put(AppConfig.APP_BASE_ACTIVITY_LIFE_FLAG, "onCreate", 2);
        initTypedArray(attrs);
        initBrowser();
        initLifecycle(mContext);
        init();
    }

    /**
     * Re-evaluates the channel back bar for a new intent, checked against the current mUri. The
     * three channel fields are reset first, so values from the previous intent cannot keep the bar
     * visible. The page itself is not reloaded.
     */
    public void onNewIntent(Intent intent) {
        if (intent != null) {
            mAppChannelBackUrl = "";
            mAppFromChannel = "";
            mAppChannelBackIcon = "";
            // checkChannelBackUrl fills mAppChannelBackUrl and mAppFromChannel from the intent as
            // a side effect, so those fields are valid only after this call.
            if (checkChannelBackUrl(mUri, intent)) {
                mAppChannelBackIcon = intent.getStringExtra("appChannelBackIcon");
                mAppFromParams = intent.getStringExtra("appParams");
                UmsAgentManager.umsAgentDebug(mContext, "browser_appParams", "mAppChannelBackIcon:" + mAppChannelBackIcon + " ,mAppFromParams:" + mAppFromParams);
                showChannelBackView();
                reportAppFromChannel(mAppFromChannel, mAppFromParams);
            } else {
                if (rlChannelBackContainer != null) {
                    rlChannelBackContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Reads the launch extras needed before layout: JSON params, the homework flag and the
     * landscape flag. It then inflates the layout and applies the disablePop param, which needs
     * the title controller built in initLayout.
     */
    private void initBrowser() {
        mPageStartTime = System.currentTimeMillis();
        wxBusinessEntity = new WxBusinessEntity();
        wxBusinessEntity.setCreateTime("" + System.currentTimeMillis());
        Intent intent = mActivity.getIntent();
        stringExtraParams = intent.getStringExtra("extrakey_jsonparam");
        wxBusinessEntity.setParam(stringExtraParams);
        isFromHomework = intent.getBooleanExtra("isFromHomework", false);
        // Landscape is requested here, before layout. webViewConfig later reads the same flag to
        // switch zoom off.
        isLandscape = intent.getBooleanExtra("landscape", false);
        if (isLandscape) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (AppConfig.DEBUG) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        initLayout();
        checkPayParam();
    }

    /**
     * Parses the extrakey_jsonparam extra. A disablePop value of 1 makes onBackPressed return at
     * once and puts the title controller into its no-content placeholder. Because optString
     * converts numbers, {"disablePop":1} and {"disablePop":"1"} both count. Other values, an empty
     * extra or malformed JSON leave back handling unchanged.
     */
    private void checkPayParam() {
        if (!TextUtils.isEmpty(stringExtraParams)) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(stringExtraParams);
                String disablePop = jsonObject.optString("disablePop");
                if ("1".equals(disablePop)) {
                    isDisableBack = true;
                    mTitleBarController.setPlaceholderNoContent(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inflates activity_browser into this layout and looks up every child view.
     * BrowserTitleControl receives the title views, the WebView and the container, so later title
     * changes go through it instead of touching the views directly.
     */
    private void initLayout() {
        View.inflate(mContext, R.layout.activity_browser, this);
        pagGameLoadingView = findViewById(R.id.pag_game_loading_view);
        backAndRefresh = findViewById(R.id.ll_back_and_refresh_browser);
        ivBackHomeWork = findViewById(R.id.iv_close_browser);
        ivFreshHomeWork = findViewById(R.id.iv_refresh_browser);
        mTitleBar = new AppTitleBar(this, mActivity, "");
        wvBrowser = findViewById(R.id.wv_browser);
        progressBarLoading = findViewById(R.id.probar_browser_loading);
        btnMenu = findViewById(R.id.btn_brower_pop_menu);
        rlTitle = findViewById(R.id.rl_title_browswer);
        ivRightIcon = findViewById(R.id.btn_brower_right_icon);
        ivBack = findViewById(R.id.imgbtn_title_bar_back);
        flContainer = findViewById(R.id.fl_webview_container);
        llNetStatus = findViewById(R.id.ll_browser_net_status);
        ivBrowserNetStatus = findViewById(R.id.iv_browser_net_status);
        rootView = findViewById(R.id.ll_root_browser);
        tvErrorTip = findViewById(R.id.tv_browser_error_tip);
        btnRefresh = findViewById(R.id.btn_browser_error_refresh);
        tvRightText = findViewById(R.id.btn_brower_right_text);
        rlChannelBackContainer = findViewById(R.id.rl_channel_back_container);
        rlBack = findViewById(R.id.rl_back);
        ivChannelIcon = findViewById(R.id.iv_channel_icon);
        ivChannelClose = findViewById(R.id.iv_channel_close);
        loading = findViewById(R.id.browser_browser_loading_view);
        mTitleBarController = new BrowserTitleControl(rlTitle, ivBack, btnMenu, tvRightText, ivRightIcon, mTitleBar, wvBrowser, mActivity, flContainer, isFromHomework);
        mTitleBarController.setProgressBarLoading(progressBarLoading);
        // Debug builds overlay a gray label naming the active kernel, X5 or system, placed 230 px
        // from the right edge.
        if (AppConfig.DEBUG) {
            TextView textView = new TextView(getContext());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.rightMargin = 230;
            textView.setTextColor(Color.GRAY);
            textView.setText(isUseX5() ? "X5内核" : "系统内核");
            addView(textView, layoutParams);
        }
    }

    /**
     * Observes the host activity so onResume, onPause and onDestroy run without the activity
     * forwarding them. Each resume is deferred by 500 ms. If a pause follows a resume within 400
     * ms, the deferred check skips onResume. Example: resume at t=0 and pause at t=300 set
     * timeDifference to 300, so the check at t=500 skips onResume and resets timeDifference to the
     * clock time, which lets the next resume through.
     */
    private void initLifecycle(Context context) {
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getLifecycle().addObserver(new LifecycleEventObserver() {

                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        onResumeTime = System.currentTimeMillis();
                        AppMainHandler.postDelayed(() -> {
                                if (timeDifference < 400) {
                                    timeDifference = System.currentTimeMillis();
                                } else {
                                    onResume();
                                }
                            }, 500
                        );
                    } else if (event == Lifecycle.Event.ON_PAUSE) {
                        timeDifference = System.currentTimeMillis() - onResumeTime;
                        onPause();
                    } else if (event == Lifecycle.Event.ON_DESTROY) {
                        onDestroy();
                    }
                }

            });
        }
    }

    /**
     * Milliseconds between the last resume and the following pause. It starts as a clock reading
     * set in init, so the first deferred resume always passes the 400 ms test.
     */
    private long timeDifference;
    private long onResumeTime;

    /**
     * Wires the page-facing providers after webViewConfig has set the clients. WebFunctionProvider
     * is exposed to JavaScript as xesApp, WxJsBridgeApi is injected as WXJsBridge, and the speech
     * and study-center providers become xesAppSpeechAssessment and xesAppStudyCenter. It also
     * hooks the soft keyboard, registers with EventBus and passes the interactiveLog extra on.
     */
    private void init() {
        timeDifference = System.currentTimeMillis();
        // No URL has been resolved at construction, so fromUrl records whatever mSourceURI holds
        // at this point, null on a fresh view.
        BaseCacheData.addUmsData("fromUrl", mSourceURI);
        initView();
        webViewConfig();
        speechFunctionProvider = new SpeechFunctionProvider(wvBrowser);
        // Dispatches postMessage calls from the page by their type field. data is the optional
        // data object and may be null; the branches that read fields from it check it first.
        // Unknown types are ignored.
        webFunctionProvider = new WebFunctionProvider(this, wvBrowser, new WebFunctionProvider.OnMessage() {
            @Override
            public void postMessage(String origin, JSONObject message, String response) {
                String type = message.optString("type");
                JSONObject data = message.optJSONObject("data");
                XesLog.d(TAG, "接到H5 JS消息 type:" + type + "  data:" + data);
                switch (type) {
                    case "selectAndUpload":
                        // Created on first use and kept, so its state carries over between
                        // requests. onActivityResult passes request code 189 to it.
                        if (imageUpload == null) {
                            imageUpload = new ImageUpload();
                        }
                        imageUpload.onSelectAndUpload(mActivity, wvBrowser, data);
                        break;
                    case "applyPermission":
                        if (data != null) {
                            int permissions = data.optInt("permissions");
                            String callMethod = data.optString("callMethod");
                            webFunctionProvider.applyPermission(permissions, callMethod);
                        }
                        break;
                    case "saveOnlineFile":
                        // Created on first use and kept; onDestroy and onClose destroy it.
                        if (fileDown == null) {
                            fileDown = new FileDown();
                        }
                        fileDown.downLoad(mActivity, wvBrowser, data);
                        break;
                    case "stopVoiceToText":
                        // A stop request before any voiceToText does nothing, because only
                        // voiceToText creates webASR.
                        if (webASR != null) {
                            webASR.stopVoiceToText();
                        }
                        break;
                    case "voiceToText":
                        if (webASR == null) {
                            webASR = new WebASR(mActivity, wvBrowser);
                        }
                        webASR.voiceToText(data);
                        break;
                    case "copyText":
                        if (data == null) {
                            break;
                        }
                        ClipboardManager clip = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the text field as an unlabeled plain-text clip. A missing field
                        // copies an empty string, because optString returns "" when the key is
                        // absent.
                        clip.setPrimaryClip(ClipData.newPlainText(null, data.optString("text")));
                        break;
                    case "closeWebview":
                        // Releases the view's resources before finishing the activity, rather than
                        // waiting for the lifecycle destroy event.
                        AreaWebView.this.onDestroy();
                        mActivity.finish();
                        break;
                    case "hideBack":
                        if (data != null) {
                            boolean isHideBack = data.optBoolean("hidden", false);
                            // hidden true hides the homework close button. A missing hidden field
                            // shows it again.
                            ivBackHomeWork.setVisibility(isHideBack ? GONE : VISIBLE);
                        }
                        break;
                    case "hideRefresh":
                        if (data != null) {
                            boolean isHideRefresh = data.optBoolean("hidden", false);
                            ivFreshHomeWork.setVisibility(isHideRefresh ? GONE : VISIBLE);
                        }
                        break;
                    case "openLink":
                        // Without data, the log level defaults to 2. With data but no loglevel
                        // field, optInt yields 0. Any running socket server is closed first, so a
                        // view keeps at most one server.
                        int logLevel = data != null ? data.optInt("loglevel") : 2;
                        if (webSocket != null) {
                            XesLog.d(TAG, "socket 不为空:");
                            webSocket.closeServer();
                        }
                        XesLog.d("this is socket:" + webSocket);
                        Random random = new Random();
                        // The port falls between 20111 and 30110 inclusive, since nextInt(10000)
                        // yields 0 to 9999. The same value is reported to the page in
                        // openLinkReady.
                        int randomPort = 20111 + random.nextInt(10000);
                        webSocket = new BLEWebSocket(new InetSocketAddress(randomPort));
                        webSocket.setSocketCallback(new BLEWebSocket.SocketCallBack() {
                            @Override
                            public void connectStatusCallBack(final String msg, final int code) {
                                XesLog.d("connectStatusCallBack收到消息：" + msg + " " + code);
                                // Status callbacks reach the page on the main thread after 200 ms.
                                // An empty msg means the server is ready, with data
                                // {"init":2,"port":P}. Otherwise data is
                                // {"init":0,"port":P,"error":{"code":"C"}} and the msg text is
                                // added. In both cases data is a JSON string, not a nested object.
                                AppMainHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (TextUtils.isEmpty(msg)) {
                                            try {
                                                JSONObject jsonObject = new JSONObject();
                                                jsonObject.put("type", "openLinkReady");
                                                jsonObject.put("data", "{\"init\":2,\"port\":" + randomPort + "}");
                                                XesLog.d("通知JS 端 ：" + msg + " " + code + " 可以连接 port：" + randomPort);
                                                webFunctionProvider.transmitToCourseware(jsonObject, "*");
                                            } catch (Exception e) {
                                                XrsCrashReport.postCatchedException(e);
                                            }
                                        } else {
                                            try {
                                                JSONObject jsonObject = new JSONObject();
                                                jsonObject.put("type", "openLinkReady");
                                                jsonObject.put("data", "{\"init\":0, \"port\":" + randomPort + ", \"error\":{\"code\":\"" + code + "\"}}");
                                                jsonObject.put("msg", msg);
                                                webFunctionProvider.transmitToCourseware(jsonObject, "*");
                                            } catch (Exception e) {
                                                XrsCrashReport.postCatchedException(e);
                                            }
                                        }
                                    }
                                }, 200);
                            }

                            @Override
                            public void connectBleCallback(String msg) {

                            }


                            @Override
                            public void scanCallback(String msg) {

                            }

                            @Override
                            public void sendSno(final String sno, final String sTable, final String sLogType) {
                                Map<String, String> params = new HashMap<>();
                                params.put("sno", sno);
                                params.put("stable", sTable);
                                params.put("logType", sLogType);
                                UmsAgentManager.umsAgentDebug(mContext, "h5-common-ability", params);
                            }
                        });
                        // Starts the server with the chosen log level, then writes a progress line
                        // to the unified log with messageType 0.
                        webSocket.startServer(logLevel);
                        reportLog("课后搜索切题中", "0");
                        break;
                    default:
                        break;
                }
            }
        });
        // Exposes WebFunctionProvider to page scripts as window.xesApp. onPageFinished depends on
        // this name when it injects the fullscreenchange listener.
        wvBrowser.addJavascriptInterface(webFunctionProvider, "xesApp");
        mJsBridgeApi = new WxJsBridgeApi(mContext, wvBrowser);
        mJsBridgeApi.setTitleControl(mTitleBarController);
        mJsBridgeApi.setWxBusinessEntity(wxBusinessEntity);
        // The bridge needs the title controller and business entity before injection; its
        // page-facing calls update the title bar through mTitleBarController.
        TalJsBridge.createHolder(wvBrowser).inject(mJsBridgeApi, "WXJsBridge");
        wvBrowser.addJavascriptInterface(speechFunctionProvider, "xesAppSpeechAssessment");
        studyCenterProvider = new StudyCenterProvider(wvBrowser);
        wvBrowser.addJavascriptInterface(studyCenterProvider, "xesAppStudyCenter");


        // Keyboard open and close are forwarded to the page as keyboardShow messages (data
        // {"height":px}) and keyboardHide messages through transmitToCourseware.
        View decorView = ((Activity) mContext).getWindow().getDecorView();
        if (decorView != null) {
            SoftKeyBroadManagerBrowser softKeyBroadManager = new SoftKeyBroadManagerBrowser(decorView);
            softKeyBroadManager.addSoftKeyboardStateListener(new SoftKeyBroadManagerBrowser.SoftKeyboardStateListener() {
                @Override
                public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                    showCodeKeyboard(keyboardHeightInPx);
                }

                @Override
                public void onSoftKeyboardClosed() {
                    codeKeyboardHide();
                }
            });
        }

        // Pairs with the unregister at the end of onDestroy and onClose. The @Subscribe methods
        // below receive login, browser, reload, network and loading events only while this
        // registration holds.
        EventBus.getDefault().register(this);
        // The workaround is applied unless the bug_workaround attribute is set to a non-zero
        // value.
        if (bugWorkaround == 0) {
            AndroidWebViewBugWorkaround.assistActivity(this);
        }

        if (webFunctionProvider != null) {
            webFunctionProvider.setXesProviderListener(this);
        }

        // Read from the intent at construction and handed to the study-center provider once; a
        // later intent does not update it.
        String interactiveLog = mActivity.getIntent().getStringExtra("interactiveLog");
        if (studyCenterProvider != null) {
            studyCenterProvider.setInteractiveLog(interactiveLog);
        }

    }

    /**
     * Writes a BLE websocket line to the unified log under the h5-common-ability event.
     * messageType passes through unchanged; openLink sends 0.
     */
    public void reportLog(String msg, String messageType) {
        Map<String, String> params = new HashMap<>();
        params.put("eventid", "h5-common-ability");
        params.put("logtype", "ble_websocket");
        params.put("message", msg);
        params.put("messageType", messageType);
        UnifyLog.writeLiveBusLog(-1, params, "1001829", true);
    }

    /**
     * Grows the title bar to cover the status bar. The new height is the status-bar height plus 50
     * dp, or just 50 dp when the xesHideActionBar extra is 1; a 24 dp status bar gives 74 dp. A
     * negative status-bar height, or one taller than 50 dp, leaves the layout alone. The cast
     * assumes rlTitle sits in a RelativeLayout.
     */
    public void resetTitleHeight() {
        if (rlTitle != null) {
            Intent intent = mActivity.getIntent();
            int hideActionBar = 0;
            if (intent != null) {
                hideActionBar = intent.getIntExtra("xesHideActionBar", 0);
            }
            int overBar = hideActionBar == 1 ? 0 : XesBarUtils.getStatusBarHeight(mContext);
            int titleHeight = XesDensityUtils.dp2px(mContext, 50);
            if (overBar < 0 || overBar > titleHeight) {
                return;
            }

            ViewGroup.LayoutParams layoutParams = rlTitle.getLayoutParams();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
            params.height = overBar + titleHeight;
            rlTitle.setLayoutParams(params);
        }
    }

    /**
     * Entry point for showing a page. initData resolves mUri and may hand it to another app or
     * screen. The source URI is published under LOAD_URL even if loading is then refused. When
     * initData refused the address, allowLoading is false and nothing loads. Otherwise
     * onUrlLoading decides whether a native handler takes the address, and only if none does is it
     * loaded with the headers from addHeader.
     */
    public void loadUrl(String url) {
        initData(url);
        mShareDataManager.put(LOAD_URL, mSourceURI, 2);
        if (!allowLoading) {
            return;
        }
        mCurrentWebUrl = mSourceURI;
        boolean intercept = onUrlLoading(wvBrowser, mUri, true);
        XesLog.d("打开的地址是:" + mUri);
        if (!intercept) {
            wvBrowser.loadUrl(mUri, addHeader());
        }
        // Marks that a load was issued. backClick checks this before loading its rewritten URL
        // directly.
        startLoadUrl = true;
        // Failures in this log block are swallowed, so logging cannot interrupt the load that has
        // already started.
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("logtype", "isx5web");
            params.put("uri", "" + mUri);
            params.put("status", "" + isUseX5());
            params.put("eventtype", "web_x5_url");
            UnifyLog.writeLiveBusLog(-1, params, "1001829", true);
        } catch (Exception e) {
        }
    }

    private void codeKeyboardHide() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "keyboardHide");
            if (webFunctionProvider != null) {
                webFunctionProvider.transmitToCourseware(jsonObject, "*");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The height goes into a JSON string field in pixels, as the keyboard manager reports it; 840
     * px becomes {"height":840}.
     */
    private void showCodeKeyboard(int keyboardHeightInPx) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "keyboardShow");
            jsonObject.put("data", "{\"height\":" + keyboardHeightInPx + "}");
            if (webFunctionProvider != null) {
                webFunctionProvider.transmitToCourseware(jsonObject, "*");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the error panel when the load failed or the network helper reports state 0; otherwise
     * hides the panel and clears its image.
     */
    private void checkNetWorkStatus(boolean isFailing) {
        if (NetWorkHelper.getNetWorkState(mContext) == 0 || isFailing) {
            llNetStatus.setVisibility(View.VISIBLE);
            ivBrowserNetStatus.setBackgroundResource(R.drawable.bg_web_request_error);
        } else {
            llNetStatus.setVisibility(View.GONE);
            ivBrowserNetStatus.setBackgroundResource(0);
        }
    }

    /**
     * Extra request headers sent only with the first load from loadUrl. Navigations inside the
     * WebView do not carry them.
     */
    private Map<String, String> addHeader() {
        Map<String, String> map = new HashMap<>();
        map.put("appVersionNumber", AppUtils.getAppVersionCode(mContext) + "");
        map.put("device", "8");
        map.put("userAgent", AppBaseInfo.getWebUa(false));
        map.put("systemName", "android");
        return map;
    }

    /**
     * Runs setLayout first because it builds writeCommentDialog, which onUrlLoading uses later. A
     * leftMenuStatus of -1, the default, leaves h5SetMenu false, so onPagerFinish installs the
     * default menu.
     */
    public void initView() {
        setLayout();
        Intent intent = mActivity.getIntent();
        leftMenuStatus = intent.getIntExtra("leftMenuStatus", -1);
        setTitleMenu(leftMenuStatus);
        if (mTitleBar != null) {
            mTitleBar.setOnBtnBackListener(new AppTitleBar.OnBackForActivityImpl() {
                @Override
                public void onBack() {
                    onBackPressed();
                }
            });
        }
        // Reloads, clears the old view and resets mIsError, so the next onPageStarted makes the
        // WebView visible again after an error hid it.
        btnRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                wvBrowser.reload();
                wvBrowser.clearView();
                mIsError = false;
            }
        });

        ivBackHomeWork.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitHomeworkDialog();
            }
        });

        ivFreshHomeWork.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                wvBrowser.reload();
                wvBrowser.clearView();
                mIsError = false;
            }
        });

        if (rlBack != null) {
            // Opens the caller's back URL with ACTION_VIEW when one was given, and hides the
            // channel bar in either case.
            rlBack.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    UmsAgentManager.umsAgentDebug(mContext, "browser_click_black_url", "mAppChannelBackUrl:" + mAppChannelBackUrl);
                    if (!TextUtils.isEmpty(mAppChannelBackUrl)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mAppChannelBackUrl));
                        mActivity.startActivity(intent);
                    }
                    if (rlChannelBackContainer != null) {
                        rlChannelBackContainer.setVisibility(View.GONE);
                    }
                }
            });
        }

        if (ivChannelClose != null) {
            ivChannelClose.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    if (rlChannelBackContainer != null) {
                        rlChannelBackContainer.setVisibility(View.GONE);
                    }
                }
            });
        }

    }

    /**
     * The dialog is created once and reused, and initInfo resets its message on every show.
     * Confirming releases the WebView before finishing, so later calls that check wvBrowser for
     * null skip it.
     */
    private void showExitHomeworkDialog() {
        if (homeworkExitDialog == null) {
            homeworkExitDialog = new ConfirmAlertDialog(mContext, mActivity.getApplication(), false, 1);
            homeworkExitDialog.setCancelShowText(mContext.getResources().getString(R.string.cancel_browser)).setVerifyShowText(mContext.getResources().getString(R.string.exit_browser))
                    .setVerifyBtnListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            releaseWebview();
                            mActivity.finish();
                        }
                    });
        }
        homeworkExitDialog.initInfo(mContext.getResources().getString(R.string.exit_homework), 6);
        homeworkExitDialog.showDialog();
    }

    /**
     * Detaches the WebView from its parent before destroying it, then nulls the field. Any
     * exception is only printed.
     */
    private void releaseWebview() {
        try {
            if (wvBrowser != null) {
                wvBrowser.clearHistory();
                if (wvBrowser.getParent() != null) {
                    ((ViewGroup) wvBrowser.getParent()).removeView(wvBrowser);
                }
                wvBrowser.destroy();
                wvBrowser = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called at the start of init, before the bridges attach. It installs MyWebChromeClient, and
     * MyWebViewClient through TalHybridX5Client; switches zoom off in landscape; pins text zoom to
     * 100 so system font scaling does not resize pages; disables the cache; and extends the user
     * agent.
     */
    private void webViewConfig() {
        // 设置setWebChromeClient对象
        wvBrowser.setWebChromeClient(new MyWebChromeClient());
        // 设置setWebViewClient对象
        WebViewClient viewClient = getWebViewClient();
        TalHybridX5Client.attachWebView(wvBrowser, viewClient);
        HybridSwitch.setCanUse(true);
        WebSettings mSettings = wvBrowser.getSettings();
        wvBrowser.setInitialScale(0);
        if (isLandscape) {
            mSettings.setSupportZoom(false);
            mSettings.setBuiltInZoomControls(false);
        } else {
            mSettings.setSupportZoom(true);
            mSettings.setBuiltInZoomControls(true);
        }
        // 放大缩小隐藏
        mSettings.setDisplayZoomControls(false);
        // 页面内容放大缩小
        mSettings.setTextZoom(100);
        // webview是否自适应屏幕
        mSettings.setUseWideViewPort(true);

        // 启用或禁用webview中的javascript代码
        mSettings.setJavaScriptEnabled(true);
        // 设置本地存储
        mSettings.setDatabaseEnabled(true);
        // 开启DOM storage API功能
        mSettings.setDomStorageEnabled(true);
        // 开启地理定位功能
        mSettings.setGeolocationEnabled(true);
        //支持自动播放
        mSettings.setMediaPlaybackRequiresUserGesture(false);

        mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        /** 设置允许https访问http*/
        mSettings.setMixedContentMode(0);
        mSettings.setSavePassword(false);
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        mSettings.setLoadWithOverviewMode(true);
        // The stock user agent is saved before the suffix is appended, so AppBll keeps the
        // unmodified string. The result reads "<stock> DeviceType/Phone Version/<versionCode>"
        // plus the app's web UA part, or DeviceType/Pad on tablets.
        AppBll.saveUa(mSettings.getUserAgentString());
        // 添加UA
        mSettings.setUserAgentString(mSettings.getUserAgentString() + " DeviceType/"
                + (XesDeviceInfoUtils.isPad(mContext) ? "Pad" : "Phone") + " Version/" + AppUtils.getAppVersionCode(mContext) + AppBaseInfo.getWebUa(true));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSettings.setMixedContentMode(1);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mSettings.setMediaPlaybackRequiresUserGesture(false);
        }

        // 处理下载文件
        wvBrowser.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    mActivity.startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        wvBrowser.requestFocus();
    }

    public void onResume() {
        if (wvBrowser != null) {
            wvBrowser.onResume();
        }
        if (webFunctionProvider != null) {
            webFunctionProvider.onResume(mUri);
        }
        if (mJsBridgeApi != null) {
            mJsBridgeApi.onResume(mUri);
        }
        if (videoViewListener != null) {
            videoViewListener.onResume();
        }
        String cls = mActivity.getClass().getSimpleName();
        mShareDataManager.put(AppConfig.APP_BASE_ACTIVITY_LIFE_FLAG, "onResume", 2);
        mShareDataManager.put(AppConfig.APP_BASE_ACTIVITY_ONRESUME_FLAG, cls, 2);
        isOtherApp = false;
        if (webSocket != null) {
            webSocket.onResume();
        }
    }

    /**
     * Pauses the WebView, providers, bridge, ad video and comment dialog. Unlike resume, this runs
     * at once on the pause event.
     */
    public void onPause() {
        if (wvBrowser != null) {
            wvBrowser.onPause();
        }
        if (webFunctionProvider != null) {
            webFunctionProvider.onPause();
        }
        if (mJsBridgeApi != null) {
            mJsBridgeApi.onPause();
        }
        if (videoViewListener != null) {
            videoViewListener.onPause();
        }
        if (writeCommentDialog != null) {
            writeCommentDialog.activityPause();
        }
        mShareDataManager.getInt("sp_has_privacy_show_click_2", 0, 2);
    }

    /**
     * Tears down in order: socket server, URL log, WebView, providers, bridge and video, then the
     * cookie decision, then dialogs and helpers, and EventBus last. The source id is dropped when
     * the user is logged out. The removal Future is kept in a static field, so a later login can
     * cancel it.
     */
    public void onDestroy() {
        mShareDataManager.remove(2, LOAD_URL);
        if (webSocket != null) {
            webSocket.closeServer(true);
            webSocket.stopScan();
        }
        uploadUrlCache("", true);
        if (wvBrowser != null) {
            try {
                XrsCrashReport.d(TAG, "onDestroy:stopLoading:mUri=" + mUri);
                WebviewUtil.releaseWebview(mActivity, wvBrowser);
            } catch (Exception e) {
                e.printStackTrace();
                Loger.e("Webview", e);
            }
        }
        if (speechFunctionProvider != null) {
            speechFunctionProvider.onDestroy();
        }
        if (webFunctionProvider != null) {
            webFunctionProvider.onDestroy();
        }

        // Checked before the cookie step, so a logged-out user loses the stored source id even
        // when cookies happen to be kept.
        boolean alreadyLogin = AppBll.getInstance().isAlreadyLogin();
        if (!alreadyLogin) {
            UmsAgentTrayPreference.getInstance().remove(UmsConstants.UMSAGENT_XES_APP_SOURCE_ID);
        }
        if (mJsBridgeApi != null) {
            mJsBridgeApi.onDestroy();
        }
        if (videoViewListener != null) {
            videoViewListener.onDestroy();
        }
        // Counts open browser-like activities; ReadPartnerActivity counts 2. Cookies survive only
        // when the count exceeds 1 and the user is logged in. A list holding only one
        // BrowserActivity gives 1, so cookies are removed; one BrowserActivity plus a
        // ReadPartnerActivity gives 3, so they are kept.
        int size = 0;
        boolean isLogin = false;
        if (mBaseApplication != null) {
            List<Activity> activityList = mBaseApplication.getListActivity();
            if (activityList != null) {
                for (Activity activity : activityList) {
                    if (activity instanceof BrowserActivity) {
                        size++;
                    } else if ("CtVideoDetailActivity".equals(activity.getClass().getSimpleName())) {
                        size++;
                    } else if ("MomentsDetailActivity".equals(activity.getClass().getSimpleName())) {

                        size++;
                    } else if ("ReadPartnerActivity".equals(activity.getClass().getSimpleName())) {
                        size += 2;
                    } else if ("FeedbackActivity".equals(activity.getClass().getSimpleName())) {
                        size++;
                    } else if ("LimitTimeTaskActivity".equals(activity.getClass().getSimpleName())) {
                        size++;
                    }

                }
            }
        }
        boolean loginState = AppBll.getInstance().isAlreadyLogin();
        if (size > 1 && loginState) {
            isLogin = true;
        }
        if (!isLogin) {
            mXesCookieRemoveFuture = XesWebViewCookieUtils.removeXesCookie();
        }
        if (writeCommentDialog != null) {
            writeCommentDialog.dismiss();
            writeCommentDialog.activityDestroy();
        }
        if (webASR != null) {
            webASR.destroy();
        }
        if (fileDown != null) {
            fileDown.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Same teardown as onDestroy, except that the cookie decision runs only when isRemoveCookie is
     * true; with false, cookies are left untouched.
     */
    public void onClose(boolean isRemoveCookie) {
        mShareDataManager.remove(2, LOAD_URL);
        if (webSocket != null) {
            webSocket.closeServer(true);
            webSocket.stopScan();
        }
        uploadUrlCache("", true);
        if (wvBrowser != null) {
            try {
                XrsCrashReport.d(TAG, "onDestroy:stopLoading:mUri=" + mUri);
                WebviewUtil.releaseWebview(mActivity, wvBrowser);
            } catch (Exception e) {
                e.printStackTrace();
                Loger.e("Webview", e);
            }
        }
        if (speechFunctionProvider != null) {
            speechFunctionProvider.onDestroy();
        }
        if (webFunctionProvider != null) {
            webFunctionProvider.onDestroy();
        }

        boolean alreadyLogin = AppBll.getInstance().isAlreadyLogin();
        if (!alreadyLogin) {
            UmsAgentTrayPreference.getInstance().remove(UmsConstants.UMSAGENT_XES_APP_SOURCE_ID);
        }
        if (mJsBridgeApi != null) {
            mJsBridgeApi.onDestroy();
        }
        if (videoViewListener != null) {
            videoViewListener.onDestroy();
        }
        if (isRemoveCookie) {
            int size = 0;
            boolean isLogin = false;
            if (mBaseApplication != null) {
                List<Activity> activityList = mBaseApplication.getListActivity();
                if (activityList != null) {
                    for (Activity activity : activityList) {
                        if (activity instanceof BrowserActivity) {
                            size++;
                        } else if ("CtVideoDetailActivity".equals(activity.getClass().getSimpleName())) {
                            size++;
                        } else if ("MomentsDetailActivity".equals(activity.getClass().getSimpleName())) {

                            size++;
                        } else if ("ReadPartnerActivity".equals(activity.getClass().getSimpleName())) {
                            size += 2;
                        } else if ("FeedbackActivity".equals(activity.getClass().getSimpleName())) {
                            size++;
                        } else if ("LimitTimeTaskActivity".equals(activity.getClass().getSimpleName())) {
                            size++;
                        }
                    }
                }
            }
            boolean loginState = AppBll.getInstance().isAlreadyLogin();
            if (size > 1 && loginState) {
                isLogin = true;
            }
            if (!isLogin) {
                mXesCookieRemoveFuture = XesWebViewCookieUtils.removeXesCookie();
            }
        }
        if (writeCommentDialog != null) {
            writeCommentDialog.dismiss();
            writeCommentDialog.activityDestroy();
        }
        if (webASR != null) {
            webASR.destroy();
        }
        if (fileDown != null) {
            fileDown.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shared by all instances: the most recent asynchronous cookie removal. initData and
     * onLoginEvent cancel it while it is pending, so it cannot wipe cookies that were just synced
     * for a new login.
     */
    private static Future mXesCookieRemoveFuture;

    /**
     * On login, resyncs cookies for mUri only when the page needed auto-login, using the coockies
     * extra when it parses as JSON. On logout, removes the cookies. A null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginActionEvent eventbus) {
        if (eventbus != null && eventbus.isAlreadyLogin()) {
            if (isAutoLogin) {
                String coockies = mActivity.getIntent().getStringExtra("coockies");
                JSONObject jsCookies = null;
                if (!TextUtils.isEmpty(coockies)) {
                    try {
                        jsCookies = new JSONObject(coockies);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (mXesCookieRemoveFuture != null && !mXesCookieRemoveFuture.isDone()) {
                    mXesCookieRemoveFuture.cancel(true);
                }
                XesWebViewCookieUtils.syncWebLogin(mUri, jsCookies, mUrlHost, isUseX5());
            }
        } else if (eventbus != null && !eventbus.isAlreadyLogin()) {
            mXesCookieRemoveFuture = XesWebViewCookieUtils.removeXesCookie();
        }
    }

    protected boolean isUseX5() {
        return wvBrowser != null && wvBrowser.getX5WebViewExtension() != null;
    }

    /**
     * With upload false, stores the URL and an increasing index in object; both keys are
     * overwritten each time, so object holds only the latest URL. With upload true, during
     * teardown, sends object to the debug log and resets the index.
     */
    private void uploadUrlCache(String loadUrl, boolean upload) {
        try {
            if (object.length() > 5 || upload) {
                UmsAgentManager.umsAgentDebug(mContext, "browser_create_next", object.toString());
                urlIndex = 0;
            }
            if (!upload) {
                object.put("urlIndex", urlIndex++);
                object.put("url", loadUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    int urlIndex = 0;
    private JSONObject object = new JSONObject();

    public WebViewClient getWebViewClient() {
        return new MyWebViewClient();
    }

    /**
     * Opens the dialer with a tel: URL. It returns false when no activity takes the intent;
     * shouldOverrideUrlLoading passes that result on, so the WebView then handles the URL itself.
     */
    private boolean isRequestEnable(String url) {
        boolean flag = true;
        Intent mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
        try {
            mActivity.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * Sends the same fields to the UMS debug log and the unified log, and only the unified copy
     * gets an eventtype. Values are concatenated onto "", so nulls appear as the text null.
     */
    public void reportHttpError(WebView webView, String loadUrl, int errorCode, String description) {
        HashMap<String, String> mData = new HashMap<>();
        mData.put("tag", TAG);
        mData.put("status", "false");
        mData.put("loadurl", "" + loadUrl);
        mData.put("weburl", "" + mUri);
        mData.put("errcode", "" + errorCode);
        mData.put("errmsg", "" + description);
        Map<String, String> mUtoData = new HashMap<>(mData);
        UmsAgentManager.umsAgentDebug(webView.getContext(), "browser_webview_error", mData);
        mUtoData.put("eventtype", "browser_webview_error");
        UnifyLog.writeLiveBusLog(-1, mUtoData, "1001829", true);
    }

    private void showShare(String url, final String title) {
        showShare("", url, title);
    }

    /**
     * Builds a link share. Description and tip both come from AppSDkInfo.getSogLen, and the agent
     * key becomes BrowserActivity when hosted there. showShare(url, title) passes an empty item
     * id.
     */
    private void showShare(String itemId, String url, final String title) {
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setTitle(title);
        shareEntity.setUrl(url);
        shareEntity.setDescription(AppSDkInfo.getSogLen());
        shareEntity.setTip(AppSDkInfo.getSogLen());
        shareEntity.setShareType(1);
        shareEntity.setAgentKey("baseBrowser");
        shareEntity.setExternalId(itemId);
        shareEntity.setShareScene(shareScene);
        if (mActivity instanceof BrowserActivity) {
            shareEntity.setAgentKey("BrowserActivity");
        }
        urlShare(shareEntity);
    }

    /**
     * Opens the share sheet and keeps the fragment, so onActivityResult can pass it one result.
     * Extra sheet items: type 11 finishes the activity, and type 10 reloads the page, clears the
     * error flag and records a click.
     */
    private void urlShare(ShareEntity shareEntity) {
        shareFragment = ShareFragment.openXesShare(mActivity, shareEntity, AppSDkInfo.getWxAppId(), AppSDkInfo
                .getQQAppId(), new XesShareListener() {
            @Override
            public void onCancel(int shareType) {

            }

            @Override
            public void onFailed(int shareType) {

            }

            @Override
            public void onSuccess(int shareType) {

            }
        });
        shareFragment.setXesShareClickListener(new XesShareClickListener() {
            @Override
            public void onItemClick(int position, XesShareEntity shareItemEntity) {
                if (shareItemEntity.getType() == 11) {
                    mActivity.finish();
                } else if (shareItemEntity.getType() == 10) {
                    wvBrowser.reload();
                    wvBrowser.clearView();
                    mIsError = false;
                    XrsBury.clickBury4id("click_16_02_001", new HashMap<String, String>());
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * File share of a local path, using share type 8 and scene 5. It reuses urlShare, so the same
     * extra items apply.
     */
    public void showFileShare(String imgPath, final String title) {
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setTitle(title);
        shareEntity.setFilePath(imgPath);
        shareEntity.setDescription(AppSDkInfo.getSogLen());
        shareEntity.setTip(AppSDkInfo.getSogLen());
        shareEntity.setShareType(8);
        shareEntity.setAgentKey("baseBrowser");
        shareEntity.setExternalId("");
        shareEntity.setShareScene(5);
        if (mActivity instanceof BrowserActivity) {
            shareEntity.setAgentKey("BrowserActivity");
        }
        urlShare(shareEntity);
    }

    /**
     * Applies full-screen and title rules from the intent extras. The title is hidden and
     * FLAG_FULLSCREEN set when the screen is not portrait on a device without pad support, or when
     * isFullScreen is true. themeStyle 1 or 2 also hides the title. It finally builds
     * writeCommentDialog.
     */
    public void setLayout() {
        Bundle bundle = mActivity.getIntent().getExtras();
        boolean hide = false;
        if (null != bundle) {
            hide = bundle.getBoolean("isFullScreen", false);
            themeStyle = bundle.getInt("themeStyle");
        }
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT && !WindowAdaptionUtil.getPadAdapterRules().isSupportPad(mActivity) || hide) {
            mTitleBarController.setTitleBar(new TitleBarConfig.Builder().setHidden(true).build());
            WindowManager.LayoutParams attrs = mActivity.getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            mActivity.getWindow().setAttributes(attrs);
        }
        if (themeStyle == THEME_STYLE_WHITEBG_BALCKTXT || themeStyle == THEME_STYLE_HIDE_TILTLE) {
            mTitleBarController.setTitleBar(new TitleBarConfig.Builder().setHidden(true).build());
        }
        // mUri is filled by initData. When setLayout runs from the constructor, before loadUrl,
        // mUri is still empty and this check is skipped.
        if (!TextUtils.isEmpty(mUri)) {
            if (mUri.contains("hideTitle=1")) {
                mTitleBarController.setAlwaysHidden(true);
                mTitleBarController.setTitleBar(new TitleBarConfig.Builder().setHidden(true).build());
            }
        }
        // The voice listener tells the page through nativeAudioStatus(1) when recording starts;
        // quitting and dismissal send nothing.
        BrowserCommentCallBack mBackCallBack = new BrowserCommentCallBack(wvBrowser);
        WriteVoiceListener voiceListener = new WriteVoiceListener() {
            @Override
            public void onVoiceStart() {
                wvBrowser.loadUrl("javascript:nativeAudioStatus(1)");
            }

            @Override
            public void onVoiceQuite() {
            }

            @Override
            public void onDismiss() {
            }
        };
        writeCommentDialog = new WriteCommentDialog(mActivity).setCommentCallBack(mBackCallBack).setVoiceListener(voiceListener);
    }

    /**
     * Handles picker results by request code, then passes every code on to shareFragment,
     * WebFunctionProvider and WxJsBridgeApi. The early returns in the REQ_FILE_UPLOAD_5 and
     * REQ_CAMERA branches skip that forwarding. Finally mCallbackForResult receives the result
     * code and mJsCallback is cleared, so the focus callback does not also run.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri result;
        switch (requestCode) {
            case REQ_FILE_UPLOAD_5:
                // With no pending callback, the result is dropped, together with all later
                // forwarding.
                if (mFilePathCallback == null)
                    return;
                result = null;
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // 获取选择的文件
                    String dataString = data.getDataString();
                    if (dataString != null) {
                        result = Uri.parse(dataString);
                    }
                }
                // Answers with a one-element array, or null on cancel. The callback is then nulled
                // so a new chooser can start.
                mFilePathCallback.onReceiveValue(result != null ? new Uri[]{result} : null);
                mFilePathCallback = null;
                break;
            case REQ_CAMERA:
                // Without the prepared path and URI there is nothing to deliver; the pending
                // callback stays set.
                if (TextUtils.isEmpty(imagePaths) || cameraUri == null) {
                    return;
                }
                afterOpenCamera();
                try {
                    mUploadMessage.onReceiveValue(cameraUri);
                } catch (Exception e) {
                }
                mUploadMessage = null;
                break;
            case REQ_CHOOSE:
                // Resolves the picked content URI to a file URI; afterChosePic may return null,
                // which the page receives as no selection.
                mUploadMessage.onReceiveValue(afterChosePic(data));
                mUploadMessage = null;
                break;
            // Result of the system chooser started by onShowFileChooser. Multi-select results
            // arrive in ClipData, and a single pick arrives as the data string. Cancel, or no
            // data, answers null.
            case REQUEST_CODE_FILE_CHOOSER:
                if (null != mFilePathCallback) {
                    Uri[] results = null;
                    if (resultCode == Activity.RESULT_OK) {
                        if (data != null) {
                            String dataString = data.getDataString();
                            ClipData clipData = data.getClipData();
                            if (clipData != null) {
                                results = new Uri[clipData.getItemCount()];
                                for (int i = 0; i < clipData.getItemCount(); i++) {
                                    results[i] = clipData.getItemAt(i).getUri();
                                }
                            } else if (dataString != null) {
                                results = new Uri[]{Uri.parse(dataString)};
                            }
                        }
                    }
                    mFilePathCallback.onReceiveValue(results);
                    mFilePathCallback = null;
                }
                break;
            //本地图片
            case 188:
                // Result of the gallery picker that openImageSelect starts with code 188. The
                // first item answers a pending single-URI callback, and every item answers a
                // pending multi-URI callback. An empty result answers both with null, so the page
                // is not left waiting.
                List<LocalMedia> localMediasResult = null;
                try {
                    localMediasResult = PictureSelector.obtainMultipleResult(data);
                    if (localMediasResult != null && localMediasResult.size() > 0) {
                        if (mUploadMessage != null) {
                            String path = localMediasResult.get(0).getPath();
                            Uri fromFile = AndroidFileUtils.fromFile(path);
                            mUploadMessage.onReceiveValue(fromFile);
                            mUploadMessage = null;
                        }
                        final int size = localMediasResult.size();
                        Uri[] uris = new Uri[size];
                        for (int i = 0; i < size; i++) {
                            uris[i] = AndroidFileUtils.fromFile(localMediasResult.get(i).getPath());
                        }
                        if (mFilePathCallback != null) {
                            mFilePathCallback.onReceiveValue(uris);
                            mFilePathCallback = null;
                        }
                    } else {
                        if (mUploadMessage != null) {
                            mUploadMessage.onReceiveValue(null);
                            mUploadMessage = null;
                        }
                        if (mFilePathCallback != null) {
                            mFilePathCallback.onReceiveValue(null);
                            mFilePathCallback = null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Code 189 is passed to ImageUpload when one exists.
            case 189:
                if (imageUpload != null) {
                    imageUpload.onActivityResult(requestCode, resultCode, data);
                }
                break;
            // Reports status 1 to the PDF share listener for any result of the system PDF share.
            case REQ_SYSTEM_PDF_SHARE:
                if (null != pdfShareStatusListener) {
                    pdfShareStatusListener.getPdfShareStatus(1);
                }
                break;
        }
        // The share fragment receives only the first result after it opens, and is then dropped.
        if (shareFragment != null) {
            shareFragment.onActivityResult(requestCode, resultCode, data);
            shareFragment = null;
        }
        if (webFunctionProvider != null) {
            webFunctionProvider.onActivityResult(requestCode, resultCode, data);
        }

        if (mJsBridgeApi != null) {
            mJsBridgeApi.onActivityResult(requestCode, resultCode, data);
        }
        // The result code goes in as a quoted string: with RESULT_OK (-1) the call reads
        // javascript:cb('-1').
        if (!TextUtils.isEmpty(mCallbackForResult)) {
            wvBrowser.loadUrl("javascript:" + mCallbackForResult + "('" + resultCode + "')");
            UmsAgentManager.umsAgentDebug(mContext, "web_load_url", "mCallbackForResult:s=" + startLoadUrl);
        }
        mJsCallback = null;
    }

    /**
     * Registers the camera photo in MediaStore, then creates the file if it does not already
     * exist.
     */
    private void afterOpenCamera() {
        if (!TextUtils.isEmpty(imagePaths)) {
            File imageFile = new File(imagePaths);
            addImageGallery(imageFile);
            XesFileUtils.createOrExistsFile(imageFile.getPath());
        } else {
            UmsAgentManager.warningLog("afterOpenCamera", "imagePaths is null");
        }
    }

    /**
     * Inserts a JPEG row pointing at the file's absolute path into the external images table.
     */
    private void addImageGallery(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        mActivity.
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values);
    }

    /**
     * 获取用户选择的图片的Uri
     */
    private Uri afterChosePic(Intent data) {
        // 获取图片的路径：
        String[] proj = {MediaStore.Images.Media.DATA};
        // Resolves the content URI to a file path through the DATA column. It returns null when
        // the cursor is null, when the path is null (after a toast), when the file cannot be
        // created, or when any step throws. A non-null cursor is always closed.
        Cursor cursor = new CursorLoader(mActivity.getApplicationContext(), data.getData(), proj, null, null, null)
                .loadInBackground();
        if (cursor == null) {
            return null;
        }
        try {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            //将光标移至开头 ，这个很重要，不小心很容易引起越界
            cursor.moveToFirst();
            String path = cursor.getString(column_index);
            if (path == null) {
                XesToast.makeText(mActivity, "获取图片失败", Toast.LENGTH_SHORT).show();
                return null;
            } else {
                if (XesFileUtils.createOrExistsFile(path)) {//校验下文件是否存在
                    return Uri.fromFile(new File(path));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return null;
    }

    /**
     * Copies the four xeswx_ attribution query parameters into UMS common data; missing parameters
     * are passed as null. Empty URLs are ignored.
     */
    public void initUmsLoger(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Uri uri = Uri.parse(url);
            if (uri == null) {
                return;
            }
            String channel = uri.getQueryParameter("xeswx_sourceid");
            String accountid = uri.getQueryParameter("xeswx_adsiteid");
            String createid = uri.getQueryParameter("xeswx_siteid");
            String extra = uri.getQueryParameter("xeswx_extra");
            UmsAgent.setCommonData(mContext, channel, accountid, createid, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean filterScheme(final String url, boolean isFirst) {
        if (!TextUtils.isEmpty(url)) {
            long nowTime = System.currentTimeMillis();
            boolean isFit;
            // The same URL again within 1000 ms, on Android 7.0 or later, returns true without
            // acting, which absorbs duplicate navigation callbacks. The timestamp still moves
            // forward.
            if (TextUtils.equals(preScheme, url) && (nowTime - jumTime) < 1000 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && (nowTime - jumTime) < 1000) {
                isFit = true;
                jumTime = nowTime;
                return isFit;
            }
            isFit = WebviewUtil.jumScheme(url);
            jumTime = nowTime;
            preScheme = url;
            if (AppSchemeInfo.isAppScheme(url)) {
                try {
                    Uri uri = Uri.parse(url);
                    SchemeEntity schemeEntity;
                    // URLs matched by StartActivityByStandardFilter start in mode 1; all others
                    // start in mode 2.
                    if (StartActivityByStandardFilter.needStartByStandard(uri)) {
                        schemeEntity = JumpBll.getInstance(BaseApplication.getContext()).startMoudle(uri, 1);
                    } else {
                        schemeEntity = JumpBll.getInstance(BaseApplication.getContext()).startMoudle(uri, 2);
                    }
                    // When the jump succeeded (code 1) and either the target asks to close or this
                    // is the view's first URL, the activity finishes after 2000 ms.
                    if (schemeEntity != null && schemeEntity.getCode() == 1
                            && (schemeEntity.getCloseFlag() == 1 || isFirst)) {
                        UmsAgentManager.umsAgentDebug(mContext, "browser_scheme_next_close", url);
                        AppMainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mActivity.finish();
                            }
                        }, 2000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    UmsAgentManager.umsAgentDebug(mContext, "xes_scheme_error", "" + e);
                }
                // App-scheme URLs count as handled even when the jump threw.
                isFit = true;
            } else if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                // If no app handles the link, the failure is only logged and the URL still counts
                // as handled.
                try {
                    if (!isOtherApp) {
                        Intent weChatIntent = new Intent();
                        weChatIntent.setAction(Intent.ACTION_VIEW);
                        weChatIntent.setData(Uri.parse(url));
                        mActivity.startActivity(weChatIntent);
                        isOtherApp = true;
                    }
                } catch (Exception e) {
                    UmsAgentManager.umsAgentDebug(mContext, "xes_scheme_error", "" + e);
                }
                isFit = true;
            } else if (isFit) {
                // Reached only when jumScheme accepted the URL; the return value stays true even
                // if no activity starts.
                try {
                    Intent it = new Intent();
                    it.setAction(Intent.ACTION_VIEW);
                    it.setData(Uri.parse(url));
                    mActivity.startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                    UmsAgentManager.umsAgentDebug(mContext, "xes_scheme_error", "" + e);
                }
            }
            return isFit;
        }
        return false;
    }

    public boolean isSubtraction() {
        return isSubtraction;
    }

    public void setSubtraction(boolean subtraction) {
        isSubtraction = subtraction;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    /**
     * Page navigation callbacks. shouldOverrideUrlLoading shares the routing used by loadUrl
     * through filterScheme and onUrlLoading.
     */
    public class MyWebViewClient extends XesWebViewClient {

        /**
         * Checks in order: record the URL and any host change away from the auto-login host, then
         * filterScheme, then onUrlLoading, then tel: links, and only then the default. Returning
         * true stops the WebView from loading the URL.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            XesLog.d("shouldOverrideUrlLoading", "shouldOverrideUrlLoading url = " + url);
            uploadUrlCache(url, false);
            try {
                String psHost = BrowserBll.isAutoLogin(url);
                if (!TextUtils.isEmpty(mUrlHost) && !TextUtils.isEmpty(psHost)) {
                    if (!TextUtils.equals(mUrlHost, psHost)) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("logtype", "hostchange");
                        params.put("oldHost", mUrlHost);
                        params.put("newHost", psHost);
                        params.put("eventtype", "web_x5_url");
                        UnifyLog.writeLiveBusLog(-1, params, "1001829", true);
                    }
                }
            } catch (Exception e) {
                XrsCrashReport.postCatchedException(e);
            }
            boolean filterUrl = filterScheme(url, false);
            if (filterUrl) {
                return true;
            }
            boolean bl = onUrlLoading(view, url, false);
            if (bl) {
                return true;
            }
            if (url.startsWith("tel:")) {
                return isRequestEnable(url);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * Only logs each request as uncached and returns the default response.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            LoggerFactory.getLogger(BrowserCacheUtil.TAG).i("noCache:" + "_" + url);
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * A page that fails the allow check is stopped before any other work. Otherwise this
         * blocks network images, restarts the business timestamp, resets h5SetMenu, shows the
         * WebView unless an error is flagged, hides the error panel, raises the X5 counter once
         * per view, and shows a loading title before onPagerStart.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            boolean bl = checkUrlNotWhite(url);
            if (bl) {
                view.stopLoading();
                return;
            }
            if (mIsBlockImageLoad) {
                view.getSettings().setBlockNetworkImage(true);
            }
            if (wxBusinessEntity != null) {
                wxBusinessEntity.setCreateTime("" + System.currentTimeMillis());
            }
            mCurrentWebUrl = url;
            h5SetMenu = false;
            if (!mIsError) {
                if (wvBrowser.getVisibility() == View.INVISIBLE) {
                    wvBrowser.setVisibility(View.VISIBLE);
                }
            }
            llNetStatus.setVisibility(View.GONE);
            ivBrowserNetStatus.setBackgroundResource(0);
            if (!isAdd()) {
                setAdd(true);
                int x5ErrorCount = UmsAgentTrayPreference.getInstance().getInt(XES_LOADING_X5_ERROR_COUNT, 0);
                UmsAgentTrayPreference.getInstance().put(XES_LOADING_X5_ERROR_COUNT, x5ErrorCount + 1);
            }
            mTitleBarController.setTitleBar(new TitleBarConfig.Builder().setTitleText("加载界面...").build());
            onPagerStart(view, url, favicon);
            super.onPageStarted(view, url, favicon);
            mTitleBarController.setProcess();
        }

        /**
         * Unblocks images and hides the progress bar, then injects a fullscreenchange listener.
         * The listener calls window.xesApp.statusBarH5Control with '1' when the page enters full
         * screen and '0' when it leaves.
         */
        @Override
        public void onPageFinished(WebView view, final String url) {
            if (mIsBlockImageLoad) {
                view.getSettings().setBlockNetworkImage(false);
            }
            onPagerFinish(view, url);
            super.onPageFinished(view, url);
            progressBarLoading.setVisibility(View.GONE);
            Loger.d("页面加载耗时: " + (System.currentTimeMillis() - mPageStartTime));
            StringBuilder sb = new StringBuilder();
            sb.append("javascript:");
            sb.append("document.addEventListener('fullscreenchange',function () {if (document.fullscreenElement) {window.xesApp.statusBarH5Control('1');}" +
                    " else {window.xesApp.statusBarH5Control('0');}},false);");
            view.loadUrl(sb.toString());
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            XesLog.d("onLoadResource", "onLoadResource url = " + url);
        }

        /**
         * Flags the error, so onPageStarted keeps the WebView hidden until a refresh clears the
         * flag. It stores failingUrl for onPagerFinish and reports the failure.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Loger.d(mContext, LogerTag.DEBUG_WEBVIEW_ERROR, "failingUrl=" + failingUrl + "&&," + errorCode + "&&," + description, true);
            mIsError = true;
            wvBrowser.setVisibility(View.INVISIBLE);
            AreaWebView.this.onReceivedError(view, errorCode, description, failingUrl);
            super.onReceivedError(view, errorCode, description, failingUrl);
            reportHttpError(wvBrowser, failingUrl, errorCode, description);
        }


        /**
         * Only main-frame failures show the network panel. Every failure that has both a request
         * and an error is reported, subresources included.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (request != null && request.isForMainFrame()) {
                checkNetWorkStatus(true);
            }

            if (request != null && error != null) {
                reportHttpError(wvBrowser, "" + request.getUrl(), error.getErrorCode(), "" + error.getDescription());
            }
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend,
                                       Message resend) {
            super.onFormResubmission(view, dontResend, resend);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view,
                                              HttpAuthHandler handler, String host, String realm) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }

        @Override
        public void onReceivedLoginRequest(WebView view, String realm,
                                           String account, String args) {
            super.onReceivedLoginRequest(view, realm, account, args);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            if (AppConfig.DEBUG) {
                if (sslErrorHandler != null) {
                    sslErrorHandler.proceed();
                }
            } else {
                // In release builds the connection is cancelled. When error details exist, the
                // panel shows a hijack message with refresh hidden, and the URL, certificate and
                // primary error are logged.
                if (sslErrorHandler != null) {
                    sslErrorHandler.cancel();
                }
                if (sslError != null) {
                    llNetStatus.setVisibility(View.VISIBLE);
                    btnRefresh.setVisibility(View.INVISIBLE);
                    ivBrowserNetStatus.setBackgroundResource(R.drawable.bg_web_request_empty);
                    tvErrorTip.setText("啊哦！页面好像被劫持了");
                    UmsAgentManager.umsAgentDebug(mContext, "xes_browse_onReceivedSslError_cancel", sslError.getUrl() + "," + sslError.getCertificate());
                    UmsAgentManager.warningLog("url_wh_not_con", "课下-证书验证错误:" + sslError.getUrl() + "," + sslError.getCertificate() + "," + sslError.getPrimaryError());
                }
            }
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
        }

        @Override
        @Deprecated
        public void onTooManyRedirects(WebView view, Message cancelMsg,
                                       Message continueMsg) {
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
            super.onUnhandledKeyEvent(view, event);
        }

        /**
         * Lets updateVisitedHistory clear the history once, after backClick has reloaded the first
         * page.
         */
        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            updateVisitedHistory(view, url, isReload);
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    /**
     * Set by the disablePop param or by setDisableBack; while true, onBackPressed does nothing.
     */
    private boolean isDisableBack = false;

    public void setDisableBack(boolean disableBack) {
        isDisableBack = disableBack;
    }

    /**
     * Back handling in priority order. A disabled back does nothing. An ad video or the
     * course-video manager can take it, and the manager is then released. Homework pages ask
     * before exiting. Otherwise the page's goBack function or backClick handles it.
     */
    public void onBackPressed() {
        if (isDisableBack) {
            return;
        }
        if (videoViewListener != null) {
            if (videoViewListener.notCanBack()) {
                return;
            }
        }
        if (valuableBookManager != null) {
            if (valuableBookManager.notCanBack()) {
                valuableBookManager.release();
                return;
            }
        }

        if (isFromHomework) {
            showExitHomeworkDialog();
            return;
        }
        // The existence check is asynchronous. If the function exists it is called, and native
        // back follows only for xrsApp.backListener; if it is missing, backClick runs.
        if (!TextUtils.isEmpty(backJSListener)) {
            webFunctionProvider.isJsFuncExist(backJSListener, isExist -> {
                if (isExist) {
                    wvBrowser.loadUrl("javascript:" + backJSListener + "()");
                    if ("xrsApp.backListener".equals(backJSListener)) {
                        backClick();
                    }
                } else {
                    backClick();
                }
            });
        } else {
            backClick();
        }
    }

    /**
     * Runs the page's callbackMethodName function once when the window regains focus, for example
     * after another screen closes. When a result callback is registered, onActivityResult handles
     * the return instead.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !TextUtils.isEmpty(mJsCallback)) {
            if (TextUtils.isEmpty(mCallbackForResult)) {
                wvBrowser.loadUrl("javascript:" + mJsCallback + "()");
                mJsCallback = null;
                UmsAgentManager.umsAgentDebug(mContext, "web_load_url", "FocusChanged:s=" + startLoadUrl);
            }
        }
    }

    @Override
    public boolean close() {
        return false;
    }

    @Override
    public void setTitleName(String name) {
        if (mTitleBar != null) {
            mTitleBar.setTitle(name);
        }
    }

    /**
     * -1 means no explicit menu. Any other type marks h5SetMenu, so onPagerFinish does not replace
     * the button.
     */
    @Override
    public void setTitleMenu(int rightButtonType) {
        if (rightButtonType != -1) {
            h5SetMenu = true;
        }
        mTitleBarController.setTitleBar(new TitleBarConfig.Builder().setRightButtonOption(rightButtonType).build());
    }

    /**
     * Saves a screenshot of the WebView and passes its path as a quoted JavaScript string, e.g.
     * "/path/shot.png".
     */
    @Override
    public void onScreenShot(String callback) {
        if (webFunctionProvider != null) {
            String clipPath = ScreenShot.saveWebViewScreenShotPath(mActivity, wvBrowser);
            webFunctionProvider.jsCallBack(callback, "\"" + clipPath + "\"");
        }
    }

    @Override
    public void notice(String message) {

    }

    public void setAlwaysHidden(boolean hidden) {
        mTitleBarController.setAlwaysHidden(hidden);
    }

    /**
     * 1 shows the bar and is remembered for rotation; 0 hides it.
     */
    @Override
    public void setTitleVisible(int flag) {
        mTitleVisiable = 1 == flag;
        mTitleBarController.setTitleBar(new TitleBarConfig.Builder().setHidden(flag == 0).build());
    }

    /**
     * Marks the title as page-set until the next onUrlLoading, so later page titles do not
     * overwrite it.
     */
    @Override
    public void setTitleBar(String title, String rightIcon, String rightIconScroll, final String rightIconCallback) {
        hasSetTitle = true;
        mTitleBarController.setTitleBar(new TitleBarConfig.Builder()
                .setTitleText(title)
                .setRightButtonIcon(rightIcon)
                .setRightButtonIconScroll(rightIconScroll)
                .setRightButtonCallback(rightIconCallback)
                .build());
    }

    /**
     * Reports the title bar height in dp as {"height":N}. On error nothing is sent back.
     */
    @Override
    public void getTitleBarInfo(String callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("height", XesDensityUtils.px2dp(rlTitle.getHeight()));
            webFunctionProvider.jsCallBack(callback, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread. A locally available guide video for url is played, and the bridge
     * learns the outcome through getPlayAdvertVideoCallBack. When no local path exists, the bridge
     * is told false at once.
     */
    public void playAdvertVideo(final JSONObject jsonObject) {
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = jsonObject.optString("url");
                    int pauseTime = jsonObject.optInt("pauseTime");
                    String titleColor = jsonObject.optString("titleColor");
                    String backgroundColor = jsonObject.optString("backgroundColor");
                    String title = jsonObject.optString("title");
                    String videoPath = GrowthGuideUtils.getGrowthGuideVideoPath(url);
                    if (!TextUtils.isEmpty(videoPath)) {
                        videoViewListener = new VideoViewController(mActivity, videoPath, url, pauseTime, titleColor,
                                backgroundColor, title, new VideoViewController.CallBack() {
                            @Override
                            public void onSuccess(boolean isSuccess) {
                                if (mJsBridgeApi != null) {
                                    mJsBridgeApi.getPlayAdvertVideoCallBack(isSuccess);
                                }
                            }
                        });
                    } else if (mJsBridgeApi != null) {
                        mJsBridgeApi.getPlayAdvertVideoCallBack(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only a true argument has an effect; false does not turn the scroll bars back on.
     */
    @Override
    public void hideScrollBar(boolean isRemove) {
        if (isRemove && wvBrowser != null && wvBrowser.getView() != null) {
            wvBrowser.getView().setVerticalScrollBarEnabled(false);
            wvBrowser.getView().setHorizontalScrollBarEnabled(false);
        }
    }

    /**
     * Static launchers for BrowserActivity. initData reads back the result_code, isH5Land and
     * whichActivity extras when that activity's view loads.
     */
    public static void openBrowser(Intent intent, Context context) {
        intent.setClass(context, BrowserActivity.class);
        context.startActivity(intent);
    }

    public static void openBrowser(Context context, String uri) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(uri));
        intent.setClass(context, BrowserActivity.class);
        context.startActivity(intent);
    }

    /**
     * A result_code of 10 is set as the activity result as soon as initData runs.
     */
    public static void openBrowser(Activity context, String uri, int code, int result_code) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(uri));
        intent.setClass(context, BrowserActivity.class);
        intent.putExtra("result_code", result_code);
        context.startActivityForResult(intent, code);
    }

    public static void openBrowser(Context context, String uri, Bundle bundle) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(uri));
        intent.setClass(context, BrowserActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openBrowser(Context context, String uri, boolean isH5Land) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(uri));
        intent.setClass(context, BrowserActivity.class);
        intent.putExtra("isH5Land", isH5Land);
        context.startActivity(intent);
    }

    public static void openBrowser(Context context, String uri, boolean isToken, String whichActivity) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(uri));
        intent.putExtra("isToken", isToken);
        intent.putExtra("whichActivity", whichActivity);
        intent.setClass(context, BrowserActivity.class);
        context.startActivity(intent);

    }

    /**
     * Closes the screen with a result chosen by mWhichActivity: datum returns code 1;
     * homeworkonline returns RESULT_OK with ishomeworkonlinesubmit; courseOnlineExam returns
     * RESULT_OK; any other value just finishes.
     */
    private void intentToActivity() {
        if ("datum".equals(mWhichActivity)) {
            mActivity.setResult(1, new Intent());
            mActivity.finish();
        } else if ("homeworkonline".equals(mWhichActivity)) {
            Intent backIntent = new Intent();
            backIntent.putExtra("ishomeworkonlinesubmit", mIsHomeWorkOnLineSubmit);
            mActivity.setResult(Activity.RESULT_OK, backIntent);
            mActivity.finish();
        } else if ("courseOnlineExam".equals(mWhichActivity)) {
            Intent backIntent = new Intent();
            mActivity.setResult(Activity.RESULT_OK, backIntent);
            mActivity.finish();
        } else {
            mActivity.finish();
        }
    }

    /**
     * Orientation is taken from the screenType URL parameter: 0 is portrait, 1 is landscape, 2
     * follows the user setting. For 1 on pad-supported devices, full screen is applied 30 ms
     * later.
     */
    private void onTitleBarStatus(String url) {
        if (url.contains("screenType=0")) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (url.contains("screenType=1")) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(mActivity)) {
                AppMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WindowAdaptionUtil.setFullScreen(mActivity, true);
                    }
                }, 30);
            }
        } else if (url.contains("screenType=2")) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
        if (!TextUtils.isEmpty(url) && url.contains("ignoreBarDefaultConfig=1")) {
            if (null != mTitleBarController) {
                mTitleBarController.setIgnoreSetDefault(true);
            }
        }
    }

    /**
     * Applies only once, when the flag was not already set from the intent. It shows the
     * close/refresh pair and hides the title container.
     */
    private void setFromHomework(String url) {
        if (!isFromHomework && !TextUtils.isEmpty(url) && url.contains("isFromHomework=1")) {
            isFromHomework = true;
            backAndRefresh.setVisibility(View.VISIBLE);
            if (null != mTitleBarController) {
                mTitleBarController.setHideTitleContainer();
            }
        }
    }

    public void setCheckUrlLoadingIntercept(boolean checkUrlLoadingIntercept) {
        this.checkUrlLoadingIntercept = checkUrlLoadingIntercept;
    }

    /**
     * Central router shared by loadUrl and shouldOverrideUrlLoading; true means the URL was
     * handled and must not be loaded. URL-driven settings are applied first and run even when the
     * result is false. URL patterns are then checked in order, and the first match that returns
     * ends the check.
     */
    private boolean onUrlLoading(WebView view, final String loadUrl, boolean isLoadUrl) {
        hasSetTitle = false;
        // An empty URL counts as handled, so loadUrl loads nothing for it.
        if (TextUtils.isEmpty(loadUrl)) {
            return true;
        }
        setRightMenu(loadUrl);
        setProgressBar(loadUrl);
        // resoid is the fallback when itemId is absent. A found id goes to resourceId and to the
        // comment dialog, which setLayout must already have built.
        String itemId = getParameter(loadUrl, "itemId");
        if (TextUtils.isEmpty(itemId)) {
            itemId = getParameter(loadUrl, "resoid");
        }
        if (!TextUtils.isEmpty(itemId)) {
            resourceId = itemId;
            writeCommentDialog.setResourceId(itemId);
        }
        XesLog.d("TitleBar", "onUrlLoading url = " + loadUrl);
        onTitleBarStatus(loadUrl);
        setFromHomework(loadUrl);
        initUmsLoger(loadUrl);
        checkH5LogParam(loadUrl);
        // Every branch below is skipped when interception is disabled.
        if (checkUrlLoadingIntercept) {
            return false;
        }
        // Host and path matches are lowercase, so mixed-case URLs still match.
        if (loadUrl.toLowerCase().contains("exchangestation.studycenter.com")) {
            EventBus.getDefault().post(new AppEvent.OnExchangeStationEvent());
            MainEnter.gotoHomeStudyTab(mContext);
            mActivity.finish();
            return true;
        }
        if (loadUrl.toLowerCase().contains("touch.evrirex.com/apporderpay")) {
            orderPay(loadUrl);
            return true;
        }
        if (loadUrl.toLowerCase().contains("touch.evrirex.com/app/synchronizationfilter")) {
            synchronizationFilter(loadUrl);
            return true;
        }
        // A fixed close address ends the screen. With a code extra of 37, two EventBus messages
        // (what 1001 and 1002) are posted; otherwise a chapter-refresh event is posted.
        if ("http://xescloseweb.com/".equals(loadUrl)) {
            String code = mActivity.getIntent().getStringExtra("code");
            if ("37".equals(code)) {
                Message message = Message.obtain();
                message.what = 1001;
                EventBus.getDefault().post(message);
                Message message2 = Message.obtain();
                message2.what = 1002;
                EventBus.getDefault().post(message2);
            } else {
                EventBus.getDefault().post(new AppEvent.OnCourseChapterInfoRefreshEvent("", ""));
            }
            mActivity.finish();
            return true;
        }
        // Once initData has opened the start page natively, every later URL is swallowed.
        if (isGotoNativePage) {
            if (isGotoNativeAndFinish) {
                mActivity.finish();
            }
            return true;
        }
        // A courseware page opened in a portrait browser is reopened in a new browser marked
        // isH5Land.
        if (!isH5Land && loadUrl.contains("Live/coursewareH5")) {
            openBrowser(mActivity, loadUrl, true);
            return true;
        }
        // In a landscape courseware browser, a baidu.com URL closes the screen.
        if (isH5Land && loadUrl.contains("baidu.com")) {
            mActivity.finish();
            return true;
        }
        // Share requests come in as URLs; showBrowserShare reads their query parameters.
        if (loadUrl.contains("xesappshare.com")) {
            showBrowserShare(loadUrl);
            return true;
        }
        // Reaching the report page marks the homework as submitted; intentToActivity returns this
        // flag to the caller.
        if (loadUrl.contains("/OnlineHomeworks/report/")) {
            mIsHomeWorkOnLineSubmit = true;
        }
        // Course-detail links close an online exam. Otherwise startCourseDetail opens the native
        // page when the URL yields a course id, and the browser finishes if isGotoNativeAndFinish.
        if (loadUrl.contains("evrirex.com/kc/")) {
            if ("courseOnlineExam".equals(mWhichActivity)) {
                mActivity.finish();
                return true;
            } else if (startCourseDetail(mActivity, mCurrentWebUrl, loadUrl)) {
                if (isGotoNativeAndFinish) {
                    mActivity.finish();
                }
                return true;
            }
        }
        // Reflection returns null when the target is missing, which counts as not handled and lets
        // the URL load. With closeFlag=1 the browser stays open after the native page starts.
        if (loadUrl.contains("/Lecturelives/detailH5/")) {
            Object object = ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.publiclive.PublicLiveEnter", "intentToPublicLiveDetailActivity",
                    new Class[]{Activity.class, String.class},
                    new Object[]{mActivity, loadUrl});
            boolean isGoto;
            if (object != null) {
                isGoto = (boolean) object;
            } else {
                isGoto = false;
            }
            if (isGoto) {
                try {
                    if ("1".equals(Uri.parse(loadUrl).getQueryParameter("closeFlag"))) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isGotoNativeAndFinish) {
                    mActivity.finish();
                }
                return true;
            }
        } else if (loadUrl.contains("/Lecturelives/app/")) {
            // Same handling as the detailH5 branch, for the app path.
            Object object = ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.publiclive.PublicLiveEnter", "intentToPublicLiveDetailActivity",
                    new Class[]{Activity.class, String.class},
                    new Object[]{mActivity, loadUrl});
            boolean isGoto;
            if (object != null) {
                isGoto = (boolean) object;
            } else {
                isGoto = false;
            }
            if (isGoto) {
                try {
                    if ("1".equals(Uri.parse(loadUrl).getQueryParameter("closeFlag"))) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isGotoNativeAndFinish) {
                    mActivity.finish();
                }
                return true;
            }
        } else if (loadUrl.contains("/LivePlayBack/index/3-")) {
            // Playback URLs go to the study center; when it opens them, the browser stays open.
            Object object = ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.studycenter.StudyCenterEnter", "intentTo",
                    new Class[]{Activity.class, ShareDataManager.class, String.class},
                    new Object[]{mActivity, mShareDataManager, loadUrl});
            boolean isGoto = (boolean) object;
            if (isGoto) {
                return true;
            }
        } else if (loadUrl.contains("/Live/index/")) {
            // Live URLs open natively, and the browser finishes if isGotoNativeAndFinish.
            Object object = ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.livevideo.LiveVideoEnter", "intentToLiveVideoWithUrl",
                    new Class[]{Activity.class, String.class},
                    new Object[]{mActivity, loadUrl});
            boolean isGoto = (boolean) object;
            if (isGoto) {
                if (isGotoNativeAndFinish) {
                    mActivity.finish();
                }
                return true;
            }
        }
        // Question image URLs ending in .jpg or .png open in the photo viewer instead of the
        // WebView.
        if (loadUrl.contains("jzqquestion")) {
            if (loadUrl.contains(".jpg") || loadUrl.contains(".png")) {
                startPhotoDetail(loadUrl);
                return true;
            }
        }
        // After the online-homework index has been seen, a baidu.com URL closes the screen.
        if (onlineHomeworks && loadUrl.contains("baidu.com")) {
            mActivity.finish();
            return true;
        }
        // The online-homework index hides the parent of the app title include and sets
        // onlineHomeworks, which also stops rotation from showing the title again.
        if ("homeworkonline".equals(mWhichActivity)) {//进入在线作业
            if (loadUrl.contains("OnlineHomeworks/appIndex")) {
                View parent = (View) findViewById(R.id.icde_app_title_main).getParent();
                parent.setVisibility(View.GONE);
                onlineHomeworks = true;
            }
        }
        if (loadUrl.toLowerCase().contains("touch.evrirex.com/exp/playback")) {
            gotoExpPlayBack(loadUrl);
            return true;
        }

        if (loadUrl.toLowerCase().contains("touch.evrirex.com/share/bigpic")) {
            startShare(loadUrl);
            return true;
        }

        // Growth-file share URLs share the current source page: sharetowechat uses scene 2,
        // sharetofriend uses scene 1.
        if (loadUrl.toLowerCase().contains("growthfile/sharetowechat.com")) {
            startExerciseShare(mSourceURI, loadUrl, 2);
            return true;
        }
        if (loadUrl.toLowerCase().contains("growthfile/sharetofriend.com")) {
            startExerciseShare(mSourceURI, loadUrl, 1);
            return true;
        }
        // Only URLs that reach this point update mSourceURI; diverted URLs above leave it
        // unchanged.
        if (mIsOverrideURL) {
            mSourceURI = loadUrl;
        }
        // The URL only triggers a screenshot of the current page, and a toast on success; it never
        // loads.
        if (loadUrl.toLowerCase().contains("preparelessongame.com")) {
            if (ScreenShot.saveWebViewScreenShot(mActivity, view)) {
                XesToastUtils.showToast(mActivity, mActivity.getString(R.string.save_screenshot_succ));
            }
            return true;
        }
        // Starts the loading animation but still lets the URL continue to the checks below.
        if (loadUrl.contains("isFromReadGame=true")) {
            setUnityLoading();
        }
        // Disallowed URLs stop the current load and are reported as handled.
        boolean res = checkUrlNotWhite(loadUrl);
        if (res) {
            view.stopLoading();
            return true;
        }
        // PayTask.payInterceptorWithUrl reports whether the payment SDK took the URL. If it did
        // not, the WebView loads it directly. Either way the router returns true, so the default
        // load does not run a second time.
        if (loadUrl.contains(".alipay.com")) {
            // 结合接口获取支付宝支付结果
            PayTask alipay = new PayTask(this.mActivity);
            boolean isIntercepted = alipay.payInterceptorWithUrl(loadUrl, true, new H5PayCallback() {
                @Override
                public void onPayResult(H5PayResultModel result) {
                }
            });

            if (!isIntercepted) {
                view.loadUrl(loadUrl);
            }

            return true;
        }
        return false;
    }

    /**
     * Shows a looping PAG animation that jumps back to frame 0 whenever progress reaches 0.4, so
     * only the first 40 percent plays. If a loading config is stored for the saved subject id, its
     * PAG file is downloaded and swapped in when a path returns. onReadGameHideLoading hides the
     * view.
     */
    private void setUnityLoading() {
        pagGameLoadingView.setVisibility(View.VISIBLE);
        pagGameLoadingView.setComposition(XesPAGFile.Load(mContext.getAssets(), "readgame/pag_full_loading_wangxiao.pag"));
        pagGameLoadingView.setRepeatCount(-1);
        pagGameLoadingView.setScaleMode(3);
        pagGameLoadingView.addListener(new PAGView.PAGViewListener() {
            @Override
            public void onAnimationStart(PAGView pagView) {

            }

            @Override
            public void onAnimationEnd(PAGView pagView) {

            }

            @Override
            public void onAnimationCancel(PAGView pagView) {

            }

            @Override
            public void onAnimationRepeat(PAGView pagView) {
            }

            @Override
            public void onAnimationUpdate(PAGView pagView) {
                // Caps playback at 40 percent of the composition by resetting progress to 0.
                if (pagView.getProgress() >= 0.4) {
                    pagGameLoadingView.setProgress(0);
                }
            }
        });
        // A subject id of 0 means none is saved, and the bundled asset stays.
        int bigClassSubjectId = ShareDataManager.getInstance().getInt("readGameSubjectId", 0, 2);
        if (bigClassSubjectId != 0) {
            String json = ShareDataManager.getInstance().getString("loadingEffect_" + bigClassSubjectId, "", 2);
            if (!TextUtils.isEmpty(json)) {
                LoadingConfig loadingConfig = GsonUtils.fromJson(json, LoadingConfig.class);
                if (loadingConfig != null && !TextUtils.isEmpty(loadingConfig.loadingPag)) {
                    PetDownloadUtils.downloadPag(BaseApplication.getContext(), loadingConfig.loadingPag, false, path -> {
                        if (!TextUtils.isEmpty(path)) {
                            pagGameLoadingView.setComposition(XesPAGFile.Load(path));
                        }
                    });
                }
            }
        }
        pagGameLoadingView.play();
    }

    /**
     * progressHidden=1 hides the progress bar; any other value leaves it as it is.
     */
    private void setProgressBar(String loadUrl) {
        if (loadUrl.contains("progressHidden=")) {
            Uri uri = Uri.parse(loadUrl);
            String isHidden = "";
            try {
                isHidden = uri.getQueryParameter("progressHidden");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(isHidden) && isHidden.equals("1")) {
                if (null != progressBarLoading) {
                    progressBarLoading.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * A rightButtonType=3 parameter calls setTitleMenu(3), which also marks h5SetMenu.
     */
    private void setRightMenu(String loadUrl) {
        if (loadUrl.contains("rightButtonType=")) {
            Uri uri = Uri.parse(loadUrl);
            String rightButtonType = "";
            try {
                rightButtonType = uri.getQueryParameter("rightButtonType");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(rightButtonType)) {
                setTitleMenu(Integer.valueOf(rightButtonType));
            }
        }
    }

    /**
     * Reads a parameter from the text after the last '?', splitting on '&'. "a?x=1&itemId=42"
     * gives "42". It returns null when there is no '?' or no match, and values are not
     * URL-decoded.
     */
    private String getParameter(String loadUrl, String paramName) {
        if (null == loadUrl) {
            return null;
        }
        int queryStringStartIndx = loadUrl.lastIndexOf("?");
        if (queryStringStartIndx < 0) {
            return null;
        }
        String queryString = loadUrl.substring(queryStringStartIndx + 1);
        String[] array = queryString.split("&");
        String tokenStart = paramName + "=";
        String value = null;
        for (String item : array) {
            item = item.trim();
            if (item.startsWith(tokenStart)) {
                value = item.replace(tokenStart, "").trim();
                break;
            }
        }
        return value;
    }

    /**
     * Shares the page passed in as order, the current source URI, with a title built from the day
     * and num parameters: day=5 and num=120 put 5 and 120 into the sentence. It is a one-key share
     * to the given scene with business id 8.
     */
    private void startExerciseShare(String order, String loadUrl, int sharetoWxScene) {

        Uri uri = Uri.parse(loadUrl);
        String numDays = uri.getQueryParameter("day");
        String calcCount = uri.getQueryParameter("num");
        String title = "我家宝贝在" + SDKInfo.appName + "拍照提交" + numDays + "天啦，累计消灭" + calcCount + "道口算题，加油~！";
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setTitle(title);
        shareEntity.setUrl(order);
        shareEntity.setBusinessId(8);
        shareEntity.setShareScene(sharetoWxScene);
        shareEntity.setOneKeyShare(true);
        shareEntity.setShareType(1);
        shareFragment = ShareFragment.openXesShare(mActivity, shareEntity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId());
    }

    /**
     * Builds an image-invite share from the URL's title, description, targetUrl, imgUrl and
     * businessId parameters. A missing businessId becomes 5, with a save-image caption.
     */
    private void startShare(String loadUrl) {
        Loger.i(ContextManager.getContext(), BrowserActivity.class.getSimpleName(), "startshare url " + loadUrl, true);
        final String title = Uri.parse(loadUrl).getQueryParameter("title");
        final String description = Uri.parse(loadUrl).getQueryParameter("description");
        final String url = Uri.parse(loadUrl).getQueryParameter("targetUrl");
        final String imgUrl = Uri.parse(loadUrl).getQueryParameter("imgUrl");
        final String businessId = Uri.parse(loadUrl).getQueryParameter("businessId");
        final ShareEntity shareEntity = new ShareEntity();
        shareEntity.setTitle(title);
        shareEntity.setDescription(description);
        shareEntity.setUrl(url);
        shareEntity.setImgUrl(imgUrl);
        shareEntity.setShareScene(47);
        if (!TextUtils.isEmpty(businessId)) {
            shareEntity.setBusinessId(Integer.valueOf(businessId));
        } else {
            shareEntity.setBusinessId(5);
            shareEntity.setSaveImageTitle("保存邀请函");
        }
        shareEntity.setShareType(2);
        // When permission 205 is already granted, the sheet opens now; otherwise it opens from
        // onGuarantee once the permission is granted.
        if (XesPermission.checkPermission(mContext, new PermissionCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onDeny(String permission, int position) {

            }

            @Override
            public void onGuarantee(String permission, int position) {
                shareFragment = ShareFragment.openXesShare(mActivity, shareEntity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId());
            }
        }, new int[]{205})) {
            shareFragment = ShareFragment.openXesShare(mActivity, shareEntity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId());
        }
    }

    /**
     * Passes chapterName, liveId and termId from the URL to the live module by reflection; a
     * missing module does nothing.
     */
    private void gotoExpPlayBack(String loadUrl) {
        String chapterName = Uri.parse(loadUrl).getQueryParameter("chapterName");
        String liveId = Uri.parse(loadUrl).getQueryParameter("liveId");
        String termId = Uri.parse(loadUrl).getQueryParameter("termId");
        ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.livevideo.LiveVideoEnter", "intentToExper",
                new Class[]{Context.class, String.class, String.class, String.class},
                new Object[]{mActivity, chapterName, liveId, termId});
    }

    /**
     * Resets failingUrl for the new page, lets the title controller parse the URL, and sets the
     * right button to menuOptionFlag + 9. For primaryReport=1 pages, a WebViewImg is created once
     * to capture a share view.
     */
    private void onPagerStart(final WebView view, String loadUrl, final Bitmap favicon) {
        failingUrl = null;
        mTitleBarController.onUrlForTitleBar(loadUrl);
        mTitleBarController.setTitleBar(new TitleBarConfig.Builder()
                .setRightButtonOption(BrowserTitleControl.menuOptionFlag + 9)
                .build());
        XesLog.d("TitleBar", "onPageStart = " + loadUrl);
        if (loadUrl.contains("primaryReport=1")) {
            String cutUrl = loadUrl + "#/share";
            if (loadUrl.contains("isLecture")) {
                if (loadUrl.contains("?")) {
                    String[] split = loadUrl.split("\\?");
                    cutUrl = split[0] + "/share?" + split[1];
                }
            }
            if (webViewImg != null) {
                return;
            }
            webViewImg = new WebViewImg(mActivity);
            webViewImg.cutWebView(view, cutUrl);
        }
    }

    /**
     * Only stores the failing URL for onPagerFinish.
     */
    private void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        this.failingUrl = failingUrl;
    }

    /**
     * Records currentUrl for backClick. Only for a page without an error: the default right button
     * (menuOptionFlag + 11) is installed unless the page set a menu, and homework and exam callers
     * get option 0. The screenshot helper is also notified.
     */
    private void onPagerFinish(WebView view, String url) {
        XrsCrashReport.d(TAG, "onPagerFinish:url=" + url);
        currentUrl = url;
        if (failingUrl == null) {
            if (!h5SetMenu) {
                if (!"homeworkonline".equals(mWhichActivity) && !"homeworkreport".equals(mWhichActivity) && !"courseOnlineExam".equals(mWhichActivity)) {
                    mTitleBarController.setTitleBar(new TitleBarConfig.Builder()
                            .setRightButtonOption(BrowserTitleControl.menuOptionFlag + 11).build());
                } else {// 在线作业隐藏右图标
                    mTitleBarController.setTitleBar(new TitleBarConfig.Builder().setRightButtonOption(0).build());
                }
            }
            if (webViewImg != null) {
                webViewImg.onPagerFinish(view, url);
            }
            // Pages under the code host switch the status bar style through StatusBarUtils.
            if (!TextUtils.isEmpty(url)) {
                if (url.contains("https://code.evrirex.com")) {
                    StatusBarUtils.setStatusBar(mActivity, true);
                }
            }
        }
    }

    /**
     * Set by backClick and consumed by the next visited-history update, which clears the history
     * once.
     */
    private boolean needClearHistory = false;

    private void updateVisitedHistory(WebView view, String url, boolean isReload) {
        if (needClearHistory) {
            needClearHistory = false;
            wvBrowser.clearHistory();
        }
    }

    /**
     * Opens the photo viewer with the image URL and a shrink/push transition.
     */
    private void startPhotoDetail(String loadUrl) {
        PhotoDetailActivity.openPhotoDetailActivity(mContext, loadUrl);
        mActivity.overridePendingTransition(R.anim.anim_fade_out_shrink_from_middle, R.anim.anim_push_right);
    }

    /**
     * Takes the course ids from the URL's last path segment after dropping the query and
     * extension. The segment "123-45-6.html?x=1" becomes "123-45-6", giving courseId 123,
     * smallTypeId 45 and bigTypeId 6. Non-digits are stripped from each part. It returns false
     * when the segment or the course id is empty; otherwise it calls the mall module and returns
     * true.
     */
    public static boolean startCourseDetail(Activity fragmentActivity, String mCurrentWebUrl, String loadUrl) {
        String subString = loadUrl.substring(loadUrl.lastIndexOf("/") + 1);
        int parameterStart = subString.indexOf("?");
        if (parameterStart != -1) {
            subString = subString.substring(0, parameterStart);
        }
        parameterStart = subString.indexOf(".");
        if (parameterStart != -1) {
            subString = subString.substring(0, parameterStart);
        }

        if (TextUtils.isEmpty(subString)) {
            return false;
        }
        String courseId = "";
        String bigTypeId = "";
        String smallTypeId = "";
        // One part gives only a course id, two add the small type, and three or more add the big
        // type; extra parts are ignored.
        String[] contents = subString.split("-");
        if (contents.length == 1) {
            courseId = contents[0];
            courseId = XesRegexUtils.getReplaceAll(courseId, "[^0-9]", "");
        } else if (contents.length == 2) {
            courseId = contents[0];
            courseId = XesRegexUtils.getReplaceAll(courseId, "[^0-9]", "");
            smallTypeId = contents[1];
            smallTypeId = XesRegexUtils.getReplaceAll(smallTypeId, "[^0-9]", "");
        } else if (contents.length > 2) {
            courseId = contents[0];
            courseId = XesRegexUtils.getReplaceAll(courseId, "[^0-9]", "");
            smallTypeId = contents[1];
            smallTypeId = XesRegexUtils.getReplaceAll(smallTypeId, "[^0-9]", "");
            bigTypeId = contents[2];
            bigTypeId = XesRegexUtils.getReplaceAll(bigTypeId, "[^0-9]", "");
        }
        if (TextUtils.isEmpty(courseId)) {
            return false;
        }
        // Returns true even if the reflective call finds no target, so the caller treats the URL
        // as handled.
        ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.xesmall.XesMallEnter", "intentTo",
                new Class[]{Context.class, String.class, String.class, String.class, String.class},
                new Object[]{fragmentActivity, courseId, smallTypeId, bigTypeId, mCurrentWebUrl});
        return true;
    }

    /**
     * Goes back in WebView history when possible, except for the datum, homework and exam callers.
     * On the task invite page with earlier history, it reloads the first history entry instead,
     * and the history is then cleared. In every other case the screen closes through
     * intentToActivity.
     */
    public void backClick() {
        if (isBackFinish) {
            intentToActivity();
        } else {
            WebBackForwardList mWebBackForwardList = wvBrowser.copyBackForwardList();
            if (wvBrowser.canGoBack() && !"datum".equals(mWhichActivity) && !"homeworkonline".equals(mWhichActivity) && !"homeworkreport".equals(mWhichActivity) && !"courseOnlineExam".equals(mWhichActivity)) {
                wvBrowser.goBack();
            } else if (!TextUtils.isEmpty(currentUrl) && currentUrl.contains("pages/taskInvitePage/index")
                    && mWebBackForwardList.getCurrentIndex() > 0) {
                // Inserts is_not_auto=1 as the first parameter: "p?x=1" becomes
                // "p?is_not_auto=1&x=1". A first entry without '?' does nothing. Before any load
                // has been issued, the URL is queued in loadCmd instead of loaded.
                String firstUrl = mWebBackForwardList.getItemAtIndex(0).getUrl();
                if (firstUrl.contains("?")) {
                    String[] split2 = firstUrl.split("\\?");
                    firstUrl = split2[0] + "?is_not_auto=1&" + split2[1];
                    if (startLoadUrl) {
                        wvBrowser.loadUrl(firstUrl);
                    } else {
                        loadCmd.add(firstUrl);
                    }
                    needClearHistory = true;
                    UmsAgentManager.umsAgentDebug(mContext, "web_load_url", "backClick:s=" + startLoadUrl);
                }
            } else {
                intentToActivity();
            }
        }
    }

    /**
     * Shares the current page with its received title, or the text 链接 when no title has arrived.
     */
    public void shareClick(int scene) {
        shareScene = scene;
        XrsBury.clickBury4id("click_16_01_004", new HashMap<String, String>());
        if (!TextUtils.isEmpty(mLinkTitle)) {
            showShare(mCurrentWebUrl, mLinkTitle);
        } else {
            showShare(mCurrentWebUrl, "链接");
        }
    }

    /**
     * Share details come from the intercepted URL's url, description, title and shareScene
     * parameters. A missing description or title falls back to the app name, and shareScene must
     * be an integer when present.
     */
    private void showBrowserShare(String loadUrl) {
        String urlToShare = Uri.parse(loadUrl).getQueryParameter("url");
        String description = Uri.parse(loadUrl).getQueryParameter("description");
        String title = Uri.parse(loadUrl).getQueryParameter("title");
        String shareScene = Uri.parse(loadUrl).getQueryParameter("shareScene");
        if (TextUtils.isEmpty(description)) {
            description = SDKInfo.appName + "，" + AppSDkInfo.getSogLen();
        }
        if (TextUtils.isEmpty(title)) {
            title = SDKInfo.appName;
        }
        ShareEntity shareEntity = new ShareEntity();
        if (!TextUtils.isEmpty(shareScene)) {
            shareEntity.setShareScene(Integer.parseInt(shareScene));
        }
        shareEntity.setTitle(title);
        shareEntity.setUrl(urlToShare);
        shareEntity.setDescription(description);
        shareEntity.setTip(SDKInfo.appName);
        shareEntity.setShareType(1);
        shareEntity.setAgentKey("baseActivityBrowser");
        shareFragment = ShareFragment.openXesShare(mActivity, shareEntity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId());
    }

    /**
     * In portrait, shows the title again unless online homework is active or the page hid it, and
     * clears full screen. In landscape on devices without pad support, hides the title and sets
     * full screen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (!onlineHomeworks) {// 在线作业不可切换
                if (mTitleVisiable) {
                    mTitleBarController.setTitleBar(new TitleBarConfig.Builder().setHidden(false).build());
                }
            }
            WindowManager.LayoutParams attrs = mActivity.getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            mActivity.getWindow().setAttributes(attrs);
        } else {
            if (!WindowAdaptionUtil.getPadAdapterRules().isSupportPad(mActivity)) {
                mTitleBarController.setTitleBar(new TitleBarConfig.Builder().setHidden(true).build());
                WindowManager.LayoutParams attrs = mActivity.getWindow().getAttributes();
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                mActivity.getWindow().setAttributes(attrs);
            }
        }
    }

    /**
     * Sets the H5 log ids only when xesid, eventid and origin are all present; a partial set
     * leaves the earlier values.
     */
    private void checkH5LogParam(String loadUrl) {
        try {
            Uri uri = Uri.parse(loadUrl);
            if (uri == null) {
                return;
            }
            String xesid = uri.getQueryParameter("xesid");
            String eventid = uri.getQueryParameter("eventid");
            String origin = uri.getQueryParameter("origin");
            if (!TextUtils.isEmpty(xesid) && !TextUtils.isEmpty(eventid) && !TextUtils.isEmpty(origin)) {
                UmsConstants.setH5XesID(xesid);
                UmsConstants.setH5EventID(eventid);
                UmsConstants.setH5Origin(origin);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens order confirmation by reflection. productId=10, classId=3 and productType=2 pass
     * "10-3" with type 2; without classId just "10" is passed, and without productType the type is
     * 0.
     */
    private void orderPay(String loadUrl) {
        String productId = Uri.parse(loadUrl).getQueryParameter("productId");
        String classId = Uri.parse(loadUrl).getQueryParameter("classId");
        String productTypeId = Uri.parse(loadUrl).getQueryParameter("productType");
        String productIdClassID;
        if (!TextUtils.isEmpty(classId)) {
            productIdClassID = productId + "-" + classId;
        } else {
            productIdClassID = productId;
        }
        int productType;
        if (!TextUtils.isEmpty(productTypeId)) {
            productType = Integer.valueOf(productTypeId);
        } else {
            productType = 0;
        }
        ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.xesmall.biz.trade.OrderConfirmActivity",
                "openOrderConfirmActivity",
                new Class[]{Context.class, String.class, int.class, String.class},
                new Object[]{mActivity, productIdClassID, productType, "browser"});
    }

    /**
     * Passes the grade, term, subject and difficulty parameters to the course filter screen by
     * reflection.
     */
    private void synchronizationFilter(String loadUrl) {
        String gradeId = Uri.parse(loadUrl).getQueryParameter("gradeId");
        String termId = Uri.parse(loadUrl).getQueryParameter("termId");
        String subjectId = Uri.parse(loadUrl).getQueryParameter("subjectId");
        String difficultyId = Uri.parse(loadUrl).getQueryParameter("difficultyId");
        ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.xesmall.activity.CourseSyncFilterActivity",
                "openCourseSyncFilterActivity",
                new Class[]{Context.class, String.class, String.class, String.class, String.class},
                new Object[]{mActivity, gradeId, termId, subjectId, difficultyId});
    }

    /**
     * backClick adds rewritten URLs here when no load has been issued yet.
     */
    private ArrayList<String> loadCmd = new ArrayList<String>();

    /**
     * True means block: the URL is plain http, or BrowserBll.isLoading rejects it. The error panel
     * is shown and a warning is logged with the matching reason.
     */
    private boolean checkUrlNotWhite(String loadUrl) {
        boolean isHttp = BrowserBll.isHttpUrl(loadUrl);
        if (isHttp || !BrowserBll.isLoading(loadUrl)) {
            if (AppConfig.DEBUG) {
                return false;
            }
            String reason = isHttp ? "课下-http地址:" : "课下-非白名单地址:";
            setInterceptPage("url_wh_not_con", reason + loadUrl);
            return true;
        }
        return false;
    }

    /**
     * A missing request or origin is refused. Apart from debug builds, the origin must also be
     * non-http and pass BrowserBll.isLoading, the same test checkUrlNotWhite applies to page URLs.
     */
    private boolean isPermissionOriginAllowed(PermissionRequest request) {
        Uri origin = request != null ? request.getOrigin() : null;
        if (origin == null) {
            return false;
        }
        if (AppConfig.DEBUG) {
            return true;
        }
        String originUrl = origin.toString();
        return !BrowserBll.isHttpUrl(originUrl) && BrowserBll.isLoading(originUrl);
    }

    /**
     * Used when initData refuses the start URL. It fits the root to the system windows, makes the
     * status bar immersive, hides the right button and clears allowLoading, so loadUrl stops.
     */
    private void setInterceptPage() {
        rootView.setFitsSystemWindows(true);
        XesBusinessUtils.setSteep(mActivity, true);
        allowLoading = false;
        mTitleBarController.setTitleBar(new TitleBarConfig.Builder().setRightButtonHidden(true).build());
    }

    /**
     * Shows the not-supported panel with refresh hidden, and logs the event with the given tip.
     */
    private void setInterceptPage(String eventName, String tips) {
        llNetStatus.setVisibility(View.VISIBLE);
        btnRefresh.setVisibility(View.INVISIBLE);
        ivBrowserNetStatus.setBackgroundResource(R.drawable.bg_web_request_empty);
        tvErrorTip.setText("啊哦！" + SDKInfo.appName + "不支持访问这个页面哟");
        UmsAgentManager.warningLog(eventName, tips);
    }

    /**
     * Every call clears both backJSListener and mJsCallback before storing the new value.
     * Registering goBack therefore drops a pending focus callback, and the reverse.
     * mCallbackForResult stays until it is replaced.
     */
    @Override
    public void setJsFunc(String funcName, String jsCallback) {
        backJSListener = null;
        mJsCallback = null;
        if ("goBack".equals(funcName)) {
            backJSListener = jsCallback;
        } else if ("callbackMethodName".equals(funcName)) {
            mJsCallback = jsCallback;
        } else if ("callbackForResultMethodName".equals(funcName)) {
            mCallbackForResult = jsCallback;
        }
    }

    @Override
    public void setTitleColor(String color) {
    }

    /**
     * Passes the page's path string as given to ShowWebImage.
     */
    @Override
    public void showImages(String paths) {
        ShowWebImage.showImages(mActivity, paths);
    }

    /** 模块启动 */
    @Override
    public boolean startModule(String name, String param, String callback, int requestCode, int startCode) {
        return false;
    }

    @Override
    public void webAudioStatus(int status) {
    }

    @Override
    public void webSize(String message) {

    }


    /** 请求webview重新登录 */
    @Override
    public void xesLoginReload(String message) {

    }

    /**
     * Chrome client whose JS dialog callbacks only log the URL and return true, so the WebView
     * shows no dialog of its own. Its default video poster is a transparent 10×10 bitmap.
     */
    public static class DefaultVideo extends XesWebChromeClient {
        String TAG = "DefaultVideo";

        @Override
        public Bitmap getDefaultVideoPoster() {
            try {
                XrsCrashReport.d(TAG, "getDefaultVideoPoster2");
                return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
            } catch (Exception e) {
                XrsCrashReport.d(TAG, "getDefaultVideoPoster2:e=" + e);
                return super.getDefaultVideoPoster();
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            XrsCrashReport.d(TAG, "onJsAlert:s=" + url);
            return true;
        }


        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            XrsCrashReport.d(TAG, "onJsConfirm:s=" + url);
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            XrsCrashReport.d(TAG, "onJsPrompt:s=" + url);
            return true;
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            XrsCrashReport.d(TAG, "onJsBeforeUnload:s=" + url);
            return true;
        }
    }

    /**
     * Chrome client used by this view. It logs JS dialogs, shows native confirms, tracks titles
     * and progress, runs the file choosers and full-screen video, and grants page permissions.
     */
    public class MyWebChromeClient extends XesWebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            UmsAgentManager.umsAgentDebug(mContext, "jsNative-callback-onJsAlert", "url:" + url + " message: " + message);
            XrsCrashReport.d(TAG, "onJsAlert:s=" + url);
            return super.onJsAlert(view, url, message, result);
        }


        /**
         * Shows a native dialog whose buttons confirm or cancel the JS result, and logs the call.
         */
        @Override
        public boolean onJsConfirm(WebView view, final String url, String message,
                                   final JsResult result) {
            UmsAgentManager.umsAgentDebug(mContext, "jsNative-callback-onJsConfirm()", "url:" + url + " message: " + message);
            XrsCrashReport.d(TAG, "onJsConfirm:s=" + url);
            VerifyCancelAlertDialog mAlertDialog = new VerifyCancelAlertDialog(mContext, ContextManager.getApplication(), false, 1);
            mAlertDialog.setVerifyBtnListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    result.confirm();

                }
            });
            mAlertDialog.setCancelBtnListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    result.cancel();
                }
            });
            mAlertDialog.setCancelShowText("取消").setVerifyShowText("确定").initInfo(message, 200).showDialog();
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            XrsCrashReport.d(TAG, "onJsPrompt:s=" + url);
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            XrsCrashReport.d(TAG, "onJsBeforeUnload:s=" + url);
            return super.onJsBeforeUnload(view, url, message, result);
        }

        /**
         * Blanks titles that equal the page URL and lowers the X5 counter once per view. The
         * result is kept as mLinkTitle for sharing, and applied to the bar unless the page has set
         * its own title.
         */
        @Override
        public void onReceivedTitle(WebView view, final String title) {
            String newTitle = title;
            if (view != null && !TextUtils.isEmpty(title) && TextUtils.equals(view.getUrl(), title)) {
                newTitle = "";
            }
            if (!isSubtraction()) {
                setSubtraction(true);
                int x5ErrorCount = UmsAgentTrayPreference.getInstance().getInt(XES_LOADING_X5_ERROR_COUNT, 0);
                UmsAgentTrayPreference.getInstance().put(XES_LOADING_X5_ERROR_COUNT, x5ErrorCount - 1);
            }
            // The fixed title replaces the page title only while the current URL is still the
            // initial one.
            if (mInitialUrl.equals(mCurrentWebUrl) && !TextUtils.isEmpty(mFixedTitle)) {
                newTitle = mFixedTitle;
            }
            mLinkTitle = newTitle;
            if (newTitle != null && !hasSetTitle) {
                mTitleBarController.setTitleBar(new TitleBarConfig.Builder().setTitleText(newTitle).build());
            }
            super.onReceivedTitle(view, newTitle);
        }

        /**
         * At 100 the bar hides and the stored page title is applied again, unless the page set
         * one. Any other value moves the bar.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                XesLog.d("TitleBar", "onProgressChanged 100 url = " + view.getUrl());
                progressBarLoading.setVisibility(GONE);
                if (mLinkTitle != null && !hasSetTitle) {
                    mTitleBarController.setTitleBar(new TitleBarConfig.Builder().setTitleText(mLinkTitle).build());
                }
            } else {
                progressBarLoading.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        /**
         * Legacy entry points, each leading to the two-argument form.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            if (isChoseFile) {
                openFileChooser(uploadMsg, "");
            }
        }

        /**
         * Ignores a request while an earlier single-URI callback is still unanswered, so the first
         * one keeps its place.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg
                , String acceptType) {
            if (mUploadMessage != null) {
                return;
            }
            if (isChoseFile) {
                mUploadMessage = uploadMsg;
                FileDownLog.fileChooser(new String[]{acceptType});
                openImageSelect(false, new String[]{acceptType});
            }
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType
                , String capture) {
            if (isChoseFile) {
                openFileChooser(uploadMsg, acceptType);
            }
        }

        // 支持多个文件上传
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
            }
            mFilePathCallback = filePathCallback;
            boolean isNeedFileIntent = false;
            final String[] acceptTypes = fileChooserParams.getAcceptTypes();
            FileDownLog.fileChooser(acceptTypes);
            if (acceptTypes != null) {
                for (int i = 0; i < acceptTypes.length; i++) {
                    String acceptType = acceptTypes[i];
                    if (acceptType.startsWith("image/") || acceptType.startsWith("video/")) {
                    } else {
                        isNeedFileIntent = true;
                        break;
                    }
                }
            }
            // When no chooser activity exists, the callback is dropped and false is returned, so
            // the WebView knows the request was not taken.
            if (isNeedFileIntent) {
                Intent intent = fileChooserParams.createIntent();
                try {
                    mActivity.startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER);
                } catch (ActivityNotFoundException e) {
                    mFilePathCallback = null;
                    return false;
                }
            } else {
                boolean isMulti = false;
                final int mode = fileChooserParams.getMode();
                if (mode == 1) {
                    isMulti = true;
                }
                openImageSelect(isMulti, acceptTypes);
            }
            return true;
        }

        /**
         * Performance lines carrying the xesWebPerformance__ marker are logged. The onload line is
         * also reported with the cache flag, hit count, URL and the time text left after the
         * prefix is removed.
         */
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            if (consoleMessage.message().contains("xesWebPerformance__")) {
                LoggerFactory.getLogger(BrowserCacheUtil.TAG).i("web_performance_wangxiao:" + consoleMessage.message());
                if (consoleMessage.message().contains("xesWebPerformance__onload时间 ：")) {
                    HashMap<String, String> umsData = new HashMap<>();
                    umsData.put("enableCache", "" + BrowserCacheUtil.isEnableCache());
                    umsData.put("cacheHit", "" + cacheHitNum);
                    umsData.put("onLoadTime", consoleMessage.message().replace("xesWebPerformance__onload时间 ：", ""));
                    umsData.put("url", mUri);
                    UmsAgentManager.systemLog(mContext, BrowserCacheUtil.TAG, umsData);
                }
            }
            // Errors and warnings are flagged for the console log; other levels are sent
            // unflagged.
            ConsoleMessage.MessageLevel level = consoleMessage.messageLevel();
            boolean isError = false;
            if (level == ConsoleMessage.MessageLevel.ERROR || level == ConsoleMessage.MessageLevel.WARNING) {
                isError = true;
            }
            UmsAgentUtil.webConsoleMessage(mContext, TAG, wvBrowser.getUrl(), consoleMessage, isError);
            return super.onConsoleMessage(consoleMessage);
        }

        /**
         * Returns a transparent 10×10 bitmap as the poster, falling back to the default only if
         * creating it throws.
         */
        @Override
        public Bitmap getDefaultVideoPoster() {
            try {
                XrsCrashReport.d(TAG, "getDefaultVideoPoster");
                return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
            } catch (Exception e) {
                XrsCrashReport.d(TAG, "getDefaultVideoPoster:e=" + e);
                return super.getDefaultVideoPoster();
            }
        }

        /**
         * Decided on the main thread. An allowed origin is granted every resource it asked for;
         * any other request is denied.
         */
        @Override
        public void onPermissionRequest(final PermissionRequest permissionRequest) {
            AppMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isPermissionOriginAllowed(permissionRequest)) {
                        permissionRequest.grant(permissionRequest.getResources());
                    } else {
                        permissionRequest.deny();
                    }
                }
            });
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest permissionRequest) {
            super.onPermissionRequestCanceled(permissionRequest);
        }

        /**
         * Custom views, such as full-screen video, go to the activity's decor view unless
         * iOnShowCustomView declines, in which case the default runs.
         */
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            if (!iOnShowCustomView(view, customViewCallback)) {
                super.onShowCustomView(view, customViewCallback);
            }
        }

        @Override
        public void onHideCustomView() {
            if (!iOnHideCustomView()) {
                super.onHideCustomView();
            }
        }

        /**
         * Created lazily and reused for every custom view shown.
         */
        FrameLayout videoHolder;

        private FrameLayout getVideoHolder() {
            if (videoHolder == null) {
                videoHolder = new FrameLayout(mContext);
            }
            return videoHolder;
        }

        IX5WebChromeClient.CustomViewCallback customViewCallback;

        /**
         * Declines, and lets the default run, only when X5 is in use, the decor view cannot take a
         * view, and the activity is still alive. Otherwise the view is detached from any old
         * parent, since a view with a parent cannot be added again, and placed in the holder on
         * the decor view.
         */
        private boolean iOnShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            if (isUseX5() && !canAddVideoView() && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
                return false;
            }
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            getVideoHolder().addView(view);
            ((ViewGroup) mActivity.getWindow().getDecorView()).addView(getVideoHolder());
            customViewCallback = callback;
            return true;
        }

        /**
         * Under the same condition as showing, only notifies and clears the callback, then lets
         * the default run. Otherwise it removes the holder from the decor view, logging any error,
         * and notifies the callback.
         */
        private boolean iOnHideCustomView() {
            if (isUseX5() && !canAddVideoView() && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }
                return false;
            }
            try {
                ((ViewGroup) mActivity.getWindow().getDecorView()).removeView(getVideoHolder());
            } catch (Exception e) {
                XrsCrashReport.postCatchedException(e);
            }
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }
            return true;
        }

        /**
         * True when the window's decor view exists and is a ViewGroup that can take the video
         * holder.
         */
        private boolean canAddVideoView() {
            return mActivity.getWindow() != null && mActivity.getWindow().getDecorView() != null
                    && mActivity.getWindow().getDecorView() instanceof ViewGroup;
        }

    }

    /**
     * Checked by every openFileChooser variant before it accepts a request.
     */
    private boolean isChoseFile = true;

    /**
     * Opens the gallery picker with request code 188, handled in onActivityResult, for the media
     * kind that getMimeType chooses. Without permission 205, both pending callbacks are answered
     * with null and cleared, so the page can ask again.
     */
    private void openImageSelect(boolean isMulti, String[] acceptType) {
        try {
            if (!XesPermission.checkPermission(mContext, new int[]{205})) {
                if (null != mUploadMessage) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                    mFilePathCallback = null;
                }
                return;
            }
            PictureSelectorCompat.glideOverride(PictureSelectorCompat.sizeMultiplier(PictureSelector.create(mActivity)
                    .openGallery(getMimeType(acceptType))// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(isMulti ? 2 : 1)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .enablePreviewAudio(true) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    , 0.7f)// 图片列表缩略图比例。0~1
                    .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    , 400, 400)//图像分辨率
                    .hideBottomControls(true)
                    .isGif(true)// 是否显示gif图片
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框
                    .showCropGrid(false)// 是否显示裁剪矩形网格
                    .openClickSound(false)// 是否开启点击声音
                    .previewEggs(true)
                    .cropCompressQuality(70)// 裁剪压缩质量
                    .rotateEnabled(false) // 裁剪是否可旋转图片
                    .scaleEnabled(false)//裁剪是否可放大缩小图片
                    .forResult(188);//结果回调onActivityResult code

        } catch (ActivityNotFoundException a) {
            XesToastUtils.showToast("没有找到照片");
        }
    }

    /**
     * Chooses the picker's media kind from the accept types. One kind among image/, video/ and
     * audio/ selects that kind; two or more select all. ["image/png","video/mp4"] gives ofAll,
     * ["audio/mp3"] gives ofAudio, and null, empty or other types give ofImage.
     */
    private static int getMimeType(String[] acceptType) {
        boolean[] mimeType = {false, false, false};
        int result = PictureMimeType.ofImage();
        int count = 0;
        if (acceptType != null) {
            for (int i = 0; i < acceptType.length; i++) {
                String s = acceptType[i];
                if (s.startsWith("image/")) {
                    if (!mimeType[0]) {
                        mimeType[0] = true;
                        count++;
                        result = PictureMimeType.ofImage();
                    }
                } else if (s.startsWith("video/")) {
                    if (!mimeType[1]) {
                        mimeType[1] = true;
                        count++;
                        result = PictureMimeType.ofVideo();
                    }
                } else if (s.startsWith("audio/")) {
                    if (!mimeType[2]) {
                        mimeType[2] = true;
                        count++;
                        result = PictureMimeType.ofAudio();
                    }
                }
            }
        }
        // count grows only the first time each kind is seen, so repeated image types still count
        // as one kind.
        if (count > 1) {
            result = PictureMimeType.ofAll();
        }
        return result;
    }

    /**
     * mUri comes from, in order, the argument, the intent data and the "url" extra. A URL
     * containing api.evrirex.com/login is replaced with the standard login address. result_code 10
     * is set as the activity result at once, so it is returned however the page ends.
     */
    public void initData(String loadUrl) {
        Intent intent = mActivity.getIntent();
        int result_code = intent.getIntExtra("result_code", -1);
        if (result_code == 10) {
            mActivity.setResult(result_code);
        }
        mWhichActivity = intent.getStringExtra("whichActivity");
        mIsOverrideURL = intent.getBooleanExtra("isOverrideURL", true);
        // The fixed title is replaced only when the extra is present, so a later call without it
        // keeps the earlier value.
        if (intent.hasExtra("fixedTitle")) {
            mFixedTitle = intent.getStringExtra("fixedTitle");
        }
        if (!TextUtils.isEmpty(loadUrl)) {
            mUri = loadUrl;
        } else {
            mUri = intent.getDataString();
        }
        if (!TextUtils.isEmpty(mUri) && mUri.contains("api.evrirex.com/login")) {
            mUri = AppConfig.HOST_MAIN_STANDARD + "/login";
        }
        if (TextUtils.isEmpty(mUri)) {
            mUri = intent.getStringExtra("url");
        }
        UmsAgentManager.umsAgentDebug(mContext, "browser_create", "url:" + mUri);

        // A URL taken over by filterScheme stops here, before mInitialUrl and mSourceURI are set
        // and before the allow check.
        boolean filterUrl = filterScheme(mUri, true);
        if (filterUrl) {
            return;
        }

        initUmsLoger(mUri);
        mInitialUrl = mUri;
        mSourceURI = mUri;
        mIsFromOutSide = intent.getBooleanExtra("fromoutside", false);
        mIsQuestion = intent.getBooleanExtra("isQuestion", false);

        // Question pages get the student id and 1 appended as path segments: "q" becomes "q/123/1"
        // for id 123.
        if (mIsQuestion) {
            mUri += "/" + UserBll.getInstance().getMyUserInfoEntity().getEnstuId() + "/" + "1";
        }
        mOpenType = intent.getIntExtra("openType", 1);
        if (BaseApplication.defaultHostnameVerifier != null) {
            HttpsURLConnection.setDefaultHostnameVerifier(BaseApplication.defaultHostnameVerifier);
        }
        // A refused start URL switches to the intercept page, which clears allowLoading; login
        // sync and the later setup in this method are skipped.
        boolean res = checkUrlNotWhite(mUri);
        if (res) {
            setInterceptPage();
            return;
        }
        // A non-empty host from BrowserBll.isAutoLogin means login cookies are synced now. Any
        // pending removal is cancelled first, so it cannot undo the sync.
        mUrlHost = BrowserBll.isAutoLogin(mUri);
        isAutoLogin = !XesStringUtils.isEmpty(mUrlHost);
        if (isAutoLogin) {
            String coockies = intent.getStringExtra("coockies");
            JSONObject jsCookies = null;
            if (!TextUtils.isEmpty(coockies)) {
                try {
                    jsCookies = new JSONObject(coockies);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (mXesCookieRemoveFuture != null && !mXesCookieRemoveFuture.isDone()) {
                mXesCookieRemoveFuture.cancel(true);
            }
            boolean useX5 = isUseX5();
            XesWebViewCookieUtils.syncWebLogin(mUri, jsCookies, mUrlHost, useX5);
        }
        if (!TextUtils.isEmpty(mUri)) {
            // A playback start URL is offered to the study center. If that opens it,
            // isGotoNativePage makes onUrlLoading swallow every URL from then on.
            if (mUri.contains("/LivePlayBack/index/3-")) {
                Object object = ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.studycenter.StudyCenterEnter", "intentTo",
                        new Class[]{Activity.class, ShareDataManager.class, String.class},
                        new Object[]{mActivity, mShareDataManager, mUri});
                isGotoNativePage = (boolean) object;
            }
        }

        // Read on every initData call, so each loadUrl refreshes these flags from the intent.
        isBackFinish = intent.getBooleanExtra("isBackFinish", false);
        isH5Land = intent.getBooleanExtra("isH5Land", false);
        if (isH5Land) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mTitleBarController.setAlwaysHidden(true);
            if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(mActivity)) {
                AppMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WindowAdaptionUtil.setFullScreen(mActivity, true);
                    }
                }, 30);
            }
        }

        // The close/refresh pair follows the homework flag, which initBrowser or setFromHomework
        // has already set.
        if (isFromHomework) {
            backAndRefresh.setVisibility(View.VISIBLE);
        } else {
            backAndRefresh.setVisibility(View.GONE);
        }
        // The channel fields are cleared before the check, so only the current intent decides
        // whether the back bar shows.
        mAppChannelBackUrl = "";
        mAppFromChannel = "";
        mAppChannelBackIcon = "";
        if (checkChannelBackUrl(mUri, intent)) {
            mAppChannelBackIcon = intent.getStringExtra("appChannelBackIcon");
            mAppFromParams = intent.getStringExtra("appParams");
            UmsAgentManager.umsAgentDebug(mContext, "browser_appParams", "mAppChannelBackIcon:" + mAppChannelBackIcon + " ,mAppFromParams:" + mAppFromParams);
            showChannelBackView();
            reportAppFromChannel(mAppFromChannel, mAppFromParams);
        } else {
            if (rlChannelBackContainer != null) {
                rlChannelBackContainer.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Theme styles read from the themeStyle extra in setLayout; styles 1 and 2 both hide the title
     * bar, and 0 keeps it.
     */
    private static final int THEME_STYLE_WHITEBG_BALCKTXT = 1;
    private int themeStyle = 0;
    public static final int THEME_STYLE_HIDE_TILTLE = 2;

    /**
     * Filled by initTypedArray from XML; 0 enables the WebView bug workaround in init.
     */
    private int bugWorkaround = 0;
    /**
     * Set by loadUrl; read by backClick to decide between loading a URL and queueing it.
     */
    private boolean startLoadUrl = false;

    /**
     * Shows the loading view only when it is not already shown; stopLoading below mirrors this.
     */
    public void startLoading() {
        if (loading != null) {
            if (!loading.isShown()) {
                loading.showLoadingView();
            }
        }
    }

    public void stopLoading() {
        if (loading != null) {
            if (loading.isShown()) {
                loading.hideLoadingView();
            }
        }
    }

    /**
     * Notified with status 1 when a system PDF share result arrives.
     */
    public void setPdfShareStatusListener(PdfShareStatusListener pdfShareStatusListener) {
        this.pdfShareStatusListener = pdfShareStatusListener;
    }

    public interface PdfShareStatusListener {
        void getPdfShareStatus(int status);
    }

    public void setJsBridgeDataCallback(WxJsBridgeApi.JsBridgeDataCallback jsBridgeDataCallback) {
        if (mJsBridgeApi != null) {
            mJsBridgeApi.setJsBridgeDataCallback(jsBridgeDataCallback);
        }
    }

    /**
     * Called after the network type has been passed to WebFunctionProvider; empty here.
     */
    public void onNetWorkChange(NetWorkChangeEvent event) {
        //网络变化的回调
    }

    /**
     * Reloads the page when an experience live reports that it ended (isEnd 1).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BrowserEvent event) {
        if (event instanceof BrowserEvent.ExperienceLiveEndEvent) {
            if (((BrowserEvent.ExperienceLiveEndEvent) event).getIsEnd() == 1) {
                wvBrowser.reload();
                Log.e("Duncan", "refresh");
            }
        }
    }

    /**
     * Receives every EventBus Message, including the 1001 and 1002 ones this class posts; only an
     * obj of RequestReload reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Message message) {
        if ("RequestReload".equals(message.obj)) {
            wvBrowser.reload();
        }
    }

    /**
     * Passes the new network type to the page-facing provider, then to the onNetWorkChange hook.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetWorkChangeEvent event) {
        if (webFunctionProvider != null) {
            webFunctionProvider.setNetStatus(event.netWorkType);
        }
        onNetWorkChange(event);
    }

    public String getmUri() {
        return mUri;
    }

    public XesWebView getWvBrowser() {
        return wvBrowser;
    }

    /**
     * Subscribes to any posted String; only readGameHideLoading hides the animation shown by
     * setUnityLoading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadGameHideLoading(String msg) {
        if (msg != null && msg.equals("readGameHideLoading")) {
            if (pagGameLoadingView != null) {
                pagGameLoadingView.setVisibility(View.GONE);
            }
        }
    }

    public WebFunctionProvider getWebFunctionProvider() {
        return webFunctionProvider;
    }

    /**
     * Page function registered for goBack through setJsFunc; onBackPressed calls it when the page
     * still defines it.
     */
    private String backJSListener;

    private boolean checkChannelBackUrl(String webViewUrl, Intent intent) {
        try {
            if (TextUtils.isEmpty(webViewUrl) || intent == null) {
                return false;
            }
            mAppChannelBackUrl = intent.getStringExtra("appBackUrl");
            mAppFromChannel = intent.getStringExtra("appFromChannel");
            UmsAgentManager.umsAgentDebug(mContext, "browser_checkChannelBackUrl", "mAppChannelBackUrl:" + mAppChannelBackUrl + " ,mAppFromChannel:" + mAppFromChannel);
            boolean checkAppChannelBackUrl = false;
            try {
                if (!TextUtils.isEmpty(mAppChannelBackUrl)) {
                    Uri uri = Uri.parse(mAppChannelBackUrl);
                    if (uri != null && !TextUtils.isEmpty(uri.getScheme())) {
                        checkAppChannelBackUrl = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            boolean checkAppFromChannel = false;
            if (!TextUtils.isEmpty(mAppFromChannel)) {
                checkAppFromChannel = true;
            }
            if (checkAppChannelBackUrl && checkAppFromChannel) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reports the source channel and its params to the server; the outcome is only logged.
     */
    private void reportAppFromChannel(String appFromChannel, String appFromParam) {
        AppBll.getInstance().requestOcpcDeeplink(appFromChannel, appFromParam, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                UmsAgentManager.umsAgentDebug(mContext, "browser_reportAppFromChannel", "上报渠道信息成功");
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                UmsAgentManager.umsAgentDebug(mContext, "browser_reportAppFromChannel", "上报渠道信息失败 msg:" + msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                UmsAgentManager.umsAgentDebug(mContext, "browser_reportAppFromChannel", "上报渠道信息失败");
            }
        });
    }

    /**
     * Shows the channel bar with the caller's icon, using the bundled icon as placeholder and as
     * fallback when loading fails; with no icon URL the bundled one is used directly.
     */
    private void showChannelBackView() {
        if (rlChannelBackContainer != null) {
            rlChannelBackContainer.setVisibility(View.VISIBLE);
        }
        if (ivChannelIcon != null) {
            if (TextUtils.isEmpty(mAppChannelBackIcon)) {
                ImageLoader.with(mContext).load(R.drawable.iv_browser_open_alb).into(ivChannelIcon);
            } else {
                ImageLoader.with(mContext).load(mAppChannelBackIcon).placeHolder(R.drawable.iv_browser_open_alb).error(R.drawable.iv_browser_open_alb).into(ivChannelIcon);
            }
        }
    }


    /**
     * Request code whose result notifies pdfShareStatusListener in onActivityResult.
     */
    public static final int REQ_SYSTEM_PDF_SHARE = 4;


    /**
     * This and the reader, video and keyboard callbacks below only forward to WxJsBridgeApi, and
     * do nothing before the bridge exists.
     */
    public void setH5ReadersCallBack(long costTime, int index, String path) {
        if (mJsBridgeApi != null) {
            mJsBridgeApi.setH5ReadersCallBack(costTime, index, path);
        }

    }

    public void setH5ReadersCloseCallBack() {
        if (mJsBridgeApi != null) {
            mJsBridgeApi.setH5ReadersCloseCallBack();
        }
    }

    public void getReaderHttpPath(String path) {
        if (mJsBridgeApi != null) {
            mJsBridgeApi.getReaderHttpPath(path);
        }
    }

    public void getReaderError(String error, String errorCall) {
        if (mJsBridgeApi != null) {
            mJsBridgeApi.getReaderError(error, errorCall);
        }
    }


    /**
     * Creates the manager that onBackPressed consults. A new call replaces the previous manager
     * without releasing it here.
     */
    public void playCourseVideo(ValuableSdkBean valuableSdkBean) {
        valuableBookManager = new ValuableBookManager(mContext, valuableSdkBean);
    }

    private ValuableBookManager valuableBookManager;

    public void getNativeVideoCallBack(int code, int index) {
        if (mJsBridgeApi != null) {
            mJsBridgeApi.getNativeVideoCallBack(code, index);
        }
    }

    public void getKeyboardCallBack(String voiceData, String commentId, String content, String faceId, int startRecord) {
        if (mJsBridgeApi != null) {
            mJsBridgeApi.getKeyboardCallBack(voiceData, commentId, content, faceId, startRecord);
        }
    }

    public void getKeyboardErrorCallBack(int error) {
        if (mJsBridgeApi != null) {
            mJsBridgeApi.getKeyboardErrorCallBack(error);
        }
    }

    /**
     * Reads init.size from JSON such as {"init":{"size":3}} and passes it to the comment dialog on
     * the main thread; parse errors are ignored.
     */
    @Override
    public void initApp(final String json) {
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int size = jsonObject.getJSONObject("init").getInt("size");
                    writeCommentDialog.initApp(size);
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * Time of the last accepted keyboard request, used to drop repeats within 510 ms.
     */
    private long lastShowTime = 0;

    /**
     * Opens the comment input on the main thread, ignoring calls that come within 510 ms of the
     * last accepted one. Logged-out users are sent to login instead. used.isVoice of 1 opens voice
     * input, and anything else, including bad JSON, opens text input.
     */
    @Override
    public void keyboard(final String json) {
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                long nowTime = Calendar.getInstance().getTimeInMillis();
                if ((nowTime - lastShowTime) > 510) {
                    lastShowTime = nowTime;
                    boolean alreadyLogin = AppBll.getInstance().isAlreadyLogin();
                    if (!alreadyLogin) {
                        LoginEnter.openLogin(mContext, false, null);
                        return;
                    }
                    boolean isVoice = false;
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        isVoice = jsonObject.getJSONObject("used").getInt("isVoice") == 1 ? true : false;
                    } catch (Exception e) {

                    }
                    XrsCrashReport.d(TAG, "showWriteCommentPop:index=" + index);
                    writeCommentDialog.setJson(json);
                    if (isVoice) {
                        writeCommentDialog.showByVoice();
                    } else {
                        writeCommentDialog.showByInput();
                    }
                    index++;
                } else {
                    XrsCrashReport.d(TAG, "keyboard");
                }
            }
        });
    }


    /**
     * Opens the url field in a new browser module; JSON without url only prints the error.
     */
    @Override
    public void jump(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            Bundle bundle = new Bundle();
            bundle.putString("url", jsonObject.getString("url"));
            EvriRexRouter.startModule(mActivity, "/module/Browser", bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts accepted keyboard requests; it appears only in the debug log line.
     */
    private int index = 0;
}
