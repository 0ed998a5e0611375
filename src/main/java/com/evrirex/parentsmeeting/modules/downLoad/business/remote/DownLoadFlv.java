/*
 * Handles flv download sets for DownLoadBinderImpl, and only sets of type SegmentSetFlv. On add it
 * stores the set through DownloadProvider when fileExist is true, and on delete it removes it. It
 * creates a new DaoFlvCallback or OfflineFlv for each request. Its segment, finish, unbind and
 * logout hooks are empty.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.remote;

import android.content.Intent;
import android.os.RemoteException;

import com.evrirex.parentsmeeting.modules.downLoad.business.local.PrepareCall;
import com.evrirex.parentsmeeting.modules.downLoad.entity.Segment;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetFlv;

public class DownLoadFlv extends DownLoadXes {
    private String TAG = "DownLoadFlv";

    public DownLoadFlv(DownLoadService service, Intent intent, DownLoadBinderImpl binderImpl) {
        super(service, intent, binderImpl);
    }

    @Override
    public void onDelete(SegmentSet segmentSet) {
        try {
            // Exceptions from the provider are printed and ignored, so the binder's own delete
            // steps still run.
            DownloadProvider.deleteSegmentSet(mService, segmentSet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean accept(SegmentSet segmentSet) {
        if (segmentSet instanceof SegmentSetFlv) {
            return true;
        }
        return false;
    }

    @Override
    public void onSaveSegment(Segment segment) {

    }

    @Override
    public void onDownSegment(SegmentSet segmentSet, Segment segment) {

    }

    @Override
    public void prepare(SegmentSet segmentSet, PrepareCall prepareCall) {
        try {
            // No preparation is done; the callback gets the current time at once.
            prepareCall.callback(segmentSet, System.currentTimeMillis());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUnbind(Intent intent) {

    }

    @Override
    public void onLogIn(Intent intent) {
        // Reads both values from the Intent's extras; either is null when that extra is absent.
        mUserName = intent.getStringExtra("userName");
        mEnStuId = intent.getStringExtra("enStuId");
    }

    @Override
    public void onLogOut(Intent intent) {

    }

    @Override
    public void onFinish(SegmentSet segmentSet) {

    }

    @Override
    public void onAdd(SegmentSet segmentSet, boolean fileExist) {
        // With fileExist false, nothing is stored.
        if (fileExist) {
            try {
                DownloadProvider.instertSegmentSetFlv(mService, (SegmentSetFlv) segmentSet);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public OfflineCallback getOfflineCallback(SegmentSet segmentSet) {
        return new DaoFlvCallback(segmentSet);
    }

    @Override
    public OfflineInter getOfflineInter(SegmentSet segmentSet) {
        // The cast holds only for sets that accept() passed.
        return new OfflineFlv((SegmentSetFlv) segmentSet);
    }

}
