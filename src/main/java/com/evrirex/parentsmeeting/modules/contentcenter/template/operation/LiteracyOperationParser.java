/*
 * Turns template JSON into a LiteracyOperationEntity through GSONUtil, then spreads tracking
 * parameters down the template's levels. The page-wide public parameters are merged into the
 * template's own public map. That map is then merged into the template's click and show maps, into
 * the header's show and click maps (after the header's own public map), and into each item's
 * public map, which in turn feeds the item's click and show maps. Because putAll overwrites, a key
 * set at an outer level replaces the same key already held at an inner level.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.operation;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class LiteracyOperationParser implements TemplateDataParser<LiteracyOperationEntity> {
    @Override
    public LiteracyOperationEntity parse(JSONObject jsonObject) {
        // Any mapping from JSON to entity fields is done by GSONUtil, so field names must match
        // the JSON keys.
        return GSONUtil.GsonToBean(jsonObject.toString(), LiteracyOperationEntity.class);
    }

    @Override
    public LiteracyOperationEntity parse(JSONObject jsonObject, Map<String, Object> publicParameters) {

        LiteracyOperationEntity templateData = parse(jsonObject);
        // A null result from parsing is returned as is, with no parameter merging. If the template
        // has no public map, it takes publicParameters as its public map.
        if (templateData != null) {
            if (templateData.getPublicParameter() != null) {
                templateData.getPublicParameter().putAll(publicParameters);
            } else {
                templateData.setPublicParameter(publicParameters);
            }
            //点击/曝光逐层累加
            if (templateData.getClickParameter() != null) {
                // Existing click or show entries keep their keys unless the public map has the
                // same key. For example, click {a:1} merged with public {a:2, b:3} gives {a:2,
                // b:3}. A missing map is replaced by the public map itself.
                templateData.getClickParameter().putAll(templateData.getPublicParameter());
            } else {
                templateData.setClickParameter(templateData.getPublicParameter());
            }
            if (templateData.getShowParameter() != null) {
                templateData.getShowParameter().putAll(templateData.getPublicParameter());
            } else {
                templateData.setShowParameter(templateData.getPublicParameter());
            }
            //header处理
            if (templateData.getHeaderMsg() != null) {
                // The header's show map gets the header's public entries first and the template's
                // public entries second, so the template wins on a duplicate key. When the header
                // has no show map, it starts from the header's public map, or falls back to the
                // template's public map if that is also null.
                if (templateData.getHeaderMsg().getShowParameter() != null) {
                    if (templateData.getHeaderMsg().getPublicParameter() != null) {
                        templateData.getHeaderMsg().getShowParameter()
                                .putAll(templateData.getHeaderMsg().getPublicParameter());
                    }
                    templateData.getHeaderMsg().getShowParameter().putAll(templateData.getPublicParameter());
                } else {
                    templateData.getHeaderMsg().setShowParameter(templateData.getHeaderMsg().getPublicParameter());
                    if (templateData.getHeaderMsg().getShowParameter() != null) {
                        templateData.getHeaderMsg().getShowParameter().putAll(templateData.getPublicParameter());
                    } else {
                        templateData.getHeaderMsg().setShowParameter(templateData.getPublicParameter());
                    }
                }
                // The click parameters follow the same order and fallbacks as the show parameters
                // above.
                if (templateData.getHeaderMsg().getClickParameter() != null) {
                    if (templateData.getHeaderMsg().getPublicParameter() != null) {
                        templateData.getHeaderMsg().getClickParameter()
                                .putAll(templateData.getHeaderMsg().getPublicParameter());
                    }
                    templateData.getHeaderMsg().getClickParameter().putAll(templateData.getPublicParameter());
                } else {
                    templateData.getHeaderMsg().setClickParameter(templateData.getHeaderMsg().getPublicParameter());
                    if (templateData.getHeaderMsg().getClickParameter() != null) {
                        templateData.getHeaderMsg().getClickParameter().putAll(templateData.getPublicParameter());
                    } else {
                        templateData.getHeaderMsg().setClickParameter(templateData.getPublicParameter());
                    }
                }
            }

            // Each item first takes in the template's public map, where template keys override the
            // item's own keys. It then copies the result into its click and show maps, so each
            // item's tracking data holds every outer level's public keys.
            if (XesEmptyUtils.isNotEmpty(templateData.getItemList())) {
                for (int i = 0; i < templateData.getItemList().size(); i++) {
                    BuryParameterBean buryParameterBean = templateData.getItemList().get(i);
                    if (buryParameterBean.getPublicParameter() != null) {
                        buryParameterBean.getPublicParameter().putAll(templateData.getPublicParameter());
                    } else {
                        buryParameterBean.setPublicParameter(templateData.getPublicParameter());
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
        return templateData;
    }
}
