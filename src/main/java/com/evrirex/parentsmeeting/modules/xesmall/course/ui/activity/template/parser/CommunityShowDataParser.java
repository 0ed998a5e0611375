/*
 * Maps the whole module JSON onto a CommunityShowEntity with GSON, without picking out individual
 * fields.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.parser;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateDataParser;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CommunityShowEntity;

import java.util.Map;

import org.json.JSONObject;

public class CommunityShowDataParser implements TemplateDataParser<CommunityShowEntity> {
    @Override
    public CommunityShowEntity parse(JSONObject dataJson){
        // The JSON is turned back into text and parsed in one pass; the two-argument form
        // delegates here and ignores its map.
        return GSONUtil.GsonToBean(dataJson.toString(), CommunityShowEntity.class);
    }

    @Override
    public CommunityShowEntity parse(JSONObject dataJson, Map<String, Object> param){
        return parse(dataJson);

    }
}
