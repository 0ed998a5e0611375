package com.evrirex.parentsmeeting.modules.englishmorningread.manager;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/**
 * 英语晨读的音频播放：进程内一个实例，持有最近一次建的 ExoPlayer 和最近一次给的播放回调
 */
public class EnglishPlayerManager {
    private SimpleExoPlayer mExoplayer;

    private OnPlayCallback onPlayCallback;

    /**
     * 播放状态回调。播放出错时先交给 onPlayError(ExoPlaybackException)，它默认转给 onPlayError(PlaybackException)，
     * 实现哪一个都能收到
     */
    public interface OnPlayCallback {
        void onIdle(boolean playWhenReady);

        void onReady(boolean playWhenReady);

        void onCompletion(boolean playWhenReady);

        default void onBuffering(boolean playWhenReady) {
        }

        default void onPlayError(PlaybackException error) {
        }

        default void onPlayError(ExoPlaybackException error) {
            onPlayError((PlaybackException) error);
        }
    }

    private EnglishPlayerManager() {
    }

    private static volatile EnglishPlayerManager mInstance;

    public static EnglishPlayerManager getmInstance() {
        if (mInstance == null) {
            synchronized (EnglishPlayerManager.class) {
                if (mInstance == null) {
                    mInstance = new EnglishPlayerManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 每次新建一个播放器并替换持有的那个：speed 为倍速，pitch 为音调，position 为起播位置（毫秒）
     */
    public SimpleExoPlayer startWithSpeed(Context context, String path, float speed, float pitch, long position) {
        try {
            mExoplayer = ExoPlayerFactory.newSimpleInstance(context, new DefaultTrackSelector());
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, "audio/mpeg");
            ExtractorMediaSource.Factory factory = new ExtractorMediaSource.Factory(dataSourceFactory);
            ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
            // 路径为 null 时按空路径准备，播放器照常报出播放错误，而不是停在未准备的状态
            concatenatingMediaSource.addMediaSource(factory.createMediaSource(Uri.parse(path == null ? "" : path)));
            mExoplayer.setPlaybackParameters(new PlaybackParameters(speed, pitch));
            mExoplayer.seekTo(position);
            mExoplayer.prepare(concatenatingMediaSource);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mExoplayer;
    }

    /**
     * 按正常速度从 position 起播，播放状态交给 callBack（回调存在共享字段里，之前播放器的事件也报给最近的回调）
     */
    public SimpleExoPlayer startWithSpeed(Context context, String path, int position, OnPlayCallback callBack) {
        onPlayCallback = callBack;
        mExoplayer = startWithSpeed(context, path, 1f, 1f, position);
        mExoplayer.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (onPlayCallback == null) {
                    return;
                }
                switch (playbackState) {
                    case Player.STATE_IDLE:
                        onPlayCallback.onIdle(playWhenReady);
                        break;
                    case Player.STATE_BUFFERING:
                        onPlayCallback.onBuffering(playWhenReady);
                        break;
                    case Player.STATE_READY:
                        onPlayCallback.onReady(playWhenReady);
                        break;
                    case Player.STATE_ENDED:
                        onPlayCallback.onCompletion(playWhenReady);
                        break;
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                if (onPlayCallback == null) {
                    return;
                }
                if (error instanceof ExoPlaybackException) {
                    onPlayCallback.onPlayError((ExoPlaybackException) error);
                } else {
                    onPlayCallback.onPlayError(error);
                }
            }
        });
        return mExoplayer;
    }
}
