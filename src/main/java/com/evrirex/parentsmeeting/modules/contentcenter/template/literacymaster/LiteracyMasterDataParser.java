/*
 * Builds a LiteracyMasterEntity from template JSON through GSON and then propagates bury
 * parameters. The caller's public map is merged into the entity's, and then into its click and
 * show maps, the header's maps and each item's maps. The first merge has to come first, because
 * all later steps read the entity's public map that it fills. Merges use putAll, so for equal keys
 * the incoming map's value replaces the existing one.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.literacymaster;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class LiteracyMasterDataParser implements TemplateDataParser<LiteracyMasterEntity> {
    @Override
    public LiteracyMasterEntity parse(JSONObject jsonObject) {
        // A null result from GSONUtil makes the two-argument parse return null without touching
        // any parameters.
        return GSONUtil.GsonToBean(jsonObject.toString(), LiteracyMasterEntity.class);
    }

    @Override
    public LiteracyMasterEntity parse(JSONObject jsonObject, Map<String, Object> publicParameter) {
        LiteracyMasterEntity data = parse(jsonObject);
        if (data != null) {
            // 处理bury 公共参数等 例如，如果有列表，要对列表内容遍历 添加bury参数

            //处理bury公共类
            //主模板
            if (data.getPublicParameter() != null) {
                // When the entity already has public keys, same-named caller keys replace them;
                // otherwise the entity takes the caller's map.
                data.getPublicParameter().putAll(publicParameter);
            } else {
                data.setPublicParameter(publicParameter);
            }
            //卡片
            if (data.getClickParameter() != null) {
                data.getClickParameter().putAll(data.getPublicParameter());
            } else {
                data.setClickParameter(data.getPublicParameter());
            }
            // This entity-level show map is what LiteracyMasterController sends as the card's
            // single exposure.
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
