package com.evrirex.base.live.framework.interfaces;

/**
 * A step run when the live room reaches a stage. A blocking step stops the stage until it calls
 * {@link ILiveRoomProcessProvider#doNextProcess(String)}.
 */
public interface ILiveProcessCallBack {

    /**
     * The stage this step belongs to, one of {@link LiveProcessType}.
     */
    @LiveProcessType
    String getLiveProcessType();

    /**
     * true when the stage has to wait for this step to finish.
     */
    boolean isBlock();

    void onCallBack(ILiveRoomProcessProvider liveRoomProcessProvider);
}
