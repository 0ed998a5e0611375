/*
 * Builds an AdvertisingEntity with GSON, then fills in the first item's tracking fields from a
 * JSON string. That string sits under itemList[0].itemMsg.logMsg.data. The controller relies on
 * these fields for its click and show events.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.Advertising;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdvertisingParser  implements TemplateDataParser<AdvertisingEntity> {
    @Override
    public AdvertisingEntity parse(JSONObject json) {
        // The GSON mapping of the whole object comes first. Later failures only leave the tracking
        // fields unset, so a usable entity is still returned.
        AdvertisingEntity parse = GSONUtil.GsonToBean(json.toString(), AdvertisingEntity.class);
        try {
            JSONArray itemList = json.getJSONArray("itemList");
            JSONObject logMsg = itemList.getJSONObject(0).getJSONObject("itemMsg").getJSONObject("logMsg");
            // The "data" value is a JSON string rather than an object, so it has to be parsed a
            // second time.
            String data = logMsg.optString("data");
            JSONObject jsonObject = new JSONObject(data);
            // The ids are set before the business-info objects. If getJSONObject throws on a
            // missing key, clickId and showId have already been stored.
            parse.getItemList().get(0).getItemMsg().getLogMsg().setClickId(jsonObject.optString("clickId"));
            parse.getItemList().get(0).getItemMsg().getLogMsg().setShowId(jsonObject.optString("showId"));
            parse.getItemList().get(0).getItemMsg().getLogMsg().setClickBusinessInfo(jsonObject.getJSONObject("clickBusinessInfo"));
            parse.getItemList().get(0).getItemMsg().getLogMsg().setShowBusinessInfo(jsonObject.getJSONObject("showBusinessInfo"));
        }catch (Exception e){
            e.printStackTrace();
        }


        return parse;
    }

    @Override
    public AdvertisingEntity parse(JSONObject json, Map<String, Object> extra) {
        return parse(json);
    }
}
