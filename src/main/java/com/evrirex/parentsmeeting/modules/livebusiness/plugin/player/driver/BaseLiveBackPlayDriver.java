package com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.driver;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.base.live.framework.http.bean.EnterConfigProxy;
import com.evrirex.base.live.framework.http.bean.PlanInfoProxy;
import com.evrirex.base.live.framework.http.bean.UserInfoProxy;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.live.datastorage.DataStorage;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.plugin.pluginview.BaseLivePluginView;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.parentsmeeting.module.videoplayer.media.VideoView;
import com.evrirex.parentsmeeting.module.videoplayer.ps.IJKPlayer;
import com.evrirex.parentsmeeting.module.videoplayer.ps.MediaErrorInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.BaseIJKPlayeController;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.constants.PlayerConstants;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.interfaces.IPlayBackProvider;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.interfaces.PlayerRetryClickListener;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.view.BaseLiveLoadingView;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.view.PlayCompleteView;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.view.RtcLivePlayView;
import com.evrirex.parentsmeeting.modules.livebusiness.util.LiveBackVideoPlayerUtils;

/**
 * Player plugin of a playback room: one IJK player in the "live_video" region playing
 * mCurrentStreamId (the enter config's file id at first), a loading layer, the saved position of
 * each stream, and the "player_action" events (pause, replay, backward, speed, change mode) of the
 * other plugins, and "player_seek" with "player_seek_position" (ms) of the media controller. It
 * tells them "player_notice" play / pause / complete, and the room the play time.
 * Subclasses decide when a player is built (initPlayer) and which loading view it uses.
 */
public abstract class BaseLiveBackPlayDriver extends BaseLivePluginDriver implements IPlayBackProvider {
    protected Context mContext;
    protected EnterConfigProxy mEnterConfig;
    protected UserInfoProxy mUserInfo;
    protected PlanInfoProxy mPlanInfo;
    protected int skinType;
    protected PlayController mIJKController;
    protected BaseLiveLoadingView mLoadingView;
    /** The room's own video (enter config file id); other modes play other streams. */
    protected String mMainStreamId;
    protected String mCurrentStreamId;
    /** Last position reported by the player, ms. */
    protected long mCurPos;
    protected boolean isComplete;
    /** The position of the current player has been saved. */
    protected boolean hashSavePos;
    private long[] accuratePausePosition;
    private boolean startOnPrepared = true;
    private final PlayerActionObserver playerActionObserver = new PlayerActionObserver();

    public BaseLiveBackPlayDriver(ILiveRoomProvider liveRoomProvider, Bundle savedInstanceState) {
        super(liveRoomProvider, savedInstanceState);
        mContext = liveRoomProvider.getWeakRefContext().get();
        DataStorage dataStorage = liveRoomProvider.getDataStorage();
        mEnterConfig = dataStorage.getEnterConfig();
        mUserInfo = dataStorage.getUserInfo();
        mPlanInfo = dataStorage.getPlanInfo();
        skinType = mEnterConfig.getSkinType();
        mMainStreamId = mEnterConfig.getFileId();
        mCurrentStreamId = mMainStreamId;
        PluginEventBus.registerForEver("player_action", playerActionObserver);
        initLoadingView();
        initPlayer();
    }

    @Override
    public void onMessage(String ircTypeKey, String message) {
        // a playback room gets no live messages
    }

    protected void initPlayer() {
        initIJKPlayer("live_video");
    }

    /** Builds the player view in the region and starts mCurrentStreamId from its saved position. */
    protected void initIJKPlayer(String region) {
        int liveTypeId = XesConvertUtils.tryParseInt(mPlanInfo.getLiveTypeId(), 3);
        mIJKController = new PlayController(mContext, this, mEnterConfig.getAppId(), mEnterConfig.getAppKey(),
                mUserInfo.getPsim().getPsId(), mUserInfo.getPsim().getPsPwd(), liveTypeId, mPlanInfo.getId(),
                mEnterConfig.isThirdVideoLive(), mEnterConfig.getStrategyType());
        mIJKController.setUserInfo(mUserInfo.getName(), mUserInfo.getId());
        mIJKController.setLiveRoomProvider(mLiveRoomProvider);
        mLiveRoomProvider.addView(this, (BaseLivePluginView) mIJKController.getRootView(), "video", new LiveViewRegion(region));
        if (mLoadingView != null) {
            if (mLoadingView.getParent() == null) {
                addLoadingView();
            }
            mIJKController.setLoadingView(mLoadingView);
        }
        mIJKController.initPlayer();
        mIJKController.startPlay(mCurrentStreamId, getProtocol(), getStartPosition(mCurrentStreamId), null,
                accuratePausePosition, startOnPrepared);
    }

    protected int getProtocol() {
        return mEnterConfig.getProtocol();
    }

    protected void initLoadingView() {
    }

    /** Puts the loading layer and its covers into the room. */
    protected void addLoadingView() {
        if (mLoadingView == null) {
            return;
        }
        mLiveRoomProvider.addView(this, mLoadingView, "loading", new LiveViewRegion("live_video"));
        if (mLoadingView.getCourseWareArea() != null) {
            mLiveRoomProvider.addView(this, mLoadingView.getCourseWareArea(), "loading", new LiveViewRegion("ppt"));
        }
        if (mLoadingView.getTeacherArea() != null) {
            mLiveRoomProvider.addView(this, mLoadingView.getTeacherArea(), "loading", new LiveViewRegion("live_video"));
        }
    }

    /** Takes the player view and the replay view out of the room. */
    protected void removeAllView() {
        if (mIJKController != null) {
            if (mIJKController.getRootView() != null) {
                mLiveRoomProvider.removeView((BaseLivePluginView) mIJKController.getRootView());
            }
            if (mIJKController.mCompleteView != null) {
                mLiveRoomProvider.removeView(mIJKController.mCompleteView);
                mIJKController.mCompleteView = null;
            }
        }
    }

    /** Pause points of the next player, ms (null: none). */
    protected void setAccuratePausePosition(long[] accuratePausePosition) {
        this.accuratePausePosition = accuratePausePosition;
        if (mIJKController != null) {
            mIJKController.setAccuratePausePosition(accuratePausePosition);
        }
    }

    protected void setStartOnPrepared(boolean startOnPrepared) {
        this.startOnPrepared = startOnPrepared;
    }

    private String getSavePositionKey(String streamId) {
        return PlayerConstants.SAVE_POSITION_PREFIX + LiveBackVideoPlayerUtils.handleBackVideoPath(streamId) + "_"
                + mPlanInfo.getId() + "_LiveBack.last";
    }

    /** Saved position of the stream, ms (0 when none or when it was played to the end). */
    protected long getStartPosition(String url) {
        if (url == null) {
            return 0;
        }
        return ShareDataManager.getInstance().getInt(getSavePositionKey(url), 0, ShareDataManager.SHAREDATA_USER);
    }

    /** Saves where the current stream is, so it opens there next time. */
    protected void recordCurPlayPos() {
        if (mIJKController == null || mCurrentStreamId == null) {
            return;
        }
        long pos = isComplete ? 0 : mIJKController.getCurrentPosition();
        if (pos > 0) {
            mCurPos = pos;
        }
        ShareDataManager.getInstance().put(getSavePositionKey(mCurrentStreamId), (int) mCurPos, ShareDataManager.SHAREDATA_USER);
        hashSavePos = true;
    }

    /** Another video of the room (before / in / after class) from the media controller. */
    protected void onModeChange(String streamId, int protocol, long startPos) {
        recordCurPlayPos();
        mCurrentStreamId = streamId;
        mCurPos = 0;
        isComplete = false;
        hashSavePos = false;
        if (mLoadingView != null) {
            mLoadingView.showLoading(true);
        }
        mIJKController.changeMode(streamId, protocol, startPos);
    }

    /** A short change animation between two streams; the loading layer covers it here. */
    protected void startTransAnim() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(android.view.View.VISIBLE);
        }
    }

    private void notice(String operation) {
        PluginEventBus.onEvent("player_notice", PluginEventData.obtainData(getClass(), operation));
    }

    @Override
    public void onOpenStart() {
        if (mLoadingView != null) {
            mLoadingView.showLoading(true);
        }
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onRenderingStart() {
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
            mLoadingView.hideAll();
        }
    }

    @Override
    public void onOpenSuccess() {
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
            mLoadingView.hideAll();
        }
        notice("player_notice_play");
    }

    @Override
    public void onOpenFailed(MediaErrorInfo mediaErrorInfo) {
        if (mLoadingView == null) {
            return;
        }
        String msg;
        if (NetWorkHelper.getNetWorkState(mContext) == 0) {
            msg = "无网络连接,请检查网络";
        } else {
            msg = "视频播放失败[" + mediaErrorInfo.mErrorCode + "]";
        }
        mLoadingView.showError(msg);
    }

    @Override
    public void onPlayError() {
        if (mLoadingView != null) {
            mLoadingView.showError("播放器初始化错误");
        }
    }

    @Override
    public void onAccuratePause(long position) {
        mLiveRoomProvider.onAccuratePause(position);
        notice("player_notice_pause");
    }

    @Override
    public void onPlaybackComplete() {
        isComplete = true;
        mCurPos = 0;
        recordCurPlayPos();
        notice("player_notice_complete");
    }

    @Override
    public void onStopPlay() {
    }

    @Override
    public void doSeek(long position, long duration) {
        mCurPos = position;
        mLiveRoomProvider.doSeek(position, duration);
    }

    @Override
    public void doPlaying(long currentPosition, long duration) {
        mCurPos = currentPosition;
        mLiveRoomProvider.doPlaying(currentPosition, duration);
    }

    @Override
    public void doSeiCurrent(long seiTime) {
        mLiveRoomProvider.doSeiCurrent(seiTime);
    }

    @Override
    public void addView(BaseLivePluginView view, String viewLevelKey, LiveViewRegion liveViewRegion) {
        mLiveRoomProvider.addView(this, view, viewLevelKey, liveViewRegion);
    }

    @Override
    public void removeView(BaseLivePluginView view) {
        mLiveRoomProvider.removeView(view);
    }

    @Override
    public void onDestroy() {
        PluginEventBus.unregister("player_action", playerActionObserver);
        if (mIJKController != null) {
            recordCurPlayPos();
            mIJKController.stopPlay();
            mIJKController.onDestroy();
        }
        super.onDestroy();
    }

    private class PlayerActionObserver implements Observer<PluginEventData> {
        @Override
        public void onChanged(PluginEventData data) {
            if (mIJKController == null) {
                return;
            }
            switch (data.getOperation()) {
                case "player_pause":
                    mIJKController.pausePlay();
                    notice("player_notice_pause");
                    break;
                case "player_replay":
                    mIJKController.reStartPlay();
                    notice("player_notice_play");
                    break;
                case "player_backward":
                    mIJKController.backward(data.getInt("player_backward_seconds"));
                    break;
                case "player_seek":
                    mIJKController.seekTo(data.getLong("player_seek_position"));
                    break;
                case "player_change_speed":
                    mIJKController.setSpeed(data.getfloat("player_speed"));
                    break;
                case "player_change_mode":
                    onModeChange(data.getString("player_file_id"),
                            data.getInt("player_protocol"), getStartPosition(data.getString("player_file_id")));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The controller of this driver: the player draws on a VideoView inside a room view; callbacks
     * go to the driver; at the end a replay view is shown unless switched off.
     */
    public static class PlayController extends BaseIJKPlayeController {
        private final Context mContext;
        private final IPlayBackProvider mProvider;
        private boolean needShowCompleteView = true;
        PlayCompleteView mCompleteView;

        public PlayController(Context context, IPlayBackProvider provider, String appId, String appKey, String psId,
                              String psKey, int liveTypeId, String liveId, boolean isFile, int strategyType) {
            mContext = context;
            mProvider = provider;
            mLiveTypeId = liveTypeId;
            this.strategyType = strategyType;
            isPlayback = true;
            setFile(isFile);
            RtcLivePlayView rootView = new RtcLivePlayView(context);
            VideoView videoView = new VideoView(context);
            rootView.addView(videoView);
            mRootView = rootView;
            mHolder = videoView.getSurfaceHolder();
            mPlayer = new IJKPlayer(appId, appKey, psId, psKey);
        }

        public void setUserInfo(String nickname, String userId) {
            mPlayer.setUserInfo(nickname, userId);
        }

        public void setShowCompleteView(boolean showCompleteView) {
            needShowCompleteView = showCompleteView;
        }

        @Override
        public void setLoadingView(BaseLiveLoadingView loadingView) {
            super.setLoadingView(loadingView);
            loadingView.setRetryClickListener(new PlayerRetryClickListener() {
                @Override
                public void onclick() {
                    mLoadingView.showLoading(true);
                    reTryPlay();
                }
            });
        }

        /** Back `second` seconds, not before 0. */
        public void backward(int second) {
            long position = getCurrentPosition() - second * 1000L;
            seekTo(position < 0 ? 0 : position);
        }

        /** Seeks within the stream (a position at or past the end is ignored) and tells the room. */
        public void seekTo(long position) {
            if (mPlayer != null && position < mPlayer.getDuration()) {
                mPlayer.seekTo(position);
                mProvider.doSeek(position, mPlayer.getDuration());
            }
        }

        @Override
        public void onOpenStart() {
            mProvider.onOpenStart();
        }

        @Override
        public void onPrepared() {
            super.onPrepared();
            mProvider.onPrepared();
        }

        @Override
        public void onRenderingStart() {
            mProvider.onRenderingStart();
        }

        @Override
        public void onOpenSuccess() {
            super.onOpenSuccess();
            setSpeed(getSpeed());
            mProvider.onOpenSuccess();
        }

        @Override
        public void onOpenFailed(MediaErrorInfo mediaErrorInfo) {
            super.onOpenFailed(mediaErrorInfo);
            mProvider.onOpenFailed(mediaErrorInfo);
        }

        @Override
        public void onPlayError() {
            mProvider.onPlayError();
        }

        @Override
        public void onAccuratePause(long position) {
            mProvider.onAccuratePause(position);
        }

        @Override
        public void onPlaying(long currentPosition, long duration) {
            super.onPlaying(currentPosition, duration);
            mProvider.doPlaying(currentPosition, duration);
        }

        @Override
        public void stopPlay() {
            mProvider.onStopPlay();
            super.stopPlay();
        }

        @Override
        public void onPlaybackComplete() {
            super.onPlaybackComplete();
            mProvider.onPlaybackComplete();
            if (needShowCompleteView) {
                LiveMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCompleteView == null) {
                            mCompleteView = new PlayCompleteView(mContext, new PlayerRetryClickListener() {
                                @Override
                                public void onclick() {
                                    mStartPos = 0;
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
    }
}
