/*
 * Builds a SearchVideoEntity from template JSON through GSON, then pushes tracking parameters down
 * three levels. The caller's map goes into the entity's public parameters, those go into the
 * entity's click and show parameters, and the entity's public parameters go into every item's
 * public, click and show maps. A missing map is replaced by the parent map rather than filled.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.searchvideo;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class SearchVideoDataParser implements TemplateDataParser<SearchVideoEntity> {
    @Override
    public SearchVideoEntity parse(JSONObject data) {
        return GSONUtil.GsonToBean(data.toString(), SearchVideoEntity.class);
    }

    @Override
    public SearchVideoEntity parse(JSONObject data, Map<String, Object> param) {
        // If GSON yields null, no merging happens and null is returned.
        SearchVideoEntity tempEntity = parse(data);
        if(tempEntity != null) {
            if (tempEntity.getPublicParameter() != null) {
                // Caller values overwrite equal keys: public {id:1} merged with param {id:2,
                // src:3} gives {id:2, src:3}.
                tempEntity.getPublicParameter().putAll(param);
            } else {
                tempEntity.setPublicParameter(param);
            }

            if (tempEntity.getClickParameter() != null) {
                // Because public entries are put last, they replace click and show values with the
                // same key.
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
                    // Items must extend BuryParameterBean, since each one is cast to it.
                    BuryParameterBean itemListBean = (BuryParameterBean) tempEntity.getItemList().get(i);
                    if (itemListBean.getPublicParameter() != null) {
                        // By this point the entity's public map already holds the caller's
                        // entries, so they reach each item too.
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
