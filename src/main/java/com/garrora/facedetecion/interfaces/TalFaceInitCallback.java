/*
 * Outcome callback for initialization: onSuccess, or onFail with a code and message.
 */
package com.garrora.facedetecion.interfaces;

public interface TalFaceInitCallback {
    void onSuccess();

    void onFail(int errorCode, String errorMsg);
}
