/*
 * Serializable holder for one configuration entry of switches, link targets, counts and an image.
 * Its fields are public and are read or written directly, and toString renders them for logging.
 */
package com.garrora.publish.monkeybook.readtree.bean;

import java.io.Serializable;

public class RTreeConfigDataBean implements Serializable {
    public boolean Switch;
    public int LinkType;
    public boolean IsShow;
    public String LinkWx;
    public String LinkH5;
    public String LinkWxFail;
    public int LoadAction;
    public int MaxCount;
    public String Image;

    /**
     * String fields are wrapped in single quotes, so a null prints as 'null'. The label reads
     * ConfigDataBean, not the class name.
     */
    @Override
    public String toString() {
        return "ConfigDataBean{" +
                "Switch=" + Switch +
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
