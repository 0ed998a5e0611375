package com.evrirex.parentsmeeting.modules.livevideo.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.videoplayer.media.IPlayBackMediaCtr;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerService;
import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack;
import com.evrirex.parentsmeeting.module.videoplayer.media.VideoView;
import com.evrirex.parentsmeeting.modules.livevideo.R;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.widget.LiveBackPlayerFragment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 回放页面的主体：LivePlaybackVideoActivity 把它放进 android.R.id.content。按 mLayoutVideo 加载播放
 * 画面（vv_course_video_video）和失败重试界面（mLayoutBackgroundRefresh），播放器由
 * LiveBackPlayerFragment 持有；页面建好后 onVideoCreate 由子类开始播放。播放器的回调在主线程转成
 * onPlayOpenSuccess / resultFailed / playingPosition / resultComplete。返回键由 activity 转来。
 */
public abstract class LiveBackVideoFragmentBase extends Fragment implements VideoView.SurfaceCallback {
    private static final String PLAYER_TAG = "LivePlayerFragment";
    private static final String POSITION_KEY = "live_back_position_";
    protected final Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    protected Activity activity;
    /** 页面布局，子类在构造里换成自己的 */
    protected int mLayoutVideo = R.layout.activity_video;
    /** 播放失败时盖在视频上的重试布局 */
    protected int mLayoutBackgroundRefresh = R.layout.layout_video_resfresh;
    protected RelativeLayout mContentView;
    protected View viewRoot;
    protected RelativeLayout rlContent;
    protected VideoView videoView;
    protected View videoBackgroundRefresh;
    protected View btnVideoRefresh;
    protected View ivBack;
    protected PlayerService vPlayer;
    protected LiveBackPlayerFragment liveBackPlayVideoFragment;
    protected IPlayBackMediaCtr mMediaController;
    protected final LiveVideoPoint liveVideoPoint = LiveVideoPoint.getInstance();
    /** 是否横屏 */
    protected final AtomicBoolean mIsLand = new AtomicBoolean();
    /** 页面暂停时不停播放（业务层打开的页面要求） */
    protected final AtomicBoolean onPauseNotStopVideo = new AtomicBoolean(false);
    protected final Handler sendPlayVideoHandler = new Handler(Looper.getMainLooper());
    protected String xesSourceId;
    protected String stuCourId;
    protected String mVideoType;
    protected String mVisitTimeKey;
    protected String mDisplayName;
    /** 竖屏时视频的高 */
    protected int mPortVideoHeight;
    /** 播放了多少秒，到 mSendPlayVideoTime 时上报（sendPlayVideo） */
    protected int mPlayVideoTime;
    protected int mSendPlayVideoTime = 180;
    protected long mCurrentPosition;
    /** 从头播放，不接着上次的位置 */
    protected boolean mFromStart;
    /** 用户暂停了视频 */
    protected boolean pausePlay;
    private String mLastVideoPositionKey;
    private boolean mOpenSuccess;

    protected final View.OnClickListener btnRefreshListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRefresh();
        }
    };

    protected final View.OnClickListener ivRefreshBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onUserBackPressed();
        }
    };

    /** 控制器对播放器的操作转给页面 */
    protected final LiveBackPlayerFragment.OnVideoCreate videoCreate = new LiveBackPlayerFragment.OnVideoCreate() {
        @Override
        public void onStartPlayer() {
            LiveBackVideoFragmentBase.this.onStartPlayer();
        }

        @Override
        public void onPausePlayer() {
            LiveBackVideoFragmentBase.this.onPausePlayer();
        }

        @Override
        public void setSpeed(float speed) {
            LiveBackVideoFragmentBase.this.setSpeed(speed);
        }

        @Override
        public int onVideoStatusChange(int code, int status) {
            return LiveBackVideoFragmentBase.this.onVideoStatusChange(code, status);
        }

        @Override
        public void startPlayVideo() {
            playNewVideo();
        }
    };

    /** 每秒一次：播放中累计播放时间 */
    private final Runnable playTimeRunnable = new Runnable() {
        @Override
        public void run() {
            if (isInitialized() && vPlayer.isPlaying()) {
                mPlayVideoTime++;
                sendPlayVideo();
            }
            sendPlayVideoHandler.postDelayed(this, 1000);
        }
    };

    /** 播放器的回调，在主线程转给页面，再转给子类包进来的（getWrapListener） */
    private final VPlayerCallBack.VPlayerListener vPlayerListener = new VPlayerCallBack.SimpleVPlayerListener() {
        @Override
        public void onOpenStart() {
            post(new Runnable() {
                @Override
                public void run() {
                    onPlayOpenStart();
                    VPlayerCallBack.VPlayerListener wrap = getWrapListener();
                    if (wrap != null) {
                        wrap.onOpenStart();
                    }
                }
            });
        }

        @Override
        public void onOpenSuccess() {
            post(new Runnable() {
                @Override
                public void run() {
                    mOpenSuccess = true;
                    long start = getStartPosition();
                    if (start > 0) {
                        seekTo(start);
                    }
                    onPlayOpenSuccess();
                    VPlayerCallBack.VPlayerListener wrap = getWrapListener();
                    if (wrap != null) {
                        wrap.onOpenSuccess();
                    }
                }
            });
        }

        @Override
        public void onOpenFailed(final int errType, final int errCode) {
            post(new Runnable() {
                @Override
                public void run() {
                    mOpenSuccess = false;
                    resultFailed(errType, errCode);
                    VPlayerCallBack.VPlayerListener wrap = getWrapListener();
                    if (wrap != null) {
                        wrap.onOpenFailed(errType, errCode);
                    }
                }
            });
        }

        @Override
        public void onBufferStart() {
            post(new Runnable() {
                @Override
                public void run() {
                    setBufferingVisibility(showBufferingUI(0) ? View.VISIBLE : View.GONE);
                }
            });
        }

        @Override
        public void onBufferComplete() {
            post(new Runnable() {
                @Override
                public void run() {
                    setBufferingVisibility(View.GONE);
                }
            });
        }

        @Override
        public void onPlaying(final long currentPosition, final long duration) {
            post(new Runnable() {
                @Override
                public void run() {
                    playingPosition(currentPosition, duration);
                    VPlayerCallBack.VPlayerListener wrap = getWrapListener();
                    if (wrap != null) {
                        wrap.onPlaying(currentPosition, duration);
                    }
                }
            });
        }

        @Override
        public void onPlaybackComplete() {
            post(new Runnable() {
                @Override
                public void run() {
                    resultComplete();
                    VPlayerCallBack.VPlayerListener wrap = getWrapListener();
                    if (wrap != null) {
                        wrap.onPlaybackComplete();
                    }
                }
            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        mIsLand.set(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        xesSourceId = activity.getIntent().getStringExtra("xesSourceId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = new RelativeLayout(activity);
        mContentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        loadView(mLayoutVideo);
        videoView = mContentView.findViewById(R.id.vv_course_video_video);
        vPlayer = liveBackPlayVideoFragment.initPlayer(activity, videoView, vPlayerListener);
        videoView.initialize(activity, this, false);
        return mContentView;
    }

    /** 页面建好后开始：子类在这里读入口参数、建业务层、播放 */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onVideoCreate(savedInstanceState);
        sendPlayVideoHandler.postDelayed(playTimeRunnable, 1000);
    }

    protected void onVideoCreate(Bundle savedInstanceState) {
    }

    /** 加载页面布局、重试布局和播放器 */
    protected void loadView(int layoutId) {
        View view = LayoutInflater.from(activity).inflate(layoutId, mContentView, false);
        mContentView.removeAllViews();
        mContentView.addView(view);
        viewRoot = view.findViewById(R.id.cl_course_video_root);
        rlContent = view.findViewById(R.id.rl_course_video_content);
        videoBackgroundRefresh = LayoutInflater.from(activity).inflate(mLayoutBackgroundRefresh, rlContent, false);
        videoBackgroundRefresh.setVisibility(View.GONE);
        rlContent.addView(videoBackgroundRefresh);
        btnVideoRefresh = videoBackgroundRefresh.findViewById(R.id.btn_layout_video_resfresh);
        btnVideoRefresh.setOnClickListener(btnRefreshListener);
        ivBack = videoBackgroundRefresh.findViewById(R.id.iv_layout_video_resfresh_back);
        ivBack.setOnClickListener(ivRefreshBackListener);
        LiveBackPlayerFragment restored = (LiveBackPlayerFragment) getChildFragmentManager().findFragmentByTag(PLAYER_TAG);
        if (restored == null) {
            liveBackPlayVideoFragment = getFragment();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(liveBackPlayVideoFragment, PLAYER_TAG);
            transaction.commit();
        } else {
            liveBackPlayVideoFragment = restored;
            restoreFragment(restored);
        }
        liveBackPlayVideoFragment.setOnVideoCreate(videoCreate);
        loadLandOrPortView();
    }

    /** 页面的播放器；恢复的页面由 restoreFragment 拿到旧的 */
    protected LiveBackPlayerFragment getFragment() {
        return new LiveBackPlayerFragment();
    }

    protected void restoreFragment(LiveBackPlayerFragment liveBackPlayerFragment) {
        liveBackPlayerFragment.setOnVideoCreate(videoCreate);
    }

    /** 横屏视频占满页面，竖屏高 mPortVideoHeight */
    protected void loadLandOrPortView() {
        if (rlContent != null && mPortVideoHeight > 0) {
            ViewGroup.LayoutParams lp = rlContent.getLayoutParams();
            lp.height = mIsLand.get() ? ViewGroup.LayoutParams.MATCH_PARENT : mPortVideoHeight;
            rlContent.setLayoutParams(lp);
        }
        liveBackPlayVideoFragment.loadLandOrPortView(mIsLand.get());
    }

    public <T extends View> T findViewById(int id) {
        return mContentView == null ? null : mContentView.<T>findViewById(id);
    }

    public View getContentView() {
        return mContentView;
    }

    public VideoView getVideoView() {
        return videoView;
    }

    /** 打开视频，由子类给出播放地址 */
    protected abstract void playNewVideo();

    protected boolean isInitialized() {
        return vPlayer != null && vPlayer.isInitialized();
    }

    /** 子类要同时收到的播放器回调 */
    protected VPlayerCallBack.VPlayerListener getWrapListener() {
        return null;
    }

    protected void onPlayOpenStart() {
    }

    protected void onPlayOpenSuccess() {
        if (videoBackgroundRefresh != null) {
            videoBackgroundRefresh.setVisibility(View.GONE);
        }
    }

    /** 打开失败：显示重试界面 */
    protected void resultFailed(int arg1, int arg2) {
        logger.d("resultFailed:key=" + getVideoKey() + ",arg1=" + arg1 + ",arg2=" + arg2);
        showRefresyLayout(arg1, arg2);
    }

    /** 播完：下次从头播 */
    protected void resultComplete() {
        savePosition(0);
    }

    protected void playingPosition(long currentPosition, long duration) {
        mCurrentPosition = currentPosition;
    }

    protected void onStartPlayer() {
        pausePlay = false;
    }

    protected void onPausePlayer() {
        pausePlay = true;
    }

    protected void showRefresyLayout(int what, int extra) {
        if (videoBackgroundRefresh == null) {
            return;
        }
        videoBackgroundRefresh.setVisibility(View.VISIBLE);
        TextView errorInfo = videoBackgroundRefresh.findViewById(R.id.tv_course_video_errorinfo);
        if (errorInfo != null) {
            errorInfo.setText("视频播放失败 [" + extra + "]，请点击重试");
        }
        updateRefreshImage();
    }

    /** 只允许 wifi 播放而现在是移动网络：停下，显示重试界面 */
    protected void stopShowRefresyLayout() {
        if (isInitialized()) {
            vPlayer.stop();
        }
        if (videoBackgroundRefresh != null) {
            videoBackgroundRefresh.setVisibility(View.VISIBLE);
            TextView errorInfo = videoBackgroundRefresh.findViewById(R.id.tv_course_video_errorinfo);
            if (errorInfo != null) {
                errorInfo.setText("您已设置仅在 WiFi 下播放视频");
            }
        }
    }

    /** 重试界面显示时，子类换上自己的图 */
    public void updateRefreshImage() {
    }

    /** 重试：重新打开视频 */
    protected void onRefresh() {
        if (videoBackgroundRefresh != null) {
            videoBackgroundRefresh.setVisibility(View.GONE);
        }
        playNewVideo();
    }

    /** 缓冲时是否显示加载中：视频打开后才显示 */
    protected boolean showBufferingUI(int percent) {
        return mOpenSuccess && percent < 100;
    }

    private void setBufferingVisibility(int visibility) {
        View loading = findViewById(R.id.rl_course_video_loading);
        if (loading != null) {
            loading.setVisibility(visibility);
        }
    }

    /** 控制器切换主讲 / 辅导视频；返回 code */
    protected int onVideoStatusChange(int code, int status) {
        return code;
    }

    /** 累计的播放时间要上报时（每秒一次） */
    protected void sendPlayVideo() {
    }

    public void setmSendPlayVideoTime(int sendPlayVideoTime) {
        this.mSendPlayVideoTime = sendPlayVideoTime;
    }

    public void setmLastVideoPositionKey(String lastVideoPositionKey) {
        this.mLastVideoPositionKey = lastVideoPositionKey;
    }

    /** 视频的 key，用于记录播放位置和日志 */
    protected String getVideoKey() {
        return mLastVideoPositionKey;
    }

    protected void savePosition() {
        if (isInitialized()) {
            savePosition(vPlayer.getCurrentPosition());
        }
    }

    protected void savePosition(long currentPosition) {
        if (getVideoKey() != null) {
            ShareDataManager.getInstance().put(POSITION_KEY + getVideoKey(), currentPosition, ShareDataManager.SHAREDATA_USER);
        }
    }

    /** 接着上次的位置播；从头播时为 0 */
    protected long getStartPosition() {
        if (mFromStart || getVideoKey() == null) {
            return 0;
        }
        return ShareDataManager.getInstance().getLong(POSITION_KEY + getVideoKey(), 0, ShareDataManager.SHAREDATA_USER);
    }

    protected void seekTo(long currentPosition) {
        if (isInitialized()) {
            vPlayer.seekTo(currentPosition);
        }
    }

    public void setSpeed(float speed) {
        if (isInitialized()) {
            vPlayer.setSpeed(speed);
        }
    }

    public void showLongMediaController() {
        if (mMediaController != null) {
            mMediaController.showLong();
        }
    }

    /** 是否随重力感应转屏 */
    public void setAutoOrientation(boolean isAutoOrientation) {
        if (liveBackPlayVideoFragment != null) {
            liveBackPlayVideoFragment.setIsAutoOrientation(isAutoOrientation);
        }
        if (mMediaController != null) {
            mMediaController.setAutoOrientation(isAutoOrientation);
        }
    }

    /** activity 换方向时转来 */
    public void setRequestedOrientation(int requestedOrientation) {
        mIsLand.set(requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    /** activity 的返回键 */
    public void onBackPressed() {
        onUserBackPressed();
    }

    /** 关闭页面 */
    protected void onUserBackPressed() {
        activity.finish();
    }

    private void post(Runnable runnable) {
        sendPlayVideoHandler.post(runnable);
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        vPlayer.setDisplay(holder);
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        // 画面没了先停下，回到前台时由播放器判断是否接着放
        if (isInitialized()) {
            if (vPlayer.isPlaying()) {
                vPlayer.pause();
                vPlayer.setState(PlayerService.STATE_NEED_RESUME);
            }
            vPlayer.releaseSurface();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sendPlayVideoHandler.removeCallbacksAndMessages(null);
    }
}
