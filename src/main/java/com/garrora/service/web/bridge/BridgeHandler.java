/*
 * Handles one bridge message: data comes in, and the answer goes out through function.
 */
package com.garrora.service.web.bridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);

}
