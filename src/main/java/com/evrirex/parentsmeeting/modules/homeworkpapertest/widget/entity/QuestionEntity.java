/*
 * Serializable model of one homework question: stem parts, options, right answers, analysis,
 * material, the user's answers with their history, correction records, and nested sub-questions in
 * questionList. Most members just store values. getShowAnswer and getRightAnswerList derive
 * display strings from rightAnswer, and getQuestionBlankNum counts parts of the title.
 * getStatusText and getStatusColor map the enum status held in questionStatus1 to a label and a
 * color. The label's wording for three statuses also depends on whether PreGradeUtil.isPreGrade
 * accepts gradeId.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.ExplainVideoEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeWorkCorrectInfoEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.utils.PreGradeUtil;
import com.evrirex.parentsmeeting.modules.practice.mvp.widget.config.QuestionConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuestionEntity implements Serializable {

    /**
     * Fixed so that serialized copies stay readable after the class changes; a different value
     * would make Java reject older serialized data.
     */
    private static final long serialVersionUID = -7060210544600464481L;

    private String id;
    private int type;
    private List<MutuallyTextEntity> title;
    /**
     * Starts as an empty list, so the derived answer getters see no entries rather than null
     * unless setRightAnswer(null) is called.
     */
    private List<MutuallyTextEntity> rightAnswer = new ArrayList<>();
    private List<MutuallyTextEntity> analysis;//题目解析
    private List<MutuallyTextEntity> material;
    private List<String> userAnswer = new ArrayList<>();
    List<ExplainVideoEntity> listExplanVideo = new ArrayList<>();
    private String is_correct;
    private String is_wrong;
    private String homeworkUrl;
    private String localImageUrl;
    private boolean localAnswer;
    private String stu_audio_url;
    private boolean analysisVisible;
    /**
     * Written only by setShowAnswer; getShowAnswer ignores it and recomputes from rightAnswer on
     * each call.
     */
    public String showAnswer;
    /**
     * Written only by setStatusText; getStatusText ignores it and derives the label from
     * questionStatus1.
     */
    public String statusText;
    private boolean enableEdit;
    private boolean canTakePhoto;
    private List<List<MutuallyTextEntity>> options;
    private String questionId;//小题id
    private int optionCount;
    /**
     * Null until setUserFillBlankAnswer is called; no default map is created.
     */
    private Map<String, String> userFillBlankAnswer;
    private String chooseType;
    private int singleFlg;
    private List<MutuallyTextEntity> stemAudio;
    /**
     * Passed to PreGradeUtil.isPreGrade in getStatusText to choose between two wordings for the
     * same status.
     */
    private String gradeId;

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public List<MutuallyTextEntity> getStemImage() {
        return stemImage;
    }

    public void setStemImage(List<MutuallyTextEntity> stemImage) {
        this.stemImage = stemImage;
    }

    /**
     * Declared here, after its accessors; it is null until set.
     */
    private List<MutuallyTextEntity> stemImage;

    public List<MutuallyTextEntity> getStemAudio() {
        return stemAudio;
    }

    public void setStemAudio(List<MutuallyTextEntity> stemVoice) {
        this.stemAudio = stemVoice;
    }

    public List<String> getAudioUrlList() {
        return audioUrlList;
    }

    public void setAudioUrlList(List<String> audioUrlList) {
        this.audioUrlList = audioUrlList;
    }

    /**
     * Starts empty rather than null, like the other answer lists.
     */
    private List<String> audioUrlList = new ArrayList<>();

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

    /**
     * 获取正确答案列表
     *
     * @return 正确答案列表
     */
    public List<String> getRightAnswerList() {
        // Gives one string per right-answer part. A part with accepted answers contributes the
        // list's toString, such as "[3, three]"; otherwise its text, which may be null. Calling
        // getRightAnswers also leaves an empty list on any part that had none.
        List<String> mListStr = new ArrayList<>();
        if (rightAnswer != null && rightAnswer.size() > 0) {
            for (MutuallyTextEntity entity : rightAnswer) {
                if (entity.getRightAnswers() != null && entity.getRightAnswers().size() > 0) {
                    mListStr.add(entity.getRightAnswers().toString());
                } else {
                    mListStr.add(entity.getText());
                }
            }
        }
        return mListStr;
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

    public String getLocalImageUrl() {
        return localImageUrl;
    }

    public void setLocalImageUrl(String localImageUrl) {
        this.localImageUrl = localImageUrl;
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

    /**
     * Child questions of the same type; empty by default, so a question without children returns
     * an empty list.
     */
    private List<QuestionEntity> questionList = new ArrayList<>();

    public List<QuestionEntity> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionEntity> questionList) {
        this.questionList = questionList;
    }

    /**
     * String form of the status, written only through this overload of setQuestionStatus.
     * getQuestionStatus returns the enum form in questionStatus1, not this value.
     */
    private String questionStatus;

    public void setQuestionStatus(String questionStatus) {
        this.questionStatus = questionStatus;
    }

    /**
     * -1 until setStatus is called, which keeps the unset state apart from 0.
     */
    private int status = -1;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private String statusName;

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

    public String getShowAnswer() {
        // Joins part texts with commas and no spaces, so parts "A" and "C" give "A,C". A null or
        // empty rightAnswer gives an empty string.
        StringBuffer sb = new StringBuffer();
        if (rightAnswer != null && rightAnswer.size() > 0) {
            for (int i = 0; i < rightAnswer.size(); i++) {
                if (i != 0) {
                    sb.append(",");
                }
                sb.append(rightAnswer.get(i).getText());
            }
        }
        return sb.toString();
    }

    public String getStatusText() {
        // Enum constants are compared by identity. A null status, or one not listed here, falls
        // through to the last label. The pre-grade check changes the wording for only three
        // statuses.
        if (QuestionConfig.QuestionStatus.RIGHT == questionStatus1) {
            return "正确";
        } else if (QuestionConfig.QuestionStatus.ANSWER == questionStatus1) {
            return "待提交";
        } else if (QuestionConfig.QuestionStatus.IN_REPLY == questionStatus1) {
            return PreGradeUtil.isPreGrade(gradeId) ? "待评价" : "待批改";
        } else if (QuestionConfig.QuestionStatus.BE_CORRECTED == questionStatus1) {
            return PreGradeUtil.isPreGrade(gradeId) ? "待重试" : "待改错";
        } else if (QuestionConfig.QuestionStatus.CORRECTED_ING == questionStatus1) {
            return PreGradeUtil.isPreGrade(gradeId) ? "重试中" : "订正中";
        } else if (QuestionConfig.QuestionStatus.CHANGED_RIGHT == questionStatus1) {
            return "已订正";
        } else {
            return "作答中";
        }
    }

    public int getStatusColor(Context context) {

        // Only RIGHT and CHANGED_RIGHT get the first color; every other status, null included,
        // gets the second.
        if (questionStatus1 == QuestionConfig.QuestionStatus.RIGHT || questionStatus1 == QuestionConfig.QuestionStatus.CHANGED_RIGHT) {
            return context.getResources().getColor(R.color.COLOR_20ABFF);
        } else {
            return context.getResources().getColor(R.color.COLOR_FF4343);
        }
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
     * Same field as isEnableEdit; both getters return enableEdit.
     */
    public boolean getEnableEdit() {
        return enableEdit;
    }

    /**
     * Enum status that drives getStatusText and getStatusColor; it is separate from the String
     * field questionStatus.
     */
    private QuestionConfig.QuestionStatus questionStatus1;

    public QuestionConfig.QuestionStatus getQuestionStatus() {
        return questionStatus1;
    }

    public void setQuestionStatus(QuestionConfig.QuestionStatus questionStatus) {
        questionStatus1 = questionStatus;
    }

    private List<HomeWorkCorrectInfoEntity> homeWorkCorrectInfoEntityList = new ArrayList<>();

    public List<HomeWorkCorrectInfoEntity> getHomeWorkCorrectInfoEntityList() {
        return homeWorkCorrectInfoEntityList;
    }

    public void setHomeWorkCorrectInfoEntityList(List<HomeWorkCorrectInfoEntity> homeWorkCorrectInfoEntityList) {
        this.homeWorkCorrectInfoEntityList = homeWorkCorrectInfoEntityList;
    }

    /**
     * Past answers and their times are kept as two separate lists; nothing in this class keeps
     * their lengths equal.
     */
    private List<List<String>> userAnswerHistory = new ArrayList<>();
    private List<String> userAnswerHistoryTime = new ArrayList<>();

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


    /**
     * The status title shows unless it is turned off; maxImage starts at 0.
     */
    private boolean showStatusTitle = true;
    private int maxImage = 0;

    public boolean isShowStatusTitle() {
        return showStatusTitle;
    }

    public void setShowStatusTitle(boolean showStatusTitle) {
        this.showStatusTitle = showStatusTitle;
    }

    public boolean isEnableEdit() {
        return enableEdit;
    }

    public List<ExplainVideoEntity> getListExplanVideo() {
        return listExplanVideo;
    }

    public void setListExplanVideo(List<ExplainVideoEntity> listExplanVideo) {
        this.listExplanVideo = listExplanVideo;
    }

    /**
     * 统计题干中填空的数量
     *
     * @return 填空数量
     */
    public int getQuestionBlankNum() {
        // Counts title parts whose type is 11. For example, part types 1, 11, 1, 11 give 2. A null
        // or empty title gives 0.
        int countBlanks = 0;
        if (this.title != null && this.title.size() != 0) {
            for (MutuallyTextEntity entity : this.title) {
                if (entity.getType() == 11) {
                    countBlanks++;
                }
            }
        }
        return countBlanks;
    }

    public int getMaxImage() {
        return maxImage;
    }

    public void setMaxImage(int max_image) {
        this.maxImage = max_image;
    }

    /**
     * Static access to the same constant that Java checks during deserialization.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
