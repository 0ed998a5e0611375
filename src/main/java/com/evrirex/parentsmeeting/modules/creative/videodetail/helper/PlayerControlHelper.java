/*
 * Drives video playback on the course detail screen, choosing between playing a single video
 * straight from the head data and, for chapter plans, loading a section list and then each
 * section's play address through the view model's LiveData. PlayHelper owns the actual player and
 * most UI calls are forwarded to it, while CtLiteracyWrapperPlayerStateUiHelper tracks the
 * loading, success and error state of each stage and calls back through the
 * ILiteracyPlayerLoadHelper hooks. The current plan (bean), chapter list, section list and section
 * index are shared state: changePlan and the LiveData observers write them, and goToNextSection,
 * replaySection and checkGoToQuestion read them. The constructor, init and initViewModel must run
 * before any load, and setChapterInfo must run before changePlan, playNewVideo or the goToPlan
 * observer can act, because those read returnData and chapterInfo.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.helper;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.module.play.entity.EventMessage;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageError;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtVideoActivityDetailBinding;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyChapterDetailEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyChapterInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyChapterSectionsDetailReturnData;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyCourseInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyDetailHeadReturnData;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyJsonParam;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyPlanSectionItemEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyPlayCountEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyPlayInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyVideoQuestionEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.Player.CtLiteracyWrapperPlayerStateUiHelper;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.Player.ILiteracyPlayerLoadHelper;
import com.evrirex.parentsmeeting.modules.creative.videodetail.interfaceback.CtLiteracyFetchBack;
import com.evrirex.parentsmeeting.modules.creative.videodetail.store.CtLiteracyPlayCountStore;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.activity.CtVideoDetailActivity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun.DetailHead;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.widget.playerwrapper.MediaControllerVideoView;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtDetailLog;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoClassDetailViewModel;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoDetailLogin;

import java.util.HashMap;
import java.util.List;

/**
 * Holds per-screen playback state and moves between plans (chapter list entries) and the sections
 * inside a chapter plan, opening interactive question pages at set play times.
 */
public class PlayerControlHelper implements ILiteracyPlayerLoadHelper {

    private final String TAG = "PlayerControlHelper";
    private final Logger logger = LoggerFactory.getLogger(TAG);

    private CtVideoDetailActivity activity;
    private CtLiteracyJsonParam jsonParam;
    private CtVideoClassDetailViewModel viewModel;
    /**
     * Built with this helper as its callback target, so its state changes come back through the
     * stateOf... methods below.
     */
    private CtLiteracyWrapperPlayerStateUiHelper playerStateUiHelper;
    /**
     * Owns the video view; the many small public methods of this class only forward to it.
     */
    private PlayHelper playHelper;


    /**
     * Head data set by setChapterInfo; playPlayInfo, changePlan and playNewVideo read it without a
     * null check, so they must not run before it is set.
     */
    private CtLiteracyDetailHeadReturnData returnData;
    /**
     * A null value means the head data has no chapter list; replaySection then replays the single
     * video, and changePlan refuses to switch.
     */
    private CtLiteracyChapterInfoEntity chapterInfo;
    /**
     * Current plan entry; its getIndex() is its position in chapterInfo.getList(), which is how
     * the next entry is found (index + 1).
     */
    private CtLiteracyChapterDetailEntity bean;
    private String curPlanId;
    private String curPlanName;
    /**
     * 获取试听地址后记录
     */
    private String curPlayUrl;
    /**
     * Section list of the current chapter plan; replaced by the sectionsDetailReturnData observer
     * and cleared by resetLevelForPlan.
     */
    private CtLiteracyChapterSectionsDetailReturnData curSectionsListInfo;
    /**
     * -1 means no section is selected. goToNextSection increments before reading, so replaySection
     * first decrements; for example index 2 becomes 1 and is raised back to 2, replaying the same
     * section.
     */
    private int curSectionIndexInChapter = -1;
    private CtLiteracyPlanSectionItemEntity curSectionItemInfo;
    private List<CtLiteracyVideoQuestionEntity> curQuestionList;
    /**
     * Compared by identity so the same question is not reopened on every progress tick while the
     * play time stays on its point.
     */
    private CtLiteracyVideoQuestionEntity showCtLiteracyVideoQuestionEntity; //已弹窗的问题

    private CtLiteracyPlayCountStore mLiteracyPlayCountStore = new CtLiteracyPlayCountStore();
    private CtLiteracyPlayInfoEntity playInfo;
    /**
     * Only the first section-list load that matches the plan id in jsonParam applies the starting
     * section index from the launch parameters.
     */
    private boolean first = true;
    private boolean isPlaying = false;

    public void setDetailHead(DetailHead detailHead) {
        playHelper.setDetailHead(detailHead);
    }

    public CtLiteracyChapterSectionsDetailReturnData getCurSectionsListInfo() {
        return curSectionsListInfo;
    }

    /**
     * Stores the head data and, when there is no chapter list, starts the single video at once,
     * marking the play source as "5" when the activity was opened with videoRecommend. PlayHelper
     * then receives the head data, chapter info and play info with the given index.
     */
    public void setChapterInfo(CtLiteracyDetailHeadReturnData returnData, int index) {
        this.returnData = returnData;
        this.chapterInfo = returnData.getChapterInfo();
        XrsCrashReport.d(TAG, "setChapterInfo:chapterInfo=null?" + (this.chapterInfo == null));

        if (this.chapterInfo == null) {
            Intent intent = activity.getIntent();
            boolean videoRecommend = intent.getBooleanExtra("videoRecommend", false);
            if (videoRecommend) {
                CtDetailLog.getInstance(activity).setPlaysource("5");
            }
            playPlayInfo();
        }
        playHelper.setReturnData(returnData);
        playHelper.setChapterInfo(this.chapterInfo);
        CtLiteracyPlayInfoEntity playInfo = returnData.getPlayInfo();
        playHelper.setPlayInfo(playInfo, index);
    }


    /**
     * 播放单讲视频
     */
    private boolean playPlayInfo() {
        // Returns true only when playback was started here; it returns false when there is no play
        // info, when the address is empty, or when PlayHelper does not allow playing directly.
        CtLiteracyPlayInfoEntity playInfo = returnData.getPlayInfo();
        if (playInfo != null) {
            this.playInfo = playInfo;
            curPlayUrl = this.playInfo.getVideo_url();
            Loger.d("playPlayInfo:curPlayUrl=" + curPlayUrl + ",bean=" + bean);

            //播放有问题时，的处理
            if (XesStringUtils.isEmpty(curPlayUrl)) {
                // With an empty address the error type picks the prompt: 2 shows the buy view for
                // the course, 1 records the type and shows the login view, and any other value
                // shows a toast, sets the error state and reports an open failure.
                int videoUrlErrorType = playInfo.getVideoUrlErrorType();
                if (videoUrlErrorType == 2) {
                    CtLiteracyCourseInfoEntity courseInfo = returnData.getCourseInfo();
                    playHelper.showBuy(courseInfo.getId(), courseInfo.getName());
                } else if (videoUrlErrorType == 1) {
                    CtVideoDetailLogin.getInstance(activity).setVideoUrlErrorType(videoUrlErrorType);
                    playHelper.showLogin(bean);
                } else {
                    XesToastUtils.showToastCenterWithDuration("播放地址为空",
                            com.evrirex.parentsmeeting.module.browser.R.drawable.browser_shape_mid_toast_bg, 0);
                    playerStateUiHelper.handResultError();
                    playHelper.openFailed("播放地址为空");
                }
                return false;
            }

            playerStateUiHelper.handResultSuccess();

            playHelper.setPlayParams(curPlayUrl, playInfo.getVideo_name(), playInfo.getHeads());
            // The same play action is handed to PlayHelper as a Runnable for it to invoke; when
            // the check returns true the video is started here instead, otherwise the share icon
            // timer is stopped.
            boolean can = playHelper.checkCanPlayDirect(new Runnable() {
                @Override
                public void run() {
                    playHelper.playNewVideo(playInfo);
                }
            });
            if (can) {
                playHelper.playNewVideo(playInfo);
                return true;
            } else {
                activity.stopWxShareIconTimer();
            }
        }
        return false;
    }

    public String getCurPlanId() {
        return curPlanId;
    }

    /**
     * False for -1, so a chapter with no sections never counts as on its first section.
     */
    public boolean isFirstSection() {
        return curSectionIndexInChapter == 0;
    }

    public void handFirstNotFindPlan() {
        playerStateUiHelper.handResultError();
    }

    public boolean isBuy() {
        return playHelper.isBuy();
    }

    /**
     * Does nothing and returns false while PlayHelper already reports a buy click; otherwise
     * starts the player and returns true.
     */
    public boolean startPlanBuy(boolean isBuyClick) {
        if (playHelper.isBuyClick()) {
            return false;
        }
        startPlayer(isBuyClick);
        return true;
    }

    /**
     * Written by changePlan and read by goToNextSection: lastChapter means no further plan should
     * start, lastBuy means the next entry is not playable, and lastIndex is that entry's index.
     */
    private boolean lastChapter = false;
    private boolean lastBuy = false;
    private int lastIndex = -1;

    /**
     * 切换计划
     */
    public boolean changePlan(CtLiteracyChapterDetailEntity ctLiteracyChapterDetailEntity) {
        // lastBuy is cleared before the chapterInfo check, so a refused switch still drops an
        // earlier buy prompt.
        CtDetailLog.getInstance(activity).setBean(ctLiteracyChapterDetailEntity);
        lastBuy = false;
        String planId = ctLiteracyChapterDetailEntity.getId();
        if (chapterInfo == null) {
            return false;
        }
        List<CtLiteracyChapterDetailEntity> list = chapterInfo.getList();
        boolean isHasGraduate = chapterInfo.isGraduateStatus();
        final int index = ctLiteracyChapterDetailEntity.getIndex();
        lastChapter = false;
        // && binds tighter than ||, so this is (graduate and index == size-2) or index == size-1;
        // with 5 entries and graduate status set, index 3 and index 4 both count as last, without
        // it only index 4 does.
        if (isHasGraduate && index == list.size() - 2 || index == list.size() - 1) {
            lastChapter = true;
        } else {
            // Otherwise the next entry decides: if it cannot play, this plan is last and a buy
            // prompt is due at its index; if it is a chapter with status 1, this plan is also
            // treated as last.
            CtLiteracyChapterDetailEntity ctLiteracyChapterDetailEntity1 = list.get(index + 1);
            if (!ctLiteracyChapterDetailEntity1.isCanPlay()) {
                lastChapter = true;

                lastBuy = true;
                lastIndex = ctLiteracyChapterDetailEntity1.getIndex();
            } else {
                if (ctLiteracyChapterDetailEntity1.isChap()) {
                    if (1 == ctLiteracyChapterDetailEntity1.getChapterStatus()) {
                        lastChapter = true;
                    }
                }
            }
        }
        logger.d("changePlan:planId=" + planId + ",isChap=" + ctLiteracyChapterDetailEntity.isChap() + ",index=" + index +
                ",lastChapter=" + lastChapter + ",itemId=" + ctLiteracyChapterDetailEntity.getItemId());

        // For a bought course a play count is reported; both callbacks are empty, so the result
        // does not affect switching.
        int courseStatus = CtLiteracyCourseInfoEntity.COURSE_TYPE_NOBUY;
        CtLiteracyCourseInfoEntity courseInfo = returnData.getCourseInfo();
        if (courseInfo != null) {
            courseStatus = courseInfo.getIsBuy();
        }
        if (courseStatus == CtLiteracyCourseInfoEntity.COURSE_TYPE_BUY) {
            mLiteracyPlayCountStore.playCount(activity.getmViewModel().getCourseId(), new CtLiteracyFetchBack<CtLiteracyPlayCountEntity>() {
                @Override
                public void onDataSuccess(CtLiteracyPlayCountEntity entity) {

                }

                @Override
                public void onFail(String msg) {

                }
            });

        }


        // The player is paused and the record saved before bean and curPlanId change, so the
        // record is stored for the plan being left.
        pausePlayer();
        playHelper.saveCurPlayRecord();
        bean = ctLiteracyChapterDetailEntity;
        curPlanId = planId;
        EventMessage.post(activity, 4871);
        playHelper.setUserPause(false, list.size(), lastChapter);
        activity.getmViewModel().changeCurPlanId(planId);
        activity.getmViewModel().setCurPlanName(ctLiteracyChapterDetailEntity.getName());
        // A chapter plan only requests its section list and returns true; playback continues in
        // the sectionsDetailReturnData observer. Any other plan plays the head play info directly.
        if (ctLiteracyChapterDetailEntity.isChap()) {
            activity.getmViewModel().loadChapterSectionListDetail();
            return true;
        } else {
            playHelper.initControllerByQuestion(chapterInfo);
            return playPlayInfo();
        }
    }

    /**
     * 播放下一节
     */
    public boolean goToNextSection() {
        // Returns true when a new section or plan was started or requested; false when the end,
        // buy or no-data path was taken.
        if (chapterInfo == null) {
            showEnd(0);
            return false;
        }
        if (bean == null) {
            showEnd(0);
            viewModel.playIndex.setValue(-1);
            return false;
        }
        if (bean.isChap()) {
            if (curSectionsListInfo != null) {
                List<CtLiteracyPlanSectionItemEntity> sectionItemInfos = curSectionsListInfo.chapterSectionItemEntityList;
                if (sectionItemInfos != null) {
                    int size = sectionItemInfos.size();
                    logger.d("goToNextSection:curSectionIndexInChapter=" + curSectionIndexInChapter + ",size=" + size);
                    // With 3 sections and index 1 the index becomes 2 and the third section's
                    // address is requested; at index 2 with lastChapter set, a buy prompt or the
                    // end view is shown instead.
                    if (curSectionIndexInChapter < size - 1) {
                        curSectionIndexInChapter++;
                        curSectionItemInfo = sectionItemInfos.get(curSectionIndexInChapter);
                        curQuestionList = curSectionItemInfo.getVideoQuestionEntityList();
                        resetLevelForSectionItem();
                        playHelper.initControllerByQuestion(curSectionItemInfo, curQuestionList, chapterInfo);
                        goToPlanSectionPlayState(curSectionItemInfo._studyUrl);
                        return true;
                    } else {
                        logger.d("goToNextSection:goToNextChapter:lastChapter=" + lastChapter);
                        if ((curSectionIndexInChapter == size - 1) && lastChapter) {
                            if (lastBuy) {
                                showBuy(viewModel.getCourseId(), viewModel.getCourseName());
                                viewModel.playIndex.setValue(lastIndex);
                            } else {
                                showEnd(bean.getIndex());
                            }
                            return false;
                        }
                    }
                    // At the last section of a plan that is not last, the next list entry is
                    // loaded; if reLoadData returns false the activity switches to it itself. Play
                    // source "2" is recorded for this automatic move.
                    if (!lastChapter) {
                        List<CtLiteracyChapterDetailEntity> list = chapterInfo.getList();
                        CtLiteracyChapterDetailEntity ctLiteracyChapterDetailEntity = list.get(bean.getIndex() + 1);
                        if (!CtVideoClassDetailViewModel.getInstance(activity).reLoadData(ctLiteracyChapterDetailEntity)) {
                            activity.switchNext(false, false, false);
                        }
                        CtDetailLog.getInstance(activity).setPlaysource("2");
                        return true;
                    }
                }
            }
        } else {
            // A non-chapter plan has no sections, so it ends or moves straight to the next list
            // entry.
            if (lastChapter) {
                showEnd(bean.getIndex());
            } else {
                List<CtLiteracyChapterDetailEntity> list = chapterInfo.getList();
                CtLiteracyChapterDetailEntity bean = list.get(this.bean.getIndex() + 1);
                CtVideoClassDetailViewModel instance = CtVideoClassDetailViewModel.getInstance(activity);
                instance.reLoadData(bean);
                // postValue delivers the index on the main thread later, after this method has
                // returned.
                instance.playIndex.postValue(bean.getIndex());
                CtDetailLog.getInstance(activity).setPlaysource("2");
                return true;
            }
        }
        return false;
    }

    /**
     * 重新播放当前计划
     */
    public void replaySection() {
        // Without a chapter list the single video is replayed; a chapter plan replays its current
        // section; a plain plan is switched to again.
        boolean b = false;
        if (chapterInfo == null) {
            b = playPlayInfo();
        } else {
            if (bean.isChap()) {
                curSectionIndexInChapter--;
                b = goToNextSection();
            } else {
                b = changePlan(bean);
            }
        }
        // onGetUrl is signalled only when the restart actually began or was requested.
        if (b) {
            playHelper.onGetUrl();
        }
    }

    public void showEnd(int lastIndex) {
        playHelper.showEnd(lastIndex);
    }

    public void showBuy(String courseId, String courseName) {
        // The player is stopped as well so nothing keeps playing behind the buy view.
        playHelper.showBuy(courseId, courseName);
        playHelper.stopPlayer();
    }

    public void showLogin(CtLiteracyChapterDetailEntity bean) {
        playHelper.showLogin(bean);
    }

    /**
     * Creates the state UI helper and PlayHelper, registers with the shared view model, and wires
     * the back buttons: the main one finishes the activity only when PlayHelper does not consume
     * the back press, the temporary one stops the video view.
     */
    public PlayerControlHelper(final CtVideoDetailActivity activity, CtVideoActivityDetailBinding mBinding, CtLiteracyJsonParam param) {
        this.activity = activity;
        this.jsonParam = param;


        playerStateUiHelper = new CtLiteracyWrapperPlayerStateUiHelper(this);
        playHelper = new PlayHelper(activity, this, mBinding);
        playHelper.init();
        logger.setLogMethod(false);


        viewModel = CtVideoClassDetailViewModel.getInstance(activity);
        viewModel.setPlayerControlHelper(this);

        mBinding.creativeVideoDetailBack.setOnClickListener(v -> {
            if (!playHelper.onBackPressed()) {
                activity.finish();
            }
        });
        mBinding.creativeVideoDetailBackTemp.setOnClickListener(v -> mBinding.vvTopWindowVideoViewPlayer.stop());
        // The player layout's own refresh-back icon is hidden when present, since back is handled
        // by the buttons above.
        View viewById = mBinding.vvTopWindowVideoViewPlayer.findViewById(R.id.iv_layout_video_resfresh_back);
        if (viewById != null) {
            viewById.setVisibility(View.GONE);
        }

    }

    public void init() {
        // A retry from the player is routed to the state UI helper, which calls back into the
        // stateOf...HandRetry hook of the current stage.
        playHelper.setVideoPlayerCallBack(new PlayHelper.IVideoPlayerCallBack() {
            @Override
            public void handRetry() {
                playerStateUiHelper.handRetry();
            }
        });
        // Starts in stage 1 and in the loading state; stage 2 is used for section lists and stage
        // 3 for section play.
        playerStateUiHelper.switchUiHelperByState(1);
        playerStateUiHelper.handLoad();
    }

    public void initViewModel() {
        // Observers are bound to the activity lifecycle, so results arriving after it is destroyed
        // are not delivered.
        activity.getmViewModel().sectionsDetailReturnData.observe(activity, new Observer<CtLiteracyChapterSectionsDetailReturnData>() {
            @Override
            public void onChanged(CtLiteracyChapterSectionsDetailReturnData ctLiteracyChapterSectionsDetailReturnData) {
                if (ctLiteracyChapterSectionsDetailReturnData == null) {
                    return;
                }
                curSectionsListInfo = ctLiteracyChapterSectionsDetailReturnData;
                curPlanName = curSectionsListInfo.getCurPlanName();

                List<CtLiteracyPlanSectionItemEntity> sectionItemInfos = curSectionsListInfo.chapterSectionItemEntityList;
                // Section 0 is chosen unless this is the first load and the plan id matches
                // jsonParam, in which case the launch section index is used if in range; an index
                // of 4 with 3 sections keeps 0 and leaves first set for a later load.
                if (sectionItemInfos.size() > 0) {
                    curSectionIndexInChapter = 0;
                    if (first) {
                        String planId = bean.getId();
                        String planId1 = jsonParam.getPlanId();
                        if (planId.equals(planId1)) {
                            int broadcastStep = jsonParam.getSectionIndex();
                            if (broadcastStep < sectionItemInfos.size()) {
                                curSectionIndexInChapter = broadcastStep;
                                first = false;
                            }
                        }

                    }
                    curSectionItemInfo = sectionItemInfos.get(curSectionIndexInChapter);
                    curQuestionList = curSectionItemInfo.getVideoQuestionEntityList();
                    playHelper.initControllerByQuestion(curSectionItemInfo, curQuestionList, chapterInfo);
                } else {
                    curSectionIndexInChapter = -1;
                    curSectionItemInfo = null;
                    curQuestionList = null;
                }

                // A missing section or empty study address ends in the error state; otherwise the
                // address of the chosen section is requested.
                if (curSectionItemInfo == null || TextUtils.isEmpty(curSectionItemInfo._studyUrl)) {
                    playerStateUiHelper.handResultError();
                } else {
                    playerStateUiHelper.handResultSuccess();
                    goToPlanSectionPlayState(curSectionItemInfo._studyUrl);
                }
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
            public void onChanged(String playUrl) {
                // The address is stored before success is reported, because the section-play
                // success hook reads curPlayUrl.
                curPlayUrl = playUrl;
                playerStateUiHelper.handResultSuccess();
            }
        });
        activity.getmViewModel().sectionPlayError.observe(activity, new Observer<CtPageError>() {
            @Override
            public void onChanged(CtPageError ctPageError) {
                playerStateUiHelper.handResultError();
            }
        });
        activity.getmViewModel().goToPlan.observe(activity, new Observer<CtLiteracyChapterDetailEntity>() {
            @Override
            public void onChanged(CtLiteracyChapterDetailEntity bean) {
                // Requests that arrive before any head data has been set are ignored.
                if (returnData == null) {
                    return;
                }
                CtVideoClassDetailViewModel instance = CtVideoClassDetailViewModel.getInstance(activity);
                // When reLoadData returns false the switch is done here; a missing chapter list is
                // first recovered from the view model's head data, and if that also has none an
                // exception is reported and the switch is dropped.
                if (!instance.reLoadData(bean)) {
                    if (chapterInfo == null) {
                        XrsCrashReport.d(TAG, "onChanged:chapterInfo1=null");
                        CtLiteracyDetailHeadReturnData returnData = instance.getCtLiteracyDetailHeadReturnData();
                        if (returnData != null) {
                            chapterInfo = returnData.getChapterInfo();
                            if (chapterInfo == null) {
                                Exception exception = new Exception();
                                XrsCrashReport.postCatchedException(exception);
                                return;
                            }
                        }
                    }
                    changePlan(bean);
                }
            }
        });
    }

    public boolean isLand() {
        return playHelper.isLandScape();
    }

    public boolean isOpenSuccess() {
        return playHelper.isOpenSuccess();
    }

    public boolean isPlaying() {
        return playHelper.isPlaying();
    }

    public boolean ismIsEnd() {
        return playHelper.ismIsEnd();
    }

    public void disable(boolean b) {
        playHelper.disable(b);
    }

    public boolean isDisable() {
        return playHelper.isDisable();
    }

    public CtLiteracyChapterDetailEntity getBean() {
        return bean;
    }

    public void startPlayer() {
        if (playHelper != null) {
            playHelper.startPlayer();
        }
    }

    public void startPlayer(boolean isBuyClick) {
        playHelper.startPlayer(isBuyClick);
    }

    public void resetEnd() {
        playHelper.resetEnd();
    }

    public void pausePlayer() {
        playHelper.pausePlayer();
    }

    public void pausePlayerUser() {
        playHelper.pausePlayerUser();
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

    @Override
    public void stateOfSectionPlayHandResultSuccess() {
        if (curSectionItemInfo != null) {
            HashMap heads = null;
            if (playInfo != null) {
                heads = playInfo.getHeads();
            }
            playHelper.setPlayParams(curPlayUrl, curPlanName, heads);
            boolean can = playHelper.checkCanPlayDirect(new Runnable() {
                @Override
                public void run() {
                    playHelper.playNewVideo(playInfo);
                }
            });
            if (can) {
                playHelper.playNewVideo(playInfo);
            }
        }
    }

    @Override
    public void stateOfSectionPlayHandResultError() {
        playHelper.handError();
    }

    @Override
    public void stateOfSectionPlayHandRetry() {
        if (curSectionItemInfo != null) {
            goToPlanSectionPlayState(curSectionItemInfo._studyUrl);
        }
    }

    /**
     * 切换到讲的章节列表
     */
    private void goToPlanSectionListState() {
        // Moves the state helper to stage 2 and clears all section state before requesting the
        // list, so nothing from the previous plan is reused.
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

    /**
     * Only the address is cleared, so the section list and index stay valid while a new address is
     * fetched.
     */
    private void resetLevelForSectionItem() {
        curPlayUrl = null;
    }

    /**
     * 切换到节的播放
     */
    private void goToPlanSectionPlayState(String studyUrl) {
        // Moves the state helper to stage 3 and drops the old address, then asks the view model to
        // resolve the study address into a play address.
        Loger.d("*****>", "播放节，index=" + curSectionIndexInChapter + ",id=" + curSectionItemInfo.id);
        playerStateUiHelper.switchUiHelperByState(3);
        playerStateUiHelper.handLoad();
        resetLevelForSectionItem();
        activity.getmViewModel().loadChapterSectionPlay(studyUrl);

    }

    /**
     * Called with the play position and duration; returns true only when a question page was
     * opened on this call. A question matches when its time point equals the play time, or when
     * both its point and the play time are at or past the duration; with duration 300, a point of
     * 310 matches at time 300, while a point of 120 matches only at exactly 120.
     */
    public boolean checkGoToQuestion(int curPlayTime, int duration) {
        boolean hide = true;
        boolean goTo = false;
        if (curSectionItemInfo != null) {
            if (curQuestionList != null && !curQuestionList.isEmpty()) {
                int size = curQuestionList.size();

                for (int i = 0; i < size; i++) {
                    CtLiteracyVideoQuestionEntity question = curQuestionList.get(i);
                    long time_point = question.time_point;
                    boolean equ = false;
                    if (time_point >= duration && curPlayTime >= duration) {
                        logger.d("checkGoToQuestion1:time_point=" + time_point);
                        equ = true;
                    } else {
                        if (time_point == curPlayTime) {
                            logger.d("checkGoToQuestion2:time_point=" + time_point);
                            equ = true;
                        }
                    }

                    // The first matching question wins; if it is the one already shown, nothing is
                    // reopened.
                    if (equ) {
                        hide = false;
                        if (showCtLiteracyVideoQuestionEntity != question) {
                            goTo = true;
                            showCtLiteracyVideoQuestionEntity = question;
                            logger.d("checkGoToQuestion:goToQuestion");
                            goToQuestion(question);
                        } else {
                            logger.d("checkGoToQuestion:equals");
                        }
                        break;
                    }
                }

            }
        }
        // When no question matches, the shown question is forgotten, so seeking back to its point
        // opens it again.
        if (!goTo && hide) {
            if (showCtLiteracyVideoQuestionEntity != null) {
                logger.d("checkGoToQuestion:gone:curPlayTime=" + curPlayTime);
                showCtLiteracyVideoQuestionEntity = null;
            }
        }
        return goTo;
    }

    private void goToQuestion(CtLiteracyVideoQuestionEntity question) {
        // The player is forced to landscape and the soft keyboard hidden before the browser module
        // opens the question's H5 page in landscape with the section's interactive log.
        playHelper.surePlayerLand();
        if (activity != null) {
            activity.hideSoftInput();
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("landscape", true);
        bundle.putString("interactiveLog", curSectionItemInfo.interactiveLog);
        bundle.putString("url", question.interactiveH5);
        EvriRexRouter.startModule(activity, "/module/Browser", bundle);
    }

    public void onConfigurationChanged(Configuration configuration) {
        playHelper.onConfigurationChanged(configuration);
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

    public void onPagerResume() {
        playHelper.onPagerResume();
    }

    public void onPagerPause() {
        playHelper.onPagerPause();
    }

    public void onPagerDestroy() {
        playHelper.onPagerDestroy();
    }

    public boolean onBackPressed() {
        return playHelper.onBackPressed();
    }

    public PlayHelper getPlayHelper() {
        return playHelper;
    }

    public MediaControllerVideoView getVideoView() {
        return getPlayHelper().getXesVideoView();
    }

    /**
     * Restarts the current plan without changing bean: it reports the play count for bought
     * courses, pauses and saves the record, then reloads the section list for a chapter plan or
     * plays the head video otherwise.
     */
    public boolean playNewVideo() {
        int courseStatus = CtLiteracyCourseInfoEntity.COURSE_TYPE_NOBUY;
        CtLiteracyCourseInfoEntity courseInfo = returnData.getCourseInfo();
        if (courseInfo != null) {
            courseStatus = courseInfo.getIsBuy();
        }
        if (courseStatus == CtLiteracyCourseInfoEntity.COURSE_TYPE_BUY) {
            mLiteracyPlayCountStore.playCount(activity.getmViewModel().getCourseId(), new CtLiteracyFetchBack<CtLiteracyPlayCountEntity>() {
                @Override
                public void onDataSuccess(CtLiteracyPlayCountEntity entity) {

                }

                @Override
                public void onFail(String msg) {

                }
            });

        }

        pausePlayer();
        playHelper.saveCurPlayRecord();
        EventMessage.post(activity, 4871);
        if (bean != null) {
            activity.getmViewModel().setCurPlanName(bean.getName());
        }
        if (bean != null && bean.isChap()) {
            activity.getmViewModel().loadChapterSectionListDetail();
            return true;
        } else {
            playHelper.initControllerByQuestion(chapterInfo);
            return playPlayInfo();
        }
    }

    public void checkPunchAndGraduation(long currentPosition, long duration) {
        // Progress is handed to the activity, which owns check-in and graduation handling.
        activity.videoProgress(currentPosition, duration);
    }

    /**
     * Moves to the list entry after the current plan; a chapter plan lets reLoadData or the
     * activity switch, while a plain plan is switched here by changePlan.
     */
    public void goToNextChapter() {
        if (bean == null) {
            return;
        }
        if (bean.isChap()) {
            logger.d("goToNextChapter:isChap");
            List<CtLiteracyChapterDetailEntity> chapterDetailEntities = chapterInfo.getList();
            CtLiteracyChapterDetailEntity ctLiteracyChapterDetailEntity = chapterDetailEntities.get(bean.getIndex() + 1);
            if (!CtVideoClassDetailViewModel.getInstance(activity).reLoadData(ctLiteracyChapterDetailEntity)) {
                activity.switchNext(false, false, false);
            }
        } else {
            List<CtLiteracyChapterDetailEntity> list = chapterInfo.getList();
            CtLiteracyChapterDetailEntity ctLiteracyChapterDetailEntity = list.get(bean.getIndex() + 1);
            CtVideoClassDetailViewModel instance = CtVideoClassDetailViewModel.getInstance(activity);
            if (!instance.reLoadData(ctLiteracyChapterDetailEntity)) {
                CtLiteracyChapterDetailEntity previousBean = bean;
                changePlan(ctLiteracyChapterDetailEntity);
                // playIndex is updated only when changePlan actually replaced bean; it returns
                // early without doing so when the chapter list is missing.
                if (bean != previousBean) {
                    logger.d("goToNextChapter:index=" + bean.getIndex());
                    instance.playIndex.setValue(bean.getIndex());
                }
            }
        }
    }

    public boolean isVideoFull() {
        return playHelper.isVerticalFullVideo();
    }

    public void startRecordPlayVideoTime() {
        activity.startRecordPlayVideoTime();
    }

    public void initControllerByExercises(boolean b, View.OnClickListener onClickListener) {
        playHelper.initControllerByExercises(b, onClickListener);
    }

    public void initControllerByExercises(boolean b, String string, View.OnClickListener onClickListener) {
        playHelper.initControllerByExercises(b, string, onClickListener);
    }
}
