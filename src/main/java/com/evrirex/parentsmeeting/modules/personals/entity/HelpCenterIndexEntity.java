package com.evrirex.parentsmeeting.modules.personals.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 帮助中心的一个分类：分类 id、名称和其下的问题
 */
public class HelpCenterIndexEntity implements Serializable {
    /**
     * 分类 id
     */
    private int typeId;
    /**
     * 分类名称
     */
    private String text;
    /**
     * 分类下的问题
     */
    private List<HelpCenterItemEntity> itemList;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<HelpCenterItemEntity> getItemList() {
        return itemList;
    }

    public void setItemList(List<HelpCenterItemEntity> itemList) {
        this.itemList = itemList;
    }
}
