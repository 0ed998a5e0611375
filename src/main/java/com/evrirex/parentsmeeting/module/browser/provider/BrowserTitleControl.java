/*
 * Drives a web page's title bar from per-page settings: it shows or hides the bar, picks a white,
 * transparent or scroll-faded style, and sets up the back and right-hand buttons. onUrlForTitleBar
 * reads settings from the page URL's query text and passes them to setTitleBar, which can also be
 * called with a JSON object. setTitleBar merges those settings into a TitleBarConfig kept per URL,
 * then applies it to the views given to the constructor. Button clicks first run a JavaScript
 * callback in the web view, and the JS result decides whether the native action runs. setProcess
 * and the progress bar setter must be called separately, after the bar's state is known.
 */
package com.evrirex.parentsmeeting.module.browser.provider;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.lib.corebrowser.view.XesWebView;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.module.browser.R;
import com.evrirex.parentsmeeting.module.browser.Utils.JsFuncResultListener;
import com.evrirex.parentsmeeting.module.browser.Utils.WebviewUtil;
import com.evrirex.parentsmeeting.module.browser.activity.BrowserActivity;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BrowserTitleControl {
    private View rlTitleContainer;
    private ImageView vBack;
    private ImageView ivRightIcon;
    /**
     * 右边更多选项
     */
    private ImageView ivRightMenu;
    private AppTitleBar tvTitle;
    private TextView tvRightText;
    private Activity mActivity;
    private FrameLayout flContainer;
    private XesWebView mWebview;
    /**
     * 为true时不显示标题栏
     */
    private boolean isPlaceholderNoContent;
    /**
     * Set once the fade-in style has been applied during the current scroll through the top area,
     * so later scroll events only change the background alpha.
     */
    private boolean startTrans = false;
    /**
     * Set once the opaque default style has been applied after scrolling past the fade area, so it
     * is not re-applied on every scroll event.
     */
    private boolean endScroll = false;
    private ProgressBar progressBarLoading;
    /**
     * True while the bar is transparent and the web content extends under it; setProcess reads it
     * to move the progress bar down.
     */
    boolean isTransBar;

    /** 永久隐藏标题栏 **/
    private boolean alwaysHidden;

    /**
     * 从作业列表进入网页
     */
    private boolean isFromHomework;
    /**
     * Threshold for rightButtonOption used by setMenuType; it is static and not final, so a change
     * affects every instance.
     */
    public static int menuOptionFlag = 0x40000000;

    public boolean isAlwaysHidden() {
        return alwaysHidden;
    }

    public void setAlwaysHidden(boolean alwaysHidden) {
        this.alwaysHidden = alwaysHidden;
    }

    public void setPlaceholderNoContent(boolean placeholderNoContent) {
        isPlaceholderNoContent = placeholderNoContent;
    }

    /**
     * Configs keyed by the decoded, lower-cased page URL, so repeated setTitleBar calls for the
     * same page add to one config instead of replacing it.
     */
    private Map<String,TitleBarConfig> mTitleBarConfigMap = new HashMap<>();
    private String curUrl = "";

    /**
     * Config last applied by setTitleBar; it is assigned only at the end of that method, so code
     * running during the call still sees the previous page's config.
     */
    private TitleBarConfig curConfig;

    public BrowserTitleControl(View rlTitleContainer, ImageView vBack, ImageView ivRightMenu,  TextView tvRightText, ImageView ivRightIcon,AppTitleBar tvTitle, final XesWebView webview, Activity activity, FrameLayout flContainer) {
        this.rlTitleContainer = rlTitleContainer;
        this.vBack = vBack;
        this.ivRightMenu = ivRightMenu;
        this.ivRightIcon = ivRightIcon;
        this.tvTitle = tvTitle;
        this.tvRightText = tvRightText;
        this.mWebview = webview;
        this.mActivity = activity;
        this.flContainer = flContainer;
        if(activity instanceof BrowserActivity){
            // Only inside BrowserActivity: passes the system insets on to the web view with the
            // bottom inset forced to 0, keeping left, top and right.
            ViewCompat.setOnApplyWindowInsetsListener(webview, new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                    return new WindowInsetsCompat.Builder(insets)
                            .setSystemWindowInsets(Insets.of(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), 0)).build();
                }
            });
        }
    }
    public BrowserTitleControl(View rlTitleContainer, ImageView vBack, ImageView ivRightMenu, TextView tvRightText, ImageView ivRightIcon,
                               AppTitleBar tvTitle, XesWebView webview, Activity activity, FrameLayout flContainer,boolean fromHomework) {
        this(rlTitleContainer,vBack,ivRightMenu,tvRightText,ivRightIcon,tvTitle,webview,activity,flContainer);
        this.isFromHomework = fromHomework;
    }

    /**
     * 根据配置设置标题栏
     * @param configData
     */
    public void setTitleBar(JSONObject configData) {
        // The key comes from curUrl, so onUrlForTitleBar must set the URL before calling this; a
        // null URL maps to the empty-string key.
        String urlKey;
        if (curUrl == null) {
            urlKey = "";
        } else {
            urlKey = Uri.decode(curUrl).toLowerCase();
        }
        TitleBarConfig config = mTitleBarConfigMap.get(urlKey);
        if (config == null) {
            config = new TitleBarConfig();
        }
        // The new settings are parsed on top of any config already stored for this URL, and the
        // merged result is stored again.
        config.parseConfig(configData);
        mTitleBarConfigMap.put(urlKey,config);

        //隐藏标题栏
        if (!isXesLandShowTitle && (alwaysHidden || config.isHidden() ||
                (mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE&&!WindowAdaptionUtil.getPadAdapterRules().isSupportPad(mActivity)))) {
            rlTitleContainer.setVisibility(View.GONE);
            mWebview.setOnScrollListener(null);
            setSteep(config.getStatusBarType() == 0);
        } else if(!isXesLandShowTitle && isPlaceholderNoContent){
            rlTitleContainer.setVisibility(View.GONE);
        }else {
            rlTitleContainer.setVisibility(View.VISIBLE);
            if (tvTitle != null && config.getTitle() != null) {
                tvTitle.setTitle(config.getTitle());
            }
            // Type 1 is a fixed transparent bar and type 2 fades in while scrolling. Both reset
            // the right button option to 0 before styling, so setMenuType shows no menu for them.
            if (config.getNavigationBarType() == 1) {
                config.setRightButtonOption(0);
                setTransBarType(config, 0, false);
            } else if (config.getNavigationBarType() == 2) {
                config.setRightButtonOption(0);
                setGradientBarType(config);
            } else {
                setDefaultBarType(config, false);
            }
            final TitleBarConfig finalConfig = config;
            vBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back button first runs the page's left-button callback. Only a result
                    // other than the string "true" goes back, so the page can handle back itself
                    // by returning "true".
                    WebviewUtil.getJsFuncResult(mWebview, finalConfig.getLeftButtonCallback(), new JsFuncResultListener() {
                        @Override
                        public void jsFuncResult(String value) {
                            if (!"true".equals(value)) {
                                if (mActivity instanceof BrowserActivity) {
                                    ((BrowserActivity) mActivity).areaWebView.onBackPressed();
                                } else {
                                    mActivity.onBackPressed();
                                }
                            }
                        }
                    });
                }
            });
        }
        curConfig = config;
        // Pages opened from the homework list always end with the bar hidden, whatever the config
        // said.
        if(isFromHomework){
            rlTitleContainer.setVisibility(View.GONE);
        }
    }

    public void  setHideTitleContainer(){
        if(rlTitleContainer!=null){
            rlTitleContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 默认样式：白色背景、深色文字
     * @param config
     * @param isScroll
     */
    private void setDefaultBarType(TitleBarConfig config, boolean isScroll) {
        // Applies the opaque style: white background, dark back icon and dark text.
        rlTitleContainer.setBackgroundColor(mActivity.getColor(R.color.white));
        vBack.setImageResource(R.drawable.ic_broswer_back_dark);
           tvRightText.setTextColor(mActivity.getColor(R.color.COLOR_333333));
        // On a real page load, the scroll listener is removed and the content is placed below the
        // bar. When called from the gradient scroll listener, the listener and layout are kept so
        // the fade keeps working.
        if (!isScroll) {
            mWebview.setOnScrollListener(null);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) flContainer.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, rlTitleContainer.getId());
        }
        if (tvTitle != null) {
            tvTitle.showTitle();
            tvTitle.setTitleTextColor(mActivity.getColor(R.color.COLOR_333333));
        }
        setRightBtnContent(config, isScroll);
        setSteep(true);
        // The transparent flag is cleared only on a real load; at the end of a scroll fade it
        // keeps its value.
        if (!isScroll) {
            setTransBar(false);
        }
    }

    /**
     * Applies the transparent style. progress, from 0 to 255, sets how opaque the white background
     * is.
     */
    private void setTransBarType(TitleBarConfig config, int progress, boolean isScroll) {
        // Left button type 0 gives the dark back icon; any other value gives the white one.
        vBack.setImageResource(config.getLeftButtonType() == 0 ? R.drawable.ic_broswer_back_dark : R.drawable.ic_broswer_back_white);
        {
            if (tvTitle != null) {
                if (config.isTitleHiddenTransparent()) {
                    tvTitle.hideTitle();
                } else {
                    tvTitle.showTitle();
                }
            }
        }
        tvRightText.setTextColor(mActivity.getColor(config.getRightButtonTextType() == 0 ? R.color.COLOR_333333 : R.color.white));
        if (!isScroll) {
            mWebview.setOnScrollListener(null);
        }
        if (tvTitle != null) {
            tvTitle.setTitleTextColor(mActivity.getColor(config.getTitleType() == 0 ? R.color.COLOR_333333 : R.color.white));
        }
        // Removing the BELOW rule lets the web content extend under the bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) flContainer.getLayoutParams();
        params.removeRule(RelativeLayout.BELOW);
        if (tvTitle != null) {
            tvTitle.setTitleBackGround(mActivity.getColor(R.color.transparent));
        }
        // Builds an ARGB string with progress as a two-digit hex alpha over white. For example, 10
        // gives "#0affffff", 0 gives "#00ffffff" (fully clear) and 255 gives "#ffffffff".
        String color = "#";
        if (progress < 16) {
            color += "0";
        }
        color += Integer.toHexString(progress) + "ffffff";
        rlTitleContainer.setBackgroundColor(Color.parseColor(color));
        setRightBtnContent(config, false);
        setSteep(config.getStatusBarType() == 0);
        setTransBar(true);
    }

    private void setGradientBarType(final TitleBarConfig config) {
        // The fade distance is 50dp plus the status bar height, with 20 used when the height comes
        // back negative.
        int titleBarHeight = XesBarUtils.getStatusBarHeight(mActivity);
        if (titleBarHeight < 0) {
            titleBarHeight = 20;
        }
        final float height = XesDensityUtils.dp2px(50) + titleBarHeight;
        // Starts fully transparent with the scroll listener kept in place.
        setTransBarType(config, 0, true);
        mWebview.setOnScrollListener(new XesWebView.OnScrollListener() {
            @Override
            public void scrollHeight(int scrollHeight) {
                float curHeight = scrollHeight;
                if (curHeight < height) {
                    endScroll = false;
                    // Alpha grows in step with scroll depth. With a 200px fade distance, a scroll
                    // of 100 gives (int)(0.5 * 255) = 127, so the color is "#7fffffff".
                    int progress = (int) (curHeight / height * 255);
                    // The first event inside the fade area re-applies the whole transparent style,
                    // which matters after returning from the opaque state. Later events only
                    // repaint the background.
                    if (!startTrans) {
                        setTransBarType(config, progress, true);
                        startTrans = true;
                    } else {
                        String color = "#";
                        if (progress < 16) {
                            color += "0";
                        }
                        color += Integer.toHexString(progress) + "ffffff";
                        rlTitleContainer.setBackgroundColor(Color.parseColor(color));
                    }
                } else {
                    if (!endScroll) {
                        // Past the fade distance, switches once to the opaque style. Clearing
                        // startTrans makes scrolling back up restore the transparent style.
                        setDefaultBarType(config, true);
                        endScroll = true;
                    }
                    startTrans = false;
                }
            }
        });
    }

    private void setRightBtnContent(final TitleBarConfig config, boolean isScroll) {
        // One listener serves the text, icon and menu buttons.
        View.OnClickListener rightFunc = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For this callback name, the JS result can stop the native share by returning
                // "true". Any other non-empty callback runs with its result ignored, and no
                // callback shares directly. Sharing happens only inside BrowserActivity.
                if ("wxAppRightButtonClick".equals(config.getRightButtonCallback())) {
                    WebviewUtil.getJsFuncResult(mWebview, config.getRightButtonCallback(), new JsFuncResultListener() {
                        @Override
                        public void jsFuncResult(String value) {
                            if (!"true".equals(value)) {
                                if (mActivity instanceof BrowserActivity) {
                                    ((BrowserActivity) mActivity).areaWebView.shareClick(getShareScene());
                                }
                            }
                        }
                    });
                } else {
                    if(!TextUtils.isEmpty(config.getRightButtonCallback())){
                        WebviewUtil.getJsFuncResult(mWebview, config.getRightButtonCallback(), new JsFuncResultListener() {
                            @Override
                            public void jsFuncResult(String response) {

                            }
                        });
                    }else{
                        if (mActivity instanceof BrowserActivity) {
                            ((BrowserActivity) mActivity).areaWebView.shareClick(getShareScene());
                        }
                    }
                }
            }
        };
        tvRightText.setOnClickListener(rightFunc);
        ivRightIcon.setOnClickListener(rightFunc);
        ivRightMenu.setOnClickListener(rightFunc);

        // All three right-hand views start hidden, so each branch below only has to show the one
        // it uses.
        tvRightText.setVisibility(View.GONE);
        ivRightIcon.setVisibility(View.GONE);
        ivRightMenu.setVisibility(View.GONE);
        if (config.isRightButtonHidden()) {
            tvRightText.setVisibility(View.GONE);
            ivRightIcon.setVisibility(View.GONE);
            ivRightMenu.setVisibility(View.GONE);
            return;
        }

        // Display priority: the scroll icon (only in the scrolled state), then the normal icon,
        // then the text, then the menu decided by the option value.
        if (isScroll && !TextUtils.isEmpty(config.getRightButtonIconScroll())) {
            ivRightMenu.setVisibility(View.GONE);
            tvRightText.setVisibility(View.GONE);
            ivRightIcon.setVisibility(View.VISIBLE);
            ImageLoader.with(mActivity).load(config.getRightButtonIconScroll()).into(ivRightIcon);
        } else if (!TextUtils.isEmpty(config.getRightButtonIcon())) {
            ivRightMenu.setVisibility(View.GONE);
            tvRightText.setVisibility(View.GONE);
            ivRightIcon.setVisibility(View.VISIBLE);
            ImageLoader.with(mActivity).load(config.getRightButtonIcon()).into(ivRightIcon);
        } else if (!TextUtils.isEmpty(config.getRightButtonText())) {
            ivRightMenu.setVisibility(View.GONE);
            tvRightText.setText(config.getRightButtonText());
            tvRightText.setVisibility(View.VISIBLE);
            ivRightIcon.setVisibility(View.GONE);
        } else {
            setMenuType(config);
        }
    }

    private void setMenuType(TitleBarConfig config){
        // A negative option leaves the menu hidden.
        if(config.getRightButtonOption() < 0){
            return;
        }
        // An option above menuOptionFlag takes the previous config's option when that option is
        // between 0 and the flag. The menu stays hidden for this pass.
        if (config.getRightButtonOption() > menuOptionFlag && curConfig != null &&
                (curConfig.getRightButtonOption() >= 0 && curConfig.getRightButtonOption() <= menuOptionFlag)) {
            config.setRightButtonOption(curConfig.getRightButtonOption());
            return;
        }

        if (config.isRightButtonHidden()) {
            ivRightMenu.setVisibility(View.GONE);
        } else {
            // Option 0 hides the menu; any other value shows it.
            if (config.getRightButtonOption() == 0) {
                ivRightMenu.setVisibility(View.GONE);
            } else {
                ivRightMenu.setVisibility(View.VISIBLE);
            }
        }
    }


    private boolean hasSetDefault = false;
    private boolean ignoreSetDefault = false;
    /**
     * 设置顶部定工具类
     * @param darkText true-黑色字体 false-白色字体
     */
    private void setSteep(boolean darkText) {
        // Normally the full status bar setup runs on every call. With ignoreSetDefault on, only
        // the first call does the full setup, and later calls only switch the status bar text
        // color. hasSetDefault is never reset.
        if (!ignoreSetDefault) {
            XesBusinessUtils.setSteep(mActivity, darkText);
        } else {
            if (!hasSetDefault) {
                XesBusinessUtils.setSteep(mActivity, darkText);
                hasSetDefault = true;
            }else{
                XesBarUtils.setStateBarTextColor(mActivity,darkText);
            }
        }
    }

    public void setIgnoreSetDefault(boolean ignoreSetDefault) {
        this.ignoreSetDefault = ignoreSetDefault;
    }

    /**
     * url must not be null, because contains is called on it.
     */
    public void onUrlForTitleBar(String url) {
        curUrl = url;
        TitleBarConfig.Builder builder = new TitleBarConfig.Builder();
        // The same parameter is parsed twice. The option uses 0 as the parse fallback, and the
        // hidden flag uses 1, so hiding happens only when the value parses to 0. For example, "3"
        // gives option 3, shown; "0" gives option 0, hidden; a non-numeric value gives option 0,
        // shown.
        if (url.contains("rightButtonType=")) {
            String param = Uri.parse(url).getQueryParameter("rightButtonType");
            if (!TextUtils.isEmpty(param)) {
                int option = XesConvertUtils.tryParseInt(param, 0);
                builder.setRightButtonOption(option);
                int hide = XesConvertUtils.tryParseInt(param, 1);
                builder.setRightButtonHidden(hide == 0);
            }
        }

        if (url.contains("titleBarType=")) {
            // Uses substring tests: "titleBarType=1" picks 1, "titleBarType=2" picks 2, and
            // anything else picks 0.
            builder.setNavigationBarType(url.contains("titleBarType=1") ? 1 : url.contains("titleBarType=2") ? 2 : 0);
        }
        // Status bar type 0 is what setTitleBar and setTransBarType turn into dark status bar
        // text.
        if (url.contains("steepType=1")) {
            builder.setStatusBarType(0);
        }

        // Changed only when the parameter appears. A value of 1 turns the landscape override on,
        // any other value turns it off, and if the parameter is missing the previous value stays.
        if (url.contains("xesLandShowTitle")) {
            if (url.contains("xesLandShowTitle=1")) {
                isXesLandShowTitle = true;
            } else {
                isXesLandShowTitle = false;
            }
        }
        setTitleBar(builder.build());
    }

    /**
     * Set from the URL. When true, setTitleBar keeps the bar visible even when it is hidden, in
     * landscape or a content-less placeholder.
     */
    private boolean isXesLandShowTitle = false;

    private int getShareScene() {
        // rightButtonOption 的第2位决定分享场景
        int shareFlag = 1536;
        // Reads curConfig, which is set by setTitleBar before any right-button listener exists.
        // Bit value 2 of the option switches the result from 1536 to 1567.
        boolean isTimeline = (curConfig.getRightButtonOption() & 2) > 0;
        if (isTimeline) {
            shareFlag = 1567;
        }
        return shareFlag;
    }

    public void setProgressBarLoading(ProgressBar progressBarLoading) {
        this.progressBarLoading = progressBarLoading;
    }

    public void setTransBar(boolean transBar) {
        this.isTransBar = transBar;
    }

    /**
     * Needs setProgressBarLoading first. When the bar is hidden or transparent, the progress bar
     * gets 44dp of top padding; otherwise it gets none. It is made visible in both cases.
     */
    public void setProcess() {
        if (rlTitleContainer.getVisibility() != View.VISIBLE || isTransBar) {
            progressBarLoading.setPadding(0, XesDensityUtils.dp2px(44), 0, 0);
            progressBarLoading.setVisibility(View.VISIBLE);
        } else {
            progressBarLoading.setPadding(0, 0, 0, 0);
            progressBarLoading.setVisibility(View.VISIBLE);
        }
    }

}
