/*
 * HTTP callback that parses the response body's JSON into a target type T with Gson and delivers
 * it to the typed onPmSuccess. The target type is either passed to the constructor or, when null,
 * read from the anonymous subclass's type argument on the first success. A null parse result, or
 * any exception during parsing or delivery, is turned into an error with a fixed message and
 * routed to onPmError.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvvm;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadEntity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * description：可指定 [T]类型的网络请求回调类
 */
public abstract class VMHttpCallback<T> extends HttpCallBack {

    /**
     * Null unless the Type constructor was used; it is filled lazily in onPmSuccess and reused
     * afterwards.
     */
    private Type mType;


    public VMHttpCallback() {
        super();
    }

    /**
     *
     * @param type 指定已知类型的T
     */
    public VMHttpCallback(Type type) {
        this.mType = type;
    }

    public VMHttpCallback(OkHttpClient mOkHttpClient) {
        super(mOkHttpClient);
    }

    public VMHttpCallback(DataLoadEntity mDataLoadEntity) {
        super(mDataLoadEntity);
    }

    public VMHttpCallback(boolean isAutoHideDataLoad) {
        super(isAutoHideDataLoad);
    }

    public VMHttpCallback(DataLoadEntity mDataLoadEntity, boolean isAutoUpdate) {
        super(mDataLoadEntity, isAutoUpdate);
    }

    public VMHttpCallback(PageDataLoadEntity pageDataLoadEntity) {
        super(pageDataLoadEntity);
    }

    @Override
    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
        // The try also wraps the call to onPmSuccess(T), so an exception thrown by a subclass's
        // handler is reported as an error too.
        try {
            if (mType==null){
                mType = getSuperClassTypeParameter(getClass(),0);
            }

            Object o=new Gson().fromJson(responseEntity.getJsonObject().toString(),mType);

            if (o == null) {
                responseEntity.setErrorMsg("获取数据为空");
                onPmError(responseEntity);
                return;
            }
            onPmSuccess((T)o);
        } catch (Exception e) {
            e.printStackTrace();
            UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "http_back_error", e.toString());
            if (mDataLoadEntity != null) {
                EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(mDataLoadEntity.webDataError("出了点意外，请稍后再试")));
            }
            responseEntity.setErrorMsg("出了点意外，请稍后再试");
            onPmError(responseEntity);
        }
    }

    /**
     * Reads the type argument at index from the direct generic superclass of subclass; for example
     * LiveBackPointActivity with index 2 gives LiveBackPointEntity.Request. A non-generic direct
     * superclass throws, and so does an index beyond the argument count.
     */
    public static Type getSuperClassTypeParameter(Class<?> subclass, int index) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[index]);
    }


    protected abstract void onPmSuccess(T data);
}
