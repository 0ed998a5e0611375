package com.evrirex.contentcommon.readers;

/**
 * 朗读录音窗口打开/关闭事件，打开时其他播放器应停止播放
 */
public class ReadersRecorderEvent {

    private final boolean showing;

    public ReadersRecorderEvent(boolean showing) {
        this.showing = showing;
    }

    public boolean isShowing() {
        return showing;
    }
}
