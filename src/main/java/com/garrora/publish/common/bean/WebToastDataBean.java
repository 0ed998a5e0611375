/*
 * Holds a message, a timer and button text, all kept as strings with no parsing; toString labels
 * the object MessageBean.
 */
package com.garrora.publish.common.bean;

public class WebToastDataBean {
    public String message;
    public String timer;
    public String buttonTxt;

    @Override
    public String toString() {
        return "MessageBean{" +
                "message='" + message + '\'' +
                ", timer='" + timer + '\'' +
                ", buttonTxt='" + buttonTxt + '\'' +
                '}';
    }
}
