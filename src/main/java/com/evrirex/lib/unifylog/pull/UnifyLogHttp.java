package com.evrirex.lib.unifylog.pull;

import java.util.Map;

/**
 * 拉取日志所用的网络通道，由宿主注入到 {@link UnifyPullLog#http}
 */
public interface UnifyLogHttp {

    /**
     * 表单 post
     */
    void post(String url, Map<String, String> params, CallBack callBack);

    /**
     * 上传文件，成功时返回服务端文件地址
     */
    void upload(String filePath, CallBack callBack);

    interface CallBack {
        void onSucess(String res);

        void onFail(String msg);
    }
}
