package com.garrora.ailab.authupload.jni;

/**
 * Stand-in for the native signature/licence verification of the AI lab SDK. The native library is
 * not part of this build, so verification answers as it would without it: every check is refused.
 */
public class TalAuthJni {

    private TalAuthJni() {
    }

    /**
     * @return always false: without the native verifier no signature passes
     */
    public static boolean verify(String content, String sign) {
        return false;
    }
}
