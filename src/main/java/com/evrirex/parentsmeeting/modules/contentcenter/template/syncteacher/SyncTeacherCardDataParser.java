/*
 * Turns a card's JSON into a SyncTearcherCardEntity with Gson, then spreads tracking parameters
 * through it. The caller's params are merged into the card-level public map. That public map is
 * then pushed into the card's click and show maps, into each item's click map and into the
 * header's show and click maps. Where a target map is missing, it is replaced by a suitable public
 * map instead. An item's show map takes its values from the item's own public map, not the card's.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.syncteacher;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

/**
 * 同步名师卡片数据解析
 */
public class SyncTeacherCardDataParser implements TemplateDataParser<SyncTearcherCardEntity> {
    /**
     * Returns whatever GsonToBean yields, which the two-argument version null-checks before
     * merging.
     */
    @Override
    public SyncTearcherCardEntity parse(JSONObject jsonObject) {
        return GSONUtil.GsonToBean(jsonObject.toString(), SyncTearcherCardEntity.class);
    }

    @Override
    public SyncTearcherCardEntity parse(JSONObject jsonObject, Map<String, Object> params) {
        SyncTearcherCardEntity syncTearcherCardEntity = parse(jsonObject);
        if (syncTearcherCardEntity != null) {
            // putAll overwrites duplicate keys, so caller values win: public {a:1} with params
            // {a:2,b:3} becomes {a:2,b:3}.
            if (syncTearcherCardEntity.getPublicParameter() != null) {
                syncTearcherCardEntity.getPublicParameter().putAll(params);
            } else {
                syncTearcherCardEntity.setPublicParameter(params);
            }

            // An existing card click map takes every public key, and public values replace its own
            // on clashes; the show map below follows the same rule.
            if (syncTearcherCardEntity.getClickParameter() != null) {
                syncTearcherCardEntity.getClickParameter().putAll(syncTearcherCardEntity.getPublicParameter());
            } else {
                syncTearcherCardEntity.setClickParameter(syncTearcherCardEntity.getPublicParameter());
            }
            if (syncTearcherCardEntity.getShowParameter() != null) {
                syncTearcherCardEntity.getShowParameter().putAll(syncTearcherCardEntity.getPublicParameter());
            } else {
                syncTearcherCardEntity.setShowParameter(syncTearcherCardEntity.getPublicParameter());
            }
            if (XesEmptyUtils.isNotEmpty(syncTearcherCardEntity.getItemList())) {
                for (int i = 0; i < syncTearcherCardEntity.getItemList().size(); i++) {
                    SyncTearcherCardEntity.ItemListBean itemListBean = syncTearcherCardEntity.getItemList().get(i);
                    // An existing item click map gets the card's public map; a missing one is set
                    // to the item's own public map, which may be null.
                    if (itemListBean.getClickParameter() != null) {
                        itemListBean.getClickParameter().putAll(syncTearcherCardEntity.getPublicParameter());
                    } else {
                        itemListBean.setClickParameter(itemListBean.getPublicParameter());
                    }

                    // Item show maps only receive the item's own public map, never the card's.
                    if (itemListBean.getShowParameter() != null) {
                        if (itemListBean.getPublicParameter() != null) {
                            itemListBean.getShowParameter().putAll(itemListBean.getPublicParameter());
                        }
                    } else {
                        itemListBean.setShowParameter(itemListBean.getPublicParameter());
                    }
                }
            }
        }

        // Header maps take the header's own public map first and the card's second, so the card's
        // values win on clashes: header {k:x} plus card {k:y} leaves k:y.
        if (syncTearcherCardEntity != null && syncTearcherCardEntity.getHeaderMsg() != null) {
            if (syncTearcherCardEntity.getHeaderMsg().getShowParameter() != null) {
                if (syncTearcherCardEntity.getHeaderMsg().getPublicParameter() != null) {
                    syncTearcherCardEntity.getHeaderMsg().getShowParameter().putAll(syncTearcherCardEntity.getHeaderMsg().getPublicParameter());
                }
                syncTearcherCardEntity.getHeaderMsg().getShowParameter().putAll(syncTearcherCardEntity.getPublicParameter());
            } else {
                // With no show map, the header's public map is adopted and then gets the card's
                // public map; if both are absent, the card's public map is used directly.
                syncTearcherCardEntity.getHeaderMsg().setShowParameter(syncTearcherCardEntity.getHeaderMsg().getPublicParameter());

                if (syncTearcherCardEntity.getHeaderMsg().getShowParameter() != null) {
                    syncTearcherCardEntity.getHeaderMsg().getShowParameter().putAll(syncTearcherCardEntity.getPublicParameter());
                } else {
                    syncTearcherCardEntity.getHeaderMsg().setShowParameter(syncTearcherCardEntity.getPublicParameter());
                }
            }
            if (syncTearcherCardEntity.getHeaderMsg().getClickParameter() != null) {
                if (syncTearcherCardEntity.getHeaderMsg().getPublicParameter() != null) {
                    syncTearcherCardEntity.getHeaderMsg().getClickParameter().putAll(syncTearcherCardEntity.getHeaderMsg().getPublicParameter());
                }
                syncTearcherCardEntity.getHeaderMsg().getClickParameter().putAll(syncTearcherCardEntity.getPublicParameter());
            } else {
                // Same fallback as the show map: header public map first, then the card's, or the
                // card's alone.
                syncTearcherCardEntity.getHeaderMsg().setClickParameter(syncTearcherCardEntity.getHeaderMsg().getPublicParameter());

                if (syncTearcherCardEntity.getHeaderMsg().getClickParameter() != null) {
                    syncTearcherCardEntity.getHeaderMsg().getClickParameter().putAll(syncTearcherCardEntity.getPublicParameter());
                } else {
                    syncTearcherCardEntity.getHeaderMsg().setClickParameter(syncTearcherCardEntity.getPublicParameter());
                }
            }
        }

        return syncTearcherCardEntity;
    }
}
