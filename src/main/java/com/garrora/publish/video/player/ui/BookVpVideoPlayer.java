/*
 * Hosts a video surface, a cover image and one backend player inside a RelativeLayout, and
 * forwards playback calls to that player. init inflates the layout, finds the views, wires the
 * rendering path (a plain TextureView listener or an OpenGL renderer), then creates the player
 * through PlayerInterfaceFactory and registers IMonKeyVpPlayerCallBack. Player events come back
 * through that callback into the private sourceVideoPlayer* methods, which update mPlayerState,
 * the cover views and the cached media info before notifying the listener fields. The player, its
 * current Surface and the state code are shared by all these paths, and onDestroy tears them down.
 */
package com.garrora.publish.video.player.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.lib.img.ImageLoadingUtil;
import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.bean.BookAudioTrackFidBean;
import com.garrora.publish.video.player.bean.BookDefinitionFidBean;
import com.garrora.publish.video.player.bean.BookVpDataSource;
import com.garrora.publish.video.player.bean.BookVpErrorInfo;
import com.garrora.publish.video.player.bean.BookVpInfoBean;
import com.garrora.publish.video.player.bean.BookVpMediaInfo;
import com.garrora.publish.video.player.config.BookVpConfigure;
import com.garrora.publish.video.player.core.IMonKeyVpPlayerInterface;
import com.garrora.publish.video.player.core.PlayerInterfaceFactory;
import com.garrora.publish.video.player.core.aliyun.AliyunVpPlayerManager;
import com.garrora.publish.video.player.core.book.BKVpIJKPlayerManager;
import com.garrora.publish.video.player.core.ps.PSVpIJKPlayerManager;
import com.garrora.publish.video.player.listener.BookVpBeforeReleaseListener;
import com.garrora.publish.video.player.listener.BookVpChangeAudioTrackListener;
import com.garrora.publish.video.player.listener.BookVpChangeQualityListener;
import com.garrora.publish.video.player.listener.BookVpCommCallBackListener;
import com.garrora.publish.video.player.listener.BookVpCompletionListener;
import com.garrora.publish.video.player.listener.BookVpErrorListener;
import com.garrora.publish.video.player.listener.BookVpInfoListener;
import com.garrora.publish.video.player.listener.BookVpLoadingBeginListener;
import com.garrora.publish.video.player.listener.BookVpLoadingEndListener;
import com.garrora.publish.video.player.listener.BookVpLoadingProgressListener;
import com.garrora.publish.video.player.listener.BookVpPlayingInfoListener;
import com.garrora.publish.video.player.listener.BookVpPreparedListener;
import com.garrora.publish.video.player.listener.BookVpRecordCatonListen;
import com.garrora.publish.video.player.listener.BookVpRenderingStartListener;
import com.garrora.publish.video.player.listener.BookVpSeekCompleteListener;
import com.garrora.publish.video.player.listener.BookVpSeekStartListener;
import com.garrora.publish.video.player.listener.BookVpSnapShotListener;
import com.garrora.publish.video.player.listener.BookVpStartPrepareListener;
import com.garrora.publish.video.player.listener.BookVpStateChangedListener;
import com.garrora.publish.video.player.manager.BookVideoPlayerManager;
import com.garrora.publish.video.player.mode.BookVpALiSeekMode;
import com.garrora.publish.video.player.mode.BookVpScaleMode;
import com.garrora.publish.video.player.utils.GLESTools;
import com.garrora.publish.video.player.widget.BookVpTextureViewNew;
import com.garrora.publish.video.player.widget.GLTextureView;
import com.garrora.publish.video.player.widget.Rectangle;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/*******
 *类: BookVpVideoPlayer
 *描述: 自定义阿里云播放器
 ********/
public class BookVpVideoPlayer extends RelativeLayout {
    private final String TAG = "BookVpVideoPlayer";
    /**
     * SurfaceTexture kept across view detach and re-attach, used only when decodeType is "1";
     * onDestroy releases it.
     */
    private SurfaceTexture saveSurface;
    /**
     * The Surface currently handed to the player; replacing it releases the previous one (except
     * on the decodeType "1" path, where it wraps saveSurface).
     */
    private Surface mSurface;   // surface
    private String decodeType;  //硬解还是软解
    public BookVpTextureViewNew textureView;    //文理渲染层
    private IMonKeyVpPlayerInterface brigeInterface;    // 播放器
    private BookVpMediaInfo mAliyunMediaInfo;   // 获取播放视频的信息
    public FrameLayout textureViewFrameLayout;
    public ImageView mCoverView;        // 视频封面 渲染层
    public ImageView mCoverViewPlay;    // 暂停

    /**
     * Applied to textureView by setVideoSizeChanged whenever it is nonzero.
     */
    public int videoRotation = 0;

    /**
     * Set only by the prepare overloads that take a BookVpDataSource, and only when a player
     * exists.
     */
    public String currentUrl = "";
    /**
     * Passed to PlayerInterfaceFactory.createPlayerInterface, so it must be set (via init) before
     * the player is built.
     */
    private int playerType = 0;

    public BookVpVideoPlayer(Context context) {
        super(context);
    }

    public BookVpVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookVpVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BookVpVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public IMonKeyVpPlayerInterface getBrigeInterface() {
        return brigeInterface;
    }


    /**
     * 是否需要opengl渲染
     *
     * @param openGlRender
     */
    public void setOpenGlRender(boolean openGlRender) {
        // Read once by initSurfaceView during init, so this must be called before init to take
        // effect.
        this.openGlRender = openGlRender;
    }

    /**
     * Written from player callbacks and by pause; isPlaying treats only 3 as playing,
     * isPlayStateIdle treats 0, 1 and -1 as idle, and pause acts only from 2, 3 or 6.
     */
    private int mPlayerState = 0;    // 播放器状态
    private boolean openGlRender = false;   //是否需要opengl渲染,如果需要则需要设置

    /**
     * Filled in on the UI thread once the OpenGL renderer reports its surface; null until then,
     * and never set on the TextureView path.
     */
    private EGLContext eglContext = null;
    /**
     * OES texture name the renderer draws from; stays -1 until the OpenGL path reports it.
     */
    private int glTextureId = -1;

    public EGLContext getEglContext() {
        return eglContext;
    }

    public int getGlTextureId() {
        return glTextureId;
    }

    /**
     * 初始化播放器
     *
     * @param decodeType 0:软解 其他:硬解
     */
    public void init(String decodeType) {
        // The player type defaults to 0 here; a decodeType of "0" selects soft decoding and any
        // other value, including null, selects hard decoding.
        init(decodeType, 0);
    }

    public void init(String decodeType, int playerType) {
        this.decodeType = decodeType;
        this.playerType = playerType;
        // Every view and the player are built here, so all other methods are meant to be used
        // after init.
        createTextureLayout();
    }

    /**
     * 加载播布局文件
     */
    private void createTextureLayout() {

        // Inflating with attachToRoot true puts the layout inside this view, so the findViewById
        // calls in initView resolve against it.
        LayoutInflater.from(getContext()).inflate(R.layout.video_book_vp_player_ijk, this, true);
        initView();

        // Must follow initView because the surface wiring and cover setup read textureView and
        // mCoverView.
        initVideoView();
    }

    private void initView() {
        // 1.拿到mTextureView，和 mCoverView
        textureViewFrameLayout = (FrameLayout) findViewById(R.id.fl_textureview);
        // ijk
        textureView = (BookVpTextureViewNew) findViewById(R.id.player_iMonkeyTextureView);
        // 2.播放前的 mCoverView
        mCoverView = (ImageView) findViewById(R.id.iv_cover);
        mCoverViewPlay = (ImageView) findViewById(R.id.iv_cover_play);
    }

    public void setRoundDrawble(int radiusResId) {
        if (textureViewFrameLayout != null) {
            textureViewFrameLayout.setBackgroundResource(radiusResId);
            // Clipping to the outline trims the video and cover children to the shape of the
            // background resource, giving rounded corners.
            textureViewFrameLayout.setClipToOutline(true);  //开启剪裁功能
        }
    }

    private void initVideoView() {
        //2.初始化SurfaceView
        initSurfaceView();
        // 3.初始化
        initAliVcPlayer();
        // 4.封面层
        initCoverView();
    }

    private void initCoverView() {
        // 初始化第一帧
        if (mCoverView != null) {
            // Both cover views start hidden; setCoverUri or setCoverResource show them later.
            mCoverView.setVisibility(GONE);
            mCoverViewPlay.setVisibility(GONE);
        }
    }

    public boolean isPlayerIJK() {
        // True only when the IJK player is available in this build and the created player is a
        // BKVpIJKPlayerManager.
        if (BookVideoPlayerManager.hasIjkPlayer && (brigeInterface instanceof BKVpIJKPlayerManager)) {
            return true;
        }
        return false;
    }

    public boolean isPlayerPSVpIJK() {
        return false;
    }

    public boolean isPlayerAliyun() {
        if (brigeInterface instanceof AliyunVpPlayerManager) {
            return true;
        }
        return false;
    }


    public void setVideoSizeChanged(int mVideoWidth, int mVideoHeight) {
        // Resizing is applied only for the IJK player; for other players the video size event is
        // ignored here.
        if (brigeInterface != null && isPlayerIJK()) {
            if (null != textureView) {
                if (videoRotation != 0) {
                    // Rotation is set before the size so textureView can take it into account. For
                    // example, videoRotation 90 and a 1920 by 1080 video rotate first, then pass
                    // 1920 and 1080 to setVideoSize.
                    textureView.setRotation(videoRotation);
                }
                textureView.setVideoSize(mVideoWidth, mVideoHeight);
            }
        }
    }

    /**
     * Rotates the view immediately but does not update videoRotation, so a later size change
     * reapplies the stored value if it is nonzero.
     */
    public void setTextureViewRotation(int videoRotation) {
        if (brigeInterface != null) {
            if (null != textureView) {
                textureView.setRotation(videoRotation);
            }
        }
    }

    public int getPlayerState() {
        return mPlayerState;
    }

    public void setPlayerState(int playerState) {
        this.mPlayerState = playerState;
    }

    public boolean isPlayStateIdle() {
        return mPlayerState == 0 || mPlayerState == 1 || mPlayerState == -1;
    }

    /**
     * 设置播放器数据源
     *
     * @param bookVpDataSource
     */
    public void prepare(long startTime, BookVpDataSource bookVpDataSource) {
        if (brigeInterface != null) {
            // A null data source throws NullPointerException here; the URL is recorded before the
            // player sees the source.
            currentUrl = bookVpDataSource.getUrl();
            brigeInterface.setDataSource(bookVpDataSource);
            prepare(startTime);
        }
    }

    /**
     * 设置播放器数据源
     *
     * @param bookVpDataSource
     */
    public void prepare(boolean autoPlay, long startTime, BookVpDataSource bookVpDataSource) {
        if (brigeInterface != null) {
            currentUrl = bookVpDataSource.getUrl();
            // Auto-play is set before the data source and before prepare so the player applies it
            // on this preparation.
            brigeInterface.setAutoPlay(autoPlay);
            brigeInterface.setDataSource(bookVpDataSource);
            prepare(startTime);
        }
    }

    /**
     * 设置播放器数据源
     *
     * @param bookVpDataSource
     */
    public void prepare(boolean autoPlay, BookVpDataSource bookVpDataSource) {
        if (brigeInterface != null) {
            currentUrl = bookVpDataSource.getUrl();
            brigeInterface.setAutoPlay(autoPlay);
            brigeInterface.setDataSource(bookVpDataSource);
            prepare();
        }
    }

    /**
     * 准备好
     *
     * @param bookVpDataSource
     */
    public void prepare(BookVpDataSource bookVpDataSource) {
        if (brigeInterface != null) {
            currentUrl = bookVpDataSource.getUrl();
            brigeInterface.setDataSource(bookVpDataSource);
            prepare();
        }
    }

    /**
     * 准备播放
     */
    public void prepare(long startTime) {
        if (brigeInterface != null) {
            // The start-prepare listener fires right after the request is issued, not when
            // preparation finishes; completion arrives later through onPrepared.
            brigeInterface.prepare(startTime);
            if (mStartPrepareListener != null) {
                mStartPrepareListener.onStartPrepare();
            }
        }
    }

    /**
     * 准备播放
     */
    public void prepare() {
        if (brigeInterface != null) {
            brigeInterface.prepare();
            if (mStartPrepareListener != null) {
                mStartPrepareListener.onStartPrepare();
            }
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        // pause only updates the state code locally; the state-changed listener is not told about
        // the move to 4.
        BookLogger.d(this.getClass().getSimpleName(), "->pause: mPlayerState is " + mPlayerState);
        if (brigeInterface == null) {
            return;
        }
        // Any other state is ignored. For example, calling pause twice leaves the state at 4 after
        // the first call, so the second does nothing.
        if (mPlayerState == 3 || mPlayerState == 2 || mPlayerState == 6) {
            brigeInterface.pause();
            mPlayerState = 4;
        }
    }

    public boolean isAutoPlay() {
        // Reports true only for a BKVpIJKPlayerManager; for any other player it returns false even
        // after setAutoPlay(true).
        if (BookVideoPlayerManager.hasIjkPlayer) {
            if (brigeInterface != null && brigeInterface instanceof BKVpIJKPlayerManager) {
                return ((BKVpIJKPlayerManager) brigeInterface).isAutoPlay();
            }
        }
        return false;
    }

    /**
     * 是否自动播放
     */
    public void setAutoPlay(boolean autoPlay) {
        if (brigeInterface != null) {
            brigeInterface.setAutoPlay(autoPlay);
        }
    }

    /**
     * 播放
     */
    public void start() {
        if (brigeInterface != null) {
            brigeInterface.start();
        }

    }

    /**
     * 停止播放
     */
    public void stop() {
        if (brigeInterface != null) {
            brigeInterface.stop();
        }
    }

    /**
     * 暂停view
     */
    public void viewPause() {
        if (textureView != null) {
            textureView.onPause();
        }
    }

    /**
     * seek
     *
     * @param position 进度位置
     */
    public void seekTo(long position, BookVpALiSeekMode seekMode) {
        if (brigeInterface != null) {
            brigeInterface.seekTo(position, seekMode);
        }
    }

    /**
     * 恢复view
     */
    public void viewResume() {
        if (textureView != null) {
            textureView.onResume();
        }
    }

    /**
     * 获取时长
     */
    public int getDuration() {
        if (brigeInterface != null) {
            // Returns 0 when no player exists, so callers cannot tell that apart from a
            // zero-length media.
            return brigeInterface.getDuration();
        }
        return 0;
    }

    /**
     * 截图
     */
    public void snapShot() {
        if (brigeInterface != null) {
            brigeInterface.snapShot();
        }
    }

    public long getCurrentPlayPosition() {
        // The query method depends on the player type: AliyunVpPlayerManager is asked directly,
        // the IJK manager through getCurrentPositionWhenPlaying only when the channel is not
        // external, and every other case returns 0.
        if (isPlayerAliyun()) {
            return brigeInterface.getCurrentPosition();

        } else if (BookVideoPlayerManager.hasIjkPlayer && !BookStageHelper.isChannelExternal()) {
            if (isPlayerIJK()) {
                return ((BKVpIJKPlayerManager) brigeInterface).getCurrentPositionWhenPlaying();
            }

            if (isPlayerPSVpIJK()) {
                return ((PSVpIJKPlayerManager) brigeInterface).getCurrentPosition();
            }
        }
        return 0;
    }

    /**
     * 获取当前播放器可以播放的清晰度
     *
     * @return
     */
    public List<BookDefinitionFidBean> getDefinitionList() {
        // Quality and audio-track lists come only from an AliyunVpPlayerManager; for other players
        // these return null, not an empty list.
        if (isPlayerAliyun()) {
            return brigeInterface.getDefinitionList();
        }
        return null;
    }

    public List<BookAudioTrackFidBean> getAudioTrackList() {
        if (isPlayerAliyun()) {
            return brigeInterface.getAudioTrackList();
        }
        return null;

    }

    public void changeAliQuality(int index) {
        if (isPlayerAliyun()) {
            // The index is passed through unchecked; success is reported asynchronously through
            // changeQualitySuccess on the callback.
            brigeInterface.changeAliQuality(index);
        }
    }

    public void changeAudioTrack(BookAudioTrackFidBean fidBean) {
        if (isPlayerAliyun()) {
            brigeInterface.changeAudioTrack(fidBean);
        }
    }

    /**
     * 获取音量
     */
    public float getCurrentVolume() {
        if (brigeInterface != null) {
            return brigeInterface.getVolume();
        }
        return 0.0f;
    }

    public void setCurrentVolume(int volume) {
        if (brigeInterface != null) {
            brigeInterface.setVolume(volume);
        }
    }

    public void setVideoScalingMode(BookVpScaleMode scallingMode) {
        if (brigeInterface != null) {
            // The scale mode is also stored in the static BookVpConfigure field, which every
            // player instance sees; nothing is stored when no player exists.
            BookVpConfigure.scaleMode = scallingMode;
            brigeInterface.setScaleMode(scallingMode);
        }
    }

    /**
     * 获取当前文件的信息
     */
    public BookVpMediaInfo getCurrentMediaInfo() {
        // Returns the cached copy filled by sourceVideoPlayerPrepared or isHasVideoMediaInfo; it
        // is null before either runs and after onDestroy.
        return mAliyunMediaInfo;
    }

    private void glRenderInit() {
        if (textureView != null) {
            // OpenGL ES 2.0 is requested so the shader-based Rectangle and OES texture in
            // MonkeyPlayerRender can run.
            textureView.setEGLContextClientVersion(2);
            textureView.setEGLConfigChooser(8, 8, 8, 8,
                    0, 0);
            textureView.setPreserveEGLContextOnPause(true);
            textureView.setOpaque(false);
            // The renderer owns the SurfaceTexture the player decodes into; frames reach the
            // screen by being drawn from its OES texture rather than directly on the view.
            MonkeyPlayerRender renderer = new MonkeyPlayerRender();
            renderer.setRenderListen(new RenderListen() {
                @Override
                public void onRenderAvailable(SurfaceTexture surface, EGLContext eglContext, int texIdForVideo) {
                    BookLogger.d(TAG, "gl onSurfaceTextureAvailable");
                    // onRenderAvailable runs on the GL thread, so the context, texture id and
                    // player surface are updated on the UI thread, where the other surface code
                    // runs.
                    BookVpVideoPlayer.this.post(new Runnable() {
                        @Override
                        public void run() {
                            BookVpVideoPlayer.this.eglContext = eglContext;
                            BookVpVideoPlayer.this.glTextureId = texIdForVideo;
                            BookLogger.i(TAG, "gl main onSurfaceTextureAvailable, player is null: " + (brigeInterface == null));
                            if (brigeInterface != null) {
                                // The new Surface is handed to the player before the old one is
                                // released, so the player never holds a released Surface.
                                Surface oldSurface = mSurface;
                                mSurface = new Surface(surface);
                                brigeInterface.setSurface(mSurface);
                                if (null != oldSurface) {
                                    oldSurface.release();
                                }
                            }
                        }
                    });
                }
            });
            textureView.setRenderer(renderer);
            // Drawing is driven by onFrameAvailable calling requestRender for each decoded frame.
            textureView.setRenderMode(0);
        }
    }

    private void initSurfaceView() {
        BookLogger.i(TAG, "initSurfaceView--openGlRender:" + openGlRender);
        // Only one of the two rendering paths is installed, chosen by the flag set before init.
        if (openGlRender) {
            glRenderInit();
        } else {
            if (textureView != null) {
                textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                    /**
                     * 纹理设置到surface
                     * @param surface
                     * @param width
                     * @param height
                     */
                    @Override
                    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                        BookLogger.d(TAG, "onSurfaceTextureAvailable");
                        if (brigeInterface != null) {
                            // Only the exact string "1" takes the reuse path; other hard-decode
                            // values such as "2" fall into the release-and-recreate branch below.
                            if (null != decodeType && decodeType.equals("1")) {
                                // 首次保存SurfaceTexture,之后复用
                                if (null == saveSurface) {
                                    // The first SurfaceTexture is kept and wrapped once; later
                                    // attaches reuse this same Surface object.
                                    saveSurface = surface;
                                    mSurface = new Surface(surface);
                                } else {
                                    if (null != textureView) {
                                        // Putting the saved texture back on the view means the
                                        // player keeps rendering into the surface it already
                                        // holds.
                                        textureView.setSurfaceTexture(saveSurface);
                                    }
                                }
                            } else {
                                // Each new SurfaceTexture gets a fresh Surface, and the old one is
                                // released so it does not leak.
                                if (null != mSurface) {
                                    mSurface.release();
                                }
                                mSurface = new Surface(surface);
                            }
                            BookLogger.d(TAG, "onSurfaceTextureAvailable--saveSurface=" + saveSurface + ", mSurface=" + mSurface);
                            // The player is given the surface again on every attach, including the
                            // reuse path.
                            brigeInterface.setSurface(mSurface);
                        }
                    }

                    @Override
                    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                        BookLogger.d(TAG, "onSurfaceTextureSizeChanged");
                        brigeInterface.surfaceChanged();
                    }

                    @Override
                    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                        // The player is told first so it can stop using the surface before the
                        // view decides whether to free it.
                        brigeInterface.surfaceDestoryed();
                        BookLogger.d(TAG, "onSurfaceTextureDestroyed--surface== " + surface);
                        // Returning false keeps the SurfaceTexture alive for the next attach,
                        // which happens here once it has been saved; returning true lets the view
                        // release it.
                        if (null != decodeType && decodeType.equals("1")) {
                            // 已保存的SurfaceTexture不在此释放,由onDestroy释放
                            return saveSurface == null;
                        }
                        return true;
                    }

                    @Override
                    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                    }
                });
            }
        }
    }

    /**
     * 初始化播放器
     */
    private void initAliVcPlayer() {

        BookLogger.d(TAG, "initAliVcPlayer--创建ijk播放器");
        // 1.获取播放器对象
        brigeInterface = PlayerInterfaceFactory.INSTANCE.createPlayerInterface(playerType);

        // Any value other than "0", null included, enables hard decoding.
        boolean isPlayHard = !"0".equals(decodeType);
        // 1.播放器设置硬解
        brigeInterface.HardDecode(isPlayHard);

        // 2.非线上环境开启日志
        brigeInterface.enableLog(!AppConfig.isOnline());

        // 3.添加 listener
        brigeInterface.setVideoCommCallBackListener(new IMonKeyVpPlayerCallBack(this));

    }


    // ###################################################      public 对外可配置属性          ##########################################

    /**
     * 设置封面图片地址
     */
    public void setCoverUri(String coverUri) {
        if (mCoverView == null) {
            return;
        }
        // A null or empty URI hides both cover views instead of loading anything.
        if (!TextUtils.isEmpty(coverUri)) {
            // 1.显示封面
            ImageLoadingUtil.loadImg565(getContext(), coverUri, mCoverView);
            // The cover stays hidden while the state is 3, so setting it mid-playback does not
            // cover the video.
            mCoverView.setVisibility(isPlaying() ? GONE : VISIBLE);
            mCoverViewPlay.setVisibility(isPlaying() ? GONE : VISIBLE);
        } else {
            // 2.不显示封面
            mCoverView.setVisibility(GONE);
            mCoverViewPlay.setVisibility(GONE);
        }

    }

    /**
     * 设置封面显示图标资源ID
     */
    public void setCoverResource(int resId) {
        if (mCoverView != null) {
            mCoverView.setImageResource(resId);
            // Same visibility rule as setCoverUri: shown unless the state is 3.
            mCoverView.setVisibility(isPlaying() ? GONE : VISIBLE);
            mCoverViewPlay.setVisibility(isPlaying() ? GONE : VISIBLE);
        }
    }

    /**
     * 隐藏封面
     */
    public void hideCoverView() {
        if (mCoverView != null) {
            mCoverView.setVisibility(GONE);
            mCoverViewPlay.setVisibility(GONE);
        }
    }

    /**
     * 显示封面
     */
    public void showCoverView() {
        if (mCoverView != null) {
            mCoverView.setVisibility(VISIBLE);
            mCoverViewPlay.setVisibility(VISIBLE);
        }
    }

    /**
     * 是否在播放
     */
    public boolean isPlaying() {
        // Only state 3 counts as playing; the paused state 4 set by pause does not.
        return mPlayerState == 3;
    }


    private long startLoadingTime;
    private int loadingTimes = 0;

    /**
     * 设置播放状态
     */
    private void sourceVideoPlayerStateChanged(int state) {
        BookLogger.d(this.getClass().getSimpleName(), "CourseVideoPlayer->sourceVideoPlayerStateChanged: mPlayerState is "
                + mPlayerState + " newState is " + state);
        // The state is stored before listeners run, so a listener that calls getPlayerState sees
        // the new value.
        mPlayerState = state;
        if (mStateChangedListener != null) {
            mStateChangedListener.onStateChanged(state);
        }
    }

    /**
     * 错误监听
     */
    private void sourceVideoPlayerError(BookVpErrorInfo alivpErrorInfo) {
        if (mOnErrorListener != null) {
            mOnErrorListener.onError(alivpErrorInfo);
        }

    }

    /**
     * loading 开始
     */
    private void sourceVideoPlayerLoadingBegin() {
        if (mLoadingBeginListener != null) {
            mLoadingBeginListener.onLoadingBegin();
        }
        // Records when this loading began and counts loading episodes for this view.
        startLoadingTime = System.currentTimeMillis();
        loadingTimes++;
    }

    /**
     * loading 过程中
     */
    private void sourceVideoPlayerLoadingProgress(int percent) {
        if (mLoadingProgressListener != null) {
            mLoadingProgressListener.onLoadingProgress(percent);
        }
    }

    /**
     * loading 结束
     */
    private void sourceVideoPlayerLoadingEnd() {
        long time = System.currentTimeMillis();
        if (mLoadingEndListener != null) {
            mLoadingEndListener.onLoadingEnd();

        }
    }

    /**
     * 视频信息监听
     *
     * @param infoBean
     */
    private void sourceVideoPlayerInfo(BookVpInfoBean infoBean) {
        // A null info bean is dropped and no listener is called.
        if (infoBean != null && mInfoListener != null) {
            mInfoListener.onInfo(infoBean);
        }
    }

    /**
     * 第一帧开始渲染
     */
    private void sourceVideoPlayerOnVideoRenderingStart() {
        // The first rendered frame always hides the cover, whichever listener is set.
        if (mCoverView != null) {
            mCoverView.setVisibility(GONE);
            mCoverViewPlay.setVisibility(GONE);
        }
        if (null != mOutFirstFrameStartListener) {
            mOutFirstFrameStartListener.onRenderingStart();
        }
    }

    private void sourceVideoPlayerSeekComplete() {
        BookLogger.d(this.getClass().getSimpleName(), "=====sourceVideoPlayerSeekComplete");
        if (mOnSeekCompleteListener != null) {
            mOnSeekCompleteListener.onSeekComplete();
        }
    }

    public boolean isHasVideoPlayer() {
        return brigeInterface != null;
    }


    public boolean isHasVideoMediaInfo() {
        boolean playerNotNull = isHasVideoPlayer();
        if (playerNotNull) {
            // Has the side effect of refreshing the cached media info that getCurrentMediaInfo
            // returns.
            mAliyunMediaInfo = brigeInterface.getMediaInfo();
            return mAliyunMediaInfo != null;
        }
        return false;
    }

    private void sourceVideoPlayerPrepared() {
        BookLogger.d(this.getClass().getSimpleName(), "->sourceVideoPlayerPrepared");
        if (brigeInterface == null) {
            return;
        }

        mAliyunMediaInfo = brigeInterface.getMediaInfo();
        // If the player has no media info, the prepared listener is not called and the texture
        // view is not made visible.
        if (mAliyunMediaInfo == null) {
            return;
        }
        // The duration is copied from the player into the media info so listeners get it in one
        // object.
        mAliyunMediaInfo.setDuration(brigeInterface.getDuration());

        if (null != mOutPreparedListener) {
            mOutPreparedListener.onPrepared(mAliyunMediaInfo);
        }

        if (null != textureView) {
            // The video view is shown only once preparation succeeds with media info.
            textureView.setVisibility(VISIBLE);
        }
    }

    private void sourceVideoPlayerCompletion(long time, long duration, int download, int bounded) {
        if (null != mOutCompletionListener) {
            mOutCompletionListener.onCompletion(time, duration, download, bounded);

        }
    }

    private BookVpStateChangedListener mStateChangedListener = null;
    private BookVpPreparedListener mOutPreparedListener = null;
    private BookVpStartPrepareListener mStartPrepareListener = null;
    private BookVpLoadingBeginListener mLoadingBeginListener = null;
    private BookVpLoadingProgressListener mLoadingProgressListener = null;
    private BookVpLoadingEndListener mLoadingEndListener = null;
    private BookVpCompletionListener mOutCompletionListener = null;
    private BookVpInfoListener mInfoListener = null;
    private BookVpRenderingStartListener mOutFirstFrameStartListener = null;
    private BookVpRecordCatonListen mMonKeyVpRecordCatonListen = null;
    private BookVpPlayingInfoListener mMonKeyVpPlayingInfoListener = null;
    private BookVpSeekStartListener mMonKeyVpSeekStartListener = null;
    private BookVpChangeQualityListener mChangeQualityListener = null;
    private BookVpChangeAudioTrackListener mChangeAudioTrackListener = null;
    private BookVpSnapShotListener mSnapShotListener = null;
    private BookVpBeforeReleaseListener mBeforeReleaseListener = null;

    /**
     * 设置播放状态监听
     *
     * @param listener
     */
    public void setOnVideoPlayerStateChangedListener(BookVpStateChangedListener listener) {
        this.mStateChangedListener = listener;
    }

    /**
     * 设置播放准备完成监听
     *
     * @param listener
     */
    public void setOnVideoPlayerPreparedListener(BookVpPreparedListener listener) {
        this.mOutPreparedListener = listener;
    }

    public void setOnVideoPlayerStartPrepareListener(BookVpStartPrepareListener listener) {
        this.mStartPrepareListener = listener;
    }

    /**
     * 设置视频开始播放loading监听
     *
     * @param listener
     */
    public void setOnVideoPlayerLoadingBeginListener(BookVpLoadingBeginListener listener) {
        this.mLoadingBeginListener = listener;
    }

    /**
     * 视频播放loading 进度监听
     *
     * @param listener
     */
    public void setOnVideoPlayerLoadingProgressListener(BookVpLoadingProgressListener listener) {
        this.mLoadingProgressListener = listener;
    }


    /**
     * 页面缓冲结束
     *
     * @param listener
     */
    public void setOnVideoPlayerLoadingEndListener(BookVpLoadingEndListener listener) {
        this.mLoadingEndListener = listener;
    }

    /**
     * 视频播放报错
     *
     * @param listener
     */
    public void setOnVideoPlayerErrorListener(BookVpErrorListener listener) {
        this.mOnErrorListener = listener;
    }

    /**
     * 视频播放 视频信息监听
     *
     * @param listener
     */
    public void setOnVideoPlayerInfoListener(BookVpInfoListener listener) {
        this.mInfoListener = listener;
    }

    public void setOnVideoPlayerSeekCompleteListener(BookVpSeekCompleteListener listener) {
        this.mOnSeekCompleteListener = listener;
    }

    /**
     * 视频渲染结束监听
     *
     * @param listener
     */
    public void setOnVideoPlayerCompletionListener(BookVpCompletionListener listener) {
        BookLogger.d("BookVpCompletionListener", "setOnVideoPlayerCompletionListener");
        this.mOutCompletionListener = listener;
    }

    /**
     * 视频播放器第一帧显示监听
     *
     * @param listener
     */
    public void setOnVideoPlayerRenderingStartListener(BookVpRenderingStartListener listener) {
        this.mOutFirstFrameStartListener = listener;
    }

    private BookVpErrorListener mOnErrorListener;
    private BookVpSeekCompleteListener mOnSeekCompleteListener;

    /**
     * 设置卡顿上报的监听
     *
     * @param mMonKeyVpRecordCatonListen
     */
    public void setOnRecordCatonListen(BookVpRecordCatonListen mMonKeyVpRecordCatonListen) {
        this.mMonKeyVpRecordCatonListen = mMonKeyVpRecordCatonListen;
    }

    public void setOnPlayingInfoListen(BookVpPlayingInfoListener mMonKeyVpPlayingInfoListener) {
        this.mMonKeyVpPlayingInfoListener = mMonKeyVpPlayingInfoListener;
    }

    public void setOnSeekStartListener(BookVpSeekStartListener mMonKeyVpSeekStartListener) {
        this.mMonKeyVpSeekStartListener = mMonKeyVpSeekStartListener;
    }

    public void setChangeQualityListener(BookVpChangeQualityListener mChangeQualityListener) {
        this.mChangeQualityListener = mChangeQualityListener;
    }

    public void setChangAudioTrackAListener(BookVpChangeAudioTrackListener mChangeAudioTrackListener) {
        this.mChangeAudioTrackListener = mChangeAudioTrackListener;
    }

    public void setSnapShotListener(BookVpSnapShotListener listener) {
        mSnapShotListener = listener;
    }

    public void setBeforeReleaseListener(BookVpBeforeReleaseListener listener) {
        mBeforeReleaseListener = listener;
    }

    public View getTextureView() {
        return textureView;
    }

    /**
     * Receives every player event; most resolve the player through the weak reference and drop the
     * event if it is gone, while the pass-through events at the end read the listener fields
     * directly.
     */
    public class IMonKeyVpPlayerCallBack implements BookVpCommCallBackListener {

        /**
         * Held weakly so that looking the player up can return null once the view has been
         * collected.
         */
        private WeakReference<BookVpVideoPlayer> weakReference;

        public IMonKeyVpPlayerCallBack(BookVpVideoPlayer player) {
            weakReference = new WeakReference<BookVpVideoPlayer>(player);
        }

        @Override
        public void onPrepared() {
            BookVpVideoPlayer player = weakReference.get();
            BookLogger.i(this.getClass().getSimpleName(), "BookVpPreparedListener->onPrepared: mPlayerState="
                    + mPlayerState + ",player is null:" + (player == null));
            if (player != null) {
                player.sourceVideoPlayerPrepared();
            }
        }

        @Override
        public void onError(BookVpErrorInfo alivpErrorInfo) {
            BookLogger.e(this.getClass().getSimpleName(), "BookVpErrorListener->onError: mPlayerState is " + mPlayerState);
            BookVpVideoPlayer player = weakReference.get();
            if (player != null) {
                player.sourceVideoPlayerError(alivpErrorInfo);
            }
        }

        @Override
        public void onLoadingBegin() {
            BookLogger.d(this.getClass().getSimpleName(), "->onLoadingBegin 视频开始加载");
            final BookVpVideoPlayer player = weakReference.get();
            if (player != null) {
                // Loading-begin is posted to the UI thread, while the other events run on
                // whichever thread the player calls from.
                BookVpVideoPlayer.this.post(new Runnable() {
                    @Override
                    public void run() {
                        player.sourceVideoPlayerLoadingBegin();
                    }
                });

            }
        }

        @Override
        public void onLoadingProgress(int percent, float speed) {
            BookLogger.d(this.getClass().getSimpleName(), "->onLoadingProgress 视频加载中" + percent);
            BookVpVideoPlayer player = weakReference.get();
            if (player != null) {
                // Only the percentage is forwarded; the speed value is not passed on.
                player.sourceVideoPlayerLoadingProgress(percent);
            }
        }

        @Override
        public void onLoadingEnd() {
            BookLogger.d(this.getClass().getSimpleName(), "->onLoadingEnd 视频加载完成");
            BookVpVideoPlayer player = weakReference.get();
            if (player != null) {
                player.sourceVideoPlayerLoadingEnd();
            }
        }

        @Override
        public void onStateChanged(int newState) {
            BookVpVideoPlayer player = weakReference.get();
            BookLogger.d(this.getClass().getSimpleName(), "BookVpStateChangedListener->newState=" + newState + ",player is null:" + (player == null));
            if (player != null) {
                player.sourceVideoPlayerStateChanged(newState);
            }
        }

        @Override
        public void onCompletion(long time, long duration, int download, int bounded) {
            BookLogger.d(this.getClass().getSimpleName(), "->onCompletion");
            BookVpVideoPlayer player = weakReference.get();
            BookLogger.d(this.getClass().getSimpleName(), "player ==null:" + player);
            if (player != null) {
                player.sourceVideoPlayerCompletion(time, duration, download, bounded);
            }
        }

        @Override
        public void onInfo(BookVpInfoBean monKeyVpInfoBean) {
            BookVpVideoPlayer player = weakReference.get();
            if (player != null) {
                player.sourceVideoPlayerInfo(monKeyVpInfoBean);
            }
        }

        @Override
        public void onRenderingStart() {
            BookVpVideoPlayer player = weakReference.get();
            if (player != null) {
                player.sourceVideoPlayerOnVideoRenderingStart();
            }
        }

        @Override
        public void onSeekComplete() {
            BookVpVideoPlayer player = weakReference.get();
            if (player != null) {
                player.sourceVideoPlayerSeekComplete();
            }
        }

        @Override
        public void onVideoSizeChanged(int mVideoWidth, int mVideoHeight, int sar_num, int sar_den) {
            BookVpVideoPlayer player = weakReference.get();
            if (player != null) {
                player.setVideoSizeChanged(mVideoWidth, mVideoHeight);
            }
        }

        @Override
        public void onRecordLoadingCaton() {
            // These pass-through events reach their listener only if one is set, and do nothing
            // otherwise.
            if (null != mMonKeyVpRecordCatonListen) {
                mMonKeyVpRecordCatonListen.onRecordCaton();
            }
        }

        @Override
        public void onPlayingInfo(String s) {
            if (null != mMonKeyVpPlayingInfoListener) {
                mMonKeyVpPlayingInfoListener.onPlayingInfo(s);
            }
        }


        @Override
        public void onSeekStart(long l) {
            if (null != mMonKeyVpSeekStartListener) {
                mMonKeyVpSeekStartListener.onSeekStart(l);
            }
        }

        @Override
        public void changeQualitySuccess(BookDefinitionFidBean fidBean) {
            if (null != mChangeQualityListener) {
                mChangeQualityListener.changeQualitySucceed(fidBean);
            }
        }

        @Override
        public void changeAudioTrackSucceed(BookAudioTrackFidBean bookAudioTrackBean) {
            if (null != mChangeAudioTrackListener) {
                mChangeAudioTrackListener.changeAudioTrackSucceed(bookAudioTrackBean);
            }
        }

        @Override
        public void onGetSnapShot(Bitmap bitmap, int width, int height) {
            if (null != mSnapShotListener) {
                mSnapShotListener.onSnapShot(bitmap, width, height);
            }
        }

        @Override
        public void beforePlayerRelease(String url) {
            if (null != mBeforeReleaseListener) {
                mBeforeReleaseListener.beforePlayerRelease(url);
            }
        }
    }


    /**
     * Called once the renderer has its SurfaceTexture, EGL context and texture ready on the GL
     * thread.
     */
    public interface RenderListen {
        void onRenderAvailable(SurfaceTexture surface, EGLContext eglContext, int texIdForVideo);
    }

    /**
     * Runs on the GL thread: it creates an OES texture and a SurfaceTexture on it, reports them
     * through RenderListen, and draws the texture with a Rectangle whenever the player produces a
     * frame.
     */
    class MonkeyPlayerRender implements GLTextureView.Renderer, SurfaceTexture.OnFrameAvailableListener {

        private static final String TAG = "MonkeyPlayerRender";
        /**
         * Guards updateSurface, which the frame-available thread sets and the GL thread clears in
         * onDrawFrame.
         */
        private final Object mSync = new Object();
        /**
         * Guards renderListen, which is set from the UI thread and read on the GL thread in
         * onSurfaceCreated.
         */
        private final Object mSyncListen = new Object();
        private Rectangle rectPlayer;
        private boolean updateSurface = false;
        private SurfaceTexture surfaceTextureForVideo;
        private int texIdForVideo;
        private RenderListen renderListen;

        public void setRenderListen(RenderListen listen) {
            synchronized (mSyncListen) {
                this.renderListen = listen;
            }
        }

        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            synchronized (mSync) {
                // Only marks a frame as pending; updateTexImage must wait for onDrawFrame because
                // it needs the GL context current on the GL thread.
                updateSurface = true;
                if (null != textureView) {
                    textureView.requestRender();
                }
            }
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            BookLogger.d(TAG, "onSurfaceCreated");
            // A new Rectangle and texture are created on every surface creation, since GL objects
            // do not outlive their context.
            rectPlayer = new Rectangle();

            rectPlayer.init(Rectangle.ShaderType.TEXTURE_OES_Simple);
            // An external OES texture is required because the decoder writes to a SurfaceTexture,
            // which only binds to that texture type.
            texIdForVideo = GLESTools.generateTextureIdOES();

            surfaceTextureForVideo = new SurfaceTexture(texIdForVideo);
            // This renderer is the frame listener, so each decoded frame triggers a render
            // request.
            surfaceTextureForVideo.setOnFrameAvailableListener(this);


            synchronized (mSync) {
                // Clears any pending-frame flag from a previous surface so onDrawFrame does not
                // update a texture before a frame arrives.
                updateSurface = false;
            }

            // The context current on this thread is the one that owns the texture; it is handed
            // out so other code can share it.
            EGLContext eglContext = EGL14.eglGetCurrentContext();
            if (eglContext == EGL14.EGL_NO_CONTEXT) {
                BookLogger.d(TAG, "eglGetCurrentContext failed");
            }
            synchronized (mSyncListen) {
                if (null != renderListen) {
                    BookLogger.d(TAG, "renderListen call back");
                    renderListen.onRenderAvailable(surfaceTextureForVideo, eglContext, texIdForVideo);
                } else {
                    BookLogger.d(TAG, "renderListen is null");
                }
            }
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            BookLogger.d(TAG, "onSurfaceChanged width = " + width + ",height = " + height);
            // The viewport covers the whole view so the rectangle fills it.
            GLES20.glViewport(0, 0, width, height);
            if (null != surfaceTextureForVideo) {
                // Sizing the SurfaceTexture buffer to the view means the decoder produces frames
                // at the view size, for example 1080 by 607 for a view of that size.
                surfaceTextureForVideo.setDefaultBufferSize(width, height);
            }
            // Redraws the last texture contents at the new size; generated texture names are
            // positive, so the check skips the case before a texture exists.
            if (null != rectPlayer && texIdForVideo > 0) {
                rectPlayer.drawSelf(texIdForVideo);
            }
        }

        @Override
        public void onDrawFrame(GL10 gl) {

            synchronized (mSync) {
                // A frame is drawn only when one is pending, and the flag is cleared under the
                // same lock that onFrameAvailable sets it with, so no frame is lost between the
                // two threads.
                if (updateSurface) {
                    updateSurface = false;
                    surfaceTextureForVideo.updateTexImage();
                    rectPlayer.drawSelf(texIdForVideo);
                }
            }
        }

        @Override
        public void onSurfaceDestroyed(GL10 gl) {
            // Releases GL resources with the surface; onSurfaceCreated builds new ones if the
            // surface returns.
            if (null != rectPlayer) {
                rectPlayer.release();
            }
            if (null != surfaceTextureForVideo) {
                surfaceTextureForVideo.release();
                surfaceTextureForVideo = null;
            }
        }
    }

    public float getSpeed() {
        // Returns 0 when no player exists.
        return brigeInterface != null ? brigeInterface.getSpeed() : 0;
    }

    /**
     * 设置播放速度
     */
    public void setSpeed(float speed) {
        if (brigeInterface != null) {
            brigeInterface.setSpeed(speed);
        }
    }

    /**
     * 释放资源
     */
    public void onDestroy() {
        // Views are removed first, then the saved and current surfaces are released before the
        // player is stopped and released.
        if (textureViewFrameLayout != null) {
            textureViewFrameLayout.removeAllViews();
        }
        if (saveSurface != null) {
            saveSurface.release();
            saveSurface = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // After this, the textureView-dependent methods become no-ops because they all check for
        // null.
        textureView = null;

        mAliyunMediaInfo = null;

        // Listeners are cleared before stop and release, so events raised during teardown do not
        // reach the listeners releaseAllListener clears.
        releaseAllListener();

        stop();

        if (brigeInterface != null) {
            brigeInterface.release();
            // With the player null, every forwarding method and the player-type checks become
            // no-ops or return their defaults.
            brigeInterface = null;
        }
    }

    /**
     * 释放所有监听器
     */
    public void releaseAllListener() {
        // Clears the state, prepare, loading, completion, info, first-frame, seek, error and
        // pass-through caton, playing-info and seek-start listeners; the others keep their values.
        mStateChangedListener = null;
        mOutPreparedListener = null;
        mLoadingBeginListener = null;
        mLoadingProgressListener = null;
        mLoadingEndListener = null;
        mOutCompletionListener = null;
        mInfoListener = null;
        mOutFirstFrameStartListener = null;
        mOnSeekCompleteListener = null;

        mOnErrorListener = null;

        mMonKeyVpRecordCatonListen = null;
        mMonKeyVpPlayingInfoListener = null;
        mMonKeyVpSeekStartListener = null;
    }


}
