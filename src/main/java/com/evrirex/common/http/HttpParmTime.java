/*
 * Pairs a parameter key with the SystemClock.elapsedRealtime value taken when the pair is created,
 * giving each added parameter a timestamp.
 */
package com.evrirex.common.http;

import android.os.SystemClock;

public class HttpParmTime {
    private long time;
    private String key;

    HttpParmTime(String key) {
        this.key = key;
        time = SystemClock.elapsedRealtime();
    }

    public String getKey() {
        return key;
    }

    public long getTime() {
        return time;
    }
}
