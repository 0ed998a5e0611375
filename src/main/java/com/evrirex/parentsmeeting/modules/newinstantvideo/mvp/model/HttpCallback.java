/*
 * Base callback that turns a successful JSON response into a typed object of the type argument T
 * and hands it to the abstract onPmSuccess(T). T is read at runtime from the generic superclass of
 * the concrete subclass, so the subclass must extend HttpCallback with an actual type argument. A
 * shared Gson with custom Integer adapters does the parsing. An empty parse result is passed to
 * onPmError with a message, and a JSON syntax error is sent to onPmFailure, after an error event
 * and a toast when a load entity is set.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.$Gson$Types;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.typeadapter.TypeAdapterInteger;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadEntity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络请求回调基类
 */
public abstract class HttpCallback<T> extends HttpCallBack {


    /**
     * Shared by all instances and built on first use, so every subclass parses with the same
     * Integer adapters.
     */
    private static Gson gson;

    /**
     * Reads the first type argument of the direct superclass, for example OrationPlanEntity for a
     * subclass of HttpCallback<OrationPlanEntity>; a raw subclass has a plain Class superclass and
     * triggers the exception, which is not caught below.
     */
    private Type getSuperClassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    public HttpCallback() {
    }

    public HttpCallback(DataLoadEntity mDataLoadEntity) {
        super(mDataLoadEntity);
    }

    public HttpCallback(boolean showToast) {
        super(showToast);
    }

    public HttpCallback(DataLoadEntity mDataLoadEntity, boolean showToast) {
        super(mDataLoadEntity, showToast);
    }

    public HttpCallback(PageDataLoadEntity mDataLoadEntity) {
        super(mDataLoadEntity);
    }

    @Override
    public void onPmSuccess(ResponseEntity responseEntity) {
        try {
            if (gson == null) {
                gson = new GsonBuilder()
                        .registerTypeAdapter(Integer.class, new TypeAdapterInteger())
                        .registerTypeAdapter(Integer.TYPE, new TypeAdapterInteger()).create();
            }
            T t = gson.fromJson(responseEntity.getJsonObject().toString(), getSuperClassTypeParameter(getClass()));
            // A JSON null body makes Gson return null; this is reported as an error instead of
            // calling onPmSuccess(T) with null.
            if (null == t) {
                responseEntity.setErrorMsg("获取数据为空");
                onPmError(responseEntity);
            } else {
                onPmSuccess(t);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // The error event and toast only happen when a load entity was given, but onPmFailure
            // runs in every parse-error case.
            if (null != mDataLoadEntity) {
                EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(mDataLoadEntity.webDataError("数据解析异常")));
                XesToastUtils.showToast("数据解析异常");
            }
            onPmFailure(e, "数据解析异常");
        }
    }

    /**
     * 将http请求结果转换为对象
     */
    public abstract void onPmSuccess(T t);

}
