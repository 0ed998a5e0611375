package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity;

/**
 * One filter tab of the service page: its title, tab id, scroll offset and whether the tab
 * shows classmates (1) or not (0).
 */
public class TagEntity {

    private String title;
    private int tabId;
    private int offset;
    private int showClassmate;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getShowClassmate() {
        return showClassmate;
    }

    public void setShowClassmate(int showClassmate) {
        this.showClassmate = showClassmate;
    }
}
