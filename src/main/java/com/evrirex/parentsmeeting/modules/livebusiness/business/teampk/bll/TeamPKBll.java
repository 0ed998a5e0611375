/*
 * Runs the team PK feature of a live class: it puts the student in a group, shows either the
 * welcome ceremony or the PK opponent, and fetches energy totals and contribution stars. The
 * constructor registers for events and attaches the pager view. It then schedules a main-thread
 * timer message for the grouping time point, a configured number of seconds before class start.
 * Before that point it only checks and reports group state; at or after it, it forces grouping.
 * Group data lands in mGroups, which parseGroups fills from forceGroup replies and group push
 * messages, and most later steps return or skip while it is null. Class start and end notices,
 * switches between "in-class" and "in-training", and question-result events then move the flow on,
 * and each network step is logged to file.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.bll;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.AchievementEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.UpdateRequest;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.config.TeamPKConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.entity.ContributeStarParmas;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.entity.Extra;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.entity.GroupInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.entity.Groups;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.entity.IsGroupParmas;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.entity.PKResultParmas;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.entity.PkResultEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.entity.ReportInfoParmas;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.http.TeamPKHttpManager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.http.TeamPKParser;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.pager.TeamPKMainPager;
import com.evrirex.parentsmeeting.modules.livebusiness.config.entity.QuestionResultEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.BusinessBaseBll;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.entity.AnchorViewInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.motivate.bll.IMotivateAchievementAction;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.util.ViewUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Is put in ProxUtil for the context under both ITeamPKAction and IMotivateAchievementAction. Its
 * event, notice and mode-change handlers act only when isTeamPk holds.
 */
public class TeamPKBll extends BusinessBaseBll implements ITeamPKAction {

    public static final String TAG = "teampk";

    private TeamPKMainPager mTeamPKPager;
    private final LiveHttpAction mHttpAction;
    private TeamPKHttpManager mTeamPKHttpManager;
    private TeamPKParser mTeamPKParser;
    /**
     * Current grouping. It stays null until a forceGroup reply or a type-15 push message is
     * parsed, and getPKResult, endTeamPk and onEvent skip their work while it is null.
     */
    private Groups mGroups;
    private LiveViewAction mViewManager;
    /**
     * Shared main-thread handler from LiveMainHandler, used by onEvent. It is separate from
     * mTimeHandler, the only handler whose queue onDestroy clears.
     */
    private Handler mainHandler = LiveMainHandler.getMainHandler();

    private boolean isPlayBack;
    private LogToFile mLogtf;
    private TeamPKAchievement teamPKAchievement;

    /**
     * Milliseconds before class start at which grouping happens, taken from the "groupingTime"
     * property in seconds; 180 gives 180000.
     */
    private long teamCeremonyTime;

    /**
     * What-code of the timer message that fires at the grouping time point. startInClass removes
     * it, so it cannot fire after the PK page is shown.
     */
    private static int MESAGE_WHAT_GROUP_TIMEPOINT = 100;


    /**
     * Set once endTeamPk has asked for the final result, so later class-end notices or mode
     * switches do not ask again.
     */
    private boolean isTeamPkEnd;
    /**
     * Latest energy result from getPKResult, replaced on each successful reply.
     */
    private PkResultEntity pkResultEntity;

    /**
     * A TimerHandler on the main looper. It holds the grouping time-point message and the delayed
     * forceGroup requests, and onDestroy removes everything queued on it.
     */
    private Handler mTimeHandler;
    /**
     * 是否接收到开始上课的通知
     */
    private boolean isReceiveStartClass;

    public TeamPKBll(Context context, LiveViewAction liveViewAction, LiveGetInfo getInfo, LiveHttpAction httpAction, boolean isPlayBack) {
        super(context, liveViewAction, getInfo);
        // Undone in onDestroy. onEvent then receives QuestionResultEvent on the main thread.
        EventBus.getDefault().register(this);
        ProxUtil.getProxUtil().put(context, ITeamPKAction.class, this);
        ProxUtil.getProxUtil().put(context, IMotivateAchievementAction.class, this);
        this.mLogtf = new LogToFile(context, TAG);
        this.mViewManager = liveViewAction;
        this.mHttpAction = httpAction;

        this.isPlayBack = isPlayBack;
        /**
         * 上课前3分钟
         */
        int groupingTime = 0;
        try {
            // Integer.valueOf throws NumberFormatException for a missing or non-numeric value,
            // because parseInt rejects null. Either case falls back to 180 seconds.
            String groupingTimeStr = mGetInfo.getProperties(100, "groupingTime");
            groupingTime = Integer.valueOf(groupingTimeStr);
        } catch (NumberFormatException e) {
            groupingTime = 180;
            e.printStackTrace();
            mLogtf.d("parse groupingTime time false");
        }
        // Converts seconds to milliseconds, e.g. 180 becomes 180000. dealGroup uses this as the
        // lead time before class start.
        teamCeremonyTime = groupingTime * 1000;
        mTeamPKHttpManager = new TeamPKHttpManager(mHttpAction, mGetInfo);
        mTeamPKParser = new TeamPKParser();

        // Bound to the main looper, so timer callbacks run on the UI thread and can touch the
        // pager.
        mTimeHandler = new TimerHandler(Looper.getMainLooper());
        teamPKAchievement = new TeamPKAchievement(context, liveViewAction, getInfo);

        // attachView runs first so mTeamPKPager is set before any grouping reply reaches
        // startInClass, which does not check it for null.
        attachView();
        dealGroup();
    }

    private void attachView() {
        mTeamPKPager = new TeamPKMainPager(mContext, this, mGetInfo);
        mViewManager.addView(mTeamPKPager.getRootView());
    }

    /**
     * 获取分组相关数据
     */
    private void dealGroup() {
        long nowTime = mGetInfo.getNowTime();
        // Both getsTime and getNowTime are scaled by 1000 here, so both are taken as seconds.
        // Example: class starts in 600 s and the lead is 180000 ms, giving 600000 − 180000 =
        // 420000 ms, or 7 minutes.
        long beforeTime = (mGetInfo.getsTime() - nowTime) * 1000L - teamCeremonyTime;//距离分组时间点的毫秒数
        mLogtf.d("dealGroup teamCeremonyTime=" + teamCeremonyTime + ", interval=" + beforeTime);

        // Before the time point, queue the timer message and check grouping now. At or past it
        // (beforeTime ≤ 0, which includes after class start), go straight to forced grouping in
        // ceremony mode.
        if (beforeTime > 0) {
            Message message = Message.obtain();
            message.what = MESAGE_WHAT_GROUP_TIMEPOINT;
            mTimeHandler.sendMessageDelayed(message, beforeTime);
            judgeIsGroup();
        } else {
            forceGroup(true, false);
        }
    }

    /**
     * Runs on the main thread. It needs mGroups non-null and a mode other than "in-training" when
     * the event arrives; getContributeStar relies on this too, since it reads mGroups without a
     * check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final QuestionResultEvent event) {
        if (!isTeamPk()) {
            mLogtf.d("如果不是小学的战队 PK，否则不处理相关事件");
            return;//不是小学的战队PK，直接return
        }
        mLogtf.d("onEvent noticeid=" + event.getNoticeType()
                + ",interactionId=" + event.getInteractionId()
                + ",groups" + "=" + mGroups);
        if (mGroups != null && !"in-training".equals(mGetInfo.getMode())) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A result-view event only records the interaction id. If it repeats the id of
                    // the previous non-result event, it sets mDelay, so that event's pending 5 s
                    // query waits 2 s more.
                    if (event.isShowResultView()) {
                        String interactionId = event.getInteractionId();
                        if (TextUtils.isEmpty(interactionId)) {
                            return;
                        } else if (interactionId.equals(mInteractionId)) {
                            mDelay = true;
                        }
                        mInteractionId = interactionId;
                    } else {
                        // A non-result event schedules the contribution-star query. A repeated id
                        // queries after 5 s; a new id clears mDelay and checks it at 5 s. Example:
                        // a non-result event A, then a result-view event A within 5 s, sets
                        // mDelay, so the query runs at about 7 s; with no such result event it
                        // runs at 5 s.
                        final String interactionId = event.getInteractionId();
                        if (TextUtils.isEmpty(interactionId)) {
                            return;
                        } else if (interactionId.equals(mInteractionId)) {
                            LiveMainHandler.getMainHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getContributeStar(event.getInteractionId());
                                }
                            }, 5000);
                        } else {
                            mDelay = false;
                            LiveMainHandler.getMainHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mDelay) {
                                        LiveMainHandler.getMainHandler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                getContributeStar(event.getInteractionId());
                                            }
                                        }, 2000);
                                    } else {
                                        getContributeStar(event.getInteractionId());
                                    }
                                }
                            }, 5000);
                        }
                        // Recorded after scheduling, so the next event is compared with this id.
                        mInteractionId = interactionId;
                    }
                }
            });
        } else {
            mLogtf.d("onEvent noticeid=" + event.getNoticeType() + ", mGroups==" + mGroups
                    + ", mGetInfo.getMode()==" + mGetInfo.getMode() + "辅导态标识为（辅导态不显示贡献之星）：in-training");
        }
    }

    /**
     * Id of the most recent question-result event handled by onEvent, compared with the next
     * event's id to pick the delay.
     */
    private String mInteractionId;
    private List<String> answerIds = new ArrayList<>();

    /**
     * 查询是否已分组，未分组则上报用户信息
     */
    public void judgeIsGroup() {
        mLogtf.d("judgeIsGroup");
        IsGroupParmas isGroupParmas = new IsGroupParmas();
        // The plan id and student id must be numeric strings; Integer.valueOf throws otherwise,
        // before any request is made.
        isGroupParmas.setPlanId(Integer.valueOf(mGetInfo.getId()));
        isGroupParmas.setStuId(Integer.valueOf(mGetInfo.getStuId()));
        isGroupParmas.setBizId(mGetInfo.getBizId());
        mLogtf.d("judgeIsGroup start" + JsonUtil.toJson(isGroupParmas));
        mTeamPKHttpManager.judgeIsGroup(isGroupParmas, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                mLogtf.d("judgeIsGroup onPmSuccess=" + responseEntity.getJsonObject().toString());
                // A false result from parseJudgeGroup means not grouped, which triggers
                // reportInfo. Failures are only logged and nothing is retried here; grouping still
                // happens later through the time-point message.
                boolean parserGroup = mTeamPKParser.parseJudgeGroup(responseEntity);
                if (!parserGroup) {
                    reportInfo();
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                mLogtf.d("judgeIsGroup onPmFailure");
            }
        });
    }


    /**
     * 上报用户信息
     */
    public void reportInfo() {
        // Sends the same identity fields as forceGroup plus the display name and avatar. The reply
        // is only logged and does not set mGroups.
        ReportInfoParmas parmas = new ReportInfoParmas();
        parmas.setPlanId(Integer.valueOf(mGetInfo.getId()));
        parmas.setStuId(Integer.valueOf(mGetInfo.getStuId()));
        parmas.setBizId(mGetInfo.getBizId());
        parmas.setClassId(Integer.valueOf(mGetInfo.getStudentLiveInfo().getClassId()));
        parmas.setTeamId(Integer.valueOf(mGetInfo.getStudentLiveInfo().getTeamId()));

        Extra extra = new Extra();
        extra.setEnglishName(getUserName());
        extra.setIconUrl(LiveAppUserInfo.getInstance().getHeadImg());

        parmas.setExtra(extra);
        mLogtf.d("reportInfo start" + JsonUtil.toJson(parmas));
        mTeamPKHttpManager.reportInfo(parmas, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                mLogtf.d("reportInfo onPmSuccess");
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                mLogtf.d("reportInfo onPmFailure");
            }
        });
    }

    /**
     * 按学科返回用户姓名，英语课优先英文名
     */
    private String getUserName() {
        String userName = "";
        String[] subjectIds = mGetInfo.getSubjectIds();
        if (subjectIds != null) {
            List<String> asList = Arrays.asList(subjectIds);
            // Subject ids "3" or "24" select the English-first name order. A null array or any
            // other ids use the Chinese-first order.
            if (asList.contains("3") || asList.contains("24")) {
                userName = getNameForEnglishClass();
            } else {
                userName = getNameForChineseClass();
            }
        } else {
            userName = getNameForChineseClass();
        }
        return userName;
    }

    /**
     * Tries the real name, then the nickname, then the English name, keeping the first non-empty
     * one. If all are empty, or mGetInfo is null, it returns the fixed default label.
     */
    private String getNameForChineseClass() {
        String userName = "网校学员";
        if (mGetInfo != null) {
            String realName = LiveAppUserInfo.getInstance().getRealName();
            String nickname = mGetInfo.getNickname();
            String en_name = mGetInfo.getEn_name();
            if (!TextUtils.isEmpty(realName)) {
                userName = realName;
            } else if (!TextUtils.isEmpty(nickname)) {
                userName = nickname;
            } else if (!TextUtils.isEmpty(en_name)) {
                userName = en_name;
            }
        }
        return userName;
    }

    /**
     * Same as getNameForChineseClass, except the English name comes first, then the real name,
     * then the nickname.
     */
    private String getNameForEnglishClass() {
        String userName = "网校学员";
        if (mGetInfo != null) {
            String realName = LiveAppUserInfo.getInstance().getRealName();
            String nickname = mGetInfo.getNickname();
            String en_name = mGetInfo.getEn_name();
            if (!TextUtils.isEmpty(en_name)) {
                userName = en_name;
            } else if (!TextUtils.isEmpty(realName)) {
                userName = realName;
            } else if (!TextUtils.isEmpty(nickname)) {
                userName = nickname;
            }
        }
        return userName;
    }

    /**
     * Set when a result-view event repeats the pending interaction id. onEvent's runnable reads it
     * 5 s later to decide whether to add 2 s.
     */
    boolean mDelay;

    /**
     * 强制分组
     *
     * @param timeEnd mGroups为空, 是否已经上课,如果是true，上课时间点来的
     */
    public void forceGroup(final boolean timeEnd, final boolean isNeedShowPkPage) {

        // "maxDelayMS" bounds a random wait before the request; if it is empty or missing, 5000 is
        // used, so the wait is 0 to 4999 ms. A non-numeric value throws here, and Random.nextInt
        // needs a bound above zero.
        String maxDelayMS = mGetInfo.getProperties(100, "maxDelayMS");
        int delayMax = 5000;
        if (!TextUtils.isEmpty(maxDelayMS)) {
            delayMax = Integer.valueOf(maxDelayMS);
        }
        int value = new Random().nextInt(delayMax);

        // The params are built now, before the wait, so the name and ids are those at call time.
        ReportInfoParmas parmas = new ReportInfoParmas();
        parmas.setPlanId(Integer.valueOf(mGetInfo.getId()));
        parmas.setStuId(Integer.valueOf(mGetInfo.getStuId()));
        parmas.setBizId(mGetInfo.getBizId());
        parmas.setClassId(Integer.valueOf(mGetInfo.getStudentLiveInfo().getClassId()));
        parmas.setTeamId(Integer.valueOf(mGetInfo.getStudentLiveInfo().getTeamId()));

        Extra extra = new Extra();
        extra.setEnglishName(getUserName());
        extra.setIconUrl(LiveAppUserInfo.getInstance().getHeadImg());

        parmas.setExtra(extra);
        mLogtf.d("forceGroup start" + JsonUtil.toJson(parmas));
        // Posted on mTimeHandler, so onDestroy drops a wait that has not yet run. Each retry waits
        // a fresh random delay.
        mTimeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTeamPKHttpManager.forceGroup(parmas, new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        mLogtf.d("forceGroup onPmSuccess " + responseEntity.getJsonObject().toString());
                        // parseGroups sets mGroups before onGetGroupSuccess reads it for the toast
                        // or the ceremony.
                        parseGroups(responseEntity.getJsonObject().toString());
                        onGetGroupSuccess(timeEnd, isNeedShowPkPage);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        // Retries share one counter across all forceGroup calls, so at most three
                        // retries run in this object's lifetime. A retry keeps the original
                        // flags, so its success starts the ceremony or PK page as the first would.
                        if (forceGroupRetryCount < 3) {
                            forceGroupRetryCount++;
                            forceGroup(timeEnd, isNeedShowPkPage);
                        }
                        mLogtf.d("forceGroup onPmError " + responseEntity.getErrorMsg());
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        if (forceGroupRetryCount < 3) {
                            forceGroupRetryCount++;
                            forceGroup(timeEnd, isNeedShowPkPage);
                        }
                        mLogtf.d("forceGroup onPmFailure ");
                    }
                });
            }
        }, value);

    }

    /**
     * Counts forceGroup retries over the object's lifetime and is never reset.
     */
    private int forceGroupRetryCount = 0;
    /**
     * Counts final-result retries over the object's lifetime; only getPKResult(true) uses it.
     */
    private int pkResultRetryCount = 0;

    /**
     * Decides what to show once groups are known. The flags come unchanged from the caller: the
     * time point passes (true, false), while a start notice or a switch into class passes (false,
     * true).
     */
    private void onGetGroupSuccess(final boolean timeEnd, boolean isNeedShowPkPage) {
        Long nowTime = mGetInfo.getNowTime();
        long sTime = mGetInfo.getsTime();


        // Class counts as started when getNowTime is past sTime or a start notice has arrived. In
        // either case, energy totals are fetched afterwards.
        if (nowTime > sTime || isReceiveStartClass) {
            if (isNeedShowPkPage) {
                startInClass();
            } else {
                // Both flags are user-scoped shared data keyed by plan id. So the toast shows at
                // most once per plan, even across restarts, and never once grouping has ended.
                boolean isGroupEnd = ShareDataManager.getInstance().getBoolean(TeamPKConfig.SP_LIVE_TEAMPK_GROUP_END + mGetInfo.getId(), false, ShareDataManager.SHAREDATA_USER);
                boolean sp_team_pk_group_end_tips = ShareDataManager.getInstance().getBoolean(TeamPKConfig.SP_LIVE_TEAMPK_GROUP_END_TIPS + mGetInfo.getId(), false, ShareDataManager.SHAREDATA_USER);
                if (!isGroupEnd && !sp_team_pk_group_end_tips) {
                    // Needs mGroups.getMyGroup(), which parseGroups sets only when a listed group
                    // matches the reply's groupId.
                    BigLiveToast.showToast("你已加入" + mGroups.getMyGroup().getGroupName() + "，开始PK吧！", true);
                    ShareDataManager.getInstance().put(TeamPKConfig.SP_LIVE_TEAMPK_GROUP_END_TIPS + mGetInfo.getId(), true, ShareDataManager.SHAREDATA_USER);
                }
            }
            getPKResult(false);
        } else {
            // Before class start, the time point (timeEnd) shows the ceremony, or only fetches
            // energy if grouping has ended. An early call with isNeedShowPkPage shows the PK page,
            // but only if grouping has not ended.
            boolean isGroupEnd = ShareDataManager.getInstance().getBoolean(TeamPKConfig.SP_LIVE_TEAMPK_GROUP_END + mGetInfo.getId(), false, ShareDataManager.SHAREDATA_USER);
            mLogtf.d("onGetGroupSuccess 提前上课： isGroupEnd=" + isGroupEnd + ", timeEnd=" + timeEnd + ", isNeedShowPkPage=" + isNeedShowPkPage);
            if (timeEnd) {
                mLogtf.d("onGetGroupSuccess： 开启欢迎模式【若分组未结束，需要展示欢迎页面，否则不展示】, 当前分组状态：" + isGroupEnd);
                if (!isGroupEnd) {
                    mLogtf.d("onGetGroupSuccess： 开启欢迎模式");
                    startTeamCeremony(mGroups);
                } else {
                    getAchievement();
                }
            } else {
                mLogtf.d("onGetGroupSuccess 提前上课： 展示对手 PK, isGroupEnd=" + isGroupEnd + ", isNeedShowPkPage=" + isNeedShowPkPage);
                if (!isGroupEnd && isNeedShowPkPage) {
                    startInClass();
                }
            }
        }
    }

    /**
     * Fetches both teams' energy totals. A non-final call only updates the progress bar; a final
     * call also shows the final result screen. Returns at once while mGroups is null.
     */
    public void getPKResult(final boolean isFinal) {
        if (mGroups == null) {
            mLogtf.d("getPKResult mGroups is null, 不会 获取战队PK两队能量值");
            return;
        }
        PKResultParmas parmas = new PKResultParmas();
        parmas.setBizId(mGetInfo.getBizId());
        parmas.setStuId(Integer.valueOf(mGetInfo.getStuId()));
        parmas.setStuCouId(Integer.valueOf(mGetInfo.getStuCouId()));
        parmas.setPlanId(Integer.valueOf(mGetInfo.getId()));
        parmas.setClassId(Integer.valueOf(mGetInfo.getStudentLiveInfo().getClassId()));
        parmas.setTeamId(Integer.valueOf(mGetInfo.getStudentLiveInfo().getTeamId()));
        parmas.setGroupId(mGroups.getGroupId());
        // Uses the same fixed source id as getContributeStar.
        parmas.setSourceId(1);
        parmas.setPkId(mGroups.getPkId());
        parmas.setFinal(isFinal);
        mLogtf.d("getPKResult start" + JsonUtil.toJson(parmas));
        mTeamPKHttpManager.getPKResult(parmas, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                mLogtf.d("getPKResult onPmSuccess " + responseEntity.getJsonObject().toString());
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                // A null parse result skips both the final screen and the progress update.
                pkResultEntity = JsonUtil.jsonToObject(jsonObject.toString(), PkResultEntity.class);
                if (mTeamPKPager != null && pkResultEntity != null) {
                    if (isFinal) {
                        mTeamPKPager.displayFinalPkResult(pkResultEntity, mGroups);
                    }
                    updateAchievement(pkResultEntity.getTotalEnergy(), pkResultEntity.getRivalTotalEnergy());
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mLogtf.d("getPKResult onPmError ");
                // Only final requests are retried, up to three times in total over the object's
                // lifetime, since pkResultRetryCount is never reset.
                if (isFinal && pkResultRetryCount < 3) {
                    pkResultRetryCount++;
                    getPKResult(true);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                mLogtf.d("getPKResult onPmFailure ");
                if (isFinal && pkResultRetryCount < 3) {
                    pkResultRetryCount++;
                    getPKResult(true);
                }
            }
        });
    }


    /**
     * 更新当前队伍的能量值成就
     */
    private void updateAchievement(int totalEnergy, int rivalTotalEnergy) {
        mLogtf.d("updateAchievement totalEnergy=" + totalEnergy + ",rivalTotalEnergy=" + rivalTotalEnergy);
        setTeamPKEnergyProgress(totalEnergy, rivalTotalEnergy);
    }

    /**
     * Same as getPKResult(false): refreshes the energy progress without the final screen.
     */
    public void getAchievement() {
        getPKResult(false);
    }


    @Override
    public void onActivityPause() {
        super.onActivityPause();
        mLogtf.d("TeamPKBll onActivityPause");
        // Forwards pause and resume to the pager, which the constructor sets and this class never
        // clears.
        if (mTeamPKPager != null) {
            mTeamPKPager.onPause();
        }
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        mLogtf.d("TeamPKBll onActivityResume");
        if (mTeamPKPager != null) {
            mTeamPKPager.onResume();
        }

    }

    @Override
    public void onActivityDestroy() {
        // Only the base handling runs here; timers, the pager and the event registration are
        // released in onDestroy.
        super.onActivityDestroy();
    }

    /**
     * 获取贡献之星
     */
    public void getContributeStar(String interactionId) {
        // Requires mGroups non-null. onEvent, the only caller in this class, checks that when the
        // event arrives. The playback flag is fixed to 0.
        ContributeStarParmas parmas = new ContributeStarParmas();
        parmas.setBizId(mGetInfo.getBizId());
        parmas.setStuId(Integer.valueOf(mGetInfo.getStuId()));
        parmas.setStuCouId(Integer.valueOf(mGetInfo.getStuCouId()));
        parmas.setPlanId(Integer.valueOf(mGetInfo.getId()));
        parmas.setClassId(Integer.valueOf(mGetInfo.getStudentLiveInfo().getClassId()));
        parmas.setTeamId(Integer.valueOf(mGetInfo.getStudentLiveInfo().getTeamId()));
        parmas.setGroupId(mGroups.getGroupId());
        parmas.setSourceId(1);
        parmas.setPkId(mGroups.getPkId());
        parmas.setIsPlayback(0);
        parmas.setInteractionId(interactionId);
        mLogtf.d("getContributeStar start" + JsonUtil.toJson(parmas));
        mTeamPKHttpManager.getContributeStar(parmas, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                mLogtf.d("getContributeStar onPmSuccess " + responseEntity.getJsonObject().toString());
                // Parsed into a local variable, so the pkResultEntity field holding the energy
                // totals is left untouched.
                PkResultEntity pkResultEntity = JsonUtil.jsonToObject(((JSONObject) responseEntity.getJsonObject()).toString(), PkResultEntity.class);
                if (mTeamPKPager != null && pkResultEntity != null) {
                    mTeamPKPager.displayContribute(pkResultEntity, mGroups);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mLogtf.d("getContributeStar onPmError " + responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                mLogtf.d("getContributeStar onPmFailure msg=" + msg);
            }
        });
    }

    /**
     * 开启欢迎仪式动画
     */
    private void startTeamCeremony(Groups groups) {
        // A null groups value leaves the screen as it is.
        if (groups == null) {
            return;
        }
        if (mTeamPKPager != null) {
            mTeamPKPager.startTeamCeremony(groups);
        }
    }

    private void parseGroups(String groupMessage) {
        // Saves the raw JSON in user-scoped shared data keyed by plan id before parsing, so the
        // stored copy is kept even if parsing yields null.
        ShareDataManager.getInstance().put(TeamPKConfig.SP_LIVE_TEAMPK_GROUP_DATA + mGetInfo.getId(), groupMessage, ShareDataManager.SHAREDATA_USER);
        mGroups = JsonUtil.jsonToObject(groupMessage, Groups.class);
        if (mGroups != null) {
            List<GroupInfo> groupsInfos = mGroups.getGroups();
            if (groupsInfos != null && !groupsInfos.isEmpty()) {
                for (int i = 0; i < groupsInfos.size(); i++) {
                    GroupInfo groupInfo = groupsInfos.get(i);
                    //通过groupId给mGroups对象里的自己所在的组(MyGroup)和对手组(OpponentGroup)赋值
                    if (groupInfo.getGroupId() == mGroups.getGroupId()) {
                        groupInfo.setMyGroup(true);
                        mGroups.setIndex(i);
                        mGroups.setMyGroup(groupInfo);
                    } else {
                        mGroups.setOpponentGroup(groupInfo);
                    }
                }
            }
        }
    }

    @Override
    public void onMessage(final short type, final int operation, final String msg) {
        //主线程中执行
        LiveMainHandler.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                mLogtf.d("type=" + type + ",onMessage=" + msg);
                if (15 == type) {//组内增量消息
                    if (3 == operation) {//分组消息
                        parseGroups(msg);
                    }
                }
            }
        });
    }

    /**
     * 通知
     *
     * @param noticeType 通知类型
     * @param noticeId   通知id
     * @param data       通知的json
     * @param type       消息类型
     */
    @Override
    public void onNotice(final String noticeType, final String noticeId, final JSONObject data, final int type) {
        if (!isTeamPk()) {
            mLogtf.d("如果不是小学的战队 PK，否则不处理相关事件");
            return;//不是小学的战队PK，直接return
        }
        //主线程中执行
        LiveMainHandler.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Only type 101 is handled. An "open" value of true marks the start notice, which
                // onGetGroupSuccess treats as class having begun; it then forces grouping with the
                // PK page, or shows the PK page directly if groups are known. Any other value,
                // including a missing one, ends the PK.
                if (101 == type) {//开课下课
                    boolean open = data.optBoolean("open", false);
                    if (open) {
                        isReceiveStartClass = true;
                        if (mGroups == null) {
                            mLogtf.d("onNotice 开始上课");
                            forceGroup(false, true);
                        } else {
                            mLogtf.d("onNotice 开始上课，显示 pk 对手");
                            startInClass();
                        }
                    } else {
                        endTeamPk();
                    }
                }
            }
        });
    }

    /**
     * Asks for the final result only once, only when groups exist, and only within 15 minutes
     * (900000 ms) of eTime. With 10 minutes left, 600000 < 900000, so it fires; with 20 minutes
     * left it does not, and isTeamPkEnd stays false so a later call can try again. A time already
     * past eTime gives a negative difference and also fires.
     */
    private void endTeamPk() {
        mLogtf.d("endTeamPk before isTeamPkEnd=" + isTeamPkEnd + ", mGroups=" + mGroups);
        if (!isTeamPkEnd && mGroups != null) {
            // eTime is scaled by 1000, so it is taken as seconds. It is compared with the device
            // clock, System.currentTimeMillis, not getNowTime.
            long endTime = mGetInfo.geteTime() * 1000L;
            long currentTimeMillis = System.currentTimeMillis();
            boolean isEnd = (endTime - currentTimeMillis) < 15 * 60 * 1000;
            mLogtf.d("endTeamPk endTime=" + endTime + ",currentTimeMillis=" + currentTimeMillis + ",endTime-currentTimeMillis=" + (endTime - currentTimeMillis) + ",isEnd=" + isEnd);
            if (isEnd) {
                isTeamPkEnd = true;
                getPKResult(true);
            }
        }
    }

    @Override
    public void onModeChange(final String oldMode, final String mode, boolean isPresent) {
        mLogtf.d("onModeChange mGroups=" + mGroups + ", oldMode=" + oldMode + ", mode=" + mode + ",isTeamPk=" + isTeamPk());
        if (!isTeamPk()) {
            mLogtf.d("如果不是小学的战队 PK，否则不处理相关事件");
            return;//不是小学的战队PK，直接return
        }
        // Half-body lives rebind the pager and achievement UI first, 2 s later, and then apply the
        // same mode handling.
        if (isHalfBodyLive()) {
            rebindUI(oldMode, mode);
        } else {
            dealOnModeChange(oldMode, mode);
        }
    }

    /**
     * Waits 2 s before rebinding. dealOnModeChange runs only when teamPKAchievement is non-null,
     * because it sits inside that check.
     */
    private void rebindUI(final String oldMode, final String mode) {
        LiveMainHandler.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mTeamPKPager != null) {
                    mTeamPKPager.onModeChange(oldMode, mode);
                }
                if (teamPKAchievement != null) {
                    teamPKAchievement.onModeChange(mode);
                    //半身直播切换模式后处理战队 PK
                    dealOnModeChange(oldMode, mode);
                }
            }
        }, 2000);
    }

    /**
     * Only two switches matter. Training to class forces grouping with the PK page, or shows the
     * PK page directly if grouping has ended; class to training ends the PK. Any other pair does
     * nothing, and the work is posted to run after the current main-thread message.
     */
    private void dealOnModeChange(final String oldMode, final String mode) {
        LiveMainHandler.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if ("in-class".equals(mode) && "in-training".equals(oldMode)) {
                    mLogtf.d("onModeChange  mode=" + mode + ", oldMode=" + oldMode + " 切主讲模式");
                    boolean isGroupEnd = ShareDataManager.getInstance().getBoolean(TeamPKConfig.SP_LIVE_TEAMPK_GROUP_END + mGetInfo.getId(), false, ShareDataManager.SHAREDATA_USER);
                    mLogtf.d("onModeChange isGroupEnd" + isGroupEnd);
                    if (!isGroupEnd) {
                        forceGroup(false, true);
                    } else {
                        startInClass();
                    }
                } else if ("in-class".equals(oldMode) && "in-training".equals(mode)) {
                    mLogtf.d("onModeChange  oldMode=" + oldMode + ", mode=" + mode + " 切辅导模式");
                    endTeamPk();

                }
            }
        });

    }

    private boolean isHalfBodyLive() {
        return mGetInfo != null && (mGetInfo.isBigliveHalfBodyLive());
    }

    @Override
    public void updateEnergy(int energyTemp) {
        // Each energy call does nothing without teamPKAchievement, which the constructor always
        // sets.
        if (teamPKAchievement != null) {
            teamPKAchievement.updateTeamPKEnergyProgress(energyTemp);
        }
    }

    @Override
    public void setTeamPKEnergyProgress(int energyTemp, int energyTemp1) {
        if (teamPKAchievement != null) {
            teamPKAchievement.setTeamPKEnergyProgress(energyTemp, energyTemp1);
        }
    }

    @Override
    public void setVisibility(int visibility) {

    }

    @Override
    public boolean showContiRightAnim(UpdateRequest updateRequest, AnimatorListenerAdapter animator) {
        return false;
    }

    @Override
    public void update(UpdateRequest updateRequest) {
    }

    @Override
    public AchievementEntity getAchieveState() {
        return null;
    }

    @Override
    public List<AnchorViewInfo> getAnchorViews() {
        return null;
    }

    @Override
    public void onModeChange(String mode) {

    }

    @Override
    public void onTopic(LiveTopic liveTopic, JSONObject jsonObject, boolean alreadyPlay) {

    }

    @Override
    public void onDestroy() {
        answerIds.clear();
        // Removes the pending time-point message and any forceGroup waits that have not yet run.
        // Posts to the shared LiveMainHandler are a separate queue and are not removed here.
        mTimeHandler.removeCallbacksAndMessages(null);

        if (mTeamPKPager != null) {
            mTeamPKPager.onDestroy();
        }

        // Pairs with the registration in the constructor.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void displayEnergy(final int energy) {
        if (mTeamPKPager != null) {
            mTeamPKPager.displayEnergy(energy);
        }
    }

    @Override
    public List<AnchorViewInfo> getEnergyAnchorViews() {
        // Returns at most one entry: the energy thumb anchor's measured size and its position
        // relative to the content root. The list is empty if the anchor is not in the view tree,
        // and the sizes are 0 until the view is measured.
        List<AnchorViewInfo> anchorViews = new ArrayList<>();
        AnchorViewInfo viewInfo = new AnchorViewInfo();

        View anchorView = getViewManager().findViewById(R.id.iv_teampk_thumb_anchor);
        if (anchorView != null) {
            viewInfo.setHeight(anchorView.getMeasuredHeight());
            viewInfo.setWidth(anchorView.getMeasuredWidth());
            int[] location = ViewUtil.getLoc(anchorView, (ViewGroup) getViewManager().findViewById(android.R.id.content));
            viewInfo.setX(location[0]);
            viewInfo.setY(location[1]);
            anchorViews.add(viewInfo);
        }
        return anchorViews;
    }

    public void startInClass() {
        // Cancels the pending time-point message first, so a later timer cannot start the ceremony
        // after the PK page is up. mTeamPKPager must already be set.
        mTimeHandler.removeMessages(MESAGE_WHAT_GROUP_TIMEPOINT);
        mTeamPKPager.startInClass(mGroups);
    }

    public Groups getGroups() {
        return mGroups;
    }

    public LiveViewAction getViewManager() {
        return mViewManager;
    }

    public boolean isTeamPk() {
        // Acts as the gate for events, notices and mode changes: true only for a primary-school
        // big live whose IsAllowTeamPk value is "1".
        return mGetInfo != null && (mGetInfo.isBigLivePrimarySchool()) && "1".equals(mGetInfo.getIsAllowTeamPk());
    }

    /**
     * Handles only the time-point message. With known groups it runs onGetGroupSuccess in ceremony
     * mode (timeEnd true, no PK page); otherwise it forces grouping with the same flags.
     */
    private class TimerHandler extends Handler {
        public TimerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESAGE_WHAT_GROUP_TIMEPOINT) {
                mLogtf.d("group timepoint mGroups=" + mGroups);
                if (mGroups != null) {
                    onGetGroupSuccess(true, false);
                } else {
                    forceGroup(true, false);
                }
            }
        }
    }
}
