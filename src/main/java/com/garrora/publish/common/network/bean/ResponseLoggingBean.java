/*
 * Holds one intercepted response's state, status code, URI, time, body and headers for logging,
 * with toString producing the log text.
 */
package com.garrora.publish.common.network.bean;

import com.garrora.publish.framework.logger.BookLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 请求拦截http日志记录
 *
 */
public class ResponseLoggingBean {

    public String       state;
    public String       code;//状态码
    public String       uri;//返回的请求的地址
    public String       time;
    public String       responseBody;
    public HashMap<String, String> responseHeaderMaps = new HashMap<>();//返回的Headers


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The header lines start right after "===>" on the same line, each ending with a line
        // separator, then 】 closes the text; responseBody is left out.
        sb.append(state).append(code).append(" ").append(uri).append(" ").append(time).append("===>");

        try {
            Iterator<Map.Entry<String, String>> iterator = responseHeaderMaps.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                sb.append(next.getKey()).append(" : ").append(next.getValue())
                        .append(System.lineSeparator());
            }
        } catch (Throwable e) {
            // A failure while iterating is logged and the text built so far is still returned.
            BookLogger.printErrStackTrace("ResponseLoggingBean", e,
                    "ResponseLoggingBean.responseHeaderMaps遍历异常");
        }
        sb.append("】");
        return sb.toString();
    }

}
