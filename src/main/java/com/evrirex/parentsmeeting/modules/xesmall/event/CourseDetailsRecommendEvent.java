/*
 * Carries one flag saying whether recommended courses exist. The private constructor leaves the
 * static obtion factory as the only way for other classes to create it, and obtion sets the flag
 * through the setter that returns this for chaining.
 */
package com.evrirex.parentsmeeting.modules.xesmall.event;

import com.evrirex.common.base.BaseEvent;

public class CourseDetailsRecommendEvent extends BaseEvent {
    boolean hasRecommendCourse;

    private CourseDetailsRecommendEvent() {
    }

    public static CourseDetailsRecommendEvent obtion(boolean hasRecommendCourse) {
        return new CourseDetailsRecommendEvent().setHasRecommendCourse(hasRecommendCourse);
    }

    public boolean isHasRecommendCourse() {
        return hasRecommendCourse;
    }

    public CourseDetailsRecommendEvent setHasRecommendCourse(boolean hasRecommendCourse) {
        this.hasRecommendCourse = hasRecommendCourse;
        return this;
    }
}
