/*
 * Turns template JSON into a SeasonCourseSyncEntity with Gson, then pushes shared tracking
 * parameters down the tree so the entity, header, sift tabs, items and More section each carry
 * them. The external parameters merge into the entity's public map first, and that map then feeds
 * the entity's click and show maps, the header maps, every item and the More section. The header's
 * click and show maps are then merged into each sift bean. Because later putAll calls overwrite
 * earlier keys, the merge order decides which value wins when keys clash.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.seasoncourse;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.seasoncourse.entity.MoreEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.seasoncourse.entity.SeasonCourseSyncEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.seasoncourse.entity.SeasonCourseSyncSiftBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SeasonsCourseSyncParser implements TemplateDataParser<SeasonCourseSyncEntity> {
    @Override
    public SeasonCourseSyncEntity parse(JSONObject data) {
        // Parses the JSON by way of its string form into the entity class.
        return GSONUtil.GsonToBean(data.toString(), SeasonCourseSyncEntity.class);
    }

    @Override
    public SeasonCourseSyncEntity parse(JSONObject data, Map<String, Object> externalParameters) {
        // A null result from the plain parse is returned unchanged, with no merging.
        SeasonCourseSyncEntity entity = parse(data);
        if (null != entity) {
            //公共参数
            if (entity.getPublicParameter() != null) {
                // On a key clash, the external values overwrite the entity's own public values.
                entity.getPublicParameter().putAll(externalParameters);
            } else {
                entity.setPublicParameter(externalParameters);
            }
            // When the entity already has click or show maps, its public keys overwrite theirs.
            // When those maps are absent, the public map is set in their place.
            if (entity.getClickParameter() != null) {
                entity.getClickParameter().putAll(entity.getPublicParameter());
            } else {
                entity.setClickParameter(entity.getPublicParameter());
            }
            if (entity.getShowParameter() != null) {
                entity.getShowParameter().putAll(entity.getPublicParameter());
            } else {
                entity.setShowParameter(entity.getPublicParameter());
            }
            // Header merge order: the header's own show or click map first, then the header public
            // map, then the entity public map. Example: header show {a:1}, header public {a:2},
            // entity public {a:3} gives a:3.
            if (entity.getHeaderMsg() != null) {
                if (entity.getHeaderMsg().getShowParameter() != null) {
                    if (entity.getHeaderMsg().getPublicParameter() != null) {
                        entity.getHeaderMsg().getShowParameter().putAll(entity.getHeaderMsg().getPublicParameter());
                    }
                    entity.getHeaderMsg().getShowParameter().putAll(entity.getPublicParameter());
                } else {
                    // With no header show map, the header public map is used as the base. If that
                    // is also null, the entity public map is set directly.
                    entity.getHeaderMsg().setShowParameter(entity.getHeaderMsg().getPublicParameter());
                    if (entity.getHeaderMsg().getShowParameter() != null) {
                        entity.getHeaderMsg().getShowParameter().putAll(entity.getPublicParameter());
                    } else {
                        entity.getHeaderMsg().setShowParameter(entity.getPublicParameter());
                    }
                }
                if (entity.getHeaderMsg().getClickParameter() != null) {
                    if (entity.getHeaderMsg().getPublicParameter() != null) {
                        entity.getHeaderMsg().getClickParameter().putAll(entity.getHeaderMsg().getPublicParameter());
                    }
                    entity.getHeaderMsg().getClickParameter().putAll(entity.getPublicParameter());
                } else {
                    entity.getHeaderMsg().setClickParameter(entity.getHeaderMsg().getPublicParameter());
                    if (entity.getHeaderMsg().getClickParameter() != null) {
                        entity.getHeaderMsg().getClickParameter().putAll(entity.getPublicParameter());
                    } else {
                        entity.getHeaderMsg().setClickParameter(entity.getPublicParameter());
                    }
                }
            }
            // Sift beans are processed only after the header maps are filled, because each bean
            // merges in the header's click and show maps.
            if (null != entity.getHeaderMsg() && null != entity.getHeaderMsg().getItemMsg() && XesEmptyUtils.isNotEmpty(entity.getHeaderMsg().getItemMsg().getSift())) {
                for (int i = 0; i < entity.getHeaderMsg().getItemMsg().getSift().size(); i++) {
                    SeasonCourseSyncSiftBean siftBean = entity.getHeaderMsg().getItemMsg().getSift().get(i);
                    if (siftBean != null) {
                        if (siftBean.getClickParameter() != null) {
                            if (siftBean.getPublicParameter() != null)
                                siftBean.getClickParameter().putAll(siftBean.getPublicParameter());
                            siftBean.getClickParameter().putAll(entity.getHeaderMsg().getClickParameter());
                        } else {
                            // A bean without a click map gets a new HashMap copied from its own
                            // public map. If the bean has no public map either, the header's click
                            // map is set instead.
                            if (siftBean.getPublicParameter() != null)
                                siftBean.setClickParameter(new HashMap<>(siftBean.getPublicParameter()));
                            if (siftBean.getClickParameter() != null) {
                                siftBean.getClickParameter().putAll(entity.getHeaderMsg().getClickParameter());
                            } else {
                                siftBean.setClickParameter(entity.getHeaderMsg().getClickParameter());
                            }
                        }
                        // Show parameters follow the same pattern as click parameters: the bean's
                        // public map first, then the header's show map, so header keys win.
                        if (siftBean.getShowParameter() != null) {
                            if (siftBean.getPublicParameter() != null)
                                siftBean.getShowParameter().putAll(siftBean.getPublicParameter());
                            siftBean.getShowParameter().putAll(entity.getHeaderMsg().getShowParameter());
                        } else {
                            if (siftBean.getPublicParameter() != null)
                                siftBean.setShowParameter(new HashMap<>(siftBean.getPublicParameter()));
                            if (siftBean.getShowParameter() != null) {
                                siftBean.getShowParameter().putAll(entity.getHeaderMsg().getShowParameter());
                            } else {
                                siftBean.setShowParameter(entity.getHeaderMsg().getShowParameter());
                            }
                        }
                    }
                }
            }
            if (XesEmptyUtils.isNotEmpty(entity.getItemList())) {
                for (int i = 0; i < entity.getItemList().size(); i++) {
                    BuryParameterBean bean = entity.getItemList().get(i);
                    // Entity public keys overwrite the item's own public keys. The result then
                    // overwrites keys in the item's click and show maps, or replaces those maps
                    // when they are absent.
                    if (bean.getPublicParameter() != null) {
                        bean.getPublicParameter().putAll(entity.getPublicParameter());
                    } else {
                        bean.setPublicParameter(entity.getPublicParameter());
                    }
                    if (bean.getClickParameter() != null) {
                        bean.getClickParameter().putAll(bean.getPublicParameter());
                    } else {
                        bean.setClickParameter(bean.getPublicParameter());
                    }
                    if (bean.getShowParameter() != null) {
                        bean.getShowParameter().putAll(bean.getPublicParameter());
                    } else {
                        bean.setShowParameter(bean.getPublicParameter());
                    }
                }
            }
            // Only the More object's own isShowMore flag gates this step, whereas the controller
            // checks the entity-level isShowMore flag. The merge order matches the one used for
            // items.
            if (null != entity.getMore() && entity.getMore().isShowMore()) {
                MoreEntity moreEntity = entity.getMore();
                if (moreEntity.getPublicParameter() != null) {
                    moreEntity.getPublicParameter().putAll(entity.getPublicParameter());
                } else {
                    moreEntity.setPublicParameter(entity.getPublicParameter());
                }
                if (moreEntity.getClickParameter() != null) {
                    moreEntity.getClickParameter().putAll(moreEntity.getPublicParameter());
                } else {
                    moreEntity.setClickParameter(moreEntity.getPublicParameter());
                }
                if (moreEntity.getShowParameter() != null) {
                    moreEntity.getShowParameter().putAll(moreEntity.getPublicParameter());
                } else {
                    moreEntity.setShowParameter(moreEntity.getPublicParameter());
                }
            }
        }
        return entity;
    }
}
