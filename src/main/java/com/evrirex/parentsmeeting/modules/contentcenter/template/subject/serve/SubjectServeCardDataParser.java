/*
 * Deserializes a card JSON object into a SubjectServeCardEntity with the project's Gson helper.
 * The two-argument overload then spreads a caller-supplied tracking map through the result. It
 * merges the map into the card's public parameters first, then copies that merged public map into
 * the card's click and show maps. Next it copies the card's public map into each item's public
 * map, and each item's public map into that item's own click and show maps. Because each step
 * reads the map settled by the step before it, reordering the blocks would leave click, show or
 * item maps without the caller's values.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.serve;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

/**
 * 名师定制数据解析器
 */
public class SubjectServeCardDataParser implements TemplateDataParser<SubjectServeCardEntity> {
    @Override
    public SubjectServeCardEntity parse(JSONObject jsonObject) {
        // The whole JSON text is handed to Gson, so field mapping follows SubjectServeCardEntity's
        // declared fields. The two-argument overload checks the result for null before using it.
        return GSONUtil.GsonToBean(jsonObject.toString(), SubjectServeCardEntity.class);
    }

    @Override
    public SubjectServeCardEntity parse(JSONObject jsonObject, Map<String, Object> param) {
        // Parsing is delegated to the single-argument overload, and every tracking step below runs
        // only when it returned an entity. A null result is returned as is.
        SubjectServeCardEntity serveCardEntity = parse(jsonObject);
        if (serveCardEntity != null) {
            // model绑定公共埋点
            if (serveCardEntity.getPublicParameter() != null) {
                // putAll lets the caller's values replace same-named keys. For example, public
                // {"a":1} merged with param {"a":2,"b":3} becomes {"a":2,"b":3}.
                serveCardEntity.getPublicParameter().putAll(param);
            } else {
                serveCardEntity.setPublicParameter(param);
            }
            // model绑定点击行为上报
            if (serveCardEntity.getClickParameter() != null) {
                // The merged public values overwrite click keys with the same name, so the
                // caller's values also win in click reports.
                serveCardEntity.getClickParameter().putAll(serveCardEntity.getPublicParameter());
            } else {
                serveCardEntity.setClickParameter(serveCardEntity.getPublicParameter());
            }
            // model绑定显示行为上报
            if (serveCardEntity.getShowParameter() != null) {
                serveCardEntity.getShowParameter().putAll(serveCardEntity.getPublicParameter());
            } else {
                serveCardEntity.setShowParameter(serveCardEntity.getPublicParameter());
            }

            // itemModel绑定公共埋点
            if (XesEmptyUtils.isNotEmpty(serveCardEntity.getItemList())) {
                // Items are visited by index, and each one is handled as a BuryParameterBean, so
                // only the tracking maps are touched here.
                for (int i = 0; i < serveCardEntity.getItemList().size(); i++) {
                    BuryParameterBean itemModel = serveCardEntity.getItemList().get(i);
                    if (itemModel.getPublicParameter() != null) {
                        // Card-level public values override an item's own public keys of the same
                        // name. The item's click and show maps below are then filled from this
                        // combined map.
                        itemModel.getPublicParameter().putAll(serveCardEntity.getPublicParameter());
                    } else {
                        itemModel.setPublicParameter(serveCardEntity.getPublicParameter());
                    }
                    // itemModel绑定点击行为上报
                    if (itemModel.getClickParameter() != null) {
                        // This reads the item's public map, not the card's, so keys the item
                        // carried itself are included in its click report.
                        itemModel.getClickParameter().putAll(itemModel.getPublicParameter());
                    } else {
                        itemModel.setClickParameter(itemModel.getPublicParameter());
                    }
                    // itemModel绑定显示行为上报
                    if (itemModel.getShowParameter() != null) {
                        itemModel.getShowParameter().putAll(itemModel.getPublicParameter());
                    } else {
                        itemModel.setShowParameter(itemModel.getPublicParameter());
                    }
                }
            }
        }
        return serveCardEntity;
    }
}
