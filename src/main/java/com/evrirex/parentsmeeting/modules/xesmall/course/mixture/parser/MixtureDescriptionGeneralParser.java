/*
 * Reads an image-introduction block into a MixtureDescriptionGeneralEntity that holds image URLs,
 * a showId and an optional title. Only the first element of "itemList" is used, and its
 * "itemMsg.imgUrlList" supplies the URLs.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.parser;

import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureDescriptionGeneralEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateDataParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 图片介绍模块
 */
public class MixtureDescriptionGeneralParser implements TemplateDataParser<MixtureDescriptionGeneralEntity> {
    @Override
    public MixtureDescriptionGeneralEntity parse(JSONObject rootJsonObject) {
        // Returns null unless the first item has an "itemMsg" object holding an "imgUrlList"
        // array. Later items in "itemList" are never read.
        if (rootJsonObject == null) {
            return null;
        }
        JSONArray itemList = rootJsonObject.optJSONArray("itemList");
        if (itemList == null || itemList.length() == 0) {
            return null;
        }

        JSONObject itemObject = itemList.optJSONObject(0);
        if (itemObject == null || itemObject.optJSONObject("itemMsg") == null) {
            return null;
        }

        JSONObject itemMsgObject = itemObject.optJSONObject("itemMsg");
        if (itemMsgObject == null) {
            return null;
        }

        JSONArray itemListArray = itemMsgObject.optJSONArray("imgUrlList");
        if (itemListArray == null) {
            return null;
        }

        MixtureDescriptionGeneralEntity descriptionEntity = new MixtureDescriptionGeneralEntity();
        List<String> imgUrlList = new ArrayList<>();
        // Empty entries are dropped, so the entity may carry an empty URL list while still being
        // returned.
        for (int i = 0; i < itemListArray.length(); i++) {
            String url = itemListArray.optString(i);
            if (!TextUtils.isEmpty(url)) {
                imgUrlList.add(url);
            }
        }
        descriptionEntity.setItemList(imgUrlList);
        // showId is read from the first item object, not from the root.
        descriptionEntity.setShowId(itemObject.optString("showId"));

        JSONObject headerMsg = rootJsonObject.optJSONObject("headerMsg");
        // The title stays unset when "headerMsg" is missing or its title is empty.
        if (headerMsg != null && !TextUtils.isEmpty(headerMsg.optString("title"))) {
            descriptionEntity.setTitle(headerMsg.optString("title"));
        }
        return descriptionEntity;
    }

    @Override
    public MixtureDescriptionGeneralEntity parse(JSONObject rootJsonObject, Map<String, Object> param) {
        // The parameter map is ignored, so both overloads give the same result.
        return parse(rootJsonObject);
    }
}
