/*
 * Builds a SyncClassSectionEntity from a section's JSON. The object is turned back into a string
 * and mapped by Gson through GSONUtil. The overload that takes params ignores them and delegates
 * to the single-argument parse.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.syncclass2;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

/**
 * 同步课的section数据解析类
 */
public class SyncClassSectionDataParser implements TemplateDataParser<SyncClassSectionEntity> {

    @Override
    public SyncClassSectionEntity parse(JSONObject data) {
        return GSONUtil.GsonToBean(data.toString(),SyncClassSectionEntity.class);
    }

    @Override
    public SyncClassSectionEntity parse(JSONObject data, Map<String, Object> params) {
        return parse(data);
    }

}
