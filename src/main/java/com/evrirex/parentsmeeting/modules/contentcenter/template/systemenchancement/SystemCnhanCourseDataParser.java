/*
 * Turns a section's JSON into its entity with Gson, then spreads the page-wide tracking parameters
 * into every level's maps. The two-argument parse merges the caller's public map into the entity's
 * own public map first. That map then goes into the top-level click and show maps, into each
 * item's public map and from there into the item's click and show maps, and finally into the
 * header's maps. A level with no map of its own is given the map of the level above. When putAll
 * merges two maps, the map merged later wins on any shared key.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.systemenchancement;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class SystemCnhanCourseDataParser implements TemplateDataParser<SystemCnhanCourseEntity> {

    @Override
    public SystemCnhanCourseEntity parse(JSONObject data) {
        // Calls toString on data, so data must not be null. When this returns null, the
        // two-argument parse returns null as well.
        return GSONUtil.GsonToBean(data.toString(), SystemCnhanCourseEntity.class);
    }

    @Override
    public SystemCnhanCourseEntity parse(JSONObject data, Map<String, Object> publicParameter) {
        SystemCnhanCourseEntity systemEnchancementV2Entity = parse(data);
        if (systemEnchancementV2Entity != null) {
            // 将公共埋点传给每一级数据的公共埋点map中
            // 区分（点击上传/显示上传/公共数据上传）
            // 顶层占位 = 顶层 + 公共数据
            // 顶层点击 = 顶层 + 公共数据
            // 内层点击 = 内层 + 顶层 + 公共数据
            // 顶层显示 = 顶层 + 公共数据
            // 内层显示 = 内层 + 顶层 + 公共数据

            // 顶层占位 公共数据
            if (systemEnchancementV2Entity.getPublicParameter() != null) {
                // 顶层存在公共数据
                systemEnchancementV2Entity.getPublicParameter().putAll(publicParameter);
            } else {
                // With no public map in the JSON, the entity takes the caller's map as its own.
                systemEnchancementV2Entity.setPublicParameter(publicParameter);
            }
            // 顶层点击
            if (systemEnchancementV2Entity.getClickParameter() != null) {
                // Public keys overwrite top-level click keys with the same name; click {a:1}
                // merged with public {a:2} ends with a:2.
                systemEnchancementV2Entity.getClickParameter().putAll(systemEnchancementV2Entity.getPublicParameter());
            } else {
                systemEnchancementV2Entity.setClickParameter(systemEnchancementV2Entity.getPublicParameter());
            }
            // 顶层显示
            if (systemEnchancementV2Entity.getShowParameter() != null) {
                systemEnchancementV2Entity.getShowParameter().putAll(systemEnchancementV2Entity.getPublicParameter());
            } else {
                systemEnchancementV2Entity.setShowParameter(systemEnchancementV2Entity.getPublicParameter());
            }
            // 内层点击和显示
            if (XesEmptyUtils.isNotEmpty(systemEnchancementV2Entity.getItemList())) {
                for (int i = 0; i < systemEnchancementV2Entity.getItemList().size(); i++) {
                    // Items are handled as BuryParameterBean, so the item type must extend it.
                    BuryParameterBean buryother = systemEnchancementV2Entity.getItemList().get(i);
                    // 内层占位
                    if (buryother.getPublicParameter() != null) {
                        // 内存存在公共数据
                        buryother.getPublicParameter().putAll(systemEnchancementV2Entity.getPublicParameter());
                    } else {
                        buryother.setPublicParameter(systemEnchancementV2Entity.getPublicParameter());
                    }
                    // 内层点击
                    if (buryother.getClickParameter() != null) {
                        // The item's public map already holds the top-level and page values, so
                        // its click and show maps receive all three levels.
                        buryother.getClickParameter().putAll(buryother.getPublicParameter());
                    } else {
                        buryother.setClickParameter(buryother.getPublicParameter());
                    }
                    // 内层显示
                    if (buryother.getShowParameter() != null) {
                        buryother.getShowParameter().putAll(buryother.getPublicParameter());
                    } else {
                        buryother.setShowParameter(buryother.getPublicParameter());
                    }
                }
            }
            // Header maps are filled from the header's own public map first and the top-level
            // public map second.
            if(systemEnchancementV2Entity.getHeaderMsg() != null){
                // 内层顶级头数据点击和显示
                if (systemEnchancementV2Entity.getHeaderMsg().getShowParameter() != null) {
                    // Header public goes in first and top-level public second, so top-level values
                    // win on a clash.
                    if (systemEnchancementV2Entity.getHeaderMsg().getPublicParameter() != null) {
                        systemEnchancementV2Entity.getHeaderMsg().getShowParameter().putAll(systemEnchancementV2Entity.getHeaderMsg().getPublicParameter());
                    }
                    systemEnchancementV2Entity.getHeaderMsg().getShowParameter().putAll(systemEnchancementV2Entity.getPublicParameter());
                } else {
                    // Without a show map the header uses its own public map. If that is also
                    // absent, it uses the top-level public map.
                    systemEnchancementV2Entity.getHeaderMsg().setShowParameter(systemEnchancementV2Entity.getHeaderMsg().getPublicParameter());
                    if (systemEnchancementV2Entity.getHeaderMsg().getShowParameter() != null) {
                        systemEnchancementV2Entity.getHeaderMsg().getShowParameter().putAll(systemEnchancementV2Entity.getPublicParameter());
                    }else {
                        systemEnchancementV2Entity.getHeaderMsg().setShowParameter(systemEnchancementV2Entity.getPublicParameter());
                    }
                }
                // Click parameters follow the same order and fallbacks as the show parameters
                // above.
                if (systemEnchancementV2Entity.getHeaderMsg().getClickParameter() != null) {
                    if (systemEnchancementV2Entity.getHeaderMsg().getPublicParameter() != null) {
                        systemEnchancementV2Entity.getHeaderMsg().getClickParameter().putAll(systemEnchancementV2Entity.getHeaderMsg().getPublicParameter());
                    }
                    systemEnchancementV2Entity.getHeaderMsg().getClickParameter().putAll(systemEnchancementV2Entity.getPublicParameter());
                } else {
                    systemEnchancementV2Entity.getHeaderMsg().setClickParameter(systemEnchancementV2Entity.getHeaderMsg().getPublicParameter());
                    if (systemEnchancementV2Entity.getHeaderMsg().getClickParameter() != null) {
                        systemEnchancementV2Entity.getHeaderMsg().getClickParameter().putAll(systemEnchancementV2Entity.getPublicParameter());
                    }else{
                        systemEnchancementV2Entity.getHeaderMsg().setClickParameter(systemEnchancementV2Entity.getPublicParameter());
                    }
                }
            }
        }
        return systemEnchancementV2Entity;
    }
}
