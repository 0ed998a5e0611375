package com.evrirex.common.event;

/**
 * 首页底部 tab 切换
 */
public class TabChangeEvent {
    /** 切换到的 tab */
    public int key;

    public TabChangeEvent(int key) {
        this.key = key;
    }
}
