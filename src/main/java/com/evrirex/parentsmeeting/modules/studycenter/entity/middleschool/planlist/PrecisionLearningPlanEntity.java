/*
 * Holds one row of a middle-school learning plan list, filled by Gson from server JSON and shown
 * through the BaseRecyclerViewAdapterHelper multi-item adapter. Gson matches most fields to JSON
 * keys of the same name, with exact case. One field reads a key with a different name. Nested
 * objects such as button, prompt, planDetail and subPlanInfo are parsed into their own entity
 * classes. getItemType hands the raw type value to the adapter, which uses it to choose a layout.
 * isExpand sits beside the parsed data as a flag the list can flip.
 */
package com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.planlist;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class PrecisionLearningPlanEntity implements MultiItemEntity {

    /**
     * A missing or null key leaves object and String fields null and int or long fields at 0, so
     * callers cannot tell an absent value from a real zero.
     */
    private ActionEntity action;
    private int bookId;
    private BookInfoEntity bookInfo;
    private ButtonEntity button;
    private int buttonColor;
    private String buttonName;
    private String catalog;
    private int changePlan;
    private String classId;
    private String courseId;
    private String courseName;
    private String day;
    private String endTime;
    /**
     * Gson reads a JSON number into this int, or a string that parses as one; any other value
     * makes Gson throw and aborts the parse of the whole response.
     */
    private int etime;
    private String examPlanId;
    private int finishTask;
    private String gradeId;
    private String hasDel;
    private int highLight;
    private IconPromptEntity iconPrompt;
    private String iconText;
    /**
     * Kept as an int rather than a boolean, so it holds whatever number the server sends; the
     * class does not limit it to 0 or 1.
     */
    private int isCurrentPlan;
    private int isUnlock;
    private String originPlanId;
    private String outline;
    private int pattern;
    private String planDescription;
    private PlanDetailEntity planDetail;
    private String planDetailTitle;
    private String planId;
    private String planName;
    private String planNum;
    private String prevPlanId;
    private PromptEntity prompt;
    /**
     * The annotation makes Gson read the JSON key "stime" here; without it Gson would look for
     * "sTime". Renaming the Java field leaves the mapping intact while the annotation stays.
     */
    @SerializedName("stime")
    private int sTime;
    private int sourceType;
    private int standard;
    private String startTime;
    private String stuCouId;
    private String stuPlanStatus;
    private SubPlanInfoEntity subPlanInfo;
    private int subType;
    private String subjectId;
    private String subjectName;
    private int submit;
    private int taskType;
    private String taskUniqId;
    private String teacherName;
    /**
     * Typed as Object, so Gson builds its own generic shape from the JSON: maps for objects, lists
     * for arrays, Double for numbers, String for text. Callers must cast and check before use.
     */
    private Object teachers;
    private String termId;
    private int totalTask;
    private int type;
    private String unLockDesc;
    /**
     * Gson matches keys by exact case, so "unLockTime" fills this long and "unlockTime" fills the
     * String below; the two are never filled from each other.
     */
    private long unLockTime;
    private String unlockTime;

    /**
     * isExpand is set only by setIsExpand or by a matching JSON key, and is false after parsing
     * otherwise.
     */
    private boolean isExpand;

    public ActionEntity getAction() {
        return action;
    }

    public void setAction(ActionEntity action) {
        this.action = action;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public BookInfoEntity getBookInfo() {
        return bookInfo;
    }

    public void setBookInfo(BookInfoEntity bookInfo) {
        this.bookInfo = bookInfo;
    }

    public ButtonEntity getButton() {
        return button;
    }

    public void setButton(ButtonEntity button) {
        this.button = button;
    }

    public int getButtonColor() {
        return buttonColor;
    }

    public void setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public int getChangePlan() {
        return changePlan;
    }

    public void setChangePlan(int changePlan) {
        this.changePlan = changePlan;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getEtime() {
        return etime;
    }

    public void setEtime(int etime) {
        this.etime = etime;
    }

    public String getExamPlanId() {
        return examPlanId;
    }

    public void setExamPlanId(String examPlanId) {
        this.examPlanId = examPlanId;
    }

    public int getFinishTask() {
        return finishTask;
    }

    public void setFinishTask(int finishTask) {
        this.finishTask = finishTask;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getHasDel() {
        return hasDel;
    }

    public void setHasDel(String hasDel) {
        this.hasDel = hasDel;
    }

    public int getHighLight() {
        return highLight;
    }

    public void setHighLight(int highLight) {
        this.highLight = highLight;
    }

    public IconPromptEntity getIconPrompt() {
        return iconPrompt;
    }

    public void setIconPrompt(IconPromptEntity iconPrompt) {
        this.iconPrompt = iconPrompt;
    }

    public String getIconText() {
        return iconText;
    }

    public void setIconText(String iconText) {
        this.iconText = iconText;
    }

    public int getIsCurrentPlan() {
        return isCurrentPlan;
    }

    public void setIsCurrentPlan(int isCurrentPlan) {
        this.isCurrentPlan = isCurrentPlan;
    }

    public int getIsUnlock() {
        return isUnlock;
    }

    public void setIsUnlock(int isUnlock) {
        this.isUnlock = isUnlock;
    }

    public String getOriginPlanId() {
        return originPlanId;
    }

    public void setOriginPlanId(String originPlanId) {
        this.originPlanId = originPlanId;
    }

    public String getOutline() {
        return outline;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public int getPattern() {
        return pattern;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public String getPlanDescription() {
        return planDescription;
    }

    public void setPlanDescription(String planDescription) {
        this.planDescription = planDescription;
    }

    public PlanDetailEntity getPlanDetail() {
        return planDetail;
    }

    public void setPlanDetail(PlanDetailEntity planDetail) {
        this.planDetail = planDetail;
    }

    public String getPlanDetailTitle() {
        return planDetailTitle;
    }

    public void setPlanDetailTitle(String planDetailTitle) {
        this.planDetailTitle = planDetailTitle;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPlanNum() {
        return planNum;
    }

    public void setPlanNum(String planNum) {
        this.planNum = planNum;
    }

    public String getPrevPlanId() {
        return prevPlanId;
    }

    public void setPrevPlanId(String prevPlanId) {
        this.prevPlanId = prevPlanId;
    }

    public PromptEntity getPrompt() {
        return prompt;
    }

    public void setPrompt(PromptEntity prompt) {
        this.prompt = prompt;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getStandard() {
        return standard;
    }

    public void setStandard(int standard) {
        this.standard = standard;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * The lowercase s after "get" follows the field name sTime; serialization does not depend on
     * this accessor, since Gson reads fields directly.
     */
    public int getsTime() {
        return sTime;
    }

    public void setsTime(int sTime) {
        this.sTime = sTime;
    }

    public String getStuCouId() {
        return stuCouId;
    }

    public void setStuCouId(String stuCouId) {
        this.stuCouId = stuCouId;
    }

    public String getStuPlanStatus() {
        return stuPlanStatus;
    }

    public void setStuPlanStatus(String stuPlanStatus) {
        this.stuPlanStatus = stuPlanStatus;
    }

    public SubPlanInfoEntity getSubPlanInfo() {
        return subPlanInfo;
    }

    public void setSubPlanInfo(SubPlanInfoEntity subPlanInfo) {
        this.subPlanInfo = subPlanInfo;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getSubmit() {
        return submit;
    }

    public void setSubmit(int submit) {
        this.submit = submit;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getTaskUniqId() {
        return taskUniqId;
    }

    public void setTaskUniqId(String taskUniqId) {
        this.taskUniqId = taskUniqId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public Object getTeachers() {
        return teachers;
    }

    public void setTeachers(Object teachers) {
        this.teachers = teachers;
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public int getTotalTask() {
        return totalTask;
    }

    public void setTotalTask(int totalTask) {
        this.totalTask = totalTask;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUnLockDesc() {
        return unLockDesc;
    }

    public void setUnLockDesc(String unLockDesc) {
        this.unLockDesc = unLockDesc;
    }

    public long getUnLockTime() {
        return unLockTime;
    }

    public void setUnLockTime(long unLockTime) {
        this.unLockTime = unLockTime;
    }

    public String getUnlockTime() {
        return unlockTime;
    }

    public void setUnlockTime(String unlockTime) {
        this.unlockTime = unlockTime;
    }

    /**
     * Named getIsExpand rather than isExpand, so tools that expect the usual boolean accessor name
     * will not find it.
     */
    public boolean getIsExpand() {
        return isExpand;
    }

    public void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    /**
     * The adapter groups rows by this value and inflates the layout registered for it. For
     * example, a row whose JSON has "type": 2 uses the layout added for item type 2. A missing
     * type key gives 0.
     */
    @Override
    public int getItemType() {
        return this.type;
    }
}
