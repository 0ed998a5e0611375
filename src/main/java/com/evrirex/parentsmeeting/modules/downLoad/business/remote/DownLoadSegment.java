package com.evrirex.parentsmeeting.modules.downLoad.business.remote;

import android.content.Intent;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.sharedata.db.DBManager;
import com.evrirex.parentsmeeting.modules.downLoad.business.local.PrepareCall;
import com.evrirex.parentsmeeting.modules.downLoad.entity.Segment;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet;

/**
 * The service-side handler of one kind of download (m3u8, flv): the binder hands every event of a
 * set to the handlers whose accept() takes the set.
 */
public interface DownLoadSegment {
    /** Called once the service knows the signed-in user, with that user's database. */
    void onCreateUserDao(DBManager dbManager);

    boolean accept(SegmentSet segmentSet);

    /** A set was handed to the service for download; fileExist tells whether to save it. */
    void onAdd(SegmentSet segmentSet, boolean fileExist);

    void onFinish(SegmentSet segmentSet);

    void onDelete(SegmentSet segmentSet);

    void prepare(SegmentSet segmentSet, PrepareCall prepareCall);

    void onUnbind(Intent intent);

    void onLogIn(Intent intent);

    void onLogOut(Intent intent);

    /** The callback that keeps this handler's records of the set up to date. */
    OfflineCallback getOfflineCallback(SegmentSet segmentSet);

    OfflineInter getOfflineInter(SegmentSet segmentSet);

    void onDownSegment(SegmentSet segmentSet, Segment segment);

    void onSaveSegment(Segment segment);

    void getM3u8File(SegmentSet segmentSet, AbstractBusinessDataCallBack abstractBusinessDataCallBack);

    void onGetValue(SegmentSet segmentSet, AbstractBusinessDataCallBack abstractBusinessDataCallBack);
}
