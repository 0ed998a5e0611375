package com.garrora.user.fusion.config;

/**
 * Codes the account SDK reports through its callbacks when a call cannot be served.
 */
public class TalAccConstant {
    /** The SDK was used before {@code TalAccSdk.init}. */
    public static final int ERROR_CODE_NOT_INIT = 13001;
    /** The account service could not be reached. */
    public static final int ERROR_CODE_NET = 13214;
    /** A required argument is missing. */
    public static final int ERROR_CODE_PARAM = 13002;

    public static final String ERROR_MSG_NOT_INIT = "登录SDK未初始化";
    public static final String ERROR_MSG_NET = "网络连接失败，请稍后重试";
    public static final String ERROR_MSG_PARAM = "参数错误";

    /** Broadcast the SDK sends to the receiver given to registLogoutBroadcast. */
    public static String LOGOUT_ACTION(String packageName) {
        return packageName + ".talacc.logout";
    }
}
