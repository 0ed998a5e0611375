/*
 * Serializable speed option holding a playback rate, the label shown for it and a selection flag;
 * the constructor leaves isSelect false until a caller sets it.
 */
package com.garrora.publish.video.exo.bean;

import java.io.Serializable;

/**
 * description : 控件倍速实体类
 *
 */

public class BookAuSpeedBean implements Serializable{

    /**
     * 当前速率
     */
    public float speedNum;
    /**
     * 当前速率名称
     */
    public String speedName;
    /**
     * 是否是选中状态
     */
    public boolean isSelect;

    public BookAuSpeedBean(float speedNum, String speedName) {
        this.speedNum = speedNum;
        this.speedName = speedName;
    }
}
