/*
 * Turns a content-card template's JSON into a FollowContentCardEntity by serialising it to a
 * string and binding it with GSON. The overload that takes a map ignores the map and delegates to
 * the one-argument form, so both give identical results.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.template.contentcard;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class FollowContentCardDataParser implements TemplateDataParser<FollowContentCardEntity> {
    public FollowContentCardDataParser() {
    }

    @Override
    public FollowContentCardEntity parse(JSONObject jsonObject) {
        // A null jsonObject throws NullPointerException at toString(), before GSON is ever called.
        return GSONUtil.GsonToBean(jsonObject.toString(), FollowContentCardEntity.class);
    }

    @Override
    public FollowContentCardEntity parse(JSONObject jsonObject, Map<String, Object> params) {
        return parse(jsonObject);
    }
}
