package com.evrirex.parentsmeeting.modules.contentcenter.home.bean;

/**
 * One entry of the flattened board list: a group header (item type 1) or a node (item type 2).
 */
public class BaseBaulkBean {

    private int itemType;
    private String name;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
