/*
 * Plays an audio clip through the shared AudioPlayerManager while animating an icon's background,
 * reads clip durations in seconds, and keeps a per-key boolean flag in user-scoped shared data.
 * The playback callbacks switch the icon to an animated background while playing and back to a
 * static one on completion, pause or stop. They also write the clip length into a TextView.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.utils;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;

import java.io.IOException;

public class MediaUtil {
    public static void playAudio(final ImageView img, final TextView duration, final String path) {
        AudioPlayerManager.get(ContextUtil.getContext()).start(path, new PlayerCallback() {

            @Override
            public void onCompletion(Object obj, AudioPlayerManager mediaPlayerControl) {
                // The animation is stopped before the background is replaced; the type check
                // guards this because the background may still be the static drawable.
                if (img.getBackground() instanceof AnimationDrawable) {
                    ((AnimationDrawable) img.getBackground()).stop();
                }
                img.setBackgroundResource(R.drawable.bg_correctvoice_mypronounce);
            }

            @Override
            public void onPlaying(Object obj, AudioPlayerManager mediaPlayerControl) {
                super.onPlaying(obj, mediaPlayerControl);
                // The animated resource is assigned first, so getBackground returns the
                // AnimationDrawable that is then started.
                img.setBackgroundResource(R.drawable.animlst_homework_papertest_bluecolor_voice_left_anim);
                ((AnimationDrawable) img.getBackground()).start();
            }

            @Override
            public void onPause(Object obj, AudioPlayerManager mediaPlayerControl) {
                super.onPause(obj, mediaPlayerControl);
                if (img.getBackground() instanceof AnimationDrawable) {
                    AnimationDrawable animation = (AnimationDrawable) img.getBackground();
                    animation.stop();
                }
                img.setBackgroundResource(R.drawable.bg_correctvoice_mypronounce);
            }

            @Override
            public void onStop(Object obj, AudioPlayerManager mediaPlayerControl) {
                super.onStop(obj, mediaPlayerControl);
                if (img.getBackground() instanceof AnimationDrawable) {
                    AnimationDrawable animation = (AnimationDrawable) img.getBackground();
                    animation.stop();
                }
                img.setBackgroundResource(R.drawable.bg_correctvoice_mypronounce);
            }

            @Override
            public void onGetMaxDuration(int maxDuration) {
                super.onGetMaxDuration(maxDuration);
                // Milliseconds become whole seconds with a '' suffix: 15300 ms shows as 15''.
                duration.setText(maxDuration / 1000 + "''");
            }

            @Override
            public void onProgress(int currentPro, Object obj, AudioPlayerManager mediaController) {
                super.onProgress(currentPro, obj, mediaController);
            }
        });
    }

    public static int getAudioDuration(String audioUrl) {
        int duration;
        // prepare() runs synchronously, so this call blocks until the source has been read.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(audioUrl);
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Integer division truncates: 61500 ms returns 61.
        duration = player.getDuration() / 1000; // 毫秒转秒
        // The player is released once its duration has been read.
        player.release();
        return duration;

    }

    /**
     * Stores false under the prefixed key; getAudioRedPoint must use the same prefix to read it
     * back.
     */
    public static void saveAudioRedPoint(String key) {
        ShareDataManager.getInstance().put("pratice_audio_red_point" + key, false, ShareDataManager.SHAREDATA_USER);
    }

    public static boolean getAudioRedPoint(String key) {
        // Defaults to true, so the flag reads true for any key until saveAudioRedPoint has stored
        // false for it.
        return ShareDataManager.getInstance().getBoolean("pratice_audio_red_point" + key, true, ShareDataManager.SHAREDATA_USER);
    }
}
