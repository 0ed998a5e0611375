package com.evrirex.parentsmeeting.modules.listenread.base.viewModel;

import android.app.Application;

import com.evrirex.parentsmeeting.modules.listenread.base.dataModel.LrBaseDataModel;
import com.evrirex.parentsmeeting.modules.listenread.base.uiChangeLiveData.LrIUIChangeLiveData;
import com.evrirex.parentsmeeting.modules.listenread.base.uiChangeLiveData.LrPageUiChangeLiveData;
import com.evrirex.parentsmeeting.modules.listenread.widget.pageState.LrPageError;

import java.util.HashMap;
import java.util.Map;

/**
 * 带页面状态的 ViewModel：通过 LrPageUiChangeLiveData.pageStateObservable 让页面显示加载中、空、内容或出错
 */
public class LrPageViewModel<DM extends LrBaseDataModel> extends LrBaseViewModel<DM> {

    public LrPageViewModel(Application application) {
        super(application);
    }

    @Override
    public LrIUIChangeLiveData createUiChangeLiveData() {
        return new LrPageUiChangeLiveData();
    }

    /**
     * 显示加载中：loadStyle 为加载的样式，loadType 为进度条的类型
     */
    protected void vmucShowLoading(int loadStyle, int loadType) {
        Map<String, Object> params = new HashMap<>();
        params.put(LrPageUiChangeLiveData.ViewModelParameterField.STATE, LrPageUiChangeLiveData.PAGE_CHANGE_LOADING);
        params.put(LrPageUiChangeLiveData.ViewModelParameterField.LOADSTYLE, loadStyle);
        params.put(LrPageUiChangeLiveData.ViewModelParameterField.LOADTYPE, loadType);
        postPageState(params);
    }

    protected void vmucShowContent() {
        Map<String, Object> params = new HashMap<>();
        params.put(LrPageUiChangeLiveData.ViewModelParameterField.STATE, LrPageUiChangeLiveData.PAGE_CHANGE_CONTENT);
        postPageState(params);
    }

    protected void vmucShowEmpty() {
        Map<String, Object> params = new HashMap<>();
        params.put(LrPageUiChangeLiveData.ViewModelParameterField.STATE, LrPageUiChangeLiveData.PAGE_CHANGE_EMPTY);
        postPageState(params);
    }

    protected void vmucShowError(LrPageError pageError) {
        Map<String, Object> params = new HashMap<>();
        params.put(LrPageUiChangeLiveData.ViewModelParameterField.STATE, LrPageUiChangeLiveData.PAGE_CHANGE_ERROR);
        params.put(LrPageUiChangeLiveData.ViewModelParameterField.ERROR, pageError);
        postPageState(params);
    }

    private void postPageState(Map<String, Object> params) {
        ((LrPageUiChangeLiveData) mUiChangeLiveData).pageStateObservable.setValue(params);
    }
}
