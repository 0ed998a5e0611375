/*
 * Fetches the materials-package list for a course selection and hands it to a data callback while
 * reporting loading state through the DataLoadEntity. getMaterialsData builds the POST body, posts
 * a begin-loading event and sends the request through BaseHttpBusiness. The response goes to the
 * private generic HttpCallback, which parses the JSON into its type argument with Gson and then
 * calls the typed onPmSuccess. A null parse result takes the error path, and malformed JSON takes
 * the failure path, so the typed success method only ever receives a non-null object.
 */
package com.evrirex.parentsmeeting.modules.studycenter.business;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.$Gson$Types;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.config.StudyCenterConfig;
import com.evrirex.parentsmeeting.modules.studycenter.entity.MaterialsFileEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.TypeAdapterLong;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MaterialsBll extends BaseBll {

    /**
     * Created once per MaterialsBll with the same Context, and used for every request this class
     * sends.
     */
    private BaseHttpBusiness httpBusiness;

    public MaterialsBll(Context context) {
        super(context);
        httpBusiness = new BaseHttpBusiness(context);
    }

    /**
     * 获取资料包的信息
     *
     * @param couType    课程类型
     * @param stuCouId   选课ID
     * @param loadEntity 页面载体
     * @param callBack   获取到数据的回调
     */
    public void getMaterialsData(String couType, String stuCouId, String planId, final DataLoadEntity loadEntity,
            final AbstractBusinessDataCallBack callBack) {
        // couType and stuCouId are always sent, even when empty; planId is sent only when it is
        // non-empty.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("couType", couType);
        params.addBodyParam("stuCouId", stuCouId);
        if (!TextUtils.isEmpty(planId)) {
            params.addBodyParam("planId", planId);
        }
        // The begin-loading event is posted before the request is sent, so the page shows its
        // loading state before any response event can arrive.
        if (loadEntity != null) {
            postDataLoadEvent(loadEntity.beginLoading());
        }
        // The anonymous subclass fixes T as List<MaterialsFileEntity>, and
        // getSuperClassTypeParameter reads that type back at runtime to drive Gson.
        httpBusiness.sendPost(StudyCenterConfig.URL_MATERIALS_INFO, params, new HttpCallback<List<MaterialsFileEntity>>
                (loadEntity) {
            @Override
            protected void onPmSuccess(List<MaterialsFileEntity> data) {
                // The parser has already routed a null result to the error path, so here data is
                // non-null; an empty list marks the page empty and never reaches callBack.
                if (isEmpty(data)) {
                    if (loadEntity != null) {
                        postDataLoadEvent(loadEntity.dataIsEmpty());
                    }
                } else {
                    if (loadEntity != null) {
                        postDataLoadEvent(loadEntity.webDataSuccess());
                    }
                    // callBack is invoked only for a non-empty list, after the success event has
                    // been posted.
                    callBack.onDataSucess(data);
                }
            }
        });
    }


    /**
     * Generic base callback that turns a raw ResponseEntity into a typed object; subclasses must
     * be created with a concrete type argument or parsing throws.
     */
    private static abstract class HttpCallback<T> extends HttpCallBack {

        public HttpCallback() {
        }

        public HttpCallback(DataLoadEntity dataLoadEntity) {
            super(dataLoadEntity);
        }

        public HttpCallback(boolean isShowTip) {
            super(isShowTip);
        }

        public HttpCallback(DataLoadEntity dataLoadEntity, boolean isShowTip) {
            super(dataLoadEntity, isShowTip);
        }

        @Override
        public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
            try {
                // Both the primitive and boxed long types get the custom adapter, so fields of
                // either kind are parsed the same way.
                Gson gson = new GsonBuilder()
                        .registerTypeAdapter(long.class, new TypeAdapterLong())
                        .registerTypeAdapter(Long.class, new TypeAdapterLong())
                        .create();
                // The response's JSON object is serialized back to a string and then parsed into
                // the subclass's declared type argument.
                T obj = gson.fromJson(responseEntity.getJsonObject().toString(), getSuperClassTypeParameter
                        (getClass()));
                if (obj == null) {
                    // The message is stored on the response before onPmError runs, so error
                    // handling can read it, and the page is switched to an error state first.
                    responseEntity.setErrorMsg("获取数据为空");
                    if (mDataLoadEntity != null) {
                        EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(mDataLoadEntity.webDataError
                                ("获取数据为空")));
                    }
                    onPmError(responseEntity);
                } else {
                    onPmSuccess(obj);
                }
            } catch (JsonSyntaxException e) {
                // A parse failure posts an error state with the parse message and goes to
                // onPmFailure, not onPmError.
                e.printStackTrace();
                if (mDataLoadEntity != null) {
                    EventBus.getDefault().post(
                            new AppEvent.OnDataLoadingEvent(mDataLoadEntity.webDataError("数据解析异常")));
                }
                onPmFailure(e, "数据解析异常");
            }
        }

        protected abstract void onPmSuccess(T data);

        private Type getSuperClassTypeParameter(Class<?> subclass) {
            // For an anonymous subclass such as new HttpCallback<List<X>>(...){ }, the generic
            // superclass is HttpCallback<List<X>> and argument 0 is List<X>. A raw subclass has a
            // plain Class superclass, which throws a RuntimeException. That exception is not
            // caught by the JsonSyntaxException handler.
            Type superclass = subclass.getGenericSuperclass();
            if (superclass instanceof Class) {
                throw new RuntimeException("Missing type parameter.");
            }
            ParameterizedType parameterized = (ParameterizedType) superclass;
            return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
        }
    }
}
