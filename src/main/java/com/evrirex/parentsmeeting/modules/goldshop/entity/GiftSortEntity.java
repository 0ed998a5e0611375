package com.evrirex.parentsmeeting.modules.goldshop.entity;

import com.evrirex.ui.widget.expandlayout.DataFilterImpl;

/**
 * 商品排序方式：显示名称和提交的排序 id
 */
public class GiftSortEntity implements DataFilterImpl {
    String sortId;
    String name;

    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getValue() {
        return sortId;
    }
}
