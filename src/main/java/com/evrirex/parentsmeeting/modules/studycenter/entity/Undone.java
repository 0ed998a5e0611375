/*
 * Serializable holder for an unfinished item: a Boolean title flag, a course record and a list of
 * Panal entries, with the nested ReviewStatus giving review states 1 to 3.
 */
package com.evrirex.parentsmeeting.modules.studycenter.entity;

import java.io.Serializable;
import java.util.List;

public class Undone implements Serializable {
    public class ReviewStatus{
        /**待上传**/
        public static final int REVIEW_UNSEND = 1;
        /**待点评**/
        public static final int REVIEW_UNDO = 2;
        /**已点评**/
        public static final int REVIEW_DONE = 3;
    }
    /**
     * Boxed Boolean, so it stays null when never set.
     */
    public Boolean title;
    public Undocourse courseInfo;
    public List<Panal> planList;

    public Boolean getTitle() {
        return title;
    }

    public void setTitle(Boolean title) {
        this.title = title;
    }


    /**
     * These accessors read and write courseInfo.
     */
    public Undocourse getOurseInfo() {
        return courseInfo;
    }

    public void setOurseInfo(Undocourse ourseInfo) {
        this.courseInfo = ourseInfo;
    }

    public List<Panal> getPlanList() {
        return planList;
    }

    public void setPlanList(List<Panal> planList) {
        this.planList = planList;
    }
}
