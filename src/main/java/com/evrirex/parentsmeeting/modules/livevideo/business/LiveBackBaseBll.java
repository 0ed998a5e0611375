package com.evrirex.parentsmeeting.modules.livevideo.business;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.base.live.framework.live.constant.LivePatterns;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.http.LiveHttpManager;
import com.evrirex.parentsmeeting.modules.livevideo.http.LiveHttpResponseParser;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base of a business part of the playback room. The room's {@link LiveBackBll} creates it, gives
 * it the playback's info and views, passes on the screen's and the player's lifecycle, and hands
 * it the questions of the categories it takes ({@link #getCategorys()}) as the video reaches
 * them.
 */
public class LiveBackBaseBll {
    protected final String TAG = getClass().getSimpleName();
    protected Logger logger = LoggerFactory.getLogger(TAG);
    protected Activity activity;
    protected Activity mContext;
    protected LiveBackBll liveBackBll;
    private LiveHttpResponseParser courseHttpResponseParser;
    protected LiveGetInfo liveGetInfo;
    protected VideoLivePlayBackEntity mVideoEntity;
    protected ShareDataManager mShareDataManager = ShareDataManager.getInstance();
    protected LiveAndBackDebug contextLiveAndBackDebug;
    protected LiveViewAction liveViewAction;
    /** The room's lower question area. */
    protected RelativeLayout mRootViewBottom;
    /** The room's question area. */
    protected RelativeLayout mRootView;
    protected AtomicBoolean mIsLand = new AtomicBoolean(true);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String sourceId;
    private int pluginId = -1;

    public LiveBackBaseBll(Activity context, LiveBackBll liveBackBll) {
        activity = context;
        mContext = context;
        this.liveBackBll = liveBackBll;
        contextLiveAndBackDebug = new ContextLiveAndBackDebug(context);
    }

    public void onCreate(VideoLivePlayBackEntity mVideoEntity, LiveGetInfo liveGetInfo, HashMap<String, Object> businessShareParamMap) {
        this.mVideoEntity = mVideoEntity;
        this.liveGetInfo = liveGetInfo;
    }

    /** Gives the part the room's views, then lets it build its own. */
    public void initViewF(LiveViewAction liveViewAction, RelativeLayout rootViewBottom, RelativeLayout rootView, AtomicBoolean isLand) {
        this.liveViewAction = liveViewAction;
        mRootViewBottom = rootViewBottom;
        mRootView = rootView;
        mIsLand = isLand;
        initView();
    }

    public void initView() {
    }

    public void setVideoLayoutF(LiveVideoPoint liveVideoPoint) {
        setVideoLayout(liveVideoPoint);
    }

    public void setVideoLayout(LiveVideoPoint liveVideoPoint) {
    }

    /** The question categories this part shows. */
    public int[] getCategorys() {
        return new int[0];
    }

    /** The video reached a question of this part's categories; the last one shown was oldQuestion. */
    public void showQuestion(VideoQuestionEntity oldQuestion, VideoQuestionEntity questionEntity, LiveBackBll.ShowQuestion showQuestion) {
    }

    /** The video left the question. */
    public void onQuestionEnd(VideoQuestionEntity questionEntity) {
    }

    /** The position of a scan for questions, seconds. */
    public void onPositionChanged(long position) {
    }

    /** Every position the player reports, ms. */
    public void onPlayerPositionChanged(long position) {
    }

    public void onModeChange(String oldMode, String mode, String cause) {
    }

    public void onStartPlayer() {
    }

    public void onPausePlayer() {
    }

    /** The playback speed the user chose. */
    public void setSpeed(float speed) {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onRestart() {
    }

    protected void onStop() {
    }

    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** The back key; true when this part took it. */
    public boolean onUserBackPressed() {
        return false;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /** An event a web page of the room sent to the native parts: its type and data. */
    public void onNewH5Event(int type, JSONObject data) {
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setPluginId(int pluginId) {
        this.pluginId = pluginId;
    }

    public int getPluginId() {
        return pluginId;
    }

    public LiveHttpManager getmHttpManager() {
        return liveBackBll.getmHttpManager();
    }

    public LiveHttpAction getLiveHttpAction() {
        return liveBackBll.getmHttpManager();
    }

    /** The room's http manager for course requests (the gold count). */
    public LiveHttpManager getCourseHttpManager() {
        return liveBackBll.getmHttpManager();
    }

    /** The parser of the room's course answers (made once). */
    public LiveHttpResponseParser getCourseHttpResponseParser() {
        if (courseHttpResponseParser == null) {
            courseHttpResponseParser = new LiveHttpResponseParser(mContext);
        }
        return courseHttpResponseParser;
    }

    public LiveViewAction getLiveViewAction() {
        return liveViewAction;
    }

    /** Shares an object of the room under the class, for the other parts (ProxUtil). */
    public void putInstance(Class<?> clazz, Object object) {
        ProxUtil.getProxUtil().put(activity, clazz, object);
    }

    /** What the playback room's screen put into ProxUtil under the class. */
    public <T> T getInstance(Class<T> clazz) {
        return ProxUtil.getProxUtil().get(activity, clazz);
    }

    public boolean isHalfBody() {
        return liveGetInfo != null && LiveGetInfo.isBigLiveHalfBodyLive(liveGetInfo.getPattern());
    }

    public boolean isVertical() {
        return liveGetInfo != null && liveGetInfo.getPattern() == LivePatterns.LIVE_PATTERN_VERTICAL;
    }

    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public void addView(View child) {
        liveViewAction.addView(child);
    }

    public void addView(View child, ViewGroup.LayoutParams params) {
        liveViewAction.addView(child, params);
    }

    public void addView(LiveVideoLevel level, View child) {
        liveViewAction.addView(level, child);
    }

    public void addView(LiveVideoLevel level, View child, ViewGroup.LayoutParams params) {
        liveViewAction.addView(level, child, params);
    }

    public void removeView(View child) {
        liveViewAction.removeView(child);
    }

    public View findViewById(int id) {
        return liveViewAction.findViewById(id);
    }
}
