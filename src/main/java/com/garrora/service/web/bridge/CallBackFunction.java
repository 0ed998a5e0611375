/*
 * Receives one string reply; HandleJsAction sends CommonResponse results through it.
 */
package com.garrora.service.web.bridge;

public interface CallBackFunction {

    void onCallBack(String data);

}
