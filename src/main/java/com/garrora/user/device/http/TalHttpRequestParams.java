package com.garrora.user.device.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Headers and form fields of one device SDK request, in the order they were added.
 */
public class TalHttpRequestParams {
    private final Map<String, String> headerParam = new LinkedHashMap<>();
    private final Map<String, String> bodyParam = new LinkedHashMap<>();

    public void addHeaderParam(String key, String value) {
        headerParam.put(key, value);
    }

    public void addBodyParam(String key, String value) {
        bodyParam.put(key, value);
    }

    public Map<String, String> getHeaderParam() {
        return headerParam;
    }

    public Map<String, String> getBodyParam() {
        return bodyParam;
    }
}
