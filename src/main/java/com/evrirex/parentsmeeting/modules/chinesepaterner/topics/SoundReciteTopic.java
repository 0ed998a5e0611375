/*
 * Runs one recitation question: the prompt is built from the topic's materials, and the text to
 * recite is built from its stems and starts fully hidden. After the optional stem audio has
 * played, speech is recorded and sent to the speech recognizer. Each recognizer result arrives in
 * onResult, which stores the per-character scores and calls updateOptions to colour and reveal the
 * text recited so far. A finishing result stops recording and calls onTessResult, which grades the
 * answer and plays feedback; playAnalytics then adds a button whose click moves on to the next
 * topic. cancleSound, set by cancelRecordSound, makes every later result be ignored, and
 * waveInitlize decides whether volume updates reach the wave view.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.topics;

import android.content.Context;
import android.content.res.Resources;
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

/**
 * 背诵题：录音评测，并逐字显示背诵结果
 */

public class SoundReciteTopic extends TopicPageView implements EvaluatorListener {

    /**
     * Built by steamTransform from the material text and shown unchanged in promptFontView.
     */
    private TextData promptData;
    /**
     * Text to recite, built from the stems; its labels start hidden and updateOptions reveals
     * them, and getResiteAnswer reads its Chinese labels as the expected answer.
     */
    private TextData contentData;

    private ChineseFontView soundTitleView;
    private ChineseFontView soundTitleUser;
    private ChineseFontView soundTitleTime;
    private ChineseFontView promptFontView;
    private TextView promptResultTxt;
    private ChineseFontView contentFontView;

    /**
     * Becomes true only through the 1400 ms delayed task in startRecordSound, and
     * cancelRecordSound resets it; while it is false, onVolumeUpdate leaves the wave view alone.
     */
    private boolean waveInitlize;
    private WaveView soundWaveView;
    /**
     * Set by cancelRecordSound and never cleared in this class, so once recording is cancelled
     * onResult returns at once and the delayed task cannot turn on waveInitlize.
     */
    private boolean cancleSound;
    private SpeechUtils mSpeechUtils;

    /**
     * Score and per-character list from the latest result; the list is replaced on each result,
     * not added to, so updateOptions always works from one complete result.
     */
    private int savedScore = 0;
    private List<PhoneScore> scoreList = new ArrayList<>();

    public SoundReciteTopic(List<TopicTypeInfo> types, int index, int total, String name, boolean finish) {
        super(types, index, total, name, finish);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        addComponent(R.layout.topic_soundrecite_content, ViewLayoutFlag.FLAG_BOARD_LARGE);
        soundTitleView = (ChineseFontView) findViewById(R.id.cv_chvs_soundTitleView);
        soundTitleUser = (ChineseFontView) findViewById(R.id.cv_chvs_soundTitleUser);
        soundTitleTime = (ChineseFontView) findViewById(R.id.cv_chvs_soundTitleTime);
        promptFontView = (ChineseFontView) findViewById(R.id.cv_chvs_promptFontView);
        promptResultTxt = (TextView) findViewById(R.id.cv_chvs_promptResultTxt);
        contentFontView = (ChineseFontView) findViewById(R.id.cv_chvs_contentFontView);
        contentFontView = (ChineseFontView)findViewById(R.id.cv_chvs_contentFontView);
        // steamTransform must run before showTopicInfo, which reads promptData and contentData.
        steamTransform();
        showTopicInfo();
    }

    @Override
    protected void onFinish() {
        // Released before the base class finishes so no recognizer callback or wave animation
        // keeps running after the page ends.
        cancelRecordSound();
        super.onFinish();
    }

    @Override
    public void onResult(ResultEntity resultEntity) {
        if (cancleSound) {
            return;
        }
        // The recite hint is checked before the status, so a hint of 1 finishes the question
        // whatever the status is. It finishes with the scores stored by earlier results, and so
        // does status -100.
        int status = resultEntity.getReciteHint();
        // In each finishing branch, updateOptions(true) runs before cancelRecordSound and
        // onTessResult, so the final colours are drawn before grading starts.
        if (status == 1) {
            updateOptions(true);
            cancelRecordSound();
            onTessResult();
        } else if (resultEntity.getStatus() == -100) {
            updateOptions(true);
            cancelRecordSound();
            onTessResult();
        } else if (resultEntity.getStatus() == 1) {
            // Status 1 stores the new scores and reveals progress, but recording keeps going.
            List<PhoneScore> lstPhonemeScore = resultEntity.getLstPhonemeScore();
            savedScore = resultEntity.getScore();
            scoreList.clear();
            scoreList.addAll(lstPhonemeScore);
            updateOptions(false);
        } else if (resultEntity.getStatus() == 0) {
            // Status 0 stores the final scores, then finishes the question like the branches
            // above.
            List<PhoneScore> lstPhonemeScore = resultEntity.getLstPhonemeScore();
            savedScore = resultEntity.getScore();
            scoreList.clear();
            scoreList.addAll(lstPhonemeScore);
            updateOptions(true);
            cancelRecordSound();
            onTessResult();
        }
    }

    @Override
    public void onVolumeUpdate(int volume) {
        // Volume is scaled so that 15 or more gives full amplitude: volume 6 gives 0.4, and volume
        // 30 gives 2.0, which is capped at 1.0.
        float amplitude = volume / 15f;
        if (amplitude > 1.0f) {
            amplitude = 1.0f;
        }
        if (soundWaveView != null && waveInitlize) {
            soundWaveView.setWaveAmplitude(amplitude);
        }
    }

    /**
     * Joins the content of every value whose type is "text" or "center", ignoring case and
     * surrounding whitespace; values of any other type are dropped.
     */
    protected void steamTransform() {
        StringBuilder builder = new StringBuilder();
        for (TopicDataInfo.Value value : mTopicData.materials) {
            String type = value.type;
            String content = value.content;
            String lowType = type.toLowerCase().trim();
            if ("text".equals(lowType)
                    || "center".equals(lowType)) {
                builder.append(content);
            }
        }
        promptData = ParternerParser.string2TextData(builder.toString());

        StringBuilder contentBuilder = new StringBuilder();
        for (TopicDataInfo.Value value : mTopicData.stems) {
            String type = value.type;
            String content = value.content;
            String lowType = type.toLowerCase().trim();
            if ("text".equals(lowType)
                    || "center".equals(lowType)) {
                contentBuilder.append(content);
            }
        }
        contentData = ParternerParser.string2TextData(contentBuilder.toString());
        // Every label is hidden so that updateOptions can reveal the text only as far as it has
        // been recited.
        int size = contentData.length();
        for (int i = 0; i < size; i++) {
            TextLabel label = contentData.getLable(i);
            label.setVisible(false);
        }
    }

    protected void showTopicInfo() {
        promptFontView.setTextData(promptData);
        // Font size follows the longest line: 2 or fewer labels use the 90sp dimension, 3 to 5 use
        // 50sp, and 6 or more use 18sp, so a longest line of 4 gets 50sp.
        int max = contentData.maxLengthOfLine();
        Resources res = getContext().getResources();
        float textSize;
        if (max <= 2) {
            textSize = res.getDimension(R.dimen.fontSize_90sp);
        } else if (max < 6) {
            textSize = res.getDimension(R.dimen.fontSize_50sp);
        } else {
            textSize = res.getDimension(R.dimen.fontSize_18sp);
        }
        contentFontView.setStringSize(textSize);
        contentFontView.setTextData(contentData);
        String name = mTopicData.name;
        // A name such as "A-B-C" is split on "-" into source, user and time, and all three views
        // are filled; "A" fills only the source view, and any parts after the third are ignored. A
        // part that parses to nothing leaves its view's visibility as it was.
        if (TextUtils.isEmpty(name) || name.startsWith("#")) {
            soundTitleView.setVisibility(View.GONE);
        } else {
            String[] title = mTopicData.name.split("-");
            if (title.length >= 3) {
                TextData time = ParternerParser.string2TextData(title[2]);
                if (time.length() > 0) {
                    soundTitleTime.setVisibility(View.VISIBLE);
                    soundTitleTime.setTextData(time);
                }
            }
            if (title.length >= 2) {
                TextData user = ParternerParser.string2TextData(title[1]);
                if (user.length() > 0) {
                    soundTitleUser.setVisibility(View.VISIBLE);
                    soundTitleUser.setTextData(user);
                }
            }
            if (title.length >= 1) {
                TextData source = ParternerParser.string2TextData(title[0]);
                if (source.length() > 0) {
                    soundTitleView.setVisibility(View.VISIBLE);
                    soundTitleView.setTextData(source);
                }
            }
        }
        // With stem audio, recording starts only when that audio has finished; without it,
        // recording starts at once.
        String audioUrl = mTopicData.getStemAudioUrl();
        final BootResource bootResource = getBootResource();
        if (TextUtils.isEmpty(audioUrl)) {
            startRecordSound();
        } else {
            getUnityControler().doUnityAction("A_YW_DOG_TSH");
            playSoundFile(bootResource.getTopicAudio(audioUrl), new SoundPlayListener() {
                @Override
                public void onSoundFinish() {
                    startRecordSound();
                }
            });
        }
    }

    /**
     * Matches greedily in one forward pass: each scored word is looked for from nextIndex onward,
     * and the first label with an equal string is taken. A word with no match is skipped and does
     * not move nextIndex. For the content 春眠不觉晓 with scores for 春, 眠 and 晓, the matches are at 0,
     * 1 and 4, so focusIndex is 4.
     */
    protected void updateOptions(boolean finish) {
        int scoreSize = scoreList.size();
        int labelSize = contentData.length();
        int nextIndex = 0;
        int focusIndex = -1;
        for (int i = 0; i < scoreSize; i++) {
            PhoneScore phoneScore = scoreList.get(i);
            int index = -1;
            for (int j = nextIndex; j < labelSize; j++) {
                TextLabel label = contentData.getLable(j);
                String word = phoneScore.getWord();
                String string = label.getString();
                if (string.equals(word)) {
                    index = j;
                    focusIndex = index;
                    break;
                }
            }
            if (index >= 0) {
                TextLabel label = contentData.getLable(index);
                int score = phoneScore.getScore();
                // A score of 70 or more gets the first colour and anything lower gets the second;
                // this is the same threshold onTessResult uses.
                if (score >= 70) {
                    label.setStringColor(0xff7daf25);
                } else {
                    label.setStringColor(0xffea575d);
                }
                nextIndex = index + 1;
            }
        }
        // symbols right after the last recited word are shown too
        int i;
        // Symbols straight after the last matched label are added to the revealed part, so
        // trailing punctuation appears along with the word before it.
        for (i = focusIndex + 1; i < labelSize; i++) {
            TextLabel label = contentData.getLable(i);
            if (label.isSymbol()) {
                focusIndex = i;
            } else {
                break;
            }
        }
        // Every label up to focusIndex is shown, including skipped ones that were never matched;
        // in the example above, 不 and 觉 become visible but keep their earlier colour.
        for (int j = 0; j <= focusIndex; j++) {
            contentData.getLable(j).setVisible(true);
        }
        // Labels after focusIndex are shown in the below-70 colour once the result is final.
        // Otherwise they are hidden again, so a later result with fewer matches hides text that
        // was shown before.
        for (i = focusIndex + 1; i < labelSize; i++) {
            TextLabel label = contentData.getLable(i);
            if (finish) {
                label.setStringColor(0xffea575d);
                label.setVisible(true);
            } else {
                label.setVisible(false);
            }
        }
        contentFontView.postInvalidate();
    }

    /**
     * The answer counts as right only if every word scored at least 70 and the joined words are as
     * long as the expected Chinese-only answer. If 4 of 5 expected characters come back, all
     * scoring 80, the answer is still wrong. Only the lengths are compared, not the characters,
     * and an empty scoreList gives "", which is wrong unless the expected answer is empty.
     */
    protected void onTessResult() {
        StringBuilder builder = new StringBuilder();
        boolean isRight = true;
        for (PhoneScore score : scoreList) {
            if (score.getScore() < 70) {
                isRight = false;
            }
            builder.append(score.getWord());
        }
        String result = builder.toString();
        String tessAnswer = getResiteAnswer();
        if (result.length() != tessAnswer.length()) {
            isRight = false;
        }
        mTopicData.setTessAnswer(result, tessAnswer, savedScore, isRight);
        // Only the last topic saves the user's answers; both branches send a click event.
        if (isLastTopic()) {
            Bury.click(getResources().getString(R.string.find_click_04_03_003));
            saveUserAnswer();
        } else {
            Bury.click(getResources().getString(R.string.find_click_04_03_002));
        }
        // The animation and the feedback sound both depend on the stored isRight, and the analysis
        // step waits for that sound to finish.
        getUnityControler().doUnityAction(mTopicData.getTessAnswer().isRight ?"A_YW_DOG_DQ2" : "A_YW_DOG_SWQ2");
        String url = mTopicData.getTessAnswer().isRight ? "DDL.mp3" : "DCL.mp3";
        playSoundFile(getBootResource().getUnityAudio(url), new SoundPlayListener() {
            @Override
            public void onSoundFinish() {
                playAnalytics();
            }
        });
    }

    /**
     * Replaces the prompt with the result text, plays the analysis audio if there is one with no
     * completion listener, and adds the bottom button that leads to onUnderstand.
     */
    protected void playAnalytics() {
        promptFontView.setVisibility(View.GONE);
        promptResultTxt.setVisibility(View.VISIBLE);
        String url = mTopicData.getAnalyticAudioUrl();
        if (url != null) {
            playSoundFile(getBootResource().getTopicAudio(url), null);
        }
        Button btn = (Button) addComponent(R.layout.topic_understand_button, ViewLayoutFlag.FLAG_BOTTOM);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onUnderstand(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        allowRefresh = false;
    }

    /**
     * Does nothing while a submission is in progress. For the last topic of the last group it
     * advances at once; otherwise it disables the button so repeat taps cannot start another
     * sound, then advances once the sound finishes.
     */
    protected void onUnderstand(final View view) {
        if (isSubmiting()) {
            return;
        }
        Bury.click(getResources().getString(R.string.find_click_04_03_004));
        if (isLastGroup() && isLastTopic()) {
            getTopicControler().showNextTopic();
            view.setEnabled(false);
        } else {
            view.setEnabled(false);
            getUnityControler().doUnityAction("A_YW_DOG_SSBQ2");
            String url = mTopicData.getTessAnswer().isRight ? "ZCM.mp3" : "XHL.mp3";
            playSoundFile(getBootResource().getUnityAudio(url), new SoundPlayListener() {
                @Override
                public void onSoundFinish() {
                    getTopicControler().showNextTopic();
                }
            });
        }
    }

    /**
     * Returns without doing anything if the page has already finished. The recording is saved as
     * sound.mp3 in the private "chinese_parterner" app directory, so each recording replaces the
     * previous file. The expected Chinese text is passed to the recognizer as the reference to
     * score against.
     */
    protected void startRecordSound() {
        if (isFinish()) {
            return;
        }
        soundWaveView = (WaveView) addComponent(R.layout.topic_soundrecite_waves, ViewLayoutFlag.FLAG_SOUNDWAVE);
        String strEvaluator = getResiteAnswer();
        mSpeechUtils = SpeechUtils.getInstance(getContext());
        StringBuilder builder = new StringBuilder();
        builder.append(getContext().getDir("chinese_parterner", Context.MODE_PRIVATE).getPath());
        builder.append(File.separator).append("sound.mp3");
        String localSavePath = builder.toString();
        SpeechParamEntity entity = new SpeechParamEntity();
        entity.setRecogType(8);
        entity.setLocalSavePath(localSavePath);
        entity.setMultRef(false);
        entity.setLearning_stage("-1");
        entity.setEarly_return_sec("90");
        entity.setVad_pause_sec("5");
        entity.setVad_max_sec("90");
        entity.setIsRct("1");
        entity.setStrEvaluator(strEvaluator);
        mSpeechUtils.startRecog(entity, this);
        // The wave view may already have been removed by cancelRecordSound when this runs after
        // 1000 ms, hence the null check.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (soundWaveView != null) {
                    soundWaveView.initialize();
                    soundWaveView.start();
                }
            }
        }, 1000);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // If recording was cancelled within 1400 ms, the flag stays false and later volume
                // updates are dropped.
                if (!cancleSound) {
                    waveInitlize = true;
                }
            }
        }, 1400);
    }

    /**
     * Can be called more than once: the wave view and recognizer are set to null, so a second call
     * only sets the flag again. The flag is set first, so results that arrive while the recognizer
     * is stopping are ignored.
     */
    protected void cancelRecordSound() {
        cancleSound = true;
        if (soundWaveView != null) {
            waveInitlize = false;
            soundWaveView.stop();
            delComponent(soundWaveView);
            soundWaveView = null;
        }
        if (mSpeechUtils != null) {
            mSpeechUtils.stop();
            mSpeechUtils.cancel();
            mSpeechUtils = null;
        }
    }

    @Override
    public void onBeginOfSpeech() {
    }

    /**
     * Keeps only the labels that isChinese accepts, so punctuation is left out of both the
     * recognizer reference and the length check in onTessResult.
     */
    protected String getResiteAnswer() {
        StringBuilder builder = new StringBuilder();
        int size = contentData.length();
        for (int i = 0; i < size; i++) {
            TextLabel label = contentData.getLable(i);
            String text = label.getString();
            if (label.isChinese()) {
                builder.append(text);
            }
        }
        return builder.toString();
    }
}
