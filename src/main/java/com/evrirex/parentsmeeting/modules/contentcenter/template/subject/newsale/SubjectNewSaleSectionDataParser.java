/*
 * Turns a template JSON object into a SubjectNewSaleCourseSectionEntity through Gson and derives
 * its type from templateId. The two-argument parse then merges the caller's public parameters into
 * the entity's public map, and from there into the entity's click and show maps, the header's maps
 * and each item's maps. The entity's public map must be merged first, because the header and item
 * steps all read it afterwards.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.newsale;

import android.text.TextUtils;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class SubjectNewSaleSectionDataParser implements TemplateDataParser<SubjectNewSaleCourseSectionEntity> {

    @Override
    public SubjectNewSaleCourseSectionEntity parse(JSONObject obj) {
        SubjectNewSaleCourseSectionEntity entity = GSONUtil.GsonToBean(obj.toString(),
                SubjectNewSaleCourseSectionEntity.class);
        // The type is set only when templateId is present. The value 601 maps to "0" and any other
        // value to "1", so "602" gives "1". optString turns a number into its string form, so a
        // numeric 601 also matches.
        if (obj.has("templateId")){
            String type = TextUtils.equals(obj.optString("templateId"),
                    String.valueOf(601))?"0":"1";
            entity.setType(type);
        }
        return entity;
    }

    @Override
    public SubjectNewSaleCourseSectionEntity parse(JSONObject obj, Map<String, Object> publicParameter) {
        SubjectNewSaleCourseSectionEntity entity = parse(obj);
        if (entity != null) {
            // putAll lets the caller's values overwrite matching keys from the JSON. For example,
            // JSON public {a:x} plus caller {a:y, b:z} gives {a:y, b:z}.
            if (entity.getPublicParameter() != null) {
                entity.getPublicParameter().putAll(publicParameter);
            } else {
                entity.setPublicParameter(publicParameter);
            }
            // The click and show maps take in the entity's public map after it already holds the
            // caller's values, so they carry the page-level parameters too.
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

            //处理头部
            if (entity != null && entity.getHeaderMsg() != null) {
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
                // The header's click map follows the same order and the same fallbacks as its show
                // map above.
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

            // Each item's public map gets the entity's public map merged in, with the entity
            // winning on clashes. After that, the item's click and show maps get the item's public
            // map merged in, or use it when they are missing.
            if (XesEmptyUtils.isNotEmpty(entity.getItemList())) {
                for (int i = 0; i < entity.getItemList().size(); i++) {
                    //处理布局参数中的public参数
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
        }
        return entity;
    }
}
