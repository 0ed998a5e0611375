/*
 * Propagates tracking parameters from a caller's shared map down to a template entity and its
 * items, in two overloads with identical steps. Each level first merges the incoming public map
 * into its own. It then copies the result into its click map only if it has a click id, and into
 * its show map only if it has a show id. A public map may be adopted by reference, but newly
 * created click and show maps are HashMap copies, so later writes to them do not reach the public
 * map.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.utils;

import android.text.TextUtils;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.ColumnNormalEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;

import java.util.HashMap;
import java.util.Map;

public class TemplateEntityBuryUtil {


    public static <I extends BaseItemListTemplateEntity.ItemListBean<T>, T extends BuryParameterBean, H extends BaseItemListTemplateEntity.HeaderMsg> void fillBuryParams(BaseItemListTemplateEntity<I, T, H> entity, Map<String, Object> publicParameter) {
        if(entity == null) {
            return;
        }
        // A null incoming map is skipped, which leaves the entity's own public map as the only
        // source.
        if(publicParameter != null) {
            if(entity.getPublicParameter() != null) {
                entity.getPublicParameter().putAll(publicParameter);
            } else {
                entity.setPublicParameter(publicParameter);
            }
        }
        // Without a public map at entity level, the entity's click and show maps stay untouched.
        // For example, a click id with public {a:1} and no click map yields a new click map {a:1},
        // while an empty show id leaves the show map as it was.
        if (entity.getPublicParameter() != null) {
            if(!TextUtils.isEmpty(entity.getClickId())) {
                if (entity.getClickParameter() != null) {
                    entity.getClickParameter().putAll(entity.getPublicParameter());
                } else {
                    // This is a copy, so the click map can gain its own keys without changing the
                    // public map that items may share.
                    entity.setClickParameter(new HashMap<String, Object>(entity.getPublicParameter()));
                }
            }
            if(!TextUtils.isEmpty(entity.getShowId())) {
                if (entity.getShowParameter() != null) {
                    entity.getShowParameter().putAll(entity.getPublicParameter());
                } else {
                    entity.setShowParameter(new HashMap<String, Object>(entity.getPublicParameter()));
                }
            }
        }
        if (XesEmptyUtils.isNotEmpty(entity.getItemList())) {
            for (int j = 0; j < entity.getItemList().size(); j++) {
                // Each item must be a BuryParameterBean at runtime, or this cast throws.
                BuryParameterBean buryParameterBean = (BuryParameterBean) entity.getItemList().get(j);
                if(buryParameterBean.getPublicParameter() != null) {
                    // If the entity has no public map, the item keeps its own map as it is.
                    if (entity.getPublicParameter() != null) {
                        buryParameterBean.getPublicParameter().putAll(entity.getPublicParameter());
                    }
                } else {
                    // An item with no map adopts the entity's map itself, so all such items share
                    // one instance, which may be null.
                    buryParameterBean.setPublicParameter(entity.getPublicParameter());
                }
                // An item with neither its own nor an inherited public map gets no click or show
                // parameters.
                if(!TextUtils.isEmpty(buryParameterBean.getClickId()) && buryParameterBean.getPublicParameter() != null) {
                    if (buryParameterBean.getClickParameter() != null) {
                        buryParameterBean.getClickParameter().putAll(buryParameterBean.getPublicParameter());
                    } else {
                        // Reached only when a public map exists at some level, since HashMap
                        // cannot copy null.
                        buryParameterBean.setClickParameter(new HashMap<String, Object>(buryParameterBean.getPublicParameter()));
                    }
                }
                // Show parameters follow the same rule as click parameters, keyed on the show id.
                if(!TextUtils.isEmpty(buryParameterBean.getShowId()) && buryParameterBean.getPublicParameter() != null) {
                    if (buryParameterBean.getShowParameter() != null) {
                        buryParameterBean.getShowParameter().putAll(buryParameterBean.getPublicParameter());
                    } else {
                        buryParameterBean.setShowParameter(new HashMap<String, Object>(buryParameterBean.getPublicParameter()));
                    }
                }
            }
        }
    }

    /**
     * Applies the same steps as the generic overload to a ColumnNormalEntity and its items.
     */
    public static void fillBuryParams(ColumnNormalEntity entity, Map<String, Object> publicParameter) {
        if(entity == null) {
            return;
        }
        if(publicParameter != null) {
            if(entity.getPublicParameter() != null) {
                entity.getPublicParameter().putAll(publicParameter);
            } else {
                entity.setPublicParameter(publicParameter);
            }
        }
        if (entity.getPublicParameter() != null) {
            if(!TextUtils.isEmpty(entity.getClickId())) {
                if (entity.getClickParameter() != null) {
                    entity.getClickParameter().putAll(entity.getPublicParameter());
                } else {
                    entity.setClickParameter(new HashMap<String, Object>(entity.getPublicParameter()));
                }
            }
            if(!TextUtils.isEmpty(entity.getShowId())) {
                if (entity.getShowParameter() != null) {
                    entity.getShowParameter().putAll(entity.getPublicParameter());
                } else {
                    entity.setShowParameter(new HashMap<String, Object>(entity.getPublicParameter()));
                }
            }
        }
        if (XesEmptyUtils.isNotEmpty(entity.getItemList())) {
            for (int j = 0; j < entity.getItemList().size(); j++) {
                // Column items follow the same rules as above, including adopting the entity's map
                // by reference when they have none.
                BuryParameterBean buryParameterBean = (BuryParameterBean) entity.getItemList().get(j);
                if(buryParameterBean.getPublicParameter() != null) {
                    if (entity.getPublicParameter() != null) {
                        buryParameterBean.getPublicParameter().putAll(entity.getPublicParameter());
                    }
                } else {
                    buryParameterBean.setPublicParameter(entity.getPublicParameter());
                }
                if(!TextUtils.isEmpty(buryParameterBean.getClickId()) && buryParameterBean.getPublicParameter() != null) {
                    if (buryParameterBean.getClickParameter() != null) {
                        buryParameterBean.getClickParameter().putAll(buryParameterBean.getPublicParameter());
                    } else {
                        buryParameterBean.setClickParameter(new HashMap<String, Object>(buryParameterBean.getPublicParameter()));
                    }
                }
                if(!TextUtils.isEmpty(buryParameterBean.getShowId()) && buryParameterBean.getPublicParameter() != null) {
                    if (buryParameterBean.getShowParameter() != null) {
                        buryParameterBean.getShowParameter().putAll(buryParameterBean.getPublicParameter());
                    } else {
                        buryParameterBean.setShowParameter(new HashMap<String, Object>(buryParameterBean.getPublicParameter()));
                    }
                }
            }
        }
    }

}
