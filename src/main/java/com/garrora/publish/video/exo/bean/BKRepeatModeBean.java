/*
 * Serializable holder that pairs a player repeat mode with the drawable resource shown for it;
 * both fields are public and set directly.
 */
package com.garrora.publish.video.exo.bean;

import java.io.Serializable;

public class BKRepeatModeBean implements Serializable{

    /**
     * 当前model
     */
    public int mode;
    /**
     * 当前模式图标id
     */
    public int drawableId;

    public BKRepeatModeBean() {
    }

    public BKRepeatModeBean(int mode) {
        this.mode = mode;
    }
}
