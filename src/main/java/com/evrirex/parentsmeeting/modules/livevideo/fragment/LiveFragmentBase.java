package com.evrirex.parentsmeeting.modules.livevideo.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.evrirex.common.base.BaseActivity;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.LiveMediaController;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerService;
import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack;
import com.evrirex.parentsmeeting.module.videoplayer.media.VideoView;
import com.evrirex.parentsmeeting.modules.livevideo.R;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveStateManager;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveVideoStateListener;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.business.RegMediaPlayerControl;
import com.evrirex.parentsmeeting.modules.livevideo.business.VideoAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.entity.PlayServerEntity;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.video.LiveVideoBll;
import com.evrirex.parentsmeeting.modules.livevideo.videochat.business.VPlayerListenerReg;
import com.evrirex.parentsmeeting.modules.livevideo.widget.LivePlayerFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The live room's page: BigLiveVideoActivity puts it on screen. Once its view is made it reads
 * the room from the intent (initData, which makes mLiveBll), makes the player (getFragment), the
 * media controller and the page's views (initView), lets the subclass add the room's businesses,
 * then enters the room (startGetInfo). The room's stream plays on the video view through
 * mLiveVideoBll; the player's answers come back as onPlayOpenSuccess / onFail.
 */
public abstract class LiveFragmentBase extends LiveVideoFragmentBase implements VideoAction, LivePlayAction,
        VideoView.SurfaceCallback, VPlayerListenerReg {
    private static final String PLAYER_TAG = "LivePlayerFragment";
    protected final LogToFile mLogtf = new LogToFile("LiveFragmentBase");
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    /** stopping and playing the player run under this lock, off and on the main thread */
    protected final Object mIjkLock = new Object();
    protected final ExecutorService liveThreadPoolExecutor = Executors.newSingleThreadExecutor();
    protected final LiveVideoPoint liveVideoPoint = LiveVideoPoint.getInstance();
    protected LiveBll2 mLiveBll;
    protected LiveVideoBll mLiveVideoBll;
    protected LiveVideoStateListener liveVideoAction;
    protected LivePlayerFragment videoFragment;
    protected PlayerService vPlayer;
    protected LiveMediaController mMediaController;
    protected RelativeLayout rlContent;
    /** the room's type from the intent: 2 big live class, 3 course live class */
    protected int liveType;
    protected String mVSectionID;
    protected String mVideoType;
    protected int from;
    protected String xesSourceId;
    protected boolean openSuccess;
    protected boolean isPlay;
    protected long lastPlayTime;
    /** the page was paused since it last played */
    protected boolean mHaveStop;

    private final VPlayerCallBack.VPlayerListener vPlayerListener = new VPlayerCallBack.SimpleVPlayerListener() {
        @Override
        public void onOpenSuccess() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onPlayOpenSuccess();
                }
            });
        }

        @Override
        public void onOpenFailed(final int errType, final int errCode) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onFail(errType, errCode);
                }
            });
        }

        @Override
        public void onBufferStart() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    videoFragment.getLiveNetCheckTip().onBufferStart();
                    if (showBufferingUl(0)) {
                        setFirstBackgroundVisible(View.VISIBLE);
                    }
                }
            });
        }

        @Override
        public void onBufferComplete() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (showBufferingUl(0)) {
                        setFirstBackgroundVisible(View.GONE);
                    }
                }
            });
        }

        @Override
        public void getPSServerList(final int cur, final int total, final boolean modeChange) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (liveVideoAction != null) {
                        liveVideoAction.getPSServerList(cur, total, modeChange);
                    }
                }
            });
        }
    };
    /** what the player tells goes to the page's listener and to those the room's parts added */
    private final List<VPlayerCallBack.VPlayerListener> vPlayerListeners = new CopyOnWriteArrayList<>(new VPlayerCallBack.VPlayerListener[]{vPlayerListener});
    private final VPlayerCallBack.VPlayerListener roomVPlayerListener = (VPlayerCallBack.VPlayerListener) Proxy.newProxyInstance(
            VPlayerCallBack.VPlayerListener.class.getClassLoader(), new Class<?>[]{VPlayerCallBack.VPlayerListener.class}, (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return "equals".equals(method.getName()) ? proxy == args[0]
                            : "hashCode".equals(method.getName()) ? System.identityHashCode(proxy) : "roomVPlayerListener";
                }
                try {
                    for (VPlayerCallBack.VPlayerListener listener : vPlayerListeners) {
                        method.invoke(listener, args);
                    }
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                return null;
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        xesSourceId = activity.getIntent().getStringExtra("xesSourceId");
        liveType = activity.getIntent().getIntExtra("type", 0);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rlContent = mContentView.findViewById(R.id.rl_course_video_content);
        if (onVideoCreate(savedInstanceState)) {
            onBusinessCreate();
            onVideoCreateEnd();
            startGetInfo();
            addOnGlobalLayoutListener();
        }
        return mContentView;
    }

    /**
     * Reads the room (initData) and makes the player, the media controller and the views; false
     * (the page closes) when the room can't be entered.
     */
    protected boolean onVideoCreate(Bundle savedInstanceState) {
        if (!initData()) {
            activity.finish();
            return false;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment restored = fragmentManager.findFragmentByTag(PLAYER_TAG);
        if (restored instanceof LivePlayerFragment) {
            videoFragment = (LivePlayerFragment) restored;
            restoreFragment(videoFragment);
        } else {
            videoFragment = getFragment();
            fragmentManager.beginTransaction().add(videoFragment, PLAYER_TAG).commitAllowingStateLoss();
        }
        vPlayer = videoFragment.initPlayer(activity);
        videoView.initialize(activity, this, false);
        mMediaController = creatLiveMediaCtr((BaseActivity) activity, videoFragment);
        mLiveVideoBll = new LiveVideoBll(vPlayer, roomVPlayerListener, this);
        mLiveBll.setVideoAction(this, mLiveVideoBll);
        mLiveBll.addBusinessShareParam("vPlayer", vPlayer);
        ProxUtil.getProxUtil().put(activity, LiveBll2.class, mLiveBll);
        ProxUtil.getProxUtil().put(activity, VPlayerListenerReg.class, this);
        if (videoFragment instanceof RegMediaPlayerControl) {
            ProxUtil.getProxUtil().put(activity, RegMediaPlayerControl.class, videoFragment);
        }
        initView();
        return true;
    }

    /** Reads the room from the intent and makes mLiveBll; false when the room can't be entered. */
    protected abstract boolean initData();

    protected abstract void initView();

    /** Makes liveVideoAction, the loading and failure views over the video. */
    public abstract void createLiveVideoAction();

    /** The businesses are added: they get their views. */
    protected void onBusinessCreate() {
    }

    protected void onVideoCreateEnd() {
        mLogtf.d("onVideoCreateEnd:liveType=" + liveType + ",section=" + mVSectionID);
    }

    /** Enters the room: the room's info is asked for and handed to the page (onLiveInit). */
    protected abstract void startGetInfo();

    /** The player of the page; a restored page gets its old one through restoreFragment. */
    protected LivePlayerFragment getFragment() {
        LiveLivePlayerPlayFragment fragment = new LiveLivePlayerPlayFragment();
        fragment.liveFragmentBase = this;
        return fragment;
    }

    protected void restoreFragment(LivePlayerFragment livePlayerFragment) {
        if (livePlayerFragment instanceof LiveLivePlayerPlayFragment) {
            ((LiveLivePlayerPlayFragment) livePlayerFragment).liveFragmentBase = this;
        }
    }

    protected LiveMediaController creatLiveMediaCtr(BaseActivity activity, LivePlayerFragment videoFragment) {
        return new LiveMediaController(activity, videoFragment);
    }

    private void addOnGlobalLayoutListener() {
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onGlobalLayoutListener();
            }
        });
    }

    /** The page was laid out: the video's place is worked out again and, when it changed, handed to the businesses. */
    protected void onGlobalLayoutListener() {
        if (LiveVideoPoint.initLiveVideoPoint(activity, liveVideoPoint, videoView.getLayoutParams())) {
            for (LiveBaseBll bll : mLiveBll.getBusinessBlls()) {
                bll.setVideoLayout(liveVideoPoint);
            }
        }
    }

    protected void onPlayOpenSuccess() {
        openSuccess = true;
        isPlay = true;
        lastPlayTime = System.currentTimeMillis();
        mLiveVideoBll.onPlayOpenSuccess();
    }

    /** The stream failed to open (the player's error type and code). */
    protected void onFail(int what, int extra) {
        mLogtf.d("onFail:what=" + what + ",extra=" + extra);
        openSuccess = false;
        isPlay = false;
        mLiveVideoBll.stopPlayDuration();
    }

    @Override
    public void onLiveStart(PlayServerEntity liveRoomServer, LiveTopic liveTopic, boolean voiceLive) {
        if (liveVideoAction != null) {
            liveVideoAction.onLiveStart(liveRoomServer, liveTopic, voiceLive);
        }
    }

    @Override
    public void onLiveError(ResponseEntity responseEntity) {
        if (liveVideoAction != null) {
            liveVideoAction.onLiveError(responseEntity);
        }
    }

    /** Whether the loading view shows while the video buffers (percent: how full the buffer is). */
    protected boolean showBufferingUl(int percent) {
        return openSuccess && percent < 100;
    }

    protected void setFirstBackgroundVisible(int visible) {
        if (liveVideoAction != null) {
            liveVideoAction.setFirstBackgroundVisible(visible);
        }
    }

    public void showLongMediaController() {
        mMediaController.showLong();
    }

    public void setFullScreenState() {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected boolean isInitialized() {
        return vPlayer != null && vPlayer.isInitialized();
    }

    /** The network came back: the room's stream is played again if it had stopped. */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AppEvent event) {
        if (event.netWorkType != 0 && !isPlay && !mHaveStop && mLiveVideoBll != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    psRePlay(false);
                }
            });
        }
    }

    @Override
    public void setVolume(float left, float right) {
        videoFragment.setVolume(left, right);
    }

    @Override
    public void stopPlayer() {
        synchronized (mIjkLock) {
            if (isInitialized()) {
                mLiveVideoBll.stopPlayDuration();
                vPlayer.stop();
            }
            isPlay = false;
        }
    }

    @Override
    public void addVPlayerListener(VPlayerCallBack.VPlayerListener vPlayerListener) {
        vPlayerListeners.add(vPlayerListener);
    }

    @Override
    public void releaseWithViewGone() {
        stopPlayer();
        videoView.setVisibility(View.GONE);
    }

    @Override
    public void playVideoWithViewVisible() {
        videoView.setVisibility(View.VISIBLE);
        mLiveVideoBll.psRePlay(false);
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
        if (isInitialized()) {
            vPlayer.releaseSurface();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        liveThreadPoolExecutor.shutdown();
        if (mLiveBll != null) {
            mLiveBll.onDestroy();
        }
        if (liveVideoAction != null) {
            liveVideoAction.onDestroy();
        }
        ProxUtil.getProxUtil().clear(activity);
        LiveStateManager.INSTANCE.setPlayingState(false);
        super.onDestroy();
    }

    /** The live room's player fragment, knowing the page it plays for. */
    public static class LiveLivePlayerPlayFragment extends LivePlayerFragment implements RegMediaPlayerControl {
        public LiveFragmentBase liveFragmentBase;
        /** the room's parts told what the media controller does */
        private final List<LiveMediaController.MediaPlayerControl> mediaPlayerControls = new CopyOnWriteArrayList<>();

        @Override
        public void addMediaPlayerControl(LiveMediaController.MediaPlayerControl mediaPlayerControl) {
            mediaPlayerControls.add(mediaPlayerControl);
        }

        @Override
        public void onTitleShow(boolean isShow) {
            super.onTitleShow(isShow);
            for (LiveMediaController.MediaPlayerControl control : mediaPlayerControls) {
                control.onTitleShow(isShow);
            }
        }

        @Override
        public void start() {
            super.start();
            for (LiveMediaController.MediaPlayerControl control : mediaPlayerControls) {
                control.start();
            }
        }

        @Override
        public void pause() {
            super.pause();
            for (LiveMediaController.MediaPlayerControl control : mediaPlayerControls) {
                control.pause();
            }
        }

        /** The page's orientation decides. */
        @Override
        public boolean isLandSpace() {
            return liveFragmentBase != null ? liveFragmentBase.mIsLand.get() : super.isLandSpace();
        }
    }
}
