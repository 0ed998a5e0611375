/*
 * Runs an HTML courseware game in a WebView for a group class and acts as the base for game pagers
 * that fill in the empty hooks. The constructor starts the loading animation and lowers the volume
 * at once. onGetCoursewareSuccess then stores the courseware, sizes the per-answer lists and calls
 * initData, which reaches initWebView. initWebView picks the protocol, installs the clients and
 * the "xesApp" bridge, and loads the preview page. Page requests are served from NewCourseCache,
 * bridge messages are routed by their "type", and onDestroy puts back the volume and unmutes the
 * player.
 */
package com.evrirex.parentsmeeting.modules.groupclass.business.game.view.base;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.groupclass.R;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.entity.GroupClassGameEntity;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.mvp.GroupClassGameContract;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveException;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;
import com.evrirex.parentsmeeting.modules.livevideo.groupgame.cloud.GroupGameUpload;
import com.evrirex.parentsmeeting.modules.livevideo.question.page.BaseCoursewareNativePager;
import com.evrirex.parentsmeeting.modules.livevideo.question.web.GroupCourseCache;
import com.evrirex.parentsmeeting.modules.livevideo.question.web.NewCourseCache;
import com.evrirex.parentsmeeting.modules.livevideo.question.web.OnHttpCode;
import com.evrirex.parentsmeeting.modules.livevideo.question.web.StaticWeb;
import com.evrirex.parentsmeeting.modules.livevideo.question.web.WebInstertJs;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BasePlayerFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseGameNativePager extends BaseCoursewareNativePager {

    /**
     * Lets only the first ".html" request go through interceptIndexRequest. Once set it stays
     * true, so later ".html" requests fall through to the generic cache lookup.
     */
    private boolean addJs = false;

    protected GroupClassGameEntity mGroupClassGameEntity;

    protected int tryTimes = 0;

    /**
     * Set in onLoadComplete, when the courseware reports it has finished loading.
     */
    protected long startAnswerTime;

    protected long endAnswerTime;

    /**
     * These three lists get one entry per item in the courseware answer list, added in
     * onGetCoursewareSuccess: an empty score list, 0.0 and false. Another call appends a further
     * set rather than replacing them, while userAnswer is replaced.
     */
    protected List<List<Integer>> scoreMatrix = new ArrayList<>();
    protected List<Double> voiceTimeList = new ArrayList<>();
    protected List<Boolean> isRightList = new ArrayList<>();
    protected JSONArray userAnswer = new JSONArray();

    /**
     * Built by initWebView from the JSON array in date. Its first entry is the protocol, "1" when
     * the list is empty.
     */
    private List<String> testsProtocalList;

    protected GroupGameUpload groupGameUpload;


    protected ImageView ivCourseRefresh;
    protected ImageView ivWebViewRefresh;
    protected RelativeLayout rlSubjectLoading;
    protected ImageView ivLoading;
    protected ProgressBar pgCourseProg;
    protected TextView tvDataLoadingTip;

    protected LiveGetInfo mLiveGetInfo;

    /**
     * Holds a JSON array string of protocol values, not a date. initWebView parses it.
     */
    protected String date;
    protected String pageIds;
    protected int gameType;
    protected GroupClassGameContract.Presenter presenter;

    protected GroupClassGameEntity.CoursewareInfo mCoursewareInfo;

    protected boolean isPlayBack;

    private NewCourseCache newCourseCache;

    /**
     * A value of 1 makes turnDownVoice use the voice-call stream instead of the music stream. It
     * stays 0 when liveGetInfo has no record entity.
     */
    protected int partnerType;

    /**
     * liveGetInfo must not be null, since it is read at once. Loading starts and the volume drops
     * before any courseware data has arrived.
     */
    public BaseGameNativePager(Context context, LiveGetInfo liveGetInfo, String date, String pageIds, int gameType, GroupClassGameContract.Presenter presenter) {
        super(context);
        mLiveGetInfo = liveGetInfo;
        this.date = date;
        this.pageIds = pageIds;
        this.gameType = gameType;
        this.presenter = presenter;
        if (mLiveGetInfo.getRecordStandliveEntity() != null) {
            partnerType = mLiveGetInfo.getRecordStandliveEntity().getPartnerType();
        }
        startLoading();
        turnDownVoice();
    }

    @Override
    public View initView() {
        // The view IDs come from the livevideo module's R class, not from this module's.
        View view = View.inflate(mContext, R.layout.page_groupclass_game_hotairballoon, null);

        wvSubjectWeb = view.findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.wv_livevideo_subject_web);
        ivCourseRefresh = view.findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.iv_livevideo_course_refresh);
        ivWebViewRefresh = view.findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.iv_livevideo_subject_refresh);
        rlSubjectLoading = view.findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.rl_livevideo_subject_loading);
        ivLoading = view.findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.iv_data_loading_show);
        pgCourseProg = view.findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.pg_livevideo_new_course_prog);
        tvDataLoadingTip = view.findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.tv_data_loading_tip);

        return view;
    }

    @Override
    public void initData() {
        logger.d("initData()");
        super.initData();
        initWebView();
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        logger.d("initWebView");
        try {
            // The list is rebuilt on each call. If parsing fails partway, the entries added before
            // the failure remain. With a null date the list stays empty and the protocol is "1".
            // For example, a date of ["2"] gives protocol "2".
            testsProtocalList = new ArrayList<>();
            if (date != null) {
                JSONArray array = new JSONArray(date);
                for (int i = 0; i < array.length(); i++) {
                    testsProtocalList.add(array.optString(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must exist before the WebView client starts intercepting requests, because
        // shouldInterceptRequest uses it on every request.
        newCourseCache = new GroupCourseCache(mContext, mLiveGetInfo.getId(), pageIds, true);
        wvSubjectWeb.setWebChromeClient(new MyWebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                String msg = consoleMessage.message() + "";
                // A console line that mentions sendToCourseware is reported as a caught exception
                // under TAG. The message is still passed on to the super class.
                if (msg.contains("sendToCourseware")) {
                    LiveCrashReport.postCatchedException(new LiveException(TAG));
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });
        wvSubjectWeb.setWebViewClient(new CourseWebViewClient());
        // The page calls the object registered as "xesApp". A message without "type" throws
        // JSONException, which is only printed, and types other than the two handled here are
        // ignored.
        wvSubjectWeb.addJavascriptInterface(new StaticWeb(mContext, wvSubjectWeb, pageIds, creattime, new StaticWeb.OnMessage() {
            @Override
            public void postMessage(String s, JSONObject data, String origin) {
                String type;
                try {
                    type = data.getString("type");
                    if ("loadComplete".equals(type)) {
                        onLoadComplete(s, data);
                    } else if ("coursewareDoing".equals(type)) {
                        onCoursewareDoing(s, data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }), "xesApp");

        // Only the first page is loaded, so the page list must not be empty. Under protocol "2"
        // the URL gets "?cw_platform=android" appended.
        String previewPath = mGroupClassGameEntity.getPageList().get(0).getPreviewPath();
        if (TextUtils.equals("2", getProtocal())) {
            wvSubjectWeb.loadUrl(previewPath + "?cw_platform=android");
        } else {
            wvSubjectWeb.loadUrl(previewPath);
        }
    }

    //课件加载完毕
    protected void onLoadComplete(String s, JSONObject data) {
        startAnswerTime = System.currentTimeMillis();
        // Bridge callbacks do not come in on the UI thread, so hiding the loading views is posted
        // to the view's queue.
        post(new Runnable() {
            @Override
            public void run() {
                stopLoading();
            }
        });
    }

    //课件互动
    protected void onCoursewareDoing(String s, JSONObject data) {
    }

    /**
     * 开始加载动画
     */
    private void startLoading() {
        logger.d("startLoading()");
        try {
            // animlst_app_loading is cast to AnimationDrawable to start it. Any failure, including
            // ivLoading not yet being set, is only logged, and only if mLogtf exists.
            Drawable drawable = mContext.getResources().getDrawable(com.evrirex.parentsmeeting.modules.livevideo.R.drawable.animlst_app_loading);
            ivLoading.setBackground(drawable);
            ((AnimationDrawable) drawable).start();
        } catch (Exception e) {
            if (mLogtf != null) {
                mLogtf.e("onStart", e);
            }
        }
    }

    @Override
    protected void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        logger.d("onProgressChanged() : progress = " + newProgress);
        // newProgress runs from 0 to 100 and drives both the bar and the text. At 40 the tip reads
        // "加载中 40%".
        pgCourseProg.setProgress(newProgress);
        tvDataLoadingTip.setText("加载中 " + newProgress + "%");
    }

    /**
     * 停止加载动画
     */
    private void stopLoading() {
        logger.d("stopLoading()");
        // The overlay is hidden first. The animation is stopped only if the background is still an
        // AnimationDrawable.
        rlSubjectLoading.setVisibility(View.GONE);
        if (ivLoading != null) {
            try {
                Drawable background = ivLoading.getBackground();
                if (background != null) {
                    if (background instanceof AnimationDrawable) {
                        AnimationDrawable animationDrawable = (AnimationDrawable) background;
                        animationDrawable.stop();
                    }
                }
            } catch (Exception e) {
                if (mLogtf != null) {
                    mLogtf.e("onStop", e);
                }
            }
        }
    }

    /**
     * Needs initWebView to have built testsProtocalList. Any first entry other than "2", or an
     * empty list giving "1", selects the index and JS interception path in CourseWebViewClient.
     */
    private String getProtocal() {
        if (testsProtocalList.size() > 0) {
            return testsProtocalList.get(0);
        }
        return "1";
    }

    /**
     * Serves WebView requests from NewCourseCache and reports HTTP status codes through
     * onReceivedHttpError.
     */
    protected class CourseWebViewClient extends MyWebViewClient implements OnHttpCode {

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl() + "";
            // Only protocols other than "2" get special handling here. The first ".html" request
            // goes to interceptIndexRequest, and a URL containing WebInstertJs.indexStr() goes to
            // interceptJsRequest. When either of those returns null, loading is stopped, a toast
            // is shown, and the URL still falls through to the generic cache below.
            if (!TextUtils.equals("2", getProtocal())) {
                if (url.contains(".html")) {
                    if (!addJs) {
                        addJs = true;
                        WebResourceResponse webResourceResponse =
                                newCourseCache.interceptIndexRequest(view, url);
                        if (webResourceResponse != null) {
                            return webResourceResponse;
                        } else {
                            // shouldInterceptRequest runs off the UI thread, so stopping the
                            // WebView is posted to mainHandler.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    wvSubjectWeb.stopLoading();
                                }
                            });
                            XESToastUtils.showToast(mContext, "主文件加载失败，请刷新");
                        }
                    }
                } else if (url.contains(WebInstertJs.indexStr())) {
                    WebResourceResponse webResourceResponse = newCourseCache.interceptJsRequest(view, url);
                    if (webResourceResponse != null) {
                        return webResourceResponse;
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                wvSubjectWeb.stopLoading();
                            }
                        });
                        XESToastUtils.showToast(mContext, "通信文件加载失败，请刷新");
                    }
                }
            }
            // Every other resource is looked up in the cache first. A null result hands the URL to
            // the super class, which loads it normally.
            WebResourceResponse webResourceResponse =
                    newCourseCache.shouldInterceptRequest(view, url);
            if (webResourceResponse != null) {
                logger.d("shouldInterceptRequest:url=" + url);
                return webResourceResponse;
            }
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * Overridden empty, so failed loads add no extra fields to the log map.
         */
        @Override
        protected void otherMsg(StableLogHashMap logHashMap, String failingUrl) {

        }

        @Override
        public void onHttpCode(String url, int httpCode) {
            // The description is passed as an empty string, because only the URL and the status
            // code are known here.
            onReceivedHttpError(wvSubjectWeb, url, httpCode, "");
        }
    }

    /**
     * 发送数据至课件
     */
    protected void sendToCourseware(WebView webView, JSONObject data, String origin) {
        // Adds a "liveinfo" object to data with the live ID, student ID, test ID, creation time
        // and current time in milliseconds, each test and time value as a string. If building it
        // fails, the error is reported and data is still sent without it, using the current
        // protocol.
        try {
            JSONObject liveinfo = new JSONObject();
            liveinfo.put("liveid", mLiveGetInfo.getId());
            liveinfo.put("userid", mLiveGetInfo.getStuId());
            liveinfo.put("testid", pageIds + "");
            liveinfo.put("creattime", creattime + "");
            liveinfo.put("time", System.currentTimeMillis() + "");
            data.put("liveinfo", liveinfo);
        } catch (Exception e) {
            e.printStackTrace();
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
        }
        StaticWeb.sendToCourseware(webView, data, origin, getProtocal());
        logger.d("[wangming] sendToCourseware() : data = " + data.toString());
    }

    /**
     * 向课件发送coursewareComeOn消息
     */
    private void coursewareComeOn() {
        // Sent to any origin ("*") with comeOn set to true, through the same StaticWeb channel and
        // protocol as sendToCourseware.
        JSONObject data = new JSONObject();
        try {
            data.put("type", "coursewareComeOn");
            data.put("comeOn", true);
            StaticWeb.sendToCourseware(wvSubjectWeb, data, "*", getProtocal());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets callers avoid posting coursewareComeOnRunable twice. The runnable clears the flag after
     * it sends the message.
     */
    protected boolean isComeOnRunablePosted = false;

    protected Runnable coursewareComeOnRunable = new Runnable() {
        @Override
        public void run() {
            coursewareComeOn();
            isComeOnRunablePosted = false;
        }
    };

    public void setPresenter(GroupClassGameContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Must run before initData, because initWebView reads mGroupClassGameEntity. Only page 0's
     * CoursewareInfo is kept. With three answers, each per-answer list grows by three entries
     * before the WebView is set up.
     */
    public void onGetCoursewareSuccess(GroupClassGameEntity groupClassGameEntity) {
        mGroupClassGameEntity = groupClassGameEntity;
        mCoursewareInfo = groupClassGameEntity.getPageList().get(0).getCoursewareInfo();
        for (int i = 0; i < mCoursewareInfo.getAnswerList().size(); i++) {
            scoreMatrix.add(i, new ArrayList<Integer>());
            voiceTimeList.add((double) 0);
            isRightList.add(false);
        }
        userAnswer = new JSONArray();
        groupGameUpload = new GroupGameUpload(mContext);
        initData();
        initListener();
    }

    /**
     * Empty hook; nothing here reacts to a failed courseware request.
     */
    public void onGetCoursewareFail() {

    }

    /**
     * Empty hook for submitting answers; userVoice is passed through for subclasses to use.
     */
    public void submitData(boolean userVoice){

    }


    private AudioManager mAM;
    /**
     * mVolume keeps the level found before lowering, so onDestroy can put it back on the same
     * voiceType stream.
     */
    private int mMaxVolume, mVolume = 0, voiceType;
    private boolean isVolumeResume = true;
    /**
     * Saves the current volume and sets the stream to 30% of its maximum, truncated: a maximum of
     * 15 gives 4.5, so the level becomes 4. Clearing isVolumeResume marks that onDestroy must
     * restore it, and the player fragment found through ProxUtil is muted.
     */
    private void turnDownVoice() {
        if (1 == partnerType) {
            voiceType = AudioManager.STREAM_VOICE_CALL;
        } else {
            voiceType = AudioManager.STREAM_MUSIC;
        }
        mAM = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAM.getStreamMaxVolume(voiceType);
        mVolume = mAM.getStreamVolume(voiceType);
        int currentVolume = (int) (mMaxVolume * 0.3f);
        mAM.setStreamVolume(voiceType, currentVolume, 0);
        isVolumeResume = false;
        BasePlayerFragment baseVideoFragment = ProxUtil.getProxUtil().get(mContext, BasePlayerFragment.class);
        if (baseVideoFragment != null) {
            baseVideoFragment.setMuteMode(true);
        }
    }

    /**
     * Destroys the WebView, then restores the saved volume once, guarded by mAM and
     * isVolumeResume. Finally it unmutes the player fragment, undoing turnDownVoice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        wvSubjectWeb.destroy();
        if (mAM != null) {
            if (!isVolumeResume) {
                mAM.setStreamVolume(voiceType, mVolume, 0);
                isVolumeResume = true;
            }
        }
        BasePlayerFragment baseVideoFragment = ProxUtil.getProxUtil().get(mContext, BasePlayerFragment.class);
        if (baseVideoFragment != null) {
            baseVideoFragment.setMuteMode(false);
        }
    }

    /**
     * Empty hook for per-sentence speech scores; subclasses decide what the arguments mean.
     */
    public void onTcpHitSentence(int isCn, int sentenceIndex, int score, int scoreLanguage, int score1){

    }

    /**
     * Empty hook for showing or hiding a result page built from object.
     */
    public void showResultPager(JSONObject object, boolean isShow){

    }
}
