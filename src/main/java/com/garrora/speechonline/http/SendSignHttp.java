package com.garrora.speechonline.http;

import com.garrora.ailab.enums.RequestMethod;
import com.garrora.speechonline.recognizer2.SignatureSDK;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Sends a signed request to the speech services: the url params get the signature fields from
 * SignatureSDK (access key, nonce, timestamp, signature), the body is sent as JSON, and the
 * response goes to the caller's OkHttp callback.
 */
public class SendSignHttp {

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    public void sendRequest(String accessKeyId, String accessKeySecret, String timestamp, String url,
                            Map<String, Object> urlParams, Map<String, Object> body,
                            RequestMethod method, String contentType, Callback callback) {
        Map<String, Object> params = urlParams == null ? new HashMap<String, Object>() : new HashMap<>(urlParams);
        SignatureSDK.getSignature(accessKeyId, accessKeySecret, timestamp, params, body, method, contentType);
        String query = SignatureSDK.urlParamsFormat(params);
        String fullUrl = query == null || query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;

        RequestBody requestBody = null;
        if (method == RequestMethod.POST || method == RequestMethod.PUT || method == RequestMethod.PATCH) {
            String json = body == null ? "{}" : new JSONObject(body).toString();
            requestBody = RequestBody.create(json, MediaType.parse(contentType));
        }
        Request request = new Request.Builder()
                .url(fullUrl)
                .method(method == null ? "GET" : method.name(), requestBody)
                .build();
        client.newCall(request).enqueue(callback);
    }
}
