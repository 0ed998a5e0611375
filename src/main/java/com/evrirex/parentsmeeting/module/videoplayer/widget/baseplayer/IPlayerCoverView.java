package com.evrirex.parentsmeeting.module.videoplayer.widget.baseplayer;

import android.view.View;

/**
 * The state layer laid over a {@link UIHandlerVideoView}: opening, buffering, failure, the end of
 * the video, the lock tip and the buy prompt. Its buttons report through {@link ClickListener}.
 */
public interface IPlayerCoverView {
    View getView();

    void uiOpenStart();

    void uiOpenSuccess();

    void uiOpenFailed(ClickListener clickListener);

    /** 0 when buffering starts, 1 when it ends. */
    void uiBuffering(int status);

    void uiPlayComplete(ClickListener clickListener);

    void showLockTips();

    void needBuy(ClickListener clickListener);

    interface ClickListener {
        void click(View view);
    }
}
