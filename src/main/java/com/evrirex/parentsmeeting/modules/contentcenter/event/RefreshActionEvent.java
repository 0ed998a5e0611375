package com.evrirex.parentsmeeting.modules.contentcenter.event;

/**
 * Asks one page to refresh; the page reacts only when pageName is its own simple class name.
 */
public class RefreshActionEvent {

    private final String pageName;

    public RefreshActionEvent(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }
}
