package com.garrora.publish.lib.hostadapter.sls;

/**
 * 性能日志（APM）的写入端
 */
public class SLSAPMClientFactory {
    private static final SLSFunction.Client CLIENT = new SLSFunction.Client("apm");

    public SLSFunction.Client getAPMClient() {
        return CLIENT;
    }
}
