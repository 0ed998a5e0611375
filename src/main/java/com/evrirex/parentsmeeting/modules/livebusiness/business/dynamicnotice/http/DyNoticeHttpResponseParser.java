/*
 * Turns a message-push reply into a MsgPushResponseEntity that holds its "state" string. Any
 * exception while reading, such as a null object or a missing state key, is printed and yields
 * null, so callers get either a filled entity or null.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.dynamicnotice.http;

import com.evrirex.parentsmeeting.modules.livebusiness.business.dynamicnotice.entity.MsgPushResponseEntity;

import org.json.JSONObject;

public class DyNoticeHttpResponseParser {
    public static MsgPushResponseEntity parseMsgPushResponse(JSONObject jsonObject) {
        MsgPushResponseEntity msgPushResponseEntity = null;
        try {
            msgPushResponseEntity = new MsgPushResponseEntity();
            msgPushResponseEntity.setStat(jsonObject.getString("state"));
        } catch (Exception e) {
            msgPushResponseEntity = null;
            e.printStackTrace();
        }
        return msgPushResponseEntity;
    }
}
