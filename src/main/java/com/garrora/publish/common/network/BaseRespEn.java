/*
 * Response envelope holding payload data with requestId, statusCode and statusText, on top of what
 * BookBean carries. The fields are private and read only through getters, and transform() wraps
 * data, null included, in the project's Optional.
 */
package com.garrora.publish.common.network;

import com.garrora.publish.common.bean.BookBean;
import com.garrora.publish.framework.network.rxjava.Optional;

public class BaseRespEn<T> extends BookBean {
    private T data;
    private String requestId;
    private int    statusCode;
    private String statusText;

    public T getData() {
        return data;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusText() {
        return statusText;
    }

    public Optional<T> transform() {
        return new Optional<>(data);
    }

}
