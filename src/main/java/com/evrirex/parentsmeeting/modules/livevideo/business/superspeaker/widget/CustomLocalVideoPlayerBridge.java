package com.evrirex.parentsmeeting.modules.livevideo.business.superspeaker.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack;

/**
 * ILocalVideoPlayer on the platform MediaPlayer: plays a local file onto the SurfaceView and, while
 * playing, reports the position to the listener every PROGRESS_INTERVAL ms.
 */
public class CustomLocalVideoPlayerBridge implements ILocalVideoPlayer {
    static final long PROGRESS_INTERVAL = 500;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VPlayerCallBack.VPlayerListener listener;
    private SurfaceView surfaceView;
    private MediaPlayer player;
    private boolean prepared;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player != null && prepared && player.isPlaying()) {
                if (listener != null) {
                    listener.onPlaying(player.getCurrentPosition(), player.getDuration());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public CustomLocalVideoPlayerBridge(Context context) {
        this.context = context;
    }

    @Override
    public void setListener(VPlayerCallBack.VPlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVideoView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    /** Opens the file (dropping any earlier one) and starts it at position once prepared. */
    @Override
    public void startPlayVideo(String path, final long position) {
        release();
        player = new MediaPlayer();
        if (listener != null) {
            listener.onOpenStart();
        }
        try {
            player.setDataSource(context, Uri.parse(path));
            SurfaceHolder holder = surfaceView == null ? null : surfaceView.getHolder();
            if (holder != null && holder.getSurface() != null && holder.getSurface().isValid()) {
                player.setDisplay(holder);
            } else if (holder != null) {
                holder.addCallback(new SurfaceHolder.Callback() {
                    @Override
                    public void surfaceCreated(SurfaceHolder h) {
                        h.removeCallback(this);
                        if (player != null) {
                            player.setDisplay(h);
                        }
                    }

                    @Override
                    public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
                    }

                    @Override
                    public void surfaceDestroyed(SurfaceHolder h) {
                    }
                });
            }
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    if (listener != null) {
                        listener.onOpenSuccess();
                    }
                    if (position > 0) {
                        mp.seekTo((int) position);
                    }
                    start();
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    handler.removeCallbacks(progress);
                    if (listener != null) {
                        listener.onPlaybackComplete();
                    }
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    handler.removeCallbacks(progress);
                    if (listener != null) {
                        listener.onPlayError();
                    }
                    return true;
                }
            });
            player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    if (listener != null) {
                        listener.onVideoSizeChanged(width, height);
                    }
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            release();
            if (listener != null) {
                listener.onOpenFailed(0, 0);
            }
        }
    }

    @Override
    public void start() {
        if (player != null && prepared) {
            player.start();
            handler.removeCallbacks(progress);
            handler.post(progress);
        }
    }

    @Override
    public void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void stop() {
        handler.removeCallbacks(progress);
        if (player != null && prepared) {
            player.stop();
            prepared = false;
        }
    }

    @Override
    public void release() {
        handler.removeCallbacks(progress);
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    @Override
    public void seekTo(long position) {
        if (player != null && prepared) {
            player.seekTo((int) position);
        }
    }
}
