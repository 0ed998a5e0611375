/*
 * Turns a template JSON object into a quick navigation entity with Gson and pushes reporting
 * parameters down through it. The one-argument parse returns null for entities without items. The
 * two-argument parse then adds the caller's parameters to the entity's public parameters and
 * copies those into its click and show parameters. It then pushes the entity's public parameters
 * into each item's public, click and show parameters the same way. The channelid the controller
 * reads for red-dot keys comes from these merged item parameters.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.quicknavigation;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

/**
 * 快捷导航数据解析
 */
public class QuickNavigationDataParser implements TemplateDataParser<QuickNavigationEntity> {

    @Override
    public QuickNavigationEntity parse(JSONObject jsonObject) {
        QuickNavigationEntity entity = GSONUtil.GsonToBean(jsonObject.toString(), QuickNavigationEntity.class);
        // A null Gson result and an empty or missing item list both become null, so callers get
        // either null or an entity with at least one item.
        if (entity == null || XesEmptyUtils.isEmpty(entity.getItemList())) {
            return null;
        }
        return entity;
    }

    @Override
    public QuickNavigationEntity parse(JSONObject jsonObject, Map<String, Object> params) {
        QuickNavigationEntity entity = parse(jsonObject);
        if (entity != null) {
            // Public parameters are merged first because click and show are filled from them; with
            // putAll, caller values replace entity values stored under the same keys.
            if (entity.getPublicParameter() != null) {
                entity.getPublicParameter().putAll(params);
            } else {
                entity.setPublicParameter(params);
            }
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

            // Each item gets the entity's public parameters on top of its own, so a key present in
            // both ends with the entity's value. The item's merged public map is then copied into
            // its click and show parameters.
            if (XesEmptyUtils.isNotEmpty(entity.getItemList())) {
                for (int i = 0; i < entity.getItemList().size(); i++) {
                    BuryParameterBean buryParameterBean = entity.getItemList().get(i);
                    if (buryParameterBean.getPublicParameter() != null) {
                        buryParameterBean.getPublicParameter().putAll(entity.getPublicParameter());
                    } else {
                        buryParameterBean.setPublicParameter(entity.getPublicParameter());
                    }

                    if (buryParameterBean.getClickParameter() != null) {
                        buryParameterBean.getClickParameter().putAll(buryParameterBean.getPublicParameter());
                    } else {
                        buryParameterBean.setClickParameter(buryParameterBean.getPublicParameter());
                    }

                    if (buryParameterBean.getShowParameter() != null) {
                        buryParameterBean.getShowParameter().putAll(buryParameterBean.getPublicParameter());
                    } else {
                        buryParameterBean.setShowParameter(buryParameterBean.getPublicParameter());
                    }
                }
            }
        }
        return entity;
    }
}
