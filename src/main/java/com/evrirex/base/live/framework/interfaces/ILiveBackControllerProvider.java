package com.evrirex.base.live.framework.interfaces;

/**
 * Controller of a playback room.
 */
public interface ILiveBackControllerProvider extends IBaseLiveControllerProvider {
}
