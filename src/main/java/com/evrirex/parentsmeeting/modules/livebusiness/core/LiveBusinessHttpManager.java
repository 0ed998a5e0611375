/*
 * Thin wrapper over a LiveHttpAction. getEventsData puts the class id into the biz id field and
 * adds the plan id in a BackEventsDataParams, then sends it as a JSON POST to the given url, and
 * the response goes to the callback.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.core;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.entity.BackEventsDataParams;
import com.evrirex.base.live.framework.http.LiveHttpAction;

/**
 * describe: 直播业务层 HttpManager
 * <p>
 */

public class LiveBusinessHttpManager {

    private LiveHttpAction mHttpManager;

    public LiveBusinessHttpManager(LiveHttpAction httpAction) {
        this.mHttpManager = httpAction;
    }

    public void getEventsData(String url, int planId, int classId, HttpCallBack callback) {

        BackEventsDataParams baseParamEntity = new BackEventsDataParams();
        baseParamEntity.setBizId(classId);
        baseParamEntity.setPlanId(planId);
        mHttpManager.sendJsonPost(url,baseParamEntity,callback);

    }


}
