/*
 * Runs the live-class role-play reading exercise. Notice type 117 carries a status that groups the
 * student, opens the question or closes it, and type 111 is a reminder to answer. Topic snapshots
 * can also open a question. An open payload fills the shared request entity and fetches question
 * data, from the question cache first and then from the task repository. The data is shown in one
 * pager, and answers are submitted on close or back. onLiveInited must run first: it prepares
 * speech, reads the plugin URLs and checks permissions. Once all permissions are granted,
 * initRoleplay creates the repository, registers the TCP listeners and replays any buffered open
 * payload. Closing runs receiveClosePager, then requestNewArtsResult, then closeCurPage, then
 * perfromClosePager, which clears the shared state.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.roleplay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.garrora.speech.utils.SpeechEvaluatorUtils;
import com.garrora.speech.utils.SpeechUtils;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll.IAchievementAction;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.AchievementEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.UpdateRequest;
import com.evrirex.parentsmeeting.modules.livebusiness.business.speechassess.view.SpeechAssessResultView;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.event.ForceCloseContributePageEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.common.animationfactory.AnimationBusiness;
import com.evrirex.parentsmeeting.modules.livebusiness.config.entity.QuestionResultEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.basebll.CreateSpeechResultBLL;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.data.ITaskDataSource;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.data.RolePlayTaskRepository;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.data.tcp.IRolePlayTCPAction;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.entity.RolePlayGroupsEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.entity.RolePlayRequesEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.entity.RolePlayerEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.entity.RolePlayerMP3Entity;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.http.BusinessRolePlayerResponseParser;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.http.LiveBusinessRolePlayerHttpManager;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.log.RolePlayLog;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.page.RolePlayerPagerThree;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.utils.Inject;
import com.evrirex.parentsmeeting.modules.livevideo.business.AudioRequest;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.AnswerStateEntity;
import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.QuestionManager;
import com.evrirex.parentsmeeting.modules.livevideo.business.graycontrol.entity.LivePlugin;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.LivePagerBack;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.TopicAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;
import com.evrirex.parentsmeeting.modules.livevideo.question.business.EnglishCommonBll;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveActivityPermissionCallback;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 角色扮演
 */
public class RolePlayDrive extends LiveBaseBll implements NoticeAction, TopicAction, IRolePlayActionThree, LivePagerBack {
    /**
     * 直播
     */
    public static final int LIVE_TYPE_LIVE = 0;
    /**
     * 回放
     */
    public static final int LIVE_TYPE_BACK = 1;
    /**
     * Values of the "status" field in a type-117 notice and in the topic's "rolePlay" object;
     * onNotice and onTopic compare against them.
     */
    static final int TEST_GROUP = 1;
    static final int TEST_OPEN = 2;
    static final int TEST_CLOSE = 3;
    Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    private boolean isGoToRobot = false;
    /**
     * Created lazily by the createTaskRepositoryAndRegiester methods. Many methods skip their work
     * while it is null, and acceptOpenPager buffers open payloads until it exists.
     */
    private RolePlayTaskRepository taskRepository;
    /**
     * Carries the live, class, group, courseware and interaction ids for every request. It is
     * built only by createRequestEntity when mGetInfo is set, and clearRoleGroupsInfo sets it back
     * to null.
     */
    volatile RolePlayRequesEntity requesEntity;
    private RolePlayerPagerThree mRolePlayerPager;
    /**
     * Seconds acceptOpenPager waits after showing the pager; if no question data has been parsed
     * by then, the pager is closed.
     */
    private final int MATCH_WAIT_SECOND = 4;
    /**
     * RTC token filled asynchronously by getRTCToken and handed to the pager in
     * getQuestionInfoSuccessHandle; it is still null there if the token has not come back yet.
     */
    String token;
    LiveBusinessRolePlayerHttpManager rolePlayerHttpManager;
    /**
     * Set when the teacher closes the question and reset on open and in clearRoleGroupsInfo. It
     * makes late question responses get dropped and turns a finished submission into a forced
     * close.
     */
    private volatile boolean isCloseTest;
    BusinessRolePlayerResponseParser businessRolePlayerResponseParser;
    /**
     * Parsed question, later replaced by the submit response; being non-null is what
     * getRequestQuestionInfoSuccess treats as "question arrived".
     */
    private RolePlayerEntity rolePlayerEntity;
    /**
     * Gold count taken from the submit response; perfromClosePager animates it unless the class is
     * team-PK and then resets it to 0.
     */
    private int goldNum;
    private LivePlugin plugin;
    /**
     * Question and submit URLs read from plugin properties in onLiveInited; both stay null when
     * the plugin or its properties are missing.
     */
    private String getCourseWare;
    private String speechSubmit;
    String interactionId;
    int liveType;
    LiveHttpAction liveHttpAction;
    /**
     * Open payload kept while the request entity or repository is missing. It is replayed by
     * createTaskRepositoryAndRegiesterIfNull and set to null when a request actually starts.
     */
    private volatile JSONObject questionJsonObj;
    /**
     * Recreated for each accepted open to hold the pager timeout chain; it is disposed in
     * closeCurPage and onDestroy, which cancels a pending timeout.
     */
    private CompositeDisposable disposables;
    QuestionResultEvent questionResultEvent;
    private AnimationBusiness animationBusiness;
    /**
     * Interaction id of the last question a fetch was started for. clearRoleGroupsInfo does not
     * reset it, so reopening the same interaction id fetches nothing.
     */
    private String filterTestId;
    /**
     * Set by receiveIRCGroupNotice and cleared by receiveClosePager.
     */
    private AtomicBoolean questionOpen = new AtomicBoolean(false);
    /**
     * Lazily created so that a close requested off the main thread can be posted, and
     * perfromClosePager can remove any still-queued copy.
     */
    private CloseRun closeRun;
    /**
     * testId and groupdId are set by the group notice and the group callback. receiveClosePager
     * resets both only on its submit path, not when the result page was already shown.
     */
    private String testId;
    private String groupdId;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * True while a question fetch is running. acceptOpenPager ignores further opens while it is
     * set, and every close or clear path resets it.
     */
    private AtomicBoolean hasRequestHttp = new AtomicBoolean(false);
    private EnglishCommonBll englishCommonBll;

    /**
     * Live-mode constructor: the http and view actions come from the base class. englishCommonBll
     * is created only here, which is why onLiveInited calls it only in live mode.
     */
    public RolePlayDrive(Activity context, LiveBll2 bll2) {
        super(context, bll2);
        englishCommonBll = new EnglishCommonBll(context, bll2);
        liveType = LIVE_TYPE_LIVE;
        this.liveHttpAction = getLiveHttpAction();
        liveViewAction = getLiveViewAction();
    }

    /**
     * Constructor taking the live type, http and view actions from the caller, plus a listener
     * that is told whenever the pager view is removed. englishCommonBll stays null on this path.
     */
    public RolePlayDrive(Activity context, LiveBll2 bll2, int liveType, LiveHttpAction liveHttpAction, LiveViewAction liveViewAction, RolePlayBackDrive.ViewListener viewListener) {
        super(context, bll2);
        this.liveType = liveType;
        this.liveHttpAction = liveHttpAction;
        this.liveViewAction = liveViewAction;
        this.viewListener = viewListener;
    }

    protected SpeechUtils mIse;
    private long startTime;
    boolean isPrepareSuccess;

    /**
     * Reads the subject from property group 65 and prepares the evaluator in mode 1 for "english",
     * otherwise mode 0. isPrepareSuccess turns true only in onFileSuccess; init and fail only log.
     */
    void prepareSpeech() {
        String subjectName = mGetInfo.getProperties(65, "subjectName");
        boolean isEnglish = false;
        if (!TextUtils.isEmpty(subjectName)) {
            isEnglish = subjectName.equals("english");
        }
        mIse = SpeechUtils.getInstance(mContext.getApplicationContext());
        Loger.i("RoleplayConstant", "当时是否时英语" + isEnglish);
        mIse.prepar(isEnglish ? 1 : 0, new SpeechEvaluatorUtils.OnFileSuccess() {
            @Override
            public void onFileInit(int what) {
                Loger.i("RoleplayConstant", "onFileInit");
            }

            @Override
            public void onFileSuccess() {
                isPrepareSuccess = true;
                Loger.i("RoleplayConstant", "onFileSuccess");
            }

            @Override
            public void onFileFail() {
                Loger.i("RoleplayConstant", "onFileFail");
            }
        });
    }

    /**
     * 调试开关
     */
    public static boolean rolePlayTest = false;

    /**
     * True only when both AppConfig.DEBUG and the static switch are on; it gates the debug toasts
     * and extra logs.
     */
    public static boolean getTest() {
        return AppConfig.DEBUG && rolePlayTest;
    }

    public boolean getIsLive() {
        return liveType == LIVE_TYPE_LIVE;
    }

    @Override
    public void onLiveInited(LiveGetInfo getInfo) {
        // super runs first so mGetInfo is set before the speech, plugin and request-entity code
        // reads it.
        super.onLiveInited(getInfo);
        prepareSpeech();
        if (liveType == LIVE_TYPE_LIVE) {
            englishCommonBll.onLiveInited(getInfo);
        }
        plugin = mGetInfo.getLivePluginByModuleId(64);
        if (plugin != null) {
            if (plugin.properties != null) {
                getCourseWare = plugin.properties.get("getCourseWare");
                speechSubmit = plugin.properties.get("speechSubmit");
            }
        }
        animationBusiness = new AnimationBusiness(mContext);
        // May call initRoleplay synchronously when every permission is already granted, so
        // animationBusiness and the plugin URLs must be set before this call.
        checkPermission();
    }

    @Override
    public void onNotice(String channel, String message, JSONObject data, int delay) {
        Loger.i("RoleplayConstant", "data = " + data);
        // The delay argument carries the notice type here: 111 only reminds a student whose result
        // page is not yet shown, and 117 branches on its status.
        switch (delay) {
            case 111:
                if (rolePlayerEntity != null) {
                    if (!rolePlayerEntity.isShowedResultPager()) {
                        XESToastUtils.showToast("老师在等你，快快作答哦");
                    }
                }
                break;
            case 117:
                int status = data.optInt("status");
                if (status == TEST_OPEN) {
                    // The close flag is reset and the request entity is created before
                    // acceptOpenPager, because acceptOpenPager buffers the payload instead of
                    // fetching while either is missing.
                    isCloseTest = false;
                    Loger.i("RoleplayConstant", "准备进入acceptOpenPager onNotice");
                    createRequestEntity();
                    acceptOpenPager(data, "notice");
                    ForceCloseContributePageEvent forceCloseContributePageEvent = new ForceCloseContributePageEvent();
                    forceCloseContributePageEvent.setNoticeType(117);
                    EventBus.getDefault().post(forceCloseContributePageEvent);
                } else if (status == TEST_CLOSE) {
                    // On close, the unanswered state is submitted and the request is marked forced
                    // ("1"). A result event without a result view is posted, and receiveClosePager
                    // then either submits the answer or closes the page.
                    QuestionManager.getInstance().submitUnAnswer(getHttpManager());
                    isCloseTest = true;
                    if (requesEntity != null) {
                        requesEntity.setIsForce("1");
                    }
                    if (questionResultEvent == null) {
                        questionResultEvent = new QuestionResultEvent();
                    }
                    if (TextUtils.isEmpty(interactionId)) {
                        // The close payload's id is used only when no open has set interactionId.
                        interactionId = data.optString("interactId");
                    }
                    questionResultEvent.setInteractionId(interactionId);
                    questionResultEvent.setNoticeType(117);
                    questionResultEvent.setShowResultView(false);
                    EventBus.getDefault().post(questionResultEvent);
                    receiveClosePager();
                    // Captured after receiveClosePager, which can clear requesEntity through a
                    // main-thread close; the log then falls back to interactionId.
                    RolePlayRequesEntity closedEntity = requesEntity;
                    RoleplayAssessLog.speech_inter_assess_end(mContext, liveType,
                            closedEntity != null ? closedEntity.getInteractionId() : interactionId, true);

                } else if (status == TEST_GROUP) {
                    // Uses the variant that does not replay a buffered open, so a group notice
                    // alone never opens the pager.
                    createTaskRepositoryAndRegiesterIfNullAndNotAddPager();
                    receiveIRCGroupNotice(data);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Records the interaction id as testId and tries the RTC token. The token request goes out
     * only once the group id from the TCP group callback is also set, so whichever of the two
     * arrives second triggers it.
     */
    private void receiveIRCGroupNotice(JSONObject data) {
        String interactId = data.optString("interactId");
        if (requesEntity == null) {
            createRequestEntity();
        }
        requesEntity.setInteractionId(interactId);
        questionOpen.set(true);
        testId = interactId;
        getRTCToken();
    }

    /**
     * If the result page is already showing there is nothing to submit, so the page is just
     * closed. Otherwise requestNewArtsResult submits, or closes directly when there is no question
     * entity and the close flag is set.
     */
    void receiveClosePager() {
        questionOpen.set(false);
        hasRequestHttp.set(false);
        if (rolePlayerEntity != null) {
            if (rolePlayerEntity.isShowedResultPager()) {
                closeCurPage();
                return;
            }
        }
        requestNewArtsResult();
        groupdId = null;
        testId = null;
    }

    boolean getRequestQuestionInfoSuccess() {
        return rolePlayerEntity != null;
    }

    /**
     * 清空下分组数据
     */
    protected void clearRoleGroupsInfo() {
        groupsEntity = null;
        rolePlayerEntity = null;
        requesEntity = null;
        questionJsonObj = null;
        hasRequestHttp.set(false);
        isCloseTest = false;
    }

    /**
     * Synchronized with the repository creators, which call back into it to replay a buffered
     * payload; Java monitors are reentrant, so that nested call does not block.
     */
    synchronized void acceptOpenPager(JSONObject testInfoJsonObj, String type) {
        Loger.i("RoleplayConstant", "进入acceptOpenPager");
        // Only one question request runs at a time. If a request is already running, the payload
        // is dropped. If there is no request entity or task repository yet, the payload is kept in
        // questionJsonObj, and createTaskRepositoryAndRegiesterIfNull replays it once the
        // repository exists.
        if (hasRequestHttp.get() || requesEntity == null || taskRepository == null) {
            //如果已经请求了就不再次请求
            if (!hasRequestHttp.get()) {
                this.questionJsonObj = testInfoJsonObj;
            }
            Loger.i("RoleplayConstant", "requesEntity = " + (requesEntity == null) + " hasRequestHttp:" + hasRequestHttp.get());
            return;
        } else {
            RoleplayAssessLog.speech_inter_pub(mContext, 0, testInfoJsonObj.optString("interactId"), type);//发布
        }
        // Start of the answer timer; requestNewArtsResult turns the gap into whole seconds of
        // answer time.
        startTime = System.currentTimeMillis();
        Loger.i("RoleplayConstant", "准备请求拉题接口0");
        try {
            questionJsonObj = null;
            // Playback payloads nest the fields under "properties" and name the id
            // "interactionId", while live payloads keep them at top level under "interactId".
            if (liveType == LIVE_TYPE_BACK) {
                testInfoJsonObj = testInfoJsonObj.optJSONObject("properties");
                interactionId = testInfoJsonObj.optString("interactionId");
                requesEntity.setInteractionId(interactionId);
            } else {
                interactionId = testInfoJsonObj.optString("interactId");
                requesEntity.setInteractionId(interactionId);
            }
            // A repeated open of the same interaction returns here before the fetch flag is set
            // and before any pager or timeout is scheduled.
            if (requesEntity.getInteractionId() != null && requesEntity.getInteractionId().equals(filterTestId)) {
                logger.w("已经加载过这个题目了，不需要再次加载，直接返回");
                return;
            }
            filterTestId = requesEntity.getInteractionId();
            Loger.i("RoleplayConstant", "准备请求拉题接口1");
            // Set before the fetch starts so that an open arriving meanwhile is dropped at the top
            // of this method.
            hasRequestHttp.set(true);
            disposables = new CompositeDisposable();
            String coursewareId = testInfoJsonObj.optString("coursewareId");
            requesEntity.setCourseWareId(coursewareId);
            String packageId = testInfoJsonObj.optString("packageId");
            requesEntity.setPackageId(packageId);
            Loger.i("RoleplayConstant", "准备请求拉题接口2");
            String pageIds = testInfoJsonObj.optString("pageIds");
            requesEntity.setPageIds(pageIds);
            requesEntity.setPointIds("");
            requesEntity.setIsPlayback(liveType + "");
            requesEntity.setLoadType("1");
            requesEntity.setRole(testInfoJsonObj.optString("role"));
            requesEntity.setTime(testInfoJsonObj.optInt("time"));
            Loger.i("RoleplayConstant", "准备请求拉题接口3");
            requestTestInfos();
        } catch (Exception e) {
            Loger.e("RoleplayConstant", Log.getStackTraceString(e));
        }
        //先弹出界面，等待后题目仍未返回则关闭
        Loger.i("RoleplayConstant", "准备请求拉题接口4");
        // On the main thread this creates and adds the pager if none exists, waits four seconds,
        // then emits only if no question was parsed and closes the page. Example: data parsed at 2
        // s means the filter drops the value; nothing by 4 s means closeCurPage runs.
        Observable.just(true).subscribeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // True while no group has arrived from the TCP group callback; the pager
                        // is built in its no-group form.
                        boolean notFindGroup = groupsEntity == null;
                        if (mRolePlayerPager == null) {
                            Loger.i("RoleplayConstant", "rxjava初始化roleplaypager");
                            mRolePlayerPager = createRolePlayPagerIfNull(notFindGroup, 0);
                            if (mRolePlayerPager != null) {
                                Loger.i("RoleplayConstant", "rxjava initDataPager");
                                mRolePlayerPager.initData();
                                Loger.i("RoleplayConstant", "rxjava addView");
                                addRolePlayPager();
                            }
                        }
                    }
                }).delay(MATCH_WAIT_SECOND, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .map(new Function<Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean aBoolean) throws Exception {
                        return !getRequestQuestionInfoSuccess();
                    }
                }).filter(new Predicate<Boolean>() {
            @Override
            public boolean test(Boolean networkError) throws Exception {
                return networkError;
            }
        }).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Boolean error) {
                Loger.i("RoleplayConstant", "rxjava onNext拉题结果未返回，请退出重试");
                closeCurPage();
            }

            @Override
            public void onError(Throwable e) {
                XESToastUtils.showToast(mContext.getString(com.evrirex.parentsmeeting.modules.livebusiness.R.string.fetch_roleplay_test_failure));
                Loger.i("RoleplayConstant", "rxjava onError拉题结果未返回，请退出重试" + Log.getStackTraceString(e));
                closeCurPage();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    void stopSpeech() {
        if (mRolePlayerPager != null) {
            mRolePlayerPager.stopSpeech();
        }
    }

    @Override
    public int[] getNoticeFilter() {
        return new int[]{117, 111};
    }

    @Override
    public void onTopic(LiveTopic liveGetInfo, JSONObject data, boolean isMySelf) {
        Loger.i("RoleplayConstant", "data = " + data);
        JSONObject rolePlayPager = data.optJSONObject("rolePlay");
        if (rolePlayPager != null) {
            int status = rolePlayPager.optInt("status");
            if (status == TEST_OPEN) {
                Loger.i("RoleplayConstant", "准备进入acceptOpenPager onTopic");
                createRequestEntity();
                acceptOpenPager(rolePlayPager, "topic");
            } else if (status == TEST_CLOSE) {
                return;
            }
        }
    }

    @Override
    public synchronized void cancelDZ() {
        if (rolePlayerEntity != null && mRolePlayerPager != null) {
            List<RolePlayerEntity.RolePlayerMessage> lstRolePlayerMessage = rolePlayerEntity.getLstRolePlayerMessage();
            for (int i = 0; i < lstRolePlayerMessage.size(); i++) {
                lstRolePlayerMessage.get(i).getRolePlayer();
                RolePlayerEntity.RolePlayerMessage rolePlayerMessage = lstRolePlayerMessage.get(i);
                rolePlayerMessage.setMsgStatus(6);
                mRolePlayerPager.updateRolePlayList(rolePlayerMessage);
            }
        } else {
            Loger.i(" roleplay界面已经销毁，数据为空，不再向下执行 ");
        }
    }

    @Override
    public void release() {
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (liveViewAction != null && mRolePlayerPager != null) {
                    liveViewAction.removeView(mRolePlayerPager.getRootView());
                    if (viewListener != null) {
                        viewListener.close();
                    }
                    mRolePlayerPager.onDestroy();
                    mRolePlayerPager = null;
                    logger.d("移除了原生页面");
                }
            }
        });
    }

    @Override
    public void selfReadEnd(int position, int startid, int totalScore, int fluency, int compere, RolePlayerEntity fromEntity, int msgType) {
        if (taskRepository != null && mGetInfo != null) {
            taskRepository.sendSelfReadEnd(rolePlayerEntity.getLstRoleInfo(), mGetInfo.getStuId(),
                    mGetInfo.getId(), position, startid, totalScore, fluency, compere, fromEntity, msgType);
        }
    }

    private class CloseRun implements Runnable {

        @Override
        public void run() {
            perfromClosePager();
        }
    }

    RolePlayBackDrive.ViewListener viewListener;

    @Override
    public void requestNewArtsResult() {

        Loger.i("RoleplayConstant", "isCloseTest = " + isCloseTest);
        if (rolePlayerEntity != null) {
            if (rolePlayerEntity.isResult() || rolePlayerEntity.isShowedResultPager()) {
                Loger.e("RoleplayConstant", "已经作答过或者正在提交 isCloseTest = " + isCloseTest);
                if (isCloseTest) {
                    closeCurPage();
                }
                return;
            }
            RolePlayLog.sno6(getLiveAndBackDebug(), rolePlayerEntity, mContext);
            // Whole seconds since the open; for example, opened at 10,000 ms and submitted at
            // 75,500 ms gives 65 after integer division.
            requesEntity.setAnswerTimeDuration(((System.currentTimeMillis() - startTime) / 1000));
            rolePlayerEntity.setResult(true);
            taskRepository.getResultDataAsyn(speechSubmit, rolePlayerEntity, requesEntity, new ITaskDataSource.CallBackLoad<RolePlayerEntity>() {
                @Override
                public void getDataSuccess(final RolePlayerEntity entity) {
                    Loger.i("RoleplayConstant", "提交成功 isCloseTest = " + isCloseTest);
                    // Marks the cached answer state for this interaction as submitted, if the
                    // cache has one.
                    AnswerStateEntity answerStateEntity = QuestionManager.getInstance().getAnswerState(requesEntity.getInteractionId());
                    if (answerStateEntity != null) {
                        answerStateEntity.setIsSubmit(1);
                        QuestionManager.getInstance().saveAnswerState(answerStateEntity);
                    }
                    // The response is marked done and shown, so a later close notice only closes
                    // the page instead of resubmitting.
                    entity.setResult(false);
                    entity.setShowedResultPager(true);
                    questionResultEvent = new QuestionResultEvent();
                    questionResultEvent.setInteractionId(interactionId);
                    questionResultEvent.setNoticeType(117);
                    String subjectName;
                    boolean isEnglish;
                    if (entity != null) {
                        upDateAchiveInfo(entity);
                        RoleplayAssessLog.speech_show_result_view(mContext, liveType, requesEntity.getInteractionId());
                        rolePlayerEntity = entity;

                        goldNum = entity.getGoldCount();//获取金币数
                        Loger.i("RoleplayConstant", "金币数量为:" + goldNum);
                        entity.setIsLive(liveType);
                        subjectName = mGetInfo.getProperties(65, "subjectName");
                        isEnglish = false;
                        if (!TextUtils.isEmpty(subjectName)) {
                            isEnglish = subjectName.equals("english");
                        }
                        // Stops the wave animation, restores list scrolling, leaves the channel
                        // and sets every message's status before the result view appears.
                        if (mRolePlayerPager != null) {
                            Loger.i("RoleplayConstant", "恢复列表滑动");
                            mRolePlayerPager.setWaveViewGone();
                            mRolePlayerPager.recoverScroll();
                            mRolePlayerPager.leaveChannel();
                            cancelDZ();
                        }
                        SpeechAssessResultView speechAssessResultView = new CreateSpeechResultBLL(mContext, liveViewAction, mGetInfo, isEnglish).showResultPage((JSONObject) entity.getResponseEntity().getJsonObject(), new SpeechAssessResultView.OnCloseListener() {
                            @Override
                            public void onCloseListener() {
                            }
                        });
                        // Only live mode tells other parts of the live page that a result view is
                        // shown.
                        if (liveType == LIVE_TYPE_LIVE) {
                            questionResultEvent.setShowResultView(true);
                            EventBus.getDefault().post(questionResultEvent);
                        }
                        // On a forced close, the result view stays for 2000 ms and is then removed
                        // together with the pager. Otherwise the view removes itself and the pager
                        // stays until a close notice or back press.
                        if (isCloseTest) {
                            Loger.i("RoleplayConstant", "老师强制收题");
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    speechAssessResultView.removeCurrentResultShowNow();
                                    closeCurPage();
                                }
                            }, 2000);
                        } else {
                            speechAssessResultView.removeCurrentResultShowDelayForSafe();
                        }
                    }
                }

                @Override
                public void getTestDataSuccess(Object data) {

                }

                @Override
                public void getDataFail() {
                    // Clears the in-flight mark so another submission can be made; the pager stays
                    // open.
                    if (rolePlayerEntity != null) {
                        rolePlayerEntity.setResult(false);
                    }
                    if (mRolePlayerPager != null) {
                        Loger.i("RoleplayConstant", "恢复列表滑动");
                        mRolePlayerPager.setWaveViewGone();
                        mRolePlayerPager.recoverScroll();
                        mRolePlayerPager.leaveChannel();
                        cancelDZ();
                    }
                    Loger.i("RoleplayConstant", "提交失败");
                }

                @Override
                public void pmDataError() {
                    Loger.i("RoleplayConstant", "老师强制收题 pmDataError: " + isCloseTest);
                    if (rolePlayerEntity != null) {
                        rolePlayerEntity.setResult(false);
                        rolePlayerEntity.setShowedResultPager(true);
                    }
                    if (mRolePlayerPager != null) {
                        Loger.i("RoleplayConstant", "恢复列表滑动");
                        mRolePlayerPager.setWaveViewGone();
                        mRolePlayerPager.recoverScroll();
                        mRolePlayerPager.leaveChannel();
                        cancelDZ();
                    }
                    if (isCloseTest) {
                        Loger.i("RoleplayConstant", "老师强制收题");
                        closeCurPage();
                    }
                    Loger.i("RoleplayConstant", "提交失败");
                }
            });
        } else {
            Loger.e("RoleplayConstant", "已经作答过或者正在提交 isCloseTest = " + isCloseTest);
            if (isCloseTest) {
                closeCurPage();
            }
        }
    }

    /**
     * Looks up the achievement action through ProxUtil and sends an update of type 2 with the
     * response's effect level and label; it does nothing when no action is registered.
     */
    private void upDateAchiveInfo(RolePlayerEntity entity) {
        IAchievementAction achievementAction = ProxUtil.getProxUtil().get(mContext, IAchievementAction.class);
        if (achievementAction != null) {
            UpdateRequest updateRequest = new UpdateRequest();
            updateRequest.setEffectLevel(entity.getEffectLevel());
            updateRequest.setRightLabel(entity.getRightLabel());
            updateRequest.setUpdateType(2);
            achievementAction.update(updateRequest);
        }
    }

    @Override
    public void closeCurPage() {
        Loger.i("RoleplayConstant", "closeCurPage:bottomContent=null?" + (liveViewAction == null) + ",pager=null?" + (mRolePlayerPager == null));
        if (Looper.getMainLooper() == Looper.myLooper()) {
            perfromClosePager();
        } else {
            if (closeRun == null) {
                closeRun = new CloseRun();
            }
            mainHandler.post(closeRun);
        }
        if (disposables != null) {
            disposables.dispose();
        }
        if (hasRequestHttp != null) {
            hasRequestHttp.set(false);
        }
    }

    /**
     * Must run on the main thread. The channel is left and speech stopped before the view is
     * removed and the pager destroyed; audio is released and gold shown only when a pager existed.
     * clearRoleGroupsInfo runs in every case.
     */
    private void perfromClosePager() {
        if (mRolePlayerPager != null) {
            mRolePlayerPager.leaveChannel();
        }
        stopSpeech();
        if (liveViewAction != null && mRolePlayerPager != null) {
            Loger.i("RoleplayConstant", "onStopQuestion 关闭当前页面 rolePlayerEntity=" + (rolePlayerEntity == null));
            liveViewAction.removeView(mRolePlayerPager.getRootView());
            if (viewListener != null) {
                viewListener.close();
            }
            mRolePlayerPager.onDestroy();
            releaseAudio();
            if (!isTeamPk()) {
                updateAchievement(goldNum);
            }
            goldNum = 0;
            mRolePlayerPager = null;
        }
        clearRoleGroupsInfo();
        // Drops a close that was posted from another thread but not yet run, so the page is not
        // closed twice.
        mainHandler.removeCallbacks(closeRun);
    }

    /**
     * Animates only a positive gold count, and only when onLiveInited has created
     * animationBusiness.
     */
    private void updateAchievement(int goldNum) {
        if (goldNum > 0) {
            AchievementEntity achievementEntity = new AchievementEntity();
            achievementEntity.setGold(goldNum);
            if (animationBusiness != null) {
                animationBusiness.goldFlyAndUpdate(mContext, achievementEntity, liveViewAction, null);
            }
        }
    }

    /**
     * Releases the shared audio request found through ProxUtil, if one is registered.
     */
    void releaseAudio() {
        AudioRequest audioRequest = ProxUtil.getProxUtil().get(mContext, AudioRequest.class);
        if (audioRequest != null) {
            audioRequest.release();
        }

    }

    /**
     * Builds the pager once, passing this as both its action and its back handler. An existing
     * pager is returned unchanged, keeping the notFindGroup value it was built with.
     */
    RolePlayerPagerThree createRolePlayPagerIfNull(boolean notFindGroup, int type) {
        Loger.i("RoleplayConstant", "createRolePlayPagerIfNull " + (mRolePlayerPager == null) + ":" + notFindGroup + ":" + type);


        if (mRolePlayerPager == null) {
            mRolePlayerPager = RolePlayerPagerThree.getInstance(mContext, this, mGetInfo, notFindGroup, this, type);
            mRolePlayerPager.setLivePagerBack(this);
        }
        return mRolePlayerPager;

    }

    /**
     * Idempotent: the listeners are registered only when the repository is first created.
     * Afterwards any buffered open payload is replayed, which is how an open that arrived before
     * permissions or init gets fetched.
     */
    synchronized void createTaskRepositoryAndRegiesterIfNull() {
        createRolePlayerHttpManagerIfNull();
        createRolePlayerHttpResponseParser();
        createRequestEntity();
        if (taskRepository == null) {
            taskRepository = Inject.provideTasksRepository(mContext, rolePlayerHttpManager, businessRolePlayerResponseParser);
            setAllListener();
        }
        if (questionJsonObj != null) {
            Loger.i("RoleplayConstant", "准备进入acceptOpenPager createTaskRepositoryAndRegiesterIfNull");
            acceptOpenPager(questionJsonObj, "");
        }
    }

    /**
     * Same setup without replaying a buffered payload; the group notice uses it so that grouping
     * never opens the pager.
     */
    synchronized void createTaskRepositoryAndRegiesterIfNullAndNotAddPager() {
        createRolePlayerHttpManagerIfNull();
        createRolePlayerHttpResponseParser();
        createRequestEntity();
        if (taskRepository == null) {
            taskRepository = Inject.provideTasksRepository(mContext, rolePlayerHttpManager, businessRolePlayerResponseParser);
            setAllListener();
        }
    }

    /**
     * 注册分组、点赞、mp3、读完的监听
     */
    void setAllListener() {
        if (taskRepository == null) {
            return;
        }
        taskRepository.getGroupDataAsync(new IRolePlayTCPAction.TCPCallBack<RolePlayGroupsEntity>() {
            @Override
            public void getDataSuccess(RolePlayGroupsEntity groupsEntity) {
                Loger.i("RoleplayConstant", "group success" + groupsEntity.toString());
                // The group id is copied into the request entity, then the token is tried, since a
                // group id of 0 makes getRTCToken return early.
                RolePlayDrive.this.groupsEntity = groupsEntity;
                if (groupsEntity != null) {
                    if (requesEntity == null) {
                        createRequestEntity();
                    }
                    requesEntity.setGroupId(groupsEntity.getGroupId());
                    groupdId = groupsEntity.getGroupId() + "";
                    getRTCToken();
                }
                if (getTest()) {
                    XESToastUtils.showToast("group success");
                }
            }
        });
        taskRepository.setTCPDZListener(new IRolePlayTCPAction.TCPCallBack<String>() {
            @Override
            public void getDataSuccess(String stuId) {
                Loger.i("RoleplayConstant", "收到" + stuId + "的点赞");
                // The field is read once into a local because submission can replace it. Only the
                // first message whose student id matches gets its like shown, on the main thread.
                final RolePlayerEntity currentEntity = rolePlayerEntity;
                if (currentEntity == null) {
                    return;
                }
                for (final RolePlayerEntity.RolePlayerMessage message : currentEntity.getLstRolePlayerMessage()) {
                    if (message.getRolePlayer().getStuId().equals(stuId)) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (message.getRolePlayer() != null && mRolePlayerPager != null) {
                                    mRolePlayerPager.showDZ(message.getRolePlayer().getNickName());
                                }
                            }
                        });
                        break;
                    }
                }
            }
        });
        taskRepository.setTCPMP3Listener(new IRolePlayTCPAction.TCPCallBack<RolePlayerMP3Entity>() {
            @Override
            public void getDataSuccess(RolePlayerMP3Entity rolePlayerMP3Entity) {
                Loger.i("RoleplayConstant", "收到" + rolePlayerMP3Entity.getIndex() + "的mp3文件");
                if (rolePlayerMP3Entity != null) {
                    String mp3Url = rolePlayerMP3Entity.getMp3Url();
                    if (!TextUtils.isEmpty(mp3Url)) {
                        int index = rolePlayerMP3Entity.getIndex();
                        // The index must fall inside the message list; for example index 3 with 3
                        // messages is ignored, as is an empty URL.
                        if (index >= 0 && rolePlayerEntity != null && index < rolePlayerEntity.getLstRolePlayerMessage().size()) {
                            rolePlayerEntity.getLstRolePlayerMessage().get(index).setWebVoiceUrl(mp3Url);
                        }
                    }
                }
            }
        });
        taskRepository.setTCPReadOverListener(new IRolePlayTCPAction.TCPCallBack<RolePlayerEntity.RolePlayerMessage>() {
            @Override
            public void getDataSuccess(RolePlayerEntity.RolePlayerMessage message) {
                Loger.i("RoleplayConstant", "收到" + message.getPosition() + "读完");
                int index = message.getPosition();
                int totalScore = message.getSpeechScore();
                int fluency = message.getFluency();
                int compere = message.getAccuracy();
                // Copies the other reader's scores onto our message at that position, then on the
                // main thread refreshes the row and advances to the next line.
                if (index >= 0 && rolePlayerEntity != null && index < rolePlayerEntity.getLstRolePlayerMessage().size()) {
                    final RolePlayerEntity.RolePlayerMessage srcMessage = rolePlayerEntity.getMessageByIndex(index);
                    if (srcMessage != null) {
                        srcMessage.setSpeechScore(totalScore);
                        srcMessage.setFluency(fluency);
                        srcMessage.setAccuracy(compere);
                        srcMessage.setOtherStart(message.getOtherStars());
                        final int finalIndex = index;
                        LiveMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mRolePlayerPager != null) {
                                    mRolePlayerPager.updateRolePlayList(srcMessage);
                                    mRolePlayerPager.nextRextMessage(finalIndex);
                                }
                            }
                        });
                    }
                }
            }
        });
    }


    void createRolePlayerHttpManagerIfNull() {
        if (rolePlayerHttpManager == null) {
            rolePlayerHttpManager = new LiveBusinessRolePlayerHttpManager(mContext, liveHttpAction);
        }
    }

    /**
     * Created only once; later calls keep the existing parser.
     */
    void createRolePlayerHttpResponseParser() {
        if (businessRolePlayerResponseParser == null) {
            synchronized (this) {
                businessRolePlayerResponseParser = new BusinessRolePlayerResponseParser();
            }
        }
    }

    /**
     * Builds the entity only when none exists and live info is available; otherwise it stays null,
     * and acceptOpenPager then buffers the payload. isForce starts at "0" and the close notice
     * switches it to "1".
     */
    synchronized void createRequestEntity() {
        if (requesEntity == null) {
            if (mGetInfo != null) {
                requesEntity = new RolePlayRequesEntity();
                requesEntity.setLiveHttpAction(liveHttpAction);
                requesEntity.setLiveId(mGetInfo.getId());
                requesEntity.setPlanTime(mGetInfo.getsTime());
                requesEntity.setBizId(mGetInfo.getBizId() + "");
                requesEntity.setClassId(mGetInfo.getStudentLiveInfo().getClassId());
                requesEntity.setTeamId(mGetInfo.getStudentLiveInfo().getTeamId());
                requesEntity.setStuId(mGetInfo.getStuId());
                requesEntity.setStuCouId(mGetInfo.getStuCouId());
                requesEntity.setIsForce("0");
            }
        }
    }

    /**
     * Needs the repository, a non-empty testId and a non-zero group id. Example: the group notice
     * sets testId while the group id is still 0, so it returns; the group callback later sets id 7
     * and the request is sent. The token is only stored, and failures are only logged.
     */
    synchronized void getRTCToken() {
        if (taskRepository == null) {
            return;
        }
        boolean emptyTestId = TextUtils.isEmpty(testId);
        boolean groupsNull = !emptyTestId && requesEntity.getGroupId() == 0;
        if (emptyTestId || groupsNull) {
            logger.i("requesEntity.getInteractionId()=" + emptyTestId + " groupsNull=" + groupsNull);
            return;
        }
        logger.i("requesEntity.getInteractionId()=" + testId + " groups=" + groupdId);
        taskRepository.requestRTCToken(requesEntity, new ITaskDataSource.CallBackLoad<String>() {
            @Override
            public void getDataSuccess(String token) {
                Loger.i("RoleplayConstant", "requestRTCToken " + token);
                RolePlayDrive.this.token = token;
            }

            @Override
            public void getTestDataSuccess(Object data) {
                Loger.i("RoleplayConstant", "requestRTCToken:getTestDataSuccess");
            }

            @Override
            public void getDataFail() {
                Loger.i("RoleplayConstant", "requestRTCToken:getDataFail");
            }

            @Override
            public void pmDataError() {
                Loger.i("RoleplayConstant", "requestRTCToken:pmDataError");
            }
        });
    }

    /**
     * Tries the question cache first, keyed by the live, courseware, package, page and interaction
     * ids. A parsed cache hit is handed to post instead of being handled inline, and a cache entry
     * that fails to parse falls through to the network fetch. reTry calls this again.
     */
    void requestTestInfos() {
        String question = QuestionManager.getInstance().getQuestion(requesEntity.getLiveId(),
                requesEntity.getCourseWareId(), requesEntity.getPackageId(), requesEntity.getPageIds(),
                requesEntity.getInteractionId());
        if (!TextUtils.isEmpty(question)) {
            try {
                JSONObject testJson = new JSONObject(question);
                final JSONObject json1 = testJson;
                post(new Runnable() {
                    @Override
                    public void run() {
                        getQuestionInfoSuccessHandle(json1);
                    }
                });
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (taskRepository != null) {
            Loger.i("RoleplayConstant", "请求拉题接口");
            final long requestTime = System.currentTimeMillis();
            // Question data arrives through getTestDataSuccess as a response entity's JSON;
            // getDataSuccess is left empty. Both failure callbacks show a toast and close the
            // page.
            taskRepository.getTaskDataAsyn(getCourseWare, requesEntity, new ITaskDataSource.CallBackLoad<RolePlayerEntity>() {
                @Override
                public void getDataSuccess(RolePlayerEntity rolePlayerEntity) {

                }

                @Override
                public void getTestDataSuccess(Object data) {
                    RoleplayAssessLog.roleplayReceive(mContext, liveType, interactionId, String.valueOf(System.currentTimeMillis() - requestTime));
                    JSONObject testJson = (JSONObject) ((ResponseEntity) data).getJsonObject();
                    getQuestionInfoSuccessHandle(testJson);
                }

                @Override
                public void getDataFail() {
                    Toast.makeText(mContext, mContext.getString(com.evrirex.parentsmeeting.modules.livebusiness.R.string.fetch_roleplay_test_failure), Toast.LENGTH_SHORT).show();
                    Loger.i("RoleplayConstant", "拉题失败，请退出重试");
                    closeCurPage();
                }

                @Override
                public void pmDataError() {
                    Toast.makeText(mContext, mContext.getString(com.evrirex.parentsmeeting.modules.livebusiness.R.string.fetch_roleplay_test_failure), Toast.LENGTH_SHORT).show();
                    Loger.i("RoleplayConstant", "getTaskDataAsyn拉题出现错误，请退出重试");
                    closeCurPage();
                }
            });
        } else {
            Loger.i("RoleplayConstant", "taskRepository != null :" + (taskRepository != null));
        }
    }

    /**
     * Set by the TCP group callback and cleared by clearRoleGroupsInfo; the parser and the pager's
     * no-group flag both read it.
     */
    volatile RolePlayGroupsEntity groupsEntity;

    /**
     * Parses the question with the current group and student id. A response that arrives after a
     * close, or after the entity was cleared, is dropped, and a null parse shows a toast and
     * closes. Otherwise a new pager is built and added, or the one shown by the timeout chain is
     * filled in.
     */
    private void getQuestionInfoSuccessHandle(JSONObject testJson) {
        if (!isPrepareSuccess && getTest()) {
            XESToastUtils.showToast("识别库未初始化完成");
        }
        if (isCloseTest || requesEntity == null) {
            logger.w("题目已经关闭，此时拉题接口返回了," + "requestEntity==null" + (requesEntity == null));
            return;
        }
        rolePlayerEntity = businessRolePlayerResponseParser.parserNewRolePlayGroupAndTestInfos(testJson, requesEntity, groupsEntity, mGetInfo.getStuId());
        if (rolePlayerEntity == null) {
            Toast.makeText(mContext, mContext.getString(com.evrirex.parentsmeeting.modules.livebusiness.R.string.fetch_roleplay_test_failure), Toast.LENGTH_SHORT).show();
            if (getTest()) {
                Loger.i("RoleplayConstant", "拉题接口失败(rolePlayerEntity == null");
            }
            closeCurPage();
            return;
        }
        rolePlayerEntity.setIsLive(liveType);
        boolean notFindGroup = true;
        if (groupsEntity != null) {
            notFindGroup = false;
        }
        if (getTest()) {
            Toast.makeText(mContext, "拉题成功" + notFindGroup, Toast.LENGTH_SHORT).show();
            Loger.i("RoleplayConstant", "拉题成功mRolePlayerPager == null" + (mRolePlayerPager == null) + " : " + rolePlayerEntity.toString());
        }
        if (mRolePlayerPager == null) {
            if (getTest()) {
                Toast.makeText(mContext, "拉题成功0" + notFindGroup, Toast.LENGTH_SHORT).show();
            }
            Loger.i("RoleplayConstant", "拉题成功0" + " mRolePlayerPager == null1:" + (mRolePlayerPager == null) + " : " + rolePlayerEntity.toString());
            mRolePlayerPager = createRolePlayPagerIfNull(notFindGroup, 0);
            mRolePlayerPager.initData();
            mRolePlayerPager.setEntity(rolePlayerEntity);
            mRolePlayerPager.setInteractId(interactionId);
            mRolePlayerPager.setToken(token);
            mRolePlayerPager.matchSuccess();
            Loger.i("RoleplayConstant", "拉题成功00" + " mRolePlayerPager == null1:" +
                    (mRolePlayerPager == null) + " : " + rolePlayerEntity.toString());
            addRolePlayPager();
        } else {
            if (getTest()) {
                Toast.makeText(mContext, "拉题成功1" + notFindGroup, Toast.LENGTH_SHORT).show();
            }

            Loger.i("RoleplayConstant", "拉题成功11" + " mRolePlayerPager == null1:" +
                    (mRolePlayerPager == null) + " : " + rolePlayerEntity.toString());
            mRolePlayerPager.setEntity(rolePlayerEntity);
            mRolePlayerPager.setInteractId(interactionId);
            mRolePlayerPager.setToken(token);
            mRolePlayerPager.matchSuccess();
        }
    }

    /**
     * Zeroes the gold first so closing shows no gold animation.
     */
    private void errorClosePager() {
        goldNum = 0;
        closeCurPage();
    }


    /**
     * Adds the pager full screen only when its root view has no parent, so the timeout chain and
     * the data handler never add it twice.
     */
    private void addRolePlayPager() {
        if (liveViewAction != null && mRolePlayerPager != null && mRolePlayerPager.getRootView().getParent() == null) {
            Loger.i("RoleplayConstant", "准备添加rolePlayPager");
            final RelativeLayout.LayoutParams roleplayPagerLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            liveViewAction.addView(mRolePlayerPager.getRootView(), roleplayPagerLayoutParams);
            Loger.i("RoleplayConstant", "添加rolePlayPager成功");
        } else {
            logger.e("添加rolePlayPager失败," + (mRolePlayerPager != null));
            if (mRolePlayerPager != null) {
                Loger.e("RoleplayConstant", "roleplay是否有parent" + mRolePlayerPager.getRootView().getParent());
            }
        }
    }

    @Override
    public void onBack(LiveBasePager pager) {
        Loger.i("RoleplayConstant", "调用了onBack函数");
        if (mRolePlayerPager != null && pager.getRootView() == mRolePlayerPager.getRootView()) {
            receiveClosePager();
        }
    }

    /**
     * Requests permissions 202, 201 and 205. unList holds the ones still missing; each grant
     * removes one entry, and initRoleplay runs when the list becomes empty, or at once if nothing
     * was missing. A denial shows a toast and closes the page.
     */
    public void checkPermission() {
        final List unList = new ArrayList<>();
        List unPermissions = XesPermission.checkPermissionUnPerList(mContext, new LiveActivityPermissionCallback() {
            @Override
            public void onFinish() {
                Loger.i("onFinish");
            }

            @Override
            public void onDeny(String permission, int position) {
                XESToastUtils.showToast("没开启录音权限无法参与RolePlayer");
                Loger.i("没开启录音权限无法参与RolePlayer");
                closeCurPage();

            }

            @Override
            public void onGuarantee(String permission, int position) {
                logger.i("开启了" + permission + "权限");
                unList.remove(0);
                if (unList.isEmpty()) {
                    Loger.i("开启了录音拍照权限，且离线加载成功开始去请求分组");
                    initRoleplay();
                }
            }
        }, 202, 201, 205);
        Loger.i("unpermissionItems " + unPermissions.size() + "  SpeechEvaluatorUtils.isOfflineSuccess() = " + SpeechUtils.getInstance(mContext.getApplicationContext()).isOfflineSuccess());
        unList.addAll(unPermissions);
        if (unList.isEmpty()) {
            Loger.i("开启了录音拍照权限，且离线加载成功开始去请求分组");
            initRoleplay();
        }
    }

    /**
     * Live mode only: reports this student's live, biz, sex, English name and avatar for grouping,
     * and ignores the result.
     */
    private void reportGroupData() {
        if (liveType == LIVE_TYPE_LIVE) {
            taskRepository.reportGroupDataAsyn("https://live.example/v1/student/grouping/report", liveHttpAction, mGetInfo.getId(), mGetInfo.getStuId(),
                    mGetInfo.bizId + "", LiveAppUserInfo.getInstance().getSex() + "", mGetInfo.getEn_name(),
                    LiveAppUserInfo.getInstance().getHeadImg(), new ITaskDataSource.CallBackLoad<RolePlayerEntity>() {
                        @Override
                        public void getTestDataSuccess(Object data) {
                        }

                        @Override
                        public void getDataSuccess(RolePlayerEntity rolePlayerEntity) {

                        }

                        @Override
                        public void getDataFail() {

                        }

                        @Override
                        public void pmDataError() {

                        }
                    });
        }
    }

    /**
     * The repository is created, replaying any buffered open, before the grouping report is sent.
     */
    private void initRoleplay() {
        createTaskRepositoryAndRegiesterIfNull();
        reportGroupData();
    }

    @Override
    public void goToRobot() {
    }

    @Override
    public RolePlayerPagerThree getRolePlayPager() {
        return mRolePlayerPager;
    }

    @Override
    public LiveViewAction getBottomView() {
        return liveViewAction;
    }

    @Override
    public void reTry() {
        requestTestInfos();
    }


    @Override
    public void uploadFileToAliCloud(String filePath, RolePlayerEntity.RolePlayerMessage rolePlayerMessage, RolePlayerEntity rolePlayerEntity, int type) {
        if (taskRepository != null) {
            taskRepository.uploadFileToAliCloud(mContext, mGetInfo.getId(), mGetInfo.getStuId(), filePath, rolePlayerMessage, rolePlayerEntity, type);
        }
    }

    @Override
    public void toOtherDZ(int position, String stuId) {
        if (taskRepository != null) {
            taskRepository.toOtherDZ(position, stuId, mGetInfo.getId(), mGetInfo.getStuId());
        }
    }

    @Override
    public RolePlayerEntity getRoleEntry() {
        return rolePlayerEntity;
    }

    /**
     * Team-PK needs live info present, a big-live primary-school class and the allow flag equal to
     * "1"; perfromClosePager skips the gold animation in that case.
     */
    public boolean isTeamPk() {
        return mGetInfo != null && mGetInfo.isBigLivePrimarySchool() && "1".equals(mGetInfo.getIsAllowTeamPk());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
        }
        if (taskRepository != null) {
            taskRepository.onDestroy();
        }
        if (englishCommonBll != null) {
            englishCommonBll.onDestroy();
        }
    }
}
