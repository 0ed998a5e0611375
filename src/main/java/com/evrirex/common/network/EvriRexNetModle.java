/*
 * Sends HTTP requests through Retrofit services from ServiceFactoty and reports the outcome to an
 * EvriRexResPonse callback. The form-style POST and GET senders first run setDefaultParameter to
 * append tracking and device fields. They copy the body params into a map and hand a Retrofit
 * observable plus a subscriber to asynExecute. The subscriber turns library errors into NetError
 * and parses the response string, with HttpResponseParser or with Gson into the type
 * resolveDataType reads from the callback's class.
 */
package com.evrirex.common.network;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.analytics.umsagent.DeviceInfo;
import com.evrirex.lib.analytics.umsagent.UmsConstants;
import com.evrirex.lib.framework.utils.AppUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.network.httpUtil.NetClient;
import com.evrirex.lib.network.httpUtil.NetModel;
import com.evrirex.lib.network.httpUtil.ServiceFactoty;
import com.evrirex.lib.network.httpUtil.exception.CustomException;
import com.evrirex.lib.network.httpUtil.exception.NetError;
import com.evrirex.lib.network.httpUtil.rxjava.BaseResPonseSubscriber;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * NetModel that adds tracking and device parameters to requests and reports results through
 * EvriRexResPonse.
 */
public class EvriRexNetModle extends NetModel {

	/**
	 * Uses a new EvriRexNetClient on the same context as the transport.
	 */
	public EvriRexNetModle(Context context) {
		super(context, new EvriRexNetClient(context));
	}

	public EvriRexNetModle(Context context, NetClient netClient) {
		super(context, netClient);
	}

	/**
	 * Delivers the response as a ResponseEntity built by HttpResponseParser.baseParser instead of
	 * a Gson-typed object. params must be non-null: setDefaultParameter tolerates null, but
	 * getBodyParams is then called on it directly.
	 */
	protected void baseSendPostResponseEntity(Context context, String url, HttpRequestParams params,
	                                          final EvriRexResPonse<ResponseEntity> resPonse) {

		setDefaultParameter(params, url);
		// Copies each body param and maps a null value to an empty string, because Retrofit's
		// @QueryMap rejects null values and the request would fail to build. Example: {a=1,
		// b=null} becomes {a=1, b=}.
		Map bodyMap = new HashMap<>();
		if (params.getBodyParams() != null) {
			for (Map.Entry entry : params.getBodyParams().entrySet()) {
				if (entry.getValue() != null) {
					bodyMap.put(entry.getKey(), entry.getValue());
				} else {
					bodyMap.put(entry.getKey(), "");
				}

			}
		}

		// onStart runs synchronously on the calling thread, and a false result triggers an
		// immediate onCompleted. The request is sent either way, and the subscriber below also
		// posts its own onStart and onCompleted.
		if (!resPonse.onStart()) {
			resPonse.onCompleted();
		}
		asynExecute(
				new BaseResPonseSubscriber<String>(context) {
					@Override
					public void onFail(CustomException mCustomException) {
						NetError netError = new NetError(mCustomException.getCode(), mCustomException.getMessage());
						resPonse.onFail(netError);
					}

					@Override
					public void onNext(String bean) {
						ResponseEntity responseEntity = HttpResponseParser.baseParser(null, bean);
						resPonse.onSuccess(responseEntity);
					}

					@Override
					public void onCompleted() {
						// Posting to the main looper lets these callbacks touch views whatever
						// thread the subscriber finishes on; onFail and onNext are not reposted.
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override public void run() {
								resPonse.onCompleted();
							}
						});
					}

					@Override
					public void onStart() {
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override public void run() {
								resPonse.onStart();
							}
						});
					}
				},
				ServiceFactoty.getService(EvriRexRetrofitcontroler.class, url)
						.executePostString(url, bodyMap));

	}

	protected <DataType> void baseSendPost(Context context, String url, HttpRequestParams params,
	                                       final EvriRexResPonse<DataType> resPonse) {

		setDefaultParameter(params, url);
		Map bodyMap = new HashMap<>();
		if (params.getBodyParams() != null) {
			for (Map.Entry entry : params.getBodyParams().entrySet()) {
				if (entry.getValue() != null) {
					bodyMap.put(entry.getKey(), entry.getValue());
				} else {
					bodyMap.put(entry.getKey(), "");
				}

			}
		}
		asynExecute(
				new BaseResPonseSubscriber<String>(context) {
					@Override
					public void onFail(CustomException mCustomException) {
						NetError netError = new NetError(mCustomException.getCode(), mCustomException.getMessage());
						resPonse.onFail(netError);
					}

					@Override
					public void onNext(String bean) {
						Gson gson = new Gson();
						// For a callback declared as new EvriRexResPonse<UserInfo>() {},
						// resolveDataType returns UserInfo and Gson builds that type.
						DataType responseHttp = gson.fromJson(bean, resolveDataType(resPonse));
						resPonse.onSuccess(responseHttp);
					}

					@Override
					public void onCompleted() {
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override public void run() {
								resPonse.onCompleted();
							}
						});
					}

					@Override
					public void onStart() {
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override public void run() {
								resPonse.onStart();
							}
						});
					}
				},
				ServiceFactoty.getService(EvriRexRetrofitcontroler.class, url)
						.executePostString(url, bodyMap));

	}

	/**
	 * GET variant of baseSendPost; executeGetString appends the same map to the given URL's query
	 * string.
	 */
	protected <DataType> void baseSendGet(Context context, String url, HttpRequestParams params,
	                                      final EvriRexResPonse<DataType> resPonse) {

		setDefaultParameter(params, url);
		Map bodyMap = new HashMap<>();
		if (params.getBodyParams() != null) {
			for (Map.Entry entry : params.getBodyParams().entrySet()) {
				if (entry.getValue() != null) {
					bodyMap.put(entry.getKey(), entry.getValue());
				} else {
					bodyMap.put(entry.getKey(), "");
				}

			}
		}
		asynExecute(
				new BaseResPonseSubscriber<String>(context) {
					@Override
					public void onFail(CustomException mCustomException) {
						NetError netError = new NetError(mCustomException.getCode(), mCustomException.getMessage());
						resPonse.onFail(netError);
					}

					@Override
					public void onNext(String bean) {
						Gson gson = new Gson();

						DataType responseHttp = gson.fromJson(bean, resolveDataType(resPonse));
						resPonse.onSuccess(responseHttp);
					}

					@Override
					public void onCompleted() {
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override public void run() {
								resPonse.onCompleted();
							}
						});
					}

					@Override
					public void onStart() {
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override public void run() {
								resPonse.onStart();
							}
						});
					}
				},
				ServiceFactoty.getService(EvriRexRetrofitcontroler.class, url)
						.executeGetString(url, bodyMap));

	}

	/**
	 * Skips setDefaultParameter, so no tracking or device fields are added. The request object is
	 * serialized by JsonUtil and sent as the raw POST body.
	 */
	protected <DataType> void baseSendPostJson(Context context, String url, EvriRexRequest request,
                                               final EvriRexResPonse<DataType> resPonse) {
		asynExecute(
				new BaseResPonseSubscriber<String>(context) {
					@Override
					public void onFail(CustomException mCustomException) {
						NetError netError = new NetError(mCustomException.getCode(), mCustomException.getMessage());
						resPonse.onFail(netError);
					}

					@Override
					public void onNext(String bean) {
						Gson gson = new Gson();

						DataType responseHttp = gson.fromJson(bean, resolveDataType(resPonse));
						resPonse.onSuccess(responseHttp);
					}

					@Override
					public void onCompleted() {
						// Unlike the other senders, onStart and onCompleted run directly on the
						// subscriber's thread, so callbacks that update views must switch threads
						// themselves.
						resPonse.onCompleted();
					}

					@Override
					public void onStart() {
						resPonse.onStart();
					}
				},
				ServiceFactoty.getService(EvriRexRetrofitcontroler.class, url)
						.json(url, JsonUtil.objectToJson(request)));

	}


	/**
	 * Finds the data type argument declared by the callback's class for EvriRexResPonse.
	 */
	private static Type resolveDataType(Object callback) {
		// Walks from the callback's runtime class up through its superclasses, checking each
		// level's generic superclass first and then its generic interfaces.
		for (Class<?> cls = callback.getClass(); cls != null; cls = cls.getSuperclass()) {
			Type[] interfaces = cls.getGenericInterfaces();
			Type[] candidates = new Type[interfaces.length + 1];
			candidates[0] = cls.getGenericSuperclass();
			System.arraycopy(interfaces, 0, candidates, 1, interfaces.length);
			for (Type t : candidates) {
				if (t instanceof ParameterizedType
						&& ((ParameterizedType) t).getRawType() == EvriRexResPonse.class) {
					// Only the first type argument is read, matching EvriRexResPonse's single
					// parameter. A type variable is skipped and not resolved through subclass
					// bindings. So for Sub extends Base<Foo> with Base<T> extends
					// EvriRexResPonse<T>, the search reaches Object.class.
					Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
					if (!(arg instanceof TypeVariable)) {
						return arg;
					}
				}
			}
		}
		// With this fallback Gson produces generic maps, lists, strings, numbers or booleans
		// instead of a specific class.
		return Object.class;
	}

	/**
	 * Adds shared fields to params in place. Null params, or params with isCloseDefaultParams set,
	 * are left unchanged.
	 */
	public void setDefaultParameter(HttpRequestParams params, String baseUrl) {
		if (params != null) {
			if (params.isCloseDefaultParams()) {
				return;
			}

			String url = baseUrl;
			// Tracking fields need a URL; with an empty URL only the base parameters below are
			// added.
			if (!TextUtils.isEmpty(url)) {
				// 初始化数据日志ID
				UmsConstants.initDataLogID(url);
				// Page fields are added only when the model's mContext is an Activity. The page id
				// is its simple class name, so an Activity class LoginActivity sends
				// pageid=LoginActivity.
				if (mContext instanceof Activity) {
					// 传递页面id
					String pageId = mContext.getClass().getSimpleName();
					// 获取页面接口请求的logid
					UmsConstants.LogIdData logIdData = UmsConstants.getLogIdByPageName(pageId);

					// 获取接口请求日志信息,每个http请求都会生成新的一个datalogid
					String datalogid = UmsConstants.initDataLogID(url);
					// 将http请求记录到页面接口请求关系表中
					UmsConstants.addInterfaceResult(pageId, url, datalogid);
					// 页面有logid时才传递页面请求关系
					if (logIdData != null && !TextUtils.isEmpty(logIdData.getCurLogID())) {
						// 获取页面请求的logid
						params.addBodyParam("logid", logIdData.getCurLogID());
						// logid and requesttime (epoch milliseconds as a string) go out only when
						// the page already has a current log id. datalogid and pageid go out for
						// every Activity-bound request.
						params.addBodyParam("requesttime", System.currentTimeMillis() + "");
					}
					// 数据日志id
					params.addBodyParam("datalogid", datalogid);
					// 能获取到pageid 说明在activity中调用
					params.addBodyParam("pageid", pageId);
				}
			}

			/*添加基础参数*/
			params.addBodyParam("device", "8");
			// The base fields below are added whether or not a URL or Activity is present;
			// device_token and identifierForClient both carry the app UUID.
			params.addBodyParam("device_token", AppBll.getInstance().getAppInfoEntity().getAppUUID());
			params.addBodyParam("enstuId", UserBll.getInstance().getMyUserInfoEntity().getEnstuId());
			params.addBodyParam("appVersionNumber", AppUtils.getAppVersionCode(mContext) + "");
			params.addBodyParam("appVersion", AppUtils.getAppVersionName(mContext));
			params.addBodyParam("systemVersion", DeviceInfo.getOsVersion());
			params.addBodyParam("systemName", "android");
			params.addBodyParam("identifierForClient", AppBll.getInstance().getAppInfoEntity().getAppUUID());
			params.addBodyParam("appChannel", AppBll.getInstance().getAppChannel());

		}


	}


}
