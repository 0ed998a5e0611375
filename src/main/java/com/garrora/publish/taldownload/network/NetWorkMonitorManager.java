/*
 * Keeps the shared connection flag in DownloadConfig current and logs each network change. After
 * init stores the application context, initMonitor registers a default-network callback on API
 * 26+, a callback for a default NetworkRequest on API 21–25, or a CONNECTIVITY_CHANGE broadcast
 * receiver below that. Each event sets the flag, classifies the active network through getAPNType
 * into a NetWorkState and passes it to postNetState, which writes a local debug log and posts a
 * shorter report. getInstance must be followed by init before events can arrive, because the
 * callbacks read mContext.
 */
package com.garrora.publish.taldownload.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.garrora.publish.taldownload.DownloadConfig;
import com.garrora.publish.taldownload.network.speed.NetSpeedUtils;
import com.garrora.publish.taldownload.utils.CommonUtil;
import com.garrora.publish.taldownload.utils.DLogUtils;
import com.garrora.publish.taldownload.utils.DataStatisticsUtils;
import com.garrora.publish.taldownload.utils.SDCardUtils;
import com.garrora.publish.taldownload.utils.TalGsonUtils;

import java.util.Objects;

public class NetWorkMonitorManager {

    //当前网络的类型变化事件
    private static final String ANDROID_NET_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    /**
     * 应用上下文
     */
    private Context mContext;
    /**
     * Created lazily with double-checked locking; the instance has no context and no listener
     * until init is called.
     */
    private static NetWorkMonitorManager mInstance;
    private NetWorkMonitorManager() {
    }
    public static NetWorkMonitorManager getInstance() {
        if (mInstance == null) {
            synchronized (NetWorkMonitorManager.class) {
                if (mInstance == null) {
                    mInstance = new NetWorkMonitorManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * The context must be stored before initMonitor runs, because the callbacks and
     * hasOtherConnectedNetwork use mContext.
     */
    public void init(Context application) {
        Objects.requireNonNull(application, "application can not be null");
        this.mContext = application;
        initMonitor();
    }


    //android 5.0 以下监听广播
    BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The mobile classes from getAPNType (2G, 3G and 4G) all fall to the default branch,
            // which reports GPRS and sets the flag.
            if (intent.getAction().equalsIgnoreCase(ANDROID_NET_CHANGE_ACTION)) {
                NetWorkState netWorkState = NetWorkState.NONE;
                switch (getAPNType(context)) {
                    case NET_TYPE_WIFI:
                        netWorkState = NetWorkState.WIFI;
                        DownloadConfig.getInstance().setConnectedNet(true);
                        break;
                    case NET_TYPE_NONE:
                        DownloadConfig.getInstance().setConnectedNet(false);
                        netWorkState = NetWorkState.NONE;
                        break;
                    default:
                        netWorkState = NetWorkState.GPRS;
                        DownloadConfig.getInstance().setConnectedNet(true);
                        break;
                }
                postNetState(netWorkState);

            }
        }

    };


    // android 5.0 及以上监听网络
    ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            // The flag is raised before classification, but the state comes from
            // getActiveNetworkInfo rather than the network passed in. If there is no active
            // network yet, NONE is posted while the flag is already true.
            DownloadConfig.getInstance().setConnectedNet(true);
            int netType = getAPNType(mContext);
            NetWorkState netWorkState = NetWorkState.NONE;
            switch (netType) {
                case NET_TYPE_WIFI:
                    netWorkState = NetWorkState.WIFI;
                    break;
                case NET_TYPE_NONE:
                    netWorkState = NetWorkState.NONE;
                    break;
                default:
                    netWorkState = NetWorkState.GPRS;
                    break;
            }
            postNetState(netWorkState);
        }

        // This and the remaining overrides only call super; they change neither the flag nor the
        // posted state.
        @Override
        public void onLosing(Network network, int maxMsToLive) {
            super.onLosing(network, maxMsToLive);
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            // On API 21–25 the callback fires for every matching network, not only the default
            // one. The flag is cleared only when no other network is still connected.
            if (hasOtherConnectedNetwork(network)) {
                return;
            }
            DownloadConfig.getInstance().setConnectedNet(false);
            postNetState(NetWorkState.NONE);
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
        }

        @Override
        public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
            super.onLinkPropertiesChanged(network, linkProperties);
        }

        @Override
        public void onUnavailable() {
            super.onUnavailable();
        }
    };

    /**
     * Skips the lost network and returns true as soon as any other network has a connected
     * NetworkInfo; it returns false when no other network is connected.
     */
    private boolean hasOtherConnectedNetwork(Network lost) {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (Network other : manager.getAllNetworks()) {
            if (other.equals(lost)) {
                continue;
            }
            NetworkInfo info = manager.getNetworkInfo(other);
            if (info != null && info.isConnected()) {
                return true;
            }
        }
        return false;
    }

    private void initMonitor() {
        // Any exception during registration is swallowed, which leaves no listener in place and
        // the flag at whatever DownloadConfig already holds.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // >= android 8.0
                connectivityManager.registerDefaultNetworkCallback(networkCallback);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // [21,26)
                connectivityManager.registerNetworkCallback(new NetworkRequest.Builder()
                        .build(), networkCallback);
            } else {
                // 动态注册广播接收者
                IntentFilter filter = new IntentFilter();
                // 监听网络状态信息
                filter.addAction(ANDROID_NET_CHANGE_ACTION);
                // On releases below API 21, changes are seen only through this receiver, and it is
                // the only registration that onDestroy undoes.
                mContext.registerReceiver(netReceiver, filter);
            }
        } catch (Exception ex) {
        }
    }


    /**
     * 注销网络事件监听
     */
    private void onDestroy() {
        // Only the broadcast receiver is unregistered; the network callbacks registered on API 21+
        // stay registered.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // 移除注册
            mContext.unregisterReceiver(netReceiver);
        }
    }

    /**
     * Internal classes returned by getAPNType; callers only tell WIFI and NONE apart from the
     * rest.
     */
    private static final int NET_TYPE_NONE = 0;
    private static final int NET_TYPE_WIFI = 1;
    private static final int NET_TYPE_2G = 2;
    private static final int NET_TYPE_3G = 3;
    private static final int NET_TYPE_4G = 4;

    /**
     * 获取网络类型
     *
     * @param context 应用上下文
     * @return 网络类型：无网络，wifi，手机上网(2G/3G/4G)
     */
    private int getAPNType(Context context) {
        // 结果返回值
        int netType = NET_TYPE_NONE;
        // 获取手机所有连接管理对象
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取网络连接信息
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // NetworkInfo 对象为空 则代表没有网络
        if (networkInfo == null) {
            // No active network gives NONE. Connection state is not checked, so a network that is
            // still connecting is classified by its type. Types other than Wi-Fi and mobile also
            // stay NONE.
            return netType;
        }else{
            // 否则 NetworkInfo 对象不为空 则获取该networkInfo的类型
            int nType = networkInfo.getType();
            // 判断是否为WIFI类型
            if (nType == ConnectivityManager.TYPE_WIFI) {
                // WIFI连接
                netType = NET_TYPE_WIFI;
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                // The subtype is the radio type of the mobile link. LTE while roaming is neither
                // 4G nor in the 3G list, so it ends up as 2G, and EVDO_0 counts as 3G only when
                // not roaming.
                int netWorkType = networkInfo.getSubtype();
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (netWorkType == TelephonyManager.NETWORK_TYPE_LTE && !telephonyManager.isNetworkRoaming()) {
                    // 非漫游的 LTE 视为4G
                    netType = NET_TYPE_4G;
                } else if (netWorkType == TelephonyManager.NETWORK_TYPE_UMTS
                        || netWorkType == TelephonyManager.NETWORK_TYPE_HSDPA
                        || (netWorkType == TelephonyManager.NETWORK_TYPE_EVDO_0 && !telephonyManager.isNetworkRoaming())) {
                    netType = NET_TYPE_3G;
                } else {
                    // 其余移动网络统一视为2G
                    netType = NET_TYPE_2G;
                }
            }
        }
        return netType;
    }

    /**
     * 输出并上报当前网络状态日志
     *
     * @param netWorkState 当前的网络状态
     */
    private void postNetState(NetWorkState netWorkState) {
        // Everything runs inside try, so a failure in formatting, storage lookup or JSON
        // serialisation never throws out of a callback or receiver.
        try {
            String netStatusMessage = String.format("网络是否连接【%s】" +
                            "当前用户网络类型【%s】", DownloadConfig.getInstance().isConnectedNet(),
                    netWorkState);
            StringBuilder sb = new StringBuilder(netStatusMessage);
            //附加平均网速
            if (NetSpeedUtils.currentSpeed > 0) {
                sb.append("平均下载网速(参考)【").append(CommonUtil.formatFileSize(NetSpeedUtils.currentSpeed)).append("】");
            }
            sb.append("当前设备SD卡是否可用【").append(SDCardUtils.isSDCardEnable()).append("】\n")
                    .append("存储信息: ").append(TalGsonUtils.GsonString(SDCardUtils.getSDCardInfo()));

            DLogUtils.d(sb.toString());
            // The full text with speed and storage details goes only to the local debug log; the
            // posted report carries just the connection flag and the state.
            DataStatisticsUtils.post_debug_log(netStatusMessage);


        } catch (Exception e) {

        }
    }


}
