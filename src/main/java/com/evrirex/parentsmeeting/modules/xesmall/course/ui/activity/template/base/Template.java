/*
 * Turns the section JSON of a course page into TemplateEntity rows and creates the controllers
 * that render them, both looked up by template id in TemplateRegister. The object form reads the
 * sectionList array and the top-level public map, then hands both to the array form, which
 * filters, parses and tags each section. MultiTemplateAdapter calls createController when it
 * builds a holder for a template id.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.base.SuYangDetailParseFilter;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个Template模板(章节)包含数据解析(TemplateDataParser)和视图控制器(TemplateController)
 * 模板id与解析器、控制器的映射关系在{@link TemplateRegister}里配置
 */
public class Template {

    /**
     * Returns null for a null object; a missing sectionList also yields null through the array
     * overload.
     */
    public static List<TemplateEntity> parseTemplateList(JSONObject sectionObject, ParseFilter parseFilter) {

        if (sectionObject == null) {
            return null;
        }

        JSONArray sectionArray = sectionObject.optJSONArray("sectionList");
        // The top-level public object is converted once and shared by every parsed section.
        Map<String, Object> outPublicParamsMap = GSONUtil.GsonToMapsObj(sectionObject.optString("public"));
        return parseTemplateList(sectionArray, outPublicParamsMap, parseFilter);
    }


    /**
     * Skips, without failing, any element that is not an object, is rejected by the filter, has no
     * registered parser or parses to null; the result keeps the order of the remaining sections.
     */
    public static List<TemplateEntity> parseTemplateList(JSONArray itemsJsonArray, Map<String, Object> outPublicParamsMap,
                                                         ParseFilter parseFilter) {
        if (itemsJsonArray == null) {
            return null;
        }

        List<TemplateEntity> templateEntityList = new ArrayList<>();

        for (int i = 0; i < itemsJsonArray.length(); i++) {
            JSONObject sectionJsonObject = itemsJsonArray.optJSONObject(i);
            if (sectionJsonObject == null) {
                continue;
            }

            int templateId = sectionJsonObject.optInt("templateId");

            // The shifted id is written back into the JSON before the filter and parser run, so
            // both see it; for example templateId 3 becomes 10003 and is looked up in the registry
            // as 10003.
            if (parseFilter instanceof SuYangDetailParseFilter) {
                // 素养班的模板id加上10000
                int newTemplateId = templateId + 10000;
                try {
                    sectionJsonObject.put("templateId", newTemplateId);
                    templateId = sectionJsonObject.optInt("templateId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            //parseFilter 不为空，且accept返回非正数则忽略该Template数据
            if (parseFilter != null && parseFilter.accept(templateId) <= 0) {
                continue;
            }

            TemplateDataParser TemplateDataParser = Template.getParse(templateId);
            if (TemplateDataParser == null) {
                continue;
            }

            TemplateEntity templateEntity;

            // Parsers get the outer public map only when it converted to a non-null map; otherwise
            // the single-argument parse is used.
            if (outPublicParamsMap != null) {
                templateEntity = TemplateDataParser.parse(sectionJsonObject, outPublicParamsMap);
            } else {
                templateEntity = TemplateDataParser.parse(sectionJsonObject);
            }

            if (templateEntity == null) {
                continue;
            }
            // Set after parsing, so the entity carries the possibly shifted id whatever the parser
            // wrote.
            templateEntity.setTemplateId(templateId);
            templateEntity.setOutPublicParams(outPublicParamsMap);

            // A section whose public field cannot be converted still keeps its entity, only
            // without section params.
            try {
                Map<String, Object> sectionPublicParams = GSONUtil.GsonToMapsObj(sectionJsonObject.optString("public"));
                templateEntity.setSectionPublicParams(sectionPublicParams);
            } catch (Exception e) {
            }

            templateEntityList.add(templateEntity);
        }
        return templateEntityList;
    }

    public static TemplateDataParser getParse(int templateId) {
        return TemplateRegister.getTemplateDataParser(templateId);
    }


    /**
     * Returns null when no factory is registered for the id, which the adapter answers with its
     * placeholder row.
     */
    public static TemplateController createController(int templateId, Context context, LifecycleOwner lifecycleOwner,
                                                      Fragment fragment,
                                                      CourseDetailMallEntity courseDetailEntity) {
        TemplateController.Factory factory = TemplateRegister.getTemplateControllerFactory(templateId);
        if (factory != null) {
            return factory.get(context, courseDetailEntity, fragment, lifecycleOwner);
        }
        return null;
    }


}
