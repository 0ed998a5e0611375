/*
 * Turns a section's JSON into a BannerLinesSectionEntity by converting the JSONObject to a string
 * and mapping it with Gson. The overload that takes a map ignores the map and gives the same
 * result.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.bannerlines;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class BannerLinesDataParser
        implements TemplateDataParser<BannerLinesSectionEntity> {

    @Override
    public BannerLinesSectionEntity parse(JSONObject data) {
        return GSONUtil.GsonToBean(data.toString(), BannerLinesSectionEntity.class);
    }

    @Override
    public BannerLinesSectionEntity parse(JSONObject data,
            Map<String, Object> mapParser) {
        return parse(data);
    }
}
