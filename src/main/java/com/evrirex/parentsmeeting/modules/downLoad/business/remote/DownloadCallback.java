package com.evrirex.parentsmeeting.modules.downLoad.business.remote;

import android.content.Intent;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.parentsmeeting.modules.downLoad.business.local.PrepareCall;
import com.evrirex.parentsmeeting.modules.downLoad.entity.Segment;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet;

/**
 * What the download manager and the offline tasks report to the service's binder, which passes it
 * on to the clients and to the handler of the set's type.
 */
public interface DownloadCallback {
    void onStart(SegmentSet segmentSet);

    void onPause(SegmentSet segmentSet);

    void onError(SegmentSet segmentSet, int error);

    void onFinish(SegmentSet segmentSet);

    void onDelete(SegmentSet segmentSet);

    /** Asks the clients for the set's download info; the answer comes through prepareCall. */
    void prepare(SegmentSet segmentSet, PrepareCall prepareCall);

    void onUnbind(Intent intent);

    /** The callback list of one set, with the callback of the set's handler already added. */
    ArrayListCallback getArrayListCallback(SegmentSet segmentSet);

    /** One segment of the set has been downloaded (or failed). */
    void onDownSegment(SegmentSet segmentSet, Segment segment);

    /** A segment found by the m3u8 analysis is to be saved. */
    void onSaveSegment(Segment segment);

    /** The download work for the set's type, or null when no handler accepts it. */
    OfflineInter getOfflineInter(SegmentSet segmentSet);

    void getM3u8File(SegmentSet segmentSet, AbstractBusinessDataCallBack m3u8StringCallBack);

    void onGetValue(SegmentSet segmentSet, AbstractBusinessDataCallBack stringCallBack);
}
