/*
 * Persists the same SegmentSet to storage through DownloadProvider on every download event,
 * ignoring the event's arguments. The set is cast to SegmentSetFlv inside the try, so a wrong
 * type, like any update failure, is printed and not passed to the caller.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.remote;

import android.os.RemoteException;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetFlv;

public class DaoFlvCallback extends OfflineCallback.Stub {
    private String TAG = "DaoCallback";
    private SegmentSet segmentSet;

    public DaoFlvCallback(SegmentSet segmentSet) {
        this.segmentSet = segmentSet;
    }

    @Override
    public void onSavekeyEnd() throws RemoteException {
        updateSegmentSet();
    }

    @Override
    public void onDownloadStart(SegmentSet item) {
        updateSegmentSet();
    }

    @Override
    public void onDownloadProgress(int index, long current, long totalsize, long totaltime, String bps) {
        updateSegmentSet();
    }

    @Override
    public void onDownloadSuccess(SegmentSet segmentSet) {
        updateSegmentSet();
    }

    @Override
    public void onPause(int pausetype) {
        updateSegmentSet();
    }

    @Override
    public void onRestart() {
        updateSegmentSet();
    }

    @Override
    public void onError(int code, String msg) throws RemoteException {
        updateSegmentSet();
    }

    /**
     * Writes the object held since construction, so its current fields are what gets saved.
     */
    private void updateSegmentSet() {
        try {
            DownloadProvider.updateSegmentSetFlv(BaseApplication.getContext(), (SegmentSetFlv) segmentSet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
