/*
 * Turns a detail page's JSON into an ordered list of section entities, and builds the view
 * controller for a section. Both steps look up the template id in MixtureTemplateRegister. Each
 * entry of "sectionList" is filtered, parsed by its registered parser, and tagged with its id, the
 * page-wide "public" parameters and its own "public" parameters. Sections with no parser or no
 * parse result are dropped.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.ParseFilter;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateDataParser;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 课程详情模板配置类
 */
public class MixtureTemplate {

    /**
     * 解析课程详情模板列表
     *
     * @param parseFilter 模板过滤 接口
     */
    @Nullable
    public static List<TemplateEntity> parseTemplateList(JSONObject jsonObject, ParseFilter parseFilter) {
        // Null input gives null, not an empty list.
        if (jsonObject == null) {
            return null;
        }
        // The page-level "public" field is converted to a map once, and that map is shared by
        // every parsed section.
        return parseTemplateList(jsonObject.optJSONArray("sectionList")
                , GSONUtil.GsonToMapsObj(jsonObject.optString("public")), parseFilter);
    }

    /**
     * 解析各个板块 包括从属于这个模板的附加参数
     *
     * @param jSONArray       模板列表
     * @param outPublicParams 所有板块共有的，详情页配置的
     */
    @Nullable
    public static List<TemplateEntity> parseTemplateList(JSONArray jSONArray
            , Map<String, Object> outPublicParams, ParseFilter parseFilter) {
        if (jSONArray == null) {
            return null;
        }
        List<TemplateEntity> templateEntityObjectList = new ArrayList<>();
        // The order of the JSON array is kept, and entries that are not objects are skipped.
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject sectionObj = jSONArray.optJSONObject(i);
            if (sectionObj != null) {
                // optInt gives 0 when "templateId" is missing, and that id still goes through the
                // filter and the parser lookup.
                int templateId = sectionObj.optInt("templateId");
                // A filter result of zero or less drops the section. With no filter, every section
                // passes this step.
                if (parseFilter != null && parseFilter.accept(templateId) <= 0) {
                    //模板过滤
                    continue;
                }
                //如果配置模板找不到相应的解析类，就过滤掉
                TemplateDataParser parse = getParse(templateId);
                if (null == parse) {
                    continue;
                }
                TemplateEntity templateEntity = null;
                // The two-argument parse is used only when page-level parameters exist.
                if (outPublicParams != null) {
                    templateEntity = parse.parse(sectionObj, outPublicParams);
                } else {
                    templateEntity = parse.parse(sectionObj);
                }
                if (null != templateEntity) {
                    templateEntity.setTemplateId(templateId);
                    templateEntity.setOutPublicParams(outPublicParams);
                    //某个section下面共同的参数
                    try {
                        // Errors while converting the section-level parameters are swallowed, so
                        // the section is still added, just without section parameters.
                        Map<String, Object> sectionPublicParams = GSONUtil.GsonToMapsObj(sectionObj.optString("public"));
                        templateEntity.setSectionPublicParams(sectionPublicParams);
                    } catch (Exception e) {

                    }
                    templateEntityObjectList.add(templateEntity);
                }
            }
        }
        // Returns an empty list when every section was filtered out or could not be parsed.
        return templateEntityObjectList;
    }

    public static TemplateDataParser getParse(int templateId) {
        return MixtureTemplateRegister.getTemplateDataParser(templateId);
    }

    public static MixtureTemplateController createController(int templateId
            , Context context
            , LifecycleOwner lifecycle
            , Fragment mFragment
            , MixtureDetailMallEntity courseDetailMallEntity) {

        // Returns null when no factory is registered for the id; MixtureTemplateAdapter then shows
        // a blank placeholder row.
        MixtureTemplateController.Factory factory = MixtureTemplateRegister.getTemplateControllerFactory(templateId);
        if (factory != null) {
            return factory.get(context, courseDetailMallEntity, mFragment, lifecycle);
        }
        return null;
    }
}
