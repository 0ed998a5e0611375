/*
 * Keeps one process-wide cache of the device's external IP and ISP, filled by a background IpTool
 * fetch. Synchronous getters return the cached value, or return an empty string and start a fetch.
 * Callback getters answer at once from the cache, or queue the callback until the running fetch
 * ends. getIpInfo allows one fetch at a time under the waiting list's lock; when the fetch
 * finishes it stores the entity and answers every queued callback. A registered connectivity
 * receiver starts a fetch whenever the network is available.
 */
package com.evrirex.common.util.info;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Pair;

import com.evrirex.common.util.info.callback.OnAppInfoCallback;
import com.evrirex.common.util.info.entity.ip.IpEntity;
import com.evrirex.common.util.info.entity.ip.IpInfoType;
import com.evrirex.common.util.info.tool.IpTool;
import com.evrirex.lib.network.httpUtil.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * APP 相关信息
 */
public class AppInfo {
    /**
     * volatile makes other threads see a fully built instance under double-checked locking.
     */
    public volatile static AppInfo instance;

    private AppInfo() {
    }

    public static AppInfo getInstance() {
        if (instance == null) {
            synchronized (AppInfo.class) {
                // The second check stops two threads that both passed the first check from each
                // creating an instance.
                if (instance == null) {
                    instance = new AppInfo();
                }
            }
        }
        return instance;
    }

    /**
     * 获取IP信息的工具类
     */
    private IpTool mIpTool;
    /**
     * 是否正在加载 IP 信息
     */
    private boolean isLodingIpInfo = false;
    /**
     * 等待本次 IP 信息结果的回调
     */
    private final List<Pair<OnAppInfoCallback, IpInfoType>> mWaitingCallbacks = new ArrayList<>();

    /**
     * 获取外网IP信息
     *
     * @param ipInfoType 要获取什么信息的回调
     */
    private void getIpInfo(final OnAppInfoCallback onAppInfoCallback, final IpInfoType ipInfoType) {
        // Only one fetch runs at a time; a callback passed meanwhile waits for that fetch's
        // result. The flag clears only when IpTool calls back.
        synchronized (mWaitingCallbacks) {
            // A null callback only triggers a fetch and is never queued.
            if (onAppInfoCallback != null) {
                mWaitingCallbacks.add(new Pair<>(onAppInfoCallback, ipInfoType));
            }
            // A callback queued while loading gets the running fetch's result instead of starting
            // another fetch.
            if (isLodingIpInfo) {
                return;
            }
            isLodingIpInfo = true;
        }
        // Only the thread that set the flag gets here, so two threads never create or use the tool
        // at once while a fetch runs.
        if (mIpTool == null) {
            mIpTool = new IpTool();
        }
        mIpTool.getIpInfo(new IpTool.OnIpInfoCallback() {

            @Override
            public void onIpInfo(IpEntity ipEntity) {
                List<Pair<OnAppInfoCallback, IpInfoType>> waiting;
                synchronized (mWaitingCallbacks) {
                    isLodingIpInfo = false;
                    // A null entity is stored too, so after a failed fetch nothing is cached and
                    // the next request fetches again.
                    mIpEntity = ipEntity;
                    // Callbacks run on a copy, outside the lock. A callback that calls back into
                    // getIpInfo then queues on a fresh list instead of changing the list being
                    // iterated.
                    waiting = new ArrayList<>(mWaitingCallbacks);
                    mWaitingCallbacks.clear();
                }
                for (Pair<OnAppInfoCallback, IpInfoType> callback : waiting) {
                    // This runs on the thread IpTool calls back on, not on the thread that queued
                    // the callback.
                    callback.first.onResult(getIpInfoValue(callback.second));
                }
            }
        });
    }

    /**
     * 获取 ipEntity 中某个 value 的值
     */
    private String getIpInfoValue(IpInfoType ipInfoType) {
        // A null or unknown type, or a missing entity, gives an empty string.
        String result = "";
        if (ipInfoType == IpInfoType.IP) {
            if (mIpEntity != null) {
                result = mIpEntity.ip;
            }
        } else if (ipInfoType == IpInfoType.ISP) {
            if (mIpEntity != null) {
                result = mIpEntity.isp;
            }
        }
        return result;
    }

    /**
     * 初始化IP信息
     */
    public void initIpInfo() {
        // Fetches only when nothing is cached; refreshIpInfo clears the cache first.
        if (mIpEntity != null) {
            return;
        }
        getIpInfo(null, null);
    }

    /**
     * 刷新IP信息
     */
    public void refreshIpInfo() {
        // If a fetch is already running, no new one starts, and its result becomes the new cache.
        mIpEntity = null;
        getIpInfo(null, null);
    }

    /**
     * 获取IP Entity
     */
    private IpEntity mIpEntity;

    /**
     * 获取外网IP，异步回调
     *
     * @param onAppInfoCallback 已有缓存时直接回调缓存的 IP，否则回调本次获取的 IP
     */
    public void getIpAddress(final OnAppInfoCallback onAppInfoCallback) {
        if (onAppInfoCallback == null) {
            return;
        }
        // On a cache hit the callback runs synchronously on the caller's thread.
        if (mIpEntity != null) {
            onAppInfoCallback.onResult(mIpEntity.ip);
        } else {
            getIpInfo(onAppInfoCallback, IpInfoType.IP);
        }
    }

    /**
     * 获取网关提供商（运营商），异步回调
     *
     * @param onAppInfoCallback 已有缓存时直接回调缓存的运营商，否则回调本次获取的运营商
     */
    public void getISP(final OnAppInfoCallback onAppInfoCallback) {
        if (onAppInfoCallback == null) {
            return;
        }
        if (mIpEntity != null) {
            onAppInfoCallback.onResult(mIpEntity.isp);
        } else {
            getIpInfo(onAppInfoCallback, IpInfoType.ISP);
        }
    }

    /**
     * 获取IP地址，同步结果
     */
    public String getIpAddress() {
        if (mIpEntity != null) {
            return mIpEntity.ip;
        }
        // Returns at once without waiting; a later call may find the value this fetch stores.
        getIpInfo(null, null);
        return "";
    }

    /**
     * 获取网关提供商（运营商），同步结果
     */
    public String getISP() {
        if (mIpEntity != null) {
            return mIpEntity.isp;
        }
        getIpInfo(null, null);
        return "";
    }

    /**
     * 网络状态变化的广播接收者
     */
    private NetWorkChangeReceiver netWorkReceiver;

    /**
     * 注册网络状态监听广播接收者
     * 注意根据情况在 APP 退出时释放广播 {@link #unRegisterAppEvent(Context)}
     */
    public void registerAppEvent(Context context) {
        if (context == null) {
            return;
        }
        try {
            // 广播过滤器
            IntentFilter intrFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            // 注册广播接收者。
            context.registerReceiver(netWorkReceiver = new NetWorkChangeReceiver(), intrFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 反注册广播接收者
     *
     * @param context 这里 context 必须和添加时是同一个
     */
    public void unRegisterAppEvent(Context context) {
        try {
            if (netWorkReceiver != null && context != null) {
                context.unregisterReceiver(netWorkReceiver);
            }
        } catch (Exception e) {
            // Unregistering a receiver that this context does not hold throws
            // IllegalArgumentException, which is printed here.
            e.printStackTrace();
        }
    }

    /**
     * 网络状态改变，广播接收者
     */
    public class NetWorkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // CONNECTIVITY_ACTION also fires when the network is lost, so a fetch starts only when
            // a network is up. The old cache stays until the new result replaces it.
            if (NetworkUtil.isNetworkAvailable(context)) {
                getIpInfo(null, null);
            }
        }
    }
}
