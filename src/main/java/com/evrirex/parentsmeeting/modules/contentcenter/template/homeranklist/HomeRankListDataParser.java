/*
 * Turns a JSON object into a HomeRankListEntity through Gson, then spreads tracking parameters
 * down the entity tree. The caller's map is merged into the entity's public parameters. Those are
 * then merged into the entity's click and show maps, into every item's public map and from there
 * into each item's click and show maps, and into the header message's click and show maps.
 * Wherever a target map is null, the source map is set in its place instead of being merged.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.homeranklist;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class HomeRankListDataParser implements TemplateDataParser<HomeRankListEntity> {
    @Override
    public HomeRankListEntity parse(JSONObject json) {
        // Gson fills fields by name, and fields missing from the JSON keep their default, so any
        // of the parameter maps checked below may be null.
        return GSONUtil.GsonToBean(json.toString(), HomeRankListEntity.class);
    }

    @Override
    public HomeRankListEntity parse(JSONObject json, Map<String, Object> publicParameter) {
        HomeRankListEntity t = parse(json);
        if (t != null) {
            if (t.getPublicParameter() != null) {
                // putAll overwrites on equal keys, so the caller's values win over the entity's
                // own public values; for example entity {page: a} plus caller {page: b, src: c}
                // gives {page: b, src: c}.
                t.getPublicParameter().putAll(publicParameter);
            } else t.setPublicParameter(publicParameter);
            if (t.getClickParameter() != null) {
                t.getClickParameter().putAll(t.getPublicParameter());
            } else t.setClickParameter(t.getPublicParameter());
            if (t.getShowParameter() != null) {
                t.getShowParameter().putAll(t.getPublicParameter());
            } else t.setShowParameter(t.getPublicParameter());

            if (XesEmptyUtils.isNotEmpty(t.getItemList())) {
                for (int i = 0; i < t.getItemList().size(); i++) {
                    // Each element is cast, so the item list must hold BuryParameterBean instances
                    // or this throws ClassCastException.
                    BuryParameterBean buryParameterBean = (BuryParameterBean) t.getItemList().get(i);
                    if (buryParameterBean.getPublicParameter() != null) {
                        // The top-level public map is merged in after the item's own, so its keys
                        // override the item's; the item's merged public map then overrides the
                        // item's click and show maps in the same way.
                        buryParameterBean.getPublicParameter().putAll(t.getPublicParameter());
                    } else buryParameterBean.setPublicParameter(t.getPublicParameter());

                    if (buryParameterBean.getClickParameter() != null) {
                        buryParameterBean.getClickParameter().putAll(buryParameterBean.getPublicParameter());
                    } else
                        buryParameterBean.setClickParameter(buryParameterBean.getPublicParameter());

                    if (buryParameterBean.getShowParameter() != null) {
                        buryParameterBean.getShowParameter().putAll(buryParameterBean.getPublicParameter());
                    } else
                        buryParameterBean.setShowParameter(buryParameterBean.getPublicParameter());
                }
            }
            if (t.getHeaderMsg() != null) {
                if (t.getHeaderMsg().getShowParameter() != null) {
                    // Merge order for the header is its own public map first, then the top-level
                    // public map, so for a key present in both the top-level value ends up in the
                    // show map; the click map below follows the same order.
                    if (t.getHeaderMsg().getPublicParameter() != null)
                        t.getHeaderMsg().getShowParameter().putAll(t.getHeaderMsg().getPublicParameter());
                    t.getHeaderMsg().getShowParameter().putAll(t.getPublicParameter());
                } else {
                    t.getHeaderMsg().setShowParameter(t.getHeaderMsg().getPublicParameter());
                    if (t.getHeaderMsg().getShowParameter() != null) {
                        t.getHeaderMsg().getShowParameter().putAll(t.getPublicParameter());
                    } else t.getHeaderMsg().setShowParameter(t.getPublicParameter());
                }
                if (t.getHeaderMsg().getClickParameter() != null) {
                    if (t.getHeaderMsg().getPublicParameter() != null)
                        t.getHeaderMsg().getClickParameter().putAll(t.getHeaderMsg().getPublicParameter());
                    t.getHeaderMsg().getClickParameter().putAll(t.getPublicParameter());
                } else {
                    t.getHeaderMsg().setClickParameter(t.getHeaderMsg().getPublicParameter());
                    if (t.getHeaderMsg().getClickParameter() != null) {
                        t.getHeaderMsg().getClickParameter().putAll(t.getPublicParameter());
                    } else t.getHeaderMsg().setClickParameter(t.getPublicParameter());
                }
            }
        }
        return t;
    }
}
