/*
 * Builds the request bodies for the guardian server calls and posts them through
 * BaseHttpBusiness.sendPost to URLs held in AppConfig. No method here parses a response. Results
 * go straight to the HttpCallBack, which GuardianBll supplies along with its parsing and error
 * handling. Values are added as string body fields, so numbers are turned into strings before
 * sending.
 */
package com.evrirex.common.manager.guardian;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;

public class GuardianHttpManager extends BaseHttpBusiness {

    public GuardianHttpManager(Context context) {
        super(context);
    }

    /**
     * password and type are sent as given; GuardianBll defines the SET_PASSWORD_TYPE strings used
     * for type.
     */
    public void apiGuardianReportSetPassword(String password, String type, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("password", password);
        httpRequestParams.addBodyParam("type", type);
        sendPost(AppConfig.URL_GUARDIAN_SET_PASSWORD, httpRequestParams, httpCallBack);
    }


    /**
     * @Description: 校验密码
     */
    public void apiGuardianReportCheckPassword(String password, String type, HttpCallBack httpCallBack) {
        // Uses the same field names as the set-password request but posts to the check-password
        // URL.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("password", password);
        httpRequestParams.addBodyParam("type", type);
        sendPost(AppConfig.URL_GUARDIAN_CHECK_PASSWORD, httpRequestParams, httpCallBack);
    }

    /**
     * @Description: 获取配置内容
     */
    public void apiGuardianReportGetContent(HttpCallBack httpCallBack) {
        // Sends an empty body; GuardianBll reads the config and flags from the response.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        sendPost(AppConfig.URL_GUARDIAN_GET_CONTENT, httpRequestParams, httpCallBack);
    }

    /**
     * @Description: 更改开关状态
     */
    public void apiGuardianReportUpstateStatus(String status, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        sendPost(AppConfig.URL_GUARDIAN_UPDATE_STATUS, httpRequestParams, httpCallBack);
    }

    /**
     * 发送验证码
     */
    public void apiGuardianReportSendAutoCode( HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        sendPost(AppConfig.URL_GUARDIAN_SEND_CODE, httpRequestParams, httpCallBack);
    }

    /**
     * code is sent unchanged as the code field.
     */
    public void apiGuardianReportVerifyAutoCode(String code, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("code", code);
        sendPost(AppConfig.URL_GUARDIAN_CHECK_CODE, httpRequestParams, httpCallBack);
    }

    public void apiGuardianReportSettingTime(String status, int time, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("lockStatus", status);
        // Converted by string concatenation, e.g. time 30 becomes "30".
        httpRequestParams.addBodyParam("time", "" + time);
        sendPost(AppConfig.URL_GUARDIAN_LOCK, httpRequestParams, httpCallBack);
    }

    /**
     * Same URL and lockStatus field as the overload above, without a time field.
     */
    public void apiGuardianReportSettingTime(String status, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("lockStatus", status);
        sendPost(AppConfig.URL_GUARDIAN_LOCK, httpRequestParams, httpCallBack);
    }

    /**
     * 请求锁定时长
     */
    public void apiGuardianGetSettingTime(HttpCallBack httpCallBack) {
        // Sends an empty body; GuardianBll casts the response to a JSON array of name/value
        // entries.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        sendPost(AppConfig.URL_GUARDIAN_LOCKTIME, httpRequestParams, httpCallBack);
    }

    public void apiGuardianOpLog(HttpCallBack httpCallBack) {
        // Sends an empty body; GuardianBll reads create_at from each entry of the array that comes
        // back.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        sendPost(AppConfig.URL_GUARDIAN_OP_LOG, httpRequestParams, httpCallBack);
    }
}
