/*
 * Shows one word or sentence material with its scene image, translation, optional original-voice
 * video and a star rating, and colors the text by pronunciation score. initView inflates and
 * caches the views once, then wires the play and pause buttons. bindData fills the views from a
 * MaterialInfoEntity, and onSpeechResult refreshes the coloring and stars after an evaluation.
 * Playback always goes through initVideoPlay, which builds a new player through
 * EnglishPlayerManager and whose callbacks drive the button, mask and loading visibility. The
 * shared flags mIsVideoPlayComplet and autoPlay decide whether the pause button restarts or
 * toggles playback, and whether a completion event is posted.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.activity.item;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.englishmorningread.R;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.MaterialInfoEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.TestWordEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.VideoEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.event.EnglishMorningReadEvent;
import com.evrirex.parentsmeeting.modules.englishmorningread.manager.EnglishPlayerManager;
import com.evrirex.parentsmeeting.modules.englishmorningread.view.FiveStarView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 日子英语晨读-单词/句子框架
 */
public class EnglishWordItemNew implements EnMorMaterialItemInterface {

    private static final String TAG = "yzl_EnglishWordItem";
    private Context mContext;
    /**
     * Layout resource passed in by the creator, so one class can serve several word or sentence
     * layouts that use the same view ids.
     */
    private int layoutId;
    private View mView;

    private PlayerView playerView;
    private TextView tvWord;                        //英文单词或句子
    private ImageView wordPic;                      //单词场景图
    private TextView tvTranslate;                   //单词或句子翻译
    private FiveStarView fiveStarView;              //评价标签
    private ImageView ivVideoPause;                 //底部暂停按钮
    private ImageView vMask;                        //视频蒙层图
    private ImageView btPlay;                       //视频播放按钮
    private TextView tvLoading;                     //视频加载图标
    private ExoPlayer player;                       //播放器
    /**
     * Starts true so that the first tap on the pause button builds a player instead of toggling
     * one that does not exist yet.
     */
    private boolean mIsVideoPlayComplet = true;     //是否播放结束
    /**
     * Set only when playback starts from autoPlayYuanVideo; a manual play clears it, so the
     * completion event with value 2 is posted only for automatic playback.
     */
    private boolean autoPlay;                       //是否自动播放

    private MaterialInfoEntity materialInfoEntity;  //素材数据集
    private VideoEntity videoEntity;                //视频信息数据集
    private View smallView;                         //视频展示视图

    @Override
    public int getLayoutResId() {
        return layoutId;
    }

    public EnglishWordItemNew(Context context, int layId) {
        mContext = context;
        layoutId = layId;
    }

    @Override
    public View initView(ViewGroup viewGroup) {
        // Views are inflated and looked up only once and then reused on later calls; the listeners
        // are still reattached each time.
        if (mView == null) {
            mView = LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutResId(), null);
            tvWord = mView.findViewById(R.id.tv_item_english_word_sentence_word);
            wordPic = mView.findViewById(R.id.iv_activity_english_morning_read_page_word_image);
            tvTranslate = mView.findViewById(R.id.tv_item_english_word_sentence_translate);

            smallView = mView.findViewById(R.id.small_playview);
            playerView = mView.findViewById(R.id.iv_item_en_mor_word_playview);
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
            ivVideoPause = mView.findViewById(R.id.iv_enmor_video_pause);
            btPlay = mView.findViewById(R.id.iv_item_en_mor_word_play_bt_small);
            vMask = mView.findViewById(R.id.iv_video_mask_en_mor);
            tvLoading = mView.findViewById(R.id.tv_loading_video_en_mor);
            fiveStarView = mView.findViewById(R.id.ll_fivestar);
        }
        bindListener();
        return getView();
    }

    @Override
    public View getView() {
        return mView;
    }

    /**
     * 事件监听
     */
    public void bindListener() {
        btPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any recording blocks starting the video; autoPlay is cleared so that finishing
                // this manual playback posts no completion event.
                if (materialInfoEntity.isRecording()) {
                    XesToastUtils.showToast("正在录音中，无法播放视频");
                    return;
                }
                autoPlay = false;
                initVideoPlay(materialInfoEntity);
            }
        });

        ivVideoPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording blocks only a play request: if the player is currently set to play,
                // the tap may still pause it during recording.
                if (materialInfoEntity.isRecording() && (player == null || !player.getPlayWhenReady())) {
                    XesToastUtils.showToast("正在录音中，无法播放视频");
                    return;
                }

                autoPlay = false;
                // After a clip has finished or been stopped, a tap builds a new player and plays
                // from the start instead of toggling the old one.
                if (mIsVideoPlayComplet) {
                    initVideoPlay(materialInfoEntity);
                    return;
                }
                player.setPlayWhenReady(!player.getPlayWhenReady());
                // Event value 1 is posted only when the tap resumes playback, matching what
                // initVideoPlay posts when playback starts.
                if (player.getPlayWhenReady()) {
                    EventBus.getDefault().post(new EnglishMorningReadEvent.OnYuanyinPlayingEvent(1));
                }
            }
        });
    }

    @Override
    public void bindData(final MaterialInfoEntity entity, int position) {
        materialInfoEntity = entity;
        // Hidden first and then set in both branches below, so a reused view never keeps the image
        // of a previously bound material.
        wordPic.setVisibility(View.GONE);
        videoEntity = materialInfoEntity.getVideoEntity();
        if (hasReadImage()) {
            wordPic.setVisibility(View.VISIBLE);
            ImageLoader.with(ContextManager.getContext()).load(materialInfoEntity.getImg())
                    .placeHolder(R.drawable.bg_english_morningread_page_default_img)
                    .error(R.drawable.bg_english_morningread_page_default_img)
                    .into(wordPic);
        } else {
            wordPic.setVisibility(View.GONE);
        }

        // The video area appears only when the material is flagged with video (value 1) and has a
        // video entity; a player is prepared without starting only if the original voice has
        // already been played once.
        if (entity.getIsHaveVideo() == 1 && videoEntity != null) {
            smallView.setVisibility(View.VISIBLE);
            if (entity.isHasPlayYuanyin()) {
                initPlayer(entity);
            }
        } else {
            // Without video, every video control is hidden and any player left over from an
            // earlier binding is stopped and released.
            smallView.setVisibility(View.GONE);
            btPlay.setVisibility(View.GONE);
            vMask.setVisibility(View.GONE);
            justStopVideoPlay();
        }

        if (entity.getType() == 0) {
            tvWord.setText(entity.getStem());
        } else {
            showWordColorOperate();
        }
        // Runs the text setup again and also updates the star rating from the stored score.
        onSpeechResult();
        tvTranslate.setText(entity.getAnalytic());
    }

    private void setCover() {
        String cover = "";
        if (videoEntity != null) {
            // The cover comes from the video entity when one exists and is loaded into the mask
            // image that sits over the player.
            cover = videoEntity.getCover();
        }
        ImageLoader.with(ContextManager.getContext()).load(cover)
                .placeHolder(R.drawable.bg_english_morningread_page_default_img)
                .error(R.drawable.bg_english_morningread_page_default_img)
                .into(vMask);
    }

    /**
     * 自动播放原音
     */
    @Override
    public void autoPlayYuanVideo() {
        // Nothing happens until bindData has supplied a material that has a video entity.
        if (materialInfoEntity == null || materialInfoEntity.getVideoEntity() == null) {
            return;
        }
        setCover();
        autoPlay = true;
        initVideoPlay(materialInfoEntity);
        // Marking the material as played makes a later bindData prepare the player right away
        // instead of showing only the cover.
        materialInfoEntity.setHasPlayYuanyin(true);
    }

    /**
     * 初始化播放器
     */
    private void initPlayer(final MaterialInfoEntity entity) {
        // Cleared before the new player exists, so the pause button toggles this player until
        // onCompletion or stopVideoPlay sets the flag again.
        mIsVideoPlayComplet = false;
        if (player != null) {
            // Any earlier player is released before a new one is created, so at most one player is
            // active per item.
            player.release();
        }
        player = EnglishPlayerManager.getmInstance().startWithSpeed(mContext, videoEntity.getUrl(), 0, new EnglishPlayerManager.OnPlayCallback() {
            @Override
            public void onCompletion(boolean playWhenReady) {
                // The pause icon follows playWhenReady in every state callback: true shows
                // enmor_icon_zanting_nor and false shows enmor_icon_bofang_nor.
                ivVideoPause.setImageResource(playWhenReady ? R.drawable.enmor_icon_zanting_nor : R.drawable.enmor_icon_bofang_nor);
                btPlay.setVisibility(View.VISIBLE);
                tvLoading.setVisibility(View.GONE);
                // Playback is parked at the end and marked complete, so the next pause-button tap
                // goes through initVideoPlay and builds a fresh player.
                player.setPlayWhenReady(false);
                mIsVideoPlayComplet = true;

                if (autoPlay) {
                    autoPlay = false;
                    EventBus.getDefault().post(new EnglishMorningReadEvent.OnYuanyinPlayingEvent(2));
                }
            }

            @Override
            public void onPlayError(PlaybackException error) {
                XesToastUtils.showToast("播放出错了");
                tvLoading.setVisibility(View.GONE);
                // On error the cover and play button come back, so the user can try to play again.
                vMask.setVisibility(View.VISIBLE);
                btPlay.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReady(boolean playWhenReady) {
                ivVideoPause.setImageResource(playWhenReady ? R.drawable.enmor_icon_zanting_nor : R.drawable.enmor_icon_bofang_nor);
                tvLoading.setVisibility(View.GONE);

                // The cover and play button are hidden only once the video is ready, so the cover
                // stays visible while it is loading.
                if (vMask.getVisibility() == View.VISIBLE) {
                    vMask.setVisibility(View.GONE);
                }
                if (btPlay.getVisibility() == View.VISIBLE) {
                    btPlay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onIdle(boolean playWhenReady) {
                ivVideoPause.setImageResource(playWhenReady ? R.drawable.enmor_icon_zanting_nor : R.drawable.enmor_icon_bofang_nor);
                tvLoading.setVisibility(View.GONE);
            }

            @Override
            public void onBuffering(boolean playWhenReady) {
                ivVideoPause.setImageResource(playWhenReady ? R.drawable.enmor_icon_zanting_nor : R.drawable.enmor_icon_bofang_nor);
                tvLoading.setVisibility(View.VISIBLE);
            }
        });
        playerView.setPlayer(player);
        btPlay.setVisibility(View.GONE);
    }

    /**
     * 初始化播放的视频
     */
    private void initVideoPlay(final MaterialInfoEntity entity) {
        // Value 1 is posted before the player is built, for every playback start whether manual or
        // automatic.
        EventBus.getDefault().post(new EnglishMorningReadEvent.OnYuanyinPlayingEvent(1));
        initPlayer(entity);   //播放原音
        // initPlayer only prepares the player; playback starts here, always from the beginning of
        // the clip.
        player.setPlayWhenReady(true);
    }

    /**
     * 是否有单词场景图片
     */
    private boolean hasReadImage() {
        // True only for a bound material whose image string is non-null and non-empty.
        return materialInfoEntity != null && !TextUtils.isEmpty(materialInfoEntity.getImg());
    }

    /**
     * 停止视频播放
     */
    public void stopVideoPlay() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
            // Unlike justStopVideoPlay, this also marks playback complete and brings back the
            // cover and play button so the item looks unplayed again.
            mIsVideoPlayComplet = true;
        }
        btPlay.setVisibility(View.VISIBLE);
        vMask.setVisibility(View.VISIBLE);
    }

    /**
     * 停止视频播放
     */
    public void justStopVideoPlay() {
        // Stops and releases the player without touching the complete flag or any view, which
        // suits onDestroy and bindData for a material without video.
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
        }
    }

    /**
     * 单词逐个字换色
     */
    private void showWordColorOperate() {
        // A missing or empty phoneme score list means no evaluation yet, so the plain stem is
        // shown in the default color.
        if (materialInfoEntity.getLstPhonemeScore() == null || materialInfoEntity.getLstPhonemeScore().size() == 0) {
            //还未评测的状态：默认颜色
            tvWord.setText(materialInfoEntity.getStem());
            tvWord.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
        } else {
            wordChangeColor(materialInfoEntity.getScore(), materialInfoEntity.getLstPhonemeScore());
        }
    }

    /**
     * 设置评测变色
     */
    private void wordChangeColor(int totalScore, List<TestWordEntity> list) {
        String v = materialInfoEntity.getStem();
        // The stem is split at its first colon only, so "A: Good morning" gives a prefix "A" and
        // the text " Good morning", which is the only part that gets colored.
        String[] name = v.split(":", 2);
        if (list.isEmpty()) {
            // This branch colors the whole text by total score: 75 and above green, below 30 red,
            // anything between the default color.
            if (totalScore >= 75) {//句子总评分>=75，默认绿色
                tvWord.setTextColor(mContext.getResources().getColor(R.color.COLOR_53C058_enmor));
            } else if (totalScore < 30) {//句子总评分<30，默认红色
                tvWord.setTextColor(mContext.getResources().getColor(R.color.COLOR_F13232));
            } else {
                tvWord.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
            }
        } else {
            // Scored words are looked up in an upper-cased copy of the text, so a word matches
            // only if it equals its upper-cased form in the text.
            String text = name.length >= 2 ? name[1] : v;
            String word = text.toUpperCase();
            int size = 0;
            int s = 0;
            if (name.length >= 2) {
                SpannableStringBuilder style = new SpannableStringBuilder();
                SpannableStringBuilder tp = new SpannableStringBuilder(name[1]);

                for (int i = 0; i < list.size(); i++) {
                    String wordScore = list.get(i).getWord();
                    // word holds the unmatched rest of the text, and s is the offset where that
                    // rest begins in tp, so each match position is index + s in the original text.
                    int index = word.indexOf(wordScore);
                    size = index + s;
                    int end = size + wordScore.length();
                    // A word that is not found is skipped: it colors nothing and leaves word and s
                    // unchanged, so later words are still searched from the same place.
                    if (index != -1) {
                        word = word.substring(index + wordScore.length());
                        if (list.get(i).getScore() >= 75) {
                            tp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_53C058_enmor)), size, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (list.get(i).getScore() < 30) {
                            tp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_F13232)), size, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            tp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_333333)), size, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        // Example with text " Good morning": "GOOD" is found at 1 and colors 1–5,
                        // then "MORNING" is found at 1 in " MORNING" and colors 6–13.
                        s = end;
                    }
                }
                // The prefix and colon are appended uncolored before the colored text, so the
                // speaker label keeps the default color.
                style.append(name[0] + ":");
                style.append(tp);
                tvWord.setText(style);
            } else {
                // Without a colon the whole stem is scanned and colored the same way, using the
                // same 75 and 30 score thresholds.
                SpannableStringBuilder tp = new SpannableStringBuilder(text);
                for (int i = 0; i < list.size(); i++) {
                    String wordScore = list.get(i).getWord();
                    int index = word.indexOf(wordScore);
                    size = index + s;
                    int end = size + wordScore.length();
                    if (index != -1) {
                        word = word.substring(index + wordScore.length());
                        if (list.get(i).getScore() >= 75) {
                            tp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_53C058_enmor)), size, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (list.get(i).getScore() < 30) {
                            tp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_F13232)), size, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            tp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_333333)), size, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        s = end;
                    }
                }
                tvWord.setText(tp);
            }
        }
    }

    //暂停音视频播放
    @Override
    public void pauseVoiceAndVideoPlaying() {
        if (player != null) {
            // Only pauses; the player and the complete flag are kept, so the pause button can
            // resume from the same position.
            player.setPlayWhenReady(false);
        }
    }

    //评测结果
    @Override
    public void onSpeechResult() {
        // Type 0 always shows the plain stem with no score coloring; every other type gets
        // per-word coloring when phoneme scores are present.
        if (materialInfoEntity.getType() == 0) {
            tvWord.setText(materialInfoEntity.getStem());
        } else {
            showWordColorOperate();
        }
        if (fiveStarView != null) {
            int score = materialInfoEntity.getScore();
            // Stars are shown only for a positive score; zero or a negative value hides them.
            // Visibility is changed only when it differs from the current state.
            if (score > 0) {
                if (fiveStarView.getVisibility() != View.VISIBLE) {
                    fiveStarView.setVisibility(View.VISIBLE);
                }
                fiveStarView.setScore(score);
            } else {
                if (fiveStarView.getVisibility() != View.GONE) {
                    fiveStarView.setVisibility(View.GONE);
                }
            }
        }
    }

    //销毁
    @Override
    public void onDestroy() {
        // Releases the player without touching any views.
        justStopVideoPlay();
    }
}
