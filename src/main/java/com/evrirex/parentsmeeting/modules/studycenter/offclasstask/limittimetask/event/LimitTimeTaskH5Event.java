package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.event;

import org.json.JSONObject;

/**
 * A message between the timed-task page and the courseware page: its type and its data.
 */
public class LimitTimeTaskH5Event {
    private String type;
    private JSONObject data;

    public LimitTimeTaskH5Event(String type, JSONObject data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public JSONObject getData() {
        return data;
    }
}
