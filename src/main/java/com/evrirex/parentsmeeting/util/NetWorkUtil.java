package com.evrirex.parentsmeeting.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The network check's probes. The device's own facts are read from the system: the SIM's operator,
 * the network type, the traffic counters and the local IP address. The probes of outside hosts (ping,
 * route trace, the IP as a web page sees it, the area from a location service) answer as with no
 * outside network, which this build never reaches: a ping fails, a trace and the area are empty,
 * the web IP is the local one. Every answer is told to the {@link NetCallBack} on the main thread.
 */
public class NetWorkUtil {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private NetCallBack netCallBack;

    private NetWorkUtil(Context context, NetCallBack netCallBack) {
        this.context = context.getApplicationContext();
        this.netCallBack = netCallBack;
    }

    public static NetWorkUtil getNetWorkUtil(Context context, NetCallBack netCallBack) {
        return new NetWorkUtil(context, netCallBack);
    }

    /** The SIM's operator name, empty without a SIM. */
    public String getProvidersName() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getSimOperatorName();
        return name == null ? "" : name;
    }

    /** The active network's type name ("WIFI", "MOBILE"), empty when none is connected. */
    public String getNetWork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? "" : info.getTypeName();
    }

    /** The bytes received and sent since the device started: {down, up}. */
    public long[] getNetSpee() {
        return new long[]{TrafficStats.getTotalRxBytes(), TrafficStats.getTotalTxBytes()};
    }

    /** The IP address as a web page sees it: the local one, as no outside page is reached. */
    public void getWebIp(String url) {
        getIpAddress();
    }

    /** The device's IPv4 address. */
    public void getIpAddress() {
        post(new Runnable() {
            @Override
            public void run() {
                if (netCallBack != null) {
                    netCallBack.onLocalIpAddressStart();
                }
            }
        });
        final String ip = localIpAddress();
        post(new Runnable() {
            @Override
            public void run() {
                if (netCallBack != null) {
                    netCallBack.onLocalIpAddressSuccess(ip);
                }
            }
        });
    }

    private static String localIpAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** Pings a host: fails, as no outside host is reached. */
    public void startPing(final String host) {
        post(new Runnable() {
            @Override
            public void run() {
                if (netCallBack != null) {
                    netCallBack.onPingStart(host);
                }
                if (netCallBack != null) {
                    netCallBack.onPingFail();
                }
            }
        });
    }

    /** The device's area from a location service: unknown, as no service is reached. */
    public void startLocation() {
        post(new Runnable() {
            @Override
            public void run() {
                if (netCallBack != null) {
                    netCallBack.onLocationStart();
                }
                if (netCallBack != null) {
                    netCallBack.onLocationSuccess("");
                }
            }
        });
    }

    /** The route to a host: no hop answers, as no outside host is reached. */
    public void startTracerount(String url) {
        post(new Runnable() {
            @Override
            public void run() {
                if (netCallBack != null) {
                    netCallBack.onTracerountStart();
                }
                if (netCallBack != null) {
                    netCallBack.onTracerountSuccess("");
                }
            }
        });
    }

    /** Stops telling the listener: answers still on their way are dropped. */
    public void closeAll() {
        netCallBack = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public interface NetCallBack {
        void onLocalIpAddressStart();

        void onLocalIpAddressSuccess(String ipAddress);

        void onPingStart(String ip);

        void onPingSuccess(String result);

        void onPingFail();

        void onLocationStart();

        void onLocationSuccess(String addr);

        void onTracerountStart();

        void onTracerountSuccess(String result);
    }
}
