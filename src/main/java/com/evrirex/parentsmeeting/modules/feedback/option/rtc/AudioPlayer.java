/*
 * Plays a local MP3 through an AudioPlayerManager, passes completion and error events on to an
 * optional callback set by the caller, and then stops playback itself. The callback field is read
 * only when an event fires, so setAudioPlayerCallback may be called before or after
 * playLocalMp3File. release must be the last call, because it nulls the manager and
 * playLocalMp3File uses the manager without a null check.
 */
package com.evrirex.parentsmeeting.modules.feedback.option.rtc;

import android.content.Context;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;

/**
 * 音频播放器
 */
public class AudioPlayer {

    private AudioPlayerManager mAudioPlayerManager;

    private PlayerCallback callback;

    public AudioPlayer(Context context) {
        this.mAudioPlayerManager = AudioPlayerManager.get(ContextManager.getApplication());
    }

    ///////////////////////////////////////////////////////////////////////////
    // public method
    ///////////////////////////////////////////////////////////////////////////

    /** 播放本地MP3 */
    public void playLocalMp3File(String mp3LocalFilePath) {
        // A new wrapper callback is built for every playback, so the caller's callback always sees
        // the data source and manager of the current file.
        mAudioPlayerManager.start(mp3LocalFilePath, new PlayerCallback() {
            @Override
            public void onCompletion(Object dataSource, AudioPlayerManager AudioPlayerManager) {
                if (AudioPlayer.this.callback != null) {
                    AudioPlayer.this.callback.onCompletion(dataSource, AudioPlayerManager);
                }
                // The caller's callback is notified before the stop, so it still sees the player
                // in its pre-stop state.
                AudioPlayer.this.stopPlayAudio();
            }

            @Override
            public void onError(String errorMsg, Object dataSource, AudioPlayerManager AudioPlayerManager) {
                // The base class handling runs first, and then the caller's callback is notified.
                super.onError(errorMsg, dataSource, AudioPlayerManager);
                if (AudioPlayer.this.callback != null) {
                    AudioPlayer.this.callback.onError(errorMsg, dataSource, AudioPlayerManager);
                }
                AudioPlayer.this.stopPlayAudio();
            }
        });
    }

    public void stopPlayAudio() {
        // 仅当播放器状态为4时才停止播放语音
        if (mAudioPlayerManager != null && mAudioPlayerManager.getState() == 4) {
            mAudioPlayerManager.stop();
        }
    }

    /** 释放播放器及相关资源 */
    public void release() {
        // Nulling the manager makes a later stopPlayAudio or a second release a no-op.
        if (mAudioPlayerManager != null) {
            mAudioPlayerManager.stop();
            mAudioPlayerManager.release();
            mAudioPlayerManager = null;
        }
    }

    public void setAudioPlayerCallback(PlayerCallback callback) {
        this.callback = callback;
    }
}
