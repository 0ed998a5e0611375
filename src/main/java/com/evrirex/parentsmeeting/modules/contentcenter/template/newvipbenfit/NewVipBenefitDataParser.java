/*
 * Builds a NewVipBenefitEntity from a template JSON body with Gson. The two-argument parse then
 * merges the caller's parameter map down through the entity's tracking maps. The entity's public
 * map takes the caller's map first. It then feeds the entity's click and show maps and each item's
 * public map, and those feed each item's click and show maps. The header's show and click maps
 * take the header's own public map and then the entity's. Where a target map is null, the source
 * map is passed to its setter instead of being merged.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.newvipbenfit;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class NewVipBenefitDataParser implements TemplateDataParser<NewVipBenefitEntity> {

    @Override
    public NewVipBenefitEntity parse(JSONObject body) {
        // Turns the JSON text of body into the entity class; the overload with a parameter map
        // builds on this result.
        return GSONUtil.GsonToBean(body.toString(), NewVipBenefitEntity.class);
    }

    @Override
    public NewVipBenefitEntity parse(JSONObject body, Map<String, Object> parameterMap) {
        // A null entity is returned as is, with no merging.
        NewVipBenefitEntity entity = parse(body);
        if (entity != null) {
            if (entity.getPublicParameter() != null) {
                // Because of putAll, the caller's values replace same-named keys from the JSON:
                // JSON {"a":1} merged with {"a":2} leaves a=2.
                entity.getPublicParameter().putAll(parameterMap);
            } else {
                entity.setPublicParameter(parameterMap);
            }
            if (entity.getClickParameter() != null) {
                // The public map is finished first, so the click and show maps also receive the
                // caller's values.
                entity.getClickParameter().putAll(entity.getPublicParameter());
            } else {
                entity.setClickParameter(entity.getPublicParameter());
            }
            if (entity.getShowParameter() != null) {
                entity.getShowParameter().putAll(entity.getPublicParameter());
            } else {
                entity.setShowParameter(entity.getPublicParameter());
            }
            if (XesEmptyUtils.isNotEmpty(entity.getItemList())) {
                for (int i = 0; i < entity.getItemList().size(); i++) {
                    // Items are handled only through their BuryParameterBean tracking maps here.
                    BuryParameterBean buryParameterBean = entity.getItemList().get(i);
                    if (buryParameterBean.getPublicParameter() != null) {
                        // On shared keys, the entity's public values replace the item's own public
                        // values.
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

            if (entity.getHeaderMsg() != null) {
                // The header's own public map goes in first and the entity's public map after it,
                // so the entity's values win on shared keys.
                if (entity.getHeaderMsg().getShowParameter() != null) {
                    if (entity.getHeaderMsg().getPublicParameter() != null) {
                        entity.getHeaderMsg().getShowParameter().putAll(entity.getHeaderMsg().getPublicParameter());
                    }
                    entity.getHeaderMsg().getShowParameter().putAll(entity.getPublicParameter());
                } else {
                    // With no header show map, the header's public map is used, falling back to
                    // the entity's public map if that is null too.
                    entity.getHeaderMsg().setShowParameter(entity.getHeaderMsg().getPublicParameter());
                    if (entity.getHeaderMsg().getShowParameter() != null) {
                        entity.getHeaderMsg().getShowParameter().putAll(entity.getPublicParameter());
                    } else {
                        entity.getHeaderMsg().setShowParameter(entity.getPublicParameter());
                    }
                }
                // The click map follows the same order and fallbacks as the show map.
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
