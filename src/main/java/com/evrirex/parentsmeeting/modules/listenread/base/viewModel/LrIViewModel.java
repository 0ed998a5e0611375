package com.evrirex.parentsmeeting.modules.listenread.base.viewModel;

import android.app.Application;

import com.evrirex.parentsmeeting.modules.listenread.base.dataModel.IDataModel;
import com.evrirex.parentsmeeting.modules.listenread.base.uiChangeLiveData.LrIUIChangeLiveData;

/**
 * ViewModel 创建并持有自己的数据层和 UI 事件
 */
public interface LrIViewModel {

    IDataModel createDataModel(Application application);

    IDataModel getDataModel();

    LrIUIChangeLiveData createUiChangeLiveData();

    LrIUIChangeLiveData getmUiChangeLiveData();
}
