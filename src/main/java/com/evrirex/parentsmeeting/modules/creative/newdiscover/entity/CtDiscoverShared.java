/*
 * Plain holder for values common to a whole discover page. Gson fills it from the "other" object
 * of CtDiscoverResponse, and it can be passed on through CtRefreshLiveDataEntry.setShared.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.entity;

import java.util.List;

/**
 * 发现班课  数据共享包
 */
public class CtDiscoverShared {

    private List<Integer> recommendId;
    private int pageType;
    /**
     * gradeId is kept as a String here, while subjectId is an int and CtWenLiKeGradeInfo holds its
     * gradeId as an int.
     */
    private String gradeId;
    private int subjectId;




    public List<Integer> getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(List<Integer> recommendId) {
        this.recommendId = recommendId;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }


    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }
}
