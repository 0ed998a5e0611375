/*
 * Maps recommended-creator template JSON onto a RecommendCreatorEntity through a GSON round trip
 * from the JSON string. The overload with a map ignores the map and simply delegates to the
 * one-argument version.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.template.recommendcreator;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class RecommendCreatorDataParser implements TemplateDataParser<RecommendCreatorEntity> {
    @Override
    public RecommendCreatorEntity parse(JSONObject jsonObject) {
        // A null jsonObject throws NullPointerException at toString(), before GSON is called.
        return GSONUtil.GsonToBean(jsonObject.toString(), RecommendCreatorEntity.class);
    }

    @Override
    public RecommendCreatorEntity parse(JSONObject jsonObject, Map<String, Object> map) {
        return parse(jsonObject);
    }
}
