package com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.http;

import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.entity.NbExperimentInfoParams;
import com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.entity.NbResultSubmitParams;

/**
 * The experiment requests, on the addresses of the room's plugin 69 (nbLogin, getNBTestInfo,
 * submitNBResult). With no address (the plugin missing) nothing is sent.
 */
public class NbHttpManager {
    private final LiveHttpAction mHttpAction;

    public NbHttpManager(LiveHttpAction httpAction) {
        mHttpAction = httpAction;
    }

    /** Signs the student in to the experiment service; the answer holds its token and pid. */
    public void nbLogin(String url, int bizId, int planId, int stuId, String nickName, int clientType,
                        HttpCallBack httpCallBack) {
        if (url == null || url.isEmpty()) {
            // the plugin names no address: fail, so the page leaves its loading state
            httpCallBack.onPmFailure(null, "no url");
            return;
        }
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("bizId", String.valueOf(bizId));
        params.addBodyParam("planId", String.valueOf(planId));
        params.addBodyParam("stuId", String.valueOf(stuId));
        params.addBodyParam("nickName", nickName);
        params.addBodyParam("clientType", String.valueOf(clientType));
        mHttpAction.sendPostDefault(url, params, httpCallBack);
    }

    public void nbTestInfoGet(String url, NbExperimentInfoParams params, HttpCallBack httpCallBack) {
        if (url == null || url.isEmpty()) {
            // the plugin names no address: fail, so the page leaves its loading state
            httpCallBack.onPmFailure(null, "no url");
            return;
        }
        mHttpAction.sendJsonPost(url, params, httpCallBack);
    }

    public void submitResult(String url, NbResultSubmitParams params, HttpCallBack httpCallBack) {
        if (url == null || url.isEmpty()) {
            // the plugin names no address: fail, so the page leaves its loading state
            httpCallBack.onPmFailure(null, "no url");
            return;
        }
        mHttpAction.sendJsonPost(url, params, httpCallBack);
    }
}
