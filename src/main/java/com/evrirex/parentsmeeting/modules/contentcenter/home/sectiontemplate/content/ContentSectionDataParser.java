/*
 * Turns a template JSON object into a TeacherSectionEntity by converting it back to a string and
 * binding it with Gson; the overload with a parameter map ignores the map and delegates to the
 * single-argument form.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.content;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.content.TeacherSectionEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class ContentSectionDataParser implements TemplateDataParser<TeacherSectionEntity> {
    @Override
    public TeacherSectionEntity parse(JSONObject jsonObject) {
        //用gson的方式解析
        return GSONUtil.GsonToBean(jsonObject.toString(), TeacherSectionEntity.class);
    }

    @Override
    public TeacherSectionEntity parse(JSONObject jsonObject, Map<String, Object> param) {
        //普通template卡片用不到参数 直接返回
        return parse(jsonObject);
    }
}
