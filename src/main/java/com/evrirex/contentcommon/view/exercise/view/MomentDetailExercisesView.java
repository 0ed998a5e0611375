/*
 * Shows an exercise web page as an overlay above a video player, slides it in and out with
 * animations, and pauses or resumes the video around it through a player listener. Passing an
 * entity to setPlayerControlHelper is the entry point: the first call inflates the layout and sets
 * up a JavaScript bridge, and later calls swap the page. The dim-area tap, the close button and
 * the page's close or resume requests all end in closeWeb, which hides the view and may restart
 * and re-enable the player. Page-triggered closes are counted per day in shared storage, and at
 * maxtimes isUserClick turns true. Login events, received only while attached, make the page log
 * in again.
 */
package com.evrirex.contentcommon.view.exercise.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.AppBll;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.comment.entity.BubbleInfoBean;
import com.evrirex.contentcommon.view.exercise.bean.ExercisesEntity;
import com.evrirex.contentcommon.view.exercise.listener.OnVideoPlayerListener;
import com.evrirex.contentcommon.view.exercise.listener.OnWebListener;
import com.evrirex.lib.frameutils.thread.XesMainHandlerUtils;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.browser.Utils.ShowWebImage;
import com.evrirex.parentsmeeting.module.browser.Utils.XesProviderListener;
import com.evrirex.parentsmeeting.module.browser.provider.WebFunctionProvider;
import com.evrirex.parentsmeeting.widget.XesGrowthToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频习题
 */
public class MomentDetailExercisesView extends RelativeLayout {
    private String TAG = "CtVideoExercisesView";
    private Context mContext;
    private ExercisesEntity exercisesEntity;
    private ExerciseWebViewLayout webViewLayout;
    private View creativeVVideoExerBlack;
    private FrameLayout creativeRlVideoExerAnim;
    private TextView creativeTvVideoExerTitle;
    /**
     * Storage key for a JSON object holding the day string under "time" and the count of
     * page-triggered closes under "times". initTimes reads it and saveTimes writes it.
     */
    private final String SP_CT_EXPERCISE_CLOSE = "SP_CT_EXPERCISE_CLOSE";
    private final String SP_TIME_KEY = "time";
    private final String SP_TIMES_KEY = "times";

    private OnWebListener onWebListenering;
    private OnVideoPlayerListener onVideoPlayerListener;
    private Logger logger = LoggerFactory.getLogger("CtVideoExercisesView");
    /**
     * Set by initDate only when an entity replaces an earlier one, so the next autoShow(false)
     * reloads even if the page URL already matches. It is cleared after that reload.
     */
    private boolean changeExercises = false;
    /**
     * When false, closeWeb and webAudioStatus never touch the video player listener. Only the
     * two-argument setter changes it, and it defaults to false.
     */
    private boolean playerControlHelper;
    private boolean autoShow = false;
    /**
     * Turns true once times reaches maxtimes for the current day. For example, a stored count of 2
     * with maxtimes 3 becomes 3 on the next page close, and isUserClick then reports true.
     */
    private boolean userClose = false;
    private int times = 0;
    private int maxtimes = 3;
    private String title = "挑战一题";
    private boolean isPlaying = true;
    private boolean isEnd = false;
    private boolean disable = false;
    /**
     * elapsedRealtime when the view was last made visible. The close handlers reset it to 0.
     */
    private long showTime = 0;
    /**
     * The last value passed to setVisibility. It can differ from the real view visibility while
     * the hide animation runs. It drops repeated calls and cancels a pending hide if the view is
     * shown again first.
     */
    private int visibility;
    private boolean mIsFullScreen;
    private Animation fromBotAnimator;
    private Animation fromTopAnimator;

    public MomentDetailExercisesView(Context context) {
        super(context);
        mContext = context;
    }

    public MomentDetailExercisesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }


    public void setMaxtimes(int maxtimes) {
        this.maxtimes = maxtimes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * setHide and videoStatus dereference views created on the first call here, so one of the two
     * setters must run before them.
     */
    public void setPlayerControlHelper(boolean playerControlHelper, ExercisesEntity exercisesEntity) {
        this.playerControlHelper = playerControlHelper;
        initDate(exercisesEntity);
    }

    /**
     * Leaves playerControlHelper as it was, false unless the other overload set it.
     */
    public void setPlayerControlHelper(ExercisesEntity exercisesEntity) {
        initDate(exercisesEntity);
    }

    /**
     * True once the first entity has been set and the layout inflated.
     */
    public boolean isInit() {
        return webViewLayout != null;
    }

    public ExerciseWebViewLayout getWebView() {
        return webViewLayout;
    }

    /**
     * Reads the title from exercisesEntity, so the entity must already be assigned; initDate does
     * that before calling here.
     */
    private void init() {
        inflate(getContext(), R.layout.dialog_moment_detail_h5_exer, this);
        this.setClickable(true);
        webViewLayout = findViewById(R.id.wvl_detail_webview);
        creativeVVideoExerBlack = findViewById(R.id.creative_v_video_exer_black);
        creativeRlVideoExerAnim = findViewById(R.id.browser_fl_video_exer_anim);
        creativeTvVideoExerTitle = findViewById(R.id.creative_tv_video_exer_title);
        creativeTvVideoExerTitle.setText(exercisesEntity.getTitle());
        // Bridge exposed to the page as "xesApp". JavascriptInterface methods are called on a
        // WebView background thread, so UI work is posted to the main thread through
        // XesMainHandlerUtils.
        WebFunctionProvider webFunctionProvider = new WebFunctionProvider(webViewLayout.getWebView()) {
            @Override
            @JavascriptInterface
            public String deviceInfo() {
                String deviceInfo = super.deviceInfo();
                try {
                    JSONObject jsonObject = new JSONObject(deviceInfo);
                    boolean alreadyLogin = AppBll.getInstance().isAlreadyLogin();
                    // When no one is logged in, stuId is removed before the device info reaches
                    // the page. If parsing fails, the unmodified string from the superclass is
                    // returned.
                    if (!alreadyLogin) {
                        jsonObject.remove("stuId");
                    }
                    return jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return deviceInfo;
            }

            @JavascriptInterface
            public void exercisesRewardAlert() {
                // Only the toast is posted to the main thread. The listener below is called on the
                // bridge thread.
                XesMainHandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        XesGrowthToast.showGrowthToast("");
                    }
                });
                if (onWebListenering != null) {
                    onWebListenering.exercisesRewardAlert();
                }
            }

            @JavascriptInterface
            public void answerResult(String answerValue) {
                logger.d("answerResult " + answerValue);
                // The raw answer string is forwarded unparsed, on the bridge thread.
                if (onWebListenering != null) {
                    onWebListenering.answer(answerValue);
                }
            }


            @JavascriptInterface
            public void showBubbles(final String text) {
                logger.d("showBubbles " + text);
                // Parsing runs on the main thread inside the try, so malformed JSON is caught and
                // the listener is simply not called.
                XesMainHandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            BubbleInfoBean bubbleInfoBean = JsonUtil.jsonToObject(text, BubbleInfoBean.class);
                            if (onWebListenering != null) {
                                onWebListenering.showBubble(bubbleInfoBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        webFunctionProvider.setXesProviderListener(new TestXesProviderListener());
        webViewLayout.addJavascriptInterface(webFunctionProvider, "xesApp");
        webViewLayout.setLoadFull();
        // A tap on the dimmed area closes the overlay the same way as the close button. Neither
        // path calls saveTimes, so only closes requested by the page count toward the daily limit.
        creativeVVideoExerBlack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                closeWeb();
                try {
                    if (showTime > 0) {
                        long time = SystemClock.elapsedRealtime() - showTime;
                        showTime = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        findViewById(R.id.browser_iv_video_exer_refresh).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                webViewLayout.reload();
            }
        });
        findViewById(R.id.browser_iv_video_exer_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                closeWeb();
                try {
                    if (showTime > 0) {
                        long time = SystemClock.elapsedRealtime() - showTime;
                        showTime = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        this.setBackgroundColor(getResources().getColor(R.color.transparent_80));
        // Despite the names, fromBotAnimator plays when the view is shown and fromTopAnimator,
        // loaded from the to-bottom resource, plays when it is hidden.
        fromBotAnimator = AnimationUtils.loadAnimation(getContext(), R.anim.creative_anim_exer_from_bottom);
        fromTopAnimator = AnimationUtils.loadAnimation(getContext(), R.anim.creative_anim_exer_to_bottom);
        // Seeds the cached visibility with the inflated state, so the first setVisibility
        // comparison is meaningful.
        visibility = getVisibility();
    }

    /**
     * Hiding first goes through the overridden setVisibility, which tells the page to stop audio.
     * For example, with the video playing, not ended and playerControlHelper on, the player is
     * restarted. If disable is also false, the player is re-enabled.
     */
    public void closeWeb() {
        setVisibility(View.GONE);
        if (onWebListenering != null) {
            onWebListenering.close();
        }
        logger.d("closeWeb:isEnd=" + isEnd + ",isPlaying=" + isPlaying + ",disable=" + disable);
        if (!isEnd && isPlaying && playerControlHelper) {
            if (onVideoPlayerListener != null) {
                onVideoPlayerListener.startVideoPlayer();
            }
        }
        if (!disable && playerControlHelper) {
            if (onVideoPlayerListener != null) {
                onVideoPlayerListener.disable(false);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach limits login events to the time the
        // view is in a window.
        EventBusUtil.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginActionEvent loginActionEvent) {
        boolean alreadyLogin = loginActionEvent.isAlreadyLogin();
        logger.d("onEventMainThread:isAlreadyLogin=" + alreadyLogin);
        // Logout events are ignored. A login only re-logs the page when the web layout exists.
        if (alreadyLogin) {
            if (isInit()) {
                webViewLayout.login();
            }
        }
    }

    /**
     * Receives the callbacks of WebFunctionProvider. The title bar, scroll bar and screenshot
     * callbacks do nothing here.
     */
    class TestXesProviderListener implements XesProviderListener {
        /**
         * Remembers whether the video was playing when a status of 1 arrived, so a later status
         * resumes playback only in that case.
         */
        private boolean saveVideoStatus = false;

        @Override
        public void webSize(String jsonStr) {
            logger.d("webSize:jsonStr=" + jsonStr);
            try {
                // The height is parsed only to be logged. A missing key or bad JSON throws
                // JSONException, which is caught.
                JSONObject jsonObject = new JSONObject(jsonStr);
                int height = jsonObject.getInt("height");
                logger.d("webSize:height=" + height);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void hideScrollBar(boolean isVisible) {

        }

        @Override
        public void showImages(final String imgPaths) {
            logger.d("showImages:imgPaths=" + imgPaths);
            XesMainHandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    // The Activity is found by unwrapping ContextWrappers and can be null when
                    // none is found.
                    ShowWebImage.showImages(scanForActivity(getContext()), imgPaths);
                }
            });
        }

        @Override
        public void webAudioStatus(int status) {
            logger.d("webAudioStatus:status=" + status);
            if (playerControlHelper) {
                if (onVideoPlayerListener != null) {
                    // Status 1 pauses the video if it is playing and saves that fact. Any other
                    // value restarts it only if it had been playing. Example: playing, then 1,
                    // then pause; then 0, then start.
                    if (status == 1) {
                        saveVideoStatus = onVideoPlayerListener.isVideoPlaying();
                        if (saveVideoStatus) {
                            onVideoPlayerListener.pauseVideoPlayer();
                        }
                    } else {
                        if (saveVideoStatus) {
                            onVideoPlayerListener.startVideoPlayer();
                        }
                    }
                }
            }
        }

        @Override
        public void onScreenShot(String savePicName) {

        }

        @Override
        public boolean close() {
            logger.d("close");
            // Counts this close toward the daily limit before the hide is posted to the main
            // thread. Returning true tells the provider the request was handled.
            saveTimes();
            XesMainHandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    closeWeb();
                    try {
                        if (showTime > 0) {
                            long time = SystemClock.elapsedRealtime() - showTime;
                            showTime = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return true;
        }

        @Override
        public boolean startModule(final String name, String param, String callback, int requestCode, int startCode) {
            // Only this module name is handled: it closes the overlay like the close button,
            // without counting. Other names return false.
            if ("videoDetail_exercises_resumePlaying".equals(name)) {
                XesMainHandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        closeWeb();
                        try {
                            if (showTime > 0) {
                                long time = SystemClock.elapsedRealtime() - showTime;
                                showTime = 0;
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
        public void xesLoginReload(String jsonStr) {
            XesMainHandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Context mContext = getContext();
                        // The concatenation always yields a non-null string for the bundle. A
                        // completed login comes back through onEventMainThread, which calls
                        // webViewLayout.login().
                        String httpurl = "" + webViewLayout.getHttpurl();
                        Bundle bundle = new Bundle();
                        bundle.putString("source_url", httpurl);
                        LoginEnter.openLogin(mContext, false, bundle);
                        if (mContext instanceof Activity) {
                            Activity activity = (Activity) mContext;
                            // When the Activity is embedded in a parent, the transition is applied
                            // to the parent instead.
                            if (activity.getParent() != null) {
                                activity.getParent().overridePendingTransition(com.evrirex.parentsmeeting.base.R.anim.anim_slide_from_bottom_login, 0);
                            } else {
                                activity.overridePendingTransition(com.evrirex.parentsmeeting.base.R.anim.anim_slide_from_bottom_login, 0);
                            }
                        }
                    } catch (Exception e) {
                        // Any failure is reported to the crash reporter instead of being thrown
                        // from the posted task.
                        XrsCrashReport.postCatchedException(e);
                    }
                }
            });
        }

        @Override
        public void setTitleVisible(int visible) {

        }

        @Override
        public void setTitleName(String title) {

        }

        @Override
        public void setTitleBar(String titleName, String rightIcon, String rightIcon2, String color) {

        }

        @Override
        public void getTitleBarInfo(String result) {

        }

        @Override
        public void setTitleColor(String color) {

        }

        @Override
        public void setTitleMenu(int visiable) {

        }

    }

    public boolean isPlaying() {
        return isPlaying;
    }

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

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public void setHide(int leftTime) {
        logger.d("setHide:height=" + leftTime);
        // The argument is used as the pixel height of the dimmed tap area above the panel.
        ViewGroup.LayoutParams lp = creativeVVideoExerBlack.getLayoutParams();
        lp.height = leftTime;
        creativeVVideoExerBlack.setLayoutParams(lp);
    }

    public void autoHide(boolean b) {

    }

    /**
     * Auto mode always loads the entity URL with "&hasClose=1" appended, so the URL is expected to
     * already carry a query. Manual mode marks the entity as clicked and reloads in three cases:
     * the current page was an auto-loaded hasClose page, the entity changed, or the URL differs.
     * Otherwise the loaded page is kept.
     */
    public void autoShow(boolean auto, boolean isFullScreen) {
        mIsFullScreen = isFullScreen;
        autoShow = auto;
        if (webViewLayout != null) {
            if (!auto) {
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
     * True if the daily close limit has been reached, or if the user opened the current entity
     * manually.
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

    public int getVisibilityTemp() {
        return visibility;
    }

    /**
     * Example: requesting GONE while the cached value is VISIBLE tells the page to stop audio and
     * starts the exit animation. The real hide happens when the animation ends, unless VISIBLE was
     * requested in between. Before init has run there is no animated panel, so the view hides at
     * once.
     */
    @Override
    public void setVisibility(final int v) {
        logger.d("setVisibility:visibility=" + v + "," + visibility);
        if (visibility == v) {
            return;
        }
        visibility = v;
        if (v != View.VISIBLE) {
            if (webViewLayout != null) {
                videoStatus(true);
            }
            if (creativeRlVideoExerAnim == null) {
                super.setVisibility(v);
                return;
            }
            creativeRlVideoExerAnim.startAnimation(fromTopAnimator);
            // A new listener is set on each hide, so the hide that finally applies uses the latest
            // requested value of v.
            fromTopAnimator.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (visibility != View.VISIBLE) {
                        MomentDetailExercisesView.super.setVisibility(v);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            // Marks the show time before making the view visible and playing the entry animation.
            showTime = SystemClock.elapsedRealtime();
            super.setVisibility(v);
            if (creativeRlVideoExerAnim != null) {
                creativeRlVideoExerAnim.startAnimation(fromBotAnimator);
            }
        }
    }

    /**
     * Only a record dated today is loaded. Otherwise times and userClose keep their in-memory
     * values. Unparseable stored data is replaced with an empty object.
     */
    private void initTimes() {
        ShareDataManager shareDataManager = ShareDataManager.getInstance();
        String data = shareDataManager.getString(SP_CT_EXPERCISE_CLOSE, "{}", 2);
        try {
            JSONObject dataObj = new JSONObject(data);
            if (dataObj.has(SP_TIME_KEY)) {
                String dayOld = dataObj.getString(SP_TIME_KEY);
                String dayNew = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
                if (TextUtils.equals(dayNew, dayOld)) {
                    times = dataObj.getInt(SP_TIMES_KEY);
                    logger.d("initTimes:day=" + dayNew + ",times=" + times);
                    if (times >= maxtimes) {
                        userClose = true;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            logger.d("initTimes", e);
            shareDataManager.put(SP_CT_EXPERCISE_CLOSE, "{}", 2);
        }
    }

    /**
     * Example: with times at 2 and maxtimes at 3, this stores today's date with a count of 3 and
     * sets userClose. The limit check runs even if building the JSON fails.
     */
    private void saveTimes() {
        try {
            JSONObject jsonObject = new JSONObject();
            times += 1;
            String dayNew = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
            jsonObject.put(SP_TIME_KEY, dayNew);
            jsonObject.put(SP_TIMES_KEY, times);
            ShareDataManager shareDataManager = ShareDataManager.getInstance();
            shareDataManager.put(SP_CT_EXPERCISE_CLOSE, jsonObject.toString(), 2);
            logger.d("saveTimes:day=" + dayNew + ",times=" + times);
        } catch (JSONException e) {
            logger.d("saveTimes", e);
        }
        if (times >= maxtimes) {
            userClose = true;
        }
    }

    /**
     * Only true does anything: it calls the page's nativeAudioStatus(1). It needs webViewLayout to
     * exist.
     */
    public void videoStatus(boolean status) {
        logger.d("videoStatus:start=" + status);
        if (status) {
            webViewLayout.loadUrl("javascript:nativeAudioStatus(1)");
        }
    }

    /**
     * Destroys the web view and stops any running panel animation. The view should not be reused
     * after this.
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


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * The entity is assigned before init, because init reads its title. A replacement on an
     * already built view loads at once only when visible; otherwise it waits for autoShow. The
     * daily count is re-read on every call.
     */
    private void initDate(ExercisesEntity exercisesEntity) {
        if (this.exercisesEntity != null) {
            changeExercises = true;
        }
        this.exercisesEntity = exercisesEntity;
        logger.setLogMethod(false);
        if (webViewLayout == null) {
            init();
        } else if (getVisibility() == View.VISIBLE) {
            webViewLayout.loadUrl(exercisesEntity.getUrl());
        }
        initTimes();
    }

    public void setOnWebListenering(OnWebListener onWebListener) {
        this.onWebListenering = onWebListener;
    }

    public void setOnOnVideoPlayerListener(OnVideoPlayerListener onVideoPlayerListener) {
        this.onVideoPlayerListener = onVideoPlayerListener;
    }

    public void onAudioPause() {
        if (webViewLayout != null) {
            webViewLayout.onAudioPause();
        }
    }

    /**
     * Walks the chain of base contexts until an Activity is found. It returns null for a null
     * context or when the chain ends without one.
     */
    private static Activity scanForActivity(Context context) {
        if (context == null) {
            return null;
        }

        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

}
