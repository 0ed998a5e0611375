/*
 * Runs a recitation exercise page that shows a classical text, plays an intro prompt, records the
 * learner reciting it and colours each character by its speech-evaluation score. The steps run in
 * this order: bindData parses the resource, onShow renders the text and plays the intro audio, the
 * audio's completion calls prepare, and prepare initialises the evaluator and starts recording
 * through startRecordSound. Results come back to onResult, which recolours the text through
 * updateOptions and finally calls onTessResult, then submitAnswer, then showAnalysis. The flags
 * onPause, hasFinish, cancelSound and waveInitialized are shared by the lifecycle callbacks, the
 * evaluator callbacks and the delayed wave runnables, and they decide which of these steps may
 * still run.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import com.garrora.speech.delegate.EvaluatorDelegateListener;
import com.garrora.speech.delegate.OnFileSuccessDelegate;
import com.garrora.speech.delegate.PhoneScoreDelegate;
import com.garrora.speech.delegate.ResultEntityDelegate;
import com.garrora.speech.delegate.SpeechInitParam;
import com.garrora.speech.delegate.SpeechManagerDelegate;
import com.garrora.speech.delegate.SpeechParam;
import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.modules.chinesepreview.R;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.ChipParser;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.SubmitRead;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicContent;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicSubmitData;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicSubmitResult;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.ChiPreviewContainer;
import com.evrirex.parentsmeeting.modules.chinesepreview.widget.ChiPreviewDialog;
import com.evrirex.parentsmeeting.modules.practice.mvp.widget.textview.MTextView;
import com.evrirex.parentsmeeting.widget.FangZhengCuYuanTextView;
import com.evrirex.ui.widget.WaveView;
import com.evrirex.ui.widget.chinese.ChineseFontView;
import com.evrirex.ui.widget.chinese.font.TextData;
import com.evrirex.ui.widget.chinese.font.TextLabel;
import com.evrirex.ui.widget.unity.UnityControlerPreview;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 语文课前预习 背诵
 */
public class QuestionRecitalTopic extends BaseTopicPage implements EvaluatorDelegateListener {

    private ScrollView svRoot;
    private FangZhengCuYuanTextView sectionTitle;
    private FangZhengCuYuanTextView analysisTitle;
    private MTextView analysisContent;
    private WaveView soundWaveView;

    private ChineseFontView paragraphTitle;
    private ChineseFontView paragraphAuthor;
    private ChineseFontView paragraphContent;
    private TextData paragraphTextData;
    private TextData titleTextData;
    private TextData authorNdDynastyTextData;
    private ChiPreviewDialog continueDialog;

    private String title;
    private String authorNdDynasty;
    private String paragraph;
    private boolean centerAlignment;
    /**
     * Per-character pass mark used both for colouring and for the pass/fail verdict; bindData sets
     * it to 70 when the resource gives 0.
     */
    private int scoreLine;

    /**
     * Set by onPause and cleared only by the continue dialog's button. While it is true,
     * onFileSuccess does not start recording and onShow shows the dialog instead of replaying the
     * intro audio.
     */
    private boolean onPause;
    /**
     * Set once scoring completes. After that, onPause no longer cancels recording, onResume no
     * longer re-runs onShow, and the delayed wave runnables do nothing.
     */
    private boolean hasFinish = false;
    /**
     * Set by cancelRecordSound and reset by prepare; onResult discards every evaluator result
     * while it is true.
     */
    private boolean cancelSound;
    /**
     * Turns true 1.8 s after recording starts, through two nested delays, and gates both the
     * amplitude updates and the silence prompt.
     */
    private boolean waveInitialized;
    private boolean doingNoVoiceAction = false;

    /**
     * Computed in onTessResult; picks the analysis audio key and the animation in showAnalysis.
     */
    private boolean answerRight;

    private SpeechManagerDelegate speechManagerDelegate;//语音
    private ResultEntityDelegate mResultEntity;//最后一次录音的评测结果
    private String recEvaluator;
    /**
     * Latest per-character scores; each status 1 or 0 result replaces the whole list rather than
     * appending to it.
     */
    private List<PhoneScoreDelegate> recScores = new ArrayList<>();

    public QuestionRecitalTopic(Context context,
                                ChiPreviewContainer viewContainer,
                                TopicContent data,
                                UnityControlerPreview unityContorl,
                                TopicController controller) {
        super(context, viewContainer, data, unityContorl, controller);
    }

    @Override
    View initView() {
        View mView = mViewContainer.inflateComponent(mViewContainer.getFlMainContent(), R.layout.layout_question_recital);

        // bindData only fills the string fields and bindView only looks up views; onShow later
        // combines the two.
        bindData();
        bindView(mView);

        return mView;
    }

    private void bindData() {
        // With no resource the fields stay null, and onShow then skips the page through
        // mTopicController.next().
        if (mDataInfo.getTopicResource().size() == 0) {
            return;
        }
        String fullTitle = mDataInfo.getTopicResource().get(0).getTitle();
        // Example: "静夜思-唐-李白" gives title "静夜思". Removing the title leaves "-唐-李白", which becomes
        // " 唐 李白". replace removes every occurrence of the title text, not only the leading one.
        // Without any "-", the whole string becomes the title and the author line is empty.
        String[] splitTitle = fullTitle.split("-");
        title = splitTitle[0];
        scoreLine = mDataInfo.getTopicResource().get(0).getStandardScore();
        if(scoreLine==0){
            scoreLine = 70;
        }
        //因为题干中有多个"-"字符，使用上方split的方式，会模糊中间信息，还是使用replace方式容易辨识：
        authorNdDynasty = fullTitle.replace(splitTitle[0], "");
        authorNdDynasty = authorNdDynasty.replace("-", " ");

        paragraph = mDataInfo.getTopicResource().get(0).getText();
        centerAlignment = mDataInfo.getTopicResource().get(0).centerAlign();
    }

    private void bindView(View mView) {
        sectionTitle = (FangZhengCuYuanTextView) mView.findViewById(R.id.chipv_recital_section_title);
        analysisTitle = (FangZhengCuYuanTextView) mView.findViewById(R.id.chipv_recital_section_title_analysis);
        analysisContent = (MTextView) mView.findViewById(R.id.chipv_recital_analysis);
        paragraphTitle = (ChineseFontView) mView.findViewById(R.id.chipv_paragraph_title);
        paragraphAuthor = (ChineseFontView) mView.findViewById(R.id.chipv_paragraph_author);
        paragraphContent = (ChineseFontView) mView.findViewById(R.id.chipv_paragraph_content);
        svRoot = mView.findViewById(R.id.sv_chipv_recital_root);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause = true;
        // Recording is torn down only while unfinished. The audio player is paused in both cases.
        if (!hasFinish) {
            cancelRecordSound();
        }
        mAudioPlayerManager.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause is still true at this point, so onShow shows the continue dialog rather than the
        // intro audio.
        if (!hasFinish) {
            onShow();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onShow() {
        super.onShow();
        if (mDataInfo.getTopicResource().size() == 0) {
            mTopicController.next();
            return;
        }
        isPreClass();
        analysisTitle.setText("评估解析");
        hasFinish = false;
        // The brackets are stripped from the field itself, so running onShow again after a resume
        // gives the same text.
        if (!TextUtils.isEmpty(title)) {
            title = title.replace("《", "");
            title = title.replace("》", "");
            title = title.replace("【", "");
            title = title.replace("】", "");
            titleTextData = ChipParser.string2TextData(title);
            if (titleTextData.length() > 0) {
                paragraphTitle.setVisibility(View.VISIBLE);
                paragraphTitle.setTextData(titleTextData);
            }
        }
        if (!TextUtils.isEmpty(authorNdDynasty)) {
            authorNdDynasty = authorNdDynasty.replace("《", "");
            authorNdDynasty = authorNdDynasty.replace("》", "");
            authorNdDynasty = authorNdDynasty.replace("【", "");
            authorNdDynasty = authorNdDynasty.replace("】", "");
            authorNdDynastyTextData = ChipParser.string2TextData(authorNdDynasty);
            if (authorNdDynastyTextData.length() > 0) {
                paragraphAuthor.setVisibility(View.VISIBLE);
                paragraphAuthor.setTextData(authorNdDynastyTextData);
            }
        }
        if (!TextUtils.isEmpty(paragraph)) {
            // paragraphTextData is also read later by updateOptions for colouring and by
            // getAnRecAnswer for the reference text, so it must exist before recording starts.
            paragraphTextData = ChipParser.string2TextData(paragraph);
            if (paragraphTextData.length() > 0) {
                paragraphContent.setVisibility(View.VISIBLE);
                paragraphContent.setTextData(paragraphTextData);
                paragraphContent.setTextAlignment(centerAlignment ? View.TEXT_ALIGNMENT_CENTER : View.TEXT_ALIGNMENT_TEXT_START);
            }
        }

        LoggerFactory.getLogger(getClass().getSimpleName()).i("onresume onpause:" + onPause);
        // The dialog is created once and reused. Its confirm button clears onPause and goes
        // straight to prepare, skipping the intro audio.
        if (onPause) {
            if (continueDialog == null) {
                continueDialog = new ChiPreviewDialog(mContext, 3);
                continueDialog.initInfo("继续进行随堂预习");
                continueDialog.setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPause = false;
                        prepare();
                    }
                });
            }
            if (!continueDialog.isDialogShow()) {
                continueDialog.showDialog();
            }
        } else {
            // Fresh show path: the recording only begins after the intro audio finishes, in
            // onCompletion.
            String filePath = mLocalResMap.getAudioPath("LDJSY");
            mAudioPlayerManager.start(filePath, new PlayerCallback() {
                @Override
                public void onPlaying(Object dataSource, AudioPlayerManager playerManager) {
                    mUnityController.playAction("A_YW_DOG_TSH", true);
                }

                @Override
                public void onPause(Object dataSource, AudioPlayerManager playerManager) {
                    super.onPause(dataSource, playerManager);
                    LoggerFactory.getLogger(getClass().getSimpleName()).i("audio onpause");
                }

                @Override
                public void onCompletion(Object dataSource, AudioPlayerManager playerManager) {
                    mUnityController.playDefault();
                    LoggerFactory.getLogger(getClass().getSimpleName()).i("audio onComplete");
                    prepare();
                }
            });
            mViewContainer.addMainScreenComponent(mView);
        }

    }

    private void prepare() {
        // A missing permission only triggers a toast; initialisation continues regardless.
        boolean checkPermissionHave = XesPermission.checkPermissionHave(mContext, 202);
        if (!checkPermissionHave) {
            XesToastUtils.showToast("请检查录音权限，当前无法录音");
        }
        // Cleared here so the results of the new session are no longer dropped by onResult.
        cancelSound = false;
        speechManagerDelegate = SpeechManagerDelegate.getInstance(mContext);
        speechManagerDelegate.setUseNewSpeech(true);
        SpeechInitParam speechInitParam = new SpeechInitParam("QuestionRecitalTopic", false, AppConfig.DEBUG);
        speechManagerDelegate.initSpeechAssessOnline(speechInitParam, new OnFileSuccessDelegate() {
            @Override
            public void onFileSuccess() {
                // The session can be paused while initialisation is still running; in that case
                // recording waits for the continue dialog.
                if (!onPause) {
                    startRecordSound();
                }
            }

            @Override
            public void onFileFail() {

            }

            @Override
            public void onFileInit(int currentLen) {

            }
        });
    }

    /**
     * 测评引擎回调方法
     */
    @Override
    public void onResult(String audioInfo) {
        Loger.d("QuestionRecitalTopic", "测评返回：" + audioInfo);
        // The result is parsed before the cancel check. Results that arrive after
        // cancelRecordSound are ignored.
        final ResultEntityDelegate resule = JsonUtil.GsonToBean(audioInfo, ResultEntityDelegate.class);
        if (cancelSound) {
            return;
        }
        // This ends the session with whatever recScores already holds. mResultEntity is not
        // updated, so the submission may lack totalScore.
        if (resule.getStatus() == -100) {
            cancelRecordSound();
            updateOptions(true);
            onTessResult();
        } else if (resule.getStatus() == 1) {
            List<PhoneScoreDelegate> phonemeScore = resule.getLstPhonemeScore();
            recScores.clear();
            recScores.addAll(phonemeScore);
            updateOptions(false);
        } else if (resule.getStatus() == 0) {
            List<PhoneScoreDelegate> phonemeScore = resule.getLstPhonemeScore();
            this.mResultEntity = resule;
            recScores.clear();
            recScores.addAll(phonemeScore);
            cancelRecordSound();
            updateOptions(true);
            onTessResult();
        }
    }

    /**
     * 处理评测结果
     */
    private void onTessResult() {
        // The verdict fails if any score is below scoreLine; with scoreLine 70, scores 85 and 65
        // fail because of the 65.
        hasFinish = true;
        answerRight = true;

        StringBuilder stringBuilder = new StringBuilder();
        PhoneScoreDelegate each;
        String word;
        for (int i = 0; i < recScores.size(); i++) {
            each = recScores.get(i);
            //有一个字低于分数线即判为错误
            if (each.getScore() < scoreLine) {
                answerRight = false;
            }
            word = each.getWord();
            stringBuilder.append(word);
        }

        //引擎返回的文本
        String engineResult = stringBuilder.toString();
        /**
         * 原文标准答案
         */
        String recAnswer = getAnRecAnswer();

        //引擎返回的字数与原文不符也判为错误
        if (engineResult.length() != recAnswer.length()) {
            answerRight = false;
        }
        mUnityController.playDefault();
        // Scoring sets hasFinish before submission, so a pause from here on no longer cancels
        // anything.
        submitAnswer();
    }

    /**
     * 显示题目解析
     */
    private void showAnalysis() {
        // Runs only after a successful submit. The scroll to the top brings the result title and
        // the analysis into view.
        mUnityController.playDefault();
        sectionTitle.setText(R.string.chipv_string_practice_result);
        svRoot.scrollTo(0, 0);
        analysisTitle.setVisibility(View.VISIBLE);
        analysisContent.setVisibility(View.VISIBLE);
        analysisContent.setMutuallyText(mDataInfo.getAnalusisContent());
        //根据结果播放对应的解析语音
        String key = answerRight ? "LDJXZQ" : "LDJXCW";
        mAudioPlayerManager.start(mLocalResMap.getAudioPath(key), new PlayerCallback() {
            @Override
            public void onPlaying(Object dataSource, AudioPlayerManager playerManager) {
                super.onPlaying(dataSource, playerManager);
                mUnityController.playAction(!answerRight ? "onTheMouth" : "A_YW_DOG_JX");
            }

            @Override
            public void onCompletion(Object dataSource, AudioPlayerManager playerManager) {

            }
        });

        showControlInterface();
    }

    @Override
    public void onBeginOfSpeech() {

    }

    /**
     * 取消录音
     */
    private void cancelRecordSound() {
        // The flag is raised before the engine is cancelled so that results arriving during the
        // teardown are ignored. The delegate is released and nulled, so the next prepare gets a
        // fresh instance.
        cancelSound = true;
        if (speechManagerDelegate != null) {
            speechManagerDelegate.cancel();
            speechManagerDelegate.release();
            speechManagerDelegate = null;
        }
        if (soundWaveView != null) {
            // Resetting this flag stops onVolumeUpdate from driving the wave that is being
            // removed.
            waveInitialized = false;
            soundWaveView.stop();
            mViewContainer.removeComponent(soundWaveView);
            soundWaveView = null;
        }
    }

    @Override
    public void onVolumeUpdate(int volume) {
        // Volume 15 or more clamps to 1.0. Volume 4 gives 0.267 and triggers the silence prompt,
        // while volume 5 gives 0.333 and does not.
        float value = volume / 15.0f;
        if (value > 1) {
            value = 1.0f;
        }
        if (soundWaveView != null && waveInitialized) {
            soundWaveView.setWaveAmplitude(value);
            // The check uses the scaled volume, so it fires at 0.3 or below.
            // doingNoVoiceAction keeps the prompt from restarting until it completes or errors.
            if (value <= 0.3 && !doingNoVoiceAction) {
                doingNoVoiceAction = true;
                mAudioPlayerManager.start(mLocalResMap.getAudioPath("LDMYP"), new PlayerCallback() {
                    @Override
                    public void onPlaying(Object dataSource, AudioPlayerManager playerManager) {
                        mUnityController.playAction("A_YW_DOG_TBD");
                    }

                    @Override
                    public void onCompletion(Object dataSource, AudioPlayerManager playerManager) {
                        doingNoVoiceAction = false;
                    }

                    @Override
                    public void onError(String errorInfo, Object dataSource, AudioPlayerManager playerManager) {
                        doingNoVoiceAction = false;
                    }
                });
            }
        }
    }

    /**
     * Greedy forward alignment: k is the index of the last matched label, and each engine word is
     * searched from k+1 onward. Example with "床前明月光" and the words 床, 明, 月: 床 matches 0, 明 skips 前
     * and matches 2, 月 matches 3, and 前 stays uncoloured. A word with no match leaves k unchanged.
     */
    protected void updateOptions(boolean voiceComplete) {
        /**
         * 引擎返回的word长度
         */
        int recScoresLen = recScores.size();

        /**
         * 原文长度
         */
        int paraTextDataLen = paragraphTextData.length();
        PhoneScoreDelegate delegate;
        int j = 0;
        int k = -1;
        /**
         * 遍历引擎返回的word
         */
        for (int i = 0; i < recScoresLen; i++) {
            //单个返回word对应
            delegate = recScores.get(i);

            //从上次匹配到的word之后到原文长度遍历
            for (j = k + 1; j < paraTextDataLen; j++) {
                /**
                 * 原文文字
                 */
                TextLabel paraTextLabel = paragraphTextData.getLable(j);
                /**
                 * 引擎返回的文字
                 */
                final String recordString = delegate.getWord();
                if (paraTextLabel.getString().equals(recordString)) {
                    k = j;
                    break;
                }
            }

            //循环完没找到对应的word
            if (j >= paraTextDataLen) {
                j = -1;
            }
            if (j < 0) {
                //没有找到对应的字（引擎没有返回），忽略掉
                continue;
            } else {
                /**
                 *  根据评测得分决定文字颜色
                 */
                final TextLabel paraTextLabel = paragraphTextData.getLable(j);
                // A score at or above the line gets the correct colour, exactly 0 gets its own
                // colour, and any other score below the line gets red.
                if (delegate.getScore() >= scoreLine) {
                    /**
                     * 得分达到分数线，正确
                     */
                    paraTextLabel.setStringColor(0xFF7DAF25);
                } else {
                    if (delegate.getScore() == 0) {
                        paraTextLabel.setStringColor(0xFF4B4B4D);
                    } else {
                        /**
                         * 得分低于分数线，错误，标记为红色
                         */
                        paraTextLabel.setStringColor(0xFFEA575D);
                    }
                }
            }
        }

        /**
         *      经过上面标记循环对单个word处理。
         *  1.原文word与引擎返回word可能数量不一致。
         *  2.引擎返回word与原文word出现顺序是否一致
         *  3.引擎返回得分变换不一致
         *
         *  以上3点，都是导致引擎返回word顺序未匹配上的根源
         *
         *  在录音结束后需要对未录制的字体标记颜色：
         */
        /**
         * 从最后匹配到的文字之后跳过紧随的符号
         */
        int curLastRecord = k;
        // The empty loop body only advances the index past symbols, so punctuation right after the
        // last match is not marked as missed.
        while (++curLastRecord < paraTextDataLen && paragraphTextData.getLable(curLastRecord).isSymbol()) {
        }
        if (voiceComplete) {
            for (int i = curLastRecord; i < paraTextDataLen; i++) {
                paragraphTextData.getLable(i).setStringColor(0xFFEA575D);
            }
        }
        // The colours were changed inside the TextData labels rather than through a view setter,
        // so the view has to be redrawn explicitly.
        paragraphContent.postInvalidate();
    }

    protected void startRecordSound() {
        // The wave view replaces whatever the controller frame held before; onVolumeUpdate and
        // cancelRecordSound use it through the field.
        soundWaveView = (WaveView) mViewContainer.inflateComponent(mViewContainer.getFlController(), R.layout.layout_sound_wave);
        mViewContainer.getFlController().removeAllViews();
        mViewContainer.addControllerComponent(soundWaveView);
        // The same file in the app-private "chinese_preview" directory is used for every attempt.
        String localPath = mContext.getDir("chinese_preview", Context.MODE_PRIVATE).getPath() + File.separator + "sound.mp3";
        XesFileUtils.createOrExistsFile(localPath);

        SpeechParam testParam = new SpeechParam();
        testParam.setBusinessType("QuestionRecitalTopic");
        testParam.setLocalPath(localPath);
        testParam.setEnglish(false);
        testParam.setLearning_stage("-1");
        testParam.setEarly_return_sec("90");
        testParam.setVad_pause_sec("5");
        testParam.setVad_max_sec("60");
        testParam.setIsRct("1");
        // The reference text holds only the Chinese characters, the same string onTessResult uses
        // for its length check.
        testParam.setStrEvaluator(getAnRecAnswer());
        // 开始录音
        speechManagerDelegate.startSpeechLib(testParam, QuestionRecitalTopic.this);
        // 录音启动后1秒开始显示声波
        AppMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flags are re-checked after the delay so the wave does not start if the
                // session was cancelled or finished in the meantime.
                if (soundWaveView != null && !cancelSound && !hasFinish) {
                    soundWaveView.initialize();
                    soundWaveView.start();
                    // 声波开始后0.8秒波形高度开始响应
                    AppMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!cancelSound && !hasFinish) {
                                waveInitialized = true;
                            }
                        }
                    }, 800);

                }
            }
        }, 1000);
    }

    /**
     * 获取这段诗词的标准答案（评分要用）
     *
     * @return 标准答案
     */
    protected String getAnRecAnswer() {
        // Keeps only labels where isChinese is true, dropping punctuation and any other labels;
        // returns an empty string when paragraphTextData is null.
        StringBuilder paraTextBuilder = new StringBuilder();
        if (paragraphTextData != null) {
            for (int i = 0; i < paragraphTextData.length(); i++) {
                TextLabel textLabel = paragraphTextData.getLable(i);
                if (textLabel.isChinese()) {
                    paraTextBuilder.append(textLabel.getString());
                }
            }
        }
        return paraTextBuilder.toString();
    }

    private void submitAnswer() {
        // The answer is a JSON map holding a scoreList of word and score strings, plus totalScore
        // when a final result exists.
        hasFinish = true;
        TopicSubmitData data = new TopicSubmitData();
        Map<String, Object> score1 = new HashMap<>();
        try {
            List<SubmitRead> scoreList = new ArrayList<>();
            // mResultEntity is only set by a status 0 result. If it is null, the scores collected
            // so far are submitted without totalScore.
            for (PhoneScoreDelegate delegate : recScores) {
                SubmitRead read = new SubmitRead();
                read.setScore(String.valueOf(delegate.getScore()));
                read.setWord(delegate.getWord());
                scoreList.add(read);
            }
            score1.put("scoreList", scoreList);
            if (mResultEntity != null) {
                score1.put("totalScore", mResultEntity.getScore());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        data.setAnswer(JsonUtil.toJson(score1));
        data.setTestId(mDataInfo.getId());
        data.setStep("" + mDataInfo.getStep());
        data.setSource(mDataInfo.getSource());
        data.setQuestionType(mDataInfo.getQuestionType());
        // Only success leads on to showAnalysis; on failure the page stays on the coloured text
        // with no analysis.
        mTopicController.submitAnswer(0, data, new TopicSubmitCallback() {
            @Override
            public void onSuccess(TopicSubmitResult data) {
                showAnalysis();
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }
}
