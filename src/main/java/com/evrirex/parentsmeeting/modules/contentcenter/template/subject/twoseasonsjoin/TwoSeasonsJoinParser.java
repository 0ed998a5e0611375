/*
 * Deserializes the two-season bundle JSON into a TwoSeasonsJoinEntity and, in the two-argument
 * overload, spreads a caller-supplied tracking map through it. The map is merged into the card's
 * public parameters first, and that merged map then feeds the card's click and show maps, the
 * header's show and click maps, and every item's maps. For the header, the header's own public
 * values are applied before the card's public values, so the card's values win on shared keys.
 * Items receive only the card's public values, never the header's.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.twoseasonsjoin;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

/**
 * 两季超前联报课数据解析器
 */
public class TwoSeasonsJoinParser implements TemplateDataParser<TwoSeasonsJoinEntity> {
    @Override
    public TwoSeasonsJoinEntity parse(JSONObject jsonObject) {
        // The whole JSON text goes through the project's Gson helper. A null result is passed on
        // unchanged by the two-argument overload.
        return GSONUtil.GsonToBean(jsonObject.toString(), TwoSeasonsJoinEntity.class);
    }

    // map带有埋点参数
    @Override
    public TwoSeasonsJoinEntity parse(JSONObject jsonObject, Map<String, Object> param) {
        // All tracking steps depend on the card's public map being settled first, which is why it
        // is handled before the click, show, header and item maps.
        TwoSeasonsJoinEntity seasonsJoinEntity = parse(jsonObject);
        if (seasonsJoinEntity != null) {
            // model绑定公共埋点
            if (seasonsJoinEntity.getPublicParameter() != null) {
                // Caller values replace same-named keys. Public {"a":1} merged with param
                // {"a":2,"b":3} becomes {"a":2,"b":3}.
                seasonsJoinEntity.getPublicParameter().putAll(param);
            } else {
                seasonsJoinEntity.setPublicParameter(param);
            }
            // model绑定点击行为上报
            if (seasonsJoinEntity.getClickParameter() != null) {
                seasonsJoinEntity.getClickParameter().putAll(seasonsJoinEntity.getPublicParameter());
            } else {
                seasonsJoinEntity.setClickParameter(seasonsJoinEntity.getPublicParameter());
            }
            // model绑定显示行为上报
            if (seasonsJoinEntity.getShowParameter() != null) {
                seasonsJoinEntity.getShowParameter().putAll(seasonsJoinEntity.getPublicParameter());
            } else {
                seasonsJoinEntity.setShowParameter(seasonsJoinEntity.getPublicParameter());
            }
            // headModel绑定公共埋点
            if (seasonsJoinEntity.getHeaderMsg() != null) {
                // When the header already has a show map, it is merged with the header's public
                // values first and the card's public values second. Example: show {"k":"s"},
                // header public {"k":"h","p":1} and card public {"k":"c"} give {"k":"c","p":1}.
                if (seasonsJoinEntity.getHeaderMsg().getShowParameter() != null) {
                    if (seasonsJoinEntity.getHeaderMsg().getPublicParameter() != null) {
                        seasonsJoinEntity.getHeaderMsg().getShowParameter().putAll(seasonsJoinEntity.getHeaderMsg().getPublicParameter());
                    }
                    seasonsJoinEntity.getHeaderMsg().getShowParameter().putAll(seasonsJoinEntity.getPublicParameter());
                } else {
                    // With no show map, the header's public map is taken as the show map and the
                    // card's values are merged into it. If the header has no public map either,
                    // the card's public map is used directly.
                    seasonsJoinEntity.getHeaderMsg().setShowParameter(seasonsJoinEntity.getHeaderMsg().getPublicParameter());
                    if (seasonsJoinEntity.getHeaderMsg().getShowParameter() != null) {
                        seasonsJoinEntity.getHeaderMsg().getShowParameter().putAll(seasonsJoinEntity.getPublicParameter());
                    } else {
                        seasonsJoinEntity.getHeaderMsg().setShowParameter(seasonsJoinEntity.getPublicParameter());
                    }
                }

                // headModel绑定点击行为上报
                if (seasonsJoinEntity.getHeaderMsg().getClickParameter() != null) {
                    // The click map follows the same order as the show map: the header's public
                    // values first, then the card's public values, so the card's values win on
                    // shared keys.
                    if (seasonsJoinEntity.getHeaderMsg().getPublicParameter() != null) {
                        seasonsJoinEntity.getHeaderMsg().getClickParameter().putAll(seasonsJoinEntity.getHeaderMsg().getPublicParameter());
                    }
                    seasonsJoinEntity.getHeaderMsg().getClickParameter().putAll(seasonsJoinEntity.getPublicParameter());
                } else {
                    // As with the show map, a missing click map falls back to the header's public
                    // map and then to the card's public map.
                    seasonsJoinEntity.getHeaderMsg().setClickParameter(seasonsJoinEntity.getHeaderMsg().getPublicParameter());
                    if (seasonsJoinEntity.getHeaderMsg().getClickParameter() != null) {
                        seasonsJoinEntity.getHeaderMsg().getClickParameter().putAll(seasonsJoinEntity.getPublicParameter());
                    } else {
                        seasonsJoinEntity.getHeaderMsg().setClickParameter(seasonsJoinEntity.getPublicParameter());
                    }
                }
            }

            // itemModel绑定公共埋点
            if (XesEmptyUtils.isNotEmpty(seasonsJoinEntity.getItemList())) {
                // Items receive only the card's public values. The header's public map is not part
                // of item tracking.
                for (int i = 0; i < seasonsJoinEntity.getItemList().size(); i++) {
                    BuryParameterBean itemModel = seasonsJoinEntity.getItemList().get(i);
                    if (itemModel.getPublicParameter() != null) {
                        // Card public values override an item's own public keys of the same name.
                        // The item's click and show maps are then filled from this combined map.
                        itemModel.getPublicParameter().putAll(seasonsJoinEntity.getPublicParameter());
                    } else {
                        itemModel.setPublicParameter(seasonsJoinEntity.getPublicParameter());
                    }
                    // itemModel绑定点击行为上报
                    if (itemModel.getClickParameter() != null) {
                        // The item's own public map is read here, so item-specific keys also reach
                        // its click report.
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
        // The entity is returned even when it has no header or items. In that case only the
        // card-level maps are filled.
        return seasonsJoinEntity;
    }
}
