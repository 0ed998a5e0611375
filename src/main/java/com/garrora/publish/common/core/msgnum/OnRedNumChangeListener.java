/*
 * Callback that gets a message type and its new count whenever a count is stored.
 */
package com.garrora.publish.common.core.msgnum;

public interface OnRedNumChangeListener {


    void onRedNumChangeCallBack(int msgType, int redNum);



}
