/*
 * Builds a card entity from JSON with Gson, then pushes tracking parameters down through the
 * object tree. The caller's parentParams merge into the card's public parameters first. Those
 * merged public parameters then fill the card's click and show maps, each item's maps, and the
 * header's and footer's maps. The order matters: each level reads the level above only after that
 * level has been merged. So a key from parentParams overrides the same key at every lower level.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.GoodLecture;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class GoodLectureSectionDataParser implements TemplateDataParser<GoodLectureCardEntity> {

    @Override
    public GoodLectureCardEntity parse(JSONObject jsonObject) {
        // Converts the JSON text directly; the result may be null, which the two-argument overload
        // checks before doing any merging.
        return GSONUtil.GsonToBean(jsonObject.toString(), GoodLectureCardEntity.class);
    }


    @Override
    public GoodLectureCardEntity parse(JSONObject jsonObject, Map<String, Object> parentParams) {
        GoodLectureCardEntity entity = parse(jsonObject);
        if (entity != null) {
            // putAll lets the parent win on shared keys. For example, public {a:1} merged with
            // parent {a:2, b:3} gives {a:2, b:3}.
            if (entity.getPublicParameter() != null) {
                entity.getPublicParameter().putAll(parentParams);
            } else {
                entity.setPublicParameter(parentParams);
            }
            // Click and show maps take the card's public parameters last, so public values
            // override their own entries with the same key.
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
            if (XesEmptyUtils.isNotEmpty(entity.getItemList())) {
                for (int i = 0; i < entity.getItemList().size(); i++) {
                    // Items are handled as their bury-parameter base type. Each item first takes
                    // the card's public parameters into its own public map. It then copies that
                    // map into its click and show maps, following the same precedence as the card.
                    BuryParameterBean buryParameterBean = entity.getItemList().get(i);
                    if (buryParameterBean.getPublicParameter() != null) {
                        buryParameterBean.getPublicParameter().putAll(entity.getPublicParameter());
                    } else {
                        buryParameterBean.setPublicParameter(entity.getPublicParameter());
                    }
                    if (buryParameterBean.getClickParameter() != null) {
                        buryParameterBean.getClickParameter().putAll(buryParameterBean.getPublicParameter());
                    } else {
                        buryParameterBean.setClickParameter(buryParameterBean.getPublicParameter());
                    }
                    if (buryParameterBean.getShowParameter() != null) {
                        buryParameterBean.getShowParameter().putAll(buryParameterBean.getPublicParameter());
                    } else {
                        buryParameterBean.setShowParameter(buryParameterBean.getPublicParameter());
                    }
                }
            }
            // Header maps merge the header's own public parameters first and the card's public
            // parameters second, so the card wins on conflicts. When the header has no show map,
            // it falls back to the header's public map. If that is also missing, it falls back to
            // the card's public map.
            if (entity.getHeaderMsg() != null) {
                if (entity.getHeaderMsg().getShowParameter() != null) {
                    if (entity.getHeaderMsg().getPublicParameter() != null) {
                        entity.getHeaderMsg().getShowParameter().putAll(entity.getHeaderMsg().getPublicParameter());
                    }
                    entity.getHeaderMsg().getShowParameter().putAll(entity.getPublicParameter());
                } else {
                    entity.getHeaderMsg().setShowParameter(entity.getHeaderMsg().getPublicParameter());
                    if (entity.getHeaderMsg().getShowParameter() != null) {
                        entity.getHeaderMsg().getShowParameter().putAll(entity.getPublicParameter());
                    } else {
                        entity.getHeaderMsg().setShowParameter(entity.getPublicParameter());
                    }
                }
                // Click parameters follow the same fallback chain as the show parameters above.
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
            // The footer repeats the header's merge rules exactly; only the header and footer get
            // this two-source merge.
            if (entity.getFooterMsg() != null) {
                if (entity.getFooterMsg().getShowParameter() != null) {
                    if (entity.getFooterMsg().getPublicParameter() != null) {
                        entity.getFooterMsg().getShowParameter().putAll(entity.getFooterMsg().getPublicParameter());
                    }
                    entity.getFooterMsg().getShowParameter().putAll(entity.getPublicParameter());
                } else {
                    entity.getFooterMsg().setShowParameter(entity.getFooterMsg().getPublicParameter());
                    if (entity.getFooterMsg().getShowParameter() != null) {
                        entity.getFooterMsg().getShowParameter().putAll(entity.getPublicParameter());
                    } else {
                        entity.getFooterMsg().setShowParameter(entity.getPublicParameter());
                    }
                }
                if (entity.getFooterMsg().getClickParameter() != null) {
                    if (entity.getFooterMsg().getPublicParameter() != null) {
                        entity.getFooterMsg().getClickParameter().putAll(entity.getFooterMsg().getPublicParameter());
                    }
                    entity.getFooterMsg().getClickParameter().putAll(entity.getPublicParameter());
                } else {
                    entity.getFooterMsg().setClickParameter(entity.getFooterMsg().getPublicParameter());
                    if (entity.getFooterMsg().getClickParameter() != null) {
                        entity.getFooterMsg().getClickParameter().putAll(entity.getPublicParameter());
                    } else {
                        entity.getFooterMsg().setClickParameter(entity.getPublicParameter());
                    }
                }
            }
        }
        return entity;
    }
}
