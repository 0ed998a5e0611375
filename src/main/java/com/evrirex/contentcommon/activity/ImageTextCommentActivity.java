/*
 * Shows an article page in an embedded WebView placed as the header of a native comment list, with
 * a bottom bar for liking, collecting, sharing and writing comments. The start URL and item id
 * come from the launch Intent; initView builds the views and then webViewConfig attaches the
 * clients, registers the JavaScript bridges and loads the page. The page drives the native side
 * through the bridge callbacks (title, keyboard, share data, bubbles, jumps), which post UI work
 * to the main thread. Page lifecycle callbacks toggle the error banner, progress bar and comment
 * widgets. Activity lifecycle methods forward to the comment views and release the WebView on
 * destroy.
 */
package com.evrirex.contentcommon.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.evrirex.parentsmeeting.widget.PictureSelectorCompat;
import com.garrora.evrirex.hybrid.api.web.TalHybridX5Client;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.common.base.BaseCacheData;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.entity.LikeEntity;
import com.evrirex.common.logerhelper.UmsAgentUtil;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.common.util.ScreenShot;
import com.evrirex.common.widget.personheart.VideoCollect;
import com.evrirex.common.widget.personheart.VideoCollectLayout;
import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.comment.entity.BubbleInfoBean;
import com.evrirex.contentcommon.comment.entity.TextInformationBean;
import com.evrirex.contentcommon.comment.store.CommentType;
import com.evrirex.contentcommon.comment.utils.CtScreenUtils;
import com.evrirex.contentcommon.databinding.ActivityImageTextBinding;
import com.evrirex.contentcommon.databinding.LayoutImageTextHeaderBinding;
import com.evrirex.contentcommon.fragment.BrowserCommentCallBack;
import com.evrirex.contentcommon.fragment.WriteCommentDialog;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.contentbase.base.BaseActivity;
import com.evrirex.lib.contentbase.viewmodel.BaseViewModel;
import com.evrirex.lib.corebrowser.view.XesWebChromeClient;
import com.evrirex.lib.corebrowser.view.XesWebView;
import com.evrirex.lib.corebrowser.view.XesWebViewClient;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.os.XesLeakMemoryUtil;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.share.XesShare;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.module.browser.Utils.CommentProviderListener;
import com.evrirex.parentsmeeting.module.browser.Utils.JsFuncListener;
import com.evrirex.parentsmeeting.module.browser.Utils.ShowWebImage;
import com.evrirex.parentsmeeting.module.browser.Utils.WebviewUtil;
import com.evrirex.parentsmeeting.module.browser.Utils.XesProviderListener;
import com.evrirex.parentsmeeting.module.browser.business.BrowserBll;
import com.evrirex.parentsmeeting.module.browser.business.XesWebViewCookieUtils;
import com.evrirex.parentsmeeting.module.browser.provider.SpeechFunctionProvider;
import com.evrirex.parentsmeeting.module.browser.provider.WebFunctionProvider;
import com.evrirex.parentsmeeting.share.business.comment.LikeEvent;
import com.evrirex.ui.widget.AppTitleBar;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the page's provider listener for the generic web bridge, and as the JsFuncListener and
 * CommentProviderListener. Many of those callbacks are left empty because this screen does not act
 * on them.
 */
public class ImageTextCommentActivity extends BaseActivity<BaseViewModel, ActivityImageTextBinding> implements JsFuncListener, XesProviderListener, CommentProviderListener {

    //网页
    private String mUri;

    //图文信息获取
    private String itemId;
    private String spaceClassId;
    //前一页uid
    private String prepageuid;

    /**
     * Like state shared by getTextInformation, which fills it from the page, and onPagerFinish,
     * which rebinds the heart button to the same instance.
     */
    private LikeEntity likeEntity = new LikeEntity();
    /**
     * Set when the main-frame load fails. It keeps onPageStarted from re-showing the WebView until
     * the refresh button clears it.
     */
    private boolean mIsError = false;
    private XesWebView wvBrowser;
    private WriteCommentDialog writeCommentDialog;
    /**
     * Pending result callback of the page's file input. It must be answered exactly once, with
     * Uris or null, and is cleared after each answer.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    private String mLinkTitle;
    private SpeechFunctionProvider speechFunctionProvider;
    private WebFunctionProvider webFunctionProvider;
    private LayoutImageTextHeaderBinding headerLayoutBinding;

    /**
     * True once the page has set its own title through setTitleBar. While true, titles received
     * from the WebView do not overwrite it; onUrlLoading resets it on every navigation.
     */
    private boolean hasSetTitle = false;
    /**
     * Time in milliseconds of the last accepted keyboard request, used to throttle repeated calls.
     */
    private long lastShowTime = 0L;
    private ImageView ivBack;

    /**
     * Each field is only filled from its extra when still empty, so a value already present is
     * kept.
     */
    private void initIntentData() {
        Intent intent = getIntent();
        mUri = intent.getDataString();
        if (TextUtils.isEmpty(mUri)) {
            mUri = intent.getStringExtra("url");
        }
        if (TextUtils.isEmpty(itemId)) {
            itemId = intent.getStringExtra("itemId");
        }
        if (TextUtils.isEmpty(spaceClassId)) {
            spaceClassId = intent.getStringExtra("spaceClassId");
        }
        if (TextUtils.isEmpty(prepageuid)) {
            prepageuid = intent.getStringExtra("prepageuid-h5");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent data is read before anything else so that mUri is set for the analytics entry
        // below and for later setup.
        initIntentData();
        setContentView(R.layout.activity_image_text);
        BaseCacheData.addUmsData("fromUrl", mUri);
    }

    @Override
    protected void initView() {
        // Trims older instances of this screen before building a new one.
        adjustActivityUpperLimitThree();
        // In published builds, a URL that BrowserBll.isLoading rejects is never loaded. Only the
        // empty-state banner is shown, and mTitleBar stays null, which initListener guards
        // against.
        if (!BrowserBll.isLoading(mUri) && AppConfig.isPulish) {
            bindingView.llBrowserNetStatus.setVisibility(View.VISIBLE);
            bindingView.ivBrowserNetStatus.setBackgroundResource(R.drawable.bg_web_request_empty);
            bindingView.tvImageTextStatusContent.setText("\u554a\u54e6\uff01" + SDKInfo.appName
                    + "\u4e0d\u652f\u6301\u8bbf\u95ee\u8fd9\u4e2a\u9875\u9762\u54df");
        } else {
            mTitleBar = new AppTitleBar(this);
            ivBack = findViewById(R.id.imgbtn_title_bar_back);
            bindingView.browserViewComment.setBubbleView(bindingView.bubbleTextComment);
            bindingView.browserViewComment.setSpaceClassId(spaceClassId);
            // The WebView lives inside a header layout inflated here and handed to the comment
            // view. Page content and comments therefore scroll as a single list.
            headerLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                    R.layout.layout_image_text_header, null, false);
            bindingView.browserViewComment.setHeaderView(headerLayoutBinding.getRoot());
            bindingView.browserViewComment.setSourceType(CommentType.FROM_IMAGE_TEXT);
            wvBrowser = headerLayoutBinding.wvCommentBrowser;
            // A 300 dp minimum keeps the header visible before the page has measured its content.
            wvBrowser.setMinimumHeight(CtScreenUtils.dpToPxInt(mContext, 300));
            LinearLayout.LayoutParams mWebViewLP = (LinearLayout.LayoutParams) wvBrowser.getLayoutParams();
            mWebViewLP.weight = -2;
            wvBrowser.setLayoutParams(mWebViewLP);

            bindingView.commentBottomView.setReplyH5View(bindingView.browserViewComment);
            bindingView.browserViewComment.setBottomView(bindingView.commentBottomView);
            bindingView.browserViewComment.setDetailView(bindingView.rlVideoCommentDetail, CommentType.FROM_IMAGE_TEXT);
            bindingView.browserViewComment.setSuspendTitle(bindingView.browserSuspendVideoTitle.rlCenterVideoCommentTitle);
            // The dialog must exist before webViewConfig runs, because onUrlLoading calls
            // setResourceId on it during the first load.
            writeCommentDialog = new WriteCommentDialog(this).setCommentCallBack(new BrowserCommentCallBack(wvBrowser)).showEmoji();
            // For logged-in users, the login cookies for mUri are synced before the page is
            // loaded.
            if (AppBll.getInstance().isAlreadyLogin()) {
                String autoLogin = BrowserBll.isAutoLogin(mUri);
                XesWebViewCookieUtils.syncWebLogin(mUri, autoLogin);
            }
            if (!BrowserBll.isLoading(mUri) && AppConfig.isPulish) {
                bindingView.llBrowserNetStatus.setVisibility(View.VISIBLE);
                bindingView.ivBrowserNetStatus.setBackgroundResource(R.drawable.bg_web_request_empty);
                bindingView.tvImageTextStatusContent.setText("\u554a\u54e6\uff01" + SDKInfo.appName
                        + "\u4e0d\u652f\u6301\u8bbf\u95ee\u8fd9\u4e2a\u9875\u9762\u54df");
                return;
            }
            webViewConfig();
        }
    }

    @Override
    protected void initListener() {
        if (mTitleBar != null) {
            mTitleBar.setOnBtnBackListener(new AppTitleBar.OnBackForActivityImpl() {
                @Override
                public void onBack() {
                    ImageTextCommentActivity.this.onBackPressed();
                }
            });
        }
        bindingView.btnBrowserErrorRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads and clears the error state and banner. Clearing mIsError lets
                // onPageStarted make the WebView visible again.
                wvBrowser.reload();
                wvBrowser.clearView();
                mIsError = false;
                bindingView.llBrowserNetStatus.setVisibility(View.GONE);
                bindingView.ivBrowserNetStatus.setBackgroundResource(0);
            }
        });
        bindingView.browserViewComment.getRvLocalComment().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                bindingView.browserViewComment.setListenScroll();
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                View viewByPosition = layoutManager.findViewByPosition(0);
                int position = layoutManager.findFirstVisibleItemPosition();
                if (viewByPosition != null && headerLayoutBinding.browserVideoTitle != null
                        && viewByPosition.getBottom() - headerLayoutBinding.browserVideoTitle.rlCenterVideoCommentTitle.getHeight()
                        - bindingView.browserViewComment.mVoteView.getHeight() <= 0 || position > 0) {
                    bindingView.browserSuspendVideoTitle.rlCenterVideoCommentTitle.setVisibility(View.VISIBLE);
                } else {
                    bindingView.browserSuspendVideoTitle.rlCenterVideoCommentTitle.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void webViewConfig() {
        if (wvBrowser == null) {
            return;
        }
        // Both clients are attached before any URL is loaded so that every callback of the first
        // load reaches this activity. The WebViewClient is attached through TalHybridX5Client.
        wvBrowser.setWebChromeClient(new MyWebChromeClient());
        TalHybridX5Client.attachWebView(wvBrowser, new MyWebViewClient());
        WebSettings webSettings = wvBrowser.getSettings();
        // An initial scale of 0 leaves the first scale to the WebView's default. A text zoom of
        // 100 keeps page text from following the system font size.
        wvBrowser.setInitialScale(0);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setTextZoom(100);
        webSettings.setUseWideViewPort(true);
        // 打开js支持
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadWithOverviewMode(true);
        // Appends the app version code and the web UA suffix to the default user agent, so the
        // page can detect the app.
        String myUserAgent = webSettings.getUserAgentString();
        myUserAgent += " Version/" + AppUtils.getAppVersionCode(mContext) + AppBaseInfo.getWebUa(true);
        webSettings.setUserAgentString(myUserAgent);
        // 1: 不允许混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(1);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }

        // Downloads are not handled in the WebView. The URL is handed to whatever app handles
        // ACTION_VIEW, and a failure such as having no handler is only printed.
        wvBrowser.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        wvBrowser.requestFocus();
        //语音测评支持
        speechFunctionProvider = new SpeechFunctionProvider(wvBrowser);

        // JavaScript interface methods run on a WebView background thread. Both overrides
        // therefore post their work to the main thread before touching views.
        webFunctionProvider = new WebFunctionProvider(wvBrowser) {
            @JavascriptInterface
            public void showBubbles(final String json) {
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Malformed bubble JSON is caught and printed, and no bubble is shown.
                            BubbleInfoBean bubbleInfoBean = JsonUtil.jsonToObject(json, BubbleInfoBean.class);
                            bindingView.browserViewComment.showBubbleView(bubbleInfoBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @JavascriptInterface
            public void imageTextInformation(final String share, final String like) {
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            TextInformationBean textInformationBean = new TextInformationBean();
                            JSONObject jsonLike = new JSONObject(like);
                            JSONObject jsonShare = new JSONObject(share);
                            textInformationBean.likeNum = jsonLike.optString("likeNum");
                            textInformationBean.isLiked = jsonLike.optInt("isLiked");
                            textInformationBean.shareType = jsonShare.optInt("shareType");
                            textInformationBean.title = jsonShare.optString("title");
                            textInformationBean.description = jsonShare.optString("description");
                            textInformationBean.actionUrl = jsonShare.optString("actionUrl");
                            textInformationBean.shareScence = jsonShare.optInt("shareScence");
                            textInformationBean.businessId = jsonShare.optString("businessId");
                            textInformationBean.agentKey = jsonShare.optString("agentKey");
                            textInformationBean.isOneKeyShare = jsonShare.optBoolean("isOneKeyShare");
                            textInformationBean.iconUrl = jsonShare.optString("iconUrl");
                            getTextInformation(textInformationBean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        // The names "xesApp" and "xesAppSpeechAssessment" are the global objects through which the
        // page's JavaScript calls these providers.
        wvBrowser.addJavascriptInterface(webFunctionProvider, "xesApp");
        wvBrowser.addJavascriptInterface(speechFunctionProvider, "xesAppSpeechAssessment");
        // onUrlLoading returns true only for an empty URL, so a blank address is never loaded. It
        // also sets itemId and the title bar before loading.
        if (!onUrlLoading(mUri)) {
            wvBrowser.loadUrl(mUri, addHeader());
        }
        webFunctionProvider.setXesProviderListener(this);
    }

    /**
     * Extra HTTP headers sent with the first page request only. Navigations inside the page do not
     * carry them.
     */
    private Map<String, String> addHeader() {
        Map<String, String> header = new HashMap<>();
        header.put("appVersionNumber", "" + AppUtils.getAppVersionCode(mContext));
        header.put("device", "" + 8);
        String webUa = AppBaseInfo.getWebUa(false);
        header.put("userAgent", webUa);
        header.put("systemName", "android");
        return header;
    }

    private void openImageSelect(boolean muli) {
        try {
            // When the permission check fails, the gallery is not opened and any pending file
            // callback is answered with null. This keeps the page's file input from waiting
            // forever.
            if (XesPermission.checkPermission(mContext, new int[]{205, 201})) {
                PictureSelectorCompat.glideOverride(PictureSelectorCompat.sizeMultiplier(PictureSelector.create(ImageTextCommentActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .minSelectNum(COUNT_IMAGE_TEXT_COMMENT_PAGE)
                        .imageSpanCount(4)
                        // 2: 多选, 1: 单选
                        .selectionMode(muli ? 2 : 1)
                        .previewImage(true)
                        .previewVideo(false)
                        .enablePreviewAudio(false)
                        .isCamera(true)
                        .isZoomAnim(true), 0.7f)
                        .setOutputCameraPath("/CustomPath")
                        .enableCrop(false)
                        .compress(true), 400, 400)
                        .hideBottomControls(true)
                        .isGif(true)
                        .freeStyleCropEnabled(false)
                        .circleDimmedLayer(false)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .openClickSound(false)
                        .previewEggs(true)
                        .cropCompressQuality(70)
                        .rotateEnabled(false)
                        .scaleEnabled(false)
                        .forResult(188);
            } else {
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                    mFilePathCallback = null;
                }
            }
        } catch (ActivityNotFoundException e) {
            // Raised when no activity can show the picker; the user only sees a toast.
            XesToastUtils.showToast("没有找到照片");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, and results that arrive when no file input is waiting.
        if (requestCode != 188 || mFilePathCallback == null) {
            return;
        }
        // A cancelled or empty selection leaves results null, which tells the page that nothing
        // was chosen.
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && !selectList.isEmpty()) {
                results = new Uri[selectList.size()];
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia media = selectList.get(i);
                    // The compressed copy is preferred when the picker produced one. For example,
                    // two selected photos give an array of two file Uris.
                    String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
                    results[i] = Uri.fromFile(new File(path));
                }
            }
        }
        mFilePathCallback.onReceiveValue(results);
        // Cleared so the next onShowFileChooser starts fresh and the same callback is never
        // answered twice.
        mFilePathCallback = null;
    }

    private void checkNetWorkStatus() {
        // A state of 0 shows the error banner; any other state hides it.
        if (NetWorkHelper.getNetWorkState(mContext) == 0) {
            bindingView.llBrowserNetStatus.setVisibility(View.VISIBLE);
            bindingView.ivBrowserNetStatus.setBackgroundResource(R.drawable.bg_web_request_error);
        } else {
            bindingView.llBrowserNetStatus.setVisibility(View.GONE);
            bindingView.ivBrowserNetStatus.setBackgroundResource(0);
        }
    }

    /**
     * Sends one debug analytics event per main-frame load error. The "" + prefix turns a null URL
     * or description into the text "null" instead of failing.
     */
    public void reportHttpError(WebView view, String errorUrl, int errorCode, String description) {
        Map<String, String> mData = new HashMap<>();
        mData.put("tag", mTAG);
        mData.put("status", "" + false);
        mData.put("loadurl", "" + errorUrl);
        mData.put("weburl", "" + mUri);
        mData.put("errcode", "" + errorCode);
        mData.put("errmsg", "" + description);

        UmsAgentManager.umsAgentDebug(view.getContext(), "browser_webview_error",
                mData);
    }

    private void onTitleBarStatus(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Applies the status bar style and the fixed white title bar for every non-empty URL,
        // whether the load starts natively or inside the page.
        steepStyle();
        setTitleBarStatus();
        // When the status bar can be styled, the root is padded by its height so the title bar
        // starts below the status bar.
        if (XesBarUtils.supportStatusBar()) {
            int statusBarHeight = XesBarUtils.getStatusBarHeight(mContext);
            bindingView.llRootBrowser.setPadding(0, statusBarHeight, 0, 0);
            bindingView.rlTitleBrowswer.setPadding(0, 0, 0, 0);
        } else {
            bindingView.llRootBrowser.setPadding(0, 0, 0, 0);
            bindingView.rlTitleBrowswer.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Used both as the picker's minimum selection and as the number of instances of this screen
     * allowed to stay open.
     */
    private static final int COUNT_IMAGE_TEXT_COMMENT_PAGE = 1;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation from the current resources rather than newConfig. Only a return to
        // portrait re-shows the title area and leaves fullscreen mode.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            final View viewById = (View) bindingView.icdeAppTitleMain.getParent();
            viewById.setVisibility(View.VISIBLE);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
        }
    }

    /**
     * Binds the bottom bar to the page's like and share data. isLiked == 1 is treated as liked.
     * The bean receives itemId so that sharing can use it as the external id.
     */
    private void getTextInformation(final TextInformationBean textInformationBean) {
        if (textInformationBean == null) {
            return;
        }
        textInformationBean.itemId = itemId;
        bindingView.commentBottomView.setData(CommentType.FROM_IMAGE_TEXT, itemId, textInformationBean.likeNum, textInformationBean.isLiked == 1);
        likeEntity.setIsLiked(textInformationBean.isLiked);
        likeEntity.setLikeNum(textInformationBean.likeNum);
        bindingView.commentBottomView.getLikeCountTV().setOnHeartClick(likeEntity,
                new VideoCollect("1", itemId));
        bindingView.commentBottomView.setShareEnable(true);
        // OnUnDoubleClickListener filters rapid repeated taps so the share panel opens once per
        // tap burst.
        bindingView.commentBottomView.getShareView().setOnClickListener(new OnUnDoubleClickListener() {

            @Override
            public void onUnDoubleClick(View v) {
                showShareView(textInformationBean);
            }
        });

        bindingView.commentBottomView.setOnCollectStatusChangedListener(new VideoCollectLayout.OnCollectStatusChangedListener() {
            @Override
            public void onStatusChanged(boolean isCollected, String itemNum) {
                // Collect changes are broadcast over the event bus so other screens showing this
                // item can update.
                EventBusUtil.post(new LikeEvent(itemId, isCollected, itemNum));
            }
        });

    }

    private void showShareView(TextInformationBean textInformationBean) {
        ShareEntity shareEntity = new ShareEntity();
        // setShareType and setShareScene are called twice. The later calls apply the page-supplied
        // values, so those are what the entity carries when it is opened.
        shareEntity.setShareScene(31);
        shareEntity.setUrl(textInformationBean.actionUrl);
        shareEntity.setTitle(textInformationBean.title);
        shareEntity.setImgUrl(textInformationBean.iconUrl);
        shareEntity.setIconUrl(textInformationBean.iconUrl);
        shareEntity.setDescription(textInformationBean.description);
        shareEntity.setShareType(1);
        shareEntity.setAgentKey(textInformationBean.agentKey);
        shareEntity.setShareType(textInformationBean.shareType);
        shareEntity.setOneKeyShare(textInformationBean.isOneKeyShare);
        shareEntity.setBusinessId(5);
        shareEntity.setExternalId(textInformationBean.itemId);
        shareEntity.setShareScene(textInformationBean.shareScence);
        // mContext is cast to Activity; the share panel is opened with the WeChat and QQ app ids.
        XesShare.openXesShare((Activity) mContext, shareEntity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId());
    }

    /**
     * url请求拦截
     */
    private boolean onUrlLoading(String url) {
        // Reset on every navigation, so a new page's web title can replace a title set by the
        // previous page.
        hasSetTitle = false;
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        if (TextUtils.isEmpty(itemId)) {
            // Only fills itemId when the Intent gave none. After that, later URLs do not change
            // it.
            itemId = getParameter(url, "itemId");
        }
        if (!TextUtils.isEmpty(itemId)) {
            writeCommentDialog.setResourceId(itemId);
        }
        onTitleBarStatus(url);
        return false;
    }

    /**
     * java解析url参数
     */
    private String getParameter(String urlStr, String key) {
        if (urlStr == null) {
            return null;
        }
        // Uses the last "?", so a query is found even after an earlier "?". For example,
        // "h/p?a=1&itemId=42" gives "42". The result is null when there is no "?" or no segment
        // starting with key followed by "=".
        int indexOf = urlStr.lastIndexOf("?");
        if (indexOf < 0) {
            return null;
        }
        String queryStr = urlStr.substring(indexOf + 1);
        String[] split = queryStr.split("&");
        String lowerCase = key + "=";
        for (String s : split) {
            s = s.trim();
            if (s.startsWith(lowerCase)) {
                // replace removes every occurrence of "key=" in the matching segment, not only the
                // leading one.
                queryStr = s.replace(lowerCase, "");
                return queryStr.trim();
            }
        }
        return null;
    }

    /**
     * 页面访问完成
     */
    private void onPagerFinish() {
        headerLayoutBinding.viewCommentDivider.setVisibility(View.VISIBLE);
        bindingView.browserViewComment.setVisibility(View.VISIBLE);
        bindingView.commentBottomView.setVisibility(View.VISIBLE);

        // Rebinds the bottom bar and comment list only when an item id is known; otherwise they
        // stay without an item.
        if (!TextUtils.isEmpty(itemId)) {
            bindingView.commentBottomView.setItemId(itemId);
            bindingView.commentBottomView.getLikeCountTV().setOnHeartClick(likeEntity,
                    new VideoCollect("1", itemId));
            bindingView.commentBottomView.setOnCollectStatusChangedListener(new VideoCollectLayout.OnCollectStatusChangedListener() {
                @Override
                public void onStatusChanged(boolean isCollected, String itemNum) {
                    EventBusUtil.post(new LikeEvent(itemId, isCollected, itemNum));
                }
            });
            bindingView.browserViewComment.setItemId(itemId);
        }
    }

    /**
     * Timestamps from the latest onResume and onPause. getPvBuryParams reports their difference as
     * the stay duration.
     */
    private long resume;
    private long pause;

    @Override
    protected void onResume() {
        super.onResume();
        resume = System.currentTimeMillis();
        bindingView.browserViewComment.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pause = System.currentTimeMillis();
        if (writeCommentDialog != null) {
            writeCommentDialog.activityPause();
        }
        bindingView.browserViewComment.onPause();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before its own teardown. The comment views are destroyed before
        // the WebView is released, and super.onDestroy runs last.
        if (writeCommentDialog != null) {
            writeCommentDialog.dismiss();
            writeCommentDialog.activityDestroy();
        }
        bindingView.commentBottomView.onDestroy();
        bindingView.browserViewComment.onDestroy();
        if (wvBrowser != null) {
            try {
                // Failures while releasing the WebView are printed, so the rest of teardown still
                // runs.
                WebviewUtil.releaseWebview(this, wvBrowser);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        XesLeakMemoryUtil.freeWindowBg(getWindow());
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The comment view gets the first chance to consume Back, for example to close an open
        // panel. Otherwise the activity finishes; Back does not step through the WebView history.
        if (bindingView.browserViewComment.onBackPressed()) {
            return;
        }
        finish();
    }

    /**
     * 监听web页面的请求
     */
    private class MyWebViewClient extends XesWebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading. Rejected URLs in published builds and
            // empty URLs are swallowed silently here.
            if (!BrowserBll.isLoading(url) && AppConfig.isPulish) {
                return true;
            }
            if (onUrlLoading(url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            return super.shouldInterceptRequest(webView, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Keeps the WebView hidden while a failed load is still flagged, so the error banner
            // is not covered.
            if (!mIsError && wvBrowser.getVisibility() == View.INVISIBLE) {
                wvBrowser.setVisibility(View.VISIBLE);
            }
            bindingView.llBrowserNetStatus.setVisibility(View.GONE);
            bindingView.ivBrowserNetStatus.setBackgroundResource(0);
            // A placeholder title is shown until onReceivedTitle or the page's setTitleBar
            // supplies the real one. mTitleBar is set here because pages only load after initView
            // creates it.
            mTitleBar.setTitle("加载界面...");
            onTitleBarStatus(url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            onPagerFinish();
            super.onPageFinished(webView, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Legacy main-frame error: the WebView is hidden and the failure is reported. The
            // refresh button undoes both.
            mIsError = true;
            wvBrowser.setVisibility(View.INVISIBLE);

            super.onReceivedError(view, errorCode, description, failingUrl);
            reportHttpError(wvBrowser, failingUrl, errorCode, description);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            // For the request-based error callback, only the network state decides whether the
            // error banner shows.
            checkNetWorkStatus();
        }

        @Override
        public void onFormResubmission(WebView webView, Message message, Message message1) {
            super.onFormResubmission(webView, message, message1);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String s, String s1) {
            super.onReceivedHttpAuthRequest(webView, httpAuthHandler, s, s1);
        }

        @Override
        public void onReceivedLoginRequest(WebView webView, String s, String s1, String s2) {
            super.onReceivedLoginRequest(webView, s, s1, s2);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // The request is always cancelled, so a page with a certificate error does not load.
            // The certificate is logged as a string.
            if (sslErrorHandler != null) {
                sslErrorHandler.cancel();
            }
            if (sslError != null) {
                UmsAgentManager.umsAgentDebug(mContext, "xes_browse_onReceivedSslError", String.valueOf(sslError.getCertificate()));
            }
        }

        @Override
        public void onScaleChanged(WebView webView, float oldScale, float newScale) {
            super.onScaleChanged(webView, oldScale, newScale);
        }

        @Override
        @Deprecated
        public void onTooManyRedirects(WebView webView, Message message, Message message1) {
            super.onTooManyRedirects(webView, message, message1);
        }

        @Override
        public void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {
            super.onUnhandledKeyEvent(webView, keyEvent);
        }
    }

    private class MyWebChromeClient extends XesWebChromeClient {
        @Override
        public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
            return super.onJsAlert(webView, s, s1, jsResult);
        }

        @Override
        public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
            return super.onJsConfirm(webView, s, s1, jsResult);
        }

        @Override
        public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
            return super.onJsPrompt(webView, s, s1, s2, jsPromptResult);
        }

        @Override
        public boolean onJsBeforeUnload(WebView webView, String s, String s1, JsResult jsResult) {
            return super.onJsBeforeUnload(webView, s, s1, jsResult);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A page without a title reports its URL as the title; that case is blanked so the URL
            // is not shown as a title.
            if (view != null && !TextUtils.isEmpty(title) && TextUtils.equals(view.getUrl(), title)) {
                title = "";
            }
            mLinkTitle = title;
            // A title set by the page through setTitleBar takes priority over the document title.
            if (mLinkTitle != null && !hasSetTitle) {
                mTitleBar.setTitle(title);
            }
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            // At 100 the progress bar is hidden and the stored link title is applied again in case
            // it arrived earlier. Below 100, the bar is shown and updated.
            if (i == 100) {
                bindingView.probarBrowserLoading.setVisibility(View.GONE);
                if (mLinkTitle != null && !hasSetTitle) {
                    mTitleBar.setTitle(mLinkTitle);
                }
            } else {
                if (bindingView.probarBrowserLoading.getVisibility() == View.GONE) {
                    bindingView.probarBrowserLoading.setVisibility(View.VISIBLE);
                }
                bindingView.probarBrowserLoading.setProgress(i);
            }
            super.onProgressChanged(webView, i);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
            openImageSelect(false);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // An earlier chooser that was never answered is released with null, since the WebView
            // accepts only one pending chooser.
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
            }
            mFilePathCallback = valueCallback;
            // 1: 多选模式
            openImageSelect(fileChooserParams.getMode() == 1);
            return true;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            ConsoleMessage.MessageLevel level = consoleMessage.messageLevel();
            // Warnings are counted as errors when the message is passed to console logging.
            boolean isError = level == ConsoleMessage.MessageLevel.ERROR ||
                    level == ConsoleMessage.MessageLevel.WARNING;
            UmsAgentUtil.webConsoleMessage(mContext, mTAG, wvBrowser.getUrl(), consoleMessage, isError);
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            try {
                // The app icon serves as the poster for videos not yet playing. If decoding fails,
                // the default poster is used.
                return BitmapFactory.decodeResource(
                        getApplicationContext().getResources(), R.drawable.ic_app_evrirex_desktop);
            } catch (Exception e) {

            }
            return super.getDefaultVideoPoster();
        }
    }


    /**
     * 设置title
     *
     * @param title title
     */
    @Override
    public void setTitleName(String title) {
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
        }
    }

    /**
     * 设置title颜色
     *
     * @param color color
     */
    @Override
    public void setTitleColor(String color) {
        if (mTitleBar != null) {
            // color must be a string Color.parseColor accepts, such as "#RRGGBB"; otherwise
            // parseColor throws IllegalArgumentException.
            mTitleBar.setTitleBackGround(Color.parseColor(color));
        }

    }

    /**
     * (可嵌套)截屏给h5
     */
    @Override
    public void onScreenShot(String callBackMethod) {
        if (webFunctionProvider != null) {
            String path = ScreenShot.saveWebViewScreenShotPath(this, wvBrowser);
            // The path is wrapped in double quotes so the JavaScript callback receives it as a
            // string literal.
            webFunctionProvider.jsCallBack(callBackMethod, "\"" + path + "\"");
        }
    }

    @Override
    public void setTitleVisible(int visible) {
        // 0 hides the title bar; any other value shows it.
        if (visible == 0) {
            bindingView.rlTitleBrowswer.setVisibility(View.GONE);
        } else {
            bindingView.rlTitleBrowswer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitleMenu(int menuType) {

    }

    @Override
    public boolean startModule(String module, String id, String msg, int requestCode, int back) {

        return false;
    }

    @Override
    public void setJsFunc(String func, String title) {

    }

    @Override
    public void xesLoginReload(String data) {
    }

    @Override
    public void setTitleBar(String data, String back, String share, final String callBackMethod) {
        mTitleBar.setTitle(data);
        // Locks the title against later web titles until the next navigation resets hasSetTitle.
        hasSetTitle = true;
    }

    private void setTitleBarStatus() {
        // Sets a transparent title background, removes the WebView scroll listener, shows the dark
        // back icon on a white bar, and places the WebView container below the title bar. Both
        // mTitleBar and ivBack must already be set by initView.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bindingView.flWebviewContainer.getLayoutParams();
        mTitleBar.setTitleBackGround(getResources().getColor(R.color.transparent));
        XesBusinessUtils.setSteep(this, true);

        mTitleBar.showTitle();
        wvBrowser.setOnScrollListener(null);
        ivBack.setImageResource(R.drawable.ic_broswer_back_dark);
        bindingView.rlTitleBrowswer.setBackgroundColor(getResources().getColor(R.color.white));
        params.addRule(RelativeLayout.BELOW, R.id.rl_title_browswer);
        bindingView.flWebviewContainer.setLayoutParams(params);
    }

    /**
     * 通用状态栏美化
     */
    private void steepStyle() {
        try {
            // Errors while styling the status bar are printed and otherwise ignored.
            XesBusinessUtils.setSteep(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getTitleBarInfo(String callBackMethod) {
        try {
            JSONObject obj = new JSONObject();
            // The height is sent in dp, not pixels. For example, a 144 px bar at density 3 yields
            // {"height":48}.
            obj.put("height", XesDensityUtils.px2dp(bindingView.rlTitleBrowswer.getHeight()));
            webFunctionProvider.jsCallBack(callBackMethod, obj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean close() {
        return false;
    }

    @Override
    public void webSize(String data) {

    }

    @Override
    public void hideScrollBar(boolean isHide) {

    }

    @Override
    public void showImages(String data) {
        ShowWebImage.showImages(this, data);
    }

    @Override
    public void webAudioStatus(int status) {

    }

    @Override
    public void initApp(final String data) {
        // Expects {"init":{"size":n}} and passes n to the comment dialog. Missing keys are logged,
        // and the dialog is left unchanged.
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject initobj = jsonObject.getJSONObject("init");
                    int size = initobj.getInt("size");
                    writeCommentDialog.initApp(size);
                } catch (JSONException e) {
                    logger.e("initApp", e);
                }
            }
        });
    }

    @Override
    public void notice(String json) {

    }

    @Override
    public void keyboard(final String json) {
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                long nowTime = Calendar.getInstance().getTimeInMillis();
                //控制弹弹窗，500毫秒内多次调用，只响应一次
                if (nowTime - lastShowTime > 510) {
                    lastShowTime = nowTime;
                    if (!AppBll.getInstance().isAlreadyLogin()) {
                        LoginEnter.openLogin(mContext, false, null);
                        return;
                    }
                    boolean isVoice = false;
                    try {
                        // Only "used.isVoice" equal to 1 selects voice input. Any missing field or
                        // parse error falls back to text input.
                        JSONObject jsonObject = new JSONObject(json);
                        JSONObject usedobj = jsonObject.getJSONObject("used");
                        int isSpeak = usedobj.getInt("isVoice");
                        if (isSpeak == 1) {
                            isVoice = true;
                        }
                    } catch (Exception e) {
                    }
                    // The raw request JSON is handed to the dialog before it is shown.
                    writeCommentDialog.setJson(json);
                    if (isVoice) {
                        writeCommentDialog.showByVoice();
                    } else {
                        writeCommentDialog.showByInput();
                    }
                }
            }
        });
    }

    @Override
    public void jump(String json) {
        try {
            // Opens the URL in a separate browser module instead of this screen. JSON without
            // "url" is printed, and nothing opens.
            JSONObject jsonObject = new JSONObject(json);
            String url = jsonObject.getString("url");
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            EvriRexRouter.startModule(this, "/module/Browser", bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected Object getPvBuryParams() {
        Map<String, String> data = new HashMap<String, String>();
        // Reports pause minus resume as the duration. For example, a resume at 1000 and a pause at
        // 6000 give "5000".
        data.put("duration", "" + (pause - resume));
        data.put("item_id", "" + itemId);
        data.put("con_type", "" + 2);
        data.put("prepageuid_hfive", prepageuid);
        return JsonUtil.GsonString(data);
    }

    /**
     * 栈中已有其他ImageTextCommentActivity时，关闭较早打开的那一个
     */
    private void adjustActivityUpperLimitThree() {
        try {
            int count = 0;
            List<Activity> listActivity = mBaseApplication.getListActivity();
            // Walks from the newest activity backwards. With two instances open, the current one
            // counts 1. The older one counts 2, exceeds the limit of 1 and is finished, and the
            // loop stops after one finish.
            for (int i = listActivity.size() - 1; i >= 0; i--) {
                Activity mActivity = listActivity.get(i);
                if (mActivity instanceof ImageTextCommentActivity) {
                    count++;
                    logger.d("initParamsByBase:count=" + count);
                    if (count > COUNT_IMAGE_TEXT_COMMENT_PAGE) {
                        mActivity.finish();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
