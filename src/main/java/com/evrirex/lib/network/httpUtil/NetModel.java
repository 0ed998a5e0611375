/*
 * Base class for data-access models that send JSON POST or GET requests and map the string reply
 * onto a caller's ResPonseNotify. Each request builds a BaseResPonseSubscriber that forwards
 * failures directly, parses the body with Gson, and posts onStart and onCompleted to the main
 * looper. The observable comes from ServiceFactoty for the given url and is run through the
 * NetClient, which applies the schedulers and context binding.
 */
package com.evrirex.lib.network.httpUtil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.evrirex.lib.network.httpUtil.exception.CustomException;
import com.evrirex.lib.network.httpUtil.rxjava.BaseResPonseSubscriber;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import rx.Observable;

/**
 * 所有网络数据访问的父类
 * 定义了一套标准的数据访问方法
 */
public class NetModel{

	protected NetClient mNetClient = null;
	protected Context mContext = null;
	protected NetModel(Context context) {
		this(context, null);
	}
	/**
	 * A null client is replaced by a new NetClient on the same context, so both constructors leave
	 * mNetClient set.
	 */
	protected NetModel(Context context, NetClient client) {
		if (client == null){
			client = new NetClient(context);
		}
		mContext = context;
		mNetClient = client;
	}
	/**
	 * Both cancel variants act on the same static subscriber list, which all models share.
	 */
	public static void cancel(Context context) {
		NetClient.cancel(context);
	}
	public void cancel() {
		NetClient.cancel();
	}

	/**
	 * 异步网络访问的标准方法
	 */
	public void asynExecute(BaseResPonseSubscriber subscriber, Observable observable) {
		if(null != mNetClient){
			mNetClient.asynExecute(subscriber, observable);
		}
	}
	public void synExecute(BaseResPonseSubscriber subscriber, Observable observable) {
		if(null != mNetClient){
			mNetClient.synExecute(subscriber, observable);
		}
	}
	/**
	 * //采用post方法向后台发送json对象，并采用异步方法实现
	 *
	 * @param context 上下文对象
	 * @param url     访问地址
	 * @param bodyParams 数据对象
	 * @param resPonse 回调
	 * @param <DataType>
	 */
	protected <DataType> void asynSendPostJson(Context context, final String url, Object bodyParams, final ResPonseNotify<DataType> resPonse) {
		BaseResPonseSubscriber<String> baseResPonseSubscriber = new BaseResPonseSubscriber<String>(context) {
			@Override
			public void onFail(CustomException error) {
				resPonse.onFail(error);
			}
			@Override
            public void onNext(String data) {
                Gson gson = new Gson();
                // The caller's ResPonseNotify subclass carries the concrete data type.
                Type superType = resPonse.getClass().getGenericSuperclass();
                // If the caller passes an anonymous subclass such as new ResPonseNotify<User>(){},
                // the generic superclass is ResPonseNotify<User>, so Gson parses the whole reply
                // as that type; otherwise the raw class is used and the data is not bound to a
                // concrete type.
                Type jsonType = superType instanceof ParameterizedType ? superType : ResPonseNotify.class;
				ResPonseNotify<DataType>dataResPonseNotify = gson.fromJson(data, jsonType);
				// onSuccess receives the newly parsed object, not resPonse itself, and runs on
				// whichever thread delivers onNext, unlike onStart and onCompleted.
				resPonse.onSuccess(dataResPonseNotify);
            }
            @Override
            public void onCompleted() {
            	// Posting to the main looper makes the completion callback run later on the UI
            	// thread, whichever thread emitted it.
            	Handler handler = new Handler(Looper.getMainLooper());
            	handler.post(new Runnable() {
					@Override
					public void run() {
						resPonse.onCompleted();
					}
				});
            }
            @Override
            public void onStart() {
            	Handler handler = new Handler(Looper.getMainLooper());
            	handler.post(new Runnable() {
					@Override
					public void run() {
						resPonse.onStart();
					}
				});
            }
        };
        // The same url is passed as both the Retrofit base URL and the request path; getService
        // without a type builds a fresh Retrofit with the Gson converter on each call.
        Observable<String> observable = ServiceFactoty
                .getService(BaseApiService.class, url).json(url, new Gson().toJson(bodyParams));
        asynExecute(baseResPonseSubscriber, observable);
	}

	/**
	 * //采用get方法获得后台返回的json数据
	 * @param context 上下文对象
	 * @param url 访问url
	 * @param params 网络参数
	 * @param resPonse 返回回调
	 * @param <DataType>
	 */
	protected <DataType> void asynSendGet(Context context, final String url, Map<String, String> params, final ResPonseNotify<DataType> resPonse) {
    	BaseResPonseSubscriber<String> baseResPonseSubscriber = new BaseResPonseSubscriber<String>(context) {
			@Override
			public void onFail(CustomException error) {
				resPonse.onFail(error);
			}
			@Override
            public void onNext(String data) {
                Gson gson = new Gson();
                // The caller's ResPonseNotify subclass carries the concrete data type.
                Type superType = resPonse.getClass().getGenericSuperclass();
                Type jsonType = superType instanceof ParameterizedType ? superType : ResPonseNotify.class;
                ResPonseNotify<DataType> dataResPonseNotify = gson.fromJson(data, jsonType);
                resPonse.onSuccess(dataResPonseNotify);
            }
            @Override
            public void onCompleted() {
            	Handler handler = new Handler(Looper.getMainLooper());
            	handler.post(new Runnable() {
					@Override
					public void run() {
						resPonse.onCompleted();
					}
				});
            }
            @Override
            public void onStart() {
            	Handler handler = new Handler(Looper.getMainLooper());
            	handler.post(new Runnable() {
					@Override
					public void run() {
						resPonse.onStart();
					}
				});
            }
        };
        // Query parameters come from params; as in the POST path, a new service instance is built
        // for each request.
        Observable<String> observable = ServiceFactoty
                .getService(BaseApiService.class, url)
                .executeGetString(url, params);
		asynExecute(baseResPonseSubscriber, observable);
    }
}
