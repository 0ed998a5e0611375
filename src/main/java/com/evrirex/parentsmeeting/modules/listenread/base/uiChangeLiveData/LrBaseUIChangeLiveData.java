package com.evrirex.parentsmeeting.modules.listenread.base.uiChangeLiveData;

import java.util.Map;

/**
 * 通用的页面事件：打开另一个页面（参数见 LrBaseViewModel.ViewModelParameterField）、结束页面、返回
 */
public class LrBaseUIChangeLiveData implements LrIUIChangeLiveData {

    public SingleLiveEvent<Map<String, Object>> startActivityEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> onBackPressedEvent = new SingleLiveEvent<>();

    public LrBaseUIChangeLiveData() {
    }
}
