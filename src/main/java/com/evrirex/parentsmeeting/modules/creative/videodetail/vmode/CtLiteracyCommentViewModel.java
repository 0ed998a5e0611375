/*
 * Activity-scoped view model that records where the comment bar of the video detail screen sits
 * and restyles it to match. The current position is held in commentPosStatus as one of the three
 * STATUS_ constants, set by other code. The static helpers fetch the one instance per activity
 * through ViewModelProviders and read that value, so they must run after it has been set. Until
 * then they leave the views untouched. The two position checks, along with the vertical-video flag
 * and debug heights, are plain reads for other callers.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.vmode;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtVideoActivityDetailBinding;

public class CtLiteracyCommentViewModel extends AndroidViewModel {

    /**
     * 非全屏状态下，评论文案栏的位置。
     * 位于视频下方
     */
    public static final int STATUS_COMMENT_COUNT_BOTTOM = 1;

    /**
     * 非全屏状态下，评论文案栏的位置。
     * 位于视频中间
     */
    public static final int STATUS_COMMENT_COUNT_CENTER_VIDEO = 2;

    /**
     * 全屏状态下，评论文案栏的位置。
     */
    public static final int STATUS_COMMENT_COUNT_IN_VIDEO = 3;

    /**
     * 控制评论文案栏显示的位置
     */
    public MutableLiveData<Integer> commentPosStatus = new MutableLiveData<>();

    /**
     * A height published as LiveData next to the position, so observers can react to changes.
     */
    public MutableLiveData<Integer> commentHeight = new MutableLiveData<>();
    /**
     * 调试高度
     */
    public int deBugParentHeight;

    public int debugCommentHeight;

    /**
     * Only stored and read back through its getter and setter; nothing in this class branches on
     * it.
     */
    private boolean isVerticalVideo;

    public boolean isVerticalVideo() {
        return isVerticalVideo;
    }

    public void setVerticalVideo(boolean verticalVideo) {
        isVerticalVideo = verticalVideo;
    }

    public CtLiteracyCommentViewModel(Application application) {
        super(application);
    }

    /**
     * 全屏后，评论文案栏的样式发生变化。发生变化的时机：旋转屏幕的时候，以及纬度回调的时候
     *
     * @param mBinding
     * @param activity
     */
    public static void changeCommentStatus(CtVideoActivityDetailBinding mBinding, FragmentActivity activity) {
        // Passing null text means only colours and icons are updated, and the current text is
        // kept.
        changeCommentStatus(mBinding, activity, null);
    }

    public static void changeCommentStatus(CtVideoActivityDetailBinding mBinding, FragmentActivity activity, String text) {
        // The instance is scoped to the activity, so every caller on the same activity reads the
        // same commentPosStatus.
        CtLiteracyCommentViewModel commentViewModel = ViewModelProviders.of(activity).get(CtLiteracyCommentViewModel.class);
        // Both the normal and the full-screen text views get the same text, so they never show
        // different prompts.
        if (text != null) {
            mBinding.includeCtVideoCourseDetailComment.tvCreateWriteComment.setText(text);
            mBinding.includeCtVideoCourseDetailComment.tvCreateWriteCommentVideoFullScreen.setText(text);
        }
        // If no position was ever posted, the method returns without restyling anything.
        if (commentViewModel.commentPosStatus != null && commentViewModel.commentPosStatus.getValue() != null) {
            // In-video and center-of-video both use the white style on the dark video background.
            // BOTTOM, or any other value, falls to the dark style below. The Integer is unboxed
            // for the comparison.
            if (commentViewModel.commentPosStatus.getValue() == STATUS_COMMENT_COUNT_IN_VIDEO || commentViewModel.commentPosStatus.getValue() == STATUS_COMMENT_COUNT_CENTER_VIDEO) {
                mBinding.includeCtVideoCourseDetailComment.ivCreateWriteComment.setImageDrawable(activity.getDrawable(R.drawable.create_iv_write_comment_enable_white));
                mBinding.includeCtVideoCourseDetailComment.ivVoiceImage.setImageDrawable(activity.getDrawable(R.drawable.creative_voice_image_white));
                mBinding.includeCtVideoCourseDetailComment.tvCreateWriteComment.setTextColor(activity.getColor(R.color.COLOR_FFFFFF));
            } else {
                mBinding.includeCtVideoCourseDetailComment.ivCreateWriteComment.setImageDrawable(activity.getDrawable(R.drawable.create_iv_write_comment_enable));
                mBinding.includeCtVideoCourseDetailComment.ivVoiceImage.setImageDrawable(activity.getDrawable(R.drawable.icon_creative_voice_image));
                mBinding.includeCtVideoCourseDetailComment.tvCreateWriteComment.setTextColor(activity.getColor(R.color.COLOR_5B6169));
            }
        }
    }

    public static void changeCommentLikeStatus(CtVideoActivityDetailBinding mBinding, FragmentActivity activity) {
        CtLiteracyCommentViewModel commentViewModel = ViewModelProviders.of(activity).get(CtLiteracyCommentViewModel.class);
        // Uses the same null guard and the same grouping of positions as changeCommentStatus, so
        // the like control and the comment bar switch style together.
        if (commentViewModel.commentPosStatus != null && commentViewModel.commentPosStatus.getValue() != null) {
            if (commentViewModel.commentPosStatus.getValue() == STATUS_COMMENT_COUNT_IN_VIDEO || commentViewModel.commentPosStatus.getValue() == STATUS_COMMENT_COUNT_CENTER_VIDEO) {
                mBinding.includeCtVideoCourseDetailComment.rlCreateCollect.showVideoFullScreenLike();
            } else {
                mBinding.includeCtVideoCourseDetailComment.rlCreateCollect.showVideoNotFullScreenLike();
            }
        }
    }

    /**
     * True only for STATUS_COMMENT_COUNT_IN_VIDEO. A center-of-video position returns false even
     * though it shares the white style.
     */
    public boolean isVideoFullScreen() {
        return commentPosStatus.getValue() != null && commentPosStatus.getValue() == STATUS_COMMENT_COUNT_IN_VIDEO;
    }

    /**
     * Checks for null before comparing, so an unset position returns false instead of throwing on
     * unboxing.
     */
    public boolean isVideoCountCenterScreen() {
        return commentPosStatus.getValue() != null && commentPosStatus.getValue() == STATUS_COMMENT_COUNT_CENTER_VIDEO;
    }
}
