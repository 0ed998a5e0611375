package com.evrirex.parentsmeeting.modules.listenread.base;

import com.evrirex.parentsmeeting.modules.listenread.widget.pageState.LrPageError;

/**
 * 分页加载得到的一页数据：第几页、是否还有下一页，以及这次返回算出错、空还是成功
 *
 * @param <T> 列表项的类型
 */
public interface LrLoadReturnData<T> {

    int getDataPage();

    boolean hasMore();

    /**
     * 返回里带的错误，没有错误时为 null
     */
    LrPageError checkResultError();

    boolean checkResultEmpty();

    boolean checkResultSuccess();
}
