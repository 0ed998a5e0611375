/*
 * Turns a card's JSON into a FineTeacherCardEntity with GSON, then fills in its tracking parameter
 * maps. The one-argument parse also copies each filter entry's isSelect flag into its selected
 * state. The two-argument parse runs the one-argument form first, then merges maps in this order:
 * caller params into the card's public map, then that map into the card's click and show maps,
 * then into the header's maps, then into each filter entry's maps, and finally into each item's
 * maps. Each later map merges in maps that earlier steps have already filled, so this order must
 * be kept.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.fineteacher;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.seasoncourse.entity.SeasonCourseSyncSiftBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FineTeacherCardDataParser implements TemplateDataParser<FineTeacherCardEntity> {
    @Override
    public FineTeacherCardEntity parse(JSONObject jsonObject) {
        // GSON may give back null, so every later step checks the entity and each nested level
        // before use, and a null entity is returned unchanged.
        FineTeacherCardEntity seasonCourseSyncEntity = GSONUtil.GsonToBean(jsonObject.toString(), FineTeacherCardEntity.class);
        // 初始化筛选列表的选中状态
        if(seasonCourseSyncEntity != null &&
                seasonCourseSyncEntity.getHeaderMsg() != null &&
                seasonCourseSyncEntity.getHeaderMsg().getItemMsg() != null &&
                seasonCourseSyncEntity.getHeaderMsg().getItemMsg().getSift() != null){
            for(SeasonCourseSyncSiftBean bean : seasonCourseSyncEntity.getHeaderMsg().getItemMsg().getSift()){
                // Copies the isSelect value read from JSON into the selected state, so a filter
                // entry starts selected exactly when the payload marks it.
                bean.setSelected(bean.isSelect());
            }
        }
        return seasonCourseSyncEntity;
    }

    @Override
    public FineTeacherCardEntity parse(JSONObject jsonObject, Map<String, Object> param) {
        // Reuses the one-argument parse, so filter selection is already set before any tracking
        // map is touched.
        FineTeacherCardEntity seasonCourseSyncEntity = parse(jsonObject);

        if (seasonCourseSyncEntity != null) {
            // 给公参赋值
            if (seasonCourseSyncEntity.getPublicParameter() != null) {
                // putAll overwrites keys that are already present, so caller values win: a public
                // map of {a:1} merged with a param of {a:2} gives {a:2}.
                seasonCourseSyncEntity.getPublicParameter().putAll(param);
            } else {
                seasonCourseSyncEntity.setPublicParameter(param);
            }
            // 点击
            if (seasonCourseSyncEntity.getClickParameter() != null) {
                // When a click map exists, card public values override any click keys they share.
                // When none exists, the public map object itself is handed to the setter.
                seasonCourseSyncEntity.getClickParameter().putAll(seasonCourseSyncEntity.getPublicParameter());
            } else {
                seasonCourseSyncEntity.setClickParameter(seasonCourseSyncEntity.getPublicParameter());
            }
            //曝光
            if (seasonCourseSyncEntity.getShowParameter() != null) {
                seasonCourseSyncEntity.getShowParameter().putAll(seasonCourseSyncEntity.getPublicParameter());
            } else {
                seasonCourseSyncEntity.setShowParameter(seasonCourseSyncEntity.getPublicParameter());
            }

            if (seasonCourseSyncEntity.getHeaderMsg() != null) {
                // 曝光
                if (seasonCourseSyncEntity.getHeaderMsg().getShowParameter() != null) {
                    if (seasonCourseSyncEntity.getHeaderMsg().getPublicParameter() != null) {
                        // The header's own public map goes in first and the card public map
                        // second, so card values win on shared keys: header {k:h} and card {k:c}
                        // leave k=c.
                        seasonCourseSyncEntity.getHeaderMsg().getShowParameter().putAll(seasonCourseSyncEntity.getHeaderMsg().getPublicParameter());
                    }
                    seasonCourseSyncEntity.getHeaderMsg().getShowParameter().putAll(seasonCourseSyncEntity.getPublicParameter());
                } else {
                    // With no header show map, the header public map is used as the base. If that
                    // is also null, the card public map is set directly, so the header always ends
                    // with a non-null show map when the card public map is non-null.
                    seasonCourseSyncEntity.getHeaderMsg().setShowParameter(seasonCourseSyncEntity.getHeaderMsg().getPublicParameter());
                    if (seasonCourseSyncEntity.getHeaderMsg().getShowParameter() != null) {
                        seasonCourseSyncEntity.getHeaderMsg().getShowParameter().putAll(seasonCourseSyncEntity.getPublicParameter());
                    } else {
                        seasonCourseSyncEntity.getHeaderMsg().setShowParameter(seasonCourseSyncEntity.getPublicParameter());
                    }
                }
                // 点击
                if (seasonCourseSyncEntity.getHeaderMsg().getClickParameter() != null) {
                    if (seasonCourseSyncEntity.getHeaderMsg().getPublicParameter() != null) {
                        seasonCourseSyncEntity.getHeaderMsg().getClickParameter().putAll(seasonCourseSyncEntity.getHeaderMsg().getPublicParameter());
                    }
                    seasonCourseSyncEntity.getHeaderMsg().getClickParameter().putAll(seasonCourseSyncEntity.getPublicParameter());
                } else {
                    // Same three-way fallback as the show map above: an existing map, else the
                    // header public map, else the card public map.
                    seasonCourseSyncEntity.getHeaderMsg().setClickParameter(seasonCourseSyncEntity.getHeaderMsg().getPublicParameter());
                    if (seasonCourseSyncEntity.getHeaderMsg().getClickParameter() != null) {
                        seasonCourseSyncEntity.getHeaderMsg().getClickParameter().putAll(seasonCourseSyncEntity.getPublicParameter());
                    } else {
                        seasonCourseSyncEntity.getHeaderMsg().setClickParameter(seasonCourseSyncEntity.getPublicParameter());
                    }
                }
                // Filter entries are processed only after the header maps are final, because each
                // entry merges the header's click and show maps.
                if (seasonCourseSyncEntity.getHeaderMsg().getItemMsg() != null &&
                        XesEmptyUtils.isNotEmpty(seasonCourseSyncEntity.getHeaderMsg().getItemMsg().getSift())) {
                    for (int i = 0; i < seasonCourseSyncEntity.getHeaderMsg().getItemMsg().getSift().size(); i++) {
                        SeasonCourseSyncSiftBean seasonCourseSyncSiftBean = seasonCourseSyncEntity.getHeaderMsg().getItemMsg().getSift().get(i);
                        if (seasonCourseSyncSiftBean != null) {
                            // 点击
                            if (seasonCourseSyncSiftBean.getClickParameter() != null) {
                                if (seasonCourseSyncSiftBean.getPublicParameter() != null) {
                                    seasonCourseSyncSiftBean.getClickParameter().putAll(seasonCourseSyncSiftBean.getPublicParameter());
                                }
                                // The header click map is merged last, so header values override
                                // the entry's own public and click values on shared keys.
                                seasonCourseSyncSiftBean.getClickParameter().putAll(seasonCourseSyncEntity.getHeaderMsg().getClickParameter());
                            } else {
                                if (seasonCourseSyncSiftBean.getPublicParameter() != null) {
                                    // A new HashMap copy is used here so that the next putAll adds
                                    // the header keys to the copy and leaves the entry's own
                                    // public map unchanged.
                                    seasonCourseSyncSiftBean.setClickParameter(new HashMap<>(seasonCourseSyncSiftBean.getPublicParameter()));
                                }
                                if (seasonCourseSyncSiftBean.getClickParameter() != null) {
                                    seasonCourseSyncSiftBean.getClickParameter().putAll(seasonCourseSyncEntity.getHeaderMsg().getClickParameter());
                                } else {
                                    // An entry with neither a click map nor a public map gets the
                                    // header click map object itself.
                                    seasonCourseSyncSiftBean.setClickParameter(seasonCourseSyncEntity.getHeaderMsg().getClickParameter());
                                }
                            }

                            // 曝光
                            if (seasonCourseSyncSiftBean.getShowParameter() != null) {
                                if (seasonCourseSyncSiftBean.getPublicParameter() != null) {
                                    seasonCourseSyncSiftBean.getShowParameter().putAll(seasonCourseSyncSiftBean.getPublicParameter());
                                }
                                // Same order as for clicks: the entry's public values come first,
                                // then the header show values, which win on shared keys.
                                seasonCourseSyncSiftBean.getShowParameter().putAll(seasonCourseSyncEntity.getHeaderMsg().getShowParameter());
                            } else {
                                if (seasonCourseSyncSiftBean.getPublicParameter() != null) {
                                    seasonCourseSyncSiftBean.setShowParameter(new HashMap<>(seasonCourseSyncSiftBean.getPublicParameter()));
                                }
                                if (seasonCourseSyncSiftBean.getShowParameter() != null) {
                                    seasonCourseSyncSiftBean.getShowParameter().putAll(seasonCourseSyncEntity.getHeaderMsg().getShowParameter());
                                } else {
                                    seasonCourseSyncSiftBean.setShowParameter(seasonCourseSyncEntity.getHeaderMsg().getShowParameter());
                                }
                            }
                        }
                    }
                }
            }

            if (XesEmptyUtils.isNotEmpty(seasonCourseSyncEntity.getItemList())) {
                for (int i = 0; i < seasonCourseSyncEntity.getItemList().size(); i++) {
                    // Each item must be a non-null BuryParameterBean, because it is cast and then
                    // dereferenced without a check.
                    BuryParameterBean item = (BuryParameterBean) seasonCourseSyncEntity.getItemList().get(i);
                    if (item.getPublicParameter() != null) {
                        // The card public map already holds the caller params, so items inherit
                        // both. Card values override the item's own public keys.
                        item.getPublicParameter().putAll(seasonCourseSyncEntity.getPublicParameter());
                    } else {
                        item.setPublicParameter(seasonCourseSyncEntity.getPublicParameter());
                    }
                    if (item.getClickParameter() != null) {
                        // Click and show maps take the item public map after the card merge above,
                        // so they see the combined values.
                        item.getClickParameter().putAll(item.getPublicParameter());
                    } else {
                        item.setClickParameter(item.getPublicParameter());
                    }
                    if (item.getShowParameter() != null) {
                        item.getShowParameter().putAll(item.getPublicParameter());
                    } else {
                        item.setShowParameter(item.getPublicParameter());
                    }
                }
            }

        }
        return seasonCourseSyncEntity;
    }
}
