/*
 * Declares callback contracts for players: a base set for failure, success, completion and size
 * changes, and a dispatch set for open start, open success and dispatch success. The seek-capable
 * variant adds seek completion, IPSBackPlayerCallBack combines it with the dispatch events, and
 * IPSLivePlayerCallBack carries the dispatch events alone.
 */
package com.evrirex.parentsmeeting.module.videoplayer.base.media_interface;

import com.evrirex.parentsmeeting.module.videoplayer.media.XESMediaPlayer;
import com.evrirex.parentsmeeting.module.videoplayer.ps.MediaErrorInfo;

public interface IBasePlayerCallBack {
    void playFail(XESMediaPlayer mediaPlayer, MediaErrorInfo mediaErrorInfo);

    void playSuccess(XESMediaPlayer mediaPlayer);

    void onCompletion(XESMediaPlayer mediaPlayer);

    void onVideoSizeChanged(XESMediaPlayer mediaPlayer, int width, int height);


    interface IFilePlayerCallBack extends IBasePlayerCallBack {

    }

    interface IPlayerDispatch {
        void onOpenStart();

        void onOpenSuccess();

        void dispatchSuccess();
    }

    interface IBackPlayerCallBack extends IBasePlayerCallBack {
        void onSeekComplete(XESMediaPlayer mediaPlayer);
    }

    interface IPSLivePlayerCallBack extends IPlayerDispatch {

    }

    interface IPSBackPlayerCallBack extends IBackPlayerCallBack, IPlayerDispatch {
    }

}
