/*
 * Builds analytics events as JSONObject property sets and hands them to BookTrackUtil.track under
 * a fixed or caller-given event name. Booleans are sent as "1" or "0" and timestamps are taken at
 * call time, while JSON building errors are printed and swallowed. trackTotalRequest turns the
 * request path into a label through CommonTrackMapper before sending.
 */
package com.garrora.publish.common.track;

import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.third.sensorsdata.BookTrackUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonTrackUtil {
    private static final String TAG = "MainTrackUtil";
    /**
     * Resolved once, when the class is first initialized, so every event reports the same channel
     * value for the life of the process.
     */
    private static final String channel = CommonUtil.getChannelName(ContextManager.getContext());

    public static void serviceHomeIndex(String apiResult, boolean apiData, String apiStatusCode, String apiMessage) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The same name is passed as the event name to BookTrackUtil.track below, so the two
            // must be kept in step if either changes.
            jsonObject.put("event_name", "book_home_index");
            jsonObject.put("event_displayname", "首页_学习Tab接口");
            jsonObject.put("api_timeStamp", System.currentTimeMillis());
            jsonObject.put("api_result", apiResult);
            jsonObject.put("api_data", apiData?"1":"0");
            jsonObject.put("api_statusCode", apiStatusCode);
            jsonObject.put("api_message", apiMessage);
            BookTrackUtil.track("book_home_index", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络请求统计
     * @param api_result
     * @param api_data
     * @param api_statusCode
     * @param api_code 学生端自定义code
     * @param api_message
     */
    public static void trackTotalRequest(String request_id, String api_result,boolean api_data, String api_statusCode, String api_code, String api_message,String interface_name,long response_time){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("api_timeStamp", System.currentTimeMillis());
            // The caller's request id is sent under total_net_code, not under a request id key.
            jsonObject.put("total_net_code", request_id);
            jsonObject.put("api_result", api_result);
            jsonObject.put("api_data", api_data?"1":"0");
            jsonObject.put("api_statusCode", api_statusCode);
            jsonObject.put("api_message", api_message);
            jsonObject.put("api_code", api_code);
            jsonObject.put("channelID", channel);
            // Sends the mapped label, not the raw path, so an unlisted path arrives as "".
            jsonObject.put("interface_name", CommonTrackMapper.getTrackApiName(interface_name));
            jsonObject.put("response_time", response_time);
            BookTrackUtil.track("book_api_total_request", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 数据埋点上报开放 （例如分享时的 分享事件的上报）
     */
    public static void trackShare(String eventName, JSONObject jsonObject){
        try {
            BookTrackUtil.track(eventName, jsonObject);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
