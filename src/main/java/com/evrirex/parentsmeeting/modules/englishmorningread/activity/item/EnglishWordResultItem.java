/*
 * Binds one scored reading item in a list. It shows the item's stem text, colouring each word of a
 * phrase by its score, along with a five-star score and an optional translation. It also lets the
 * user play back their own recording. The adapter calls getLayoutResId, initViews, bindListener
 * and then updateViews, and updateViews stores the entity that playback later reads. One player is
 * kept per item across pause and resume and is dropped on completion, error or releasePlayer,
 * while the playing flag and the cached animation drawable track the play button's look.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.activity.item;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.englishmorningread.R;
import com.evrirex.parentsmeeting.modules.englishmorningread.bussiness.EnglishMorningReadVoiceBll;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.MaterialInfoEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.TestWordEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.manager.EnglishPlayerManager;
import com.evrirex.parentsmeeting.modules.englishmorningread.view.FiveStarView;
import com.evrirex.ui.adapter.AdapterItemInterface;

import java.util.List;

public class EnglishWordResultItem implements AdapterItemInterface<MaterialInfoEntity> {
    private AnimationDrawable myVoiceAnimationDrawable;
    private MaterialInfoEntity materialInfoEntity;
    /**
     * True while playback has been requested; the click handler uses it to choose between pausing
     * and playing, and completion, error, idle and stopPlayAudio clear it.
     */
    private boolean mIsPlaying;
    /**
     * Created on first play and kept while paused so a later click resumes it; set back to null
     * whenever it is released.
     */
    private ExoPlayer mSimpleExoPlayer;
    private EnglishMorningReadVoiceBll mEnglishMorningReadVoiceBll;
    private OnPlayAudioListener onPlayAudioListener;
    private ImageView ivMyvoice;
    private FiveStarView fiveStarView; //评分
    private TextView tvTranslate; //翻译
    private TextView tvWord;
    /**
     * Text colours read from the layout in initViews before anything changes them, so updateViews
     * can undo a colour set for a previous entity.
     */
    private ColorStateList defaultWordColors;
    Context mContext;

    public EnglishWordResultItem(Context mContext,
                                 EnglishMorningReadVoiceBll mEnglishMorningReadVoiceBll) {
        this.mContext = mContext;
        this.mEnglishMorningReadVoiceBll = mEnglishMorningReadVoiceBll;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_english_result;
    }

    @Override
    public void initViews(View view) {
        ivMyvoice = view.findViewById(R.id.iv_item_english_result_play);
        fiveStarView = view.findViewById(R.id.ll_fivestar);
        tvWord = view.findViewById(R.id.tv_item_english_result_stem);
        defaultWordColors = tvWord.getTextColors();
        tvTranslate = view.findViewById(R.id.tv_item_english_result_translate);
    }

    @Override
    public void bindListener() {
        ivMyvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click while playing only pauses and keeps the player; otherwise it plays and
                // then notifies the listener, even when playMyVideo only showed the toast, so
                // addOnPlayAudioListener must be called first or this call throws.
                if (mIsPlaying) {
                    stopPlayAudio();
                } else {
                    playMyVideo();
                    onPlayAudioListener.onPlayAudio(EnglishWordResultItem.this);
                }
            }
        });
    }
    /**
     * 播放自己录的音
     */
    private void playMyVideo() {
        // An existing player means a paused session, so resuming just sets playWhenReady again
        // without reloading the file.
        if (mSimpleExoPlayer != null) {
            mIsPlaying = true;
            startMyVoiceAnim();
            mSimpleExoPlayer.setPlayWhenReady(true);
        } else {
            // With no local recording path no player is created and the playing flag stays false.
            if (TextUtils.isEmpty(materialInfoEntity.getLocalAudioUrl())) {
                XesToastUtils.showToast("\u6682\u65e0\u8bed\u97f3\u6587\u4ef6");
                return;
            }
            mSimpleExoPlayer = EnglishPlayerManager.getmInstance().startWithSpeed(mContext,
                    materialInfoEntity.getLocalAudioUrl(), 0, new EnglishPlayerManager.OnPlayCallback() {
                        @Override
                        public void onCompletion(boolean  playWhenReady) {
                            // Only a completion reported while playWhenReady is true ends the
                            // session: the player is released and nulled so the next click builds
                            // a new one from the file.
                            if (playWhenReady) {
                                //播放完成
                                mIsPlaying = false;
                                stopMyVoiceAnim();
                                mSimpleExoPlayer.release();
                                mSimpleExoPlayer = null;
                            }

                        }

                        @Override
                        public void onPlayError(PlaybackException e) {
                            // Errors drop the player so a later click starts again from the file
                            // instead of reusing the failed instance.
                            stopMyVoiceAnim();
                            mIsPlaying = false;
                            mSimpleExoPlayer.release();
                            mSimpleExoPlayer = null;
                        }

                        @Override
                        public void onReady(boolean  playWhenReady) {
                            startMyVoiceAnim();
                        }

                        @Override
                        public void onIdle(boolean playWhenReady) {
                            // Idle stops the animation and clears the flag but keeps the player,
                            // so a later click goes through the resume path.
                            stopMyVoiceAnim();
                            mIsPlaying = false;
                        }

                        @Override
                        public void onBuffering(boolean playWhenReady) {

                        }
                    });
            mSimpleExoPlayer.setPlayWhenReady(true);
            mIsPlaying = true;
        }
    }

    @Override
    public void updateViews(MaterialInfoEntity data, int position, Object objTag) {
        // Stored so playback and wordChangeColor read the entity for the current position, since
        // the same item is rebound as the list recycles it.
        materialInfoEntity = data;
        // Reset first because the phrase branch may otherwise keep the solid colour set for a
        // previous entity.
        tvWord.setTextColor(defaultWordColors);
        // A stem with no space is treated as a single word and shown as plain text at 18sp;
        // otherwise it is a phrase at 16sp, coloured per word when scores exist and entirely in
        // COLOR_F13232 when the list is null or empty.
        if (!data.getStem().contains(" ")) {
            tvWord.setText(materialInfoEntity.getStem());
            tvWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else {
            if (materialInfoEntity.getLstPhonemeScore() != null && materialInfoEntity.getLstPhonemeScore().size() != 0) {
                wordChangeColor(data.getScore(), materialInfoEntity.getLstPhonemeScore());
            } else {
                tvWord.setText(materialInfoEntity.getStem());
                tvWord.setTextColor(mContext.getResources().getColor(R.color.COLOR_F13232));
            }
            tvWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        fiveStarView.setScore(materialInfoEntity.getScore());
        // The translation view is hidden with GONE when there is no text, so it takes no space.
        if (TextUtils.isEmpty(materialInfoEntity.getAnalytic())) {
            tvTranslate.setVisibility(View.GONE);
        } else {
            tvTranslate.setVisibility(View.VISIBLE);
            tvTranslate.setText(materialInfoEntity.getAnalytic());
        }
    }

    /**
     * 单词变色
     * 词组截取 并变色
     *
     * @param lstPhonemeScore
     */
    private void wordChangeColor(int totalScore,List<TestWordEntity> lstPhonemeScore) {
        // endStr starts as the whole stem and is narrowed to the part after the first separator
        // when one exists, then upper-cased and cut from the front as words are matched.
        String endStr = materialInfoEntity.getStem();
        // A stem like "Title\n:GOOD DAY" splits into "Title" and "GOOD DAY"; only the second part
        // is coloured, the output joins them as "Title:GOOD DAY" without the newline, and any
        // further parts are not shown.
        String[] splitStem = endStr.split("\n:");
        if (lstPhonemeScore.isEmpty()) {
            // Scores of 75 and up use COLOR_53C058_enmor, below 30 COLOR_F13232, and 30 to 74
            // COLOR_333333; the per-word loops below use the same bands.
            if (totalScore>=75){
                tvWord.setTextColor(mContext.getResources().getColor(R.color.COLOR_53C058_enmor));
            }else if (totalScore<30){
                tvWord.setTextColor(mContext.getResources().getColor(R.color.COLOR_F13232));
            }else {
                tvWord.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
            }
        } else {
            //断句用以截取主要做词组比对的文字
            if (splitStem.length >= 2) {
                endStr = splitStem[1];
            }
            int index = 0;
            // indexOf is case-sensitive, so a listed word is found only where its exact characters
            // appear in this upper-cased copy; a word not found gets no span and leaves index
            // unchanged.
            endStr = endStr.toUpperCase();//转大写避免影响词组比对
            if (splitStem.length >= 2) {
                SpannableStringBuilder stem = new SpannableStringBuilder();
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(splitStem[1]);//创建StringBuilder对象获取他内部的字符流
                for (int i = 0; i < lstPhonemeScore.size(); i++) {
                    String temp = lstPhonemeScore.get(i).getWord();

                    //截取比对文字
                    final int itemIndex = endStr.indexOf(temp);//获取比对文字截取长度
                    // Matching runs on a trimmed copy, so start adds back the offset already cut
                    // off to map into the original text. For stem "GOOD DAY" with words "GOOD",
                    // "DAY": GOOD gives itemIndex 0, span 0..4, and index 4. Then DAY gives
                    // itemIndex 1, span 5..8, and endStr becomes "" with index 8.
                    int start = itemIndex + index;//用以截取原始文章的索引值
                    int end = start + temp.length();//文字长度

                    //比对文字 并获取索引值  判断是否比对到了内容
                    if (itemIndex != -1) {
                        // Cutting past the match keeps the next search from landing on or inside
                        // this word, so repeated words map to later positions in order.
                        endStr = endStr.substring(itemIndex + temp.length());//原文字进行索引字符流截取 以防不同单词内容重复比对到

                        if (lstPhonemeScore.get(i).getScore() >= 75) {
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_53C058_enmor)),
                                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (lstPhonemeScore.get(i).getScore() < 30) {
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_F13232)),
                                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_333333)),
                                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        // index records where the cut copy now begins in the text being spanned,
                        // so the next start maps back to the right place.
                        index = end;
                    }
                }
                // The prefix is appended before the spanned part as plain text, so the spans move
                // with the second part and still cover the same words.
                stem.append(splitStem[0] + ":");
                stem.append(spannableStringBuilder);
                tvWord.setText(stem);
            } else {
                // Without a separator the spans index the whole stem, which matches endStr being
                // the whole stem upper-cased.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(materialInfoEntity.getStem());//创建StringBuilder对象获取他内部的字符流
                for (int i = 0; i < lstPhonemeScore.size(); i++) {
                    //Word词组获取
                    String temp = lstPhonemeScore.get(i).getWord();

                    //截取比对文字
                    final int itemIndex = endStr.indexOf(temp);//获取比对文字截取长度
                    int start = itemIndex + index;//用以截取原始文章的索引值
                    int end = start + temp.length();//文字长度

                    //比对文字 并获取索引值  判断是否比对到了内容
                    if (itemIndex != -1) {
                        endStr = endStr.substring(itemIndex + temp.length());//原文字进行索引字符流截取 以防不同单词内容重复比对到

                        if (lstPhonemeScore.get(i).getScore() >= 75) {
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_53C058_enmor)),
                                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (lstPhonemeScore.get(i).getScore() < 30) {
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_F13232)),
                                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }else {
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_333333)),
                                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        index = end;
                    }
                }
                tvWord.setText(spannableStringBuilder);
            }
        }
    }

    /**
     * Pauses rather than releases, so the same player can resume; the background is reset here
     * even when no animation drawable is cached, a case stopMyVoiceAnim alone skips.
     */
    public void stopPlayAudio() {
        if (mSimpleExoPlayer != null) {
            mSimpleExoPlayer.setPlayWhenReady(false);
        }
        stopMyVoiceAnim();
        if (ivMyvoice != null) {
            ivMyvoice.setBackgroundResource(R.drawable.english_morningread_readpager_myvoice_result_2);
        }
        mIsPlaying = false;
    }

    /**
     * Stops and releases the player and nulls it so the next play creates a new one; the playing
     * flag and animation are left unchanged.
     */
    public void releasePlayer() {
        if (mSimpleExoPlayer != null) {
            mSimpleExoPlayer.stop();
            mSimpleExoPlayer.release();
            mSimpleExoPlayer = null;
        }
    }

    /**
     * Lets the host learn which item started playing.
     */
    public interface OnPlayAudioListener {
        void onPlayAudio(EnglishWordResultItem item);
    }

    /**
     * Holds a single listener; a second call replaces the first.
     */
    public void addOnPlayAudioListener(OnPlayAudioListener l) {
        this.onPlayAudioListener = l;
    }

    /**
     * 我的录音播放动画
     */
    private void startMyVoiceAnim() {
        if (ivMyvoice != null) {
            // The animation background is set on each start, and the drawable is fetched once and
            // reused until stopMyVoiceAnim clears the cache.
            ivMyvoice.setBackgroundResource(R.drawable.anim_english_read_page_myvoice_result_view_anim);
            if (myVoiceAnimationDrawable == null) {
                myVoiceAnimationDrawable = (AnimationDrawable) ivMyvoice.getBackground();
            }
            if (myVoiceAnimationDrawable != null) {
                myVoiceAnimationDrawable.start();
            }
        }
    }

    private void stopMyVoiceAnim() {
        // Does nothing when no drawable is cached, so a second call is harmless; clearing the
        // cache makes the next start fetch the drawable from the newly set background.
        if (myVoiceAnimationDrawable != null) {
            myVoiceAnimationDrawable.stop();
            myVoiceAnimationDrawable = null;
            ivMyvoice.setBackgroundResource(R.drawable.english_morningread_readpager_myvoice_result_2);
        }
    }
}
