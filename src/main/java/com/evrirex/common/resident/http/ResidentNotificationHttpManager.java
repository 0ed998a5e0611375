/*
 * Builds and posts the two resident-notification requests through the inherited sendPost, and
 * leaves response handling to the caller's HttpCallBack. One request fetches the notification
 * content, described by device, grade and hardware fields. The other resolves a jump key into a
 * jump target.
 */
package com.evrirex.common.resident.http;

import android.content.Context;
import android.os.Build;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.push.config.PushConfig;
import com.evrirex.lib.analytics.umsagent.DeviceInfo;
import com.evrirex.lib.log.Loger;

/**
 * @FIleName com.evrirex.common.resident.http.ResidentNotificationHttpManager
 * @Description http请求
 */
public class ResidentNotificationHttpManager extends BaseHttpBusiness {

    public ResidentNotificationHttpManager(Context mContext) {
        super(mContext);
    }


    //获取常驻消息
    public void obtainPermanentNotificationMsg(HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("deviceId", DeviceInfo.getDeviceId());
        params.addBodyParam("device", "7");
        String gradeId = XesGradeUtils.getSelectGradeId();
        // The grade is read at call time, so a grade change shows up in the next fetch without
        // rebuilding this manager.
        params.addBodyParam("gradeId", gradeId);
        Loger.i("ResidentNotify", "gradeId==>" + gradeId);
        // Brand, model and OS release come straight from android.os.Build through the static
        // helpers below, so they need no Context.
        params.addBodyParam("manufacturer", getDeviceBrand());
        params.addBodyParam("phoneModel", getSystemModel());
        params.addBodyParam("system", getSystemVersion());
        sendPost(PushConfig.URL_PERMANENT_NOTIFICATION_MSG, params, callBack);
    }

    /**
     * 系统版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 系统型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 获取手机厂商
     *
     * @return 手机厂商
     */
    public static String getDeviceBrand() {
        return android.os.Build.BRAND;
    }


    //获取常驻跳转信息
    public void getResidentNotificationJump(String jumpKey, HttpCallBack callBack) {
        // Only the key is sent. The callback receives the server's jump data, which
        // ResidentJumpActivity parses into a NotificationJumpEntity.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("jumpKey", jumpKey);
        sendPost(PushConfig.URL_PERMANENT_NOTIFICATION_JUMP, params, callBack);
    }
}
