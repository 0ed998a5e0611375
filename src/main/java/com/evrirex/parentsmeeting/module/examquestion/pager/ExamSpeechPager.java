/*
 * Runs a spoken-answer exam question: it shows the stem text, records the student reading it
 * through a speech evaluator, and turns the returned score into the page's answer. The constructor
 * joins the stem text and calls initData, which resets the page. The start button checks the
 * recording permission and calls setAudioRequest. That method fills mParam and starts recognition
 * with a listener that routes each result by status: interim scores go to onEvaluatorIng for
 * encouragement, final scores go to onEvaluatorSuccess for word coloring, and failures go to
 * onEvaluatorError. Both final paths end in onSpeechEvalSuccess, which records the answer and
 * shows a retry button. onPause and onHide stop an active recording, set isEnd and reset the page;
 * later result handling checks the flags isEnd and isRecording.
 */
package com.evrirex.parentsmeeting.module.examquestion.pager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garrora.speech.speechrecognizer.EvaluatorListener;
import com.garrora.speech.speechrecognizer.PhoneScore;
import com.garrora.speech.speechrecognizer.ResultEntity;
import com.garrora.speech.speechrecognizer.SpeechEvaluatorInter;
import com.garrora.speech.speechrecognizer.SpeechParamEntity;
import com.garrora.speechonline.speechrecognizer.TalSpeech;
import com.garrora.speech.utils.SpeechUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.common.util.FontCache;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.module.examquestion.R;
import com.evrirex.parentsmeeting.module.examquestion.entity.ExamSpeechResultEntity;
import com.evrirex.parentsmeeting.module.examquestion.util.ExamUtil;
import com.evrirex.parentsmeeting.share.business.practice.entity.Detail;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestInfo;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestRecord;
import com.evrirex.parentsmeeting.widget.VolumeWaveView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Extends the exam question pager base, from which it inherits mView, mContext, mAnswerEntity,
 * mQuestionList, isShowAnswer, mOnQuestionOperation and logger.
 */
public class ExamSpeechPager extends BaseExamQuestionPager {
    public static boolean DEBUG = false;
    /**
     * Stem text, built in the constructor by joining each text-type detail's content with single
     * spaces; it is displayed, and it is the text that word scores are colored against.
     */
    private String content;
    /**
     * Copy of content with line breaks turned into spaces; it is passed to the evaluator as the
     * reference text every time mParam is filled.
     */
    private String content2;
    private String nonce;
    /**
     * Construction time in epoch milliseconds.
     */
    private long entranceTime;
    private TextView tvStartRecord;
    /**
     * Evaluator from SpeechUtils.getInstance, created lazily on the first recording and stopped on
     * pause, hide or destroy.
     */
    protected SpeechUtils mIse;
    /**
     * Recognition parameters. initData replaces them with an empty object, and the same five
     * values are filled in before every start and again in both result handlers, so a restart
     * reuses a complete set.
     */
    private SpeechParamEntity mParam;
    RelativeLayout rlSpeectevalBg;
    VolumeWaveView vwvSpeectevalWave;
    /**
     * Local recording file. initData picks a fresh name from the current time, so each attempt
     * writes to its own file, and its path becomes the answer's single audio entry.
     */
    private File saveVideoFile;
    /**
     * Bound to the main looper, so the delayed restart and hide steps in onEvaluatorError run on
     * the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    ImageView ivSpeectevalTimeEmoji;
    TextView tvSpeectevalTime;
    ProgressBar progressBar;
    LinearLayout llSpeectevalPoints;
    TextView tvSpeectevalContent;
    RelativeLayout rlSpeectevalEncourage;
    TextView tvSpeectevalEncourage;
    ImageView ivSpeectevalError;
    RelativeLayout rlSpeectevalError;
    TextView tvSpeectevalError;

    TextView tv_livevideo_speecteval_countdown;
    /**
     * Countdown text views in play order; CountDownListener takes them from the front one at a
     * time.
     */
    ArrayList<TextView> tvCountDown = new ArrayList<>();
    int timeCount = 1;
    /**
     * Expected answer time in seconds, used by initData for the hint text and as the progress
     * bar's maximum and starting value.
     */
    int time;
    private boolean speechSuccess = false;
    String learning_stage;
    int examSubmit;
    /**
     * When true, starting a recording also shows the already-answered notice in the error panel.
     */
    boolean haveAnswer;
    /**
     * Count of network failures (codes 1131 to 1133). It only grows, so the automatic one-second
     * restart can happen for the first such failure only.
     */
    int onLineError = 0;
    private boolean isSpeechStart = false;
    /**
     * Set when a recording is stopped by pause or hide, and cleared by the start button. While
     * set, success skips the upload status, a network failure does not restart recognition, and
     * the countdown does not start recording.
     */
    private boolean isEnd = false;
    private boolean isSpeechError = false;
    private boolean isSpeechResult = false;
    /**
     * True from the start of a recognition until a final success or failure result arrives; pause
     * and hide act only while it is set.
     */
    private boolean isRecording;
    private String id_2;
    /** 是否直播 */
    private boolean isLive;
    /**
     * Chooses the container in onSpeechEvalSuccess: 1 means the view's parent, and if that parent
     * is missing the method ends before the answer is recorded.
     */
    private int smallEnglish = 0;
    /**
     * Score above which a word counts as well spoken, both for green coloring and for
     * encouragement; a score of exactly 80 does not count.
     */
    int encourageScore = 80;
    /**
     * Word indices, stored as strings, that a Perfect reward has used; onEvaluatorIng skips them
     * when it looks for runs of six or more words.
     */
    ArrayList<String> point90WordArrayList = new ArrayList<>();
    /**
     * Word indices used by any reward; onEvaluatorIng skips them when it looks for runs of three
     * to five words.
     */
    ArrayList<String> point30WordArrayList = new ArrayList<>();
    /**
     * When set, setAudioRequest and onResult return early, so no recognition starts and results
     * are ignored.
     */
    boolean userBack = false;
    private RelativeLayout rlResultRoot;

    /**
     * Checked in onEvaluatorError: a network failure can trigger the one-time restart only when
     * this is a TalSpeech.
     */
    private SpeechEvaluatorInter speechEvaluatorInter;

    /**
     * Only the first TestInfo is read, so the list must not be empty. If that TestInfo has no stem
     * details, the pager gets a bare View and initData is skipped, so none of the speech UI is set
     * up. initData reads views bound by initView, so those views must exist before this point.
     */
    public ExamSpeechPager(Context context, List<TestInfo> testInfos, boolean isHistory, TestRecord testRecord) {
        super(context, testInfos, isHistory, testRecord);
        if (ListUtil.isEmpty(testInfos.get(0).getStem())) {
            mView = new View(context);
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (Detail detail : testInfos.get(0).getStem()) {
            // Only text-type details that have content are joined; for example, the texts "Good"
            // and "morning" give "Good morning".
            if (detail.getContent() != null && "text".equals(detail.getType())) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(" ");
                }
                stringBuilder.append(detail.getContent().getContent());
            }
        }
        content = stringBuilder.toString();
        entranceTime = System.currentTimeMillis();
        initData();
        // A stored answer is rendered only when answers are to be shown and a student answer
        // exists.
        if (isShowAnswer) {
            if (mAnswerEntity != null && mAnswerEntity.getStuAnswer() != null) {
                showAnswer();
            }
        }
    }

    /**
     * Convenience form for a live question: not history and no test record.
     */
    public ExamSpeechPager(Context context, List<TestInfo> testInfos) {
        this(context, testInfos, false, null);
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.page_exam_speech_question, null);

        ivSpeectevalTimeEmoji = (ImageView) view.findViewById(R.id.iv_exam_speecteval_time_emoji);
        tvSpeectevalTime = (TextView) view.findViewById(R.id.tv_exam_speecteval_time);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_exam_speecteval_time_prog);
        llSpeectevalPoints = (LinearLayout) view.findViewById(R.id.ll_exam_speecteval_points);
        tvSpeectevalContent = (TextView) view.findViewById(R.id.tv_exam_speecteval_content);
        rlSpeectevalEncourage = (RelativeLayout) view.findViewById(R.id.rl_exam_speecteval_encourage);
        tvSpeectevalEncourage = (TextView) view.findViewById(R.id.tv_exam_speecteval_encourage);
        rlSpeectevalBg = (RelativeLayout) view.findViewById(R.id.rl_exam_speecteval_bg);
        vwvSpeectevalWave = (VolumeWaveView) view.findViewById(R.id.vwv_exam_speecteval_wave);
        vwvSpeectevalWave.setColors(new int[]{Color.parseColor("#EC5156"), Color.parseColor("#80EC5156"), Color.parseColor("#4cEC5156"), Color.parseColor("#1aEC5156")});
        rlSpeectevalError = (RelativeLayout) view.findViewById(R.id.rl_exam_speecteval_error);
        ivSpeectevalError = (ImageView) view.findViewById(R.id.iv_exam_speecteval_error);
        tvSpeectevalError = (TextView) view.findViewById(R.id.tv_exam_speecteval_error);
        tv_livevideo_speecteval_countdown = (TextView) view.findViewById(R.id.tv_exam_speecteval_countdown);
        tvStartRecord = view.findViewById(R.id.tv_exam_speech_start_record);
        rlResultRoot = view.findViewById(R.id.rl_pager_exam_speech_result_root);

        return view;
    }

    @Override
    public void initData() {
        TextView tv_s = (TextView) mView.findViewById(R.id.tv_exam_speecteval_countdown2);
        TextView tv_m = (TextView) mView.findViewById(R.id.tv_exam_speecteval_countdown3);
        TextView tv_b = (TextView) mView.findViewById(R.id.tv_exam_speecteval_countdown4);
        tvCountDown.add(tv_livevideo_speecteval_countdown);
        tvCountDown.add(tv_s);
        tvCountDown.add(tv_m);
        tvCountDown.add(tv_b);
        animTimeCountDown = AnimationUtils.loadAnimation(mContext, R.anim.anim_exam_speech_countdown);
        animSpeechEncourage = AnimationUtils.loadAnimation(mContext, R.anim.anim_exam_speech_encourage);
        animSpeechEncourage.setInterpolator(new OvershootInterpolator());
        tvSpeectevalContent.setText(content);
        content2 = content.replace("\n", " ");
        Typeface mFangTypefaceCuyuan = FontCache.getTypeface(mContext, "fangzhengcuyuan.ttf");
        tvSpeectevalEncourage.setTypeface(mFangTypefaceCuyuan);
        File saveDir = ExamUtil.geCacheFile(mContext, "examspeech");
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        saveVideoFile = new File(saveDir, "ise" + System.currentTimeMillis() + ".mp3");
        int second = time;
        tvSpeectevalTime.setText("预计时间" + second + "秒哦~");
        progressBar.setMax(second);
        progressBar.setProgress(second);
        // Assumes the progress drawable is a layer list whose second layer is a ScaleDrawable
        // wrapping a GradientDrawable; any other structure throws ClassCastException here.
        LayerDrawable progressDrawable = (LayerDrawable) progressBar.getProgressDrawable();
        Drawable rectDrawable = ((ScaleDrawable) progressDrawable.getDrawable(1)).getDrawable();
        GradientDrawable progressGrad = (GradientDrawable) rectDrawable;
        progressGrad.setColor(startProgColor);
        // A fresh parameter object drops values left over from the previous attempt.
        mParam = new SpeechParamEntity();
        // Clearing the result view and both reward lists lets a retry start with no score on
        // screen and every word eligible for encouragement again.
        rlResultRoot.removeAllViews();
        point90WordArrayList.clear();
        point30WordArrayList.clear();
        rlSpeectevalBg.setVisibility(View.VISIBLE);
        vwvSpeectevalWave.setVisibility(View.GONE);
        this.vwvSpeectevalWave.stop();
        tvStartRecord.setVisibility(View.VISIBLE);
        tvStartRecord.setText("语音答题");
        tvStartRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission code 202 is checked without prompting the user; when it is denied,
                // only a toast appears and nothing starts.
                boolean checkPermission =
                        XesPermission.checkPermissionNoAlert(mContext, new int[]{202});
                if (!checkPermission) {
                    XESToastUtils.showToast(mContext, "请检查录音权限");
                    return;
                }
                // isEnd is cleared so this new attempt's results and restarts are handled
                // normally.
                isSpeechStart = true;
                isEnd = false;
                setAudioRequest();
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string
                        .homeworkpapertest_11054006));
                vwvSpeectevalWave.start();
                vwvSpeectevalWave.setVisibility(View.VISIBLE);
                tvStartRecord.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mIse != null) {
            mIse.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isRecording) {
            if (mIse != null) {
                mIse.stop();
                isEnd = true;
            }
            initData();
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        if (isRecording) {
            if (mIse != null) {
                mIse.stop();
                isEnd = true;
            }
            initData();
        }
    }

    /**
     * Starts one recognition: the evaluator is created once and then reused, mParam is filled, and
     * the listener routes each result by status. The wave view is shown even when userBack makes
     * the method return early.
     */
    public void setAudioRequest() {
        vwvSpeectevalWave.setVisibility(View.VISIBLE);
        vwvSpeectevalWave.start();
        logger.d("setAudioRequest:userBack=" + userBack + ",isEnd=" + isEnd);
        if (userBack) {
            return;
        }
        if (mIse == null) {
            // getInstance receives the application context, and prepar runs only on the call that
            // first obtains the instance.
            mIse = SpeechUtils.getInstance(mContext.getApplicationContext());
            mIse.prepar();
        }
        isRecording = true;
        Map<String, String> map = new HashMap<>();
        map.put("logtype", "startRecord");
        map.put("testid", id_2);
        map.put("islive", "" + isLive);
        // Recognition type 3, the reference text without line breaks, the save path, a single
        // reference and the learning stage; the result handlers set the same values again.
        mParam.setRecogType(3);
        mParam.setStrEvaluator(content2);
        mParam.setLocalSavePath(saveVideoFile.getPath());
        mParam.setMultRef(false);
        mParam.setLearning_stage(learning_stage);
        EvaluatorListener evaluatorListener = new EvaluatorListener() {
            int lastVolume = 0;

            @Override
            public void onBeginOfSpeech() {
                logger.d("onBeginOfSpeech");
                // A new speech start clears the error flag left by an earlier failure.
                isSpeechError = false;
            }

            @Override
            public void onResult(ResultEntity result) {
                logger.i("onResult:" + JSON.toJSONString(result));
                if (userBack) {
                    return;
                }
                // Status 0 is a final score, -100 a failure and 1 an interim score; any other
                // status is ignored. isRecording is cleared after the success handler runs but
                // before the failure handler runs.
                if (result.getStatus() == 0) {
                    onEvaluatorSuccess(result, this);
                    isRecording = false;
                } else if (result.getStatus() == -100) {
                    isSpeechError = true;
                    isRecording = false;
                    ExamUtil.debugLog(mQuestionList.get(0).getId() + ":evaluate:" + JSON.toJSONString(result));
                    onEvaluatorError(result, this);
                } else if (result.getStatus() == 1) {
                    onEvaluatorIng(result);
                }
            }

            @Override
            public void onVolumeUpdate(int volume) {
                // Volume is tripled before it reaches the wave view; for example, 10 drives the
                // wave at 30.
                vwvSpeectevalWave.setVolume(volume * 3);
                lastVolume = volume;
            }

        };
        // The same listener object is passed into the handlers, so a network restart reuses it.
        mIse.startRecog(mParam, evaluatorListener);
        Random random = new Random();
        // The recording still starts; the panel only tells the student the question was already
        // answered.
        if (haveAnswer) {
            ivSpeectevalError.setImageResource(R.drawable.bg_exam_speecteval_error);
            errorSetVisible();
            tvSpeectevalError.setText("题目已作答");
        }
    }

    public boolean isRecording() {
        return isRecording;
    }

    /**
     * Hides three dots one every 500 ms, then hides the row and calls startSpeech. Trace: the
     * ticks at 500, 1000 and 1500 ms hide children 2, 1 and 0 while the counter goes from 0 to 3;
     * the tick at 2000 ms finds 3. The row needs at least three children, and second holds the
     * value of time from when this method was called.
     */
    private void prepareSpeech() {
        int second = time;
        AtomicInteger atomicInteger = new AtomicInteger();
        for (int i = 0; i < llSpeectevalPoints.getChildCount(); i++) {
            llSpeectevalPoints.getChildAt(i).setBackgroundResource(R.drawable.shape_exam_speech_point_bg);
        }
        llSpeectevalPoints.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (atomicInteger.get() == 3) {
                    llSpeectevalPoints.setVisibility(View.INVISIBLE);
                    startSpeech(second);
                } else {
                    llSpeectevalPoints.getChildAt(2 - atomicInteger.get()).setVisibility(View.INVISIBLE);
                    atomicInteger.set(atomicInteger.get() + 1);
                    llSpeectevalPoints.postDelayed(this, 500);
                }
            }
        }, 500);
    }

    private void startSpeech(int second) {
        getRootView().getParent();
    }

    private void errorSetGone() {
        rlSpeectevalError.setVisibility(View.GONE);
    }

    /**
     * Fill color given to the progress bar on each reset.
     */
    int startProgColor = Color.parseColor("#6462a2");
    int progColor = 0;

    /**
     * Handles a final score: it shows the upload status unless the attempt was stopped, colors the
     * words, and then records the answer through onSpeechEvalSuccess.
     */
    private void onEvaluatorSuccess(ResultEntity result, EvaluatorListener evaluatorListener) {
        int score = result.getScore();
        mParam.setRecogType(3);
        mParam.setStrEvaluator(content2);
        mParam.setLocalSavePath(saveVideoFile.getPath());
        mParam.setMultRef(false);
        mParam.setLearning_stage(learning_stage);
        // When pause or hide has set isEnd, no upload status is shown.
        boolean isSpeech = !isEnd;
        if (isSpeech) {
            handler.removeCallbacks(autoUploadRunnable);
            ivSpeectevalError.setImageResource(R.drawable.bg_exam_speecteval_upload);
            errorSetVisible();
            tvSpeectevalError.setTextColor(Color.parseColor("#6462a2"));
            tvSpeectevalError.setText("录音上传中");
        }
        speechSuccess = true;
        List<PhoneScore> lstPhonemeScore = result.getLstPhonemeScore();
        // Builds "word:score" pairs joined by commas, such as HELLO:90,WORLD:55; the string is
        // used only in the crash report below.
        String lstWord = "";
        for (int i = 0; i < lstPhonemeScore.size(); i++) {
            PhoneScore phoneScore = lstPhonemeScore.get(i);
            lstWord += phoneScore.getWord() + ":" + phoneScore.getScore();
            if (i != lstPhonemeScore.size() - 1) {
                lstWord += ",";
            }
        }
        // A failure while coloring is reported and does not stop the answer from being recorded.
        try {
            wordChangeColor(score, lstPhonemeScore);
        } catch (Exception e) {
            CrashReport.postCatchedException(new Error(content + "-" + lstWord, e));
        }
        onSpeechEvalSuccess(result, 0, 0);
        rlSpeectevalEncourage.setVisibility(View.INVISIBLE);
        this.vwvSpeectevalWave.stop();
    }

    /**
     * Shows a score as a centered result view and turns the start button into a retry that resets
     * the page through initData; an empty or null result changes nothing. The unit is stripped
     * first, so "85分" and "85" both show 85.
     */
    private void showResult(final String result) {
        boolean isEmpty = TextUtils.isEmpty(result);
        if (!isEmpty) {
            String tempResult = result.replace("分", "");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            ExamDefaultResultPager examDefaultResultPager = new ExamDefaultResultPager(mContext, tempResult);
            rlResultRoot.addView(examDefaultResultPager.getRootView(), layoutParams);
            tvStartRecord.setText("重新答题");
            tvStartRecord.setVisibility(View.VISIBLE);
            tvStartRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initData();
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string
                            .homeworkpapertest_11054007));
                }
            });
        }
    }

    /**
     * 评测成功
     */
    private void onSpeechEvalSuccess(ResultEntity result, int gold, int energy) {
        // Called for both success and failure, so the attempt is finalized with whatever score the
        // result carries. Both callers pass 0 for gold and energy.
        rlSpeectevalBg.setVisibility(View.GONE);
        vwvSpeectevalWave.setVisibility(View.GONE);
        vwvSpeectevalWave.stop();
        ivSpeectevalTimeEmoji.setImageResource(R.drawable.bg_exam_speecteval_time_emoji4);
        tvSpeectevalTime.setTextColor(Color.parseColor("#6462a2"));
        tvSpeectevalTime.setText("完成啦!");
        progressBar.setVisibility(View.GONE);
        int score = result.getScore();
        ViewGroup parent;
        // With smallEnglish set to 1 and no parent, the method returns here, so no answer is
        // recorded and no result is shown.
        if (smallEnglish == 1) {
            parent = (ViewGroup) mView.getParent();
            if (parent == null) {
                return;
            }
        } else {
            parent = (ViewGroup) mView;
        }

        ExamSpeechResultEntity speechResultEntity = new ExamSpeechResultEntity();
        speechResultEntity.gold = gold;
        speechResultEntity.score = score;
        speechResultEntity.energy = energy;
        speechResultEntity.fluency = result.getContScore();
        speechResultEntity.accuracy = result.getPronScore();

        initAnswer();
        // Scores above 75 mark the answer "0" and all others "1": a score of 76 gives "0", and 75
        // gives "1".
        mAnswerEntity.setResult(score > 75 ? "0" : "1");
        // The content stores the score with its unit, for example "88分", which showResult later
        // strips. The audio list is emptied and holds only the local recording.
        mAnswerEntity.getStuAnswer().setContent(score + "分");
        mAnswerEntity.getStuAnswer().getAudioUrl().clear();
        mAnswerEntity.getStuAnswer().getAudioUrl().add(saveVideoFile.getPath());
        if (mOnQuestionOperation != null) {
            mOnQuestionOperation.onAnswer(mAnswerEntity);
        }
        // The bare number is passed, for example "88".
        showResult(score + "");
    }

    int count = 3;

    /**
     * Once posted, shows a seconds countdown. Starting from 3, it shows 3, 2 and 1 one second
     * apart; on the fourth run it shows 0 and hides the error panel, leaving count at -1.
     */
    private Runnable autoUploadRunnable = new Runnable() {

        @Override
        public void run() {
            tvSpeectevalError.setText(count + "秒后自动提交");
            if (count > 0) {
                tvSpeectevalError.postDelayed(this, 1000);
            } else {
                errorSetGone();
            }
            count--;
        }
    };

    /**
     * Shows the error panel and a toast chosen by error number, then finalizes the attempt as a
     * success does. The exception is the first network failure, which instead restarts recognition
     * after one second.
     */
    private void onEvaluatorError(ResultEntity result, final EvaluatorListener evaluatorListener) {
        handler.removeCallbacks(autoUploadRunnable);
        ivSpeectevalError.setImageResource(R.drawable.bg_exam_speecteval_error);
        errorSetVisible();
        mParam.setRecogType(3);
        mParam.setStrEvaluator(content2);
        mParam.setLocalSavePath(saveVideoFile.getPath());
        mParam.setMultRef(false);
        mParam.setLearning_stage(learning_stage);
        // Codes 1300 and 1302 mean low volume, 1101 an unusable microphone, and 1131 to 1133 no
        // network. -1109 gets no toast and only hides the panel a second later; any other number
        // is shown in the toast.
        if (result.getErrorNo() == 1302 || result.getErrorNo() == 1300) {
            XESToastUtils.showToast(mContext, "声音有点小，大点声哦！");
        } else if (result.getErrorNo() == 1101) {
            XESToastUtils.showToast(mContext, "麦克风不可用，快去检查一下");
        } else if (result.getErrorNo() == 1131 || result.getErrorNo() == 1132 || result.getErrorNo() == 1133) {
            XESToastUtils.showToast(mContext, "好像没网了，快检查一下");
            // A restart needs all of these: the evaluator does not report an offline failure,
            // speechEvaluatorInter is a TalSpeech, this is the first network error, and the
            // attempt was not stopped. The return skips onSpeechEvalSuccess, so the restarted
            // recognition's result decides the answer.
            if (!mIse.isOfflineFail()) {
                if (speechEvaluatorInter instanceof TalSpeech) {
                    onLineError++;
                    if (onLineError == 1 && !isEnd) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                errorSetGone();
                                // mParam was refilled above, so the restart uses the same
                                // reference text and save path.
                                mIse.startRecog(mParam, evaluatorListener);
                                logger.i("reStartRecog======");
                            }
                        }, 1000);
                        return;
                    }
                }
            }
        } else if (result.getErrorNo() == -1109) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the attempt was stopped, the panel stays visible.
                    if (!isEnd) {
                        errorSetGone();
                    }
                }
            }, 1000);
        } else {
            XESToastUtils.showToast(mContext, "测评错误：" + result.getErrorNo());
        }
        // Every path except the restart reaches this line, so a failure still records an answer.
        onSpeechEvalSuccess(result, 0, 0);
    }

    /**
     * Rewards interim results. When more than three words score above encourageScore, it finds
     * runs of consecutive high-scoring words not yet rewarded. Runs of six or more words give
     * Perfect, and runs of three to five give Great. Example with threshold 80: scores 90, 95, 85,
     * 88, 92, 91, 70 form a run over indices 0 to 5 (right minus left is 5), so Perfect shows and
     * indices 0 to 5 enter both lists.
     */
    private void onEvaluatorIng(ResultEntity result) {
        List<PhoneScore> lstPhonemeScore = result.getLstPhonemeScore();
        if (lstPhonemeScore.isEmpty()) {
            return;
        }
        // lstWord only feeds the debug log at the end.
        String lstWord = "";
        int count90 = 0;
        for (int i = 0; i < lstPhonemeScore.size(); i++) {
            PhoneScore phoneScore = lstPhonemeScore.get(i);
            lstWord += phoneScore.getWord() + ":" + phoneScore.getScore();
            if (i != lstPhonemeScore.size() - 1) {
                lstWord += ",";
            }
            if (phoneScore.getScore() > encourageScore) {
                count90++;

            }
        }
        // Fewer than four high-scoring words ends the method with nothing shown; for example, 90,
        // 90, 90, 50 has only three.
        if (count90 > 3) {
            ArrayList<Point90> arrayList90_6 = new ArrayList<>();
            ArrayList<Point90> arrayList90_3 = new ArrayList<>();
            Point90 point90_6 = null;
            Point90 point90_3 = null;
            // Two trackers scan the same list. point90_6 skips indices already in
            // point90WordArrayList and keeps runs of at least six words; point90_3 skips indices
            // in point30WordArrayList and keeps runs of three to five words.
            for (int i = 0; i < lstPhonemeScore.size(); i++) {
                PhoneScore phoneScore = lstPhonemeScore.get(i);
                if (phoneScore.getScore() > encourageScore && !point90WordArrayList.contains("" + i)) {
                    if (point90_6 == null) {
                        point90_6 = new Point90();
                        point90_6.left = i;
                        point90_6.right = i;
                        point90_6.words.add(phoneScore.getWord());
                    } else {
                        point90_6.right = i;
                        point90_6.words.add(phoneScore.getWord());
                    }
                } else {
                    // A low-scoring or already-rewarded word closes the open run, and the run is
                    // kept only if its span qualifies.
                    if (point90_6 != null) {
                        logger.d("onEvaluatorIng:point90_61=" + point90_6);
                        if (point90_6.right - point90_6.left >= 5) {
                            arrayList90_6.add(point90_6);
                        }
                    }
                    point90_6 = null;
                }
                // The last word closes any run still open, because no later word will.
                if (i == lstPhonemeScore.size() - 1) {
                    if (point90_6 != null) {
                        logger.d("onEvaluatorIng:point90_62=" + point90_6);
                        if (point90_6.right - point90_6.left >= 5) {
                            arrayList90_6.add(point90_6);
                        }
                    }
                }

                if (phoneScore.getScore() > encourageScore && !point30WordArrayList.contains("" + i)) {
                    if (point90_3 == null) {
                        point90_3 = new Point90();
                        point90_3.left = i;
                        point90_3.right = i;
                        point90_3.words.add(phoneScore.getWord());
                    } else {
                        point90_3.right = i;
                        point90_3.words.add(phoneScore.getWord());
                    }
                } else {
                    if (point90_3 != null) {
                        logger.d("onEvaluatorIng:point90_31=" + point90_3);
                        // A right minus left of 2 to 4 means three to five words; for example, 90,
                        // 90, 90, 50, 90 yields one run over indices 0 to 2.
                        if (point90_3.right - point90_3.left >= 2 && point90_3.right - point90_3.left < 5) {
                            arrayList90_3.add(point90_3);
                        }
                    }
                    point90_3 = null;
                }
                if (i == lstPhonemeScore.size() - 1) {
                    if (point90_3 != null) {
                        logger.d("onEvaluatorIng:point90_32=" + point90_3);
                        if (point90_3.right - point90_3.left >= 2 && point90_3.right - point90_3.left < 5) {
                            arrayList90_3.add(point90_3);
                        }
                    }
                }
            }
            logger.d("onResult:onEvaluatorIng:arrayList90_6=" + arrayList90_6.size() +
                    ",arrayList90_3=" + arrayList90_3.size());
            // Perfect takes priority: the indices of both run kinds go into both lists, so none of
            // these words can earn either reward again.
            if (!arrayList90_6.isEmpty()) {
                for (int i = 0; i < arrayList90_6.size(); i++) {
                    Point90 point90 = arrayList90_6.get(i);
                    for (int j = point90.left; j <= point90.right; j++) {
                        point90WordArrayList.add("" + j);
                        point30WordArrayList.add("" + j);
                    }
                }
                for (int i = 0; i < arrayList90_3.size(); i++) {
                    Point90 point90 = arrayList90_3.get(i);
                    for (int j = point90.left; j <= point90.right; j++) {
                        point90WordArrayList.add("" + j);
                        point30WordArrayList.add("" + j);
                    }
                }
                // Any pending hide is cancelled, so the banner stays for a full three seconds
                // after the latest reward.
                rlSpeectevalEncourage.removeCallbacks(encourageRun);
                rlSpeectevalEncourage.startAnimation(animSpeechEncourage);
                tvSpeectevalEncourage.setText("Perfect!");
                rlSpeectevalEncourage.postDelayed(encourageRun, 3000);
            } else if (!arrayList90_3.isEmpty()) {
                for (int i = 0; i < arrayList90_3.size(); i++) {
                    Point90 point90 = arrayList90_3.get(i);
                    for (int j = point90.left; j <= point90.right; j++) {
                        point30WordArrayList.add("" + j);
                    }
                }
                rlSpeectevalEncourage.removeCallbacks(encourageRun);
                rlSpeectevalEncourage.startAnimation(animSpeechEncourage);
                tvSpeectevalEncourage.setText("Great!");
                rlSpeectevalEncourage.postDelayed(encourageRun, 3000);
            }
            logger.d("onEvaluatorIng:count90=" + count90 + ",point90WordArrayList=" + point90WordArrayList.size() +
                    ",point90_6s=" + arrayList90_6.size() +
                    ",point90_3s=" + arrayList90_3.size() + ",nbest=" + lstWord);

        }

    }

    /**
     * Colors each recognized word by its score; returns 1 without word scores,
     * 2 if some word was not found in the text, otherwise 0.
     */
    private int wordChangeColor(int score, List<PhoneScore> lstPhonemeScore) {
        // Colors follow fixed thresholds: above encourageScore is green (42, 153, 51), below 60
        // uses COLOR_FF4343, and 60 to 80 inclusive uses COLOR_333333.
        int color2 = mContext.getResources().getColor(R.color.COLOR_FF4343);
        int defaultColor = mContext.getResources().getColor(R.color.COLOR_333333);
        // Without word scores, the overall score colors all of the text; for example, a score of
        // 80 gets the default color rather than green.
        if (lstPhonemeScore.isEmpty()) {
            if (score > encourageScore) {
                tvSpeectevalContent.setTextColor(Color.rgb(42, 153, 51));
            } else if (score < 60) {
                tvSpeectevalContent.setTextColor(color2);
            } else {
                tvSpeectevalContent.setTextColor(defaultColor);
            }
            return 1;
        }
        // Words are searched in the uppercased text, so a word matches only if it appears there in
        // uppercase form; the spans are set on the original content.
        String ch = content;
        String ch_upper = ch.toUpperCase();
        SpannableStringBuilder ssb = new SpannableStringBuilder(ch);
        int last = 0;
        int index = 0;
        boolean isMatch = true;
        // Trace with content "Hi hi there" and the words HI, HI, THERE: the first HI is found at 0
        // and spans 0 to 2. The tail " HI THERE" finds the second HI at 1, giving 3 to 5. The tail
        // " THERE" finds THERE at 1, giving 6 to 11.
        for (int i = 0; i < lstPhonemeScore.size(); i++) {
            String word = lstPhonemeScore.get(i).getWord();
            index = ch_upper.indexOf(word);
            // An unmatched word is skipped without moving the search, and the method will return
            // 2, but the remaining words are still colored.
            if (index == -1) {
                isMatch = false;
                continue;
            }

            // ch_upper always starts at absolute offset "last" in the content
            last += index;
            int start = last;
            int end = last + word.length();
            // The tail is cut at the end of the match, and "last" moves to the tail's absolute
            // start, so a repeated word is found at its next occurrence.
            ch_upper = ch_upper.substring(index + word.length());
            last = end;
            if (lstPhonemeScore.get(i).getScore() > encourageScore) {
                ssb.setSpan(new ForegroundColorSpan(Color.rgb(42, 153, 51)), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (lstPhonemeScore.get(i).getScore() < 60) {
                ssb.setSpan(new ForegroundColorSpan(color2), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ssb.setSpan(new ForegroundColorSpan(defaultColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The spanned text replaces the plain text that initData set.
        tvSpeectevalContent.setText(ssb);
        if (isMatch) {
            return 0;
        } else {
            return 2;
        }
    }

    private void errorSetVisible() {
    }

    /**
     * An inclusive range of word indices plus the words in it; equality compares only the range.
     */
    static class Point90 {
        int left = 0;
        int right = 0;
        ArrayList<String> words = new ArrayList<>();

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof Point90) {
                Point90 p = (Point90) obj;
                return left == p.left && right == p.right;
            } else {
                return false;
            }
        }

        @Override
        public String toString() {
            // Reports the number of words rather than the words themselves.
            return "left=" + left + ",right=" + right + ",words=" + words.size();
        }
    }

    /**
     * Hides the encouragement banner; onEvaluatorIng posts it three seconds after each reward.
     */
    private Runnable encourageRun = new Runnable() {
        @Override
        public void run() {
            rlSpeectevalEncourage.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * 倒计时动画
     */
    Animation animTimeCountDown;
    /**
     * 鼓励动画
     */
    Animation animSpeechEncourage;

    /**
     * Chains the countdown views: the end of each animation starts the next view's animation.
     * After the last one, the countdown container is removed and recording starts unless the
     * attempt was stopped.
     */
    class CountDownListener implements Animation.AnimationListener {
        TextView textView;

        public CountDownListener(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            logger.d("onAnimationStart:" + textView.getText());
            // The view is made visible only while its animation runs and is hidden again in
            // onAnimationEnd.
            textView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            textView.setVisibility(View.GONE);
            // The next view is started through post, after this callback returns, and becomes this
            // listener's view so its end is handled in the same way.
            if (!tvCountDown.isEmpty()) {
                mView.post(new Runnable() {
                    @Override
                    public void run() {
                        textView = tvCountDown.remove(0);
                        textView.startAnimation(animTimeCountDown);
                    }
                });
            } else {
                // When the queue is empty, the whole countdown container is detached from its
                // parent.
                RelativeLayout rl = (RelativeLayout) mView.findViewById(R.id.rl_exam_speecteval_countdown);
                rl.removeAllViews();
                ((ViewGroup) rl.getParent()).removeView(rl);
                logger.d("onAnimationEnd:isEnd=" + isEnd);
                // A stop by pause or hide sets isEnd, which prevents recording from starting here.
                if (!isEnd) {
                    isSpeechStart = true;
                    setAudioRequest();
                    vwvSpeectevalWave.start();
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Callback that receives the pager being closed.
     */
    public interface OnPagerClose {
        void onClose(BasePager pager);
    }

    @Override
    public void showAnswer() {
        showResult(mAnswerEntity.getStuAnswer().getContent());
    }
}
