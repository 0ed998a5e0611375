/*
 * Base HTTP callback that uses Gson to turn a successful response's JSON object into the type
 * argument T fixed by the concrete subclass, then hands it to the abstract onPmSuccess(T). The
 * constructors only pass their options on to HttpCallBack. A null parse result is routed to
 * onPmError with an empty-data message. A JSON syntax error is logged, reported through the data
 * loading entity when one is set, and routed to onPmFailure. Subclasses must name T concretely, as
 * in an anonymous new ChipvHttpCallback<StatisticsResult>() { ... }.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.http;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.$Gson$Types;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.chinesepreview.utils.ChiPreviewUtil;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadEntity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * describe：ChipvHttpCallback 用于请求课中预习接口时的基类处理
 */
public abstract class ChipvHttpCallback<T> extends HttpCallBack {
    /**
     * 构造方法
     */
    public ChipvHttpCallback() {
        super();
    }


    /**
     * 构造方法
     *
     * @param isShowTip 是否显示提示框
     */
    public ChipvHttpCallback(boolean isShowTip) {
        super(isShowTip);
    }

    /**
     * 构造方法
     *
     * @param mOkHttpClient okhttp请求客户端
     */
    public ChipvHttpCallback(OkHttpClient mOkHttpClient) {
        super(mOkHttpClient);
    }

    /**
     * 构造方法
     *
     * @param mDataLoadEntity xesui中的dataloading的加载信息
     */
    public ChipvHttpCallback(DataLoadEntity mDataLoadEntity) {
        super(mDataLoadEntity);
    }

    /**
     * 构造方法
     *
     * @param mDataLoadEntity xesui中的dataloading的加载信息
     * @param isShowTip       是否显示提示框
     */
    public ChipvHttpCallback(DataLoadEntity mDataLoadEntity, boolean isShowTip) {
        super(mDataLoadEntity, isShowTip);
    }

    /**
     * 构造方法
     *
     * @param pageDataLoadEntity xesui中的pagedataloading的加载信息
     */
    public ChipvHttpCallback(PageDataLoadEntity pageDataLoadEntity) {
        super(pageDataLoadEntity);
    }

    @Override
    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
        try {
            Gson gson = new Gson();
            // The target type is read from the runtime class on every call, so the response's JSON
            // object is mapped straight into T.
            T data = gson.fromJson(responseEntity.getJsonObject().toString(), getSuperClassTypeParameter(getClass()));
            if (data != null) {
                onPmSuccess(data);
            } else {
                responseEntity.setErrorMsg("获取数据为空");
                onPmError(responseEntity);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ChiPreviewUtil.uploadLog(e + "");
            // The loading error event is posted only when the inherited mDataLoadEntity is
            // non-null; onPmFailure is called either way.
            if (mDataLoadEntity != null) {
                EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(mDataLoadEntity.webDataError("数据解析异常")));
            }
            onPmFailure(e, "数据解析异常");
        }
    }

    /**
     * 基类处理
     *
     * @param subclass
     * @return
     */
    private Type getSuperClassTypeParameter(Class<?> subclass) {
        // Only the immediate generic superclass of the runtime class is inspected, not any class
        // further up the hierarchy.
        Type superclass = subclass.getGenericSuperclass();
        // A subclass that extends ChipvHttpCallback raw has a plain Class as its superclass, with
        // no type argument to read.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        // Takes the first type argument and canonicalizes it into Gson's own Type form before
        // fromJson uses it.
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    /**
     * success callback
     *
     * @param data current data
     */
    protected abstract void onPmSuccess(T data);
}
