/*
 * Hosts an H5 exercise page in a WebView panel that slides over a video player, pausing and
 * resuming that player around it. setPlayerControlHelper must run first: it stores the player
 * helper and exercise entity, inflates the layout on the first call and loads today's close count
 * from shared storage. autoShow logs the show and loads the page URL, while the overridden
 * setVisibility animates the panel, publishes its open state to the detail view model and stamps
 * showTime. Four close paths (dark area, close button, the page's close call and its
 * resume-playing module) all go through closeWeb and then log how long the panel was shown. Closes
 * requested by the page are counted per calendar day, and once the count reaches maxtimes
 * isUserClick reports true.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.AppBll;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.contentcommon.view.exercise.bean.ExercisesEntity;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.browser.Utils.ShowWebImage;
import com.evrirex.parentsmeeting.module.browser.Utils.XesProviderListener;
import com.evrirex.parentsmeeting.module.browser.provider.WebFunctionProvider;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.PlayerControlHelper;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtDetailLog;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoClassDetailViewModel;
import com.evrirex.parentsmeeting.modules.creative.videodetail.weidget.WebViewLayout;
import com.evrirex.parentsmeeting.widget.XesGrowthToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Child views are created lazily by init, so webViewLayout and the other view fields stay null
 * until setPlayerControlHelper has run once; setHide and videoStatus need that to have happened.
 */
public class CtVideoExercisesView extends RelativeLayout {
    private String TAG = "CtVideoExercisesView";
    private Logger logger = LoggerFactory.getLogger(TAG);
    private ExercisesEntity exercisesEntity;
    private WebViewLayout webViewLayout;
    private RelativeLayout creativeRlVideoExerAnim;
    private View creativeVVideoExerBlack;
    private TextView creativeTvVideoExerTitle;
    private PlayerControlHelper playerControlHelper;

    /**
     * 动画
     */
    private Animation fromBotAnimator;
    private Animation fromTopAnimator;

    /*SharePreferences中存储随堂练挑战关闭次数的key*/
    private final String SP_CT_EXPERCISE_CLOSE = "SP_CT_EXPERCISE_CLOSE";
    /*SharePreferences中存储随堂练挑战上次关闭的时间*/
    private final String SP_TIME_KEY = "time";
    /*SharePreferences中存储随堂练挑战关闭次数的key*/
    private final String SP_TIMES_KEY = "times";
    /**
     * Cached target visibility that setVisibility compares against to skip repeated calls. It can
     * differ from getVisibility() during the slide-out, because the real hide is applied only when
     * the animation ends. Until init seeds it, it holds 0, the value of VISIBLE.
     */
    private int visibility;
    /**
     * 资料有变化
     */
    private boolean changeExercises = false;
    /**
     * 自动展示（被动显示）
     */
    private boolean autoShow = false;

    /**
     * 判断H5中的用户是否关闭了随堂练挑战
     */
    private boolean userClose = false;
    /**
     * 记录随堂练挑战关闭的次数
     */
    private int times = 0;

    /**
     * 显示的最大次数
     */
    private int maxtimes = 3;


    /**
     * Read once, when init fills the title view, so setTitle only has effect before the first
     * setPlayerControlHelper call.
     */
    private String title = "挑战一题";//标题
    private Context mContext;
    /**
     * Set by autoShow; picks the last log argument ("2" landscape, "1" portrait) and is passed to
     * the reward toast.
     */
    private boolean mIsFullScreen;//是否是横屏

    public void setMaxtimes(int maxtimes) {
        this.maxtimes = maxtimes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CtVideoExercisesView(Context context) {
        super(context);
        mContext = context;
    }

    public CtVideoExercisesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * 播放的状态
     */
    private boolean isPlaying = true;
    private boolean isEnd = false;
    private boolean disable = false;

    /**
     * Binds the player helper and exercise entity. The first call inflates the views; later calls
     * reload the page at once only while the panel is visible, otherwise the next autoShow loads
     * it. Each call rereads today's close count, which may set userClose.
     */
    public void setPlayerControlHelper(PlayerControlHelper playerControlHelper, ExercisesEntity exercisesEntity) {
        this.playerControlHelper = playerControlHelper;
        // A second entity marks the content as changed so the next user-opened show reloads it.
        if (this.exercisesEntity != null) {
            changeExercises = true;
        }
        this.exercisesEntity = exercisesEntity;
        logger.setLogMethod(false);
        if (webViewLayout == null) {
            init();
        } else if (getVisibility() == VISIBLE) {
            webViewLayout.loadUrl(exercisesEntity.getUrl());
        }
        initTimes();
    }

    /**
     * True once init has inflated the layout.
     */
    public boolean isInit() {
        return webViewLayout != null;
    }

    public WebViewLayout getWebView() {
        return webViewLayout;
    }

    private void init() {
        inflate(getContext(), R.layout.ct_video_h5_exer, this);
        // A clickable view consumes touches, so taps on the panel do not fall through to the
        // player underneath.
        setClickable(true);
        webViewLayout = (WebViewLayout) findViewById(R.id.wvl_detail_webview);
        creativeVVideoExerBlack = findViewById(R.id.creative_v_video_exer_black);
        creativeRlVideoExerAnim = (RelativeLayout) findViewById(R.id.creative_rl_video_exer_anim);
        creativeTvVideoExerTitle = (TextView) findViewById(R.id.creative_tv_video_exer_title);
        //设置title,默认为 挑战一题，使用者可以自定义
        creativeTvVideoExerTitle.setText(title);
        // Extends the page bridge with two methods the page script can call.
        WebFunctionProvider provider = new WebFunctionProvider(webViewLayout.getWebView()) {
            @JavascriptInterface
            @Override
            public String deviceInfo() {
                // Removes stuId from the device info when no user is logged in; if the base string
                // is not valid JSON it is returned unchanged.
                String deviceInfo = super.deviceInfo();
                try {
                    JSONObject jsonObject = new JSONObject(deviceInfo);
                    if (!AppBll.getInstance().isAlreadyLogin()) {
                        jsonObject.remove("stuId");
                    }
                    deviceInfo = jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return deviceInfo;
            }

            @JavascriptInterface
            public void exercisesRewardAlert(final String message) {
                // WebView bridge methods run off the main thread, so the toast is posted to the
                // main handler.
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        XesGrowthToast.showGrowthStyle2Toast(message,mIsFullScreen);
                    }
                });
                CtDetailLog.getInstance((FragmentActivity) getContext()).show1203027(exercisesEntity.getId(), autoShow ? "1" : "2");
            }
        };
        provider.setXesProviderListener(new TestXesProviderListener());
        // The page reaches these methods through the global object named xesApp.
        webViewLayout.addJavascriptInterface(provider, "xesApp");
        creativeVVideoExerBlack.setOnClickListener(new OnClickListener() {//底部黑色点击事件(监听 挑战一题 区域以外的view的点击事件)
            @Override
            public void onClick(View v) {
                closeWeb();
                try {
                    // The second log argument marks the close path: "1" here, "2" for the close
                    // button, "3" for the page's close call and "4" for its resume-playing module.
                    // Resetting showTime to 0 means one showing is logged at most once.
                    if (showTime > 0) {
                        // For example, a showTime of 10000 and a click at 25000 ms log a duration
                        // of 15000.
                        long showTimeCha = SystemClock.elapsedRealtime() - showTime;//view的显示时长
                        showTime = 0;
                        CtDetailLog ctDetailLog = CtDetailLog.getInstance((FragmentActivity) getContext());
                        if (mIsFullScreen) {
                            ctDetailLog.click_12_03_023(exercisesEntity.getId(), "1", showTimeCha + "", "2");
                        } else {
                            ctDetailLog.click_12_03_023(exercisesEntity.getId(), "1", showTimeCha + "", "1");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        findViewById(R.id.creative_iv_video_exer_refresh).setOnClickListener(new OnClickListener() {//顶部 -- 刷新按钮的事件
            @Override
            public void onClick(View v) {
                // Reloading leaves showTime running, so the duration logged on close still covers
                // the whole showing.
                webViewLayout.reload();
                try {
                    CtDetailLog.getInstance((FragmentActivity) getContext()).click_12_03_024(exercisesEntity.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        findViewById(R.id.creative_iv_video_exer_close).setOnClickListener(new OnClickListener() {//顶部 -- 关闭按钮的事件
            @Override
            public void onClick(View v) {
                // Unlike the page's own close call, neither this button nor the dark area adds to
                // the daily close count.
                closeWeb();
                try {
                    if (showTime > 0) {
                        long showTimeCha = SystemClock.elapsedRealtime() - showTime;//view的显示时长
                        showTime = 0;
                        CtDetailLog ctDetailLog = CtDetailLog.getInstance((FragmentActivity) getContext());
                        if (mIsFullScreen) {
                            ctDetailLog.click_12_03_023(exercisesEntity.getId(), "2", showTimeCha + "", "2");
                        } else {
                            ctDetailLog.click_12_03_023(exercisesEntity.getId(), "2", showTimeCha + "", "1");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        setBackgroundColor(getResources().getColor(R.color.transparent_80));
        // fromBotAnimator plays when the panel is shown and fromTopAnimator when it is hidden.
        fromBotAnimator = AnimationUtils.loadAnimation(getContext(),
                R.anim.creative_anim_exer_from_bottom);
        fromTopAnimator = AnimationUtils.loadAnimation(getContext(),
                R.anim.creative_anim_exer_to_bottom);

        // Seeds the cached visibility from the real one so the first setVisibility compares
        // against the actual state.
        visibility = getVisibility();
    }

    /**
     * Hides the panel and hands control back to the player. Playback resumes only if the owner
     * marked the video as playing and not ended, and player controls are re-enabled unless
     * setDisable(true) was called. playerControlHelper is used without a null check, so
     * setPlayerControlHelper must have run.
     */
    public void closeWeb() {
        setVisibility(GONE);
        logger.d("closeWeb:isEnd=" + isEnd + ",isPlaying=" + isPlaying + ",disable=" + disable);
        if (!isEnd && isPlaying) {
            playerControlHelper.startPlayer();
            playerControlHelper.startRecordPlayVideoTime();
        }
        if (!disable) {
            playerControlHelper.disable(false);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering only while attached keeps events away from a detached view;
        // onDetachedFromWindow undoes it.
        EventBusUtil.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginActionEvent event) {
        boolean alreadyLogin = event.isAlreadyLogin();
        logger.d("onEventMainThread:isAlreadyLogin=" + alreadyLogin);
        // Logout events are ignored, and before init there is no page to notify.
        if (alreadyLogin) {
            if (isInit()) {
                webViewLayout.login();
            }
        }
    }

    /**
     * 处理网页调用原生能力的回调
     */
    class TestXesProviderListener implements XesProviderListener {
        /**
         * 视频播放状态
         */
        private boolean saveVideoStatus = false;

        /**
         * The title bar, scroll bar, size, screenshot and title visibility callbacks are accepted
         * and ignored.
         */
        @Override
        public void setTitleMenu(int resid) {

        }

        @Override
        public void setTitleBar(String json, String buttonClickCallback, String closeCallback, String backCallback) {

        }

        @Override
        public void setTitleColor(String color) {

        }

        @Override
        public void setTitleName(String name) {

        }

        @Override
        public void hideScrollBar(boolean hide) {

        }

        @Override
        public void getTitleBarInfo(String TitleBarInfoMethod) {

        }

        @Override
        public void webSize(String json) {

        }

        /**
         * Opens the login screen on the main thread, passing the page's current URL as source_url;
         * a null URL becomes the string "null" through the concatenation. The slide-in transition
         * goes to the parent activity when this one is embedded in another, otherwise to this
         * activity, and any exception is sent to the crash report.
         */
        @Override
        public void xesLoginReload(String json) {
            AppMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        //登录
                        Context context = getContext();
                        String source_url = webViewLayout.getHttpurl() + "";
                        Bundle bundle = new Bundle();
                        bundle.putString("source_url", source_url);
                        LoginEnter.openLogin(context, false, bundle);
                        if (context instanceof Activity) {
                            Activity activity = (Activity) context;
                            if (activity.getParent() != null) {
                                activity.getParent().overridePendingTransition(com.evrirex.parentsmeeting.base.R.anim.anim_slide_from_bottom_login, 0);
                            } else {
                                activity.overridePendingTransition(com.evrirex.parentsmeeting.base.R.anim.anim_slide_from_bottom_login, 0);
                            }
                        }
                    } catch (Exception e) {
                        XrsCrashReport.postCatchedException(e);
                    }
                }
            });
        }

        @Override
        public void showImages(String images) {
            logger.d("showImages:imgPaths=" + images);
            // Assumes the view's context is an Activity.
            ShowWebImage.showImages((Activity) getContext(), images);
        }

        @Override
        public void onScreenShot(String callBackMethod) {

        }

        /**
         * Pauses the video while page audio plays and resumes it afterwards only if it was playing
         * before. For example, state 1 while the video plays stores true and pauses it, and a
         * later state 0 restarts it; if the video was already paused at state 1, the stored false
         * keeps it paused.
         */
        @Override
        public void webAudioStatus(int state) {
            logger.d("webAudioStatus:status=" + state);
            if (state == 1) {
                saveVideoStatus = playerControlHelper.isPlaying();
                if (saveVideoStatus) {
                    playerControlHelper.pausePlayer();
                }
            } else {
                if (saveVideoStatus) {
                    playerControlHelper.startPlayer();
                }
            }
        }

        @Override
        public boolean close() {
            // The page's own close counts toward the daily limit: saveTimes runs at once on the
            // calling thread, while hiding and logging are posted to the main thread.
            logger.d("close");
            saveTimes();
            AppMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    closeWeb();
                    try {
                        if (showTime > 0) {
                            long showTimeCha = SystemClock.elapsedRealtime() - showTime;//view的显示时长
                            showTime = 0;
                            CtDetailLog ctDetailLog = CtDetailLog.getInstance((FragmentActivity) getContext());
                            if (mIsFullScreen) {
                                ctDetailLog.click_12_03_023(exercisesEntity.getId(), "3", showTimeCha + "", "2");
                            } else {
                                ctDetailLog.click_12_03_023(exercisesEntity.getId(), "3", showTimeCha + "", "1");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return true;
        }

        @Override
        public boolean startModule(String uri, String params, String callback, int isLogin, int animId) {
            // Only the videoDetail_exercises_resumePlaying uri is handled, closing the panel like
            // the other paths; any other uri returns false.
            if ("videoDetail_exercises_resumePlaying".equals(uri)) {
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        closeWeb();
                        try {
                            if (showTime > 0) {
                                long showTimeCha = SystemClock.elapsedRealtime() - showTime;//view的显示时长
                                showTime = 0;
                                CtDetailLog ctDetailLog = CtDetailLog.getInstance((FragmentActivity) getContext());
                                if (mIsFullScreen) {
                                    ctDetailLog.click_12_03_023(exercisesEntity.getId(), "4", showTimeCha + "", "2");
                                } else {
                                    ctDetailLog.click_12_03_023(exercisesEntity.getId(), "4", showTimeCha + "", "1");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                return true;
            }
            return false;
        }

        @Override
        public void setTitleVisible(int visible) {
        }

    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Set by the owner to say whether the video should resume when the panel closes; closeWeb
     * reads it together with isEnd.
     */
    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public boolean isDisable() {
        return disable;
    }

    /**
     * When true, closeWeb leaves the player's controls as they are.
     */
    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    /**
     * 设置--顶部栏高度(也是黑色透明view顶部位置)
     *
     * @param height
     */
    public void setHide(int height) {
        logger.d("setHide:height=" + height);
        // creativeVVideoExerBlack is used directly, so init must have run.
        ViewGroup.LayoutParams layoutParams = creativeVVideoExerBlack.getLayoutParams();
        layoutParams.height = height;
        creativeVVideoExerBlack.setLayoutParams(layoutParams);
    }

    /**
     * Records how the panel is being shown and loads the matching page. Once initialized, a
     * passive show loads the entity URL with &hasClose=1 appended. A user-opened show marks the
     * entity as clicked and reloads only when needed: the current URL still carries hasClose, the
     * entity was replaced, or the URL differs. For example, a passive show loads U&hasClose=1, and
     * a later tap finds hasClose and loads plain U.
     */
    public void autoShow(boolean auto, boolean isLandSpace) {
        mIsFullScreen = isLandSpace;
        autoShow = auto;
        // Any failure while logging, including a context that is not a FragmentActivity, is caught
        // and printed.
        try {
            CtDetailLog ctDetailLog = CtDetailLog.getInstance((FragmentActivity) getContext());
            if (isLandSpace) {
                ctDetailLog.show_12_03_020(auto ? "1" : "2", exercisesEntity.getId(), "2");
            } else {
                ctDetailLog.show_12_03_020(auto ? "1" : "2", exercisesEntity.getId(), "1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (webViewLayout != null) {
            // exercisesEntity is used without a null check from here, so setPlayerControlHelper
            // must have run.
            if (!auto) {
                //记录用户点击过
                exercisesEntity.setClick(true);
                String httpurl = webViewLayout.getHttpurl();
                if (httpurl != null && httpurl.contains("hasClose")) {
                    webViewLayout.loadUrl(exercisesEntity.getUrl());
                } else if (changeExercises || !TextUtils.equals(exercisesEntity.getUrl(), httpurl)) {
                    webViewLayout.loadUrl(exercisesEntity.getUrl());
                    changeExercises = false;
                }

            } else {
                webViewLayout.loadUrl(exercisesEntity.getUrl() + "&hasClose=1");
            }
        }
    }

    /**
     * True when today's close limit was reached or the user opened the panel by tap for the
     * current entity; false before any entity is set.
     */
    public boolean isUserClick() {
        if (userClose) {
            return true;
        }
        if (exercisesEntity != null) {
            return exercisesEntity.isClick();
        }
        return false;
    }

    /**
     * Returns the cached target visibility, which during the slide-out already reads GONE while
     * getVisibility() still reports VISIBLE.
     */
    public int getVisibilityTemp() {
        return visibility;
    }

    @Override
    public void setVisibility(final int visibility) {
        logger.d("setVisibility:visibility=" + visibility + "," + this.visibility);
        //原始的可见性状态与即将变成的可见性状态一致,则返回
        if (this.visibility == visibility) {
            return;
        }
        this.visibility = visibility;
        try {

            XrsCrashReport.d("H5TestFun", "onLoad:showExercises");
            // Publishes the open state to the shared detail view model; a context that is not a
            // FragmentActivity throws ClassCastException, which is only printed.
            CtVideoClassDetailViewModel.getInstance((FragmentActivity) mContext)
                    .openExercises.setValue(visibility == VISIBLE);


        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (visibility != VISIBLE) {
            if (webViewLayout != null) {
                // Every hide after init sends nativeAudioStatus(1) to the page.
                videoStatus(true);
            }
            // Before init there is nothing to animate, so the view hides at once.
            if (creativeRlVideoExerAnim == null) {
                super.setVisibility(visibility);
                return;
            }
            creativeRlVideoExerAnim.startAnimation(fromTopAnimator);
            fromTopAnimator.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The real hide waits for the slide-out and is skipped if another
                    // setVisibility changed the cached value meanwhile. For example, GONE then
                    // VISIBLE during the animation leaves the cached value at VISIBLE, so the
                    // panel stays shown.
                    if (CtVideoExercisesView.this.visibility == visibility) {
                        CtVideoExercisesView.super.setVisibility(visibility);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } else {
            // Starts the timing that the close paths log as display duration.
            showTime = SystemClock.elapsedRealtime();
            super.setVisibility(visibility);
            if (creativeRlVideoExerAnim != null) {
                creativeRlVideoExerAnim.startAnimation(fromBotAnimator);
            }
        }
    }

    /**
     * 初始化已经关闭随堂练挑战的次数
     */
    private void initTimes() {
        // Reads the stored JSON, defaulting to an empty object, and takes the count only if its
        // day equals today's yyyyMMdd in the default locale; a count of maxtimes or more sets
        // userClose. Unparsable data is overwritten with an empty object.
        String value = ShareDataManager.getInstance().getString(SP_CT_EXPERCISE_CLOSE,
                "{}", 2);
        try {
            JSONObject jsonObject = new JSONObject(value);
            if (jsonObject.has(SP_TIME_KEY)) {
                String day = jsonObject.getString(SP_TIME_KEY);
                String curDay = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
                if (TextUtils.equals(curDay, day)) {
                    times = jsonObject.getInt(SP_TIMES_KEY);
                    logger.d("initTimes:day=" + curDay + ",times=" + times);
                    if (times >= maxtimes) {
                        userClose = true;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            logger.d("initTimes", e);
            ShareDataManager.getInstance().put(SP_CT_EXPERCISE_CLOSE,
                    "{}", 2);
        }
    }

    /**
     * 记录点击关闭的次数
     */
    private void saveTimes() {
        //记录关闭了挑战一题,将信息存储到本地存储中
        try {
            // times is zeroed before initTimes because initTimes leaves it untouched when the
            // stored day is not today, so the count restarts at 1. For example, a record from an
            // earlier day with times 2 is replaced by today's date with times 1.
            JSONObject object = new JSONObject();
            // Writes today's date with today's stored count incremented. With maxtimes 3, the third
            // close today sets userClose.
            times = 0;
            initTimes();
            times = times + 1;
            String curDay = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
            object.put(SP_TIME_KEY, curDay);
            object.put(SP_TIMES_KEY, times);
            ShareDataManager.getInstance().put(SP_CT_EXPERCISE_CLOSE, object.toString(),
                    2);
            logger.d("saveTimes:day=" + curDay + ",times=" + times);
        } catch (JSONException e) {
            logger.d("saveTimes", e);
        }
        // Checked here as well because initTimes tested the count before the increment.
        if (times >= maxtimes) {
            userClose = true;
        }
    }

    /**
     * Runs the page's nativeAudioStatus(1) through a javascript: URL; false does nothing.
     * webViewLayout is not null-checked here, so init must have run.
     */
    public void videoStatus(boolean start) {
        logger.d("videoStatus:start=" + start);
        if (start) {
            webViewLayout.loadUrl("javascript:nativeAudioStatus(1)");
        }
    }

    /*显示开始的时间*/
    private long showTime = 0;

    /**
     * Releases the WebView and stops any running panel animation; EventBus unregistration is left
     * to onDetachedFromWindow.
     */
    public void onDestroy() {
        logger.d("onDestroy");
        if (webViewLayout != null) {
            webViewLayout.destroy();
        }
        if (creativeRlVideoExerAnim != null) {
            creativeRlVideoExerAnim.clearAnimation();
        }
    }
}
