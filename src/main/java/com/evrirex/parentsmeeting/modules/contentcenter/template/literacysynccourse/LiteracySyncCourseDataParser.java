/*
 * Turns a template's JSON object into a LiteracySyncCourseEntity.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.literacysynccourse;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class LiteracySyncCourseDataParser implements TemplateDataParser<LiteracySyncCourseEntity> {
    @Override
    public LiteracySyncCourseEntity parse(JSONObject jsonObject) {
        // The object is serialized back to text and mapped onto the entity's fields with Gson
        // through GSONUtil.
        return GSONUtil.GsonToBean(jsonObject.toString(), LiteracySyncCourseEntity.class);
    }

    @Override
    public LiteracySyncCourseEntity parse(JSONObject jsonObject, Map<String, Object> params) {
        return null;
    }
}
