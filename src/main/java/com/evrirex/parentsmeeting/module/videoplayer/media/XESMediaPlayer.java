package com.evrirex.parentsmeeting.module.videoplayer.media;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.evrirex.parentsmeeting.module.videoplayer.entity.PlayOption;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import tv.danmaku.ijk.media.psplayer.PSMediaPlayer;

/**
 * 播放内核的统一接口（PS 内核 PSIJK 与系统 MediaPlayer 的 AndroidMediaPlayer 都实现它）。
 * 时间单位毫秒；事件经构造时传入的 MediaListener 回报。
 */
public interface XESMediaPlayer {
    void setDataSource(Context context, Uri uri) throws IOException;

    void playFile(String path, int time, HashMap<String, String> heads) throws IOException;

    void playFile(String path, int time, HashMap<String, String> heads, int bid) throws IOException;

    void playFile(String path, int time, HashMap<String, String> heads, ArrayList<PlayOption> options, int bid) throws IOException;

    void playLive(String streamId, int protocol) throws IOException;

    void playLive(String streamId, int protocol, int bid, ArrayList<PlayOption> options) throws IOException;

    void playVod(String videoPath, long pos, int protocol) throws IOException;

    void playVod(String videoPath, long pos, int protocol, int bid, ArrayList<PlayOption> options) throws IOException;

    void playFakeLive(String streamId, int protocol, int bid, long startServerTime, long currServerTime) throws IOException;

    void tryPlayLive();

    void tryPlayVod();

    boolean canPlay(String url);

    void changePlayLine(int index);

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    void seekTo(long msec);

    void seekToAccurate();

    boolean isPlaying();

    boolean isBuffering();

    int getBufferProgress();

    long getCurrentPosition();

    long getDuration();

    long getVideoCachedDuration();

    long getCurrentSeiTimetamp();

    long getNativeMediaPlayer();

    int getVideoWidth();

    int getVideoHeight();

    float getVideoAspectRatio();

    void setDisplay(SurfaceHolder surfaceHolder);

    void setSurface(Surface surface);

    void releaseDisplay();

    void setScreenOnWhilePlaying(boolean screenOn);

    void setVolume(float leftVolume, float rightVolume);

    void setSpeed(float speed);

    void setBufferSize(long size);

    void setContentMode(int contentMode);

    void setDeinterlace(boolean deinterlace);

    void setVideoQuality(int quality);

    void setUserInfo(String userName, String userId);

    void setLongConnectionInfo(String info, String[] addresses);

    void notifyPlayerMessage(String msg, String packetId);

    void addAudioListener(PSMediaPlayer.AudioPCMCallback callback);

    void enableAutoSpeedPlay(PsIjkParameter parameter);
}
