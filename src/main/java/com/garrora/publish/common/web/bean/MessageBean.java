/*
 * Holds a message text, a timer value and a confirm button label, all as strings; toString lists
 * all three quoted.
 */
package com.garrora.publish.common.web.bean;

public class MessageBean {

    public String message;
    public String timer;
    public String confirmButtonText;

    @Override
    public String toString() {
        return "MessageBean{" +
                "message='" + message + '\'' +
                ", timer='" + timer + '\'' +
                ", confirmButtonText='" + confirmButtonText + '\'' +
                '}';
    }
}
