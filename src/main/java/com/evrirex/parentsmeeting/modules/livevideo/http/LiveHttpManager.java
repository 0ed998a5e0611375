package com.evrirex.parentsmeeting.modules.livevideo.http;

import android.content.Context;

/**
 * The live room's http manager: the live framework's one (default parameters, post and json
 * post), shared by the room's business parts.
 */
public class LiveHttpManager extends com.evrirex.base.live.framework.http.LiveHttpManager {

    public LiveHttpManager(Context context) {
        super(context);
    }
}
