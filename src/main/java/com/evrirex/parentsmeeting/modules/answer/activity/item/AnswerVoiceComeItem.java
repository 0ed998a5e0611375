package com.evrirex.parentsmeeting.modules.answer.activity.item;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.module.audio.AudioPlayer;
import com.evrirex.parentsmeeting.module.audio.AudioPlayerListening;
import com.evrirex.parentsmeeting.modules.answer.R;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerMessageEntity;
import com.evrirex.parentsmeeting.modules.answer.event.AnswerEvent;
import com.evrirex.ui.dialog.ChooseListAlertDialog;
import com.evrirex.ui.widget.CircleImageView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 语音消息条目
 */

public class AnswerVoiceComeItem extends AnswerChatItem {

    private CircleImageView civUserHead;
    private View vVoiceMain;
    private TextView tvUserLevelName, tvUserNickName, tvSendTime, tvVoiceDuration;
    private ProgressBar probarReceiving;
    private ImageView ivUnReadPoint, ivVoiceAnimtor;
    private int mVoicePosition;
    /**
     * True only during the re-download menu action. It forces updateViews to post a download event
     * even when a local path is already set.
     */
    private boolean mIsDownload = false;

    public AnswerVoiceComeItem(Context mContext) {
        super(mContext);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_question_come_voice;
    }

    @Override
    public void initViews(View root) {
        civUserHead = root.findViewById(R.id.civ_chat_message_user_head);
        tvUserLevelName = root.findViewById(R.id.tv_chat_message_user_levelname);
        tvUserNickName = root.findViewById(R.id.tv_chat_message_username);
        tvSendTime = root.findViewById(R.id.tv_chat_message_sendtime);
        ivVoiceAnimtor = root.findViewById(R.id.iv_chat_message_voice_anim);
        vVoiceMain = root.findViewById(R.id.rl_chat_message_voice_main);
        tvVoiceDuration = root.findViewById(R.id.tv_chat_message_voice_duration);
        ivUnReadPoint = root.findViewById(R.id.iv_chat_message_voice_unread_point);
        probarReceiving = root.findViewById(R.id.probar_chat_message_voice_receive);
    }

    /**
     * 绑定监听器
     */
    @Override
    public void bindListener() {
        vVoiceMain.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mChooseDialog = new ChooseListAlertDialog(mContext, ContextManager.getApplication(), false);
                mChooseDialog.initInfo(new ChooseListAlertDialog.OnChooseItemClickImpl() {
                    @Override
                    public void onItemClick(int position) {
                        // The chosen item is identified by its string resource id, not by its list
                        // index.
                        if (position == R.string.dialog_choose_chat_repet_report) {
                            // A visible progress bar means a download is already running, so
                            // nothing more is started.
                            if (probarReceiving.getVisibility() == View.VISIBLE) {
                                return;
                            }
                            // The flag is set, the row is rebound synchronously, then the flag is
                            // reset. That way exactly this one rebind posts the download event.
                            mIsDownload = true;
                            ivUnReadPoint.setVisibility(View.GONE);
                            updateViews(mEntity, mVoicePosition, null);
                            mIsDownload = false;
                        }
                    }
                }, R.string.dialog_choose_chat_repet_report).showDialog();

                return true;
            }
        });

        vVoiceMain.setOnClickListener(new View.OnClickListener() {
            private AnimationDrawable animationDrawable;

            /**
             * 点击语音文件播放
             *
             * @param v
             */
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.discovery_1207011));
                // A missing local file gives one of two toasts. If the progress bar is hidden, the
                // file was removed. If it is shown, the download has not finished.
                if (TextUtils.isEmpty(mEntity.getLocalResourceUrl()) || !new File(mEntity.getLocalResourceUrl()).exists()) {
                    ivVoiceAnimtor.setBackgroundResource(R.drawable.bg_chat_voice_from_playing_img_blue);
                    if (probarReceiving.getVisibility() == View.GONE) {
                        XESToastUtils.showToast(mContext, "语音已经被用户清理");
                    } else {
                        XESToastUtils.showToast(mContext, "语音正在下载中" + (TextUtils.isEmpty(mEntity.getLocalResourceUrl()) ? "" : mEntity.getLocalResourceUrl()));
                    }
                    return;
                }
                ivVoiceAnimtor.setBackgroundResource(R.drawable.bg_chat_voice_from_download_img_blue);
                ivVoiceAnimtor.setBackgroundResource(R.drawable.animlst_homework_voice_left_anim);
                // This cast depends on the background just set being an animation-list drawable.
                animationDrawable = (AnimationDrawable) ivVoiceAnimtor.getBackground();
                animationDrawable.start();
                final AnswerMessageEntity playingEntity = mEntity;
                playingEntity.setVoiceIsplay(true);
                AudioPlayer.audioPlayerControl(mEntity.getLocalResourceUrl(), mContext, new AudioPlayerListening() {
                    @Override
                    public void prepared(int duration) {
                    }

                    @Override
                    public void currentDuration(int currentDuration, int duration) {
                    }

                    @Override
                    public void playComplete(int finalDuaration) {
                        // On completion the flag is cleared, the animation is reset to its first
                        // frame, and the row is rebound to the static icon.
                        playingEntity.setVoiceIsplay(false);
                        if (animationDrawable != null) {
                            animationDrawable.stop();
                            animationDrawable.selectDrawable(0);
                        }
                        updateViews(mEntity, mVoicePosition, null);
                    }
                }, true);
                // Status 1 is unread, which is what shows the red dot. Playing the message moves
                // it to 2 and saves that, so the dot stays hidden after a reload.
                if (mEntity.getMessageStatus() == 1) {
                    //处理红点
                    mEntity.setMessageStatus(2);
                    if (ivUnReadPoint != null) {
                        ivUnReadPoint.setVisibility(View.GONE);
                    }
                    // 保存新状态至数据库
                    EventBus.getDefault().post(new AnswerEvent.AnswerChatMessageSaveDBEvent(mEntity));
                }
            }
        });
    }

    @Override
    public void updateViews(AnswerMessageEntity entity, int position, Object object) {
        super.updateViews(entity, position, object);
        showDisplayTime(entity, tvSendTime);
        //更新用户头像
        updateUserHeadImage(civUserHead, entity.getHeadImage(), entity.getExtraValue());
        //更新用户昵称、等级
        updateComeMsgOnPreExcute(tvUserNickName, civUserHead, entity);
        mVoicePosition = position;
        // Each bind starts the dot and the icon from their defaults, so no state from an earlier
        // message carries over.
        ivUnReadPoint.setVisibility(View.GONE);//初始化红点
        ivVoiceAnimtor.setBackgroundResource(R.drawable.bg_chat_voice_from_playing_img_blue);//初始化播放动画图片
        tvVoiceDuration.setText(entity.getVoiceDuration() + "\"");
        setVoiceWidthStyle();
        // With no local path, or a forced re-download, a download event is posted along with this
        // row's progress bar.
        if (!mIsDownload && entity.getLocalResourceUrl() != null) {
            probarReceiving.setVisibility(View.GONE);
            if (entity.getMessageStatus() == 1 && probarReceiving.getVisibility() == View.GONE) {
                ivUnReadPoint.setVisibility(View.VISIBLE);
            } else {
                ivUnReadPoint.setVisibility(View.GONE);
            }
        } else {
            EventBus.getDefault().post(new AnswerEvent.AnswerChatMessageVoiceDownload(entity, probarReceiving));
        }
        if (entity.isVoiceIsplay() ) {
            // The animation runs only if the player's current URL is this message's content. If
            // another message is playing, this row shows the static icon.
            if(AudioPlayer.mVoiceUrl!=null && AudioPlayer.mVoiceUrl.equals(entity.getContent())) {
                ivVoiceAnimtor.setBackgroundResource(R.drawable.animlst_homework_voice_left_anim);
                AnimationDrawable voicePlayAnim = (AnimationDrawable) ivVoiceAnimtor.getBackground();
                if (voicePlayAnim != null && !voicePlayAnim.isRunning()) {
                    voicePlayAnim.start();//开始播放动画
                }
            }else {
                ivVoiceAnimtor.setBackgroundResource(R.drawable.bg_chat_voice_from_playing_img_blue);
            }
        } else {
            ivVoiceAnimtor.setBackgroundResource(R.drawable.bg_chat_voice_from_playing_img_blue);
        }
        // Teacher messages get the red bubble; all others get the white one.
        if (entity.isTeacherMessage()) {
            vVoiceMain.setBackgroundResource(R.drawable.bg_bubble_chat_left_red);
        } else {
            vVoiceMain.setBackgroundResource(R.drawable.bg_chat_bubble_left_white);
        }
    }

    /**
     * The bubble is 100 dp wide for durations up to 5. Longer ones grow by 1 dp per unit, so 12
     * gives 112 dp.
     */
    private void setVoiceWidthStyle() {
        if (mEntity.getVoiceDuration() > 5) {
            ViewGroup.LayoutParams linearParams = vVoiceMain.getLayoutParams();
            linearParams.width = SizeUtils.Dp2Px(mContext, 100 + mEntity.getVoiceDuration());
            vVoiceMain.setLayoutParams(linearParams);
        } else {
            ViewGroup.LayoutParams linearParams = vVoiceMain.getLayoutParams();
            linearParams.width = SizeUtils.Dp2Px(mContext, 100.0F);
            vVoiceMain.setLayoutParams(linearParams);
        }
    }
}
