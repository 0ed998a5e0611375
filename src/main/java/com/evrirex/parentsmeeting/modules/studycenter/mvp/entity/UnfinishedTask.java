/*
 * Holds the data for a list of unfinished study tasks as a tree of plain serializable beans. The
 * outer object carries type and course lists plus PlanItem groups; each PlanItem carries PlanBean
 * rows, and each PlanBean carries its StudyTask list. Nothing here calculates anything. Every
 * String getter returns "" instead of null, and every List getter returns a new empty ArrayList
 * instead of null, so readers can loop or compare without null checks. String setters also turn
 * null into "", while List setters store what they are given, null included.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description:未完成任务
 */
public class UnfinishedTask implements Serializable {

    /**
     * The three lists may stay null until their setters run; the getters below hide that null from
     * callers.
     */
    private List<TypeBean> typeList;
    private List<PlanItem> planList;
    private List<CourseBean> courseList;
    private String ruleUrl;
    /**
     * Only reached through getTitle and setTitle; no accessor uses the name unTaskNum on this
     * outer class.
     */
    private String unTaskNum;
    private String hasMore;

    /**
     * When typeList is null, each call returns a new empty list that is not stored, so adding to
     * it changes nothing. Attach a list through setTypeList instead. The same holds for every List
     * getter in this file.
     */
    public List<UnfinishedTask.TypeBean> getTypeList() {
        return typeList == null ? new ArrayList<>() : typeList;
    }

    /**
     * Stores the reference as given, so later changes to the caller's list show through the
     * getter, and a null stays null.
     */
    public void setTypeList(List<UnfinishedTask.TypeBean> typeList) {
        this.typeList = typeList;
    }

    public List<PlanItem> getPlanList() {
        return planList == null ? new ArrayList<>() : planList;
    }

    public void setPlanList(List<PlanItem> planList) {
        this.planList = planList;
    }

    public List<CourseBean> getCourseList() {
        return courseList == null ? new ArrayList<>() : courseList;
    }

    public void setCourseList(List<CourseBean> courseList) {
        this.courseList = courseList;
    }

    public String getRuleUrl() {
        return ruleUrl == null ? "" : ruleUrl;
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl == null ? "" : ruleUrl;
    }

    /**
     * The title accessors read and write the unTaskNum field; there is no separate title field, so
     * the title and unTaskNum are one value.
     */
    public String getTitle() {
        return unTaskNum == null ? "" : unTaskNum;
    }

    public void setTitle(String title) {
        this.unTaskNum = title == null ? "" : title;
    }

    public String getHasMore() {
        return hasMore == null ? "" : hasMore;
    }

    public void setHasMore(String hasMore) {
        this.hasMore = hasMore == null ? "" : hasMore;
    }


    /**
     * Pairs an id with a display name for one task type; the setters and getters keep both
     * non-null.
     */
    public static class TypeBean implements Serializable {
        private String typeId;
        private String typeName;

        public String getTypeId() {
            return typeId == null ? "" : typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId == null ? "" : typeId;
        }

        public String getTypeName() {
            return typeName == null ? "" : typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName == null ? "" : typeName;
        }
    }

    /**
     * Identifies one course by courseId, courseName and stuCouId; PlanBean carries the same three
     * fields for each plan row.
     */
    public static class CourseBean implements Serializable {
        private String courseId;
        private String courseName;
        private String stuCouId;

        public String getCourseId() {
            return courseId == null ? "" : courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId == null ? "" : courseId;
        }

        public String getCourseName() {
            return courseName == null ? "" : courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName == null ? "" : courseName;
        }

        public String getStuCouId() {
            return stuCouId == null ? "" : stuCouId;
        }

        public void setStuCouId(String stuCouId) {
            this.stuCouId = stuCouId == null ? "" : stuCouId;
        }
    }

    /**
     * Groups PlanBean rows under one heading. The heading text lives in dateText and is reached
     * only through getTitle and setTitle, while unTaskNum and refresh are separate strings
     * normalised the same way.
     */
    public static class PlanItem implements Serializable {
        private String dateText;
        private String unTaskNum;
        private String refresh;
        private List<PlanBean> list;


        public String getTitle() {
            return dateText == null ? "" : dateText;
        }

        public void setTitle(String title) {
            this.dateText = title == null ? "" : title;
        }

        public String getUnTaskNum() {
            return unTaskNum == null ? "" : unTaskNum;
        }

        public void setUnTaskNum(String unTaskNum) {
            this.unTaskNum = unTaskNum == null ? "" : unTaskNum;
        }

        public String getRefresh() {
            return refresh == null ? "" : refresh;
        }

        public void setRefresh(String refresh) {
            this.refresh = refresh == null ? "" : refresh;
        }

        /**
         * Returns the stored rows or, when none were set, a throwaway empty list, so a loop over
         * getPlanList and then getList never meets null.
         */
        public List<PlanBean> getList() {
            return list == null ? new ArrayList<>() : list;
        }

        public void setList(List<PlanBean> list) {
            this.list = list;
        }
    }


    /**
     * Describes one plan row with its ids, names, version and type as strings, plus the StudyTask
     * list shown under it. A missing id reads as "" rather than null, so an empty string is what
     * marks an absent value.
     */
    public static class PlanBean implements Serializable {

        private String stuId;
        private String stuCouId;
        private String planId;
        private String originPlanId;
        private String planName;
        private String day;
        private String catalog;
        private String gradeId;
        private String subjectId;
        private String classId;
        private String termId;
        private String courseId;
        private String courseName;
        private String subjectName;
        private String planVersion;
        private String planNum;
        private String type;
        private String planDetailTitle;
        /**
         * Kept as given by setTask, including null; getTask hides a null by returning a new empty
         * list.
         */
        private List<StudyTask> task;
        /**
         * The only non-String scalar here: a plain int with no normalisation, which stays 0 until
         * setItemViewType is called.
         */
        private int itemViewType;

        public String getStuId() {
            return stuId == null ? "" : stuId;
        }

        public void setStuId(String stuId) {
            this.stuId = stuId == null ? "" : stuId;
        }

        public String getStuCouId() {
            return stuCouId == null ? "" : stuCouId;
        }

        public void setStuCouId(String stuCouId) {
            this.stuCouId = stuCouId == null ? "" : stuCouId;
        }

        public String getPlanId() {
            return planId == null ? "" : planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId == null ? "" : planId;
        }

        public String getOriginPlanId() {
            return originPlanId == null ? "" : originPlanId;
        }

        public void setOriginPlanId(String originPlanId) {
            this.originPlanId = originPlanId == null ? "" : originPlanId;
        }

        public String getPlanName() {
            return planName == null ? "" : planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName == null ? "" : planName;
        }

        public String getDay() {
            return day == null ? "" : day;
        }

        public void setDay(String day) {
            this.day = day == null ? "" : day;
        }

        public String getCatalog() {
            return catalog == null ? "" : catalog;
        }

        public void setCatalog(String catalog) {
            this.catalog = catalog == null ? "" : catalog;
        }

        public String getGradeId() {
            return gradeId == null ? "" : gradeId;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId == null ? "" : gradeId;
        }

        public String getSubjectId() {
            return subjectId == null ? "" : subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId == null ? "" : subjectId;
        }

        public String getClassId() {
            return classId == null ? "" : classId;
        }

        public void setClassId(String classId) {
            this.classId = classId == null ? "" : classId;
        }

        public String getTermId() {
            return termId == null ? "" : termId;
        }

        public void setTermId(String termId) {
            this.termId = termId == null ? "" : termId;
        }

        public String getCourseId() {
            return courseId == null ? "" : courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId == null ? "" : courseId;
        }

        public String getCourseName() {
            return courseName == null ? "" : courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName == null ? "" : courseName;
        }

        public String getSubjectName() {
            return subjectName == null ? "" : subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName == null ? "" : subjectName;
        }

        public String getPlanVersion() {
            return planVersion == null ? "" : planVersion;
        }

        public void setPlanVersion(String planVersion) {
            this.planVersion = planVersion == null ? "" : planVersion;
        }

        public String getPlanNum() {
            return planNum == null ? "" : planNum;
        }

        public void setPlanNum(String planNum) {
            this.planNum = planNum == null ? "" : planNum;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public void setType(String type) {
            this.type = type == null ? "" : type;
        }

        public String getPlanDetailTitle() {
            return planDetailTitle == null ? "" : planDetailTitle;
        }

        public void setPlanDetailTitle(String planDetailTitle) {
            this.planDetailTitle = planDetailTitle == null ? "" : planDetailTitle;
        }

        public List<StudyTask> getTask() {
            return task == null ? new ArrayList<>() : task;
        }

        public void setTask(List<StudyTask> task) {
            this.task = task;
        }

        public int getItemViewType() {
            return itemViewType;
        }

        public void setItemViewType(int itemViewType) {
            this.itemViewType = itemViewType;
        }
    }


}
