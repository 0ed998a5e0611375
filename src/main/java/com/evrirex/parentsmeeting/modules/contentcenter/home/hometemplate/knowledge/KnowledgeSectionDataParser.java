/*
 * Converts a section's JSON object into a KnowledgeSectionEntity by serializing it back to a
 * string and mapping it with Gson. The two-argument overload ignores its map and gives the same
 * result.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.knowledge;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class KnowledgeSectionDataParser implements TemplateDataParser<KnowledgeSectionEntity> {
    @Override
    public KnowledgeSectionEntity parse(JSONObject jsonObject) {
        // Round-trips through a string because GsonToBean takes JSON text rather than a
        // JSONObject.
        return GSONUtil.GsonToBean(jsonObject.toString(), KnowledgeSectionEntity.class);
    }

    @Override
    public KnowledgeSectionEntity parse(JSONObject jsonObject, Map<String, Object> map) {
        return parse(jsonObject);
    }
}
