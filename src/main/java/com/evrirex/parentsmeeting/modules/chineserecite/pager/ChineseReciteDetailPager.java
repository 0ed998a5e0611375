/*
 * Builds one page of a classical poem's detail screen in one of three modes: the original text
 * with an optional audio player and score badge, a line-by-line translation, or an appreciation
 * text. The constructor inflates and binds all views through initView, and initData then fills
 * llContent according to the mode. Note positions from the entity become underline ranges for
 * UnderLineTextView and clickable ChineseReciteSpan ranges, and a span click places one of two
 * note popups above or below the tapped words. Audio runs through the shared AudioPlayerManager,
 * whose callbacks drive the seek bar, and an EventBus commit event refreshes the score.
 */
package com.evrirex.parentsmeeting.modules.chineserecite.pager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BasePager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.utils.listener.LinkMovementClickMethod;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.modules.chineserecite.R;
import com.evrirex.parentsmeeting.modules.chineserecite.activity.ChineseReciteResultActivity;
import com.evrirex.parentsmeeting.modules.chineserecite.entity.ChineseReciteDetailEntity;
import com.evrirex.parentsmeeting.modules.chineserecite.entity.ChineseReciteEvent;
import com.evrirex.parentsmeeting.modules.chineserecite.entity.ChineseReciteMarkEntity;
import com.evrirex.parentsmeeting.modules.chineserecite.utils.ChineseReciteUtil;
import com.evrirex.parentsmeeting.modules.chineserecite.widget.ChineseReciteSpan;
import com.evrirex.parentsmeeting.modules.chineserecite.widget.UnderLineTextView;
import com.evrirex.ui.widget.EasyScrollLayout;
import com.evrirex.ui.widget.OnScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 古诗词详情带混排Pager
 */
public class ChineseReciteDetailPager extends BasePager {

    /**
     * Mode values passed to the constructor; initData switches on them to decide which content
     * views to build, and only TYPE_ORIGIN offers audio, a score and score updates.
     */
    public static final int TYPE_ORIGIN = 1;
    public static final int TYPE_TRANS = 2;
    public static final int TYPE_ANALYZE = 3;
    private TextView tvTitle;

    private TextView tvScore;
    private TextView tvAuthor;
    private ImageView ivPlay;
    private LinearLayout llContent;
    /**
     * Created lazily by the first getNoteSpan call and then shared by every note span on this
     * page, so all note clicks position the same two popups.
     */
    private ChineseReciteSpan.OnSpanClickListener mOnSpanClickListener;
    private FrameLayout flPlay;
    private SeekBar pbPlay;
    private ImageView ivPlayProgress;
    /**
     * Player state captured when a seek drag starts, so onStopTrackingTouch resumes only if the
     * player was in state 4 before the drag.
     */
    private int lastPlayingStatus;
    private int audioProgress;
    private TextView tvPlayProgress;
    /**
     * Track length in whole seconds, taken from onGetMaxDuration; stays 0 until then, and the seek
     * listener checks for 0 before formatting or dividing by it.
     */
    private int mMaxDuration;

    private ChineseReciteDetailEntity mDetailEntity;
    private int mType;
    /**
     * Extra line spacing in pixels set on every content text view; getNoteSpan's click handler
     * also subtracts it from a span's bottom so the lower popup starts closer to the text.
     */
    private int mLineSpace;
    private String mGrade;
    private View vBottomMore;
    private View vTopMore;
    private Handler mHandler;
    private TextView tvNoteDown;
    private ImageView ivNoteDown;
    private LinearLayout llNoteDown;
    private TextView tvNoteUp;
    private ImageView ivNoteUp;
    private LinearLayout llNoteUp;

    private EasyScrollLayout mEasyScrollLayout;
    /**
     * Cleared by the first onPlaying callback, which pauses playback once, so the automatic
     * playAudio call from initData stops as soon as playback starts.
     */
    private boolean firstPlay = true;

    /**
     * initView runs here, before initData, because initData and the event handler write into the
     * views it binds; the EventBus registration is undone in onDestroy.
     */
    public ChineseReciteDetailPager(Context context, ChineseReciteDetailEntity detailBean, int type, String grade) {
        mDetailEntity = detailBean;
        mType = type;
        mContext = context;
        mGrade = grade;
        initView();
        mHandler = new Handler();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void init(Context context) {

    }

    @Override
    public void initData() {
        // Spacing is fixed at 15dp before any content view is created, since each of them reads
        // mLineSpace.
        mLineSpace = XesDensityUtils.dp2px(15);
        tvTitle.setText(mDetailEntity.getName());
        tvAuthor.setText(ChineseReciteUtil.getDynastyAuthor(mDetailEntity.getDynasty(), mDetailEntity.getAuthor()));
        switch (mType) {
            case TYPE_ORIGIN:
                showOrigin();
                // Audio starts automatically only in origin mode and only when a URL exists;
                // showOrigin hides the player frame for the same empty-URL case.
                if (!TextUtils.isEmpty(mDetailEntity.getUrl())) {
                    playAudio();
                }
                break;
            case TYPE_TRANS:
                showTranslation();
                break;
            case TYPE_ANALYZE:
                // Appreciation mode has no player, score or notes: just one plain TextView holding
                // the appreciation text.
                flPlay.setVisibility(View.GONE);
                tvScore.setVisibility(View.GONE);
                TextView tvAnalyze = new TextView(mContext);
                tvAnalyze.setTextSize(16);
                tvAnalyze.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
                tvAnalyze.setText(mDetailEntity.getAppreciation());
                tvAnalyze.setLineSpacing(mLineSpace, 1);
                llContent.addView(tvAnalyze);
                break;
            default:
                break;
        }
    }

    /**
     * 显示原文
     */
    private void showOrigin() {
        if (!TextUtils.isEmpty(mDetailEntity.getUrl())) {
            flPlay.setVisibility(View.VISIBLE);
        } else {
            flPlay.setVisibility(View.GONE);
        }
        // The score badge appears only for a non-empty score other than the literal string "0";
        // for example "95" is shown as 95 over a second line reading 分.
        if (!TextUtils.isEmpty(mDetailEntity.getScore()) && !"0".equals(mDetailEntity.getScore())) {
            tvScore.setVisibility(View.VISIBLE);
            tvScore.setText(mDetailEntity.getScore() + "\n分");
        } else {
            tvScore.setVisibility(View.GONE);
        }
        UnderLineTextView tvContent = new UnderLineTextView(mContext);
        tvContent.setPadding(0, 0, 0, XesDensityUtils.dp2px(3));
        tvContent.setTextSize(16);
        tvContent.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
        tvContent.setHighlightColor(mContext.getResources().getColor(R.color.transparent));
        // A center value of 1 centers the poem lines horizontally; any other value keeps default
        // left alignment.
        if (mDetailEntity.getCenter() == 1) {
            tvContent.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        // searchType 1 tells getNoteSpan to place each note at its locationInContent offset in the
        // full poem text.
        tvContent.setText(getNoteSpan(mDetailEntity.getContent(), mDetailEntity.getNote(), mLineSpace, 1));
        ArrayList<ChineseReciteMarkEntity> lstSrc = new ArrayList<>();
        // Each mark covers the same range as its clickable span: a note at offset 10 with info
        // "明月" gives the range 10 to 12, which UnderLineTextView uses to underline the annotated
        // words.
        if (mDetailEntity.getNote() != null) {
            for (ChineseReciteDetailEntity.NoteBean note : mDetailEntity.getNote()) {
                lstSrc.add(new ChineseReciteMarkEntity(note.getLocationInContent(), note.getLocationInContent() + note.getInfo().length()));
            }
        }
        tvContent.setLstSrc(lstSrc);
        tvContent.setLineSpacing(mLineSpace, 1);
        // LinkMovementClickMethod lets the ChineseReciteSpan ranges receive taps; the transparent
        // highlight color set earlier keeps a tapped span from being tinted.
        tvContent.setMovementMethod(LinkMovementClickMethod.getInstance());
        // Any touch on the text hides both note popups first; returning false lets the movement
        // method still handle the touch, so tapping another note hides the old popup and then
        // shows the new one.
        tvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                llNoteDown.setVisibility(View.INVISIBLE);
                llNoteUp.setVisibility(View.INVISIBLE);
                return false;
            }
        });
        llContent.addView(tvContent);
    }

    /**
     * 显示译文
     */
    private void showTranslation() {
        tvScore.setVisibility(View.GONE);
        flPlay.setVisibility(View.GONE);
        // Each explain entry produces two views: the annotated text line followed by its grey
        // explanation, with a bottom margin of mLineSpace after the explanation to separate
        // entries.
        for (int i = 0; i < mDetailEntity.getExplain().size(); i++) {
            ChineseReciteDetailEntity.ExplainBean explainBean = mDetailEntity.getExplain().get(i);
            UnderLineTextView tvContent = new UnderLineTextView(mContext);
            tvContent.setTextSize(16);
            tvContent.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
            tvContent.setLineSpacing(mLineSpace, 1);
            tvContent.setMovementMethod(LinkMovementClickMethod.getInstance());
            tvContent.setLinkTextColor(Color.parseColor("#82D899"));
            tvContent.setHighlightColor(mContext.getResources().getColor(R.color.transparent));
            tvContent.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    llNoteDown.setVisibility(View.INVISIBLE);
                    llNoteUp.setVisibility(View.INVISIBLE);
                    return false;
                }
            });
            tvContent.setPadding(0, 0, 0, XesDensityUtils.dp2px(3));
            ArrayList<ChineseReciteMarkEntity> lstSrc = new ArrayList<>();
            ArrayList<ChineseReciteDetailEntity.NoteBean> notes = new ArrayList<>();
            // A note belongs to this entry when element 0 of its locationInExplain equals the
            // entry index; element 1 is the character offset inside the entry, so [2, 5] puts a
            // note at offset 5 of the third entry.
            for (ChineseReciteDetailEntity.NoteBean note : mDetailEntity.getNote() != null ? mDetailEntity.getNote() : new ArrayList<ChineseReciteDetailEntity.NoteBean>()) {
                if (((int) note.getLocationInExplain().get(0)) == i) {
                    notes.add(note);
                    lstSrc.add(new ChineseReciteMarkEntity(((int) note.getLocationInExplain().get(1)), ((int) note.getLocationInExplain().get(1)) + note.getInfo().length()));
                }
            }
            // Newlines are removed before the spans are placed, so the offsets in
            // locationInExplain count characters of the text without line breaks; searchType 2
            // makes getNoteSpan read element 1 of locationInExplain.
            tvContent.setText(getNoteSpan(explainBean.getInfo().replace("\n", ""), notes, mLineSpace, 2));
            tvContent.setLstSrc(lstSrc);
            llContent.addView(tvContent);
            TextView tvOrigin = new TextView(mContext);
            //设置字体颜色
            tvOrigin.setTextSize(16);
            tvOrigin.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
            tvOrigin.setText(explainBean.getExplain());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = mLineSpace;
            tvOrigin.setLayoutParams(layoutParams);
            tvOrigin.setMovementMethod(LinkMovementClickMethod.getInstance());
            // The grey explanation view hides the popups on touch in the same way, so tapping
            // anywhere in the content dismisses an open note.
            tvOrigin.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    llNoteDown.setVisibility(View.INVISIBLE);
                    llNoteUp.setVisibility(View.INVISIBLE);
                    return false;
                }
            });
            llContent.addView(tvOrigin);
        }
    }

    @Override
    public View initView() {
        mView = View.inflate(mContext, R.layout.pager_chinese_recite_detail, null);
        mEasyScrollLayout = mView.findViewById(R.id.esl_pager_chinese_recite_detail);
        // The top and bottom "more" indicators show whether the scroll area can still move up
        // (direction -1) or down (direction 1), and are refreshed on every scroll.
        mEasyScrollLayout.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollChange(View view, int x, int y) {
                vTopMore.setVisibility(mEasyScrollLayout.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
                vBottomMore.setVisibility(!mEasyScrollLayout.canScrollVertically(1) ? View.INVISIBLE : View.VISIBLE);
            }
        });
        mEasyScrollLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                llNoteDown.setVisibility(View.INVISIBLE);
                llNoteUp.setVisibility(View.INVISIBLE);
                return false;
            }
        });
        // The same check runs once 300 ms after the views are created, because the content is
        // added later by initData and no scroll event reports whether it overflows.
        mEasyScrollLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                vTopMore.setVisibility(mEasyScrollLayout.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
                vBottomMore.setVisibility(!mEasyScrollLayout.canScrollVertically(1) ? View.INVISIBLE : View.VISIBLE);
            }
        }, 300);
        tvTitle = mView.findViewById(R.id.tv_pager_chinese_recite_detail_title);
        tvAuthor = mView.findViewById(R.id.tv_pager_chinese_recite_detail_author);
        tvScore = mView.findViewById(R.id.tv_pager_chinese_recite_detail_score);
        // Tapping the score logs two analytics events, opens the result screen for this poem and
        // grade, and pauses audio so it does not keep playing behind the new screen.
        tvScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.click_08_20_004), mGrade);
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.chinese_recite_1226009), mDetailEntity.getId());
                ChineseReciteResultActivity.open(mContext, mDetailEntity.getId(), mGrade);
                AudioPlayerManager.get(mContext).pause();
            }
        });
        ivPlay = mView.findViewById(R.id.iv_chinese_recite_detail_play);
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the analytics event differs by player state; in both cases the tap calls
                // playAudio, which hands the URL to the player again.
                if (AudioPlayerManager.get(mContext).getState() == 4) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.chinese_recite_1226012));
                } else {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_04_003));
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.chinese_recite_1226011));
                }
                playAudio();
            }
        });
        ivPlayProgress = mView.findViewById(R.id.iv_chinese_recite_detail_play_progress);
        tvPlayProgress = mView.findViewById(R.id.tv_chinese_recite_detail_play_progress);
        pbPlay = mView.findViewById(R.id.pb_chinese_recite_detail_play_progress);
        // Seeking stays disabled until onGetMaxDuration has set the bar's maximum and enabled it.
        pbPlay.setEnabled(false);
        pbPlay.setProgressDrawable(ChineseReciteUtil.getProgressDrawable(mContext));
        // Swaps the thumb image's background between pressed and normal on press and release;
        // returning false leaves the actual dragging to the SeekBar.
        pbPlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ivPlayProgress.setBackgroundResource(R.drawable.voicebar_btn_click);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ivPlayProgress.setBackgroundResource(R.drawable.voicebar_btn_nor);
                }
                return false;
            }
        });
        pbPlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The bar works in seconds and the player in milliseconds, so a user drag to 42
                // seeks to 42000; in states other than 4 and 5 the same position is also stored as
                // the start position.
                if (fromUser) {
                    AudioPlayerManager.get(mContext).seekTo(progress * 1000);
                    if (AudioPlayerManager.get(mContext).getState() != 4 &&
                            AudioPlayerManager.get(mContext).getState() != 5) {
                        AudioPlayerManager.get(mContext).setStartPosition(progress * 1000);
                    }
                }
                // Runs for both user drags and progress updates from onProgress, so the time label
                // and thumb follow playback as well as seeking.
                audioProgress = progress;
                if (mMaxDuration != 0) {
                    tvPlayProgress.setText(ChineseReciteUtil.formatTime(progress) + "/" + ChineseReciteUtil.formatTime(mMaxDuration));
                }
                if (mMaxDuration != 0) {
                    // The thumb moves along a 170dp track in proportion to elapsed time;
                    // multiplying before dividing keeps integer math from dropping to 0, e.g. 30 s
                    // of 60 s moves it half of 170dp.
                    ivPlayProgress.setTranslationX(XesDensityUtils.dp2px(170) * progress / mMaxDuration);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pausing during the drag keeps progress callbacks from fighting the user's thumb
                // position; the saved state decides whether playback resumes when the drag ends.
                lastPlayingStatus = AudioPlayerManager.get(mContext).getState();
                if (lastPlayingStatus == 4) {
                    AudioPlayerManager.get(mContext).pause();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.chinese_recite_1226013));
                // Calls start without a new source only when the player is in state 5 now and was
                // in state 4 when the drag began.
                if (AudioPlayerManager.get(mContext).getState() == 5 && lastPlayingStatus == 4) {
                    AudioPlayerManager.get(mContext).start(null, 500, null);
                }
            }
        });
        flPlay = mView.findViewById(R.id.fl_pager_chinese_recite_detail_play);
        llContent = mView.findViewById(R.id.ll_pager_chinese_recite_detail_cotent);
        // Touches on empty space in the content column also dismiss both note popups without
        // consuming the event.
        llContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                llNoteDown.setVisibility(View.INVISIBLE);
                llNoteUp.setVisibility(View.INVISIBLE);
                return false;
            }
        });
        vBottomMore = mView.findViewById(R.id.v_pager_chinese_recite_bottom_more);
        vTopMore = mView.findViewById(R.id.v_pager_chinese_recite_top_more);
        tvNoteDown = mView.findViewById(R.id.tv_pager_chinese_recite_detail_note_down);
        ivNoteDown = mView.findViewById(R.id.iv_pager_chinese_recite_detail_note_down);
        llNoteDown = mView.findViewById(R.id.ll_pager_chinese_recite_detail_note_down);
        tvNoteUp = mView.findViewById(R.id.tv_pager_chinese_recite_detail_note_up);
        ivNoteUp = mView.findViewById(R.id.iv_pager_chinese_recite_detail_note_up);
        llNoteUp = mView.findViewById(R.id.ll_pager_chinese_recite_detail_note_up);
        return mView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 播放音频
     */
    private void playAudio() {
        // Player callbacks may arrive off the main thread, so every view update in them is posted
        // to this main-looper handler.
        final Handler handler = new Handler(Looper.getMainLooper());
        // Each call passes the poem URL and a new callback to the shared player; the callbacks
        // below keep the play button icon, seek bar and loading thumb in step with the player.
        AudioPlayerManager.get(mContext).start(mDetailEntity.getUrl(), 500, new PlayerCallback() {
            @Override
            public void onCompletion(Object dataSource, AudioPlayerManager audioPlayer) {
                // At the end of the track the bar returns to 0 and the button shows the play icon
                // again; onStop below does the same.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        pbPlay.setProgress(0);
                        ivPlay.setImageResource(R.drawable.selector_chinese_recite_read_play);
                    }
                });
            }

            @Override
            public void onStop(Object dataSource, AudioPlayerManager audioPlayer) {
                super.onStop(dataSource, audioPlayer);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        pbPlay.setProgress(0);
                        ivPlay.setImageResource(R.drawable.selector_chinese_recite_read_play);
                    }
                });
            }

            @Override
            public void onProgress(final int progress, Object dataSource, AudioPlayerManager audioPlayer) {
                super.onProgress(progress, dataSource, audioPlayer);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ChineseReciteUtil.logger(progress + "");
                        // The player reports milliseconds and the bar holds seconds, so 12500 ms
                        // shows as 12.
                        pbPlay.setProgress(progress / 1000);
                    }
                });
            }

            @Override
            public void onGetMaxDuration(int duration) {
                super.onGetMaxDuration(duration);
                // Stored in seconds on the callback thread; the bar update goes through
                // runOnUiThread, which requires mContext to be an Activity, or the cast throws
                // ClassCastException.
                mMaxDuration = duration / 1000;
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pbPlay.setMax(mMaxDuration);
                        pbPlay.setEnabled(true);
                    }
                });
            }

            @Override
            public void onPlaying(Object dataSource, AudioPlayerManager audioPlayer) {
                super.onPlaying(dataSource, audioPlayer);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ivPlay.setImageResource(R.drawable.selector_chinese_recite_read_pause);
                        // The first playback of this page is paused immediately after it starts;
                        // later onPlaying callbacks leave playback running.
                        if (firstPlay) {
                            AudioPlayerManager.get(mContext).pause();
                            firstPlay = false;
                        }
                        // Clears the loading animation set in onPreparing and restores the normal
                        // thumb background.
                        ivPlayProgress.setImageResource(0);
                        ivPlayProgress.setBackgroundResource(R.drawable.voicebar_btn_nor);
                    }
                });
            }

            @Override
            public void onPause(Object dataSource, AudioPlayerManager audioPlayer) {
                super.onPause(dataSource, audioPlayer);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ivPlay.setImageResource(R.drawable.selector_chinese_recite_read_play);
                    }
                });
            }

            @Override
            public void onPreparing(Object dataSource, AudioPlayerManager audioPlayer) {
                super.onPreparing(dataSource, audioPlayer);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // While the track loads, the thumb shows an animated drawable; the cast
                        // assumes that resource inflates as an AnimationDrawable.
                        ivPlayProgress.setImageResource(R.drawable.animation_chinese_recite_uploading);
                        AnimationDrawable drawable = (AnimationDrawable) ivPlayProgress.getDrawable();
                        drawable.start();
                        ivPlayProgress.setBackgroundResource(R.drawable.voicebar_loading_bg2);
                    }
                });
            }
        });
    }

    /**
     * Returns null for empty text, otherwise a SpannableString with one ChineseReciteSpan per note
     * whose start offset is not negative; each span ends at start plus the length of the note's
     * info, so that range must lie inside data or setSpan throws IndexOutOfBoundsException.
     */
    private SpannableString getNoteSpan(String data, List<ChineseReciteDetailEntity.NoteBean> notes, final int lineSpace, int searchType) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        if (mOnSpanClickListener == null) {
            mOnSpanClickListener = new ChineseReciteSpan.OnSpanClickListener() {
                @Override
                public void onSpanClick(String text, int left, int top, int right, int bottom) {
                    // All popup sizes are fixed dp values: a 23dp shift from the span's left edge,
                    // a 36dp by 19dp arrow image, 8dp minimum edge padding and 18dp per text line.
                    int leftMargin = XesDensityUtils.dp2px(23);
                    int ivWidth = XesDensityUtils.dp2px(36);
                    int ivHeight = XesDensityUtils.dp2px(19);
                    int leftPadding = XesDensityUtils.dp2px(8);
                    // Text can use the popup width minus the arrow image width; the loop below
                    // counts lines by subtracting that width until none remains, e.g. 500px of
                    // text in 300px gives 2 lines.
                    int tvTxtMaxWidth = llNoteDown.getWidth() - ivWidth;
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)ivNoteDown.getLayoutParams();
                    LinearLayout.LayoutParams llNoteWidth = (LinearLayout.LayoutParams)tvNoteDown.getLayoutParams();
                    EasyScrollLayout.LayoutParams noteLp = (EasyScrollLayout.LayoutParams)llNoteDown.getLayoutParams();
                    // Horizontal anchor of the arrow: the span's first line, shifted left by 23dp.
                    int noteXPos = (left - leftMargin);
                    tvNoteDown.setText(text);
                    tvNoteUp.setText(text);

                    float measureText = tvNoteDown.getPaint().measureText(text);
                    int textHeight = XesDensityUtils.dp2px(18);
                    // number of lines the note text takes
                    int txtHeight = 0;
                    float remainingWidth = measureText;
                    while (remainingWidth > 0) {
                        txtHeight++;
                        remainingWidth = remainingWidth - tvTxtMaxWidth;
                    }
                    // Both popups are measured with an unbounded AT_MOST width and a height of
                    // lines times 18dp plus 25dp, the same value kept in heightM for placement.
                    int widMeasureSpecExactly = View.MeasureSpec.makeMeasureSpec((1 << 29) - 1, View.MeasureSpec.AT_MOST);
                    int heMeasureSpecExactly = View.MeasureSpec.makeMeasureSpec(txtHeight * textHeight + XesDensityUtils.dp2px(25), View.MeasureSpec.AT_MOST);
                    int heightM = txtHeight * textHeight + XesDensityUtils.dp2px(25);
                    llNoteDown.measure(widMeasureSpecExactly, heMeasureSpecExactly);
                    llNoteUp.measure(widMeasureSpecExactly, heMeasureSpecExactly);
                    int[] xxy = new int[]{0, 0};
                    // Span coordinates come in screen space and popup margins are relative to the
                    // scroll layout, so both edges are shifted by the top indicator's screen y
                    // before comparison.
                    vTopMore.getLocationOnScreen(xxy);
                    int top1 = top - xxy[1];
                    int bottom1 = bottom - xxy[1] - lineSpace;
                    // If a popup of heightM would extend above the top, the llNoteDown popup is
                    // placed at the span's bottom edge; otherwise llNoteUp is placed so its bottom
                    // meets the span's top. Only one of the two is visible at a time.
                    if (top1 - heightM < 0) {
                        lp.leftMargin = noteXPos - ivHeight / 2;
                        lp.rightMargin = 0;
                        noteLp.topMargin = bottom1;
                        llNoteDown.setVisibility(View.VISIBLE);
                        llNoteUp.setVisibility(View.GONE);
                    } else {
                        lp.leftMargin = noteXPos - ivHeight / 2;
                        lp.rightMargin = 0;
                        noteLp.topMargin = top1 - heightM;
                        llNoteDown.setVisibility(View.GONE);
                        llNoteUp.setVisibility(View.VISIBLE);
                    }
                    // The arrow's left margin is clamped so it stays at least 8dp from either side
                    // of the popup.
                    if (lp.leftMargin < leftPadding) {
                        lp.leftMargin = leftPadding;
                    }
                    if (lp.leftMargin > llNoteDown.getWidth() - ivHeight - leftPadding) {
                        lp.leftMargin = llNoteDown.getWidth() - ivHeight - leftPadding;
                    }
                    // A single-line note is centered on the anchor: in the left half of the screen
                    // it is left-aligned with margin anchor minus half of text plus arrow width
                    // (300 minus half of 200 plus 100 gives 150), clamped to 0; in the right half
                    // the same is done from the right edge.
                    if (txtHeight == 1) {
                        if (noteXPos * 2 < XesScreenUtils.getScreenWidth()) {
                            int marLeft = noteXPos - (int) ((measureText + ivWidth) / 2);
                            if (marLeft<0) {
                                marLeft = 0;
                            }
                            llNoteWidth.gravity = Gravity.LEFT;
                            llNoteWidth.leftMargin = marLeft;
                            llNoteWidth.rightMargin = 0;
                            tvNoteDown.setLayoutParams(llNoteWidth);
                            tvNoteUp.setLayoutParams(llNoteWidth);
                        } else {
                            int marRight = llNoteDown.getWidth() - noteXPos - (int) ((measureText + ivWidth) / 2);
                            if (marRight<0) {
                                marRight = 0;
                            }
                            llNoteWidth.gravity = Gravity.RIGHT;
                            llNoteWidth.rightMargin = marRight;
                            llNoteWidth.leftMargin = 0;

                            tvNoteDown.setLayoutParams(llNoteWidth);
                            tvNoteUp.setLayoutParams(llNoteWidth);
                        }
                    } else {
                        // Multi-line notes fill the popup width, so both side margins are reset to
                        // 0.
                        llNoteWidth.leftMargin = 0;
                        llNoteWidth.rightMargin = 0;
                    }
                    // Both popups receive the same layout params objects, so whichever one was
                    // made visible gets the computed arrow and vertical position.
                    ivNoteUp.setLayoutParams(lp);
                    llNoteUp.setLayoutParams(noteLp);
                    ivNoteDown.setLayoutParams(lp);
                    llNoteDown.setLayoutParams(noteLp);
                    // Note clicks are logged with a different event for origin and translation
                    // pages.
                    if (mType == TYPE_ORIGIN) {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.chinese_recite_1226005), mDetailEntity.getId());
                    } else if (mType == TYPE_TRANS) {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.chinese_recite_1226006), mDetailEntity.getId());
                    }
                }
            };
        }
        SpannableString spString = new SpannableString(data);
        if (XesEmptyUtils.isNotEmpty(notes)) {
            for (ChineseReciteDetailEntity.NoteBean note : notes) {
                int start = -1;
                // searchType 1 reads the offset in the whole poem; any other value reads element 1
                // of locationInExplain, the offset within one explain entry.
                if (searchType == 1) {
                    start = note.getLocationInContent();
                } else {
                    start = ((int) note.getLocationInExplain().get(1));
                }
                if (start > -1) {
                    ChineseReciteSpan span = new ChineseReciteSpan();
                    span.setListener(mOnSpanClickListener);
                    span.setStrNote(note.getNote());
                    spString.setSpan(span, start, start + note.getInfo().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spString;
    }

    private CharSequence getShadowSpan(String data, List<ChineseReciteDetailEntity.NoteBean> notes) {
        SpannableStringBuilder spString = new SpannableStringBuilder(data);
        if (XesEmptyUtils.isNotEmpty(notes)) {
            for (ChineseReciteDetailEntity.NoteBean note : notes) {
                int start = data.indexOf(note.getInfo());
                if (start > -1) {
                    ClickableSpan span = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {

                        }
                    };
                    spString.setSpan(span, start, start + note.getInfo().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spString;
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ChineseReciteEvent.OnCommitEvent onCommitEvent) {
        // Only an origin page for the poem whose id matches the committed task updates its score;
        // POSTING mode runs this on the poster's thread, so the view update expects the event to
        // be posted from the main thread.
        if (mDetailEntity.getId().equals(onCommitEvent.taskId) && mType == TYPE_ORIGIN) {
            mDetailEntity.setScore(onCommitEvent.score);
            tvScore.setText(mDetailEntity.getScore() + "\n分");
            tvScore.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player and removes the EventBus registration made in the
        // constructor, so no more events reach this page's views.
        AudioPlayerManager.get(mContext).release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Lets the host pause this page's audio from outside, using the same shared player the page
     * controls.
     */
    public void pauseAudio() {
        AudioPlayerManager.get(mContext).pause();
    }

    public interface OnStartRecord {
        void onStartRecord();
    }

}
