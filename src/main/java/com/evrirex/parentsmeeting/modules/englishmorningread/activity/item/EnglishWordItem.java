/*
 * Binds one word entry of a morning-reading list into a row: it sizes the top area to the screen,
 * shows the word, its translation and an optional picture, and plays the word's recorded audio
 * behind a speaker button. Playback starts from a click, or from updateViews when the entity asks
 * for it and its voice status is 1. It passes a permission check and then creates a fresh player
 * through EnglishPlayerManager while the speaker icon animates. On successful completion the icon
 * resets and the status becomes 2. When playback was started automatically, a ding plays and,
 * after a delay, an event is posted to continue speech recording. mIsPlaying and mIsPlayComplet
 * are shared by the click path, the permission callback and the player callbacks so one playback
 * is not handled twice.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.activity.item;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.permission.PermissionCallback;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.englishmorningread.R;
import com.evrirex.parentsmeeting.modules.englishmorningread.bussiness.EnglishMorningReadBll;
import com.evrirex.parentsmeeting.modules.englishmorningread.bussiness.EnglishMorningReadVoiceBll;
import com.evrirex.parentsmeeting.modules.englishmorningread.config.EngMorReadConstant;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.MaterialInfoEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.event.EnglishMorningReadEvent;
import com.evrirex.parentsmeeting.modules.englishmorningread.manager.EnglishPlayerManager;
import com.evrirex.ui.adapter.AdapterItemInterface;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * initViews must run before bindListener and updateViews, since both dereference the views it
 * looks up.
 */
public class EnglishWordItem implements AdapterItemInterface<MaterialInfoEntity> {

    /**
     * 当前item是单词的item类型
     */
    private static final String TAG = "yzl_EnglishWordItem";

    /**
     * Advanced only by StaticHandler: it counts 1, 2, 3, and the next message pushes it above 3,
     * which resets it to 0.
     */
    private int handleCount = 0;
    Context mContext;
    private EnglishMorningReadBll mEnglishMorningReadBll;
    private EnglishMorningReadVoiceBll mEnglishMorningReadVoiceBll;
    private int mScreenHeight;
    private TextView tvWord;
    private ImageView wordPic;
    private TextView tvTranslate;
    private View rlTop;
    /**
     * The entity last bound by updateViews; playback reads its audio URL and resetVoiceStatus
     * writes its voice status, so both need updateViews to have run first.
     */
    private MaterialInfoEntity materialInfoEntity;
    private SimpleExoPlayer mSimpleExoPlayer;
    private View labaClickArea;
    private ImageView ivVoice;
    /** 播放动画的对象 */
    private AnimationDrawable animationDrawable;
    /**
     * True from the start of playback until completion, reset or stop; onGuarantee checks it so a
     * granted permission does not start a second player over a running one.
     */
    private boolean mIsPlaying;
    /**
     * Set false at each start and true after the first successful completion is handled, so a
     * repeated completion callback for the same player returns early.
     */
    private boolean mIsPlayComplet;
    /**
     * Holds this item only weakly through StaticHandler, so queued messages do not keep it
     * reachable.
     */
    private Handler handler1 = new StaticHandler(this);

    public EnglishWordItem(Context context, EnglishMorningReadBll englishMorningReadBll,
                           EnglishMorningReadVoiceBll englishMorningReadVoiceBll, int screenHeight) {
        this.mContext = context;
        this.mEnglishMorningReadBll = englishMorningReadBll;
        this.mEnglishMorningReadVoiceBll = englishMorningReadVoiceBll;
        this.mScreenHeight = screenHeight;
    }
    
    @Override
    public int getLayoutResId() {
        return R.layout.item_english_word;
    }
    
    @Override
    public void initViews(final View view) {
        rlTop = view.findViewById(R.id.rl_item_english_word);
        ivVoice = (ImageView) view.findViewById(R.id.iv_item_english_word_sentence_laba);
        labaClickArea = view.findViewById(R.id.rl_laba);
        tvWord = (TextView) view.findViewById(R.id.tv_item_english_word_sentence_word);
        wordPic = (ImageView) view.findViewById(R.id.iv_activity_english_morning_read_page_word_image);
        tvTranslate = (TextView) view.findViewById(R.id.tv_item_english_word_sentence_translate);
    }
    
    @Override
    public void bindListener() {
        labaClickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {

                justPlaySourceVoice(null);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }
    
    @Override
    public void updateViews(final MaterialInfoEntity materialInfoEntity, int position, Object object) {
        this.materialInfoEntity = materialInfoEntity;
        ViewGroup.LayoutParams layoutParams = rlTop.getLayoutParams();
        // The top area fills the screen minus 270 dp; for example, a 1920 px screen at density 3
        // gives 1920 - 810 = 1110 px.
        layoutParams.height =  mScreenHeight - SizeUtils.Dp2Px(mContext,270);
        EngMorReadConstant.logger.i("getview height:" + layoutParams.height);
        EngMorReadConstant.logger.i("px2dp:" + SizeUtils.Px2Dp(mContext, layoutParams.height));

        rlTop.setLayoutParams(layoutParams);
        // Hidden before the checks below; it is shown again only when an image URL is present.
        wordPic.setVisibility(View.GONE);
        if (materialInfoEntity.getIsLabaVisiable()) {

            setLabaVisiable();
            setLabaEnable();

        } else {
            setLabaInvisiable();
            setLabaUnable();
        }
        // When the entity does not ask for autoplay, stopPlay releases any earlier player and
        // stops the speaker animation.
        if (materialInfoEntity.getIsPlayyuanyin()) {


            // Autoplays only while the voice status is 1; resetVoiceStatus later sets it to 2, so
            // a later bind of the same entity does not replay it.
            voiceImageOperate(materialInfoEntity);
        } else {
            stopPlay();
        }

        tvWord.setText(materialInfoEntity.getStem());
        tvTranslate.setText(materialInfoEntity.getAnalytic());
        // A null or empty image URL keeps the picture gone; otherwise the default image stands in
        // while loading and on failure.
        boolean img = TextUtils.isEmpty(materialInfoEntity.getImg());
        if (img) {
            wordPic.setVisibility(View.GONE);
        } else {
            wordPic.setVisibility(View.VISIBLE);
            ImageLoader.with(ContextManager.getContext())
                    .load(materialInfoEntity.getImg())
                    .placeHolder(R.drawable.bg_english_morningread_page_default_img)//设置占位图
                    .error(R.drawable.bg_english_morningread_page_default_img)//设置错误图片
                    .into(wordPic);
        }
    }


    /**
     * 播放原音
     * 1.判断权限
     * 2.各种状态变化
     * 3.播放原音按钮状态变为不可用
     * 4.播放完成之后重置声音状态，传入的条目不为空时播放ding并发送继续录音的广播
     */

    private void justPlaySourceVoice(final MaterialInfoEntity materialInfoEntity) {

        // When the check returns true, playback starts right away below; onGuarantee can also
        // start it, and its mIsPlaying guard stops a second player if both paths fire.
        boolean b = XesPermission.checkPermission(mContext, new PermissionCallback() {
            @Override
            public void onFinish() {
                EngMorReadConstant.logger.i("onFinish ");
            }

            @Override
            public void onDeny(String permission, int position) {
                EngMorReadConstant.logger.i("onDeny = " + permission);
                XESToastUtils.showToast(mContext, mContext.getString(R.string.please_start_storage_permission));
            }

            @Override
            public void onGuarantee(String permission, int position) {
                EngMorReadConstant.logger.i("onGuarantee = " + permission);
                if (mIsPlaying) {
                    return;
                }
                playYuanyinWhenHavePermission(materialInfoEntity);
            }
        }, new int[]{205});
        if (b) {
            playYuanyinWhenHavePermission(materialInfoEntity);
        }

    }

    /**
     * The parameter only decides whether the ding-and-continue follow-up runs after completion;
     * the audio URL always comes from the bound field this.materialInfoEntity.
     */
    private void playYuanyinWhenHavePermission(final MaterialInfoEntity materialInfoEntity) {
        //两个布尔值防止重复触发
        mIsPlaying = true;
        startVoiceAnim();
        mIsPlayComplet = false;
        // The previous player is released before being replaced, so only one player from this item
        // exists at a time.
        if (mSimpleExoPlayer != null) {
            mSimpleExoPlayer.release();
        }

        // The stored audio URL is passed through the voice logic to get the URL that is actually
        // played.
        mSimpleExoPlayer = EnglishPlayerManager.getmInstance().startWithSpeed(mContext,
                mEnglishMorningReadVoiceBll.getPlayCorrectVoiceUrl(this.materialInfoEntity.getAudioUrl()),
                0, new EnglishPlayerManager.OnPlayCallback() {
                    @Override
                    public void onIdle(boolean isIdle) {

                    }

                    @Override
                    public void onCompletion(boolean isSuccess) {
                        // Unsuccessful completions are ignored here; failures are handled in
                        // onPlayError instead.
                        if (isSuccess) {
                            mIsPlaying = false;
                            if (mIsPlayComplet) {
                                return;
                            }
                            EngMorReadConstant.logger.i("音频播放完成");

                            // Null when playback came from a click, so a click only resets the
                            // icon, while autoplay also triggers the ding and the recording event.
                            if (materialInfoEntity != null) {
                                autoDingAndPostSpeechEva(materialInfoEntity);
                            }
                            resetVoiceStatus();
                            mIsPlayComplet = true;
                        }
                    }

                    @Override
                    public void onReady(boolean isReady) {

                    }

                    @Override
                    public void onPlayError(ExoPlaybackException error) {
                        resetVoiceStatus();
                        EngMorReadConstant.logger.i("播放出错了");
                        XESToastUtils.showToast(mContext, "播放出错了");
                        // The URL and the error cause both fall back to empty strings so the debug
                        // report is built even with a missing entity or error.
                        String url = EnglishWordItem.this.materialInfoEntity == null ? ""
                                : EnglishWordItem.this.materialInfoEntity.getAudioUrl();
                        UmsAgentManager.umsAgentDebug(mContext, "englishmorningread_onPlayError",

                                "url = " + url + "+error = " + (error == null ? "" : error.getCause())
                        );
                    }
                });
        // Without this the player would be prepared but would not start playing.
        mSimpleExoPlayer.setPlayWhenReady(true);

    }

    /**
     * 在播放结束之后，自动播放ding，发送消息，自动继续录制声音
     *
     * @param materialInfoEntity
     */
    private void autoDingAndPostSpeechEva(final MaterialInfoEntity materialInfoEntity) {
        // A new pool is created for each ding, with up to 10 streams on the system stream; it is
        // released only inside the delayed runnable below.
        final SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Plays at full left and right volume, priority 0, no loop, normal rate.
                int playId = soundPool.play(1, 1, 1, 0, 0, 1);
                EngMorReadConstant.logger.i("ding = " + playId);
                if (materialInfoEntity != null) {
                    if (materialInfoEntity.getIsPlayyuanyin()) {
                        // 1200 ms after the ding starts, the pool is released and the
                        // continue-recording event is posted carrying the current player.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                soundPool.release();
                                EventBus.getDefault().post(new EnglishMorningReadEvent.OnContinueSpeechRecordEvent(mSimpleExoPlayer));
                            }
                        }, 1200);
                    }
                }

                // Runs after every ding load, whether or not the recording event is scheduled.
                resetVoiceStatus();
            }
        });
        // Loading is asynchronous; the listener above plays the ding once loading completes.
        soundPool.load(mContext, R.raw.ding, 1);
    }

    /**
     * item的生命周期中调用此方法停掉原音
     * 1.释放播放器
     * 2.停止播放动画
     */
    public void stopPlay() {
        EngMorReadConstant.logger.i("停止原音播放");
        // The player is nulled after release, so a later start does not release it a second time.
        if (mSimpleExoPlayer != null) {
            mSimpleExoPlayer.setPlayWhenReady(false);
            mSimpleExoPlayer.stop();
            mSimpleExoPlayer.release();
            mSimpleExoPlayer = null;
        }
        // Clearing the flag lets the next click or permission grant start playback again.
        mIsPlaying = false;
        stopVoiceAnim();
    }

    /**
     * 播放单词的原音
     * 当前条目的声音状态为1时调用原音播放
     */
    private void voiceImageOperate(final MaterialInfoEntity materialInfoEntity) {
        // Reads the status from the bound field rather than the parameter; from updateViews both
        // are the same object.
        if (this.materialInfoEntity.getVoiceStatus() == 1) {
            justPlaySourceVoice(materialInfoEntity);
        }
    }
    /**
     * 将当前播放状态重置
     *
     */
    private void resetVoiceStatus() {
        mIsPlaying = false;
        // Status 2 is what keeps updateViews from autoplaying this entity again, since only status
        // 1 triggers it.
        materialInfoEntity.setVoiceStatus(2);
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        // Restores the idle speaker image after the animation stops.
        ivVoice.setBackgroundResource(R.drawable.bg_en_read_voice03);
        setLabaEnable();

    }

    /**
     * 开启原音播放的动画
     * 并且发送原音正在播放的广播
     */

    private void startVoiceAnim() {
        EngMorReadConstant.logger.i("原音开始播放");
        // Tells other subscribers that word audio has started playing.
        EventBus.getDefault().post(new EnglishMorningReadEvent.OnYuanyinPlayingEvent(EnglishMorningReadEvent.OnYuanyinPlayingEvent.TYPE_VEDIO_START_PLAY));
        // The button stays disabled while playing and is enabled again by resetVoiceStatus or
        // stopVoiceAnim.
        setLabaUnable();
        labaClickArea.setVisibility(View.VISIBLE);
        ivVoice.setBackgroundResource(R.drawable.animlst_english_read_page_voice_left_anim);
        // The background set just above is an animation drawable, so the cast holds and start()
        // runs its frames.
        animationDrawable = (AnimationDrawable) ivVoice.getBackground();
        animationDrawable.start();

    }

    private void stopVoiceAnim() {
        setLabaEnable();

        // stopPlay can run when no animation was started; nulling the field makes a repeated stop
        // skip this block.
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
            ivVoice.setBackgroundResource(R.drawable.bg_en_read_voice03);
        }

    }

    //设置播放原音的按钮状态
    private void setLabaEnable() {

        labaClickArea.setEnabled(true);
    }

    private void setLabaVisiable() {
        labaClickArea.setVisibility(View.VISIBLE);
    }

    private void setLabaUnable() {
        labaClickArea.setEnabled(false);
    }

    private void setLabaInvisiable() {
        labaClickArea.setVisibility(View.INVISIBLE);
    }



    /**
     * Each message raises the shared counter; at counts 1 and 2 it queues another message 300 ms
     * later, so one message leads to three in all, and a fourth resets the count to 0.
     */
    static class StaticHandler extends Handler {

        WeakReference<EnglishWordItem> weakReference;
        public StaticHandler(EnglishWordItem sentenceItem) {
            weakReference = new WeakReference<EnglishWordItem>(sentenceItem);
        }

        @Override
        public void handleMessage(Message msg) {
            weakReference.get().handleCount++;
            if (weakReference.get().handleCount > 3) {
                weakReference.get().handleCount = 0;
            } else {
                switch (weakReference.get().handleCount) {
                    case 1:
                        weakReference.get().handler1.sendEmptyMessageDelayed(weakReference.get().handleCount, 300);
                        break;

                    case 2:

                        weakReference.get().handler1.sendEmptyMessageDelayed(weakReference.get().handleCount, 300);
                        break;

                }
            }
            super.handleMessage(msg);
        }
    }
}
