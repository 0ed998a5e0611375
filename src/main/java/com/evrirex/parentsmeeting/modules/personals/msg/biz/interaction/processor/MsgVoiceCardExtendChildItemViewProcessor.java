/*
 * Renders a voice-card message item into a parent view group that already holds the card layout.
 * Before the card is opened, a looping Lottie animation is shown; clicking it asks the listener to
 * open the card. Once opened, the card fills a right-hand student voice player and a left-hand
 * teacher part, which is either a voice player or a video. The teacher part first shows a gift
 * animation that plays once on click; when it ends, it writes isPlay and autoPlay back into the
 * entity, swaps in the player and notifies the listener. initItemEntity must run before initView,
 * because every lookup goes through vRoot and the stored entity.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.processor;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.network.XesNetworkUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgVideoEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgVoiceCardEntity;
import com.evrirex.parentsmeeting.modules.personals.utils.MsgUploadBusiness;
import com.evrirex.parentsmeeting.modules.personals.widget.voice.MsgVoicePlayerCardLayout;

import org.json.JSONObject;

public class MsgVoiceCardExtendChildItemViewProcessor extends MsgCardItemProcessor {

    private Context mContext;
    private ViewGroup vRoot;
    /**
     * Voice card data read in initItemEntity; its viewShow flag and teacherData drive every branch
     * below, and the gift handlers write isPlay and autoPlay back into it.
     */
    private MsgVoiceCardEntity msgVideoEntity;
    private View vContent;
    private View vCardBg;
    private LottieAnimationView lavOpen;
    /**
     * Handed to every video child processor that handleLeftVideo builds.
     */
    private MsgUploadBusiness mMsgUploadBusiness;


    public MsgVoiceCardExtendChildItemViewProcessor(MsgUploadBusiness msgUploadBusiness) {
        this.mMsgUploadBusiness = msgUploadBusiness;
    }


    /**
     * Only stores references; no view is touched until initView. The voice card entity must be
     * non-null, because initVoiceCard reads it without a check.
     */
    public void initItemEntity(Context context, ViewGroup parent, MsgItemEntity record) {
        mItemMsgEntity = record;
        mContext = context;
        vRoot = parent;
        msgVideoEntity = mItemMsgEntity.getVoiceCardEntity();
    }

    @Override
    protected void initData() {

    }


    /**
     * Views are found first because the event and card setup both use the fields it assigns.
     */
    @Override
    protected void initView() {
        initFindView();
        initEvent();
        initVoiceCard();
    }

    private void initFindView() {
        lavOpen = vRoot.findViewById(R.id.iv_msg_voice_card_open);
        vCardBg = vRoot.findViewById(R.id.ll_msg_voice_card_bg);
        vContent = vRoot.findViewById(R.id.cl_msg_voice_card_content);
    }

    /**
     * When viewShow is true, the card shows the sent background and the content, and the open
     * animation is hidden; when false, the content is hidden and the open animation loops.
     */
    private void initVoiceCard() {

        boolean viewShow = msgVideoEntity.isViewShow();
        vCardBg.setBackgroundResource(viewShow ? R.drawable.ic_personal_msg_voice_card_sent : R.drawable.ic_personal_msg_voice_card_bg_init);
        vContent.setVisibility(viewShow ? View.VISIBLE : View.GONE);
        lavOpen.setVisibility(viewShow ? View.GONE : View.VISIBLE);
        // All earlier animations and gift listeners are stopped before either branch, so a second
        // bind on the same views starts clean and no stale end handler can reveal a player.
        cancelLottie();
        if (viewShow) {
            handleRight();
            handleLeft();
        } else {
            // The frame is reset before the assets load; INFINITE with RESTART keeps it looping
            // from the start until cancelLottie stops it.
            lavOpen.setProgress(0);
            lavOpen.setImageAssetsFolder("msg_im_gift_open/images");
            lavOpen.setAnimation("msg_im_gift_open/data.json");
            lavOpen.setRepeatCount(ValueAnimator.INFINITE);
            lavOpen.setRepeatMode(LottieDrawable.RESTART);
            lavOpen.playAnimation();

        }
    }

    /**
     * A null teacherData hides both left containers. msg_type 2 selects voice, and any other
     * value, for example 1 or 0, selects video.
     */
    private void handleLeft() {
        MsgVoiceCardEntity.TeacherData teacherData = msgVideoEntity.teacherData;
        View vContentLeftVoice = vRoot.findViewById(R.id.ll_content_left_voice);
        View vContentLeftVideo = vRoot.findViewById(R.id.ll_content_left_video);
        if (teacherData != null) {
            boolean isVoice = teacherData.msg_type == 2;
            if (isVoice) {
                handleLeftGiftVoice(teacherData, vContentLeftVoice);
            } else {
                handleLeftGiftVideo(teacherData, vContentLeftVideo);
            }
            // Only the container that was just filled is made visible.
            vContentLeftVoice.setVisibility(isVoice ? View.VISIBLE : View.GONE);
            vContentLeftVideo.setVisibility(isVoice ? View.GONE : View.VISIBLE);
        } else {
            vContentLeftVoice.setVisibility(View.GONE);
            vContentLeftVideo.setVisibility(View.GONE);
        }
    }

    private void cancelLottie() {
        View vContentLeftVoice = vRoot.findViewById(R.id.ll_content_left_voice);
        View vContentLeftVideo = vRoot.findViewById(R.id.ll_content_left_video);
        cancelLeftLottie(vContentLeftVoice, vContentLeftVideo);
        lavOpen.cancelAnimation();
    }

    /**
     * Stops the gift and hand animations in both containers and removes the gift listeners, so
     * that neither onAnimationEnd handler from an earlier bind can still run.
     */
    private void cancelLeftLottie(View vContentLeftVoice, View vContentLeftVideo) {
        LottieAnimationView lavVoiceAnim = vContentLeftVoice.findViewById(R.id.lav_inner_left_view_voice_anim);
        LottieAnimationView lavVideoHandAnim = vContentLeftVoice.findViewById(R.id.lav_inner_left_view_voice_hand_anim);
        lavVideoHandAnim.cancelAnimation();
        lavVoiceAnim.cancelAnimation();
        lavVoiceAnim.removeAllAnimatorListeners();
        LottieAnimationView lavVideoAnim = vContentLeftVideo.findViewById(R.id.lav_inner_left_view_anim);
        lavVideoHandAnim = vContentLeftVideo.findViewById(R.id.lav_inner_left_view_hand_anim);
        lavVideoHandAnim.cancelAnimation();
        lavVideoAnim.cancelAnimation();
        lavVideoAnim.removeAllAnimatorListeners();
    }

    /**
     * Loads the sender avatar in both states. If playShow is true, the video is shown at once;
     * otherwise the gift animation is armed and waits for a click.
     */
    private void handleLeftGiftVideo(MsgVoiceCardEntity.TeacherData teacherData, View vContentVideo) {
        boolean playShow = teacherData.isPlayShow();
        LottieAnimationView lavGift = vContentVideo.findViewById(R.id.lav_inner_left_view_anim);
        LottieAnimationView lavHand = vContentVideo.findViewById(R.id.lav_inner_left_view_hand_anim);
        View vVideoMain = vContentVideo.findViewById(R.id.inner_left_view);

        ImageView headImg = vContentVideo.findViewById(R.id.iv_msg_head_img2);
        String avatar = mItemMsgEntity.getFromUserInfo().getAvatar();
        ImageLoader.with(mContext).load(avatar).placeHolder(R.drawable.personal_default_head_img).error(R.drawable.personal_default_head_img).into(headImg);
        if (playShow) {
            lavGift.setVisibility(View.GONE);
            lavHand.setVisibility(View.GONE);
            vVideoMain.setVisibility(View.VISIBLE);
            handleLeftVideo(teacherData, (ViewGroup) vContentVideo, teacherData.autoPlay);
            // The stored flag is consumed here, so only one bind plays automatically; later binds
            // show the video without starting it.
            teacherData.autoPlay = false;
        } else {
            lavHand.setVisibility(View.VISIBLE);
            lavGift.setVisibility(View.VISIBLE);
            vVideoMain.setVisibility(View.GONE);
            // The hand animation runs right away, while the gift only starts when clicked.
            lavHand.playAnimation();
            lavGift.setImageAssetsFolder("msg_im_gift/images");
            lavGift.setAnimation("msg_im_gift/data.json");
            // No repeat count is set, so with Lottie's default of zero repeats the gift plays one
            // pass and then onAnimationEnd fires.
            lavGift.setRepeatMode(LottieDrawable.RESTART);
            lavGift.setProgress(0);
            lavGift.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The listener removes itself first, so the reveal runs once for each
                    // click-armed pass.
                    lavGift.removeAllAnimatorListeners();
                    lavGift.setVisibility(View.GONE);
                    lavHand.setVisibility(View.GONE);
                    vVideoMain.setVisibility(View.VISIBLE);
                    // isPlay becomes 1 and autoPlay becomes true, but the player built just below
                    // gets false; the stored true only takes effect on a later bind through the
                    // playShow branch.
                    msgVideoEntity.teacherData.isPlay = 1;
                    msgVideoEntity.teacherData.autoPlay = true;

                    handleLeftVideo(teacherData, (ViewGroup) vContentVideo, false);
                    // The reveal has already happened locally, so a missing listener only skips
                    // the notification.
                    if (onMsgUserHandleListener != null) {
                        onMsgUserHandleListener.onUserClickVoiceCardGift(mItemMsgEntity);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    lavGift.removeAllAnimatorListeners();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            // The click starts the gift animation, stops and hides the hand, and then records the
            // click event with the source and message id. JSON errors are caught, so playback is
            // not affected.
            lavGift.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    lavGift.playAnimation();
                    lavHand.cancelAnimation();
                    lavHand.setVisibility(View.GONE);
                    try {
                        JSONObject object = new JSONObject();
                        object.put("source", mItemMsgEntity.getSource());
                        object.put("message_id", mItemMsgEntity.getMsgId());
                        BuryUtil.click4("click_05_146_011", object.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * 左方视频渲染
     */
    private void handleLeftVideo(MsgVoiceCardEntity.TeacherData teacherData, ViewGroup vContentVideo, boolean autoPlay) {
        //拼接数据
        MsgVideoEntity entity = new MsgVideoEntity();
        // The video URL also serves as the preview URL, and the size and duration are copied from
        // the teacher data.
        entity.setUrl(teacherData.url);
        entity.setPreviewUrl(teacherData.url);
        entity.setDuration(teacherData.duration);
        entity.setWidth(teacherData.width);
        entity.setHeight(teacherData.height);

        // A fresh child processor is built on each call and bound to the video container.
        // processData renders it, and autoPlay is applied only after that.
        MsgVideoExtendChildItemViewProcessor msgVideoExtendChildItemViewProcessor = new MsgVideoExtendChildItemViewProcessor(mMsgUploadBusiness);
        msgVideoExtendChildItemViewProcessor.initItemEntity(mContext, vContentVideo, entity);
        msgVideoExtendChildItemViewProcessor.setSource(source);
        msgVideoExtendChildItemViewProcessor.setOnMsgUserHandleListener(onMsgUserHandleListener);
        msgVideoExtendChildItemViewProcessor.processData();
        msgVideoExtendChildItemViewProcessor.autoPlay(autoPlay);
    }


    /**
     * Mirrors handleLeftGiftVideo, except that the revealed view is the voice player layout, not a
     * video container.
     */
    private void handleLeftGiftVoice(MsgVoiceCardEntity.TeacherData teacherData, View vContentVoice) {
        ImageView headImg = vContentVoice.findViewById(R.id.iv_msg_head_img);
        LottieAnimationView lavGift = vContentVoice.findViewById(R.id.lav_inner_left_view_voice_anim);
        LottieAnimationView lavHand = vContentVoice.findViewById(R.id.lav_inner_left_view_voice_hand_anim);
        MsgVoicePlayerCardLayout voicePlayerLayout = vContentVoice.findViewById(R.id.inner_left_view);
        boolean playShow = teacherData.isPlayShow();

        String avatar = mItemMsgEntity.getFromUserInfo().getAvatar();
        ImageLoader.with(mContext).load(avatar).placeHolder(R.drawable.personal_default_head_img).error(R.drawable.personal_default_head_img).into(headImg);
        if (playShow) {
            lavGift.setVisibility(View.GONE);
            lavHand.setVisibility(View.GONE);
            voicePlayerLayout.setVisibility(View.VISIBLE);
            // Reads and clears autoPlay through msgVideoEntity.teacherData, which is the same
            // object as teacherData when called from handleLeft.
            handleLeftVoice(voicePlayerLayout, teacherData, msgVideoEntity.teacherData.autoPlay);
            msgVideoEntity.teacherData.autoPlay = false;
        } else {
            lavHand.setVisibility(View.VISIBLE);
            lavGift.setVisibility(View.VISIBLE);
            voicePlayerLayout.setVisibility(View.GONE);
            lavHand.playAnimation();
            lavGift.setImageAssetsFolder("msg_im_gift/images");
            lavGift.setAnimation("msg_im_gift/data.json");
            lavGift.setRepeatMode(LottieDrawable.RESTART);
            lavGift.setProgress(0);
            lavGift.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    lavGift.removeAllAnimatorListeners();
                    lavGift.setVisibility(View.GONE);
                    lavHand.setVisibility(View.GONE);
                    voicePlayerLayout.setVisibility(View.VISIBLE);
                    msgVideoEntity.teacherData.isPlay = 1;
                    msgVideoEntity.teacherData.autoPlay = true;
                    handleLeftVoice(voicePlayerLayout, teacherData, false);
                    if (onMsgUserHandleListener != null) {
                        onMsgUserHandleListener.onUserClickVoiceCardGift(mItemMsgEntity);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    lavGift.removeAllAnimatorListeners();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            lavGift.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    lavGift.playAnimation();
                    lavHand.cancelAnimation();
                    lavHand.setVisibility(View.GONE);
                    try {
                        JSONObject object = new JSONObject();
                        object.put("source", mItemMsgEntity.getSource());
                        object.put("message_id", mItemMsgEntity.getMsgId());
                        BuryUtil.click4("click_05_146_011", object.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Direction 1 is used for the teacher side; handleRight uses 2. Autoplay works by simulating a
     * click, so it relies on the layout's own click handling to start playback.
     */
    private void handleLeftVoice(MsgVoicePlayerCardLayout msgVoicePlayerCardLayout, MsgVoiceCardEntity.TeacherData teacherData, boolean autoPlay) {
        msgVoicePlayerCardLayout.setBackgroundResource(R.drawable.shape_corners_8dp_fff1bc);
        msgVoicePlayerCardLayout.setMsgDirect(1, teacherData.url, teacherData.duration);
        msgVoicePlayerCardLayout.setVoiceTextColor(ContextCompat.getColor(mContext, R.color.COLOR_7D4203));
        msgVoicePlayerCardLayout.setPlayerImageAnimation("msg_im_vc_left_play/ev_other_play.json");
        if (autoPlay) {
            msgVoicePlayerCardLayout.performClick();
        }
    }


    /**
     * A null studentData hides the right side. The avatar comes from the receiver's user info,
     * while the left side uses the sender's, and a load failure shows a plain background rather
     * than the default head.
     */
    private void handleRight() {
        View contentRight = vRoot.findViewById(R.id.ll_content_right);
        MsgVoiceCardEntity.StudentData studentData = msgVideoEntity.studentData;
        if (studentData != null) {
            contentRight.setVisibility(View.VISIBLE);
            MsgVoicePlayerCardLayout layout = contentRight.findViewById(R.id.inner_right_view);
            layout.setBackgroundResource(R.drawable.shape_corners_8dp_fff1bc);
            layout.setMsgDirect(2, studentData.url, studentData.duration);
            layout.setVoiceTextColor(ContextCompat.getColor(mContext, R.color.COLOR_7D4203));
            layout.setPlayerImageAnimation("msg_im_vc_right_play/ev_self_play.json");
            ImageView headRight = contentRight.findViewById(R.id.iv_msg_interaction_head_right_img);
            String avatar = mItemMsgEntity.getToUserInfo().getAvatar();

            ImageLoader.with(mContext).load(avatar).placeHolder(R.drawable.personal_default_head_img).error(R.drawable.bg_coners_2_fff4e9).into(headRight);
        } else {
            contentRight.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the network first and shows an error toast when it is down. When it is up but no
     * listener is set, nothing happens and no event is recorded, because the event is sent inside
     * the listener check.
     */
    private void initEvent() {
        lavOpen.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (XesNetworkUtils.isNetworkAvailable(mContext)) {
                    if (onMsgUserHandleListener != null) {
                        onMsgUserHandleListener.onUserOpenVoiceCard(mItemMsgEntity);
                        try {
                            JSONObject object = new JSONObject();
                            object.put("source", mItemMsgEntity.getSource());
                            object.put("message_id", mItemMsgEntity.getMsgId());
                            BuryUtil.click4("click_05_146_003", object.toString());
                        } catch (Exception e) {
                        }
                    }
                } else {
                    XesToastUtils.showToast(ContextManager.getContext().getResources().getString(R.string.net_request_error));
                }
            }
        });
    }

    private void reportMsg(View view) {
        if (mItemMsgEntity != null) {
            reportCardContent(view, mItemMsgEntity);
        }
    }
}
