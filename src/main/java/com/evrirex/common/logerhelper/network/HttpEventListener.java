/*
 * Builds a per-call network trace for OkHttp. FACTORY creates one listener per Call, with a unique
 * id and a start time. Each event callback looks up the AppMonitorNetworkEntity stored in
 * HttpLogCache under that Call and appends a TraceListInfo holding the event name and the elapsed
 * seconds. Some callbacks also fill fields such as resolved IPs, socket addresses, body sizes and
 * protocol. callStart creates the entity when it is absent, and LogMonitorInterceptor writes into
 * the same cached entity. callEnd or callFailed hands the record to AppMonitor and drops it from
 * the cache 200 ms later.
 */
package com.evrirex.common.logerhelper.network;

import android.text.TextUtils;
import android.util.Log;

import com.evrirex.common.http.AlHttpDns;
import com.evrirex.common.logerhelper.DebugLog;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.monitor.AppMonitor;
import com.evrirex.lib.monitor.TraceListInfo;
import com.evrirex.lib.monitor.entity.AppMonitorNetworkEntity;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 记录App 网络监控日志
 */
public class HttpEventListener extends EventListener {

    /**
     * OkHttp calls create once per Call. The AtomicLong hands out ids 1, 2, 3 and so on without
     * duplicates, even when calls are created on different threads.
     */
    public static final Factory FACTORY = new Factory() {
        final AtomicLong nextCallId = new AtomicLong(1L);

        @Override
        public EventListener create(Call call) {
            final long callId = nextCallId.getAndIncrement();
            // The baseline is taken when the listener is created. Every elapsed time in the trace
            // therefore counts from listener creation, not from callStart.
            return new HttpEventListener(callId, call.request().url(), System.nanoTime());
        }
    };

    /**
     * nanoTime baseline for time(). Only differences against it mean anything; the raw value
     * itself does not.
     */
    private final long callStartNanos;
    /**
     * Copied into every TraceListInfo, so all entries of one record carry the same id.
     */
    private final long callId;

    public HttpEventListener(long callId, HttpUrl url, long nanoTime) {
        DebugLog.log("HttpEventListener create " + url);
        this.callStartNanos = nanoTime;
        this.callId = callId;
    }

    private void recordEventLog(String eventName) {
        long callElapsedNanos = System.nanoTime() - callStartNanos;
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        DebugLog.log("HttpEventListener callStart " + call.request().url());
        recordEventLog("callStart");
        // Apart from LogMonitorInterceptor, only callStart creates the entry. The other callbacks
        // below add nothing when get returns null, for example after the delayed task in callEnd
        // has removed the entry.
        AppMonitorNetworkEntity appMonitorNetworkEntity = HttpLogCache.getInstance().get(call);
        if (appMonitorNetworkEntity == null) {
            appMonitorNetworkEntity = new AppMonitorNetworkEntity();
            HttpLogCache.getInstance().put(call, appMonitorNetworkEntity);
        }

        // startTime is wall-clock milliseconds stored as a string. The trace times, by contrast,
        // are seconds relative to the nanoTime baseline.
        appMonitorNetworkEntity.startTime = String.valueOf(System.currentTimeMillis());
        appMonitorNetworkEntity.linkTrace.add(new TraceListInfo(callId, "callStart", time()));
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        AppMonitorNetworkEntity appMonitorNetworkEntity = HttpLogCache.getInstance().get(call);
        recordEventLog("dnsStart");
        if (appMonitorNetworkEntity != null) {
            appMonitorNetworkEntity.linkTrace.add(new TraceListInfo(callId, "dnsStart", time()));
        }

    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        recordEventLog("dnsEnd");
        AppMonitorNetworkEntity appMonitorNetworkEntity = HttpLogCache.getInstance().get(call);
        // The lookup type comes from the local field of AlHttpDns. When it is null, altype and
        // logtype keep whatever values the entity already had.
        AlHttpDns.LooUpType type = AlHttpDns.getInstance().local.get();
        Log.d("HttpEventListener", "dnsEnd:thread=" + Thread.currentThread() + ",looUpType=" + type);
        if (appMonitorNetworkEntity != null) {
            if (type != null) {
                appMonitorNetworkEntity.altype = type.altype;
                appMonitorNetworkEntity.logtype = type.logtype;
            }
            appMonitorNetworkEntity.linkTrace.add(new TraceListInfo(callId, "dnsEnd", time()));
            appMonitorNetworkEntity.domainName = domainName;
            // Overwritten on every dnsEnd, so a call that resolves more than once keeps only the
            // last domain and address list.
            appMonitorNetworkEntity.iplist = getIpList(inetAddressList);
        }
    }

    private String getIpList(List<InetAddress> inetAddressList) {
        if (inetAddressList != null) {
            StringBuilder ipBuilder = new StringBuilder();
            for (InetAddress inter : inetAddressList) {
                ipBuilder.append(inter.getHostAddress() + ",");
            }
            return ipBuilder.toString();
        }
        return "";
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        recordEventLog("connectStart");
        AppMonitorNetworkEntity appMonitorNetworkEntity = HttpLogCache.getInstance().get(call);
        if (appMonitorNetworkEntity != null) {
            appMonitorNetworkEntity.linkTrace.add(new TraceListInfo(callId, "connectStart", time()));
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        recordEventLog("secureConnectStart");
        AppMonitorNetworkEntity appMonitorNetworkEntity = HttpLogCache.getInstance().get(call);
        if (appMonitorNetworkEntity != null) {
            appMonitorNetworkEntity.linkTrace.add(new TraceListInfo(callId, "secureConnectStart", time()));
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        recordEventLog("secureConnectEnd");
        AppMonitorNetworkEntity appMonitorNetworkEntity = HttpLogCache.getInstance().get(call);
        if (appMonitorNetworkEntity != null) {
            appMonitorNetworkEntity.linkTrace.add(new TraceListInfo(callId, "secureConnectEnd", time()));
        }

    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        recordEventLog("connectEnd");
        AppMonitorNetworkEntity appMonitorNetworkEntity = HttpLogCache.getInstance().get(call);
        if (appMonitorNetworkEntity != null) {
            appMonitorNetworkEntity.linkTrace.add(new TraceListInfo(callId, "connectEnd", time()));
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        // Adds only a trace entry and records no error text. The failure message reaches
        // netMessage through callFailed or through the interceptor.
        recordEventLog("connectFailed");
        AppMonitorNetworkEntity appMonitorNetworkEntity = HttpLogCache.getInstance().get(call);
        if (appMonitorNetworkEntity != null) {
            appMonitorNetworkEntity.linkTrace.add(new TraceListInfo(callId, "connectFailed", time()));
        }
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
        recordEventLog("connectionAcquired");
        AppMonitorNetworkEntity appMonitorNetworkEntity = HttpLogCache.getInstance().get(call);
        if (appMonitorNetworkEntity != null) {
            appMonitorNetworkEntity.linkTrace.add(new TraceListInfo(callId, "connectionAcquired", time()));
            // dns receives the socket's remote address and lip its local one. Either becomes ""
            // when the socket reports no address. callEnd later reuses dns as a fallback domain.
            Socket socket = connection.socket();
            InetAddress localAddress = socket.getLocalAddress();
            String lip = localAddress != null ? localAddress.getHostAddress() : "";
            InetAddress inetAddress = socket.getInetAddress();
            String inetAddressString = inetAddress != null ? inetAddress.getHostAddress() : "";
            appMonitorNetworkEntity.dns = inetAddressString;
            appMonitorNetworkEntity.lip = lip;
        }

    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
        recordEventLog("connectionReleased");
        AppMonitorNetworkEntity appMonitorNetworkEntity = HttpLogCache.getInstance().get(call);
        if (appMonitorNetworkEntity != null) {
            appMonitorNetworkEntity.linkTrace.add(new TraceListInfo(callId, "connectionReleased", time()));
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        recordEventLog("requestHeadersStart");
        AppMonitorNetworkEntity appMonitorNetworkEntity = HttpLogCache.getInstance().get(call);
        if (appMonitorNetworkEntity != null) {
            appMonitorNetworkEntity.linkTrace.add(new TraceListInfo(callId, "requestHeadersStart", time()));
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        recordEventLog("requestHeadersEnd");
        AppMonitorNetworkEntity appMonitorNetworkEntity = HttpLogCache.getInstance().get(call);
        if (appMonitorNetworkEntity != null) {
            appMonitorNetworkEntity.linkTrace.add(new TraceListInfo(callId, "requestHeadersEnd", time()));
        }

    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        recordEventLog("requestBodyStart");
        AppMonitorNetworkEntity appMonitorNetworkEntity = HttpLogCache.getInstance().get(call);
        if (appMonitorNetworkEntity != null) {
            appMonitorNetworkEntity.linkTrace.add(new TraceListInfo(callId, "requestBodyStart", time()));
        }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        recordEventLog("requestBodyEnd");
        AppMonitorNetworkEntity appMonitorNetworkEntity = HttpLogCache.getInstance().get(call);
        if (appMonitorNetworkEntity != null) {
            appMonitorNetworkEntity.linkTrace.add(new TraceListInfo(callId, "requestBodyEnd", time()));
            // Sizes are stored as decimal strings of the byte count OkHttp reports, e.g. 512
            // becomes "512".
            appMonitorNetworkEntity.requestBodySize = "" + byteCount;
        }
        super.requestBodyEnd(call, byteCount);
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        recordEventLog("responseHeadersStart");
        AppMonitorNetworkEntity appMonitorNetworkEntity = HttpLogCache.getInstance().get(call);
        if (appMonitorNetworkEntity != null) {
            appMonitorNetworkEntity.linkTrace.add(new TraceListInfo(callId, "responseHeadersStart", time()));
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        recordEventLog("responseHeadersEnd");
        AppMonitorNetworkEntity appMonitorNetworkEntity = HttpLogCache.getInstance().get(call);
        if (appMonitorNetworkEntity != null) {
            appMonitorNetworkEntity.linkTrace.add(new TraceListInfo(callId, "responseHeadersEnd", time()));
            // A missing response or protocol falls back to HTTP/1.1, whose toString is "http/1.1".
            Protocol protocol = (response != null && response.protocol() != null) ? response.protocol() : Protocol.HTTP_1_1;
            appMonitorNetworkEntity.httpVersion = protocol.toString();
            // The Connection value comes from the request headers attached to the response, not
            // from the response headers. It is null when that request had no such header.
            // "Keep-Alive" is used only when the response or its request is missing.
            if (response == null || response.request() == null)
                appMonitorNetworkEntity.connection = "Keep-Alive";
            else
                appMonitorNetworkEntity.connection = response.request().headers().get("Connection");
        }
        super.responseHeadersEnd(call, response);
    }


    @Override
    public void responseBodyStart(Call call) {
        recordEventLog("responseBodyStart");
        AppMonitorNetworkEntity appMonitorNetworkEntity = HttpLogCache.getInstance().get(call);
        if (appMonitorNetworkEntity != null) {
            appMonitorNetworkEntity.linkTrace.add(new TraceListInfo(callId, "responseBodyStart", time()));
        }
        super.responseBodyStart(call);
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        recordEventLog("responseBodyEnd");
        AppMonitorNetworkEntity appMonitorNetworkEntity = HttpLogCache.getInstance().get(call);
        if (appMonitorNetworkEntity != null) {
            appMonitorNetworkEntity.linkTrace.add(new TraceListInfo(callId, "responseBodyEnd", time()));
            appMonitorNetworkEntity.resPonseBodySize = "" + byteCount;
        }
        super.responseBodyEnd(call, byteCount);
    }

    @Override
    public void callEnd(Call call) {
        recordEventLog("callEnd");
        final AppMonitorNetworkEntity appMonitorNetworkEntity = HttpLogCache.getInstance().get(call);
        if (appMonitorNetworkEntity != null) {
            appMonitorNetworkEntity.linkTrace.add(new TraceListInfo(callId, "callEnd", time()));
            // When dnsEnd never set a domain, the remote address stored by connectionAcquired
            // stands in, so the record carries the IP that was used.
            if (TextUtils.isEmpty(appMonitorNetworkEntity.domainName)) {
                appMonitorNetworkEntity.domainName = appMonitorNetworkEntity.dns;
            }
            // Writing and removal run on AppMainHandler 200 ms later, so callEnd itself returns at
            // once. The runnable holds the entity reference, so it writes that object even if the
            // cache changes in the meantime.
            AppMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppMonitor.getInstance().wirteNet(appMonitorNetworkEntity);
                    HttpLogCache.getInstance().remove(call);
                }
            }, 200);

        }
        super.callEnd(call);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        recordEventLog("callFailed");
        final AppMonitorNetworkEntity appMonitorNetworkEntity = HttpLogCache.getInstance().get(call);
        if (appMonitorNetworkEntity != null) {
            appMonitorNetworkEntity.linkTrace.add(new TraceListInfo(callId, "callFailed", time()));
            // Only the failure message is stored here. The numeric status for an exception is set
            // by LogMonitorInterceptor from LogUtils.getNetErrorMessage.
            appMonitorNetworkEntity.netMessage = ioe.getMessage();
            // Same delayed write-and-remove as in callEnd.
            AppMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppMonitor.getInstance().wirteNet(appMonitorNetworkEntity);
                    HttpLogCache.getInstance().remove(call);
                }
            }, 200);
        }
        super.callFailed(call, ioe);
    }

    /**
     * Seconds since the baseline with three decimals, e.g. 1,234,567,890 ns gives "1.235".
     * Locale.CHINA keeps '.' as the decimal separator.
     */
    public String time() {
        long callElapsedNanos = System.nanoTime() - callStartNanos;
        return String.format(Locale.CHINA, "%.3f", callElapsedNanos / 1000000000d);
    }
}
