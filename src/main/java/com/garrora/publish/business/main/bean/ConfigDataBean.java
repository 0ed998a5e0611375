/*
 * Holds one configuration entry as public fields in a Serializable object: an on switch, a link
 * type, a show flag, several link strings, a load action, a maximum count, an image and an app id.
 * It has no accessors and no checks.
 */
package com.garrora.publish.business.main.bean;

import java.io.Serializable;

/**
 * 书城弹窗中的Config字段
 */
public class ConfigDataBean implements Serializable {

    public boolean Switch;
    public int LinkType;
    /**
     * Initialized to false, which is already the default for a boolean field, so a missing value
     * reads as not shown.
     */
    public boolean IsShow = false;
    public String LinkWx;
    public String LinkH5;
    public String LinkWxFail;
    public int LoadAction;
    public int MaxCount;
    public String Image;
    public String LinkWxAppid;

    @Override
    public String toString() {
        // Prints every field except LinkWxAppid, and labels Switch as switch_data.
        return "ConfigDataBean{" +
                "switch_data=" + Switch +
                ", LinkType=" + LinkType +
                ", IsShow=" + IsShow +
                ", LinkWx='" + LinkWx + '\'' +
                ", LinkH5='" + LinkH5 + '\'' +
                ", LinkWxFail='" + LinkWxFail + '\'' +
                ", LoadAction=" + LoadAction +
                ", MaxCount=" + MaxCount +
                ", Image='" + Image + '\'' +
                '}';
    }
}
