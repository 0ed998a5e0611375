/*
 * Hooks for reporting a sent package's type and socket reconnection.
 */
package com.garrora.speechonline.recognizer2;

public interface RequestTHreadCallback {

    void onSendDataPackage(int type);
    void onReSocketConnect();

}
