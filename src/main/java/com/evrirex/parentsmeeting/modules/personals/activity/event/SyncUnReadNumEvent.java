/*
 * Carries sId and a newest id; both are set once in the constructor and read only through the
 * getters.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.event;

import com.evrirex.common.base.BaseEvent;

public class SyncUnReadNumEvent extends BaseEvent {

    private String newestId;
    private String sId;

    public String getNewestId() {
        return newestId;
    }

    public String getsId() {
        return sId;
    }

    /**
     * Argument order is sId first, then newestId.
     */
    public SyncUnReadNumEvent(String sId, String newestId) {
        this.newestId = newestId;
        this.sId = sId;
    }
}
