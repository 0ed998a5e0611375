/*
 * Converts a section's JSON into a TeacherAndCourseSectionEntity with Gson and sets its span size
 * to 2. The extra map in the second overload is ignored.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.famousteacher;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class TeacherAndCourseSectionDataParser implements TemplateDataParser<TeacherAndCourseSectionEntity> {
    @Override
    public TeacherAndCourseSectionEntity parse(JSONObject jsonObject) {
        // Serializes the JSONObject back to a string and hands it to Gson for mapping.
        TeacherAndCourseSectionEntity bean = GSONUtil.GsonToBean(jsonObject.toString(), TeacherAndCourseSectionEntity.class);
        bean.setSpanSize(2);
        return bean;
    }

    @Override
    public TeacherAndCourseSectionEntity parse(JSONObject jsonObject, Map<String, Object> extra) {
        return parse(jsonObject);
    }
}
