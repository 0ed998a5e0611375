/*
 * Turns a push payload JSON string into a PushEntity. Empty or null input yields a fresh
 * PushEntity with its defaults, while unparseable JSON yields null, so callers must handle both
 * results. The actionData key is read twice: once as an object to pull out actionId, and once as
 * raw text stored in actionContent.
 */
package com.evrirex.common.push.http;

import android.text.TextUtils;

import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.push.entity.PushEntity;

import org.json.JSONObject;

public class PushHttpResponseParser extends HttpResponseParser {

    private static final String TAG = "PushHttpResponseParser";

    public PushEntity getuiReceiverParser(String responseEntity) {
        if (TextUtils.isEmpty(responseEntity)) {
            return new PushEntity();
        }

        try {
            JSONObject json = new JSONObject(responseEntity);
            //如果给通知指定了actionid，则将actionid的值传给PushEntity后续做跳转时作为actionid传递
            JSONObject actionJson = json.optJSONObject("actionData");
            // actionId stays empty when actionData is missing or not an object, and also when it
            // lacks actionId, because optString returns an empty string. setActionId is then
            // skipped and the entity keeps its default.
            String actionId = "";
            if (actionJson != null) {
                actionId = actionJson.optString("actionId");
            }
            PushEntity pushEntity = new PushEntity();
            if (!TextUtils.isEmpty(actionId)) {
                pushEntity.setActionId(actionId);
            }
            // The common fields are copied after the actionId. None of them is actionId, so the
            // order does not change the result.
            parserCommmonJson(pushEntity, json);
            return pushEntity;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The opt getters never throw. A missing key gives an empty string, false or 0, so a partial
     * payload still produces an entity.
     */
    private void parserCommmonJson(PushEntity pushEntity, JSONObject json) {
        pushEntity.setPushId(json.optString("pushId"));
        pushEntity.setShow(json.optBoolean("isShow"));
        pushEntity.setTitle(json.optString("title"));
        pushEntity.setContent(json.optString("content"));
        pushEntity.setContentType(json.optInt("contentType"));
        pushEntity.setImgUrl(json.optString("imgUrl"));
        pushEntity.setActionType(json.optInt("actionType"));
        // This stores the text form of actionData. When it is a JSON object, actionContent holds
        // that object's serialized JSON rather than a single field.
        pushEntity.setActionContent(json.optString("actionData"));
        pushEntity.setBusinessType(json.optInt("businessType"));
    }
}
