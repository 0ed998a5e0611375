/*
 * Player info event that carries one of the code constants below and an extra long value whose
 * meaning depends on the code; both are set in the constructor and can be changed later through
 * setters.
 */
package com.garrora.publish.video.player.bean;

import java.io.Serializable;

public class BookVpInfoBean implements Serializable {

    /**空置状态*/
    public static final int Unknown = 0;
    /**当前缓冲状态*/
    public static final int BufferedPosition = 1;
    /**拖动状态  必带mExtraValue值*/
    public static final int CurrentPosition = 2;
    /**自动播放第一次回调，只有在autoPlay下用*/
    public static final int AutoPlayStart = 3;
    /**不自动播放第一次回调，只有在不autoPlay下用 seek到我们自定义的横杆*/
    public static final int AutoUnPlayStart = 4;



    /**标识符*/
    private int infoCode;

    /**
     * 缓冲下，对应当前缓冲占进度条的位置
     * 拖动下，对应拖动条的seekTo位置
     */
    private long mExtraValue = -1;

    /**
     * The constructor replaces the field default of -1 with whatever value is passed.
     */
    public BookVpInfoBean(int infoCode,long mExtraValue) {
        this.infoCode = infoCode;
        this.mExtraValue = mExtraValue;
    }

    public int getInfoCode() {
        return infoCode;
    }

    public void setInfoCode(int infoCode) {
        this.infoCode = infoCode;
    }

    public long getmExtraValue() {
        return mExtraValue;
    }

    public void setmExtraValue(long mExtraValue) {
        this.mExtraValue = mExtraValue;
    }
}
