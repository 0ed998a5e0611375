/*
 * Turns a template's JSON into a DifficultyCourseEntity with Gson and then spreads reporting
 * parameters downward. The caller's map goes into the template's public parameters, and those go
 * into the template's click and show parameters. They then go into each item's public, click and
 * show parameters. Because Map.putAll overwrites matching keys, an outer value wins over a
 * same-named key already set lower down.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.difficultycourse;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class DifficultyCourseDataParser implements TemplateDataParser<DifficultyCourseEntity> {
    
    @Override
    public DifficultyCourseEntity parse(JSONObject data) {
        // Returns whatever GSONUtil produces for the JSON text; the two-argument parse below
        // checks for null before merging.
        return GSONUtil.GsonToBean(data.toString(), DifficultyCourseEntity.class);
    }
    
    @Override
    public DifficultyCourseEntity parse(JSONObject data, Map<String, Object> map) {
        DifficultyCourseEntity template = parse(data);
        if (template != null) {
            // Public parameters are merged first so the click and show merges below also receive
            // the caller's map.
            if (template.getPublicParameter() != null) {
                template.getPublicParameter().putAll(map);
            } else {
                template.setPublicParameter(map);
            }
    
            if (template.getClickParameter() != null) {
                template.getClickParameter().putAll(template.getPublicParameter());
            } else {
                template.setClickParameter(template.getPublicParameter());
            }
    
            if (template.getShowParameter() != null) {
                template.getShowParameter().putAll(template.getPublicParameter());
            } else {
                template.setShowParameter(template.getPublicParameter());
            }
    
            // Example: a template public map {from: a} and an item whose click map is {from: b,
            // id: 7} leave the item click map as {from: a, id: 7}. This happens because the item's
            // public map, which now holds from: a, is put over it.
            if (XesEmptyUtils.isNotEmpty(template.getItemList())) {
                for (int i = 0; i < template.getItemList().size(); i++) {
                    BuryParameterBean courseCardListBean = template.getItemList().get(i);
                    if (courseCardListBean.getPublicParameter() != null) {
                        courseCardListBean.getPublicParameter().putAll(template.getPublicParameter());
                    } else {
                        courseCardListBean.setPublicParameter(template.getPublicParameter());
                    }
            
                    if (courseCardListBean.getClickParameter() != null) {
                        courseCardListBean.getClickParameter().putAll(courseCardListBean.getPublicParameter());
                    } else {
                        courseCardListBean.setClickParameter(courseCardListBean.getPublicParameter());
                    }
            
                    if (courseCardListBean.getShowParameter() != null) {
                        courseCardListBean.getShowParameter().putAll(courseCardListBean.getPublicParameter());
                    } else {
                        courseCardListBean.setShowParameter(courseCardListBean.getPublicParameter());
                    }
                }
            }
        }
        return template;
    }
}
