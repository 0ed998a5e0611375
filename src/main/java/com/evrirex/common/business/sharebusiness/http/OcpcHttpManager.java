/*
 * Posts conversion data for a channel to the OCPX host, adding the device id and a report
 * timestamp itself before sending.
 */
package com.evrirex.common.business.sharebusiness.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.lib.analytics.umsagent.DeviceInfo;
import com.evrirex.lib.frameutils.time.XesTimerUtils;

public class OcpcHttpManager extends BaseHttpBusiness {
    /**
     * Built once when the class loads, so a later change to AppConfig.HTTP_HOST_OCPX does not
     * affect this address.
     */
    public static final String URL_OCPC_REPORT_DATA = AppConfig.HTTP_HOST_OCPX + "/api/ocpc/reportData";
    public OcpcHttpManager(Context context) {
        super(context);
    }
    /**
     * ocpc 数据上报接口
     */
    public void apiOcpcReportData(String channel_code, String data,String type, HttpCallBack requestCallBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("channel_code", channel_code);
        requestParams.addBodyParam("data", data);
        // device_id comes from DeviceInfo.getDeviceIMEI() rather than from the caller.
        requestParams.addBodyParam("device_id", DeviceInfo.getDeviceIMEI());
        requestParams.addBodyParam("type", type);
        // report_at is the device clock at the moment the body is built, formatted with
        // XesTimerUtils.dateFormatyyyyMMddHHmmss rather than sent as milliseconds.
        requestParams.addBodyParam("report_at", XesTimerUtils.long2String(System.currentTimeMillis(), XesTimerUtils.dateFormatyyyyMMddHHmmss));
        sendPost(URL_OCPC_REPORT_DATA, requestParams, requestCallBack);
    }
}
