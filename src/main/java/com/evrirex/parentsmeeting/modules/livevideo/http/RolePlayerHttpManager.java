package com.evrirex.parentsmeeting.modules.livevideo.http;

import android.content.Context;

import com.evrirex.base.live.framework.http.LiveHttpAction;

/**
 * Base of the role play requests: the context and the room's http action they are sent through.
 */
public class RolePlayerHttpManager {
    protected final Context mContext;
    protected final LiveHttpAction liveHttpAction;

    public RolePlayerHttpManager(Context context, LiveHttpAction liveHttpAction) {
        this.mContext = context;
        this.liveHttpAction = liveHttpAction;
    }
}
