package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

import java.util.ArrayList;

/**
 * Recommended courses of the detail page.
 */
public class CourseRecommendListEntity {
    private ArrayList<CourseRecommendEntity> courseRecommendEntities = new ArrayList<>();

    public ArrayList<CourseRecommendEntity> getCourseRecommendEntities() {
        return courseRecommendEntities;
    }

    public void setCourseRecommendEntities(ArrayList<CourseRecommendEntity> courseRecommendEntities) {
        this.courseRecommendEntities = courseRecommendEntities;
    }
}
