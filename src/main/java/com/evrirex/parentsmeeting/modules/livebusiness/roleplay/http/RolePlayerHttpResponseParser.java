package com.evrirex.parentsmeeting.modules.livebusiness.roleplay.http;

import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.entity.RolePlayGroupsEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the role play messages of the room.
 */
public class RolePlayerHttpResponseParser {

    /** The group notice of the class messages: {"groupId":..}. */
    public RolePlayGroupsEntity parseRoleGroup(String msg) throws JSONException {
        JSONObject jsonObject = new JSONObject(msg);
        RolePlayGroupsEntity groupsEntity = new RolePlayGroupsEntity();
        groupsEntity.setGroupId(jsonObject.optInt("groupId"));
        return groupsEntity;
    }
}
