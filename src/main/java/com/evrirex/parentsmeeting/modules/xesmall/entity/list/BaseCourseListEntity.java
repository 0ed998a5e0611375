package com.evrirex.parentsmeeting.modules.xesmall.entity.list;

import com.evrirex.ui.entity.coursecard.CourseListItemEntity;

import java.util.List;
import java.util.Map;

/**
 * A page of a course list: the total on the server, the rows of this page, the bury parameters
 * ("public") and the optional exam tip row and exam dialog.
 */
public class BaseCourseListEntity {

    private int total;
    private int isHaveRecommend;
    private List<CourseListItemEntity> courseList;
    private Map<String, String> publicObj;
    private CourseListEntity.TopExamTipsEntity topExamTipsEntity;
    private CourseListEntity.ExamDialogEntity examDialogEntity;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getIsHaveRecommend() {
        return isHaveRecommend;
    }

    public void setIsHaveRecommend(int isHaveRecommend) {
        this.isHaveRecommend = isHaveRecommend;
    }

    public List<CourseListItemEntity> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseListItemEntity> courseList) {
        this.courseList = courseList;
    }

    public Map<String, String> getPublicObj() {
        return publicObj;
    }

    public void setPublicObj(Map<String, String> publicObj) {
        this.publicObj = publicObj;
    }

    public CourseListEntity.TopExamTipsEntity getTopExamTipsEntity() {
        return topExamTipsEntity;
    }

    public void setTopExamTipsEntity(CourseListEntity.TopExamTipsEntity topExamTipsEntity) {
        this.topExamTipsEntity = topExamTipsEntity;
    }

    public CourseListEntity.ExamDialogEntity getExamDialogEntity() {
        return examDialogEntity;
    }

    public void setExamDialogEntity(CourseListEntity.ExamDialogEntity examDialogEntity) {
        this.examDialogEntity = examDialogEntity;
    }
}
