package com.synevex.log.xrsLog;

/**
 * Holds the source of the log public parameters. Once an interface is set, every read of the
 * parameters asks it again, so they follow the app's current state.
 */
public class XrsLog {

    public static UpdateParamInterface updateInterface;
    private static XrsLogPublicParam param;

    public static void setUpParamInterface(UpdateParamInterface updateInterface1) {
        updateInterface = updateInterface1;
    }

    public static XrsLogPublicParam getUpParamInterface() {
        if (updateInterface != null) {
            param = updateInterface.getXrsLogPublicParam();
        }
        return param;
    }
}
