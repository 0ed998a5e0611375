/*
 * Builds the section entity by turning the incoming JSONObject back into a string and handing it
 * to GSONUtil for mapping onto BiserialFeedSectionCardEntity. The json argument must be non-null
 * because toString is called on it. The overload that takes extras ignores them.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.biserialfeed;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

/**
 * 整个板块数据解析。
 */
public class BiserialFeedSectionDataParser implements TemplateDataParser<BiserialFeedSectionCardEntity> {
    @Override
    public BiserialFeedSectionCardEntity parse(JSONObject json) {
        String jsonObject = json.toString();
        return GSONUtil.GsonToBean(jsonObject, BiserialFeedSectionCardEntity.class);
    }

    @Override
    public BiserialFeedSectionCardEntity parse(JSONObject json, Map<String, Object> extras) {
        return parse(json);
    }
}
