/*
 * Renders one spoken-answer question page: it shows the prompt text, records the learner reading
 * the first right answer through the speech evaluator, and keeps the best score for each homework
 * and question id through PaperTestObjectiveBll. The constructor builds the views and restores any
 * saved best score, and initData runs once after that to prepare the evaluator and the recording
 * directory. Either record button leads to startRecordControl, and the evaluator listener checks
 * the result, updates the saved best score, and rebinds playback. saveVideoFile is shared and
 * reassigned by both startRecordControl and voicePath, so the order of those calls decides which
 * file it names.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.page;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garrora.speech.speechrecognizer.EvaluatorListener;
import com.garrora.speech.speechrecognizer.ResultEntity;
import com.garrora.speech.speechrecognizer.SpeechParamEntity;
import com.garrora.speech.utils.SpeechUtils;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.BarUtils;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.HomeWorkPaperTestAnswerActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PaperTestObjectiveBll;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.MyScrollview;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.NewMyScrollview;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.RoundImageViewHomeWork;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.WaveAnimView;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeworkPublicParams;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.VoiceScoreEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.QuestionPager;
import com.evrirex.parentsmeeting.modules.practice.mvp.widget.config.QuestionConfig;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.MutuallyTextEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.MTextView;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.span.QuestionAudioBusiness;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * @description：语音类型题页面
 */
public class VoiceTopicPager extends QuestionPager {
    /**
     * Visible before any accepted score is saved; hidden once a non-zero best score exists.
     */
    private RoundImageViewHomeWork rivRecordImageStart;
    private RoundImageViewHomeWork rivRecordImageRecording;
    private MTextView tvEnglishWord;
    /**
     * saveVideoFile points either at the temporary backup recording or at the kept per-homework
     * recording, depending on which method set it last; dir is null until initData runs.
     */
    private File saveVideoFile, dir;
    private String mHomeWorkId;
    private String evaText;
    private SpeechUtils mSpeechEvaluator;
    private Context mContext;
    private HomeWorkPaperTestAnswerActivity mPaperTestAnswerActivity;
    private TextView tvTopScore, tvSatisfaction, tvCoherence, tvScoreTip;
    private RelativeLayout rlMyVideoLayout, rlNextPageLayout, relativeLayoutScore, rlFinishedLayout;
    private WaveAnimView wv;
    private TextView tvNextTitle, tvFinishedTitle, tvTitleTip;
    private ImageView ivNextImage, ivOkImage;
    private RoundImageViewHomeWork rivRecordImageretryread;
    /**
     * Only its sign is checked: zero or above and negative values pick different layouts for the
     * score area and bottom buttons.
     */
    private int mCurrentQuestionId;
    private MTextView ivMyRecord;
    private QuestionEntity mQuestionEntity;
    private TextView tvWaitCorrectScoreTip, tvWaitCorrectScore;
    private RelativeLayout rlWaitCorrectLayoutScore;
    private MTextView ivWaitCorrectVoice;
    private NewMyScrollview mSv;
    /**
     * Selects whether starting or stopping a recording hides the finished layout or the next-page
     * layout.
     */
    private boolean mIsFromAnswerFlag;
    private LinearLayout llBottomVoiceLayout;
    private MyScrollview scrollview;
    private HomeworkPublicParams publicParams;
    /** initData 是否已执行过 */
    private boolean hasVisible2User;
    private VoiceScoreEntity mVoiceScoreEntity;
    private Handler mHandler;
    /**
     * Created on the first recording and reused afterwards; all four evaluator settings are
     * written again before every start, so nothing from an earlier attempt carries over.
     */
    private SpeechParamEntity mParam;

    /**
     * 语音类型题内容布局生成
     *
     * @param mContext
     * @param mPaperTestAnswerActivity
     * @param mHomeWorkId
     */
    public VoiceTopicPager(Context mContext, HomeWorkPaperTestAnswerActivity mPaperTestAnswerActivity, String mHomeWorkId, QuestionEntity mQuestionEntity, BaseApplication application, ShareDataManager manager, int mCurrentQuestionId, NewMyScrollview mSv, boolean mIsFromAnswerFlag) {
        // initView runs after these assignments because getTopScore reads mHomeWorkId, the
        // question entity and mCurrentQuestionId.
        this.mContext = mContext;
        this.mPaperTestAnswerActivity = mPaperTestAnswerActivity;
        this.mHomeWorkId = mHomeWorkId;
        this.mQuestionEntity = mQuestionEntity;
        this.mCurrentQuestionId = mCurrentQuestionId;
        this.mSv = mSv;
        this.mIsFromAnswerFlag = mIsFromAnswerFlag;
        initView();
        initListener();
    }

    /**
     * Binds every child view from the inflated layout, then restores the saved score state into
     * them.
     */
    public View initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.activity_homework_voice_topic_pager, null);
        tvEnglishWord = mView.findViewById(R.id.tv_activity_homework_voice_topic_word);
        tvTopScore = mView.findViewById(R.id.tv_activity_homework_voice_topic_paper_top_score);
        rivRecordImageStart = mView.findViewById(R.id.riv_activity_homework_voice_topic_paper_start);
        rivRecordImageRecording = mView.findViewById(R.id.riv_activity_homework_voice_topic_paper_recording);
        rivRecordImageretryread = mView.findViewById(R.id.riv_activity_homework_voice_topic_paper_retryread);
        rlMyVideoLayout = mView.findViewById(R.id.rl_activity_homework_voice_topic_paper_myvideo);
        rlNextPageLayout = mView.findViewById(R.id.rl_activity_homework_voice_topic_paper_nextpage);
        rlFinishedLayout = mView.findViewById(R.id.rl_activity_homework_voice_topic_paper_finished);
        tvNextTitle = mView.findViewById(R.id.tv_activity_homework_voice_topic_paper_next);
        tvFinishedTitle = mView.findViewById(R.id.tv_activity_homework_voice_topic_paper_finished);
        ivNextImage = mView.findViewById(R.id.iv_activity_homework_voice_topic_paper_nextpage);
        ivOkImage = mView.findViewById(R.id.iv_activity_homework_voice_topic_paper_finished);
        ivMyRecord = mView.findViewById(R.id.iv_activity_homework_voice_topic_play_bg);
        wv = mView.findViewById(R.id.wv_activity_homework_voice_topic_paper);
        tvTitleTip = mView.findViewById(R.id.tv_activity_homework_voice_topic_paper_tip);
        tvCoherence = mView.findViewById(R.id.tv_activity_homework_voice_topic_paper_coherence);
        tvSatisfaction = mView.findViewById(R.id.tv_activity_homework_voice_topic_paper_top_satisfaction);
        tvScoreTip = mView.findViewById(R.id.tv_activity_homework_voice_topic_paper_top_score_tip);
        rlWaitCorrectLayoutScore = mView.findViewById(R.id.rl_activity_homework_voice_topic_waitcorrect_layout);
        llBottomVoiceLayout = mView.findViewById(R.id.ll_activity_correct_voice_topic_pager);
        relativeLayoutScore = mView.findViewById(R.id.rl_activity_homework_voice_topic_paper_top_score);
        ivWaitCorrectVoice = mView.findViewById(R.id.iv_activity_homework_voice_topic_waitcorrect_play_bg);
        tvWaitCorrectScore = mView.findViewById(R.id.tv_activity_homework_voice_topic_waitcorrect_top_score);
        tvWaitCorrectScoreTip = mView.findViewById(R.id.tv_activity_homework_voice_topic_waitcorrect_top_score_tip);
        scrollview = mView.findViewById(R.id.scrollView);
        // When the answer is neither local nor locked for editing, old answers are cleared before
        // getTopScore, which may append the stored best score again.
        if (!mQuestionEntity.isLocalAnswer() && mQuestionEntity.getEnableEdit()) {
            if (mQuestionEntity.getUserAnswer() != null) {
                mQuestionEntity.getUserAnswer().clear();
            }
        }
        getTopScore();
        return mView;
    }

    /**
     * Example: a 1920-pixel screen with a 60-pixel status bar at density 3 gives 1920 - 60 - 315 =
     * 1545 pixels.
     */
    private void setViewHeight(View view) {
        int recHeight = ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight(mContext) - SizeUtils.Dp2Px(mContext, 105);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            // Missing layout params fall back to MATCH_PARENT in both directions, and then the
            // height is overwritten just below.
            lp = new ViewGroup.LayoutParams(-1, -1);
        }
        lp.height = recHeight;
        view.setLayoutParams(lp);
    }

    @Override
    public void initData() {
        if (hasVisible2User) {
            return;
        }
        Loger.d("___test  excute  initdata");
        //英语单词
        tvEnglishWord.setMutuallyText(mQuestionEntity.getTitle());
        // The evaluator and dir are first set here, so recording buttons must not be used before
        // initData has run.
        mSpeechEvaluator = SpeechUtils.getInstance(mContext.getApplicationContext());
        mSpeechEvaluator.prepar();
        //语音存储地址
        dir = FileUtils.createOrExistsSDCardDirForFile(QuestionConfig.homeworktestvoiceDir);
        if (mCurrentQuestionId >= 0) {
            // This branch reads the first user answer as the score text, so at least one stored
            // answer is required whenever the status is 0.
            if (mQuestionEntity.getStatus() == 0) {
                llBottomVoiceLayout.setVisibility(View.GONE);
                relativeLayoutScore.setVisibility(View.GONE);
                rlWaitCorrectLayoutScore.setVisibility(View.VISIBLE);
                tvWaitCorrectScore.setText(mQuestionEntity.getUserAnswer().get(0));
                tvWaitCorrectScoreTip.setText("分");
            }
        } else {
            relativeLayoutScore.setVisibility(View.VISIBLE);
            rlWaitCorrectLayoutScore.setVisibility(View.GONE);
        }
        // Stops any evaluator session; the buttons are only reset if the waveform was running.
        stopRecordVoice();
        // voicePath also points saveVideoFile at the kept recording, so playback binds to the last
        // accepted attempt.
        setVoiceData(voicePath());
        hasVisible2User = true;

        if (mPaperTestAnswerActivity.isLastPage()){
            tvNextTitle.setText("完成");
        }else{
            tvNextTitle.setText("下一题");
        }
    }

    /**
     * Shows the given total and the two sub-scores. The caller decides whether they come from the
     * newest result or the saved best.
     */
    private void setTopScore(int topScore, int coherentNum, int satisfied) {
        tvTopScore.setText(topScore + "");
        tvScoreTip.setText("分");
        tvCoherence.setText("连贯度：" + coherentNum + "分");
        tvSatisfaction.setText("准确度：" + satisfied + "分");
    }

    /**
     * A saved entry with a top score of 0 is handled the same as having no entry: only the start
     * button and the tip are shown.
     */
    private void getTopScore() {
        mVoiceScoreEntity = PaperTestObjectiveBll.getInstance(mContext).getScoreControll("", mHomeWorkId, mQuestionEntity.getId());
        if (mVoiceScoreEntity != null) {
            if (mVoiceScoreEntity.getTopScore() != 0) {
                rivRecordImageStart.setVisibility(View.INVISIBLE);
                rivRecordImageretryread.setVisibility(View.VISIBLE);
                if (mCurrentQuestionId >= 0) {
                    rlNextPageLayout.setVisibility(View.GONE);
                    tvNextTitle.setVisibility(View.GONE);
                    ivNextImage.setVisibility(View.GONE);
                    rlFinishedLayout.setVisibility(View.GONE);
                } else {
                    rlNextPageLayout.setVisibility(View.GONE);
                    tvFinishedTitle.setVisibility(View.VISIBLE);
                    ivOkImage.setVisibility(View.VISIBLE);
                    rlFinishedLayout.setVisibility(View.GONE);
                }
                rlMyVideoLayout.setVisibility(View.VISIBLE);
                tvTopScore.setText(mVoiceScoreEntity.getTopScore() + "");
                tvScoreTip.setText("分");
                tvCoherence.setText("连贯度：" + mVoiceScoreEntity.getCoherentNum() + "分");
                tvSatisfaction.setText("准确度：" + mVoiceScoreEntity.getSatisfied() + "分");
                // The restored best score is appended to the user answers, so the page counts as
                // answered without recording again.
                mQuestionEntity.getUserAnswer().add(String.valueOf(mVoiceScoreEntity.getTopScore()));
            } else {
                rivRecordImageStart.setVisibility(View.VISIBLE);
                tvTitleTip.setText("点击开始录音");
                rivRecordImageRecording.setVisibility(View.INVISIBLE);
                rivRecordImageretryread.setVisibility(View.INVISIBLE);
                rlNextPageLayout.setVisibility(View.GONE);
                rlMyVideoLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            rivRecordImageStart.setVisibility(View.VISIBLE);
            tvTitleTip.setText("点击开始录音");
            rivRecordImageRecording.setVisibility(View.INVISIBLE);
            rivRecordImageretryread.setVisibility(View.INVISIBLE);
            rlNextPageLayout.setVisibility(View.GONE);
            rlMyVideoLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Wraps the path in a single local entry, 120 by 120, so the MTextView shows it as a playable
     * item; each call also sends an analytics event.
     */
    private void setVoiceData(String path) {
        MutuallyTextEntity mutuallyTextEntity = new MutuallyTextEntity();
        List<MutuallyTextEntity> list = new ArrayList<>();
        list.add(mutuallyTextEntity);
        mutuallyTextEntity.setText(path);
        mutuallyTextEntity.setSourceWhere(1);
        mutuallyTextEntity.setType(10);
        mutuallyTextEntity.setLocal(true);
        mutuallyTextEntity.setHeight(120);
        mutuallyTextEntity.setWidth(120);
        ivMyRecord.setMutuallyText(list);
        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.homeworkpapertest_1107009));
    }

    @Override
    public void initListener() {
        // The start and retry buttons differ only in the click event they log; both need the two
        // listed permission codes before recording.
        rivRecordImageStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XesPermission.checkPermission(mContext, new int[]{202, 205})) {
                    // Missing public params are logged as empty strings so the click event is
                    // still sent.
                    if (publicParams != null) {
                        XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_65_022), publicParams.getClassId(), publicParams.getSubjectId(), publicParams.getCourseId(),
                                publicParams.getPlanId());
                    } else {
                        XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_65_022), "", "", "", "");
                    }
                    startRecordControl();
                } else {
                    XESToastUtils.showToast(mContext, "录音失败，请手动开启录音权限");
                }
            }
        });

        rivRecordImageRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRecordVoice();
            }
        });

        rivRecordImageretryread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XesPermission.checkPermission(mContext, new int[]{202, 205})) {
                    if (publicParams != null) {
                        XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_65_021), publicParams.getClassId(), publicParams.getSubjectId(), publicParams.getCourseId(),
                                publicParams.getPlanId());
                    } else {
                        XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_65_021), "", "", "", "");
                    }
                    startRecordControl();
                } else {
                    XESToastUtils.showToast(mContext, "录音失败，请手动开启录音权限");
                }
            }
        });

        // Reads the best score again from storage at click time instead of using the cached
        // entity, then appends it and passes it to the activity.
        rlNextPageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVoiceScoreEntity = PaperTestObjectiveBll.getInstance(mContext).getScoreControll("", mHomeWorkId, mQuestionEntity.getId());
                if (mVoiceScoreEntity != null) {
                    mQuestionEntity.getUserAnswer().add(String.valueOf(mVoiceScoreEntity.getTopScore()));
                    mPaperTestAnswerActivity.voiceNextPage(mVoiceScoreEntity.getTopScore());
                } else {
                    XESToastUtils.showToast(mContext, "还没有进行测评哦");
                }
            }
        });

        rlFinishedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPaperTestAnswerActivity.finishedVoiceEvent(mQuestionEntity);
            }
        });
    }

    /**
     * Starts a recording attempt after stopping any question audio playback. The evaluator writes
     * into a backup file named after the question id, so a rejected attempt never overwrites the
     * kept recording.
     */
    private void startRecordControl() {
        QuestionAudioBusiness.getInstance(mContext).releasePlayVoice();
        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.homeworkpapertest_1107008));
        // The two branches set the same record-button states; they differ only in hiding the
        // finished layout or the next-page layout.
        if (mIsFromAnswerFlag) {
            rivRecordImageRecording.setVisibility(View.VISIBLE);
            rivRecordImageretryread.setVisibility(View.INVISIBLE);
            rivRecordImageStart.setVisibility(View.INVISIBLE);
            rlMyVideoLayout.setVisibility(View.INVISIBLE);
            rlFinishedLayout.setVisibility(View.GONE);
        } else {
            rivRecordImageRecording.setVisibility(View.VISIBLE);
            rivRecordImageretryread.setVisibility(View.INVISIBLE);
            rivRecordImageStart.setVisibility(View.INVISIBLE);
            rlMyVideoLayout.setVisibility(View.INVISIBLE);
            rlNextPageLayout.setVisibility(View.GONE);
        }
        tvTitleTip.setText("点击结束录音");
        saveVideoFile = new File(dir, "backup" + mQuestionEntity.getId() + ".mp3");
        wv.start();
        wv.setVisibility(View.VISIBLE);
        // The reference text is the first right answer, so getRightAnswer() must be non-empty.
        evaText = mQuestionEntity.getRightAnswer().get(0).getText();
        if (mParam==null){
            mParam =new SpeechParamEntity();
        }
        mParam.setRecogType(3);
        mParam.setStrEvaluator(evaText);
        mParam.setLocalSavePath(saveVideoFile.getPath());
        mParam.setMultRef(false);
        // Results arrive at mSpeechEvaluatorListener, which copies the backup file only for
        // accepted scores.
        mSpeechEvaluator.startRecog(mParam, mSpeechEvaluatorListener);
    }

    /**
     * The evaluator is stopped whenever it exists. The buttons are switched to the retry state
     * only while the waveform is animating, so idle calls from initData or onPause leave the
     * layout as it is.
     */
    private void stopRecordVoice() {
        //测评结束
        if (mSpeechEvaluator != null) {
            mSpeechEvaluator.stop();
            if (wv.isStarting()) {
                wv.stop();
                wv.setVisibility(View.INVISIBLE);
                if (mIsFromAnswerFlag) {
                    rivRecordImageretryread.setVisibility(View.VISIBLE);
                    rivRecordImageRecording.setVisibility(View.INVISIBLE);
                    rivRecordImageStart.setVisibility(View.INVISIBLE);
                    rlMyVideoLayout.setVisibility(View.VISIBLE);
                    rlFinishedLayout.setVisibility(View.GONE);
                } else {
                    rivRecordImageretryread.setVisibility(View.VISIBLE);
                    rivRecordImageRecording.setVisibility(View.INVISIBLE);
                    rivRecordImageStart.setVisibility(View.INVISIBLE);
                    rlMyVideoLayout.setVisibility(View.VISIBLE);
                    rlNextPageLayout.setVisibility(View.GONE);
                }
                tvTitleTip.setText("重读");
            }
        }
    }

    /**
     * 测评接口回调
     */
    private EvaluatorListener mSpeechEvaluatorListener = new EvaluatorListener() {
        @Override
        public void onResult(ResultEntity resultEntity) {
            // Only statuses 0 and -100 are handled; any other status changes nothing on the page.
            if (resultEntity.getStatus() == 0) {
                int mlastScore = resultEntity.getScore();
                // A total above 10 with a zero sub-score is logged for debugging and still
                // rejected below. Example: score 45 with continuity 0 is logged and rejected,
                // while score 8 is rejected without a log.
                if (mlastScore > 10 && (resultEntity.getContScore() == 0 || resultEntity.getPronScore() == 0)) {
                    UmsAgentManager.umsAgentDebug(mContext, "speech_result_error", JSON.toJSONString(resultEntity));
                }
                // A rejected result saves nothing and shows one rejection tip chosen at random
                // from the string array.
                if (mlastScore <= 10 || resultEntity.getContScore() == 0 || resultEntity.getPronScore() == 0) {
                    String[] evaluator_rejecteds = mContext.getResources().getStringArray(R.array.evaluator_rejected);
                    XESToastUtils.showToast(mContext, evaluator_rejecteds[new Random().nextInt(evaluator_rejecteds.length)]);
                } else {
                    //语音测评成功
                    mVoiceScoreEntity = PaperTestObjectiveBll.getInstance(mContext).getScoreControll("", mHomeWorkId, mQuestionEntity.getId());
                    if (mVoiceScoreEntity != null) {        //答案不为空可以重复测评
                        // Only a strictly higher score replaces the saved best. Example: saved 80,
                        // new 72 shows 80 and its stored sub-scores again, and a new 80 also keeps
                        // the stored entry.
                        if (mlastScore > mVoiceScoreEntity.getTopScore()) {
                            //更新最高分
                            PaperTestObjectiveBll.getInstance(mContext).setScoreControll("", mHomeWorkId, mQuestionEntity.getId(), resultEntity);
                            setTopScore(resultEntity.getScore(), resultEntity.getContScore(), resultEntity.getPronScore());
                            mQuestionEntity.getUserAnswer().add(String.valueOf(resultEntity.getScore()));
                        } else {
                            //展示保存的最高分
                            setTopScore(mVoiceScoreEntity.getTopScore(), mVoiceScoreEntity.getCoherentNum(), mVoiceScoreEntity.getSatisfied());
                        }
                    } else {
                        setTopScore(resultEntity.getScore(), resultEntity.getContScore(), resultEntity.getPronScore());
                        PaperTestObjectiveBll.getInstance(mContext).setScoreControll("", mHomeWorkId, mQuestionEntity.getId(), resultEntity);
                        mQuestionEntity.getUserAnswer().add(String.valueOf(resultEntity.getScore()));
                    }
                    //拷贝语音文件
                    if (CopySdcardFile(saveVideoFile.getPath(), voicePath()) != 0) {
                        XESToastUtils.showToast(mContext, "录音保存失败");
                    }
                    //设置自己语音
                    setVoiceData(voicePath());
                    //停止录音
                    stopRecordVoice();
                    // Tells the page owner the question now has an answer; the appended score is
                    // the newest value in the user answers.
                    questionPageEvent.onAnswer(mQuestionEntity);
                }
            } else if (resultEntity.getStatus() == -100) {
                // Uses the application-wide context so the tip can be shown without this page's
                // context; the error number is added in brackets after the tip.
                Resources resources = ContextManager.getContext().getResources();
                String[] evaluator_rejecteds = resources.getStringArray(R.array.evaluator_rejected);
                String rejectedTip = evaluator_rejecteds[new Random().nextInt(evaluator_rejecteds.length)];
                String rterror = rejectedTip + "(" + resultEntity.getErrorNo() + ")";
                XESToastUtils.showToast(ContextManager.getContext(), rterror);
                stopRecordVoice();
            }
        }

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onVolumeUpdate(int volume) {
        }
    };

    /**
     * Copies the file in 1024-byte chunks. It returns 0 on success and -1 if opening, reading or
     * writing throws; the try-with-resources block closes both streams.
     */
    private int CopySdcardFile(String fromFile, String toFile) {
        try (InputStream fosfrom = new FileInputStream(fromFile);
             OutputStream fosto = new FileOutputStream(toFile)) {
            byte[] bt = new byte[1024];
            int c;
            while ((c = fosfrom.read(bt)) > 0) {
                fosto.write(bt, 0, c); //将内容写到新文件当中
            }
            fosfrom.close();
            fosto.close();
            return 0;
        } catch (Exception ex) {
            return -1;
        }
    }

    /**
     * Builds the kept recording path from the homework id and question id, for example homework H1
     * and question 7 give r + H1_7.mp3 in dir. As a side effect, saveVideoFile is set to this
     * file.
     */
    private String voicePath() {
        saveVideoFile = new File(dir, "r" + mHomeWorkId + "_" + mQuestionEntity.getId() + ".mp3");
        return saveVideoFile.getPath();
    }

    /**
     * Stops any recording in progress, and the audio player is then released asynchronously with
     * no callback.
     */
    @Override
    public void onPause() {
        stopRecordVoice();
        QuestionAudioBusiness.getInstance(mContext).releaseAudioPlayerAsync(null);
    }

    /**
     * Passes the flag straight to the outer scroll view given to the constructor.
     */
    public void setScrollViewIntercept(boolean b) {
        mSv.setInterceptEvent(b);
    }

    public HomeworkPublicParams getPublicParams() {
        return publicParams;
    }

    /**
     * Used only for click-event fields; when left null, the events carry empty strings.
     */
    public void setPublicParams(HomeworkPublicParams publicParams) {
        this.publicParams = publicParams;
    }
}
