/*
 * Runs one spoken-word test page: it shows the word, records the learner reading it, sends the
 * recording to a speech evaluator and turns the returned score into one to five stars. The
 * constructor inflates the views, loads any saved score, sets up the evaluator and the audio
 * folder, then wires the record button. A first tap starts recording and a second tap stops it and
 * arms a four-second timeout; the listener's result callback cancels that timeout, stores the
 * score, copies the recording to a per-question file and updates the hint and bottom title. The
 * fields isClickRecordFlag, isStart, errorCount and voiceCount carry state between taps and
 * callbacks.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrora.speech.delegate.EvaluatorDelegateListener;
import com.garrora.speech.delegate.ResultEntityDelegate;
import com.garrora.speech.delegate.SpeechInitParam;
import com.garrora.speech.delegate.SpeechManagerDelegate;
import com.garrora.speech.delegate.SpeechParam;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.EnglishWordTestAnswerActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.adapter.EnglishWordStarScoreAdapter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PaperTestObjectiveBll;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.LineProgress;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.dialog.VoiceTopStarScoreAlertDialog;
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

import org.json.JSONObject;

public class EnglishWordVoicePager extends QuestionPager {
    /**
     * 录音第三次低于60分跳转页面
     */
    private int voiceCount = 0;


    /**
     * 是否正在测评
     */
    private boolean isStart;


    /**
     * Set at the end of the first initData run so that later calls return at once and do not
     * rebuild the evaluator or the views.
     */
    private boolean hasViewVisible;
    /**
     * 展示单词
     */
    private MTextView tvEnglishWord;
    /**
     * 顶部分值显示
     */
    private RelativeLayout rlTopScoreStar;
    /**
     * 分值星
     */
    private GridView gvScoreStar ;
    /**
     * 录音波纹
     */
    private LineProgress llProgress;
    /**
     * 录音按钮的背景
     */
    private ImageView ivRedRecordVoiceBg;
    /**
     * 录音按钮
     */
    private ImageView ivWhiteRecordVoiceIcon;
    /**
     * 设置录音信息
     */
    private MTextView ivRecordVoice;
    /**
     * 提示信息
     */
    private TextView tvTip;

    /**
     * Number of stars in the score grid; setSpeechScoreStar also loops over a literal 5, so both
     * must change together.
     */
    private final int mStarNum = 5;
    /**
     * One entry per star, true for a lit star; it is rebuilt on every nonzero score and handed to
     * a new adapter.
     */
    List<Boolean> mEvaluationStarLst;
    private EnglishWordStarScoreAdapter mEnglishWordStarScoreAdapter;
    /**
     * 点击录音的标记
     */
    private boolean isClickRecordFlag;
    /**
     * 创建语音测评的工具类
     */
    private SpeechManagerDelegate speechManagerDelegate;
    /**
     * Text sent to the evaluator, taken from the first right answer on each start tap.
     */
    private String evaText;

    /**
     * 保存录音的音频文件
     */
    private File saveVideoFile;
    /**
     * Folder for both the backup recording and the kept copy; it is set in initData, so voicePath
     * and the click handler need initData to have run first.
     */
    private File dir;

    private QuestionEntity mQuestionEntity;
    private BaseApplication mBaseApplication;
    private int mCurrentIndex;
    private Context mContext;
    private EnglishWordTestAnswerActivity mEnglishWordTestAnswerActivity;
    /**
     * 测评得分
     */
    private int mCurrentScore;
    /**
     * Star count from the last setScoreStar call; onResult passes it to the result dialog.
     */
    private int scoreStar;


    private VoiceTopStarScoreAlertDialog voiceTopStarScoreAlertDialog;
    /**
     * Counts evaluator failures with status -100; at two or more, words and phrases switch to the
     * "EnglishWordVoicePager" business type.
     */
    private int errorCount = 0;
    private String mPaperID;

    public EnglishWordVoicePager(Context context, EnglishWordTestAnswerActivity englishWordTestAnswerActivity, String paperID, QuestionEntity questionEntity, BaseApplication baseApplication, int currentIndex) {
        this.mContext = context;
        this.mEnglishWordTestAnswerActivity = englishWordTestAnswerActivity;
        this.mPaperID = paperID;
        this.mQuestionEntity = questionEntity;
        this.mBaseApplication = baseApplication;
        this.mCurrentIndex = currentIndex;

        // The order matters: initData reads views found by initView, and the click handler uses
        // dir and the evaluator set in initData.
        initView();
        initData();
        initListener();
    }

    public View initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.activity_english_word_voice_topic_pager, null);
        tvEnglishWord = (MTextView) mView.findViewById(R.id.tv_activity_homework_voice_topic_word);
        rlTopScoreStar = (RelativeLayout) mView.findViewById(R.id.rl_activity_english_word_voice_top_score_star);
        gvScoreStar = (GridView) mView.findViewById(R.id.gv_activity_english_word_voice_top_score_star);
        llProgress = (LineProgress) mView.findViewById(R.id.line_homework_voice_topic_paper_progress);
        ivRedRecordVoiceBg = (ImageView) mView.findViewById(R.id.iv_activity_homework_voice_topic_record_bg);
        ivWhiteRecordVoiceIcon = (ImageView) mView.findViewById(R.id.iv_activity_homework_voice_topic_white_record_icon);
        ivRecordVoice = (MTextView) mView.findViewById(R.id.iv_activity_homework_voice_topic_play_bg);
        tvTip = (TextView) mView.findViewById(R.id.tv_activity_homework_voice_topic_paper_tip);
        return mView;
    }

    @Override
    public void initData() {
        // Guards against a second run, since the evaluator init and the audio view setup should
        // happen only once per page.
        if (hasViewVisible) {
            return;
        }
        tvEnglishWord.setMutuallyText(mQuestionEntity.getTitle());
        // Runs before the evaluator setup, so a score saved earlier shows its stars (and is
        // written into the user answer) as soon as the page is built.
        getVoiceScore();
        speechManagerDelegate = SpeechManagerDelegate.getInstance(mContext);
        SpeechInitParam speechInitParam = new SpeechInitParam("EnglishWordVoicePager", true, AppConfig.DEBUG);
        speechInitParam.setForceOnline(true);
        speechManagerDelegate.initSpeechAssessOnline(speechInitParam, null);
        // Must come before voicePath(), which builds the kept recording's path inside this folder.
        dir = XesFileUtils.createOrExistsSDCardDirForFile(QuestionConfig.homeworktestvoiceDir);

        // Shows the player for the kept recording of this paper and question; voicePath also
        // resets saveVideoFile to that path.
        setVoiceData(voicePath());
        hasViewVisible = true;
    }

    private void getVoiceScore() {
        int voiceScore = PaperTestObjectiveBll.getInstance(mContext).getVoiceScore(mPaperID, mQuestionEntity.getId());
        mCurrentScore = voiceScore;
        // A stored score of 0 is treated as "not yet recorded", so the star row stays hidden.
        if (mCurrentScore != 0) {
            setScoreStar(voiceScore);
        } else {
            rlTopScoreStar.setVisibility(View.GONE);
        }
    }

    /**
     * 显示录音内容
     *
     * @param path
     */
    private void setVoiceData(String path) {
        // Builds a one-item list holding the file path, marked as local and sized 120 by 120, so
        // the text view renders it as a playable audio item.
        MutuallyTextEntity textEntity = new MutuallyTextEntity();
        List<MutuallyTextEntity> list = new ArrayList<>();
        list.add(textEntity);
        textEntity.setText(path);
        textEntity.setSourceWhere(1);
        textEntity.setType(10);
        textEntity.setLocal(true);
        textEntity.setHeight(120);
        textEntity.setWidth(120);
        ivRecordVoice.setMutuallyText(list);
    }



    @Override
    public void initListener() {
        ivRedRecordVoiceBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag toggles the button: false means idle, so this branch starts a
                // recording; true means recording, so the else branch stops it.
                if (!isClickRecordFlag) {
                    llProgress.setVisibility(View.VISIBLE);
                    // The evaluator writes to a backup file named from the question id; only a
                    // successful result copies it to the kept file from voicePath().
                    saveVideoFile = new File(dir, "backup" + mQuestionEntity.getId() + ".mp3");
                    // The evaluation text is the first right answer. This needs a non-empty list.
                    evaText = mQuestionEntity.getRightAnswer().get(0).getText();
                    SpeechParam mEvaluateParam = new SpeechParam();

                    mEvaluateParam.setStrEvaluator(evaText);
                    mEvaluateParam.setLocalPath(saveVideoFile.getAbsolutePath());
                    mEvaluateParam.setEnglish(true);
                    // Text containing "|" always uses the older business type. Phrases (with a
                    // space) and single words use the newer type until errorCount reaches 2. For
                    // example, after two -100 failures, "apple" is sent as
                    // "EnglishWordVoicePager".
                    if (evaText.contains("|")) {
                        mEvaluateParam.setBusinessType("EnglishWordVoicePager");
                    } else if (evaText.contains(" ")) {//短语
                        if (errorCount >= 2) {
                            mEvaluateParam.setBusinessType("EnglishWordVoicePager");
                        } else {
                            mEvaluateParam.setBusinessType("realtime_english_evaluation_common_new");
                        }
                    } else {//单词
                        if (errorCount >= 2) {
                            mEvaluateParam.setBusinessType("EnglishWordVoicePager");
                        } else {
                            mEvaluateParam.setBusinessType("realtime_english_evaluation_common_new");
                        }
                    }

                    // In debug builds the toast reports the type chosen above, before the isOld
                    // check below can replace it.
                    if(AppConfig.DEBUG){

                        XesToastUtils.showToast(
                                (TextUtils.equals("EnglishWordVoicePager", mEvaluateParam.getBusinessType()))?"老服务评测":"新服务评测");
                    }

                    // isOld starts true and nothing here sets it false, so as written this
                    // replaces any choice made above.
                    if (isOld){
                        mEvaluateParam.setBusinessType("EnglishWordVoicePager");
                    }
                    // Kept in a field so the result callback can include it in its debug event.
                    businessType = mEvaluateParam.getBusinessType();
                    // Limits passed to the evaluator as strings: early return and pause detection
                    // at 5 seconds, and a cap of 30 seconds on the recording.
                    mEvaluateParam.setEarly_return_sec("5");
                    mEvaluateParam.setVad_pause_sec("5");
                    mEvaluateParam.setVad_max_sec("30");
                    // Lets onBeginOfSpeech tell whether the user stopped before speech was
                    // detected.
                    isStart = true;
                    speechManagerDelegate.startSpeechLib(mEvaluateParam, mSpeechEvaluatorListener);
                    ivWhiteRecordVoiceIcon.setBackgroundResource(R.drawable.ic_homework_voice_topic_paper_white_recording);
                    isClickRecordFlag = true;
                    //录音时停止并禁止播放录音
                    QuestionAudioBusiness.getInstance(mContext).releasePlayVoice();
                    QuestionAudioBusiness.getInstance(mContext).setEnablePlay(false);
                } else {
                    // Removing before posting keeps only one timeout pending. If no result arrives
                    // within 4 seconds, the runnable resets the button and shows a timeout toast.
                    AppMainHandler.getHandler().removeCallbacks(mTimeOutRunnable);
                    AppMainHandler.postDelayed(mTimeOutRunnable, 4 * 1000);
                    // Cleared before stopRecordVoice, so a late onBeginOfSpeech stops the
                    // evaluator instead of letting it record.
                    isStart = false;
                    QuestionAudioBusiness.getInstance(mContext).setEnablePlay(true);
                    stopRecordVoice();
                }
            }
        });
    }


    private void setScoreStar(int score) {
        // Score bands map as follows: 0–39 is one star, 40–59 two, 60–74 three, 75–89 four and
        // 90–100 five. For example, 72 gives three lit stars and two grey ones. A score of 0 hides
        // the row instead.
        if (score != 0) {
            rlTopScoreStar.setVisibility(View.VISIBLE);
            mEvaluationStarLst = new ArrayList<>(mStarNum);
            //默认全为灰色星
            for (int i = 0; i < mStarNum; i++) {
                mEvaluationStarLst.add(false);
            }
            //[0,40)为一颗星；[40,60)为两颗星；[60,75)为三颗星；[75,90)为四颗星；[90,100]为五颗星；
            if (score >= 0 && score < 40) {
                scoreStar = 1;
            } else if (score >= 40 && score < 60) {
                scoreStar = 2;
            } else if (score >= 60 && score < 75) {
                scoreStar = 3;
            } else if (score >= 75 && score < 90) {
                scoreStar = 4;
            } else if (score >= 90 && score <= 100) {
                scoreStar = 5;
            }
            setSpeechScoreStar(scoreStar);
            // Replaces any earlier answer, so the user answer holds only the latest score, written
            // as a string.
            if (mQuestionEntity.getUserAnswer().size() > 0) {
                mQuestionEntity.getUserAnswer().clear();
            }
            mQuestionEntity.getUserAnswer().add(String.valueOf(score));
            // A new adapter is made each time because mEvaluationStarLst is a new list on every
            // call.
            mEnglishWordStarScoreAdapter = new EnglishWordStarScoreAdapter(mContext, mEvaluationStarLst);
            gvScoreStar.setAdapter(mEnglishWordStarScoreAdapter);
            mEnglishWordStarScoreAdapter.notifyDataSetChanged();
        } else {
            rlTopScoreStar.setVisibility(View.GONE);
        }
    }

    /**
     * 设置星
     *
     * @param scoreStar
     */
    private void setSpeechScoreStar(int scoreStar) {
        // Lights the first scoreStar entries and greys the rest; for scoreStar 3 the list becomes
        // true, true, true, false, false.
        for (int i = 0; i < 5; i++) {
            if (i < scoreStar) {
                mEvaluationStarLst.set(i, true);
            } else {
                mEvaluationStarLst.set(i, false);
            }
        }
    }

    /**
     * 测评显示结果
     */
    private void initDialog(int scoreStar) {
        // A new dialog is made for each result and shows the given star count.
        voiceTopStarScoreAlertDialog = new VoiceTopStarScoreAlertDialog(mContext, mBaseApplication, false);
        voiceTopStarScoreAlertDialog.initInfo(scoreStar).showDialog(true, true);
    }

    private EvaluatorDelegateListener mSpeechEvaluatorListener = new EvaluatorDelegateListener() {
        @Override
        public void onBeginOfSpeech() {
            // Stops the evaluator if the second tap came before speech was detected.
            if (!isStart) {
                speechManagerDelegate.stop();
            }
        }

        @Override
        public void onResult(String result) {
            // Assumes the result string parses into an entity. Only status 0 (a score) and -100
            // (failure) are handled; any other status leaves the button in recording state until
            // the timeout runs.
            ResultEntityDelegate resultEntityDelegate = JsonUtil.GsonToBean(result, ResultEntityDelegate.class);

            if (resultEntityDelegate.getStatus() == 0) {
                AppMainHandler.getHandler().removeCallbacks(mTimeOutRunnable);

                UmsAgentManager.umsAgentDebug(mContext, "speech_result_error", businessType + "-" + result);
                int score = resultEntityDelegate.getScore();
                // A score of 10 or less counts as a rejected attempt: a random line from the
                // evaluator_rejected array is shown, the button is reset, and nothing is saved, so
                // stars and voiceCount stay unchanged.
                if (score <= 10) {
                    String[] stringArray = mContext.getResources()
                            .getStringArray(R.array.evaluator_rejected);
                    XesToastUtils.showToast(stringArray[new Random().nextInt(stringArray.length)]);
                    isClickRecordFlag = false;
                    llProgress.setVisibility(View.GONE);
                    ivWhiteRecordVoiceIcon.setBackgroundResource(R.drawable.ic_homework_voice_topic_paper_white_record);
                    return;
                }
                setScoreStar(score);
                initDialog(scoreStar);
                //保存录音得分
                PaperTestObjectiveBll.getInstance(mContext).saveVoiceScore(mPaperID, mQuestionEntity.getId(), score);
                //把录制好的语音拷贝一份
                CopySdcardFile(saveVideoFile.getAbsolutePath(), voicePath());

                setVoiceData(voicePath());
                isClickRecordFlag = false;
                llProgress.setVisibility(View.GONE);
                ivWhiteRecordVoiceIcon.setBackgroundResource(R.drawable.ic_homework_voice_topic_paper_white_record);

                // voiceCount counts scores under 60 on this page. On exactly the third such score,
                // the skip mark and the page index are saved; a score of 60 or more saves the
                // index at once.
                if (resultEntityDelegate.getScore() < 60) {
                    voiceCount++;
                    if (voiceCount == 3) {
                        //点击添加标记
                        PaperTestObjectiveBll.getInstance(mContext).saveIsVoiceCount(mPaperID, mQuestionEntity.getId(), true);
                        //保存当前题的位置
                        PaperTestObjectiveBll.getInstance(mContext).saveIndexPage(mPaperID, mCurrentIndex);
                    }
                } else {
                    PaperTestObjectiveBll.getInstance(mContext).saveIndexPage(mPaperID, mCurrentIndex);
                }

                // The hint follows the latest score, and 60 is also the three-star threshold.
                if (resultEntityDelegate.getScore() < 60) {
                    tvTip.setText("不满三星时\n要读三次才能跳过此题哦");
                } else {
                    tvTip.setText("点击话筒按钮然后说话\n可多次练习");
                }

                mEnglishWordTestAnswerActivity.showBottomTitle();

            } else if (resultEntityDelegate.getStatus() == -100) {
                // Failures are counted before the reset so the next start tap can switch the
                // business type.
                errorCount++;
                AppMainHandler.getHandler().removeCallbacks(mTimeOutRunnable);
                UmsAgentManager.umsAgentDebug(mContext, "speech_result_error", businessType + "-" + result);
                XesToastUtils.showToast("提交失败，再读一次哦！ (" + resultEntityDelegate.getErrorNo() + ")");
                isClickRecordFlag = false;
                llProgress.setVisibility(View.GONE);
                ivWhiteRecordVoiceIcon.setBackgroundResource(R.drawable.ic_homework_voice_topic_paper_white_record);
            }
        }

        @Override
        public void onVolumeUpdate(int volume) {
            // Integer scaling by 8/30 for the progress bar; a volume of 30 gives 8, and 15 gives
            // 4.
            int innerVolume = (volume * 8 / 30);
            llProgress.setProgress(innerVolume);
        }
    };

    private String businessType = "";
    /**
     * Posted only by the stop tap and removed when a result arrives or the page is destroyed. It
     * logs errorCount to analytics and resets the button so another try is possible.
     */
    private Runnable mTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            XesToastUtils.showToast("测评超时，请重试");
            JSONObject object = new JSONObject();
            try {
                object.put("errorCount", errorCount);
                object.put("page", "EnglishWordVoicePager");
                XrsBury.showBury4id("show_speech_TimeOut", GSONUtil.GsonString(object));
            } catch (Exception e) {
                e.printStackTrace();
            }
            isClickRecordFlag = false;
            llProgress.setVisibility(View.GONE);
            ivWhiteRecordVoiceIcon.setBackgroundResource(R.drawable.ic_homework_voice_topic_paper_white_record);
        }
    };
    private boolean isOld  = true;
    /**
     * Does nothing if the evaluator was never created. It also leaves the progress bar visible;
     * callers such as onPageSelect hide it through cancelRecordVoice.
     */
    public void stopRecordVoice() {
        if (speechManagerDelegate != null) {
            speechManagerDelegate.stop();
            isClickRecordFlag = false;
            ivWhiteRecordVoiceIcon.setBackgroundResource(R.drawable.ic_homework_voice_topic_paper_white_record);
        }
    }


    /**
     * Copies in 1024-byte chunks using try-with-resources, so both streams close. It returns 0 on
     * success and -1 on any exception, which may leave a partial target file.
     */
    public int CopySdcardFile(String fromFile, String toFile) {
        try (InputStream fosfrom = new FileInputStream(fromFile);
             OutputStream fosto = new FileOutputStream(toFile)) {
            byte bt[] = new byte[1024];
            int c;
            while ((c = fosfrom.read(bt)) > 0) {
                fosto.write(bt, 0, c);
            }
            return 0;

        } catch (Exception ex) {
            return -1;
        }
    }

    /**
     * Unlike stopRecordVoice, this calls the evaluator's cancel and also hides the progress bar.
     */
    public void cancelRecordVoice() {
        if (speechManagerDelegate != null) {
            speechManagerDelegate.cancel();
            llProgress.setVisibility(View.GONE);
            isClickRecordFlag = false;
            ivWhiteRecordVoiceIcon.setBackgroundResource(R.drawable.ic_homework_voice_topic_paper_white_record);
        }
    }

    /**
     * 保存到本地的路径
     */
    private String voicePath() {
        // Side effect: this reassigns saveVideoFile to the kept path, named from the paper id and
        // question id.
        saveVideoFile = new File(dir, "r" + mPaperID + "_" + mQuestionEntity.getId() + ".mp3");
        return saveVideoFile.getPath();
    }

    @Override
    public void onPageSelect() {
        // Stop then cancel, so a recording in progress is ended and the progress bar is hidden
        // when the page changes.
        stopRecordVoice();
        cancelRecordVoice();
    }

    @Override
    public void onPause() {
        QuestionAudioBusiness.getInstance(mContext).releaseAudioPlayerAsync(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending timeout so it cannot touch this page's views after destroy.
        AppMainHandler.getHandler().removeCallbacks(mTimeOutRunnable);
    }
}
