/*
 * Serializable state for one homework paper: identifiers, teacher feedback and correction voice
 * data, scores, gold, ranking, question lists and UI flags used while a student views, answers and
 * submits. Most fields are private behind plain getters and setters, but rank, url, score_msg,
 * multidimensional, commit_speed, gold_num, rank_num, writing_criterion and knowledge_mastery are
 * public and can be read or written directly. The integer state fields are meant to hold the codes
 * defined in the nested HomeWorkCurrentState and QuestionCurrentState classes. getUniteKey is the
 * only method that computes a value; every other accessor reads or writes a single field.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.entity;

import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.TaskShareEnity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeWorkPaperTestEntity implements Serializable {
    private String token;
    private String homeworkID;//作业Id
    private String homeworkName;
    private String homeWorkUrl;//作业图片
    private String classId;//当前班级ID
    private String stuId;//学生Id
    private String audioUrl;//音频文件url
    /**
     * Public with no accessor in this class, so it is read and written directly.
     */
    public String rank;//分层班级类型
    /**
     * The one public field that also has getUrl and setUrl; direct access and the accessors touch
     * the same value.
     */
    public String url;//当前作业地址
    public String score_msg;
    private String stuComment;//订正评价
    private String studentStar;//订正评分
    private String evaluationContent;//评价内容
    private String evaluationStar;//评价星级
    private String teacherId;//老师ID
    private String teacherName;//老师名字
    private String teacherImgUrl;
    private String correctComment;//订正评价
    private String correctVoice;//订正语音评价
    private String localCorrectVoice;//本地订正语音评价
    private String commitID;//本次订正批改ID
    private String goaldCount;
    private String passParcent;
    private String resetCommitText;
    private String size;
    private String remark;
    private String sharePic;//作业分享url
    private String accuracy;
    private String answerLength;
    private String degreesNum;//批阅人员
    //下面字段是内部通用属性
    private boolean isShowUserTime;//提交时使用
    /**
     * Held as an int rather than a boolean, and no constants in this class fix its values.
     */
    private int isPastTime;//是否已经过了提交时间
    private boolean voiceIsplay;//订正语音是否正在播放
    private int countTimer;//统计订正语音
    /**
     * Kept as a string, so the levels listed beside it are stored as "1", "2" or "3" and compared
     * as text, not numbers.
     */
    private String addition;//加试级别 1:基础版 2:加强版 3:提升版
    public int multidimensional;//能力维度
    private int isView;//是否查看过  1:是 2:否
    private boolean isAlreadyRead = false;//是否已读正批改内容(针对语音订正)
    private boolean isAlreadyAlertTeacher = false;//是否已经弹了报问老师的弹框(针对老师已订正)
    /**
     * Starts at 0, which equals QuestionCurrentState.NO_STATUS, so a new entity reads as
     * unanswered.
     */
    private int questionStatus;//当前题目状态 0:未做,1:做错,2:做对
    /**
     * Starts at -1, the value of HomeWorkCurrentState.UNRELEASE_HOMEWORK, so an entity whose state
     * was never set reads as not yet released rather than as WAIT_COMMIT (0).
     */
    private int homeworkState = -1;//当前作业状态
    /**
     * Positions count from 0, so the starting -1 matches no question until a selection is stored.
     */
    private int homeworkSelectPosition = -1;//选中答题位置 0 代表第一题
    private int isNewCommit;//作业进入后就马上弹出提交弹框->补交&重提交(默认0否)
    private int objective;//检测客观题全对 0:全错 1:全对
    /**
     * Defaults to 0, the unknown state, until a setter runs.
     */
    private int objective_status;//检测全是客观题  0:未知 1:是 2:否
    private int isFinished;//是否已经提交 0:没有,1:提交;
    public int commit_speed;//作业提交时间
    /**
     * gold_num, public with no accessor, and goldNum, private behind getGoldNum and setGoldNum,
     * are separate fields; writing one leaves the other unchanged.
     */
    public int gold_num;//金币
    private int goldNum;//金币
    private int rightNum;//正确率
    private int totalWorkNum;//批改人数
    /**
     * An int ranking, separate from the string field rank.
     */
    public int rank_num;//班级排名
    private int homeworkScore;//作业得分
    private int homeworkTotalScore;//作业总题分数
    private int homeworkAverageScore;//平均分数
    private int homeworkCorrectedPosition;//当前需要批改题目
    private int testNum;//测验次数 当前随堂测题目的回答次数
    /**
     * writing_criterion and knowledge_mastery are public ints with no accessors, set and read
     * directly.
     */
    public int writing_criterion;//内容规范
    public int knowledge_mastery;//解题思路
    /**
     * The three lists start as empty ArrayLists, so their getters return an empty list, not null,
     * unless a setter was given null.
     */
    private List<TopRankingEntity> topRankList = new ArrayList<>();//前三名得分
    private List<QuestionEntity> lstQuestionEntity = new ArrayList<>();//题目列表
    /**
     * Package-private with no initialiser, so getTaskShareEnity returns null until
     * setTaskShareEnity is called.
     */
    TaskShareEnity taskShareEnity;
    /**
     * A separate list from lstQuestionEntity, with its own accessors; filling one leaves the other
     * untouched.
     */
    private List<QuestionEntity> questionEntityList = new ArrayList<>();

    public String getDegreesNum() {
        return degreesNum;
    }

    public void setDegreesNum(String degreesNum) {
        this.degreesNum = degreesNum;
    }

    /**
     * Returns lstQuestionEntity itself, not a copy, so callers that add or remove items change
     * this entity.
     */
    public List<QuestionEntity> getLstHomeworkTitile() {
        return lstQuestionEntity;
    }

    public void setLstHomeworkTitile(List<QuestionEntity> lstQuestionEntity) {
        this.lstQuestionEntity = lstQuestionEntity;
    }

    public int getIsView() {
        return isView;
    }

    public void setIsView(int isView) {
        this.isView = isView;
    }

    public int getIsFinished() {
        return isFinished;
    }

    public void setIsFinished(int isFinished) {
        this.isFinished = isFinished;
    }

    public boolean isAlreadyRead() {
        return isAlreadyRead;
    }

    public void setAlreadyRead(boolean alreadyRead) {
        isAlreadyRead = alreadyRead;
    }

    public String getEvaluationContent() {
        return evaluationContent;
    }

    public void setEvaluationContent(String evaluationContent) {
        this.evaluationContent = evaluationContent;
    }

    public String getEvaluationStar() {
        return evaluationStar;
    }

    public void setEvaluationStar(String evaluationStar) {
        this.evaluationStar = evaluationStar;
    }

    public boolean isAlreadyAlertTeacher() {
        return isAlreadyAlertTeacher;
    }

    public void setAlreadyAlertTeacher(boolean alreadyAlertTeacher) {
        isAlreadyAlertTeacher = alreadyAlertTeacher;
    }

    /**
     * Builds the key from its two arguments only and reads no field of this entity. Both must be
     * non-empty, otherwise "" comes back: ("12", "345") gives "12345", while ("12", null) or ("",
     * "345") gives "". The parts are joined with no separator, so ("1", "2345") also gives
     * "12345".
     */
    public String getUniteKey(String courseid, String homeworkids) {
        String key = "";
        if (!TextUtils.isEmpty(courseid) && !TextUtils.isEmpty(homeworkids)) {
            key = courseid + homeworkids;
        }
        return key;
    }

    public boolean isShowUserTime() {
        return isShowUserTime;
    }

    public void setShowUserTime(boolean showUserTime) {
        isShowUserTime = showUserTime;
    }

    public String getHomeworkID() {
        return homeworkID;
    }

    public void setHomeworkID(String homeworkID) {
        this.homeworkID = homeworkID;
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public void setHomeworkName(String homeworkName) {
        this.homeworkName = homeworkName;
    }

    public String getHomeWorkUrl() {
        return homeWorkUrl;
    }

    public void setHomeWorkUrl(String homeWorkUrl) {
        this.homeWorkUrl = homeWorkUrl;
    }

    public String getAnswerLength() {
        return answerLength;
    }

    public void setAnswerLength(String answerLength) {
        this.answerLength = answerLength;
    }

    public int getHomeworkState() {
        return homeworkState;
    }

    /**
     * Accepts any int; nothing here checks that it is one of the HomeWorkCurrentState codes.
     */
    public void setHomeworkState(int homeworkState) {
        this.homeworkState = homeworkState;
    }

    public int getQuestionStatus() {
        return questionStatus;
    }

    /**
     * No range check, so values outside 0 to 2 are stored as given.
     */
    public void setQuestionStatus(int questionStatus) {
        this.questionStatus = questionStatus;
    }

    public int getIsNewCommit() {
        return isNewCommit;
    }

    public void setIsNewCommit(int isNewCommit) {
        this.isNewCommit = isNewCommit;
    }

    public int getObjective() {
        return objective;
    }

    public void setObjective(int objective) {
        this.objective = objective;
    }

    public int getObjective_status() {
        return objective_status;
    }

    public void setObjective_status(int objective_status) {
        this.objective_status = objective_status;
    }

    public int getTestNum() {
        return testNum;
    }

    public void setTestNum(int testNum) {
        this.testNum = testNum;
    }

    public int getCountTimer() {
        return countTimer;
    }

    public void setCountTimer(int countTimer) {
        this.countTimer = countTimer;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherImgUrl() {
        return teacherImgUrl;
    }

    public void setTeacherImgUrl(String teacherImgUrl) {
        this.teacherImgUrl = teacherImgUrl;
    }

    public String getCorrectComment() {
        return correctComment;
    }

    public void setCorrectComment(String correctComment) {
        this.correctComment = correctComment;
    }

    public String getCorrectVoice() {
        return correctVoice;
    }

    public void setCorrectVoice(String correctVoice) {
        this.correctVoice = correctVoice;
    }

    public String getGoaldCount() {
        return goaldCount;
    }

    public void setGoaldCount(String goaldCount) {
        this.goaldCount = goaldCount;
    }

    public String getPassParcent() {
        return passParcent;
    }

    public void setPassParcent(String passParcent) {
        this.passParcent = passParcent;
    }

    public String getResetCommitText() {
        return resetCommitText;
    }

    public void setResetCommitText(String resetCommitText) {
        this.resetCommitText = resetCommitText;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getCommitID() {
        return commitID;
    }

    public void setCommitID(String commitID) {
        this.commitID = commitID;
    }

    public int getIsPastTime() {
        return isPastTime;
    }

    public void setIsPastTime(int isPastTime) {
        this.isPastTime = isPastTime;
    }

    public boolean isVoiceIsplay() {
        return voiceIsplay;
    }

    public void setVoiceIsplay(boolean voiceIsplay) {
        this.voiceIsplay = voiceIsplay;
    }

    public void setLocalCorrectVoice(String localCorrectVoice) {
        this.localCorrectVoice = localCorrectVoice;
    }

    public int getHomeworkCorrectedPosition() {
        return homeworkCorrectedPosition;
    }

    public void setHomeworkCorrectedPosition(int homeworkCorrectedPosition) {
        this.homeworkCorrectedPosition = homeworkCorrectedPosition;
    }

    public int getHomeworkScore() {
        return homeworkScore;
    }

    public void setHomeworkScore(int homeworkScore) {
        this.homeworkScore = homeworkScore;
    }

    public int getHomeworkTotalScore() {
        return homeworkTotalScore;
    }

    public void setHomeworkTotalScore(int homeworkTotalScore) {
        this.homeworkTotalScore = homeworkTotalScore;
    }

    public int getHomeworkAverageScore() {
        return homeworkAverageScore;
    }

    public void setHomeworkAverageScore(int homeworkAverageScore) {
        this.homeworkAverageScore = homeworkAverageScore;
    }

    public int getHomeworkSelectPosition() {
        return homeworkSelectPosition;
    }

    public void setHomeworkSelectPosition(int homeworkSelectPosition) {
        this.homeworkSelectPosition = homeworkSelectPosition;
    }

    public int getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(int goldNum) {
        this.goldNum = goldNum;
    }

    public int getRightNum() {
        return rightNum;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getStuComment() {
        return stuComment;
    }

    public void setStuComment(String stuComment) {
        this.stuComment = stuComment;
    }

    public String getStudentStar() {
        return studentStar;
    }

    public void setStudentStar(String studentStar) {
        this.studentStar = studentStar;
    }

    public List<QuestionEntity> getQuestionEntityList() {
        return questionEntityList;
    }

    public void setQuestionEntityList(List<QuestionEntity> questionEntityList) {
        this.questionEntityList = questionEntityList;
    }

    public List<TopRankingEntity> getTopRankList() {
        return topRankList;
    }

    /**
     * Stores the reference as given; passing null makes getTopRankList return null.
     */
    public void setTopRankList(List<TopRankingEntity> topRankList) {
        this.topRankList = topRankList;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public int getTotalWorkNum() {
        return totalWorkNum;
    }

    public void setTotalWorkNum(int totalWorkNum) {
        this.totalWorkNum = totalWorkNum;
    }

    public String getSharePic() {
        return sharePic;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public TaskShareEnity getTaskShareEnity() {
        return taskShareEnity;
    }

    public void setTaskShareEnity(TaskShareEnity taskShareEnity) {
        this.taskShareEnity = taskShareEnity;
    }

    /**
     * A non-static inner class that serves only to hold int constants for the homework state. The
     * constants are compile-time values, so they are reached as
     * HomeWorkPaperTestEntity.HomeWorkCurrentState.WAIT_COMMIT without an outer instance. The
     * codes are not contiguous: -2 through 7, then 100 and 101.
     */
    public class HomeWorkCurrentState {
        public static final int CODE_COURSE = -2;//未买课
        public static final int UNRELEASE_HOMEWORK = -1;//未到发布作业时间
        public static final int WAIT_COMMIT = 0;//待提交
        public static final int FINISH_COMMIT = 1;//完成提交
        public static final int RESET_COMMIT = 2;//重新提交
        public static final int FINISH_CORRECT = 3;//老师已经订正
        public static final int WAIT_CORREECT_ERROR = 4;//等待批改
        public static final int WAIT_REDUCTION = 5;//已提交-待还原
        public static final int REFUSE_COMMIT = 6;//拒绝提交(该条件帅选用在学科英语进行)
        public static final int FINISH_REDUCTION = 7;//老师已经订正(作业还原)
        public static final int CANCEL_COMMIT = 100;//撤销提交
        public static final int OUT_HOMEWORK = 101;//到发布作业时间,无法提交作业,100参考
    }

    /**
     * Holds the 0, 1 and 2 codes that questionStatus uses, whose default of 0 is NO_STATUS.
     */
    public class QuestionCurrentState {
        public static final int NO_STATUS = 0;//未做
        public static final int FAULT_STATUS = 1;//做错
        public static final int RIGHT_STATUS = 2;//做对
    }
}
