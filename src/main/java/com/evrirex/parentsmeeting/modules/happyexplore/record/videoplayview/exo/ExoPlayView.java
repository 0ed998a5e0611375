/*
 * Shows a video in a FrameLayout that stacks a SurfaceView, a preview image, a loading overlay and
 * an error view, and drives an ExoPlayManager behind them. The view registers itself as the
 * manager's event callback. It turns ExoPlayer states into playState codes and
 * OnStateChangeCallback calls, resizes the surface when the video size is known, and sends
 * progress ticks from a Handler while playing. onStart must run before setVideoUrl, prepare and
 * start, because the manager builds its player and media factory there. onStop saves the position,
 * and the next READY state seeks back to it.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.record.videoplayview.exo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.happyexplore.R;
import com.evrirex.parentsmeeting.modules.happyexplore.record.videoplayview.OnStateChangeCallback;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;

import java.util.Locale;

public class ExoPlayView extends FrameLayout implements ExoPlayEventCallback {

    /**
     * 网络错误
     */
    public static final int NET_WORK_ERROR = -1;
    /**
     * 正在使用移动网络，继续播放将产生流量
     */
    public static final int NET_WORK_MOBILE = -2;

    private final static String TAG = "ExoPlayView";

    private ExoPlayManager player;
    private SurfaceView surfaceView;
    private DataLoadEntity loadEntity;
    private ImageView previewImg;
    private RelativeLayout loadContainer;
    private TextView tvErrorMessage;
    private TextView btRetry;
    private View errorView;
    /**
     * This is written by onStop. It is consumed and reset to 0 on the next STATE_READY.
     */
    private long currentPosition;
    long startMillis;
    // -1 未设置，2 已准备，3 播放中，4 暂停，5 停止，6 播放完成
    private int playState = -1;
    private boolean horizontalDisplay = false;
    private boolean statusBarExist = true;
    private Activity mActivity;
    private int PROGRESS_MESSAGE = 1001;
    private OnStateChangeCallback stateChangeCallback;
    /**
     * Each tick reschedules itself only while the player is playing, so ticks stop by themselves
     * on pause, end or release.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == PROGRESS_MESSAGE) {
                // Pending ticks are dropped first because each READY state sends another tick.
                // Without this, several tick chains would run at once.
                handler.removeMessages(PROGRESS_MESSAGE);
                if (player == null) {
                    return true;
                }
                if (!player.isPlaying()) {
                    return true;
                }
                // This is the time left in ms. When 500–1000 ms are left, the next tick lands at
                // the end of the video. Otherwise it is aligned to the next whole second of
                // uptime. For example, time 12345 gives 12345 % 1000 = 345 and next = 12345 + 655
                // = 13000.
                long duration = player.getDuration() - player.getPosition();
                long delay = 1000;
                if (duration > 500 && duration < 1000) {
                    handler.sendEmptyMessageDelayed(PROGRESS_MESSAGE, duration);
                } else {
                    // 对齐到下一个整秒
                    long time = SystemClock.uptimeMillis();
                    long next = time + (delay - time % delay);
                    handler.sendEmptyMessageAtTime(PROGRESS_MESSAGE, next);
                }
                if (stateChangeCallback != null) {
                    // Duration and position in ms are narrowed to int for the callback.
                    stateChangeCallback.onProgress((int) player.getDuration(), (int) player.getPosition());
                }
            }
            return true;
        }
    });

    public ExoPlayView(Context context) {
        this(context, null);
    }

    public ExoPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. It builds the views and the manager, but the ExoPlayer itself
     * is created only in onStart.
     */
    public ExoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createView(context);
        initPlayer();
    }

    private void initPlayer() {
        player = new ExoPlayManager();
        // The player gets a surface only once the SurfaceView's surface exists.
        surfaceView.getHolder().addCallback(holderCallback);
        player.setPlayEventCallback(this);
    }

    private void createView(Context context) {
        //1、显示视频的画板
        surfaceView = new SurfaceView(context);
        // The height stays WRAP_CONTENT until onVideoSizeChanged sets exact dimensions.
        LayoutParams surfaceLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        this.addView(surfaceView, surfaceLp);

        //2、预览图
        previewImg = new ImageView(context);
        previewImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams previewLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // The preview is added after the surface so it covers the video until playback fades it
        // out.
        this.addView(previewImg, previewLp);

        //3、视频加载中
        loadContainer = new RelativeLayout(getContext());
        // DataLoadEntity addresses its container by id, so the container needs a real id.
        loadContainer.setId(generateViewId());// 动态生成View的ID
        LayoutParams loadLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        this.addView(loadContainer, loadLp);
        loadEntity = new DataLoadEntity(loadContainer.getId()).setShowLoadingBackground(false);
        loadEntity.setOverrideBackgroundColor(0);

        //4、视频加载失败界面
        tvErrorMessage = new TextView(context);
        btRetry = new TextView(context);
        createErrorView(context);
    }

    private void createErrorView(Context context) {
        // The layout is inflated with no parent. Its layout params are supplied when addView runs
        // below.
        errorView = inflate(context, R.layout.happyexplore_layout_play_video_error, null);
        errorView.setVisibility(GONE);
        tvErrorMessage = errorView.findViewById(R.id.error_text_tv);
        btRetry = errorView.findViewById(R.id.retry_button_tv);
        btRetry.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Retry shows loading, hides the error, prepares the current source again and
                // seeks to the last position. It also re-enables surface clicks, which onError
                // turned off.
                startLoading();
                errorView.setVisibility(GONE);
                prepare();
                long position = player.getPosition();
                player.seekTo(position);
                surfaceView.setEnabled(true);

                // 2 为移动网络
                if (NetWorkHelper.getNetWorkState(mActivity) == 2) {
                    XesToastUtils.showToast("\u5f53\u524d\u4f7f\u7528\u79fb\u52a8\u7f51\u7edc\uff0c\u64ad\u653e\u5373\u5c06\u6d88\u8017\u6d41\u91cf");
                }
            }
        });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -1);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(errorView, lp);
    }

    private SurfaceHolder.Callback holderCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(@NonNull SurfaceHolder holder) {
            // The holder is detached when the surface is destroyed so the player does not render
            // to a dead surface. The manager ignores both calls when its player is null.
            player.setSurfaceHolder(holder);
        }

        @Override
        public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
            player.setSurfaceHolder(null);
        }
    };

    public ExoPlayView setVideoUrl(String url) {
        player.setDataSource(url);
        return this;
    }

    public ExoPlayView setPreviewUrl(String url) {
        ImageLoader.with(getContext()).placeHolder(R.drawable.happyexplore_xxyjj_zhanweitu_aqiuzhanweitu)
                .error(R.drawable.happyexplore_xxyjj_zhanweitu_aqiuzhanweitu).load(url)
                .into(previewImg, new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                // A drawable narrower than the view is cropped to fill it. A wider one is fitted.
                // For example, a 400x300 image (1.33) in a 1080x600 view (1.8) gets CENTER_CROP.
                // Before layout, width and height are 0, so 0f/0 gives NaN, the comparison is
                // false and FIT_CENTER is used.
                Rect bounds = drawable.getBounds();
                float width = bounds.right - bounds.left;
                float height = bounds.bottom - bounds.top;
                float drawableRatio = width / height;
                float contentRatio = (float) getWidth() / getHeight();
                previewImg.setBackgroundResource(R.color.transparent);
                if (drawableRatio < contentRatio) {
                    previewImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    previewImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            }

            @Override
            public void onFail() {
                // A failed load shows the error placeholder unscaled on a solid background color.
                previewImg.setBackgroundResource(R.color.ORATOR_COLOR_FFFFECB7);
                previewImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        });
        return this;
    }

    public void setNullVideo() {
        stop();
        stopLoading();
        //设置一个空的url，用来处理视频为空时的效果
        setPreviewUrl("");
        //显示预览图
        previewImg.animate()
                .setDuration(0)
                .alpha(1.0f);
        setOnDoubleClickedListener(null);
    }

    public ExoPlayView prepare() {
        player.prepareSync();
        return this;
    }

    public void pause() {
        player.pause();
    }

    public void start() {
        startMillis = SystemClock.uptimeMillis();
        player.start();
    }

    public void stop() {
        player.stop();
    }

    /**
     * If creating the player fails, the failure is logged and swallowed. The manager stays
     * uninitialized, and later control calls do nothing.
     */
    public void onStart() {
        try {
            player.initPlayer();
        } catch (Exception e) {
            UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "player-init-exception", e.getMessage());
        }
    }

    public void onStop() {
        // The position is read before stopping so the next READY can restore it. After stop the
        // player is idle, and prepare must be called again to resume.
        currentPosition = player.getPosition();
        player.stop();
    }

    public void seekTo(int ms) {
        player.seekTo(ms);
    }

    public ExoPlayView setLooping(boolean looping) {
        player.setLooping(looping);
        return this;
    }

    /**
     * After release, onStart must run again before the view can play.
     */
    public void release() {
        player.release();
    }

    public ExoPlayView setOnDoubleClickedListener(OnUnDoubleClickListener l) {
        // The listener goes on the surface. onError disables the surface and retry enables it
        // again.
        surfaceView.setOnClickListener(l);
        return this;
    }

    public int getPlayState() {
        return playState;
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    private void stopLoading() {
        // DataLoadManager switches the overlay inside loadContainer according to the entity's
        // state.
        DataLoadManager.newInstance().loadDataStyle(getContext(), ExoPlayView.this, loadEntity.webDataSuccess());
    }

    private void startLoading() {
        DataLoadManager.newInstance().loadDataStyle(getContext(), ExoPlayView.this, loadEntity.beginLoading());
    }

    public ExoPlayView setActivity(Activity activity) {
        this.mActivity = activity;
        return this;
    }

    private boolean isHorizontalDisplay() {
        // Rotations of 90 or 270 degrees mean landscape. Without an activity, the last computed
        // value is returned, which starts as false.
        if (mActivity != null) {
            int rotation = XesScreenUtils.getScreenRotation(mActivity);
            if (rotation == 90 || rotation == 270) {
                horizontalDisplay = true;
            } else {
                horizontalDisplay = false;
            }
        }
        return horizontalDisplay;
    }

    private boolean isStatusBarExist() {
        // Without an activity, the cached value is returned, which starts as true.
        if (mActivity != null) {
            statusBarExist = XesBarUtils.isStatusBarExists(mActivity);
        }
        return statusBarExist;
    }

    @Override
    public void onRenderedFirstFrame() {

    }

    @Override
    public void onPrepared() {
        // State 2 marks a fresh preparation. onStateChanged uses it to start playback
        // automatically.
        playState = 2;
        if (stateChangeCallback != null) {
            stateChangeCallback.onPrepared();
        }
    }

    @Override
    public void onError(int what, @Nullable Object obj) {
        if (stateChangeCallback != null) {
            stateChangeCallback.onError("");
            String errorMessage;
            String positiveButton = "\u91cd\u8bd5";
            String.format(Locale.getDefault(), "\u51fa\u4e86\u70b9\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5\n(%d)", what);
            if (what == NET_WORK_MOBILE) {
                errorMessage = (String) obj;
                positiveButton = "\u7ee7\u7eed\u64ad\u653e";
            } else if (what == NET_WORK_ERROR) {
                errorMessage = (String) obj;
            } else {
                errorMessage = "\u64ad\u653e\u5f02\u5e38(" + what + ")\uff0c\u8bf7\u91cd\u8bd5";
            }
            btRetry.setText(positiveButton);
            tvErrorMessage.setText(errorMessage);
            errorView.setVisibility(VISIBLE);
            // Surface clicks are disabled while the error view is up, and retry enables them
            // again.
            surfaceView.setEnabled(false);
            stopLoading();
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        // In landscape the video fills the view's height. Otherwise it fills the width. For
        // example, 1920x1080 gives a ratio of 1.78. A portrait view 1080 wide then gets a surface
        // height of 1080 / 1.78 ≈ 607.
        float videoRatio = (width * 1f) / (height * 1f);
        if (isHorizontalDisplay()) {
            LayoutParams lp = (LayoutParams) surfaceView.getLayoutParams();
            lp.height = getHeight();
            lp.width = (int) (lp.height * videoRatio);
            lp.gravity = Gravity.CENTER;
            surfaceView.setLayoutParams(lp);
        } else {
            LayoutParams lp = (LayoutParams) surfaceView.getLayoutParams();
            lp.width = getWidth();
            lp.height = (int) (lp.width / videoRatio);
            lp.gravity = Gravity.CENTER;
            surfaceView.setLayoutParams(lp);
        }
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int state) {
        // This records whether this paused READY directly follows onPrepared, which set state 2.
        boolean playWhenReady1 = false;
        switch (state) {
            case Player.STATE_BUFFERING:// loading 加载中
                startLoading();
                break;
            case Player.STATE_READY://准备完成
                stopLoading();
                // The position saved by onStop is restored once and then cleared, so later READY
                // states do not seek again.
                if (currentPosition != 0) {
                    player.seekTo(currentPosition);
                    currentPosition = 0;
                }
                // This starts the progress tick chain. The handler returns early if the player is
                // not actually playing.
                handler.sendEmptyMessage(PROGRESS_MESSAGE);
                if (playWhenReady) {
                    //真正开始播放了
                    //隐藏预览图
                    previewImg.animate()
                            .setDuration(500)
                            .alpha(0f);
                    playState = 3;
                    if (stateChangeCallback != null) {
                        stateChangeCallback.onStarted();
                    }
                } else {
                    // Only the first READY after preparation (state 2) auto-starts playback.
                    // onPaused still fires first. A later user pause moves from state 3 to 4 and
                    // stays paused.
                    playWhenReady1 = playState == 2;
                    //暂停播放
                    playState = 4;
                    if (stateChangeCallback != null) {
                        stateChangeCallback.onPaused();
                    }
                    if (playWhenReady1) {
                        start();
                    }
                }
                break;
            case Player.STATE_ENDED:
                /// 播放完成
                playState = 6;
                if (stateChangeCallback != null) {
                    stateChangeCallback.onComplete();
                }
                break;
            case Player.STATE_IDLE:
                //停止播放
                playState = 5;
                if (stateChangeCallback != null) {
                    stateChangeCallback.onStopped();
                }
                break;
        }

    }

    public void setStateChangeCallback(OnStateChangeCallback stateChangeCallback) {
        this.stateChangeCallback = stateChangeCallback;
    }

}
