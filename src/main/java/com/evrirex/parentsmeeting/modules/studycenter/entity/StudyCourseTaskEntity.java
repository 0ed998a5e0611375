/*
 * Holds the data for one course: identifiers, subject, progress, status codes, term flags, teacher
 * data and a list of chapter entries. Callers fill it through setters and read it back through
 * getters. Only three members compute anything. getSubjectTip turns subjectId into a display
 * label, getCurrentStudyStatus folds vCourseStatus and vCourseStudyPercent into one code, and
 * setAddCourseTeacherData grows a delimited teacher string. Teachers are also kept as lists and as
 * String-keyed maps, each set on its own, and nothing here keeps a list and its map in step.
 * Nested classes carry a serializable teacher record and integer constants for course type and for
 * the delay, return and adjustment codes.
 */
package com.evrirex.parentsmeeting.modules.studycenter.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class StudyCourseTaskEntity {
    /**
     * Separator between whole teacher records in vCourseTeacherData; setAddCourseTeacherData
     * writes it only before the second and later records.
     */
    private static final String TAG_ONE = "<!:!>";
    /**
     * Separator between the six fields of one teacher record, so a complete record always contains
     * five of these.
     */
    private static final String TAG_TWO = "#:#";
    /**
     * Starts as an empty list, so getLstCaptureEntity returns non-null unless setLstCaptureEntity
     * is later given null.
     */
    private List<StudyChapterTaskEntity> lstCaptureEntity = new ArrayList<>();
    private String courseId;
    private String vStuCourseID;
    private int subjectId;
    private int courseType;
    /**
     * Read by getCurrentStudyStatus, where values 3 and 4 are returned directly and take priority
     * over the percentage.
     */
    private int vCourseStatus;
    private int delayCourseStatus;
    private int returnCourseStatus;
    /**
     * Both end-time values are kept as strings and never parsed here, so whatever format they
     * arrive in passes through unchanged.
     */
    private String currentLastendTime;
    private String currentLastendDayCnt;
    private int adjustCourseStatus;
    /**
     * Progress percentage; getCurrentStudyStatus reads 0 as not started, 1 to 99 as in progress
     * and any other value as finished.
     */
    private int vCourseStudyPercent;
    /**
     * Kept as a String rather than a boolean; nothing in this class interprets it.
     */
    private String courseOutOfDate;    //是否过期
    private String courseName;        //课程名
    private String reportTip;
    private String reportCountDownTip;



    private String subjectName;
    /**
     * Filled either whole through setvCourseTeacherData or record by record through
     * setAddCourseTeacherData; the layout is set by TAG_ONE and TAG_TWO.
     */
    private String vCourseTeacherData;
    //主讲老师
    private ArrayList<TeacherEntity> mainTeachers;
    /**
     * Map form of the main teachers, keyed by String. It is set apart from mainTeachers, so the
     * two can disagree unless the caller fills both the same way.
     */
    private HashMap<String, TeacherEntity> mainTeachersMap;
    //课外班老师
    private ArrayList<TeacherEntity> tutoringTeachers;
    /**
     * Map form of tutoringTeachers; like mainTeachersMap, it is not derived from its list.
     */
    private HashMap<String, TeacherEntity> tutoringTeachersMap;
    //排除直播和直播回放的 唯一老师
    private TeacherEntity tutoringTeacher;


    private boolean isHaveLiveRecord;

    /**
     * These three counts start at 0 and change only through their setters.
     */
    private int outlinesRows = 0;//大纲
    private int nonStandardRows = 0;//非标准答案模考
    private int mindTermExamRows = 0;//期中模考
    private int homeworkDeadLineStatus;//作业截至时间显示状态 1：显示截至时间 0:不显示
    private String homeworkDeadLineMsg;//作业截至时间显示文案
    private String qqGroupNum;
    private String qqGroupKey;

    private boolean isButtonClicked;//我要听按钮是否被点击
    private String classID;//延课 classID;
    private JSONObject homeWorkInfoJson;
    /**
     * Starts at 1; any other value comes only from setViewType.
     */
    private int viewType = 1;//视频课或真人、直播 列表显示类型 1:直播课列表，
    private boolean isTopCourse;
    private boolean isStopCourse;
    /**
     * Read and written through isBeFrozen and setBeFrozen, whose names drop the m and Is prefixes.
     */
    private boolean mIsBeFrozen;
    private boolean isSeniorOfHighSchool;
    private boolean isTermSpring;
    private boolean isTermSummer;
    private boolean isTermAutumn;
    private boolean isTermWinter;
    private boolean isTermAll;
    private String unFinishedHomeworkNotice;
    private String onlineTestMsg;
    private int hasGuide;
    // 是否有调课入口
    private int changePlanStatus;

    private String adjustCourseMsg;

    //	老课程id
    private String oldCourseId;
    //	课程在售时间：上午 下午 晚上  比如 1-12
    private String saleTime;
    // 是否有每日一练 1表示有
    private int isdayPrac;
    //是否为理科学生的英语课（0：否，1：是）
    private int isForeignenglish;
    private boolean isReportCourse;
    private boolean isCourseContinueReport;
    private String gradurationUrl;
    //模考对象
    private StudySimulationExamEntity simulationExam;
    private int isExhibition;
    private String exhibitionUrl;
    private int isAIPartner;//是否是AI陪练 课程

    public int getIsdayPrac() {
        return isdayPrac;
    }

    public void setIsdayPrac(int isdayPrac) {
        this.isdayPrac = isdayPrac;
    }

    public int getChangePlanStatus() {
        return changePlanStatus;
    }

    public void setChangePlanStatus(int changePlanStatus) {
        this.changePlanStatus = changePlanStatus;
    }

    public int getHasGuide() {
        return hasGuide;
    }

    public void setHasGuide(int hasGuide) {
        this.hasGuide = hasGuide;
    }

    public String getAdjustCourseMsg() {
        return adjustCourseMsg;
    }

    public void setAdjustCourseMsg(String adjustCourseMsg) {
        this.adjustCourseMsg = adjustCourseMsg;
    }

    public String getOldCourseId() {
        return oldCourseId;
    }

    public void setOldCourseId(String oldCourseId) {
        this.oldCourseId = oldCourseId;
    }

    public String getSaleTime() {
        return saleTime;
    }

    public void setSaleTime(String saleTime) {
        this.saleTime = saleTime;
    }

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

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isBeFrozen() {
        return mIsBeFrozen;
    }

    public void setBeFrozen(boolean beFrozen) {
        mIsBeFrozen = beFrozen;
    }

    public boolean isSeniorOfHighSchool() {
        return isSeniorOfHighSchool;
    }

    public void setSeniorOfHighSchool(boolean seniorOfHighSchool) {
        isSeniorOfHighSchool = seniorOfHighSchool;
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

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    /**
     * Maps subjectId to a fixed display label: 21 and 1 through 9 each have their own label, and
     * every other id, including 0 on an unset entity, gets the default label. For example,
     * subjectId 2 returns the label for maths. It ignores subjectName, so the two can disagree.
     */
    public String getSubjectTip() {
        switch (subjectId) {
            case 21:
                return "科学";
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
            default:
                return "其它";
        }
    }

    public ArrayList<TeacherEntity> getTutoringTeachers() {
        return tutoringTeachers;
    }

    public void setTutoringTeachers(ArrayList<TeacherEntity> tutoringTeachers) {
        this.tutoringTeachers = tutoringTeachers;
    }

    //课程名
    public String getCourseName() {
        return courseName;
    }

    //课程名
    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    //	课程id
    public String getCourseId() {
        return courseId;
    }

    //课程id
    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    //课程拥有者标记id
    public String getvStuCourseID() {
        return vStuCourseID;
    }

    //课程拥有者标记id
    public void setvStuCourseID(String vStuCourseID) {
        this.vStuCourseID = vStuCourseID;
    }

    //	课程是否过期
    public String getCourseOutOfDate() {
        return courseOutOfDate;
    }

    public void setCourseOutOfDate(String courseOutOfDate) {
        this.courseOutOfDate = courseOutOfDate;
    }

    //	学科
    public String getSubjectName() {
        return subjectName;
    }

    //	学科
    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    //	课程当前状态
    public int getvCourseStatus() {
        return vCourseStatus;
    }
    //	课程当前状态

    public void setvCourseStatus(int vCourseStatus) {
        this.vCourseStatus = vCourseStatus;
    }

    //	当前学习百分比
    public int getvCourseStudyPercent() {
        return vCourseStudyPercent;
    }

    //当前学习百分比
    public void setvCourseStudyPercent(int vCourseStudyPercent) {
        this.vCourseStudyPercent = vCourseStudyPercent;
    }

    /**
     * Checks in order. vCourseStatus 3 or 4 is returned as is. Otherwise percent 0 gives 0, 1 to
     * 99 gives 1, and any other value gives 2. For example, status 1 with 45 percent returns 1,
     * status 1 with 100 percent returns 2, and status 3 with 45 percent returns 3.
     */
    public int getCurrentStudyStatus() {
        if (vCourseStatus == 3) {//结课
            return 3;
        }
        if (vCourseStatus == 4) {
            return 4;
        }
        if (vCourseStudyPercent == 0) {//未学习
            return 0;
        }
        if (vCourseStudyPercent > 0 && vCourseStudyPercent < 100) {//正在学习
            return 1;
        }
        return 2;//学习完成
    }

    //	授课老师信息
    public String getvCourseTeacherData() {
        return vCourseTeacherData;
    }

    //授课老师信息
    public void setvCourseTeacherData(String vCourseTeacherData) {
        this.vCourseTeacherData = vCourseTeacherData;
    }

    /**
     * 添加老师字符串数据
     *
     * @param teacherHeadImg      老师头像
     * @param teacherName         老师名字
     * @param teacherNickName     老师花名
     * @param teachingAge         授龄
     * @param teacherStudentCnt   带过人数
     * @param teacherGradeSubject 老师学科
     */
    public void setAddCourseTeacherData(String teacherHeadImg, String teacherName, String teacherNickName,
                                        String teachingAge, String teacherStudentCnt, String teacherGradeSubject) {
        // A null or empty string starts fresh with no leading TAG_ONE; otherwise the new record is
        // appended after TAG_ONE. Two calls give record1 TAG_ONE record2, each record being six
        // fields joined by TAG_TWO. Null arguments become the text null through string
        // concatenation, and arguments must not contain either tag, since the tags alone mark the
        // boundaries.
        if (TextUtils.isEmpty(vCourseTeacherData)) {
            vCourseTeacherData = teacherHeadImg + TAG_TWO + teacherName + TAG_TWO + teacherNickName + TAG_TWO
                    + teachingAge + TAG_TWO + teacherStudentCnt + TAG_TWO + teacherGradeSubject;
        } else {
            vCourseTeacherData += (TAG_ONE + teacherHeadImg + TAG_TWO + teacherName + TAG_TWO + teacherNickName
                    + TAG_TWO + teachingAge + TAG_TWO + teacherStudentCnt + TAG_TWO + teacherGradeSubject);
        }
    }



    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this entity.
     */
    public List<StudyChapterTaskEntity> getLstCaptureEntity() {
        return lstCaptureEntity;
    }

    /**
     * Replaces the list reference; passing null makes getLstCaptureEntity return null.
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
     * Null until setMainTeachers is called, because no list is created by default; the same holds
     * for the tutoring list and both maps.
     */
    public ArrayList<TeacherEntity> getMainTeachers() {
        return mainTeachers;
    }

    public void setMainTeachers(ArrayList<TeacherEntity> mainTeachers) {
        this.mainTeachers = mainTeachers;
    }

    public HashMap<String, TeacherEntity> getMainTeachersMap() {
        return mainTeachersMap;
    }

    public void setMainTeachersMap(HashMap<String, TeacherEntity> mainTeachersMap) {
        this.mainTeachersMap = mainTeachersMap;
    }

    /**
     * 模考对象
     */
    public StudySimulationExamEntity getSimulationExam() {
        return simulationExam;
    }

    public void setSimulationExam(StudySimulationExamEntity simulationExam) {
        this.simulationExam = simulationExam;
    }


    /**
     * This single teacher is held apart from tutoringTeachers and tutoringTeachersMap and is not
     * picked out of them here.
     */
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
    /**
     * These three fields are set and read only through the accessors that follow.
     */
    private String autoLocateLivePlanId;//自动定位live Id
    private String autoLocateLivePlanName;//自动定位Live Name
    /**
     * Starts at 0, which is also a valid first position, so an unset value cannot be told apart
     * from position 0.
     */
    private int autoLocateLivePlanPosition;//自动定位的位置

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
     * Returns the held JSONObject itself; edits made through it change the object this entity
     * holds.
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
     * Stored without being checked against the DelayCourseStatus constants; the same holds for the
     * return and adjustment status setters below.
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

    public int getAdjustCourseStatus() {
        return adjustCourseStatus;
    }

    public void setAdjustCourseStatus(int adjustCourseStatus) {
        this.adjustCourseStatus = adjustCourseStatus;
    }

    public String getCurrentLastendDayCnt() {
        return currentLastendDayCnt;
    }

    public void setCurrentLastendDayCnt(String currentLastendDayCnt) {
        this.currentLastendDayCnt = currentLastendDayCnt;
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

    public String getReportCountDownTip() {
        return reportCountDownTip;
    }

    public void setReportCountDownTip(String reportCountDownTip) {
        this.reportCountDownTip = reportCountDownTip;
    }

    /**
     * The five term flags are independent booleans: setting one does not clear the others, and
     * isTermAll is not computed from the four seasons.
     */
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

    public boolean isTermAll() { return isTermAll; }

    public void setTermAll(boolean termAll) { isTermAll = termAll; }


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
     * Stored without validation, so values other than 0 and 1 pass through.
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

    /**
     * Teacher record made only of String and int fields, which lets it go through Java
     * serialization as a whole.
     */
    public static class TeacherEntity implements Serializable {
        /**
         * Identity codes 1, 4, 5 and 7 are not a contiguous range, so treat them as a set rather
         * than as bounds.
         */
        public static final int IDENTITY_MAIN = 1;
        public static final int IDENTITY_SECONDARY = 4;
        public static final int IDENTITY_FOREIGN = 5;
        public static final int IDENTITY_EXCLUSIVE = 7;

        private String id;
        private String name;
        private String imgUrl;
        private String teachingAge;
        private String phone;
        private String weixinId;
        private String teachingInfo;
        private String teacherStudentCnt;
        private String teacherGradeSubject;
        /**
         * Starts at 0, which matches none of the IDENTITY constants, so a teacher whose identity
         * was never set matches no identity.
         */
        private int identity = 0;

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

        public String getTeachingInfo() {
            return teachingInfo;
        }

        public void setTeachingInfo(String teachingInfo) {
            this.teachingInfo = teachingInfo;
        }
    }

    /**
     * The values overlap: 1 is shared by COURSE_TYPE_LIBARTS, COURSE_TYPE_RECORD_GIFT and
     * COURSE_TYPE_LIVE, and 2 and 3 are each shared by two names. A value alone cannot tell which
     * constant it came from, and overlapping names cannot be cases in the same switch.
     */
    public static class CourseType {
        /**
         * 真人
         */
        public static final int COURSE_TYPE_LIBARTS = 1;
        /**
         * 录播课程
         */
        public static final int COURSE_TYPE_RECORD = 0;
        public static final int COURSE_TYPE_RECORD_GIFT = 1;//礼包课程
        public static final int COURSE_TYPE_RECORD_QUALITY = 2;//精品课程
        public static final int COURSE_TYPE_RECORD_LIVE = 3;// 直播录播课程
        /**
         * 直播课程
         */
        public static final int COURSE_TYPE_LIVE = 1;

        /**
         * 理综
         */
        public static final int COURSE_TYPE_SCIENCE = 3;
        /**
         * 双语
         */
        public static final int COURSE_TYPE_DOUBLE_ENGLISH = 2;
    }

    /**
     * Non-static inner class, but its fields are compile-time constants, so they can be read
     * through the class name without an outer instance.
     */
    public class DelayCourseStatus {
        public static final int NO_DELAY = 0; //用户不显示延课入口
        public static final int ENABLE_DELAY_CLICK = 1; //已开通延课按钮可点击
        public static final int ENABLE_DELAY_NO_CLICK = 2; //已开通延课按钮不可点击
        public static final int ALREADY_DELAY = 3; //已经延课

    }

    /**
     * Same form as DelayCourseStatus, with two codes, 0 and 1.
     */
    public class ReturnCourseStatus {
        public static final int NO_RETURN = 0; //用户不显示退费申请入口
        public static final int ENABLE_RETURN = 1; // 用户显示退费申请入口
    }

    /**
     * Codes 0 to 4, read through the class name like the other status holders.
     */
    public class AdjustCourseStatus {
        public static final int NO_ADJUST = 0; //用户不显示调课入口
        public static final int ENABLE_ADJUST = 1; //可以调课
        public static final int NOENABLE_ADJUST_CONTINUATION = 2; //不可调课，不可续报
        public static final int NOENABLE_ADJUST_SYSTEMDELAY = 3; //不可调课，系统延课
        public static final int NOENABLE_ADJUST_DONE = 4; //已经调过课！
    }


}
