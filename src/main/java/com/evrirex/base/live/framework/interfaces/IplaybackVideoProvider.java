package com.evrirex.base.live.framework.interfaces;

import com.evrirex.base.live.framework.callback.PlayerTimeCallBack;

/**
 * Player time for plugins: the current position and the callbacks that follow it.
 */
public interface IplaybackVideoProvider {

    void registerPlayerTimeCallback(PlayerTimeCallBack playerTimeCallBack);

    void unRegisterPlayerTimeCallback(PlayerTimeCallBack playerTimeCallBack);

    long getCurrentPlaytime();

    long getPlayDuration();
}
