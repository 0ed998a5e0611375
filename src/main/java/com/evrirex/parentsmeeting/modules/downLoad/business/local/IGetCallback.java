package com.evrirex.parentsmeeting.modules.downLoad.business.local;

import com.evrirex.parentsmeeting.modules.downLoad.business.remote.OfflineCallback;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet;

/**
 * A local listener of one download set, registered with DownLoadInstance.registCallback: found by
 * the set's unique id, pointed at a newer copy of the set through setItem, and given the events
 * through its stub.
 */
public interface IGetCallback {
    String getUnique();

    void setItem(SegmentSet segmentSet);

    OfflineCallback.Stub getStub();
}
