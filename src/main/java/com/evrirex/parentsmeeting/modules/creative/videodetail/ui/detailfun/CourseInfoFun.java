/*
 * Builds the course title header, fills the comment count from the interaction data and runs the
 * pop-up exercise overlay for the video detail screen. onLoad adds the title view, sets up the
 * exercise entry button inside it and observes the view model's showExercises and isFullScreen
 * LiveData. When an exercise arrives, its id is stored in questionID and the entry button becomes
 * visible. clickExercies then toggles the overlay (mBinding.rlVideoDetailExer), pausing the player
 * and disabling its controls on open and restoring the player's state on close.
 * mViewModel.isSaveLandSpace records which mode (portrait or full screen) the exercise web view
 * was last loaded for.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.contentcommon.comment.utils.CtScreenUtils;
import com.evrirex.contentcommon.comment.view.VoicePlayerBrowserLayout;
import com.evrirex.contentcommon.view.exercise.bean.ExercisesEntity;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtVideoActivityDetailBinding;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyDetailHeadReturnData;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyInteractChildEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyInteractInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyJsonParam;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.ExercisesConf;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.ModuleInfo;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.PlayerControlHelper;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view.CtLiteracyTitleHeadView;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view.CtVideoExercisesView;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtDetailLog;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoClassDetailViewModel;

import java.util.List;

/**
 * 课程信息
 */
public class CourseInfoFun extends BaseDetailFun {
    private CtLiteracyTitleHeadView titleHeadView;
    private View rlVideoDetailExerHead;
    /**
     * Set by the showExercises observer and sent with each click log in clickExercies. It stays
     * null until an exercise has been received.
     */
    private String questionID;
    private int mAppBarScroll = 0;

    public CourseInfoFun(FragmentActivity activity, CtVideoActivityDetailBinding binding, CtVideoClassDetailViewModel mViewModel, PlayerControlHelper playerControlHelper, CtLiteracyJsonParam jsonParam) {
        super(activity, binding, mViewModel, playerControlHelper, jsonParam);
    }

    @Override
    public void onLoad(CtLiteracyDetailHeadReturnData returnData, DetailHead detailHead, ModuleInfo moduleInfo) {
        initHeaderTitleView(returnData, detailHead);
    }

    /**
     * 课程信息
     */
    private void initHeaderTitleView(final CtLiteracyDetailHeadReturnData loadReturnData, DetailHead detailHead) {
        // Reset so the comparison in clickExercies starts from portrait. For example, if the first
        // open is full screen, false != true makes the web view reload and sets the flag to true,
        // so the next full-screen open does not reload.
        mViewModel.isSaveLandSpace = false;
        titleHeadView = new CtLiteracyTitleHeadView(activity, playerControlHelper);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        titleHeadView.setLayoutParams(layoutParams);
        titleHeadView.fileData(loadReturnData, jsonParam);
        detailHead.addView(titleHeadView, 1);

        //互动信息
        CtLiteracyInteractInfoEntity interactInfo = loadReturnData.getInteractInfo();
        if (interactInfo != null) {
            List<CtLiteracyInteractChildEntity> childEntityList = interactInfo.getList();
            // Comment-count binding runs only when the interaction list exists and has at least
            // one entry.
            if (childEntityList != null && childEntityList.size() > 0) {
                dealInteractData(childEntityList);
            }
        }

        //处理弹题
        rlVideoDetailExerHead = titleHeadView.findViewById(R.id.rl_video_detail_exer_head);
        ExercisesConf exercisesConf = loadReturnData.getExercisesConf();
        // When exercisesConf is null the layout's own text stays. When the config is present but
        // has no button text, a default text is used.
        if (exercisesConf != null) {
            TextView viewById = rlVideoDetailExerHead.findViewById(R.id.tv_video_detail_exer_head);
            String btnText = exercisesConf.getBtnText();
            if (XesStringUtils.isEmpty(btnText)) {
                btnText = "挑战一题";
            }
            viewById.setText(btnText);
        }
        rlVideoDetailExerHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickExercies(false);
            }
        });
        // Exceptions from getting the view model or registering the observers are caught and
        // printed, so the rest of the load still runs.
        try {
            CtVideoClassDetailViewModel instance = CtVideoClassDetailViewModel.getInstance(activity);
            instance.showExercises.observe(activity, new Observer<ExercisesEntity>() {
                @Override
                public void onChanged(ExercisesEntity exercisesEntity) {
                    // Logs true when the entity is null.
                    XrsCrashReport.d("CourseInfoFun", "onChanged:exercisesEntity=" + (exercisesEntity == null));
                    if (exercisesEntity == null) {
                        return;
                    }
                    questionID = exercisesEntity.getId();
                    // The entry button appears only once an exercise is received. reLoad hides it
                    // again until the next one arrives.
                    rlVideoDetailExerHead.setVisibility(View.VISIBLE);
                    CtDetailLog instance = CtDetailLog.getInstance(activity);
                    try {
                        // "1" is logged for the normal entry here, and "2" below when the
                        // full-screen entry is offered. This matches the "1"/"2" mapping of
                        // isFullScreen in clickExercies.
                        instance.show_12_03_021(exercisesEntity.getId(), "1");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (loadReturnData == null)
                        return;
                    ExercisesConf exercisesConf = loadReturnData.getExercisesConf();
                    if (exercisesConf == null)
                        return;
                    // Only the value 1 turns on the full-screen exercise button in the player
                    // controller. Any other value resets the controller with no listener.
                    if (exercisesConf.getFullScreenShowExercises() == 1) {
                        instance.show_12_03_021(exercisesEntity.getId(), "2");
                        playerControlHelper.initControllerByExercises(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clickExercies(true);
                            }
                        });
                    } else {
                        playerControlHelper.initControllerByExercises(false, null);
                    }
                }
            });

            instance.isFullScreen.observe(activity, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean isLand) {
                    logger.d("onChanged isLand=" + isLand);
                    // When leaving full screen, an open exercise overlay has its web content
                    // closed.
                    if (!isLand) {
                        if (mBinding.rlVideoDetailExer.getVisibility() == View.VISIBLE) {
                            mBinding.rlVideoDetailExer.closeWeb();
                        }

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A locationType of "1" opens the exercise automatically after one second. It is set to
        // "0" first so that later automatic checks see it as done. If the title view is not shown
        // at that moment, nothing opens and the value stays "1".
        if (TextUtils.equals("1", jsonParam.getLocationType())) {
            titleHeadView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (titleHeadView != null && titleHeadView.isShown()) {
                        jsonParam.setLocationType("0");
                        clickExercies(false);
                    }
                }
            }, 1000);
        }
    }

    /**
     * Toggles the exercise overlay. Opening saves the player's end, playing and disabled states
     * into the overlay, and closing reads them back. For example, a video playing and not ended is
     * saved as playing and paused; on close, not ended and playing means the player is started
     * again.
     */
    public void clickExercies(boolean isFullScreen) {
        CtDetailLog instance = CtDetailLog.getInstance(activity);
        if (isFullScreen) {
            instance.click_12_03_028(questionID, "2");
        } else {
            instance.click_12_03_028(questionID, "1");
        }
        CtVideoExercisesView rlVideoExer = mBinding.rlVideoDetailExer;
        // Closing path. The overlay is made INVISIBLE, not GONE.
        if (rlVideoExer.getVisibility() == View.VISIBLE) {
            rlVideoExer.setVisibility(View.INVISIBLE);
            //原为播放中
            if (!rlVideoExer.isEnd() && rlVideoExer.isPlaying()) {
                //不是播放结束，又处于播放中,那么继续播放；否则不继续播放：1：原为暂停，而弹题框消失，不能自动播放；2：原为结束状态，播放至最后一帧时又播放
                playerControlHelper.startPlayer();
            }
            //原没有禁用
            if (!rlVideoExer.isDisable()) {
                // Controls are re-enabled only if they were not already disabled before the
                // overlay opened, so an earlier disable is kept.
                playerControlHelper.disable(false);
            }
        } else {
            // Opening with no exercise loaded in the overlay hides the entry button and does
            // nothing else.
            if (!rlVideoExer.isInit()) {
                //弹题内容为空,
                rlVideoDetailExerHead.setVisibility(View.GONE);
                return;
            }
            boolean isEnd = playerControlHelper.ismIsEnd();
            rlVideoExer.setEnd(isEnd);
            // At the end of the video the playing state is not recorded and the player is not
            // paused. On close the saved end flag then prevents a restart.
            if (!isEnd) {
                rlVideoExer.setPlaying(playerControlHelper.isPlaying());
                playerControlHelper.pausePlayerUser();
            }
            //是否禁用
            rlVideoExer.setDisable(playerControlHelper.isDisable());
            playerControlHelper.disable(true);
            // Here this is the portrait video height. The scroll argument is not used by this
            // class's getPopupWindowHeight.
            int videoTopHeight = getPopupWindowHeight(mAppBarScroll);
            rlVideoExer.autoShow(false, isFullScreen);
            ImageView closeImg = rlVideoExer.findViewById(R.id.creative_iv_video_exer_close);
            RelativeLayout animRl = rlVideoExer.findViewById(R.id.creative_rl_video_exer_anim);
            TextView webTipTv = rlVideoExer.findViewById(R.id.creative_tv_video_exer_title);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webTipTv.getLayoutParams();
            // Portrait mode offsets the overlay by the video height and centres the title. Full
            // screen offsets by 0 and aligns the title left with a 16dp left margin. In addRule, a
            // second argument of 0 removes that rule.
            if (!isFullScreen) {
                rlVideoExer.setHide(videoTopHeight);//需要在显示前设置，否则会有闪现
                closeImg.setImageResource(R.drawable.creative_video_all_close_icon);
                animRl.setBackgroundResource(R.drawable.creative_shape_exer_corners_8);
                layoutParams.addRule(RelativeLayout.LEFT_OF);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                rlVideoExer.setHide(0);
                closeImg.setImageResource(R.drawable.creative_icon_exercise_land_close);
                animRl.setBackgroundResource(R.drawable.creative_shape_exer_corners);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                int padding = CtScreenUtils.dpToPxInt(rlVideoExer.getContext(), 16);
                layoutParams.setMargins(padding, 0, 0, 0);
            }
            rlVideoExer.setVisibility(View.VISIBLE);
            //评论区收起来
            mBinding.rlVideoCommentDetail.setVisibility(View.GONE);
            // The web view is reloaded only when the mode differs from the one it was last loaded
            // in, and the flag is updated only when a web view exists.
            if (mViewModel.isSaveLandSpace != isFullScreen && rlVideoExer.getWebView() != null) {
                rlVideoExer.getWebView().reload();
                mViewModel.isSaveLandSpace = isFullScreen;
            }
            //发广播，让播音的音频暂停
            activity.sendBroadcast(new Intent(VoicePlayerBrowserLayout.STOP_VOICE));
        }
    }

    /**
     * Stores the offset in mAppBarScroll. The isHeight flag is not read.
     */
    public void setAppBarScroll(int verticalOffset, boolean isHeight) {
        mAppBarScroll = verticalOffset;
    }

    private int getPopupWindowHeight(int appBarScroll) {
        //视频高度
        return playerControlHelper.getPlayHelper().getPortraitVideoHeight();
    }

    @Override
    public void reLoad(CtLiteracyDetailHeadReturnData returnData, DetailHead detailHead) {
        // The title is refilled with the new data, and the exercise entry button and controller
        // are reset until the observer delivers a new exercise.
        titleHeadView.fileData(returnData, jsonParam);
        rlVideoDetailExerHead.setVisibility(View.GONE);
        playerControlHelper.initControllerByExercises(false, null);
    }


    @Override
    public View getView() {
        return titleHeadView;
    }

    @Override
    public String getMode() {
        return "courseInfo";
    }


    /**
     * Uses the first entry with itemType "2" and stops. A null or empty type is treated as "" and
     * skipped. For example, an itemNum of "0" with the tip "Say something" shows the tip, while
     * "12" shows "12".
     */
    private void dealInteractData(List<CtLiteracyInteractChildEntity> childEntityList) {
        for (CtLiteracyInteractChildEntity childEntity : childEntityList) {
            String itemType = TextUtils.isEmpty(childEntity.getItemType()) ? "" : childEntity.getItemType();
            if ("2".equals(itemType)) {//刷新评论
                //多少条
                String itemNum = childEntity.getItemNum();
                //文本内容
                String itemNumTip = childEntity.getItemNumTip();
                //0条显示tip文本，否则显示数量
                itemNum = TextUtils.equals(itemNum, "0") ? itemNumTip : itemNum;
                //绑定数量
                mBinding.includeCtVideoCourseDetailComment.tvCreateWriteComment.setText(itemNum);
                break;
            }
        }
    }

    /**
     * Nothing is released here. The LiveData observers were registered with the activity as
     * lifecycle owner.
     */
    @Override
    public void onDestroy() {

    }
}
