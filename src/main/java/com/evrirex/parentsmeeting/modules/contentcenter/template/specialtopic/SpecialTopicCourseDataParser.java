/*
 * Turns a JSON object into a SpecialTopicCourseEntity with Gson, then pushes bury parameters
 * downward so each level's click and show maps also carry the shared public values. Values flow
 * from the caller's param map into the entity's public parameter. From there they go into the
 * entity's click and show maps, into every item-list entry, and into the header's show and click
 * maps. The steps run in this order because each later merge reads the public parameter that an
 * earlier step produced.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.specialtopic;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class SpecialTopicCourseDataParser implements TemplateDataParser<SpecialTopicCourseEntity> {

    /**
     * Plain Gson mapping with no parameter merging; whatever GsonToBean returns is passed through.
     */
    @Override
    public SpecialTopicCourseEntity parse(JSONObject jsonObject) {
        return GSONUtil.GsonToBean(jsonObject.toString(), SpecialTopicCourseEntity.class);
    }

    @Override
    public SpecialTopicCourseEntity parse(JSONObject jsonObject, Map<String, Object> param) {
        SpecialTopicCourseEntity entity = parse(jsonObject);
        // A null parse result skips all merging and is returned as is.
        if (entity != null) {
            // Caller values overwrite equal keys: public {a:1} merged with param {a:2, b:3}
            // becomes {a:2, b:3}.
            if (entity.getPublicParameter() != null) {
                entity.getPublicParameter().putAll(param);
            } else {
                entity.setPublicParameter(param);
            }
            // Existing click and show maps keep their own keys but take the public value on any
            // clash.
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
            // Each item-list entry, handled as a BuryParameterBean, gets the same treatment one
            // level down. The entity's public values go into the entry's public map, then the
            // entry's public map goes into its click and show maps.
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

            // The header merges two sources, header public first and entity public second, so the
            // entity's values win on a shared key: header public {k:h} and entity public {k:e}
            // give {k:e}. A missing header map starts from header public. It falls back to entity
            // public only when both are null.
            if (entity.getHeaderMsg() != null) {
                if (entity.getHeaderMsg().getShowParameter() != null) {
                    if (entity.getHeaderMsg().getPublicParameter() != null) {
                        entity.getHeaderMsg().getShowParameter().putAll(entity.getHeaderMsg().getPublicParameter());
                    }
                    entity.getHeaderMsg().getShowParameter().putAll(entity.getPublicParameter());
                } else {
                    entity.getHeaderMsg().setShowParameter(entity.getHeaderMsg().getPublicParameter());
                    if (entity.getHeaderMsg().getShowParameter() != null) {
                        entity.getHeaderMsg().getShowParameter().putAll(entity.getPublicParameter());
                    } else {
                        entity.getHeaderMsg().setShowParameter(entity.getPublicParameter());
                    }
                }

                // Click parameters follow the same two-step rule as show parameters.
                if (entity.getHeaderMsg().getClickParameter() != null) {
                    if (entity.getHeaderMsg().getPublicParameter() != null) {
                        entity.getHeaderMsg().getClickParameter().putAll(entity.getHeaderMsg().getPublicParameter());
                    }
                    entity.getHeaderMsg().getClickParameter().putAll(entity.getPublicParameter());
                } else {
                    entity.getHeaderMsg().setClickParameter(entity.getHeaderMsg().getPublicParameter());
                    if (entity.getHeaderMsg().getClickParameter() != null) {
                        entity.getHeaderMsg().getClickParameter().putAll(entity.getPublicParameter());
                    } else {
                        entity.getHeaderMsg().setClickParameter(entity.getPublicParameter());
                    }
                }
            }
        }
        return entity;
    }
}
