package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

import java.util.List;

/**
 * One page of the course list: its courses and the cursor (zone and position) of the next page.
 */
public class CourseInfoReponse {
    private List<CourseInfo> list;
    private String nextZone;
    private String nextPosition;

    public List<CourseInfo> getList() {
        return list;
    }

    public void setList(List<CourseInfo> list) {
        this.list = list;
    }

    public String getNextZone() {
        return nextZone;
    }

    public void setNextZone(String nextZone) {
        this.nextZone = nextZone;
    }

    public String getNextPosition() {
        return nextPosition;
    }

    public void setNextPosition(String nextPosition) {
        this.nextPosition = nextPosition;
    }

}
