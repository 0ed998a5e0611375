/*
 * Keys and type values passed between the parental-supervision screens.
 * ParentalSupervisionPasswordActivity reads TYPE_STRING_CONFIG from its extras and switches on the
 * four type values.
 */
package com.evrirex.lib.contentbase.antiaddiction.config;

public class ParentalSupervisionPasswordConfig {
    public static final String TYPE_STRING_CONFIG = "passwordType";//配置key
    /**
     * Used as the extras key when opening ParentalSupervisionVerificationActivity for a forgotten
     * password.
     */
    public static final String TYPE_VERIFICATION_CONFIG = "verificationType";//配置key
    public static final int TYPE_FIST_SETTING_PASSWORD = 1;//首次设置密码
    public static final int TYPE_INPUT_PASSWORD = 2;
    public static final int TYPE_FORGET_SETTING_PASSWORD = 3;//忘记密码，重新设置
    public static final int TYPE_CHANGE_SETTING_PASSWORD = 4;//修改密码
}
