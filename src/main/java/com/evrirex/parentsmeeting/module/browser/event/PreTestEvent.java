/*
 * Acts only as a container: it adds nothing to BaseEvent, and its nested DoneTestEvent carries a
 * JSONObject payload. The payload is given at construction and can be replaced later through the
 * setter.
 */
package com.evrirex.parentsmeeting.module.browser.event;

import com.evrirex.common.base.BaseEvent;

import org.json.JSONObject;

public class PreTestEvent extends BaseEvent {
    public static class DoneTestEvent extends BaseEvent {
        private JSONObject mData;


        public JSONObject getmData() {
            return mData;
        }

        public void setmData(JSONObject mData) {
            this.mData = mData;
        }

        public DoneTestEvent(JSONObject data) {
            this.mData = data;
        }
    }
}
