/*
 * Outcome callback for authentication: onSuccess, or onFail with a code and message.
 */
package com.garrora.facedetecion.interfaces;

public interface TalFaceAuthCallback {
    void onSuccess();

    void onFail(int errorCode, String errorMsg);
}
