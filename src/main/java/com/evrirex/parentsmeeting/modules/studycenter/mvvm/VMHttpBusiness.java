/*
 * Turns a plain request object into POST body parameters by reflection and sends them through the
 * shared HTTP layer, passing the caller's callback through. Each declared field becomes one
 * key-value pair whose value is the field's toString, and a null request sends an empty body.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvvm;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.studycenter.mvvm.livebackpoint.RequestName;

import java.lang.reflect.Field;

public class VMHttpBusiness {

    private BaseHttpBusiness mHttpBusiness=new BaseHttpBusiness(ContextManager.getContext());

    public void sendPost(Object request,String url,HttpCallBack callBack){
        HttpRequestParams params=new HttpRequestParams();
        mHttpBusiness.sendPost(url,constructRequest(request),callBack);
    }

    /**
     * Builds body parameters from the declared fields of the request object,
     * using the {@link RequestName} value as key when present.
     */
    public HttpRequestParams constructRequest(Object requestPram) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        if (requestPram == null) {
            return httpRequestParams;
        }
        // Only fields declared on the request's own class are read; fields inherited from
        // superclasses are not sent.
        Field[] declaredFields = requestPram.getClass().getDeclaredFields();
        for (Field field : declaredFields) {
            try {
                field.setAccessible(true);
                RequestName annotation = field.getAnnotation(RequestName.class);
                String key;
                if (annotation != null) {
                    key=annotation.value();
                } else {
                    key=field.getName();
                }
                // A null field value throws inside the try and is caught, so that field is left
                // out while the rest are still added; for example id=3 and name=null sends only
                // id=3.
                httpRequestParams.addBodyParam(key,field.get(requestPram).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return httpRequestParams;
    }
}
