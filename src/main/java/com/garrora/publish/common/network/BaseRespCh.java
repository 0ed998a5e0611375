/*
 * Response envelope that keeps a server reply's code, message, payload, previous, response time,
 * status and type in public fields, each also readable through a getter. It is Serializable, so
 * serializing an instance also needs a non-null data value to be serializable.
 */
package com.garrora.publish.common.network;

import com.garrora.publish.framework.network.rxjava.Optional;

import java.io.Serializable;

public class BaseRespCh<T> implements Serializable {
    public String code;
    public String message;
    public T data;
    public String previous;
    public String response_time;
    public String status;
    public String type;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public String getResponse_time() {
        return response_time;
    }

    public Optional<T> transform() {
        // The payload is wrapped as it is, even when null; how an absent value behaves is up to
        // the project's Optional.
        return new Optional<>(data);
    }

    public String getStatus(){
        return status;
    }

    public String getType() {
        return type;
    }

    public String getPrevious() {
        return previous;
    }
}
