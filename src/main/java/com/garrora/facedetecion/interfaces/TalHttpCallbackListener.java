/*
 * Reports an HTTP outcome: onFinish with an int code, or onError with the thrown exception.
 */
package com.garrora.facedetecion.interfaces;

public interface TalHttpCallbackListener {

    public void onFinish(int code);
    public void onError(Exception e);

}
