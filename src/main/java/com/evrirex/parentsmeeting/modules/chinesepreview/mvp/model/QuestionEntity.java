/*
 * Carries one question's data and answering state as a mutable, Serializable bean. It holds
 * content lists of MutuallyTextEntity for the stem, options, answer, analysis and media, plus the
 * user's answers, their history and display flags. Child questions can be kept in questionList, so
 * serializing an entity also serializes its children. Getters hand back the stored collections
 * themselves, so changes a caller makes to a returned list show up in the entity. The only
 * computed value is getQuestionBlankNum, which counts entries in title; every other member is
 * plain field access.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model;

import com.evrirex.parentsmeeting.modules.chinesepreview.widget.practice.JuniorQuestionConfig;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.MutuallyTextEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuestionEntity implements Serializable {

    /**
     * Kept fixed so that serialized instances still deserialize after compatible class changes; a
     * different value makes Java reject previously written data with InvalidClassException.
     */
    private static final long serialVersionUID = -7060210544600464481L;
    //题目title
    private String questionTitle;

    private int step;

    /**
     * Starts as an empty list, as do rightAnswer, userAnswer, both history lists and questionList,
     * so reading them on a new entity gives no null. In contrast, title, analysis, material,
     * options, userFillBlankAnswer, stemAudio and stemImage start null. Any setter can still store
     * null, since none of them checks its argument.
     */
    private List<String> audioUrlList = new ArrayList<>();

    private String id;
    private int type;

    private List<MutuallyTextEntity> title;
    private List<MutuallyTextEntity> rightAnswer = new ArrayList<>();
    private List<MutuallyTextEntity> analysis;
    private List<MutuallyTextEntity> material;

    /**
     * userAnswer holds the current answers; the two history lists below are set and read
     * independently, and no code here pairs their entries.
     */
    private List<String> userAnswer = new ArrayList<>();
    /*用户过程作答记录*/
    private List<List<String>> userAnswerHistory = new ArrayList<>();
    /*用户过程作答时间记录*/
    private List<String> userAnswerHistoryTime = new ArrayList<>();
    private String is_correct;
    private String is_wrong;
    private String homeworkUrl;

    /**
     * Public, with a setter but no getter, so other code reads it directly; statusText works the
     * same way.
     */
    public String showAnswer;  //手写框下显示的对错
    private String stu_audio_url;  // 语音评测的MP3的url
    /**
     * Has only a String setter, and getQuestionStatus returns questionStatus1 instead, so a value
     * stored here cannot be read back through this class.
     */
    private String questionStatus;  //题目是否可以作答
    private List<QuestionEntity> questionList = new ArrayList<>();
    /**
     * Defaults to -1 rather than 0, so an entity whose status was never set can be told apart from
     * one set to 0.
     */
    private int status = -1;
    private String statusName;
    private List<List<MutuallyTextEntity>> options;

    /**
     * Written by the setQuestionStatus overload that takes a JuniorQuestionConfig.QuestionStatus,
     * and returned by getQuestionStatus.
     */
    private JuniorQuestionConfig.QuestionStatus questionStatus1;
    private String questionId;

    //题目选项
    private int optionCount;

    /**
     * Null until set, so callers must check before reading entries.
     */
    private Map<String, String> userFillBlankAnswer;

    private String chooseType;

    private int singleFlg;

    //音频数据
    private List<MutuallyTextEntity> stemAudio;

    private List<MutuallyTextEntity> stemImage;

    //是否可编辑
    private boolean enableEdit;

    private boolean canTakePhoto;

    public String statusText;

    /*判断当前是否展示 解析*/
    private boolean analysisVisible;

    /*Frg 管理题目使用 判断当前题目的答案是否为本地答案*/
    private boolean localAnswer;

    /*是否显示题目解析窗口最上方的题目类型的*/
    private boolean showStatusTitle=true;

    public QuestionEntity() {
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }


    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public List<String> getAudioUrlList() {
        return audioUrlList;
    }

    public void setAudioUrlList(List<String> audioUrlList) {
        this.audioUrlList = audioUrlList;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<MutuallyTextEntity> getTitle() {
        return title;
    }

    public void setTitle(List<MutuallyTextEntity> title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<MutuallyTextEntity> getRightAnswer() {
        return rightAnswer;
    }

    public List<String> getRightAnswerList() {
        return new ArrayList<>();
    }

    public void setRightAnswer(List<MutuallyTextEntity> rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public List<MutuallyTextEntity> getAnalysis() {
        return analysis;
    }

    public void setAnalysis(List<MutuallyTextEntity> analysis) {
        this.analysis = analysis;
    }

    public List<MutuallyTextEntity> getMaterial() {
        return material;
    }

    public void setMaterial(List<MutuallyTextEntity> material) {
        this.material = material;
    }

    public List<String> getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(List<String> userAnswer) {
        this.userAnswer = userAnswer;
    }

    public String getIs_correct() {
        return is_correct;
    }

    public void setIs_correct(String is_correct) {
        this.is_correct = is_correct;
    }

    public String getIs_wrong() {
        return is_wrong;
    }

    public void setIs_wrong(String is_wrong) {
        this.is_wrong = is_wrong;
    }

    public String getHomeworkUrl() {
        return homeworkUrl;
    }

    public void setHomeworkUrl(String homeworkUrl) {
        this.homeworkUrl = homeworkUrl;
    }

    public String getStu_audio_url() {
        return stu_audio_url;
    }

    public void setStu_audio_url(String stu_audio_url) {
        this.stu_audio_url = stu_audio_url;
    }

    public void setShowAnswer(String showAnswer) {
        this.showAnswer = showAnswer;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public List<QuestionEntity> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionEntity> questionList) {
        this.questionList = questionList;
    }

    /**
     * This String overload writes questionStatus, while the enum overload further down writes
     * questionStatus1. A call with a bare null argument matches both overloads and does not
     * compile without a cast.
     */
    public void setQuestionStatus(String questionStatus) {
        this.questionStatus = questionStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String status_name) {
        this.statusName = status_name;
    }

    public List<List<MutuallyTextEntity>> getOptions() {
        return options;
    }

    public void setOptions(List<List<MutuallyTextEntity>> options) {
        this.options = options;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getOptionCount() {
        return optionCount;
    }

    public void setOptionCount(int optionCount) {
        this.optionCount = optionCount;
    }

    public Map<String, String> getUserFillBlankAnswer() {
        return userFillBlankAnswer;
    }

    public void setUserFillBlankAnswer(Map<String, String> userFillBlankAnswer) {
        this.userFillBlankAnswer = userFillBlankAnswer;
    }

    /**
     * Counts title entries whose getType() returns 11, and gives 0 for a null or empty title. For
     * entry types [1, 11, 1, 11] the loop increments twice and returns 2. A null element inside
     * title throws NullPointerException at the getType call.
     */
    public int getQuestionBlankNum() {
        int blankNum = 0;
        if (title == null || title.size() == 0) {
            return blankNum;
        }

        for (MutuallyTextEntity mutuallyTextEntity : title) {
            if (mutuallyTextEntity.getType() == 11) {
                blankNum++;
            }
        }

        return blankNum;
    }

    public String getChooseType() {
        return chooseType;
    }

    public void setChooseType(String chooseType) {
        this.chooseType = chooseType;
    }

    public int getSingleFlg() {
        return singleFlg;
    }

    public void setSingleFlg(int singleFlg) {
        this.singleFlg = singleFlg;
    }


    public List<MutuallyTextEntity> getStemAudio() {
        return stemAudio;
    }

    public void setStemAudio(List<MutuallyTextEntity> stemVoice) {
        this.stemAudio = stemVoice;
    }

    public List<MutuallyTextEntity> getStemImage() {
        return stemImage;
    }

    public void setStemImage(List<MutuallyTextEntity> stemImage) {
        this.stemImage = stemImage;
    }

    public void setEnableEdit(boolean enableEdit) {
        this.enableEdit = enableEdit;
    }

    public boolean isCanTakePhoto() {
        return canTakePhoto;
    }

    public void setCanTakePhoto(boolean canTakePhoto) {
        this.canTakePhoto = canTakePhoto;
    }

    /**
     * Reads the same enableEdit field as isEnableEdit, so either accessor name returns the one
     * flag.
     */
    public boolean getEnableEdit() {
        return enableEdit;
    }

    public JuniorQuestionConfig.QuestionStatus getQuestionStatus() {
        return questionStatus1;
    }

    public void setQuestionStatus(JuniorQuestionConfig.QuestionStatus questionStatus) {
        this.questionStatus1 = questionStatus;
    }

    public List<List<String>> getUserAnswerHistory() {
        return userAnswerHistory;
    }

    public void setUserAnswerHistory(List<List<String>> userAnswerHistory) {
        this.userAnswerHistory = userAnswerHistory;
    }

    public List<String> getUserAnswerHistoryTime() {
        return userAnswerHistoryTime;
    }

    public void setUserAnswerHistoryTime(List<String> userAnswerHistoryTime) {
        this.userAnswerHistoryTime = userAnswerHistoryTime;
    }

    public boolean isAnalysisVisible() {
        return analysisVisible;
    }

    public void setAnalysisVisible(boolean analysisVisible) {
        this.analysisVisible = analysisVisible;
    }

    public boolean isLocalAnswer() {
        return localAnswer;
    }

    public void setLocalAnswer(boolean localAnswer) {
        this.localAnswer = localAnswer;
    }

    public boolean isShowStatusTitle() {
        return showStatusTitle;
    }

    public void setShowStatusTitle(boolean showStatusTitle) {
        this.showStatusTitle = showStatusTitle;
    }

    public boolean isEnableEdit() {
        return enableEdit;
    }

    /**
     * Exposes the fixed serialVersionUID constant; it is static, so no instance is needed.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
