/*
 * Collects the string keys that name messages between Unity and native code, as interface
 * constants that Java makes public, static and final. Keys are dotted paths grouped by their
 * leading segments: app.api, app.sys, app.bus and unity.download.
 */
package com.evrirex.unitybridge.config;

public interface UnityCallNative {
    /**
     * Each value is plain text with no other encoding. Renaming a constant leaves the key
     * unchanged, but editing its string changes the key itself.
     */
    String API_HTTPCLIENT_REQUEST = "api.httpclient.request";
    String APP_API_REMOTE_VERSION = "app.api.remote.version";
    String APP_API_MOD_BASE_INFO = "app.api.modBaseInfo";

    String APP_API_DOWNLOAD_STATUS = "app.api.download.status";

    String APP_SYS_ADDICTION = "app.sys.addiction";

    String APP_SYS_IRC_LIKE = "app.sys.irc.like";
    String APP_SYS_IRC_CHAT = "app.sys.irc.chat";
    String APP_SYS_IRC_COIN = "app.sys.irc.coin";
    String APP_SYS_IRC_FRAMESYNCHRONIZE = "app.sys.irc.frameSynchronize";
    String APP_SYS_IRC_EVALSUCCESS = "app.sys.irc.evalSuccess";

    String APP_SYS_HUATUO_LOG = "app.sys.huatuo.log";
    String APP_SYS_KIBANA_LOG = "app.sys.kibana.log";
    String APP_SYS_PERMISSION = "app.sys.permission";
    String APP_SYS_BUS_SCHEME = "app.sys.bus.scheme";
    String APP_SYS_BURY_AFTERCLASS = "app.sys.bury.afterClass";

    String APP_BUS_VOICERECOGINZE = "app.bus.voiceRecoginze";
    String APP_BUS_API_SNO = "app.bus.api.sno";
    String APP_BUS_LEAVECHATSUBROOM = "app.bus.leaveChatSubRoom";
    String APP_BUS_JOINCHATSUBROOM = "app.bus.joinChatSubRoom";

    /**
     * The five lifeCycle keys share the app.api.lifeCycle prefix; close.start extends the close
     * key by one more segment.
     */
    String APP_API_LIFECYCLE_START = "app.api.lifeCycle.start";
    String APP_API_LIFECYCLE_CLOSE = "app.api.lifeCycle.close";
    String APP_API_LIFECYCLE_CLOSE_START = "app.api.lifeCycle.close.start";
    String APP_API_LIFECYCLE_SCENEDIDLOAD = "app.api.lifeCycle.sceneDidLoad";
    String APP_API_LIFECYCLE_MESPIPELINELOADED = "app.api.lifeCycle.mesPipelineLoaded";

    //unity 下载
    String UNITY_DOWNLOAD_START_ROUTER = "unity.download.start.router";
    String UNITY_DOWNLOAD_FINISH_ROUTER = "unity.download.finish.router";
    String UNITY_DOWNLOAD_SET_INFO = "unity.download.set.info";
}
