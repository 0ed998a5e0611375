package com.evrirex.parentsmeeting.modules.listenread.base.dataModel;

/**
 * 数据层的基类：本身不持有资源，子类在 onCleared 里释放自己的
 */
public class LrBaseDataModel implements IDataModel {

    @Override
    public void onCleared() {
    }
}
