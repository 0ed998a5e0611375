/*
 * Defines what an online speech data source supplies for a WebSocket session: the service URL, a
 * session id, URL and body parameters, first and end packages, and audio chunks. It also turns
 * server replies into ResultOnlineEntity and reports cancel, stop and socket-open events.
 */
package com.garrora.speechonline.recognizer2;

import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import org.json.JSONArray;

public interface WXPassOnlineDataSourceProvider {
    /**
     * 添加audiodata
     * @param data
     */
    void set(byte[] data);

    String getServiceURL();

    String getSid();

    /**
     * 需要附加到url后面的参数
     * @return
     */
    Map<String, Object> getUrlHashMapParam();

    /**
     * 需要加入body中的数据
     * @return
     */
    Map<String, Object> getBodyHashMapParam();


    /**
     * 获取第一次业务数据包（不是音频）
     * @return
     */
    String getFirstDataPackage() throws Exception;

    /**
     * 获取结束数据包
     * @return
     */
    String getEndDataPackage() throws Exception;

    /**
     * 获取body（音频数据包）
     * @return
     */
    byte[] getBodyDataPackage(ByteArrayOutputStream bodyDataBuffer) throws Exception;

    JSONArray getPackageJSON();

    /**
     * The implementations here use status 1 for interim replies, 0 for results and -100 for
     * errors.
     */
    ResultOnlineEntity parseJson(String result, boolean isFinish);

    void cancel();

    void stop();

    boolean isCanSendDataPackage();

    void setWebSocketOpenTime();


}
