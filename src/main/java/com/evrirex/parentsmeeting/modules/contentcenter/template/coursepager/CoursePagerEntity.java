package com.evrirex.parentsmeeting.modules.contentcenter.template.coursepager;

import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;

import java.util.List;

/**
 * 课程轮播 (course pager): the courses shown one card a page.
 */
public class CoursePagerEntity extends TemplateEntity {
    private List<CourseListItemEntity> itemList;

    public List<CourseListItemEntity> getItemList() {
        return itemList;
    }

    public void setItemList(List<CourseListItemEntity> itemList) {
        this.itemList = itemList;
    }
}
