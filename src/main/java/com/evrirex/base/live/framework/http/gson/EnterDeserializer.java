/*
 * Builds an EnterEntity from an enter-classroom JSON object by running the whole object through
 * GsonUtils. It then copies a top-level "operation" integer into the entity's plan info. Null or
 * non-object input yields an empty EnterEntity instead of failing.
 */
package com.evrirex.base.live.framework.http.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.evrirex.base.live.framework.http.response.EnterEntity;
import com.evrirex.common.util.GsonUtils;

import java.lang.reflect.Type;

public class EnterDeserializer implements JsonDeserializer<EnterEntity> {


    @Override
    public EnterEntity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || !json.isJsonObject()) {
            return new EnterEntity();
        }
        JsonObject jsonObject = json.getAsJsonObject();
        EnterEntity enterEntity = GsonUtils.fromJson(jsonObject.toString(), EnterEntity.class);
        // Any failure here, such as a non-numeric "operation" or a missing planInfo, is logged,
        // and the entity is returned without the operation set.
        try {
            // "operation" is read from the top level of the response, not from inside the plan
            // object, so normal field mapping would not place it on PlanInfo.
            JsonElement operation = jsonObject.get("operation");
            if (operation != null) {
                int operationInt = operation.getAsInt();
                enterEntity.getPlanInfo().setOperation(operationInt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return enterEntity;
    }
}
