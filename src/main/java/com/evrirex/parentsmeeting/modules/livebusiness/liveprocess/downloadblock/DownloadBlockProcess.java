/*
 * Acts as a blocking step in the live room's process chain. When the provider calls onCallBack,
 * this step keeps the provider and registers itself as a lifecycle observer. It then reports
 * completion at once, so the chain moves past the "enter_success" step without waiting on any
 * download.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.liveprocess.downloadblock;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.evrirex.base.live.framework.interfaces.ILiveProcessCallBack;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProcessProvider;

public class DownloadBlockProcess implements ILiveProcessCallBack, LifecycleObserver, DownloadBlockListener {
    private ILiveRoomProcessProvider mILiveRoomProcessProvider;

    @Override
    public void onCallBack(final ILiveRoomProcessProvider liveRoomProcessProvider) {
        this.mILiveRoomProcessProvider = liveRoomProcessProvider;
        liveRoomProcessProvider.addObserver(this);
        downloadFinish();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onLifecycleDestroy(LifecycleOwner owner) {

    }

    /**
     * Relies on onCallBack having stored the provider first; before that the field is null.
     */
    @Override
    public void downloadFinish() {
        mILiveRoomProcessProvider.doNextProcess(getLiveProcessType());
    }

    @Override
    public String getLiveProcessType() {
        return "enter_success";
    }

    @Override
    public boolean isBlock() {
        return true;
    }
}
