/*
 * Builds a TitleEntity from JSON through GSON. The overload with shared parameters pushes those
 * parameters into the entity's public, click and show maps, and then into each item's maps. Where
 * a target map is absent, the code assigns the source map itself rather than a copy, so several
 * fields can end up holding one map instance.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.title;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class TitleDataParser implements TemplateDataParser<TitleEntity> {
    @Override
    public TitleEntity parse(JSONObject jsonObject) {
        return GSONUtil.GsonToBean(jsonObject.toString(), TitleEntity.class);
    }

    @Override
    public TitleEntity parse(JSONObject jsonObject, Map<String, Object> publicParameter) {
        // putAll overwrites matching keys, so outer values win. An entity public map {a:1} merged
        // with {a:2,b:3} becomes {a:2,b:3}, and a click map {a:0,c:4} then becomes {a:2,b:3,c:4}.
        TitleEntity titleEntity = parse(jsonObject);
        if (titleEntity != null) {
            if(titleEntity.getPublicParameter() != null) {
                titleEntity.getPublicParameter().putAll(publicParameter);
            } else {
                titleEntity.setPublicParameter(publicParameter);
            }
            if (titleEntity.getClickParameter() != null) {
                titleEntity.getClickParameter().putAll(titleEntity.getPublicParameter());
            } else {
                // When the click and show maps are both absent, they and the public map end up as
                // the same object, so a later write through any one of them shows in all three.
                titleEntity.setClickParameter(titleEntity.getPublicParameter());
            }
            if (titleEntity.getShowParameter() != null) {
                titleEntity.getShowParameter().putAll(titleEntity.getPublicParameter());
            } else {
                titleEntity.setShowParameter(titleEntity.getPublicParameter());
            }
            if (XesEmptyUtils.isNotEmpty(titleEntity.getItemList())) {
                // Each item repeats the same steps, using the entity's merged public map as its
                // source; an item without its own public map shares the entity's map.
                for (int j = 0; j < titleEntity.getItemList().size(); j++) {
                    BuryParameterBean buryParameterBean = titleEntity.getItemList().get(j);
                    if(buryParameterBean.getPublicParameter() != null) {
                        buryParameterBean.getPublicParameter().putAll(titleEntity.getPublicParameter());
                    } else {
                        buryParameterBean.setPublicParameter(titleEntity.getPublicParameter());
                    }
                    if (buryParameterBean.getClickParameter() != null) {
                        buryParameterBean.getClickParameter().putAll(buryParameterBean.getPublicParameter());
                    } else {
                        buryParameterBean.setClickParameter(buryParameterBean.getPublicParameter());
                    }
                    if (buryParameterBean.getShowParameter() != null) {
                        buryParameterBean.getShowParameter().putAll(buryParameterBean.getPublicParameter());
                    }  else {
                        buryParameterBean.setShowParameter(buryParameterBean.getPublicParameter());
                    }
                }
            }
        }
        return titleEntity;
    }
}
