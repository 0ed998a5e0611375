/*
 * Turns a template section's JSON object into a NewEnjoyBoxSectionEntity by writing the object out
 * as text and mapping that text through GSONUtil.GsonToBean; the overload that takes extras
 * ignores them and delegates to the single-argument parse.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.newenjoy;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class NewEnjoyBoxSectionDataParse implements TemplateDataParser<NewEnjoyBoxSectionEntity> {


    @Override
    public NewEnjoyBoxSectionEntity parse(JSONObject jsonObject) {
        return GSONUtil.GsonToBean(jsonObject.toString(), NewEnjoyBoxSectionEntity.class);
    }

    @Override
    public NewEnjoyBoxSectionEntity parse(JSONObject jsonObject, Map<String, Object> extras) {
        return parse(jsonObject);
    }
}
