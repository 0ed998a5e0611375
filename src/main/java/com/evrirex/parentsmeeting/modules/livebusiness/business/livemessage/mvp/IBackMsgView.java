/*
 * Contract the playback message panels implement, so callers can feed, clear and trim their
 * message lists without knowing the layout.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.mvp;

import android.view.View;

import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.entity.LiveBackMessageEntity;

public interface IBackMsgView {

    View getRootView();

    void addMsg(LiveBackMessageEntity liveMessageEntity);

    void removeAllMsg();

    void removeOverMsg(long time);
}
