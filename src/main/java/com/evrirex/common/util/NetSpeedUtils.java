/*
 * Samples the device-wide byte counters from TrafficStats and turns the change since the previous
 * call into total, download and upload rates, formatted as strings. All state lives in one shared
 * static NetSpeedInfo. Each call reads the counters and timestamp stored there, then overwrites
 * them. Rates are therefore averages over the gap between two consecutive calls, and the first
 * call reports zero. Every call returns that same instance.
 */
package com.evrirex.common.util;

import android.net.TrafficStats;
import android.os.SystemClock;

import java.text.DecimalFormat;

/**
 * 网速监测
 */
public class NetSpeedUtils {

    /**
     * Formats every rate with exactly two decimals, for example 1.627 becomes "1.63".
     */
    private static DecimalFormat showFloatFormat = new DecimalFormat("0.00");
    private static NetSpeedInfo netSpeedInfo = new NetSpeedInfo();

    public static NetSpeedInfo getNetSpeedInfo() {

        long trx = TrafficStats.getTotalRxBytes();
        long ttx = TrafficStats.getTotalTxBytes();
        long rxtx = trx + ttx;

        // 上一次统计距离这一次统计有多长时间,单位毫秒
        long last = netSpeedInfo.before;
        // 总的
        double speed = 0;
        // A stored timestamp of 0 means no earlier sample exists, so the rate stays 0.
        if (last != 0) {
            long timeUnite = SystemClock.elapsedRealtime() - last;
            if (timeUnite != 0) {// 距离上一次统计的时间不能为0，不然不能计算平均速率
                // The division below runs in long arithmetic, so it truncates before widening to
                // double. For example, 5000 bytes over 3000 ms gives 5000*1000/3000 = 1666 B/s.
                long rxtxUnite = rxtx - netSpeedInfo.rxtxTotal;
                // 毫秒换算成秒，得到B/s
                speed = rxtxUnite * 1000 / timeUnite;
            }
        }

        // 下载
        double speedRX = 0;
        if (last != 0) {
            long timeUnite = SystemClock.elapsedRealtime() - last;
            if (timeUnite != 0) {// 距离上一次统计的时间不能为0，不然不能计算平均速率
                long trxUnite = trx - netSpeedInfo.rxLast;
                speedRX = trxUnite * 1000 / timeUnite;
            }
        }

        // 上传
        double speedTX = 0;
        if (last != 0) {
            long timeUnite = SystemClock.elapsedRealtime() - last;
            if (timeUnite != 0) {// 距离上一次统计的时间不能为0，不然不能计算平均速率
                long tTXUnite = ttx - netSpeedInfo.txLast;
                speedTX = tTXUnite * 1000 / timeUnite;
            }
        }

        // The counters and timestamp are stored only after all three rates are computed, so the
        // next call measures from this moment.
        netSpeedInfo.rxtxTotal = rxtx;
        netSpeedInfo.rxLast = trx;
        netSpeedInfo.txLast = ttx;
        netSpeedInfo.before = SystemClock.elapsedRealtime();

        netSpeedInfo.totalSpeed = showSpeed(speed);
        netSpeedInfo.rxSpeed = showSpeed(speedRX);
        netSpeedInfo.txSpeed = showSpeed(speedTX);

        return netSpeedInfo;
    }

    public static String getNetSpeed() {
        NetSpeedInfo netSpeedInfo = getNetSpeedInfo();
        return netSpeedInfo.totalSpeed;
    }

    private static String showSpeed(double value) {
        String net = null;
        // The threshold is 1048576 B/s. Anything lower, including 0 and values under 1024, is
        // shown in KB/s, for example 1666 becomes "1.63KB/s" and 0 becomes "0.00KB/s".
        if (value >= 1024 * 1024) {
            double s3 = value / (1024 * 1024);// B/s换算成MB/s
            net = showFloatFormat.format(s3) + "MB/s";
        } else {
            double d = value / 1024;// B/s换算成KB/s
            net = showFloatFormat.format(d) + "KB/s";
        }
        return net;
    }

    /**
     * The private counter fields are still reachable from the enclosing class, which is the only
     * code that writes them.
     */
    public static class NetSpeedInfo {
        private long rxtxTotal = 0;
        private long rxLast = 0;
        private long txLast = 0;
        private long before = 0;
        public String totalSpeed;
        public String txSpeed;
        public String rxSpeed;
    }
}
