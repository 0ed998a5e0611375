package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

/**
 * Callback that {@link SALogWrite} hands each message to.
 */
public interface SALogWriteInterface {

    void onMessage(String msg, JSONObject jsonObject);
}
