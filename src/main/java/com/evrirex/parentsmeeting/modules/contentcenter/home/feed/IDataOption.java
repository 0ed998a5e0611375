package com.evrirex.parentsmeeting.modules.contentcenter.home.feed;

import java.util.List;

/**
 * Changes to the adapter's data, each followed by the matching notify call.
 */
public interface IDataOption {
    void setDataListNotify(List dataList);

    void addDataListNotify(List beanList);

    void addDataListByPositionNotify(int pos, List beanList);

    void addDataNotify(Object bean);

    void clearData();
}
