package com.evrirex.parentsmeeting.modules.livevideo.http;

import android.content.Context;

import com.evrirex.common.http.HttpCallBack;

/**
 * The live room's http manager: the live framework's one (default parameters, post and json
 * post), shared by the room's business parts.
 */
public class LiveHttpManager extends com.evrirex.base.live.framework.http.LiveHttpManager {

    public LiveHttpManager(Context context) {
        super(context);
    }

    /**
     * Courseware list of a plan, sending the versions already cached for it (the plan's
     * "courseware" versions), so only changed courseware comes back.
     */
    public void newCoursewareGet(String url, int planId, HttpCallBack requestCallBack) {
        newCoursewareGet(url, planId, true, requestCallBack);
    }
}
