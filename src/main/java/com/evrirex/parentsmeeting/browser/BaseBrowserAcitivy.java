/*
 * Hosts a WebView page opened by an Intent and adds a title bar with refresh, back, share and
 * collect actions. onCreate reads the "whichActivity" extra to choose where the URL and related
 * entities come from. It then calls the subclass hooks initData and setLayout (through initView)
 * before configuring and loading the WebView, so subclasses must assign the view fields in
 * setLayout. The WebView clients update the title, progress bar and which action buttons show. The
 * fields whichActivity, uri, title and isSaveSuccess are shared by the page callbacks, the popup
 * menu's collect and share handlers, and the result sent back when leaving; image taps from page
 * script reach a Handler that opens imgClass.
 */
package com.evrirex.parentsmeeting.browser;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lidroid.xutils.exception.HttpException;
import com.evrirex.parentsmeeting.DatumActivity;
import com.evrirex.parentsmeeting.R;
import com.evrirex.parentsmeeting.core.http.PmRequestCallBack;
import com.evrirex.parentsmeeting.entity.CollectionEntity;
import com.evrirex.parentsmeeting.entity.DatumEntity;
import com.evrirex.parentsmeeting.entity.ResponseEntity;
import com.evrirex.parentsmeeting.onekeyshare.OnekeyShare;
import com.evrirex.parentsmeeting.onekeyshare.ShareContentCustomizeCallback;
import com.evrirex.parentsmeeting.util.UnitConvert;
import com.evrirex.parentsmeeting.widget.PmActvity;

public abstract class BaseBrowserAcitivy extends PmActvity {
    protected WebView mWebView;
    protected ProgressBar progressbar;
    protected Button btShare;
    protected Button btCollect;
    protected Button btMenu;
    protected TextView browserTitle;
    protected View browserRefresh, browserPrewUp;
    public static int FILE_TYPE = 1;// webView 加载文件的类型标志
    public static int LINK_TYPE = 2;// webView 加载网络链接的类型标志
    protected View backBt;
    /**
     * Filled by onReceivedTitle only with non-null titles; collectType3 sends it as the collection
     * title, so it is still null if no title has arrived.
     */
    private String title;// 标题
    /**
     * URL loaded in onCreate; it is also the share and collect path, and whether it contains the
     * user's enstuId decides which action buttons appear.
     */
    private String uri;
    private DatumEntity datumEntity;
    private CollectionEntity collectionEntity;
    private ProgressDialog progressDialog;
    /**
     * Mode string from the Intent: "datum", "datumCollection", or anything else for a plain link;
     * most branches in this class test it.
     */
    private String whichActivity;
    private View popupWindowLayout;// popwindows的layout
    private PopupWindow popupWindow;
    /**
     * Set true after a successful collect request; in datum mode it blocks a repeat collect and
     * makes intentToActivity return save and position.
     */
    private boolean isSaveSuccess;
    private String roomId;
    /**
     * List position from the "position" extra, default -1, returned to the caller only after a
     * successful save.
     */
    private int position;
    /**
     * Raw page title, which may be null, unlike title; shareClick uses a fixed label when it is
     * empty.
     */
    private String linkTitle;
    /**
     * Name under which JavascriptInterface is exposed to page script; webviewConfig reads it after
     * initData, so subclasses may change it there.
     */
    protected String imgInterfaceName = "aixuehuiapp";
    /**
     * 页面是否出现错误（断网、404等）
     */
    protected boolean isErro = false;
    /**
     * Activity the handler opens for a tapped image; it must be set in initData before any
     * openImage call arrives.
     */
    protected Class<?> imgClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only in datum mode are datumEntity, room id and position read and the datum path used as
        // the URL; the other modes take the Intent's data string.
        Intent intent = getIntent();
        whichActivity = intent.getStringExtra("whichActivity");
        if ("datum".equals(whichActivity)) {// 资料
            datumEntity = (DatumEntity) intent.getSerializableExtra("datumEntity");
            roomId = intent.getStringExtra("rid");
            position = intent.getIntExtra("position", -1);
            uri = datumEntity.getDatumPath();
        } else if ("datumCollection".equals(whichActivity)) {// 资料收藏
            collectionEntity = (CollectionEntity) intent.getSerializableExtra("colletEntity");
            uri = intent.getDataString();
        } else {
            uri = intent.getDataString();
        }

        // initData runs first so imgClass and imgInterfaceName are set, and initView calls
        // setLayout, which must assign mWebView before webviewConfig and loadUrl use it.
        initData();
        initView();
        webviewConfig();
        mWebView.loadUrl(uri);
    }

    /**
     * 初始化UI响应方法
     */
    public void initView() {
        setLayout();
        // In datumCollection mode no popup layout is built, so popupWindowLayout stays null there.
        if (!"datumCollection".equals(whichActivity)) {
            popupWindowLayout = popupWindowLayout();
        }
        backBt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                intentToActivity();
            }
        });
        btMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showWindow(v, popupWindowLayout);
            }
        });
        // Dims the button background to alpha 135 on press and restores 255 on release; returning
        // false lets the click listener still fire.
        btMenu.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        btMenu.getBackground().setAlpha(135);
                        break;
                    case MotionEvent.ACTION_UP:
                        btMenu.getBackground().setAlpha(255);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        btShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare(collectionEntity.getCollectionUrl(), collectionEntity.getCollectionTitle());
            }
        });
        // Same press feedback as the menu button.
        btShare.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        btShare.getBackground().setAlpha(135);
                        break;
                    case MotionEvent.ACTION_UP:
                        btShare.getBackground().setAlpha(255);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        btCollect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception from the collect request, such as missing user info, is
                    // reported as a prompt to log in.
                    collectType3();
                } catch (Exception e) {
                    BaseBrowserAcitivy.this.showToast("请先登录");
                    e.printStackTrace();
                }
            }
        });
        btCollect.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        btCollect.getBackground().setAlpha(135);
                        break;
                    case MotionEvent.ACTION_UP:
                        btCollect.getBackground().setAlpha(255);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        browserRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing isErro lets onPageStarted show the WebView again after an earlier load
                // error hid it.
                mWebView.reload();
                mWebView.clearView();
                isErro = false;
            }
        });
        // browserPrewUp is optional in a subclass layout; it steps back in WebView history and
        // leaves the screen only when there is no history.
        if (browserPrewUp != null) {
            browserPrewUp.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        intentToActivity();
                    }
                }
            });
        }
    }

    public abstract void initData();

    public abstract void setLayout();

    private void webviewConfig() {
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new MyWebViewClient());
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setSupportMultipleWindows(true);
        webSetting.setSupportZoom(true);
        // Wide viewport with an initial scale of 100 lays the page out at full width at 100% zoom,
        // with pinch zoom enabled.
        mWebView.setInitialScale(100);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDatabaseEnabled(true);
        // Page script can call openImage on the object registered under imgInterfaceName.
        mWebView.addJavascriptInterface(new JavascriptInterface(this), imgInterfaceName);
        // Downloads are not handled in the WebView; the URL is handed to whatever app handles
        // ACTION_VIEW for it.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        mWebView.requestFocus();
    }

    /**
     * webview的WebViewClient
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // A page hidden by onReceivedError stays hidden until the refresh button clears
            // isErro.
            if (!isErro) {
                if (mWebView.getVisibility() == View.INVISIBLE) {
                    mWebView.setVisibility(View.VISIBLE);
                }
            }
            browserTitle.setText("加载界面...");
            // While loading, the progress bar replaces all three action buttons; onPageFinished
            // then shows only the one that fits the mode.
            if (progressbar.getVisibility() == View.GONE) {
                progressbar.setVisibility(View.VISIBLE);
                btShare.setVisibility(View.GONE);
                btCollect.setVisibility(View.GONE);
                btMenu.setVisibility(View.GONE);
            }
            browserRefresh.setVisibility(View.GONE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (progressbar.getVisibility() == View.VISIBLE) {
                progressbar.setVisibility(View.GONE);
            }
            browserRefresh.setVisibility(View.VISIBLE);
            // The check uses uri from onCreate, not the url argument, so navigation inside the
            // page does not change the buttons. In datumCollection mode only share can reappear,
            // and only when the URL lacks the user's enstuId; in other modes collect shows for the
            // user's own uploads and the menu otherwise.
            if ("datumCollection".equals(whichActivity)) {
                if (uri.contains(shareDataManager.getMyUserInfoEntity().getEnstuId())) {
                    btShare.setVisibility(View.GONE);
                } else {
                    btShare.setVisibility(View.VISIBLE);
                }
            } else {
                if (uri.contains(shareDataManager.getMyUserInfoEntity().getEnstuId())) {// 自己上传：收藏
                    btCollect.setVisibility(View.VISIBLE);
                } else {//其他人的收藏：分享
                    btMenu.setVisibility(View.VISIBLE);
                }
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Hides the WebView so the error page is not shown; isErro keeps it hidden through
            // later onPageStarted calls.
            isErro = true;
            mWebView.setVisibility(View.INVISIBLE);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * webview的WebChromeClient
     */
    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // linkTitle takes the title even when null, while title keeps the last non-null one.
            linkTitle = title;
            if (title != null) {
                browserTitle.setText(title);
                BaseBrowserAcitivy.this.title = title;
            }
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Created on the activity's thread, so openImage, which page script calls off the main thread,
     * can start the image activity from here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages without an object are ignored; otherwise the image URL goes to imgClass as
            // bigPath with isNetImg true.
            if (msg.obj != null) {
                String img = (String) msg.obj;
                Intent intent = new Intent();
                intent.putExtra("isNetImg", true);
                intent.putExtra("bigPath", img);
                intent.setClass(BaseBrowserAcitivy.this, imgClass);
                startActivity(intent);
                BaseBrowserAcitivy.this.overridePendingTransition(R.anim.photo_in, R.anim.slide_in_right);
            }
        }
    };

    public class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * The annotation makes the method callable from script; the URL is posted to the handler
         * instead of starting the activity on the calling thread.
         */
        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            Message msg = Message.obtain();
            msg.obj = img;
            handler.sendMessage(msg);
        }
    }

    @Override
    protected void onResume() {
        // Null checks cover the case where setLayout never assigned mWebView.
        if (mWebView != null) {
            mWebView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView.setVisibility(View.GONE);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
        super.onPause();
    }

    /**
     * 显示popwindows
     */
    private void showWindow(View parent, View popupWindowLayout) {
        // Acts as a toggle: a second tap dismisses the menu; otherwise the window is created once
        // and reused.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            if (popupWindow == null) {
                popupWindow = new PopupWindow(popupWindowLayout, LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
            }
            popupWindow.setAnimationStyle(R.style.popwin_anim_style);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // A background drawable is set so that touches outside the window can dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Offsets of -57dp and -3dp shift the menu left of and up over the menu button.
            popupWindow.showAsDropDown(parent, -UnitConvert.getInstance().Dp2Px(this, 57),
                    -UnitConvert.getInstance().Dp2Px(this, 3));
        }
    }

    /**
     * popwindows显示控件布局
     */
    private View popupWindowLayout() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.menu_browser, null);
        // Both menu entries dismiss the menu after running, even when the collect call threw.
        view.findViewById(R.id.rl_brower_collect).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    btCollectClick();
                } catch (Exception e) {
                    BaseBrowserAcitivy.this.showToast("请先登录");
                    e.printStackTrace();
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        view.findViewById(R.id.rl_menu_group_share).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareClick();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        return view;
    }

    /**
     * 收藏按钮
     */
    private void btCollectClick() {
        // In datum mode the request depends on the datum type: types 1 and 2 send the datum id and
        // room id, type 3 sends the path and title, and other types send no request.
        String userName = shareDataManager.getMyUserInfoEntity().getUserName();
        if ("datum".equals(whichActivity)) {
            // A datum already flagged as collected (value 1) or saved during this visit is not
            // sent again.
            if (datumEntity.getDatumIsCollect() != 1 && !isSaveSuccess) {
                if (progressDialog == null) {
                    progressDialog = createPD();
                }
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
                int type = datumEntity.getDatumType();
                if (1 == type || 2 == type) {
                    String datumId = datumEntity.getDatumId();
                    httpManager.collectType12(userName, type + "", datumId, roomId, new PmRequestCallBack() {
                        @Override
                        public void onPmSuccess(ResponseEntity responseEntity) {
                            Toast.makeText(BaseBrowserAcitivy.this, "收藏成功", Toast.LENGTH_SHORT).show();
                            // On success the parsed collection is saved to the local collection
                            // table, where collectType3's isCollected check finds it.
                            CollectionEntity collectionEntity = httpResponseParser.collectParser(responseEntity);
                            dbManager.getCollectionDao().save(collectionEntity);
                            isSaveSuccess = true;
                            dialogCancel();
                        }

                        @Override
                        public void onPmFailure(HttpException error, String msg) {
                            Toast.makeText(BaseBrowserAcitivy.this, "收藏失败", Toast.LENGTH_SHORT).show();
                            isSaveSuccess = false;
                            dialogCancel();
                        }

                        @Override
                        public void onPmError(ResponseEntity responseEntity) {
                            showToast(responseEntity.getErrorMsg());
                            isSaveSuccess = false;
                            dialogCancel();
                        }
                    });
                } else if (3 == type) {
                    String path = datumEntity.getDatumPath();
                    String title = datumEntity.getDatumTitle();
                    httpManager.collectType3(userName, type + "", path, title, new PmRequestCallBack() {
                        @Override
                        public void onPmSuccess(ResponseEntity responseEntity) {
                            showToast("收藏成功");
                            CollectionEntity collectionEntity = httpResponseParser.collectParser(responseEntity);
                            dbManager.getCollectionDao().save(collectionEntity);
                            isSaveSuccess = true;
                            dialogCancel();
                        }

                        @Override
                        public void onPmFailure(HttpException error, String msg) {
                            showToast("收藏失败");
                            isSaveSuccess = false;
                            dialogCancel();
                        }

                        @Override
                        public void onPmError(ResponseEntity responseEntity) {
                            showToast(responseEntity.getErrorMsg());
                            isSaveSuccess = false;
                            dialogCancel();
                        }
                    });
                }
            } else {
                Toast.makeText(this, "你已经收藏过该信息", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Other modes use collectType3, which checks for duplicates in the local database
            // instead of the flags.
            collectType3();
        }

    }

    /**
     * 收藏请求
     */
    private void collectType3() {
        String userName = shareDataManager.getMyUserInfoEntity().getUserName();
        String enstuId = shareDataManager.getMyUserInfoEntity().getEnstuId();
        String path;
        if (uri.contains(enstuId)) {// 去掉enstuId，既将{path/enstuId/**}截取为{path}
            String tempPath = uri.replace(enstuId, "");
            path = tempPath.substring(0, tempPath.lastIndexOf("/", tempPath.length() - 3));
        } else {
            path = uri;
        }

        // The duplicate check uses this trimmed path, so every URL with the same prefix before the
        // enstuId maps to one key.
        if (dbManager.getCollectionDao().isCollected(path)) {
            showToast("已收藏过");
        } else {
            // Unlike btCollectClick, this path does not show the progress dialog; dialogCancel
            // only closes one that is already showing.
            httpManager.collectType3(userName, "3", path, title, new PmRequestCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) {
                    showToast("收藏成功");
                    CollectionEntity collectionEntity = httpResponseParser.collectParser(responseEntity);
                    dbManager.getCollectionDao().save(collectionEntity);
                    isSaveSuccess = true;
                    dialogCancel();
                }

                @Override
                public void onPmFailure(HttpException error, String msg) {
                    showToast("收藏失败");
                    isSaveSuccess = false;
                    dialogCancel();
                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    showToast(responseEntity.getErrorMsg());
                    isSaveSuccess = false;
                    dialogCancel();
                }
            });
        }
    }

    /**
     * 分享按钮
     */
    private void shareClick() {
        // Picks the URL and title by mode: datum shares the datum path and title, datumCollection
        // the loaded URL with the stored title, and links the page title or a fixed fallback
        // label.
        if ("datum".equals(whichActivity)) {
            showShare(datumEntity.getDatumPath(), datumEntity.getDatumTitle());
        } else if ("datumCollection".equals(whichActivity)) {
            showShare(uri, collectionEntity.getCollectionTitle());
        } else {//链接
            if (!TextUtils.isEmpty(linkTitle)) {
                showShare(uri, linkTitle);
            } else {
                showShare(uri, "链接");
            }
        }
    }

    /**
     * 分享到微信
     */
    private void showShare(final String url, final String title) {

        // ShareSDK is initialised on every share before the one-key share panel is built.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Only the Wechat and WechatMoments platforms get a web-page card with fixed text,
                // the given title and URL, and the app logo as its image; other platforms'
                // parameters are not changed here.
                if (Wechat.NAME.equals(platform.getName()) || (WechatMoments.NAME.equals(platform.getName()))) {
                    // 微信好友或朋友圈：以网页形式分享
                    paramsToShare.setText("来自家长会");
                    paramsToShare.setTitle(title);
                    paramsToShare.setUrl(url);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.about_logo);
                    paramsToShare.setImageData(bitmap);
                }
            }
        });
        oks.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
        oks.show(this);
    }

    /**
     * 创建进度加载框
     */
    public ProgressDialog createPD() {
        // Also stores the dialog in the field; it cannot be cancelled by the user, so it stays
        // until dialogCancel closes it in a request callback.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("请稍等");
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    private void dialogCancel() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In datum mode Back goes through intentToActivity so the result reaches the caller; the
        // event is still passed on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("datum".equals(whichActivity)) {
                intentToActivity();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void intentToActivity() {
        if ("datum".equals(whichActivity)) {
            // Datum mode always sets result code 1; save and position are added only after a
            // successful collect. Other modes finish without setting a result.
            Intent intent = new Intent(this, DatumActivity.class);
            if (isSaveSuccess) {
                intent.putExtra("save", true);
                intent.putExtra("position", position);
            }
            setResult(1, intent);
            finish();
        } else {
            finish();
        }
    }
}
