package com.evrirex.parentsmeeting.module.examquestion.item;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.module.examquestion.R;
import com.evrirex.parentsmeeting.module.examquestion.bll.ExamRolePlayMachineBll;
import com.evrirex.parentsmeeting.module.examquestion.entity.ExamRolePlayerEntity;
import com.evrirex.parentsmeeting.module.examquestion.pager.ExamRolePlayPager;
import com.evrirex.ui.widget.CircleImageView;

/**
 * 考试roleplay（单机）中别的角色的对话：轮到这句时播放它的示范音频，播完（或没有音频时到朗读时长）
 * 通过 readHandler 发 READ_MESSAGE，让对话进行到下一句
 */
public class ExamRolePlayerStandMachineOtherItem extends ExamRolePlayerItem {
    private CircleImageView civUserHead;
    private TextView tvUserNickName;
    private ImageView ivVoiceAnimtor;
    private View vVoiceMain;
    private TextView tvMessageContent;
    private RelativeLayout rlMain;

    private final Handler mReadHandler;
    private AudioPlayerManager mAudioPlayerManager;
    /** 正在朗读（播放）的对话，同一句重复绑定时不再重新播放 */
    private ExamRolePlayerEntity.RolePlayerMessage mReadingMessage;
    private Runnable mNextRunnable;

    public ExamRolePlayerStandMachineOtherItem(Context context, ExamRolePlayMachineBll examRolePlayMachineBll, Handler handler) {
        super(context, examRolePlayMachineBll);
        mReadHandler = handler;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_exam_roleplayer_other_voice;
    }

    @Override
    public void initViews(View convertView) {
        civUserHead = convertView.findViewById(R.id.civ_exam_roleplayer_message_other_head);
        tvUserNickName = convertView.findViewById(R.id.tv_exam_roleplayer_message_other_username);
        ivVoiceAnimtor = convertView.findViewById(R.id.iv_exam_roleplayer_message_other_voice_main);
        vVoiceMain = convertView.findViewById(R.id.rl_exam_roleplayer_message_other_voice_main);
        tvMessageContent = convertView.findViewById(R.id.tv_exam_roleplayer_message_other_voice_content);
        rlMain = convertView.findViewById(R.id.rl_exam_roleplayer_message_other_main);
        initStartView(convertView);
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void updateViews(ExamRolePlayerEntity.RolePlayerMessage rolePlayerMessage, int position, Object object) {
        super.updateViews(rolePlayerMessage, position, object);
        updateUserHeadImage(civUserHead, rolePlayerMessage.getRolePlayer().getHeadImg());
        tvUserNickName.setText(rolePlayerMessage.getRolePlayer().getNickName());
        tvMessageContent.setText(rolePlayerMessage.getReadMsg());
        rlMain.setVisibility(View.VISIBLE);
        switch (rolePlayerMessage.getMsgStatus()) {
            case 2:
                showReading();
                if (mReadingMessage != rolePlayerMessage) {
                    readMessage(rolePlayerMessage);
                }
                break;
            case 3:
            case 4:
            case 6:
                showIdle();
                showSpeechStar();
                break;
            case 5:
                rlMain.setVisibility(View.INVISIBLE);
                break;
            default:
                showIdle();
                break;
        }
    }

    private void showReading() {
        vVoiceMain.setBackgroundResource(R.drawable.exam_roleplay_bubble_me_reading);
        ivVoiceAnimtor.setBackgroundResource(R.drawable.animlst_exam_roleplayer_self_voice_white_anim);
        Drawable background = ivVoiceAnimtor.getBackground();
        if (background instanceof AnimationDrawable && !((AnimationDrawable) background).isRunning()) {
            ((AnimationDrawable) background).start();
        }
    }

    private void showIdle() {
        vVoiceMain.setBackgroundResource(R.drawable.selector_exam_roleplayer_self_item_bubble);
        ivVoiceAnimtor.setBackgroundResource(R.drawable.exam_yuyin_zuo_huifang_3);
    }

    /**
     * 播放这句的示范音频；没有音频或播放出错时，等到这句的朗读时长后再进行下一句
     */
    private void readMessage(final ExamRolePlayerEntity.RolePlayerMessage rolePlayerMessage) {
        mReadingMessage = rolePlayerMessage;
        String url = rolePlayerMessage.getWebVoiceUrl();
        if (TextUtils.isEmpty(url)) {
            logger.i("没有示范音频，按朗读时长等待：" + rolePlayerMessage.getMaxReadTime());
            nextMessageDelayed(rolePlayerMessage, rolePlayerMessage.getMaxReadTime() * 1000L);
            return;
        }
        mAudioPlayerManager = AudioPlayerManager.get(ContextManager.getApplication());
        mAudioPlayerManager.start(url, new PlayerCallback() {
            @Override
            public void onCompletion(Object dataSource, AudioPlayerManager manager) {
                logger.i("示范音频播放完成");
                nextMessageDelayed(rolePlayerMessage, 0);
            }

            @Override
            public void onError(String msg, Object dataSource, AudioPlayerManager manager) {
                super.onError(msg, dataSource, manager);
                logger.i("示范音频播放失败：" + msg);
                nextMessageDelayed(rolePlayerMessage, rolePlayerMessage.getMaxReadTime() * 1000L);
            }
        });
    }

    private void nextMessageDelayed(final ExamRolePlayerEntity.RolePlayerMessage rolePlayerMessage, long delay) {
        if (mReadHandler == null) {
            return;
        }
        if (mNextRunnable != null) {
            mReadHandler.removeCallbacks(mNextRunnable);
        }
        mNextRunnable = new Runnable() {
            @Override
            public void run() {
                mNextRunnable = null;
                // 只有这句还在朗读中才进行下一句，结束或已被关闭的对话不再推进
                if (rolePlayerMessage.getMsgStatus() == 2) {
                    mReadHandler.sendEmptyMessage(ExamRolePlayPager.READ_MESSAGE);
                }
            }
        };
        mReadHandler.postDelayed(mNextRunnable, delay);
    }

    public void relaseAudioPlay() {
        mReadingMessage = null;
        if (mNextRunnable != null && mReadHandler != null) {
            mReadHandler.removeCallbacks(mNextRunnable);
            mNextRunnable = null;
        }
        if (mAudioPlayerManager != null) {
            mAudioPlayerManager.stop();
            mAudioPlayerManager.release();
            mAudioPlayerManager = null;
        }
    }
}
