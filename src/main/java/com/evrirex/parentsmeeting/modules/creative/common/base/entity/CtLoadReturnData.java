package com.evrirex.parentsmeeting.modules.creative.common.base.entity;

import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageError;

import java.util.List;

/**
 * A page of data a CtLoadViewModel loads: its items of type T, the page it is, whether more pages
 * follow, and how the response is judged (error, empty, success).
 */
public interface CtLoadReturnData<T> {
    List<T> getDataList();

    /** Objects the request hands on next to the parsed data. */
    void setExtraObjects(List<Object> objects);

    int getDataPage();

    void setDataPage(int pageNum);

    boolean hasMore();

    /** The error the response reports, or null. */
    CtPageError checkResultError();

    boolean checkResultEmpty();

    boolean checkResultSuccess();
}
