/*
 * Supplies the network step for a CtLoadDataStore by sending the given request as a POST through
 * the shared CtHttpManager.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.store;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.creative.common.net.http.CtHttpManager;
import com.evrirex.parentsmeeting.modules.creative.common.store.CtLoadDataStore;

public class CtLiteracyDetailDataStore extends CtLoadDataStore {

    /**
     * URL, params and callback pass through unchanged; parsing and error handling are left to the
     * supplied callback.
     */
    @Override
    public void obtainNetData(String literacyHeadDetailUrl, HttpRequestParams httpRequestParams, HttpCallBack httpCallBack) {
        CtHttpManager.getInstance().sendPost(literacyHeadDetailUrl,httpRequestParams,httpCallBack);
    }
}
