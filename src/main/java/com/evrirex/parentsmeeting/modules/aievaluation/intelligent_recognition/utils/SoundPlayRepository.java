/*
 * Plays spoken feedback for an evaluated word: a judge clip chosen by the evaluation status, then
 * the word's own pronunciation clip when one can be found. The same status also starts a matching
 * animation, either by posting it to Unity3DViewModel when useFrame is set or through
 * Unity3DPlayManager otherwise. The clips play in order through a single SoundEffectPlayer held in
 * a field, and any earlier player is cancelled before it is replaced. The activity's
 * IntelligentRecognitionViewModel must already hold record data when the constructor runs, because
 * the live and material ids come from it.
 */
package com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.utils;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.garrora.speech.speechrecognizer.PhoneScore;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.IntelligentConstants;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.config.EvaluationHttpConfig;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.helper.FileWriteHelper;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.utils.audio.ContentAudioManager;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.utils.audio.EvaluationAudioPlayerDataManager;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.utils.unity_3d.Unity3DPlayManager;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.viewmodel.IntelligentRecognitionViewModel;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.viewmodel.Unity3DViewModel;
import com.evrirex.parentsmeeting.modules.livevideo.entity.IntelligentRecognitionRecord;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 播放音视repo解耦
 */
public class SoundPlayRepository {
    private FragmentActivity mActivity;
    private IntelligentRecognitionViewModel mViewModel;
    SoundEffectPlayer soundPlayer;
    Logger logger = LoggerFactory.getLogger(this.getClass().getSimpleName());
    ContentAudioManager contentAudioManager;
    List<String> filterWordList = EvaluationHttpConfig.FILTER_WORD;
    AtomicInteger audioPlayNum = new AtomicInteger();
    FileWriteHelper fileWriteHelper;
    /**
     * Read once when the object is built, so later changes to the constant do not affect this
     * instance.
     */
    private  boolean useFrame= IntelligentConstants.useFrameReplaceUnity;
    Unity3DViewModel unity3DVideModel;

    public SoundPlayRepository(FragmentActivity activity) {
        mActivity = activity;
        fileWriteHelper = FileWriteHelper.getInstance(mActivity);
        mViewModel = ViewModelProviders.of(mActivity).get(IntelligentRecognitionViewModel.class);
        // mRecord must be set before the next line, which reads its live and material ids; the
        // field itself is declared at the end of the class.
        mRecord = mViewModel.getRecordData();
        contentAudioManager = new ContentAudioManager(mActivity, mRecord.getLiveId(), mRecord.getMaterialId());
        unity3DVideModel = ViewModelProviders.of(mActivity).get(Unity3DViewModel.class);
    }
    /**
     * The list passed on is [evaluationUrl, wordUrl] when the word audio is found and
     * [evaluationUrl] otherwise, so the judge clip always plays first.
     */
    public void playSound(int status, List<PhoneScore> phoneScoreList, String wordName) {
        String evaluationUrl = EvaluationAudioPlayerDataManager.getInstance(mActivity).getJudgeAudioUrl(status);
        String wordUrl = contentAudioManager.getAudioContentUrlFromLocal(wordName, true);
        if (TextUtils.isEmpty(wordUrl)) {
            // Fallback to the audio map in the result LiveData; its value must be non-null here or
            // this line throws.
            wordUrl = mViewModel.getIeResultData().getValue().getAudioHashMap().get(wordName);
        }
        logger.i("performWord evaluationUrl:" + evaluationUrl + " wordName:" + wordName + " wordUrl:" + wordUrl);

        if (TextUtils.isEmpty(wordUrl)) {
            logger.e("status:" + status + "wordUrl is null");
            fileWriteHelper.write("status:" + status + " wordUrl is null");
            performCommonList(status, Arrays.asList(evaluationUrl));
        } else {
            performCommonList(status, Arrays.asList(evaluationUrl, wordUrl));
        }

    }

    private void performCommonList(int status, List<String> performList) {
        if (useFrame) {
            unity3DVideModel.getPlayActionStatus().postValue(status);
        } else {
            Unity3DPlayManager.playUnity3D(status);
        }
        playRepeateAudio(status, performList);
    }
    /**
     * Gives the lowercased word, or an empty string when the score or its word is null.
     */
    private String getWordLower(PhoneScore phoneScore) {
        return phoneScore != null && phoneScore.getWord() != null ? phoneScore.getWord().toLowerCase() : "";
    }

    /**
     * 申请播放音频
     *
     * @param performElements 音频列表
     */
    private void playRepeateAudio(final int status, List<String> performElements) {
        for (String elementUrl : performElements) {
            logger.i("repeat url:" + elementUrl);
        }
        // Reset to 1 for every new list; it rises only when the last clip of that list finishes.
        audioPlayNum.set(1);
        createSoundPlayer(performElements).setPlayListener(new SoundEffectPlayer.SoundPlayListener() {

            @Override
            public void onSoundFinish(int index, int count) {
//              切换视频
                if(useFrame){
                    // Posts the finished clip's index so the frame-based animation can cancel the
                    // action tied to it.
                    unity3DVideModel.getCancelActionNum().postValue(index);
                }
                logger.i("playRepeateAudio" + "index:" + index + " " + "playRepeateAudiocount:" + count);
                // With two clips count is 2, so finishing index 1 is the last clip and moves the
                // counter from 1 to 2 unless stopping was requested.
                if (index == count - 1) {
                    if (getRecvStop()) return;//停止再次请求
                    audioPlayNum.incrementAndGet();
                } else {
                    if (getRecvStop()) return;
                }
            }
        });
        // Starts the player that createSoundPlayer just stored in the field.
        getSoundPlayer().start();

    }

    protected SoundEffectPlayer createSoundPlayer(List<String> performElements) {
        // Cancels the old player before the field points at the new one, so the previous list is
        // not left playing alongside it.
        if (soundPlayer != null) {
            soundPlayer.cancle();
        }
        soundPlayer = SoundEffectPlayer.getInstance(performElements);
        return soundPlayer;
    }
    protected void destroySoundPlayer() {
        // The cancelled player stays in the field, so getSoundPlayer still returns it afterwards.
        if (soundPlayer != null) {
            soundPlayer.cancle();
        }
    }

    protected SoundEffectPlayer getSoundPlayer() {
        return soundPlayer;
    }

    /**
     * Set from outside; when true, the finish callback returns before counting another round.
     */
    protected boolean recvStop;
    public void setRecvStop(boolean recvStop) {
        this.recvStop = recvStop;
    }

    private boolean getRecvStop() {
        return recvStop;
    }

    protected IntelligentRecognitionRecord mRecord;

}
