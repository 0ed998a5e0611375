package com.evrirex.parentsmeeting.modules.livebusiness.plugin.player;

import android.view.SurfaceHolder;
import android.view.View;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.parentsmeeting.module.videoplayer.entity.PlayOption;
import com.evrirex.parentsmeeting.module.videoplayer.entity.PlayerMediaInfo;
import com.evrirex.parentsmeeting.module.videoplayer.ps.IJKPlayListener;
import com.evrirex.parentsmeeting.module.videoplayer.ps.IJKPlayer;
import com.evrirex.parentsmeeting.module.videoplayer.ps.MediaErrorInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.view.BaseLiveLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives one IJKPlayer: opens a PS stream (or a file / URL), pauses, resumes, retries from the
 * last start position, switches streams and keeps the speed. Subclasses give the surface
 * (mHolder), the loading view and what to do with the player's callbacks.
 */
public class BaseIJKPlayeController implements IJKPlayListener {
    protected IJKPlayer mPlayer;
    protected SurfaceHolder mHolder;
    protected View mRootView;
    protected BaseLiveLoadingView mLoadingView;
    protected ILiveRoomProvider mLiveRoomProvider;
    protected int mLiveTypeId;
    protected int strategyType;
    /** Playback (seekable, pausable) rather than live. */
    protected boolean isPlayback;
    /** The stream is a file or a URL, not a PS stream id. */
    protected boolean isFile;
    protected boolean classModeState;
    protected long[] accuratePausePosition;
    /** Start the picture as soon as the player is prepared. */
    protected boolean startOnPrepared = true;
    protected String mStreamId;
    protected int mProtocol;
    protected float mStartPos;
    protected ArrayList<PlayOption> mOptions;
    protected float mSpeed = 1f;
    protected int mVideoWidth;
    protected int mVideoHeight;
    protected long mCurrentPosition;
    protected long mDuration;
    protected boolean isOpenSuccess;
    protected boolean isComplete;

    public void setFile(boolean file) {
        isFile = file;
    }

    public void setLiveRoomProvider(ILiveRoomProvider liveRoomProvider) {
        mLiveRoomProvider = liveRoomProvider;
    }

    public void setClassModeState(boolean classModeState) {
        this.classModeState = classModeState;
    }

    public void setLoadingView(BaseLiveLoadingView loadingView) {
        mLoadingView = loadingView;
    }

    public void setmStartPos(float startPos) {
        mStartPos = startPos;
    }

    public void setAccuratePausePosition(long[] accuratePausePosition) {
        this.accuratePausePosition = accuratePausePosition;
    }

    public void setStartOnPrepared(boolean startOnPrepared) {
        this.startOnPrepared = startOnPrepared;
    }

    public IJKPlayer getPlayer() {
        return mPlayer;
    }

    public View getRootView() {
        return mRootView;
    }

    /** Binds this controller to the player; the player drops it again on stop, so each play calls this. */
    public void initPlayer() {
        if (mPlayer != null) {
            mPlayer.initPlayer(this);
            if (mHolder != null) {
                mPlayer.setSurfaceHolder(mHolder);
            }
        }
    }

    public void startPlay(String streamId, int programId, float start, ArrayList<PlayOption> options,
                          long[] accuratePausePosition, boolean previewStatus) {
        this.accuratePausePosition = accuratePausePosition;
        this.startOnPrepared = previewStatus;
        startPlay(streamId, programId, start, options);
    }

    public void startPlay(String streamId, int programId, float start, ArrayList<PlayOption> options) {
        playPSVideo(streamId, programId, start, options, accuratePausePosition, startOnPrepared);
    }

    protected void playPSVideo(String streamId, int programId, float start, ArrayList<PlayOption> options,
                               long[] accuratePausePosition, boolean previewStatus) {
        mStreamId = streamId;
        mProtocol = programId;
        mStartPos = start;
        mOptions = options;
        this.accuratePausePosition = accuratePausePosition;
        isComplete = false;
        isOpenSuccess = false;
        if (mPlayer == null) {
            return;
        }
        if (isFile) {
            mPlayer.playFile(new PlayerMediaInfo(streamId, start, mLiveTypeId, new java.util.HashMap<String, String>()));
        } else {
            mPlayer.playPSVideo(new PlayerMediaInfo(streamId, programId, mLiveTypeId, start, options, strategyType,
                    accuratePausePosition, previewStatus, 0, ""));
        }
    }

    /** Another stream of the same room: the player is closed and opened on it. */
    public void changeMode(String streamId, int programId, float start) {
        if (mPlayer != null) {
            mPlayer.stopPlay();
        }
        initPlayer();
        startPlay(streamId, programId, start, mOptions);
    }

    public void pausePlay() {
        if (mPlayer != null) {
            mPlayer.pausePlay();
        }
    }

    public void reStartPlay() {
        if (mPlayer != null) {
            mPlayer.startPlay();
        }
    }

    /** Opens the current stream again from mStartPos. */
    public void reTryPlay() {
        if (mStreamId == null) {
            return;
        }
        if (mPlayer != null) {
            mPlayer.stopPlay();
        }
        initPlayer();
        playPSVideo(mStreamId, mProtocol, mStartPos, mOptions, accuratePausePosition, startOnPrepared);
    }

    public void stopPlay() {
        if (mPlayer != null) {
            mPlayer.stopPlay();
        }
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        if (mPlayer != null) {
            mPlayer.setSpeed(speed);
        }
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setVolume(float volume) {
        if (mPlayer != null) {
            mPlayer.setVolume(volume, volume);
        }
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public long getCurrentPosition() {
        return mPlayer != null ? mPlayer.getCurrentPosition() : mCurrentPosition;
    }

    public long getDuration() {
        return mPlayer != null ? mPlayer.getDuration() : mDuration;
    }

    public void onDestroy() {
        if (mPlayer != null) {
            mPlayer.destroyPlayer();
        }
    }

    @Override
    public void onOpenStart() {
    }

    @Override
    public void serverList(int cur, int total, List<String> addrs) {
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onRenderingStart() {
    }

    @Override
    public void onOpenSuccess() {
        isOpenSuccess = true;
    }

    @Override
    public void onOpenFailed(MediaErrorInfo mediaErrorInfo) {
        isOpenSuccess = false;
    }

    @Override
    public void onPlayError() {
    }

    @Override
    public void onAccuratePause(long position) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
    }

    @Override
    public void onPlayerCaton(int type) {
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onBufferStart() {
    }

    @Override
    public void onBufferComplete() {
    }

    @Override
    public void onPlaybackComplete() {
        isComplete = true;
    }

    @Override
    public void onPlaying(long currentPosition, long duration) {
        mCurrentPosition = currentPosition;
        mDuration = duration;
    }

    @Override
    public void onCloseStart() {
    }

    @Override
    public void onCloseComplete() {
        isOpenSuccess = false;
    }
}
