package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.http;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.config.LiveMsgCfg;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.entity.LiveBackMessageEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Parses the playback chat record: a list (the data itself, or its "list") of records with the
 * send time "id", the message "type" and the message body "text" (a json object or its string:
 * "name", "msg", "evenexc"), and the sender kind "from" (0 own, 1 teacher, 2 other, 3 system).
 */
public class LiveBackMessageParser {

    public ArrayList<LiveBackMessageEntity> parserBackMessageInfo(ResponseEntity responseEntity) {
        ArrayList<LiveBackMessageEntity> list = new ArrayList<>();
        Object data = responseEntity.getJsonObject();
        JSONArray array = null;
        if (data instanceof JSONArray) {
            array = (JSONArray) data;
        } else if (data instanceof JSONObject) {
            array = ((JSONObject) data).optJSONArray("list");
        }
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            LiveBackMessageEntity entity = new LiveBackMessageEntity();
            entity.setId(item.optLong("id"));
            entity.setType(item.optString("type"));
            entity.setFrom(item.optInt("from", 2));
            JSONObject body = item.optJSONObject("text");
            if (body == null) {
                try {
                    body = new JSONObject(item.optString("text"));
                } catch (Exception e) {
                    body = null;
                }
            }
            if (body != null) {
                entity.setName(body.optString("name"));
                entity.setText(body.optString("msg"));
                entity.setEvenNum(body.optString(LiveMsgCfg.IRC_EVENEXC));
            } else {
                entity.setName(item.optString("name"));
                entity.setText(item.optString("text"));
                entity.setEvenNum(item.optString(LiveMsgCfg.IRC_EVENEXC));
            }
            list.add(entity);
        }
        return list;
    }
}
