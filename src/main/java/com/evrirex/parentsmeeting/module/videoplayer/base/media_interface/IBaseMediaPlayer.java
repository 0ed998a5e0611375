/*
 * Declares the player contract: the outer interface holds setup, output and teardown calls, and
 * its nested interfaces add status queries, playback controls and a live-only option.
 * IPlayerStatus extends the outer interface, so every nested player type also carries playVideo,
 * stop, destroy and the other base methods. IMeidaPlayer gathers file, live and back playback into
 * one type.
 */
package com.evrirex.parentsmeeting.module.videoplayer.base.media_interface;

import android.view.SurfaceHolder;

public interface IBaseMediaPlayer {
    interface IMeidaPlayer extends IPlayerFileWrapper, IPlayerLiveWrapper, IPlayerBackWrapper {

    }

    interface IPlayerFileWrapper extends IPlayerBackWrapper {

    }

    interface IPlayerLiveWrapper extends IPlayerStatus {
        void enableAutoSpeedPlay(PlayerConfig playerConfig);

    }

    interface IPlayerBackWrapper extends IPlayerStatus {
        void setSpeed(float speed);

        void seekTo(long position, SeekToListener seekToListener);

        boolean start();

        int pause();

        long getCurrentPosition();

        long getDuration();
    }

    interface SeekToListener {
        void seekComplete();
    }

    interface IPlayerStatus extends IBaseMediaPlayer {
        int getVideoWidth();

        int getVideoHeight();

        boolean isPlaying();

        boolean isRelease();

        boolean isBuffering();

    }

    void playVideo(PlayerConfig playerConfig);

    void setVideoQuality(int quality);

    void setDisplay(SurfaceHolder surfaceHolder);

    void stop();

    void destroy();

    void setBufferSize(long bufferSize);

    void setVolume(float volumeLeft, float volumeRight);

    void setScreenOnWhilePlaying(boolean screenOn);

    interface IPlayerCallBack {
        /**
         * BaseIJKPlayer sends every player event through this one method, with the kind of event
         * in the entity's code.
         */
        void callBack(IMeidaPlayer iMeidaPlayer, PlayerCallBackEntity playerCallBackEntity);
    }
}
