package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.bean;

import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseOutlineEntity;
import java.util.List;

/**
 * One outline page (chapter) of a literacy course: its title, subtitle and knowledge points.
 */
public class OutLinePagerEntity {

    private String name;
    private String subTitle;
    private List<CourseOutlineEntity.OutlineChapterEntity> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public List<CourseOutlineEntity.OutlineChapterEntity> getList() {
        return list;
    }

    public void setList(List<CourseOutlineEntity.OutlineChapterEntity> list) {
        this.list = list;
    }
}
