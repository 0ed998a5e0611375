/*
 * Exposes two page-callable bridge methods. One parses a log payload and writes its content to the
 * app logger. The other parses a tracking payload and passes its event id and info map, as a
 * JSONObject, to the analytics tracker. Both read the raw argument's toString as JSON. Neither
 * replies through the completion handler. Subclasses inherit both and add their own methods.
 */
package com.garrora.publish.common.web.utils;

import android.webkit.JavascriptInterface;

import com.garrora.publish.common.views.dsweb.CompletionHandler;
import com.garrora.publish.common.web.bean.H5LogBean;
import com.garrora.publish.common.web.bean.TrackWebBean;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.third.sensorsdata.BookTrackUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseDsJsInterface {
    final static String TAG = "BaseDsJsInterface";

    public BaseDsJsInterface() {
    }


    @JavascriptInterface
    public void writeLog(Object res, final CompletionHandler<String> handler) {
        // Gson returns null for an empty payload, so logging is skipped rather than failing.
        H5LogBean h5LogBean = GsonUtil.getInstance().fromJson(res.toString(), H5LogBean.class);
        if (h5LogBean != null) {
            BookLogger.i(TAG, h5LogBean.log_content.toString());
        }
    }


    @JavascriptInterface
    public void sensorsAnaticEvent(Object res, final CompletionHandler<String> handler) {
        BookLogger.i(TAG, res.toString());
        TrackWebBean bean = GsonUtil.getInstance().fromJson(res.toString(), TrackWebBean.class);
        if (bean == null) {
            BookLogger.e(TAG, "sensorsAnaticEvent data is null");
            return;
        }

        JSONObject jsonObject = new JSONObject();

        // Copies each info entry one by one. A JSONException on one key is printed and the loop
        // moves on, so the event is still tracked with the remaining keys.
        for (String key : bean.info.keySet()) {
            try {
                jsonObject.put(key, bean.info.get(key));
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }
        BookTrackUtil.track(bean.event_id, jsonObject);
    }

}
