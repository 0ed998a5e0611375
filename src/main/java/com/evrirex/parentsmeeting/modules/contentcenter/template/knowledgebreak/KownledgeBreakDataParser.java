/*
 * Turns a template JSON object into a KnowledgeBreakEntity with GSON and then spreads bury
 * parameters through it. The caller's public parameters go into the entity's own public map, and
 * from there into its click and show maps, the header's maps and every item's maps. The order
 * matters: each later step reads the entity's public map, which the first step fills. Because
 * putAll overwrites, a key found in both maps ends up with the value from the map being merged in.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.knowledgebreak;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class KownledgeBreakDataParser implements TemplateDataParser<KnowledgeBreakEntity> {
    @Override
    public KnowledgeBreakEntity parse(JSONObject jsonObject) {
        // Returns whatever GSONUtil yields for the JSON text; when that is null, the two-argument
        // parse skips all merging.
        return GSONUtil.GsonToBean(jsonObject.toString(), KnowledgeBreakEntity.class);
    }

    @Override
    public KnowledgeBreakEntity parse(JSONObject jsonObject, Map<String, Object> publicParameter) {
        KnowledgeBreakEntity data = parse(jsonObject);
        if (data != null) {
            // 处理bury 公共参数等 例如，如果有列表，要对列表内容遍历 添加bury参数

            //处理bury公共类
            //主模板
            if (data.getPublicParameter() != null) {
                // Caller keys replace the entity's keys of the same name; when the entity has no
                // public map, it takes the caller's map.
                data.getPublicParameter().putAll(publicParameter);
            } else {
                data.setPublicParameter(publicParameter);
            }
            //卡片
            if (data.getClickParameter() != null) {
                // For example, click parameters {"pos":"1","page":"a"} merged with public
                // {"page":"b"} become {"pos":"1","page":"b"}.
                data.getClickParameter().putAll(data.getPublicParameter());
            } else {
                data.setClickParameter(data.getPublicParameter());
            }
            if (data.getShowParameter() != null) {
                data.getShowParameter().putAll(data.getPublicParameter());
            } else {
                data.setShowParameter(data.getPublicParameter());
            }
            //处理HeaderMsg 公共类
            if (data.getHeaderMsg() != null) {
                if (data.getHeaderMsg().getShowParameter() != null) {
                    if (data.getHeaderMsg().getPublicParameter() != null) {
                        data.getHeaderMsg().getShowParameter().putAll(data.getHeaderMsg().getPublicParameter());
                    }
                    data.getHeaderMsg().getShowParameter().putAll(data.getPublicParameter());
                } else {
                    data.getHeaderMsg().setShowParameter(data.getHeaderMsg().getPublicParameter());
                    if (data.getHeaderMsg().getShowParameter() != null) {
                        data.getHeaderMsg().getShowParameter().putAll(data.getPublicParameter());
                    } else {
                        data.getHeaderMsg().setShowParameter(data.getPublicParameter());
                    }
                }
                if (data.getHeaderMsg().getClickParameter() != null) {
                    if (data.getHeaderMsg().getPublicParameter() != null) {
                        data.getHeaderMsg().getClickParameter().putAll(data.getHeaderMsg().getPublicParameter());
                    }
                    data.getHeaderMsg().getClickParameter().putAll(data.getPublicParameter());
                } else {
                    data.getHeaderMsg().setClickParameter(data.getHeaderMsg().getPublicParameter());
                    if (data.getHeaderMsg().getClickParameter() != null) {
                        data.getHeaderMsg().getClickParameter().putAll(data.getPublicParameter());
                    } else {
                        data.getHeaderMsg().setClickParameter(data.getPublicParameter());
                    }
                }
            }
            //遍历处理
            if (XesEmptyUtils.isNotEmpty(data.getItemList())) {
                for (int i = 0; i < data.getItemList().size(); i++) {
                    BuryParameterBean buryParameterBean = data.getItemList().get(i);
                    if (buryParameterBean.getPublicParameter() != null) {
                        buryParameterBean.getPublicParameter().putAll(data.getPublicParameter());
                    } else {
                        buryParameterBean.setPublicParameter(data.getPublicParameter());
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
        return data;
    }
}
