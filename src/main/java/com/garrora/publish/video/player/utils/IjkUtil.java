/*
 * Holds player settings used around IjkPlayer: a stored preference for hardware or software
 * decoding, and a decision on whether to clear the DNS cache before a new data source. The decode
 * choice is kept in the default MMKV store under one key. The DNS check first obeys a forced flag,
 * then compares the new URL with the one remembered from the previous call.
 */
package com.garrora.publish.video.player.utils;

import android.text.TextUtils;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.MMKV.MMKVManager;

public class IjkUtil {
    private static final String TAG = "IjkUtil";
    private static final String HARDWARE_DECODE_CONFIG = "hardware_decode_config";

    public static final int PLAYER_UNKNOWN_DECODE = -1;
    public static final int PLAYER_SOFT_DECODE = 1;
    public static final int PLAYER_HARDWARE_DECODE = 2;

    public static int getLocalHardwareDecode() {
        // Returns PLAYER_UNKNOWN_DECODE (-1) when no choice has been stored yet.
        return MMKVManager.defaultMMKV().getInt(HARDWARE_DECODE_CONFIG, PLAYER_UNKNOWN_DECODE);
    }

    public static void setLocalHardwareDecode(boolean enabled) {
        if (enabled) {
            MMKVManager.defaultMMKV().putInt(HARDWARE_DECODE_CONFIG, PLAYER_HARDWARE_DECODE);
        } else {
            MMKVManager.defaultMMKV().putInt(HARDWARE_DECODE_CONFIG, PLAYER_SOFT_DECODE);
        }
    }

    /**
     * Set only by setForceClearDNS; while true, checkIsCleanDnsCache returns true for every
     * source.
     */
    private static boolean mForceClearDNS = false;

    /**
     * 强制清除dns
     *
     * @param val "1" -> 强制清除dns
     */
    public static void setForceClearDNS(String val) {
        if ("1".equals(val)) {
            mForceClearDNS = true;
        } else {
            mForceClearDNS = false;
        }
        BookLogger.e(TAG, "强制清除dns mForceClearDNS = " + mForceClearDNS);
    }

    /**
     * The data source from the previous check; it is replaced on every call that reaches the
     * comparison.
     */
    private static String mLastIJkPlayerUrl;

    /**
     * IJKPlayer 清除 DNS
     */
    public synchronized static boolean checkIsCleanDnsCache(String dataSource) {
        if (mForceClearDNS) {
            BookLogger.e(TAG, "强制清除dns!!!");
            return true;
        }

        // An empty source returns false and leaves the remembered URL as it was.
        if (TextUtils.isEmpty(dataSource)) {
            return false;
        }

        // The first non-empty source is only remembered; there is nothing to compare it with yet.
        if (TextUtils.isEmpty(mLastIJkPlayerUrl)) {
            mLastIJkPlayerUrl = dataSource;
            return false;
        }

        boolean isHttps = mLastIJkPlayerUrl.startsWith("https");
        mLastIJkPlayerUrl = dataSource;

        return !(isHttps && dataSource.startsWith("https"));
    }
}
