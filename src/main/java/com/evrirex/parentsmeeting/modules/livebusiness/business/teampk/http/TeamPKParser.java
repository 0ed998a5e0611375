package com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.http;

import com.evrirex.common.http.ResponseEntity;

import org.json.JSONObject;

/**
 * Reads the team PK answers.
 */
public class TeamPKParser {

    /**
     * 是否已分组：the answer of the grouped check is {"isGrouped": true|false} (a bare boolean
     * answer is read as well); anything else counts as not grouped.
     */
    public boolean parseJudgeGroup(ResponseEntity responseEntity) {
        Object data = responseEntity == null ? null : responseEntity.getJsonObject();
        if (data instanceof Boolean) {
            return (Boolean) data;
        }
        if (data instanceof JSONObject) {
            JSONObject json = (JSONObject) data;
            Object grouped = json.opt("isGrouped");
            if (grouped instanceof Boolean) {
                return (Boolean) grouped;
            }
            return json.optInt("isGrouped", 0) == 1;
        }
        return false;
    }
}
