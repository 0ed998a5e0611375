package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.mvp;

import org.json.JSONObject;

/**
 * A playback message view that takes the H5 events the playback hands on.
 */
public interface IBackDispatchH5Event {
    void dispatchH5EventToModule(int type, JSONObject jsonObject);
}
