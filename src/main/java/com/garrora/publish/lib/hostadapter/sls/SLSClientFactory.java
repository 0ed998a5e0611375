package com.garrora.publish.lib.hostadapter.sls;

/**
 * 普通日志（LOG）的写入端
 */
public class SLSClientFactory {
    private static final SLSFunction.Client CLIENT = new SLSFunction.Client("log");

    public SLSFunction.Client getSLSClient() {
        return CLIENT;
    }
}
