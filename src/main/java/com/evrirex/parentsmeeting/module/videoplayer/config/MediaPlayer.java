package com.evrirex.parentsmeeting.module.videoplayer.config;

/**
 * 播放内核的全局选择：是否使用新版 IJK 播放内核。
 */
public class MediaPlayer {
    private static volatile boolean isNewIJK;

    public static boolean getIsNewIJK() {
        return isNewIJK;
    }

    public static void setIsNewIJK(boolean newIJK) {
        isNewIJK = newIJK;
    }
}
