/*
 * Shows video in a RelativeLayout: a SurfaceView renders the frames, and a preview ImageView added
 * after it is drawn on top until the first frame appears, then fades out. The view owns one
 * OratorMediaPlayer and registers itself for all four of its callbacks. It turns them into the
 * STATE_* value returned by getPlayState() and passes them on to an optional
 * OnStateChangeCallback, converting progress from milliseconds to seconds. A loading indicator
 * from DataLoadManager is shown when a source is set or buffering starts, and cleared when
 * buffering ends or rendering begins.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.videoplayerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OnDoubleClickedListener;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.videoplayview.OnStateChangeCallback;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;

public class VideoPlayerView extends RelativeLayout implements OratorMediaPlayer.PlayerBufferCallback, OratorMediaPlayer
        .PlayerStateCallback, OratorMediaPlayer.PlayerErrorCallback, OratorMediaPlayer.PlayerProgressCallback {

    private final static String TAG = "VideoPlayerView";

    /**
     * 启动前状态
     */
    public static final int STATE_IDEAL = -1;

    /**
     * 已设置数据源
     */
    public static final int STATE_INITIALIZED = 1;

    /**
     * 准备完成
     */
    public static final int STATE_PREPARED = 2;

    /**
     * 开始播放
     */
    public static final int STATE_STARTED = 3;

    /**
     * 暂停播放
     */
    public static final int STATE_PAUSED = 4;

    /**
     * 播放停止
     */
    public static final int STATE_STOPPED = 5;

    /**
     * 播放完成
     */
    public static final int STATE_COMPLETE = 6;

    //activity
    private Activity mActivity;

    //media
    private OnStateChangeCallback stateChangeCallback;
    /**
     * Created in the constructor and never replaced; after release() this view cannot play again.
     */
    private OratorMediaPlayer mediaPlayer;
    private SurfaceHolder.Callback surfaceHolderCallback;
    private DataLoadEntity loadEntity;
    private TextureView.SurfaceTextureListener textureListener;
    private ImageView previewImg;

    private SurfaceView surfaceView;
    private TextureView textureView;

    //判断是否自动播放
    private boolean autoPlay = true;
    /**
     * Defaults to true and is applied in initPlayer(), so videos loop unless setLoop(false) is
     * called.
     */
    private boolean looping = true;

    //播放状态判断
    private int playState = STATE_IDEAL;
    private boolean horizontalDisplay = false;
    private boolean statusBarExist = true;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView() runs before initPlayer(), which is possible because the surface callback only
        // uses the player later, when the surface is created.
        initView();
        initPlayer();
    }

    /**
     * 设置数据源
     *
     * @param url 数据url
     */
    public void play(String url) {
        // The player also starts preparing as soon as the source is set, so playback begins on its
        // own when auto-play is on.
        mediaPlayer.setDataSource(url);
    }

    public VideoPlayerView prepare() {


        return this;
    }

    /**
     * 开始播放
     */
    public void start(){
        mediaPlayer.start();
    };
    /**
     * 暂停播放
     */
    public void pause(){
        mediaPlayer.pause();
    };

    /**
     * 停止播放
     */
    public void stop(){
        mediaPlayer.stop();
    };

    /**
     * 单位为秒
     */
    public void seekTo(int time){
        // Converts seconds to the milliseconds the player expects, for example 5 becomes 5000.
        mediaPlayer.seekTo(time * 1000);
    };

    public void release(){
        mediaPlayer.release();
    }

    /**
     * 获取播放状态
     */
    public int getPlayState() {
        return playState;
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public VideoPlayerView setActivity(Activity mActivity) {
        this.mActivity = mActivity;
        return this;
    }

    public VideoPlayerView setOnDoubleClickedListener(OnDoubleClickedListener onDoubleClickedListener) {
        // The listener is installed as the surface's plain click listener; passing null removes
        // it.
        surfaceView.setOnClickListener(onDoubleClickedListener);
        return this;
    }

    public VideoPlayerView setVideoUrl(String uri) {
        mediaPlayer.setDataSource(uri);
        return this;
    }

    public void setNullVideo() {
        stop();
        stopLoading();
        setPreviewUrl("");
        // Duration 0 makes the preview opaque at once, so it covers the surface again after
        // onRending() faded it out.
        previewImg.animate().setDuration(0).alpha(1);
        setOnDoubleClickedListener(null);
    }

    public VideoPlayerView setPreviewUrl(String url) {
        ImageLoader.with(getContext())
                .placeHolder(R.drawable.xxyjj_zhanweitu_aqiuzhanweitu)
                .error(R.drawable.xxyjj_zhanweitu_aqiuzhanweitu)
                .load(url).into(previewImg,new SingleConfig.BitmapListener(){

            @Override
            public void onSuccess(Drawable drawable) {
                Rect rect = drawable.getBounds();
                int width = rect.right - rect.left;
                int height = rect.bottom - rect.top;
                // Example: a 400x300 image (1.33) in a 1080x608 view (1.78) is narrower than the
                // view, so CENTER_CROP fills it; a wider image uses FIT_CENTER. If the view has
                // zero height and nonzero width, showRadio is Infinity and CENTER_CROP is chosen.
                float imageRadio = (float) width / (float) height;
                float showRadio = (float) VideoPlayerView.this.getWidth() / VideoPlayerView.this.getHeight();
                previewImg.setBackgroundResource(R.color.transparent);
                if(imageRadio < showRadio){
                    previewImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }else{
                    previewImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }

            }

            @Override
            public void onFail() {
                // On failure the preview is reset to the same background and scale type that
                // initView() gives it.
                previewImg.setBackgroundResource(R.color.ORATOR_COLOR_FFFFECB7);
                previewImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        });
        return this;
    }

    public VideoPlayerView setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        // Kept in this view and also passed to the player, whose prepared listener decides whether
        // to start.
        mediaPlayer.setAutoPlay(autoPlay);
        return this;
    }

    public VideoPlayerView setLoop(boolean loop){
        this.looping = loop;
        mediaPlayer.setLooping(loop);
        return this;
    }

    private void initView() {
        surfaceHolderCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The player draws only while the surface exists; it is detached again in
                // surfaceDestroyed.
                mediaPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mediaPlayer.setDisplay(null);
            }
        };

        surfaceView = new SurfaceView(getContext());
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(surfaceHolderCallback);
        addView(surfaceView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        previewImg = new ImageView(getContext());
        previewImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        previewImg.setBackgroundResource(R.color.ORATOR_COLOR_FFFFECB7);
        addView(previewImg, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        loadEntity = new DataLoadEntity(getId()).setShowLoadingBackground(false);
        // A zero override color, together with no loading background, leaves the video area
        // uncovered while loading.
        loadEntity.setOverrideBackgroundColor(0);
    }

    private void initPlayer() {
        mediaPlayer = new OratorMediaPlayer();
        mediaPlayer.setLooping(looping);
        // Registering this view replaces the player's no-op defaults; every event below is driven
        // by these registrations.
        mediaPlayer.setStateCallback(this);
        mediaPlayer.setBufferCallback(this);
        mediaPlayer.setErrorCallback(this);
        mediaPlayer.setProgressCallback(this);
    }

    @Override
    public void onBufferStart() {
        startLoading();
    }

    @Override
    public void onBufferEnd() {
        stopLoading();
    }

    @Override
    public void onInitialized() {
        this.playState = STATE_INITIALIZED;
        // Loading is shown from the moment a source is set until buffering ends or the first frame
        // renders.
        startLoading();
        if (stateChangeCallback != null) {
            stateChangeCallback.onInitialized();
        }
    }

    @Override
    public void onPrepared() {
        this.playState = STATE_PREPARED;
        if (stateChangeCallback != null) {
            stateChangeCallback.onPrepared();
        }
    }

    @Override
    public void onRending() {
        stopLoading();
        // The preview fades out over 500 ms once video frames actually appear, so no blank surface
        // is shown before that.
        previewImg.animate().setDuration(500).alpha(0);
    }

    @Override
    public void onPaused() {
        this.playState = STATE_PAUSED;
        if (stateChangeCallback != null) {
            stateChangeCallback.onPaused();
        }
    }

    @Override
    public void onStarted() {
        this.playState = STATE_STARTED;
        if (stateChangeCallback != null) {
            stateChangeCallback.onStarted();
        }
    }

    @Override
    public void onStopped() {
        this.playState = STATE_STOPPED;
        if (stateChangeCallback != null) {
            stateChangeCallback.onStopped();
        }
    }

    @Override
    public void onComplete() {
        this.playState = STATE_COMPLETE;
        if (stateChangeCallback != null) {
            stateChangeCallback.onComplete();
        }
    }

    @Override
    public void onError(int code) {
    }

    @Override
    public void onProgress(int max, int current) {
        if (stateChangeCallback != null) {
            // Integer division turns milliseconds into whole seconds, for example max 125400 and
            // current 999 become 125 and 0.
            stateChangeCallback.onProgress(max / 1000, current / 1000);
        }
    }

    public void setStateChangeCallback(OnStateChangeCallback stateChangeCallback) {
        this.stateChangeCallback = stateChangeCallback;
    }

    private void stopLoading() {
        // Called wherever loading should end: buffer end, first rendered frame and setNullVideo().
        DataLoadManager.newInstance().loadDataStyle(getContext(), this, loadEntity.webDataSuccess());
    }

    private void startLoading() {
        DataLoadManager.newInstance().loadDataStyle(getContext(), this, loadEntity.beginLoading());
    }
}
