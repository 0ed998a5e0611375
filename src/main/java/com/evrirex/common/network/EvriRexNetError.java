/*
 * Maps numeric network error codes to NetError descriptions, and reports a failed request to the
 * analytics agent as a debug event whose fields are the serialized error, the URL and the request
 * parameters.
 */
package com.evrirex.common.network;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.network.httpUtil.exception.NetError;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 网络请求错误相关
 */
public class EvriRexNetError {
    public static int UnknownHostException_COUNT = 0;
    public static int TimeOut_COUNT = 0;
    public static String DEBUG_EVRIREX_HTTP_LOG = "evrirex_http_error_log";

    /**
     * Raw map keyed by boxed Integer codes and filled once in the static block; upLoadLog's int
     * argument autoboxes to match these keys.
     */
    public static Map errorMap = new HashMap<>();

    static {
        errorMap.put(0, new NetError(0, "其他未知异常"));
        errorMap.put(-1, new NetError(-1, "网络未开启"));
        errorMap.put(-2, new NetError(-2, "DNS解析异常"));
        errorMap.put(-3, new NetError(-3, "网络超时"));
        errorMap.put(-4, new NetError(-4, "证书错误"));
        errorMap.put(-5, new NetError(-5, "服务异常"));
        errorMap.put(-6, new NetError(-6, "未找到服务"));
        errorMap.put(1, new NetError(1, "数据为空"));
        errorMap.put(2, new NetError(2, "数据格式错误"));
    }

    /**
     * 将错误信息传递给umsame进行上报
     *
     * @param url            请求的url
     * @param code           错误码
     * @param requestMessage post请求的参数
     */
    public static void upLoadLog(final String url, int code, final String requestMessage) {
        // A code not in errorMap yields a null error, which is still serialized into errorLog.
        // String concatenation turns a null URL into the text null.
        NetError error = (NetError) errorMap.get(code);
        Map<String, String> header = new HashMap<>();
        header.put("errorLog", JsonUtil.toJson(error));
        header.put("url", url + "");
        header.put("param", requestMessage);
        UmsAgentManager.umsAgentDebug(BaseApplication.getContext(), DEBUG_EVRIREX_HTTP_LOG, header);
    }

}
