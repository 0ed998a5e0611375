/*
 * Holds page-state UI events: one LiveData of string-keyed maps, the map key names in
 * ViewModelParameterField, and integer codes 0 to 4 for the null, content, loading, empty and
 * error states.
 */
package com.evrirex.parentsmeeting.modules.listenread.base.uiChangeLiveData;

import androidx.lifecycle.MutableLiveData;

import java.util.Map;

/**
 * LrPageViewModelUIChangeLiveData
 * 页面状态相关的UI事件
 */
public class LrPageUiChangeLiveData extends LrBaseUIChangeLiveData {

    public static final class ViewModelParameterField {
        //加载的状态
        public static String LOADSTYLE = "LOADSTYLE";
        //进度条的类型
        public static String LOADTYPE = "LOADTYPE";
        //状态的类型
        public static String STATE = "STATE";
        public static String ERROR = "ERROR";
        public static String PROCESS = "PROCESS";
    }

    /**
     * Starts with no value; observers get the whole map each time a new one is set.
     */
    public MutableLiveData<Map<String, Object>> pageStateObservable = new MutableLiveData<Map<String, Object>>();

    public static final int PAGE_CHANGE_NULL = 0;
    public static final int PAGE_CHANGE_CONTENT = 1;
    public static final int PAGE_CHANGE_LOADING = 2;
    public static final int PAGE_CHANGE_EMPTY = 3;
    public static final int PAGE_CHANGE_ERROR = 4;


    public LrPageUiChangeLiveData() {
        super();
    }


}
