/*
 * Builds and drives one page of a homework test for a spoken-answer question: it inflates the
 * layout, fills in the stem text, image and reference audio from the QuestionEntity, and lets the
 * student record an answer that a speech-evaluation delegate scores. The constructor runs
 * deviceData, initView and initListener. initData then does its setup once, guarded by
 * hasVisible2User. The record buttons call startRecordControl, which starts the engine with
 * mSpeechEvaluatorListener; the finish button stops recording and arms mTimeOutRunnable. onResult
 * stores the score through PaperTestObjectiveBll and keeps a copy of the recording, or shows a
 * rejection toast, and then refreshRecordStatus redraws the buttons. A non-negative
 * mCurrentQuestionId switches the page to a graded, play-only layout whose two seek bars share the
 * AudioPlayerManager instance.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.page;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garrora.speech.delegate.EvaluatorDelegateListener;
import com.garrora.speech.delegate.ResultEntityDelegate;
import com.garrora.speech.delegate.SpeechInitParam;
import com.garrora.speech.delegate.SpeechManagerDelegate;
import com.garrora.speech.delegate.SpeechParam;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.PzcenterBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.HomeWorkPaperTestAnswerActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PaperTestObjectiveBll;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.HomeworkAudioView;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.NewMyScrollview;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.WaveAnimView;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeworkPublicParams;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.VoiceScoreEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.utils.PreGradeUtil;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.utils.SnoUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.QuestionPager;
import com.evrirex.parentsmeeting.modules.practice.mvp.widget.config.QuestionConfig;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.MutuallyTextEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.MTextView;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.span.QuestionAudioBusiness;
import com.evrirex.parentsmeeting.widget.PhotoDetailActivity;
import com.evrirex.ui.widget.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * 录音评测题
 *
 */
public class VoiceTestTopicPager extends QuestionPager {


    /**
     * Stem picture; made visible and clickable only when the entity has at least one stem image,
     * otherwise left as laid out.
     */
    private ImageView ivStemImage;
    //题目音频
    private ImageView ivStemVoice;
    //停止录音
    private ImageView ivFinishRecord;
    //开始录音
    private ImageView ivStartRecord;
    //重新录音
    private ImageView ivReRecord;
    //加载评分
    private ImageView ivLoading;
    //得分区域
    private ViewGroup llVoiceTestScore;

    /**
     * Play button of the graded-mode reference clip; initStemVoiceData clicks it from code once so
     * the player loads the clip and reports its length.
     */
    private ImageView ivOriginPlay;
    /**
     * Play button of the graded-mode student clip; initMyVoiceData clicks it from code in the same
     * way.
     */
    private ImageView ivMyPlay;
    /**
     * While true, the first onPlaying callback pauses the player at once, so the automatic click
     * only loads the clip without playing it aloud; the click analytics are also skipped while it
     * is true.
     */
    private boolean firstPlayOrigin = true;
    /**
     * Same first-play rule as firstPlayOrigin, for the student's own recording.
     */
    private boolean firstPlayMy = true;
    private TextView tvOriginCurrentTime;
    private TextView tvMyCurrentTime;
    private TextView tvOriginTotalTime;
    private TextView tvMyTotalTime;
    private SeekBar seekBarOrigin;
    private SeekBar seekBarMy;
    /**
     * Clip length in whole seconds (milliseconds / 1000); seekBarMy runs in seconds, so 12500 ms
     * gives a maximum of 12.
     */
    private int mMaxDurationMy;
    /**
     * Reference clip length in whole seconds, used as seekBarOrigin's maximum and sent with the
     * analytics click.
     */
    private int mMaxDurationOrigin;
    //拖动进度条前的播放状态
    private int lastPlayingStatusMy;
    /**
     * Player state saved when a drag starts on the reference bar; only a clip that was in state 4
     * is restarted when the drag ends.
     */
    private int lastPlayingStatusOrigin;


    /**
     * Wave animation shown while recording; stopRecordVoice uses its isStarting() to tell whether
     * a recording was running and the loading view should appear.
     */
    private WaveAnimView wvRecord;
    /**
     * Set at the end of the first initData; later initData calls skip the setup and may only
     * re-send onAnswer.
     */
    private boolean hasVisible2User;
    /**
     * In this class, a value of 0 or more selects the graded layout and a negative value selects
     * the answering layout.
     */
    private int mCurrentQuestionId;
    private boolean mIsFromAnswerFlag;


    /**
     * Stem text view; initView caps the width of its inline images according to whether the pad
     * layout applies.
     */
    private MTextView tvEnglishWord;

    /**
     * 录音操作区域
     */
    private ViewGroup vgOperation;
    /**
     * 题目原音
     */
    private LinearLayout llOriginVoiceLayout;
    /**
     * 我的录音
     */
    private LinearLayout llMyVoiceLayout;
    /**
     * 原音
     */
    private HomeworkAudioView havOriginVoice;
    /**
     * 我的录音
     */
    private HomeworkAudioView havMineVoice;
    /**
     * 录音用户头像
     */
    private CircleImageView ivAvatar;
    /**
     * Caption under the action buttons; it moves through "开始录音", "结束录音", "评分中" and "重新录音" as
     * recording proceeds.
     */
    private TextView tvRecordTitle;
    /**
     * Shows the best stored score or the latest accepted score as plain digits.
     */
    private TextView tvVoiceTestScore;

    //is recording flag
    private boolean isStart;
    /**
     * Recording directory, assigned in initStemData; voicePath and startRecordControl build paths
     * under it, so they depend on initData having run first.
     */
    private File dir;
    /**
     * Reassigned by both startRecordControl (temporary file) and voicePath() (kept file); which
     * one it points at depends on which of the two ran last.
     */
    private File saveVideoFile;

    /**
     * 评测文本
     */
    private String evaText;
    /**
     * originVoiceUrl comes from the first stem audio; myVoiceUrl is set only in graded mode, from
     * the student's uploaded audio URL.
     */
    String myVoiceUrl, originVoiceUrl;
    /**
     * Locally stored best-score record for this plan, homework and question; null or a top score
     * of 0 is treated as not yet scored.
     */
    private VoiceScoreEntity mVoiceScoreEntity;
    // 评测参数
    private SpeechParam mParam;

    /**
     * Shared engine delegate obtained in initEvaEngine; it is null until initData runs, which is
     * why stopRecordVoice checks it.
     */
    private SpeechManagerDelegate speechManagerDelegate;
    private NewMyScrollview mParentSv;
    /**
     * Upper bound in pixels for both sides of the stem image: 60% of screen width, so a 1080 px
     * wide screen gives 648.
     */
    private int maxImageSize;
    private Handler mHandler;

    /**
     * The three stem lists are replaced by the entity's own lists in deviceData; the empty lists
     * assigned here are overwritten.
     */
    private List<MutuallyTextEntity> stemImages = new ArrayList<>();
    private List<MutuallyTextEntity> stemAudios = new ArrayList<>();
    private List<MutuallyTextEntity> stemText = new ArrayList<>();
    /**
     * Paths of local recordings handed to the entity; initMineVoiceData appends voicePath() on
     * every call that finds the file, including repeats.
     */
    private List<String> saveAudioList = new ArrayList<>();
    /**
     * Supplies the plan, class, subject, course, trace and work ids used in storage keys, file
     * names and analytics.
     */
    private HomeworkPublicParams publicParams;
    private Context mContext;
    private HomeWorkPaperTestAnswerActivity mPaperTestAnswerActivity;
    private String mHomeWorkId;
    /**
     * The question being shown; its user-answer list is cleared, appended to and passed back to
     * the host through questionPageEvent.onAnswer.
     */
    private QuestionEntity mQuestionEntity;
    /**
     * 原音解析
     */
    private TextView tvAnalysisContentOrigin;
    /**
     * 原音所在容器
     */
    private RelativeLayout rlOriginVoiceSeekBarLayout;
    /**
     * 批改后布局
     */
    private RelativeLayout rlWaitCorrectLayoutScore;
    /**
     * 批改后此题得分
     */
    private TextView tvWaitCorrectScore;
    /**
     * 批改后此题得分 分 ,/50分
     */
    private TextView tvWaitCorrectScoreTip;
    /**
     * 挑战攻略 原音标题
     */
    private TextView tvVoiceTopicOriginVoiceTitle;

    /**
     * Stores everything before deviceData, initView and initListener run: initView already reads
     * mQuestionEntity and publicParams through getTopScore, and initListener needs the views that
     * initView finds.
     */
    public VoiceTestTopicPager(Context context, HomeWorkPaperTestAnswerActivity activity, String homeWorkId,
                               QuestionEntity entity, HomeworkPublicParams publicParams, int currentQuestionId, NewMyScrollview sv, boolean isFromAnswerFlag) {
        mContext = context;
        mPaperTestAnswerActivity = activity;
        mHomeWorkId = homeWorkId;
        mQuestionEntity = entity;
        mCurrentQuestionId = currentQuestionId;
        mParentSv = sv;
        mIsFromAnswerFlag = isFromAnswerFlag;
        this.publicParams = publicParams;

        deviceData();
        initView();
        initListener();
    }

    /**
     * Copies the list references from the entity without copying their contents.
     */
    private void deviceData() {
        stemImages = mQuestionEntity.getStemImage();
        stemAudios = mQuestionEntity.getStemAudio();
        stemText = mQuestionEntity.getTitle();
    }

    /**
     * Inflates with a null parent, so the root gets no layout params until setViewHeight supplies
     * them.
     */
    public View initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.activity_homework_voice_topic_pager_new, null);
        // 题干
        tvEnglishWord = mView.findViewById(R.id
                .tv_activity_homework_voice_topic_word);
        //挑战攻略 原音标题
        tvVoiceTopicOriginVoiceTitle = mView.findViewById(R.id.tv_activity_homework_voice_topic_origin_voice_title);
        // The pad branch takes the activity's content width minus 104dp; otherwise the full screen
        // width minus 120dp bounds stem images.
        if (mContext instanceof XesBaseActivity && WindowAdaptionUtil.getPadAdapterRules().isSupportPad((XesBaseActivity) mContext)) {
            //防止padEvent之后题干重叠，在padENvent上再偏移104dp
            tvEnglishWord.setMaxImageWidth(((XesBaseActivity) mContext).getContentAreaWidth() - XesDensityUtils.dp2px(104));
        } else {
            tvEnglishWord.setMaxImageWidth(XesScreenUtils.getScreenWidth() - XesDensityUtils.dp2px(120));
        }
        // Graded score block; it is shown only for a graded question with status 0 and hidden in
        // the answering layout.
        rlWaitCorrectLayoutScore = mView.findViewById(R.id.rl_activity_homework_voice_topic_waitcorrect_layout);
        tvWaitCorrectScore = mView.findViewById(R.id.tv_activity_homework_voice_topic_waitcorrect_top_score);
        tvWaitCorrectScoreTip = mView.findViewById(R.id.tv_activity_homework_voice_topic_waitcorrect_top_score_tip);
        //题目图片
        ivStemImage = mView.findViewById(R.id.tv_activity_homework_voice_topic_image);
        //题目原音布局
        llOriginVoiceLayout = mView.findViewById(R.id.rl_activity_homework_voice_topic_origin_voice_layout);
        //题目原音播放
        ivOriginPlay = mView.findViewById(R.id.iv_play_origin_voice);
        //原音当前播放时间
        tvOriginCurrentTime = mView.findViewById(R.id.tv_current_time_origin_voice);
        // 原音总时长
        tvOriginTotalTime = mView.findViewById(R.id.tv_total_time_origin_voice);
        seekBarOrigin = mView.findViewById(R.id.seekbar_origin_voice);
        //原音解析
        tvAnalysisContentOrigin = mView.findViewById(R.id.tv_origin_voice_analysis_content);
        rlOriginVoiceSeekBarLayout = mView.findViewById(R.id.rl_origin_voice_seek_bar_layout);
        // 我的录音
        llMyVoiceLayout = mView.findViewById(R.id.rl_activity_homework_voice_topic_my_voice_layout);
        // 我的录音播放
        ivMyPlay = mView.findViewById(R.id.iv_play_my_voice);
        // 我的录音当前播放时间
        tvMyCurrentTime = mView.findViewById(R.id.tv_current_time_my_voice);
        // 我的录音总时长
        tvMyTotalTime = mView.findViewById(R.id.tv_total_time_my_voice);
        // 我的录音进度条
        seekBarMy = mView.findViewById(R.id.seekbar_my_voice);


        //录音操作区域
        vgOperation = mView.findViewById(R.id.layout_homework_voice_topic_operation_cl);
        // 原音
        havOriginVoice = mView.findViewById(R.id.layout_homework_voice_topic_origin_voice_hav);
        // Text the reference-audio view shows when it has no data source.
        havOriginVoice.setEmptyDataSourceTip("该题无原音");
        // 我的录音
        havMineVoice = mView.findViewById(R.id.layout_homework_voice_topic_mine_voice_hav);
        ivAvatar = mView.findViewById(R.id.layout_operation_voice_pager_record_action_avatar);
        //开始录音
        ivStartRecord = mView.findViewById(R.id.layout_homework_voice_topic_record_iv);
        //结束录音
        ivFinishRecord = mView.findViewById(R.id.layout_homework_voice_topic_finish_record_iv);
        //重新录音
        ivReRecord = mView.findViewById(R.id.layout_homework_voice_topic_rerecord_iv);
        //加载评分
        ivLoading = mView.findViewById(R.id.layout_homework_voice_topic_loading_iv);
        // Hidden here; stopRecordVoice shows it while a score is pending, and refreshRecordStatus
        // or a successful result hides it again.
        ivLoading.setVisibility(View.GONE);
        //录音波形动画
        wvRecord = mView.findViewById(R.id.layout_homework_voice_topic_record_wv);
        //操作按钮文字说明
        tvRecordTitle = mView.findViewById(R.id.layout_operation_voice_pager_record_action_tv);
        // 得分区域（总得分/本题答案）
        llVoiceTestScore = mView.findViewById(R.id.layout_homework_voice_topic_score_ll);
        //题目得分
        tvVoiceTestScore = mView.findViewById(R.id.layout_homework_voice_topic_score_tv);

        //是否支持修改
        if (!mQuestionEntity.isLocalAnswer() && mQuestionEntity.getEnableEdit()) {
            // For an editable answer not kept locally, the old answer is dropped so that the
            // getTopScore call below leaves at most the locally stored top score from this step.
            if (mQuestionEntity.getUserAnswer() != null) {
                mQuestionEntity.getUserAnswer().clear();
            }
        }


        // Screen width scaled by 0.6 and truncated to int.
        maxImageSize = (int) (XesScreenUtils.getScreenWidth() * 0.6);

        String gradeId = mQuestionEntity.getGradeId();
        // Heading for the graded reference section; the wording depends on whether PreGradeUtil
        // treats the grade id as a pre-grade.
        tvVoiceTopicOriginVoiceTitle.setText(PreGradeUtil.isPreGrade(gradeId) ? "挑战攻略" : "题目解析");
        //此题评测成绩
        getTopScore();
        return mView;
    }

    /**
     * 设置布局高度
     *
     * @param mView
     * @param heightPx:设计稿高度dp转化为当前设备的px
     */
    private void setViewHeight(View mView, int heightPx) {
        // A view inflated without a parent has no params yet, so MATCH_PARENT params are created
        // and only the height is then overridden.
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        layoutParams.height = heightPx;
        mView.setLayoutParams(layoutParams);
    }

    /**
     * 获取容器高度 args:批改后还是未批改
     *
     * @return
     */
    private int getContainerHeight(boolean isCorrect) {
        // Real display height minus the status bar, minus 160dp when graded or 108dp when
        // answering, minus the navigation bar if one exists. Example: 2340 px tall, 80 px status
        // bar, density 3: 2340-80-480 = 1780 when graded, 1650 with a 130 px navigation bar. The
        // casts require mContext to be an Activity.
        int deState, heightDP;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        if (isCorrect) {//批改后显示分数
            deState = dm.heightPixels - XesBarUtils.getStatusBarHeight(mContext);
            heightDP = deState - XesDensityUtils.dp2px(160);
        } else {//未批改显示 重新录音 开始录音 播放原音
            deState = dm.heightPixels - XesBarUtils.getStatusBarHeight(mContext);
            heightDP = deState - XesDensityUtils.dp2px(108);
        }
        if (XesBarUtils.isNavigationBarExist((Activity) mContext)) {
            heightDP = heightDP - XesBarUtils.getNavigationHeight(mContext);
        }
        return heightDP;
    }

    /**
     * 注意这里只会执行一次
     */
    @Override
    public void initData() {
        // On later calls, only ids of 0 or below re-notify the host with onAnswer; nothing else is
        // rebuilt.
        if (hasVisible2User) {
            if (mCurrentQuestionId <= 0) {
                if (questionPageEvent != null) {
                    questionPageEvent.onAnswer(mQuestionEntity);
                }
            }
            return;
        }
        // 题干数据
        initStemData();
        // 题干图片
        initStemImageData();
        //评测引擎
        initEvaEngine();
        // 停止
        stopRecordVoice();
        // 我的录音
        initMineVoiceData(false);

        // Marks the page as set up so the next initData call takes the early branch.
        hasVisible2User = true;
    }


    /**
     * 初始化原音数据
     */
    private void initStemVoiceData() {
        //题目原音
        havOriginVoice.setVisibility(mCurrentQuestionId >= 0 ? View.GONE : View.VISIBLE);
        // Only the first stem audio is used; with none, the reference view is disabled and hidden
        // and originVoiceUrl stays null.
        if (stemAudios.size() > 0) {
            originVoiceUrl = stemAudios.get(0).getText();
            havOriginVoice.setPlayEnable(true);
            havOriginVoice.setData(originVoiceUrl);
        } else {
            havOriginVoice.setPlayEnable(false);
            havOriginVoice.setVisibility(View.GONE);
        }
        //原音布局和解析布局
        if (mCurrentQuestionId >= 0) {//批改后
            llOriginVoiceLayout.setVisibility(View.VISIBLE);
            // With a reference clip, the seek bar is shown and, on the first pass, auto-clicked to
            // load its duration; without one, the text analysis is shown instead.
            if (originVoiceUrl != null) {//有原音
                tvAnalysisContentOrigin.setVisibility(View.GONE);
                rlOriginVoiceSeekBarLayout.setVisibility(View.VISIBLE);
                if (firstPlayOrigin) {
                    ivOriginPlay.performClick();
                }
            } else {//没有原音显示解析
                tvAnalysisContentOrigin.setVisibility(View.VISIBLE);
                rlOriginVoiceSeekBarLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化我的录音数据
     */
    private void initMyVoiceData() {
        //我的录音数据
        if (mCurrentQuestionId >= 0 && mQuestionEntity.getStu_audio_url() != null) {//批改后有我的录音
            // A graded question with an uploaded recording shows the student's playback bar and
            // auto-clicks it once; every other case hides it.
            myVoiceUrl = mQuestionEntity.getStu_audio_url();
            llMyVoiceLayout.setVisibility(View.VISIBLE);
            if (firstPlayMy) {
                ivMyPlay.performClick();
            }
        } else {//不显示我的录音
            llMyVoiceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化评测引擎
     */
    private void initEvaEngine() {
        // A remote configuration value of "1" selects the new engine; a debug build always selects
        // it regardless of the value.
        String config = PzcenterBll.getInstance().getConfigure("aiSpeechEval");
        // true：新评测 false：老评测
        boolean useNewSpeech = TextUtils.equals(config, "1");
        if (AppConfig.DEBUG) {
            useNewSpeech = true;
        }
        speechManagerDelegate = SpeechManagerDelegate.getInstance(mContext.getApplicationContext());
        speechManagerDelegate.setUseNewSpeech(useNewSpeech);
        // The delegate is initialised for online-only assessment with this page's tag and debug
        // logging following AppConfig.DEBUG.
        SpeechInitParam speechInitParam = new SpeechInitParam("VoiceTestTopicPager", true, AppConfig.DEBUG);
        speechInitParam.setForceOnline(true);
        speechManagerDelegate.initSpeechAssessOnline(speechInitParam, null);
    }

    /**
     * 初始化题干数据
     */
    private void initStemData() {
        //语音题题干
        tvEnglishWord.setMutuallyText(18, stemText);

        // Ensures the storage directory exists and keeps the returned File for the recording
        // paths.
        dir = XesFileUtils.createOrExistsSDCardDirForFile(QuestionConfig.homeworktestvoiceDir);
        if (mCurrentQuestionId >= 0) {//批改后
            // In graded mode, status 0 hides the recording controls, sizes the page for the score
            // block and shows the first user answer as the score, or "--" when the list is empty
            // or its first item is null. Other statuses keep the inflated visibility.
            if (mQuestionEntity.getStatus() == 0) {
                vgOperation.setVisibility(View.GONE);
                havOriginVoice.setVisibility(View.GONE);
                setViewHeight(mView, getContainerHeight(true));
                //显示此题得分
                rlWaitCorrectLayoutScore.setVisibility(View.VISIBLE);
                if (mQuestionEntity.getUserAnswer().size() > 0 && mQuestionEntity.getUserAnswer().get(0) != null) {
                    tvWaitCorrectScore.setText(mQuestionEntity.getUserAnswer().get(0));
                } else {
                    tvWaitCorrectScore.setText("--");
                }
                tvWaitCorrectScoreTip.setText("分");
            }
        } else {
            //未批改
            setViewHeight(mView, getContainerHeight(false));
            vgOperation.setVisibility(View.VISIBLE);
            havOriginVoice.setVisibility(View.VISIBLE);
            rlWaitCorrectLayoutScore.setVisibility(View.GONE);
            if (questionPageEvent != null) {
                questionPageEvent.onAnswer(mQuestionEntity);
            }
        }
        //题目原音布局
        initStemVoiceData();
        //我的录音布局
        initMyVoiceData();
    }

    /**
     * 语音题 题图数据
     */
    private void initStemImageData() {
        // Loads the first stem image with a placeholder on error and caps both sides at
        // maxImageSize while keeping its aspect ratio.
        if (stemImages.size() > 0) {
            final String image = stemImages.get(0).getText();
            ImageLoader.with(mContext).load(image).error(R.drawable.image_placeholder).into(ivStemImage);
            ivStemImage.setMaxHeight(maxImageSize);
            ivStemImage.setMaxWidth(maxImageSize);
            ivStemImage.setAdjustViewBounds(true);
            ivStemImage.setVisibility(View.VISIBLE);
            ivStemImage.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View view) {
                    // The listener captures the image URL as it was at setup time.
                    PhotoDetailActivity.openPhotoDetailActivity(mContext, image);
                }
            });
        }
    }


    /**
     * 初始化我的录音
     */
    private void initMineVoiceData(boolean hasScore) {
        //我的录音
        if (XesFileUtils.isFileExists(voicePath())) {
            havMineVoice.release();
            // Playback is enabled and visible only if a stored score exists or the caller passes
            // hasScore after a fresh accepted result.
            havMineVoice.setPlayEnable(mVoiceScoreEntity != null || hasScore);
            havMineVoice.setVisibility(mVoiceScoreEntity != null || hasScore ? View.VISIBLE : View.GONE);
            havMineVoice.setData(voicePath());
            ivAvatar.setImageResource(R.drawable.ic_homework_default_avatar);
            saveAudioList.add(voicePath());
            mQuestionEntity.setAudioUrlList(saveAudioList);
        } else {
            // 没有我的本地录音文件，说明我没有录音
            havMineVoice.setVisibility(View.GONE);
        }
    }

    /**
     * 设置题目得分
     */
    private void setTopScore(int score, int contScore, int pronScore) {
        // Only the total score is displayed; the fluency and pronunciation arguments are not
        // shown.
        llVoiceTestScore.setVisibility(View.VISIBLE);
        tvVoiceTestScore.setText(score + "");
    }

    /**
     * 获取这个题的最高分
     */
    private void getTopScore() {
        // Reads the stored best score, keyed by plan id, homework id and question id, to choose
        // between the "start" and "re-record" button set.
        mVoiceScoreEntity = PaperTestObjectiveBll.getInstance(mContext).getScoreControll(publicParams.getPlanId(), mHomeWorkId, mQuestionEntity.getId());
        if (mVoiceScoreEntity == null || mVoiceScoreEntity.getTopScore() == 0) {
            havOriginVoice.setPlayEnable(false);
            llVoiceTestScore.setVisibility(View.GONE);
            //开始录音
            ivStartRecord.setVisibility(View.VISIBLE);
            //提示文案
            tvRecordTitle.setText("开始录音");
            ivFinishRecord.setVisibility(View.INVISIBLE);
            ivReRecord.setVisibility(View.INVISIBLE);
        } else {
            ivStartRecord.setVisibility(View.GONE);
            //重新录音
            ivReRecord.setVisibility(View.VISIBLE);
            havOriginVoice.setPlayEnable(true);
            tvVoiceTestScore.setText(mVoiceScoreEntity.getTopScore() + "");
            tvRecordTitle.setText("重新录音");
            // Appends the stored best score to the user answers so a previously scored question
            // counts as answered.
            mQuestionEntity.getUserAnswer().add(String.valueOf(mVoiceScoreEntity.getTopScore()));
            llVoiceTestScore.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        //开始录音
        ivStartRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording starts only when XesPermission.checkPermission accepts the ids 202 and
                // 205; the record and re-record buttons differ only in their analytics event.
                if (XesPermission.checkPermission(mContext, new int[]{202, 205})) {
                    if (publicParams != null) {
                        XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_65_022), publicParams.getClassId(), publicParams.getSubjectId(), publicParams.getCourseId(), publicParams.getPlanId());
                    } else {
                        XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_65_022), "", "", "", "");
                    }
                    startRecordControl();
                }
            }
        });

        //结束录音
        ivFinishRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击停止录音后开始计时，规定时间内没有结果则提示超时并打点
                AppMainHandler.getHandler().removeCallbacks(mTimeOutRunnable);
                // Restarts a 4000 ms watchdog on each stop; an accepted result or an engine error
                // cancels it, otherwise mTimeOutRunnable shows a timeout toast.
                AppMainHandler.postDelayed(mTimeOutRunnable, 4000);
                stopRecordVoice();
            }
        });

        //重新录音
        ivReRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XesPermission.checkPermission(mContext, new int[]{202, 205})) {
                    if (publicParams != null) {
                        XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_65_021), publicParams.getClassId(), publicParams.getSubjectId(), publicParams.getCourseId(), publicParams.getPlanId());
                    } else {
                        XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_65_021), "", "", "", "");
                    }
                    startRecordControl();
                }
            }
        });

        ivLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //原音播放
        ivOriginPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when there is no reference clip; the player callbacks keep the
                // button's selected state and the seconds-based bar in step.
                if (originVoiceUrl != null) {
                    //播放原音
                    AudioPlayerManager.get(mContext).start(originVoiceUrl, 100, new PlayerCallback() {
                        @Override
                        public void onPlaying(Object dataSource, AudioPlayerManager audioPlayerManager) {
                            super.onPlaying(dataSource, audioPlayerManager);
                            ivOriginPlay.setSelected(true);
                            //首次播放的时候，获取到最大值暂停播放
                            if (firstPlayOrigin) {
                                AudioPlayerManager mAudioPlayerManager = AudioPlayerManager.get(ContextManager.getApplication());
                                mAudioPlayerManager.pause();
                                firstPlayOrigin = false;
                            }
                        }

                        @Override
                        public void onGetMaxDuration(int duration) {
                            super.onGetMaxDuration(duration);
                            // Duration arrives in milliseconds and is kept in whole seconds for
                            // the label and the seek bar maximum.
                            mMaxDurationOrigin = duration / 1000;
                            tvOriginTotalTime.setText(XesTimerUtils.formatTime(mMaxDurationOrigin));
                            seekBarOrigin.setMax(mMaxDurationOrigin);
                        }

                        @Override
                        public void onProgress(int currentPos, Object dataSource, AudioPlayerManager audioPlayerManager) {
                            super.onProgress(currentPos, dataSource, audioPlayerManager);
                            // Position is converted from milliseconds to whole seconds for both
                            // the label and the bar.
                            tvOriginCurrentTime.setText(XesTimerUtils.formatTime(currentPos / 1000));
                            seekBarOrigin.setProgress(currentPos / 1000);
                        }

                        @Override
                        public void onCompletion(Object dataSource, AudioPlayerManager audioPlayerManager) {
                            ivOriginPlay.setSelected(false);
                            seekBarOrigin.setProgress(0);
                        }

                        @Override
                        public void onPause(Object dataSource, AudioPlayerManager audioPlayerManager) {
                            super.onPause(dataSource, audioPlayerManager);
                            ivOriginPlay.setSelected(false);
                        }

                        @Override
                        public void onStop(Object dataSource, AudioPlayerManager audioPlayerManager) {
                            super.onStop(dataSource, audioPlayerManager);
                            ivOriginPlay.setSelected(false);
                            tvOriginCurrentTime.setText(XesTimerUtils.formatTime(0));
                            // After a stop the bar maximum is reset to 0 until the next
                            // onGetMaxDuration.
                            seekBarOrigin.setMax(0);
                        }

                        @Override
                        public void onError(String msg, Object dataSource, AudioPlayerManager audioPlayerManager) {
                            super.onError(msg, dataSource, audioPlayerManager);
                            ivOriginPlay.setSelected(false);
                        }
                    });
                    //首次播放不计入打点
                    if (!firstPlayOrigin)
                        // 打开解析音频
                        XrsBury.clickBury(mContext.getString(R.string.click_03_117_001),
                                publicParams.getClassId(), publicParams.getSubjectId(),
                                publicParams.getCourseId(), "", "", String.valueOf(mMaxDurationOrigin), publicParams.getPlanId());
                }
            }
        });
        //我的录音播放
        ivMyPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the reference player, using the student's uploaded URL and the "my"
                // fields.
                if (myVoiceUrl != null) {
                    AudioPlayerManager.get(mContext).start(myVoiceUrl, 100, new PlayerCallback() {
                        @Override
                        public void onPlaying(Object dataSource, AudioPlayerManager audioPlayerManager) {
                            super.onPlaying(dataSource, audioPlayerManager);
                            ivMyPlay.setSelected(true);
                            //首次播放的时候，获取到最大值暂停播放
                            if (firstPlayMy) {
                                AudioPlayerManager mAudioPlayerManager = AudioPlayerManager.get(ContextManager.getApplication());
                                mAudioPlayerManager.pause();
                                firstPlayMy = false;
                            }
                        }

                        @Override
                        public void onGetMaxDuration(int duration) {
                            super.onGetMaxDuration(duration);
                            mMaxDurationMy = duration / 1000;
                            tvMyTotalTime.setText(XesTimerUtils.formatTime(mMaxDurationMy));
                            seekBarMy.setMax(mMaxDurationMy);
                        }

                        @Override
                        public void onProgress(int currentPos, Object dataSource, AudioPlayerManager audioPlayerManager) {
                            super.onProgress(currentPos, dataSource, audioPlayerManager);
                            tvMyCurrentTime.setText(XesTimerUtils.formatTime(currentPos / 1000));
                            seekBarMy.setProgress(currentPos / 1000);
                        }

                        @Override
                        public void onCompletion(Object dataSource, AudioPlayerManager audioPlayerManager) {
                            ivMyPlay.setSelected(false);
                            seekBarMy.setProgress(0);
                        }

                        @Override
                        public void onPause(Object dataSource, AudioPlayerManager audioPlayerManager) {
                            super.onPause(dataSource, audioPlayerManager);
                            ivMyPlay.setSelected(false);
                        }

                        @Override
                        public void onStop(Object dataSource, AudioPlayerManager audioPlayerManager) {
                            super.onStop(dataSource, audioPlayerManager);
                            ivMyPlay.setSelected(false);
                            tvMyCurrentTime.setText(XesTimerUtils.formatTime(0));
                            seekBarMy.setMax(0);
                        }

                        @Override
                        public void onError(String msg, Object dataSource, AudioPlayerManager audioPlayerManager) {
                            super.onError(msg, dataSource, audioPlayerManager);
                            ivMyPlay.setSelected(false);
                        }
                    });
                    // Analytics only for clicks after the priming play, with the clip length in
                    // seconds.
                    if (!firstPlayMy)// 点击播放我的录音
                        XrsBury.clickBury(mContext.getString(R.string.click_03_117_002), publicParams.getClassId(), publicParams.getSubjectId(), publicParams.getCourseId(), "", "", String.valueOf(mMaxDurationMy), publicParams.getPlanId());
                }
            }
        });

        //原音seekBar拖动功能
        seekBarOrigin.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                // 用户手动拖动进度条
                if (fromUser) {
                    // The bar counts seconds, so the position is multiplied by 1000 for the
                    // player; outside states 4 and 5 it is also stored as the start position.
                    AudioPlayerManager.get(mContext).seekTo(i * 1000);
                    if (AudioPlayerManager.get(mContext).getState() != 4 && AudioPlayerManager.get(mContext).getState() != 5) {
                        // 未在播放或暂停时记录起始位置
                        AudioPlayerManager.get(mContext).setStartPosition(i * 1000);
                    }
                }
                // Updates the time label only after a duration is known, so a zero-length bar
                // leaves the label alone.
                if (mMaxDurationOrigin != 0) {
                    tvOriginCurrentTime.setText(XesTimerUtils.formatTime(i));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Remembers the state at touch-down and pauses if it was 4, so the clip does not
                // keep playing during the drag.
                lastPlayingStatusOrigin = AudioPlayerManager.get(mContext).getState();
                if (lastPlayingStatusOrigin == 4) {
                    AudioPlayerManager.get(mContext).pause();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Resumes with a null source only when the player is now in state 5 and was in
                // state 4 before the drag.
                if (AudioPlayerManager.get(mContext).getState() == 5 && lastPlayingStatusOrigin == 4) {
                    AudioPlayerManager.get(mContext).start(null, 500, null);
                }
            }
        });

        //我的录音seekBar拖动功能
        seekBarMy.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                // 用户手动拖动进度条
                if (fromUser) {
                    AudioPlayerManager.get(mContext).seekTo(i * 1000);
                    if (AudioPlayerManager.get(mContext).getState() != 4 && AudioPlayerManager.get(mContext).getState() != 5) {
                        // 未在播放或暂停时记录起始位置
                        AudioPlayerManager.get(mContext).setStartPosition(i * 1000);
                    }
                }
                if (mMaxDurationMy != 0) {
                    tvMyCurrentTime.setText(XesTimerUtils.formatTime(i));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Same drag handling as the reference bar, tracked in lastPlayingStatusMy.
                lastPlayingStatusMy = AudioPlayerManager.get(mContext).getState();
                if (lastPlayingStatusMy == 4) {
                    AudioPlayerManager.get(mContext).pause();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (AudioPlayerManager.get(mContext).getState() == 5 && lastPlayingStatusMy == 4) {
                    AudioPlayerManager.get(mContext).start(null, 500, null);
                }
            }
        });
    }

    /**
     * 开始录音
     */
    private void startRecordControl() {
        // 先释放
        QuestionAudioBusiness.getInstance(mContext).releasePlayVoice();
        //暂停播放原音和我的录音
        pauseVoice();
        // 打点
        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.homeworkpapertest_1107008));
        ivFinishRecord.setVisibility(View.VISIBLE);
        ivReRecord.setVisibility(View.INVISIBLE);
        ivStartRecord.setVisibility(View.INVISIBLE);
        llVoiceTestScore.setVisibility(View.INVISIBLE);
        havMineVoice.setVisibility(View.GONE);
        havOriginVoice.setVisibility(View.GONE);
        tvRecordTitle.setText("结束录音");
        // 录音存储
        saveVideoFile = new File(dir, "backup" + mQuestionEntity.getId() + ".mp3");
        wvRecord.start();
        wvRecord.setVisibility(View.VISIBLE);
        // The first right answer is the text to evaluate; with no right answers an empty string is
        // used.
        if (mQuestionEntity.getRightAnswer().size() > 0) {
            evaText = mQuestionEntity.getRightAnswer().get(0).getText();
        } else {
            evaText = "";
        }
        if (mParam == null) {
            mParam = new SpeechParam();
        }
        mParam.setStrEvaluator(evaText);
        mParam.setEnglish(true);
        // "|" always selects the older service type. Otherwise two or more engine errors
        // (errorCount) select it, else the newer type; for example, "apple" starts on the newer
        // type and after two -100 results moves to the older one.
        if (evaText.contains("|")) {// 含"|"使用老评测
            mParam.setBusinessType("VoiceTestTopicPager");
        } else if (evaText.contains(" ")) {// 带空格说明是句子
            if (errorCount >= 2) {// 至少识别失败了两次
                mParam.setBusinessType("VoiceTestTopicPager");
            } else {
                mParam.setBusinessType("realtime_english_evaluation_common_new");
            }
        } else {
            if (errorCount >= 2) {// 至少识别失败了两次
                mParam.setBusinessType("VoiceTestTopicPager");
            } else {
                mParam.setBusinessType("realtime_english_evaluation_common_new");
            }

        }
        if (AppConfig.DEBUG) {
            // Debug builds show a toast naming which service was chosen.
            XesToastUtils.showToast(TextUtils.equals("VoiceTestTopicPager", mParam.getBusinessType()) ? "老服务评测" : "新服务评测");
        }
        // The engine records into the temporary file chosen above.
        mParam.setLocalPath(saveVideoFile.getPath());
        // 标记正在录音
        isStart = true;
        speechManagerDelegate.startSpeechLib(mParam, mSpeechEvaluatorListener);
        // 步骤1
        snoTraceStartRecord(evaText);
    }

    /**
     * 点击结束录音时，停止录音
     */
    private void stopRecordVoice() {
        // Stops the engine and clears isStart; the scoring view only appears if the wave animation
        // was running, so a stop while idle changes no controls.
        if (speechManagerDelegate != null) {
            // 这样就会停止录音
            speechManagerDelegate.stop();
            isStart = false;
            if (wvRecord.isStarting()) {
                //开始评分
                wvRecord.stop();
                tvRecordTitle.setText("评分中");
                wvRecord.setVisibility(View.INVISIBLE);
                ivFinishRecord.setVisibility(View.GONE);
                ivStartRecord.setVisibility(View.GONE);
                //显示进度条
                ivLoading.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 每次评测结果后 调用刷新录音状态布局
     */
    private void refreshRecordStatus() {
        // Re-reads the stored best score so the buttons reflect whatever onResult stored, or what
        // was already stored before.
        mVoiceScoreEntity = PaperTestObjectiveBll.getInstance(mContext).getScoreControll(publicParams.getPlanId(), mHomeWorkId, mQuestionEntity.getId());
        //进度条
        ivLoading.setVisibility(View.GONE);
        havOriginVoice.setVisibility(View.VISIBLE);
        //刷新状态
        if (mVoiceScoreEntity == null) {
            //隐藏我的录音
            havMineVoice.setVisibility(View.GONE);
            //提示:开始录音
            tvRecordTitle.setText("开始录音");
            ivReRecord.setVisibility(View.GONE);
            ivStartRecord.setVisibility(View.VISIBLE);
        } else {
            havMineVoice.setVisibility(View.VISIBLE);
            //显示得分
            llVoiceTestScore.setVisibility(View.VISIBLE);
            //提示:重新录音
            tvRecordTitle.setText("重新录音");
            ivReRecord.setVisibility(View.VISIBLE);
            ivStartRecord.setVisibility(View.GONE);
        }
    }

    /**
     * 复制文件到sd卡
     *
     * @param fromFile
     * @param toFile
     * @return -1 复制失败
     */
    private int CopySdcardFile(String fromFile, String toFile) {

        InputStream fosfrom = null;
        OutputStream fosto = null;
        try {
            fosfrom = new FileInputStream(fromFile);
            fosto = new FileOutputStream(toFile);
            byte[] bt = new byte[1024];
            int c;
            // read returns -1 at end of stream, which ends the loop.
            while ((c = fosfrom.read(bt)) > 0) {
                fosto.write(bt, 0, c); //将内容写到新文件当中
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            return -1;
        } finally {
            if (fosfrom != null) {
                try {
                    fosfrom.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fosto != null) {
                try {
                    fosto.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    private String voicePath() {
        // Kept path: plan 7, homework "h1", question 42 gives r7_h1_42.mp3 in dir. Calling it also
        // reassigns saveVideoFile.
        saveVideoFile = new File(dir, "r" + publicParams.getPlanId() + "_" + mHomeWorkId + "_" + mQuestionEntity.getId() + ".mp3");
        return saveVideoFile.getPath();
    }

    @Override
    public void onPause() {
        // Leaving the page stops any recording and releases both audio views and the shared
        // question audio player.
        stopRecordVoice();
        if (havMineVoice != null) {
            havMineVoice.release();
        }
        if (havOriginVoice != null) {
            havOriginVoice.release();
        }
        QuestionAudioBusiness.getInstance(mContext).releaseAudioPlayerAsync(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending timeout so it cannot toast or redraw after the page is destroyed.
        AppMainHandler.getHandler().removeCallbacks(mTimeOutRunnable);
    }

    public void setScrollViewIntercept(boolean intercept) {
        // Passes the flag to the parent scroll view's event interception.
        mParentSv.setInterceptEvent(intercept);
    }

    /**
     * 暂停播放原音和我的录音
     */
    private void pauseVoice() {
        if (havOriginVoice != null) {
            havOriginVoice.onPause();
        }
        if (havMineVoice != null) {
            havMineVoice.onPause();
        }
    }

    //region snoTrace log

    /**
     * 步骤1
     *
     * @param evaText
     */
    private void snoTraceStartRecord(String evaText) {
        Map<String, String> map = new HashMap<>();
        map.put("logtype", "startSpeech");
        map.put("content", evaText);
        // Step 1 trace: "2" and "QuizSpeech" identify the log source; the "1" argument is the
        // status also used for success in step 3.
        SnoUtils.homeworkLog(publicParams.getTraceId(), publicParams.getWorkId(), publicParams.getPlanId(), "2", "QuizSpeech", mQuestionEntity.getId(), mQuestionEntity.getQuestionId(), "1", "", map);
    }

    /**
     * 步骤3
     *
     * @param success 录音评测是否成功
     * @param error   成功的描述和或失败的原因
     */
    private void snoTraceStopRecord(boolean success, String error) {
        Map<String, String> map = new HashMap<>();
        map.put("logtype", "endSpeech");
        // Step 3 trace: status "1" on success, "0" on failure, with the reason text; the map
        // carries only the log type.
        SnoUtils.homeworkLog(publicParams.getTraceId(), publicParams.getWorkId(), publicParams.getPlanId(), "3", "QuizSpeech", mQuestionEntity.getId(), mQuestionEntity.getQuestionId(), success ? "1" : "0", error, map);
    }
    //endregion

    int errorCount = 0;

    // 评测回调
    private EvaluatorDelegateListener mSpeechEvaluatorListener = new EvaluatorDelegateListener() {

        @Override
        public void onBeginOfSpeech() {
            // Recording may already have been stopped before the engine reports speech starting;
            // in that case it is stopped again.
            if (!isStart) {// 如果已经退出录音，则停止录音
                speechManagerDelegate.stop();
            }
        }

        @Override
        public void onVolumeUpdate(int volume) {

        }

        @Override
        public void onResult(String result) {
            // Parses the JSON result; status 0 means a scored result and -100 an engine error, and
            // any other status is ignored here.
            ResultEntityDelegate resultEntity = JsonUtil.GsonToBean(result, ResultEntityDelegate.class);
            if (resultEntity.getStatus() == 0) {
                //移除超时打点
                AppMainHandler.getHandler().removeCallbacks(mTimeOutRunnable);
                // Logs the service type and raw result through the debug analytics channel, even
                // on the success path.
                UmsAgentManager.umsAgentDebug(mContext, "speech_result_error", mParam.getBusinessType() + "-" + result);
                int score = resultEntity.getScore();
                int contScore = resultEntity.getFluencyScore();
                int pronScore = resultEntity.getPronScore();
                // Accepted only when the total is above 10 and neither fluency nor pronunciation
                // is 0: a total of 10, or 60 with fluency 0, goes to the rejection branch.
                if (score > 10 && contScore != 0 && pronScore != 0) {
                    setTopScore(resultEntity.getScore(), resultEntity.getFluencyScore(), resultEntity.getPronScore());

                    //存储评分
                    PaperTestObjectiveBll.getInstance(mContext).setScoreControll(publicParams.getPlanId(), mHomeWorkId, mQuestionEntity.getId(), resultEntity);
                    mQuestionEntity.getUserAnswer().add(String.valueOf(resultEntity.getScore()));
                    File file = new File(saveVideoFile.getPath());
                    // A missing file or one under 300 bytes shows a too-short toast, but the
                    // result is still stored and the copy still runs.
                    if (!file.exists() || (file.exists() && file.length() < 300)) {
                        XesToastUtils.showToast("读的有点短了，再试一下吧");
                    }
                    // Arguments are evaluated left to right, so the source is the temporary file
                    // before voicePath() reassigns saveVideoFile to the kept path.
                    CopySdcardFile(saveVideoFile.getPath(), voicePath());
                    // Shows the fresh recording from its kept path, forcing playback on since a
                    // score now exists.
                    initMineVoiceData(true);
                    tvRecordTitle.setText("重新录音");
                    questionPageEvent.onAnswer(mQuestionEntity);

                    ivLoading.setVisibility(View.GONE);
                    // 步骤3，录音成功
                    snoTraceStopRecord(true, "score=" + resultEntity.getScore());
                } else {
                    // Picks a random message from the rejection array; nothing is stored.
                    String[] reject = mContext.getResources().getStringArray(R.array.evaluator_rejected);
                    XesToastUtils.showToast(reject[new Random().nextInt(reject.length)]);
                    //打点提示分数过低
                    snoTraceStopRecord(false, "user`s score is too low");
                }
                // Both branches end by stopping the engine and redrawing the buttons from the
                // stored score.
                stopRecordVoice();
                refreshRecordStatus();
            } else if (resultEntity.getStatus() == -100) {
                // Each engine error raises errorCount; this class does not reset it, and at 2 or
                // more startRecordControl switches service.
                errorCount++;
                // 移除超时打点
                AppMainHandler.getHandler().removeCallbacks(mTimeOutRunnable);
                UmsAgentManager.umsAgentDebug(mContext, "speech_result_error", mParam.getBusinessType() + "-" + result);
                // 步骤3
                snoTraceStopRecord(false, "ErrorNo=" + resultEntity.getErrorNo());
                // Codes 1300 and 1302 get the no-sound message; 1131 through 1138 get a
                // network-failure message with the code; anything else gets a random rejection
                // message plus the code.
                if (resultEntity.getErrorNo() == 1300 || resultEntity.getErrorNo() == 1302) {
                    XesToastUtils.showToast("没有检测到声音");
                } else if (resultEntity.getErrorNo() > 1130 && resultEntity.getErrorNo() < 1139) {
                    XesToastUtils.showToast(String.format("识别失败，网络错误(%d)", resultEntity.getErrorNo()));
                } else {
                    String[] reject = ContextManager.getContext().getResources().getStringArray(R.array.evaluator_rejected);
                    XesToastUtils.showToast(reject[new Random().nextInt(reject.length)] + "(" + resultEntity.getErrorNo() + ")");
                }
                stopRecordVoice();
                refreshRecordStatus();
            }
        }
    };
    //收不到评分结果时，在规定时间后提示超时
    private Runnable mTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs 4000 ms after a stop if no result or error arrived: shows a timeout toast,
            // reports errorCount and the page tag, and redraws the buttons.
            XesToastUtils.showToast("测评超时，请重试");
            JSONObject data = new JSONObject();
            try {
                data.put("errorCount", errorCount);
                data.put("page", "VoiceTestTopicPager");
                XrsBury.showBury4id("show_speech_TimeOut", GSONUtil.GsonString(data));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Redraws from the stored score, which also hides the loading view.
            refreshRecordStatus();
        }
    };
}
