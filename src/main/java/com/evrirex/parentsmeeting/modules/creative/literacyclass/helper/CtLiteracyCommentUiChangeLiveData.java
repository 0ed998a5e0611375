package com.evrirex.parentsmeeting.modules.creative.literacyclass.helper;

import androidx.lifecycle.MutableLiveData;

import java.util.Map;

/**
 * State of the comment part of the literacy detail page (loading, empty, error, content), as a map
 * of the page state keys.
 */
public class CtLiteracyCommentUiChangeLiveData {
    /**
     * 观察评论部分的状态
     */
    public MutableLiveData<Map<String, Object>> commentPageStateObservable = new MutableLiveData<>();
}
