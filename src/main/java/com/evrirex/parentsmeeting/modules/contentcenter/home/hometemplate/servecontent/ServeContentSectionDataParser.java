/*
 * Turns a template's JSON object into a TeacherAndCourseSectionEntity by converting it back to a
 * JSON string and mapping that onto the entity class through GSONUtil. The overload that takes a
 * public parameter map ignores the map and just calls the one-argument parse, so both give the
 * same result.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.servecontent;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.famousteacher.TeacherAndCourseSectionEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class ServeContentSectionDataParser implements TemplateDataParser<TeacherAndCourseSectionEntity> {

    @Override
    public TeacherAndCourseSectionEntity parse(JSONObject jsonObject) {
        return GSONUtil.GsonToBean(jsonObject.toString(), TeacherAndCourseSectionEntity.class);
    }

    @Override
    public TeacherAndCourseSectionEntity parse(JSONObject jsonObject, Map<String, Object> publicParameter) {
        return parse(jsonObject);
    }
}
