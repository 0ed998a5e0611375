/*
 * Watches connectivity for the download module. init must be called with a context; it registers a
 * default-network callback from Android O, a callback for a default NetworkRequest from Lollipop,
 * and a CONNECTIVITY_CHANGE broadcast receiver below that. Each path updates DownloadConfig's
 * connected flag, which NetUtils.isConnected reads from Lollipop on, and hands a WIFI, GPRS or
 * NONE state to postNetState. That method asks TaskHandlerCallback to start the next queued task
 * when a network is present and logs the network and storage situation.
 */
package com.evrirex.parentsmeeting.taldownload.network;
import com.garrora.publish.taldownload.network.NetWorkState;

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

import com.evrirex.parentsmeeting.taldownload.DownloadConfig;
import com.evrirex.parentsmeeting.taldownload.network.speed.NetSpeedUtils;
import com.evrirex.parentsmeeting.taldownload.queue.TaskQueue;
import com.evrirex.parentsmeeting.taldownload.task.TaskHandlerCallback;
import com.evrirex.parentsmeeting.taldownload.utils.CommonUtil;
import com.garrora.publish.taldownload.utils.DLogUtils;
import com.evrirex.parentsmeeting.taldownload.utils.DataStatisticsUtils;
import com.evrirex.parentsmeeting.taldownload.utils.SDCardUtils;
import com.garrora.publish.taldownload.utils.TalGsonUtils;

import java.util.Objects;

public class NetWorkMonitorManager {

    private static final String ANDROID_NET_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    private static NetWorkMonitorManager mInstance;
    /**
     * Set by init before any listener is registered; the callbacks, the receiver and
     * hasOtherConnectedNetwork all read it.
     */
    private Context mContext;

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

    public void init(Context context) {
        // A null context throws here, before anything is registered.
        Objects.requireNonNull(context, "application can not be null");
        this.mContext = context;
        initMonitor();
    }

    private void initMonitor() {
        // Any exception during registration is swallowed, leaving no listener and the connected
        // flag at its previous value.
        try{
            ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.registerDefaultNetworkCallback(networkCallback);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                NetworkRequest.Builder builder = new NetworkRequest.Builder();
                NetworkRequest request = builder.build();
                manager.registerNetworkCallback(request, networkCallback);
            } else {
                IntentFilter filter = new IntentFilter();
                filter.addAction(ANDROID_NET_CHANGE_ACTION);
                mContext.registerReceiver(netReceiver, filter);
            }
        }catch (Exception ignored){
        }
    }

    /**
     * Only the pre-Lollipop path registered the receiver, so only that path unregisters here; the
     * network callbacks stay registered.
     */
    private void onDestroy() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mContext.unregisterReceiver(netReceiver);
        }
    }

    /**
     * 检查网络状态
     */
    BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // getAPNType gives 1 for Wi-Fi, 0 for none and 2 to 4 for mobile, so every mobile type
            // is posted as GPRS with the flag set true.
            if (action.equalsIgnoreCase(ANDROID_NET_CHANGE_ACTION)) {
                int netWorkState = getAPNType(context);
                NetWorkState state = NetWorkState.NONE;
                switch (netWorkState) {
                    case 1:
                        state = NetWorkState.WIFI;
                        DownloadConfig.getInstance().setConnectedNet(true);
                        break;
                    case 0:
                        state = NetWorkState.NONE;
                        DownloadConfig.getInstance().setConnectedNet(false);
                        break;
                    default:
                        state = NetWorkState.GPRS;
                        DownloadConfig.getInstance().setConnectedNet(true);
                        break;
                }
                postNetState(state);

            }
        }

    };

    ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            // The flag is set true before the type is read, so if getAPNType returns 0 here the
            // flag stays true while NONE is posted.
            DownloadConfig.getInstance().setConnectedNet(true);
            int netWorkState = getAPNType(mContext);
            NetWorkState state = NetWorkState.NONE;
            switch (netWorkState) {
                case 1:
                    state = NetWorkState.WIFI;
                    break;
                case 0:
                    state = NetWorkState.NONE;
                    break;
                default:
                    state = NetWorkState.GPRS;
                    break;
            }
            postNetState(state);
        }

        @Override
        public void onLosing(Network network, int maxMsToLive) {
            super.onLosing(network, maxMsToLive);

        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            // Clears the flag only when no other network is still connected.
            if (hasOtherConnectedNetwork(network)) {
                return;
            }
            DownloadConfig.getInstance().setConnectedNet(false);
            postNetState(NetWorkState.NONE);
        }

        @Override
        public void onUnavailable() {
            super.onUnavailable();
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);

        }

        @Override
        public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
            super.onLinkPropertiesChanged(network, linkProperties);
        }
    };

    /**
     * Walks every network the manager knows, skipping the lost one, and returns true on the first
     * whose NetworkInfo reports connected; with none, onLost clears the flag and posts NONE.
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

    /**
     * 返回值：0 无网络，1 WIFI，2 2G，3 3G，4 4G
     */
    private int getAPNType(Context context) {
        //结果返回值
        int netType = 0;
        //获取手机所有连接管理对象
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        //获取NetworkInfo对象
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        //NetworkInfo对象为空 则代表没有网络
        if (networkInfo == null) {
            return netType;
        }
        //否则 NetworkInfo对象不为空 则获取该networkInfo的类型
        int nType = networkInfo.getType();
        // Types other than Wi-Fi and mobile, such as Ethernet, keep 0 and are treated by callers
        // as no network.
        if (nType == ConnectivityManager.TYPE_WIFI) {
            //WIFI
            netType = 1;
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            int nSubType = networkInfo.getSubtype();
            TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // LTE gives 4 only when not roaming; roaming LTE falls through to the final else and
            // gets 2.
            if (nSubType == TelephonyManager.NETWORK_TYPE_LTE
                    && !mTelephony.isNetworkRoaming()) {
                //4G
                netType = 4;
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0
                    && !mTelephony.isNetworkRoaming()) {
                //联通的3G为UMTS或HSDPA
                netType = 3;
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS
                    || nSubType == TelephonyManager.NETWORK_TYPE_EDGE) {
                //移动和联通的2G为GPRS或EGDE
                netType = 2;
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_CDMA
                    && !mTelephony.isNetworkRoaming()) {
                //电信的2G为CDMA
                netType = 2;
            } else {
                // Every remaining mobile subtype, roaming CDMA and roaming EVDO_0 included, counts
                // as 2.
                netType = 2;
            }
        }

        return netType;
    }

    /**
     * 有网络时启动下一个任务，并记录网络状态日志
     */
    private void postNetState(NetWorkState netWorkState) {
        // Any exception, from starting a task or from building the log, is swallowed so a
        // connectivity event never throws out of the callback.
        try {
            switch (netWorkState) {
                case WIFI:
                case GPRS:
                    // Wi-Fi and mobile both trigger the next queued task; NONE only logs.
                    TaskHandlerCallback.getInstance().startNextTask(TaskQueue.getInstance(), 1);
                    break;
                case NONE:
                default:
                    break;
            }
            /**
             * 添加参考平均下载网速
             * 添加是否使用SDcard存放数据
             */
            String netMsg = String.format("网络是否连接【%s】当前用户网络类型【%s】",DownloadConfig.getInstance().isConnectedNet(),netWorkState);
            StringBuilder builder = new StringBuilder(netMsg);
            // The average speed comes from NetSpeedUtils.currentSpeed, which DownloadListener
            // updates, and is omitted until a positive value exists.
            if(NetSpeedUtils.currentSpeed>0){
                builder.append("平均下载网速(参考)");
                builder.append("【").append(CommonUtil.formatFileSize(NetSpeedUtils.currentSpeed)).append("】");
            }
            builder.append("当前设备SD卡是否可用【").append(SDCardUtils.isSDCardEnable());
            builder.append("】\n");
            builder.append("存储信息: ").append(TalGsonUtils.GsonString(SDCardUtils.getSDCardInfo()));
            DLogUtils.d(builder.toString());
            // Only the connection summary goes to the statistics log; speed and storage details
            // reach the local debug log alone.
            DataStatisticsUtils.post_debug_log(netMsg);
        } catch (Exception ignored) {

        }
    }
}
