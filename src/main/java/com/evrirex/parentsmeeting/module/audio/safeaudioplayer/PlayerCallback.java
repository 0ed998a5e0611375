package com.evrirex.parentsmeeting.module.audio.safeaudioplayer;

/**
 * AudioPlayerManager 的播放回调。dataSource 为当前播放的音频源（路径、Uri 或文件描述），
 * 时长与进度单位均为毫秒。调用方只覆写关心的回调。
 */
public abstract class PlayerCallback {

    /** 开始准备（缓冲）音频 */
    public void onPreparing(Object dataSource, AudioPlayerManager manager) {
    }

    /** 开始或恢复播放 */
    public void onPlaying(Object dataSource, AudioPlayerManager manager) {
    }

    public void onPause(Object dataSource, AudioPlayerManager manager) {
    }

    public void onStop(Object dataSource, AudioPlayerManager manager) {
    }

    /** 播放到结尾 */
    public void onCompletion(Object dataSource, AudioPlayerManager manager) {
    }

    public void onError(String msg, Object dataSource, AudioPlayerManager manager) {
    }

    /** 播放进度（毫秒），按 start 时给的间隔回调 */
    public void onProgress(int progress, Object dataSource, AudioPlayerManager manager) {
    }

    /** 准备好后回调音频总时长（毫秒） */
    public void onGetMaxDuration(int maxDuration) {
    }

    public void onBufferingUpdate(int percent, AudioPlayerManager manager) {
    }

    public void onSeeking(Object dataSource, AudioPlayerManager manager) {
    }

    public void onRelease(Object dataSource, AudioPlayerManager manager) {
    }
}
