/*
 * Holds a single answer item's text in a mutable field with a getter and setter.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model;

public class AnswerItemDataEntity {
    private String itemStr;

    public String getItemStr() {
        return itemStr;
    }

    public void setItemStr(String itemStr) {
        this.itemStr = itemStr;
    }

}
