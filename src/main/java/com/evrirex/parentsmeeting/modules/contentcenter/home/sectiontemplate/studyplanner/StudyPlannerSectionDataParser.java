/*
 * Builds a StudyPlannerSectionEntity from a section's JSON. The object is turned back into a
 * string and mapped by Gson through JsonUtil. The two-argument overload ignores its params and
 * delegates to the one-argument version.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.studyplanner;

import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class StudyPlannerSectionDataParser implements TemplateDataParser<StudyPlannerSectionEntity> {
    @Override
    public StudyPlannerSectionEntity parse(JSONObject jsonObject) {
        return JsonUtil.GsonToBean(jsonObject.toString(), StudyPlannerSectionEntity.class);
    }

    @Override
    public StudyPlannerSectionEntity parse(JSONObject jsonObject, Map<String, Object> parseParams) {
        return parse(jsonObject);
    }
}
