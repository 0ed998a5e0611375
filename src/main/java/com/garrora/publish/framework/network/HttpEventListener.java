/*
 * Per-call OkHttp event listener that traces the lifecycle of one HTTP request. FACTORY builds a
 * fresh instance for every Call, recording the URL and an elapsed-realtime start mark. Each
 * lifecycle callback funnels into recordEventLog, which appends a timestamped entry to noteLog.
 * When callEnd or callFailed arrives, the whole list is logged as JSON together with the URL.
 * Alongside this, wall-clock timestamps for the DNS, connect, TLS and full-link phases are kept in
 * hashMap, and calculateTime turns them into durations. Because each call gets its own instance,
 * noteLog, hashMap and id are never shared between calls.
 */
package com.garrora.publish.framework.network;

import android.os.SystemClock;
import android.util.Log;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.UUIDUtil;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpEventListener extends EventListener {

    /**
     * OkHttp asks the factory once per Call, so every request gets its own id and event list. The
     * start mark is taken here, so every later netRequestTime is an offset from listener creation.
     */
    public static final Factory FACTORY = call -> new HttpEventListener(
            call.request().url().toString(), SystemClock.elapsedRealtime());

    /**
     * Holds wall-clock start and end times keyed by the INDEX_ names. A repeated put for the same
     * key overwrites the earlier one, so a second connect attempt replaces connection_start.
     */
    private HashMap<String, Long> hashMap = new HashMap<String, Long>();

    String INDEX_DNS_START = "dns_start";
    String INDEX_DNS_END = "dns_end";
    String INDEX_CONNECTION_START = "connection_start";
    String INDEX_CONNECTION_END = "connection_end";
    String INDEX_TLS_START = "tls_start";
    String INDEX_TLS_END = "tls_end";
    String INDEX_FULL_LINK_START = "full_link_start";
    String INDEX_FULL_LINK_END = "full_link_end";

    private String url;
    private long realTime;
    /**
     * Events are kept in arrival order and flushed as one JSON array on the terminal event.
     */
    private ArrayList<EventBean> noteLog;
    private String id;

    private HttpEventListener(String url, long realTime) {
        this.id= UUIDUtil.getUUID();
        this.url = url;
        this.realTime = realTime;
        noteLog = new ArrayList<>();

    }

    /**
     * The offset uses elapsedRealtime, so it is unaffected by wall-clock changes. For example, a
     * listener created at 10000 that sees an event at 10250 stores "250". Every exception is
     * caught so that a tracing failure never propagates into OkHttp's call.
     */
    private void recordEventLog(String name, String ip, String msg) {
        try {
            long time = SystemClock.elapsedRealtime() - realTime;
            EventBean eventBean = new EventBean();
            eventBean.netRequestTime = time + "";
            eventBean.nodeName = name;
            eventBean.ip = ip;
            eventBean.msg = msg;
            noteLog.add(eventBean);
            // Only the two terminal events flush the accumulated list. Earlier events just add to
            // it.
            if (name.equalsIgnoreCase("callEnd") || name.equalsIgnoreCase("callFailed")) {
                BookLogger.i("网络监听", "{\"requestUrl\":\"" + url + "\",\"data\":" + GsonUtil.getInstance().objToJson(noteLog) + "}");
            }
            // Unlike the flush above, a URL containing the reward path matches on every event, so
            // for those calls this runs once per event with the list as it stands so far.
            if (name.equalsIgnoreCase("callFailed") || url.contains("course/api/v1/credits/course/reward") || url.contains("course/api/v1/credits/course/reward-new")) {
                hmkNetNodeServer(name,url,time,ip, GsonUtil.getInstance().objToJson(noteLog));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void hmkNetNodeServer(String name,String url,long netRequestTime,String nodeIp,String nodeMsg){
        try {

            JSONObject json=new JSONObject();
            // The per-listener id links every node emitted for the same call.
            json.put("nodeId",id);
            json.put("nodeName",name);
            json.put("url",url);
            json.put("netRequestTime",netRequestTime);
            json.put("nodeIp",nodeIp);
            json.put("nodeMsg",nodeMsg);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callStart(Call call) {
        // The entry is recorded before super and the timestamp is taken after it, so the map time
        // is marginally later than the logged offset.
        recordEventLog("callStart", "", "");
        super.callStart(call);
        hashMap.put(INDEX_FULL_LINK_START,System.currentTimeMillis());
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        recordEventLog("dnsStart", "", "");
        super.dnsStart(call, domainName);
        hashMap.put(INDEX_DNS_START,System.currentTimeMillis());
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        try {
            // The resolved address list is serialized with Gson into the ip field. It is wrapped
            // in try so that a serialization error does not escape into the call.
            recordEventLog("dnsEnd", GsonUtil.getInstance().getGson().toJson(inetAddressList), "");
            super.dnsEnd(call, domainName, inetAddressList);
            hashMap.put(INDEX_DNS_END,System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        recordEventLog("connectStart", inetSocketAddress.toString(), "");
        super.connectStart(call, inetSocketAddress, proxy);
        hashMap.put(INDEX_CONNECTION_START,System.currentTimeMillis());
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        recordEventLog("connectEnd", inetSocketAddress.toString(), "");
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        hashMap.put(INDEX_CONNECTION_END,System.currentTimeMillis());
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        // The route's string form is stored as the address, so the entry identifies the pooled or
        // new connection's target.
        recordEventLog("connectionAcquired", connection.route().toString(), "");
        super.connectionAcquired(call, connection);
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        recordEventLog("connectionReleased", connection.route().toString(), "");
        super.connectionReleased(call, connection);
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        // The full stack trace becomes the message. connection_end is also set on failure, so the
        // connect duration covers a failed attempt too.
        recordEventLog("connectFailed", inetSocketAddress.toString(), Log.getStackTraceString(ioe));
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        hashMap.put(INDEX_CONNECTION_END,System.currentTimeMillis());
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        recordEventLog("callFailed", "", Log.getStackTraceString(ioe));
        super.callFailed(call, ioe);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        // The response headers are flattened into the message string by getNameAndValues.
        recordEventLog("responseHeadersEnd", "", getNameAndValues(response));
        super.responseHeadersEnd(call, response);
    }

    @Override
    public void callEnd(Call call) {
        recordEventLog("callEnd", "", "");
        super.callEnd(call);
    }

    @Override
    public void secureConnectStart(Call call) {
        // The TLS callbacks add nothing to noteLog. They only timestamp the handshake in hashMap.
        super.secureConnectStart(call);
        hashMap.put(INDEX_TLS_START,System.currentTimeMillis());
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        hashMap.put(INDEX_TLS_END,System.currentTimeMillis());
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        // full_link_end is taken when the body starts, so the full-link span ends at the first
        // body byte, not when the body finishes.
        hashMap.put(INDEX_FULL_LINK_END,System.currentTimeMillis());
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
    }

    /**
     * Emits "name: value " for each header, with hyphens turned into underscores in both parts.
     * For example, Content-Type: text/html becomes "Content_Type: text/html ", including a
     * trailing space. With no headers it returns "".
     */
    public String getNameAndValues(Response response) {
        StringBuilder builder = new StringBuilder();
        try {
            Headers headers = response.headers();
            for (int i = 0; i < headers.size(); i++) {
                builder.append(headers.name(i).replace("-", "_"));
                builder.append(": ");
                builder.append(headers.value(i).replace("-", "_"));
                builder.append(" ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    private void calculateTime(String name) {
        // Durations are only computed for the terminal events.
        if (name.equalsIgnoreCase("callEnd") || name.equalsIgnoreCase("callFailed")) {
            // A missing timestamp counts as 0. A phase with a start but no end therefore yields a
            // negative duration, and one with an end but no start yields the raw epoch millis. For
            // example, dns_start 1000 and dns_end 1040 give a DNS_TIME of 40.
            long INDEX_DNS_START_TIME = hashMap.get(INDEX_DNS_START)==null?0:hashMap.get(INDEX_DNS_START);
            long DNS_TIME = (hashMap.get(INDEX_DNS_END)==null?0:hashMap.get(INDEX_DNS_END))- INDEX_DNS_START_TIME;

            long INDEX_CONNECTION_START_TIME = hashMap.get(INDEX_CONNECTION_START)==null?0:hashMap.get(INDEX_CONNECTION_START);
            long CONNENT_TIME = (hashMap.get(INDEX_CONNECTION_END)==null?0:hashMap.get(INDEX_CONNECTION_END))- INDEX_CONNECTION_START_TIME;

            long INDEX_TLS_START_TIME = hashMap.get(INDEX_TLS_START)==null?0:hashMap.get(INDEX_TLS_START);
            long TLS_TIME = (hashMap.get(INDEX_TLS_END)==null?0:hashMap.get(INDEX_TLS_END))- INDEX_TLS_START_TIME;

            long INDEX_FULL_LINK_START_TIME = hashMap.get(INDEX_FULL_LINK_START)==null?0:hashMap.get(INDEX_FULL_LINK_START);
            long FULL_LINK_TIME = (hashMap.get(INDEX_FULL_LINK_END)==null?0:hashMap.get(INDEX_FULL_LINK_END))- INDEX_FULL_LINK_START_TIME;


            try {
                JSONObject j=new JSONObject();
                j.put("url",url);
                j.put("dns_time",DNS_TIME);
                j.put("ssl_time",TLS_TIME);
                j.put("connect_time",CONNENT_TIME);
                j.put("total_time",FULL_LINK_TIME);

                if(NetWorkStatistics.getInstance().isOpenStatistics()){
                    int param=(FULL_LINK_TIME<0?-1:(FULL_LINK_TIME==0?0:1));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }

    /**
     * Gson serializes these fields under their own names, all as strings, to form each element of
     * the logged data array.
     */
    private class EventBean implements Serializable {
        public String netRequestTime;
        public String nodeName;
        public String ip;
        public String msg;

    }


}
