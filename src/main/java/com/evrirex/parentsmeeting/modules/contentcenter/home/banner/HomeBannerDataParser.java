/*
 * Turns a banner JSON object into a ColumnNormalEntity by serializing it to a string and mapping
 * it with GSONUtil. The two-argument form ignores the extra map and gives the same result.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.banner;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.ColumnNormalEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

/**
 * 首页 banner 的数据解析器
 */
public class HomeBannerDataParser implements TemplateDataParser<ColumnNormalEntity> {
    @Override
    public ColumnNormalEntity parse(JSONObject json) {
        return GSONUtil.GsonToBean(json.toString(), ColumnNormalEntity.class);
    }

    @Override
    public ColumnNormalEntity parse(JSONObject json, Map<String, Object> extra) {
        return parse(json);
    }
}
