/*
 * Runs Retrofit/RxJava observables for a screen and tracks subscribers in one static list shared
 * by every NetClient. asynExecute and synExecute differ only in the scheduler transformer they
 * compose. Both then lift a BindContextOperator, built from the stored context and this client,
 * before subscribing. Subscribers registered through addSubscriber stay in the list until a cancel
 * call unsubscribes and removes the ones tagged OnDestroy.
 */
package com.evrirex.lib.network.httpUtil;

import android.content.Context;
import android.util.Log;

import com.evrirex.lib.network.httpUtil.converter.CustomGsonConverterFactory;
import com.evrirex.lib.network.httpUtil.rxjava.AsynApplySchedulers;
import com.evrirex.lib.network.httpUtil.rxjava.BaseResPonseSubscriber;
import com.evrirex.lib.network.httpUtil.rxjava.BindContextOperator;
import com.evrirex.lib.network.httpUtil.rxjava.ContextLifecycle;
import com.evrirex.lib.network.httpUtil.rxjava.SynApplySchedulers;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;

/**
 * 
 * [网络访问的执行类]
 */
public class NetClient {

	
    //定义静态列表保存所有正在运行的订阅者
    private static List<SubscriberWrapper> subscribers = new LinkedList<>();
    protected Context mContext;
    public static Retrofit createRetrofitService(String host) {
        //设置日志拦截器
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
            }
        });
        //设置日志级别
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Uses the Rx call adapter so service methods can return Observable, the custom Gson
        // converter, and the OkHttp client from NetworkClientConfig; host must be a valid Retrofit
        // base URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(CustomGsonConverterFactory.create())
                .client(NetworkClientConfig.getOkHttpClient())
                .build();
        return retrofit;
    }

	/**
	 * Unsubscribes and removes only wrappers tagged OnDestroy and leaves other entries in place;
	 * removal goes through the iterator so the list is not modified behind the loop.
	 */
	protected static void cancel(Context context) {
        //遍历集合中的所有订阅者，根据条件取消
        Iterator<SubscriberWrapper> iterator = subscribers.iterator();
        while (iterator.hasNext()) {
            SubscriberWrapper subscriber = iterator.next();
            if (subscriber.unsubscribeOn == ContextLifecycle.OnDestroy) {
                Log.e("rxjava", "onDestroy==============>");
                subscriber.subscriber.unsubscribe();
                iterator.remove();
            }
        }
    }
	protected static void cancel() {
		//遍历集合中的所有订阅者，根据条件取消
		Iterator<SubscriberWrapper> iterator = subscribers.iterator();
		while (iterator.hasNext()) {
			SubscriberWrapper subscriber = iterator.next();
			if (subscriber.unsubscribeOn == ContextLifecycle.OnDestroy) {
				Log.e("rxjava", "onDestroy==============>");
				subscriber.subscriber.unsubscribe();
				iterator.remove();
			}
		}
	}

    /**
     * Wraps the subscriber with the lifecycle event on which cancel should drop it; if the same
     * subscriber is added twice, each wrapper is handled separately.
     */
    public static void addSubscriber(Subscriber s, ContextLifecycle unsubscribeOn) {
        subscribers.add(new SubscriberWrapper(s, unsubscribeOn));
    }
	
	public NetClient(Context context) {
      mContext = context;
   }
	
	/**
	 * [执行http访问]
	 * @param subscriber 回调函数
	 * @param oservable　有rxjava实现的网络访问
	 */
	public void asynExecute(final BaseResPonseSubscriber subscriber, Observable oservable) { 
		// Order matters: schedulers are applied first, then the context-binding operator wraps the
		// subscriber, and subscribe starts the request.
		oservable.compose(new AsynApplySchedulers())
		.lift(new BindContextOperator<>(mContext, this))
		.subscribe(subscriber);
	}
	public void synExecute(final BaseResPonseSubscriber subscriber, Observable oservable) { 
		oservable.compose(new SynApplySchedulers())
		.lift(new BindContextOperator<>(mContext, this))
		.subscribe(subscriber);
	}
	
	
}
