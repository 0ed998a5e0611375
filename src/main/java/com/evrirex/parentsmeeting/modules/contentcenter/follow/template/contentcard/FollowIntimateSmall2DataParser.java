/*
 * Converts small-card template JSON into an IntimateSmallCardEntity by serialising it to a string
 * and binding it with GSON. The map-taking overload discards the map and returns the same result
 * as the single-argument parse.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.template.contentcard;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class FollowIntimateSmall2DataParser implements TemplateDataParser<IntimateSmallCardEntity> {

    @Override
    public IntimateSmallCardEntity parse(JSONObject jsonObject) {
        // A null jsonObject throws NullPointerException at toString(), before GSON is called.
        return GSONUtil.GsonToBean(jsonObject.toString(), IntimateSmallCardEntity.class);
    }

    @Override
    public IntimateSmallCardEntity parse(JSONObject jsonObject, Map<String, Object> map) {
        return parse(jsonObject);
    }
}
