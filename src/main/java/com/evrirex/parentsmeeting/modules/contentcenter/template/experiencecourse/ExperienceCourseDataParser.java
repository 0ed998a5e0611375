/*
 * Turns a section JSON object into an ExperienceCourseEntity with Gson, then merges the tracking
 * maps. Caller tracks go into the section's public parameters, and those flow into the section's
 * click and show maps, into each item's maps, and into the header's maps. Because putAll
 * overwrites keys, values merged later win on any key clash.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.experiencecourse;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class ExperienceCourseDataParser implements TemplateDataParser<ExperienceCourseEntity> {

    /**
     * Serializes the JSON object back to a string and maps it onto the entity class through Gson.
     */
    @Override
    public ExperienceCourseEntity parse(JSONObject data) {
        String jsonString = data.toString();
        return GSONUtil.GsonToBean(jsonString, ExperienceCourseEntity.class);
    }

    @Override
    public ExperienceCourseEntity parse(JSONObject data, Map<String, Object> tracks) {
        // When parsing gives null, null is returned without any merging.
        ExperienceCourseEntity entity = parse(data);
        if (entity != null) {
            // Tracks override the section's own public keys: public {b:2} with tracks {a:1, b:3}
            // becomes {b:3, a:1}. A missing map is replaced by the tracks map itself.
            if (entity.getPublicParameter() != null) {
                entity.getPublicParameter().putAll(tracks);
            } else {
                entity.setPublicParameter(tracks);
            }

            // Public parameters are merged into the click and show maps after the tracks are
            // added, so both maps carry the tracks as well.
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

            // Each item, read as a BuryParameterBean, first takes the section's public parameters
            // into its own, then merges its public map into its click and show maps.
            if (XesEmptyUtils.isNotEmpty(entity.getItemList())) {
                for (int i = 0; i < entity.getItemList().size(); i++) {
                    BuryParameterBean itemMsg = entity.getItemList().get(i);
                    if (itemMsg.getPublicParameter() != null) {
                        itemMsg.getPublicParameter().putAll(entity.getPublicParameter());
                    } else {
                        itemMsg.setPublicParameter(entity.getPublicParameter());
                    }

                    if (itemMsg.getClickParameter() != null) {
                        itemMsg.getClickParameter().putAll(itemMsg.getPublicParameter());
                    } else {
                        itemMsg.setClickParameter(itemMsg.getPublicParameter());
                    }

                    if (itemMsg.getShowParameter() != null) {
                        itemMsg.getShowParameter().putAll(itemMsg.getPublicParameter());
                    } else {
                        itemMsg.setShowParameter(itemMsg.getPublicParameter());
                    }
                }
            }

            // Header show and click maps take the header's public parameters first and the
            // section's public parameters last, so section values win on a clash.
            if (entity.getHeaderMsg() != null) {
                // 外层公参也要拼进去
                if (entity.getHeaderMsg().getShowParameter() != null) {
                    if (entity.getHeaderMsg().getPublicParameter() != null) {
                        entity.getHeaderMsg().getShowParameter().putAll(entity.getHeaderMsg().getPublicParameter());
                    }
                    entity.getHeaderMsg().getShowParameter().putAll(entity.getPublicParameter());
                } else {
                    // With no show map, the header's public map is used; if that is also null, the
                    // section's public map is used.
                    entity.getHeaderMsg().setShowParameter(entity.getHeaderMsg().getPublicParameter());

                    if (entity.getHeaderMsg().getShowParameter() != null) {
                        entity.getHeaderMsg().getShowParameter().putAll(entity.getPublicParameter());
                    } else {
                        entity.getHeaderMsg().setShowParameter(entity.getPublicParameter());
                    }
                }

                if (entity.getHeaderMsg().getClickParameter() != null) {
                    if (entity.getHeaderMsg().getPublicParameter() != null) {
                        entity.getHeaderMsg().getClickParameter().putAll(entity.getHeaderMsg().getPublicParameter());
                    }
                    entity.getHeaderMsg().getClickParameter().putAll(entity.getPublicParameter());
                } else {
                    // The click map follows the same fallback: header public, otherwise section
                    // public.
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
