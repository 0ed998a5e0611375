/*
 * Estimates device-wide network throughput by sampling the TrafficStats total received and sent
 * byte counters once a minute on a Handler. startMonitoring posts the sampling Runnable, which
 * re-posts itself, and stopMonitoring removes it and clears all counters. Each sample after the
 * first turns the byte difference into megabytes per one-minute interval, and the getters format
 * those values with a per-minute suffix.
 */
package com.evrirex.common.performance;

import android.net.TrafficStats;
import android.os.Handler;

import java.text.DecimalFormat;

public class NetworkSpeedMonitor {

    private static final String            TAG            = "NetworkSpeedMonitor";
    private static final double            MB             = 1024 * 1024;
    private static final int               INTERVAL       = 1000 * 60;

    private static       DecimalFormat     speedFormat    = new DecimalFormat("0.###");
    private              long              previousRxBytes = 0;
    private              long              previousTxBytes = 0;
    private              double            rxSpeed;
    private              double            txSpeed;

    /**
     * Created without a Looper, so the sampler runs on the looper of the thread that constructs
     * this object, which must have one.
     */
    private Handler  handler  = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            long currentRxBytes = TrafficStats.getTotalRxBytes();
            long currentTxBytes = TrafficStats.getTotalTxBytes();
            // A zero previous count means no baseline yet, so the first run only records counters;
            // a later difference of 5,242,880 bytes gives 5.0, formatted as "5" before the suffix.
            if( previousRxBytes != 0 && previousTxBytes != 0 ) {
                long rxByte = currentRxBytes - previousRxBytes;
                long txByte = currentTxBytes - previousTxBytes;

                rxSpeed = rxByte / MB;
                txSpeed = txByte / MB;
            }

            previousRxBytes = currentRxBytes;
            previousTxBytes = currentTxBytes;

            handler.postDelayed(this, INTERVAL);
        }
    };

    public String getTxSpeed() {
        return speedFormat.format(txSpeed) + "MB/分";
    }

    public String getRxSpeed() {
        return speedFormat.format(rxSpeed) + "MB/分";
    }

    public String getTotalSpeed() {
        return speedFormat.format(rxSpeed + txSpeed) + "MB/分";
    }

    public void startMonitoring() {
        handler.post(runnable);
    }

    public void stopMonitoring() {
        handler.removeCallbacks(runnable);

        // Zeroing the baseline makes the next start skip one sample instead of measuring across
        // the stopped period.
        previousRxBytes = 0;
        previousTxBytes = 0;
        rxSpeed = 0;
        txSpeed = 0;
    }
}
