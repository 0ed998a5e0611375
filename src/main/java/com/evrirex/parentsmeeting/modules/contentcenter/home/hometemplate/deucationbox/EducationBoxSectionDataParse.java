/*
 * Turns a section's JSON object into an EducationBoxSectionEntity by serializing it to a string
 * and mapping that through GSONUtil. The overload that takes a map ignores the map and calls the
 * single-argument parse.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.deucationbox;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

/**
 * 教育盲盒 板块数据解析类
 */
public class EducationBoxSectionDataParse implements TemplateDataParser<EducationBoxSectionEntity> {


    @Override
    public EducationBoxSectionEntity parse(JSONObject jsonObject) {
        EducationBoxSectionEntity entity = GSONUtil.GsonToBean(jsonObject.toString(), EducationBoxSectionEntity.class);

        return entity;
    }

    @Override
    public EducationBoxSectionEntity parse(JSONObject jsonObject, Map<String, Object> map) {


        return parse(jsonObject);
    }


}
