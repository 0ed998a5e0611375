/*
 * Keeps one lazily created instance per process, which holds a ChinesePreviewHttp built when that
 * instance is constructed. getInstance checks the field, then checks it again inside a class-level
 * lock before constructing, so racing first callers construct it once.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.http.ChinesePreviewHttp;

public class ChiPreviewresapi {
    private static ChiPreviewresapi instance;
    private ChinesePreviewHttp mHttpBusiness;

    public static ChiPreviewresapi getInstance() {
        if (instance == null) {
            synchronized (ChiPreviewresapi.class) {
                if (instance == null) {
                    instance = new ChiPreviewresapi();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the HTTP helper from the application object returned by ContextManager, not from any
     * context supplied by a caller.
     */
    private ChiPreviewresapi() {
        mHttpBusiness = new ChinesePreviewHttp(ContextManager.getApplication());
    }

    public void getTotalTopicInfo(String planId, final AbstractBusinessDataCallBack callBack) {
    }

    public void getTopicInfo(String planId, int index, final AbstractBusinessDataCallBack callBack) {
    }

    public void release() {

    }
}
