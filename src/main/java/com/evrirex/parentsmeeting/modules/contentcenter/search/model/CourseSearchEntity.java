package com.evrirex.parentsmeeting.modules.contentcenter.search.model;

import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;

import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;
import com.evrirex.ui.widget.expandlayout.DataFilterEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SearchTeacherEntity;

import java.util.List;

/**
 * Holds one search response: the filter options, the chosen filter positions, the result lists and
 * the recommendations. The three positions start at 0 until a setter changes them. Every list
 * stays null until it is set.
 */
public class CourseSearchEntity {
    /**
     * 选中的Grade
     */
    private int gradePosition;
    /**
     * 选中的Subject
     */
    private int subjectPosition;
    /**
     * 选中的livetype
     */
    private int liveTypePosition;

    /**
     * Kept next to the results so a failed search can carry its message in the same object.
     */
    private String errorMsg;

    private List<GradeEntity> lstGrade;
    private List<MallSubjectEntity> lstSubject;
    private List<SearchTeacherEntity> lstSearchTeacher;
    private List<CourseMallEntity> lstRecommendCourseMall;
    private List<String> lstRecommendKeywords;

    // 排序筛选数据
    private List<OrderFilterItemEntity> sortTypeEntities;
    // 课程筛选数据
    private List<CourseFilterSetEntity> courseFilterSetEntities;
    // 年级筛选数据
    private List<DataFilterEntity> lstGradleFilter;
    // 学科筛选数据
    private List<DataFilterEntity> lstSubjectFilter;
    // 课程类型
    private List<DataFilterEntity> lstLiveTypeFilter;
    // 课程列表
    private List<CourseMallEntity> lstCourseMall;
    // 课程总数
    private int total;
    // 用于展示的tag
    private String expTag;
    // 埋点用的opID
    private String opId;

    public String getExpTag() {
        return expTag;
    }

    public void setExpTag(String expTag) {
        this.expTag = expTag;
    }

    public String getOpId() {
        return opId;
    }

    public void setOpId(String opId) {
        this.opId = opId;
    }

    public List<OrderFilterItemEntity> getSortTypeEntities() {
        return sortTypeEntities;
    }

    public void setSortTypeEntities(List<OrderFilterItemEntity> sortTypeEntities) {
        this.sortTypeEntities = sortTypeEntities;
    }

    public List<CourseFilterSetEntity> getCourseFilterSetEntities() {
        return courseFilterSetEntities;
    }

    public void setCourseFilterSetEntities(List<CourseFilterSetEntity> courseFilterSetEntities) {
        this.courseFilterSetEntities = courseFilterSetEntities;
    }

    public List<DataFilterEntity> getLstGradleFilter() {
        return lstGradleFilter;
    }

    public void setLstGradleFilter(List<DataFilterEntity> lstGradleFilter) {
        this.lstGradleFilter = lstGradleFilter;
    }

    public List<DataFilterEntity> getLstSubjectFilter() {
        return lstSubjectFilter;
    }

    public void setLstSubjectFilter(List<DataFilterEntity> lstSubjectFilter) {
        this.lstSubjectFilter = lstSubjectFilter;
    }

    public List<DataFilterEntity> getLstLiveTypeFilter() {
        return lstLiveTypeFilter;
    }

    public void setLstLiveTypeFilter(List<DataFilterEntity> lstLiveTypeFilter) {
        this.lstLiveTypeFilter = lstLiveTypeFilter;
    }

    /**
     * May be null, so callers check for null as hasSearchResult does.
     */
    public List<CourseMallEntity> getLstCourseMall() {
        return lstCourseMall;
    }

    public void setLstCourseMall(List<CourseMallEntity> lstCourseMall) {
        this.lstCourseMall = lstCourseMall;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getGradePosition() {
        return gradePosition;
    }

    public void setGradePosition(int gradePosition) {
        this.gradePosition = gradePosition;
    }

    public int getSubjectPosition() {
        return subjectPosition;
    }

    public void setSubjectPosition(int subjectPosition) {
        this.subjectPosition = subjectPosition;
    }

    public int getLiveTypePosition() {
        return liveTypePosition;
    }

    public void setLiveTypePosition(int liveTypePosition) {
        this.liveTypePosition = liveTypePosition;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public List<GradeEntity> getLstGrade() {
        return lstGrade;
    }

    public void setLstGrade(List<GradeEntity> lstGrade) {
        this.lstGrade = lstGrade;
    }

    public List<MallSubjectEntity> getLstSubject() {
        return lstSubject;
    }

    public void setLstSubject(List<MallSubjectEntity> lstSubject) {
        this.lstSubject = lstSubject;
    }

    public List<SearchTeacherEntity> getLstSearchTeacher() {
        return lstSearchTeacher;
    }

    public void setLstSearchTeacher(List<SearchTeacherEntity> lstSearchTeacher) {
        this.lstSearchTeacher = lstSearchTeacher;
    }

    public List<CourseMallEntity> getLstRecommendCourseMall() {
        return lstRecommendCourseMall;
    }

    public void setLstRecommendCourseMall(List<CourseMallEntity> lstRecommendCourseMall) {
        this.lstRecommendCourseMall = lstRecommendCourseMall;
    }

    public List<String> getLstRecommendKeywords() {
        return lstRecommendKeywords;
    }

    public void setLstRecommendKeywords(List<String> lstRecommendKeywords) {
        this.lstRecommendKeywords = lstRecommendKeywords;
    }

    /**
     * True when at least one course or one teacher came back. A null list counts the same as an
     * empty one, so a response with only teachers still counts as a result.
     */
    public boolean hasSearchResult() {

        if ((this.lstCourseMall != null && !this.lstCourseMall.isEmpty())
                || (this.lstSearchTeacher != null && !this.lstSearchTeacher.isEmpty())) {
            return true;
        }

        return false;
    }

    public boolean hasSearchNoResult() {
        return true;
    }

    /**
     * True when there is either a recommended keyword or a recommended course. Null and empty
     * lists both count as nothing.
     */
    public boolean hasSearchResultRecommend() {
        if ((lstRecommendKeywords != null && !lstRecommendKeywords.isEmpty())
                || (lstRecommendCourseMall != null && !lstRecommendCourseMall.isEmpty())) {
            return true;
        }
        return false;
    }
}
