/*
 * Holds one intercepted request's state, method, HTTP version, URI, body and headers for logging,
 * with toString producing the log text.
 */
package com.garrora.publish.common.network.bean;

import com.garrora.publish.framework.logger.BookLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 请求拦截日志记录
 *
 */
public class RequestLoggingBean {
    public String       state;
    public String       method;
    public String       http_version;
    public String       uri;
    public String       requestBody;//post请求body中的参数
    public HashMap<String, String> requestHeaderMaps = new HashMap<>();//请求的Header

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // First line is state, method, a space, then uri immediately followed by http_version;
        // then one "key : value" line per header in HashMap order, and a closing 】. Null fields
        // print as "null", and requestBody is not included.
        sb.append(state).append(method).append(" ").append(uri).append(http_version)
                .append(System.lineSeparator());

        try {
            Iterator<Map.Entry<String, String>> iterator = requestHeaderMaps.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                sb.append(next.getKey()).append(" : ").append(next.getValue())
                        .append(System.lineSeparator());
            }
        } catch (Throwable e) {
            // Any Throwable while iterating, such as the map changing underneath, is logged and
            // the text built so far is still returned.
            BookLogger.printErrStackTrace("RequestLoggingBean", e,
                    "RequestLoggingBean.requestHeaderMaps遍历异常");
        }

        sb.append("】");
        return sb.toString();
    }
}
