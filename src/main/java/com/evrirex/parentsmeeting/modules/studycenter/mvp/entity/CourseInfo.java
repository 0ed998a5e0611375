package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

import java.util.List;
import java.util.Map;

/**
 * One course of the study centre course list: its ids, name, cover and teachers, the progress counts (total, unlocked and finished plans), validity and state flags ("1" meaning yes in the string flags), the prompt and actions of its card, and what the list adds to a row (adverts, banners, study room, unified jumps, item type).
 */
public class CourseInfo {
    private String courseId;
    private String stuCouId;
    private String retStuCouId;
    private String classId;
    private String subjectId;
    private String courseName;
    private String courseCover;
    private String courseStatus;
    private String type;
    private String brand;
    private String iconText;
    private String stime;
    private String currentLastEndTime;
    private String showDuration;
    private String validDayText;
    private String planCount;
    private String footerDesc;
    private String footerIcon;
    private String isExpired;
    private String isGift;
    private String isNewCourse;
    private String isReturn;
    private int closeToExpired;
    private int jumpType;
    private int totalPlans;
    private int unlockPlans;
    private int finishPlans;
    private int version;
    private int centerVersion;
    private int itemType;
    private boolean endedCourse;
    private boolean expireCourse;
    private Action action;
    private Action planListAction;
    private PromptEntity prompt;
    private List<TeacherInfo> teachers;
    private List<String> teaIds;
    private String advertText;
    private StudyCenterResponse.Advert advert;
    private List<StudyCenterResponse.Advert> advertList;
    private List<Headline> banners;
    private StudyCenterResponse.RoomBean studyRoomResponse;
    private Map<String, StudyCenterResponse.UnifyJumpItem> unifyJump;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getStuCouId() {
        return stuCouId;
    }

    public void setStuCouId(String stuCouId) {
        this.stuCouId = stuCouId;
    }

    public String getRetStuCouId() {
        return retStuCouId;
    }

    public void setRetStuCouId(String retStuCouId) {
        this.retStuCouId = retStuCouId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseCover() {
        return courseCover;
    }

    public void setCourseCover(String courseCover) {
        this.courseCover = courseCover;
    }

    public String getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(String courseStatus) {
        this.courseStatus = courseStatus;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getIconText() {
        return iconText;
    }

    public void setIconText(String iconText) {
        this.iconText = iconText;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getCurrentLastEndTime() {
        return currentLastEndTime;
    }

    public void setCurrentLastEndTime(String currentLastEndTime) {
        this.currentLastEndTime = currentLastEndTime;
    }

    public String getShowDuration() {
        return showDuration;
    }

    public void setShowDuration(String showDuration) {
        this.showDuration = showDuration;
    }

    public String getValidDayText() {
        return validDayText;
    }

    public void setValidDayText(String validDayText) {
        this.validDayText = validDayText;
    }

    public String getPlanCount() {
        return planCount;
    }

    public void setPlanCount(String planCount) {
        this.planCount = planCount;
    }

    public String getFooterDesc() {
        return footerDesc;
    }

    public void setFooterDesc(String footerDesc) {
        this.footerDesc = footerDesc;
    }

    public String getFooterIcon() {
        return footerIcon;
    }

    public void setFooterIcon(String footerIcon) {
        this.footerIcon = footerIcon;
    }

    public String getIsExpired() {
        return isExpired;
    }

    public void setIsExpired(String isExpired) {
        this.isExpired = isExpired;
    }

    public String getIsGift() {
        return isGift;
    }

    public void setIsGift(String isGift) {
        this.isGift = isGift;
    }

    public String getIsNewCourse() {
        return isNewCourse;
    }

    public void setIsNewCourse(String isNewCourse) {
        this.isNewCourse = isNewCourse;
    }

    public String getIsReturn() {
        return isReturn;
    }

    public void setIsReturn(String isReturn) {
        this.isReturn = isReturn;
    }

    public int getCloseToExpired() {
        return closeToExpired;
    }

    public void setCloseToExpired(int closeToExpired) {
        this.closeToExpired = closeToExpired;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public int getTotalPlans() {
        return totalPlans;
    }

    public void setTotalPlans(int totalPlans) {
        this.totalPlans = totalPlans;
    }

    public int getUnlockPlans() {
        return unlockPlans;
    }

    public void setUnlockPlans(int unlockPlans) {
        this.unlockPlans = unlockPlans;
    }

    public int getFinishPlans() {
        return finishPlans;
    }

    public void setFinishPlans(int finishPlans) {
        this.finishPlans = finishPlans;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getCenterVersion() {
        return centerVersion;
    }

    public void setCenterVersion(int centerVersion) {
        this.centerVersion = centerVersion;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isEndedCourse() {
        return endedCourse;
    }

    public void setEndedCourse(boolean endedCourse) {
        this.endedCourse = endedCourse;
    }

    public boolean isExpireCourse() {
        return expireCourse;
    }

    public void setExpireCourse(boolean expireCourse) {
        this.expireCourse = expireCourse;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public Action getPlanListAction() {
        return planListAction;
    }

    public void setPlanListAction(Action planListAction) {
        this.planListAction = planListAction;
    }

    public PromptEntity getPrompt() {
        return prompt;
    }

    public void setPrompt(PromptEntity prompt) {
        this.prompt = prompt;
    }

    public List<TeacherInfo> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeacherInfo> teachers) {
        this.teachers = teachers;
    }

    public List<String> getTeaIds() {
        return teaIds;
    }

    public void setTeaIds(List<String> teaIds) {
        this.teaIds = teaIds;
    }

    public String getAdvertText() {
        return advertText;
    }

    public void setAdvertText(String advertText) {
        this.advertText = advertText;
    }

    public StudyCenterResponse.Advert getAdvert() {
        return advert;
    }

    public void setAdvert(StudyCenterResponse.Advert advert) {
        this.advert = advert;
    }

    public List<StudyCenterResponse.Advert> getAdvertList() {
        return advertList;
    }

    public void setAdvertList(List<StudyCenterResponse.Advert> advertList) {
        this.advertList = advertList;
    }

    public List<Headline> getBanners() {
        return banners;
    }

    public void setBanners(List<Headline> banners) {
        this.banners = banners;
    }

    public StudyCenterResponse.RoomBean getStudyRoomResponse() {
        return studyRoomResponse;
    }

    public void setStudyRoomResponse(StudyCenterResponse.RoomBean studyRoomResponse) {
        this.studyRoomResponse = studyRoomResponse;
    }

    public Map<String, StudyCenterResponse.UnifyJumpItem> getUnifyJump() {
        return unifyJump;
    }

    public void setUnifyJump(Map<String, StudyCenterResponse.UnifyJumpItem> unifyJump) {
        this.unifyJump = unifyJump;
    }

}
