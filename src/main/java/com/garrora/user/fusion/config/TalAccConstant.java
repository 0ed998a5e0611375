package com.garrora.user.fusion.config;

import com.evrirex.lib.framework.config.host.XesHostRule;

/**
 * Codes the account SDK reports through its callbacks when a call cannot be served, and the addresses of
 * the account service, on the app's one host setting (XesHostRule).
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

    private static String GET_TAL_ACC_HOST() {
        return XesHostRule.BASE_HOST + "/";
    }

    /** Where the SDK's device report ("str", encrypted) is posted. */
    public static String GET_TAL_DEVICE_INIT() {
        return GET_TAL_ACC_HOST() + "v1/device/init";
    }

    /** Sends a sign-in code to a phone number. */
    public static String SEND_SMS_CODE() {
        return GET_TAL_ACC_HOST() + "v1/sms/send";
    }

    /** Signs in with a phone number and the code sent to it. */
    public static String LOGIN_BY_CODE() {
        return GET_TAL_ACC_HOST() + "v1/login/code";
    }

    /** Changes the signed-in account's profile fields. */
    public static String EDIT_USER_INFO() {
        return GET_TAL_ACC_HOST() + "v1/user/edit";
    }

    /** The signed-in account's delivery addresses. */
    public static String GET_ADDRESS_LIST() {
        return GET_TAL_ACC_HOST() + "v1/address/list";
    }

    /** Adds a delivery address to the signed-in account. */
    public static String ADD_ADDRESS() {
        return GET_TAL_ACC_HOST() + "v1/address/add";
    }
}
