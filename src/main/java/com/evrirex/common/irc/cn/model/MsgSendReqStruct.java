/*
 * Carries one chat message send request: the target method, sender id, message body, local and
 * previous message ids, a uuid and a string map of common parameters. The static getCommon builds
 * a new map of request headers on each call. It combines cookies from xesId and the login token,
 * trace ids tied to the calling Activity, the user's region and grade, and app, OS and device
 * details. Both toString methods print every field for logging.
 */
package com.evrirex.common.irc.cn.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.garrora.user.fusion.manager.TalAccSdk;
import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.UserSettingsManager;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.business.province.XesProvinceUtils;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.DeviceInfo;
import com.evrirex.lib.analytics.umsagent.UmsConstants;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.framework.config.SDKInfo;

import java.util.HashMap;
import java.util.Map;

public class MsgSendReqStruct {

    public String method ;
    public String userId;
    public MsgSendBody body;
    public long localMsgId;
    public long    preMsgId;
    public String uuid;

    /**
     * Starts as an empty map; getCommon returns a separate new map and does not write to this
     * field.
     */
    public Map<String, String> common = new HashMap<>();

    public static Map<String, String> getCommon(Context context) {
        Map<String, String> params = new HashMap<>();
        // The previous request's log id, read with storage mode 2; the prelogid key is left out
        // when none is stored.
        String preLogId = ShareDataManager.getInstance().getString(AppConfig.SP_HTTP_PRE_LOG_ID, "", 2);
        if (!TextUtils.isEmpty(preLogId)) {
            params.put("prelogid", preLogId);
        }
        // Cookie text is built as name=value; pairs, one pair for xesId and one for the login
        // token.
        StringBuffer stringBuffer = new StringBuffer();
        String xesId = AppBll.getInstance().getXesId();
        if (!TextUtils.isEmpty(xesId)) {
            stringBuffer.append("xes_rfh");
            stringBuffer.append("=");
            stringBuffer.append(xesId);
            stringBuffer.append(";");
            params.put("Cookie", "xesId=" + xesId);
        }
        if (AppBll.getInstance().isAlreadyLogin()) {
            stringBuffer.append("tal_token");
            stringBuffer.append("=");
            stringBuffer.append(UserBll.getInstance().getTalToken());
            stringBuffer.append(";");
        }
        // When the buffer holds any pair, this Cookie replaces the one set above. For example,
        // xesId "a" with token "t" gives "xes_rfh=a;tal_token=t;", and a login without xesId gives
        // only the token pair.
        if (!TextUtils.isEmpty(stringBuffer)) {
            params.put("Cookie", stringBuffer.toString());
        }
        String url = "sendMsg";
        if (!TextUtils.isEmpty(url)) {
            // A fresh data log id is created for the sendMsg interface on every call and reused
            // below for both datalogid and traceId.
            String dataLogId = UmsConstants.initDataLogID(url);
            // Page-level keys need an Activity: with any other Context, logid, requesttime,
            // datalogid and pageid are all omitted. logid and requesttime also need the page to
            // have a current log id.
            if (context instanceof Activity) {
                String pageName = context.getClass().getSimpleName();
                UmsConstants.LogIdData logIdData = UmsConstants.getLogIdByPageName(pageName);
                UmsConstants.addInterfaceResult(pageName, url, dataLogId);
                if (logIdData != null && !TextUtils.isEmpty(logIdData.getCurLogID())) {
                    params.put("logid", logIdData.getCurLogID());
                    params.put("requesttime", System.currentTimeMillis() + "");
                }
                params.put("datalogid", dataLogId);
                params.put("pageid", pageName);
            }
            // traceId is the data log id alone, or that id prefixed by DEBUG_ENV_ID when the
            // prefix is non-empty, e.g. prefix "d" and id "x" give "dx".
            if (!TextUtils.isEmpty(dataLogId)) {
                //traceId 端链路监控
                if (TextUtils.equals(BaseHttpBusiness.DEBUG_ENV_ID, "") || TextUtils.isEmpty(BaseHttpBusiness.DEBUG_ENV_ID)) {
                    params.put("traceId", dataLogId);
                } else {
                    params.put("traceId", BaseHttpBusiness.DEBUG_ENV_ID + dataLogId);
                }
            }
            params.put("rpcId", "1");
        }
        // Logged-in users take the region from user settings keyed by their area code, which is
        // empty when no user info exists; guests take the selected province.
        boolean isLogin = AppBll.getInstance().isAlreadyLogin();
        String provinceId;
        if (isLogin) {
            String provinceCode = "";
            if (UserBll.getInstance().getMyUserInfoEntity() != null) {
                provinceCode = UserBll.getInstance().getMyUserInfoEntity().getAreaCode();
            }
            provinceId = UserSettingsManager.getInstance().getUserSettingsProvince(provinceCode);

        } else {
            provinceId = XesProvinceUtils.getSelectProvinceId();
        }
        // Empty and "0" region or grade ids count as unset and leave the header out.
        if (!TextUtils.isEmpty(provinceId) && !"0".equals(provinceId)) {
            params.put("X-Region", provinceId);
        }
        String gradeId = XesGradeUtils.getSelectGradeId();
        if (!TextUtils.isEmpty(gradeId) && !"0".equals(gradeId)) {
            params.put("X-Grade", gradeId);
        }
        // The app UUID is sent twice, as device_token and again as identifierForClient.
        String deviceToken = AppBll.getInstance().getAppInfoEntity().getAppUUID();
        params.put("device_token", deviceToken);
        // enstuId needs both stored user info and a logged-in state.
        if (UserBll.getInstance().getMyUserInfoEntity() != null) {
            if (isLogin) {
                params.put("enstuId", UserBll.getInstance().getMyUserInfoEntity().getEnstuId());
            }
        }
        // The TalAccSdk device id is added only after that SDK reports it is initialized.
        if (TalAccSdk.getInstance().isInited()) {
            params.put("talaccsdkDeviceId", TalAccSdk.getInstance().getDeviceId());
        }
        params.put("appVersionNumber", AppUtils.getAppVersionCode(context) + "");
        params.put("appVersion", AppUtils.getAppVersionName(context));
        params.put("systemVersion", DeviceInfo.getOsVersion());
        params.put("systemName", "android");
        params.put("deviceModel", DeviceInfo.getDeviceProduct());
        params.put("subAppVerCode", AppConfig.APP_SUB_VERSION_CODE);
        params.put("identifierForClient", AppBll.getInstance().getAppInfoEntity().getAppUUID());
        params.put("appChannel", AppBll.getAppChannel());
        params.put("X-Businessline-Id", SDKInfo.businessLineId);//业务线标识
        return params;
    }

    @Override
    public String toString() {
        return "MsgSendReqStruct{" +
                "method='" + method + '\'' +
                ", userId='" + userId + '\'' +
                ", body=" + body +
                ", localMsgId=" + localMsgId +
                ", preMsgId=" + preMsgId +
                ", uuid='" + uuid + '\'' +
                ", common=" + common +
                '}';
    }

    /**
     * Payload of one message; height, width and voiceType are kept as strings, while msgType and
     * duration are ints.
     */
    public static  class MsgSendBody {
        public String sid;
        public int msgType;
        public String content;
        public String appVersionNumber;
        public String height;
        public String width;
        public String voiceType;
        public int duration;

        @Override
        public String toString() {
            return "MsgSendBody{" +
                    "sid='" + sid + '\'' +
                    ", msgType=" + msgType +
                    ", content='" + content + '\'' +
                    ", appVersionNumber='" + appVersionNumber + '\'' +
                    ", height='" + height + '\'' +
                    ", width='" + width + '\'' +
                    ", voiceType='" + voiceType + '\'' +
                    ", duration=" + duration +
                    '}';
        }
    }
}
