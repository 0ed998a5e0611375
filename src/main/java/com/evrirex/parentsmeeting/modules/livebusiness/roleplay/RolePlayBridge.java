/*
 * Runs a role-play speaking exercise inside a live or playback lesson. onLiveInited reads the
 * question-fetch and result-submit endpoints from a plugin, then checks permissions; once they are
 * granted, initRoleplay builds a task repository and registers TCP listeners for grouping, likes,
 * peer audio and finished lines. An open-question message goes to acceptOpenPager, which fills the
 * shared request entity and fetches the question while a 4-second RxJava timer shows the pager and
 * tears everything down if no question data has arrived. Closing either submits answers through
 * requestNewArtsResult or removes the page and clears the per-interaction state. onLiveInited must
 * run first, because most paths dereference mGetInfo.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.roleplay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.garrora.speech.utils.SpeechUtils;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.AchievementEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.common.animationfactory.AnimationBusiness;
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
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.graycontrol.entity.LivePlugin;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.LivePagerBack;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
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

import org.json.JSONObject;

/***
 * roleplay
 */
public class RolePlayBridge implements IRolePlayActionThree, LivePagerBack {

    static final int TEST_GROUP = 1;
    static final int TEST_OPEN = 2;
    static final int TEST_CLOSE = 3;
    /***
     * 0直播，1回放
     */
    public static final int LIVE_TYPE_LIVE = 0;
    /**
     * In playback the open message nests its fields under properties and names the id
     * interactionId; acceptOpenPager branches on this value.
     */
    public static final int LIVE_TYPE_BACK = 1;
    public static boolean rolePlayTest = true;
    /**
     * True only when AppConfig.DEBUG and rolePlayTest are both true; it gates the test toasts in
     * the group and fetch callbacks.
     */
    public static boolean getTest() {
        return AppConfig.DEBUG && rolePlayTest;
    }
    Logger logger = LoggerFactory.getLogger(this.getClass().getSimpleName());
    /**
     * Recreated on each accepted fetch in acceptOpenPager to hold that fetch's timeout
     * subscription, and disposed in onDestroy.
     */
    private CompositeDisposable disposables;
    private LiveAndBackDebug liveAndBackDebug;

    private boolean isGoToRobot = false;

    /**
     * True for live mode (0), false for playback (1).
     */
    public boolean getIsLive() {
        return liveType == LIVE_TYPE_LIVE;
    }

    @Override
    public void goToRobot() {

    }

    /**
     * Seconds the timeout chain in acceptOpenPager waits before checking for question data. If
     * rolePlayerEntity is still null after 4 s, the pager is torn down.
     */
    private final int MATCH_WAIT_SECOND = 4;

    /***
     * 直播类型，0直播，1回放
     */
    int liveType;
    /**
     * Set by the TCP group callback. While it is null, acceptOpenPager and requestTestInfos build
     * the pager in robot mode.
     */
    RolePlayGroupsEntity groupsEntity;
    /**
     * Parsed question data. Non-null marks a successful fetch (getRequestQuestionInfoSuccess), and
     * the submit reply replaces it in requestNewArtsResult.
     */
    private RolePlayerEntity rolePlayerEntity;
    /**
     * Open message parked while no request entity exists. createTaskRepositoryAndRegiesterIfNull
     * or receiveIRCGroupNotice replays it, and it is cleared as soon as a fetch starts.
     */
    private JSONObject questionJsonObj;
    /**
     * Shared request parameters. createRequestEntity builds it lazily from mGetInfo,
     * acceptOpenPager and the group callback fill it in, and clearRoleGroupsInfo drops it.
     */
    RolePlayRequesEntity requesEntity;
    /**
     * Set in onLiveInited; request building, the fetch parser and uploads all read it, so that
     * call must come first.
     */
    private LiveGetInfo mGetInfo;

    /**
     * RTC token from requestRTCToken. It is passed to the pager after the question fetch, so it is
     * null there if the token reply has not arrived yet.
     */
    String token;
    /**
     * Built once in createTaskRepositoryAndRegiesterIfNull after permissions are granted; it
     * carries both HTTP calls and the TCP listeners.
     */
    private RolePlayTaskRepository taskRepository;
    BusinessRolePlayerResponseParser businessRolePlayerResponseParser;
    LiveBusinessRolePlayerHttpManager rolePlayerHttpManager;
    /**
     * Question-fetch endpoint, read from the plugin properties in onLiveInited; it stays null when
     * the plugin or its properties are missing.
     */
    private String getCourseWare;
    /**
     * Interaction id from the group notice. getRTCToken sends a request only when this and
     * groupdId are both non-empty.
     */
    private String testId;
    /**
     * Group id as text, set by the TCP group callback and cleared in receiveClosePager when
     * answers are submitted.
     */
    private String groupdId;
    /**
     * At most one pager at a time. It is created lazily, attached by addRolePlayPager, and dropped
     * to null in closeCurPage or release.
     */
    private RolePlayerPagerThree mRolePlayerPager;
    private LiveViewAction liveViewAction;
    private LivePlugin plugin;
    /**
     * Result-submit endpoint, read from the plugin properties.
     */
    private String speechSubmit;
    private AnimationBusiness animationBusiness;
    private Context mContext;
    /**
     * When true, a successful submit closes the page 2 s after showing results, and a pm-data
     * error closes it immediately. clearRoleGroupsInfo resets it to false.
     */
    private boolean isCloseTest;
    LiveHttpAction liveHttpAction;
    /**
     * Set when a group notice opens an interaction and cleared in receiveClosePager.
     */
    private AtomicBoolean questionOpen = new AtomicBoolean(false);
    /**
     * Taken when a fetch starts. The submit reports answer time in whole seconds since then; for
     * example, 95,400 ms elapsed gives 95.
     */
    private long startTime;
    /**
     * Main-thread handler used to post page teardown from async callbacks.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private EnglishCommonBll englishCommonBll;
    /**
     * Lets one question fetch run per interaction. acceptOpenPager sets it before fetching, and
     * receiveClosePager, closeCurPage and clearRoleGroupsInfo clear it.
     */
    private AtomicBoolean hasRequestHttp = new AtomicBoolean(false);


    /**
     * Constructor for either mode. It leaves englishCommonBll null, so onLiveInited and onDestroy
     * skip that helper.
     */
    public RolePlayBridge(Activity mContext, LiveAndBackDebug liveAndBackDebug, int liveType, LiveHttpAction liveHttpAction, LiveViewAction viewAction) {
        this.liveType = liveType;
        this.liveHttpAction = liveHttpAction;
        this.liveViewAction = viewAction;
        this.mContext = mContext;
        this.liveAndBackDebug = liveAndBackDebug;
    }


    /**
     * This constructor sets only englishCommonBll, the context and live mode. View action, HTTP
     * action and debug hooks stay null.
     */
    public RolePlayBridge(Activity mContext, LiveBll2 liveBll2) {
        this.mContext = mContext;
        englishCommonBll = new EnglishCommonBll(mContext,liveBll2);
        this.liveType = LIVE_TYPE_LIVE;
    }

    /**
     * Stores the live info and forwards it to englishCommonBll in live mode. It then reads both
     * endpoints from the plugin found by module id and runs the permission check that later starts
     * the repository.
     */
    public void onLiveInited(LiveGetInfo mGetInfo) {
        this.mGetInfo = mGetInfo;
        if (liveType == LIVE_TYPE_LIVE && englishCommonBll != null) {
            englishCommonBll.onLiveInited(mGetInfo);
        }
        plugin = this.mGetInfo.getLivePluginByModuleId(64);
        if (plugin != null){
            if (plugin.properties != null) {
                getCourseWare = plugin.properties.get("getCourseWare");
                speechSubmit = plugin.properties.get("speechSubmit");
            }
        }
        // Built here because closeCurPage needs it for the gold animation.
        animationBusiness = new AnimationBusiness(mContext);
        // When nothing is missing this starts initRoleplay at once; otherwise it starts after the
        // last grant.
        checkPermission();
    }

    /**
     * Live mode only. Sends this student's id, name, sex and avatar to the grouping endpoint.
     * Every callback is empty, so the reply is not read here; a group, if one forms, arrives
     * through the listener set in setAllListener.
     */
    private void reportGroupData() {
        if (liveType == LIVE_TYPE_LIVE){
            taskRepository.reportGroupDataAsyn("https://api.example/v1/student/grouping/report",liveHttpAction,mGetInfo.getId(), mGetInfo.getStuId(),mGetInfo.bizId + "", "" + LiveAppUserInfo.getInstance().getSex(), mGetInfo.getEn_name(), LiveAppUserInfo.getInstance().getHeadImg(), new ITaskDataSource.CallBackLoad<RolePlayerEntity>() {
                @Override
                public void getTestDataSuccess(Object testObj) {

                }

                @Override
                public void getDataSuccess(RolePlayerEntity dataList) {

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
     * Records the interaction id as testId, marks the question open, and asks for an RTC token,
     * which also needs a group id. Any parked open message is then replayed into acceptOpenPager.
     */
    private void receiveIRCGroupNotice(JSONObject object) {
        String interactId = object.optString("interactId");
        if (requesEntity == null){
            createRequestEntity();
        }
        requesEntity.setInteractionId(interactId);
        questionOpen.set(true);
        testId = interactId;
        getRTCToken();
        if (questionJsonObj != null) {
            acceptOpenPager(questionJsonObj);
        }
    }

    /**
     * If results were already shown, leaves the channel, stops speech, closes the page and clears
     * state. Otherwise it submits the answers read so far through requestNewArtsResult and drops
     * the ids, leaving the page up for the result.
     */
    void receiveClosePager() {
        questionOpen.set(false);
        hasRequestHttp.set(false);
        if (rolePlayerEntity != null && rolePlayerEntity.isShowedResultPager()) {
            if (mRolePlayerPager != null) {
                mRolePlayerPager.leaveChannel();
            }
            stopSpeech();
            closeCurPage();
            clearRoleGroupsInfo();
        } else {
            requestNewArtsResult();
            groupdId = null;
            testId = null;
        }
    }

    /***
     * 接收生成问题
     */
    public synchronized void acceptOpenPager(JSONObject jsonObject) {
        Loger.i("RoleplayConstant","进入acceptOpenPager");
        // Starts at most one fetch per interaction, since hasRequestHttp blocks repeats until
        // cleared. Without requesEntity the message is kept in questionJsonObj and replayed once a
        // request entity can be built, here or later from createTaskRepositoryAndRegiesterIfNull
        // or receiveIRCGroupNotice.
        if (!hasRequestHttp.get() && requesEntity != null) {
            // Start of the answer-time window used by requestNewArtsResult.
            startTime = System.currentTimeMillis();
            try {
                Loger.i("RoleplayConstant","准备请求拉题接口0");
                // Cleared now so a later createTaskRepositoryAndRegiesterIfNull does not replay
                // the same message.
                questionJsonObj = null;
                // Playback carries the fields inside properties under interactionId, while live
                // carries interactId at top level. All later fields are read from whichever object
                // was chosen here.
                if (liveType == LIVE_TYPE_BACK) {
                    jsonObject = jsonObject.optJSONObject("properties");
                    String interactionId = jsonObject.optString("interactionId");
                    requesEntity.setInteractionId(interactionId);
                }else {
                    String interactId = jsonObject.optString("interactId");
                    requesEntity.setInteractionId(interactId);
                }
                Loger.i("RoleplayConstant","准备请求拉题接口1");
                // Set before the fetch so repeated or re-entrant calls fall into the else branch.
                hasRequestHttp.set(true);
                disposables = new CompositeDisposable();


                String courseWareId = jsonObject.optString("coursewareId");
                requesEntity.setCourseWareId(courseWareId);
                String packageId = jsonObject.optString("packageId");
                requesEntity.setPackageId(packageId);
                Loger.i("RoleplayConstant","准备请求拉题接口2");


                String pageIds = jsonObject.optString("pageIds");
                requesEntity.setPageIds(pageIds);
                // Point ids are always sent empty.
                requesEntity.setPointIds("");
                //是否从直播间过来
                String s = liveType + "";
                requesEntity.setIsPlayback(s);
                //负载类型
                String loadType = "1";
                requesEntity.setLoadType(loadType);
                String role = jsonObject.optString("role");
                requesEntity.setRole(role);
                requesEntity.setTime(jsonObject.optInt("time"));
                Loger.i("RoleplayConstant","准备请求拉题接口3");
                requestTestInfos();
            }catch (Exception e){
                Loger.e("RoleplayConstant",Log.getStackTraceString(e));
            }
            Loger.i("RoleplayConstant","准备请求拉题接口4");
            // Timeout chain on the main thread. It shows a pager immediately, waits
            // MATCH_WAIT_SECOND seconds, then emits only if rolePlayerEntity is still null, and
            // onNext then tears everything down.
            Observable.just(true).subscribeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean integer) throws Exception {
                    // No group yet means the pager is built in robot mode.
                    boolean isRobot = groupsEntity == null;
                    // Skipped when a pager already exists, for example if the fetch reply came
                    // first.
                    if (mRolePlayerPager == null){
                        Loger.i("RoleplayConstant","rxjava初始化roleplaypager");
                        mRolePlayerPager = createRolePlayPagerIfNull(isRobot, 0);
                        if (mRolePlayerPager != null) {
                            Loger.i("RoleplayConstant","rxjava initDataPager");
                            mRolePlayerPager.initData();
                            Loger.i("RoleplayConstant","rxjava addView");
                            addRolePlayPager();
                        }
                    }

                }
            }).delay(MATCH_WAIT_SECOND,TimeUnit.SECONDS,AndroidSchedulers.mainThread()).map(new Function<Boolean, Boolean>() {
                @Override
                public Boolean apply(Boolean aBoolean) throws Exception {
                    // Maps to true when the question data is still missing after the wait.
                    return !getRequestQuestionInfoSuccess();
                }
            }).filter(new Predicate<Boolean>() {
                // Passes only that failure case, so a successful fetch emits nothing and the chain
                // ends quietly.
                @Override
                public boolean test(Boolean aBoolean) throws Exception {
                    return aBoolean;
                }
            }).subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Kept so onDestroy can cancel a pending timeout.
                    disposables.add(d);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    // No question data within the wait, so the channel, page, speech and state are
                    // torn down together.
                    Loger.i("RoleplayConstant","rxjava onNext拉题结果未返回，请退出重试");
                    if (mRolePlayerPager != null) {
                        mRolePlayerPager.leaveChannel();
                    }
                    closeCurPage();
                    stopSpeech();
                    clearRoleGroupsInfo();
                }

                @Override
                public void onError(Throwable e) {
                    XESToastUtils.showToast("拉取试题错误，请退出重试");
                    Loger.i("RoleplayConstant","rxjava onError拉题结果未返回，请退出重试" + Log.getStackTraceString(e));
                    if (mRolePlayerPager != null) {
                        mRolePlayerPager.leaveChannel();
                    }
                    closeCurPage();
                    stopSpeech();
                    clearRoleGroupsInfo();
                }

                @Override
                public void onComplete() {

                }
            });

        }else {
            // Either a fetch is already running or no request entity exists. In the second case
            // the message is parked and, if the repository is ready, an entity is built and the
            // call retried. While mGetInfo is null the entity stays null and the message waits.
            if (requesEntity == null){
                questionJsonObj = jsonObject;
                if (taskRepository != null) {
                    createRequestEntity();
                    if (requesEntity != null) {
                        acceptOpenPager(jsonObject);
                    }
                }
            }
            Loger.i("RoleplayConstant","requesEntity = " + (requesEntity == null) + " hasRequestHttp:" + hasRequestHttp.get());
        }

    }

    /**
     * True once a fetch has produced parsed question data.
     */
    boolean getRequestQuestionInfoSuccess() {
        return rolePlayerEntity != null;
    }

    /**
     * Resets per-interaction state so the next open message starts fresh; the pager and repository
     * are left untouched.
     */
    protected void clearRoleGroupsInfo() {
        groupsEntity = null;
        rolePlayerEntity = null;
        requesEntity = null;
        questionJsonObj = null;
        hasRequestHttp.set(false);
        isCloseTest = false;
    }

    void stopSpeech() {
        if (mRolePlayerPager != null) {
            mRolePlayerPager.stopSpeech();
        }
    }

    @Override
    public synchronized void cancelDZ(){
        if (rolePlayerEntity != null && mRolePlayerPager != null) {
            List<RolePlayerEntity.RolePlayerMessage> lstRolePlayerMessage = rolePlayerEntity.getLstRolePlayerMessage();
            for (int i = 0; i < lstRolePlayerMessage.size(); i++) {
                lstRolePlayerMessage.get(i).getRolePlayer();
                rolePlayerEntity.getLstRolePlayerMessage().get(i).setMsgStatus(6);
                mRolePlayerPager.updateRolePlayList(lstRolePlayerMessage.get(i));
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
                    mRolePlayerPager.onDestroy();
                    mRolePlayerPager = null;
                    logger.d("移除了原生页面");
                }
            }
        });
    }



    @Override
    public void selfReadEnd(int index, int score, int fluency, int pronunciation, int other, RolePlayerEntity playerEntity, int position) {
        if (taskRepository!= null && mGetInfo != null){
            taskRepository.sendSelfReadEnd(rolePlayerEntity.getLstRoleInfo(),mGetInfo.getStuId(),mGetInfo.getId(),index,score,fluency,pronunciation,other,playerEntity,position);
        }

    }

    @Override
    public void requestNewArtsResult() {
        if (rolePlayerEntity != null && !rolePlayerEntity.isResult() && !rolePlayerEntity.isShowedResultPager()) {
            RolePlayLog.sno6(liveAndBackDebug,rolePlayerEntity,mContext);
            // Elapsed seconds since the fetch started; 61,900 ms becomes 61.
            requesEntity.setAnswerTimeDuration((System.currentTimeMillis() - startTime) / 1000);
            rolePlayerEntity.setResult(true);
            taskRepository.getResultDataAsyn(speechSubmit, rolePlayerEntity, requesEntity, new ITaskDataSource.CallBackLoad<RolePlayerEntity>() {
                @Override
                public void getTestDataSuccess(Object testObj) {

                }

                @Override
                public void getDataSuccess(RolePlayerEntity dataList) {
                    Loger.i("RoleplayConstant", "提交成功");
                    // The reply replaces rolePlayerEntity and is marked as shown, so a later
                    // receiveClosePager tears down instead of resubmitting.
                    dataList.setResult(false);
                    dataList.setShowedResultPager(true);
                    if (dataList != null) {
                        RolePlayBridge.this.rolePlayerEntity = dataList;
                        dataList.setIsLive(liveType);
                        // English result rendering is used only when the subjectName property
                        // equals english exactly.
                        String subjectName = mGetInfo.getProperties(65,"subjectName");
                        boolean isEnglish = false;
                        if (!TextUtils.isEmpty(subjectName) && subjectName.equals("english")){
                            isEnglish = true;
                        }
                        // Stops the wave view, unlocks scrolling, leaves the channel and refreshes
                        // every row before the result page appears.
                        if (mRolePlayerPager != null) {
                            Loger.i("RoleplayConstant", "恢复列表滑动");
                            mRolePlayerPager.setWaveViewGone();
                            mRolePlayerPager.recoverScroll();
                            mRolePlayerPager.leaveChannel();
                            cancelDZ();
                        }
                        CreateSpeechResultBLL createSpeechResultBLL = new CreateSpeechResultBLL(mContext, liveViewAction,mGetInfo,isEnglish);
                        // The result page is built from the raw reply JSON.
                        createSpeechResultBLL.showResultPage((JSONObject) dataList.getResponseEntity().getJsonObject(),null);
                        if (isCloseTest){
                            // Leaves the result visible for 2 s before closing.
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    closeCurPage();
                                    stopSpeech();
                                    clearRoleGroupsInfo();
                                }
                            },2000);
                        }
                    }
                }

                @Override
                public void getDataFail() {
                    // Clears the in-flight flag but leaves results unshown, so a later close can
                    // submit again.
                    rolePlayerEntity.setResult(false);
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
                    // Marks results as shown without displaying any, so a later receiveClosePager
                    // tears down rather than resubmitting.
                    rolePlayerEntity.setResult(false);
                    rolePlayerEntity.setShowedResultPager(true);
                    if (isCloseTest){
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                closeCurPage();
                                stopSpeech();
                                clearRoleGroupsInfo();
                            }
                        },0);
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
            });
        } else {
            logger.i("已经作答过或者正在提交");
        }
    }

    @Override
    public void closeCurPage() {
        Loger.i("RoleplayConstant", "closeCurPage:bottomContent=null?" + (liveViewAction == null) + ",pager=null?" + (mRolePlayerPager == null));
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (liveViewAction != null && mRolePlayerPager != null) {
                    Loger.i("RoleplayConstant", "onStopQuestion 关闭当前页面 rolePlayerEntity=" + (rolePlayerEntity == null));
                    // Gold is read before clearRoleGroupsInfo nulls rolePlayerEntity, and it stays
                    // 0 when the data is already missing.
                    int goldCount = 0;
                    if (rolePlayerEntity != null){
                        goldCount = rolePlayerEntity.getGoldCount();
                    }
                    liveViewAction.removeView(mRolePlayerPager.getRootView());
                    mRolePlayerPager.onDestroy();
                    mRolePlayerPager = null;
                    clearRoleGroupsInfo();
                    releaseAudio();
                    AchievementEntity achievementEntity = new AchievementEntity();
                    achievementEntity.setGold(goldCount);
                    if (animationBusiness != null) {
                        animationBusiness.goldFlyAndUpdate(mContext, achievementEntity, liveViewAction, null);
                    }
                }
            }
        }, 0);
        // Reset immediately, before the posted work runs, so a new open message can be accepted
        // while the old view is still being removed.
        hasRequestHttp.set(false);
    }

    void releaseAudio() {
        // Looks up the shared audio component for this context; nothing happens if none is
        // registered.
        AudioRequest audioRequest = ProxUtil.getProxUtil().get(mContext, AudioRequest.class);
        if (audioRequest != null) {
            audioRequest.release();
        }
    }

    /**
     * Returns the existing pager or builds one with this bridge as both action handler and back
     * callback. isRobot and status matter only on the first build.
     */
    RolePlayerPagerThree createRolePlayPagerIfNull(boolean isRobot, int status) {
        Loger.i("RoleplayConstant", "createRolePlayPagerIfNull " + (mRolePlayerPager == null) + ":" + isRobot + ":" + status);
        if (mRolePlayerPager == null) {
            mRolePlayerPager = RolePlayerPagerThree.getInstance(mContext, this, mGetInfo, isRobot, this, status);
            mRolePlayerPager.setLivePagerBack(this);
        }
        return mRolePlayerPager;
    }

    /**
     * Builds the HTTP manager, parser and request entity, and the repository with its TCP
     * listeners only on the first call. It then replays a parked open message; initRoleplay calls
     * it once permissions are granted.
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
            Loger.i("RoleplayConstant","准备进入acceptOpenPager createTaskRepositoryAndRegiesterIfNull");
            acceptOpenPager(questionJsonObj);
        }
    }

    /**
     * Registers the four TCP callbacks: group formed, like received, peer audio URL and peer line
     * finished.
     */
    void setAllListener(){
        if (taskRepository == null){
            return;
        }
        taskRepository.getGroupDataAsync(new IRolePlayTCPAction.TCPCallBack<RolePlayGroupsEntity>() {
            @Override
            public void getDataSuccess(RolePlayGroupsEntity entity) {
                // Group result: stores the group id on the request entity and in groupdId, then
                // asks for an RTC token, which also needs testId.
                Loger.i("RoleplayConstant", "group success" + entity.toString());
                groupsEntity = entity;
                if (entity != null){
                    if (requesEntity == null){
                        createRequestEntity();
                    }
                    requesEntity.setGroupId(entity.getGroupId());
                    groupdId = entity.getGroupId() + "";
                    getRTCToken();
                }

                // Test toast, shown only when getTest() is true.
                if (RolePlayBridge.getTest()) {
                    XESToastUtils.showToast(mContext,"group success");
                }
            }
        });

        taskRepository.setTCPDZListener(new IRolePlayTCPAction.TCPCallBack<Integer>() {
            @Override
            public void getDataSuccess(Integer position) {
                Loger.i("RoleplayConstant", "收到" + position + "的点赞");
                if (rolePlayerEntity == null) {
                    return;
                }
                for (RolePlayerEntity.RolePlayerMessage rolePlayerMessage : rolePlayerEntity.getLstRolePlayerMessage()) {
                    if (rolePlayerMessage.getPosition() == position) {
                        LiveMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (rolePlayerMessage.getRolePlayer() != null){
                                    if (mRolePlayerPager != null) {
                                        mRolePlayerPager.showDZ(rolePlayerMessage.getRolePlayer().getNickName());
                                    }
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
            public void getDataSuccess(RolePlayerMP3Entity entity) {
                Loger.i("RoleplayConstant", "收到" + entity.getIndex() + "的mp3文件");
                if (entity != null) {
                    String mp3Url = entity.getMp3Url();
                    if (!TextUtils.isEmpty(mp3Url)){
                        int index = entity.getIndex();
                        if (index >= 0 && rolePlayerEntity != null && index < rolePlayerEntity.getLstRolePlayerMessage().size()) {
                            rolePlayerEntity.getLstRolePlayerMessage().get(index).setWebVoiceUrl(mp3Url);
                        }
                    }
                }
            }
        });
        taskRepository.setTCPReadOverListener(new IRolePlayTCPAction.TCPCallBack<RolePlayerEntity.RolePlayerMessage>() {
            @Override
            public void getDataSuccess(RolePlayerEntity.RolePlayerMessage rolePlayerMessage) {
                Loger.i("RoleplayConstant", "收到" + rolePlayerMessage.getPosition() + "读完");
                int index = rolePlayerMessage.getPosition();
                int score = rolePlayerMessage.getSpeechScore();
                int fluency = rolePlayerMessage.getFluency();
                int accuracy = rolePlayerMessage.getAccuracy();
                // Bounds check against the current list; the update is dropped when no question
                // data is loaded.
                if (index >= 0 && rolePlayerEntity != null && index < rolePlayerEntity.getLstRolePlayerMessage().size()) {
                    RolePlayerEntity.RolePlayerMessage messageByIndex = rolePlayerEntity.getMessageByIndex(index);
                    if (messageByIndex != null) {
                        messageByIndex.setSpeechScore(score);
                        messageByIndex.setFluency(fluency);
                        messageByIndex.setAccuracy(accuracy);
                        messageByIndex.setOtherStart(rolePlayerMessage.getOtherStars());
                        LiveMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mRolePlayerPager != null) {
                                    mRolePlayerPager.updateRolePlayList(messageByIndex);
                                    mRolePlayerPager.nextRextMessage(index);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Created once and reused for every request.
     */
    void createRolePlayerHttpManagerIfNull() {
        if (rolePlayerHttpManager == null) {
            rolePlayerHttpManager = new LiveBusinessRolePlayerHttpManager(mContext,liveHttpAction);
        }
    }

    /**
     * Created once; the parser turns fetch replies into rolePlayerEntity.
     */
    void createRolePlayerHttpResponseParser() {
        if (businessRolePlayerResponseParser == null) {
            synchronized (RolePlayBridge.this) {
                businessRolePlayerResponseParser = new BusinessRolePlayerResponseParser();
            }
        }
    }

    /**
     * Does nothing when an entity already exists or live info is absent. It fills only the fixed
     * per-student fields; interaction, group and courseware fields are added later.
     */
    synchronized void createRequestEntity() {

        if (requesEntity == null && mGetInfo != null){
            requesEntity = new RolePlayRequesEntity();
            requesEntity.setLiveHttpAction(liveHttpAction);
            requesEntity.setLiveId(mGetInfo.getId());
            requesEntity.setBizId(mGetInfo.getBizId() + "");
            requesEntity.setClassId(mGetInfo.getStudentLiveInfo().getClassId());
            requesEntity.setTeamId(mGetInfo.getStudentLiveInfo().getTeamId());
            requesEntity.setStuId(mGetInfo.getStuId());
            requesEntity.setStuCouId(mGetInfo.getStuCouId());
            requesEntity.setIsForce("0");
        }

    }

    /**
     * Sends a request only when the repository exists and both testId and groupdId are set. Of the
     * group callback and the notice, whichever arrives first returns early here, and the second
     * sends the request.
     */
    synchronized void getRTCToken() {
        if (taskRepository == null){
            return;
        }
        boolean isTestIdNull = TextUtils.isEmpty(testId);
        // True only when testId is present, so the log shows which of the two ids is missing.
        boolean isGroupsNull = !isTestIdNull && TextUtils.isEmpty(groupdId);
        if (isTestIdNull || isGroupsNull) {
            logger.i("requesEntity.getInteractionId()=" + isTestIdNull + " groupsNull=" + isGroupsNull);
            return;
        }
        logger.i("requesEntity.getInteractionId()=" + testId + " groups=" + groupdId);
        taskRepository.requestRTCToken(requesEntity, new ITaskDataSource.CallBackLoad<String>() {
            @Override
            public void getTestDataSuccess(Object testObj) {
                Loger.i("RoleplayConstant", "requestRTCToken:getTestDataSuccess");
            }

            @Override
            public void getDataSuccess(String dataList) {
                Loger.i("RoleplayConstant", "requestRTCToken " + dataList);
                // Kept for the pager, which receives it when question data arrives.
                token = dataList;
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
     * Fetches the question from getCourseWare. The parsed result arrives in getTestDataSuccess;
     * getDataSuccess is left empty.
     */
    void requestTestInfos(){
        if (taskRepository != null){
            Loger.i("RoleplayConstant","请求拉题接口");
            taskRepository.getTaskDataAsyn(getCourseWare, requesEntity, new ITaskDataSource.CallBackLoad<RolePlayerEntity>() {
                @Override
                public void getTestDataSuccess(Object testObj) {
                    ResponseEntity responseEntity = (ResponseEntity)testObj;
                    JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                    // Parses the reply with the current group, so a null groupsEntity yields
                    // robot-mode data.
                    rolePlayerEntity = businessRolePlayerResponseParser.parserNewRolePlayGroupAndTestInfos(jsonObject, requesEntity, groupsEntity, mGetInfo.getStuId());
                    // Unparseable data triggers the same teardown as a failed fetch.
                    if (rolePlayerEntity == null) {
                        if (RolePlayBridge.getTest()) {
                            Toast.makeText(mContext, "拉题接口失败", Toast.LENGTH_SHORT).show();
                            Loger.i("RoleplayConstant", "拉题接口失败(rolePlayerEntity == null");
                        }
                        if (mRolePlayerPager != null) {
                            mRolePlayerPager.leaveChannel();
                        }
                        closeCurPage();
                        stopSpeech();
                        clearRoleGroupsInfo();
                        return;
                    }
                    rolePlayerEntity.setIsLive(liveType);
                    boolean isRobot = groupsEntity == null;
                    if (RolePlayBridge.getTest()) {
                        Toast.makeText(mContext, "拉题成功" + isRobot, Toast.LENGTH_SHORT).show();
                        Loger.i("RoleplayConstant", "拉题成功" + "mRolePlayerPager == null" + (mRolePlayerPager == null) + " : " + rolePlayerEntity.toString());
                    }
                    // If the timeout chain has not built a pager yet, it is built, filled and
                    // added here. Otherwise the existing pager just receives the data and token.
                    if (mRolePlayerPager == null) {
                        if (RolePlayBridge.getTest()) {
                            Toast.makeText(mContext, "拉题成功0" + isRobot, Toast.LENGTH_SHORT).show();
                        }
                        Loger.i("RoleplayConstant", "拉题成功0" + " mRolePlayerPager == null1:" + (mRolePlayerPager == null) + " : " + rolePlayerEntity.toString());
                        mRolePlayerPager = createRolePlayPagerIfNull(isRobot, 0);
                        mRolePlayerPager.initData();
                        mRolePlayerPager.setEntity(rolePlayerEntity);
                        mRolePlayerPager.setToken(token);
                        mRolePlayerPager.matchSuccess();
                        Loger.i("RoleplayConstant", "拉题成功00" + " mRolePlayerPager == null1:" + (mRolePlayerPager == null) + " : " + rolePlayerEntity.toString());
                        addRolePlayPager();

                    } else {
                        if (RolePlayBridge.getTest()) {
                            Toast.makeText(mContext, "拉题成功1" + isRobot, Toast.LENGTH_SHORT).show();
                        }
                        Loger.i("RoleplayConstant", "拉题成功11" + " mRolePlayerPager == null1:" + (mRolePlayerPager == null) + " : " + rolePlayerEntity.toString());

                        mRolePlayerPager.setEntity(rolePlayerEntity);
                        mRolePlayerPager.setToken(token);
                        mRolePlayerPager.matchSuccess();

                    }
                }

                @Override
                public void getDataSuccess(RolePlayerEntity dataList) {

                }

                @Override
                public void getDataFail() {
                    // Network failure: the message is shown and everything is torn down so a new
                    // open message can start over.
                    Toast.makeText(mContext, "拉题失败，请退出重试", Toast.LENGTH_SHORT).show();
                    Loger.i("RoleplayConstant","拉题失败，请退出重试");
                    if (mRolePlayerPager != null) {
                        mRolePlayerPager.leaveChannel();
                    }
                    closeCurPage();
                    stopSpeech();
                    clearRoleGroupsInfo();
                }

                @Override
                public void pmDataError() {
                    Toast.makeText(mContext, "拉题失败，请退出重试", Toast.LENGTH_SHORT).show();
                    Loger.i("RoleplayConstant","getTaskDataAsyn拉题出现错误，请退出重试");
                    if (mRolePlayerPager != null) {
                        mRolePlayerPager.leaveChannel();
                    }
                    closeCurPage();
                    stopSpeech();
                    clearRoleGroupsInfo();
                }
            });
        }else {
            Loger.i("RoleplayConstant","taskRepository != null :" + (taskRepository != null));
        }
    }

    private void addRolePlayPager() {
        // Attaches the pager full screen only when it has no parent, so the timeout chain and the
        // fetch callback can both call this without adding it twice.
        if (liveViewAction != null && mRolePlayerPager != null && mRolePlayerPager.getRootView().getParent() == null) {
            Loger.i("RoleplayConstant", "准备添加rolePlayPager");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            liveViewAction.addView(mRolePlayerPager.getRootView(), layoutParams);
            Loger.i("RoleplayConstant", "添加rolePlayPager成功");
        } else {
            logger.e("添加rolePlayPager失败," + (mRolePlayerPager != null));
            if (mRolePlayerPager != null){
                Loger.e("RoleplayConstant","roleplay是否有parent" + mRolePlayerPager.getRootView().getParent());
            }
        }
    }

    @Override
    public void onBack(LiveBasePager livePager) {
        Loger.i("RoleplayConstant", "调用了onBack函数");
        if (mRolePlayerPager != null && livePager.getRootView() == mRolePlayerPager.getRootView()) {
            receiveClosePager();
        }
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
    public void uploadFileToAliCloud(String filePath, RolePlayerEntity.RolePlayerMessage item, RolePlayerEntity rolePlayerEntity, int index) {
        if (taskRepository != null){
            taskRepository.uploadFileToAliCloud(mContext,mGetInfo.getId(),mGetInfo.getStuId(),filePath,item,rolePlayerEntity,index);
        }
    }

    @Override
    public void toOtherDZ(int index,String fromNickName) {
        if (taskRepository != null){
            taskRepository.toOtherDZ(index,fromNickName,mGetInfo.getId(),mGetInfo.getStuId());
        }
    }

    @Override
    public RolePlayerEntity getRoleEntry() {
        return rolePlayerEntity;
    }

    /**
     * Collects the permissions not yet granted and starts initRoleplay either at once, when none
     * are missing, or after the last grant in onGuarantee. A denial shows a message and tears
     * down.
     */
    public void checkPermission() {
        List unpermissionItems = new ArrayList<>();
        List unPermissionList = XesPermission.checkPermissionUnPerList(mContext, new LiveActivityPermissionCallback() {

            @Override
            public void onFinish() {
                Loger.i("onFinish");
            }

            @Override
            public void onDeny(String permission, int position) {
                XESToastUtils.showToast("没开启录音权限无法参与RolePlayer");
                Loger.i("没开启录音权限无法参与RolePlayer");
                if (mRolePlayerPager != null) {
                    mRolePlayerPager.leaveChannel();
                }
                closeCurPage();
                stopSpeech();
                clearRoleGroupsInfo();
            }

            @Override
            public void onGuarantee(String permission, int position) {
                logger.i("开启了" + permission + "权限");
                // Each grant removes one item from the head, so the count of grants, not which
                // permission was granted, decides when to start.
                unpermissionItems.remove(0);
                if (unpermissionItems.isEmpty()) {
                    Loger.i("开启了录音拍照权限，且离线加载成功开始去请求分组");
                    initRoleplay();
                }
            }
        }, 202, 201, 205);
        Loger.i("unpermissionItems " + unPermissionList.size() + "  SpeechEvaluatorUtils.isOfflineSuccess() = " + SpeechUtils.getInstance(mContext.getApplicationContext()).isOfflineSuccess());
        // The list is filled after the callback is registered, so onGuarantee sees the missing
        // items once they are copied here.
        unpermissionItems.addAll(unPermissionList);
        if (unpermissionItems.isEmpty()) {
            Loger.i("开启了录音拍照权限，且离线加载成功开始去请求分组");
            initRoleplay();
        }
    }

    /**
     * The repository is built before reporting, because reportGroupData calls taskRepository
     * directly.
     */
    private void initRoleplay() {
        createTaskRepositoryAndRegiesterIfNull();
        reportGroupData();
    }

    /**
     * Cancels the pending timeout, then releases the repository and the English helper; the pager
     * view is not removed here.
     */
    public void onDestroy() {
        if (disposables != null){
            disposables.dispose();
        }
        if (taskRepository != null){
            taskRepository.onDestroy();
        }
        if (englishCommonBll != null){
            englishCommonBll.onDestroy();
        }

    }

}
