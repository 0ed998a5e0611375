package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.bean;

/**
 * One row of the literacy filter list. type 1: the selected course row at position 0 (courseId,
 * courseIdsOneFlag, title, time); type 2 and 3: a filter group row (siftModuleDTO).
 */
public class FilterListWrapper {

    public boolean courseIdsOneFlag;

    public String courseId;

    public int type;

    public String title;

    public String time;

    public SuYangFilterBean.SiftModuleDTO siftModuleDTO;
}
