/*
 * Jump-time record holding the original time, the section time and a flag for whether the jump was
 * made; the constructor leaves actionTime at its default of 0.
 */
package com.garrora.publish.video.player.bean;

import java.io.Serializable;

/**
 * 跳转的时间bean
 */
public class BookVpActionTimeBean implements Serializable {

    //跳转的时间
    public long actionTime;
    //原始的时间
    public long orginalTime = 0;

    //是否进行跳转
    public boolean isActioned;

    //片段的时间
    public long sectionTime;

    public BookVpActionTimeBean(long orginalTime, long sectionTime, boolean isActioned) {
        this.orginalTime = orginalTime;
        this.sectionTime = sectionTime;
        this.isActioned = isActioned;
    }
}
