package com.evrirex.parentsmeeting.modules.livebusiness.business.mark.http;

import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.parentsmeeting.modules.livebusiness.business.mark.entitiy.MarkRequestEntity;

/**
 * Requests of the playback marks.
 */
public class MarkHttpManager {
    private final LiveHttpAction mHttpAction;

    public MarkHttpManager(LiveHttpAction httpAction) {
        this.mHttpAction = httpAction;
    }

    /** Gets the marks of the plan in requestEntity (url from the mark module's "getUrl"). */
    public void getMarkList(String url, MarkRequestEntity requestEntity, HttpCallBack callBack) {
        mHttpAction.sendJsonPost(url, requestEntity, callBack);
    }
}
