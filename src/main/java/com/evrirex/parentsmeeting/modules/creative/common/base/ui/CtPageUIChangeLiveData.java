package com.evrirex.parentsmeeting.modules.creative.common.base.ui;

import com.evrirex.parentsmeeting.modules.creative.common.base.vmode.CtSingleLiveEvent;

import java.util.Map;

/**
 * Events a page ViewModel sends to its page: the page state (loading, empty, error, as a map of
 * PageViewModelParameterField keys), starting another page, finishing and going back.
 */
public class CtPageUIChangeLiveData {
    public CtSingleLiveEvent<Map<String, Object>> pageStateObservable = new CtSingleLiveEvent<>();
    public CtSingleLiveEvent<Map<String, Object>> startActivityEvent = new CtSingleLiveEvent<>();
    public CtSingleLiveEvent<Map<String, Object>> startContainerActivityEvent = new CtSingleLiveEvent<>();
    public CtSingleLiveEvent<Void> finishEvent = new CtSingleLiveEvent<>();
    public CtSingleLiveEvent<Void> onBackPressedEvent = new CtSingleLiveEvent<>();
}
