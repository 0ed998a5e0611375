/*
 * Turns a template's JSON into a SearchBrandEntity with GSON, then merges tracking parameters
 * downward. The caller's map goes into the entity's public parameters, those go into its click and
 * show parameters, and the entity's public parameters go into each item's public, click and show
 * parameters. Where a map is missing, the parent map is set in its place.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.searchbrand;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class SearchBrandDataParser implements TemplateDataParser<SearchBrandEntity> {
    @Override
    public SearchBrandEntity parse(JSONObject data) {
        return GSONUtil.GsonToBean(data.toString(), SearchBrandEntity.class);
    }

    @Override
    public SearchBrandEntity parse(JSONObject data, Map<String, Object> param) {
        // A null parse result skips all merging and is returned as null.
        SearchBrandEntity tempEntity = parse(data);
        if(tempEntity != null) {
            if (tempEntity.getPublicParameter() != null) {
                // Caller entries win on equal keys: public {a:1} with param {a:2, b:3} becomes
                // {a:2, b:3}.
                tempEntity.getPublicParameter().putAll(param);
            } else {
                tempEntity.setPublicParameter(param);
            }

            if (tempEntity.getClickParameter() != null) {
                // Public entries override click and show entries of the same key, since they are
                // added last.
                tempEntity.getClickParameter().putAll(tempEntity.getPublicParameter());
            } else {
                tempEntity.setClickParameter(tempEntity.getPublicParameter());
            }

            if (tempEntity.getShowParameter() != null) {
                tempEntity.getShowParameter().putAll(tempEntity.getPublicParameter());
            } else {
                tempEntity.setShowParameter(tempEntity.getPublicParameter());
            }

            if (XesEmptyUtils.isNotEmpty(tempEntity.getItemList())) {
                for (int i = 0; i <  tempEntity.getItemList().size(); i++) {
                    // Each item is cast to BuryParameterBean, so item beans must extend it for the
                    // loop to run.
                    BuryParameterBean itemListBean = (BuryParameterBean) tempEntity.getItemList().get(i);
                    if (itemListBean.getPublicParameter() != null) {
                        // Items receive the entity's public map after the caller's entries were
                        // merged into it, so the caller's values reach every item.
                        itemListBean.getPublicParameter().putAll(tempEntity.getPublicParameter());
                    } else {
                        itemListBean.setPublicParameter(tempEntity.getPublicParameter());
                    }

                    if (itemListBean.getClickParameter() != null) {
                        itemListBean.getClickParameter().putAll(itemListBean.getPublicParameter());
                    } else {
                        itemListBean.setClickParameter(itemListBean.getPublicParameter());
                    }

                    if (itemListBean.getShowParameter() != null) {
                        itemListBean.getShowParameter().putAll(itemListBean.getPublicParameter());
                    } else {
                        itemListBean.setShowParameter(itemListBean.getPublicParameter());
                    }
                }
            }
        }
        return tempEntity;
    }


}
