package com.evrirex.parentsmeeting.module.play.entity;

/**
 * 播放器状态层用的网络与缓冲状态。无网与 wifi 按相等判断；移动网络为位标记，
 * 与 START（开始播放时就在移动网络）、MIDDLE（播放中切到移动网络）、NOWIFI（只允许 wifi）组合使用。
 */
public class NetConstant {
    public static final int VIDEO_PLAYER_NET_NO_NET = 0;
    public static final int VIDEO_PLAYER_NET_WIFI = 1;
    public static final int VIDEO_PLAYER_NET_MOBILE = 1 << 1;
    public static final int VIDEO_PLAYER_NET_START = 1 << 2;
    public static final int VIDEO_PLAYER_NET_MIDDLE = 1 << 3;
    public static final int VIDEO_PLAYER_NET_NOWIFI = 1 << 4;

    public static final int VIDEO_PLAYER_BUFFER_START = 1;
    public static final int VIDEO_PLAYER_BUFFER_END = 2;
}
