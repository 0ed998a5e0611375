/*
 * Plays recorded video through an IJKPlayer drawn onto a VideoView surface, and drives a loading
 * view and a replay view from the player's callbacks. Most callbacks are passed on to every
 * registered provider, while the provider given to the constructor also gets accurate-pause,
 * playing-progress and SEI-timestamp updates and hosts the replay view. While a stream is open, a
 * Timer polls the player's current SEI timestamp every 66 ms, and several callbacks start or stop
 * that polling. The stream id recorded by startPlay or changeMode is used at completion to reset
 * the saved playback position, and onDestroy sets a flag that keeps polling from being restarted
 * afterwards.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.realpersonvideo.view;

import android.content.Context;

import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.parentsmeeting.module.videoplayer.entity.PlayOption;
import com.evrirex.parentsmeeting.module.videoplayer.media.VideoView;
import com.evrirex.parentsmeeting.module.videoplayer.ps.IJKPlayer;
import com.evrirex.parentsmeeting.module.videoplayer.ps.MediaErrorInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.BaseIJKPlayeController;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.constants.PlayErrorCode;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.constants.PlayerConstants;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.interfaces.IPlayBackProvider;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.interfaces.PlayerRetryClickListener;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.view.BaseLiveLoadingView;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.view.PlayCompleteView;
import com.evrirex.parentsmeeting.modules.livebusiness.util.LiveBackVideoPlayerUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class VideoViewPlayController extends BaseIJKPlayeController {
    // SEI 时间戳轮询间隔(毫秒)
    private static final long DEFAULT_PLAYING_SECOND = 66;
    private VideoView videoView;
    private Context mContext;
    /**
     * The constructor's provider is the first entry; addIPlayBackProvider skips any provider
     * already present by equals. Every provider in the list gets the open, render, stop, seek,
     * failure and completion callbacks.
     */
    private ArrayList<IPlayBackProvider> mProviders = new ArrayList<>();
    private IPlayBackProvider mProvider;
    private String liveId;
    /**
     * Null until startPlay, changeMode or the setter runs; while it is null, completion does not
     * reset the saved position.
     */
    private String mCurrentStreamId;// 当前播放的url
    private PlayCompleteView mCompleteView;
    /**
     * Non-null exactly while SEI polling is scheduled; stopTimer sets it back to null so onPlaying
     * can restart polling.
     */
    private Timer mPositionTimer = null;
    private boolean needShowCompleteView = true;
    /**
     * Set once in onDestroy and never cleared, so onPlaying cannot start polling after teardown.
     */
    private boolean isDestroy = false;

    /**
     * The player is built from the app and ps credentials, then initView reads the surface holder,
     * so videoView must be non-null. The controller is always in playback mode, and the completion
     * view is shown by default.
     */
    public VideoViewPlayController(Context context, IPlayBackProvider provider, VideoView videoView, String appId, String appKey, String psId, String psKey,
                                   int liveTypeId, String liveId, boolean isFile, int strategyType) {
        mContext = context;
        mLiveTypeId = liveTypeId;
        this.liveId = liveId;
        mProvider = provider;
        this.strategyType = strategyType;
        this.videoView = videoView;
        this.mProviders.add(provider);
        needShowCompleteView = true;
        isPlayback = true;
        setFile(isFile);

        mPlayer = new IJKPlayer(appId, appKey, psId, psKey);
        initView();
    }

    public void setmCurrentStreamId(String mCurrentStreamId) {
        this.mCurrentStreamId = mCurrentStreamId;
    }

    public void addIPlayBackProvider(IPlayBackProvider provider) {
        if (!mProviders.contains(provider)) {
            this.mProviders.add(provider);
        }
    }

    public void setUserInfo(String nickname, String userId) {
        mPlayer.setUserInfo(nickname, userId);
    }

    public void setLongConnectionInfo(String appIdL, String[] arrays) {
        if (mPlayer != null) {
            mPlayer.setLongConnectionInfo(appIdL, arrays);
        }
    }

    public void setShowCompleteView(boolean showCompleteView) {
        this.needShowCompleteView = showCompleteView;
    }

    public void notifyPlayerMessage(String action, String content) {
        if (mPlayer != null) {
            mPlayer.notifyPlayerMessage(action, content);
        }
    }

    private void initView() {
        mHolder = videoView.getSurfaceHolder();
    }

    public VideoView getVideoView() {
        return videoView;
    }

    /**
     * The argument must be non-null, because the retry listener is set on it at once; its retry
     * button routes through reTryPlay, which shows loading again.
     */
    public void setLoadingView(BaseLiveLoadingView loadingView) {
        mLoadingView = loadingView;
        mLoadingView.setRetryClickListener(new PlayerRetryClickListener() {
            @Override
            public void onclick() {
                VideoViewPlayController.this.reTryPlay();
            }
        });
    }

    @Override
    public void changeMode(String streamId, int programId, float start) {
        // Loading is shown before the base class switches streams, and the new stream id is stored
        // only after super returns.
        if (mLoadingView != null) {
            mLoadingView.showLoading(true);
        }
        super.changeMode(streamId, programId, start);
        mCurrentStreamId = streamId;
    }

    @Override
    public void startPlay(String streamId, int programId, float start, ArrayList<PlayOption> options) {
        super.startPlay(streamId, programId, start, options);
        mCurrentStreamId = streamId;
    }

    @Override
    protected void playPSVideo(String streamId, int programId, float start, ArrayList<PlayOption> options,
                               long[] accuratePausePosition, boolean previewStatus) {
        // Only for live type 68 is HLS caching enabled, and it must happen before the base class
        // opens the stream.
        if (mLiveTypeId == 68) {
            mPlayer.enableHLSCache();
        }
        super.playPSVideo(streamId, programId, start, options, accuratePausePosition, previewStatus);
    }

    @Override
    public void pausePlay() {
        super.pausePlay();
    }

    @Override
    public void reStartPlay() {
        super.reStartPlay();
    }

    @Override
    public void reTryPlay() {
        if (mLoadingView != null) {
            mLoadingView.showLoading(true);
        }
        super.reTryPlay();
    }

    @Override
    public void stopPlay() {
        // Providers are told about the stop before the base class stops the player.
        for (int i = 0; i < mProviders.size(); i++) {
            mProviders.get(i).onStopPlay();
        }
        super.stopPlay();
    }

    @Override
    public void setSpeed(float speed) {
        super.setSpeed(speed);
    }

    /**
     * 播放器seek
     */
    public void seekTo(long playerCurrentPosition) {
        // A target at or past the duration is ignored with no provider notice; with a duration of
        // 60000 ms, seekTo(60000) does nothing. accuratePausePosition is inherited from the base
        // class.
        if (mPlayer != null && playerCurrentPosition < mPlayer.getDuration()) {
            mPlayer.seekTo(playerCurrentPosition);
            // 通知 providers seek 操作
            for (int i = 0; i < mProviders.size(); i++) {
                mProviders.get(i).doSeek(playerCurrentPosition, mPlayer.getDuration());
            }
            // seek 到禁停时间点时不恢复播放
            if (null != accuratePausePosition && accuratePausePosition.length > 0) {
                for (long pauseTime : accuratePausePosition) {
                    if (pauseTime == playerCurrentPosition) {
                        return;
                    }
                }
            }
            reStartPlay();
        }
    }

    /**
     * 快退x秒
     */
    public void backward(int second) {
        if (mPlayer != null) {
            // The multiply is done in long so large second counts cannot overflow int. Example: at
            // 3500 ms, backward(5) gives -1500, which is clamped to 0.
            long position = mPlayer.getCurrentPosition() - (second * 1000L);
            seekTo(position < 0 ? 0 : position);
        }
    }

    @Override
    public void onOpenStart() {
        // 启动打开播放器，显示Loading框
        if (mLoadingView != null) {
            mLoadingView.showLoading(true);
        }
        // Loading is shown first, then every provider is told the open has begun.
        for (int i = 0; i < mProviders.size(); i++) {
            mProviders.get(i).onOpenStart();
        }

    }

    @Override
    public void onPrepared() {
        super.onPrepared();
    }

    @Override
    public void onRenderingStart() {
        // The first rendered frame clears both loading and error states before providers are told.
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
            mLoadingView.hideAll();
        }
        for (int i = 0; i < mProviders.size(); i++) {
            mProviders.get(i).onRenderingStart();
        }
    }

    @Override
    public void onOpenSuccess() {
        super.onOpenSuccess();
        // 打开播放器成功，关闭Loading框
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
            mLoadingView.hideAll();
        }
        // Reapplies the controller's stored speed to the newly opened stream, then starts SEI
        // polling before providers hear of the success.
        setSpeed(getSpeed());
        startListenPlaying();
        for (int i = 0; i < mProviders.size(); i++) {
            mProviders.get(i).onOpenSuccess();
        }
    }

    @Override
    public void onOpenFailed(MediaErrorInfo mediaErrorInfo) {
        // Polling stops before the message is chosen. Network state 0 wins over any error code and
        // shows the no-network text.
        stopListenPlaying();
        String msg = "视频播放失败";
        if (NetWorkHelper.getNetWorkState(mContext) == 0) {
            msg = "无网络连接,请检查网络";
        } else {
            switch (mediaErrorInfo.mErrorCode) {
                case -103:
                    msg = "鉴权失败-103，正在重试...";
                    break;
                case -102:
                    msg = "视频播放失败[-102],正在重试...";
                    break;
                case -100:
                    PlayErrorCode.getError(mediaErrorInfo.mPlayerErrorCode);
                    // Only -100 puts the player's own error code in the text, as in "视频播放失败[-2]";
                    // an unlisted code keeps the generic message.
                    msg = "视频播放失败[" + mediaErrorInfo.mPlayerErrorCode + "]";
                    break;
                // Code 7 returns here, so no error is shown and no provider gets onOpenFailed.
                case 7:
                    return;
                default:
                    break;
            }
        }
        if (mLoadingView != null) {
            mLoadingView.showError(msg);
        }
        for (int i = 0; i < mProviders.size(); i++) {
            mProviders.get(i).onOpenFailed(mediaErrorInfo);
        }
    }

    @Override
    public void onPlayError() {
        // Providers are told first, then the fixed initialization error is shown and polling
        // stops.
        for (int i = 0; i < mProviders.size(); i++) {
            mProviders.get(i).onPlayError();
        }
        if (mLoadingView != null) {
            mLoadingView.showError("播放器初始化错误");
        }
        stopListenPlaying();
    }

    @Override
    public void onAccuratePause(long currentPosition) {
        // Only the constructor's provider gets accurate-pause events, not the later-added ones.
        if (mProvider != null) {
            mProvider.onAccuratePause(currentPosition);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        super.onVideoSizeChanged(width, height);
    }

    /**
     * 暂停播放回调
     */
    @Override
    public void onPaused() {
        super.onPaused();
        // Polling stops on pause; onPlaying restarts it when progress comes again.
        stopListenPlaying();
    }

    @Override
    public void onPlaybackComplete() {
        super.onPlaybackComplete();
        for (int i = 0; i < mProviders.size(); i++) {
            mProviders.get(i).onPlaybackComplete();
        }
        // Writes 0 under a key built from the processed stream path and liveId, so the stored
        // position for this replay is reset.
        if (mCurrentStreamId != null) {
            String encryptId = LiveBackVideoPlayerUtils.handleBackVideoPath(mCurrentStreamId);
            String key = PlayerConstants.SAVE_POSITION_PREFIX + encryptId + "_" + liveId + "_LiveBack.last";
            ShareDataManager.getInstance().put(key, 0,
                    1);
        }
        stopListenPlaying();
        if (needShowCompleteView) {
            // The view is built and added on the main thread, and only while no completion view
            // exists, so repeated completions do not stack views.
            LiveMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCompleteView == null) {
                        mCompleteView = new PlayCompleteView(mContext, new PlayerRetryClickListener() {
                            @Override
                            public void onclick() {
                                // Replay starts from position 0, then the view is removed and the
                                // field cleared so a later completion builds a fresh view.
                                VideoViewPlayController.this.mStartPos = 0;
                                reTryPlay();
                                mProvider.removeView(mCompleteView);
                                mCompleteView = null;
                            }
                        });
                        mProvider.addView(mCompleteView, "complete", new LiveViewRegion("all"));
                    }
                }
            });
        }
    }

    /**
     * 重播完成View
     */
    public PlayCompleteView getCompleteView() {
        return mCompleteView;
    }

    @Override
    public void onCloseStart() {
        super.onCloseStart();
        stopListenPlaying();
    }

    @Override
    public void onCloseComplete() {
        super.onCloseComplete();
    }

    @Override
    public void onPlayerCaton(int number) {

    }

    @Override
    public void onPlaying(long backTime, long totalTime) {
        super.onPlaying(backTime, totalTime);
        // The outer check avoids posting when polling already runs; the same check is repeated on
        // the main thread because another posted start or onDestroy may have run in between.
        if (mPositionTimer == null && !isDestroy) {
            LiveMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mPositionTimer == null && !isDestroy) {
                        startListenPlaying();
                    }
                }
            });
        }
        if ((mProvider != null)) {
            mProvider.doPlaying(backTime, totalTime);
        }
    }

    private void startListenPlaying() {
        // Any existing timer is cancelled before a new one is created. The task runs on the Timer's own
        // thread, not the main thread. It fires at once and then every 66 ms.
        stopTimer();
        mPositionTimer = new Timer();
        mPositionTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mProvider != null && mPlayer != null) {
                    // An uncaught exception in a TimerTask ends the Timer's thread and all later
                    // runs, so a NullPointerException from the SEI read is caught here to keep
                    // polling alive.
                    try {
                        mProvider.doSeiCurrent(mPlayer.getCurrentSeiTimetamp());
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 0, DEFAULT_PLAYING_SECOND);
    }

    private void stopListenPlaying() {
        // Does nothing if no timer exists when called; otherwise the cancel is deferred to the
        // main handler, not done on the calling thread.
        if (mPositionTimer != null) {
            LiveMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    stopTimer();
                }
            });
        }
    }

    private void stopTimer() {
        if (mPositionTimer != null) {
            // cancel stops future runs, purge drops the cancelled task from the queue, and the
            // null marks polling as idle.
            mPositionTimer.cancel();
            mPositionTimer.purge();
            mPositionTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        // The flag is set before the timer stops, so a start still queued from onPlaying sees it
        // and skips. The timer is stopped at once here, not posted.
        isDestroy = true;
        stopTimer();
        super.onDestroy();
    }

    private long getPlayerCurrentPosition() {
        // Converts milliseconds to whole seconds by integer division: 3500 ms gives 3. Returns 0
        // when there is no player.
        return mPlayer != null ? mPlayer.getCurrentPosition() / 1000 : 0;
    }

    /**
     * Buffer start and end leave the loading view unchanged, so it does not show during mid-play
     * buffering.
     */
    @Override
    public void onBufferStart() {
    }

    @Override
    public void onBufferComplete() {
    }
}
