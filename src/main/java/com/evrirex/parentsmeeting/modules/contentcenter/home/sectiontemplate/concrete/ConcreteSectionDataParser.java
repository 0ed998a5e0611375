/*
 * Turns a section JSON object into a ConcreteCardEntity through GSON, then pushes tracking
 * parameters down the tree. The caller's map is merged into the card's public parameters first.
 * That combined map then flows into the card's click and show maps and into each item's public
 * map. Each item's public map in turn flows into that item's click and show maps. The card's
 * public map also reaches the header's and footer's show and click maps. Later steps read the
 * card's public map, so the first merge must come first. Where a target map is null, its setter is
 * handed the source map object itself.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.concrete;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class ConcreteSectionDataParser implements TemplateDataParser<ConcreteCardEntity> {
    @Override
    public ConcreteCardEntity parse(JSONObject json) {
        // The JSON object is turned back into a string and mapped onto ConcreteCardEntity by GSON.
        // If this yields null, the overload below merges nothing and returns null.
        return GSONUtil.GsonToBean(json.toString(),ConcreteCardEntity.class);
    }

    @Override
    public ConcreteCardEntity parse(JSONObject json, Map<String, Object> map) {
        ConcreteCardEntity concreteCardEntity = parse(json);
        if (concreteCardEntity != null) {
            if (concreteCardEntity.getPublicParameter() != null) {
                // putAll overwrites, so a key in the caller's map replaces the card's own value:
                // card {"tab":"a"} plus map {"tab":"b"} leaves "b".
                concreteCardEntity.getPublicParameter().putAll(map);
            } else {
                concreteCardEntity.setPublicParameter(map);
            }
            // Click and show maps receive the public values after their own, so public values win
            // on shared keys: show {"pos":"2"} with public {"pos":"0"} ends as "0".
            if(concreteCardEntity.getClickParameter()!=null) {
                concreteCardEntity.getClickParameter().putAll(concreteCardEntity.getPublicParameter());
            }else {
                concreteCardEntity.setClickParameter(concreteCardEntity.getPublicParameter());
            }
            if(concreteCardEntity.getShowParameter()!=null) {
                concreteCardEntity.getShowParameter().putAll(concreteCardEntity.getPublicParameter());
            }else {
                concreteCardEntity.setShowParameter(concreteCardEntity.getPublicParameter());
            }
            // XesEmptyUtils.isNotEmpty guards against a null or empty item list, but each element
            // is read without a null check, so list entries must be non-null.
            if(XesEmptyUtils.isNotEmpty(concreteCardEntity.getItemList())){
                for(int index = 0;index < concreteCardEntity.getItemList().size();index++) {
                    BuryParameterBean item = concreteCardEntity.getItemList().get(index);
                    // An item's own public values are overwritten by the card's. The item's click
                    // and show maps then take the merged item public map, so card values reach
                    // them through the item.
                    if(item.getPublicParameter()!=null) {
                        item.getPublicParameter().putAll(concreteCardEntity.getPublicParameter());
                    }else {
                        item.setPublicParameter(concreteCardEntity.getPublicParameter());
                    }
                    if(item.getClickParameter()!=null) {
                        item.getClickParameter().putAll(item.getPublicParameter());
                    }else {
                        item.setClickParameter(item.getPublicParameter());
                    }
                    if(item.getShowParameter()!=null) {
                        item.getShowParameter().putAll(item.getPublicParameter());
                    }else {
                        item.setShowParameter(item.getPublicParameter());
                    }
                }
            }
            // Header and footer maps get a three-level merge: their own show or click values, then
            // their own public values, then the card's public values. Each level replaces the one
            // before on shared keys.
            if(concreteCardEntity.getHeaderMsg()!=null) {
                if(concreteCardEntity.getHeaderMsg().getShowParameter()!=null) {
                    // When header show parameters exist, the header's public parameters are merged
                    // in if present. Card values are merged last and win.
                    if(concreteCardEntity.getHeaderMsg().getPublicParameter()!=null) {
                        concreteCardEntity.getHeaderMsg().getShowParameter().putAll(concreteCardEntity.getHeaderMsg().getPublicParameter());
                    }
                    concreteCardEntity.getHeaderMsg().getShowParameter().putAll(concreteCardEntity.getPublicParameter());
                }else {
                    // With no show map, the header's public map becomes the show map and then
                    // takes the card's values. If the header has no public map either, the card's
                    // public map is used directly.
                    concreteCardEntity.getHeaderMsg().setShowParameter(concreteCardEntity.getHeaderMsg().getPublicParameter());
                    if(concreteCardEntity.getHeaderMsg().getShowParameter()!=null) {
                        concreteCardEntity.getHeaderMsg().getShowParameter().putAll(concreteCardEntity.getPublicParameter());
                    }else {
                        concreteCardEntity.getHeaderMsg().setShowParameter(concreteCardEntity.getPublicParameter());
                    }
                }
                if(concreteCardEntity.getHeaderMsg().getClickParameter()!=null) {
                    if(concreteCardEntity.getHeaderMsg().getPublicParameter()!=null) {
                        concreteCardEntity.getHeaderMsg().getClickParameter().putAll(concreteCardEntity.getHeaderMsg().getPublicParameter());
                    }
                    concreteCardEntity.getHeaderMsg().getClickParameter().putAll(concreteCardEntity.getPublicParameter());
                }else {
                    // Same fallback as for the show map: the header's public map first, or the
                    // card's public map when that is also null.
                    concreteCardEntity.getHeaderMsg().setClickParameter(concreteCardEntity.getHeaderMsg().getPublicParameter());
                    if(concreteCardEntity.getHeaderMsg().getClickParameter()!=null) {
                        concreteCardEntity.getHeaderMsg().getClickParameter().putAll(concreteCardEntity.getPublicParameter());
                    }else {
                        concreteCardEntity.getHeaderMsg().setClickParameter(concreteCardEntity.getPublicParameter());
                    }
                }
            }
            // The footer follows the header's rules for both its show and click maps.
            if(concreteCardEntity.getFooterMsg()!=null) {
                if(concreteCardEntity.getFooterMsg().getShowParameter()!=null) {
                    if(concreteCardEntity.getFooterMsg().getPublicParameter()!=null) {
                        concreteCardEntity.getFooterMsg().getShowParameter().putAll(concreteCardEntity.getFooterMsg().getPublicParameter());
                    }
                    concreteCardEntity.getFooterMsg().getShowParameter().putAll(concreteCardEntity.getPublicParameter());
                }else {
                    concreteCardEntity.getFooterMsg().setShowParameter(concreteCardEntity.getFooterMsg().getPublicParameter());
                    if(concreteCardEntity.getFooterMsg().getShowParameter()!=null) {
                        concreteCardEntity.getFooterMsg().getShowParameter().putAll(concreteCardEntity.getPublicParameter());
                    }else {
                        concreteCardEntity.getFooterMsg().setShowParameter(concreteCardEntity.getPublicParameter());
                    }
                }
                if(concreteCardEntity.getFooterMsg().getClickParameter()!=null) {
                    if(concreteCardEntity.getFooterMsg().getPublicParameter()!=null) {
                        concreteCardEntity.getFooterMsg().getClickParameter().putAll(concreteCardEntity.getFooterMsg().getPublicParameter());
                    }
                    concreteCardEntity.getFooterMsg().getClickParameter().putAll(concreteCardEntity.getPublicParameter());
                }else {
                    concreteCardEntity.getFooterMsg().setClickParameter(concreteCardEntity.getFooterMsg().getPublicParameter());
                    if(concreteCardEntity.getFooterMsg().getClickParameter()!=null) {
                        concreteCardEntity.getFooterMsg().getClickParameter().putAll(concreteCardEntity.getPublicParameter());
                    }else {
                        concreteCardEntity.getFooterMsg().setClickParameter(concreteCardEntity.getPublicParameter());
                    }
                }
            }
        }
        // Returns the entity produced by parse, now holding the merged maps, or null if parsing
        // produced null.
        return concreteCardEntity;
    }
}
