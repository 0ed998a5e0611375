/*
 * Plays a book cover's audio from a local file and controls playback through the
 * AudioPlayerManager obtained for the application. play returns silently when the file is missing
 * and otherwise starts playback. Of the player callbacks, only completion reaches the view; the
 * rest just run their base behavior. The pause, stop, release and resume methods each go to the
 * manager for the application and ignore the Context they receive.
 */
package com.evrirex.parentsmeeting.modules.englishbook.presenter;

import android.content.Context;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.modules.englishbook.contract.EnglishBookCoverContract;

import java.io.File;

public class EnglishBookCoverPresenter implements EnglishBookCoverContract.Presenter {

    private EnglishBookCoverContract.View mView;

    public EnglishBookCoverPresenter(EnglishBookCoverContract.View view) {
        this.mView = view;
    }

    @Override
    public void play(Context context, final String audioUrl) {
        // audioUrl is treated as a file path; when the file is absent nothing plays and no
        // callback or view method fires.
        File audioFile = new File(audioUrl);
        if (!audioFile.exists()) {
            return;
        }
        // The Context argument is not used; the manager is looked up from the application on every
        // call.
        AudioPlayerManager.get(ContextManager.getApplication()).start(audioUrl, 100, new PlayerCallback() {
            @Override
            public void onPlaying(Object dataSource, AudioPlayerManager audioPlayerManager) {
                super.onPlaying(dataSource, audioPlayerManager);
            }

            @Override
            public void onGetMaxDuration(int duration) {
                super.onGetMaxDuration(duration);
            }

            @Override
            public void onProgress(int currentTime, Object dataSource, AudioPlayerManager audioPlayerManager) {
                super.onProgress(currentTime, dataSource, audioPlayerManager);
            }

            @Override
            public void onCompletion(Object dataSource, AudioPlayerManager audioPlayerManager) {
                // Passing the final audioUrl back lets the view tell which clip ended.
                mView.onPlayCompleted(audioUrl);
            }

            @Override
            public void onPause(Object dataSource, AudioPlayerManager audioPlayerManager) {
                super.onPause(dataSource, audioPlayerManager);
            }

            @Override
            public void onStop(Object dataSource, AudioPlayerManager audioPlayerManager) {
                super.onStop(dataSource, audioPlayerManager);
            }

            @Override
            public void onError(String errorMsg, Object dataSource, AudioPlayerManager audioPlayerManager) {
                super.onError(errorMsg, dataSource, audioPlayerManager);
            }
        });
    }

    @Override
    public void pause(Context context) {
        // Like stop, release and resume below, this uses the same AudioPlayerManager.get lookup as
        // play.
        AudioPlayerManager.get(ContextManager.getApplication()).pause();
    }

    @Override
    public void stop(Context context) {
        AudioPlayerManager.get(ContextManager.getApplication()).stop();
    }

    @Override
    public void release(Context context) {
        AudioPlayerManager.get(ContextManager.getApplication()).release();
    }

    @Override
    public void resume(Context context) {
        AudioPlayerManager.get(ContextManager.getApplication()).resume();
    }
}
