package com.evrirex.parentsmeeting.modules.listenread.base;

import com.evrirex.parentsmeeting.modules.listenread.widget.pageState.LrPageError;

/**
 * 能显示页面状态的页面：加载中、空、内容、出错
 */
public interface LrIPageView {

    void showLoading(int loadingStyle, int startLoadType);

    void showEmpty();

    void showContent();

    void showError(LrPageError tag);
}
