/*
 * Wraps a CourseInfo so callers can read class, team, course, plan and status values without null
 * checks; each of the six getters delegates straight to the wrapped object.
 */
package com.evrirex.base.live.framework.http.bean;

public class CourseInfoProxy {

    private CourseInfo mCourseInfo;

    /**
     * A null argument is replaced by a fresh CourseInfo, so the getters never dereference null; a
     * non-null argument is kept by reference, not copied.
     */
    public CourseInfoProxy(CourseInfo courseInfo) {
        if (courseInfo == null) {
            this.mCourseInfo = new CourseInfo();
        } else {
            this.mCourseInfo = courseInfo;
        }
    }

    public int getClassId() {
        return mCourseInfo.getClassId();
    }

    public int getTeamId() {
        return mCourseInfo.getTeamId();
    }

    public int getCourseId() {
        return mCourseInfo.getCourseId();
    }

    public int getOriPlanId() {
        return mCourseInfo.getOriPlanId();
    }

    public String getClassName() {
        return mCourseInfo.getClassName();
    }

    public int getXuBaoStatus() {
        return mCourseInfo.getXuBaoStatus();
    }
}
