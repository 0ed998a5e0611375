/*
 * Binds remind-template JSON to a FollowRemindEntity by converting it to a string and passing it
 * to GSON. The two-argument overload ignores the map and delegates to the single-argument parse.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.template.remind;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class FollowRemindDataParser implements TemplateDataParser<FollowRemindEntity> {
    @Override
    public FollowRemindEntity parse(JSONObject jsonObject) {
        // A null jsonObject throws NullPointerException at toString(), before GSON is called.
        return GSONUtil.GsonToBean(jsonObject.toString(), FollowRemindEntity.class);
    }

    @Override
    public FollowRemindEntity parse(JSONObject jsonObject, Map<String, Object> map) {
        return parse(jsonObject);
    }
}
