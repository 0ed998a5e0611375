/*
 * Turns a template JSON object into a ServiceBenefitsEntity via Gson, then spreads the page-level
 * public tracking parameters down through the entity, its items and its header. Each level's
 * public map is merged into its click and show maps with putAll, so public keys overwrite
 * same-named click or show keys. Where a map is missing, the parent level's map is handed to the
 * setter instead.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.servicebenefits;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

/**
 * 商服权益
 */
public class ServiceBenefitsDataParser implements TemplateDataParser<ServiceBenefitsEntity> {
    @Override
    public ServiceBenefitsEntity parse(JSONObject item) {
        // Round-trips through the JSON string so Gson maps fields by name; the two-argument parse
        // builds on this.
        return GSONUtil.GsonToBean(item.toString(), ServiceBenefitsEntity.class);
    }

    @Override
    public ServiceBenefitsEntity parse(JSONObject item, Map<String, Object> publicParameter) {
        // A null result is returned unchanged with no merging.
        ServiceBenefitsEntity data = parse(item);
        if (data != null) {
            if (data.getPublicParameter() != null) {
                // The caller's values are added last, so they overwrite any same-named keys that
                // came from the JSON.
                data.getPublicParameter().putAll(publicParameter);
            } else {
                data.setPublicParameter(publicParameter);
            }
            if (data.getClickParameter() != null) {
                data.getClickParameter().putAll(data.getPublicParameter());
            } else {
                data.setClickParameter(data.getPublicParameter());
            }
            if (data.getShowParameter() != null) {
                data.getShowParameter().putAll(data.getPublicParameter());
            } else {
                data.setShowParameter(data.getPublicParameter());
            }
            //itemList赋值
            if (XesEmptyUtils.isNotEmpty(data.getItemList())) {
                for (int i = 0; i < data.getItemList().size(); i++) {
                    // Each item must be a BuryParameterBean or a subclass of it; any other element
                    // makes this cast throw.
                    BuryParameterBean itemBean = (BuryParameterBean) data.getItemList().get(i);
                    if (itemBean.getPublicParameter() != null) {
                        itemBean.getPublicParameter().putAll(data.getPublicParameter());
                    } else {
                        itemBean.setPublicParameter(data.getPublicParameter());
                    }
                    if (itemBean.getClickParameter() != null) {
                        itemBean.getClickParameter().putAll(itemBean.getPublicParameter());
                    } else {
                        itemBean.setClickParameter(itemBean.getPublicParameter());
                    }
                    if (itemBean.getShowParameter() != null) {
                        itemBean.getShowParameter().putAll(itemBean.getPublicParameter());
                    } else {
                        itemBean.setShowParameter(itemBean.getPublicParameter());
                    }
                }
            }
            //header赋值
            if (data.getHeaderMsg() != null) {
                //曝光
                if (data.getHeaderMsg().getShowParameter() != null) {
                    // For the header, its own public map goes in first and the entity's public map
                    // second, so on a shared key the entity's value wins.
                    if (data.getHeaderMsg().getPublicParameter() != null) {
                        data.getHeaderMsg().getShowParameter().putAll(data.getHeaderMsg().getPublicParameter());
                    }
                    data.getHeaderMsg().getShowParameter().putAll(data.getPublicParameter());
                } else {
                    // With no show map, the header's public map is used as the base; if that is
                    // also null, the entity's public map is set directly.
                    data.getHeaderMsg().setShowParameter(data.getHeaderMsg().getPublicParameter());
                    if (data.getHeaderMsg().getShowParameter() != null) {
                        data.getHeaderMsg().getShowParameter().putAll(data.getPublicParameter());
                    } else {
                        data.getHeaderMsg().setShowParameter(data.getPublicParameter());
                    }
                }
                //点击
                if (data.getHeaderMsg().getClickParameter() != null) {
                    // Click parameters follow the same order and fallback as the show parameters
                    // above.
                    if (data.getHeaderMsg().getPublicParameter() != null) {
                        data.getHeaderMsg().getClickParameter().putAll(data.getHeaderMsg().getPublicParameter());
                    }
                    data.getHeaderMsg().getClickParameter().putAll(data.getPublicParameter());
                } else {
                    data.getHeaderMsg().setClickParameter(data.getHeaderMsg().getPublicParameter());
                    if (data.getHeaderMsg().getClickParameter() != null) {
                        data.getHeaderMsg().getClickParameter().putAll(data.getPublicParameter());
                    } else {
                        data.getHeaderMsg().setClickParameter(data.getPublicParameter());
                    }
                }
            }
        }
        return data;
    }
}
