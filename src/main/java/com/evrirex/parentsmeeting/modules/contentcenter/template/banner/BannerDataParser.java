/*
 * Parses a banner template from JSON with Gson, then passes the shared tracking parameters down
 * the structure. The caller's public parameters go into the entity's public map, and that map into
 * the entity's click and show maps. Each item's public, click and show maps are then filled the
 * same way. Where a map is missing, the parent map object itself is assigned, so several fields
 * can end up sharing one map instance.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.banner;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class BannerDataParser implements TemplateDataParser<BannerEntity> {
    @Override
    public BannerEntity parse(JSONObject jsonObject) {
        return GSONUtil.GsonToBean(jsonObject.toString(), BannerEntity.class);
    }

    @Override
    public BannerEntity parse(JSONObject jsonObject, Map<String, Object> publicParameter) {
        BannerEntity entity = parse(jsonObject);
        if (entity != null) {
            if (entity.getPublicParameter() != null) {
                // putAll lets the caller's values override keys of the same name from the JSON;
                // for example, {a:1} merged with {a:2, b:3} becomes {a:2, b:3}.
                entity.getPublicParameter().putAll(publicParameter);
            } else {
                entity.setPublicParameter(publicParameter);
            }

            // Runs after the public map is settled, so the click and show maps get the merged
            // values.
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

            // Each item first takes the entity's public parameters, then copies them into its own
            // click and show maps; the adapter sends the click map and the controller sends the
            // show map with their events.
            if (XesEmptyUtils.isNotEmpty(entity.getItemList())) {
                for (int i = 0; i < entity.getItemList().size(); i++) {
                    BuryParameterBean item = entity.getItemList().get(i);
                    if (item.getPublicParameter() != null) {
                        item.getPublicParameter().putAll(entity.getPublicParameter());
                    } else {
                        item.setPublicParameter(entity.getPublicParameter());
                    }

                    if (item.getClickParameter() != null) {
                        item.getClickParameter().putAll(item.getPublicParameter());
                    } else {
                        item.setClickParameter(item.getPublicParameter());
                    }

                    if (item.getShowParameter() != null) {
                        item.getShowParameter().putAll(item.getPublicParameter());
                    } else {
                        item.setShowParameter(item.getPublicParameter());
                    }
                }
            }
        }
        return entity;
    }
}
