/*
 * Builds the daily-exercise card in the video detail header and ties it to the player. onLoad
 * creates the card and inserts it into the header, then requests misc info from the view model. On
 * success, the callback joins the exercise ids into questionID, fills the card, and caches its
 * moment card and dialog views. It also updates the comment-count text and sets up the player
 * controller's full-screen exercise entry from the exercises config. The card's listener forwards
 * show, bubble and answer events to an optional outside listener, disables player controls while
 * the card is shown, and pauses or resumes playback one second later. reLoad refills the existing
 * card in place, and onDestroy dismisses its dialog.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.contentcommon.comment.entity.BubbleInfoBean;
import com.evrirex.contentcommon.view.exercise.ExerciseDialogView;
import com.evrirex.contentcommon.view.exercise.MomentDetailMoreExerciseCard;
import com.evrirex.contentcommon.view.exercise.MoreExerciseCardView;
import com.evrirex.contentcommon.view.exercise.bean.ExerciseBuryBean;
import com.evrirex.contentcommon.view.exercise.listener.OnMoreExerciseListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtVideoActivityDetailBinding;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyCreatorInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyDetailHeadReturnData;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyInteractChildEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyInteractInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyJsonParam;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.ExercisesConf;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.ModuleInfo;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.PlayerControlHelper;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtDetailLog;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoClassDetailViewModel;

import java.util.List;

/**
 * 日常练习
 */
public class MoreExerciseFun extends BaseDetailFun {

    /**
     * Created in initHeaderTitleView, so it is null until onLoad runs; both misc-info callbacks
     * check for that.
     */
    private MoreExerciseCardView exerciseView;
    private ExerciseDialogView exerciseDialogView;
    /**
     * Optional outside listener; it gets each card event before this class acts on it, and may be
     * null.
     */
    private OnMoreExerciseListener onMoreExerciseListener;
    private int mAppBarScroll;
    /**
     * Comma-joined exercise ids built by getIds and sent with the reward-alert log event; null
     * until the first misc-info success.
     */
    private String questionID;
    /**
     * Item id from jsonParam, passed both to the card's fill call and as item_id in the tracking
     * bean.
     */
    private String mTempId = "";
    private boolean isHeight = false;

    private ExercisesConf exercisesConf;
    private int popSwitch = 0;

    /**
     * 1 turns on the full-screen exercise icon in the player controller; any other value turns it
     * off.
     */
    private int fullScreenShowExercises = 0;

    /**
     * Cached from the card after a fill with ids; showIsLandSpace does nothing while it is null.
     */
    private MomentDetailMoreExerciseCard momentDetailMoreExerciseCard;

    /**
     * Main-thread handler used to post the delayed pause or resume in onPlaySuccess.
     */
    private Handler mHandler;
    private boolean mIsFullScreen;

    /**
     * jsonParam must be non-null because its item id is read here.
     */
    public MoreExerciseFun(FragmentActivity activity, CtVideoActivityDetailBinding mBinding, CtVideoClassDetailViewModel mViewModel, PlayerControlHelper playerControlHelper, CtLiteracyJsonParam jsonParam) {
        super(activity, mBinding, mViewModel, playerControlHelper, jsonParam);
        mHandler = AppMainHandler.getMainHandler();
        mTempId = jsonParam.getItem_id();
    }

    @Override
    public String getMode() {
        return "exercises";
    }

    @Override
    public void onLoad(CtLiteracyDetailHeadReturnData loadReturnData, DetailHead detailHead, ModuleInfo moduleInfo) {
        initHeaderTitleView(loadReturnData, detailHead);
    }

    @Override
    public void reLoad(CtLiteracyDetailHeadReturnData loadReturnData, DetailHead detailHead) {
        // Unlike the first load, this refills the card and refreshes it in the header. It does not
        // rebuild questionID, re-cache the dialog views or reconfigure the player controller.
        mViewModel.getMiscInfo(loadReturnData, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // The card is null if onLoad never ran, so there is nothing to refill.
                if (exerciseView == null){
                    return;
                }
                exerciseView.setExerciseBuryBean(getExerciseBuryBean(loadReturnData.getCourseInfo().getId()));
                exerciseView.fileData(loadReturnData.getExerciseCardBean(), mTempId, getCreatorId(loadReturnData), "1");
                detailHead.updateView(exerciseView);
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
            }
        });
    }

    @Override
    public View getView() {
        return exerciseView;
    }

    @Override
    public void onDestroy() {
        dismissExerciseDialog();
    }

    private void initHeaderTitleView(final CtLiteracyDetailHeadReturnData loadReturnData, DetailHead detailHead) {
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, with 12dp margins on every
        // side.
        exerciseView = new MoreExerciseCardView(activity);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, -2);
        layoutParams.setMargins(XesDensityUtils.dp2px(12),XesDensityUtils.dp2px(12), XesDensityUtils.dp2px(12),XesDensityUtils.dp2px(12));
        exerciseView.setLayoutParams(layoutParams);
        exerciseView.setOnMoreExerciseListener(new OnMoreExerciseListener() {
            @Override
            public void show(boolean isShow) {
                if (onMoreExerciseListener != null) {
                    onMoreExerciseListener.show(isShow);
                }
                // Schedules the pause or resume, then blocks player controls while the exercise is
                // shown and frees them when it is hidden.
                onPlaySuccess(isShow);
                if (isShow) {
                    playerControlHelper.disable(true);
                } else {
                    playerControlHelper.disable(false);
                }
            }

            @Override
            public void showBubble(BubbleInfoBean bubbleInfoBean) {
                if (onMoreExerciseListener != null) {
                    onMoreExerciseListener.showBubble(bubbleInfoBean);
                }
                // Publishes the bubble through the activity-scoped view model so that observers of
                // bubbleInfoBean can display it.
                CtVideoClassDetailViewModel.getInstance(activity).bubbleInfoBean.setValue(bubbleInfoBean);
            }

            @Override
            public void onAnswerLoad() {
                if (onMoreExerciseListener != null) {
                    onMoreExerciseListener.onAnswerLoad();
                }
            }

            @Override
            public void exercisesRewardAlert() {
                // Logs the reward alert with the joined ids; questionID is still null if this
                // fires before misc info arrives.
                CtDetailLog.getInstance(activity).show1203027(questionID,"2");
            }
        });
        // The card goes in at header index 3 before its data is loaded; getIds later removes it if
        // there are no ids.
        detailHead.addView(exerciseView, 3);
        getMiscInfo(loadReturnData, detailHead);
    }

    /**
     * Shows the count from the first entry whose type is "2", and a missing type counts as "". If
     * the count is exactly "0", the tip text is shown instead. For example, num "0" with tip
     * "Write a comment" shows the tip, and num "15" shows "15". If no entry matches, the text
     * stays unchanged.
     */
    private void dealInteractData(List<CtLiteracyInteractChildEntity> listBeans) {
        for (int i = 0; i < listBeans.size(); i++) {
            CtLiteracyInteractChildEntity childEntity = listBeans.get(i);
            String type = TextUtils.isEmpty(childEntity.getItemType()) ? "" : childEntity.getItemType();//"2" 评论 service评论、msg消息、behaviour行为
            if ("2".equals(type)) {
                String mCommentNum = childEntity.getItemNum();
                String mWriteComment = childEntity.getItemNumTip();
                mBinding.includeCtVideoCourseDetailComment.tvCreateWriteComment.setText(TextUtils.equals(mCommentNum, "0") ? mWriteComment : mCommentNum);
                break;
            }
        }
    }


    public void setOnMoreExerciseListener(OnMoreExerciseListener onMoreExerciseListener) {
        this.onMoreExerciseListener = onMoreExerciseListener;
    }

    public void setAppBarScroll(int verticalOffset, boolean isHeight) {
        this.isHeight = isHeight;
        mAppBarScroll = verticalOffset;
    }

    /**
     * Passes 0 in landscape and 256 otherwise, together with the orientation flag.
     */
    public void showIsLandSpace(boolean isLandspace) {
        if (momentDetailMoreExerciseCard == null){
            return;
        }
        if (isLandspace) {
            momentDetailMoreExerciseCard.showExerciseDialog(0,isLandspace);
        } else {
            momentDetailMoreExerciseCard.showExerciseDialog(256,isLandspace);
        }
    }

    /**
     * Ignores its arguments and always returns false.
     */
    public boolean autoShow(long currentPosition, long duration, boolean isLandspace) {
        return false;
    }

    /**
     * 播放成功
     */
    public void onPlaySuccess(final boolean isShowExercise) {
        // Without a dialog view there is no exercise popup that could pause playback, so nothing
        // is scheduled.
        if (exerciseView.getDialogView() == null) {
            return;
        }
        // The ended state is read when the task runs, one second later, not when it is posted. A
        // finished video is neither paused nor restarted.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (playerControlHelper == null){
                    return;
                }
                final boolean ismIsEnd = playerControlHelper.ismIsEnd();
                if (!ismIsEnd && isShowExercise) {//显示视频暂停
                    playerControlHelper.pausePlayerUser();
                } else if (!ismIsEnd && !isShowExercise){
                    playerControlHelper.startPlayer();
                }
            }
        },1000);

    }

    private void getIds(List<String> ids, DetailHead detailHead) {
        StringBuilder stringBuilder = new StringBuilder();
        // The early return also keeps deleteCharAt away from an empty builder, where the index
        // would be -1. On this path questionID keeps its previous value.
        if (ids.size() == 0) {
            detailHead.removeView(exerciseView);
            return;
        }
        for (String id : ids) {
            stringBuilder.append(id + ",");
        }
        // Drops the trailing comma; for example, ["7","9"] builds "7,9," and becomes "7,9".
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        questionID = stringBuilder.toString();
    }

    private void dismissExerciseDialog() {
        if (exerciseView != null) {
            exerciseView.dismissExerciseDialog();
        }
    }

    /**
     * Takes the first creator's id as text; any exception from missing creator info or an empty
     * list yields "".
     */
    private String getCreatorId(CtLiteracyDetailHeadReturnData loadReturnData) {
        String creatorId = "";
        try {
            CtLiteracyCreatorInfoEntity.ListsBean listsBean = loadReturnData.getCreatorInfo().getLists().get(0);
            creatorId = listsBean.getCreatorId() + "";
        } catch (Exception e) {
        }
        return creatorId;
    }

    //获取日常练习的埋点相关参数
    private ExerciseBuryBean getExerciseBuryBean(String courseId) {
        // Tracking parameters come from the item id, the course id and the current play id from
        // CtDetailLog, with fixed type codes.
        ExerciseBuryBean exerciseBuryBean = new ExerciseBuryBean();
        exerciseBuryBean.setItem_id(mTempId);
        exerciseBuryBean.setCourse_id(courseId);
        exerciseBuryBean.setBroadcast_sheet_id(CtDetailLog.getInstance(activity).getPlayId());
        exerciseBuryBean.setCon_type("1");//short_video
        exerciseBuryBean.setClose_type("2");//按钮关闭
        exerciseBuryBean.setQuestion_video_type("1");//视频
        exerciseBuryBean.setTrigger_type("2");//自动
        return exerciseBuryBean;
    }

    private void getMiscInfo(final CtLiteracyDetailHeadReturnData loadReturnData, DetailHead detailHead) {
        mViewModel.getMiscInfo(loadReturnData, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // Runs before the null check, so questionID is set and an empty card removed.
                // A removed card is not filled.
                getIds(loadReturnData.getExerciseCardBean().getIds(), detailHead);
                if (exerciseView == null){
                    return;
                }
                // The ids are counted again here. The card is filled and its views cached only
                // when at least one id exists.
                boolean hasIds = loadReturnData.getExerciseCardBean().getIds().size() > 0;
                if (hasIds) {
                    exerciseView.setExerciseBuryBean(getExerciseBuryBean(loadReturnData.getCourseInfo().getId()));
                    exerciseView.fileData(loadReturnData.getExerciseCardBean(), mTempId, getCreatorId(loadReturnData), "1");
                    momentDetailMoreExerciseCard = exerciseView.getMomentDetailMoreExerciseCard();
                    exerciseDialogView = exerciseView.getDialogView();
                }
                //处理互动数据
                CtLiteracyInteractInfoEntity interactInfo = loadReturnData.getInteractInfo();
                if (interactInfo != null) {
                    List<CtLiteracyInteractChildEntity> listBeans = interactInfo.getList();
                    if (listBeans != null && listBeans.size() > 0) {
                        dealInteractData(listBeans);
                    }
                }

                // With no ids, the player controller is left as it was.
                if (!hasIds) {
                    return;
                }
                //处理日常练习的兜底逻辑
                ExercisesConf temp = loadReturnData.getExercisesConf();
                if (temp == null){
                    // Without a config, the controller is set up with no exercise entry.
                    playerControlHelper.initControllerByExercises(false, null);
                    return;
                }
                //是否在全屏状态下提示有日常练习的小图标，1代表提示，0代表不提示
                fullScreenShowExercises = loadReturnData.getExercisesConf().getFullScreenShowExercises();
                if (fullScreenShowExercises == 1){
                    // The full-screen icon shows the card's tips. Clicking it records full screen
                    // and opens the dialog in landscape mode.
                    playerControlHelper.initControllerByExercises(true, loadReturnData.getExerciseCardBean().getTips(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mIsFullScreen = true;
                            showIsLandSpace(mIsFullScreen);
                        }
                    });
                } else {
                    playerControlHelper.initControllerByExercises(false, null);
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
            }
        });
    }

}
