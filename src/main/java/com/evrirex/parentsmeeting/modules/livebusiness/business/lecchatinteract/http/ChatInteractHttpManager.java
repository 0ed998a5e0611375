package com.evrirex.parentsmeeting.modules.livebusiness.business.lecchatinteract.http;

import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;

/**
 * Requests of the comment interaction: the student's answer, sent to the address the room's
 * module 1004 names.
 */
public class ChatInteractHttpManager {
    private final LiveHttpAction mHttpAction;

    public ChatInteractHttpManager(LiveHttpAction httpAction) {
        mHttpAction = httpAction;
    }

    public void submitChatInteract(String url, String interactionId, String answer, String userName, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("interactionId", interactionId);
        params.addBodyParam("answer", answer);
        params.addBodyParam("userName", userName);
        if (mHttpAction != null) {
            mHttpAction.sendPostDefault(url, params, callBack);
        }
    }
}
