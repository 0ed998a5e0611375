/*
 * Renders and drives one chat row for the user's own line in an exam role-play list. updateViews
 * styles the row by the message status: it runs a countdown on the head image while the user reads
 * and restores idle drawables afterward. Once a message reaches status 6, tapping the voice bubble
 * plays its recorded audio through AudioPlayerManager, reports the row position to the handler
 * passed in, and animates the bubble until a completion, stop or error callback resets it. After
 * reading and after playback, the text is recolored by score, either as a whole by speechScore or
 * word by word from the phone-score list. mIsPlaying is shared by the binding, the tap guard and
 * the player callbacks to block taps while audio is active.
 */
package com.evrirex.parentsmeeting.module.examquestion.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.business.UserBll;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.module.examquestion.R;
import com.evrirex.parentsmeeting.module.examquestion.bll.ExamRolePlayMachineBll;
import com.evrirex.parentsmeeting.module.examquestion.entity.ExamRolePlayerEntity;
import com.evrirex.parentsmeeting.module.examquestion.widget.ExamCountDownHeadImageView;

/**
 * 考试roleplay自己对话的type
 */

public class ExamRolePlayerSelfItem extends ExamRolePlayerItem {
    private ExamCountDownHeadImageView civUserHead;
    private TextView tvUserNickName;
    private ImageView ivVoiceAnimtor;
    private View vVoiceMain;
    private TextView tvMessageContent;
    private TextView tvCountTime;
    private RelativeLayout rlMain;

    /**
     * True from player preparation until completion, stop or error, and forced true for status 1
     * and 2 rows; the tap handler ignores taps while it is set.
     */
    private boolean mIsPlaying = false;
    /**
     * Assigned on each tap-triggered playback; relasePlayer nulls it, while relaseAudioPlay leaves
     * it set.
     */
    private AudioPlayerManager mAudioPlayerManager;
    /**
     * Row position from the latest updateViews, sent as the message object when playback starts.
     */
    private int mPosition;

    /**
     * May be null, in which case no position message is sent.
     */
    private final Handler mReadHandler;

    /**
     * The handler is kept only to receive the position message when playback starts.
     */
    public ExamRolePlayerSelfItem(Context context, ExamRolePlayMachineBll examRolePlayMachineBll, Handler handler) {
        super(context, examRolePlayMachineBll);
        mReadHandler = handler;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_exam_roleplayer_self_voice;
    }

    @Override
    public void initViews(View convertView) {
        civUserHead = convertView.findViewById(R.id.civ_exam_roleplayer_message_user_head);
        tvUserNickName = convertView.findViewById(R.id.tv_exam_roleplayer_message_username);
        ivVoiceAnimtor = convertView.findViewById(R.id.iv_exam_roleplayer_message_voice_main);
        vVoiceMain = convertView.findViewById(R.id.rl_exam_roleplayer_message_voice_main);
        tvMessageContent = convertView.findViewById(R.id.tv_exam_roleplayer_message_voice_content);
        tvCountTime = convertView.findViewById(R.id.tv_exam_roleplayer_message_counttime);
        rlMain = convertView.findViewById(R.id.rl_exam_roleplayer_message_main);
        initStartView(convertView);
    }

    @Override
    public void bindListener() {
        // Guards run in order: no entity, status 2, any status other than 6, playback already
        // active. Only when all pass does the URL and network check choose between a toast and
        // playback.
        vVoiceMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEntity == null) {
                    logger.i("数据为空");
                    return;
                }
                if (mEntity.getMsgStatus() == 2) {
                    logger.i("正在roleplay,不可点击自己对话");
                    return;
                }
                if (mEntity.getMsgStatus() != 6) {
                    logger.i("roleplay还未结束，不可点击对话");
                    return;
                }
                if (mIsPlaying) {
                    logger.i("语音正在播放中，请不要重复点击");
                    return;
                }
                // An empty voice URL and a missing network give the same toast; playback needs
                // both a URL and a connection.
                if (TextUtils.isEmpty(mEntity.getWebVoiceUrl()) || !NetWorkHelper.isNetworkAvailable(mContext)) {
                    XESToastUtils.showToast(mContext,"没有检测到音频文件");
                    if(mEntity!=null){
                        logger.i("点击自己语音：url = " + mEntity.getWebVoiceUrl() + " NetWorkHelper.isNetworkAvailable(mContext) = " + NetWorkHelper.isNetworkAvailable(mContext));
                    }
                } else {
                    logger.i("点击自己语音：url  = " + mEntity.getWebVoiceUrl());
                    voiceClick();
                }
            }
        });
    }

    /**
     * Paints the click-time colors first so the text contrasts with the reading bubble; each end
     * callback repaints with the idle colors via speechPhoneScore.
     */
    private void voiceClick() {
        logger.i(" 点击播放音频，记录日志 ");
        speechPhoneScoreWhenClick();
        ivVoiceAnimtor.setBackgroundResource(R.drawable.animlst_exam_roleplayer_self_voice_white_anim);
        vVoiceMain.setBackgroundResource(R.drawable.exam_roleplay_bubble_me_reading);
        // The cast relies on the resource set just above inflating to an AnimationDrawable; start
        // is skipped if the animation is already running.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivVoiceAnimtor.getBackground();
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
        // The position is posted before start is called, so the handler learns which row was
        // tapped even if preparation then fails.
        sendCurItemIndex();
        mAudioPlayerManager = AudioPlayerManager.get(ContextManager.getApplication());
        mAudioPlayerManager.start(mEntity.getWebVoiceUrl(), new PlayerCallback() {
            @Override
            public void onCompletion(Object object, AudioPlayerManager newManager) {
                logger.i("完成播放");
                mIsPlaying = false;
                // Completion restores the idle drawables directly on the callback's thread, while
                // onStop posts the same work.
                ivVoiceAnimtor.setBackgroundResource(R.drawable.exam_yuyin_zuo_huifang_3);
                vVoiceMain.setBackgroundResource(R.drawable.selector_exam_roleplayer_self_item_bubble);
                speechPhoneScore();
            }

            @Override
            public void onStop(Object object, AudioPlayerManager newManager) {
                super.onStop(object, newManager);
                logger.i("停止播放");
                mIsPlaying = false;
                // new Handler() binds to the looper of the thread running onStop, so the view
                // reset is queued and runs after this callback returns rather than inline.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        ivVoiceAnimtor.setBackgroundResource(R.drawable.exam_yuyin_zuo_huifang_3);
                        vVoiceMain.setBackgroundResource(R.drawable.selector_exam_roleplayer_self_item_bubble);
                        speechPhoneScore();
                    }
                });
            }

            @Override
            public void onPreparing(Object object, AudioPlayerManager newManager) {
                logger.i("准备播放");
                // The repeat-tap guard reads this flag, which turns true here when the player
                // reports preparation.
                mIsPlaying = true;
            }

            @Override
            public void onError(String what, Object object, AudioPlayerManager newManager) {
                super.onError(what, object, newManager);
                // Error ends playback the same way as completion: the flag is cleared, idle
                // drawables are restored and the score colors are redrawn.
                mIsPlaying = false;
                ivVoiceAnimtor.setBackgroundResource(R.drawable.exam_yuyin_zuo_huifang_3);
                vVoiceMain.setBackgroundResource(R.drawable.selector_exam_roleplayer_self_item_bubble);
                speechPhoneScore();
            }
        });
    }


    boolean mIsWaittingNormal;

    @Override
    public void updateViews(final ExamRolePlayerEntity.RolePlayerMessage rolePlayerMessage, int position, Object object) {
        super.updateViews(rolePlayerMessage, position, object);
        mPosition = position;
        String headImg = rolePlayerMessage.getRolePlayer().getHeadImg();
        // Falls back to the head image from the current user's info entity when the role player
        // has none.
        if (TextUtils.isEmpty(headImg)) {
            headImg = UserBll.getInstance().getMyUserInfoEntity().getHeadImg();
        }
        updateUserHeadImage(civUserHead, headImg);
        rlMain.setVisibility(View.VISIBLE);
        // This plain text and color stay only for statuses that do not call speechPhoneScore.
        tvMessageContent.setText(rolePlayerMessage.getReadMsg());
        tvMessageContent.setTextColor(Color.parseColor("#333333"));
        tvUserNickName.setText(rolePlayerMessage.getRolePlayer().getNickName());
        civUserHead.setBeginCountdownTime(false);
        switch (rolePlayerMessage.getMsgStatus()) {
            // Statuses 1 and 2 both set mIsPlaying, so taps are blocked before and during reading.
            case 1:
                mIsWaittingNormal=true;
                mIsPlaying = true;
                vVoiceMain.setBackgroundResource(R.drawable.selector_exam_roleplayer_self_item_bubble);
                ivVoiceAnimtor.setBackgroundResource(R.drawable.exam_yuyin_zuo_huifang_3);
                tvCountTime.setVisibility(View.INVISIBLE);
                civUserHead.invalidate();
                tvMessageContent.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
                break;
            // Reading state: white text on the reading bubble, an animated icon, and a countdown
            // border on the head image.
            case 2:
                mIsPlaying = true;
                vVoiceMain.setBackgroundResource(R.drawable.exam_roleplay_bubble_me_reading);
                tvMessageContent.setTextColor(Color.WHITE);
                ivVoiceAnimtor.setBackgroundResource(R.drawable.animlst_exam_roleplayer_self_voice_white_anim);
                AnimationDrawable animationDrawable = (AnimationDrawable) ivVoiceAnimtor.getBackground();
                if (animationDrawable != null && !animationDrawable.isRunning()) {
                    animationDrawable.start();
                }
                tvCountTime.setText(rolePlayerMessage.getMaxReadTime() + "");
                civUserHead.setFinishBorderColor(Color.parseColor("#C8E7D4"));
                civUserHead.setUnFinishBorderColor(Color.parseColor("#36BC9B"));
                // Both times are multiplied by 1000; for example, maxReadTime 10 and endReadTime 7
                // pass 10000 and 7000. Each tick shows the count, reveals the counter at 3 or
                // less, and writes the value back to the message, so a later rebind resumes from
                // it.
                civUserHead.startCountDown(rolePlayerMessage.getMaxReadTime() * 1000, rolePlayerMessage.getEndReadTime() * 1000, new ExamCountDownHeadImageView.countDownTimeImpl() {
                    @Override
                    public void countTime(long countTime) {
                        tvCountTime.setText(countTime + "");
                        if (countTime <= 3) {
                            tvCountTime.setVisibility(View.VISIBLE);
                        }
                        rolePlayerMessage.setEndReadTime((int) countTime);
                    }
                });
                break;
            // Beyond the idle look and score colors, status 3 also stops, releases and nulls any
            // player from an earlier tap.
            case 3:
                logger.i("结束roleplay");
                vVoiceMain.setBackgroundResource(R.drawable.selector_exam_roleplayer_self_item_bubble);
                ivVoiceAnimtor.setBackgroundResource(R.drawable.exam_yuyin_zuo_huifang_3);
                civUserHead.restore();
                tvCountTime.setText("");
                tvCountTime.setVisibility(View.INVISIBLE);
                showSpeechStar();
                speechPhoneScore();
                relasePlayer();
                break;
            // Drawn like status 3 but then rewritten to 3 on the message, so the next bind goes
            // through case 3 and releases the player.
            case 4:
                logger.i("测评有得分刚结束");
                vVoiceMain.setBackgroundResource(R.drawable.selector_exam_roleplayer_self_item_bubble);
                ivVoiceAnimtor.setBackgroundResource(R.drawable.exam_yuyin_zuo_huifang_3);
                civUserHead.restore();
                tvCountTime.setText("");
                tvCountTime.setVisibility(View.INVISIBLE);
                showSpeechStar();
                rolePlayerMessage.setMsgStatus(3);
                speechPhoneScore();
                break;
            // INVISIBLE hides the row body but keeps its layout space.
            case 5:
                logger.i("空roleplay");
                rlMain.setVisibility(View.INVISIBLE);
                civUserHead.restore();
                break;
            // The only status the tap handler accepts; clearing mIsPlaying here lets a tap start
            // playback.
            case 6:
                logger.i("取消点赞");
                mIsPlaying = false;
                vVoiceMain.setBackgroundResource(R.drawable.selector_exam_roleplayer_self_item_bubble);
                ivVoiceAnimtor.setBackgroundResource(R.drawable.exam_yuyin_zuo_huifang_3);
                civUserHead.restore();
                tvCountTime.setText("");
                tvCountTime.setVisibility(View.INVISIBLE);
                showSpeechStar();
                speechPhoneScore();
                break;
            default:
                break;
        }
    }

    /**
     * Sends what 500 with the row position as the object.
     */
    private void sendCurItemIndex() {
        if (mReadHandler != null) {
            Message message = new Message();
            message.what = 500;
            message.obj = mPosition;
            mReadHandler.sendMessage(message);
        }
    }

    /**
     * Stops, releases and nulls the player, so the next tap calls AudioPlayerManager.get again.
     */
    private void relasePlayer() {
        if (mAudioPlayerManager != null) {
            mAudioPlayerManager.stop();
            mAudioPlayerManager.release();
            mAudioPlayerManager = null;
        }
    }


    /**
     * Resets to the base color, then colors either the whole text by speechScore or each matched
     * word by its own score: 75 or more uses #53c058, below 30 uses COLOR_F13232, and anything
     * else uses COLOR_333333. For example, scores of 30 and 74 both keep COLOR_333333, while 75
     * turns to #53c058.
     */
    private void speechPhoneScore() {
        tvMessageContent.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
        // An empty phone-score list switches to whole-text coloring; the list itself must be
        // non-null.
        if (mEntity.getLstPhoneScore().isEmpty()) {
            if (mEntity.getSpeechScore() >= 75) {
                tvMessageContent.setTextColor(Color.parseColor("#53c058"));
            } else {
                if (mEntity.getSpeechScore() < 30) {
                    tvMessageContent.setTextColor(mContext.getResources().getColor(R.color.COLOR_F13232));
                } else {
                    tvMessageContent.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
                }
            }
        } else {
            String msg = mEntity.getReadMsg();
            // Words are searched in an upper-cased copy, so a word matches only in its upper-case
            // form, while the spans are set on the original-case builder.
            String tmp = mEntity.getReadMsg().toUpperCase();
            SpannableStringBuilder builder = new SpannableStringBuilder(msg);
            int start = 0, subIndex = 0;
            for (int j = 0; j < mEntity.getLstPhoneScore().size(); j++) {
                String word = mEntity.getLstPhoneScore().get(j).getWord();
                // index is relative to the remaining text, start is the position in the whole text
                int index = tmp.indexOf(word);
                // Worked example: "AB CD" with words "AB","CD". "AB" is at index 0, so start 0 and
                // the text is cut after it at 2. "CD" is then at index 1 of the cut text, and 1 + 2
                // gives start 3 in the whole sentence.
                start = index + subIndex;
                int end = start + word.length();
                Log.i("RolePlayerTestDemo", word + " : " + mEntity.getLstPhoneScore().get(j).getScore());
                // A word that is not found gets no span and leaves subIndex and the remaining text
                // unchanged, so the next word searches the same tail.
                if (index != -1) {
                    msg = msg.substring(index + word.length());
                    tmp = tmp.substring(index + word.length());
                    if (mEntity.getLstPhoneScore().get(j).getScore() >= 75) {
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#53c058")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        if (mEntity.getLstPhoneScore().get(j).getScore() < 30) {
                            builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_F13232)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_333333)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    // subIndex becomes the whole-text offset just past this word, the same point
                    // where tmp was cut.
                    subIndex = end;
                }
            }
            // The spanned text replaces the plain text, so the color set at the top shows only
            // where no span applies.
            tvMessageContent.setText(builder);
        }
    }

    /**
     * Uses the same matching as speechPhoneScore but with click-time colors for the reading
     * bubble: #19f164 at 75 or more, #ff4444 below 30, and COLOR_FFFFFF otherwise.
     */
    private void speechPhoneScoreWhenClick() {
        tvMessageContent.setTextColor(mContext.getResources().getColor(R.color.COLOR_FFFFFF));
        if (mEntity.getLstPhoneScore().isEmpty()) {
            if (mEntity.getSpeechScore() >= 75) {
                tvMessageContent.setTextColor(Color.parseColor("#19f164"));
            } else {
                if (mEntity.getSpeechScore() < 30) {
                    tvMessageContent.setTextColor(Color.parseColor("#ff4444"));
                } else {
                    tvMessageContent.setTextColor(mContext.getResources().getColor(R.color.COLOR_FFFFFF));
                }
            }
        } else {
            String msg = mEntity.getReadMsg();
            String tmp = mEntity.getReadMsg().toUpperCase();
            SpannableStringBuilder builder = new SpannableStringBuilder(msg);
            int start = 0, subIndex = 0;
            for (int j = 0; j < mEntity.getLstPhoneScore().size(); j++) {
                String word = mEntity.getLstPhoneScore().get(j).getWord();
                // index is relative to the remaining text, start is the position in the whole text
                int index = tmp.indexOf(word);
                // Example with a word that is absent: on "AB CD" with words "AB", "XY", "CD", "AB"
                // ends at 2, "XY" gives -1 and is skipped, and "CD" at index 1 of " CD" gives
                // start 3 and end 5.
                start = index + subIndex;
                int end = start + word.length();
                Log.i("RolePlayerTestDemo", word + " : " + mEntity.getLstPhoneScore().get(j).getScore());
                if (index != -1) {
                    msg = msg.substring(index + word.length());
                    tmp = tmp.substring(index + word.length());
                    if (mEntity.getLstPhoneScore().get(j).getScore() >= 75) {
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#19f164")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        if (mEntity.getLstPhoneScore().get(j).getScore() < 30) {
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4444")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_FFFFFF)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    subIndex = end;
                }
            }
            tvMessageContent.setText(builder);
        }
    }

    /**
     * Clears the flag at once and stops playback while keeping the player reference.
     */
    public void stopVoicePlay() {
        mIsPlaying = false;
        if (mAudioPlayerManager != null) {
            mAudioPlayerManager.stop();
            logger.i("roleplay已结束，停止播放自己音频");
        }
    }

    /**
     * Stops and releases the player but, unlike relasePlayer, leaves mAudioPlayerManager set.
     */
    public void relaseAudioPlay() {
        if (mAudioPlayerManager != null) {
            mAudioPlayerManager.stop();
            mAudioPlayerManager.release();
        }
    }
}
