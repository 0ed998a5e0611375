/*
 * Displays a recorded speech video and its results, and keeps the video card in step with
 * background upload events. setData copies an OrationPlanEntity into the layout: the title,
 * preview image, share state, AI stars and dimension bars, encouragement text, explanation,
 * teacher audio comment, and the reject or resubmit panels. EventBus upload progress, success and
 * failure events switch the card between the uploading, failed and finished states, and taps are
 * passed on to the page. onCreate binds views and listeners and then registers for events;
 * onDestroy releases the teacher audio ExoPlayer and unregisters, so the two calls bracket the
 * helper's life. setOrientation must come before onCreate, because bindView already uses the
 * orientation to choose the portrait or landscape preview view and backgrounds.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.frameutils.toast.XesToast;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.AiResultENtity;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.CorrectInfo;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationCommentInfo;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationPlanEntity;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationShare;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OratorPlanScore;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OratorUploadParam;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.uploadevent.OratorUploadFailureEvent;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.uploadevent.OratorUploadProgressEvent;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.uploadevent.OratorUploadSuccessEvent;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.manager.JuniorAudioPlayerManager;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.uploadmanager.OratorUploadService;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.OratorParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.OratorBuryUtil;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.OratorUploadCacheUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.CircleArcProgressView;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OratorCommentView;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.SelectableRoundedImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已录制视频页面布局-辅助类
 */
public class OratorPlanRecordedViewHelper extends OratorBaseViewHelper<OratorPlanPage> {

    private View contentView;
    /**
     * Root of the recorded-video layout. show, hide and isVisible work only on its visibility, and
     * hide uses INVISIBLE, so the root keeps its layout space while hidden.
     */
    private View rootView;
    /** 布局-名称 */
    private TextView tvPageTitle;

    /**
     * Reject reason block. isShowReject makes it visible only for status "2" and hides it for
     * every other status; the uploading and failed states also hide it.
     */
    private View rejectReasonRoot;
    /**
     * Resubmit panel. It is visible for statuses "2" and "3" and hidden otherwise. bindView gives
     * it a square or rounded background depending on orientation.
     */
    private View viewRedoCommitRoot;
    private TextView tvRejectContent;
    private TextView tvRedoCommitContent;
    private TextView tvRedoCommit;

    /**
     * Scroll view. In landscape, setData gives it a touch listener that hides the mask as soon as
     * the user drags.
     */
    private ScrollView svlrft;
    /** 视频卡片容器：用于控制上传中的状态 */
    private ViewGroup vgVideoCardRoot;
    /** 视频预览图片 */
    private SelectableRoundedImageView ivPreviewImg;
    /**
     * Landscape preview image. Every image load in this class chooses this view or ivPreviewImg
     * with the same isLogicScape check that bindView uses to show one and hide the other.
     */
    private ImageView ivPreviewLandImg;
    /** 播放按钮：未上传状态 */
    private ImageView ivActionIcon;
    /** 上传中的布局 */
    private ViewGroup vgUploadRoot;
    /** 上传进度条 */
    private CircleArcProgressView progressView;
    /** 上传进度（上传状态） */
    private TextView tvUploadState;
    /** 上传进度（百分比） */
    private TextView tvUploadProgress;
    /**
     * AI label. It is visible only when the AI result's show flag is "1" and its status is "0" or
     * "1".
     */
    private TextView tv_ai;
    /** 上传失败-布局 */
    private ViewGroup vgErrorRoot;
    /** 上传失败-信息 */
    private TextView tvErrorMessage;
    /** 上传失败-重试按钮 */
    private TextView tvRetry;
    /** 上传失败-取消按钮 */
    private TextView tvCancel;
    /** 上传中 || 上传失败：蒙层，避免被点击 */
    private View vUploadCoverLayer;
    /** 评分状态-展示 */
    private TextView vgScore;
    /** 评分状态-提示 */
    private TextView tvMarkingTip;
    /** 遮罩：横屏滑动时隐藏 */
    private ImageView ivmask;
    /**
     * Optional prompt that opens the task detail on tap. bindListener checks it for null before
     * attaching the listener, so the layout may omit it.
     */
    private TextView tvCheckText;
    /**
     * Container for the comment and results area. setData and each branch of isShowReject make it
     * visible; the uploading and failed states hide it.
     */
    View commentParent;
    ImageView ivHead;
    TextView teacherTitle;
    View teacherContent;
    /** 等待老师回复布局 || 老师回复语音布局 */
    RelativeLayout rlTeacherCommentParent;
    /** 等待老师回复展示文案 */
    TextView tvWaitTips;
    /** 语音播放 */
    TextView tvPlay;
    /** 语音播放动画 */
    LottieAnimationView lavAudiolottile;
    /** 语音总时长 */
    TextView tvAudioTime;
    /** 老师语音红点 */
    TextView tvRedTips;
    /**
     * Share button. Its activated state mirrors whether the share stat equals 1, and its click
     * handler decides between a toast and the share view.
     */
    private RelativeLayout rlShare;
    private TextView tvShare;
    /** 显示评分状态并 获取评分数据的父布局 */
    private RelativeLayout rlStarParent;
    /**
     * Container for the dimension progress bars. setScoreState shows it only together with the
     * stars, that is, for show "1" with status "1".
     */
    private RelativeLayout rlprogressparent;
    /** 评分：星星展示 */
    private ImageView ivStar01;
    private ImageView ivStar02;
    private ImageView ivStar03;
    private ImageView ivStar04;
    private ImageView ivStar05;
    /** 评分：为什么是几分 */
    private ImageView ivWhyDot;
    /**
     * A TextView despite its name. setData writes the AI result description into it and leaves the
     * old text in place when the description is null.
     */
    private TextView ivprogress;
    private TextView title_progress_liuli;
    private TextView title_progress_neirong;
    private TextView title_progress_luoji;
    /**
     * 评分：结果展示-进度条：流利程度
     */
    private ProgressBar progress_liuli;
    /**
     * 评分：结果展示-进度条：内容价值
     */
    private ProgressBar progress_neirong;
    /**
     * 评分：结果展示-进度条：逻辑
     */
    private ProgressBar progress_luoji;
    /** 评分：成绩单标题 */
    private TextView tvEncourageTitle;
    private ImageView tvEncourageImage;
    private TextView tvResultToFuture;
    /**
     * Explanation view. bindView sets its maximum image width, and setData fills or hides it
     * according to whether the explanation list has entries.
     */
    private OratorCommentView tvAnalyTest;
    private ImageView ivMore;
    /**
     * Results block. Every branch of setScoreState and isShowReject that changes visibility makes
     * it visible.
     */
    private RelativeLayout rlexamination;
    /**
     * More-menu popup. bindView creates it once, and the ivMore tap toggles it between shown and
     * dismissed.
     */
    private PopupWindow popupWindow;
    /** 删除视频按钮 */
    LinearLayout llDelVideo;
    /** 金币规则按钮 */
    LinearLayout llGoldenRule;
    /**
     * 老师点评语音地址
     */
    String audio = "";
    /**
     * 老师语音播放
     */
    private ExoPlayer mPlayer;
    /**
     * Marks whether the upload cache's thumbnail has already been loaded into the preview. setData
     * resets it to false so the next upload event loads the thumbnail once more, and the progress
     * and failure handlers then set it to true so later events don't reload it.
     */
    private boolean showPreviewImage = false;
    private OratorParams oratorParams;
    /**
     * Popup width in dp. It is also used for the horizontal offset in the ivMore handler: with 124
     * the popup is shifted 99 dp to the left of the icon.
     */
    private int POP_WIDTH_DEFAULT = 124;
    /**
     * Entity from the latest setData call. It stays null until the first call; the share, comment
     * and gold-rule checks test for that, while isShowTeacher and isShowReject expect it to be
     * set.
     */
    private OrationPlanEntity data;
    private View popupWindowLayout;
    private String shareVideoImgUrl;

    /** 当前上传的视频（0：尚未判断；1：是此试卷预览页需要的上传任务；2：不是此试卷预览页的上传任务） */
    private int uploadingVideoIsThisPlan;
    /**
     * Page context stored by bindView. It is null before onCreate, and popupWindowLayout, the
     * teacher audio code and the toasts depend on it.
     */
    Context mContext;
    /**
     * Orientation flag. isLogicScape treats only "1" as landscape, and any other value, including
     * the default "0", as portrait.
     */
    private String orientation = "0";

    /**
     * Binding comes first because bindListener attaches to the views that bindView looks up.
     * Registration comes last, so upload events, which are delivered on the main thread, always
     * find the views already bound.
     */
    @Override
    public void onCreate(OratorPlanPage page) {
        super.onCreate(page);
        bindView();
        bindListener();
        EventBus.getDefault().register(this);
    }

    /**
     * A null entity returns without touching the UI. Otherwise the submit info and its AI result
     * are read without null checks, so they are expected to be present. The method ends by running
     * isShowTeacher and isShowReject, which decide the teacher audio and reject panels from the
     * same entity.
     */
    public void setData(OrationPlanEntity data) {
        if (data == null) {
            return;
        }

        commentParent.setVisibility(View.VISIBLE);
        // Resetting the flag makes the next upload progress or failure event draw the cached
        // upload thumbnail over the image loaded below.
        showPreviewImage = false;
        this.data = data;
        // The gold rule entry sits in the popup menu, whose visibility was first set from
        // isShowGoldRuleButton before any data existed. Here it is updated each time new data
        // arrives.
        if (TextUtils.isEmpty(data.getSubmitInfo().getGoldTips())) {
            llGoldenRule.setVisibility(View.GONE);
        } else {
            llGoldenRule.setVisibility(View.VISIBLE);
        }
        // 标题
        if (null != tvPageTitle) {
            tvPageTitle.setText(TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
        }
        // 分享状态
        OrationShare orationShare = data.getOrationShare();
        if (orationShare != null) {
            int stat = orationShare.getStat();
            // Only stat 1 activates the button. A null share object leaves the previous activated
            // state unchanged.
            rlShare.setActivated((stat == 1));
        }
        setScoreState(data.getSubmitInfo());
        // Different drawables are used for failure and for loading. The target view follows the
        // orientation, matching the one bindView left visible.
        ImageLoader.with(mPage.getContext())
                .error(R.drawable.xxyjj_xin_zhanweitu2)
                .placeHolder(R.drawable.xxyjj_xin_zhanweitu)
                .load(data.getSubmitInfo().getImageUrl())
                .into(isLogicScape() ? ivPreviewLandImg : ivPreviewImg);
        ivActionIcon.setVisibility(View.VISIBLE);
        tvEncourageTitle.setText(data.getSubmitInfo().getEncourageText());
        ImageLoader.with(mPage.getContext()).load(data.getSubmitInfo().getEncourageImageUrl()).into(tvEncourageImage);

        if (isLogicScape()) {
            if (null != svlrft) {
                // A new listener replaces the previous one on each call. Returning false leaves
                // the event unconsumed, so the ScrollView still scrolls while the mask is hidden
                // on the first ACTION_MOVE.
                svlrft.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                            ivmask.setVisibility(View.GONE);
                        }
                        return false;
                    }
                });
            }
        }


        getTitleAndProgress(data.getSubmitInfo().getAiresult().getDimension());
        // Hidden by default. It is shown only when isShow is "1" and both the text and the comment
        // URL are non-empty, so a visible link always has a URL for its click handler.
        tvResultToFuture.setVisibility(View.GONE);
        OrationCommentInfo commentInfo = data.getCommentInfo();
        if (commentInfo != null && "1".equals(commentInfo.getIsShow())
                && !TextUtils.isEmpty(commentInfo.getText())
                && !TextUtils.isEmpty(commentInfo.getCommentUrl())) {
            OratorBuryUtil.showBuryNew("show_03_127_014", oratorParams);
            tvResultToFuture.setVisibility(View.VISIBLE);
            tvResultToFuture.setText(commentInfo.getText());
        }
        // A null or empty explanation list hides the view; otherwise it is titled and filled from
        // the converted explanation data.
        if (data.getSubmitInfo().getExplanation() == null
                || data.getSubmitInfo().getExplanation().size() == 0) {
            tvAnalyTest.setVisibility(View.GONE);
        } else {
            tvAnalyTest.setTitle("题目解析");
            tvAnalyTest.setComment(data.getSubmitInfo().getExplanationConvertDataNew());
            tvAnalyTest.setVisibility(View.VISIBLE);
        }
        // For statuses "2" and "3", isShowReject calls isShowTeacher and setScoreState a second
        // time, so those two run twice per setData.
        isShowTeacher();
        isShowReject();
        if (data.getSubmitInfo().getAiresult().getDesc() != null) {
            ivprogress.setText(data.getSubmitInfo().getAiresult().getDesc());
        }
    }

    /**
     * A null correctInfo or show "0" hides the teacher section, show "1" fills it, and any other
     * show value leaves the section's visibility as it was. Under show "1", an empty correct URL
     * produces a disabled waiting bubble with tips text; a non-empty URL shows the play controls
     * and ensures a player exists for that URL.
     */
    public void isShowTeacher() {
        CorrectInfo correctInfo = data.getSubmitInfo().getCorrectInfo();
        if (correctInfo == null || "0".equals(correctInfo.getShow())) {
            teacherTitle.setVisibility(View.GONE);
            teacherContent.setVisibility(View.GONE);
        }
        if (correctInfo != null) {
            if ("1".equals(correctInfo.getShow())) {
                teacherTitle.setVisibility(View.VISIBLE);
                teacherContent.setVisibility(View.VISIBLE);
                ImageLoader.with(mContext)
                        .load(correctInfo.getTeacherImageUrl())
                        .placeHolder(R.drawable.xxyjj_icon_teacher_default_head)
                        .into(ivHead);
                String correctTips = correctInfo.getCorrectTips();
                // Empty tips fall back to the string resource, so the waiting bubble is never
                // blank.
                if (TextUtils.isEmpty(correctInfo.getCorrectTips())) {
                    tvWaitTips.setText(mContext.getResources().getText(R.string.teacher_is_comment));
                } else {
                    tvWaitTips.setText(correctTips);
                }
                if (TextUtils.isEmpty(correctInfo.getCorrectUrl())) {
                    // The waiting bubble's background depends on orientation. Disabling the parent
                    // makes taps on it do nothing while there is no audio.
                    if (isLogicScape()) {
                        rlTeacherCommentParent.setBackground(mContext.getResources().getDrawable(R.drawable.xxyjj_audio_qipao_bg));
                    } else {
                        rlTeacherCommentParent.setBackground(mContext.getResources().getDrawable(R.drawable.xxyjj_audio_qipao_bg_default));
                    }
                    rlTeacherCommentParent.setEnabled(false);
                    tvWaitTips.setVisibility(View.VISIBLE);
                    tvPlay.setVisibility(View.GONE);
                    lavAudiolottile.setVisibility(View.GONE);
                    tvAudioTime.setVisibility(View.GONE);
                    tvRedTips.setVisibility(View.GONE);
                } else {
                    // initRedDots shows the red dot until the user first taps the audio bubble.
                    // The bubble is enabled only in this branch, which is also the one that
                    // creates the player its click handler uses.
                    OratorBuryUtil.showBuryNew("show_03_127_010", oratorParams);
                    initRedDots();
                    rlTeacherCommentParent.setBackground(mContext.getResources().getDrawable(R.drawable.xxyjj_audio_qipao_bg_short));
                    rlTeacherCommentParent.setEnabled(true);
                    tvWaitTips.setVisibility(View.GONE);
                    tvPlay.setVisibility(View.VISIBLE);
                    lavAudiolottile.setVisibility(View.VISIBLE);
                    tvAudioTime.setVisibility(View.VISIBLE);
                    if (mPlayer != null && !TextUtils.equals(audio, correctInfo.getCorrectUrl())) {
                        // A different comment URL needs a new player for the new audio.
                        mPlayer.stop();
                        mPlayer.release();
                        mPlayer = null;
                        tvPlay.setBackground(mContext.getDrawable(R.drawable.xxyjj_audio_play));
                        lavAudiolottile.pauseAnimation();
                    }
                    // Storing the URL lets the next call keep the existing player, with its
                    // position and play state, when the comment audio is unchanged.
                    audio = correctInfo.getCorrectUrl();
                    if (mPlayer == null) {
                        // The player is created on the first call that reaches this branch and
                        // again when the comment URL changes, and is released in onDestroy. The
                        // callbacks below reach the player through the field, so they assume it
                        // is still set when they fire.
                        mPlayer = JuniorAudioPlayerManager.getInstance().startWithSpeed(mPage.getContext(), audio, 0, new JuniorAudioPlayerManager.OnPlayCallback() {
                            @Override
                            public void onCompletion(boolean playWhenReady) {
                                // Rewinding and clearing playWhenReady puts the player back into
                                // the state the bubble's click handler reads as stopped, so the
                                // next tap plays from the start.
                                tvPlay.setBackground(mContext.getDrawable(R.drawable.xxyjj_audio_play));
                                mPlayer.seekTo(0);
                                mPlayer.setPlayWhenReady(false);
                                lavAudiolottile.pauseAnimation();
                            }

                            @Override
                            public void onReady(boolean playWhenReady) {
                                // The duration is in milliseconds, and a value of zero or below,
                                // meaning not yet known, is skipped. For 75000 ms: allTime 75,
                                // minute 1, second 15, giving 1' 15". For 42000 ms only the
                                // seconds part 42" is shown, and for 120000 ms only 2'. For 500 ms
                                // both parts are 0 and the second check leaves 0'.
                                if (mPlayer.getDuration() <= 0) {
                                    return;
                                }
                                long allTime = mPlayer.getDuration() / 1000;
                                int minute = (int) (allTime / 60);
                                int second = (int) (allTime % 60);
                                String audioDetailTime = minute + "' " + second + "\"";
                                if (minute <= 0) {
                                    audioDetailTime = second + "\"";
                                }
                                if (second <= 0) {
                                    audioDetailTime = minute + "'";
                                }
                                tvAudioTime.setText(audioDetailTime);
                            }

                            @Override
                            public void onIdle(boolean playWhenReady) {
                            }

                            @Override
                            public void onPlayError(PlaybackException error) {
                            }

                        });
                    }
                }
            }
        }
    }
    /**
     * Status "2" shows the reject reason and the resubmit panel. Status "3" shows only the
     * resubmit panel, although it still writes the reason text into the hidden view. Both statuses
     * turn the encourage title red, disable the video card and hide the play icon. Any other
     * status restores the enabled card, the play icon and the dark title, and hides both panels.
     */
    private void isShowReject() {
        if ("2".equals(data.getStatus())) {
            rejectReasonRoot.setVisibility(View.VISIBLE);
            viewRedoCommitRoot.setVisibility(View.VISIBLE);
            commentParent.setVisibility(View.VISIBLE);
            rlexamination.setVisibility(View.VISIBLE);
            isShowTeacher();
            setScoreState(data.getSubmitInfo());
            String rejectReasonContent;
            // Any exception along the getter chain, such as a null correct info, yields an empty
            // reason instead of ending setData.
            try {
                rejectReasonContent = data.getSubmitInfo().getCorrectInfo().getRejectReason();
            } catch (Exception e) {
                rejectReasonContent = "";
            }
            tvRejectContent.setText(rejectReasonContent);
            tvEncourageTitle.setTextColor(Color.parseColor("#E02727"));
            String resubmitTips;
            try {
                resubmitTips = data.getSubmitInfo().getResubmitTips();
            } catch (Exception e) {
                resubmitTips = "";
            }
            tvRedoCommitContent.setText(resubmitTips);
            // A disabled card gets no click, so the video can't be played for a rejected
            // submission.
            vgVideoCardRoot.setEnabled(false);
            ivActionIcon.setVisibility(View.GONE);
        } else if ("3".equals(data.getStatus())) {
            rejectReasonRoot.setVisibility(View.GONE);
            viewRedoCommitRoot.setVisibility(View.VISIBLE);
            commentParent.setVisibility(View.VISIBLE);
            rlexamination.setVisibility(View.VISIBLE);
            isShowTeacher();
            setScoreState(data.getSubmitInfo());
            String rejectReasonContent;
            try {
                rejectReasonContent = data.getSubmitInfo().getCorrectInfo().getRejectReason();
            } catch (Exception e) {
                rejectReasonContent = "";
            }
            tvRejectContent.setText(rejectReasonContent);
            tvEncourageTitle.setTextColor(Color.parseColor("#E02727"));
            String resubmitTips;
            try {
                resubmitTips = data.getSubmitInfo().getResubmitTips();
            } catch (Exception e) {
                resubmitTips = "";
            }
            tvRedoCommitContent.setText(resubmitTips);
            vgVideoCardRoot.setEnabled(false);
            ivActionIcon.setVisibility(View.GONE);
        } else {
            commentParent.setVisibility(View.VISIBLE);
            rejectReasonRoot.setVisibility(View.GONE);
            viewRedoCommitRoot.setVisibility(View.GONE);
            tvEncourageTitle.setTextColor(Color.parseColor("#333333"));
            vgVideoCardRoot.setEnabled(true);
            ivActionIcon.setVisibility(View.VISIBLE);
            rlexamination.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The preference key combines a fixed prefix with the params' cache key, so each task has its
     * own flag. With a default of true, the dot shows until the bubble click stores false under
     * the same key. oratorParams must be set before this runs.
     */
    private void initRedDots() {
        boolean hasShownForListenAudio = ShareDataManager.getInstance().getBoolean("orator_has_shown_listen_audio_tips" + oratorParams.getCacheKey(), true, 1);
        tvRedTips.setVisibility(hasShownForListenAudio ? View.VISIBLE : View.GONE);
    }


    /**
     * Star strings are read in half steps from "0" to "5". Each whole unit fills one star and a
     * trailing .5 adds a half star, so "3.5" gives three full stars, a half fourth and an empty
     * fifth. An empty value returns early, and strings not listed, such as "3.0" or "6", fall to
     * default and leave the previous images.
     */
    private void setStar(OratorPlanScore data) {
        String star = data.getAiresult().getStar();
        if (TextUtils.isEmpty(star)) {
            return;
        }
        switch (star) {
            case "0":
                ivStar01.setImageResource(R.drawable.xxyjj_result_star_empty);
                ivStar02.setImageResource(R.drawable.xxyjj_result_star_empty);
                ivStar03.setImageResource(R.drawable.xxyjj_result_star_empty);
                ivStar04.setImageResource(R.drawable.xxyjj_result_star_empty);
                ivStar05.setImageResource(R.drawable.xxyjj_result_star_empty);
                break;
            case "0.5":
                ivStar01.setImageResource(R.drawable.xxyjj_result_star_half);
                ivStar02.setImageResource(R.drawable.xxyjj_result_star_empty);
                ivStar03.setImageResource(R.drawable.xxyjj_result_star_empty);
                ivStar04.setImageResource(R.drawable.xxyjj_result_star_empty);
                ivStar05.setImageResource(R.drawable.xxyjj_result_star_empty);
                break;
            case "1":
                ivStar01.setImageResource(R.drawable.xxyjj_result_star_full);
                ivStar02.setImageResource(R.drawable.xxyjj_result_star_empty);
                ivStar03.setImageResource(R.drawable.xxyjj_result_star_empty);
                ivStar04.setImageResource(R.drawable.xxyjj_result_star_empty);
                ivStar05.setImageResource(R.drawable.xxyjj_result_star_empty);
                break;
            case "1.5":
                ivStar01.setImageResource(R.drawable.xxyjj_result_star_full);
                ivStar02.setImageResource(R.drawable.xxyjj_result_star_half);
                ivStar03.setImageResource(R.drawable.xxyjj_result_star_empty);
                ivStar04.setImageResource(R.drawable.xxyjj_result_star_empty);
                ivStar05.setImageResource(R.drawable.xxyjj_result_star_empty);
                break;
            case "2":
                ivStar01.setImageResource(R.drawable.xxyjj_result_star_full);
                ivStar02.setImageResource(R.drawable.xxyjj_result_star_full);
                ivStar03.setImageResource(R.drawable.xxyjj_result_star_empty);
                ivStar04.setImageResource(R.drawable.xxyjj_result_star_empty);
                ivStar05.setImageResource(R.drawable.xxyjj_result_star_empty);
                break;
            case "2.5":
                ivStar01.setImageResource(R.drawable.xxyjj_result_star_full);
                ivStar02.setImageResource(R.drawable.xxyjj_result_star_full);
                ivStar03.setImageResource(R.drawable.xxyjj_result_star_half);
                ivStar04.setImageResource(R.drawable.xxyjj_result_star_empty);
                ivStar05.setImageResource(R.drawable.xxyjj_result_star_empty);
                break;
            case "3":
                ivStar01.setImageResource(R.drawable.xxyjj_result_star_full);
                ivStar02.setImageResource(R.drawable.xxyjj_result_star_full);
                ivStar03.setImageResource(R.drawable.xxyjj_result_star_full);
                ivStar04.setImageResource(R.drawable.xxyjj_result_star_empty);
                ivStar05.setImageResource(R.drawable.xxyjj_result_star_empty);
                break;
            case "3.5":
                ivStar01.setImageResource(R.drawable.xxyjj_result_star_full);
                ivStar02.setImageResource(R.drawable.xxyjj_result_star_full);
                ivStar03.setImageResource(R.drawable.xxyjj_result_star_full);
                ivStar04.setImageResource(R.drawable.xxyjj_result_star_half);
                ivStar05.setImageResource(R.drawable.xxyjj_result_star_empty);
                break;
            case "4":
                ivStar01.setImageResource(R.drawable.xxyjj_result_star_full);
                ivStar02.setImageResource(R.drawable.xxyjj_result_star_full);
                ivStar03.setImageResource(R.drawable.xxyjj_result_star_full);
                ivStar04.setImageResource(R.drawable.xxyjj_result_star_full);
                ivStar05.setImageResource(R.drawable.xxyjj_result_star_empty);
                break;
            case "4.5":
                ivStar01.setImageResource(R.drawable.xxyjj_result_star_full);
                ivStar02.setImageResource(R.drawable.xxyjj_result_star_full);
                ivStar03.setImageResource(R.drawable.xxyjj_result_star_full);
                ivStar04.setImageResource(R.drawable.xxyjj_result_star_full);
                ivStar05.setImageResource(R.drawable.xxyjj_result_star_half);
                break;
            case "5":
                ivStar01.setImageResource(R.drawable.xxyjj_result_star_full);
                ivStar02.setImageResource(R.drawable.xxyjj_result_star_full);
                ivStar03.setImageResource(R.drawable.xxyjj_result_star_full);
                ivStar04.setImageResource(R.drawable.xxyjj_result_star_full);
                ivStar05.setImageResource(R.drawable.xxyjj_result_star_full);
                break;
            default:
                break;
        }
    }


    /**
     * A non-empty list is read as up to three dimensions in fixed order: fluency, content, then logic.
     * Each bar takes the score as a double truncated to int, so "87.6" sets 87.
     */
    private void getTitleAndProgress(List<AiResultENtity> dimension) {
        // A null or empty list returns with the bars and titles keeping their previous values.
        if (dimension == null
                || dimension.size() == 0) {
            return;
        }

        // An entry is applied when at least one of score or title is present; the score is
        // converted to a double and then truncated for the bar.
        if (dimension.get(0).getScore() != null
                || dimension.get(0).getTitle() != null) {
            String title = dimension.get(0).getTitle();
            String score = dimension.get(0).getScore();
            title_progress_liuli.setText(title);
            progress_liuli.setProgress(XesConvertUtils.getDouble(score).intValue());
        }

        // The size checks keep the get calls within the list, so a list of two entries updates
        // only the fluency and content bars.
        if (dimension.size() > 1 && (dimension.get(1).getScore() != null
                || dimension.get(1).getTitle() != null)) {
            String title = dimension.get(1).getTitle();
            String score = dimension.get(1).getScore();

            title_progress_neirong.setText(title);
            progress_neirong.setProgress(XesConvertUtils.getDouble(score).intValue());
        }

        if (dimension.size() > 2 && (dimension.get(2).getScore() != null
                || dimension.get(2).getTitle() != null)) {
            String title = dimension.get(2).getTitle();
            String score = dimension.get(2).getScore();
            title_progress_luoji.setText(title);
            progress_luoji.setProgress(XesConvertUtils.getDouble(score).intValue());
        }
    }


    /**
     * Show "0" hides the AI label, tip, stars and bars. Show "1" with status "0" shows the label
     * and the marking tip for a score still being worked out. Show "1" with status "1" shows the
     * stars and bars and then fills the stars. Any other show value hides everything, as "0" does.
     * A null show, a null status under "1", or an unlisted status returns with the views
     * unchanged.
     */
    private void setScoreState(OratorPlanScore score) {
        if (score == null) {
            return;
        }

        if (score.getAiresult().getShow() == null) {
            return;
        }

        switch (score.getAiresult().getShow()) {
            case "0":
                tv_ai.setVisibility(View.GONE);
                tvMarkingTip.setVisibility(View.GONE);
                rlStarParent.setVisibility(View.GONE);
                rlprogressparent.setVisibility(View.GONE);
                rlexamination.setVisibility(View.VISIBLE);
                break;
            case "1":
                if (score.getAiresult().getStatus() == null) {
                    return;
                }

                switch (score.getAiresult().getStatus()) {
                    case "0":
                        tv_ai.setVisibility(View.VISIBLE);
                        tvMarkingTip.setVisibility(View.VISIBLE);
                        rlStarParent.setVisibility(View.GONE);
                        rlprogressparent.setVisibility(View.GONE);
                        rlexamination.setVisibility(View.VISIBLE);
                        break;
                    case "1":
                        tv_ai.setVisibility(View.VISIBLE);
                        tvMarkingTip.setVisibility(View.GONE);
                        rlStarParent.setVisibility(View.VISIBLE);
                        rlprogressparent.setVisibility(View.VISIBLE);
                        rlexamination.setVisibility(View.VISIBLE);
                        setStar(score);
                        break;
                    default:
                        break;
                }
                break;
            default:
                tvMarkingTip.setVisibility(View.GONE);
                rlStarParent.setVisibility(View.GONE);
                tv_ai.setVisibility(View.GONE);
                rlprogressparent.setVisibility(View.GONE);
                rlexamination.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 展示
     */
    public void show() {
        // Visibility toggles act only on the root view and don't touch the data or the player.
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * 判断是否可见
     */
    public boolean isVisible() {
        return rootView.getVisibility() == View.VISIBLE;
    }

    /**
     * 隐藏
     */
    public void hide() {
        rootView.setVisibility(View.INVISIBLE);
    }

    /** 绑定布局控件 */
    private void bindView() {
        mContext = mPage.getContext();
        rootView = findViewById(R.id.orator_layout_plan_record_root);
        /* 头部-标题 */
        tvPageTitle = findViewById(R.id.orator_layout_lecture_page_title);
        /* 底部-综测内容顶部提示 */
        tvCheckText = findViewById(R.id.orator_result_tv_check_test);
        /* 底部-重新提交展示 */
        viewRedoCommitRoot = findViewById(R.id.orator_video_item_redo_commit_ll);
        /* 底部-重新提交对话框背景*/
        viewRedoCommitRoot.setBackgroundResource(isLogicScape() ? R.drawable.orator_bg_round_0_50000000 : R.drawable.orator_bg_round_8_50000000);
        /* 底部-重新提交内容（涉及到换行，所以使用组件形式）*/
        tvRedoCommitContent = findViewById(R.id.orator_video_item_redo_commit_text);
        /* 底部-重新提交按钮 */
        tvRedoCommit = findViewById(R.id.orator_video_item_redo_commit);
        tvRedoCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OratorBuryUtil.clickBuryNew("click_03_127_016", oratorParams);
                // The tap is recorded and then passed to the page to start a resubmission.
                mPage.redoCommit();
            }
        });
        /* 重新提交提交-原因 */
        rejectReasonRoot = findViewById(R.id.ll_reject_reason);
        /* 重新提交提交-原因内容*/
        tvRejectContent = findViewById(R.id.tv_reject_content);
        svlrft = findViewById(R.id.orator_layout_plan_sv_lrft);
        /* 视频卡片容器：用于控制上传中的状态 */
        vgVideoCardRoot = findViewById(R.id.orator_layout_main_rv_item_video);
        /* 视频预览图片 */
        ivPreviewImg = findViewById(R.id.orator_video_item_image);
        // Exactly one preview view is visible, decided by the orientation at bind time.
        ivPreviewImg.setVisibility(isLogicScape() ? View.GONE : View.VISIBLE);
        ivPreviewLandImg = findViewById(R.id.iv_orator_video_land);
        ivPreviewLandImg.setVisibility(isLogicScape() ? View.VISIBLE : View.GONE);
        /* 播放按钮：未上传状态 */
        ivActionIcon = findViewById(R.id.orator_video_item_play_iv);
        /* 上传中的布局 */
        vgUploadRoot = findViewById(R.id.orator_video_item_upload_ll);
        /* 上传进度条 */
        progressView = findViewById(R.id.orator_video_item_upload_progress);
        /* 上传进度（上传状态） */
        tvUploadState = findViewById(R.id.orator_video_item_upload_progress_tv);
        /* 上传进度（百分比） */
        tvUploadProgress = findViewById(R.id.orator_video_item_upload_percent_tv);
        /* 上传失败-布局 */
        vgErrorRoot = findViewById(R.id.orator_video_item_error_ll);
        /* 上传失败-信息 */
        tvErrorMessage = findViewById(R.id.orator_video_item_error_message_tv);
        /* 上传失败-重试按钮 */
        tvRetry = findViewById(R.id.orator_video_item_error_retry_tv);
        /* 上传失败-取消按钮 */
        tvCancel = findViewById(R.id.orator_video_item_error_cancel_tv);
        /* 上传中 || 上传失败：蒙层，避免被点击 */
        vUploadCoverLayer = findViewById(R.id.orator_video_item_upload_cover_layer);
        /* 评分状态-展示 */
        vgScore = findViewById(R.id.orator_layout_plan_record_score_ll);
        /* 评分状态-提示 */
        tvMarkingTip = findViewById(R.id.orator_layout_plan_record_score_tip_tv);
        tv_ai = findViewById(R.id.tv_ai);
        ivmask = findViewById(R.id.iv_mask);
        /* 综测文本 评分 star BEGIN */
        rlStarParent = findViewById(R.id.rl_result_star_parent);
        /* 综测进度条 */
        rlprogressparent = findViewById(R.id.rl_result_progress_parent);
        ivMore = findViewById(R.id.orator_activity_plan_more);
        // 分享
        rlShare = findViewById(R.id.orator_result_rl_share);
        tvShare = findViewById(R.id.orator_result_tv_share);
        ivprogress = findViewById(R.id.iv_progress);
        commentParent = findViewById(R.id.view_comment_parent);
        teacherTitle = findViewById(R.id.tv_teacher_comment_title);
        teacherContent = findViewById(R.id.ll_teacher_comment_content);
        rlTeacherCommentParent = findViewById(R.id.rl_result_teacher_comment_parent);
        tvWaitTips = findViewById(R.id.tv_teacher_comment_wait_tips);
        ivHead = findViewById(R.id.iv_result_teacher_head);
        tvPlay = findViewById(R.id.tv_audio_play);
        lavAudiolottile = findViewById(R.id.lav_teacher_comment_audio);
        tvAudioTime = findViewById(R.id.tv_audio_total_time);
        tvRedTips = findViewById(R.id.tv_teacher_info_red_tips);
        // Looping keeps the wave animation running for the whole playback, until completion, a
        // pause tap or onPause stops it.
        lavAudiolottile.loop(true);
        rlTeacherCommentParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap hides the red dot and stores false under the key initRedDots reads, so
                // the dot stays hidden on later visits. It then uses playWhenReady as the play
                // state: if set, it pauses and rewinds, otherwise it starts playback and switches
                // the icon and animation.
                tvRedTips.setVisibility(View.GONE);
                ShareDataManager.getInstance().put("orator_has_shown_listen_audio_tips" + oratorParams.getCacheKey(), false, 1);
                if (mPlayer.getPlayWhenReady()) {
                    mPlayer.setPlayWhenReady(false);
                    mPlayer.seekTo(0);
                    tvPlay.setBackground(mContext.getDrawable(R.drawable.xxyjj_audio_play));
                    lavAudiolottile.pauseAnimation();
                } else {
                    OratorBuryUtil.clickBuryNew("click_03_127_010", oratorParams);
                    mPlayer.setPlayWhenReady(true);
                    tvPlay.setBackground(mContext.getDrawable(R.drawable.xxyjj_audio_pause));
                    lavAudiolottile.playAnimation();
                }
            }
        });
        /* 综测文本 评分 star 0 */
        ivStar01 = findViewById(R.id.iv_result_star01);
        /* 综测文本 评分 star 1 */
        ivStar02 = findViewById(R.id.iv_result_star02);
        /* 综测文本 评分 star 2 */
        ivStar03 = findViewById(R.id.iv_result_star03);
        /* 综测文本 评分 star 3 */
        ivStar04 = findViewById(R.id.iv_result_star04);
        /* 综测文本 评分 star 4 */
        ivStar05 = findViewById(R.id.iv_result_star05);
        /* 综测文本 评分 star why tip */
        ivWhyDot = findViewById(R.id.iv_result_why_dot);
        /* 综测文本 进度条  流畅度 */
        progress_liuli = findViewById(R.id.iv_result_progress_liuli);
        /* 综测文本 进度条  内容 */
        progress_neirong = findViewById(R.id.iv_result_progress_neiorng);
        /* 综测文本 进度条  逻辑 */
        progress_luoji = findViewById(R.id.iv_result_progress_luoji);
        /* 综测文本 进度条 标题-流利 */
        title_progress_liuli = findViewById(R.id.iv_result_title_progress_liuli);
        /* 综测文本 进度条 标题-内容 */
        title_progress_neirong = findViewById(R.id.iv_result_title_progress_neiorng);
        /* 综测文本 进度条 标题-逻辑 */
        title_progress_luoji = findViewById(R.id.iv_result_title_progress_luoji);
        /* 综测文本 标题 鼓励 */
        tvEncourageTitle = findViewById(R.id.tv_result_encourage_title);
        tvEncourageImage = findViewById(R.id.tv_result_encourage_title_image);
        /* 综测文本 标题 定制未来 */
        tvResultToFuture = findViewById(R.id.tv_result_to_future);
        /** 题目解析 */
        tvAnalyTest = findViewById(R.id.analy_xxyjj_test_view);
        rlexamination = findViewById(R.id.orator_comment_root);
        // The maximum image width is 55 percent of the screen width minus 120 dp, less 24 dp for
        // the side margins. On a 1080 px wide screen at density 3: (1080 − 360) × 0.55 = 396, and
        // 396 − 72 = 324 px.
        int maxImageWidth = (int) ((XesScreenUtils.getScreenWidth() - XesDensityUtils.dp2px(120)) * 0.550f);
        // 再减去两侧边距
        maxImageWidth -= XesDensityUtils.dp2px(24);
        tvAnalyTest.setMaxImageWidth(maxImageWidth);



        popupWindowLayout = popupWindowLayout();
        // The popup is sized to the default width with a wrapping height. Focusable and
        // outside-touchable, together with a background drawable, let a touch outside it dismiss
        // it.
        popupWindow = new PopupWindow(popupWindowLayout(), XesDensityUtils.dp2px(POP_WIDTH_DEFAULT), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        ivMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {
                // A tap while the popup is showing only dismisses it; otherwise the width is
                // reapplied and update runs before it is anchored below ivMore.
                if (popupWindow == null) {
                    return;
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return;
                }
                popupWindow.setWidth(XesDensityUtils.dp2px(POP_WIDTH_DEFAULT));
                popupWindow.update();
                popupWindow.showAsDropDown(ivMore, -XesDensityUtils.dp2px(POP_WIDTH_DEFAULT - 25), -XesDensityUtils.dp2px(0));

            }
        });
    }

    /**
     * Inflates the more-menu with no parent. The gold rule entry's initial visibility comes from
     * isShowGoldRuleButton, which is false until data is set; setData corrects it later.
     */
    private View popupWindowLayout() {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.pop_orator_result_more_menu,
                null);
        llDelVideo = layout.findViewById(R.id.ll_pop_orator_result_del_video);
        llGoldenRule = layout.findViewById(R.id.ll_pop_orator_result_golden_rule);
        llGoldenRule.setVisibility(isShowGoldRuleButton() ? View.VISIBLE : View.GONE);
        llDelVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed before the action is passed on, so it doesn't stay open
                // over whatever the page shows next.
                popupWindow.dismiss();
                mPage.delVideo();
            }
        });
        llGoldenRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                OratorBuryUtil.clickBuryNew("click_03_127_008", oratorParams);
                mPage.showGoldenRule();
            }
        });
        return layout;
    }

    /**
     * True only when data, its submit info and non-empty gold tips are all present.
     */
    private boolean isShowGoldRuleButton() {
        return data != null
                && data.getSubmitInfo() != null
                && !TextUtils.isEmpty(data.getSubmitInfo().getGoldTips());
    }

    /** 绑定监听器 */
    private void bindListener() {
        tvCancel.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                mPage.cancelUpload();
            }
        });
        tvRetry.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                mPage.uploadVideo();
            }
        });
        rlShare.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                OratorBuryUtil.clickBuryNew("click_03_127_002", oratorParams);
                // Null data or share info leaves the tap with nothing but the tracking call. Stat
                // 0 shows the server's toast text, and any other stat opens the share view.
                if (data == null || data.getOrationShare() == null) {
                    return;
                }
                OrationShare orationShare = data.getOrationShare();
                if (orationShare.getStat() == 0) {
                    XesToastUtils.showToast(orationShare.getToast());
                    return;
                }
                mPage.showShareView();
            }
        });
        vgVideoCardRoot.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Taps are ignored while the uploading or failure overlay is visible, so playback
                // can't start during or after a failed upload.
                if (vgUploadRoot.getVisibility() == View.VISIBLE) {
                    return;
                }

                if (vgErrorRoot.getVisibility() == View.VISIBLE) {
                    return;
                }
                OratorBuryUtil.clickBuryNew("click_03_127_001", oratorParams);
                mPage.playVideo();
            }
        });
        // 点击回答
        OnUnDoubleClickListener taskDetailClickListener = new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                mPage.showTaskDetail();
            }
        };
        if (null != tvCheckText) {
            tvCheckText.setOnClickListener(taskDetailClickListener);
        }
        // An empty click listener makes the root clickable, so taps on blank areas are consumed by
        // the root.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ivWhyDot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OratorBuryUtil.clickBuryNew("click_03_127_009", oratorParams);
                mPage.showAiRule();
            }
        });
        tvResultToFuture.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Navigation goes through the comment URL as a module URI, and only when that URL
                // is non-empty.
                if (data == null) {
                    return;
                }
                OrationCommentInfo commentInfo = data.getCommentInfo();
                if (commentInfo != null && !TextUtils.isEmpty(commentInfo.getCommentUrl())) {
                    Uri uri = Uri.parse(commentInfo.getCommentUrl());
                    JumpBll.getInstance(mContext).startMoudle(uri);
                    OratorBuryUtil.clickBuryNew("click_03_127_014", oratorParams);
                }
            }
        });
    }

    /**
     * {@link Activity#findViewById(int)} 的简单封装：解决无需频繁类型转型
     *
     * @param id View 的 id
     * @return 指定 ID 的 View；如果不存在，返回 null
     */
    @SuppressWarnings("unchecked")
    private <V extends View> V findViewById(int id) {
        // The page context is cast to Activity, so it must be one. The unchecked cast means that a
        // mismatch between the view's type and the field's type fails with ClassCastException at
        // the assignment, not here.
        return (V) ((Activity) mPage.getContext()).findViewById(id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadProgress(OratorUploadProgressEvent event) {

        // Ownership of the upload is decided on the first progress event and then cached for the
        // helper's lifetime. For example, if the student has an unfinished task whose cached
        // planId equals the page's originPlanId, the value becomes 1; otherwise it becomes 2, and
        // all later progress events are ignored.
        if (uploadingVideoIsThisPlan == 0) {
            // 初始时需要判断当前正在上传的任务，是否属于当前的任务
            uploadingVideoIsThisPlan = OratorUploadCacheUtils.userHasUnfinishedTask(mPage.getOratorParam().getStuId())
                    && OratorUploadCacheUtils.getCache().getPlanId().equals(mPage.getOratorParam().getOriginPlanId())
                    ? 1 : 2;
        }

        if (uploadingVideoIsThisPlan == 2) {
            // 当前页展示的不是上传中的，跳过
            return;
        }

        if (uploadingVideoIsThisPlan == 1) {
            vgUploadRoot.setVisibility(View.VISIBLE);

            // The same percent value drives the arc and the label, so 37 shows as 37%.
            progressView.setProgress(event.getPencent());
            tvUploadProgress.setText(event.getPencent() + "%");
            // The thumbnail comes from the upload cache and is loaded once per setData, while the
            // flag is false; its URL is also kept for sharing.
            if (!showPreviewImage) {
                OratorUploadParam cache = OratorUploadCacheUtils.getCache();
                if (null != cache) {
                    ImageLoader.with(mPage.getContext())
                            .load(cache.getImgUrl())
                            .into(isLogicScape() ? ivPreviewLandImg : ivPreviewImg);
                    shareVideoImgUrl = cache.getImgUrl();
                }

                showPreviewImage = true;
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadSuccess(OratorUploadSuccessEvent event) {
        // Success is acted on only once a progress event has marked the upload as this plan's, so
        // a success with no earlier progress event is ignored. A gold value of "-1" adds an
        // already-rewarded toast, and refreshData asks the page to reload the results.
        if (uploadingVideoIsThisPlan == 1) {
            setUploadState(3);
            XesToastUtils.showToast("视频上传成功");
            int isSendGold = Integer.parseInt(event.getGold());
            if (isSendGold == -1) {
                XesToast.makeText(mContext, "你已经获得过金币", 1).show();
            }
            mPage.refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadFailure(OratorUploadFailureEvent event) {
        // Nothing happens unless the student has an unfinished task. The error state is applied
        // only when the event's planId matches this page's originPlanId, but the event's message
        // is shown as a toast for any plan.
        if (OratorUploadCacheUtils.userHasUnfinishedTask(mPage.getOratorParam().getStuId())) {
            if (event.getParam() != null
                    && TextUtils.equals(mPage.getOratorParam().getOriginPlanId(), event.getParam().getPlanId())) {
                tvErrorMessage.setText("上传失败，请重试");
                setUploadState(2);
            }

            XesToastUtils.showToast(event.getMessage());
        }

    }

    /**
     * The player is paused, stopped and released before the field is cleared, and unregistering
     * ends event delivery to this helper.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(false);
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /** 上传状态：1 上传中；2 上传失败；3 上传完成 */
    public void setUploadState(int uploadState) {
        switch (uploadState) {
            case 1:
                showVideoUploading();
                break;
            case 2:
                showVideoUploadFailed();
                break;
            case 3:
                showVideoUploadSucceed();
                break;
            default:
                break;
        }
    }

    /** 点评上传失败：展示上传相关Views并处理状态 */
    private void showVideoUploadFailed() {
        /* 因为是上传失败，所以Loading进度等信息无需展示 */
        vgErrorRoot.setVisibility(View.VISIBLE);

        // The cached thumbnail is loaded only if no earlier event has already drawn it since the
        // last setData.
        OratorUploadParam cache = OratorUploadCacheUtils.getCache();
        if (null != cache && !showPreviewImage) {
            ImageLoader.with(mPage.getContext()).load(cache.getImgUrl()).into(isLogicScape() ? ivPreviewLandImg : ivPreviewImg);
            showPreviewImage = true;
        }
        vgUploadRoot.setVisibility(View.GONE);
        vgVideoCardRoot.setEnabled(false);
        ivActionIcon.setVisibility(View.GONE);
        // The cover layer blocks taps, and the disabled card adds to that while the error panel
        // offers retry and cancel.
        vUploadCoverLayer.setVisibility(View.VISIBLE);

        commentParent.setVisibility(View.GONE);
        rejectReasonRoot.setVisibility(View.GONE);
        viewRedoCommitRoot.setVisibility(View.GONE);

    }

    /** 点评上传中：展示上传相关Views并处理状态 */
    private void showVideoUploading() {
        // Progress is read from the upload service instead of an event, so a page opened
        // mid-upload starts at the current percent.
        progressView.setProgress(OratorUploadService.getProgress());
        tvUploadProgress.setText(OratorUploadService.getProgress() + "%");
        OratorUploadParam cache = OratorUploadCacheUtils.getCache();
        if (null != cache) {
            ImageLoader.with(mPage.getContext())
                    .error(R.drawable.xxyjj_xin_zhanweitu)
                    .placeHolder(R.drawable.xxyjj_xin_zhanweitu)
                    .load(cache.getImgUrl())
                    .into(isLogicScape() ? ivPreviewLandImg : ivPreviewImg);

        }
        vgUploadRoot.setVisibility(View.VISIBLE);
        vgErrorRoot.setVisibility(View.GONE);
        vUploadCoverLayer.setVisibility(View.VISIBLE);
        vgVideoCardRoot.setEnabled(false);
        ivActionIcon.setVisibility(View.GONE);

        // The comment, reject and resubmit panels are hidden while uploading;
        // showVideoUploadSucceed restores them through isShowReject.
        commentParent.setVisibility(View.GONE);
        rejectReasonRoot.setVisibility(View.GONE);
        viewRedoCommitRoot.setVisibility(View.GONE);
    }

    /** 点评上传完成：展示上传相关Views并处理状态 */
    private void showVideoUploadSucceed() {
        vgUploadRoot.setVisibility(View.GONE);
        vgErrorRoot.setVisibility(View.GONE);
        vUploadCoverLayer.setVisibility(View.GONE);
        ivActionIcon.setVisibility(View.VISIBLE);
        vgVideoCardRoot.setEnabled(true);
        vUploadCoverLayer.setVisibility(View.GONE);

        isShowReject();
    }

    /**
     * Only playWhenReady is cleared, so the audio position is kept. The icon and animation are
     * reset to match the paused state.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(false);
            tvPlay.setBackground(mContext.getDrawable(R.drawable.xxyjj_audio_play));
            lavAudiolottile.pauseAnimation();
        }
    }

    /**
     * These params supply the tracking fields and the cache key for the red-dot preference, so
     * they must be set before setData reaches a teacher audio URL or the bubble is tapped.
     */
    public void setBuryParams(OratorParams oratorParams) {
        this.oratorParams = oratorParams;
    }

    public void setContentView(View contentView) {
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Only the exact string "1" counts as landscape; null or any other value is portrait.
     */
    private boolean isLogicScape() {
        if (TextUtils.equals("1", this.orientation)) {
            return true;
        }
        return false;
    }


    /**
     * Padding is passed through to the explanation view's comment area; setRootPadding below does
     * the same for its root.
     */
    public void setCommonPadding(int left, int top, int right, int bottom) {
        tvAnalyTest.setCommentPadding(left, top, right, bottom);
    }

    public void setRootPadding(int left, int top, int right, int bottom) {
        tvAnalyTest.setRootPadding(left, top, right, bottom);
    }

    public TextView getTvRejectContent() {
        return tvRejectContent;
    }

    public void setTvRejectContent(TextView tvRejectContent) {
        this.tvRejectContent = tvRejectContent;
    }

    /**
     * Read by bindView and by every image load, so it should be set before onCreate and left
     * unchanged afterwards.
     */
    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }
}
