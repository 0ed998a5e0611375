/*
 * Parses a JSON object into a TabLayoutEntity through GSON and returns null unless the result has
 * at least one item, so callers get either a populated entity or null. The overload that takes
 * shared parameters ignores them and gives the same result.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.tablayout;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class TabLayoutDataParse implements TemplateDataParser<TabLayoutEntity> {
    @Override
    public TabLayoutEntity parse(JSONObject jsonObject) {
        TabLayoutEntity tabLayoutEntity = GSONUtil.GsonToBean(jsonObject.toString(), TabLayoutEntity.class);
        if(tabLayoutEntity != null && !XesEmptyUtils.isEmpty(tabLayoutEntity.getItemList())) {
            return tabLayoutEntity;
        }
        return null;
    }

    @Override
    public TabLayoutEntity parse(JSONObject jsonObject, Map<String, Object> publicParameter) {
        // The shared parameter map is dropped here, unlike in TitleDataParser.
        return parse(jsonObject);
    }
}
