package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

/**
 * One entry of a course's operation menu: its code, name and icon, whether it can be used now (statusEnable; if not, msg is shown instead), the action it opens, and the flags that say what the entry does (change course, download, change plan, study materials, introduction, hide course, customer service...). The menu picks the icon and the click by the first flag set, so the flags are separate values, not one code.
 */
public class OpFunctionEntity {
    private int code;
    private String name;
    private String iconUrl;
    private String msg;
    private boolean statusEnable;
    private Action action;
    private boolean totalAdjustCourse;
    private boolean opDownload;
    private boolean opAdjustCourse;
    private boolean opChangePlan;
    private boolean opCrossCourse;
    private boolean opStudyResource;
    private boolean opCourseIntroduce;
    private boolean hideCourse;
    private boolean customerService;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isStatusEnable() {
        return statusEnable;
    }

    public void setStatusEnable(boolean statusEnable) {
        this.statusEnable = statusEnable;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public boolean isTotalAdjustCourse() {
        return totalAdjustCourse;
    }

    public void setTotalAdjustCourse(boolean totalAdjustCourse) {
        this.totalAdjustCourse = totalAdjustCourse;
    }

    public boolean isOpDownload() {
        return opDownload;
    }

    public void setOpDownload(boolean opDownload) {
        this.opDownload = opDownload;
    }

    public boolean isOpAdjustCourse() {
        return opAdjustCourse;
    }

    public void setOpAdjustCourse(boolean opAdjustCourse) {
        this.opAdjustCourse = opAdjustCourse;
    }

    public boolean isOpChangePlan() {
        return opChangePlan;
    }

    public void setOpChangePlan(boolean opChangePlan) {
        this.opChangePlan = opChangePlan;
    }

    public boolean isOpCrossCourse() {
        return opCrossCourse;
    }

    public void setOpCrossCourse(boolean opCrossCourse) {
        this.opCrossCourse = opCrossCourse;
    }

    public boolean isOpStudyResource() {
        return opStudyResource;
    }

    public void setOpStudyResource(boolean opStudyResource) {
        this.opStudyResource = opStudyResource;
    }

    public boolean isOpCourseIntroduce() {
        return opCourseIntroduce;
    }

    public void setOpCourseIntroduce(boolean opCourseIntroduce) {
        this.opCourseIntroduce = opCourseIntroduce;
    }

    public boolean isHideCourse() {
        return hideCourse;
    }

    public void setHideCourse(boolean hideCourse) {
        this.hideCourse = hideCourse;
    }

    public boolean isCustomerService() {
        return customerService;
    }

    public void setCustomerService(boolean customerService) {
        this.customerService = customerService;
    }

}
