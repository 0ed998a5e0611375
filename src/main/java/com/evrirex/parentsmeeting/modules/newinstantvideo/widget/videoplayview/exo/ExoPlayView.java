/*
 * A FrameLayout that plays one video with ExoPlayManager, stacking a SurfaceView, a preview image,
 * a loading container and an error view in that order. It receives the manager's events as an
 * ExoPlayEventCallback and turns them into the integer playState, the loading and error UI, and
 * calls on OnStateChangeCallback. A Handler ticks progress while playback runs. The manager's
 * player only exists after onStart, so onStart should run before setVideoUrl, prepare and surface
 * creation. onStop saves the position, and the next STATE_READY seeks back to it.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.videoplayview.exo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OnDoubleClickedListener;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.videoplayview.OnStateChangeCallback;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;

import java.util.Locale;

public class ExoPlayView extends FrameLayout implements ExoPlayEventCallback {

    private static final String TAG = "ExoPlayView";

    private ExoPlayManager player;

    private SurfaceView surfaceView;
    private View errorView;
    private ImageView previewImg;

    private DataLoadEntity loadEntity;
    private RelativeLayout loadContainer;

    private TextView tvErrorMessage;
    private TextView btRetry;

    /**
     * Stays -1 until the first event; onPrepared sets 2 and onStateChanged sets 3, 4, 5 or 6.
     * getPlayState exposes the value.
     */
    private int playState = -1;

    /**
     * Cached results, returned unchanged when mActivity is null.
     */
    private boolean horizontalDisplay = false;
    private boolean statusBarExist = true;

    private Activity mActivity;
    // 播放失败
    public final static int NET_WORK_ERROR = -1;
    // 非WIFI环境
    public final static int NET_WORK_MOBILE = -2;
    private OnStateChangeCallback stateChangeCallback;
    /**
     * Saved in onStop and applied at the next STATE_READY, then reset; 0 means nothing to restore.
     */
    private long currentPosition;
    private int PROGRESS_MESSAGE = 1001;
    /**
     * A progress tick reschedules itself only while isPlaying() is true, so ticking stops on pause
     * or end. STATE_READY restarts it.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == PROGRESS_MESSAGE) {
                // Clears pending ticks first, so a new READY event restarts the single chain
                // instead of adding a second one.
                handler.removeMessages(PROGRESS_MESSAGE);
                if (player != null) {
                    if (player.isPlaying()) {
                        /**
                         * 计时逻辑优化
                         * 当剩余时间大于500毫秒且小于1秒，则延时为剩余时间
                         * 其他则进行时间修正处理
                         */
                        long delayTime;
                        long diffTime = player.getDuration() - player.getPosition();
                        // If less than a second but more than 500 ms remains, the next tick lands
                        // at the end. For example, 700 ms left gives a 700 ms delay.
                        if (diffTime > 500 && diffTime < 1000) {
                            delayTime = diffTime;
                            handler.sendEmptyMessageDelayed(PROGRESS_MESSAGE, delayTime);
                        } else {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // Aligns the tick to the next whole second of uptime. For example,
                            // 12345 becomes 12345 + 655 = 13000, and an exact 13000 becomes 14000,
                            // so the delay is never zero.
                            long startMillis = uptimeMillis + (1000 - uptimeMillis % 1000);
                            handler.sendEmptyMessageAtTime(PROGRESS_MESSAGE, startMillis);
                        }
                        if (stateChangeCallback != null) {
                            // Duration and position are narrowed to int milliseconds for the
                            // callback.
                            stateChangeCallback.onProgress((int) player.getDuration(), (int) player.getPosition());
                        }
                    }
                }
            }
            return true;
        }
    });
    long startMillis;

    public ExoPlayView(Context context) {
        this(context, null);
    }

    public ExoPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * xml使用此构造器会触发，执行三个构造
     */
    public ExoPlayView(Context context, AttributeSet attrs, int defaultStyle) {
        // createView runs first because initPlayer registers holderCallback on surfaceView; field
        // initializers such as holderCallback and handler are already set at this point.
        super(context, attrs, defaultStyle);
        createView(context);
        initPlayer();
    }

    private void initPlayer() {
        // Only creates the wrapper; its ExoPlayer is built later in onStart.
        player = new ExoPlayManager();
        surfaceView.getHolder().addCallback(holderCallback);
        player.setPlayEventCallback(this);
    }

    /**
     * Children added later draw on top, so the error view covers the loading container, which
     * covers the preview, which covers the video.
     */
    private void createView(Context context) {
        // surface
        surfaceView = new SurfaceView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(surfaceView, layoutParams);
        // img
        previewImg = new ImageView(context);
        previewImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams imgParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        addView(previewImg, imgParams);
        // 加载动画
        loadContainer = new RelativeLayout(getContext());
        loadContainer.setId(View.generateViewId());
        LayoutParams containerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        addView(loadContainer, containerParams);
        // 加载动画
        loadEntity = new DataLoadEntity(loadContainer.getId()).setShowLoadingBackground(false);
        loadEntity.setOverrideBackgroundColor(Color.TRANSPARENT);
        tvErrorMessage = new TextView(context);
        // These two are replaced by the inflated error layout's views in createErrorView.
        btRetry = new TextView(context);
        createErrorView(context);
    }

    private void createErrorView(Context context) {
        errorView = inflate(context, R.layout.orator_layout_play_video_error, null);
        errorView.setVisibility(GONE);
        tvErrorMessage = errorView.findViewById(R.id.error_text_tv);
        btRetry = errorView.findViewById(R.id.retry_button_tv);
        // Retry shows loading, hides the error, re-prepares the source set earlier by setVideoUrl
        // and seeks to the current position. It also re-enables the surface that onError disabled.
        btRetry.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                startLoading();
                errorView.setVisibility(GONE);
                prepare();
                long currentPosition = player.getPosition();
                player.seekTo(currentPosition);
                surfaceView.setEnabled(true);
                // 2 表示移动网络
                if (NetWorkHelper.getNetWorkState(mActivity) == 2) {
                    XesToastUtils.showToast("当前使用移动网络，播放即将消耗流量");
                }
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(errorView, params);
    }

    public ExoPlayView setVideoUrl(String url) {
        player.setDataSource(url);
        return this;
    }

    public ExoPlayView setPreviewUrl(String url) {
        // The same drawable is used while loading and on failure.
        ImageLoader.with(getContext()).placeHolder(R.drawable.xxyjj_zhanweitu_aqiuzhanweitu)
                .error(R.drawable.xxyjj_zhanweitu_aqiuzhanweitu)
                .load(url).into(previewImg, new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        Rect bounds = drawable.getBounds();
                        // Chooses the scale type by aspect ratio. For example, a 500x1000 image
                        // (0.5) in a 1080x1920 view (0.5625) is narrower and cropped, while a
                        // 1000x500 image (2.0) is shown whole.
                        float imgRatio = (float) (bounds.right - bounds.left) / (float) (bounds.bottom - bounds.top);
                        float videoRatio = (float) getWidth() / (float) getHeight();
                        previewImg.setBackgroundResource(R.color.transparent);
                        if (imgRatio < videoRatio) {// 图片比视图窄时裁剪填充
                            previewImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        } else {
                            // 否则完整显示图片
                            previewImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }
                    }

                    @Override
                    public void onFail() {
                        previewImg.setBackgroundResource(R.color.ORATOR_COLOR_FFFFECB7);
                        previewImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    }
                });
        return this;
    }

    /**
     * Resets to an empty state: stops playback, hides loading, reloads the preview with an empty
     * URL and detaches the click listener.
     */
    public void setNullVideo() {
        stop();
        stopLoading();
        setPreviewUrl("");
        // Undoes the preview fade-out done at STATE_READY, with no animation.
        previewImg.animate().setDuration(0).alpha(1);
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
     * Builds the manager's ExoPlayer. A failure is only reported to analytics, leaving the player
     * null so later calls do nothing.
     */
    public void onStart() {
        try {
            player.initPlayer();
        } catch (Exception e) {
            UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "player-init-exception", e.getMessage());
        }
    }

    public void onStop() {
        // The position is read before stop so STATE_READY can seek back to it after the next
        // prepare.
        currentPosition = player.getPosition();
        player.stop();
    }

    public void seekTo(int millis) {
        player.seekTo(millis);
    }

    public ExoPlayView setLooping(boolean isLooping) {
        player.setLooping(isLooping);
        return this;
    }

    public void release() {
        player.release();
    }

    public ExoPlayView setOnDoubleClickedListener(OnDoubleClickedListener doubleClickedListener) {
        // The listener goes on the surface; onError disables the surface, so clicks are not
        // handled while the error view shows.
        surfaceView.setOnClickListener(doubleClickedListener);
        return this;
    }

    public int getPlayState() {
        return playState;
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    private void stopLoading() {
        DataLoadManager.newInstance().loadDataStyle(getContext(), this, loadEntity.webDataSuccess());
    }

    private void startLoading() {
        DataLoadManager.newInstance().loadDataStyle(getContext(), this, loadEntity.beginLoading());
    }

    public ExoPlayView setActivity(Activity activity) {
        mActivity = activity;
        return this;
    }

    /**
     * Rotation 90 or 270 counts as horizontal; without an activity the last cached value is
     * returned.
     */
    private boolean isHorizontalDisplay() {
        if (mActivity != null) {
            int screenRotation = XesScreenUtils.getScreenRotation(mActivity);
            if (screenRotation == 90 || screenRotation == 270) {
                horizontalDisplay = true;
            } else {
                horizontalDisplay = false;
            }
        }
        return horizontalDisplay;
    }

    private boolean isStatusBarExist() {
        if (mActivity != null) {
            statusBarExist = XesBarUtils.isStatusBarExists(mActivity);
        }
        return statusBarExist;
    }

    @Override
    public void onPrepared() {
        // Setting 2 here is what lets the first paused STATE_READY in onStateChanged start
        // playback automatically.
        playState = 2;
        if (stateChangeCallback != null) {
            stateChangeCallback.onPrepared();
        }
    }

    @Override
    public void onError(int errorType, Object msg) {
        // All error UI work is inside this check, so without a stateChangeCallback nothing is
        // shown.
        if (stateChangeCallback != null) {
            String errorStatus = "";
            String errorMessage = String.format(Locale.getDefault(), "出了点错误，请重试\n(%d)", errorType);
            String buttonText = "重试";
            // ExoPlayManager passes ExoPlaybackException types or 0, which are never negative, so
            // its errors take the last branch. For example, type 1 shows 播放异常(1)，请重试 with the
            // default button text.
            if (errorType == NET_WORK_MOBILE) {
                // For the two negative codes, msg must be a String, since it is cast and shown as
                // is.
                errorMessage = (String) msg;
                buttonText = "继续播放";
                errorStatus = "";
            } else if (errorType == NET_WORK_ERROR) {
                errorMessage = (String) msg;
                buttonText = "重试";
                errorStatus = "";
            } else {
                errorMessage = "播放异常(" + errorType + ")" + "，请重试";
                errorStatus = "";
            }
            stateChangeCallback.onError(errorStatus);
            btRetry.setText(buttonText);
            tvErrorMessage.setText(errorMessage);
            errorView.setVisibility(View.VISIBLE);
            surfaceView.setEnabled(false);
            // Hides the loading indicator so it does not stay over the error view.
            stopLoading();
        }
    }

    @Override
    public void onVideoSizeChanged(int videoWidth, int videoHeight) {
        // Scales the surface to the video's aspect ratio. For a 1920x1080 video, a 1080-wide
        // portrait view gets height 1080 / 1.777 ≈ 607, and a 1080-high landscape view gets width
        // 1920.
        float widthHeightRatio = videoWidth * 1.0f / videoHeight;
        if (isHorizontalDisplay()) {
            LayoutParams layoutParams = (LayoutParams) surfaceView.getLayoutParams();
            layoutParams.height = getHeight();
            layoutParams.width = (int) (layoutParams.height * widthHeightRatio);
            layoutParams.gravity = Gravity.CENTER;
            surfaceView.setLayoutParams(layoutParams);
        } else {
            LayoutParams layoutParams = (LayoutParams) surfaceView.getLayoutParams();
            layoutParams.width = getWidth();
            layoutParams.height = (int) (layoutParams.width / widthHeightRatio);
            layoutParams.gravity = Gravity.CENTER;
            surfaceView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onRenderedFirstFrame() {

    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        // BUFFERING shows loading, ENDED sets 6 and IDLE sets 5, each with its own callback.
        boolean needStart = false;
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                startLoading();
                break;
            case Player.STATE_READY:
                stopLoading();
                // Restores the position saved by onStop once the re-prepared media is ready.
                if (currentPosition != 0) {
                    player.seekTo(currentPosition);
                    currentPosition = 0;
                }
                // Starts or restarts the progress tick on every READY event.
                handler.sendEmptyMessage(PROGRESS_MESSAGE);
                if (playWhenReady) {
                    // Playing: the preview fades out over 500 ms and the state becomes 3.
                    previewImg.animate().setDuration(500).alpha(0);
                    playState = 3;
                    if (stateChangeCallback != null) {
                        stateChangeCallback.onStarted();
                    }
                } else {
                    // 刚准备完成时自动开始播放
                    needStart = playState == 2;
                    playState = 4;
                    if (stateChangeCallback != null) {
                        stateChangeCallback.onPaused();
                    }
                    if (needStart) start();
                }
                break;
            case Player.STATE_ENDED:
                playState = 6;
                if (stateChangeCallback != null) {
                    stateChangeCallback.onComplete();
                }
                break;
            case Player.STATE_IDLE:
                playState = 5;
                if (stateChangeCallback != null) {
                    stateChangeCallback.onStopped();
                }
                break;
        }
    }

    /**
     * setSurfaceHolder does nothing while the manager's player is null, so the surface only
     * reaches a player built before surfaceCreated runs. When the surface is destroyed, it is
     * detached from the player.
     */
    private SurfaceHolder.Callback holderCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            player.setSurfaceHolder(holder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            player.setSurfaceHolder(null);
        }
    };

    /**
     * Needed for errors to be shown, since onError does nothing without it.
     */
    public void setStateChangeCallback(OnStateChangeCallback stateChangeCallback) {
        this.stateChangeCallback = stateChangeCallback;
    }
}
