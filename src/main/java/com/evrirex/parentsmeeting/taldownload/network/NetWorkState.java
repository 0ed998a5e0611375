package com.evrirex.parentsmeeting.taldownload.network;

/**
 * 网络状态
 *
 */
public enum NetWorkState {

    WIFI,
    /**
     * Any mobile data connection, whatever its generation.
     */
    GPRS,
    NONE
}
