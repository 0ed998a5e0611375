package com.evrirex.parentsmeeting.modules.studycenter.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The to-do list answer (CourseInfoHttpResponseParser.parseTodolistData): the courses with unfinished plans.
 */
public class UndoneEntity implements Serializable {
    private List<Undone> courseList = new ArrayList<>();

    public List<Undone> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<Undone> courseList) {
        this.courseList = courseList;
    }
}
