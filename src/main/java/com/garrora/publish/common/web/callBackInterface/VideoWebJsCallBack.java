/*
 * Declares four callbacks from an in-video web page; only receiveDotAnswer carries data, as a
 * string.
 */
package com.garrora.publish.common.web.callBackInterface;

public interface VideoWebJsCallBack {

    void dotWebReady();

    void closeHalfView();

    void receiveDotAnswer(String parameter);

    void resetCountTime();
}
