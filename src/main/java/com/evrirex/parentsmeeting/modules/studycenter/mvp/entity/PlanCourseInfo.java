/*
 * Carries the plan-page data for one course: its open or closed status, current and old course
 * ids, name, description, dates, expiry time, guide link, deletion flag with its pop-up tip, and a
 * nested Action holding an int code and a target string. Every field is a plain value with a
 * getter and setter, and nothing is checked or converted, so unset objects and strings read as
 * null, numbers as 0 and booleans as false.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

public class PlanCourseInfo {
    /**
     * Null until set, so callers of getAction must check it before reading act or target.
     */
    private Action action;


    /**
     * A non-static inner class, so outside code creates one only through an enclosing instance, as
     * info.new Action(), and each Action keeps a reference to that PlanCourseInfo.
     */
    public class Action {

        private int act;
        private String target;

        public int getAct() {
            return act;
        }

        public void setAct(int act) {
            this.act = act;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }
    }

    /**
     * 课程状态(0为停课(包含了未开始与已结束)，1为开课)
     */
    private int courseStatus;
    private int bookType;
    /**
     * 当前页面的计划ids
     */
    private String curPagePlanIds;
    /**
     * 是否显示预习说明
     */
    private boolean isShowGuide;
    /**
     * 预习说明的链接地址
     */
    private String guideUrl;
    /**
     * 当前最新的课程ID
     */
    private String curCourseId;
    /**
     * 旧课程ID
     */
    private String oldCourseId;
    /**
     * 课程名称
     */
    private String courseName;

    /**
     * 文理科标记,1文科、2理科
     */
    private String arts;
    /**
     * 辅导员id
     */
    private String counselorId;
    private String stuCouId;
    private String classId;
    private String outline;
    private String position;
    /**
     * 开始时间
     */
    private String startDate;
    /**
     * 结束时间
     */
    private String endDate;
    /**
     * 过期截止时间戳
     */
    private long expiredTime;
    /**
     * Kept as a String here, while PlanListInfoForRecord.PlanEntity keeps its hasDel as an int, so
     * values moving between the two need converting.
     */
    private String hasDel;
    /**
     * 弹窗提示信息
     */
    private String delTip;
    /**
     * 课程描述
     */
    private String courseDescription;
    private String courseId;
    private String subjectId;
    private String gradeId;

    /**
     * courseStatus reads 0 when never set, which by the field's doc counts as stopped, so a
     * missing status shows the course as not open.
     */
    public int getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(int courseStatus) {
        this.courseStatus = courseStatus;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public int getBookType() {
        return bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public String getCurPagePlanIds() {
        return curPagePlanIds;
    }

    public void setCurPagePlanIds(String curPagePlanIds) {
        this.curPagePlanIds = curPagePlanIds;
    }

    public boolean isShowGuide() {
        return isShowGuide;
    }

    /**
     * The boolean field is named isShowGuide while its accessors are isShowGuide and setShowGuide,
     * so tools that map by field name use isShowGuide, while bean-property tools see showGuide.
     */
    public void setShowGuide(boolean showGuide) {
        isShowGuide = showGuide;
    }

    public String getGuideUrl() {
        return guideUrl;
    }

    public void setGuideUrl(String guideUrl) {
        this.guideUrl = guideUrl;
    }

    public String getCurCourseId() {
        return curCourseId;
    }

    public void setCurCourseId(String curCourseId) {
        this.curCourseId = curCourseId;
    }

    public String getOldCourseId() {
        return oldCourseId;
    }

    public void setOldCourseId(String oldCourseId) {
        this.oldCourseId = oldCourseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getArts() {
        return arts;
    }

    public void setArts(String arts) {
        this.arts = arts;
    }

    public String getCounselorId() {
        return counselorId;
    }

    public void setCounselorId(String counselorId) {
        this.counselorId = counselorId;
    }

    public String getStuCouId() {
        return stuCouId;
    }

    public void setStuCouId(String stuCouId) {
        this.stuCouId = stuCouId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getOutline() {
        return outline;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * startDate and endDate are stored as raw strings; no date parsing or ordering check happens
     * here.
     */
    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Returns 0 when no expiry was set; this class neither converts nor checks the value.
     */
    public long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public String getHasDel() {
        return hasDel;
    }

    public void setHasDel(String hasDel) {
        this.hasDel = hasDel;
    }

    public String getDelTip() {
        return delTip;
    }

    public void setDelTip(String delTip) {
        this.delTip = delTip;
    }

    public String getCourseDescription() {
        return courseDescription;
    }

    public void setCourseDescription(String courseDescription) {
        this.courseDescription = courseDescription;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }
}
