/*
 * Drives a literacy lesson's video through three loading stages: the plan's section list, the
 * chosen section's play address, then playback. The state UI helper is switched to stage 1, 2 or 3
 * and is handed this object as its ILiteracyPlayerLoadHelper callback, so the stateOf methods
 * react per stage. View-model observers fill the current section list and play URL, and PlayHelper
 * does the actual playing. A weakly held handler keeps a listening heartbeat message chain going
 * while the page is resumed.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.helper;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.evrirex.lib.log.Loger;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageError;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyChapterSectionsDetailReturnData;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyPlanSectionItemEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyPlayCountEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyVideoQuestionEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.helper.Player.CtLiteracyWrapperPlayerStateUiHelper;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.helper.Player.ILiteracyPlayerLoadHelper;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.interfaceback.CtLiteracyFetchBack;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.store.CtLiteracyPlayCountStore;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.activity.CtLiteracyClassDetailActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlayerControlHelper implements ILiteracyPlayerLoadHelper {

    /**
     * Message code used for every heartbeat message, both the first one after resume and each
     * reposted one.
     */
    public static final int HEARTBEAT_MESSAGE_WAIT = 111;
    private CtLiteracyClassDetailActivity activity;
    private CtLiteracyChapterSectionsDetailReturnData curSectionsListInfo;
    /**
     * Index of the current section in the list; -1 means no section is selected, as after
     * resetLevelForPlan.
     */
    private int curSectionIndexInChapter = -1;
    private CtLiteracyPlanSectionItemEntity curSectionItemInfo;
    List<CtLiteracyVideoQuestionEntity> curQuestionList;
    private String curPlanId;
    private String curPlayUrl;
    private CtLiteracyWrapperPlayerStateUiHelper playerStateUiHelper;
    private PlayHelper playHelper;
    private HeartbeatHandler heartbeatHandler;//听课心跳
    /**
     * Set on page pause unless a question is showing and cleared on resume; while true the
     * heartbeat chain is not reposted.
     */
    private boolean isPauseBySystem = false;//暂停是否受系统的回调影响了 false否， true是
    private CtLiteracyPlayCountStore mLiteracyPlayCountStore = new CtLiteracyPlayCountStore();

    /**
     * PlayHelper is initialised here, before init() installs its retry callback. The heartbeat
     * handler is created on the constructing thread, so its messages run on that thread's Looper.
     */
    public PlayerControlHelper(CtLiteracyClassDetailActivity activity) {
        this.activity = activity;
        playerStateUiHelper = new CtLiteracyWrapperPlayerStateUiHelper(this);
        playHelper = new PlayHelper(activity, this);
        playHelper.init();
        heartbeatHandler = new PlayerControlHelper.HeartbeatHandler(activity);
    }

    public CtLiteracyChapterSectionsDetailReturnData getCurSectionsListInfo() {
        return curSectionsListInfo;
    }

    public String getCurPlanId() {
        return curPlanId;
    }

    public CtLiteracyPlanSectionItemEntity getCurSectionItemInfo() {
        return curSectionItemInfo;
    }

    public String getCurPlayUrl() {
        return curPlayUrl;
    }

    /**
     * False while no section is selected, because the index is then -1.
     */
    public boolean isFirstSection() {
        return curSectionIndexInChapter == 0;
    }

    public void handFirstNotFindPlan() {
        playerStateUiHelper.handResultError();
    }

    /**
     * The plan id comes from the view model only when none is set yet. The section list is
     * reloaded when it is missing, belongs to another plan or has no play URL. Otherwise the
     * current video restarts from the beginning without any network load.
     */
    public void startPlan() {
        if (TextUtils.isEmpty(curPlanId)) {
            curPlanId = activity.getmViewModel().getCurPlanId();
        }
        if (curSectionsListInfo == null
                || !TextUtils.equals(curPlanId, getCurSectionsListInfo().id)
                || TextUtils.isEmpty(curPlayUrl)) {
            goToPlanSectionListState();
        } else {
            resetEnd();
            playNewVideo();
        }
    }

    /**
     * Choosing the plan already playing does nothing. Otherwise playback pauses and the play
     * record is saved before the id changes, so the record belongs to the old plan.
     */
    public void changePlan(String id) {
        if (TextUtils.equals(id, curPlanId)) {
            return;
        }
        Loger.d("----->", "播放场次" + id);
        //播放场次
        mLiteracyPlayCountStore.playCount(activity.getmViewModel().getCourseId(), new CtLiteracyFetchBack<CtLiteracyPlayCountEntity>() {
            @Override
            public void onDataSuccess(CtLiteracyPlayCountEntity response) {

            }

            @Override
            public void onFail(String errorMessage) {

            }
        });
        pausePlayer();
        playHelper.saveCurPlayRecord();
        this.curPlanId = id;
        Message message = Message.obtain();
        message.what = 4871;
        EventBus.getDefault().post(message);
        //重新播放场次
        playHelper.setUserPause(false);
        activity.getmViewModel().changeCurPlanId(id);
        goToPlanSectionListState();
    }

    /**
     * Moves within the current chapter while a later section exists. For example, with 3 sections
     * and index 1 it plays index 2, but from index 2 it hands over to the activity's next chapter.
     * Each step swaps in that section's questions before its play URL is requested.
     */
    public void goToNextSection() {
        if (curSectionsListInfo == null || curSectionsListInfo.chapterSectionItemEntityList == null) {
            return;
        }
        int size = curSectionsListInfo.chapterSectionItemEntityList.size();
        if (curSectionIndexInChapter < size - 1) {
            Loger.d("----->", "播放下一节");
            curSectionIndexInChapter = curSectionIndexInChapter + 1;
            curSectionItemInfo = curSectionsListInfo.chapterSectionItemEntityList.get(curSectionIndexInChapter);
            curQuestionList = curSectionItemInfo.videoQuestionEntityList;
            resetLevelForSectionItem();
            playHelper.initControllerByQuestion(curSectionItemInfo, curQuestionList);
            goToPlanSectionPlayState(curSectionItemInfo._studyUrl);
        } else {
            //将要播放下一场次
            Loger.d("----->", "播放下一场次");
            activity.goToNextChapter();
        }
    }

    /**
     * Called once to enter stage 1 and show loading; the retry callback routes player retries back
     * into the current stage.
     */
    public void init() {
        playHelper.setVideoPlayerCallBack(new PlayHelper.IVideoPlayerCallBack() {
            @Override
            public void handRetry() {
                playerStateUiHelper.handRetry();
            }
        });
        playerStateUiHelper.switchUiHelperByState(1);
        playerStateUiHelper.handLoad();
    }

    /**
     * Registers the view-model observers tied to the activity's lifecycle, which together carry
     * stage 2 into stage 3.
     */
    public void initViewModel() {
        activity.getmViewModel().sectionsDetailReturnData.observe(activity, sectionsListInfo -> {
            // Null results are ignored, leaving the loading state as it is.
            if (sectionsListInfo == null) {
                return;
            }
            curSectionsListInfo = sectionsListInfo;
            List<CtLiteracyPlanSectionItemEntity> planSectionList = curSectionsListInfo.chapterSectionItemEntityList;
            // An empty list selects nothing, so curSectionItemInfo keeps its earlier value, which
            // resetLevelForPlan leaves null, and the error state is shown.
            if (planSectionList != null && planSectionList.size() > 0) {
                curSectionIndexInChapter = 0;
                curSectionItemInfo = planSectionList.get(0);
                curQuestionList = curSectionItemInfo.videoQuestionEntityList;
                playHelper.initControllerByQuestion(curSectionItemInfo, curQuestionList);
            }
            if (curSectionItemInfo == null || TextUtils.isEmpty(curSectionItemInfo._studyUrl)) {
                playerStateUiHelper.handResultError();
            } else {
                playerStateUiHelper.handResultSuccess();
                goToPlanSectionPlayState(curSectionItemInfo._studyUrl);
            }
        });
        activity.getmViewModel().sectionsDetailError.observe(activity, new Observer<CtPageError>() {
            @Override
            public void onChanged(CtPageError ctPageError) {
                playerStateUiHelper.handResultError();
            }
        });
        activity.getmViewModel().sectionPlayUrl.observe(activity, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The URL is stored before success is signalled because the stage 3 success
                // callback passes curPlayUrl to the player.
                curPlayUrl = s;
                playerStateUiHelper.handResultSuccess();
            }
        });
        activity.getmViewModel().sectionPlayError.observe(activity, new Observer<CtPageError>() {
            @Override
            public void onChanged(CtPageError ctPageError) {
                playerStateUiHelper.handResultError();
            }
        });
    }

    public boolean isLand() {
        return playHelper.isLandScape();
    }

    public boolean isPlaying() {
        return playHelper.isPlaying();
    }

    public void startPlayer() {
        playHelper.startPlayer();
    }

    public void playNewVideo() {
        playHelper.playNewVideo();
    }

    public void resetEnd() {
        playHelper.resetEnd();
    }

    public void pausePlayer() {
        playHelper.pausePlayer();
    }

    public void stopPlayer() {
        playHelper.stopPlayer();
    }

    @Override
    public void stateOfInitHandLoad() {
        playHelper.handLoading();
    }

    @Override
    public void stateOfInitHandResultSuccess() {

    }

    @Override
    public void stateOfInitHandResultError() {
        playHelper.handError();
    }

    @Override
    public void stateOfInitHandRetry() {

    }

    @Override
    public void stateOfSectionListHandLoad() {
        playHelper.handLoading();
    }

    @Override
    public void stateOfSectionListHandResultSuccess() {

    }

    @Override
    public void stateOfSectionListHandResultError() {
        playHelper.handError();
    }

    @Override
    public void stateOfSectionListHandRetry() {
        goToPlanSectionListState();
    }

    @Override
    public void stateOfSectionPlayHandLoad() {
        playHelper.handLoading();
    }

    /**
     * Without a current section nothing is played. Otherwise the player is only armed with URL and
     * title, and starts at once only if the activity allows direct play.
     */
    @Override
    public void stateOfSectionPlayHandResultSuccess() {
        if (curSectionItemInfo != null) {
            playHelper.setPlayParams(curPlayUrl, curSectionItemInfo.name);
            if (activity.checkCanPlayDirect()) {
                playHelper.playNewVideo();
            }
        }
    }

    @Override
    public void stateOfSectionPlayHandResultError() {
        playHelper.handError();
    }

    /**
     * Retrying stage 3 asks again for the play URL of the same section rather than reloading the
     * whole list.
     */
    @Override
    public void stateOfSectionPlayHandRetry() {
        if (curSectionItemInfo != null) {
            goToPlanSectionPlayState(curSectionItemInfo._studyUrl);
        }
    }

    /**
     * Entering stage 2 clears all per-plan state, so the heartbeat handler finds no section and
     * ends its chain until the next resume.
     */
    private void goToPlanSectionListState() {
        playerStateUiHelper.switchUiHelperByState(2);
        playerStateUiHelper.handLoad();
        resetLevelForPlan();
        activity.getmViewModel().loadChapterSectionListDetail();
    }

    private void resetLevelForPlan() {
        curSectionsListInfo = null;
        curSectionIndexInChapter = -1;
        curSectionItemInfo = null;
        curQuestionList = null;
        curPlayUrl = null;
    }

    private void resetLevelForSectionItem() {
        curPlayUrl = null;
    }

    /**
     * Expects curSectionItemInfo to be set, since the log line reads its id; each caller sets or
     * checks it first.
     */
    private void goToPlanSectionPlayState(String url) {
        Loger.d("*****>", "播放节，index=" + curSectionIndexInChapter + ",id=" + curSectionItemInfo.id);
        playerStateUiHelper.switchUiHelperByState(3);
        playerStateUiHelper.handLoad();
        resetLevelForSectionItem();
        activity.getmViewModel().loadChapterSectionPlay(url);
    }

    /**
     * Returns true and opens the first matching question's interactive page in landscape. A
     * question matches when its time point equals cur, or when both it and cur are at or past
     * total. For example, with total 120 and cur 120, a question at 125 still fires, while with
     * cur 30 only a question at exactly 30 fires.
     */
    public boolean checkGoToQuestion(int cur, int total) {
        if (curSectionItemInfo == null
                || curQuestionList == null || curQuestionList.isEmpty()) {
            return false;
        }
        int size = curQuestionList.size();
        for (int i = 0; i < size; i++) {
            CtLiteracyVideoQuestionEntity question = curQuestionList.get(i);
            // The && pair binds before ||, so the past-the-end case and the exact-time case are
            // separate alternatives.
            boolean isCurrentTime = question.time_point >= total && cur >= total
                    || question.time_point == cur;
            if (isCurrentTime) {
                // Forces landscape and hides the keyboard before leaving for the browser module,
                // matching the landscape flag in the bundle.
                playHelper.surePlayerLand();
                if (activity != null) {
                    activity.hideSoftInput();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("landscape", true);
                bundle.putString("interactiveLog", curSectionItemInfo.interactiveLog);
                bundle.putString("url", question.interactiveH5);
                EvriRexRouter.startModule(activity, "/module/Browser", bundle);
                return true;
            }
        }
        return false;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        playHelper.onConfigurationChanged(newConfig);
    }

    public void banCanChangeOrientation() {
        playHelper.banCanChangeOrientation();
    }

    public void resetCanChangeOrientation() {
        playHelper.resetCanChangeOrientation();
    }

    public boolean isCanChangeOrientation() {
        return playHelper.isCanChangeOrientation();
    }

    /**
     * Any pending heartbeat is dropped before the new one is scheduled, so a resume never leaves
     * two chains running. The first beat comes after 5 seconds.
     */
    public void onPagerResume() {
        playHelper.onPagerResume();
        isPauseBySystem = false;
        heartbeatHandler.removeCallbacksAndMessages(null);
        heartbeatHandler.sendEmptyMessageDelayed(HEARTBEAT_MESSAGE_WAIT, 5 * 1000);

    }

    public void onPagerPause() {
        playHelper.onPagerPause();
        // A pause while a question page is showing is not counted as a system pause, so the
        // heartbeat chain keeps reposting then.
        if (!playHelper.isShowingQuestion()) {
            isPauseBySystem = true;
        }

    }

    /**
     * Removing all messages stops the heartbeat chain so nothing is reposted after the page is
     * gone.
     */
    public void onPagerDestroy() {
        playHelper.onPagerDestroy();
        heartbeatHandler.removeCallbacksAndMessages(null);
    }

    public boolean onBackPressed() {
        return playHelper.onBackPressed();
    }

    public PlayHelper getPlayHelper() {
        return playHelper;
    }

    public boolean isPauseBySystem() {
        return isPauseBySystem;
    }

    /**
     * 检查是打卡及毕业
     *
     * @param curPosition
     * @param duration
     */
    public void checkPunchAndGraduation(long curPosition, long duration){
        // Position and duration pass straight to the activity, which owns the check-in and
        // graduation logic.
        activity.videoProgress(curPosition, duration);
    }

    /**
     * Static, with only a weak reference to the activity, so queued messages do not keep a
     * finished activity in memory. It reaches the control helper through the activity each time.
     */
    private static class HeartbeatHandler extends Handler {

        private WeakReference<CtLiteracyClassDetailActivity> weakReference;

        public HeartbeatHandler(CtLiteracyClassDetailActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        /**
         * Each message only decides whether to schedule the next one. The chain ends when the
         * activity, helper, player, section list or section is gone, or when hbTime is negative.
         */
        @Override
        public void handleMessage(Message msg) {
            CtLiteracyClassDetailActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            PlayerControlHelper controlHelper = activity.getPlayerControlHelper();
            if (controlHelper == null) {
                return;
            }
            PlayHelper playHelper = controlHelper.getPlayHelper();
            if (playHelper == null) {
                return;
            }
            CtLiteracyChapterSectionsDetailReturnData sectionsListInfo =
                    controlHelper.getCurSectionsListInfo();
            CtLiteracyPlanSectionItemEntity sectionItemInfo =
                    controlHelper.getCurSectionItemInfo();
            if (sectionsListInfo == null || sectionItemInfo == null) {
                return;
            }
            int delayedTime = sectionsListInfo.hbTime;
            if (delayedTime < 0) {
                return;
            }
            // The delay is hbTime seconds; for example, 30 gives 30000 ms, and 0 reposts with no
            // delay.
            if (!controlHelper.isPauseBySystem()) {
                // 按 hbTime 秒的间隔继续发送心跳
                sendEmptyMessageDelayed(HEARTBEAT_MESSAGE_WAIT, ((long) delayedTime * 1000));
            }
        }
    }
}
