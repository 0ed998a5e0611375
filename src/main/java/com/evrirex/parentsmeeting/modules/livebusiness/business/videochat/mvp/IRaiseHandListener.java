package com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.mvp;

/**
 * The link-mic view's raise-hand button: a click to raise the hand, or to take it down.
 */
public interface IRaiseHandListener {
    void onClickLinstener(boolean isCancle);
}
