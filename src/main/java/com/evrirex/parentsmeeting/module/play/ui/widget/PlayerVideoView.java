/*
 * Grabs a still frame of the playing video by briefly routing the player's output into a texture
 * view placed just above the video view, then handing the display back. getBitmap finds or creates
 * that texture view and points a PSIJK player at its surface. The rest runs as main-looper steps
 * delayed 100, 200 and 200 ms: the display goes back to the video view's surface holder, then to
 * the texture surface again, and finally the frame is read and the video view's holder restored.
 * Every path ends in one OnGetBitmap call, null on failure, and hides the texture view.
 */
package com.evrirex.parentsmeeting.module.play.ui.widget;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.player.R;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerService;
import com.evrirex.parentsmeeting.module.videoplayer.media.XESMediaPlayer;
import com.evrirex.parentsmeeting.module.videoplayer.ps.PSIJK;

public class PlayerVideoView {
    private Logger logger = LoggerFactory.getLogger("PlayerVideoView");

    /**
     * The texture view is looked up by id, so repeated calls reuse one instance and only make it
     * visible again. On the PSIJK path the callback runs on the main thread after about 500 ms;
     * otherwise it runs at once on the caller's thread.
     */
    public void getBitmap(final PlayerService vPlayer, final VideoView2 videoView, BasePlayVideoView basePlayVideoView, final OnGetBitmap onGetBitmap) {
        PlayerTextureView liveTextureView = (PlayerTextureView) basePlayVideoView.findViewById(R.id.player_vs_course_video_video_texture);
        if (liveTextureView == null) {
            liveTextureView = new PlayerTextureView(videoView.getContext());
            liveTextureView.setId(R.id.player_vs_course_video_video_texture);
            //添加到视频播放器的下一个
            basePlayVideoView.addView(liveTextureView, basePlayVideoView.indexOfChild(videoView) + 1);
        } else {
            liveTextureView.setVisibility(View.VISIBLE);
        }
        final PlayerTextureView finalLiveTextureView = liveTextureView;
        // Copying the video view's layout params makes the texture view cover the same area.
        finalLiveTextureView.vPlayer = vPlayer;
        liveTextureView.setLayoutParams(videoView.getLayoutParams());
        XESMediaPlayer player = vPlayer.getPlayer();
        // Only a PSIJK player can be pointed at the raw surface here; any other player yields null
        // immediately.
        if (player instanceof PSIJK) {
            ((PSIJK) player).setSurface(finalLiveTextureView.surface);
            //延迟设置surface
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Each delayed step checks isInitialized again before touching the player.
                    // This step skips setDisplay when it is false, but the next step is still
                    // scheduled and then reports null.
                    if (vPlayer.isInitialized()) {
                        XESMediaPlayer player = vPlayer.getPlayer();
                        if (player instanceof PSIJK) {
                            ((PSIJK) player).setDisplay(videoView.getSurfaceHolder());
                            logger.d("onGetBitmap:setDisplay:liveVideoView");
                        }
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (vPlayer.isInitialized()) {
                                XESMediaPlayer player = vPlayer.getPlayer();
                                if (player instanceof PSIJK) {
                                    ((PSIJK) player).setSurface(finalLiveTextureView.surface);
                                    logger.d("onGetBitmap:setDisplay:liveTextureView");
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A size below zero falls back to the video view's
                                            // size. Each side is scaled by 0.8 and truncated: a
                                            // 1000×562 texture gives an 800×449 bitmap. A zero
                                            // size in either direction gives null.
                                            int width = finalLiveTextureView.getWidth();
                                            width = width < 0 ? videoView.getWidth() : width;
                                            int height = finalLiveTextureView.getHeight();
                                            height = height < 0 ? videoView.getHeight() : height;
                                            width = (int) (width * 0.8f);
                                            height = (int) (height * 0.8f);
                                            if (width > 0 && height > 0) {
                                                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                                // The pre-sized bitmap is passed to the texture
                                                // view, and whatever it returns, null included as
                                                // the log checks, goes straight to the caller.
                                                Bitmap createBitmap = finalLiveTextureView.getBitmap(bitmap);
                                                logger.d("onGetBitmap:bitmap=null?" + (createBitmap == null));
                                                onGetBitmap.onGetBitmap(createBitmap);
                                            } else {
                                                onGetBitmap.onGetBitmap(null);
                                            }
                                            // Output is returned to the video view's holder
                                            // through the service before the texture view is
                                            // hidden.
                                            vPlayer.setDisplay(videoView.getHolder());
                                            finalLiveTextureView.setVisibility(View.GONE);
                                        }
                                    }, 200);
                                } else {
                                    logger.d("onGetBitmap:null1");
                                    onGetBitmap.onGetBitmap(null);
                                    finalLiveTextureView.setVisibility(View.GONE);
                                }
                            } else {
                                logger.d("onGetBitmap:null2");
                                onGetBitmap.onGetBitmap(null);
                                finalLiveTextureView.setVisibility(View.GONE);
                            }
                        }
                    }, 200);
                }
            }, 100);
        } else {
            logger.d("onGetBitmap:null3");
            onGetBitmap.onGetBitmap(null);
            finalLiveTextureView.setVisibility(View.GONE);
        }
    }

    public interface OnGetBitmap {
        void onGetBitmap(Bitmap bitmap);
    }
}
