// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): ExoPlayer, the player interface with media sources, audio and video outputs, and its Builder.
package com.google.android.exoplayer2;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;

public interface ExoPlayer extends Player {

    void addListener(Player.EventListener listener);

    void removeListener(Player.EventListener listener);

    void setMediaSource(MediaSource mediaSource);

    void prepare(MediaSource mediaSource);

    void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState);

    void stop(boolean reset);

    void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus);

    AudioAttributes getAudioAttributes();

    void setHandleAudioBecomingNoisy(boolean handleAudioBecomingNoisy);

    void setVideoScalingMode(int videoScalingMode);

    void setVideoSurface(Surface surface);

    void setVideoSurfaceHolder(SurfaceHolder surfaceHolder);

    void setVideoSurfaceView(SurfaceView surfaceView);

    void setVideoTextureView(TextureView textureView);

    void clearVideoSurface();

    final class Builder {
        final Context context;
        RenderersFactory renderersFactory;
        TrackSelector trackSelector;
        LoadControl loadControl;
        long seekBackIncrementMs = 5000;
        long seekForwardIncrementMs = 15000;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Context context, RenderersFactory renderersFactory) {
            this.context = context;
            this.renderersFactory = renderersFactory;
        }

        public Builder setRenderersFactory(RenderersFactory renderersFactory) {
            this.renderersFactory = renderersFactory;
            return this;
        }

        public Builder setTrackSelector(TrackSelector trackSelector) {
            this.trackSelector = trackSelector;
            return this;
        }

        public Builder setLoadControl(LoadControl loadControl) {
            this.loadControl = loadControl;
            return this;
        }

        public Builder setSeekBackIncrementMs(long seekBackIncrementMs) {
            this.seekBackIncrementMs = seekBackIncrementMs;
            return this;
        }

        public Builder setSeekForwardIncrementMs(long seekForwardIncrementMs) {
            this.seekForwardIncrementMs = seekForwardIncrementMs;
            return this;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(this);
        }
    }
}
