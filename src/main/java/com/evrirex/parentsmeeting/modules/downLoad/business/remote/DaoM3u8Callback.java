/*
 * Persists the held SegmentSetM3u8 through DownloadProvider on every download event, ignoring the
 * event's arguments. On onError it first saves the set and then deletes its segments. Exceptions
 * from storage are printed and not rethrown.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.remote;

import android.os.RemoteException;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetM3u8;

public class DaoM3u8Callback extends OfflineCallback.Stub {
    private String TAG = "DaoM3u8Callback";
    private SegmentSetM3u8 segmentSet;

    /**
     * The cast is done here, so a set that is not a SegmentSetM3u8 fails at construction.
     */
    public DaoM3u8Callback(SegmentSet segmentSet) {
        this.segmentSet = (SegmentSetM3u8) segmentSet;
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
        // Runs after the save, so the set's state is stored before its segments are removed; a
        // delete failure does not undo the save.
        try {
            DownloadProvider.deleteSegment(BaseApplication.getContext(), segmentSet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any storage failure is swallowed, so events keep flowing even if a write fails.
     */
    private void updateSegmentSet() {
        try {
            DownloadProvider.updateSegmentSet(BaseApplication.getContext(), segmentSet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
