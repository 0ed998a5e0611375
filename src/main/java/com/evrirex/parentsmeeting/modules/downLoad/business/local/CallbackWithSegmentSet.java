/*
 * A download listener that applies each event directly to one SegmentSet it holds. getStub()
 * returns the object itself, so ArrayListCallback dispatches to it like any other stub. Start and
 * success events copy the reported state into the held object. Progress, pause, restart and error
 * events update its fields in place. Anyone holding the same SegmentSet reference sees these
 * changes.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.local;

import android.os.RemoteException;

import com.evrirex.parentsmeeting.modules.downLoad.business.remote.OfflineCallback;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetFlv;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetM3u8;

public final class CallbackWithSegmentSet extends OfflineCallback.Stub implements IGetCallback {
    String TAG = "CallbackWithItem";
    private SegmentSet segmentSet;

    public String getUnique() {
        return segmentSet.uniqueIdentify;
    }

    public CallbackWithSegmentSet(SegmentSet segmentSet) {
        this.segmentSet = segmentSet;
    }

    public void setItem(SegmentSet segmentSet) {
        this.segmentSet = segmentSet;
    }

    @Override
    public void onSavekeyEnd() throws RemoteException {
        if (segmentSet instanceof SegmentSetM3u8) {
            SegmentSetM3u8 segmentSetM3u8 = (SegmentSetM3u8) segmentSet;
        }
    }

    @Override
    public void onDownloadStart(SegmentSet ritem) throws RemoteException {
        // copy() writes into the existing object rather than replacing the reference, so other
        // holders stay in sync.
        segmentSet.copy(ritem);
    }

    @Override
    public void onDownloadProgress(int position, long current, long totalsize, long totaltime, String bps) throws RemoteException {
        // m3u8 sets store current through setSuccess and mark the segment at position. Flv sets
        // store byte counts directly.
        if (segmentSet instanceof SegmentSetM3u8) {
            SegmentSetM3u8 segmentSetM3u8 = (SegmentSetM3u8) segmentSet;
            // current is narrowed with (int), so values above 2147483647 wrap to negative numbers.
            segmentSetM3u8.setSuccess((int) current, TAG + ".onDownloadProgress");
            segmentSetM3u8.setCharAt(position, true, TAG + ".onDownloadProgress");
        } else if (segmentSet instanceof SegmentSetFlv) {
            SegmentSetFlv segmentSetFlv = (SegmentSetFlv) segmentSet;
            segmentSetFlv.current = current;
            segmentSetFlv.totalsize = totalsize;
        }
        // These fields are updated for every SegmentSet type, including types that are neither
        // m3u8 nor flv.
        segmentSet.bps = bps;
        segmentSet.totalsize = totalsize;
        segmentSet.totaltime = totaltime;
    }

    @Override
    public void onDownloadSuccess(SegmentSet ritem) throws RemoteException {
        segmentSet.copy(ritem);
    }

    @Override
    public void onPause(int pause) throws RemoteException {
        segmentSet.setPause(pause);
    }

    @Override
    public void onRestart() throws RemoteException {
        segmentSet.setStart();
    }

    @Override
    public void onError(int position, String error) throws RemoteException {
        segmentSet.setError(position, error);
    }

    @Override
    public OfflineCallback.Stub getStub() {
        // Returns itself so a dispatcher can reach these callbacks through the IGetCallback
        // interface.
        return this;
    }

}
