/*
 * Turns template JSON into a CoursePagerEntity by parsing the "itemList" array into course
 * entries. The overload with public parameters then merges those parameters into the entity's
 * public, click and show maps.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.coursepager;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.http.CourseFilterParse;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoursePagerDataParser implements TemplateDataParser<CoursePagerEntity> {

    @Override
    public CoursePagerEntity parse(JSONObject jsonObject) {
        CoursePagerEntity entity = new CoursePagerEntity();
        // optJSONArray yields null when "itemList" is absent or not an array, and that value is
        // passed on as is.
        JSONArray itemList = jsonObject.optJSONArray("itemList");
        CourseFilterParse parse = new CourseFilterParse();
        entity.setItemList(parse.parserCourseList(itemList, null));
        return entity;
    }

    @Override
    public CoursePagerEntity parse(JSONObject jsonObject, Map<String, Object> publicParameter) {
        // Builds the entity through the single-argument parse first, so the item list is filled
        // before the parameter maps are set.
        CoursePagerEntity entity = parse(jsonObject);
        if (entity != null) {
            // Incoming public parameters are merged into an existing map, or set as the map when
            // none exists yet.
            if (entity.getPublicParameter() != null) {
                entity.getPublicParameter().putAll(publicParameter);
            } else {
                entity.setPublicParameter(publicParameter);
            }
            // The click and show maps are filled after the public map is settled, so they receive
            // the merged result. Moving these steps earlier would leave them missing the incoming
            // parameters.
            if (entity.getClickParameter() != null) {
                entity.getClickParameter().putAll(entity.getPublicParameter());
            } else {
                entity.setClickParameter(entity.getPublicParameter());
            }
            if (entity.getShowParameter() != null) {
                entity.getShowParameter().putAll(entity.getPublicParameter());
            } else {
                entity.setShowParameter(entity.getPublicParameter());
            }
            XesEmptyUtils.isNotEmpty(entity.getItemList());
        }
        return entity;
    }
}
