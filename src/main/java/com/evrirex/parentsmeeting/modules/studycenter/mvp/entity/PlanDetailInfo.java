package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * One plan (lesson) of a course as the study centre plan list and plan detail answers give it. getItemType returns itemType, which the adapters set to pick the row's view type.
 */
public class PlanDetailInfo implements MultiItemEntity {
    private String planId;
    private String planName;
    private String planNum;
    private String planType;
    private String planVersion;
    private String planDescription;
    private String planDetailTitle;
    private String originPlanId;
    private String recommendId;
    private String stuCouId;
    private String courseId;
    private String courseName;
    private String courseDelTip;
    private String classId;
    private String gradeId;
    private String subjectId;
    private String subjectName;
    private String termId;
    private String teacherId;
    private String teacherName;
    private String catalog;
    private String outline;
    private String sourceType;
    private String subType;
    private String specialTask;
    private String type;
    private String day;
    private String stime;
    private String highLight;
    private String iconText;
    private String guideUrl;
    private String unLockDesc;
    private String unLockStr;
    private String buttonName;
    private int buttonColor;
    private int totalTask;
    private int totalRequireTask;
    private int isExpandable;
    private int expandState;
    private int itemType;
    private Action action;
    private Action petRoomAction;
    private ButtonInfo button;
    private Prompt prompt;
    private IconPrompt iconPrompt;
    private StudyTask quick;
    private StudyTaskInfo studyTask;
    private Tasks tasks;
    private TaskSummary taskSummary;
    private BookInfoBean bookInfo;
    private PlanDetailInfo planDetail;
    private PlanDetailInfo planInfo;
    private List<TeacherInfo> teachers;
    private List<ExtraReward> extraRewards;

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

    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public String getPlanVersion() {
        return planVersion;
    }

    public void setPlanVersion(String planVersion) {
        this.planVersion = planVersion;
    }

    public String getPlanDescription() {
        return planDescription;
    }

    public void setPlanDescription(String planDescription) {
        this.planDescription = planDescription;
    }

    public String getPlanDetailTitle() {
        return planDetailTitle;
    }

    public void setPlanDetailTitle(String planDetailTitle) {
        this.planDetailTitle = planDetailTitle;
    }

    public String getOriginPlanId() {
        return originPlanId;
    }

    public void setOriginPlanId(String originPlanId) {
        this.originPlanId = originPlanId;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public String getStuCouId() {
        return stuCouId;
    }

    public void setStuCouId(String stuCouId) {
        this.stuCouId = stuCouId;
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

    public String getCourseDelTip() {
        return courseDelTip;
    }

    public void setCourseDelTip(String courseDelTip) {
        this.courseDelTip = courseDelTip;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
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

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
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

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public String getOutline() {
        return outline;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getSpecialTask() {
        return specialTask;
    }

    public void setSpecialTask(String specialTask) {
        this.specialTask = specialTask;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getHighLight() {
        return highLight;
    }

    public void setHighLight(String highLight) {
        this.highLight = highLight;
    }

    public String getIconText() {
        return iconText;
    }

    public void setIconText(String iconText) {
        this.iconText = iconText;
    }

    public String getGuideUrl() {
        return guideUrl;
    }

    public void setGuideUrl(String guideUrl) {
        this.guideUrl = guideUrl;
    }

    public String getUnLockDesc() {
        return unLockDesc;
    }

    public void setUnLockDesc(String unLockDesc) {
        this.unLockDesc = unLockDesc;
    }

    public String getUnLockStr() {
        return unLockStr;
    }

    public void setUnLockStr(String unLockStr) {
        this.unLockStr = unLockStr;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public int getButtonColor() {
        return buttonColor;
    }

    public void setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
    }

    public int getTotalTask() {
        return totalTask;
    }

    public void setTotalTask(int totalTask) {
        this.totalTask = totalTask;
    }

    public int getTotalRequireTask() {
        return totalRequireTask;
    }

    public void setTotalRequireTask(int totalRequireTask) {
        this.totalRequireTask = totalRequireTask;
    }

    public int getIsExpandable() {
        return isExpandable;
    }

    public void setIsExpandable(int isExpandable) {
        this.isExpandable = isExpandable;
    }

    public int getExpandState() {
        return expandState;
    }

    public void setExpandState(int expandState) {
        this.expandState = expandState;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public Action getPetRoomAction() {
        return petRoomAction;
    }

    public void setPetRoomAction(Action petRoomAction) {
        this.petRoomAction = petRoomAction;
    }

    public ButtonInfo getButton() {
        return button;
    }

    public void setButton(ButtonInfo button) {
        this.button = button;
    }

    public Prompt getPrompt() {
        return prompt;
    }

    public void setPrompt(Prompt prompt) {
        this.prompt = prompt;
    }

    public IconPrompt getIconPrompt() {
        return iconPrompt;
    }

    public void setIconPrompt(IconPrompt iconPrompt) {
        this.iconPrompt = iconPrompt;
    }

    public StudyTask getQuick() {
        return quick;
    }

    public void setQuick(StudyTask quick) {
        this.quick = quick;
    }

    public StudyTaskInfo getStudyTask() {
        return studyTask;
    }

    public void setStudyTask(StudyTaskInfo studyTask) {
        this.studyTask = studyTask;
    }

    public Tasks getTasks() {
        return tasks;
    }

    public void setTasks(Tasks tasks) {
        this.tasks = tasks;
    }

    public TaskSummary getTaskSummary() {
        return taskSummary;
    }

    public void setTaskSummary(TaskSummary taskSummary) {
        this.taskSummary = taskSummary;
    }

    public BookInfoBean getBookInfo() {
        return bookInfo;
    }

    public void setBookInfo(BookInfoBean bookInfo) {
        this.bookInfo = bookInfo;
    }

    public PlanDetailInfo getPlanDetail() {
        return planDetail;
    }

    public void setPlanDetail(PlanDetailInfo planDetail) {
        this.planDetail = planDetail;
    }

    public PlanDetailInfo getPlanInfo() {
        return planInfo;
    }

    public void setPlanInfo(PlanDetailInfo planInfo) {
        this.planInfo = planInfo;
    }

    public List<TeacherInfo> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeacherInfo> teachers) {
        this.teachers = teachers;
    }

    public List<ExtraReward> getExtraRewards() {
        return extraRewards;
    }

    public void setExtraRewards(List<ExtraReward> extraRewards) {
        this.extraRewards = extraRewards;
    }

    /**
     * The button of a study room row: its text and where it leads.
     */
    public static class ButtonInfo {
        private String content;
        private Action action;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Action getAction() {
            return action;
        }

        public void setAction(Action action) {
            this.action = action;
        }

    }

    public static class TaskSummary {
        private int finishNum;
        private int totalNum;

        public int getFinishNum() {
            return finishNum;
        }

        public void setFinishNum(int finishNum) {
            this.finishNum = finishNum;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

    }

    public static class ExtraReward {
        private String level1Image;
        private String level2Image;

        public String getLevel1Image() {
            return level1Image;
        }

        public void setLevel1Image(String level1Image) {
            this.level1Image = level1Image;
        }

        public String getLevel2Image() {
            return level2Image;
        }

        public void setLevel2Image(String level2Image) {
            this.level2Image = level2Image;
        }

    }

    public static class BookInfoBean {

        public int bookId;
        public String bookName;
    }
}
