package com.evrirex.parentsmeeting.modules.studycenter.mvvm.livebackpoint;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.remote.ApiEndPoint;
import com.evrirex.parentsmeeting.modules.studycenter.mvvm.BaseViewModel;

/**
 * Loads the playback marks of one live class (planId, stuCouId) for LiveBackPointActivity.
 */
public class LiveBackPointViewModel extends BaseViewModel<LiveBackPointEntity.Request, LiveBackPointEntity.Response> {

    @Override
    protected String getBaseUrl() {
        return ApiEndPoint.ENDPOINT_STUDY_CENTER_LIVE_BACK_POINT;
    }
}
