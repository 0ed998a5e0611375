/*
 * Collects carrier and network facts: the IMSI and an operator name derived from it, the mobile
 * generation (2G to 5G), the Wi-Fi SSID, BSSID and channel, the local IP, and whether a network is
 * usable. One helper is kept per Application. IMSI and operator are cached in shared preferences
 * under fixed keys, so getOperator depends on getImsi, and both skip system queries once a
 * non-empty value is stored. On Android N and later, reachability comes from a flag that changes
 * only after registerNetworkCallback has been called. Failures are logged and turned into empty
 * strings, 0 or false instead of being thrown.
 */
package com.garrora.user.device.helper;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.garrora.user.device.utils.NetLocalIPUtil;
import com.garrora.user.device.utils.PermissionsUtil;
import com.garrora.user.device.utils.TalDeviceLoggerFactory;
import com.garrora.user.device.utils.TalDeviceStoreUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetInfoHelper {

    /**
     * Written by the default-network callback and read by isNetAvailable, which is why it is
     * volatile. It starts as true, so the network is reported available until a callback says
     * otherwise.
     */
    private volatile boolean isNetAvailable = true;

    /**
     * Holds one helper per Application. getInstance returns the same instance for the same key.
     */
    private static Map<Application, NetInfoHelper> instances = new HashMap<>();
    private Application mApplication;
    private WifiManager wifiManager;

    private NetInfoHelper(Application application) {
        mApplication = application;
        try {
            // If this fails, wifiManager stays null. Every Wi-Fi getter checks for that before
            // use.
            wifiManager = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
        } catch (Exception e) {
            Log.e("TalDevice", "get location manager failed");
        }

    }

    public static NetInfoHelper getInstance(Application application) {
        if (instances.containsKey(application)) {
            return instances.get(application);
        }
        NetInfoHelper instance = new NetInfoHelper(application);
        instances.put(application, instance);
        return instance;
    }


    public String getImsi() {
        // 从 Android 6.0 开始，需要动态获取 READ_PHONE_STATE 权限才能查看当前设备的手机卡号（IMSI）。
        String imsi = TalDeviceStoreUtil.getSharedPrefUtil(mApplication).getValue("tal_network_device_imsi_key", "");
        // Only an empty cached value triggers a system query. Any stored value, including
        // "unknown", is reused.
        if (TextUtils.isEmpty(imsi)) {
            try {
                TelephonyManager tm = ((TelephonyManager) mApplication.getSystemService(Context.TELEPHONY_SERVICE));
                // Without READ_PHONE_STATE, imsi keeps the empty cached value. That value is
                // stored again as empty, so the query is retried on the next call.
                if (PermissionsUtil.checkPermissions(mApplication, Manifest.permission.READ_PHONE_STATE)) {
                    imsi = tm.getSubscriberId();
                }
            } catch (SecurityException se) {
                Log.e("TalDevice", "get imsi failed,SecurityException");
            } catch (Exception e) {
                Log.e("TalDevice", "get imsi failed,Exception");
            }

            // A null from getSubscriberId becomes "unknown", which is cached as non-empty and not
            // queried again. Callers still get "" for it. For example, the first call stores
            // "unknown" and returns ""; later calls take the else branch and also return "".
            if (imsi == null) {
                imsi = "unknown";
            }

            if (TextUtils.isEmpty(imsi)) {
                TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_network_device_imsi_key", "");
            } else {
                TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_network_device_imsi_key", imsi);
            }

            TalDeviceLoggerFactory.getLogger("TalDevice").i("系统采集imsi:" + imsi);
        } else {
            if ("unknown".equals(imsi)) {
                imsi = "";
            }
        }

        // Maps the "unknown" marker to "" on the query path as well.
        return "unknown".equals(imsi) ? "" : imsi;
    }

    public String getOperator() {
        String operator = TalDeviceStoreUtil.getSharedPrefUtil(mApplication).getValue("tal_network_device_operator_key", "");
        // A stored operator name is returned without looking at the IMSI.
        if (!TextUtils.isEmpty(operator)) {
            return operator;
        }

        String imsi = getImsi();

        // Compares the first five IMSI digits against fixed prefixes. For example, "46001…"
        // selects the second name. An empty or unmatched IMSI leaves the name empty.
        if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")) {
            operator = "中国移动";
        } else if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
            operator = "中国联通";
        } else if (imsi.startsWith("46003")) {
            operator = "中国电信";
        }

        if (operator == null) {
            operator = "";
        }

        // An empty result is stored as empty, so the prefix check runs again on the next call.
        if (TextUtils.isEmpty(operator)) {
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_network_device_operator_key", "");
        } else {
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_network_device_operator_key", operator);
        }
        TalDeviceLoggerFactory.getLogger("TalDevice").i("系统采集operator:" + operator);

        return operator;
    }

    public WifiInfo getWifiInfo() {
        try {
            // Returns null when no usable network is found, when the manager is missing, or when
            // the call throws.
            if (wifiAvailable() && wifiManager != null)
                return wifiManager.getConnectionInfo();
        } catch (Exception e) {
            Log.e("TalDevice", "get wifi name failed");
        }
        return null;
    }

    public String getWifiName() {
        String wifi_name = "";
        if (wifiAvailable() && wifiManager != null) {
            try {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    String s = wifiInfo.getSSID();
                    // getSSID wraps the name in double quotes. Removing them turns "\"Office\""
                    // into Office.
                    wifi_name = s.replace("\"", "");
                }
            } catch (Exception e) {
                Log.e("TalDevice", "get wifi name failed");
            }
        }
        return wifi_name;
    }

    public int getWifiChannel() {
        int wifiChannel = 0;
        // Returns 0 when the availability check fails, the manager is missing, or the lookup
        // throws.
        if (wifiAvailable() && wifiManager != null) {
            try {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                wifiChannel = getWifiChannel(wifiInfo);
            } catch (Exception e) {
                Log.e("TalDevice", "get wifi channel failed");
            }
        } else {
            System.out.println("error");
        }
        return wifiChannel;
    }

    private int getWifiChannel(WifiInfo wifiInfo) {
        try {
            // On Lollipop and later the frequency is read directly. Earlier versions search the
            // scan results for the connected access point.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return getChannelByFrequency(wifiInfo.getFrequency());
            } else {
                List<ScanResult> results = wifiManager.getScanResults();
                for (ScanResult result : results) {
                    // Matches on BSSID and on the SSID with its first and last characters (the
                    // quotes) removed. If nothing matches, the channel is 0.
                    if (result.BSSID.equalsIgnoreCase(wifiInfo.getBSSID()) &&
                            result.SSID.equalsIgnoreCase(wifiInfo.getSSID().substring(1, wifiInfo.getSSID().length() - 1))) {
                        return getChannelByFrequency(result.frequency);
                    }
                }
                return 0;
            }
        } catch (Exception e) {
            // A null wifiInfo, or a null BSSID or SSID, lands here, and the channel is 0.
            Log.e("TalDevice", "get wifi channel failed 1");
        }

        return 0;
    }

    public String getWifiMac() {
        String wifi_mac = "";
        if (wifiAvailable() && wifiManager != null) {
            try {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // The BSSID is checked for null before use; when it is null, the result stays "".
                if (wifiInfo != null && wifiInfo.getBSSID() != null) {
                    String m = wifiInfo.getBSSID();
                    wifi_mac = m.replace("\"", "");
                }
            } catch (Exception e) {
                Log.e("TalDevice", "get wifi mac failed");
            }
        }
        return wifi_mac;
    }

    public String getWifiOrTelephony(Context context) {
        String networkType = "";

        // Returns "" for a null context, or when no network is connected or connecting.
        if (context == null) {
            return networkType;
        }

        // 获取网络联系管理者
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // 获取网络信息
        NetworkInfo activeNetInfo = manager.getActiveNetworkInfo();

        // 检测网络是否可用
        if (activeNetInfo == null || !activeNetInfo.isConnectedOrConnecting()) {

            return networkType;
        }

        // 判断是否是 WiFi
        String typeName = activeNetInfo.getTypeName().toLowerCase();
        // A Wi-Fi connection returns "wifi" before the mobile subtype is read.
        if (typeName.equalsIgnoreCase("wifi")) {
            networkType = "wifi";
            return networkType;
        }


        // 获取移动网络制式
        int networkTypeValue = activeNetInfo.getSubtype();

        // 判断是否是 3G 网络
        if (networkTypeValue == TelephonyManager.NETWORK_TYPE_EVDO_0
                || networkTypeValue == TelephonyManager.NETWORK_TYPE_EVDO_A
                || networkTypeValue == TelephonyManager.NETWORK_TYPE_EVDO_B
                || networkTypeValue == TelephonyManager.NETWORK_TYPE_HSDPA
                || networkTypeValue == TelephonyManager.NETWORK_TYPE_HSPA
                || networkTypeValue == TelephonyManager.NETWORK_TYPE_HSUPA
                || networkTypeValue == TelephonyManager.NETWORK_TYPE_EHRPD
                || networkTypeValue == TelephonyManager.NETWORK_TYPE_UMTS
                || networkTypeValue == TelephonyManager.NETWORK_TYPE_HSPAP) {

            return "3G";
        }
        //4g
        if (networkTypeValue == TelephonyManager.NETWORK_TYPE_LTE) {
            return "4G";
        }

        //5g
        if (networkTypeValue == TelephonyManager.NETWORK_TYPE_NR) {
            return "5G";
        }

        // 其余移动网络按 2G 处理
        return "2G";
    }


    public String getNetworkState() {
        try {
            TelephonyManager telephonyManager = ((TelephonyManager) mApplication.getSystemService(Context.TELEPHONY_SERVICE));
            int networkType = 0;
            // From Android N, the data network type is read only when READ_PHONE_STATE is granted.
            // Without it, networkType stays 0 and the result is "".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (PermissionsUtil.checkPermissions(mApplication, Manifest.permission.READ_PHONE_STATE)) {
                    networkType = telephonyManager.getDataNetworkType();
                }
            } else {
                networkType = telephonyManager.getNetworkType();
            }

            // NR is handled before the switch, which covers 2G, 3G and LTE. Any other type,
            // including 0, gives "".
            if (networkType == TelephonyManager.NETWORK_TYPE_NR) {
                return "5G";
            }

            switch (networkType) {
                // 2G
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2G";
                // 3G
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return "3G";

                // 4G
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
                default:
                    return "";
            }
        } catch (SecurityException se) {
            Log.e("TalDevice", "get net stat failed,SecurityException");
        } catch (Exception e) {
            Log.e("TalDevice", "get net stat failed,Exception");
        }

        return "";
    }


    /**
     * 网络信息: name-运营商,code-IMSI,type-移动网络制式(2G/3G/4G/5G),wifi_name、wifi_channel、wifi_mac、local_ip 固定为空值
     */
    public Map<String, String> getNetInfo() {

        // Only name, code and type come from lookups. Name and code go through the
        // shared-preference caches of getOperator and getImsi.
        Map<String, String> netMap = new HashMap<>();
        netMap.put("name", getOperator());
        netMap.put("code", getImsi());

        netMap.put("type", getNetworkState());

        netMap.put("wifi_name", "");
        netMap.put("wifi_channel", 0 + "");
        netMap.put("wifi_mac", "");
        netMap.put("local_ip", "");

        return netMap;
    }

    private boolean wifiAvailable() {
        boolean available = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) mApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
            // From Android Q, any network with the internet capability counts, whatever its
            // transport. Older versions require the active network to be connected.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Network[] networks = cm.getAllNetworks();
                for (Network network : networks) {
                    NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
                    // A null capabilities object throws here; the exception is caught and the
                    // result is false.
                    if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                        return true;
                    }
                }
            } else {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && info.isConnected())
                    available = true;
            }
        } catch (Exception e) {
            Log.e("TalDevice", "get wifi available failed");
        }

        return available;
    }

    /**
     * From Android N on, this returns the flag kept by the network callback without querying
     * anything. Before Android N it asks the ConnectivityManager on every call.
     */
    public boolean isNetAvailable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return isNetAvailable;
        } else {
            return isNetWorkAvailable(mApplication);
        }
    }

    private boolean isNetWorkAvailable(Context context) {
        boolean netWorkAvailable = false;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // No manager or no active network means unavailable. Otherwise the active network's
            // isAvailable decides.
            if (connectivity == null
                    || connectivity.getActiveNetworkInfo() == null)
                return false;

            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {

                netWorkAvailable = true;
            }
        } catch (Exception e) {
            // Logs the name taken from the stack trace together with the exception, then falls
            // back to false.
            TalDeviceLoggerFactory.getLogger("TalDevice").i(Thread.currentThread()
                    .getStackTrace()[1].getMethodName() + "发生的异常是: "
                    + e);
        }

        return netWorkAvailable;
    }

    public void registerNetworkCallback(Application application) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Before Android N nothing is registered, and isNetAvailable queries the
            // ConnectivityManager directly instead.
            if (connectivityManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //监听默认网络
                connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);
                        TalDeviceLoggerFactory.getLogger("TalDevice").i("network available");
                        isNetAvailable = true;
                    }

                    @Override
                    public void onUnavailable() {
                        super.onUnavailable();
                        TalDeviceLoggerFactory.getLogger("TalDevice").i("network unavailable");
                        isNetAvailable = false;
                    }

                    @Override
                    public void onLost(Network network) {
                        super.onLost(network);
                        TalDeviceLoggerFactory.getLogger("TalDevice").i("network lost");
                        isNetAvailable = false;
                    }
                });
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // 获取本地IP函数
    public String getLocalIP() {
        // Passing null makes getLocalIp read the current Wi-Fi connection info itself.
        return getLocalIp(null);
    }

    private String getLocalIp(WifiInfo wifiInfo) {
        String ipAddress = "";
        try {
            ConnectivityManager conMgr = (ConnectivityManager) mApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobNetInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // A connected mobile network takes priority, with its address from
            // NetLocalIPUtil.getLocalIpAddress. Otherwise a connected Wi-Fi network supplies the
            // integer address from WifiInfo, which intToIp converts. With neither connected, the
            // result stays "".
            if (mobNetInfo != null && mobNetInfo.isConnected()) {
                ipAddress = NetLocalIPUtil.getLocalIpAddress();
                TalDeviceLoggerFactory.getLogger("TalDevice").i("本地ip-----" + ipAddress);
            } else if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
                //获取wifi服务
                WifiManager wifiService = (WifiManager) mApplication.getSystemService(Context.WIFI_SERVICE);
                //未传入时获取当前连接信息
                if (wifiInfo == null)
                    wifiInfo = wifiService.getConnectionInfo();
                int ipAddresses = wifiInfo.getIpAddress();
                ipAddress = NetLocalIPUtil.intToIp(ipAddresses);
                TalDeviceLoggerFactory.getLogger("TalDevice").i("wifi_ip地址为------" + ipAddress);
            }
            // Turns a null result from the utilities into "".
            if (TextUtils.isEmpty(ipAddress)) {
                ipAddress = "";
            }
        } catch (Exception e) {
            // On any failure, the address collected so far is returned.
            e.printStackTrace();
        }
        return ipAddress;
    }

    // 获取Wi-Fi网络通道号
    private int getChannelByFrequency(int frequency) {
        // Maps a centre frequency in MHz to its Wi-Fi channel: 2.4 GHz channels 1 to 14 plus the
        // listed 5 GHz channels. For example, 2437 gives 6 and 5180 gives 36. Any other frequency
        // gives 0.
        switch (frequency) {
            case 2412:
                return 1;
            case 2417:
                return 2;
            case 2422:
                return 3;
            case 2427:
                return 4;
            case 2432:
                return 5;
            case 2437:
                return 6;
            case 2442:
                return 7;
            case 2447:
                return 8;
            case 2452:
                return 9;
            case 2457:
                return 10;
            case 2462:
                return 11;
            case 2467:
                return 12;
            case 2472:
                return 13;
            case 2484:
                return 14;
            case 5180:
                return 36;
            case 5200:
                return 40;
            case 5220:
                return 44;
            case 5240:
                return 48;
            case 5260:
                return 52;
            case 5280:
                return 56;
            case 5300:
                return 60;
            case 5320:
                return 64;
            case 5745:
                return 149;
            case 5765:
                return 153;
            case 5785:
                return 157;
            case 5805:
                return 161;
            case 5825:
                return 165;
            default:
                return 0;
        }
    }
}
