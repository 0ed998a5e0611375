package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.groundass.entity;

import org.json.JSONObject;

/**
 * A message from the ground assignment page: its type and its data.
 */
public class GroundAssH5Entity {
    private String type;
    private JSONObject data;

    public GroundAssH5Entity(String type, JSONObject data) {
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
