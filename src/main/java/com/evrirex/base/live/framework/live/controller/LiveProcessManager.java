/*
 * Queues callbacks under three stage names and drains a queue when onNextProcess reports that
 * stage. Each callback is removed before it runs, so it runs at most once. A callback whose
 * isBlock() is true halts the drain and withholds the completion notice; a later call for the same
 * stage resumes with the next callback. Stage names match case-sensitively.
 */
package com.evrirex.base.live.framework.live.controller;

import com.evrirex.base.live.framework.interfaces.ILiveProcessCallBack;

import java.util.LinkedList;

/**
 * 直播过程管理，主要用来控制直播流程转阶段做出的的一些处理
 *
 */
public class LiveProcessManager {
    private LinkedList<ILiveProcessCallBack> mEnterSuccessCallBacks = new LinkedList<>();
    private LinkedList<ILiveProcessCallBack> mInitModuleStartCallbacks = new LinkedList<>();
    private LinkedList<ILiveProcessCallBack> mInitModuleSuccessCallbacks = new LinkedList<>();

    private BaseLiveController mBaseLiveController;

    public LiveProcessManager(BaseLiveController baseLiveController) {
        mBaseLiveController = baseLiveController;
    }

    /**
     * Example: queue [A, B, C] where only B blocks: A and B run, C stays and onProcessComplete is
     * skipped; the next call runs C and reports completion. An unknown stage does nothing; a null
     * stage throws NullPointerException.
     */
    public void onNextProcess(String processType, LiveProcessManagerCallback processManagerCallback) {
        switch (processType) {
            case "initmodule_start":
                if (processCallback(mInitModuleStartCallbacks)) {
                    processManagerCallback.onProcessComplete("initmodule_start");
                }

                break;
            case "enter_success":

                if (processCallback(mEnterSuccessCallBacks)) {
                    processManagerCallback.onProcessComplete("enter_success");
                }
                break;
            case "initModule_success":
                if (processCallback(mInitModuleSuccessCallbacks)) {
                    processManagerCallback.onProcessComplete("initModule_success");
                }

                break;
        }
    }

    /**
     * 调用回调
     *
     * @param callbacks 回调的集合
     * @return false不执行接下来的流程 true 执行接下来的流程
     */
    private synchronized boolean processCallback(LinkedList<ILiveProcessCallBack> callbacks) {
        // An empty queue reports completion at once, so a stage with nothing registered still
        // notifies its caller.
        if (callbacks.isEmpty()) {
            return true;
        }

        while (!callbacks.isEmpty()) {
            ILiveProcessCallBack mfirstProcessCallBack = callbacks.removeFirst();
            mfirstProcessCallBack.onCallBack(mBaseLiveController);
            if (mfirstProcessCallBack.isBlock()) {//判断当前流程是否阻塞，是的话等待异步操作结束
                return false;
            }
        }
        return true;
    }

    /**
     * A callback added after its queue drained waits until onNextProcess is called for that stage
     * again.
     */
    public void addLiveProcess(ILiveProcessCallBack liveProcessCallBack) {
        if (liveProcessCallBack == null) {
            return;
        }
        switch (liveProcessCallBack.getLiveProcessType()) {
            case "initmodule_start":
                mInitModuleStartCallbacks.add(liveProcessCallBack);
                break;
            case "enter_success":
                mEnterSuccessCallBacks.add(liveProcessCallBack);
                break;
            case "initModule_success":
                mInitModuleSuccessCallbacks.add(liveProcessCallBack);
                break;
            default:
                break;
        }
    }
}
