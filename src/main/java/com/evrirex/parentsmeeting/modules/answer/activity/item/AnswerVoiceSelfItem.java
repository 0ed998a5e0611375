/*
 * Renders a chat entry for a voice message sent by the current user. updateViews fills the time,
 * avatar, send-state indicators, duration label, bubble width and play animation from an
 * AnswerMessageEntity. It also posts a download request when the message has no local path. The
 * listeners set up in bindListener read the inherited mEntity only when an event fires, so they
 * act on whichever message the item shows at that moment. Recall and resend are not done here:
 * they are posted as AnswerEvent objects on the default EventBus. Playback goes through the static
 * AudioPlayer, whose current URL is also checked when the item is rebound.
 */
package com.evrirex.parentsmeeting.modules.answer.activity.item;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.module.audio.AudioPlayer;
import com.evrirex.parentsmeeting.module.audio.AudioPlayerListening;
import com.evrirex.parentsmeeting.modules.answer.R;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerMessageEntity;
import com.evrirex.parentsmeeting.modules.answer.event.AnswerEvent;
import com.evrirex.ui.dialog.ChooseListAlertDialog;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;
import com.evrirex.ui.widget.CircleImageView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：
 * 聊天室-语音（自言）类型item
 */
public class AnswerVoiceSelfItem extends AnswerChatItem {

    /**
     * 用户头像
     */
    private CircleImageView civUserHead;
    /**
     * Passed to hideOrDisplayTime on every bind, which decides whether the timestamp row shows.
     */
    private TextView tvSendTime;

    /**
     * 消息是否已经下载
     */
    private boolean mIsDownload = false;
    /**
     * 消息的主体部分
     */
    private View vVoiceMain;
    /**
     * 语音播放动画
     */
    private ImageView ivVoiceAnimtor;
    /**
     * 语音长度
     */
    private TextView tvVoiceDuration;
    /**
     * 消息正在发送的控件
     */
    private ProgressBar probarSending;
    /**
     * 消息发送错误标志按钮
     */
    private ImageView ivSendMessageError;
    /**
     * 互动类型
     */
    private int mAnswerType;

    /**
     * The interaction type is kept for the long-press menu, where only the value 1 lets a recall
     * option appear.
     */
    public AnswerVoiceSelfItem(Context mContext, int type) {
        super(mContext);
        mAnswerType = type;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_chat_self_voice;
    }

    @Override
    public void initViews(View contentView) {
        civUserHead = (CircleImageView) contentView.findViewById(R.id.civ_chat_message_user_head);
        tvSendTime = (TextView) contentView.findViewById(R.id.tv_chat_message_sendtime);
        vVoiceMain = contentView.findViewById(R.id.rl_chat_message_voice_main);
        ivVoiceAnimtor = (ImageView) contentView.findViewById(R.id.iv_chat_message_voice_anim);
        tvVoiceDuration = (TextView) contentView.findViewById(R.id.tv_chat_message_voice_duration);
        probarSending = (ProgressBar) contentView.findViewById(R.id.probar_chat_message_voice_sending);
        ivSendMessageError = (ImageView) contentView.findViewById(R.id.iv_chat_message_voice_unread_point);
    }

    @Override
    public void bindListener() {
        vVoiceMain.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A fresh chooser is built on every long press and stored in the inherited
                // mChooseDialog field.
                mChooseDialog = new ChooseListAlertDialog(mContext, ContextManager.getApplication(), false);
                // Each option is a string resource id or 0. Recall is offered only when
                // mAnswerType is 1 and the send type is 1. Resend is offered only when the send
                // type is 3 and the content is a non-empty path to an existing file.
                mChooseDialog.initInfo(new ChooseListAlertDialog.OnChooseItemClickImpl() {
                    @Override
                    public void onItemClick(int position) {
                        // The click value is compared with the string resource ids given as
                        // options, not with list indexes, so a 0 option can never match either
                        // branch.
                        if (position == R.string.dialog_choose_chat_recall) {
                            EventBus.getDefault().post(new AnswerEvent.OnAnswerMessageRecallEvent(mEntity));
                        } else if (position == R.string.dialog_choose_chat_repet_send) {
                            EventBus.getDefault().post(new AnswerEvent.OnAnswerMessageAgainSendEvent(mEntity));
                        }
                    }
                }, mAnswerType == 1 && mEntity.getSendType() == 1 ? R.string.dialog_choose_chat_recall : 0,
                        mEntity.getSendType() == 3 && (!TextUtils.isEmpty(mEntity.getContent()) && new File(mEntity.getContent()).exists())
                                ? R.string.dialog_choose_chat_repet_send : 0).showDialog();
                // Returning true consumes the long press, so the bubble's click listener does not
                // also start playback.
                return true;
            }
        });

        ivSendMessageError.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only the verify button posts the resend event; dismissing the dialog leaves the
                // message as it is.
                VerifyCancelAlertDialog build = new VerifyCancelAlertDialog(mContext, ContextManager.getApplication()
                        , false, 1);
                build.setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        EventBus.getDefault().post(new AnswerEvent.OnAnswerMessageAgainSendEvent(mEntity));
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                build.initInfo("是否重新发送该消息?").showDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        vVoiceMain.setOnClickListener(new View.OnClickListener() {
            // The drawable is held in a field of the listener so that playComplete can stop the
            // same animation this click started.
            AnimationDrawable selfVoiceAnimationDrawable = null;

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Playback starts only when the local resource path is non-empty and the file
                // exists; otherwise the user is shown a toast.
                if (!TextUtils.isEmpty(mEntity.getLocalResourceUrl()) && new File(mEntity.getLocalResourceUrl()).exists()) {
                    ivVoiceAnimtor.setImageResource(R.drawable.bg_chat_voice_to_download_img);
                    ivVoiceAnimtor.setBackgroundResource(R.drawable.animlst_homework_voice_right_anim);
                    selfVoiceAnimationDrawable = (AnimationDrawable) ivVoiceAnimtor.getBackground();
                    selfVoiceAnimationDrawable.start();
                    // The entity is captured in a final local so that completion clears the flag
                    // on the message that started playing, even if the item has been rebound to
                    // another message since.
                    final AnswerMessageEntity playingEntity = mEntity;
                    playingEntity.setVoiceIsplay(true);
                    AudioPlayer.audioPlayerControl(mEntity.getContent(), mContext, new AudioPlayerListening() {
                        @Override
                        public void prepared(int max) {

                        }

                        @Override
                        public void currentDuration(int current, int max) {

                        }

                        @Override
                        public void playComplete(int mode) {
                            playingEntity.setVoiceIsplay(false);
                            if (selfVoiceAnimationDrawable != null) {
                                selfVoiceAnimationDrawable.stop();
                                selfVoiceAnimationDrawable.selectDrawable(0);
                            }
                            // Rebinding with the current mEntity and mPosition resets the icon for
                            // whatever message the item now displays.
                            updateViews(mEntity, mPosition, null);
                        }
                    }, true);
                } else {
                    ivVoiceAnimtor.setBackgroundResource(R.drawable.bg_chat_voice_to_playing_img);
                    // The progress bar doubles as the download indicator. When it is GONE, the
                    // file is reported as cleaned up; when it is visible, it is reported as still
                    // downloading.
                    if (probarSending.getVisibility() == View.GONE) {
                        XESToastUtils.showToast(mContext, "语音已经被用户清理" + (TextUtils.isEmpty(mEntity.getLocalResourceUrl()) ? "" : mEntity.getLocalResourceUrl()));
                    } else {
                        XESToastUtils.showToast(mContext, "语音正在下载中" + (TextUtils.isEmpty(mEntity.getLocalResourceUrl()) ? "" : mEntity.getLocalResourceUrl()));
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void updateViews(AnswerMessageEntity entity, int position, Object object) {
        super.updateViews(entity, position, object);
        // 是否显示时间
        hideOrDisplayTime(entity, tvSendTime);

        // 加载用户头像
        String userpic = entity.getHeadImage();
        String purl = entity.getExtraValue();
        updateUserHeadImage(civUserHead, userpic, purl);
        /**
         * 下载状态全部隐藏，有需要再展示
         */
        probarSending.setVisibility(View.GONE);
        ivSendMessageError.setVisibility(View.GONE);
        // Send type 2 shows the progress spinner, 3 shows the tappable error icon, and any other
        // value shows neither.
        switch (entity.getSendType()) {
            case 2:
                probarSending.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivSendMessageError.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // Only a null path triggers the download request; an empty string does not. The spinner is
        // passed along with the entity in the event.
        if (entity.getLocalResourceUrl() == null) {
            // 本地没有该语音，请求下载
            EventBus.getDefault().post(new AnswerEvent.AnswerChatMessageVoiceDownload(entity, probarSending));
        }

        // 语音时间
        tvVoiceDuration.setText(entity.getVoiceDuration() + "\"");
        // 设置语音显示的样式（宽度）
        setVoiceWidthStyle();
        /**
         * 播放状态
         */
        ivVoiceAnimtor.setBackgroundResource(R.drawable.bg_chat_voice_to_playing_img);
        // The animation runs only if the entity is flagged as playing and AudioPlayer's current
        // URL equals this message's content. A flag left over from another track therefore falls
        // back to the static icon.
        if (entity.isVoiceIsplay() && AudioPlayer.mVoiceUrl != null && AudioPlayer.mVoiceUrl.equals(entity.getContent())) {
            ivVoiceAnimtor.setBackgroundResource(R.drawable.animlst_homework_voice_right_anim);
            AnimationDrawable animationDrawable = (AnimationDrawable) ivVoiceAnimtor.getBackground();
            // This check keeps a rebind from restarting an animation that is already running.
            if (animationDrawable != null&&!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        } else {
            ivVoiceAnimtor.setImageResource(R.drawable.bg_chat_voice_to_playing_img);
        }
    }

    /**
     * 设置语音显示的样式（宽度）
     */
    private void setVoiceWidthStyle() {
        // 加载语音显示样式
        if (mEntity.getVoiceDuration() > 5) {
            // Above 5 seconds, the bubble widens by one dp per second on top of 100 dp. For
            // example, 12 seconds gives 112 dp and 60 seconds gives 160 dp, with no upper cap.
            ViewGroup.LayoutParams layoutParams = vVoiceMain.getLayoutParams();
            layoutParams.width = SizeUtils.Dp2Px(mContext, 100 + mEntity.getVoiceDuration());
            vVoiceMain.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = vVoiceMain.getLayoutParams();
            // Clips of 5 seconds or less share a fixed 100 dp width, so widths jump from 100 dp at
            // 5 seconds to 106 dp at 6 seconds.
            layoutParams.width = SizeUtils.Dp2Px(mContext, 100.0F);
            vVoiceMain.setLayoutParams(layoutParams);
        }
    }
}
