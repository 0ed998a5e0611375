package com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool;

/**
 * One tab of the middle school plan list: its name, its type (for example "knowledge_list") and
 * whether it is the tab to show first. The answer's flag is named isCurrent, read with
 * isIsCurrent().
 */
public class TabEntity {
    private String tabName;
    private String type;
    private boolean isCurrent;

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isIsCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(boolean isCurrent) {
        this.isCurrent = isCurrent;
    }
}
