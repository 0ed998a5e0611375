/*
 * Resolves per-app settings by appending SDKInfo.businessLineId to a fixed key and reading one of
 * several config maps. These settings include the web and share user agents, log and monitoring
 * ids, video service credentials, and privacy and agreement page addresses. The getters go through
 * four private lookups (getIdByKeyForHost, getLogInfo, getPrivacyInfo, getBaseInfo), which pick
 * the map and log the lookup. Business line checks compare SDKInfo.businessLineId with the
 * APPInfoConfig ids. uaCheck and preCheck rewrite a URL so it carries the share user agent as a
 * query parameter.
 */
package com.evrirex.lib.framework.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.base.BaseConfig;
import com.evrirex.lib.framework.config.base.LogConfig;
import com.evrirex.lib.framework.config.base.MediaConfig;
import com.evrirex.lib.framework.config.base.PrivacyConfig;
import com.evrirex.lib.xesdebug.asprofiler.no.op.AsProfilerManager;

public class AppBaseInfo {

    /**
     * 获取app的 name
     * @return
     */
    public static String getAppName() {
        return SDKInfo.appName;
    }

    /**
     * 获取web 的UA
     */
    public static String getWebUa(boolean isblank) {
        // Starts from the WX user agent and overrides it only for the high school or subject
        // business line, so any other id keeps the WX value. With isblank true the result gains
        // one leading space, e.g. " " + ua.
        String ua = APPInfoConfig.WX_WEBUA;
        if(APPInfoConfig.HIGHSCHOOL_APPID.equals(SDKInfo.businessLineId)){
            ua = APPInfoConfig.HIGHSHOOL_WEBUA;
        }else if(APPInfoConfig.SUBJECT_APPID.equals(SDKInfo.businessLineId)){
            ua = APPInfoConfig.SUBJECT_WEBUA;
        }
        if(isblank){
            return " " + ua;
        }else{
            return ua;
        }
    }

    /**
     * 获取share的 UA
     */
    public static String getShareUa() {
        // Produces a query parameter rather than a header value, e.g. business line id 7 gives
        // app_blid=7, which uaCheck splices into URLs.
        return "app_blid="+SDKInfo.businessLineId;
    }

    /**
     * 是否是网校端
     * @return
     */
    public static boolean isWxAPP(){
        return APPInfoConfig.WX_APPID.equals(SDKInfo.businessLineId);
    }

    /**
     * 是否是学科端
     * @return
     */
    public static boolean isSubjectApp(){
        return APPInfoConfig.SUBJECT_APPID.equals(SDKInfo.businessLineId);
    }

    /**
     * 是否是高中端
     * @return
     */
    public static boolean isHighSchoolApp(){
        return APPInfoConfig.HIGHSCHOOL_APPID.equals(SDKInfo.businessLineId);
    }

    public static String getMonitorAppIdId() {
        return getLogInfo("monitorAppId");
    }
    public static String getUnifyAppId() {
        return getLogInfo("unifyAppId");
    }
    public static String getLiveApmAppId() {
        return getLogInfo("liveApmAppId");
    }
    public static String getPerformAppId() {
        return getLogInfo("performAppId");
    }
    public static String getMonitorAppKey() {
        return getLogInfo("monitorAppKey");
    }
    public static String getUnifyAppKey() {
        return getLogInfo("unifyAppKey");
    }
    public static String getLiveApmAppKey() {
        return getLogInfo("liveApmAppKey");
    }
    public static String getPerformAppKey() {
        return getLogInfo("performAppKey");
    }
    public static String getMonitorHost() {
        return getLogInfo("monitorHost");
    }
    public static String getUnifyHost() {
        return getLogInfo("unifyHost");
    }
    public static String getLiveApmHost() {
        return getLogInfo("liveApmHost");
    }
    public static String getPerformHost() {
        return getLogInfo("performHost");
    }
    public static String getPsImId() {
        return getIdByKeyForHost("psId");
    }
    public static String getPsImPwd() {
        return getIdByKeyForHost("psPwd");
    }
    public static String getPsAppId() {
        return getIdByKeyForHost("psAppId");
    }
    public static String getPsClientKey() {
        return getIdByKeyForHost("psClientKey");
    }
    public static String getSecretKey() {
        return getIdByKeyForHost("secretKey");
    }
    public static String getShareUrl() {
        return getBaseInfo("shareIconUrl");
    }

    public static String uaCheck(String url){

        String ua = getShareUa();

        // The app_blid test keeps repeated calls from adding the parameter twice, and empty or
        // null URLs come back unchanged.
        if(!TextUtils.isEmpty(ua) && !TextUtils.isEmpty(url) && !url.contains("app_blid")){
            return preCheck(url,ua);
        }else{
            return url;
        }
    }

    private static String backCheck(String url ,String ua){

        String [] urls = url.split("\\?");

        if(urls.length>1){
            return urls[0] + "?"+ua+"&" + urls[1];
        }else{
            return urls[0] + "?"+ua;
        }


    }

    private static String preCheck(String url ,String ua){

        String result;
        // Splitting only on the first "#/" keeps the hash route intact, so the parameter goes into
        // the query before it. Example: /page#/detail?id=1 has no "?" before the route and gives
        // /page?app_blid=7#/detail?id=1, while /page?a=1 becomes /page?a=1&app_blid=7.
        String [] urls = url.split("#/", 2);

        if(urls[0].contains("?")){
            result = urls[0] + "&" + ua;
        }else{
            result = urls[0] + "?"+ua;
        }

        if(urls.length>1){
            result = result + "#/" + urls[1];
        }
        return result;
    }

    private static int getAppVersionNumber(Context context) {
        // A null context falls back to the one held by ContextManager, so getPrivacyHtml can pass
        // null.
        if (null == context) {
            context = ContextManager.getContext();
        }
        return AppUtils.getAppVersionCode(context);
    }

    public static String getPrivacyHtml(boolean isLocal) {
        if (isLocal) {
            // Both variants append the app version code as a query string, e.g. version code 120
            // adds ?appVersion=120 to the stored address.
            return getPrivacyInfo("privacyLocal") + "?appVersion=" + getAppVersionNumber(null);
        }
        return getPrivacyInfo("privacyHtml") + "?appVersion=" + getAppVersionNumber(null);
    }

    public static String getUserAgreement(boolean isLocal) {
        if (isLocal) {
            return getPrivacyInfo("agreementLocal");
        }
        return getPrivacyInfo("agreementHtml");
    }

    public static String getChildrenAgreement(boolean isLocal) {
        if (isLocal) {
            return getPrivacyInfo("youngerLocal");
        }
        return getPrivacyInfo("youngerHtml");
    }

    private static String getIdByKeyForHost(String key) {
        String value;
        if (AsProfilerManager.getInstance().isDebugLogin()) {
            value = MediaConfig.videoMapDebug.get(key + SDKInfo.businessLineId);
        } else {
            value = MediaConfig.videoMapRelease.get(key + SDKInfo.businessLineId);
        }
        // 只记录是否取到值，不输出密码、密钥
        Log.d("app_base_info_video", key + ":" + (value != null));
        return value;
    }

    private static String getLogInfo(String key){
        // Log ids are read from one map for both debug and release builds.
        String value = LogConfig.logIdConfig.get(key + SDKInfo.businessLineId);
        // 只记录是否取到值，不输出 appKey
        Log.d("app_base_info_log",key + ":"+(value != null));
        return value;
    }

    private static String getPrivacyInfo(String key){
        // Always reads PrivacyMapDebug whatever the build or login state, and logs the value
        // itself.
        String value = PrivacyConfig.PrivacyMapDebug.get(key + SDKInfo.businessLineId);
        Log.d("app_base_info_log",key + ":"+value);
        return value;
    }

    public static String getPrivacyKey() {
        return getBaseInfo("privacyKey");
    }

    public static int getPrivacyVer() {
        // Integer.valueOf throws NumberFormatException if the stored version is missing (null) or
        // is not a decimal integer.
        return Integer.valueOf(getBaseInfo("privacyLocalVer"));
    }

    public static String getCopyRight() {
        return getBaseInfo("copyRight");
    }

    private static String getBaseInfo(String key){
        // Unlike getLogInfo and getIdByKeyForHost, this logs the looked-up value itself, not just
        // whether it was found.
        String value = BaseConfig.baseInfo.get(key + SDKInfo.businessLineId);
        Log.d("app_base_info_log",key + ":"+value);
        return value;
    }

}
