package com.evrirex.parentsmeeting.module.videoplayer.ps;

import android.os.Bundle;

/**
 * 播放内核当前状态的快照（码率、缓冲、帧率、画面尺寸等），字段与内核的 PlayerInfo 对应。
 * 全局只有一份，取到后由播放器覆盖写入。
 */
public class PSPlayerInfo {
    private static final PSPlayerInfo INSTANCE = new PSPlayerInfo();

    public long mAudioCacheDuraion;
    public long mBitrate;
    public float mBufferingPercent;
    public long mCurrentPosition;
    public float mDecoderfps;
    public long mDuration;
    public boolean mIsPlaying;
    public Bundle mMeta;
    public float mRenderfps;
    public long mSeekLoadDuration;
    public long mTcpSpeed;
    public long mVideoCacheDuration;
    public long mVideoDecodePts;
    public int mVideoDecoder;
    public int mVideoHeight;
    public int mVideoRotation;
    public int mVideoSarDen;
    public int mVideoSarNum;
    public int mVideoWidth;

    public static PSPlayerInfo getInstance() {
        return INSTANCE;
    }
}
