/*
 * Serializable holder filled by PingBean.initMsg. pingIp and pingPg_1..4 come from the first
 * half's "###" fields, and the pg* fields come from the second half; any of them may be null.
 */
package com.garrora.publish.framework.bean;

import java.io.Serializable;

public class PingNativeBean implements Serializable {
    /**
     * IP
     */
    public String pingIp;
    /**
     * 第二个
     */
    public String pingPg_1;
    /**
     * 第三个
     */
    public String pingPg_2;
    /**
     * 第四个
     */
    public String pingPg_3;
    /**
     * 第五个
     */
    public String pingPg_4;
    /**
     * packets transmitted
     */
    public String pgTfSend;

    /**
     * packets received
     */
    public String pgTfReceived;

    /**
     * packet loss
     */
    public String pgLoss;

    /**
     * time
     */
    public String pgNetTime;

    /**
     * rtt
     */
    public String pgRttTime;
}
