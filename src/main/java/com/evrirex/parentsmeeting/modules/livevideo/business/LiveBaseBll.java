package com.evrirex.parentsmeeting.modules.livevideo.business;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.http.LiveHttpManager;
import com.evrirex.parentsmeeting.modules.livevideo.http.LiveHttpResponseParser;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base of a business part of the live room (a plugin: questions, red packets, messages...). The
 * room's {@link LiveBll2} creates it, gives it the room's info and views, and passes on the
 * screen's lifecycle.
 */
public class LiveBaseBll {
    protected final String TAG = getClass().getSimpleName();
    protected Logger logger = LoggerFactory.getLogger(TAG);
    protected LogToFile mLogtf;
    protected Activity activity;
    protected Activity mContext;
    protected LiveBll2 mLiveBll;
    protected LiveGetInfo mGetInfo;
    protected String mLiveId;
    protected int mLiveType;
    protected ShareDataManager mShareDataManager = ShareDataManager.getInstance();
    protected LiveAndBackDebug contextLiveAndBackDebug;
    protected LiveViewAction liveViewAction;
    /** The room's question area. */
    protected RelativeLayout mRootView;
    /** The room's whole content view. */
    protected RelativeLayout mContentView;
    protected AtomicBoolean mIsLand = new AtomicBoolean(true);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String sourceId;
    private LiveHttpResponseParser httpResponseParser;
    private int pluginId;

    public LiveBaseBll(Activity context, LiveBll2 liveBll) {
        this(context, liveBll.getLiveId(), liveBll.getLiveType());
        mLiveBll = liveBll;
    }

    public LiveBaseBll(Activity context, String liveId, int liveType) {
        activity = context;
        mContext = context;
        mLiveId = liveId;
        mLiveType = liveType;
        mLogtf = new LogToFile(context, TAG);
        contextLiveAndBackDebug = new ContextLiveAndBackDebug(context);
    }

    /** Gives the part the room's views, then lets it build its own. */
    public void initViewF(LiveViewAction liveViewAction, RelativeLayout rootView, AtomicBoolean isLand, RelativeLayout contentView) {
        this.liveViewAction = liveViewAction;
        mRootView = rootView;
        mIsLand = isLand;
        mContentView = contentView;
        initView();
    }

    public void initView() {
    }

    public void onCreate(HashMap<String, Object> data) {
    }

    public void onLiveInited(LiveGetInfo getInfo) {
        mGetInfo = getInfo;
    }

    public void onModeChange(String oldMode, String mode, boolean isPresent) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /** The video's place on the screen changed. */
    public void setVideoLayout(LiveVideoPoint liveVideoPoint) {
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

    /** Shares an object of the room under the class, for the other parts (ProxUtil). */
    public void putInstance(Class<?> clazz, Object object) {
        ProxUtil.getProxUtil().put(activity, clazz, object);
    }

    /** What the room shared under the class (ProxUtil). */
    public <T> T getInstance(Class<T> clazz) {
        return ProxUtil.getProxUtil().get(activity, clazz);
    }

    public LiveHttpManager getHttpManager() {
        return mLiveBll.getHttpManager();
    }

    public LiveHttpAction getLiveHttpAction() {
        return mLiveBll.getLiveHttpAction();
    }

    /** The parser of the room's answers (made once). */
    public LiveHttpResponseParser getHttpResponseParser() {
        if (httpResponseParser == null) {
            httpResponseParser = new LiveHttpResponseParser(mContext);
        }
        return httpResponseParser;
    }

    public LiveViewAction getLiveViewAction() {
        return liveViewAction;
    }

    public LiveAndBackDebug getLiveAndBackDebug() {
        return contextLiveAndBackDebug;
    }

    /** Coach (training) time rather than class time. */
    protected boolean isInTraningMode() {
        String mode = mLiveBll != null ? mLiveBll.getMode() : (mGetInfo != null ? mGetInfo.getMode() : null);
        return "in-training".equals(mode);
    }

    public boolean sendNoticeToMain(JSONObject jsonObject) {
        return mLiveBll.sendNoticeToMain(jsonObject);
    }

    public boolean sendNoticeToCoun(JSONObject jsonObject) {
        return mLiveBll.sendNoticeToCoun(jsonObject);
    }

    public void umsAgentDebugInter(String eventId, Map<String, String> eventMap) {
        contextLiveAndBackDebug.umsAgentDebugInter(eventId, eventMap);
    }

    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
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
