/*
 * Shows one sentence card in a list adapter and plays the sentence's original audio from a speaker
 * area. updateViews sets the card height from the screen height, fills in the score-coloured stem,
 * the translation and an optional picture, and either starts automatic reading or stops any
 * player. Playback passes a permission check, then runs on a SimpleExoPlayer from
 * EnglishPlayerManager while a speaker animation runs. In automatic mode, completion plays a ding
 * and posts an event 1200 ms later so recording can continue. mIsPlaying, mIsPlayComplet,
 * mSimpleExoPlayer and animationDrawable are shared by these callbacks and are cleared by
 * resetVoiceStatus or stopPlay.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.activity.item;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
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
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.TestWordEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.event.EnglishMorningReadEvent;
import com.evrirex.parentsmeeting.modules.englishmorningread.manager.EnglishPlayerManager;
import com.evrirex.ui.adapter.AdapterItemInterface;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Each instance is bound to one row view and keeps its own player and animation state for the
 * entity last passed to updateViews.
 */
public class EnglishSentenceItem implements AdapterItemInterface<MaterialInfoEntity> {
    /**
     * mScreenHeight is taken as pixels, since updateViews subtracts a dp value converted to pixels
     * from it.
     */
    public EnglishSentenceItem(Context context,
                               EnglishMorningReadBll englishMorningReadBll,
                               EnglishMorningReadVoiceBll englishMorningReadVoiceBll,
                               int mScreenHeight) {
        this.mContext = context;
        this.mEnglishMorningReadBll = englishMorningReadBll;
        this.mEnglishMorningReadVoiceBll = englishMorningReadVoiceBll;
        this.mScreenHeight = mScreenHeight;
    }

    private View linearLayout;
    private ImageView ivVoice;
    private View labaClickArea;
    private TextView tvWord, tvTranslate;
    private MaterialInfoEntity materialInfoEntity;
    private RelativeLayout rlScoreLayout;
    private EnglishMorningReadBll mEnglishMorningReadBll;
    private EnglishMorningReadVoiceBll mEnglishMorningReadVoiceBll;
    /**
     * Set when playback starts and cleared on completion, reset or stop; onGuarantee checks it so
     * a granted permission does not start a second playback.
     */
    private boolean mIsPlaying;
    /**
     * Cleared at each start and set after the first handled completion, so the completion logic
     * runs once per playback.
     */
    private boolean mIsPlayComplet;
    /**
     * Non-null only while the speaker animation runs; stop and reset use null to mean there is
     * nothing to stop.
     */
    private AnimationDrawable animationDrawable;
    private View relativeLayout;
    private ImageView senPic;
    /**
     * Stepped by StaticHandler: values 1 and 2 schedule another step, 3 ends the chain, and
     * anything above 3 wraps back to 0.
     */
    private int animFrame = 0; // 动画帧
    /**
     * The handler holds this item only through a weak reference.
     */
    StaticHandler handler = new StaticHandler(this);
    Context mContext;
    private int mScreenHeight;

    @Override
    public int getLayoutResId() {
        return R.layout.item_english_sentence;
    }

    @Override
    public void initViews(View rootView) {
        linearLayout = rootView.findViewById(R.id.ll_item_english_morning_sentence);
        ivVoice = rootView.findViewById(R.id.iv_item_english_word_sentence_laba);
        labaClickArea = rootView.findViewById(R.id.rl_laba);
        tvWord = rootView.findViewById(R.id.tv_item_english_word_sentence_word);
        tvTranslate = rootView.findViewById(R.id.tv_item_english_word_sentence_translate);
        rlScoreLayout = rootView.findViewById(R.id.rl_activity_english_morning_read_page_score);
        relativeLayout = rootView.findViewById(R.id.rl_laba);
        senPic = rootView.findViewById(R.id.iv_activity_english_morning_read_page_sen_image);
    }

    @Override
    public void bindListener() {
        // Taps pass a null entity, so a manual playback never plays the ding or posts the
        // continue-recording event.
        labaClickArea.setOnClickListener(v -> {
            //播放原音
            playSourceVoice(null);
        });
    }

    @Override
    public void updateViews(MaterialInfoEntity data, int pos, Object extra) {
        // Stored so the playback callbacks and the colouring methods read this entity rather than
        // a parameter.
        materialInfoEntity = data;

        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();

        // Card height is the screen height minus 270 dp; for a 1920 px screen at density 3, 270 dp
        // is 810 px, leaving 1110 px.
        int tempHeightPx = SizeUtils.Dp2Px(mContext, 270);

        layoutParams.height = mScreenHeight - tempHeightPx;

        Log.i("tag22", "getview height:" + layoutParams.height);
        SizeUtils.Px2Dp(mContext, layoutParams.height);
        Log.i("tag22", "px2dp:" + SizeUtils.Px2Dp(mContext, layoutParams.height));

        linearLayout.setLayoutParams(layoutParams);

        senPic.setVisibility(View.GONE);

        // The speaker's visibility and clickability follow the entity flag together; INVISIBLE
        // still keeps its space in the layout.
        if (data.getIsLabaVisiable()) {
            setLabaVisiable();
            setLabaEnable();
        } else {
            setLabaInvisiable();
            setLabaUnable();
        }
        //自动朗读
        if (data.getIsPlayyuanyin()) {
            voiceImageOperate(data);
        } else {
            stopPlay();
        }
        // Colouring runs before the translation is set, so the line-count log below sees both
        // texts.
        showWordColorOperate();

        //显示翻译
        tvTranslate.setText(materialInfoEntity.getAnalytic());

        EngMorReadConstant.logger.i(tvWord.getLineCount() + ":" + tvTranslate.getLineCount());

        // No picture URL hides the image; the placeholder and error drawable are the same default
        // picture.
        if (TextUtils.isEmpty(materialInfoEntity.getImg())) // 图片
            senPic.setVisibility(View.GONE);
        else {
            senPic.setVisibility(View.VISIBLE);
            ImageLoader.with(ContextManager.getContext())
                    .load(materialInfoEntity.getImg())
                    .placeHolder(R.drawable.bg_english_morningread_page_default_img)
                    .error(R.drawable.bg_english_morningread_page_default_img)
                    .into(senPic);
        }
    }

    private void playSourceVoice(MaterialInfoEntity entity) {
        // Playback starts either here when checkPermission returns true or later from onGuarantee;
        // a denial only shows a toast.
        if (XesPermission.checkPermission(mContext, new PermissionCallback() {
            @Override
            public void onFinish() {
                EngMorReadConstant.logger.i( "onFinish ");
            }

            @Override
            public void onDeny(String permission, int position) {
                EngMorReadConstant.logger.i( "onDeny = " + permission);
                XESToastUtils.showToast(mContext, mContext.getString(R.string.please_start_storage_permission));
            }

            @Override
            public void onGuarantee(String permission, int position) {
                EngMorReadConstant.logger.i( "onGuarantee = " + permission);
                if (mIsPlaying) {
                    return;
                }
                playYuanyinWhenHavePermission(entity);
            }
        }, new int[]{205})) { // 存储权限
            playYuanyinWhenHavePermission(entity);
        }
    }

    private SimpleExoPlayer mSimpleExoPlayer;

    private void playYuanyinWhenHavePermission(MaterialInfoEntity entity) {
        // The flag and animation are set before the player is created, and any earlier player is
        // released so at most one player belongs to this item.
        mIsPlaying = true;
        startVoiceAnim();
        mIsPlayComplet = false;
        if (mSimpleExoPlayer != null) {
            mSimpleExoPlayer.release();
        }
        // The URL passed to the player is the entity's audio URL after the voice business object
        // transforms it.
        mSimpleExoPlayer = EnglishPlayerManager.getmInstance().startWithSpeed(mContext, mEnglishMorningReadVoiceBll.getPlayCorrectVoiceUrl(materialInfoEntity.getAudioUrl()), 0, new EnglishPlayerManager.OnPlayCallback() {
            @Override
            public void onIdle(boolean playWhenReady) {

            }

            @Override
            public void onReady(boolean playWhenReady) {

            }

            @Override
            public void onCompletion(boolean playWhenReady) {
                // Only completions reported with playWhenReady true are handled; mIsPlayComplet
                // then ignores any repeated completion for the same playback.
                if (playWhenReady) {
                    EngMorReadConstant.logger.i( "音频播放完成");
                    mIsPlaying = false;
                    if (mIsPlayComplet) {
                        return;
                    }
                    //朗读完成
                    if (entity != null) {
                        autoDingAndPostSpeechEva(entity);
                    }
                    resetVoiceStatus();
                    mIsPlayComplet = true;
                }
            }

            @Override
            public void onPlayError(ExoPlaybackException error) {
                // On error the speaker returns to its idle state, a toast is shown and the URL
                // with the error cause is sent to analytics.
                resetVoiceStatus();
                XESToastUtils.showToast(mContext, "播放出错了");

                String url = materialInfoEntity == null ? "" : materialInfoEntity.getAudioUrl();
                UmsAgentManager.umsAgentDebug(mContext, "englishmorningread_onPlayError", "url = " + url + "+error = " + (error == null ? "" : error.getCause()));
            }
        });
        // Nothing plays until playWhenReady is set here.
        mSimpleExoPlayer.setPlayWhenReady(true);
    }

    /**
     * A new SoundPool is created per call and the ding is played from onLoadComplete, because a
     * sample cannot be played before it finishes loading.
     */
    private void autoDingAndPostSpeechEva(MaterialInfoEntity entity) {
        SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                soundPool.play(1, 1, 1, 0, 0, 1);

                // If automatic reading was switched off while the ding loaded, the speaker is
                // reset and no event is posted.
                if (entity == null || !entity.getIsPlayyuanyin()) {
                    resetVoiceStatus();
                    return;
                }
                //延迟发出通知
                Handler handler = new Handler();
                // The runnable reads mSimpleExoPlayer when it runs, 1200 ms later, so the event
                // carries whatever player the item holds at that moment.
                Runnable runnable = new Runnable() {
                    public void run() {
                        soundPool.release();
                        EventBus.getDefault().post(new EnglishMorningReadEvent.OnContinueSpeechRecordEvent(mSimpleExoPlayer));
                    }
                };
                // resetVoiceStatus runs immediately after scheduling, so the speaker is idle again
                // before the delayed event is posted.
                handler.postDelayed(runnable, 1200);

                resetVoiceStatus();
            }
        });
        soundPool.load(mContext, R.raw.ding, 1);
    }

    /**
     * Public so the owner can stop this row; the player is released and nulled, so the next
     * playback always builds a fresh one.
     */
    public void stopPlay() {
        EngMorReadConstant.logger.i("停止原音播放");
        if (mSimpleExoPlayer != null) {
            mSimpleExoPlayer.setPlayWhenReady(false);
            mSimpleExoPlayer.stop();
            mSimpleExoPlayer.release();
            mSimpleExoPlayer = null;
        }
        mIsPlaying = false;
        stopVoiceAnim();
    }

    /**
     * Voice status 2 keeps voiceImageOperate from auto-playing this entity again on a later
     * rebind, since it plays only at status 1; materialInfoEntity must already be set by
     * updateViews.
     */
    private void resetVoiceStatus() {
        mIsPlaying = false;
        materialInfoEntity.setVoiceStatus(2);
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        ivVoice.setBackgroundResource(R.drawable.bg_en_read_voice03);
        setLabaEnable();
    }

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
     * 自动朗读
     */
    private void voiceImageOperate(MaterialInfoEntity entity) {
        // Status 1 marks a pending automatic reading; resetVoiceStatus moves it to 2 once playback
        // ends.
        if (materialInfoEntity.getVoiceStatus() == 1) {
            playSourceVoice(entity);
        }
    }

    /**
     * 开始播放动画
     */
    private void startVoiceAnim() {
        EngMorReadConstant.logger.i("原音开始播放");
        // Other components learn from this event that original audio started; the speaker is
        // disabled so taps are ignored during playback.
        EventBus.getDefault().post(new EnglishMorningReadEvent.OnYuanyinPlayingEvent(EnglishMorningReadEvent.OnYuanyinPlayingEvent.TYPE_VEDIO_START_PLAY));
        setLabaUnable();
        // The speaker is forced visible even when the entity flag hid it, so the animation can be
        // seen.
        labaClickArea.setVisibility(View.VISIBLE);
        ivVoice.setBackgroundResource(R.drawable.animlst_english_read_page_voice_left_anim);
        // The cast needs the background resource set above to be an animation-list drawable.
        animationDrawable = (AnimationDrawable) ivVoice.getBackground();
        animationDrawable.start();
    }

    /**
     * 停止播放动画
     */
    private void stopVoiceAnim() {
        // The speaker is re-enabled in every case, but the idle icon is restored only when an
        // animation was running.
        setLabaEnable();
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
            ivVoice.setBackgroundResource(R.drawable.bg_en_read_voice03);
        }
    }

    /***
     * 根据单词变色状态进行变色操作
     */
    private void showWordColorOperate() {
        // Status 1 colours by score, with the whole stem red if there are no per-word scores;
        // status 2 shows it plain and dark; any other value leaves the text as it was.
        switch (materialInfoEntity.getWordColorStatus()) {
            case 1:
                if (materialInfoEntity.getLstPhonemeScore() == null || materialInfoEntity.getLstPhonemeScore().size() == 0) {
                    tvWord.setText(materialInfoEntity.getStem());
                    tvWord.setTextColor(mContext.getResources().getColor(R.color.COLOR_F13232));
                } else {
                    wordChangeColor(materialInfoEntity.getScore(), materialInfoEntity.getLstPhonemeScore());
                }
                break;
            case 2:
                tvWord.setText(materialInfoEntity.getStem());
                tvWord.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
                break;
        }
    }

    /**
     * 单词变色
     */
    private void wordChangeColor(int score, List<TestWordEntity> lstPhonemeScore) {
        // With a colon, the part before the first colon stays uncoloured and only the rest is
        // coloured.
        String[] split = materialInfoEntity.getStem().split(":", 2);
        // With no per-word entries the whole text takes one colour from the overall score: 75 or
        // more green, below 30 red, otherwise dark.
        if (lstPhonemeScore.isEmpty()) {
            if (score >= 75) {
                tvWord.setTextColor(mContext.getResources().getColor(R.color.COLOR_53C058_enmor));
            } else if (score < 30) {
                tvWord.setTextColor(mContext.getResources().getColor(R.color.COLOR_F13232));
            } else {
                tvWord.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
            }
        } else {
            // Matching runs on an upper-cased copy and indexOf is case-sensitive, so an entry's
            // word must be upper case to be found.
            String stemChild = split.length >= 2 ? split[1] : materialInfoEntity.getStem();
            String word = stemChild.toUpperCase();
            if (split.length >= 2) {
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                SpannableStringBuilder finalWord = new SpannableStringBuilder(split[1]); //题目中需要变成彩色得部分
                int tempIndex = 0;
                for (int jj = 0; jj < lstPhonemeScore.size(); jj++) {
                    String rateWord = lstPhonemeScore.get(jj).getWord();
                    int index = word.indexOf(rateWord);
                    int firstIndex = index + tempIndex;
                    int lastIndex = firstIndex + rateWord.length();
                    // An entry that is not found gets no span and does not move the search
                    // position.
                    if (index != -1) {
                        word = word.substring(index + rateWord.length());
                        if (lstPhonemeScore.get(jj).getScore() >= 75) {
                            finalWord.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_53C058_enmor)), firstIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (lstPhonemeScore.get(jj).getScore() < 30) {
                            finalWord.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_F13232)), firstIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            finalWord.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_333333)), firstIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        tempIndex = lastIndex;
                    }
                }
                // Spans were set relative to the text after the colon, so the prefix is appended
                // separately and the colon removed by split is put back.
                ssb.append(split[0] + ":");
                ssb.append(finalWord);
                tvWord.setText(ssb);
            } else {
                // Without a colon the same matching covers the whole stem.
                SpannableStringBuilder finalWord = new SpannableStringBuilder(stemChild); //题目中需要变成彩色得部分
                int tempIndex = 0;
                for (int jj = 0; jj < lstPhonemeScore.size(); jj++) {
                    String rateWord = lstPhonemeScore.get(jj).getWord();
                    int index = word.indexOf(rateWord);
                    int firstIndex = index + tempIndex;
                    int lastIndex = firstIndex + rateWord.length();
                    if (index != -1) {
                        word = word.substring(index + rateWord.length());
                        if (lstPhonemeScore.get(jj).getScore() >= 75) {
                            finalWord.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_53C058_enmor)), firstIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (lstPhonemeScore.get(jj).getScore() < 30) {
                            finalWord.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_F13232)), firstIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            finalWord.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_333333)), firstIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        tempIndex = lastIndex;
                    }
                }
                tvWord.setText(finalWord);
            }
        }
    }

    /**
     * The weak reference keeps queued messages from holding the item alive. A message at frame 0
     * steps to 1 and 2, each scheduling the next in 300 ms, then 3 only redraws and ends the
     * chain; a further message steps past 3 and wraps to 0 without redrawing.
     */
    static class StaticHandler extends Handler {
        WeakReference<EnglishSentenceItem> mWeakRef;

        public StaticHandler(EnglishSentenceItem sentenceReadItem) {
            mWeakRef = new WeakReference<>(sentenceReadItem);
        }

        @Override
        public void handleMessage(Message msg) {
            EnglishSentenceItem curSentenceReadItem = mWeakRef.get();
            curSentenceReadItem.animFrame++;
            if (curSentenceReadItem.animFrame > 3) {
                curSentenceReadItem.animFrame = 0;
            } else {
                // 每隔 300 毫秒发送一次消息，重绘喇叭区域
                switch (curSentenceReadItem.animFrame) {
                    case 1:
                        curSentenceReadItem.handler.sendEmptyMessageDelayed(
                                curSentenceReadItem.animFrame, 300);
                        break;
                    case 2:
                        curSentenceReadItem.handler.sendEmptyMessageDelayed(
                                curSentenceReadItem.animFrame, 300);
                        break;
                }

                curSentenceReadItem.relativeLayout.invalidate();

            }
            super.handleMessage(msg);
        }
    }
}
