/*
 * Turns a section's JSON object into a ReadRoomSectionEntity by converting it back to a string and
 * handing that to GSONUtil. The overload that takes extra parameters ignores them and delegates to
 * the one-argument form.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.readingroomtogether;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class ReadRoomSectionDataParse implements TemplateDataParser<ReadRoomSectionEntity> {


    @Override
    public ReadRoomSectionEntity parse(JSONObject jsonObject) {
        return GSONUtil.GsonToBean(jsonObject.toString(), ReadRoomSectionEntity.class);
    }

    @Override
    public ReadRoomSectionEntity parse(JSONObject jsonObject, Map<String, Object> param) {
        return this.parse(jsonObject);
    }
}
