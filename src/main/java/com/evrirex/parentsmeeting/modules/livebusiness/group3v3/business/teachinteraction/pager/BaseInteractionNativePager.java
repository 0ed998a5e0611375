/*
 * Hosts a group-interaction courseware page in an X5 WebView and links it to speech recognition,
 * answer submission and the live or playback screen. loadCourseWare stores the page data and
 * starts the WebView load under a timeout that shows a retry dialog. Messages the page posts
 * through the "xesApp" bridge are routed by their "type" field. A "curPageText" message starts a
 * loop of recognition sessions that mutes the lecturer and other students and sends
 * "coursewareDoing" updates back to the page. "submitAnswer" stops that loop and posts the answer
 * once; a successful post reports back through InteractionCourseWareBack and uploads the last
 * recording.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.pager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.speech.speechrecognizer.EvaluatorListener;
import com.garrora.speech.speechrecognizer.ResultEntity;
import com.garrora.speech.speechrecognizer.SpeechParamEntity;
import com.garrora.speech.utils.SpeechEvaluatorUtils;
import com.garrora.speech.utils.SpeechUtils;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.bll.RtcAction;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.TeachInteractionSnoLog;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.bll.InteractionCourseWareBack;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.entity.GameCourseWarePageEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.http.TeachInteractionHttpManager;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.rtc.RTCControler;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveException;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LottieEffectInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;
import com.evrirex.parentsmeeting.modules.livevideo.groupgame.cloud.GroupGameUpload;
import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.parentsmeeting.modules.livevideo.question.page.BaseCoursewareNativePager;
import com.evrirex.parentsmeeting.modules.livevideo.question.web.GroupCourseCache;
import com.evrirex.parentsmeeting.modules.livevideo.question.web.NewCourseCache;
import com.evrirex.parentsmeeting.modules.livevideo.question.web.OnHttpCode;
import com.evrirex.parentsmeeting.modules.livevideo.question.web.StaticWeb;
import com.evrirex.parentsmeeting.modules.livevideo.question.web.WebInstertJs;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveActivityPermissionCallback;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveCacheFile;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BasePlayerFragment;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All flags below are read and written from WebView bridge callbacks, speech callbacks and
 * main-handler runnables, so they act as shared state between those paths rather than belonging to
 * one method.
 */
public class BaseInteractionNativePager extends BaseCoursewareNativePager {

    /**
     * Becomes true after the server accepts an answer, or at load time when the server already
     * reports this page as answered in a live session. While true, further submitAnswer messages
     * are not posted again.
     */
    public boolean isSubmit = false;
    /**
     * 0 normally; submitData sets it to 1. It is passed to submitSuccess and decides whether a
     * failed forced submit closes the page in single mode.
     */
    private int isForce = 0;
    private boolean addJs = false;
    /**
     * Whether the courseware was reported as preloaded by the cache; only used for the load log
     * sent on loadComplete.
     */
    private boolean ispreload;
    Boolean firstIn = true;
    Boolean isPlayBack = false;
    Boolean isGameOver = false;
    /**
     * Set by the page's loadComplete message. The timeout runnable checks it, and the retry button
     * resets it.
     */
    Boolean isLoadComplete = false;
    /**
     * Set when the timeout fires first; a late loadComplete then returns early so the retry dialog
     * stays up.
     */
    Boolean isLoadTimeout = false;
    /**
     * Keeps onVolumeUpdate from stacking several copies of coursewareComeOnRunable. The runnable
     * clears it when it runs, and a sentence hit or stopSpeechRecognize clears it too.
     */
    protected boolean isComeOnRunablePosted = false;
    protected TeachInteractionHttpManager mTeachInteractionHttpManager;
    protected RelativeLayout rlSubjectLoading;
    protected ProgressBar pgCourseProg;
    protected TextView tvDataLoadingTip;
    protected ImageView ivWebViewBack;
    protected ImageView ivWebViewRefresh;
    protected ImageView ivLoading;
    InteractionCourseWareBack interactionCourseWareBack;
    protected SpeechUtils mIse;
    protected int packageAttr;
    long startInteractionTime;
    ConfirmAlertDialog alertDialog;
    protected long releaseTime;
    protected long nowTime;
    protected long startAnswerTime;
    private RelativeLayout rlSpeechVolumnMain;
    protected LiveHttpAction liveHttpAction;
    private NewCourseCache newCourseCache;
    List<GameCourseWarePageEntity.PageListBean> pageListInfo;
    /**
     * Fires 3 seconds after loud input is first heard without a recognized sentence, sending a
     * "coursewareDoing" message with empty text and dirtyRead true.
     */
    protected Runnable coursewareComeOnRunable = new Runnable() {
        @Override
        public void run() {
            courseWareComeOn();
            isComeOnRunablePosted = false;
        }
    };
    Boolean isSingleMode = false;
    int packageId;
    String pageIds;
    int time;
    int coursewareId;
    String interactId;
    LiveAndBackDebug mLiveAndBackDebug;
    List<Integer> onlineStuList;
    private LottieAnimationView userWaveView;
    private GroupGameUpload groupGameUpload;
    private File saveVideoFile;
    String speakContent;
    /**
     * Holds the sentences from the page's "text" array in order, so a recognizer sentence index
     * maps straight to the text sent back in doTask.
     */
    ArrayList speakContentList = new ArrayList();
    /**
     * Posted with a 300 ms delay both when a page provides text and after a recognition error, so
     * a new session starts after the previous one ends.
     */
    private Runnable startSpeechRecognizeRunnable = new Runnable() {
        @Override
        public void run() {
            startSpeechRecognize();
        }
    };
    /**
     * Posted when loading starts. If loadComplete has not arrived when it runs, loading stops and
     * the retry dialog appears.
     */
    private Runnable showTimeOutDialogRunnable = new Runnable() {
        @Override
        public void run() {
            if(!isLoadComplete) {
                isLoadTimeout = true;
                wvSubjectWeb.stopLoading();
                showTimeOutDialog();
            }
        }
    };
    LiveGetInfo mGetInfo;
    String pageType;
    /**
     * Load timeout in milliseconds, never below 15000.
     */
    private long courseWareTimeOutTime;

    /**
     * Only stores the arguments and sets up loading helpers. The WebView is not loaded until
     * loadCourseWare supplies the page list.
     */
    public BaseInteractionNativePager(Context context, LiveGetInfo liveGetInfo, final int packageId, final String pageIds, final int coursewareId,
                                      final int time, final String interactId, InteractionCourseWareBack interactionCourseWareBack, String pageType,
                                      Boolean firstIn, Boolean isPlayBack, LiveAndBackDebug liveAndBackDebug) {
        super(context);
        this.mLogtf = new LogToFile(context, "group3v3");
        this.packageId = packageId;
        this.pageIds = pageIds;
        this.coursewareId = coursewareId;
        this.time = time;
        this.interactId = interactId;
        this.mGetInfo = liveGetInfo;
        this.interactionCourseWareBack = interactionCourseWareBack;
        this.pageType = pageType;
        this.firstIn = firstIn;
        this.isPlayBack = isPlayBack;
        this.mLiveAndBackDebug = liveAndBackDebug;
        // Starts the frame animation on the loading image; any failure is caught and logged inside
        // startLoading.
        startLoading();

        onlineStuList = new ArrayList<>();
        groupGameUpload = new GroupGameUpload(mContext);

        try {
            // The timeout comes from live property 101. A value such as "8000" is raised to 15000,
            // "20000" is kept, and a missing or non-numeric value throws NumberFormatException and
            // falls back to 15000.
            courseWareTimeOutTime = Long.parseLong(liveGetInfo.getProperties(101, "coursewareTimeoutMS"));
            if (courseWareTimeOutTime < 15000) {
                courseWareTimeOutTime = 15000;
            }
        } catch (NumberFormatException e) {
            courseWareTimeOutTime = 15000;
            e.printStackTrace();
        }
    }

    @Override
    public View initView() {
        // Inflates the 3v3 game layout and keeps references to the WebView, loading overlay,
        // speech-volume panel and wave animation that later methods use.
        View mView = View.inflate(mContext, R.layout.page_groupclass_game_3v3, null);
        wvSubjectWeb = (com.tencent.smtt.sdk.WebView) mView.findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.wv_livevideo_subject_web);
        ivWebViewRefresh = (ImageView) mView.findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.iv_livevideo_subject_refresh);
        ivWebViewBack = (ImageView) mView.findViewById(R.id.live_livevideo_subject_back);
        rlSubjectLoading = (RelativeLayout) mView.findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.rl_livevideo_subject_loading);
        ivLoading = (ImageView) mView.findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.iv_data_loading_show);
        pgCourseProg = (ProgressBar) mView.findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.pg_livevideo_new_course_prog);
        tvDataLoadingTip = (TextView) mView.findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.tv_data_loading_tip);
        rlSpeechVolumnMain = (RelativeLayout) mView.findViewById(R.id.rl_group_game_speech);
        userWaveView = (LottieAnimationView) mView.findViewById(R.id.userWaveView);

        ivWebViewBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same rule as onBack: in playback the callback closes the page; live, the hosting
                // Activity is finished.
                if (isPlayBack) {
                    //回放
                    interactionCourseWareBack.onH5ResultClose();
                } else {
                    //直播

                    if (mContext != null) {
                        if (mContext instanceof Activity) {
                            ((Activity) mContext).finish();
                        }
                    }
                }
            }
        });
        ivWebViewRefresh.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // A plain reload. Unlike the dialog's retry button, it neither resets the load
                // flags nor reposts the timeout.
                wvSubjectWeb.reload();
            }
        });
        return mView;
    }

    @Override
    public void initData() {
        // Order matters: the speech engine is prepared before the page loads, so it exists when
        // the page first sends curPageText.
        super.initData();
        initSpeak();
        initWebView();
    }

    /**
     * Gets the shared SpeechUtils instance only once per pager and prepares it for the language
     * chosen by isEnglish (1 or 0). The prepare callbacks only log.
     */
    private void initSpeak() {
        boolean isEnglish = isEnglish();
        int lang = isEnglish ? 1 : 0;

        if (mIse == null) {
            mIse = SpeechUtils.getInstance(mContext.getApplicationContext());
            mIse.prepar(lang, new SpeechEvaluatorUtils.OnFileSuccess() {
                @Override
                public void onFileInit(int errorNo) {
                    mLogtf.d("3v3互动-onFileInit");
                }

                @Override
                public void onFileSuccess() {
                    mLogtf.d("3v3互动-onFileSuccess");
                }

                @Override
                public void onFileFail() {
                    mLogtf.d("3v3互动-onFileFail");
                }
            });
        }
    }

    /**
     * Builds the course cache for the room and pages, installs the clients and the JavaScript
     * bridge, loads the first page's preview URL, and starts the load timeout. It needs
     * pageListInfo to be set and non-empty, so only loadCourseWare should reach it.
     */
    private void initWebView() {
        newCourseCache = new GroupCourseCache(mContext, mGetInfo.getId(), pageIds, true);
        wvSubjectWeb.setWebChromeClient(new MyWebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                String msg = consoleMessage.message() + "";
                // Console output mentioning sendToCourseware is reported as a caught exception so
                // page-side messaging problems show up in crash reports.
                if (msg.contains("sendToCourseware")) {
                    LiveCrashReport.postCatchedException(new LiveException(TAG));
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });
        wvSubjectWeb.setWebViewClient(new CourseWebViewClient());
        // Every message from the page arrives here. The inner "type" picks the handler; unknown
        // types and "coursewareDoing" are ignored, and a message without "type" throws
        // JSONException, which is only printed.
        StaticWeb staticWeb = new StaticWeb(mContext, wvSubjectWeb, pageIds, creattime, new StaticWeb.OnMessage() {
            @Override
            public void postMessage(String type, JSONObject data, String mainUrl) {
                try {
                    String action = data.getString("type");
                    if ("loadComplete".equals(action)) {
                        onLoadComplete(type, data);
                    } else if ("coursewareDoing".equals(action)) {

                    } else if ("curPageText".equals(action)) {
                        onCurPageText(type, data);
                    }else if ("toast".equals(action)) {
                        onToast(type, data);
                    } else if ("submitTask".equals(action)) {
                        onSubmitTask(type, data);
                    } else if ("submitAnswer".equals(action)) {
                        onSubmitAnswer(type, data);
                    } else if ("stopRoundRobin".equals(action)) {
                        onStopAnswer(type, data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // The page reaches the bridge as window.xesApp, which is why the bridge must be added
        // before loadUrl.
        wvSubjectWeb.addJavascriptInterface(staticWeb, "xesApp");
        String mainUrl = pageListInfo.get(0).getPreviewPath();
        if (TextUtils.isEmpty(getProtocal()) || TextUtils.equals("0", getProtocal()) || TextUtils.equals("1", getProtocal())) {
            //加载互动题主文件
            wvSubjectWeb.loadUrl(mainUrl);
        } else {
            // Adds the platform flag without breaking an existing query string: "a.html?id=5"
            // becomes "a.html?id=5&cw_platform=android", and "a.html" becomes
            // "a.html?cw_platform=android".
            if (mainUrl.contains("?")) {
                wvSubjectWeb.loadUrl(mainUrl + "&cw_platform=android");
            } else {
                wvSubjectWeb.loadUrl(mainUrl + "?cw_platform=android");
            }
        }
        TeachInteractionSnoLog.snoLoading(mLiveAndBackDebug, interactId);
        // loadCourseWareUrl returns an int: 1 or 0 gives ispreload true, and any other value, such
        // as 2, gives false.
        int preload = newCourseCache.loadCourseWareUrl(mainUrl);
        if (preload != 0) {
            ispreload = preload == 1;
        } else {
            ispreload = true;
        }
        // The timeout counts from here, so slow cache work above is not part of it.
        LiveMainHandler.postDelayed(showTimeOutDialogRunnable, courseWareTimeOutTime);
    }

    /**
     * Closes the interaction: in playback through the callback, live by finishing the Activity
     * when the context is one.
     */
    public void onBack() {
        if (isPlayBack) {
            interactionCourseWareBack.onH5ResultClose();
        } else {
            if (mContext != null) {
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        }
    }

    /**
     * Cancels the pending timeout first so it cannot show a dialog on a destroyed page. It then
     * stops speech, which restores other students' volumes, closes the dialog and destroys the
     * WebView.
     */
    public void destroy() {
        mLogtf.d("3v3互动-BaseInteractionNativePager destroy");
        LiveMainHandler.removeCallbacks(showTimeOutDialogRunnable);
        // stopSpeechRecognize already calls recoveryVoice, so the lecturer is unmuted even if
        // recognition never started; the call at the end repeats that.
        stopSpeechRecognize();
        if (alertDialog != null && alertDialog.isDialogShow()) {
            alertDialog.cancelDialog();
        }
        mLogtf.d("3v3互动-关掉网页");
        if (wvSubjectWeb != null)
            wvSubjectWeb.destroy();
        recoveryVoice();
    }

    /**
     * Must run before any submitTask or submitAnswer message arrives, because the HTTP manager
     * used by both submit paths is only created here.
     */
    public void setLiveHttpAction(LiveHttpAction liveHttpAction) {
        this.liveHttpAction = liveHttpAction;
        mTeachInteractionHttpManager = new TeachInteractionHttpManager(liveHttpAction,mGetInfo);
    }

    /**
     * Entry point that starts everything: it stores the page list and timing fields from the
     * response, then runs initData, which loads the WebView.
     */
    public void loadCourseWare(GameCourseWarePageEntity body) {
        // In playback isSubmit stays false, so a page answered before can be submitted again from
        // playback.
        if (body.getIsAnswer() == 1) {
            if (!isPlayBack) {
                isSubmit = true;
            }
        }
        this.pageListInfo = body.getPageList();
        this.packageAttr = body.getPackageAttr();
        this.nowTime = body.getNowTime();
        this.releaseTime = body.getReleaseTime();
        initData();
    }

    /**
     * Forced collection: marks later submit results as forced and closes any retry dialog. If
     * nothing was submitted yet, it asks the page to submit by sending "force".
     */
    public void submitData() {
        isForce = 1;
        if (alertDialog != null && alertDialog.isDialogShow()) {
            alertDialog.cancelDialog();
        }
        if (!isSubmit) {
            doForce();
        }
    }

    /**
     * The completion log is sent even after a timeout. Only a load that beats the timer closes the
     * dialog, cancels the timer and starts the answer clock.
     */
    protected void onLoadComplete(final String id, final JSONObject data) {
        TeachInteractionSnoLog.snoLoad(mLiveAndBackDebug, interactId, ispreload, isPlayBack);
        isLoadComplete = true;
        if (isLoadTimeout) {
            return;
        }

        if (alertDialog != null && alertDialog.isDialogShow()) {
            alertDialog.cancelDialog();
        }
        LiveMainHandler.removeCallbacks(showTimeOutDialogRunnable);

        // Start of answering, measured from the moment the page reports it has loaded.
        startAnswerTime = System.currentTimeMillis();
    }

    /**
     * True only when the subject ID array contains "3" or "24"; a null array gives false. The
     * result picks the recognizer language 1 or 0.
     */
    private boolean isEnglish() {
        String[] subjectIdsArray = mGetInfo.getSubjectIds();

        if (subjectIdsArray != null) {
            List<String> subjectIdsList = Arrays.asList(subjectIdsArray);
            if (subjectIdsList.contains("3") || subjectIdsList.contains("24")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts one recognition session. Without microphone permission it requests permission and
     * returns, retrying only from onGuarantee. Each session records to a new timestamped mp3 file
     * in the cache folder.
     */
    private void startSpeechRecognize() {
        //检查麦克风权限
        if (!XesPermission.hasSelfPermission(mContext, "android.permission.RECORD_AUDIO")) {
            XesPermission.checkPermission(mContext, new LiveActivityPermissionCallback() {
                @Override
                public void onFinish() {
                    logger.i("onFinish()");
                }

                @Override
                public void onDeny(String permission, int position) {
                    logger.i("onDeny()");
                }

                @Override
                public void onGuarantee(String permission, int position) {
                    logger.i("onGuarantee()");
                    // Recursing here re-runs the permission check, which now passes, so the
                    // session starts normally.
                    startSpeechRecognize();
                }
            }, new int[]{202});
            return;
        }

        File saveDir = LiveCacheFile.geCacheFile(mContext, "groupgame3v3");
        // The cache folder is wiped only before this pager's first recording, which removes files
        // left from earlier interactions. Later sessions add files next to it.
        if (saveVideoFile == null) {
            FileUtils.deleteDir(saveDir);
        }
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }

        boolean isEnglish = isEnglish();
        int lang = isEnglish ? 1 : 0;
        saveVideoFile = new File(saveDir, "ise" + System.currentTimeMillis() + ".mp3");
        SpeechParamEntity speechParam = new SpeechParamEntity();
        // Audio is saved only in live sessions; playback sessions still recognize but do not
        // record.
        if (isPlayBack) {
            speechParam.setIsNeedRecord(0);
        } else {
            speechParam.setIsNeedRecord(1);
        }
        speechParam.setRecogType(15);
        speechParam.setLang(lang);
        String pid = lang != 0 ? "1103801" : "1103802";
        speechParam.setPid(pid);
        // The expected sentences joined with "|" by initSpeakContent; the recognizer's sentence
        // index refers to this order.
        speechParam.setStrEvaluator(speakContent);
        speechParam.setLocalSavePath(saveVideoFile.getPath());
        speechParam.setMultRef(false);
        speechParam.setLearning_stage(mGetInfo.getStudentLiveInfo().getLearning_stage());
        speechParam.setVad_max_sec("90");
        speechParam.setVad_pause_sec("90");
        speechParam.setMult("1");

        // If the engine was never prepared, nothing starts and no error is reported.
        if (mIse != null) {

            mIse.startRecog(speechParam, new EvaluatorListener() {
                @Override
                public void onBeginOfSpeech() {
                    // 开启录音

                    mLogtf.d("3v3互动-开启识别语音" + isEnglish());
                }

                @Override
                public void onResult(ResultEntity resultEntity) {
                    // Status 0 is a final score and is only logged. Status -100 is an error that
                    // schedules a new session, so recognition keeps restarting until
                    // stopSpeechRecognize removes the runnable.
                    if (resultEntity.getStatus() == 0) {
                        mLogtf.d("3v3互动-onEvaluatorSuccess(): score = " + resultEntity.getScore());

                    } else if (resultEntity.getStatus() == -100) {
                        mLogtf.d("3v3互动-onEvaluatorError: errorNo = " + resultEntity.getErrorNo() + ", " +
                                "isOfflineFail =" + mIse.isOfflineFail());
                        onRecognizeStop(resultEntity);
                    } else if (resultEntity.getStatus() == 1) {
                        // Status 1 results are dropped once the page has sent stopRoundRobin or
                        // the page state is stopped.
                        if (isGameOver) {
                            mLogtf.d("3v3互动-识别语音isGameOver=" + isGameOver);
                            return;
                        }
                        // 3: activity stopped
                        if (mState == 3) {
                            mLogtf.d("3v3互动-识别语音LiveActivityState.STOPPED");
                            return;
                        }
                        // A negative index means no new sentence matched yet. A match sends the
                        // text and also cancels the pending come-on message, because the page now
                        // has a real result.
                        if (resultEntity.getNewSenIdx() >= 0) {
                            onHitSentence(resultEntity);
                            mainHandler.removeCallbacks(coursewareComeOnRunable);
                            isComeOnRunablePosted = false;
                        }
                    }
                }

                @Override
                public void onVolumeUpdate(int volume) {
                    // Sound above level 10 schedules one come-on message 3 seconds later. For
                    // example, input at level 25 posts it; another loud update within those 3
                    // seconds posts nothing; a sentence hit in that window cancels it.
                    if (volume > 10) {
                        if (!isComeOnRunablePosted) {
                            mainHandler.postDelayed(coursewareComeOnRunable, 3 * 1000);
                            isComeOnRunablePosted = true;
                        }
                    }
                }
            });
        }
    }

    /**
     * Prepares the room for speaking: it mutes the lecturer's stream, shows the volume panel with
     * its wave animation, and sets every other online student's remote volume to 0, skipping the
     * local student's own ID.
     */
    private void initSpeechRecognize() {
        turnDownVoice();
        post(new Runnable() {
            @Override
            public void run() {
                showSpeechVolumn(true);
            }
        });

        RtcAction ra = ProxUtil.getProxUtil().get(mContext, RtcAction.class);
        for (int i = 0; i < onlineStuList.size(); i++) {
            if (!(Integer.valueOf(mGetInfo.getStuId()).equals(onlineStuList.get(i)))) {
                ra.setRemoteVolume(onlineStuList.get(i), 0);
            }
        }
    }

    /**
     * Undoes initSpeechRecognize and ends the loop. It removes both pending runnables before
     * stopping the engine, so a queued restart cannot start a new session afterwards. Other
     * students go back to volume 50 and the lecturer is unmuted.
     */
    private void stopSpeechRecognize() {
        mainHandler.removeCallbacks(startSpeechRecognizeRunnable);
        mainHandler.removeCallbacks(coursewareComeOnRunable);
        isComeOnRunablePosted = false;
        if (mIse != null) {
            mIse.stop();
        }
        RtcAction ra = ProxUtil.getProxUtil().get(mContext, RtcAction.class);
        // Uses the same list and skip rule as initSpeechRecognize, so the same students are muted
        // and later restored.
        for (int i = 0; i < onlineStuList.size(); i++) {
            if (!(Integer.valueOf(mGetInfo.getStuId()).equals(onlineStuList.get(i)))) {
                ra.setRemoteVolume(onlineStuList.get(i), 50);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                showSpeechVolumn(false);
            }
        });
        // Paired with the setTransferSpeech(true) in onCurPageText.
        RTCControler.getInstance(mContext).setTransferSpeech(false);
        if (userWaveView != null) {
            userWaveView.destroyDrawingCache();
        }
        recoveryVoice();
        mLogtf.d("3v3互动-关闭识别语音");
    }

    /**
     * Restarts only while the pager is attached, so a detached page does not keep opening
     * sessions.
     */
    private void onRecognizeStop(ResultEntity resultEntity) {
        // 开始识别
        if (isAttach()) {
            mainHandler.postDelayed(startSpeechRecognizeRunnable, 300);
        }
    }

    /**
     * Looks up the matched sentence by index and sends it with its score. With the list
     * ["apple","pear"] and index 1, doTask gets "pear". The index must be within the list filled
     * from the current page's text.
     */
    private void onHitSentence(ResultEntity resultEntity) {
        int score = resultEntity.getScore();
        int idx = resultEntity.getNewSenIdx();
        if (idx >= 0) {
            mLogtf.d("3v3互动-识别语音成功: score = " + score + ',' + speakContentList.get(idx));
        } else {
            return;
        }
        final String text = String.valueOf(speakContentList.get(idx));
        // Posted to the main handler because recognizer callbacks may not run on the UI thread,
        // and sendToCourseware calls into the WebView.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                doTask(text, score);
            }
        });
    }

    /**
     * Rebuilds the sentence list and the joined string from data.text. ["hi","go","up"] becomes
     * the list of three and "hi|go|up". An empty array gives an empty list and "". A missing array
     * throws, leaving the list cleared and speakContent unchanged.
     */
    public void initSpeakContent(JSONObject data) {
        try {
            speakContentList.clear();
            JSONArray jSONArray = data.getJSONArray("text");
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < jSONArray.length(); i++) {
                stringBuilder.append(jSONArray.get(i));
                speakContentList.add(jSONArray.get(i));
                if (i != jSONArray.length() - 1) {
                    stringBuilder.append("|");

                }
            }
            speakContent = stringBuilder.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A message with an inner "data" object starts speaking for the new page, after 300 ms so
     * initSpeechRecognize's UI changes are posted first. A message without it ends recognition.
     */
    protected void onCurPageText(String type, JSONObject data) {
        logger.d("onCurPageTextdoTask"+data.toString());
        try {
            if (data.has("data")) {
                JSONObject innerData = data.getJSONObject("data");
                initSpeakContent(innerData);
                RTCControler.getInstance(mContext).setTransferSpeech(true);
                initSpeechRecognize();
                mainHandler.postDelayed(startSpeechRecognizeRunnable, 300);
            }else{
                // Pages without text to read send curPageText with no data, which stops any
                // session left from the previous page.
                stopSpeechRecognize();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows data.text as a toast; a missing text shows an empty string, and a message without
     * "data" does nothing.
     */
    protected void onToast(String type, JSONObject data) {
        logger.d("onToast");
        try {
            if (data.has("data")) {
                JSONObject innerData = data.getJSONObject("data");
                XESToastUtils.showToast(innerData.optString("text"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the page that sound was heard without a matched sentence: text and score are empty
     * strings and dirtyRead is true. Errors while building or sending are ignored.
     */
    public void courseWareComeOn() {
        try {
            JSONObject sendData = new JSONObject();
            sendData.put("type", "coursewareDoing");
            JSONObject data = new JSONObject();
            data.put("text", "");
            data.put("score", "");
            data.put("dirtyRead", true);
            sendData.put("data", data);
            sendToCourseware(wvSubjectWeb, sendData);

        } catch (Exception e) {

        }
    }

    /**
     * Same message shape as courseWareComeOn, but with the matched sentence, its integer score and
     * dirtyRead false.
     */
    public void doTask(String text, int score) {
        try {
            JSONObject sendData = new JSONObject();
            sendData.put("type", "coursewareDoing");
            JSONObject data = new JSONObject();
            data.put("text", text);
            data.put("score", score);
            data.put("dirtyRead", false);
            sendData.put("data", data);
            sendToCourseware(wvSubjectWeb, sendData);
            logger.d("onCurPageTextdoTask"+sendData.toString());
        } catch (Exception e) {

        }
    }

    /**
     * Sends only the type "force"; submitData calls it when no answer was submitted yet.
     */
    public void doForce() {
        try {
            JSONObject sendData = new JSONObject();
            sendData.put("type", "force");
            sendToCourseware(wvSubjectWeb, sendData);

        } catch (Exception e) {

        }
    }


    /**
     * Forwards the page's inner data object to the task endpoint. It does not change isSubmit, and
     * any error, including missing "data", is ignored.
     */
    protected void onSubmitTask(String type, JSONObject data) {
        mLogtf.d("3v3互动-提交任务");
        try {
            toSubmitTask(data.getJSONObject("data"));
            mLogtf.d(interactId + "submitTask:" + data.getJSONObject("data") + "newsStep: 2");
        } catch (Exception e) {
        }
    }

    /**
     * The submit log and stopping speech happen before the isSubmit check, so a repeated
     * submitAnswer still ends recognition even when it posts nothing.
     */
    protected void onSubmitAnswer(String type, JSONObject data) {
        snoSubmit();
        stopSpeechRecognize();

        try {
            if (!isSubmit) {
                mLogtf.d("3v3互动-提交答案");
                toSubmitAnswer(data.getJSONObject("data"));
            } else {
                // In single mode a second submit only tells the student that the answer is already
                // in and the teacher is collecting.
                if (isSingleMode) {
                    XESToastUtils.showToast("本题已作答，等待老师收题");
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Only sets the flag that makes later partial recognition results be ignored; the session
     * itself keeps running until stopSpeechRecognize.
     */
    protected void onStopAnswer(String type, JSONObject data) {
        mLogtf.d("3v3互动-停止轮询");
        isGameOver = true;
    }

    /**
     * Converts the org.json object to a Gson JsonObject through its string form, because the HTTP
     * manager takes Gson types. Results are only logged.
     */
    private void toSubmitTask(JSONObject data) {
        Gson gson = new Gson();
        JsonObject obj = gson.fromJson(data.toString(), JsonObject.class);
        mTeachInteractionHttpManager.toSubmitTask(obj, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                mLogtf.d(interactId + "submitTask:" + data.toString() + "newsStep: 3");
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);

            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
            }
        });
    }

    /**
     * Posts the answer. Only success sets isSubmit, notifies the callback with the forced flag,
     * and uploads the recording.
     */
    private void toSubmitAnswer(JSONObject data) {
        Gson gson = new Gson();
        JsonObject obj = gson.fromJson(data.toString(), JsonObject.class);
        mTeachInteractionHttpManager.toSubmitAnswer(obj, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                snoSubmitSucceed();
                // Set before notifying the callback, so a submitData triggered from the callback
                // no longer sends "force".
                isSubmit = true;
                interactionCourseWareBack.submitSuccess((JSONObject) responseEntity.getJsonObject(), isForce);
                uploadAliCloud();
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // After a failed forced submit in single mode the page closes instead of waiting;
                // a failed normal submit leaves it open so the student can submit again.
                if (isForce == 1) {
                    if (isSingleMode) {
                        interactionCourseWareBack.onH5ResultClose();
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (isForce == 1) {
                    if (isSingleMode) {
                        interactionCourseWareBack.onH5ResultClose();
                    }
                }
            }
        });
    }

    /**
     * Posts the JSON into the page with target origin "*" and the current protocol value, then
     * logs it.
     */
    protected void sendToCourseware(com.tencent.smtt.sdk.WebView view, JSONObject json) {
        StaticWeb.sendToCourseware(view, json, "*", getProtocal());
        mLogtf.d("3v3互动-" + interactId + "sendToCourseware:type=" + json);
    }

    /**
     * Serves courseware requests from the local course cache when it has them, and turns HTTP
     * status reports into the base class's error handling.
     */
    protected class CourseWebViewClient extends MyWebViewClient implements OnHttpCode {

        @Override
        public WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView view, WebResourceRequest webResourceRequest) {
            String weburl = webResourceRequest.getUrl() + "";
            if (TextUtils.isEmpty(getProtocal()) || TextUtils.equals("0", getProtocal()) || TextUtils.equals("1", getProtocal())) {
                if (weburl.contains(".html")) {
                    if (!addJs) {
                        addJs = true;
                        WebResourceResponse resourceResponse = newCourseCache.interceptIndexRequest(view, weburl);
                        try {
                            mLogtf.d("shouldInterceptRequest:index:url=" + weburl + ",response=null?" + (resourceResponse == null));
                        } catch (Exception e) {
                            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
                        }
                        if (resourceResponse != null) {
                            return resourceResponse;
                        }
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                wvSubjectWeb.stopLoading();
                            }
                        });
                        XESToastUtils.showToast(mContext, "主文件加载失败，请刷新");
                    }
                } else if (weburl.contains(WebInstertJs.indexStr())) {
                    WebResourceResponse resourceResponse = newCourseCache.interceptJsRequest(view, weburl);
                    try {
                        mLogtf.d("shouldInterceptRequest:js:url=" + weburl + ",response=null?" + (resourceResponse == null));
                    } catch (Exception e) {
                        LiveCrashReport.postCatchedException(new LiveException(TAG, e));
                    }
                    if (resourceResponse != null) {
                        return resourceResponse;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            wvSubjectWeb.stopLoading();
                        }
                    });
                    XESToastUtils.showToast(mContext, "通信文件加载失败，请刷新");
                }
            }
            // Every request is first offered to the cache; a null result falls back to the base
            // client's loading.
            WebResourceResponse resourceResponse = newCourseCache.shouldInterceptRequest(view, weburl);
            if (resourceResponse != null) {
                logger.d("shouldInterceptRequest:url=" + weburl);
                return resourceResponse;
            }
            return super.shouldInterceptRequest(view, weburl);
        }

        /**
         * Forwards status codes reported by the cache with an empty description.
         */
        @Override
        public void onHttpCode(String url, int code) {
            onReceivedHttpError(wvSubjectWeb, url, code, "");
        }

        @Override
        protected void otherMsg(StableLogHashMap logMap, String message) {

        }
    }

    /**
     * Starts the frame animation on the loading image; any error, such as a missing view, is
     * caught and logged.
     */
    private void startLoading() {
        logger.d("startLoading()");

        try {
            Drawable d = mContext.getResources().getDrawable(com.evrirex.parentsmeeting.modules.livevideo.R.drawable.animlst_app_loading);
            ivLoading.setBackground(d);
            AnimationDrawable ad = (AnimationDrawable) d;
            ad.start();

        } catch (Exception e) {
            if (mLogtf != null) {
                mLogtf.e("onStart", e);
            }
        }
    }

    /**
     * Mirrors load progress on the bar and the label; progress 42 shows 42 on the bar and "42%" in
     * the text.
     */
    @Override
    protected void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        logger.d("onProgressChanged() : progress = " + newProgress);

        pgCourseProg.setProgress(newProgress);
        tvDataLoadingTip.setText("加载中 " + newProgress + "%");

    }

    /**
     * Hides the loading overlay, then stops the animation only when the background is an
     * AnimationDrawable.
     */
    protected void stopLoading() {
        logger.d("stopLoading()");

        rlSubjectLoading.setVisibility(View.GONE);
        if (ivLoading != null) {
            try {
                Drawable d = ivLoading.getBackground();
                if (d instanceof AnimationDrawable) {
                    ((AnimationDrawable) d).stop();
                }
            } catch (Exception e) {
                if (mLogtf != null) {
                    mLogtf.e("onStop", e);
                }
            }
        }
    }

    public void setStartInteractionTime(long startInteractionTime) {
        this.startInteractionTime = startInteractionTime;
    }

    /**
     * Mutes the lecturer's player fragment when one is registered with ProxUtil; otherwise it does
     * nothing.
     */
    private void turnDownVoice() {
        mLogtf.d("3v3互动-禁掉主讲声音");
        final BasePlayerFragment fragment = ProxUtil.getProxUtil().get(mContext, BasePlayerFragment.class);
        if (fragment != null) {
            fragment.setMuteMode(true);
        }
    }

    /**
     * Counterpart of turnDownVoice. It is safe to call repeatedly, since it only sets mute mode to
     * false.
     */
    private void recoveryVoice() {
        mLogtf.d("3v3互动-恢复主讲声音");
        final BasePlayerFragment fragment = ProxUtil.getProxUtil().get(mContext, BasePlayerFragment.class);
        if (fragment != null) {
            fragment.setMuteMode(false);
        }
    }

    /**
     * Hiding uses INVISIBLE, so the panel keeps its layout space. Only showing restarts the wave
     * animation.
     */
    private void showSpeechVolumn(boolean show) {
        if (rlSpeechVolumnMain != null) {
            if (show) {
                rlSpeechVolumnMain.setVisibility(View.VISIBLE);
                startWaveView();
            } else {
                rlSpeechVolumnMain.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Loads the wave animation from assets, with images served from the siriwave/images folder,
     * and loops it until the panel is hidden or the view is torn down.
     */
    private void startWaveView() {
        final LottieEffectInfo bubbleEffectInfo = new LottieEffectInfo("siriwave/images", "siriwave/data.json");
        if (userWaveView != null) {
            userWaveView.setAnimationFromJson(bubbleEffectInfo.getJsonStrFromAssets(mContext));
            userWaveView.useHardwareAcceleration(true);
            ImageAssetDelegate imageAssetDelegate = new ImageAssetDelegate() {
                @Override
                public Bitmap fetchBitmap(LottieImageAsset asset) {
                    String fileName = asset.getFileName();
                    return bubbleEffectInfo.fetchBitmapFromAssets(userWaveView, fileName, asset.getId(), asset.getWidth(), asset.getHeight(), mContext);
                }
            };
            userWaveView.setImageAssetDelegate(imageAssetDelegate);
            userWaveView.loop(true);
            userWaveView.playAnimation();
        }
    }

    /**
     * Uploads the file from the most recent recording session; progress, success and error are not
     * acted on.
     */
    private void uploadAliCloud() {
        groupGameUpload.uploadWonderMoment(saveVideoFile, new XesStsUploadListener() {
            @Override
            public void onProgress(XesCloudResult result, int percent) {

            }

            @Override
            public void onSuccess(XesCloudResult result) {

            }

            @Override
            public void onError(XesCloudResult result) {

            }
        });
    }

    /**
     * Fixed protocol value. It decides the URL suffix in initWebView and the branch in
     * shouldInterceptRequest, and it is passed to every sendToCourseware call.
     */
    private String getProtocal() {
        return "2";
    }

    public void getProgressActive(Boolean progressActive) {
    }

    public void doTransmit(String content) {
    }

    /**
     * Called at the start of every submitAnswer; empty here, so a subclass can override it to log.
     */
    protected void snoSubmit() {

    }

    /**
     * Called when an answer post succeeds; empty here for subclasses to override.
     */
    protected void snoSubmitSucceed() {

    }

    /**
     * Builds the dialog once and reuses it on later timeouts; each call resets its texts and
     * listeners before showing it.
     */
    private void showTimeOutDialog() {
        if (alertDialog == null) {
            alertDialog = new ConfirmAlertDialog(mContext, (Application) mContext.getApplicationContext(), false, 1);
            alertDialog.setDarkStyle();
        }
        alertDialog.initInfo("课件加载超时，请重试");
        alertDialog.setVerifyShowText("重试");
        alertDialog.setCancelShowText("取消");
        alertDialog.showDialog();
        alertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry clears both load flags before reloading so the next loadComplete counts,
                // then restarts the full timeout.
                isLoadComplete = false;
                isLoadTimeout = false;
                wvSubjectWeb.reload();
                LiveMainHandler.postDelayed(showTimeOutDialogRunnable, courseWareTimeOutTime);
            }
        });
        alertDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel gives up on the interaction and closes it through the callback in both
                // live and playback.
                interactionCourseWareBack.onH5ResultClose();
            }
        });
    }
}
