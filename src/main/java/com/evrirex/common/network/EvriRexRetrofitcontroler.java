/*
 * Declares the Retrofit endpoints used by EvriRexNetModle. Methods with a bare @POST or @GET take
 * a full URL through @Url, and the rest fill the {url} path placeholder against the service's base
 * URL. Results are Rx Observables, except uploadFiles, which returns a Call.
 */
package com.evrirex.common.network;

import com.evrirex.lib.network.httpUtil.BaseResponse;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit service used by EvriRexNetModle; most endpoints take their path through the {url}
 * placeholder.
 */
public interface EvriRexRetrofitcontroler {

	@Multipart
	@POST("{url}")
	Observable<ResponseBody> upLoadFile(@Path("url") String url, @Part("image\"; filename=\"image.jpg") RequestBody file);

	@Multipart
	@POST("{url}")
	Call<ResponseBody> uploadFiles(@Path("url") String url, @HeaderMap Map<String, String> headers, @Part("filename") String description,
	                               @PartMap() Map<String, RequestBody> maps);

	@Streaming
	@GET
	Observable<ResponseBody> downloadFile(@Url String imgpath);

	@POST("{url}")
	Observable<ResponseBody> executePost(@Path("url") String url, @QueryMap Map<String, String> paramsMap);

	@POST
	Observable<String> executePostString(@Url String url, @QueryMap Map<String, String> paramsMap);

	@GET("{url}")
	Observable<BaseResponse<Object>> executeGet(@Path("url") String url, @QueryMap Map<String, String> paramsMap);

	@GET
	Observable<String> executeGetString(@Url String url, @QueryMap Map<String, String> paramsMap);

	@POST("{url}")
	Observable<ResponseBody> json(@Path("url") String url, @Body RequestBody body);

	/**
	 * This json overload takes a full URL and a raw JSON string; baseSendPostJson calls it.
	 */
	@POST
	Observable<String> json(@Url String url, @Body String body);
}
