package com.evrirex.parentsmeeting.modules.listenread.widget.pageState;

/**
 * 页面状态的切换：加载中、空、内容、出错
 */
public interface LrIPageStateChange {

    void showLoading(int loadingStyle, int loadingType);

    void showEmpty();

    void showContent();

    void showError(LrPageError pageError);
}
