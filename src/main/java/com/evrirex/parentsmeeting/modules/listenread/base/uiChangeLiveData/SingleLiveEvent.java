package com.evrirex.parentsmeeting.modules.listenread.base.uiChangeLiveData;

import com.evrirex.parentsmeeting.modules.creative.common.base.vmode.CtSingleLiveEvent;

/**
 * 一次性事件的 LiveData：每个值只交给观察者一次（同 CtSingleLiveEvent）
 */
public class SingleLiveEvent<T> extends CtSingleLiveEvent<T> {
}
