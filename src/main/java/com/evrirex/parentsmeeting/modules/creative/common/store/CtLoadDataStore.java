package com.evrirex.parentsmeeting.modules.creative.common.store;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;

/**
 * Store of a page that loads its data in pages: a subclass sends the request for the given url.
 */
public abstract class CtLoadDataStore extends CtBaseStore {

    public abstract void obtainNetData(String url, HttpRequestParams params, HttpCallBack callBack);
}
