/*
 * Supplies the network step for a CtLoadDataStore by posting the caller's params to the free
 * course list endpoint.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.store;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.creative.common.net.http.CtHttpManager;
import com.evrirex.parentsmeeting.modules.creative.common.store.CtLoadDataStore;

public class CtWenLikeStore extends CtLoadDataStore {


    @Override
    public void obtainNetData(String recommendId, HttpRequestParams params, HttpCallBack internalCallback) {
        // recommendId is ignored, and the caller's callback is passed straight through.
        CtHttpManager.getInstance().sendPost(CtApiEndPoint.ENDPOINT_MIX_COURSE, params, internalCallback);
    }
}
