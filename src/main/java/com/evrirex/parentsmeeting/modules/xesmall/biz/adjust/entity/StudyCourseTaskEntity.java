/*
 * Holds one course's state for a study-center course list, with identifiers, names, status codes,
 * teachers, chapter tasks, term flags and notice text. Most members are plain accessors, so
 * callers fill an instance field by field and no call order is required. Three methods compute
 * values: getCurrentStudyStatus derives a study state from vCourseStatus and vCourseStudyPercent,
 * setAddCourseTeacherData appends teacher records to one delimited string, and getSubjectTip turns
 * subjectId into a subject label. The nested classes hold the allowed values for the delay,
 * return, adjust and course-type fields, and TeacherEntity describes one teacher.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.entity;

import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudySimulationExamEntity;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Mutable holder with no validation and no synchronization, so each setter stores its argument as
 * given and each getter returns the stored reference.
 */
public class StudyCourseTaskEntity {

    private String courseName;
    private String courseId;
    //课程表subjectid(没有区分名称，所以做了转换)
    private int subjectId;
    /**
     * 课程订购类型，取值见 CourseType
     */
    private int courseType;
    /**
     * Student-course id, kept separately from courseId and passed through unchanged.
     */
    private String vStuCourseID;
    private String subjectName;
    private String courseOutOfDate; //格式：已过期 2017.12.01
    /**
     * Teacher records as one string: setAddCourseTeacherData joins records with TAG_ONE and the
     * fields of a record with TAG_TWO, while setvCourseTeacherData replaces the whole string.
     */
    private String vCourseTeacherData;

    /**
     * Values 3 and 4 take priority in getCurrentStudyStatus, which returns them as they are before
     * it looks at the percentage.
     */
    private int vCourseStatus;
    /**
     * Read by getCurrentStudyStatus: 0 gives 0, 1 to 99 gives 1, and 100 or more gives 2.
     */
    private int vCourseStudyPercent;
    //网课是否是欠费假期课
    private boolean mIsBeFrozen;

    private String gradurationUrl;
    /**
     * Row counts for the outline, non-standard and mid-term exam sections are stored as given, and
     * nothing in this class sums or checks them.
     */
    private int outlinesRows;
    //非标准项
    private int nonStandardRows;
    private int mindTermExamRows;
    private boolean isCourseContinueReport;
    private boolean isButtonClicked;//是否已经点击过预告按钮
    /**
     * Starts as an empty list so the getter returns a usable list before any setter call, but
     * setLstCaptureEntity can replace it with null.
     */
    private List<StudyChapterTaskEntity> lstCaptureEntity = new ArrayList<>();
    /**
     * mainTeachers and mainTeachersMap are independent references, and setting one never updates
     * the other.
     */
    private ArrayList<TeacherEntity> mainTeachers;
    private HashMap<String, TeacherEntity> mainTeachersMap;
    /**
     * A single tutoring teacher, held apart from the tutoringTeachers list and map, which are also
     * not kept in sync with each other.
     */
    private TeacherEntity tutoringTeacher;
    private ArrayList<TeacherEntity> tutoringTeachers;
    private HashMap<String, TeacherEntity> tutoringTeachersMap;

    private StudySimulationExamEntity simulationExam;
    private String classID;
    private boolean isHaveLiveRecord;
    //调整课表公告
    private String adjustCourseMsg;
    //调课公告的新旧课程id
    private String oldCourseId;
    private String currentLastendTime;//当前最后一个播放主课的开始时间
    /**
     * Holds one of the DelayCourseStatus constants (0 to 3), but the setter accepts any int.
     */
    private int delayCourseStatus;//延课按钮的四种情况
    /**
     * Holds a ReturnCourseStatus constant, 0 or 1, and the range is not enforced.
     */
    private int returnCourseStatus;//撤销延课按钮的两种情况
    /**
     * Holds an AdjustCourseStatus constant, 0 to 4, and the range is not enforced.
     */
    private int adjustCourseStatus;//调整课表开关
    private String currentLastendDayCnt;//当前最后一个播放主课的日期
    /**
     * An int flag rather than a boolean, so callers compare it with 1.
     */
    private int hasGuide;//是否有指导师（0：没有指导师 1：有指导师）
    private boolean isReportCourse;//默认为false 非报告课
    private String reportTip;//正常课时的课程推送语
    private String reportCountDownTip;
    /**
     * 0/1 int flags, which callers must compare numerically.
     */
    private int isExhibition;//是否是展示课 0非展示 1是展示
    private int isAIPartner;//是否是AI课(0不是,1是)
    /**
     * Uses 1 and 2, with no constant class defined for it here.
     */
    private int changePlanStatus;//转此火箭班按钮状态 1可点击 2不可点击
    private int isdayPrac;// 科学预科 0=正式课，无预科 1=有预科  不为科学预科开始为0

    private String saleTime;//加购时间

    /**
     * The accessors sit above the field they use, which Java allows because method bodies may
     * refer to fields declared later.
     */
    public boolean isSeniorOfHighSchool() {
        return isSeniorOfHighSchool;
    }

    public void setSeniorOfHighSchool(boolean seniorOfHighSchool) {
        isSeniorOfHighSchool = seniorOfHighSchool;
    }

    //是否高中高三
    private boolean isSeniorOfHighSchool;
    /**
     * Group number and join key are kept as strings exactly as received.
     */
    private String qqGroupNum;//qq群号
    private String qqGroupKey;//入群秘钥
    //问卷  url
    private String exhibitionUrl;
    /**
     * Name, id and list position of the live plan to locate; the position is a plain int and is
     * not checked against lstCaptureEntity.
     */
    private String autoLocateLivePlanId;
    private String autoLocateLivePlanName;
    private int autoLocateLivePlanPosition;
    //是否是外教课程
    private int isForeignenglish; //对应某课程类型（1：外教课程 0：非外教课程）

    //是否有随堂测试外教口语的作业 0随堂测试 2外教随堂测
    private JSONObject homeWorkInfoJson;
    //视图类型 0：主课直播,单科；2：科学（化），3：科学（物），4：中文口语，6：2.0主课直播,理科；7：2.0主课直播,文科；8：专属直播，9：2.5直播 1:都不是
    private int viewType = 1;



    //设置置顶状态
    private boolean isTopCourse;
    //设置休学状态
    private boolean isStopCourse;

    /**
     * Each term flag is a separate boolean, and nothing keeps them mutually exclusive or ties
     * isTermAll to the others.
     */
    private boolean isTermSpring;
    //summer暑假
    private boolean isTermSummer;
    //autumn秋季
    private boolean isTermAutumn;
    //winter寒假
    private boolean isTermWinter;
    /**
     * Set only through setTermAll, and never computed from the four season flags.
     */
    private boolean isTermAll;
    //服务未完成公告  1:学习未下载 2：未下载且未学习(不显示)
    private String unFinishedHomeworkNotice;
    private String onlineTestMsg;//到账线上测试提醒语-到账提示推送语
    //作业截止状态 -1：没有, 1:可到达截止时间之后才能提交 2:不可到达截止时间之后才能提交, 3:不限制提交
    private int homeworkDeadLineStatus;
    //答疑截止 双科均为答疑截止，一科为答疑截止
    private String homeworkDeadLineMsg;

    /**
     * Returns the raw 0/1 value described on the field.
     */
    public int getIsdayPrac() {
        return isdayPrac;
    }

    public void setIsdayPrac(int isdayPrac) {
        this.isdayPrac = isdayPrac;
    }

    /**
     * An inner class that holds only compile-time constants, so code reads the values as
     * StudyCourseTaskEntity.DelayCourseStatus.NO_DELAY without creating an instance.
     */
    public class DelayCourseStatus {
        //未达到延课次数
        public static final int NO_DELAY = 0;
        //已达到延课次数,但可点击
        public static final int ENABLE_DELAY_CLICK = 1;
        //已达到延课次数,但不可点击
        public static final int ENABLE_DELAY_NO_CLICK = 2;
        //已经延课了
        public static final int ALREADY_DELAY = 3;
    }

    /**
     * Constants for returnCourseStatus, read the same way as DelayCourseStatus without an
     * instance.
     */
    public class ReturnCourseStatus {
        //不显示撤掉延课
        public static final int NO_RETURN = 0;
        //显示撤掉延课
        public static final int ENABLE_RETURN = 1;
    }

    /**
     * Values 2 to 4 all describe a button that cannot be tapped, and differ only in which reason
     * is shown.
     */
    public class AdjustCourseStatus {
        //未达到调课次数调课按钮
        public static final int NO_ADJUST = 0;
        //已达到调课次数,可点击,显示弹框：是否可以调课  1:可点击状态
        public static final int ENABLE_ADJUST = 1;
        //已达到调课次数,可点击,显示文本提示  2:不可点击状态
        public static final int NOENABLE_ADJUST_CONTINUATION = 2;
        //（这个课已经是顺延课程了，就不能再顺延了）   3:不可点击状态
        public static final int NOENABLE_ADJUST_SYSTEMDELAY = 3;
        //当前这个课是顺延课程,不能再调课  4:不可点击状态
        public static final int NOENABLE_ADJUST_DONE = 4;
    }

    /**
     * Several groups of constants share values: 1 is used for live single subject, recorded gift
     * and liberal arts, and 3 for recorded live class and science. A number alone therefore
     * identifies a constant only within the group the caller is comparing against.
     */
    public static class CourseType {

        /**
         * 直播单科
         */
        public static final int COURSE_TYPE_LIVE = 1;
        /**
         * 录播单科
         */
        public static final int COURSE_TYPE_RECORD = 0;
        /**
         * 录播礼包
         */
        public static final int COURSE_TYPE_RECORD_GIFT = 1;
        /**
         * 录播精品
         */
        public static final int COURSE_TYPE_RECORD_QUALITY = 2;
        /**
         * 录播直播班
         */
        public static final int COURSE_TYPE_RECORD_LIVE = 3;

        /**
         * 文科
         */
        public static final int COURSE_TYPE_LIBARTS = 1;

        /**
         * 理科
         */
        public static final int COURSE_TYPE_SCIENCE = 3;
        /**
         * 文理科
         */
        public static final int COURSE_TYPE_DOUBLE_ENGLISH = 2;

    }



    /**
     * Returns the raw exhibition flag, 0 or 1.
     */
    public int getIsExhibition() {
        return isExhibition;
    }

    public void setIsExhibition(int isExhibition) {
        this.isExhibition = isExhibition;
    }

    public String getExhibitionUrl() {
        return exhibitionUrl;
    }

    public int getIsAIPartner() {
        return isAIPartner;
    }

    public void setIsAIPartner(int isAIPartner) {
        this.isAIPartner = isAIPartner;
    }

    public void setExhibitionUrl(String exhibitionUrl) {
        this.exhibitionUrl = exhibitionUrl;
    }

    public String getReportCountDownTip() {
        return reportCountDownTip;
    }

    public void setReportCountDownTip(String reportCountDownTip) {
        this.reportCountDownTip = reportCountDownTip;
    }

    public String getSaleTime() {
        return saleTime;
    }

    public void setSaleTime(String saleTime) {
        this.saleTime = saleTime;
    }

    /**
     * Records whether the preview button has been tapped, and stays false until a caller sets it.
     */
    public boolean isButtonClicked() {
        return isButtonClicked;
    }

    public void setButtonClicked(boolean buttonClicked) {
        isButtonClicked = buttonClicked;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    /**
     * Returns 1 until a caller sets it, because the field starts at 1, the value meaning none of
     * the listed view types.
     */
    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Backed by mIsBeFrozen, and false by default.
     */
    public boolean isBeFrozen() {
        return mIsBeFrozen;
    }

    public void setBeFrozen(boolean beFrozen) {
        mIsBeFrozen = beFrozen;
    }

    public String getQqGroupNum() {
        return qqGroupNum;
    }

    public void setQqGroupNum(String qqGroupNum) {
        this.qqGroupNum = qqGroupNum;
    }

    public String getQqGroupKey() {
        return qqGroupKey;
    }

    public void setQqGroupKey(String qqGroupKey) {
        this.qqGroupKey = qqGroupKey;
    }

    /**
     * The timetable subject id that getSubjectTip reads.
     */
    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * The value is one of the CourseType constants and is ambiguous by itself, as described there.
     */
    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    /**
     * A static nested class, so serializing a teacher does not pull in the enclosing course
     * object, which is not Serializable.
     */
    public static class TeacherEntity implements Serializable {
        /**
         * Values for identity, with the gaps (2, 3, 6) left unused here.
         */
        public static final int IDENTITY_MAIN = 1;//主讲老师
        public static final int IDENTITY_SECONDARY = 4;//辅导老师
        public static final int IDENTITY_FOREIGN = 5;//外教老师
        public static final int IDENTITY_EXCLUSIVE = 7;// 专属老师

        /**
         * Starts at 0, which matches none of the IDENTITY_ constants until setIdentity is called.
         */
        private int identity = 0;//身份 1：主讲 4：辅导 5：外教 7：专属老师
        private String id;//老师id
        private String name;//老师名称
        private String imgUrl;//老师头像地址
        /**
         * Teaching age and student count are strings, so any arithmetic on them requires parsing
         * by the caller.
         */
        private String teachingAge;//教龄
        private String teacherStudentCnt;//教过人数
        private String teacherGradeSubject;//负责科目
        private String phone;//老师手机号
        private String weixinId;// 微信号
        private String teachingInfo;

        public int getIdentity() {
            return identity;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getTeachingAge() {
            return teachingAge;
        }

        public void setTeachingAge(String teachingAge) {
            this.teachingAge = teachingAge;
        }

        public String getTeacherStudentCnt() {
            return teacherStudentCnt;
        }

        public void setTeacherStudentCnt(String teacherStudentCnt) {
            this.teacherStudentCnt = teacherStudentCnt;
        }

        public String getTeacherGradeSubject() {
            return teacherGradeSubject;
        }

        public void setTeacherGradeSubject(String teacherGradeSubject) {
            this.teacherGradeSubject = teacherGradeSubject;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getWeixinId() {
            return weixinId;
        }

        public void setWeixinId(String weixinId) {
            this.weixinId = weixinId;
        }

        /**
         * 介绍话术
         */
        public String getTeachingInfo() {
            return teachingInfo;
        }

        public void setTeachingInfo(String teachingInfo) {
            this.teachingInfo = teachingInfo;
        }

    }

    /**
     * Returns null until setTutoringTeachers is called, because the field has no initializer.
     */
    public ArrayList<TeacherEntity> getTutoringTeachers() {
        return tutoringTeachers;
    }

    public void setTutoringTeachers(ArrayList<TeacherEntity> tutoringTeachers) {
        this.tutoringTeachers = tutoringTeachers;

    }

    /**
     * TAG_ONE separates whole teacher records in vCourseTeacherData, and TAG_TWO separates the six
     * fields inside one record.
     */
    private static final String TAG_ONE = "<!:!>";
    private static final String TAG_TWO = "#:#";

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getvStuCourseID() {
        return vStuCourseID;
    }

    public void setvStuCourseID(String vStuCourseID) {
        this.vStuCourseID = vStuCourseID;
    }

    public String getCourseOutOfDate() {
        return courseOutOfDate;
    }

    public void setCourseOutOfDate(String courseOutOfDate) {
        this.courseOutOfDate = courseOutOfDate;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getvCourseStatus() {
        return vCourseStatus;
    }

    public void setvCourseStatus(int vCourseStatus) {
        this.vCourseStatus = vCourseStatus;
    }

    public int getvCourseStudyPercent() {
        return vCourseStudyPercent;
    }

    public void setvCourseStudyPercent(int vCourseStudyPercent) {
        this.vCourseStudyPercent = vCourseStudyPercent;
    }

    /**
     * Course status is checked before progress, so a refunded course (3) at 100 percent still
     * returns 3. With status 0 the percentage decides: 45 returns 1 and 0 returns 0.
     */
    public int getCurrentStudyStatus() {
        if (vCourseStatus == 3) {
            return 3;
        }// 退款
        if (vCourseStatus == 4) {
            return 4;
        }//终止

        // Exactly 0 percent means not yet started.
        if (vCourseStudyPercent == 0) {
            return 0;
        }//0 待学习
        // Strictly between 0 and 100 means in progress.
        if (vCourseStudyPercent > 0 && vCourseStudyPercent < 100) {
            return 1;
        }//1 已学习未完成
        // Reached for 100 and above.
        return 2;//2 学习已完成
    }

    public String getvCourseTeacherData() {
        return vCourseTeacherData;
    }

    public void setvCourseTeacherData(String vCourseTeacherData) {
        this.vCourseTeacherData = vCourseTeacherData;
    }

    /**
     * Fields are always written in the order face, name, nickName, teachingAge, student, subject,
     * so a reader that splits the string depends on that order. A null argument is concatenated as
     * the text "null". A value containing TAG_TWO or TAG_ONE adds extra fields or records when the
     * string is split.
     */
    public void setAddCourseTeacherData(String face, String name, String nickName, String teachingAge, String student, String subject) {

        // TextUtils.isEmpty treats both null and "" as empty, so the first record carries no
        // leading TAG_ONE.
        if (TextUtils.isEmpty(this.vCourseTeacherData)) {
            this.vCourseTeacherData = face + TAG_TWO + name + TAG_TWO + nickName + TAG_TWO + teachingAge + TAG_TWO + student + TAG_TWO + subject;
        } else {
            // Later calls append a separator and a record. Starting from "a#:#b#:#c#:#d#:#e#:#f",
            // the next call gives "a#:#b#:#c#:#d#:#e#:#f<!:!>" followed by the new six fields.
            this.vCourseTeacherData += TAG_ONE + face + TAG_TWO + name + TAG_TWO + nickName + TAG_TWO + teachingAge + TAG_TWO + student + TAG_TWO + subject;
        }
    }

    /**
     * Returns the live list, so changes made by the caller change this entity's chapter tasks.
     */
    public List<StudyChapterTaskEntity> getLstCaptureEntity() {
        return lstCaptureEntity;
    }

    /**
     * Replaces the list reference, including the initial empty list.
     */
    public void setLstCaptureEntity(List<StudyChapterTaskEntity> lstCaptureEntity) {

        this.lstCaptureEntity = lstCaptureEntity;
    }

    public String getGradurationUrl() {
        return gradurationUrl;
    }

    public void setGradurationUrl(String gradurationUrl) {
        this.gradurationUrl = gradurationUrl;
    }

    public int getOutlinesRows() {
        return outlinesRows;
    }

    public void setOutlinesRows(int outlinesRows) {
        this.outlinesRows = outlinesRows;
    }

    public int getNonStandardRows() {
        return nonStandardRows;
    }

    public void setNonStandardRows(int nonStandardRows) {
        this.nonStandardRows = nonStandardRows;
    }

    public int getMindTermExamRows() {
        return mindTermExamRows;
    }

    public void setMindTermExamRows(int mindTermExamRows) {
        this.mindTermExamRows = mindTermExamRows;
    }

    public boolean isCourseContinueReport() {
        return isCourseContinueReport;
    }

    public void setCourseContinueReport(boolean courseContinueReport) {
        isCourseContinueReport = courseContinueReport;
    }

    public boolean isHaveLiveRecord() {
        return isHaveLiveRecord;
    }

    public void setHaveLiveRecord(boolean haveLiveRecord) {
        isHaveLiveRecord = haveLiveRecord;
    }

    /**
     * Returns null until set, with no copy made.
     */
    public ArrayList<TeacherEntity> getMainTeachers() {
        return mainTeachers;
    }

    public void setMainTeachers(ArrayList<TeacherEntity> mainTeachers) {
        this.mainTeachers = mainTeachers;
    }

    /**
     * The key is whatever String the caller chose when building the map.
     */
    public HashMap<String, TeacherEntity> getMainTeachersMap() {
        return mainTeachersMap;
    }

    public void setMainTeachersMap(HashMap<String, TeacherEntity> mainTeachersMap) {
        this.mainTeachersMap = mainTeachersMap;
    }

    /**
     * The simulation exam object is stored and returned as given.
     */
    public StudySimulationExamEntity getSimulationExam() {
        return simulationExam;
    }

    public void setSimulationExam(StudySimulationExamEntity simulationExam) {
        this.simulationExam = simulationExam;
    }

    public TeacherEntity getTutoringTeacher() {
        return tutoringTeacher;
    }

    public void setTutoringTeacher(TeacherEntity tutoringTeacher) {
        this.tutoringTeacher = tutoringTeacher;
    }

    public HashMap<String, TeacherEntity> getTutoringTeachersMap() {
        return tutoringTeachersMap;
    }

    public void setTutoringTeachersMap(HashMap<String, TeacherEntity> tutoringTeachersMap) {
        this.tutoringTeachersMap = tutoringTeachersMap;
    }

    public String getAutoLocateLivePlanId() {
        return autoLocateLivePlanId;
    }

    public void setAutoLocateLivePlanId(String autoLocateLivePlanId) {
        this.autoLocateLivePlanId = autoLocateLivePlanId;
    }

    public String getAutoLocateLivePlanName() {
        return autoLocateLivePlanName;
    }

    public void setAutoLocateLivePlanName(String autoLocateLivePlanName) {
        this.autoLocateLivePlanName = autoLocateLivePlanName;
    }

    public int getAutoLocateLivePlanPosition() {
        return autoLocateLivePlanPosition;
    }

    public void setAutoLocateLivePlanPosition(int autoLocateLivePlanPosition) {
        this.autoLocateLivePlanPosition = autoLocateLivePlanPosition;
    }

    public int getIsForeignenglish() {
        return isForeignenglish;
    }

    public void setIsForeignenglish(int isForeignenglish) {
        this.isForeignenglish = isForeignenglish;
    }

    /**
     * The same JSONObject instance is stored and returned, so changes the caller makes to it are
     * visible here.
     */
    public JSONObject getHomeWorkInfoJson() {
        return homeWorkInfoJson;
    }

    public void setHomeWorkInfoJson(JSONObject homeWorkInfoJson) {
        this.homeWorkInfoJson = homeWorkInfoJson;
    }

    public boolean isTopCourse() {
        return isTopCourse;
    }

    public void setTopCourse(boolean topCourse) {
        isTopCourse = topCourse;
    }

    public boolean isStopCourse() {
        return isStopCourse;
    }

    public void setStopCourse(boolean stopCourse) {
        isStopCourse = stopCourse;
    }

    public String getCurrentLastendTime() {
        return currentLastendTime;
    }

    public void setCurrentLastendTime(String currentLastendTime) {
        this.currentLastendTime = currentLastendTime;
    }

    /**
     * Compare the result with the DelayCourseStatus constants.
     */
    public int getDelayCourseStatus() {
        return delayCourseStatus;
    }

    public void setDelayCourseStatus(int delayCourseStatus) {
        this.delayCourseStatus = delayCourseStatus;
    }

    public int getReturnCourseStatus() {
        return returnCourseStatus;
    }

    public void setReturnCourseStatus(int returnCourseStatus) {
        this.returnCourseStatus = returnCourseStatus;
    }


    /**
     * Compare the result with the AdjustCourseStatus constants.
     */
    public int getAdjustCourseStatus() {
        return adjustCourseStatus;
    }

    public void setAdjustCourseStatus(int adjustCourseStatus) {
        this.adjustCourseStatus = adjustCourseStatus;
    }

    public String getAdjustCourseMsg() {
        return adjustCourseMsg;
    }

    public void setAdjustCourseMsg(String adjustCourseMsg) {
        this.adjustCourseMsg = adjustCourseMsg;
    }

    public String getCurrentLastendDayCnt() {
        return currentLastendDayCnt;
    }

    public void setCurrentLastendDayCnt(String currentLastendDayCnt) {
        this.currentLastendDayCnt = currentLastendDayCnt;
    }

    public String getOldCourseId() {
        return oldCourseId;
    }

    public void setOldCourseId(String oldCourseId) {
        this.oldCourseId = oldCourseId;
    }

    public boolean isReportCourse() {
        return isReportCourse;
    }

    public void setReportCourse(boolean reportCourse) {
        isReportCourse = reportCourse;
    }

    public String getReportTip() {
        return reportTip;
    }

    public void setReportTip(String reportTip) {
        this.reportTip = reportTip;
    }

    public int getHasGuide() {
        return hasGuide;
    }

    public void setHasGuide(int hasGuide) {
        this.hasGuide = hasGuide;
    }

    public int getChangePlanStatus() {
        return changePlanStatus;
    }

    public void setChangePlanStatus(int changePlanStatus) {
        this.changePlanStatus = changePlanStatus;
    }

    public boolean isTermSpring() {
        return isTermSpring;
    }

    public void setTermSpring(boolean termSpring) {
        isTermSpring = termSpring;
    }

    public boolean isTermSummer() {
        return isTermSummer;
    }

    public void setTermSummer(boolean termSummer) {
        isTermSummer = termSummer;
    }

    public boolean isTermAutumn() {
        return isTermAutumn;
    }

    public void setTermAutumn(boolean termAutumn) {
        isTermAutumn = termAutumn;
    }

    public boolean isTermWinter() {
        return isTermWinter;
    }

    public void setTermWinter(boolean termWinter) {
        isTermWinter = termWinter;
    }

    public boolean isTermAll() {
        return isTermAll;
    }

    public void setTermAll(boolean termAll) {
        isTermAll = termAll;
    }

    public String getUnFinishedHomeworkNotice() {
        return unFinishedHomeworkNotice;
    }

    public void setUnFinishedHomeworkNotice(String unFinishedHomeworkNotice) {
        this.unFinishedHomeworkNotice = unFinishedHomeworkNotice;
    }

    public String getOnlineTestMsg() {
        return onlineTestMsg;
    }

    public void setOnlineTestMsg(String onlineTestMsg) {
        this.onlineTestMsg = onlineTestMsg;
    }

    /**
     * Per the field comment, -1 means no deadline and 1 to 3 describe whether submission after the
     * deadline is allowed, but the setter accepts any int.
     */
    public int getHomeworkDeadLineStatus() {
        return homeworkDeadLineStatus;
    }

    public void setHomeworkDeadLineStatus(int homeworkDeadLineStatus) {
        this.homeworkDeadLineStatus = homeworkDeadLineStatus;
    }

    public String getHomeworkDeadLineMsg() {
        return homeworkDeadLineMsg;
    }

    public void setHomeworkDeadLineMsg(String homeworkDeadLineMsg) {
        this.homeworkDeadLineMsg = homeworkDeadLineMsg;
    }

    /**
     * Maps subjectId to a subject label. Ids 1 to 9 and 21 have their own labels, and every other
     * id, including 0 and 10 to 20, falls to the default 其它. For example, 4 returns 物理 and 15
     * returns 其它.
     */
    public String getSubjectTip() {
        switch (subjectId) {
            case 1:
                return "语文";
            case 2:
                return "数学";
            case 3:
                return "英语";
            case 4:
                return "物理";
            case 5:
                return "化学";
            case 6:
                return "生物";
            case 7:
                return "政治";
            case 8:
                return "历史";
            case 9:
                return "地理";
            case 21:
                return "科学";
            default:
                return "其它";
        }
    }
}
