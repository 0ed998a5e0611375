/*
 * Builds a RenewingCourseSectionEntity by turning the JSONObject back into a string and mapping it
 * with GSONUtil. The two-argument parse ignores param and returns the same result.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.renewingcourser;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

/**
 * 家长中心首页
 *
 */
public class RenewingCourseSectionDataParser implements TemplateDataParser<RenewingCourseSectionEntity> {
    @Override
    public RenewingCourseSectionEntity parse(JSONObject jsonObject) {

        return GSONUtil.GsonToBean(jsonObject.toString(),RenewingCourseSectionEntity.class);
    }

    @Override
    public RenewingCourseSectionEntity parse(JSONObject jsonObject, Map<String, Object> param) {
        return parse(jsonObject);
    }
}
