/*
 * Turns a card's JSON into a LiteracyVideoCardEntity with Gson, then spreads tracking parameters
 * down through it. The caller's map is merged into the card's public parameters first, and that
 * merged map then feeds the card's click and show maps. Each item in the item list receives the
 * card's public map the same way and passes it on to its own click and show maps. The order
 * matters, because every later step reads the public map that the step before it produced.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.videocard;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class LiteracyVideoCardDataParser implements TemplateDataParser<LiteracyVideoCardEntity> {
    @Override
    public LiteracyVideoCardEntity parse(JSONObject jsonObject) {
        // Does Gson field mapping only, with no parameter merging; the two-argument overload
        // builds on this result.
        return GSONUtil.GsonToBean(jsonObject.toString(),LiteracyVideoCardEntity.class);
    }

    @Override
    public LiteracyVideoCardEntity parse(JSONObject jsonObject, Map<String, Object> param) {
        LiteracyVideoCardEntity literacyVideoCardEntity = parse(jsonObject);
        // A null parse result is returned unchanged, with no merging.
        if(literacyVideoCardEntity != null){
            if(literacyVideoCardEntity.getPublicParameter() != null){
                // putAll lets keys from param win over keys already in the JSON; for example,
                // public {a:1} with param {a:2,b:3} becomes {a:2,b:3}.
                literacyVideoCardEntity.getPublicParameter().putAll(param);
            }else {
                literacyVideoCardEntity.setPublicParameter(param);
            }

            // Runs after the public merge so that click data includes the caller's keys; existing
            // click {c:4} with public {a:2,b:3} becomes {c:4,a:2,b:3}.
            if(literacyVideoCardEntity.getClickParameter() != null){
                literacyVideoCardEntity.getClickParameter().putAll(literacyVideoCardEntity.getPublicParameter());
            }else {
                literacyVideoCardEntity.setClickParameter(literacyVideoCardEntity.getPublicParameter());
            }

            if(literacyVideoCardEntity.getShowParameter() != null){
                literacyVideoCardEntity.getShowParameter().putAll(literacyVideoCardEntity.getPublicParameter());
            }else {
                literacyVideoCardEntity.setShowParameter(literacyVideoCardEntity.getPublicParameter());
            }

            // An empty or missing item list skips the per-item cascade, leaving only the
            // card-level maps filled.
            if(XesEmptyUtils.isNotEmpty(literacyVideoCardEntity.getItemList())){
                for (int i = 0; i < literacyVideoCardEntity.getItemList().size(); i++) {
                    BuryParameterBean buryParameterBean = literacyVideoCardEntity.getItemList().get(i);
                    if(buryParameterBean.getPublicParameter() != null){
                        // Card-level public keys override item keys that have the same name.
                        buryParameterBean.getPublicParameter().putAll(literacyVideoCardEntity.getPublicParameter());
                    }else {
                        buryParameterBean.setPublicParameter(literacyVideoCardEntity.getPublicParameter());
                    }

                    // Reads the item's public map after it was merged with the card's, so item
                    // click and show data carry both levels.
                    if(buryParameterBean.getClickParameter() != null){
                        buryParameterBean.getClickParameter().putAll(buryParameterBean.getPublicParameter());
                    }else {
                        buryParameterBean.setClickParameter(buryParameterBean.getPublicParameter());
                    }

                    if(buryParameterBean.getShowParameter() != null){
                        buryParameterBean.getShowParameter().putAll(buryParameterBean.getPublicParameter());
                    }else {
                        buryParameterBean.setShowParameter(buryParameterBean.getPublicParameter());
                    }
                }
            }
        }
        return literacyVideoCardEntity;
    }

}
