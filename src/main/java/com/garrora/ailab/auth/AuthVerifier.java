package com.garrora.ailab.auth;

import com.garrora.ailab.authupload.jni.TalAuthJni;

/**
 * 信息校验鉴权
 */
public class AuthVerifier {
    /**
     * 如果返回True则Pass，否则Fail。
     *
     * @param context 信息摘要
     * @param sign    签章信息
     * @return 校验结果
     */
    public static boolean verify(String context, String sign) {
        // Verification is delegated entirely to native code; this method adds no checks of its
        // own.
        boolean result = TalAuthJni.verify(context, sign);
        return result;
    }
}
