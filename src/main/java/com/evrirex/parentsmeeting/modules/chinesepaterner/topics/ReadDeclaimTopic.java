/*
 * A reading-aloud topic page: it shows a prompt and a passage, plays an optional stem audio, then
 * records the child and has a speech evaluator score the reading. The page is built by onCreate,
 * which converts the topic data with steamTransform and renders it with showTopicInfo; that method
 * starts recording either at once or when the stem audio finishes. Evaluator callbacks arrive
 * through onResult, which recolors the passage with updateOptions; a final or aborted result goes
 * on to onTessResult. That method stores the answer, plays feedback and then calls showAnalytics,
 * whose button leads to the next topic. The cancleSound flag, set by cancelRecordSound, silences
 * all later callbacks.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.topics;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.speech.speechrecognizer.EvaluatorListener;
import com.garrora.speech.speechrecognizer.PhoneScore;
import com.garrora.speech.speechrecognizer.ResultEntity;
import com.garrora.speech.speechrecognizer.SpeechParamEntity;
import com.garrora.speech.utils.SpeechUtils;
import com.synevex.bury.Bury;
import com.evrirex.parentsmeeting.modules.chinesepaterner.R;
import com.evrirex.parentsmeeting.modules.chinesepaterner.business.ParternerParser;
import com.evrirex.parentsmeeting.modules.chinesepaterner.library.SoundPlayListener;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.BootResource;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.TopicDataInfo;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.TopicTypeInfo;
import com.evrirex.parentsmeeting.modules.chinesepaterner.pager.TopicPageView;
import com.evrirex.parentsmeeting.modules.chinesepaterner.pager.ViewLayoutFlag;
import com.evrirex.ui.widget.WaveView;
import com.evrirex.ui.widget.chinese.ChineseFontView;
import com.evrirex.ui.widget.chinese.font.TextData;
import com.evrirex.ui.widget.chinese.font.TextLabel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReadDeclaimTopic extends TopicPageView implements EvaluatorListener {

    private TextData promptData;
    private TextData contentData;
    private ChineseFontView soundTitleView;
    private ChineseFontView soundTitleUser;
    private ChineseFontView soundTitleTime;
    private ChineseFontView promptFontView;
    private TextView promptResultTxt;
    private ChineseFontView contentFontView;
    private WaveView soundWaveView;
    private SpeechUtils mSpeechUtils;
    /**
     * Set true 800 ms after recording starts and false on cancel; onVolumeUpdate drives the wave
     * only while this is true, so the wave has time to initialize at 400 ms first.
     */
    private boolean waveInitlize;

    //==========================语音评测回调==========================//
    private int savedScore = 0;
    /**
     * Per-word scores of the latest scored result, replaced wholesale on each partial or final
     * result and read by updateOptions and onTessResult.
     */
    private List<PhoneScore> scoreList = new ArrayList<>();
    /**
     * Set by cancelRecordSound and never reset in this class, so once recording stops every later
     * onResult call is ignored.
     */
    private boolean cancleSound;

    /**
     * the topic display which is declaim and then read it
     */
    public ReadDeclaimTopic(List<TopicTypeInfo> topicInfos, int topicIndex, int total, String groupName, boolean isPlayBack) {
        super(topicInfos, topicIndex, total, groupName, isPlayBack);
    }

    @Override
    protected void onCreate() {
        // The content layout must be added before the findViewById calls below, because those
        // views live in it.
        super.onCreate();

        ViewLayoutFlag layoutFlag = ViewLayoutFlag.FLAG_BOARD_LARGE;

        addComponent(R.layout.topic_readdeclaim_content, layoutFlag);

        soundTitleView = (ChineseFontView) findViewById(R.id.cv_chvs_soundTitleView);//音频标题名称
        soundTitleUser = (ChineseFontView) findViewById(R.id.cv_chvs_soundTitleUser);//音频发布者
        soundTitleTime = (ChineseFontView) findViewById(R.id.cv_chvs_soundTitleTime);//音频发布时间

        promptFontView = (ChineseFontView) findViewById(R.id.cv_chvs_promptFontView);//文本提示
        promptResultTxt = (TextView) findViewById(R.id.cv_chvs_promptResultTxt);//文本提示结果

        //获取朗读信息
        contentFontView = (ChineseFontView) findViewById(R.id.cv_chvs_contentFontView);

        // Must run before showTopicInfo, which reads promptData and contentData built here.
        steamTransform();//数据转换
        showTopicInfo();//显示测试信息
    }

    @Override
    protected void onFinish() {
        // Recording is cancelled before base teardown so evaluator callbacks and the wave view
        // stop with the page.
        cancelRecordSound();
        super.onFinish();
    }

    @Override
    public void onBeginOfSpeech() {
    }

    @Override
    public void onResult(ResultEntity resultEntity) {
        // Results that arrive after cancelRecordSound are dropped, so a late callback cannot score
        // a finished page twice.
        if (cancleSound) {
            return;
        }
        // A recite hint of 1 or status -100 ends the test without touching scoreList, so the
        // judgement uses the scores stored from the last partial result, or none.
        if (resultEntity.getReciteHint() == 1) {
            cancelRecordSound();
            updateOptions(true);
            onTessResult();
        } else if (resultEntity.getStatus() == -100) {
            cancelRecordSound();
            updateOptions(true);
            onTessResult();
        } else if (resultEntity.getStatus() == 1) {
            List<PhoneScore> lstPhonemeScore = resultEntity.getLstPhonemeScore();
            savedScore = resultEntity.getScore();
            scoreList.clear();
            scoreList.addAll(lstPhonemeScore);
            updateOptions(false);
        } else if (resultEntity.getStatus() == 0) {
            List<PhoneScore> lstPhonemeScore = resultEntity.getLstPhonemeScore();
            savedScore = resultEntity.getScore();
            scoreList.clear();
            scoreList.addAll(lstPhonemeScore);
            cancelRecordSound();
            updateOptions(true);
            onTessResult();
        }
    }

    @Override
    public void onVolumeUpdate(int i) {
        // Volume is scaled by 15 and capped at 1; for example 6 gives 0.4 and 20 gives 1.
        float ratio = (float) i / 15f;
        if (ratio > 1f) ratio = 1f;
        if (soundWaveView != null && waveInitlize) {
            soundWaveView.setWaveAmplitude(ratio);
        }
    }

    /**
     * 数据转换
     */
    protected void steamTransform() {
        StringBuilder promptBuffer = new StringBuilder();
        // Only values typed "text" or "center" are concatenated, after lowercasing and trimming
        // the type, so " Text " matches and any other type is skipped.
        for (TopicDataInfo.Value value : mTopicData.materials) {
            String type = value.type;
            String content = value.content;
            type = type.toLowerCase().trim();
            if ("text".equals(type)) {
                promptBuffer.append(content);
            } else if ("center".equals(type)) {
                promptBuffer.append(content);
            }
        }
        promptData = ParternerParser.string2TextData(promptBuffer.toString());

        StringBuilder contentBuffer = new StringBuilder();
        for (TopicDataInfo.Value value : mTopicData.stems) {
            String type = value.type;
            String content = value.content;
            type = type.toLowerCase().trim();
            if ("text".equals(type)) {
                contentBuffer.append(content);
            } else if ("center".equals(type)) {
                contentBuffer.append(content);
            }
        }
        contentData = ParternerParser.string2TextData(contentBuffer.toString());
    }

    protected void showTopicInfo() {
        // A name that is empty or starts with "#" hides the title; only soundTitleView is hidden,
        // and the user and time views keep their layout visibility.
        if (TextUtils.isEmpty(mTopicData.name) || mTopicData.name.startsWith("#")) {
            soundTitleView.setVisibility(View.GONE);
        } else {
            // The name is split on "-", so "A-B-C" shows A as title, B as user and C as time; each
            // part is shown only if its converted text is non-empty.
            String[] names = mTopicData.name.split("-");
            if (names.length >= 3) {
                TextData textData = ParternerParser.string2TextData(names[2]);
                if (textData.length() > 0) {
                    soundTitleTime.setVisibility(View.VISIBLE);
                    soundTitleTime.setTextData(textData);
                }
            }
            if (names.length >= 2) {
                TextData textData = ParternerParser.string2TextData(names[1]);
                if (textData.length() > 0) {
                    soundTitleUser.setVisibility(View.VISIBLE);
                    soundTitleUser.setTextData(textData);
                }
            }
            if (names.length >= 1) {
                TextData textData = ParternerParser.string2TextData(names[0]);
                if (textData.length() > 0) {
                    soundTitleView.setVisibility(View.VISIBLE);
                    soundTitleView.setTextData(textData);
                }
            }
        }
        promptFontView.setTextData(promptData);
        // Font size follows the longest line of the passage: up to 2 characters gives 90sp, 3 to 5
        // gives 50sp, 6 or more gives 18sp.
        int max = contentData.maxLengthOfLine();
        float size;
        if (max <= 2) {
            size = getContext().getResources().getDimension(R.dimen.fontSize_90sp);
        } else if (max < 6) {
            size = getContext().getResources().getDimension(R.dimen.fontSize_50sp);
        } else {
            size = getContext().getResources().getDimension(R.dimen.fontSize_18sp);
        }
        contentFontView.setStringSize(size);
        contentFontView.setTextData(contentData);
        String topicAudio = mTopicData.getStemAudioUrl();

        BootResource bootResource = getBootResource();
        // Without stem audio recording starts at once; otherwise it starts only when the audio
        // finishes.
        if (TextUtils.isEmpty(topicAudio)) {
            startRecordSound();
        } else {
            getUnityControler().doUnityAction("A_YW_DOG_TSH");
            playSoundFile(bootResource.getTopicAudio(topicAudio), new SoundPlayListener() {

                @Override
                public void onSoundFinish() {
                    startRecordSound();
                }
            });
        }
    }

    // Colors the content labels by the evaluated word scores
    protected void updateOptions(boolean last) {
        // Each scored word is matched to the first equal label at or after jump, colored green at
        // 70 or above and red below. Moving jump past the match keeps matching in reading order
        // and never reuses a label; an unmatched word is skipped and leaves jump unchanged.
        final int phoneSize = scoreList.size();
        final int contentLength = contentData.length();
        int jump = 0;
        int lastIndex = -1;
        for (int j = 0; j < phoneSize; j++) {
            PhoneScore phoneScore = scoreList.get(j);
            int index = -1;
            for (int i = jump; i < contentLength; i++) {
                TextLabel lable = contentData.getLable(i);
                String word = phoneScore.getWord();
                if (lable.getString().equals(word)) {
                    index = i;
                    lastIndex = index;
                    break;
                }
            }
            if (index >= 0) {
                TextLabel lable = contentData.getLable(index);
                int score = phoneScore.getScore();
                if (score >= 70) {
                    lable.setStringColor(0xff7daf25);
                } else {
                    lable.setStringColor(0xffea575d);
                }
                jump = index + 1;
            }
        }
        // Steps past symbol labels that follow the last match and stops at the first non-symbol.
        // With no match, lastIndex starts at -1, so scanning begins at 0.
        while (++lastIndex < contentLength) {
            TextLabel lable = contentData.getLable(lastIndex);
            if (!lable.isSymbol()) {
                break;
            }
        }
        // On a final pass everything from the first unread non-symbol to the end turns red. For
        // example, in a 5-character passage where only the first two characters matched,
        // characters 3 to 5 become red.
        if (last) {
            for (; lastIndex < contentLength; lastIndex++) {
                contentData.getLable(lastIndex).setStringColor(0xffea575d);
            }
        }
        // postInvalidate requests a redraw and may be called from any thread.
        contentFontView.postInvalidate();
    }

    protected void onTessResult() {
        StringBuilder sb = new StringBuilder();
        // The answer counts as right only if every word scores 70 or more and the joined words
        // have the same length as the Chinese-only right answer. For example, 4 scored words
        // against a 5-character passage is wrong, and so is an empty scoreList against a non-empty
        // passage.
        boolean right = true;
        for (PhoneScore score : scoreList) {
            if (score.getScore() < 70) {
                right = false;
            }
            sb.append(score.getWord());
        }
        String userAnswer = sb.toString();
        String rightAnswer = getRightAnswer();
        if (userAnswer.length() != rightAnswer.length()) {
            right = false;
        }
        mTopicData.setTessAnswer(userAnswer, rightAnswer, savedScore, right);

        // Only the last topic of the group saves the user answers here.
        if (isLastTopic()) {
            Bury.click(getResources().getString(R.string.find_click_04_03_003));
            saveUserAnswer();
        } else {
            Bury.click(getResources().getString(R.string.find_click_04_03_002));
        }
        String resultAudio;
        if (mTopicData.getTessAnswer().isRight) {
            resultAudio = "DDL.mp3";
        } else {
            resultAudio = "DCL.mp3";
        }
        // The analysis appears only after the feedback sound ends; the matching animation starts
        // at the same time as the sound.
        playSoundFile(getBootResource().getUnityAudio(resultAudio), new SoundPlayListener() {

            @Override
            public void onSoundFinish() {
                showAnalytics();
            }
        });
        getUnityControler().doUnityAction(mTopicData.getTessAnswer().isRight ? "A_YW_DOG_DQ2" : "A_YW_DOG_SWQ2");
    }

    //===============================显示解析信息===============================//

    protected void showAnalytics() {
        // The prompt is swapped for the result text view.
        promptFontView.setVisibility(View.GONE);
        promptResultTxt.setVisibility(View.VISIBLE);

        String analyticsAudio = mTopicData.getAnalyticAudioUrl();
        // When analysis audio exists, a fixed intro clip plays and then the topic's own analysis
        // audio, in that order.
        if (analyticsAudio != null) {
            BootResource bootResource = getBootResource();

            String analyticsAudioA = bootResource.getUnityAudio("ZQDY.mp3");
            String analyticsAudioB = bootResource.getTopicAudio(analyticsAudio);

            List<String> audioList = new ArrayList<>();
            audioList.add(analyticsAudioA);
            audioList.add(analyticsAudioB);
            playSoundList(audioList, null);
            getUnityControler().doUnityAction("A_YW_DOG_JX");
        }

        Button btnUnderstand = (Button) addComponent(R.layout.topic_understand_button, ViewLayoutFlag.FLAG_BOTTOM);
        btnUnderstand.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onUnderstand(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Turned off once the analysis is shown.
        allowRefresh = false;
    }

    //===============================解析信息结束===============================//
    protected void onUnderstand(final View view) {
        // Clicks are ignored while a submission is in progress.
        if (isSubmiting()) {
            return;
        }
        Bury.click(getResources().getString(R.string.find_click_04_03_004));
        // The very last topic moves on at once; otherwise the button is disabled first so repeated
        // clicks during the closing sound cannot call showNextTopic more than once.
        if (isLastGroup() && isLastTopic()) {
            getTopicControler().showNextTopic();
            view.setEnabled(false);
        } else {
            view.setEnabled(false);
            getUnityControler().doUnityAction("A_YW_DOG_SSBQ2");
            String resultAudio;
            // The closing sound is chosen by whether the stored answer was judged right.
            if (mTopicData.getTessAnswer().isRight) {
                resultAudio = "ZCM.mp3";
            } else {
                resultAudio = "XHL.mp3";
            }
            playSoundFile(getBootResource().getUnityAudio(resultAudio), new SoundPlayListener() {

                @Override
                public void onSoundFinish() {
                    getTopicControler().showNextTopic();
                }
            });
        }
    }

    //===============================录音相关===============================//

    protected void startRecordSound() {
        // Guards against the stem-audio callback firing after the page has finished.
        if (isFinish()) {
            return;
        }
        soundWaveView = (WaveView) addComponent(R.layout.topic_readdeclaim_waves, ViewLayoutFlag.FLAG_SOUNDWAVE);
        // The evaluator reference is the Chinese-only passage from getRightAnswer, the same text
        // onTessResult compares lengths against.
        String rightAnswer = getRightAnswer();
        mSpeechUtils = SpeechUtils.getInstance(getContext());

        // The recording is saved as sound.mp3 in the app's private chinese_parterner directory.
        String localPath = getContext().getDir("chinese_parterner", Context.MODE_PRIVATE).getPath() + File.separator + "sound.mp3";
        SpeechParamEntity paramEntity = new SpeechParamEntity();
        paramEntity.setRecogType(8);
        paramEntity.setLocalSavePath(localPath);
        paramEntity.setMultRef(false);
        paramEntity.setLearning_stage("-1");
        paramEntity.setEarly_return_sec("90");
        paramEntity.setVad_pause_sec("5");
        paramEntity.setVad_max_sec("90");
        paramEntity.setIsRct("1");
        paramEntity.setStrEvaluator(rightAnswer);
        mSpeechUtils.startRecog(paramEntity, this);
        postDelayed(new Runnable() {

            @Override
            public void run() {
                // The null check covers a cancel that removed the wave view within the 400 ms
                // delay.
                if (soundWaveView != null) {
                    soundWaveView.initialize();
                    soundWaveView.start();
                }
            }
        }, 400);
        postDelayed(new Runnable() {

            @Override
            public void run() {
                waveInitlize = true;
            }
        }, 800);
    }

    protected void cancelRecordSound() {
        // The flag is set first so any callback racing with the stop is dropped in onResult.
        cancleSound = true;
        if (mSpeechUtils != null) {
            // The recognizer is stopped and cancelled, then released; clearing the reference makes
            // repeated calls to this method no-ops.
            mSpeechUtils.stop();
            mSpeechUtils.cancel();
            mSpeechUtils = null;
        }
        if (soundWaveView != null) {
            // The flag is cleared before the view is stopped so onVolumeUpdate stops driving it.
            waveInitlize = false;
            soundWaveView.stop();
            delComponent(soundWaveView);
            soundWaveView = null;
        }
    }

    /**
     * Only Chinese labels are kept and punctuation and other symbols are dropped; the result is
     * the evaluator reference and the target length for judging.
     */
    protected String getRightAnswer() {
        int contentLength = contentData.length();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < contentLength; i++) {
            TextLabel lable = contentData.getLable(i);
            if (lable.isChinese()) {
                sb.append(lable.getString());
            }
        }
        return sb.toString();
    }
}
