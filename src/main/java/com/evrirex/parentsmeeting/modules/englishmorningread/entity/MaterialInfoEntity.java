package com.evrirex.parentsmeeting.modules.englishmorningread.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 晨读的一条材料或一道跟读题：接口给出的内容 (材料、题目、题干、答案、音频、视频)，
 * 以及作答过程中的状态 (录音、得分、逐词得分、说话时长、作答次数、播放与显示状态)
 */
public class MaterialInfoEntity implements Serializable {
    private String materialId;
    private int type;//题型
    private String stem;
    private String audioUrl;//原音地址
    private String testId;
    private String img;
    private String analytic;
    private String sequence;
    private String answer;//小写的答案，作为测评文本
    private int isHaveVideo;//1 有讲解视频
    private VideoEntity videoEntity;
    private int score;
    private String localAudioUrl;//本地或结果页的录音地址
    private String cloudAudioUrl;//录音上传后的地址，提交时只计有此地址的题
    private String detail;//逐词得分 JSON 文本
    private List<TestWordEntity> lstPhonemeScore;
    private long speakTime;
    private int answerCount;
    private int voiceStatus;//1 播放中 2 已停止
    private int wordColorStatus;
    private boolean isPlayyuanyin;//正在播放原音
    private boolean hasPlayYuanyin;//原音播放过
    private boolean isLabaVisiable;//显示喇叭
    private boolean recording;//正在录音
    private int redPointStatus;//红点状态
    private int scoreStatus;//分数状态
    private boolean sucSubmitFlag;//已提交成功

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStem() {
        return stem;
    }

    public void setStem(String stem) {
        this.stem = stem;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAnalytic() {
        return analytic;
    }

    public void setAnalytic(String analytic) {
        this.analytic = analytic;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getIsHaveVideo() {
        return isHaveVideo;
    }

    public void setIsHaveVideo(int isHaveVideo) {
        this.isHaveVideo = isHaveVideo;
    }

    public VideoEntity getVideoEntity() {
        return videoEntity;
    }

    public void setVideoEntity(VideoEntity videoEntity) {
        this.videoEntity = videoEntity;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getLocalAudioUrl() {
        return localAudioUrl;
    }

    public void setLocalAudioUrl(String localAudioUrl) {
        this.localAudioUrl = localAudioUrl;
    }

    public String getCloudAudioUrl() {
        return cloudAudioUrl;
    }

    public void setCloudAudioUrl(String cloudAudioUrl) {
        this.cloudAudioUrl = cloudAudioUrl;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public List<TestWordEntity> getLstPhonemeScore() {
        return lstPhonemeScore;
    }

    public void setLstPhonemeScore(List<TestWordEntity> lstPhonemeScore) {
        this.lstPhonemeScore = lstPhonemeScore;
    }

    public long getSpeakTime() {
        return speakTime;
    }

    public void setSpeakTime(long speakTime) {
        this.speakTime = speakTime;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public int getVoiceStatus() {
        return voiceStatus;
    }

    public void setVoiceStatus(int voiceStatus) {
        this.voiceStatus = voiceStatus;
    }

    public int getWordColorStatus() {
        return wordColorStatus;
    }

    public void setWordColorStatus(int wordColorStatus) {
        this.wordColorStatus = wordColorStatus;
    }

    public boolean getIsPlayyuanyin() {
        return isPlayyuanyin;
    }

    public void setIsPlayyuanyin(boolean isPlayyuanyin) {
        this.isPlayyuanyin = isPlayyuanyin;
    }

    public boolean isHasPlayYuanyin() {
        return hasPlayYuanyin;
    }

    public void setHasPlayYuanyin(boolean hasPlayYuanyin) {
        this.hasPlayYuanyin = hasPlayYuanyin;
    }

    public boolean getIsLabaVisiable() {
        return isLabaVisiable;
    }

    public void setIsLabaVisiable(boolean isLabaVisiable) {
        this.isLabaVisiable = isLabaVisiable;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public int getRedPointStatus() {
        return redPointStatus;
    }

    public void setRedPointStatus(int redPointStatus) {
        this.redPointStatus = redPointStatus;
    }

    public int getScoreStatus() {
        return scoreStatus;
    }

    public void setScoreStatus(int scoreStatus) {
        this.scoreStatus = scoreStatus;
    }

    public boolean isSucSubmitFlag() {
        return sucSubmitFlag;
    }

    public void setSucSubmitFlag(boolean sucSubmitFlag) {
        this.sucSubmitFlag = sucSubmitFlag;
    }
}
