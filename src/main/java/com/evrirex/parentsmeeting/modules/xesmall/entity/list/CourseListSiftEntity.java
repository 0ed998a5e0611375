package com.evrirex.parentsmeeting.modules.xesmall.entity.list;

import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;

import java.util.List;

/**
 * The filters of a course list page: the primary filters, the sort options, the secondary filters
 * (shown with their titles) and the secondary filters' heading. A section missing from the
 * response stays null.
 */
public class CourseListSiftEntity {

    private List<CourseFilterSetEntity> primarySift;
    private List<CourseFilterSetEntity> sortSift;
    private List<CourseFilterSetEntity> secondarySift;
    private String secondarySiftName;

    public List<CourseFilterSetEntity> getPrimarySift() {
        return primarySift;
    }

    public void setPrimarySift(List<CourseFilterSetEntity> primarySift) {
        this.primarySift = primarySift;
    }

    public List<CourseFilterSetEntity> getSortSift() {
        return sortSift;
    }

    public void setSortSift(List<CourseFilterSetEntity> sortSift) {
        this.sortSift = sortSift;
    }

    public List<CourseFilterSetEntity> getSecondarySift() {
        return secondarySift;
    }

    public void setSecondarySift(List<CourseFilterSetEntity> secondarySift) {
        this.secondarySift = secondarySift;
    }

    public String getSecondarySiftName() {
        return secondarySiftName;
    }

    public void setSecondarySiftName(String secondarySiftName) {
        this.secondarySiftName = secondarySiftName;
    }
}
