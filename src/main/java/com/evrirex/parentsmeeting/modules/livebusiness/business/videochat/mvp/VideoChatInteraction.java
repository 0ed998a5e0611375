package com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.mvp;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.entity.RaiseHandRequestEntity;

/**
 * What the link-mic business asks of the room: the notices to the teacher (ask for the mic, give
 * it up, report a mic error), the raise-hand request, and the long media controller.
 */
public interface VideoChatInteraction {
    void requestMicro(int applyNum, int linkNum, int caton, String from);

    void giveupMicro(String from);

    void onMicError(String from);

    void chatHandAdd(RaiseHandRequestEntity entity, HttpCallBack callBack);

    void showLongMediaController();
}
