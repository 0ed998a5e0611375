/*
 * Binds template JSON to FollowContentCardEntity through GSON, so it produces the same entity type
 * as FollowContentCardDataParser. The two-argument overload ignores its map and delegates to the
 * one-argument parse.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.template.contentcard;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class FollowIntimateMidCardParser implements TemplateDataParser<FollowContentCardEntity> {
    public FollowIntimateMidCardParser() {
    }

    @Override
    public FollowContentCardEntity parse(JSONObject jsonObject) {
        // A null jsonObject throws NullPointerException at toString(), before GSON is reached.
        return GSONUtil.GsonToBean(jsonObject.toString(), FollowContentCardEntity.class);
    }

    @Override
    public FollowContentCardEntity parse(JSONObject jsonObject, Map<String, Object> params) {
        return parse(jsonObject);
    }
}
