package com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

/**
 * State of the unity 3D frame of an intelligent evaluation: the frame resources being ready (their
 * folder), the action to play, the action to cancel, whether every action may be played, and the
 * right edge of the content the frame lines up with.
 */
public class Unity3DViewModel extends ViewModel {
    /** Right position (px) of the content; the frame keeps clear of it. */
    public final MutableLiveData<Integer> frameRightPos = new MutableLiveData<>();
    private final MutableLiveData<String> frameDownLoadSuccess = new MutableLiveData<>();
    private final MutableLiveData<Integer> playActionStatus = new MutableLiveData<>();
    private final MutableLiveData<Integer> cancelActionNum = new MutableLiveData<>();
    private final MutableLiveData<Boolean> canAllNum = new MutableLiveData<>();

    public MutableLiveData<String> getFrameDownLoadSuccess() {
        return frameDownLoadSuccess;
    }

    public MutableLiveData<Integer> getPlayActionStatus() {
        return playActionStatus;
    }

    public MutableLiveData<Integer> getCancelActionNum() {
        return cancelActionNum;
    }

    public MutableLiveData<Boolean> getCanAllNum() {
        return canAllNum;
    }
}
