package com.garrora.publish.videoepisode.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.source.UrlSource;
import com.garrora.publish.videoepisode.IVideoInfoDataLoader;
import com.garrora.publish.videoepisode.bean.VideoInfo;

/**
 * A TextureView with the AliPlayer that renders into it. One instance is moved from item to item
 * by the list views. Before a video is prepared, videoInfoDataLoader (shared by all render views)
 * may fill in its playable url.
 */
public class AliyunRenderView extends FrameLayout implements TextureView.SurfaceTextureListener {

    public static IVideoInfoDataLoader videoInfoDataLoader;

    private final TextureView textureView;
    private final AliPlayer aliPlayer;
    private Surface surface;
    private VideoInfo videoInfo;
    /** Loader of this view; when null the shared videoInfoDataLoader is used. */
    private IVideoInfoDataLoader dataLoader;

    public AliyunRenderView(@NonNull Context context) {
        this(context, null);
    }

    public AliyunRenderView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        aliPlayer = AliPlayerFactory.createAliPlayer(context.getApplicationContext());
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public AliPlayer getAliPlayer() {
        return aliPlayer;
    }

    public void setVideoInfoDataLoader(IVideoInfoDataLoader loader) {
        dataLoader = loader;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    /**
     * Sets the video, lets the data loader fill in its url, and prepares it; with autoPlay it
     * starts once prepared.
     */
    public void setVideoInfo(VideoInfo info, boolean autoPlay) {
        videoInfo = info;
        aliPlayer.stop();
        if (info == null) {
            return;
        }
        IVideoInfoDataLoader loader = dataLoader != null ? dataLoader : videoInfoDataLoader;
        if (loader != null) {
            VideoInfo loaded = loader.loadVideoInfo(info);
            if (loaded != null) {
                videoInfo = loaded;
            }
        }
        UrlSource source = new UrlSource();
        source.setUri(TextUtils.isEmpty(videoInfo.url) ? "" : videoInfo.url);
        aliPlayer.setAutoPlay(autoPlay);
        aliPlayer.setDataSource(source);
        aliPlayer.prepare();
    }

    public void start() {
        aliPlayer.start();
    }

    public void pause() {
        aliPlayer.pause();
    }

    public void stop() {
        aliPlayer.stop();
    }

    public void release() {
        aliPlayer.release();
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture st, int width, int height) {
        surface = new Surface(st);
        aliPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture st, int width, int height) {
        aliPlayer.surfaceChanged();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture st) {
        aliPlayer.setSurface(null);
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture st) {
    }
}
