/*
 * Builds a Retrofit service for a host, choosing the response converter by an integer type; each
 * call creates a new Retrofit over the shared OkHttp client.
 */
package com.evrirex.lib.network.httpUtil;

import android.util.Log;

import com.evrirex.lib.network.httpUtil.converter.CustomGsonConverterFactory;
import com.evrirex.lib.network.httpUtil.converter.StringConverterFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * 
 * [服务工厂类]
 */
public class  ServiceFactoty {

	public static final String Tag = "retrofitLog";

    /**
     * Defaults to type 0, the custom Gson converter.
     */
    public static<T> T getService(Class<T> serviceClass, String host){
		return createRetrofitService(host, 0).create(serviceClass);
    }
	public static<T> T getService(Class<T> serviceClass, String host , int type){
		return createRetrofitService(host, type).create(serviceClass);
	}
	public static Retrofit createRetrofitService(String host, int type) {
		//设置日志拦截器
		HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
			@Override
			public void log(String message) {
				// Each message is written at error level under the retrofitLog tag.
				Log.e(Tag, "logInterceptor=====>" + message);
			}
		});
		//设置日志级别
		logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
		OkHttpClient okHttpClient = NetworkClientConfig.getOkHttpClient();

		// Type 0 uses the custom Gson converter and type 1 the string converter; any other value
		// returns null instead of a Retrofit.
		return type == 0 ? new Retrofit.Builder()
				.baseUrl(host)
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.addConverterFactory(CustomGsonConverterFactory.create())
				.client(okHttpClient)
				.build() : type == 1 ? new Retrofit.Builder()
				.baseUrl(host)
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.addConverterFactory(StringConverterFactory.create())
				.client(okHttpClient)
				.build() : null;
	}
}
