/*
 * Resolves service host addresses for the current app by appending SDKInfo.businessLineId to a
 * fixed key and reading XesHostRule.map, so each business line keeps its own hosts under the same
 * logical name. Nearly every getter is a one-line call into getIdByKey. The exceptions are
 * getHostLogin, which returns a fixed address for one app name, getDefaultHostWSSOpenAi, which
 * reads an unsuffixed key, and getHostLecturepie, which appends a path.
 */
package com.evrirex.lib.framework.config;

import com.evrirex.lib.framework.config.host.XesHostRule;

/**
 * 此处是host 常量配置实现
 */
public class AppHostInfo {

    /**
     * 获取主接口HOST
     *
     * @return
     *
     */
    public static String getHostMainStandard() {
        // The main API host is stored under mainUrl plus the business line id, e.g. mainUrl7.
        return getIdByKey("mainUrl");
    }

    /**
     * 获取HOST_LOGIN
     *
     * @return
     */
    public static String getHostLogin() {
        // Compares SDKInfo.appName as a string: the app named 示例应用 gets a fixed login address, and
        // every other app falls through to the loginNew entry via getHostDianduLogin.
        if (SDKInfo.appName.equals("示例应用")) {
            return "https://api.sample-app.example/api";
        } else {
            return getHostDianduLogin();
        }
    }

    /**
     * 获取HOST_STUDY_CENTER
     *
     * @return
     */
    public static String getHostStudyCenter() {
        return getIdByKey("studyCenter");
    }

    /**
     * 获取HOST_TOUCH
     *
     * @return
     */
    public static String getHostTouch() {
        return getIdByKey("touch");
    }

    /**
     * 获取HOST_TEACHER
     *
     * @return
     */
    public static String getHostTeacher() {
        return getIdByKey("laoshi");
    }

    /**
     * 获取 HOST_TEACHER_LEC
     *
     * @return
     */
    public static String getHostTeacherLec() {
        return getIdByKey("laoshi_lec");
    }

    /**
     * 获取 HOST_DIANDU_LOGIN
     *
     * @return
     */
    public static String getHostDianduLogin() {
        // getHostLogin delegates here for every app except 示例应用, so changing the loginNew entry
        // also changes the login host.
        return getIdByKey("loginNew");
    }

    /**
     * 获取 HOST_EXPAPI
     *
     * @return
     */
    public static String getHostExpapi() {
        return getIdByKey("expapi");
    }

    /**
     * 获取 HOST_ACCOUNT
     *
     * @return
     */
    public static String getHostAccount() {
        return getIdByKey("account");
    }

    /**
     * 获取 HOST_IMAPP
     *
     * @return
     */
    public static String getHostImapp() {
        return getIdByKey("imapp");
    }


    /**
     * 获取 HOST_TEAMPK
     *
     * @return
     */
    public static String getHostTeampk() {
        return getIdByKey("teampk");
    }

    /**
     * 获取 HOST_APPCOMMENT
     *
     * @return
     */
    public static String getHostAppComment() {
        return getIdByKey("appComment");
    }


    /**
     * 获取 HOST_ARTS
     *
     * @return
     */
    public static String getHostArts() {
        return getIdByKey("arts");
    }

    /**
     * 获取 HOST_HOME
     *
     * @return
     */
    public static String getHostHome() {
        return getIdByKey("home");
    }

    /**
     * 获取 HOST_MALL
     *
     * @return
     */
    public static String getHostMall() {
        return getIdByKey("mall");
    }

    /**
     * 获取 HOST_REPORT
     *
     * @return
     */
    public static String getHOST_POST_MSG_Report() {
        return getIdByKey("psotMessageReport");
    }

    /**
     * 获取 HOST_RECORD
     *
     * @return
     */
    public static String getHostRecord() {
        return getIdByKey("record");
    }

    /**
     * 获取 studentBigLive
     *
     * @return
     */
    public static String getHostStudentLive() {
        return getIdByKey("studentBigLive");
    }

    /**
     * 获取 getHostHbProd
     *
     * @return
     */
    public static String getHostHbProd() {
        // hbProd and hbDebug are separate keys, each suffixed with the business line id. No debug
        // flag is consulted here, so the caller decides which one to use.
        return getIdByKey("hbProd");
    }

    /**
     * 获取 getHostHBDebug
     *
     * @return
     */
    public static String getHostHBDebug() {
        return getIdByKey("hbDebug");
    }


    /**
     * 获取 HOST_SHARE_PREFIX
     *
     * @return
     */
    public static String getHostSharePrefix() {
        return getIdByKey("sharePrefix");
    }

    /**
     * 获取 HOST_LIVE
     *
     * @return
     */
    public static String getHostLive() {
        return getIdByKey("live");
    }

    /**
     * 获取 HOST_LIVE_CHINESE
     *
     * @return
     */
    public static String getHostLiveChinese() {
        return getIdByKey("liveChinese");
    }

    /**
     * 获取 HOST_ARTS_H5
     *
     * @return
     */
    public static String getHostArtsH5Url() {
        return getIdByKey("artsH5");
    }

    /**
     * 获取 HOST_PRIMARY_CHINESE
     *
     * @return
     */
    public static String getHostPrimaryChinese() {
        return getIdByKey("primaryChinese");
    }

    /**
     * 获取 HOST_ARTS_WXEN
     *
     * @return
     */
    public static String getHostArtsWxen() {
        return getIdByKey("artsWXEN");
    }

    /**
     * 获取 HOST_GROUP_GAME_TCP
     *
     * @return
     */
    public static String getHostGroupGameTcp() {
        return getIdByKey("groupGameTcp");
    }

    /**
     * 获取 HOST_LIVE_LOG
     *
     * @return
     */
    public static String getHostLogLive() {
        return getIdByKey("liveLog");
    }

    /**
     * 获取 HOST_CHAT_MESSAGE
     *
     * @return
     */
    public static String getHostChatMessage() {
        // Reads the hbProd key, so it returns the same host as getHostHbProd and changes along
        // with that entry.
        return getIdByKey("hbProd");
    }

    /**
     * 获取 HOST_ASSEMBLY
     *
     * @return
     */
    public static String getHostAssembly() {
        return getIdByKey("assembly");
    }

    /**
     * 获取 HOST_SUTDENTCHS
     *
     * @return
     */
    public static String getHostSutdentChs() {
        return getIdByKey("studentChs");
    }


    /**
     * 获取 UMS_APP_DJ
     *
     * @return
     */
    public static String getHostUmsAppDj() {
        return getIdByKey("umsApp");
    }


    /**
     * 获取 LOG_CHINESE
     *
     * @return
     */
    public static String getHostUmsChineseLog() {
        return getIdByKey("chineseLog");
    }

    /**
     * 获取 MONITORPROPERTY
     *
     * @return
     */
    public static String getHostMonitorProperty() {
        return getIdByKey("monitorProperty");
    }

    /**
     * 获取 OpenAi
     */
    public static String getHostOpenAi() {
        // getHostOpenAi and getHostWSSOpenAi read distinct keys, openai and wssopenai, so the two
        // hosts are configured separately.
        return getIdByKey("openai");
    }

    /**
     * 获取WS OpenAi
     *
     */
    public static String getHostWSSOpenAi() {
        return getIdByKey("wssopenai");
    }

    /**
     * OpenAi默认配置
     */
    public static String getDefaultHostWSSOpenAi() {
        // Reads the bare wssopenai key without the business line suffix, giving one value shared
        // by every business line, as opposed to getHostWSSOpenAi.
        return XesHostRule.map.get("wssopenai");
    }

    /**
     * 获取 直播间讲义
     */
    public static String getHostLecturepie() {
        // Appends the path /lecturepie to the looked-up host. If the lookup yields null, Java
        // string concatenation produces the text null/lecturepie rather than null.
        return getIdByKey("lecturepie") + "/lecturepie";
    }

    /**
     * getHostPsChatConfig
     */
    public static String getHostPsChatConfig() {
        return getIdByKey("pschat_config");
    }

    /**
     * getHOST_PS_CHAT_CONFIG_DEBUG
     */
    public static String getHostPsChatConfigDebug() {
        // The debug config host is a separate suffixed key, pschat_config_debug plus the business
        // line id, rather than a switch on a debug flag.
        return getIdByKey("pschat_config_debug");
    }
    /**
     * getHOST_PS_CHAT_CONFIG_URL
     */
    public static String getHostPsChatConfigUrl() {
        return getIdByKey("pschat_config_url");
    }

    /**
     * getHostPsChatLog
     */
    public static String getHostPsChatLog() {
        return getIdByKey("pschat_log");
    }

    /**
     * getHostPsChatLogUrl
     */
    public static String getHostPsChatLogUrl() {
        return getIdByKey("pschat_log_url");
    }

    /**
     * 获取 HOST_XUEYAN_WEB
     *
     * @return
     */
    public static String getHostXueyanWeb() {
        return getIdByKey("xueyan_web");
    }

    /**
     * getHostApiCenter
     */
    public static String getHostApiCenter() {
        return getIdByKey("api_center");
    }

    private static String getIdByKey(String key) {
        key = key + SDKInfo.businessLineId;
        return XesHostRule.map.get(key);
    }
}
