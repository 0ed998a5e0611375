/*
 * Owns one map-valued LiveData for the course recommendation area's state. The getter returns that
 * same instance each time, so posters and observers share it.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.helper;

import android.arch.lifecycle.MutableLiveData;

import java.util.Map;

public class CtLiteracyCourseRecomUiChangeLiveData {
    /**
     * 观察课程推荐部分的状态
     */
    private MutableLiveData<Map<String, Object>> commentPageStateObservable = new MutableLiveData<>();

    public MutableLiveData<Map<String, Object>> getCommentPageStateObservable() {
        return commentPageStateObservable;
    }
}
