/*
 * Groups the player listener contracts. VPlayerListener covers open, buffering, download rate,
 * playback progress, close, error, seek and size events, and it inherits the server-list callback
 * from PSVPlayerListener, so any implementer must handle both. SimpleVPlayerListener gives every
 * one of these methods an empty body as a base for partial overrides.
 */
package com.evrirex.parentsmeeting.module.videoplayer.media;

public interface VPlayerCallBack {
    /**
     * 播放器接口
     */
    interface VPlayerListener extends PSVPlayerListener {
        void onOpenStart();

        void onBufferStart();

        void onBufferComplete();

        void onDownloadRateChanged(int kbPerSec);

        void onOpenSuccess();

        void onOpenFailed(int errType, int errCode);

        void onCloseStart();

        void onCloseComplete();

        void onPlaying(long currentPosition, long duration);

        void onPlaybackComplete();

        void onPlayError();

        void onHWRenderFailed();

        void onSeekComplete();

        void onVideoSizeChanged(int width, int height);
    }

    /**
     * PS播放器接口
     */
    interface PSVPlayerListener {
        void getPSServerList(int curNo, int urlNum, boolean change);
    }

    /**
     * Not abstract, so it also works as a listener that ignores every event.
     */
    class SimpleVPlayerListener implements VPlayerListener {

        @Override
        public void onOpenStart() {

        }

        @Override
        public void onBufferStart() {

        }

        @Override
        public void onBufferComplete() {

        }

        @Override
        public void onDownloadRateChanged(int kbPerSec) {

        }

        @Override
        public void onOpenSuccess() {

        }

        /**
         * The parameter names differ from the interface, but the order is the same: error type
         * first, then error code.
         */
        @Override
        public void onOpenFailed(int arg1, int arg2) {

        }

        @Override
        public void onCloseStart() {

        }

        @Override
        public void onCloseComplete() {

        }

        @Override
        public void onPlaying(long currentPosition, long duration) {

        }

        @Override
        public void onPlaybackComplete() {

        }

        @Override
        public void onPlayError() {

        }

        @Override
        public void onHWRenderFailed() {

        }

        @Override
        public void onSeekComplete() {

        }

        @Override
        public void onVideoSizeChanged(int width, int height) {

        }

        /**
         * The parameter names differ from PSVPlayerListener's; only their positions bind the
         * values.
         */
        @Override
        public void getPSServerList(int cur, int total, boolean modeChange) {

        }
    }
}
