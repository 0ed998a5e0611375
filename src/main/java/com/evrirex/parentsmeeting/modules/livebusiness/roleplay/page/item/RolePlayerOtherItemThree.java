package com.evrirex.parentsmeeting.modules.livebusiness.roleplay.page.item;

import android.content.Context;
import android.graphics.Color;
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
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.IRolePlayActionThree;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.entity.RolePlayerEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.page.RolePlayerPagerThree;
import com.evrirex.ui.widget.CircleImageView;

/**
 * A sentence of another role. Its turn (status 2) shows it as being read: a classmate reads it
 * over the call, a robot role plays its model audio and, when that ends (or after the reading time
 * without audio), moves the dialogue on. A read sentence shows its stars and plays its voice on a
 * tap once the role play is over (status 6).
 */
public class RolePlayerOtherItemThree extends RolePlayerItemThree {
    private CircleImageView civUserHead;
    private TextView tvUserNickName;
    private ImageView ivVoiceAnimtor;
    private View vVoiceMain;
    private TextView tvMessageContent;
    private RelativeLayout rlMain;

    private final Handler mReadHandler;
    private final boolean isRobot;
    private final int uiStyle;
    private AudioPlayerManager mAudioPlayerManager;
    private boolean mIsPlaying;
    /** The sentence whose model audio was started, so a second bind does not start it again. */
    private RolePlayerEntity.RolePlayerMessage mReadingMessage;
    private Runnable mNextRunnable;

    public RolePlayerOtherItemThree(Context context, IRolePlayActionThree rolePlayBll, Handler readHandler,
                                    boolean isRobot, int uiStyle, int totalSize, boolean isPrimary) {
        super(context, rolePlayBll);
        this.mReadHandler = readHandler;
        this.isRobot = isRobot;
        this.uiStyle = uiStyle;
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
        vVoiceMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEntity != null && mEntity.getMsgStatus() == 6 && !mIsPlaying
                        && !TextUtils.isEmpty(mEntity.getWebVoiceUrl())) {
                    showReading();
                    play(mEntity, false);
                }
            }
        });
    }

    @Override
    public void updateViews(RolePlayerEntity.RolePlayerMessage entity, int position, Object objTag) {
        super.updateViews(entity, position, objTag);
        updateUserHeadImage(civUserHead, entity.getRolePlayer().getHeadImg());
        tvUserNickName.setText(entity.getRolePlayer().getNickName());
        tvUserNickName.setTextColor(Color.parseColor(uiStyle == 1 ? "#108479" : "#e85c84"));
        tvMessageContent.setText(entity.getReadMsg());
        rlMain.setVisibility(View.VISIBLE);
        switch (entity.getMsgStatus()) {
            case 2:
                showReading();
                if (isRobot && mReadingMessage != entity) {
                    mReadingMessage = entity;
                    play(entity, true);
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
        vVoiceMain.setBackgroundResource(uiStyle == 1 ? R.drawable.livevideo_roleplay_bubble_me_reading
                : R.drawable.livevideo_roleplay_stand_bubble_me_reading);
        ivVoiceAnimtor.setBackgroundResource(R.drawable.animlst_livevideo_roleplayer_self_voice_white_anim);
        Drawable background = ivVoiceAnimtor.getBackground();
        if (background instanceof AnimationDrawable && !((AnimationDrawable) background).isRunning()) {
            ((AnimationDrawable) background).start();
        }
    }

    private void showIdle() {
        vVoiceMain.setBackgroundResource(R.drawable.selector_live_roleplayer_self_item_bubble);
        ivVoiceAnimtor.setBackgroundResource(R.drawable.yuyin_zuo_huifang_3);
    }

    /**
     * Plays the sentence's voice; in its turn (next) the end of the audio moves the dialogue on,
     * a sentence without audio (or whose audio fails) waits its reading time first.
     */
    private void play(final RolePlayerEntity.RolePlayerMessage message, final boolean next) {
        if (TextUtils.isEmpty(message.getWebVoiceUrl())) {
            nextDelayed(message, message.getMaxReadTime() * 1000L);
            return;
        }
        mIsPlaying = true;
        mAudioPlayerManager = AudioPlayerManager.get(ContextManager.getApplication());
        mAudioPlayerManager.start(message.getWebVoiceUrl(), new PlayerCallback() {
            @Override
            public void onCompletion(Object id, AudioPlayerManager play) {
                ended(message, next, 0);
            }

            @Override
            public void onStop(Object id, AudioPlayerManager play) {
                super.onStop(id, play);
                mIsPlaying = false;
            }

            @Override
            public void onError(String error, Object id, AudioPlayerManager play) {
                super.onError(error, id, play);
                logger.i("播放失败：" + error);
                ended(message, next, message.getMaxReadTime() * 1000L);
            }
        });
    }

    private void ended(final RolePlayerEntity.RolePlayerMessage message, boolean next, long delay) {
        mIsPlaying = false;
        if (next) {
            nextDelayed(message, delay);
        } else if (mReadHandler != null) {
            mReadHandler.post(new Runnable() {
                @Override
                public void run() {
                    showIdle();
                }
            });
        }
    }

    /** Moves the dialogue on after delay ms, if the sentence is still the one being read. */
    private void nextDelayed(final RolePlayerEntity.RolePlayerMessage message, long delay) {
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
                RolePlayerPagerThree pager = mRolePlayBll == null ? null : mRolePlayBll.getRolePlayPager();
                if (message.getMsgStatus() == 2 && pager != null) {
                    pager.nextRextMessage(message.getPosition());
                }
            }
        };
        mReadHandler.postDelayed(mNextRunnable, delay);
    }

    /** Stops the voice (the role play ended); the player is kept. */
    public void stopVoicePlay() {
        mIsPlaying = false;
        if (mReadHandler != null && mNextRunnable != null) {
            mReadHandler.removeCallbacks(mNextRunnable);
            mNextRunnable = null;
        }
        if (mAudioPlayerManager != null) {
            mAudioPlayerManager.stop();
        }
    }

    /** Stops and frees the player (the page is left). */
    public void relaseAudioPlay() {
        stopVoicePlay();
        if (mAudioPlayerManager != null) {
            mAudioPlayerManager.release();
            mAudioPlayerManager = null;
        }
    }
}
