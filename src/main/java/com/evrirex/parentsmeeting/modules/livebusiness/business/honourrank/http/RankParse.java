/*
 * Turns a rank list response into a HonourRankResult that holds the current user's entry and the
 * ranked entries. parseRankList reads the optional myInfo object and rankList array from the
 * response's JSON object. It runs each one through parseRankItem, so both use the same field
 * mapping.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.honourrank.http;

import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.honourrank.entity.HonourRankResult;
import com.evrirex.parentsmeeting.modules.livebusiness.business.honourrank.entity.RankItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RankParse extends HttpResponseParser {
    /**
     * 解析排行榜数据
     */
    public HonourRankResult parseRankList(ResponseEntity responseEntity) {
        // A null entity, or a body without a JSON object, gives null. Otherwise a result is
        // returned, with myInfo or the list left unset when its key is absent.
        if (responseEntity == null) {
            return null;
        }
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        if (jsonObject != null) {
            HonourRankResult headerResult = new HonourRankResult();
            JSONObject myInfo = jsonObject.optJSONObject("myInfo");
            if (myInfo != null) {
                headerResult.setMyInfo(parseRankItem(myInfo));
            }

            JSONArray rankList = jsonObject.optJSONArray("rankList");
            if (rankList != null) {
                List<RankItemEntity> tempRankList = new ArrayList<>();
                // optJSONObject gives null for entries that are not objects, and those are
                // dropped, so [{"rank":1}, 5] yields a list of one item.
                for (int i = 0; i < rankList.length(); i++) {
                    RankItemEntity rankItemEntity = parseRankItem(rankList.optJSONObject(i));
                    if (rankItemEntity != null) {
                        tempRankList.add(rankItemEntity);
                    }
                }
                // An empty array still sets an empty list, whereas a missing key leaves the list
                // unset.
                headerResult.setRankList(tempRankList);
            }
            return headerResult;
        }
        return null;
    }

    /**
     * Missing keys fall back to the org.json defaults: an empty string for name and rate, and 0
     * for rank and rightLabel.
     */
    private RankItemEntity parseRankItem(JSONObject rankObj) {
        if (rankObj == null) {
            return null;
        }

        RankItemEntity rankItemEntity = new RankItemEntity();
        rankItemEntity.setName(rankObj.optString("name"));
        rankItemEntity.setRank(rankObj.optInt("rank"));
        rankItemEntity.setRate(rankObj.optString("rate"));
        rankItemEntity.setRightLabel(rankObj.optInt("rightLabel"));
        return rankItemEntity;
    }


}
