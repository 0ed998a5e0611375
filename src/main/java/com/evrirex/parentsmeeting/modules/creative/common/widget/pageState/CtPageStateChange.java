package com.evrirex.parentsmeeting.modules.creative.common.widget.pageState;

/**
 * Something that shows the state of a page's data: the content, an error, the empty state or the
 * loading state (with a CtPageStateLayout loading style and type).
 */
public interface CtPageStateChange {
    void showContent();

    void showError(CtPageError error);

    void showEmpty();

    void showLoading(int loadingStyle, int loadingType);
}
