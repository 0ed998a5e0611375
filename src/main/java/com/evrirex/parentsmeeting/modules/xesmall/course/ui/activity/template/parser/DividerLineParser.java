/*
 * Produces an empty DividerLineEntity for any non-null section, ignoring its content and the map
 * parameter; null input gives null.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.parser;

import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateDataParser;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.DividerLineEntity;

import java.util.Map;

import org.json.JSONObject;

/**
 * description：分割线解析
 */
public class DividerLineParser implements TemplateDataParser {


    @Override
    public TemplateEntity parse(JSONObject rootJsonObject, Map param) {
        return parse(rootJsonObject);

    }

    @Override
    public TemplateEntity parse(JSONObject rootJsonObject) {
        // No field of the JSON is read; only whether the object is present matters.
        if(rootJsonObject != null){
            return new DividerLineEntity();
        }
        return null;
    }
}
