/*
 * Process-wide holder shared by web pages: two LiveData values carry a source Uri and a cropper
 * flag to observers, and a plain list of IWebCallBack listeners receives protocol/body pairs
 * pushed through update. The single instance is created lazily by the holder class on the first
 * getInstance call.
 */
package com.garrora.service.web;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

public class LiveDataSingle {
    private final MutableLiveData<Uri> sourceUriLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isCropperLiveData = new MutableLiveData<>();
    private final List<IWebCallBack> callBacks = new ArrayList<>();

    public static LiveDataSingle getInstance() {
        return SingleHolder.INSTANCE;
    }

    /**
     * MutableLiveData.setValue must be called on the main thread.
     */
    public void setSourceUri(Uri sourceUri) {
        sourceUriLiveData.setValue(sourceUri);
    }

    public MutableLiveData<Uri> getSourceUriLiveData() {
        return sourceUriLiveData;
    }

    public void setIsCropper(boolean isCropper) {
        isCropperLiveData.setValue(isCropper);
    }

    public MutableLiveData<Boolean> getIsCropperLiveData() {
        return isCropperLiveData;
    }

    /**
     * Duplicates are allowed, so a listener added twice is called twice per update, and
     * removeCallback drops only one occurrence.
     */
    public void addCallBack(IWebCallBack callBack) {
        callBacks.add(callBack);
    }

    /**
     * Listeners run in the order they were added, on the caller's thread.
     */
    public void update(String protocol, Object body) {
        for (IWebCallBack callBack : callBacks) {
            callBack.onUpdate(protocol, body);
        }
    }

    public void removeCallback(IWebCallBack callBack) {
        callBacks.remove(callBack);
    }

    private static class SingleHolder {
        private static final LiveDataSingle INSTANCE = new LiveDataSingle();
    }


    public interface IWebCallBack {
        void onUpdate(String protocol, Object body);
    }
}
