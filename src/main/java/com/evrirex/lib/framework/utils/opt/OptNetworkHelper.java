/*
 * Caches the current network type on Android 7.0 only; on every other version each call goes
 * straight to NetWorkHelper.getNetworkTypeWIFI2G3G. The first call on 7.0 registers a
 * default-network callback and still answers through NetWorkHelper. Afterwards, onAvailable fills
 * networkType and marks the cache valid, onLosing and onUnavailable mark it invalid, and onLost
 * also clears the value. Callers read isCacheValid and networkType from their own thread while the
 * callback thread writes them.
 */
package com.evrirex.lib.framework.utils.opt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.evrirex.lib.framework.utils.NetWorkHelper;

import java.util.Locale;

/**
 * 一个针对Android 7.0 NetWorkHelper getNetworkTypeWIFI2G3G方法进行优化的工具类
 */
public class OptNetworkHelper {
    private static final String TAG = "OptNetworkHelper";

    /**
     * cache status
     */
    private volatile boolean isCacheValid = false;

    /**
     * Cached type: null when nothing is cached, an empty string when no active network was
     * reported, otherwise a lowercased type name or the network's extra info.
     */
    private String networkType = null;

    /**
     * Non-null once registration has been attempted; isInited relies on this.
     */
    private ConnectivityManager.NetworkCallback mNetworkCallback = null;

    /**
     * Holder class idiom: the instance is created on the first getInstance call, and class
     * initialization makes that happen once.
     */
    private static final class InstanceHolder {
        private static final OptNetworkHelper INSTANCE
                = new OptNetworkHelper();
    }

    public static OptNetworkHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private OptNetworkHelper() {

    }

    /**
     * 在Android 7.0上通过监听网络变化缓存网络类型，用来替代
     * NetWorkHelper.getNetworkTypeWIFI2G3G
     */
    public String getNetworkTypeWIFI2G3G(Context context) {
        //如果版本不是Android 7，使用老方法
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N) {
            return NetWorkHelper.getNetworkTypeWIFI2G3G(context);
        }

        //如果cache可用，使用cache方法
        if (isCacheValid) {
            // Read once into a local so the null check and the return use the same value even if
            // onLost clears the field in between.
            String type = networkType;
            // An empty string is not null, so it is returned from the cache as is.
            if (type != null) {
                return type;
            }
        }

        //如果cache不可用，init cache，因为注册监听是异步的，这次调用无法使用cache
        if (!isInited()) {
            init(context.getApplicationContext());
        }

        //让这次继续走老方法逻辑
        return NetWorkHelper.getNetworkTypeWIFI2G3G(context);
    }

    /**
     * 检查当前版本是否支持
     */
    public boolean isSupport() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.N;
    }

    /**
     * Fills networkType from the active NetworkInfo: null info gives "" and false. Otherwise the
     * type name is lowercased with Locale.US, so "WIFI" becomes "wifi" under any device locale. A
     * non-wifi type is replaced by the active network's extra info when the device reports a
     * mobile NetworkInfo. Returns whether the final value is non-empty.
     */
    private boolean cacheNetworkInfo(final ConnectivityManager connectivityManager, NetworkInfo networkinfo) {
        if (networkinfo == null) {
            networkType = "";
            return false;
        }
        networkType = networkinfo.getTypeName().toLowerCase(Locale.US);
        if (networkType.equals("wifi")) {
        } else {
            if (connectivityManager != null) {
                NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (info != null) {
                    // 非wifi时使用extraInfo作为网络类型
                    networkType = networkinfo.getExtraInfo();
                }
            }
        }
        return !TextUtils.isEmpty(networkType);
    }

    private void clearNetworInfoCache() {
        networkType = null;
    }

    /**
     * Registration happens at most once, so later calls skip init even while the cache is invalid.
     */
    private boolean isInited() {
        return mNetworkCallback != null;
    }

    @SuppressLint("MissingPermission")
    private void init(Context contex) {
        final ConnectivityManager connectivityManager = (ConnectivityManager)contex.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // registerDefaultNetworkCallback needs API 24, and the null check on mNetworkCallback
        // stops a second registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && connectivityManager != null && mNetworkCallback == null) {
            // The field is assigned inside the argument, so it is set before the system can invoke
            // the callback.
            connectivityManager.registerDefaultNetworkCallback(mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    // Reads the active network's info rather than the Network passed in.
                    cacheNetworkInfo(connectivityManager, connectivityManager.getActiveNetworkInfo());
                    // Set after networkType is written; because the flag is volatile, a reader
                    // that sees true also sees that value.
                    isCacheValid = true;
                }

                @Override
                public void onLosing(Network network, int maxMsToLive) {
                    super.onLosing(network, maxMsToLive);
                    // Only invalidates; the stale value stays until onAvailable overwrites it or
                    // onLost clears it.
                    isCacheValid = false;
                }

                // Capability and link-property changes leave the cache untouched.
                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                }

                @Override
                public void onUnavailable() {
                    super.onUnavailable();
                    isCacheValid = false;
                }

                @Override
                public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                }

                @Override
                public void onLost(Network network) {
                    // Clears the value as well as the flag, so no stale type survives a lost
                    // network.
                    clearNetworInfoCache();
                    isCacheValid = false;
                }
            });
        }
    }
}
