/*
 * Reads the gold amount from a claim response, from "value" for receive claims and "gold" for lec
 * claims. optInt gives 0 when the key is missing or not a number. The cast throws
 * ClassCastException if the response holds something other than a JSONObject.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.http;

import com.evrirex.common.http.ResponseEntity;

import org.json.JSONObject;

public class RedPackageHttpParse {

    public int parseGold(ResponseEntity responseEntity) {
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        return jsonObject.optInt("value");
    }

    public int parseLecGold(ResponseEntity responseEntity) {
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        return jsonObject.optInt("gold");
    }
}
