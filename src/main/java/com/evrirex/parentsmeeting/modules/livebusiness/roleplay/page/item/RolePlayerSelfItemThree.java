/*
 * Renders the local user's own line in a role-play conversation list and replays the user's
 * recorded voice for it. updateViews switches on the message status: 2 runs a reading countdown on
 * the head image, 3, 4 and 6 show the result with per-word score colouring, and 5 hides the row. A
 * click on the voice bubble plays the recording only when the status is 6. mIsPlaying is shared
 * between the click listener and the player callbacks and blocks a second playback while one is in
 * progress. sendCurItemIndex reports this row's position to the handler passed in by the owner.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.roleplay.page.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.IRolePlayActionThree;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.entity.RolePlayerEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.log.RolePlayLog;
import com.evrirex.parentsmeeting.modules.livevideo.betterme.contract.BetterMeContract;
import com.evrirex.parentsmeeting.modules.livevideo.betterme.entity.StuSegmentEntity;
import com.evrirex.parentsmeeting.modules.livevideo.betterme.utils.BetterMeUtil;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.widget.CountDownHeadImageView;

public class RolePlayerSelfItemThree extends RolePlayerItemThree {


    private CountDownHeadImageView civUserHead;

    private TextView tvUserNickName;

    private ImageView ivVoiceAnimtor;
    private View vVoiceMain;

    private TextView tvMessageContent;
    private RelativeLayout rlMain;

    private AudioPlayerManager mAudioPlayerManager;

    /**
     * True from the player's onPreparing callback, or while status 2 is shown, until completion,
     * stop, error or a status 6 bind. While true, clicks on the voice bubble are ignored.
     */
    private boolean mIsPlaying = false;

    private TextView tvCountTime;

    /**
     * Adapter position from the last updateViews call. sendCurItemIndex sends it to mReadHandler.
     */
    private int mPosition;
    private final int totalSize;
    /**
     * 1 selects the first set of bubble drawables and colours; any other value selects the second
     * set.
     */
    private final int uiStyle;

    /**
     * May be null, in which case sendCurItemIndex sends nothing.
     */
    private final Handler mReadHandler;
    private ImageView ivUserSegment;
    private final LiveAndBackDebug liveAndBackDebug;

    public RolePlayerSelfItemThree(Context context, IRolePlayActionThree iRolePlayAction,
                                   Handler readHandler, int uiStyle, int totalSize) {
        super(context, iRolePlayAction);
        this.mReadHandler = readHandler;
        // Looked up through ProxUtil from the context and only used as the first argument to
        // RolePlayLog.sno8.
        liveAndBackDebug = ProxUtil.getProxUtil().get(context,LiveAndBackDebug.class);
        this.uiStyle = uiStyle;
        this.totalSize = totalSize;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.item_live_roleplayer_self_voice_three;
    }

    @Override
    public void initViews(View convertView) {
        civUserHead = convertView.findViewById(R.id.civ_live_roleplayer_message_user_head);
        ivUserSegment = convertView.findViewById(R.id.iv_live_roleplayer_message_user_segment);
        tvUserNickName = convertView.findViewById(R.id.tv_live_roleplayer_message_username);
        ivVoiceAnimtor = convertView.findViewById(R.id.iv_live_roleplayer_message_voice_main);
        vVoiceMain = convertView.findViewById(R.id.rl_live_roleplayer_message_voice_main);
        tvMessageContent = convertView.findViewById(R.id.tv_live_roleplayer_message_voice_content);
        tvCountTime = convertView.findViewById(R.id.tv_live_roleplayer_message_counttime);
        rlMain = convertView.findViewById(R.id.rl_live_roleplayer_message_main);
        initStartView(convertView);
        // The rank badge stays hidden until updateViews gives it a segment through
        // BetterMeUtil.addSegment.
        ivUserSegment.setVisibility(View.INVISIBLE);
    }

    @Override
    public void bindListener() {
        vVoiceMain.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // The tracking call is repeated before each early return so every click is
                // recorded, whatever branch ends it.
                if(mEntity==null){
                    logger.i("数据为空");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if(mIsPlaying){
                    logger.i("语音正在播放中，请不要重复点击");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Only status 6 rows can be replayed; for any other status the click is only
                // tracked.
                if (mEntity.getMsgStatus() == 6) {
                    // A missing URL and a missing network are reported with the same toast, and
                    // playback is not attempted.
                    if (TextUtils.isEmpty(mEntity.getWebVoiceUrl())
                            || !NetWorkHelper.isNetworkAvailable(mContext)) {
                        XESToastUtils.showToast(mContext,"没有检测到音频文件");
                        if(mEntity!=null){
                            logger.i("点击自己语音：url = " + mEntity.getWebVoiceUrl()+" NetWorkHelper.isNetworkAvailable(mContext) = "+ NetWorkHelper.isNetworkAvailable(mContext));
                        }

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    logger.i("点击自己语音：url  = "+mEntity.getWebVoiceUrl());
                    voiceClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Switches the bubble to its playing look first, then reports the position, then starts
     * playback; the player callbacks restore the idle look. The click text colours come from
     * speechPhoneScoreWhenClick because the text now sits on the reading bubble.
     */
    private void voiceClick(){
        logger.i(" 点击播放音频，记录日志 ");
        speechPhoneScoreWhenClick();
        RolePlayLog.sno8(liveAndBackDebug,mEntity,mContext);
        ivVoiceAnimtor.setBackgroundResource(
                R.drawable.animlst_livevideo_roleplayer_self_voice_white_anim);
        vVoiceMain.setBackgroundResource(uiStyle == 1
                ? R.drawable.livevideo_roleplay_bubble_me_reading
                : R.drawable.livevideo_roleplay_stand_bubble_me_reading);
        // The cast relies on the background just set being an animation-list drawable; start is
        // skipped if the animation is already running.
        AnimationDrawable drawable = (AnimationDrawable) ivVoiceAnimtor
                .getBackground();
        if (drawable != null && !drawable.isRunning()) {
            drawable.start();
        }
         sendCurItemIndex();
        // Player instance obtained with the application context.
        mAudioPlayerManager = AudioPlayerManager.get(ContextManager.getApplication());
        mAudioPlayerManager.start(mEntity.getWebVoiceUrl(), new PlayerCallback() {
            @Override
            public void onCompletion(Object id, AudioPlayerManager play) {
                logger.i("完成播放");
                // Posted to the main thread because views are touched; mIsPlaying is cleared there
                // as well, so a click that arrives before the post runs is still ignored.
                LiveMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mIsPlaying = false;
                        ivVoiceAnimtor
                                .setBackgroundResource(R.drawable.yuyin_zuo_huifang_3);
                        vVoiceMain
                                .setBackgroundResource(R.drawable.selector_live_roleplayer_self_item_bubble);
                        speechPhoneScore();
                    }
                });
            }

            @Override
            public void onStop(Object id, AudioPlayerManager play) {
                super.onStop(id, play);
                logger.i("停止播放");
                // Unlike onCompletion, the flag is cleared right away on the callback thread, and
                // only the view reset is posted.
                mIsPlaying = false;
                LiveMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ivVoiceAnimtor
                                .setBackgroundResource(R.drawable.yuyin_zuo_huifang_3);
                        vVoiceMain
                                .setBackgroundResource(R.drawable.selector_live_roleplayer_self_item_bubble);
                        speechPhoneScore();
                    }
                });
            }

            @Override
            public void onPreparing(Object id, AudioPlayerManager play) {
                logger.i("准备播放");
                // Set here rather than in voiceClick, so a second click between start and this
                // callback is not blocked by the flag.
                mIsPlaying = true;
            }

            @Override
            public void onError(String error, Object id, AudioPlayerManager play) {
                super.onError(error, id, play);
                mIsPlaying = false;
                LiveMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ivVoiceAnimtor
                                .setBackgroundResource(R.drawable.yuyin_zuo_huifang_3);
                        vVoiceMain
                                .setBackgroundResource(R.drawable.selector_live_roleplayer_self_item_bubble);
                        speechPhoneScore();
                    }
                });
            }
        });
    }

    @Override
    public void updateViews(RolePlayerEntity.RolePlayerMessage entity, int position, Object object) {
        super.updateViews(entity, position, object);
        mPosition = position;

        // An empty head image on the role player falls back to the logged-in user's head image.
        String headImg = entity.getRolePlayer().getHeadImg();
        updateUserHeadImage(civUserHead, TextUtils.isEmpty(headImg) ?
                LiveAppUserInfo.getInstance().getHeadImg() : headImg);
        civUserHead.setBorderColor(Color.parseColor("#00000000"));
        // The rank badge is only updated when both the presenter and its segment entity exist;
        // otherwise the badge keeps whatever it showed before.
        BetterMeContract.BetterMePresenter betterMePresenter = ProxUtil.getProxUtil().get(mContext, BetterMeContract.BetterMePresenter.class);
        if (betterMePresenter != null) {
            StuSegmentEntity stuSegmentEntity = betterMePresenter.getStuSegmentEntity();
            if (stuSegmentEntity != null) {
                int segmentType = stuSegmentEntity.getSegmentType();
                int star = stuSegmentEntity.getStar();
                BetterMeUtil.addSegment(ivUserSegment, segmentType, star);
            }
        }
        rlMain.setVisibility(View.VISIBLE);
        tvMessageContent.setText(entity.getReadMsg());
        // Default text colour reset on every bind; status 2 overrides it to white, and the result
        // cases recolour through speechPhoneScore.
        tvMessageContent.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
        tvUserNickName.setTextColor(Color.parseColor(uiStyle == 1 ? "#108479" : "#e85c84"));
        tvUserNickName.setText(entity.getRolePlayer().getNickName());
        civUserHead.setBeginCountdownTime(false);
        Loger.i("RoleplayConstant", "updateViews:" + position + " status" + entity.getMsgStatus());
        switch (entity.getMsgStatus()) {
            case 2: {
                Loger.i("RoleplayConstant", "self BEGIN_ROLEPLAY position:" + position + ".."
                        + "readTime:" + entity.getMaxReadTime());
                // Marks the row busy so clicks are ignored during the user's own reading turn.
                mIsPlaying = true;
                tvMessageContent.setTextColor(Color.WHITE);
                vVoiceMain.setBackgroundResource(uiStyle == 1
                        ? R.drawable.livevideo_roleplay_bubble_me_reading
                        : R.drawable.livevideo_roleplay_stand_bubble_me_reading);
                ivVoiceAnimtor
                        .setBackgroundResource(
                                R.drawable.animlst_livevideo_roleplayer_self_voice_white_anim);
                AnimationDrawable drawable = (AnimationDrawable) ivVoiceAnimtor
                        .getBackground();
                if (drawable != null && !drawable.isRunning()) {
                    drawable.start();
                }
                tvCountTime.setText("" + entity.getMaxReadTime());
                civUserHead.setFinishBorderColor(Color.parseColor("#C8E7D4"));
                civUserHead.setUnFinishBorderColor(Color.parseColor(uiStyle == 1
                        ? "#36BC9B" : "#F2658D"));
                // Both times are given in seconds and converted to milliseconds here: for example,
                // 10 and 7 become 10000 and 7000.
                civUserHead.startCountDown(entity.getMaxReadTime() * 1000,
                        entity.getEndReadTime() * 1000, new CountDownHeadImageView.countDownTimeImpl() {
                            // Receives the remaining seconds. The number appears once it reaches 3
                            // or less, and the value is written back to the entity, so the next
                            // bind passes it as the countdown's second argument.
                            @Override
                            public void countTime(long time) {
                                tvCountTime.setText("" + time);
                                if (time <= 3) {
                                    tvCountTime.setVisibility(View.VISIBLE);
                                }
                                entity.setEndReadTime((int) time);
                            }
                        });
                break;
            }
            // Finished turn: idle bubble, countdown cleared, result colours shown, and any player
            // created by an earlier click stopped and released.
            case 3:
                vVoiceMain.setBackgroundResource(
                        R.drawable.selector_live_roleplayer_self_item_bubble);
                ivVoiceAnimtor.setBackgroundResource(
                        R.drawable.yuyin_zuo_huifang_3);
                civUserHead.restore();
                tvCountTime.setText("");
                tvCountTime.setVisibility(View.INVISIBLE);
                showSpeechStar();
                speechPhoneScore();
                relasePlayer();
                break;
            case 4: {
                vVoiceMain.setBackgroundResource(
                        R.drawable.selector_live_roleplayer_self_item_bubble);
                ivVoiceAnimtor.setBackgroundResource(
                        R.drawable.yuyin_zuo_huifang_3);
                civUserHead.restore();
                tvCountTime.setText("");
                tvCountTime.setVisibility(View.INVISIBLE);
                showSpeechStar();
                // Same view reset as status 3, except the player is not released. The status is
                // then rewritten to 3, so later binds of this entity take the status 3 branch.
                entity.setMsgStatus(3);
                speechPhoneScore();
                break;
            }
            case 5: {
                // The whole row is hidden, but the head countdown is still reset so a recycled
                // view does not keep running it.
                rlMain.setVisibility(View.INVISIBLE);
                civUserHead.restore();
                break;
            }
            case 6:{
                // Replayable state: the flag is cleared so the next click can start playback.
                mIsPlaying = false;
                vVoiceMain.setBackgroundResource(
                        R.drawable.selector_live_roleplayer_self_item_bubble);
                ivVoiceAnimtor.setBackgroundResource(
                        R.drawable.yuyin_zuo_huifang_3);
                civUserHead.restore();
                tvCountTime.setText("");
                tvCountTime.setVisibility(View.INVISIBLE);
                showSpeechStar();
                speechPhoneScore();
                break;
            }
            default:
                break;
        }

    }

    /**
     * Message what is 500 and obj is the boxed position, for example 4 for the fifth row; the
     * message is only sent when a handler was supplied.
     */
    private void sendCurItemIndex(){
        if(mReadHandler!=null){
            Message message = new Message();
            message.what = 500;
            message.obj = mPosition;
            mReadHandler.sendMessage(message);
        }
    }

    /**
     * Stops and releases the player, then drops the reference, so a later click gets a fresh
     * instance from AudioPlayerManager.get.
     */
    private void relasePlayer() {
        if(mAudioPlayerManager != null) {
            mAudioPlayerManager.stop();
            mAudioPlayerManager.release();
            mAudioPlayerManager = null;
        }
    }

    /**
     * 对结果中的文字变色
     */
    private void speechPhoneScore(){
        // Without per-word scores, the overall score picks one colour for the whole text: 75 or
        // above uses the first colour, below 30 the second, anything else stays the default.
        tvMessageContent.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
        if(mEntity.getLstPhoneScore().isEmpty()){
            if(mEntity.getSpeechScore() >=75){
                tvMessageContent.setTextColor(mContext.getResources().getColor(R.color.COLOR_53C058));
            }else if(mEntity.getSpeechScore() <30){
                tvMessageContent.setTextColor(mContext.getResources().getColor(R.color.COLOR_F13232));
            }else{
                tvMessageContent.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
            }
        }else{
            int len;
            String  str = mEntity.getReadMsg();
            String words  = mEntity.getReadMsg().toUpperCase();
            SpannableStringBuilder builder = new SpannableStringBuilder(str);
            int pre_pos = 0;
            for(int i = 0 ; i <mEntity.getLstPhoneScore().size() ;i++){
                len = mEntity.getLstPhoneScore().get(i).getWord().length();
                String word = mEntity.getLstPhoneScore().get(i).getWord();
                // indexOf is case-sensitive, so the word has to appear in the upper-cased text
                // exactly as the score list gives it.
                int pos = words.indexOf(word);
                int start = pre_pos + pos;
                int end = start + len;
                Loger.i("RolePlayerTestDemo",word+" : "+mEntity.getLstPhoneScore().get(i).getScore()+" : "+pos +" : "+ start+" : "+ end);
                // A word that is not found gets no span and leaves pre_pos and the search text
                // unchanged, so the next word is searched from the same place.
                if(pos != -1){
                    str = str.substring(pos + len);
                    words = words.substring(pos + len);
                    // Moves the offset past the matched word, so repeated words are coloured at
                    // their later occurrences instead of the first one.
                    pre_pos = pre_pos+pos+len;

                    if(mEntity.getLstPhoneScore().get(i).getScore() >= 75){
                        builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_53C058)),start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }else if(mEntity.getLstPhoneScore().get(i).getScore() <30){
                        builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_F13232)),start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }else{
                        builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_333333)),start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }


            }
            tvMessageContent.setText(builder);
        }
    }

    /**
     * 对结果中的文字变色
     */
    private void speechPhoneScoreWhenClick(){
        // Same matching as speechPhoneScore, but the base colour is white and the per-word colours
        // differ, to suit the reading bubble shown during playback.
        tvMessageContent.setTextColor(mContext.getResources().getColor(R.color.COLOR_FFFFFF));
        if(mEntity.getLstPhoneScore().isEmpty()){
            if(mEntity.getSpeechScore() >=75){
                tvMessageContent.setTextColor(mContext.getResources().getColor(R.color.COLOR_53C058));
            }else if(mEntity.getSpeechScore() <30){
                tvMessageContent.setTextColor(mContext.getResources().getColor(R.color.COLOR_F13232));
            }else{
                tvMessageContent.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
            }
        }else{
            int len;
            String  str = mEntity.getReadMsg();
            String words  = mEntity.getReadMsg().toUpperCase();
            SpannableStringBuilder builder = new SpannableStringBuilder(str);
            int pre_pos = 0;
            for(int i = 0 ; i <mEntity.getLstPhoneScore().size() ;i++){
                len = mEntity.getLstPhoneScore().get(i).getWord().length();
                String word = mEntity.getLstPhoneScore().get(i).getWord();
                int pos = words.indexOf(word);
                int start = pre_pos + pos;
                int end = start + len;
                Loger.i("RolePlayerTestDemo",word+" : "+mEntity.getLstPhoneScore().get(i).getScore());
                // As in speechPhoneScore, an unmatched word is skipped and the offset stays where
                // it was.
                if(pos != -1){
                    str = str.substring(pos + len);
                    words = words.substring(pos + len);

                    if(mEntity.getLstPhoneScore().get(i).getScore() >= 75){
                        builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_19F164)),start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }else if(mEntity.getLstPhoneScore().get(i).getScore() <30){
                        builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_FF4444)),start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }else{
                        builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_FFFFFF)),start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // end is pre_pos plus pos plus len, so this advances the offset exactly as
                    // speechPhoneScore does.
                    pre_pos = end;
                }
            }
            tvMessageContent.setText(builder);
        }
    }

    /**
     * Stops playback and clears the flag at once, but keeps the player so it can be started again;
     * onStop will also restore the idle bubble.
     */
    public void stopVoicePlay(){
        mIsPlaying = false;
        if(mAudioPlayerManager != null){
            mAudioPlayerManager.stop();
            logger.i("roleplay已结束，停止播放自己音频");
        }
    }

    /**
     * Stops and releases the player. The field keeps its reference, and mIsPlaying is only cleared
     * if the player reports onStop.
     */
    public void relaseAudioPlay(){
        if(mAudioPlayerManager != null){
            mAudioPlayerManager.stop();
            mAudioPlayerManager.release();
        }
    }

}
