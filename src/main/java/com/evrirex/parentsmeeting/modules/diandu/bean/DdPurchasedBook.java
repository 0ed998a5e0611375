package com.evrirex.parentsmeeting.modules.diandu.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the purchased list: 1 a section title, 2 a valid book, 3 an expired book.
 */
public class DdPurchasedBook implements MultiItemEntity {
    private int itemType;
    private DdBookInfo ddBookInfo;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public DdBookInfo getDdBookInfo() {
        return ddBookInfo;
    }

    public void setDdBookInfo(DdBookInfo ddBookInfo) {
        this.ddBookInfo = ddBookInfo;
    }
}
