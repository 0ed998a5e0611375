/*
 * Hosts a Cocos interaction view inside the live room and drives its lifecycle. On a section
 * change the pager is rebuilt when the section data flags Cocos, and released otherwise; it is
 * created loading and parked off-screen. An "evoke_cocos" event parses the pagination info, shows
 * the pager and arms a load-fail timeout. When the pager reports an answer, a delayed question
 * switch is scheduled and the answer is posted; the server reply decides whether the reward
 * animation plays and how soon the switch happens. The ready flags, the shown flag and
 * currentCommitId carry state between pager callbacks, the event bus and the HTTP callback.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.evrirex.base.live.framework.callback.LiveActivityCallback;
import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.live.datastorage.ChaptersSectionsData;
import com.evrirex.base.live.framework.livelogger.DLLogger;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.utils.LivePluginConfigUtil;
import com.evrirex.base.live.framework.utils.RxUtil;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.common.util.ViewUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.parentsmeeting.modules.liverecord.entity.CocosPaginationBean;
import com.evrirex.parentsmeeting.modules.liverecord.entity.CommitAnswerResultBean;
import com.evrirex.parentsmeeting.modules.liverecord.eventkeys.cocos.CocosInteractionBridge;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.constant.CocosCommitAnswerRequestEntity;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.entity.CocosCommitAnswerResultEntity;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.pager.CocosInteractionPager;

import io.reactivex.disposables.Disposable;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class CocosInteractionDriver extends BaseLivePluginDriver implements ICocosInteraction, Observer<PluginEventData> {

    /**
     * 提交答题结果, 未能在该时间内返回, 显示分数的动效会失效
     */
    private static final Long COMMIT_TIMEOUT = 2000L;

    /**
     * Schedules the delayed question-switch timers on the main thread and disposes the pending
     * one.
     */
    private final RxUtil rxUtil = RxUtil.newInstance();

    private final DLLoggerToDebug dlLoggerToDebug;

    /**
     * 绘制 cocos 的 {@link View}
     */
    private CocosInteractionPager cocosInteractionPager;

    /**
     * 延迟切题任务
     */
    private Disposable commitAnswerDisposable;

    /**
     * Id of the latest answer commit, or -1 when none is pending. Delayed switches and server
     * replies act only while their id still equals this, so a timer from an older answer or an
     * earlier interaction cannot switch the question.
     */
    private long currentCommitId = -1;

    /**
     * 唤起 cocos 的属性
     */
    private CocosPaginationBean currentPagination;

    /**
     * Cocos 是否加载完成
     */
    private boolean isCocosReady;

    /**
     * {@link #cocosInteractionPager} 是否展示
     */
    private boolean isCocosShow;

    /**
     * Cocos 资源是否准备好
     */
    private boolean isGameReady;

    public CocosInteractionDriver(ILiveRoomProvider mLiveRoomProvider, Bundle bundle) {
        super(mLiveRoomProvider, bundle);
        dlLoggerToDebug = new DLLoggerToDebug(mLiveRoomProvider.getDLLogger(), "CocosInteractionBiz");
        // Both keys deliver to onChanged, which acts only on the "evoke_cocos" operation; other
        // operations fall to its default branch, and section changes are handled through
        // changeSections.
        PluginEventBus.register(this, "evoke_cocos", this);
        PluginEventBus.register(this, "sections_event", this);
        // Removed again in onDestroy.
        mLiveRoomProvider.addActivityCallback(liveActivityCallback);
    }

    private final LiveActivityCallback liveActivityCallback = new LiveActivityCallback() {
        @Override
        public int getPriority() {
            return 0;
        }

        @Override
        public boolean onActivityDispatchKeyEvent(KeyEvent event) {
            // Back is consumed only while the pager exists and is shown, and the pager handles it;
            // otherwise false leaves the event unhandled here.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (isCocosShow && cocosInteractionPager != null) {
                    cocosInteractionPager.onBackPressed();
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean onActivityDispatchTouchEvent(MotionEvent event) {
            return false;
        }
    };

    @Override
    public void changeSections(int oldSectionsType, String oldSectionsId, int newSectionsType, String newSectionsId) {
        super.changeSections(oldSectionsType, oldSectionsId, newSectionsType, newSectionsId);
        // A Cocos section always gets a fresh pager, because initPager releases any existing one
        // first.
        if (isCocosBusiness()) {
            initPager();
        } else {
            releasePager();
        }
    }

    /**
     * 当前课件是否需要 Cocos
     */
    private boolean isCocosBusiness() {
        ChaptersSectionsData chaptersSectionsData = mLiveRoomProvider.getDataStorage().getChaptersSectionsData();
        // Missing chapters data or section entity counts as no Cocos; only a flag of exactly 1
        // enables it.
        return chaptersSectionsData != null
                && chaptersSectionsData.getSectionsEntity() != null
                && chaptersSectionsData.getSectionsEntity().getIsExistCocos() == 1;
    }


    private void initPager() {
        // Releasing first keeps repeated section changes from stacking several pagers in the view
        // tree.
        releasePager();
        cocosInteractionPager = new CocosInteractionPager(mLiveRoomProvider.getWeakRefContext().get(),
                mLiveRoomProvider,
                this);
        // Attached under the key "cocos_pager" in the "live_video" region; releasePager removes it
        // by the same view reference.
        mLiveRoomProvider.addView(this, cocosInteractionPager, "cocos_pager", new LiveViewRegion("live_video"));
        ViewUtils.refreshDecorView(cocosInteractionPager);
        cocosInteractionPager.loadCocos();
        cocosInteractionPager.showLoading(); // 当课件创建的时候, 展示 Loading 图
        // The pager stays attached and keeps loading, but is moved off-screen until an evoke event
        // shows it.
        hideCocos();
    }

    private void releasePager() {
        if (cocosInteractionPager != null) {
            mLiveRoomProvider.removeView(cocosInteractionPager);
            cocosInteractionPager.onDestroy();
            cocosInteractionPager = null;
        }
    }

    @Override
    protected void onLifecycleResume(LifecycleOwner owner) {
        super.onLifecycleResume(owner);
        if (cocosInteractionPager != null) {
            cocosInteractionPager.onResume();
        }
    }

    @Override
    protected void onLifecyclePause(LifecycleOwner owner) {
        super.onLifecyclePause(owner);
        if (cocosInteractionPager != null) {
            cocosInteractionPager.onPause();
        }
    }

    @Override
    public void onCocosLoadStart() {
    }

    /**
     * 在 {@link #cocosInteractionPager} 创建时将其隐藏
     */
    private void hideCocos() {
        isCocosShow = false;
        if (cocosInteractionPager != null) {
            // The offset is the screen width or 10000 px, whichever is larger; for a 1080 px wide
            // screen that gives 10000, which pushes the pager out of view.
            int height = XesScreenUtils.getScreenWidth();
            height = Math.max(height, 10000);
            cocosInteractionPager.setTranslationY(height);
        }
    }

    /**
     * 展示 {@link #cocosInteractionPager}
     * 收到 evoke_cocos 事件的时候会展示
     */
    private void showCocos() {
        isCocosShow = true;
        if (cocosInteractionPager != null) {
            // Zero translation returns the pager to its laid-out position.
            cocosInteractionPager.setTranslationY(0);
        }
    }

    @Override
    public void onMessage(String ircTypeKey, String message) {
    }

    @Override
    public void onCocosLoadSuccess() {
        // Read by onEventFinish to choose end code 2 rather than 3.
        isCocosReady = true;
        if (cocosInteractionPager != null) {
            cocosInteractionPager.hideLoading();
        }
    }

    @Override
    public boolean isCocosReady() {
        return isCocosReady;
    }

    @Override
    public boolean isGameReady() {
        return isGameReady;
    }

    /**
     * 当 Cocos 在 {@link #cocosInteractionPager} 加载完成 就会触发这个方法
     */
    @Override
    public void onGameReady() {
        // Cleared again on every evoke; once the game is ready the skip button is hidden.
        isGameReady = true;
        if (cocosInteractionPager != null) {
            cocosInteractionPager.hideSkipButton();
        }
    }

    /**
     * Cocos 结束时隐藏 {@link #cocosInteractionPager} 并通知结束
     *
     * @param from 结束的来源
     */
    @Override
    public void onEventFinish(SkipCocosFrom from) {
        hideCocos();
        CocosInteractionBridge.showAchievement(getClass(), false);
        // End code is 1 when the finish comes from Cocos itself; any other source sends 2 if Cocos
        // had loaded and 3 if it had not.
        if (SkipCocosFrom.COCOS == from) {
            CocosInteractionBridge.onCocosInteractionEnd(CocosInteractionDriver.class, 1);
        } else {
            int code = isCocosReady ? 2 : 3;
            CocosInteractionBridge.onCocosInteractionEnd(CocosInteractionDriver.class, code);
        }
        // Falls back to an empty interaction id when no pagination has been evoked.
        CocosInteractionLog.end(getLiveRoomProvider().getDLLogger(),
                currentPagination != null ? currentPagination.getInteractionId() : "");
    }

    @Override
    public void onInteractionShowSkipButton() {
        if (cocosInteractionPager != null) {
            cocosInteractionPager.showSkipButton();
        }
    }

    private void resetCurrentCommitId() {
        currentCommitId = -1;
    }

    private void switchQuestion(String questionId) {
        if (cocosInteractionPager != null) {
            cocosInteractionPager.switchQuestion(questionId,
                    currentPagination != null ? currentPagination.getPartId() : "");
        }
    }

    /**
     * 延迟切题
     *
     * @param commitId   本次提交的 id
     * @param delaySec   延迟时间, 单位 s
     * @param questionId 新题目的 quesitonId
     */
    private void switchQuestionDelay(final long commitId, int delaySec, String questionId) {
        // 假如延迟切换任务不为空, 则取消延迟, 防止连续切换任务
        rxUtil.dispose(commitAnswerDisposable);
        // Only the latest commit may schedule a switch; a call carrying an older id returns here.
        if (currentCommitId != commitId) {
            return;
        }
        commitAnswerDisposable = rxUtil.timerOnMain(delaySec, TimeUnit.SECONDS, () -> {
            // Checked again when the timer fires, since a newer commit or an evoke may have
            // replaced the id meanwhile; resetting to -1 makes the switch happen at most once per
            // commit.
            if (commitId == currentCommitId) {
                resetCurrentCommitId();
                switchQuestion(questionId);
            }
        });
    }

    @Override
    public void onCommitAnswerResult(final CommitAnswerResultBean bean) {
        // Uptime in milliseconds plus a random 0–999, so two commits in the same millisecond are
        // unlikely to share an id; for example 120000 + 437 gives 120437.
        final long commitId = SystemClock.elapsedRealtime() + new Random().nextInt(1000);
        currentCommitId = commitId;

        // 默认 5s 切换题目
        switchQuestionDelay(commitId, 5, bean != null ? bean.getQuestionId() : "");

        // The 5 s fallback switch above is scheduled before these checks, so the question still
        // advances when the url is empty, the bean is null, or the request fails.
        String url = LivePluginConfigUtil.getStringValue(mInitModuleJsonStr, "cocosSubmit");
        if (TextUtils.isEmpty(url)) {
            dlLoggerToDebug.d("提交答题结果出错，url 为空");
            return;
        }
        if (bean == null) {
            dlLoggerToDebug.d("提交答题结果出错，cocos 传递信息为空");
            return;
        }
        // Taken when the request is built and compared with the time the reply arrives to judge
        // the reward deadline.
        final long commitTime = SystemClock.elapsedRealtime();
        CocosCommitAnswerRequestEntity entity = new CocosCommitAnswerRequestEntity();
        entity.setBizId(mLiveRoomProvider.getLiveRoomData().getBizId());
        entity.setPlanId(XesConvertUtils.getLong(mLiveRoomProvider.getLiveRoomData().getPlanId()));
        entity.setClassId(XesConvertUtils.getLong(mLiveRoomProvider.getDataStorage().getClassId()));
        entity.setStuId(XesConvertUtils.getLong(mLiveRoomProvider.getDataStorage().getUserInfo().getId()));
        entity.setStuCouId(XesConvertUtils.getLong(mLiveRoomProvider.getLiveRoomData().getStuCouId()));
        entity.setCourseId(mLiveRoomProvider.getDataStorage().getCourseInfo().getCourseId());

        ChaptersSectionsData chaptersSectionsData = mLiveRoomProvider.getDataStorage().getChaptersSectionsData();
        // Chapter and section fields are set only when their entities exist; otherwise they keep
        // the request entity's defaults.
        if (chaptersSectionsData != null) {
            if (chaptersSectionsData.getChaptersEntity() != null) {
                entity.setChapterId(chaptersSectionsData.getChaptersEntity().getChapterId());
                entity.setChapterLogicId(chaptersSectionsData.getChaptersEntity().getChapterLogicId());
            }
            if (chaptersSectionsData.getSectionsEntity() != null) {
                entity.setSectionId(chaptersSectionsData.getSectionsEntity().getSectionId());
                entity.setSectionLogicId(chaptersSectionsData.getSectionsEntity().getSectionLogicId());
            }
        }

        entity.setInteractionId(bean.getInteractionId());

        entity.setAnswerTimeDuration(XesConvertUtils.getLong(bean.getAnswerTimeDuration()));
        entity.setIsPlayback(mLiveRoomProvider.getDataStorage().isPlayback() ? 1 : 0);
        entity.setGoldProportion(XesConvertUtils.getInteger(bean.getGoldProportion()));
        entity.setQuestionId(bean.getQuestionId());
        entity.setTemplateId(XesConvertUtils.getInteger(bean.getTemplateId()));

        entity.setIsOperate(XesConvertUtils.getInteger(bean.getIsOperate()));
        mLiveRoomProvider.getHttpManager().sendJsonPost(url, entity, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // A reply without a JSON body changes nothing, leaving the 5 s fallback switch in
                // place.
                if (responseEntity.getJsonObject() != null) {
                    CocosCommitAnswerResultEntity resultEntity = GSONUtil.fromJson(responseEntity.getJsonObject().toString(), CocosCommitAnswerResultEntity.class);

                    // rewardDeadTime 提交答案结果的返回时限, 超时则不展示动效
                    // = -1, 不展示动效
                    // = 0, 取默认时间 2000 ms
                    // > 0, 取对应的时间, 单位秒
                    boolean aBoolean = true;
                    // Example: rewardDeadTime 3 with a reply after 2500 ms gives 2500 > 3000
                    // false, so the animation shows; rewardDeadTime 0 with the same reply exceeds
                    // the 2000 ms default, so it does not. Negative values other than -1 leave the
                    // flag true.
                    if (bean.getRewardDeadTime() == -1) {
                        aBoolean = false;
                    } else if (bean.getRewardDeadTime() == 0) {
                        if ((SystemClock.elapsedRealtime() - commitTime) > COMMIT_TIMEOUT) {
                            aBoolean = false;
                        }
                    } else if (bean.getRewardDeadTime() > 0) {
                        if ((SystemClock.elapsedRealtime() - commitTime) > (bean.getRewardDeadTime() * 1000L)) {

                            aBoolean = false;
                        }
                    }
                    CocosInteractionBridge.achievementGoldUpdate(CocosInteractionDriver.class, resultEntity, aBoolean);
                    // Replaces the pending 5 s fallback for the same commit: 3 s when the
                    // animation plays, immediately when it does not.
                    if (aBoolean) {
                        switchQuestionDelay(commitId, 3, bean.getQuestionId());
                    } else {
                        switchQuestionDelay(commitId, 0, bean.getQuestionId());
                    }
                    CocosInteractionLog.answerResult(CocosInteractionDriver.this.getDLLogger(),
                            bean.getInteractionId(),
                            bean.getTest_id(),
                            bean.getEventType());
                    dlLoggerToDebug.d("提交答题结果成功，展示动效: " + aBoolean);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // On error or failure nothing is rescheduled; the 5 s fallback switch stays
                // pending.
                super.onPmError(responseEntity);
                dlLoggerToDebug.d("提交答题结果失败，" + responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                dlLoggerToDebug.d("提交答题结果失败，" + msg);
            }
        });
    }

    @Override
    public void onChanged(PluginEventData pluginEventData) {
        switch (pluginEventData.getOperation()) {
            case "evoke_cocos":
                // Reset before anything else so a previous interaction's ready state cannot hide
                // the skip button early.
                isGameReady = false;
                // Without a pager the evoke is only logged and the pagination is not parsed.
                if (cocosInteractionPager != null) {
                    currentPagination = GSONUtil.fromJson(pluginEventData.getString("evoke_info"), CocosPaginationBean.class);
                    cocosInteractionPager.evokeCocos(currentPagination);
                    if (cocosInteractionPager != null) { // 刚唤起 Cocos 不展示跳过按钮
                        cocosInteractionPager.hideSkipButton();
                    }
                    showCocos();
                    // Setting -1 makes any switch timer left from the previous interaction fail
                    // its id check when it fires.
                    resetCurrentCommitId();
                    pendingCocosPaginationFail();
                    CocosInteractionLog.start(getLiveRoomProvider().getDLLogger(),
                            currentPagination != null ? currentPagination.getInteractionId() : "");
                } else {
                    dlLoggerToDebug.d("evokeCocos cocosInteractionPager 为空");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 延迟 cocos 资源加载失败, 避免长时间加载无法失败
     */
    private void pendingCocosPaginationFail() {
        if (cocosInteractionPager != null) {
            // A value of 0 falls back to 60 * 1000, i.e. 60000, which is handed unchanged to
            // pendingLoadFail.
            String stringValue = LivePluginConfigUtil.getStringValue(mInitModuleJsonStr, "cocosTimeout");
            long delaySec = XesConvertUtils.getLong(stringValue);
            if (delaySec == 0) {
                delaySec = 60 * 1000L;
            }
            dlLoggerToDebug.d("课件加载超时时间 cocosTimeout: " + delaySec);
            cocosInteractionPager.pendingLoadFail(delaySec);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters both event keys, releases the pager and removes the key callback that was
        // added in the constructor.
        PluginEventBus.unregister("evoke_cocos", this);
        PluginEventBus.unregister("sections_event", this);
        releasePager();
        mLiveRoomProvider.removeActivityCallback(liveActivityCallback);
    }
}
