package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

import java.util.List;

/**
 * List holder of the recommended courses.
 */
public class CtLiteracyCourseDetailEntity {
    private List<CtLiteracyCourseDetailChildEntity> itemList;

    public List<CtLiteracyCourseDetailChildEntity> getItemList() {
        return itemList;
    }

    public void setItemList(List<CtLiteracyCourseDetailChildEntity> itemList) {
        this.itemList = itemList;
    }
}
