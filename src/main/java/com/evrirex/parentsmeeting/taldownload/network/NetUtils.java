/*
 * Static network helpers for the download module. Connectivity is answered either from the flag
 * NetWorkMonitorManager keeps in DownloadConfig or from ConnectivityManager directly, and the
 * active network is classed into the NETWORK_TYPE constants, with TelephonyManager deciding
 * whether a mobile link counts as fast. Speeds are mapped to a 0 to 100-ish percentage in ten
 * bands, or split into a value and a unit string for display.
 */
package com.evrirex.parentsmeeting.taldownload.network;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.evrirex.parentsmeeting.taldownload.DownloadConfig;

import java.text.DecimalFormat;

public class NetUtils {
    /**
     * Band edges for getSpeedPercent in bytes: shifting by 10 multiplies by 1024 and by 20 by
     * 1,048,576, so 128 << 10 is 131,072 and 100 << 20 is 104,857,600.
     */
    private static final long ONE_128KB = 128 << 10;
    private static final long TWO_256KB = 256 << 10;
    private static final long THREE_512KB = 512 << 10;
    private static final long FOUR_1MB = 1 << 20;
    private static final long FIVE_2MB = 2 << 20;
    private static final long SIX_5MB = 5 << 20;
    private static final long SEVEN_10MB = 10 << 20;
    private static final long EIGHT_20MB = 20 << 20;
    private static final long NINE_50MB = 50 << 20;
    private static final long TEN_100MB = 100 << 20;
    public static final int NETWORK_TYPE_INVALID = 0;//无网络状态
    public static final int NETWORK_TYPE_WAP = 1;//wap网络
    public static final int NETWORK_TYPE_2G = 2;//2g网络
    public static final int NETWORK_TYPE_3G = 3;//3g和3g以上网络
    public static final int NETWORK_TYPE_WIFI = 4;//wifi网络

    /**
     * From Lollipop on, returns the flag that NetWorkMonitorManager's network callbacks maintain;
     * below it, queries the active network, where one still connecting also counts.
     */
    public static boolean isConnected(Context cxt) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return DownloadConfig.getInstance().isConnectedNet();
        } else {
            ConnectivityManager manager = (ConnectivityManager) cxt.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeInfo = manager.getActiveNetworkInfo();
            return activeInfo != null && activeInfo.isConnectedOrConnecting();
        }
    }

    /**
     * 是否为Wi-Fi连接
     *
     * @return true为wifi,否则为其他网络或无网络
     */
    public static boolean isWifi(Context context) {
        return NETWORK_TYPE_WIFI == getNetWorkType(context);
    }

    /**
     * 获取当前的网络状态
     *
     * @param context 上下文
     *
     * @return 网络状态
     */
    public static int getNetWorkType(Context context) {
        // Without a context, or with no connected active network, the result stays
        // NETWORK_TYPE_INVALID.
        int netWorkType = NETWORK_TYPE_INVALID;
        if (null == context) {
            return netWorkType;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            String type = info.getTypeName();
            if (type.equalsIgnoreCase("WIFI")) {
                netWorkType = NETWORK_TYPE_WIFI;
            } else if (type.equalsIgnoreCase("MOBILE")) {
                // A mobile network with a system default proxy host is classed as WAP; without
                // one, the telephony type picks 3G or 2G.
                if (TextUtils.isEmpty(Proxy.getDefaultHost())) {
                    if (isFastMobileNetwork(context)) {
                        netWorkType = NETWORK_TYPE_3G;
                    } else {
                        netWorkType = NETWORK_TYPE_2G;
                    }
                } else {
                    netWorkType = NETWORK_TYPE_WAP;
                }
            } else {
                // Any other type name gets -1, which matches none of the NETWORK_TYPE constants.
                netWorkType = -1;
            }
        }
        return netWorkType;
    }

    /**
     * 是否是快速移动网络
     *
     * @param context 上下文
     *
     * @return true,移动网络属于3G以上，移动联通的2G也属于移动网络，所以这里将2G判断为false。
     */
    public static boolean isFastMobileNetwork(Context context) {
        if (null == context) {
            return false;
        }
        int permissionCheck = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE);

        // Without READ_PHONE_STATE the telephony type is not read and the network is reported as
        // fast.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int networkType = 0;
        // From Android N the data network type is read; older versions use getNetworkType.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            networkType = telephonyManager.getDataNetworkType();
        } else {
            networkType = telephonyManager.getNetworkType();
        }
        // Listed slow types and every unlisted type return false.
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return false;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return false;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return false;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return false;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return true;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return true;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return true;
            default:
                return false;

        }
    }

    /**
     * 快速获得网速百分比
     *
     * @param speed 当前下载速度
     *
     * @return 当前速度占速度范围的百分比
     */
    public static int getSpeedPercent(long speed) {
        // Ten bands of 10 points; within a band the speed is scaled against the band's upper edge
        // by integer division, so 65,536 gives 65,536*10/131,072 = 5, and 196,608 gives 10 +
        // 1,966,080/262,144 = 10 + 7 = 17.
        if (0 <= speed && speed < ONE_128KB) {
            return convert(speed * 10 / ONE_128KB);
        } else if (ONE_128KB <= speed && speed < TWO_256KB) {
            return 10 + convert(speed * 10 / TWO_256KB);
        } else if (TWO_256KB <= speed && speed < THREE_512KB) {
            return 20 + convert(speed * 10 / THREE_512KB);
        } else if (THREE_512KB <= speed && speed < FOUR_1MB) {
            return 30 + convert(speed * 10 / FOUR_1MB);
        } else if (FOUR_1MB <= speed && speed < FIVE_2MB) {
            return 40 + convert(speed * 10 / FIVE_2MB);
        } else if (FIVE_2MB <= speed && speed < SIX_5MB) {
            return 50 + convert(speed * 10 / SIX_5MB);
        } else if (SIX_5MB <= speed && speed < SEVEN_10MB) {
            return 60 + convert(speed * 10 / SEVEN_10MB);
        } else if (SEVEN_10MB <= speed && speed < EIGHT_20MB) {
            return 70 + convert(speed * 10 / EIGHT_20MB);
        } else if (EIGHT_20MB <= speed && speed < NINE_50MB) {
            return 80 + convert(speed * 10 / NINE_50MB);
        }
        // Speeds from 50 MB/s upward land here and can pass 100: 209,715,200 gives 90 + 20 = 110.
        // A negative speed matches no band and also lands here, -1 giving 90.
        return 90 + convert(speed * 10 / TEN_100MB);
    }

    /**
     * The input is already whole, so formatting with no fraction digits and parsing back yields
     * the same value as an int.
     */
    private static int convert(long originData) {
        DecimalFormat df = new DecimalFormat("0");
        String format = df.format(originData);
        return Integer.parseInt(format);
    }

    /**
     * Hundredths of a unit, truncated and padded to two digits: a remainder of 51 over 1024 gives
     * 4, returned as "04".
     */
    private static String fractionDigits(long remainder, long unit) {
        long hundredths = remainder * 100 / unit;
        return hundredths < 10 ? "0" + hundredths : "" + hundredths;
    }

    /**
     * Returns value and unit as a pair. The loop counts how often size divides by 1024 with a
     * nonzero quotient, which picks the unit: 1,572,864 divides twice to 1, leaving 524,288 and
     * giving "1.50" mb/s. Values under 1024, negatives included, come back unchanged in b/s;
     * 1024^4 and above reach the "0" b/s fallback.
     */
    public static String[] formatSpeed(long size) {
        String unitSpeed = "";
        long start = size;
        int last = 0;
        while (start / 1024 > 0) {
            start = start / 1024;
            last++;
        }

        if (last == 0) {
            return new String[]{"" + start, "b/s"};
        } else if (last == 1) {
            // The fraction is two decimal digits, truncated: 1536 gives "1.50" kb/s and 1034 gives
            // "1.00".
            String lastNum = fractionDigits(size % 1024, 1024);
            // For a non-negative size the remainder is below the unit, so fractionDigits returns
            // at most two characters and the substring keeps all of them.
            String preView = start + "." + (lastNum.length() >= 2 ? lastNum.substring(0, 2) : lastNum);
            unitSpeed = "kb/s";
            return new String[]{preView, unitSpeed};
        } else if (last == 2) {
            String lastNum = fractionDigits(size % (1024 * 1024), 1024 * 1024);
            String preView = start + "." + (lastNum.length() >= 2 ? lastNum.substring(0, 2) : lastNum);
            unitSpeed = "mb/s";
            return new String[]{preView, unitSpeed};
        } else if (last == 3) {
            String lastNum = fractionDigits(size % (1024 * 1024 * 1024), 1024 * 1024 * 1024);
            String preView = start + "." + (lastNum.length() >= 2 ? lastNum.substring(0, 2) : lastNum);
            unitSpeed = "gb/s";
            return new String[]{preView, unitSpeed};
        }
        return new String[]{"0", "b/s"};
    }
}
