/*
 * Event with a single public boolean, set by the constructor and writable directly by any holder.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.videomanypeople2.event;

public class UnityReadyEvent {

    // 是否接管控制权
    public boolean mTakeControl;

    public UnityReadyEvent(boolean takeControl) {
        mTakeControl = takeControl;
    }

}
