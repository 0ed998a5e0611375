/*
 * Bridges the evaluation screen's view to the one audio player looked up from the application
 * context. playAudio starts playback of a URL and relays each player callback to the matching view
 * method, while stop and release act on that same player. Every callback checks mView for null
 * because release clears it, so events that arrive after release reach no view. The presenter
 * keeps no state beyond the view reference.
 */
package com.evrirex.parentsmeeting.modules.englishbook.presenter;

import android.content.Context;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.modules.englishbook.contract.EvaluationFragmentContract;

public class EvalutionFragmentPresenter implements EvaluationFragmentContract.Presenter {

    /**
     * Receives playback events; it is set by the constructor and cleared by release, so it may be
     * null afterwards.
     */
    private EvaluationFragmentContract.View mView;

    public EvalutionFragmentPresenter(EvaluationFragmentContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void playAudio(Context context, String url) {

        // The player comes from the application context rather than the passed context, so
        // playAudio, stop and release all reach the same player instance.
        AudioPlayerManager.get(ContextManager.getApplication()).start(url, 100, new PlayerCallback() {
            @Override
            public void onPlaying(Object key, AudioPlayerManager playerManager) {
                super.onPlaying(key, playerManager);
                // The null check drops events that arrive after release has cleared the view.
                if (mView != null) {
                    mView.onPlaying();
                }
            }

            @Override
            public void onGetMaxDuration(int duration) {
                super.onGetMaxDuration(duration);
                if (mView != null) {
                    mView.getMaxDuration(duration);
                }
            }

            @Override
            public void onProgress(int progress, Object key, AudioPlayerManager playerManager) {
                super.onProgress(progress, key, playerManager);
                if (mView != null) {
                    mView.onPlayProgress(progress);
                }
            }

            @Override
            public void onCompletion(Object key, AudioPlayerManager playerManager) {
                if (mView != null) {
                    mView.onPlayCompleted();
                }
            }

            @Override
            public void onPause(Object key, AudioPlayerManager playerManager) {
                super.onPause(key, playerManager);
                if (mView != null) {
                    mView.onPlayPause();
                }
            }

            @Override
            public void onStop(Object key, AudioPlayerManager playerManager) {
                super.onStop(key, playerManager);
                if (mView != null) {
                    mView.onPlayStop();
                }
            }

            @Override
            public void onError(String error, Object key, AudioPlayerManager playerManager) {
                super.onError(error, key, playerManager);
                if (mView != null) {
                    mView.onPlayError();
                }
            }
        });

    }

    /**
     * Stops the shared player but keeps mView, so the view can still receive the onStop callback
     * if the player issues one.
     */
    @Override
    public void stop(Context context) {
        AudioPlayerManager.get(ContextManager.getApplication()).stop();
    }

    @Override
    public void release(Context context) {

        // The player is released before the view is cleared; from then on, late callbacks from an
        // earlier playAudio find mView null and do nothing.
        AudioPlayerManager.get(ContextManager.getApplication()).release();
        mView = null;
    }
}
