/*
 * Static forwarder for login-flow callbacks: code sets realLoginProcess, and each static method
 * passes its call to it or does nothing while it is still null.
 */
package com.evrirex.common.login;

public class CommLoginProcess {
    public static RealLoginProcess realLoginProcess = null;

    public interface RealLoginProcess {

        void pendingUserGift(String scene);

        void finishAsk();
    }

    public static void pendingUserGift(String scene) {
        if (realLoginProcess != null) {
            realLoginProcess.pendingUserGift(scene);

        }
    }

    public static void finishAsk() {
        if (realLoginProcess != null) {
            realLoginProcess.finishAsk();
        }
    }
}
