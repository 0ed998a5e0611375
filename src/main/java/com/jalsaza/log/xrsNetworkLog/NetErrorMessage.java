/*
 * Error details attached to a network log entry through NetworkLogEntitity.errorMessage.
 */
package com.jalsaza.log.xrsNetworkLog;

public class NetErrorMessage {
    public int code;
    public String message;
    public int type;

}
