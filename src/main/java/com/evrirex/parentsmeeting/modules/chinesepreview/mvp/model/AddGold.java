package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model;

/**
 * The reward for sharing the report: the number of gold coins given (empty when none).
 */
public class AddGold {
    private String shareNum;

    public String getShareNum() {
        return shareNum;
    }
}
