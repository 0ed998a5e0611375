/*
 * Turns a template JSON object into a LiveEntity by writing it back to a string and mapping it
 * with Gson; the two-argument form ignores the data map and delegates.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.live;

import com.ixlatra.pushsdk.utils.GsonUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class LiveDataParser implements TemplateDataParser<LiveEntity> {

    @Override
    public LiveEntity parse(JSONObject jsonObject) {

        return GsonUtils.GsonToBean(jsonObject.toString(), LiveEntity.class);
    }

    @Override
    public LiveEntity parse(JSONObject jsonObject, Map<String, Object> dataMap) {
        return parse(jsonObject);
    }
}
