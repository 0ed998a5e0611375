package com.garrora.ssw.lib.common;

/**
 * SDK 运行环境；code 与 AppBuildConfig 的 ENV_ONLINE / ENV_GRAY / ENV_TEST 一致，
 * envStr 是 AppBuildConfig 的环境名
 */
public enum AIEnvironment {
    RELEASE(0, "Online"),
    GRAY(1, "Gray"),
    TEST(2, "Test");

    private final int code;
    private final String envStr;

    AIEnvironment(int code, String envStr) {
        this.code = code;
        this.envStr = envStr;
    }

    public int getCode() {
        return code;
    }

    public String getEnvStr() {
        return envStr;
    }
}
