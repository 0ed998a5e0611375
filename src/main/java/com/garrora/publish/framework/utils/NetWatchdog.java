package com.garrora.publish.framework.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * 网络变化监听：wifi 与移动网络切换、断网、重新连上
 */
public class NetWatchdog {
    private static final int TYPE_NONE = 0;
    private static final int TYPE_WIFI = 1;
    private static final int TYPE_MOBILE = 2;

    private final Context mContext;
    private NetChangeListener mNetChangeListener;
    private NetConnectedListener mNetConnectedListener;
    private int mLastType = TYPE_NONE;
    private boolean mWatching;

    public interface NetChangeListener {
        void onWifiTo4G();

        void on4GToWifi();

        void onNetDisconnected();
    }

    public interface NetConnectedListener {
        void onNetConnected();

        void onNetUnConnected();
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = currentType(context);
            int last = mLastType;
            mLastType = type;
            if (type == last) {
                return;
            }
            if (mNetChangeListener != null) {
                if (last == TYPE_WIFI && type == TYPE_MOBILE) {
                    mNetChangeListener.onWifiTo4G();
                } else if (last == TYPE_MOBILE && type == TYPE_WIFI) {
                    mNetChangeListener.on4GToWifi();
                } else if (type == TYPE_NONE) {
                    mNetChangeListener.onNetDisconnected();
                }
            }
            if (mNetConnectedListener != null) {
                if (type == TYPE_NONE) {
                    mNetConnectedListener.onNetUnConnected();
                } else if (last == TYPE_NONE) {
                    mNetConnectedListener.onNetConnected();
                }
            }
        }
    };

    public NetWatchdog(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public NetChangeListener getNetChangeListener() {
        return mNetChangeListener;
    }

    public void setNetChangeListener(NetChangeListener listener) {
        mNetChangeListener = listener;
    }

    public void setNetConnectedListener(NetConnectedListener listener) {
        mNetConnectedListener = listener;
    }

    public void startWatch() {
        if (mWatching) {
            return;
        }
        mLastType = currentType(mContext);
        mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        mWatching = true;
    }

    public void stopWatch() {
        if (!mWatching) {
            return;
        }
        try {
            mContext.unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException ignored) {
            // 未注册
        }
        mWatching = false;
    }

    private static NetworkCapabilities capabilities(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
    }

    private static int currentType(Context context) {
        NetworkCapabilities caps = capabilities(context);
        if (caps == null) {
            return TYPE_NONE;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return TYPE_WIFI;
        }
        return TYPE_MOBILE;
    }

    /**
     * 有活动的网络连接
     */
    public static boolean hasNet(Context context) {
        return capabilities(context) != null;
    }

    /**
     * 网络可以访问互联网
     */
    public static boolean isNetAvailable(Context context) {
        NetworkCapabilities caps = capabilities(context);
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isWifi(Context context) {
        return currentType(context) == TYPE_WIFI;
    }

    /**
     * 当前走的是移动数据（蜂窝）网络
     */
    public static boolean is4GConnected(Context context) {
        NetworkCapabilities caps = capabilities(context);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }
}
