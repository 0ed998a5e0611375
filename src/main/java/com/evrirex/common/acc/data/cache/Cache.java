package com.evrirex.common.acc.data.cache;

import com.evrirex.common.acc.data.Constants;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 一条预加载的接口数据：先以“加载中”放入 CacheFetcherManager，请求返回后填入响应并置为成功；
 * 失败、超时或用过一次后置为失效。
 */
public class Cache {
    private static final int STATE_LOADING = 0;
    private static final int STATE_SUCCESS = 1;
    private static final int STATE_EXPIRED = 2;

    private volatile int state = STATE_LOADING;
    private String url;
    private String method;
    private String md5;
    private int strategy;
    /** 成功后保留的毫秒数 */
    private int expire = Constants.FETCHER_CACHE_EXPIRE;

    private int code;
    private String message;
    private Protocol protocol;
    private Headers headers;
    private String result;
    private long sentRequestAtMillis;
    private long receivedResponseAtMillis;

    public static Cache newInstance(String url) {
        Cache cache = new Cache();
        cache.url = url;
        return cache;
    }

    public boolean isLoading() {
        return state == STATE_LOADING;
    }

    public boolean isSuccess() {
        return state == STATE_SUCCESS;
    }

    public boolean isExpired() {
        return state == STATE_EXPIRED;
    }

    public void setSuccess() {
        state = STATE_SUCCESS;
    }

    public void setExpired() {
        state = STATE_EXPIRED;
    }

    /**
     * 由保存的数据重建响应
     */
    public Response getResponse() {
        MediaType mediaType = null;
        if (headers != null && headers.get("Content-Type") != null) {
            mediaType = MediaType.parse(headers.get("Content-Type"));
        }
        Request request = new Request.Builder().url(url).build();
        Response.Builder builder = new Response.Builder()
                .request(request)
                .code(code)
                .message(message == null ? "" : message)
                .protocol(protocol == null ? Protocol.HTTP_1_1 : protocol)
                .sentRequestAtMillis(sentRequestAtMillis)
                .receivedResponseAtMillis(receivedResponseAtMillis)
                .body(ResponseBody.create(mediaType, result == null ? "" : result));
        if (headers != null) {
            builder.headers(headers);
        }
        return builder.build();
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getStrategy() {
        return strategy;
    }

    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Protocol getProtocol() {
        return protocol;
    }

    public void setProtocol(Protocol protocol) {
        this.protocol = protocol;
    }

    public Headers getHeaders() {
        return headers;
    }

    public void setHeaders(Headers headers) {
        this.headers = headers;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public long getSentRequestAtMillis() {
        return sentRequestAtMillis;
    }

    public void setSentRequestAtMillis(long sentRequestAtMillis) {
        this.sentRequestAtMillis = sentRequestAtMillis;
    }

    public long getReceivedResponseAtMillis() {
        return receivedResponseAtMillis;
    }

    public void setReceivedResponseAtMillis(long receivedResponseAtMillis) {
        this.receivedResponseAtMillis = receivedResponseAtMillis;
    }
}
