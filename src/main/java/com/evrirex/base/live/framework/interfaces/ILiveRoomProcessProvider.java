package com.evrirex.base.live.framework.interfaces;

/**
 * What a live process step may do with the room.
 */
public interface ILiveRoomProcessProvider extends ILifecycle {

    int getPattern();

    /**
     * Irc messages of srcKey are dispatched as newKey from now on.
     */
    void registerConvertIrcKey(String srcKey, String newKey);

    /**
     * Runs the given stage again, after a blocking step has finished.
     */
    void doNextProcess(@LiveProcessType String toProcess);
}
