/*
 * Supplies the recorded-lesson vote driver. It reports newRecord() as true and builds a
 * LiveRecordVoteBll in place of the base vote logic, passing itself as the plugin driver, true for
 * the record flag and 1 as the initial status.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.livevote.driver;

import android.os.Bundle;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.livevote.LiveVoteBll;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.livevote.driver.LiveVoteIrcBackDriver;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.livevote.bll.LiveRecordVoteBll;

public class LiveRecordVoteBackDriver extends LiveVoteIrcBackDriver {

    public LiveRecordVoteBackDriver(ILiveRoomProvider provider, Bundle bundle) {
        super(provider, bundle);
    }

    @Override
    public boolean newRecord() {
        return true;
    }

    @Override
    protected LiveVoteBll getLiveVoteBll() {
        return new LiveRecordVoteBll(mLiveRoomProvider, mInitModuleJsonStr, this, true, 1);
    }

}
