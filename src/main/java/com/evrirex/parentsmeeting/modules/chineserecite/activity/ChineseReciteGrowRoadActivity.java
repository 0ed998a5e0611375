/*
 * Shows a pupil's poem-reciting progress page: the latest recitation result, overall reading
 * counts and a player for the recorded audio. The grade passed to open() is kept for page-view
 * tracking, and one async load calls fillData, which fills every view and wires the play button.
 * The seek bar, the play callbacks and the share sheet all share the one AudioPlayerManager
 * instance for this context and the cached share entity. Player positions arrive in milliseconds
 * but the seek bar and mMaxDuration count whole seconds, so every crossing between them multiplies
 * or divides by 1000.
 */
package com.evrirex.parentsmeeting.modules.chineserecite.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.share.XesShare;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.entity.XesShareEntity;
import com.evrirex.lib.share.listener.XesShareInterceptorListener;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.modules.chineserecite.R;
import com.evrirex.parentsmeeting.modules.chineserecite.business.ChineseReciteBll;
import com.evrirex.parentsmeeting.modules.chineserecite.entity.ChineseReciteResultEntity;
import com.evrirex.parentsmeeting.modules.chineserecite.entity.ChineseReciteRoadEntity;
import com.evrirex.parentsmeeting.modules.chineserecite.utils.ChineseReciteUtil;
import com.evrirex.parentsmeeting.modules.chineserecite.widget.CustomTextSpan;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.EasyScrollLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @description: 语文古诗背诵 成长之路页面
 */
public class ChineseReciteGrowRoadActivity extends XesBaseActivity {

    /**
     * Holds the page's content and the loading overlay that initData points at by id.
     */
    private EasyScrollLayout mEasyScrollLayout;
    private ChineseReciteBll mChineseReciteBll;
    /**
     * Grade read from the launch intent; stays null if open() was not used, and is sent as
     * grade_type in getPvBuryParams.
     */
    private String mGrade;
    private TextView tvTitle;
    private ImageView ivBack;
    private TextView tvScore;
    private TextView tvWrongNumber;
    private TextView tvHintNumber;
    private TextView tvTime;
    private TextView tvPaperTitle;
    private TextView tvAuthor;
    private TextView tvContent;
    private TextView tvPapers;
    private TextView tvDays;
    private TextView tvGoodPapers;
    private TextView tvFirstPaper;
    private TextView tvMost;
    private TextView tvPlayProgress;
    private SeekBar pbPlayProgress;
    private ImageView ivPlayProgress;
    private ImageView ivPlay;
    private Button btShare;
    private ImageView ivAvatar;
    private TextView tvNickName;
    private TextView tvRecentName;
    private LinearLayout llEmpty;
    private LinearLayout llRecent;
    /**
     * Audio URL of the latest recitation, set in fillData and used when a drag ends to resume
     * playback.
     */
    private String mAudioUrl;
    /**
     * Track length in whole seconds: first taken from the result's time, later replaced by the
     * player's reported duration divided by 1000. It is the divisor for the thumb offset, so zero
     * must be skipped there.
     */
    private int mMaxDuration;
    private TextView tvFirstText;
    private TextView tvMostText;
    private TextView tvPapersText;
    /**
     * Share content cached after the first successful fetch, so later share taps skip the network
     * request.
     */
    private ShareEntity mShareEntity;
    /**
     * Task id of the latest result, sent with the share click event; it stays null when there is
     * no recent result.
     */
    private String taskId;

    /**
     * Starts this page with the grade stored under the "grade" extra, the same key initData reads
     * back.
     */
    public static void open(Context mContext, String mGrade) {
        Intent intent = new Intent(mContext, ChineseReciteGrowRoadActivity.class);
        intent.putExtra("grade", mGrade);
        mContext.startActivity(intent);
    }

    /**
     * Registers with EventBus before building views and loading data; onDestroy unregisters it, so
     * the two must stay paired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏/底部导航栏颜色
        ChineseReciteUtil.setSteep(this, true);
        setContentView(R.layout.activity_chinese_recite_growroad);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    /**
     * Unregisters from EventBus and releases the shared audio player so playback does not outlive
     * the page.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AudioPlayerManager.get(mContext).release();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Looks up every view and attaches the back, seek bar and share handlers. Views used by
     * fillData must be bound here first, since initData runs right after.
     */
    private void initView() {
        mEasyScrollLayout = (EasyScrollLayout) findViewById(R.id.esl_activity_chinese_recite_grow);
        tvTitle = (TextView) findViewById(R.id.tv_chinese_recite_grow_title);
        ivBack = (ImageView) findViewById(R.id.iv_chinese_recite_grow_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quit();
            }
        });
        tvScore = (TextView) findViewById(R.id.tv_chinese_recite_grow_score);
        tvWrongNumber = (TextView) findViewById(R.id.tv_chinese_recite_grow_wrong_number);
        tvHintNumber = (TextView) findViewById(R.id.tv_chinese_recite_grow_hint_number);
        tvTime = (TextView) findViewById(R.id.tv_chinese_recite_grow_time);
        tvPaperTitle = (TextView) findViewById(R.id.tv_chinese_recite_grow_paper_title);
        tvAuthor = (TextView) findViewById(R.id.tv_chinese_recite_grow_author);
        tvContent = (TextView) findViewById(R.id.tv_chinese_recite_grow_content);
        tvPapers = (TextView) findViewById(R.id.tv_chinese_recite_grow_papers);
        tvDays = (TextView) findViewById(R.id.tv_chinese_recite_grow_days);
        tvGoodPapers = (TextView) findViewById(R.id.tv_chinese_recite_grow_good_papers);
        tvFirstPaper = (TextView) findViewById(R.id.tv_chinese_recite_grow_first);
        tvMost = (TextView) findViewById(R.id.tv_chinese_recite_grow_most);
        tvPlayProgress = (TextView) findViewById(R.id.tv_chinese_recite_grow_play_progress);

        pbPlayProgress = (SeekBar) findViewById(R.id.pb_chinese_recite_grow_play_progress);
        Drawable drawableSeekBar = ChineseReciteUtil.getProgressDrawable(mContext);
        pbPlayProgress.setProgressDrawable(drawableSeekBar);
        // Swaps the thumb image's background between pressed and normal looks as the finger goes
        // down and up or is cancelled. Returning false leaves the event to the SeekBar, so
        // dragging still works.
        pbPlayProgress.setOnTouchListener(new View.OnTouchListener() {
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
        pbPlayProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // When the player is in neither state 4 nor 5, seeking alone may not take
                    // effect, so the start position is stored for the next start call to use.
                    AudioPlayerManager.get(mContext).seekTo(progress * 1000);
                    //既未在播放也未暂停时，记录起始播放位置
                    if (!(AudioPlayerManager.get(mContext).getState() == 4 ||
                            AudioPlayerManager.get(mContext).getState() == 5)) {
                        AudioPlayerManager.get(mContext).setStartPosition(progress * 1000);
                    }
                }

                // Text and thumb updates run on every change, user or player, so the label and
                // thumb follow playback too.
                tvPlayProgress.setText(ChineseReciteUtil.formatTime(progress) + "/" + ChineseReciteUtil.formatTime(mMaxDuration));
                if (mMaxDuration != 0) {
                    // Moves the thumb image along a 170 dp track in proportion to progress. At
                    // density 2 the track is 340 px, so with mMaxDuration 60 and progress 30 the
                    // offset is 340 * 30 / 60 = 170 px. Multiplying before dividing keeps integer
                    // math from rounding to zero.
                    ivPlayProgress.setTranslationX(XesDensityUtils.dp2px(170) * progress / mMaxDuration);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pauses only from state 4, so a drag does not fight live playback.
                if (AudioPlayerManager.get(mContext).getState() == 4) {
                    AudioPlayerManager.get(mContext).pause();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.chinese_recite_1229004));
                if (AudioPlayerManager.get(mContext).getState() == 5) {
                    AudioPlayerManager.get(mContext).start(mAudioUrl, 500, null);
                }
            }
        });

        ivPlayProgress = (ImageView) findViewById(R.id.iv_chinese_recite_grow_play_progress);
        ivPlay = (ImageView) findViewById(R.id.iv_chinese_recite_grow_play);
        btShare = (Button) findViewById(R.id.iv_activity_chinese_recite_grow_share);
        // Logs the click to both tracking systems, with taskId on the second, before opening the
        // share flow.
        btShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.click_08_18_001));
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.chinese_recite_1229005), taskId);
                share();
            }
        });
        ivAvatar = (ImageView) findViewById(R.id.iv_activity_chinese_recite_grow_avatar);
        tvNickName = (TextView) findViewById(R.id.tv_activity_grow_road_name);
        tvRecentName = (TextView) findViewById(R.id.tv_activity_grow_road_recent_name);
        llEmpty = (LinearLayout) findViewById(R.id.ll_activity_chinese_recite_grow_empty);
        llRecent = (LinearLayout) findViewById(R.id.ll_activity_grow_road_recent);
        tvFirstText = (TextView) findViewById(R.id.tv_activity_chinese_grow_road_first_text);
        tvMostText = (TextView) findViewById(R.id.tv_activity_chinese_grow_road_most_text);
        tvPapersText = (TextView) findViewById(R.id.tv_activity_chinese_grow_road_papers_text);
    }

    /**
     * 设置数据
     */
    private void initData() {
        mGrade = getIntent().getStringExtra("grade");
        mChineseReciteBll = new ChineseReciteBll(this);
        mChineseReciteBll.getGrowRoad(new DataLoadEntity(R.id.rl_activity_chinese_recite_grow_loading, 1).setOverrideBackgroundColor(), new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // The casts depend on that order; the result entity may be null, which fillData
                // treats as no recent recitation.
                ChineseReciteResultEntity resultEntity = (ChineseReciteResultEntity) objData[0];
                ChineseReciteRoadEntity roadEntity = (ChineseReciteRoadEntity) objData[1];
                String name = (String) objData[2];
                String avatar = (String) objData[3];
                fillData(resultEntity, roadEntity, name, avatar);
            }
        });
    }

    /**
     * @description 填充数据
     */
    private void fillData(final ChineseReciteResultEntity resultEntity, ChineseReciteRoadEntity roadEntity, String name, String avatar) {
        if (resultEntity != null) {
            taskId = resultEntity.getTaskId();
            llRecent.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);

            SpannableString spannableScore = new SpannableString(resultEntity.getScore() + "分");
            // Applies the custom span only to the last character, the "分" unit; for a score of 95
            // that is index 2 of "95分".
            spannableScore.setSpan(new CustomTextSpan(0, XesDensityUtils.dp2px(16)), spannableScore.length() - 1, spannableScore.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvScore.setText(spannableScore);

            // One span instance styles the digits of both the wrong count and the hint count,
            // covering every character except the trailing unit.
            CustomTextSpan customTextSpan = new CustomTextSpan(0, XesDensityUtils.dp2px(20), 2);
            SpannableString spannableWrong = new SpannableString(resultEntity.getWrong().size() + "个");
            spannableWrong.setSpan(customTextSpan, 0, spannableWrong.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvWrongNumber.setText(spannableWrong);
            // The hint count is half the size of the note list, with integer division: 6 entries
            // show 3, and 5 entries show 2.
            SpannableString spannableHint = new SpannableString(resultEntity.getNote().size() / 2 + "次");
            spannableHint.setSpan(customTextSpan, 0, spannableHint.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvHintNumber.setText(spannableHint);
            tvTime.setText(ChineseReciteUtil.formatTime(resultEntity.getTime()));
            // Adds book-title brackets only when the name lacks a leading one, so "静夜思" becomes
            // "我刚背诵了《静夜思》获得：" and a name already starting with "《" is used as is.
            tvRecentName.setText(String.format(resultEntity.getName().startsWith("《") ? "我刚背诵了%s获得：" : "我刚背诵了《%s》获得：", resultEntity.getName()));
            // The result's time seeds the bar's maximum and label in seconds until the player
            // reports the real duration.
            mMaxDuration = resultEntity.getTime();
            pbPlayProgress.setMax(resultEntity.getTime());
            tvPlayProgress.setText("00:00/" + ChineseReciteUtil.formatTime(mMaxDuration));
            tvPaperTitle.setText(resultEntity.getName());
            // Puts the dynasty and a space before the author when a dynasty exists, so "唐" and
            // "李白" give "唐 李白"; otherwise only the author is shown.
            tvAuthor.setText((TextUtils.isEmpty(resultEntity.getDynasty()) ? "" : resultEntity.getDynasty() + " ") + resultEntity.getAuthor());
            SpannableString spannableContent = new SpannableString(resultEntity.getContent());
            // Each wrong index marks one character red, so every index must be below the content
            // length or setSpan throws.
            for (Integer windex : resultEntity.getWrong()) {
                spannableContent.setSpan(new ForegroundColorSpan(Color.parseColor("#E71A1A")), windex, windex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Note indices are marked blue only when not also wrong, so a character that is both
            // stays red.
            for (int nindex : resultEntity.getNote()) {
                if (!resultEntity.getWrong().contains(nindex)) {
                    spannableContent.setSpan(new ForegroundColorSpan(Color.parseColor("#1F64E3")), nindex, nindex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            tvContent.setText(spannableContent);
            //诗文居中显示
            if (resultEntity.getCenter() == 1) {
                tvContent.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            mAudioUrl = resultEntity.getUrl();
            // The play handler exists only when a result was loaded. It logs one of two events
            // depending on whether the player was in state 4 before the tap, then calls start with
            // this result's URL.
            ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AudioPlayerManager.get(mContext).getState() == 4) {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.chinese_recite_1229003), resultEntity.getTaskId());
                    } else {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.chinese_recite_1229002), resultEntity.getTaskId());
                    }
                    AudioPlayerManager.get(mContext).start(resultEntity.getUrl(), 500, new PlayerCallback() {
                        @Override
                        public void onCompletion(Object dataSource, AudioPlayerManager audioPlayerManager) {
                            pbPlayProgress.setProgress(0);
                            ivPlay.setImageResource(R.drawable.selector_chinese_recite_read_play);
                        }

                        @Override
                        public void onProgress(int progress, Object dataSource, AudioPlayerManager audioPlayerManager) {
                            super.onProgress(progress, dataSource, audioPlayerManager);
                            ChineseReciteUtil.logger("" + progress);
                            // Player progress is in milliseconds; dividing by 1000 matches the
                            // bar's seconds, so 12500 ms shows as 12.
                            pbPlayProgress.setProgress(progress / 1000);
                        }

                        @Override
                        public void onGetMaxDuration(int maxDuration) {
                            super.onGetMaxDuration(maxDuration);
                            // Replaces the estimated length with the player's duration, in
                            // seconds, so the thumb math and label follow the real track.
                            mMaxDuration = maxDuration / 1000;
                            pbPlayProgress.setMax(mMaxDuration);
                        }

                        @Override
                        public void onPlaying(Object dataSource, AudioPlayerManager audioPlayerManager) {
                            super.onPlaying(dataSource, audioPlayerManager);
                            // Shows the pause icon and clears the loading animation set in
                            // onPreparing, restoring the normal thumb background.
                            ivPlay.setImageResource(R.drawable.selector_chinese_recite_read_pause);
                            ivPlayProgress.setImageResource(0);
                            ivPlayProgress.setBackgroundResource(R.drawable.voicebar_btn_nor);
                        }

                        @Override
                        public void onPause(Object dataSource, AudioPlayerManager audioPlayerManager) {
                            super.onPause(dataSource, audioPlayerManager);
                            ivPlay.setImageResource(R.drawable.selector_chinese_recite_read_play);
                        }

                        @Override
                        public void onPreparing(Object dataSource, AudioPlayerManager audioPlayerManager) {
                            super.onPreparing(dataSource, audioPlayerManager);
                            // While the audio loads the thumb shows an animated drawable. The cast
                            // assumes the resource inflates to an AnimationDrawable, and it must
                            // be started explicitly to run.
                            ivPlayProgress.setImageResource(R.drawable.animation_chinese_recite_uploading);
                            AnimationDrawable animationDrawable = (AnimationDrawable) ivPlayProgress.getDrawable();
                            animationDrawable.start();
                            ivPlayProgress.setBackgroundResource(R.drawable.voicebar_loading_bg2);
                        }
                    });

                }
            });
        } else {
            // With no result the recent card is hidden and the play handler is never set.
            llRecent.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
        ImageLoader.with(mContext).load(avatar).into(ivAvatar);
        tvNickName.setText(name);
        tvPapers.setText(roadEntity.getRead());
        tvDays.setText(roadEntity.getSign());
        tvGoodPapers.setText(roadEntity.getGood());

        // Left padding for the first and most rows comes from tvPapersText's on-screen x at the
        // moment data arrives, minus 14 dp, so those rows line up under it.
        int location[] = new int[2];
        tvPapersText.getLocationOnScreen(location);
        int paddingLeft = location[0] - XesDensityUtils.dp2px(14);
        tvFirstText.setPadding(paddingLeft, 0, 0, 0);
        tvMostText.setPadding(paddingLeft, 0, 0, 0);
        // An empty first-poem title shows a grey placeholder at the plain padding. A real title
        // gets 6 dp less padding, dark text and brackets added the same way as the recent name.
        if (TextUtils.isEmpty(roadEntity.getFirst())) {
            tvFirstPaper.setPadding(paddingLeft, 0, 0, 0);
            tvFirstPaper.setText("一 一");
            tvFirstPaper.setTextColor(getResources().getColor(R.color.COLOR_999999));
        } else {
            tvFirstPaper.setPadding(paddingLeft - XesDensityUtils.dp2px(6), 0, 0, 0);
            tvFirstPaper.setText(String.format(roadEntity.getFirst().startsWith("《") ? "%s" : "《%s》", roadEntity.getFirst()));
            tvFirstPaper.setTextColor(getResources().getColor(R.color.COLOR_333333));
        }
        // Same rule as the first-poem row: a grey placeholder when empty, otherwise a bracketed
        // dark title shifted 6 dp left.
        if (TextUtils.isEmpty(roadEntity.getMost())) {
            tvMost.setPadding(paddingLeft, 0, 0, 0);
            tvMost.setText("一 一");
            tvMost.setTextColor(getResources().getColor(R.color.COLOR_999999));
        } else {
            tvMost.setPadding(paddingLeft - XesDensityUtils.dp2px(6), 0, 0, 0);
            tvMost.setText(String.format(roadEntity.getMost().startsWith("《") ? "%s" : "《%s》", roadEntity.getMost()));
            tvMost.setTextColor(getResources().getColor(R.color.COLOR_333333));
        }
    }

    /**
     * @description 显示分享窗口
     */
    private void share() {
        if (mShareEntity == null) {
            mChineseReciteBll.getGrowRoadShareInfo(new DataLoadEntity(mContext), new AbstractBusinessDataCallBack() {
                @Override
                public void onDataSucess(Object... objData) {
                    String title = (String) objData[0];
                    String desc = (String) objData[1];
                    String link = (String) objData[2];
                    mShareEntity = new ShareEntity();
                    mShareEntity.setTitle(title);
                    mShareEntity.setDescription(desc);
                    mShareEntity.setUrl(link);
                    mShareEntity.setBusinessId(22);
                    mShareEntity.setShareType(1);
                    // Only success gives feedback, a toast; cancel and failure do nothing, and the
                    // interceptor returns false so sharing goes ahead unchanged.
                    XesShare.openXesShare(ChineseReciteGrowRoadActivity.this, mShareEntity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId(), new XesShareInterceptorListener() {
                        @Override
                        public void onSuccess(int channel) {
                            XesToastUtils.showToast(mContext, "分享成功");
                        }

                        @Override
                        public void onCancel(int channel) {

                        }

                        @Override
                        public void onFailed(int channel) {

                        }

                        @Override
                        public boolean onInterceptor(XesShareEntity xesShareEntity, ShareEntity shareEntity) {
                            return false;
                        }
                    });
                }
            });
        } else {
            XesShare.openXesShare(ChineseReciteGrowRoadActivity.this, mShareEntity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId(), new XesShareInterceptorListener() {
                @Override
                public void onSuccess(int channel) {
                    XesToastUtils.showToast(mContext, "分享成功");
                }

                @Override
                public void onCancel(int channel) {

                }

                @Override
                public void onFailed(int channel) {

                }

                @Override
                public boolean onInterceptor(XesShareEntity xesShareEntity, ShareEntity shareEntity) {
                    return false;
                }
            });
        }
    }

    /**
     * @description 退出当前页面
     */
    private void quit() {
        XrsBury.clickBury(mContext.getResources().getString(R.string.click_08_18_002));
        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.chinese_recite_1229001));
        this.finish();
    }

    @Override
    public void onBackPressed() {
        quit();
    }

    @Override
    protected Object getPvBuryParams() {
        Map<String, String> map = new HashMap<>();
        map.put("grade_type", mGrade);
        return map;
    }
}
