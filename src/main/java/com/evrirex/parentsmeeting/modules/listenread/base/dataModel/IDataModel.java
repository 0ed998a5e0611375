package com.evrirex.parentsmeeting.modules.listenread.base.dataModel;

/**
 * ViewModel 的数据层；ViewModel 销毁时调用 onCleared
 */
public interface IDataModel {
    void onCleared();
}
