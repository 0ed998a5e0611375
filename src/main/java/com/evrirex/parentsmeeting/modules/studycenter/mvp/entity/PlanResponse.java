package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

import java.util.List;

/**
 * The answer of a course's plan list: the course, its plans, teachers, secondary entries, the operation menu and a toast to show.
 */
public class PlanResponse {
    private PlanCourseInfo courseInfo;
    private List<PlanDetailInfo> list;
    private List<TeacherInfo> teachers;
    private List<Secondary> secondary;
    private List<OpFunctionEntity> functions;
    private Toast toast;

    public PlanCourseInfo getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(PlanCourseInfo courseInfo) {
        this.courseInfo = courseInfo;
    }

    public List<PlanDetailInfo> getList() {
        return list;
    }

    public void setList(List<PlanDetailInfo> list) {
        this.list = list;
    }

    public List<TeacherInfo> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeacherInfo> teachers) {
        this.teachers = teachers;
    }

    public List<Secondary> getSecondary() {
        return secondary;
    }

    public void setSecondary(List<Secondary> secondary) {
        this.secondary = secondary;
    }

    public List<OpFunctionEntity> getFunctions() {
        return functions;
    }

    public void setFunctions(List<OpFunctionEntity> functions) {
        this.functions = functions;
    }

    public Toast getToast() {
        return toast;
    }

    public void setToast(Toast toast) {
        this.toast = toast;
    }

    public static class Toast {
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

    }
}
