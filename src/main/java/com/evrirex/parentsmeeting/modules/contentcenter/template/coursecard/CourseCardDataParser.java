package com.evrirex.parentsmeeting.modules.contentcenter.template.coursecard;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

/**
 * Parses a course card (203, 204, 205, 206, 213) and merges the tracking maps downward: request
 * map into the card's public map, the card's public map into its click and show maps, into each
 * item and into the header.
 */
public class CourseCardDataParser implements TemplateDataParser<CourseCardEntity> {

    @Override
    public CourseCardEntity parse(JSONObject jsonObject) {
        return GSONUtil.GsonToBean(jsonObject.toString(), CourseCardEntity.class);
    }

    @Override
    public CourseCardEntity parse(JSONObject jsonObject, Map<String, Object> publicParameter) {
        CourseCardEntity entity = parse(jsonObject);
        if (entity == null) {
            return null;
        }
        if (entity.getPublicParameter() != null) {
            entity.getPublicParameter().putAll(publicParameter);
        } else {
            entity.setPublicParameter(publicParameter);
        }
        mergePublic(entity, entity.getPublicParameter());
        if (XesEmptyUtils.isNotEmpty(entity.getItemList())) {
            for (int i = 0; i < entity.getItemList().size(); i++) {
                BuryParameterBean item = entity.getItemList().get(i);
                if (item.getPublicParameter() != null) {
                    item.getPublicParameter().putAll(entity.getPublicParameter());
                } else {
                    item.setPublicParameter(entity.getPublicParameter());
                }
                mergePublic(item, item.getPublicParameter());
            }
        }
        if (entity.getHeaderMsg() != null) {
            // The header keeps its own public entries and takes the card's on top of them.
            mergePublic(entity.getHeaderMsg(), entity.getHeaderMsg().getPublicParameter());
            mergePublic(entity.getHeaderMsg(), entity.getPublicParameter());
        }
        return entity;
    }

    /**
     * Folds the public map into the bean's click and show maps; a missing map takes the public
     * map itself.
     */
    private void mergePublic(BuryParameterBean bean, Map publicParameter) {
        if (publicParameter == null) {
            return;
        }
        if (bean.getClickParameter() != null) {
            bean.getClickParameter().putAll(publicParameter);
        } else {
            bean.setClickParameter(publicParameter);
        }
        if (bean.getShowParameter() != null) {
            bean.getShowParameter().putAll(publicParameter);
        } else {
            bean.setShowParameter(publicParameter);
        }
    }
}
