// Stand-in for the PS player class tv.danmaku.ijk.media.psplayer.PlayerInfo (a snapshot of the player's state).
package tv.danmaku.ijk.media.psplayer;

import android.os.Bundle;

public class PlayerInfo {
    public long mAudioCacheDuraion;
    public long mAudioCacheDuration;
    public long mBitrate;
    public float mBufferingPercent;
    public long mCurrentPosition;
    public float mDecoderfps;
    public long mDuration;
    public boolean mIsPlaying;
    public Bundle mMeta = new Bundle();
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
}
