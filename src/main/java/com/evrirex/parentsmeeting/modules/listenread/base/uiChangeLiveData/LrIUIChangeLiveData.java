package com.evrirex.parentsmeeting.modules.listenread.base.uiChangeLiveData;

/**
 * ViewModel 发给页面的 UI 事件集合；页面按具体类型取出各事件来观察
 */
public interface LrIUIChangeLiveData {
}
