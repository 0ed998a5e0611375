/*
 * Builds one nested map from the SDK's device, system, network and risk info plus an event name.
 * It then sends the map either to a server endpoint as an AES-encoded JSON string or to the UMS
 * logging manager as a launch event. Both public methods go through setContent, so both need
 * TalDeviceSdk to be initialized first, or its helper getters throw IllegalStateException. The
 * singleton holds no state of its own.
 */
package com.garrora.user.device.report;

import com.alibaba.fastjson.JSON;
import com.garrora.user.device.config.TalDeviceConstant;
import com.garrora.user.device.http.TalHttpCallBack;
import com.garrora.user.device.http.TalHttpManager;
import com.garrora.user.device.http.TalHttpRequestParams;
import com.garrora.user.device.openapi.TalDeviceSdk;
import com.garrora.user.device.ums.TalDeviceUmsManager;
import com.garrora.user.device.utils.TalDeviceAES;
import com.garrora.user.device.utils.TalDeviceLoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TalDeviceReporter {
    private static TalDeviceReporter instance = new TalDeviceReporter();

    private TalDeviceReporter() {

    }

    public static TalDeviceReporter getInstance() {
        return instance;
    }

    public void reportSource(String event) {
        // Collected synchronously on the caller's thread before any network work starts.
        Map<String, Object> mDeviceInfo = setContent(event);
        //盗龙日志加密逻辑
        String jsonStr = JSON.toJSONString(mDeviceInfo);
        // Newlines are stripped both before and after encoding so that the posted field is a
        // single line.
        jsonStr = jsonStr.replace("\n", "");
        //加密后
        String aesjsonstr = "";
        // If encoding throws, the error is logged and the request still goes out with an empty str
        // field. A null result is also mapped to the empty string.
        try {
            aesjsonstr = TalDeviceAES.aesEncode(jsonStr);
            if (aesjsonstr == null) {
                aesjsonstr = "";
            }
            aesjsonstr = aesjsonstr.replace("\n", "");
        } catch (Exception e) {
            TalDeviceLoggerFactory.getLogger("TalDevice").e(e);
        }
        TalHttpRequestParams params = new TalHttpRequestParams();
        // The plain JSON is logged at debug level, while only the encoded form is posted.
        TalDeviceLoggerFactory.getLogger("TalDevice").d(jsonStr);
        params.addBodyParam("str", aesjsonstr);
        // The callbacks only log the outcome. Neither success nor failure is passed back to the
        // caller of reportSource.
        TalHttpManager.getInstance().postWithDefaultParam(TalDeviceConstant.GET_TAL_DEVICE_INIT(), params, new TalHttpCallBack() {
            @Override
            public void onSuccess(Object data) {
                TalDeviceLoggerFactory.getLogger("TalDevice").i("url:" + url + "  success");
            }

            @Override
            public void onError(int code, String msg) {
                TalDeviceLoggerFactory.getLogger("TalDevice").i("url:" + url + "  errCode:" + code + " msg:" + msg);
            }

            @Override
            public void onFail(int code, String msg) {
                TalDeviceLoggerFactory.getLogger("TalDevice").i("url:" + url + "  errCode:" + code + " msg:" + msg);
            }
        });
    }

    public void reportToLogger(String event) {
        Map<String, Object> mDeviceInfo = setContent(event);
        // Unlike reportSource, the map is handed to the UMS manager unencoded, tagged with
        // device_sdk_report and the source TALDeviceSDK.
        TalDeviceUmsManager.getInstance().onLaunch(mDeviceInfo, "device_sdk_report", "TALDeviceSDK");
    }

    /**
     * Missing network keys become empty strings, so the nested wifi and operator maps always carry
     * all of their fields. The device, system and risk maps are placed as returned.
     */
    private Map<String, Object> setContent(String event) {
        Map<String, String> resultMap = TalDeviceSdk.getInstance().getDeviceInfo();
        Map<String, String> sysInfoMap = TalDeviceSdk.getInstance().getSysInfo();
        Map<String, String> netInfoMap = TalDeviceSdk.getInstance().getNetInfo();
        Map<String, String> riskInfoMap = TalDeviceSdk.getInstance().getRiskInfo();
        String wifi_name = netInfoMap.get("wifi_name") != null ? netInfoMap.get("wifi_name") : "";
        String channel = netInfoMap.get("wifi_channel") != null ? netInfoMap.get("wifi_channel") : "";
        String macAddress = netInfoMap.get("wifi_mac") != null ? netInfoMap.get("wifi_mac") : "";

        String name = netInfoMap.get("name") != null ? netInfoMap.get("name") : "";
        String dbm_asu = netInfoMap.get("dbm") != null ? netInfoMap.get("dbm") : "";
        String code = netInfoMap.get("code") != null ? netInfoMap.get("code") : "";
        String type = netInfoMap.get("type") != null ? netInfoMap.get("type") : "";
        Map<String, Object> wifi = new HashMap<>();
        wifi.put("name", wifi_name);
        wifi.put("channel", channel);
        wifi.put("mac", macAddress);
        Map<String, Object> operator = new HashMap<>();
        operator.put("name", name);
        operator.put("dbm_asu", dbm_asu);
        operator.put("code", code);
        operator.put("type", type);
        // Operators is a one-element list, so the JSON carries operator as an array holding a
        // single object.
        List<Map<String, Object>> operators = new ArrayList<>(1);
        operators.add(operator);
        Map<String, Object> networkInfo = new HashMap<>();
        networkInfo.put("wifi", wifi);
        networkInfo.put("operator", operators);
        // Never filled, so the output always has an empty browserInfo object.
        Map<String, Object> browserInfo = new HashMap<>();

        Map<String, Object> mDeviceInfo = new HashMap();
        mDeviceInfo.put("networkInfo", networkInfo);//网络
        mDeviceInfo.put("browserInfo", browserInfo);//浏览器
        mDeviceInfo.put("deviceInfo", resultMap);//设备信息
        mDeviceInfo.put("systemInfo", sysInfoMap);//系统信息
        mDeviceInfo.put("applicationInfo", riskInfoMap);//风险识别
        mDeviceInfo.put("version", TalDeviceSdk.getInstance().getVersionName());
        mDeviceInfo.put("event", event);
        return mDeviceInfo;
    }

}
