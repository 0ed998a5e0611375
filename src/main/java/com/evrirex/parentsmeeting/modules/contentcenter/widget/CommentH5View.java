/*
 * Shows an H5 comment page inside a web view and connects calls from that page to native views and
 * events. init registers a WebFunctionProvider under the script name "xesApp", and the inner
 * listener receives the page's calls. Those calls resize the web view, update the reply counts,
 * open the write-comment popup and keyboard, start login or open links. attachReplyView must run
 * before the page's comment callbacks fire, because it supplies the input box, count view, item id
 * and BrowserCommentCallBack that those callbacks use. EventBus registration follows window attach
 * and detach, and onDestroy must be called by the owner to release the web view.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.lib.framework.utils.KeyboardUtils;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.browser.Utils.CommentProviderListener;
import com.evrirex.parentsmeeting.module.browser.Utils.ShowWebImage;
import com.evrirex.parentsmeeting.module.browser.Utils.XesProviderListener;
import com.evrirex.parentsmeeting.module.browser.entity.CommentMessage;
import com.evrirex.parentsmeeting.module.browser.fragment.BrowserCommentCallBack;
import com.evrirex.parentsmeeting.module.browser.provider.WebFunctionProvider;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.share.business.comment.CommentSucEvent;

import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论详情界面,Html页面的显示
 *
 */

public class CommentH5View extends RelativeLayout implements IReplyH5View {
    private String TAG = "CommentH5View";
    private Logger logger = LoggerFactory.getLogger(TAG);
    private BottomToolboxView mBottomToolBox;
    private EditText tvWriteComment;
    /**
     * 评论总数
     */
    public TextView tvReplyCount;
    /**
     * URL actually loaded, with the ishidetitle flag appended; xesLoginReload sends it to login as
     * source_url.
     */
    private String url;
    private TextView tvCommentTitleNum;
    private RelativeLayout rlVideoCommentTitle;
    private TextView tvcommendTitle;
    private XesWebViewLayout webViewLayout;
    private BrowserCommentCallBack browserCommentCallBack;
    private String itemId;
    private String initStr = null;
    private boolean first = true;
    /**
     * Value of init.size from the page's initApp JSON, applied as the input box's max line count.
     */
    private int size;
    /**
     * Main-thread handler that schedules and cancels showLog for onShow.
     */
    private Handler mHandler = AppMainHandler.getMainHandler();

    public CommentH5View(Context context) {
        super(context);
        init();
    }

    public CommentH5View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommentH5View(Context context, AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CommentH5View(Context context, AttributeSet attrs, int
            defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.widget_moments_comment_h5_test, this);
        rlVideoCommentTitle = (RelativeLayout) findViewById(R.id.creative_rl_video_comment_title);
        tvcommendTitle = (TextView) findViewById(R.id.creative_video_comment_title);
        tvCommentTitleNum = (TextView) findViewById(R.id.creative_video_comment_title_num);
        webViewLayout = (XesWebViewLayout) findViewById(R.id.create_wvl_detail_webview);
        WebFunctionProvider webFunctionProvider = new WebFunctionProvider(webViewLayout.getWebView());
        webFunctionProvider.setXesProviderListener(new TestXesProviderListener());
        // Page scripts reach the provider through the global name "xesApp", so changing this
        // string cuts every page-to-native call.
        webViewLayout.addJavascriptInterface(webFunctionProvider, "xesApp");
    }

    /**
     * 关联回复布局
     *
     * @param bottomToolBox
     * @param et_write_comment
     * @param tv_reply_count
     */
    public void attachReplyView(BottomToolboxView bottomToolBox, EditText
            et_write_comment, TextView tv_reply_count, String url, String itemId) {
        this.mBottomToolBox = bottomToolBox;
        this.tvWriteComment = et_write_comment;
        this.tvReplyCount = tv_reply_count;
        this.itemId = itemId;
        this.mUrl = url;
        // The page starts loading before the callback below exists, so initApp checks
        // browserCommentCallBack for null while onWriteMessage does not.
        loadUrl(mUrl);
        // Created once per view; later attach calls keep the first callback bound to the same web
        // view.
        if (null == browserCommentCallBack) {
            browserCommentCallBack = new BrowserCommentCallBack(webViewLayout.getWebView());
        }
        logger.setLogMethod(false);
    }

    /**
     * Reuses the raw mUrl so loadUrl appends the flag only once; before attachReplyView, mUrl is
     * null and loadUrl throws on endsWith.
     */
    public void reloadPage() {
        loadUrl(mUrl);
    }

    private String mUrl;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        XrsCrashReport.d(TAG, "onAttachedToWindow:first=" + first + ",webHeight=" + webHeight);
        // Paired with the unregister in onDetachedFromWindow, so LoginActionEvent arrives only
        // while the view is attached.
        EventBusUtil.register(this);
        // Fires on every attach, not just the first, so a view re-added to a window notifies
        // again.
        if (mOnWebViewShowListener != null) {
            mOnWebViewShowListener.onWebViewShow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        XrsCrashReport.d(TAG, "onDetachedFromWindow");
        EventBusUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginActionEvent event) {
        boolean isAlreadyLogin = event.isAlreadyLogin();
        logger.d("onEventMainThread:isAlreadyLogin=" + isAlreadyLogin);
        // Logged-out events are only logged; only an already-logged-in event tells the page to log
        // in.
        if (isAlreadyLogin) {
            webViewLayout.login();
        }
    }

    /**
     * 加载H5
     *
     * @param url
     */
    public void loadUrl(String url) {
        // Examples: "a?b=1&" becomes "a?b=1&ishidetitle=1", "a" becomes "a?ishidetitle=1", and
        // "a?b=1" becomes "a?b=1&ishidetitle=1".
        if (url.endsWith("&")) {
            this.url = url + "ishidetitle=1";
        } else if (!url.contains("?")) {
            this.url = url + "?ishidetitle=1";
        } else {
            this.url = url + "&ishidetitle=1";
        }
        logger.d("loadUrl:url=" + this.url);
        webViewLayout.loadUrl(this.url);
        // A new page restarts visibility tracking, so onShow must see the title pass its threshold
        // again.
        hasSend = false;
    }


    @Override
    public void onWriteMessage(CommentMessage commentMessage) {
        // Throws NullPointerException if called before attachReplyView has created
        // browserCommentCallBack.
        browserCommentCallBack.onWriteMessage(commentMessage);
    }

    @Override
    public void onWriteMessageTooLength(CommentMessage commentMessage) {
        browserCommentCallBack.onWriteMessageTooLength(commentMessage);
    }

    /**
     * Set true by showLog once the title area has stayed past its threshold for one second;
     * cleared by scrolling back above it or by loadUrl.
     */
    boolean hasSend = false;
    Runnable showLog = new Runnable() {
        @Override
        public void run() {
            hasSend = true;
        }
    };

    public void onShow(int show) {
        // Threshold is the title row's top plus the title's height plus 6dp converted to pixels;
        // e.g. top 200, height 40 and margin 18 give b = 258.
        int b = rlVideoCommentTitle.getTop() + tvcommendTitle.getHeight() + SizeUtils.Dp2Px(getContext(), 6);
        logger.d("onShow:show=" + show + ",b=" + b + ",hasSend=" + hasSend);
        if (show >= b) {
            if (!hasSend) {
                // Removing first restarts the one-second timer on each qualifying call, so
                // repeated onShow calls never stack several runnables.
                mHandler.removeCallbacks(showLog);
                mHandler.postDelayed(showLog, 1000);
            }
        } else {
            mHandler.removeCallbacks(showLog);
            hasSend = false;
        }
    }

    public void videoStatus(boolean status) {
        logger.d("videoStatus:start=" + status);
        if (status) {
            // Only a true status reaches the page, as a javascript: URL that calls
            // nativeAudioStatus(1); false is just logged.
            webViewLayout.loadUrl("javascript:nativeAudioStatus(1)");
        }
    }

    public void onDestroy() {
        logger.d("onDestroy");
        if (webViewLayout != null) {
            webViewLayout.destroy();
        }
    }


    /**
     * Last non-zero height reported by notice, in page units before density scaling; only logged
     * here.
     */
    private int webHeight;

    /**
     * js回调方法实现类
     */
    class TestXesProviderListener implements XesProviderListener, CommentProviderListener {
        @Override
        public void showImages(String imgPaths) {
            logger.d("showImages:imgPaths=" + imgPaths);
            // Casts the context to Activity, so this view must be inflated with an Activity
            // context.
            ShowWebImage.showImages((Activity) getContext(), imgPaths);
        }

        @Override
        public void onScreenShot(String value) {

        }

        @Override
        public void hideScrollBar(boolean isRemove) {
            // Only a true argument changes anything; false does not turn scroll bars back on.
            if (isRemove && webViewLayout != null && webViewLayout.getWebView() != null) {
                webViewLayout.getWebView().setVerticalScrollBarEnabled(false);
                webViewLayout.getWebView().setHorizontalScrollBarEnabled(false);
            }
        }

        @Override
        public boolean startModule(String moduleName, String moduleId, String data, int title, int orinet) {
            // Module starts from this comment page are not handled here.
            return false;
        }

        @Override
        public boolean close() {
            return false;
        }

        @Override
        public void keyboard(String value) {
            logger.d("keyboard:json=" + value);
            Calendar instance = Calendar.getInstance();
            long timeInMillis = instance.getTimeInMillis();
            // Debounce: a call less than 500 ms after the last accepted one is dropped, and
            // rejected calls don't move lastShowTime; e.g. calls at 1000, 1300 and 1600 ms accept
            // the first and third.
            if (timeInMillis - lastShowTime > 500) {
                lastShowTime = timeInMillis;
                // UI work is posted to the main thread because it touches views.
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mBottomToolBox != null) {
                            mBottomToolBox.showWriteCommentPop(value);
                        }
                        // Runs even when mBottomToolBox is null; tvWriteComment comes from
                        // attachReplyView.
                        KeyboardUtils.showSoftInput(tvWriteComment);
                    }
                });
            } else {
                XrsCrashReport.d(TAG, "keyboard_fast");
            }
        }

        @Override
        public void setTitleVisible(int value) {
        }

        @Override
        public void setTitleColor(String value) {
        }

        @Override
        public void xesLoginReload(String value) {
            AppMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Context context = getContext();
                        // Concatenating with "" turns a null url into the text "null" instead of
                        // failing.
                        String urlStr = CommentH5View.this.url + "";
                        Bundle enterPop = new Bundle();
                        enterPop.putString("source_url", urlStr);
                        LoginEnter.openLogin(context, false, enterPop);
                        // 有点强制的处理
                        if (context instanceof Activity) {
                            Activity home = (Activity) context;
                            if (home.getParent() != null) {
                                home.getParent().overridePendingTransition(com.evrirex.parentsmeeting.base.R.anim.anim_slide_from_bottom_login, 0);
                            } else {
                                home.overridePendingTransition(com.evrirex.parentsmeeting.base.R.anim.anim_slide_from_bottom_login, 0);
                            }
                        }
                    } catch (Exception e) {
                        // Any failure opening login is reported rather than thrown from the posted
                        // runnable.
                        XrsCrashReport.postCatchedException(e);
                    }
                }
            });
        }

        @Override
        public void webAudioStatus(int value) {
            logger.d("webAudioStatus:status=" + value);
        }

        @Override
        public void webSize(String jsonStr) {
            logger.d("webSize:jsonStr=" + jsonStr);
        }

        @Override
        public void initApp(final String json) {
            logger.d("initApp:json=" + json);
            // Kept before forwarding so the raw JSON is stored even if parsing below fails.
            CommentH5View.this.initStr = json;
            if (browserCommentCallBack != null) {
                browserCommentCallBack.initApp(json);
            }
            AppMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Expects {"init":{"size":n}}; e.g. size 3 sets max lines to 3, and a
                        // missing key is logged with max lines left unchanged.
                        JSONObject jsonObject = new JSONObject(json);
                        JSONObject init = jsonObject.getJSONObject("init");
                        size = init.getInt("size");
                        tvWriteComment.setMaxLines(size);
                        initApp(size);
                    } catch (JSONException e) {
                        logger.e("initApp", e);
                    }
                }
            });

        }

        /**
         * Empty hook called on the main thread with the parsed size after max lines are applied.
         */
        public void initApp(int size) {
        }

        /**
         * Time of the last accepted keyboard call, used by the 500 ms debounce.
         */
        private long lastShowTime = 0;

        /**
         * Starts at 0, so a first reported count of 0 posts no event.
         */
        private int mPreNum;

        private void postCommentChangeEventWithCache(int commentNum) {
            // Posts only when the count changes; e.g. counts 5, 5, 6 post events for 5 and 6.
            if (mPreNum != commentNum) {
                EventBusUtil.post(new CommentSucEvent(itemId, commentNum));
            }
            mPreNum = commentNum;
        }

        @Override
        public void notice(String jsonStr) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                logger.d("notice:jsonObject=" + jsonObject);
                // height is required: if it is missing, the JSONException is printed and nothing
                // updates. A height of 0 returns before the count is read, so counts in that
                // message are ignored.
                final int height = jsonObject.getInt("height");
                if (height == 0) {
                    return;
                }
                webHeight = height;
                final int num = jsonObject.optInt("num", 0);
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Called for every accepted notice, even when num has not changed.
                        if (mOnReplyCountChangeListener != null) {
                            mOnReplyCountChangeListener.onReplyCountChange(num);
                        }
                        tvCommentTitleNum.setText(num + "");
                        // The title count shows "0", while the reply count badge is hidden at
                        // zero.
                        if (num > 0) {
                            tvReplyCount.setText(num + "");
                            tvReplyCount.setVisibility(View.VISIBLE);
                        } else {
                            tvReplyCount.setVisibility(View.GONE);
                        }
                        // Counts of 10000 or more still update the views but post no event and
                        // leave mPreNum unchanged.
                        if (num < 10000) {
                            postCommentChangeEventWithCache(num);
                        }
                        ViewGroup.LayoutParams layoutParams = webViewLayout
                                .getLayoutParams();
                        // Page height is scaled by screen density; e.g. 500 at density 3 gives
                        // 1500 px, and an unchanged height returns before any relayout.
                        int h = (int) (height * ScreenUtils.getScreenDensity());
                        if (layoutParams.height == h) {
                            return;
                        }
                        layoutParams.height = h;
                        logger.d("notice:webview setHeight=" + layoutParams.height + " " +
                                        webViewLayout.getParent() + " " +
                                        webViewLayout.getVisibility
                                                ());
                        webViewLayout.setLayoutParams(layoutParams);
                        final ViewTreeObserver observer = webViewLayout.getViewTreeObserver();
                        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // An observer captured earlier can die when the view tree changes,
                                // and removing from a dead observer throws, so it is checked
                                // first; the next line removes the listener from the current
                                // observer.
                                if (observer.isAlive()) {
                                    observer.removeOnPreDrawListener(this);
                                }
                                webViewLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                                logger.d("notice:height2=" + webViewLayout
                                        .getHeight() + ",width=" + webViewLayout.getWidth() +
                                        ",density=" + ScreenUtils
                                        .getScreenDensity());
                                // Returning false cancels this one drawing pass; the listener has
                                // already removed itself, so later frames draw normally.
                                return false;
                            }
                        });
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void jump(String json) {
            logger.d("jump:json=" + json);
            try {
                JSONObject jsonObject = new JSONObject(json);
                // A missing url key is printed and no module is started.
                String url = jsonObject.getString("url");
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                EvriRexRouter.startModule(getContext(), "/module/Browser", bundle);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setTitleBar(String title, String value, String onClick, String func) {
        }

        @Override
        public void setTitleName(String value) {
        }

        @Override
        public void setTitleMenu(int value) {
        }

        @Override
        public void getTitleBarInfo(String value) {
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    private OnReplyCountChangeListener mOnReplyCountChangeListener = null;


    /**
     * Listener is called on the main thread from notice with the page's comment count.
     */
    public void setOnReplyCountChangeListener(OnReplyCountChangeListener onReplyCountChangeListener) {
        mOnReplyCountChangeListener = onReplyCountChangeListener;
    }

    /**
     * 数字显示回调
     */
    public interface OnReplyCountChangeListener {
        /**
         * 评论数变化时回调
         *
         * @param num
         */
        void onReplyCountChange(int num);
    }

    private OnWebViewShownListener mOnWebViewShowListener = null;

    /**
     * Listener is invoked from onAttachedToWindow on each attach.
     */
    public void setOnWebViewShowListener(OnWebViewShownListener onWebViewShowListener) {
        mOnWebViewShowListener = onWebViewShowListener;
    }

    public interface OnWebViewShownListener {
        void onWebViewShow();
    }

    public void performOneClick() {
        if (webViewLayout != null) {
            webViewLayout.performOneClick();
        }
    }
}
