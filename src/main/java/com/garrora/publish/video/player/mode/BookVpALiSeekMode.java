/*
 * Enumerates two seek modes, accurate and inaccurate, each holding a fixed integer that getValue
 * returns unchanged.
 */
package com.garrora.publish.video.player.mode;

/**
 * <p>
 * Describe: 阿里SPS的模式
 */
public enum BookVpALiSeekMode {
    Accurate(1),                //精确模式
    Inaccurate(0x10);           //不精确模式  寻到关键帧


    private int mValue;

    BookVpALiSeekMode(int value) {

        this.mValue = value;
    }

    public int getValue() {

        return mValue;
    }
}
