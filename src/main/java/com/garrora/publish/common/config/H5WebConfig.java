/*
 * Builds the app's web page addresses: fixed page constants plus helpers that pick a host by
 * AppConfig.MODE, add an optional "#/" hash-route anchor and append a page path. Each of the four
 * pick methods has its own host table; the single-argument overloads always add the anchor, and
 * the named getters call them with fixed paths, some carrying query strings. Addresses are built
 * on every call from the current MODE, so a change of MODE affects later calls, except for
 * H5_URL_ABOUT.
 */
package com.garrora.publish.common.config;

import com.garrora.publish.framework.base.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class H5WebConfig {

    /**
     * h5 web页面
     */

    public static final String H5_APP_PERMISSION_DESC = "https://cdn.h5books.example/talbook/android_permission.html"; //应用权限使用说明

    public static final String H5_URL_USER_AGREEMENT_SERVICE = "https://cdn.h5books.example/talbook/agreement_android.html";//服务协议

    public static final String H5_URL_USER_AGREEMENT_PRIVACY = "https://cdn.h5books.example/talbook/android_policy.html";//隐私政策

    public static final String H5_URL_SDK_INFO = "https://cdn.h5books.example/talbook/shared_android.html";//第三方共享清单

    public static final String H5_URL_USER_PHONE = "https://cdn.h5books.example/talbook/personal_info.html";// 个人信息收集清单

    /**
     * Computed once during class initialization and without anchor, so it keeps the host chosen by
     * MODE at that moment, followed directly by app_aboutus.html with no "#/".
     */
    public static final String H5_URL_ABOUT = pickMyUrl("app_aboutus.html",false);// 关于我们

    public static final String H5_URL_USER_CHILD_PRIVACY = "https://cdn.h5books.example/talbook/android_child.html";//儿童隐私政策

    public static final String H5_URL_USER_PRIVACY_ABSTRACT = "https://cdn.h5books.example/talbook/android_protect.html";//个人信息保护摘要

    public static final String H5_URL_USER_CUSTOM_SERVICE = "";

    /**
     * Non-final statics, so they can be reassigned at run time and every reader sees the shared
     * value.
     */
    public static boolean MAIN_SHOP_EDIT = false;

    public static String MAIN_SHOP_ADDRESS = "";

    /**
     * 学习引擎 内页h5 分发页和课本播放页
     */
    public static String pickStudyUrl(String afterfix, boolean isNeedAnchor) {
        // MODE 1, 3 and 4 pick their own hosts; any other value, 0 and 2 included, falls to the
        // default. The result is host + anchor + afterfix, e.g. pickStudyUrl("question-result",
        // true) gives the host followed by "#/question-result".
        String envHost;
        switch (AppConfig.MODE) {
            case 1:
                envHost = "https://dev-apph5.studybooks.example/ibook/";
                break;
            case 3:
                envHost = "https://pre-apph5.studybooks.example/ibook/";
                break;
            case 4:
                envHost = "https://apph5.studybooks.example/ibook/";
                break;

            default:
                envHost = "https://test-apph5.studybooks.example/ibook/";
                break;
        }
        envHost = envHost + getAnchor(isNeedAnchor) + afterfix;

        return envHost;
    }

    /**
     * 学习引擎 内页h5拼接 通用拼接开始地址
     */
    public static String pickUrl(String afterfix, boolean isNeedAnchor) {

        /**
         * 主要是拼接 最前侧域名
         */
        String envHost;
        // Its host table matches pickMyUrl's case for case; editing one table does not change the
        // other.
        switch (AppConfig.MODE) {
            case 1:
                envHost = "https://dev-bookh5.h5books.example/baseframe/";
                break;
            case 3:
                envHost = "https://pre-ibook.h5books.example/baseframe/";
                break;
            case 4:
                envHost = "https://ibook.h5books.example/baseframe/";
                break;

            default:
                envHost = "https://test-bookh5.h5books.example/baseframe/";
                break;
        }

        envHost = envHost + getAnchor(isNeedAnchor) + afterfix;
        return envHost;
    }


    public static String pickMyUrl(String afterfix, boolean isNeedAnchor) {

        /**
         * 主要是拼接 最前侧域名
         */
        String envHost;
        switch (AppConfig.MODE) {
            case 1:
                envHost = "https://dev-bookh5.h5books.example/baseframe/";
                break;
            case 3:
                envHost = "https://pre-ibook.h5books.example/baseframe/";
                break;
            case 4:
                envHost = "https://ibook.h5books.example/baseframe/";
                break;

            default:
                envHost = "https://test-bookh5.h5books.example/baseframe/";
                break;
        }
        envHost = envHost + getAnchor(isNeedAnchor) + afterfix;
        return envHost;
    }

    /**
     * 智能化地址h5
     */
    public static String pickIntelligenceUrl(String afterfix, boolean isNeedAnchor) {

        /**
         * 主要是拼接 最前侧域名
         */
        String envHost;
        // Unlike the other tables, the path segment after the host differs by mode: case 1 uses a
        // different segment from the other three.
        switch (AppConfig.MODE) {
            case 1:
                envHost = "https://dev-bookh5.h5books.example/web_ta_store/";
                break;
            case 3:
                envHost = "https://pre-ibook.h5books.example/store/";
                break;
            case 4:
                envHost = "https://ibook.h5books.example/store/";
                break;

            default:
                envHost = "https://test-bookh5.h5books.example/store/";
                break;
        }
        envHost = envHost + getAnchor(isNeedAnchor) + afterfix;

        return envHost;
    }

    /**
     * 学习引擎 内页h5拼接 通用拼接开始地址
     */
    public static String pickUrl(String afterfix) {
        // Each single-argument overload passes true, so the page path always follows "#/".
        return pickUrl(afterfix, true);
    }

    /**
     * 学习引擎 内页h5拼接 通用拼接开始地址 课本播放页单独处理
     */
    public static String pickStudyUrl(String afterfix) {
        return pickStudyUrl(afterfix, true);
    }

    /**
     * 学习引擎 内页h5拼接 通用拼接开始地址 菜单页面单独处理
     */
    public static String pickMyUrl(String afterfix) {
        return pickMyUrl(afterfix, true);
    }

    public static String pickIntelligenceUrl(String afterfix) {
        return pickIntelligenceUrl(afterfix, true);
    }

    /**
     * 配置智能化 智能加强版本地址
     */
    public static String getIntelligenceUrl() {
        // Gives the host chosen for the current MODE followed by "#/intelligencePlus".
        return pickIntelligenceUrl("intelligencePlus");
    }

    //    智能化 权益中心
    public static String getEquityCenterUrl() {
        return pickIntelligenceUrl("equityCenter");
    }

    //智能化  自动续费协议
    public static String getAutomaticRenewalUrl() {
        return pickIntelligenceUrl("autoRenewalAgreement");
    }

    //智能化  权益激活规则
    public static String getEquityRuleUrl() {
        return pickIntelligenceUrl("benefitActivationRules");
    }

    //    扫描结果页
    public static String getScanUrl() {
        return pickUrl("scan-result");
    }

    //    注销账户页面
    public static String getDestoryAccountUrl() {
        return pickMyUrl("destroy-account");
    }

    /**
     * 信息收集
     *
     * @return url
     */
    public static String getInfoCollectUrl() {
        return pickUrl("info-collection");
    }

    /**
     * 获取收藏地址
     *
     * @return url
     */
    public static String getFavUrl() {
        return pickStudyUrl("collection-list");
    }

    public static String getQuestionAnalysisUrl() {
        return pickStudyUrl("question-result");
    }

    public static String getQuestionAnalysisAnsUrl() {
        return pickStudyUrl("compare-answer");
    }

    public static String getQuestionBookUrl() {
        return pickStudyUrl("wrong-question-list");
    }

    //拍题支持的课本列表
    public static String getSupportPaiPiBooks() {
        // The query sits after "#/", so it belongs to the hash fragment: a browser does not send
        // it to the server, and the page reads it from the fragment.
        return pickStudyUrl("support-book-list?type=1&hideNavBar=1");
    }

    //拍题无答案页
    public static String getPaiPiErrorForNoAnswer() {
        return pickStudyUrl("photo-correct-result?type=1");
    }

    //拍题无书页
    public static String getPaiPiErrorForNoSupportBook() {
        return pickStudyUrl("photo-correct-result?type=2");
    }

    // url编码
    public static String getDownLoadUrl(String originUrl) {
        // The result is the "#/download" page, then "?url=" and originUrl form-encoded as UTF-8,
        // e.g. "a b/c" becomes "a+b%2Fc".
        try {
            //url用utf-8进行编码
            return pickUrl("download") + "?url=" + URLEncoder.encode(originUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if encoding throws, and then returns originUrl unencoded; Java platforms
        // are required to support UTF-8.
        return originUrl;
    }


    public static String getCompositionUrl() {
        // Same fragment-query form as the other hideNavBar pages.
        return pickStudyUrl("composition/collection?hideNavBar=1");
    }

    public static String getCompositionListUrl() {
        return pickStudyUrl("composition/list?hideNavBar=1");
    }


    //查看更多题库
    public static String getQuestionBankUrl() {
        // The page path can span several segments; it is appended unchanged after "#/".
        return pickUrl("WeeksStudy/contents");
    }


    public static String getAnchor(boolean isNeedAnchor) {
        // An empty string when false, so the page path joins the host directly.
        return isNeedAnchor ? "#/" : "";
    }

}
