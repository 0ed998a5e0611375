/*
 * Mutable holder for the settings of one speech recognition or evaluation request, read and
 * written only through getter and setter pairs that store and return values with no checks or
 * conversion. Unset strings are null and most booleans are false. The two exceptions are
 * recogType, which starts at -1, and the recording flag, which starts true. Many tuning values,
 * such as thresholds and timing settings, are kept as strings, so any parsing and validation is
 * left to whoever reads them. No access is synchronized, so one instance should be filled before
 * it is handed to another thread.
 */
package com.garrora.speech.delegate;

public class SpeechParam {

    private String strEvaluator;
    private String mimeType;
    private String audioBase64;
    /**
     * Starts at -1 instead of Java's default 0, so a caller can tell an untouched instance from
     * one where 0 was set explicitly.
     */
    private int recogType = -1;
    private String businessType;
    private String pid;
    /**
     * The accessors follow the JavaBean boolean pattern, so they are named isEnglish and
     * setEnglish rather than get and set.
     */
    private boolean isEnglish;
    private String evaluator_core_type;
    private String learning_stage;
    private String liveId;
    private String stuId;
    /**
     * These timing and scoring settings are plain strings, so an empty or non-numeric value is
     * accepted here and only fails wherever it is later parsed.
     */
    private String grade_tight;//测评标志
    private String suffix_penal_quick;//测评标志
    private String vad_st_sil_sec;//测评标志
    private String early_return_sec;//测评标志
    private String early_return_score;//测评标志
    /**
     * This is the only boolean field that defaults to true, so recording stays on unless
     * setNeedRecord(false) is called.
     */
    private boolean isNeedRecord = true;
    private String vad_max_sec;//测评标志
    private String vad_pause_sec;//测评标志

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getAudioBase64() {
        return audioBase64;
    }

    public void setAudioBase64(String audioBase64) {
        this.audioBase64 = audioBase64;
    }

    public int getRecogType() {
        return recogType;
    }

    public void setRecogType(int recogType) {
        this.recogType = recogType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public boolean isEnglish() {
        return isEnglish;
    }

    public void setEnglish(boolean english) {
        isEnglish = english;
    }

    public boolean isNeedRecord() {
        return isNeedRecord;
    }

    public void setNeedRecord(boolean needRecord) {
        isNeedRecord = needRecord;
    }

    /**
     * The boolean multRef and the string mult are independent fields; setting one never changes
     * the other.
     */
    private boolean multRef = false;
    private boolean isPinYin = false;
    private String mult;
    private String localPath;
    private boolean isSupportRepeat = false;
    private boolean isUseMicrosoft = false;
    /**
     * Held as a String rather than a boolean, so its getter returns null when unset, not false.
     */
    private String isRct;
    private boolean isUseStEval = false;
    private String realtime;

    public String getMult() {
        return mult;
    }

    public void setMult(String mult) {
        this.mult = mult;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getStrEvaluator() {
        return strEvaluator;
    }

    public void setStrEvaluator(String strEvaluator) {
        this.strEvaluator = strEvaluator;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getEvaluator_core_type() {
        return evaluator_core_type;
    }

    public void setEvaluator_core_type(String evaluator_core_type) {
        this.evaluator_core_type = evaluator_core_type;
    }

    public String getLearning_stage() {
        return learning_stage;
    }

    public void setLearning_stage(String learning_stage) {
        this.learning_stage = learning_stage;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getGrade_tight() {
        return grade_tight;
    }

    public void setGrade_tight(String grade_tight) {
        this.grade_tight = grade_tight;
    }

    public String getSuffix_penal_quick() {
        return suffix_penal_quick;
    }

    public void setSuffix_penal_quick(String suffix_penal_quick) {
        this.suffix_penal_quick = suffix_penal_quick;
    }

    public String getVad_st_sil_sec() {
        return vad_st_sil_sec;
    }

    public void setVad_st_sil_sec(String vad_st_sil_sec) {
        this.vad_st_sil_sec = vad_st_sil_sec;
    }

    public String getEarly_return_sec() {
        return early_return_sec;
    }

    public void setEarly_return_sec(String early_return_sec) {
        this.early_return_sec = early_return_sec;
    }

    public String getEarly_return_score() {
        return early_return_score;
    }

    public void setEarly_return_score(String early_return_score) {
        this.early_return_score = early_return_score;
    }

    public String getVad_max_sec() {
        return vad_max_sec;
    }

    public void setVad_max_sec(String vad_max_sec) {
        this.vad_max_sec = vad_max_sec;
    }

    public String getVad_pause_sec() {
        return vad_pause_sec;
    }

    public void setVad_pause_sec(String vad_pause_sec) {
        this.vad_pause_sec = vad_pause_sec;
    }

    /**
     * Named setIsRct rather than setRct, unlike the boolean setters, because the field is a
     * String.
     */
    public void setIsRct(String isRct) {
        this.isRct = isRct;
    }

    public String getIsRct() {
        return this.isRct;
    }

    public String getHighScoreThreshold() {
        return highScoreThreshold;
    }

    public void setHighScoreThreshold(String highScoreThreshold) {
        this.highScoreThreshold = highScoreThreshold;
    }

    public String getHighStopLowThreshold() {
        return highStopLowThreshold;
    }

    public void setHighStopLowThreshold(String highStopLowThreshold) {
        this.highStopLowThreshold = highStopLowThreshold;
    }

    /**
     * These fields are declared after their accessors, which Java allows; they default to null
     * like the other strings.
     */
    private String highScoreThreshold;
    private String highStopLowThreshold;//阈值

    public boolean isMultRef() {
        return multRef;
    }

    public void setMultRef(boolean multRef) {
        this.multRef = multRef;
    }

    public boolean isPinYin() {
        return isPinYin;
    }

    public void setPinYin(boolean pinYin) {
        isPinYin = pinYin;
    }

    public boolean isSupportRepeat() {
        return isSupportRepeat;
    }

    public void setSupportRepeat(boolean supportRepeat) {
        isSupportRepeat = supportRepeat;
    }

    public boolean isUseMicrosoft() {
        return isUseMicrosoft;
    }

    public void setUseMicrosoft(boolean useMicrosoft) {
        isUseMicrosoft = useMicrosoft;
    }

    public boolean isUseStEval() {
        return isUseStEval;
    }

    public void setUseStEval(boolean useStEval) {
        isUseStEval = useStEval;
    }

    public String getRealtime() {
        return realtime;
    }

    public void setRealtime(String realtime) {
        this.realtime = realtime;
    }
}
