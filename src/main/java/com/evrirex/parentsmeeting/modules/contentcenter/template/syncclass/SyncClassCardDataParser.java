/*
 * Turns a template JSON object into a SyncClassCardEntity through Gson, and optionally spreads
 * shared analytics parameters into it. The two-argument parse first merges the caller's map into
 * the template's public parameters, then merges those into the template's click and show maps. It
 * then does the same for every item, in that order. Template-level merges let public values win on
 * duplicate keys, while item click and show maps keep their own values and only gain missing keys.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.syncclass;

import com.ixlatra.pushsdk.utils.GsonUtils;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

/**
 * @name 同步课程模板，用来解析Json串
 */
public class SyncClassCardDataParser implements TemplateDataParser<SyncClassCardEntity> {

    /**
     * 根据json串解析数据
     *
     * @param jsonObject json串
     * @return SyncClassCardEntity
     */
    @Override
    public SyncClassCardEntity parse(JSONObject jsonObject) {
        // Round-trips the JSON object through its string form into Gson.
        return GsonUtils.GsonToBean(jsonObject.toString(), SyncClassCardEntity.class);
    }

    /**
     * 根据json串解析数据并添加公有参数
     *
     * @param jsonObject  json串
     * @param otherParams 公有参数
     * @return SyncClassCardEntity
     */
    @Override
    public SyncClassCardEntity parse(JSONObject jsonObject, Map<String, Object> otherParams) {
        // The null check below covers the case where this returns no entity.
        SyncClassCardEntity entity = parse(jsonObject);
        //需要往每个item都需要配置曝光、点击等事件，如果数据中没有相关的事件时，需要给其中添加 "公有参数"
        if (entity != null) {
            //对模板层设置公有参数和曝光点击等事件
            if (entity.getPublicParameter() != null) {
                // Caller values override the template's on duplicate keys: {page:a} plus {page:b}
                // gives {page:b}. otherParams must be non-null when a public map already exists,
                // since putAll rejects null.
                entity.getPublicParameter().putAll(otherParams);
            } else {
                entity.setPublicParameter(otherParams);
            }
            if (entity.getClickParameter() != null) {
                // At template level, public values overwrite existing click and show values,
                // unlike the item rule below.
                entity.getClickParameter().putAll(entity.getPublicParameter());
            } else {
                entity.setClickParameter(entity.getPublicParameter());
            }
            if (entity.getShowParameter() != null) {
                entity.getShowParameter().putAll(entity.getPublicParameter());
            } else {
                entity.setShowParameter(entity.getPublicParameter());
            }

            //如果每个item项中没有任何数据埋点时，使用公有数据埋点，如果有不同的地方时，则按照item的埋点为主
            if (ListUtil.isNotEmpty(entity.getItemList())) {
                // Every item is given at least the template's public parameters, then copies them
                // into its own click and show maps. Duplicate keys keep the item's click or show value.
                for (int i = 0; i < entity.getItemList().size(); i++) {
                    BuryParameterBean buryParameterBean = entity.getItemList().get(i);
                    if (buryParameterBean.getPublicParameter() != null) {
                        // The template's public keys override the item's own public values.
                        buryParameterBean.getPublicParameter().putAll(entity.getPublicParameter());
                    } else {
                        buryParameterBean.setPublicParameter(entity.getPublicParameter());
                    }
                    if (buryParameterBean.getClickParameter() != null) {
                        // Item click {pos:1} with public {pos:0, page:a} becomes {pos:1, page:a}.
                        putAbsent(buryParameterBean.getClickParameter(), buryParameterBean.getPublicParameter());
                    } else {
                        buryParameterBean.setClickParameter(buryParameterBean.getPublicParameter());
                    }
                    if (buryParameterBean.getShowParameter() != null) {
                        putAbsent(buryParameterBean.getShowParameter(), buryParameterBean.getPublicParameter());
                    } else {
                        buryParameterBean.setShowParameter(buryParameterBean.getPublicParameter());
                    }
                }
            }
        }
        return entity;
    }

    /**
     * Copies only keys the target lacks. A key present with a null value counts as present, so it
     * stays null.
     */
    private static void putAbsent(Map<String, Object> target, Map<String, Object> source) {
        for (Map.Entry<String, Object> entry : source.entrySet()) {
            if (!target.containsKey(entry.getKey())) {
                target.put(entry.getKey(), entry.getValue());
            }
        }
    }
}
