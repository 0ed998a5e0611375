/*
 * Static helpers that answer connectivity questions and turn byte counts into display values.
 * isConnected reads the shared connection flag in DownloadConfig on API 21 and above, and asks
 * ConnectivityManager directly below that. getNetWorkType classifies the active network as Wi-Fi,
 * WAP (a default proxy host is set), 3G or 2G, with isFastMobileNetwork and isNetworkTypeFast
 * deciding the mobile speed class from the telephony radio type. getSpeedPercent maps a byte count
 * onto a banded scale that runs from 0 to about 99 for counts under 100 MB. formatSpeed splits a
 * bytes-per-second value into a two-decimal number string and a unit.
 */
package com.garrora.publish.taldownload.network;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.garrora.publish.taldownload.DownloadConfig;

import java.text.DecimalFormat;

public class NetUtils {

    /**
     * Returned for a null context or when no active network is connected; getNetWorkType can also
     * return -1, which has no named constant, for a connected network that is neither Wi-Fi nor
     * mobile.
     */
    public static final int NETWORK_TYPE_INVALID = 0;

    /** GGSN Wap APN. */
    public static final int NETWORK_TYPE_WAP = 1;

    /** Mobile network, 2G. */
    public static final int NETWORK_TYPE_2G = 2;

    /** Mobile network, 3G. */
    public static final int NETWORK_TYPE_3G = 3;

    /** WIFI network. */
    public static final int NETWORK_TYPE_WIFI = 4;


    //字节个数常量
    private static final long ONE_128KB = 128 * 1024;
    /**
     * Each of these band edges in getSpeedPercent is also the divisor for the band that ends at
     * it.
     */
    private static final long TWO_256KB = 256 * 1024;
    private static final long THREE_512KB = 512 * 1024;
    private static final long FOUR_1MB = 1024 * 1024;

    private static final long SIX_5MB = 5 * 1024 * 1024;
    private static final long SEVEN_10MB = 10 * 1024 * 1024;
    private static final long EIGHT_20MB = 20 * 1024 * 1024;
    private static final long NINE_50MB = 50 * 1024 * 1024;
    private static final long TEN_100MB = 100 * 1024 * 1024;

    /**
     * 判断是否有网
     *
     * @param context
     * @return
     */
    public static boolean isConnected(Context context) {
        // No system query is made on API 21+: the result is the flag that NetWorkMonitorManager's
        // callbacks set, so it depends on that monitor having been initialised.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return DownloadConfig.getInstance().isConnectedNet();
        } else {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            //若当前无网络，则返回的info为null，所以需进行判断
            NetworkInfo info = cm.getActiveNetworkInfo();
            // A network that is still connecting counts as connected here, unlike in
            // getNetWorkType, which requires isConnected.
            return info != null && info.isConnectedOrConnecting();
        }

    }

    /**
     * 是否WiFi状态
     *
     * @param context Context
     * @return true :为 wifi状态 ，false:非wifi
     */
    public static boolean isWifi(Context context) {
        // True only when the active network is connected and named WIFI; a null context gives
        // false.
        return getNetWorkType(context) == NETWORK_TYPE_WIFI;
    }

    public static int getNetWorkType(Context context) {
        if (context == null) {
            return NETWORK_TYPE_INVALID;
        }
        int result = NETWORK_TYPE_INVALID;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is only connecting is reported as NETWORK_TYPE_INVALID.
        if ((activeNetworkInfo == null) || (!activeNetworkInfo.isConnected())) {
            return result;
        }
        String typeName = activeNetworkInfo.getTypeName();
        // 检查WIFI连接
        if (typeName.equalsIgnoreCase("WIFI")) {
            result = NETWORK_TYPE_WIFI;
        } else if (typeName.equalsIgnoreCase("MOBILE")) {
            // A non-empty system default proxy host is taken as a WAP APN, so the speed check is
            // skipped for proxied mobile connections.
            String host = Proxy.getDefaultHost();
            if (TextUtils.isEmpty(host)) {
                // Every radio type that isFastMobileNetwork accepts, LTE and NR included, is
                // reported as NETWORK_TYPE_3G, since there is no separate 4G constant.
                boolean is3Gwork = isFastMobileNetwork(context);
                if (is3Gwork) {
                    result = NETWORK_TYPE_3G;
                } else {
                    result = NETWORK_TYPE_2G;
                }
            } else {
                result = NETWORK_TYPE_WAP;
            }
        } else {
            result = -1;
        }
        return result;
    }

    /**
     * 判断是否是3G及以上网络
     *
     * @param context
     * @return boolean
     */
    public static boolean isFastMobileNetwork(Context context) {

        // Every failure path returns false instead of throwing: null context, READ_PHONE_STATE not
        // granted on API 23+, no telephony service, or a SecurityException. getNetWorkType then
        // reports 2G.
        if (context == null) {
            return false;
        }

        // Android 6.0 及以上需要权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        int networkType = 0;
        try {
            TelephonyManager manage = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manage == null) {
                return false;
            }
            // 区分版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // API 24+ reads the data bearer's radio type through getDataNetworkType; older
                // releases use getNetworkType.
                networkType = manage.getDataNetworkType();
            } else {
                networkType = manage.getNetworkType();
            }
        } catch (SecurityException e) {
            return false;
        }
        return isNetworkTypeFast(networkType);
    }

    /**
     * Only 3G-and-later radio types are fast: UMTS, EVDO 0/A/B, the HSPA family, eHRPD, LTE and
     * NR. GPRS, EDGE, CDMA and unknown (0) are slow.
     */
    private static boolean isNetworkTypeFast(int type) {
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_UMTS: //3G
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA: //3.5G
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP: //3.75G
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_LTE://4G
            case TelephonyManager.NETWORK_TYPE_NR://5G
                return true;
            default:
                return false;
        }
    }


    /**********************************************  端速和流量转换  ***********************************

     *********************************************************************************************/
    //根据下载字节数，转换成对应的下载速度，得到下载速度,每隔流量段，换成网速,总流量为100mb
    public static int getSpeedPercent(long singTime) {
        // Each band adds its tens value (0, 10 … 90) to singTime*10 divided by the band's upper
        // edge, so the units digit runs about 4–9 within a band and 0–9 in the first. Example:
        // 204800 bytes lies in 128–256 KB; 2048000/262144 is 7 after integer division, plus 10
        // gives 17.
        int percent = 0;

        if (0 <= singTime && singTime < ONE_128KB) {//0~128kb
            percent = convert(singTime * 10 / ONE_128KB);
        } else if (ONE_128KB <= singTime && singTime < TWO_256KB) {// 128kb~256kb
            percent = convert(singTime * 10 / TWO_256KB) + 10;
        } else if (TWO_256KB <= singTime && singTime < THREE_512KB) {//256~512kb
            percent = convert(singTime * 10 / THREE_512KB) + 20;
        } else if (THREE_512KB <= singTime && singTime < FOUR_1MB) {//512kb~1024kb
            percent = convert(singTime * 10 / FOUR_1MB) + 30;
        } else if (FOUR_1MB <= singTime && singTime < 2 * FOUR_1MB) {
            percent = convert(singTime * 10 / (2 * FOUR_1MB)) + 40;
        } else if (2 * FOUR_1MB <= singTime && singTime < SIX_5MB) {
            percent = convert(singTime * 10 / SIX_5MB) + 50;
        } else if (SIX_5MB <= singTime && singTime < SEVEN_10MB) {
            percent = convert(singTime * 10 / SEVEN_10MB) + 60;
        } else if (SEVEN_10MB <= singTime && singTime < EIGHT_20MB) {
            percent = convert(singTime * 10 / EIGHT_20MB) + 70;
        } else if (EIGHT_20MB <= singTime && singTime < NINE_50MB) {
            percent = convert(singTime * 10 / NINE_50MB) + 80;
        } else {
            // Everything from 50 MB up lands here. At 50 MB the value is 95, and counts above 100
            // MB push it past 99; for example 200 MB gives 20 + 90 = 110.
            percent = convert(singTime * 10 / TEN_100MB) + 90;
        }

        return percent;
    }


    //截取转换后的位数,用于获取等级
    private static int convert(long originData) {
        // The long is formatted with no decimals or grouping and parsed back, so the value passes
        // through unchanged; a value outside the int range makes Integer.parseInt throw
        // NumberFormatException.
        DecimalFormat decimalFormat = new DecimalFormat("0");
        String newData = decimalFormat.format(originData);
        return Integer.parseInt(newData);
    }

    //小数点后两位
    private static String fractionDigits(long remainder, long unit) {
        // remainder is below unit, so hundredths is 0–99 and is padded to two digits. For example,
        // 512 of 1024 gives "50", and 10 of 1024 gives 0, which becomes "00".
        long hundredths = remainder * 100 / unit;
        return hundredths < 10 ? "0" + hundredths : "" + hundredths;
    }

    // 格式化捕获到的信息
    public static String[] formatSpeed(long speed) {
        //返回值：xxx.xx
        //1.先确定单位
        int t = 0;
        String[] ret = null;
        long oldspeed = speed;
        // Dividing by 1024 until the quotient reaches zero leaves speed as the whole part in the
        // largest unit and t as the count of divisions; 1536 gives t = 1 and speed = 1. Zero and
        // negative inputs are never divided and stay in b/s.
        while (true) {
            long nowspeed = speed / 1024;
            if (nowspeed > 0) {
                t++;
                speed = nowspeed;
                continue;
            } else break;
        }
        String afterPoint = "";
        switch (t) {
            case 0:
                ret = new String[]{"" + speed, "b/s"};
                break;
            case 1:
                //取到小数点后面的值
                afterPoint = fractionDigits(oldspeed % 1024, 1024);
                if (afterPoint.length() >= 2) {
                    afterPoint = afterPoint.substring(0, 2);
                }
                ret = new String[]{speed + "." + afterPoint, "kb/s"};
                break;
            case 2:
                afterPoint = fractionDigits(oldspeed % (1024 * 1024), 1024 * 1024);
                if (afterPoint.length() >= 2) {
                    afterPoint = afterPoint.substring(0, 2);
                }
                ret = new String[]{speed + "." + afterPoint, "mb/s"};
                break;
            case 3:
                afterPoint = fractionDigits(oldspeed % (1024 * 1024 * 1024), 1024 * 1024 * 1024);
                if (afterPoint.length() >= 2) {
                    afterPoint = afterPoint.substring(0, 2);
                }
                ret = new String[]{speed + "." + afterPoint, "gb/s"};
                break;
            // A t of 4 or more (1024^4 bytes per second and above) has no unit here and is
            // reported as {"0", "b/s"}.
            default:
                ret = new String[]{"0", "b/s"};
                break;
        }
        return ret;
    }


}
