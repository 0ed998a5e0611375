/*
 * Shows the result of one recitation task and plays back its recording. open passes a task id and
 * grade, and onCreate binds the views before initData requests the result and reading-record
 * entities. When they arrive, fillData writes the score, counts, time, coloured text and
 * statistics, stores the audio URL and only then enables the play button. Playback goes through
 * the shared AudioPlayerManager: the SeekBar works in whole seconds, its listener converts to
 * milliseconds for seeking, and PlayerCallback events move the bar and swap icons. Sharing fetches
 * share info once and caches it, scrolling shifts the background image, and the back arrow and
 * back key both leave through quit.
 */
package com.evrirex.parentsmeeting.modules.chineserecite.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.GrowthSystemBll;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.config.AppSDkInfo;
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
import com.evrirex.ui.widget.OnScrollListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChineseReciteResultActivity extends XesBaseActivity implements OnScrollListener {

    private EasyScrollLayout mEasyScrollLayout;
    private ImageView ivBack;
    private ImageView ivPlayProgress;
    private ImageView ivBackgroud;
    private ImageView ivPlay;
    private Button btShare;
    private SeekBar pbPlayProgress;
    private TextView tvContent;
    private TextView tvPlayProgress;
    private TextView tvTitle;
    private TextView tvScore;
    private TextView tvWrongNumber;
    private TextView tvHintNumber;
    private TextView tvTime;
    private TextView tvPaperTitle;
    private TextView tvAuthor;

    private TextView tvPapers;
    private TextView tvDays;
    private TextView tvGoodPapers;
    private TextView tvFirstPaper;
    private TextView tvMost;

    /**
     * Null until fillData runs, so onDestroy and the seek listeners see no URL before the result
     * has loaded.
     */
    private String mAudioUrl;
    private ChineseReciteBll mChineseReciteBll;
    private ShareEntity mShareEntity;
    private String mTaskId;
    private String mGrade;
    /**
     * Length of the recording in seconds, used as the SeekBar maximum and the divisor for the
     * thumb offset; fillData seeds it from the result's time and onGetMaxDuration overwrites it
     * with the player's own duration.
     */
    private int mMaxDuration;
    /**
     * Cleared on the first press on the SeekBar, so the player is stopped only once per activity.
     */
    private boolean firstPlay=true;
    private TextView tvFirstText;
    private TextView tvMostText;
    private TextView tvPapersText;
    private GrowthSystemBll growthSystemBll;

    /**
     * Extras are stored under "taskId" and "grade", the same keys initData reads back.
     */
    public static void open(Context context, String taskId, String grade) {
        Intent intent = new Intent(context, ChineseReciteResultActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("grade", grade);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChineseReciteUtil.setSteep(this, true);
        // The layout must be set before initView, because every findViewById there depends on it;
        // initView also runs before initData, so fillData finds its fields bound.
        setContentView(R.layout.activity_chinese_recite_result);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops playback only when the shared player's data source is this screen's URL, so audio
        // started by another screen keeps playing; a null URL means nothing was loaded and nothing
        // is stopped.
        if (mAudioUrl != null && mAudioUrl.equals(AudioPlayerManager.get(mContext).getDataSource())) {
            AudioPlayerManager.get(mContext).stop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initView() {

        mEasyScrollLayout = findViewById(R.id.esl_activity_chinese_recite_result);
        mEasyScrollLayout.setOnScrollListener(this);

        tvTitle = findViewById(R.id.tv_chinese_recite_result_title);

        ivBack = findViewById(R.id.iv_chinese_recite_result_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quit();
            }
        });

        tvScore = findViewById(R.id.tv_chinese_recite_result_score);
        tvWrongNumber = findViewById(R.id.tv_chinese_recite_result_wrong_number);
        tvHintNumber = findViewById(R.id.tv_chinese_recite_result_hint_number);
        tvTime = findViewById(R.id.tv_chinese_recite_result_time);

        tvPaperTitle = findViewById(R.id.tv_chinese_recite_result_paper_title);
        tvAuthor = findViewById(R.id.tv_chinese_recite_result_author);
        tvContent = findViewById(R.id.tv_chinese_recite_result_content);

        tvPapers = findViewById(R.id.tv_chinese_recite_result_papers);
        tvDays = findViewById(R.id.tv_chinese_recite_result_days);
        tvGoodPapers = findViewById(R.id.tv_chinese_recite_result_good_papers);

        tvFirstPaper = findViewById(R.id.tv_chinese_recite_result_first);
        tvMost = findViewById(R.id.tv_chinese_recite_result_most);

        tvPlayProgress = findViewById(R.id.tv_chinese_recite_result_play_progress);

        pbPlayProgress = findViewById(R.id.pb_chinese_recite_result_play_progress);
        // onProgressChanged also fires for programmatic setProgress calls from the player
        // callbacks, so only the fromUser branch seeks, while the label and thumb update in both
        // cases.
        pbPlayProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // The bar counts seconds and the player milliseconds, e.g. dragging to 12
                    // seeks to 12000.
                    AudioPlayerManager.get(mContext).seekTo(progress * 1000);
                    // For any player state other than 4 or 5, the same millisecond position is
                    // also handed to setStartPosition.
                    if (AudioPlayerManager.get(mContext).getState() != 4 && AudioPlayerManager.get(mContext).getState() != 5) {
                        AudioPlayerManager.get(mContext).setStartPosition(progress * 1000);
                    }
                }
                ChineseReciteUtil.logger("audio_progress:" + progress);
                tvPlayProgress.setText(ChineseReciteUtil.formatTime(progress) + "/" + ChineseReciteUtil.formatTime(mMaxDuration));
                // The guard avoids dividing by zero before a duration is known. Multiplying first
                // keeps integer precision: with a 60 s maximum and progress 30, the thumb moves
                // half of 170dp in pixels.
                if (mMaxDuration != 0) {
                    ivPlayProgress.setTranslationX(XesDensityUtils.dp2px(170) * progress / mMaxDuration);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Player state 4 at the start of a drag causes a pause, so the position can change
                // without audio running.
                if (AudioPlayerManager.get(mContext).getState() == 4) {
                    AudioPlayerManager.get(mContext).pause();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.chinese_recite_1228004));
                // Player state 5 when the drag ends restarts the URL with a null callback, so the
                // icon listeners registered in playAudio are not passed on this path.
                if (AudioPlayerManager.get(mContext).getState() == 5) {
                    AudioPlayerManager.get(mContext).start(mAudioUrl, 500, null);
                }
            }
        });
        ivPlayProgress = findViewById(R.id.iv_chinese_recite_result_play_progress);

        ivBackgroud = findViewById(R.id.iv_chinese_recite_result_bg);

        ivPlay = findViewById(R.id.iv_chinese_recite_result_play);

        btShare = findViewById(R.id.iv_activity_chinese_recite_result_share);
        btShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                XrsBury.clickBury(mContext.getResources().getString(R.string.click_08_22_001),mGrade);

                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.chinese_recite_1228005), mTaskId);
                share();
            }
        });

        // The progress drawable comes from ChineseReciteUtil instead of the layout.
        pbPlayProgress.setProgressDrawable(ChineseReciteUtil.getProgressDrawable(mContext));

        pbPlayProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only the thumb image's background changes on press and release; the press also
                // stops the player the first time.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ivPlayProgress.setBackgroundResource(R.drawable.voicebar_btn_click);
                    if(firstPlay) {
                        AudioPlayerManager.get(mContext).stop();
                        firstPlay=false;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ivPlayProgress.setBackgroundResource(R.drawable.voicebar_btn_nor);
                }

                // Returning false leaves the event unconsumed, so the SeekBar still receives it
                // and drags normally.
                return false;
            }
        });

        tvFirstText = findViewById(R.id.tv_chinese_recite_result_first_text);
        tvMostText = findViewById(R.id.tv_chinese_recite_result_most_text);
        tvPapersText = findViewById(R.id.tv_activity_chinese_recite_papers);
    }

    private void initData() {
        mChineseReciteBll = new ChineseReciteBll(this);
        growthSystemBll=new GrowthSystemBll(this);
        mTaskId = getIntent().getStringExtra("taskId");
        mGrade = getIntent().getStringExtra("grade");

        // The callback receives the result entity at index 0 and the road entity at index 1; both
        // casts assume that order.
        mChineseReciteBll.getResult(mTaskId, new DataLoadEntity(R.id.rl_activity_chinese_recite_result_loading, 1).setOverrideBackgroundColor(), new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                ChineseReciteResultEntity resultEntity = (ChineseReciteResultEntity) objData[0];
                ChineseReciteRoadEntity roadEntity = (ChineseReciteRoadEntity) objData[1];
                fillData(resultEntity, roadEntity);
                // Runs after the page is filled and only on a successful load.
                growthSystemBll.toast("6");
            }
        });
    }

    private void fillData(final ChineseReciteResultEntity resultEntity, ChineseReciteRoadEntity roadEntity) {

        // The score gets a unit character appended, and the span covers only that last character.
        SpannableString spannableString = new SpannableString(resultEntity.getScore() + "分");
        spannableString.setSpan(new CustomTextSpan(0, XesDensityUtils.dp2px(15), 0), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvScore.setText(spannableString);

        CustomTextSpan textSpan = new CustomTextSpan(0, XesDensityUtils.dp2px(20), 2);
        // Here the span covers every character except the trailing unit, so only the number is
        // styled; one CustomTextSpan instance serves both this and the hint count.
        spannableString = new SpannableString(resultEntity.getWrong().size() + "个");
        spannableString.setSpan(textSpan, 0, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvWrongNumber.setText(spannableString);

        // The hint count is half the note list's size, using integer division: six note indices
        // show 3, and five also show 2.
        spannableString = new SpannableString(resultEntity.getNote().size() / 2 + "次");
        spannableString.setSpan(textSpan, 0, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHintNumber.setText(spannableString);

        tvTime.setText(ChineseReciteUtil.formatTime(resultEntity.getTime()));
        mMaxDuration = resultEntity.getTime();
        if (mMaxDuration != 0) {
            // Without a nonzero time the SeekBar keeps its existing maximum until onGetMaxDuration
            // supplies one.
            pbPlayProgress.setMax(mMaxDuration);
        }
        tvPlayProgress.setText("00:00/" + ChineseReciteUtil.formatTime(mMaxDuration));

        tvPaperTitle.setText(resultEntity.getName());
        // A non-empty dynasty is followed by a space before the author, e.g. dynasty "X" and
        // author "Y" give "X Y"; an empty dynasty gives "Y" alone.
        tvAuthor.setText((TextUtils.isEmpty(resultEntity.getDynasty()) ? "" : (resultEntity.getDynasty() + " ")) + resultEntity.getAuthor());

        SpannableString spannableString2 = new SpannableString(resultEntity.getContent());
        // Each wrong entry is a character index into the content and colours exactly one
        // character; an index outside the content makes setSpan throw IndexOutOfBoundsException.
        for (Integer errorWord : resultEntity.getWrong()) {
            spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#E71A1A")), errorWord, errorWord + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Note indices take a second colour, but indices also in the wrong list are skipped, so a
        // character flagged both ways shows only the wrong-word colour.
        for (Integer wellWord : resultEntity.getNote()) {
            if (!resultEntity.getWrong().contains(wellWord)) {
                spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#1F64E3")), wellWord, wellWord + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tvContent.setText(spannableString2);

        // Only a center value of 1 changes the gravity; any other value leaves the layout's
        // gravity.
        if (resultEntity.getCenter() == 1) {
            tvContent.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        tvPapers.setText(roadEntity.getRead());
        tvDays.setText(roadEntity.getSign());
        tvGoodPapers.setText(roadEntity.getGood());

        // The papers label's on-screen x coordinate becomes the left padding of the two caption
        // rows, and the two value rows sit 6dp further left. With x = 120 px at density 2,
        // captions get 120 and values 108.
        int[] local = new int[2];
        tvPapersText.getLocationOnScreen(local);
        tvFirstText.setPadding(local[0], 0, 0, 0);
        tvFirstPaper.setPadding(local[0] - XesDensityUtils.dp2px(6), 0, 0, 0);
        tvMostText.setPadding(local[0], 0, 0, 0);
        tvMost.setPadding(local[0] - XesDensityUtils.dp2px(6), 0, 0, 0);

        // Titles that already begin with a book-title mark are shown as is; any other value is
        // wrapped, e.g. "ABC" becomes "《ABC》".
        tvFirstPaper.setText(String.format(roadEntity.getFirst().startsWith("《") ? "%s" : "《%s》", roadEntity.getFirst()));
        tvMost.setText(String.format(roadEntity.getMost().startsWith("《") ? "%s" : "《%s》", roadEntity.getMost()));
        mAudioUrl = resultEntity.getUrl();
        // Set only here, so clicks on play before the data arrives do nothing.
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Player state 4 picks one analytics event and every other state picks the other;
                // playAudio runs in both cases.
                if (AudioPlayerManager.get(mContext).getState() == 4) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.chinese_recite_1228003), mTaskId);
                } else {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.chinese_recite_1228002), mTaskId);
                }

                playAudio();
            }
        });

    }

    private void playAudio() {
        // Each call passes a new callback, which is the one path that drives the SeekBar and icons
        // from the player.
        AudioPlayerManager.get(mContext).start(mAudioUrl, 500, new PlayerCallback() {
            @Override
            public void onCompletion(Object dataSource, AudioPlayerManager manager) {
                // Resetting to 0 reaches onProgressChanged with fromUser false, so the label and
                // thumb return to the start without seeking.
                pbPlayProgress.setProgress(0);
                ivPlay.setImageResource(R.drawable.selector_chinese_recite_read_play);
            }

            @Override
            public void onProgress(int progress, Object dataSource, AudioPlayerManager manager) {
                super.onProgress(progress, dataSource, manager);
                ChineseReciteUtil.logger("" + progress);
                // Converts milliseconds to whole seconds by truncation, e.g. 2500 becomes 2,
                // matching the bar's units.
                pbPlayProgress.setProgress(progress / 1000);
            }

            @Override
            public void onGetMaxDuration(int maxDuration) {
                super.onGetMaxDuration(maxDuration);
                // Replaces the server-provided time with the player's duration in seconds, so the
                // label and thumb offset then use the real length.
                mMaxDuration = maxDuration / 1000;
                pbPlayProgress.setMax(mMaxDuration);
            }

            @Override
            public void onPlaying(Object dataSource, AudioPlayerManager manager) {
                super.onPlaying(dataSource, manager);
                ivPlay.setImageResource(R.drawable.selector_chinese_recite_read_pause);
                // Clearing the image removes the loading animation set in onPreparing.
                ivPlayProgress.setImageResource(0);
                ivPlayProgress.setBackgroundResource(R.drawable.voicebar_btn_nor);
            }

            @Override
            public void onPause(Object dataSource, AudioPlayerManager manager) {
                super.onPause(dataSource, manager);
                ivPlay.setImageResource(R.drawable.selector_chinese_recite_read_play);
            }

            @Override
            public void onPreparing(Object dataSource, AudioPlayerManager manager) {
                super.onPreparing(dataSource, manager);
                ivPlayProgress.setImageResource(R.drawable.animation_chinese_recite_uploading);
                ((AnimationDrawable) ivPlayProgress.getDrawable()).start();
                ivPlayProgress.setBackgroundResource(R.drawable.voicebar_loading_bg2);
            }
        });
    }

    private void share() {
        // The first call fetches title, description and URL, in that index order, and caches the
        // entity; later calls reuse it without a request.
        if (mShareEntity == null) {
            mChineseReciteBll.getResultShareInfo(mTaskId, new DataLoadEntity(mContext), new AbstractBusinessDataCallBack() {
                @Override
                public void onDataSucess(Object... objData) {
                    String title = (String) objData[0];
                    String content = (String) objData[1];
                    String url = (String) objData[2];
                    mShareEntity = new ShareEntity();
                    mShareEntity.setTitle(title);
                    mShareEntity.setDescription(content);
                    mShareEntity.setUrl(url);
                    mShareEntity.setBusinessId(22);
                    mShareEntity.setShareType(1);
                    XesShare.openXesShare(ChineseReciteResultActivity.this, mShareEntity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId(), new XesShareInterceptorListener() {
                        @Override
                        public void onSuccess(int shareType) {
                            // Only success produces feedback; failure and cancel are ignored.
                            XesToastUtils.showToast(mContext, "分享成功");
                        }

                        @Override
                        public void onFailed(int shareType) {

                        }

                        @Override
                        public void onCancel(int shareType) {

                        }

                        @Override
                        public boolean onInterceptor(XesShareEntity xesShareEntity, ShareEntity shareEntity) {
                            return false;
                        }
                    });
                }
            });
        } else {
            // Uses the cached entity with the same listener behaviour as the first share.
            XesShare.openXesShare(ChineseReciteResultActivity.this, mShareEntity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId(), new XesShareInterceptorListener() {
                @Override
                public void onSuccess(int shareType) {
                    XesToastUtils.showToast(mContext, "分享成功");
                }

                @Override
                public void onFailed(int shareType) {

                }

                @Override
                public void onCancel(int shareType) {

                }

                @Override
                public boolean onInterceptor(XesShareEntity xesShareEntity, ShareEntity shareEntity) {
                    return false;
                }
            });
        }
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY) {
        // heightDiff is how far the background extends past the visible layout, clamped at 0.
        int heightDiff = ivBackgroud.getMeasuredHeight() - mEasyScrollLayout.getMeasuredHeight();
        if (heightDiff < 0) {
            heightDiff = 0;
        }
        // wrap the scroll offset so the background keeps repeating
        for (; heightDiff > 0 && scrollY > heightDiff; scrollY -= heightDiff) {
        }

        // Each pass subtracts heightDiff while scrollY exceeds it, leaving a value in (0,
        // heightDiff]. With a 3000 px image and 1000 px layout, scroll 4500 becomes 500 but scroll
        // 4000 stops at 2000. When heightDiff is 0 the loop is skipped and the background follows
        // the full scroll.
        ivBackgroud.setTranslationY(-scrollY);
    }

    /**
     * Both exits send the same click bury and analytics event before finishing.
     */
    private void quit() {
        XrsBury.clickBury(mContext.getResources().getString(R.string.click_08_22_002));
        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.chinese_recite_1228001));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so quit's finish is the only exit path.
        quit();
    }

    @Override
    protected Object getPvBuryParams() {
        // The grade comes from the launch intent and is null if no "grade" extra was sent.
        Map<String, Object> map = new HashMap<>();
        map.put("grade_type", mGrade);
        return map;
    }
}
