/*
 * Keeps track of the current play-complete state and tells a listener about each switch.
 * notifyStateSetChanged fetches the cached state for a code from CompleteStateFactory and passes
 * the old and new states to the listener. It destroys the old state only when its code differs,
 * then makes the new state current. destroy clears the factory's static cache.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.playcomplete;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * 播放器全屏状态时，暂停或者播放完成后的UI管理
 * @see PlayCompleteState
 * @see CompleteStateFactory
 * @see VideoHolderAdapter
 */

public class PlayCompleteManager {
    /**
     * The root's context is held through a WeakReference, so this field alone does not keep it
     * reachable.
     */
    private WeakReference<Context> mContextRef;
    private LayoutInflater inflater;
    private PlayCompleteState currentState;
    private VideoHolderAdapter mVideoHolderAdapter;


    private CompleteStateChanged stateChangedListener;

    public PlayCompleteManager(ViewGroup root) {
        mContextRef = new WeakReference<>(root.getContext());
        inflater = LayoutInflater.from(root.getContext());
    }

    /**
     * 通知状态已改变
     *
     * 将当前状态和新状态通知给监听者，状态不同时销毁当前状态
     *
     * @param state 新状态
     */
    public void notifyStateSetChanged(int state) {
        PlayCompleteState newState = CompleteStateFactory.singleCreate(state);
        // The listener fires on every call, even when the old and new states are the same
        // instance.
        if(stateChangedListener != null){
            stateChangedListener.onCompleteStateChanged(currentState, newState);
        }
        // Compares codes rather than instances. A destroyed state stays in the factory cache, so
        // switching back to its code returns that same instance with isDestroy still true.
        if(currentState != null && currentState.getState() != state){
            currentState.destroy();
        }
        currentState = newState;
    }

    public void setStateChangedListener(CompleteStateChanged changedListener) {
        this.stateChangedListener = changedListener;
    }

    /**
     * 控制器销毁
     */
    public void destroy() {
        // Only the factory cache is cleared; the current state and the listener stay referenced by
        // this manager.
        CompleteStateFactory.destroyFactory();
    }
}
