/*
 * Supplies the network step of the shared load store by sending each request as a POST through the
 * CtHttpManager singleton, passing endpoint, parameters and callback on unchanged.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.store;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.creative.common.net.http.CtHttpManager;
import com.evrirex.parentsmeeting.modules.creative.common.store.CtLoadDataStore;

public class CtLiteracyDetailDataStore extends CtLoadDataStore {
    @Override
    public void obtainNetData(String endpoint, HttpRequestParams reqParams, HttpCallBack callBack) {
        CtHttpManager.getInstance().sendPost(endpoint, reqParams, callBack);
    }
}
