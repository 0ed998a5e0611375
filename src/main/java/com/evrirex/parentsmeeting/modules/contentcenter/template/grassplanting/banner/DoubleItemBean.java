/*
 * A mutable pair of ItemListBean entries, one for the left side and one for the right, set
 * together by the constructor and replaceable one at a time by the setters. Neither side is
 * checked, so either may be null.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.grassplanting.banner;

import com.evrirex.parentsmeeting.modules.contentcenter.template.grassplanting.GrassPlantingVideoEntity.ItemListBean;

public class DoubleItemBean {
    private ItemListBean leftItem;
    private ItemListBean rightItem;

    public DoubleItemBean(ItemListBean leftItem, ItemListBean rightItem) {
        this.leftItem = leftItem;
        this.rightItem = rightItem;
    }

    public ItemListBean getLeftItem() {
        return leftItem;
    }

    public void setLeftItem(ItemListBean leftItem) {
        this.leftItem = leftItem;
    }

    public ItemListBean getRightItem() {
        return rightItem;
    }

    public void setRightItem(ItemListBean rightItem) {
        this.rightItem = rightItem;
    }
}
