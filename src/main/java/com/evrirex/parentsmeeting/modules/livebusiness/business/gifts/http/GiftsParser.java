package com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.http;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.entity.GiftsDetailEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.entity.GiftsEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the gift list and the send-gift answer.
 */
public class GiftsParser {

    /**
     * The gifts of the answer's "list" (or of the answer itself when it is an array); an answer
     * without gifts gives an empty list.
     */
    public List<GiftsDetailEntity> parseGiftSInfo(ResponseEntity responseEntity) {
        List<GiftsDetailEntity> list = new ArrayList<>();
        Object data = responseEntity.getJsonObject();
        JSONArray array = null;
        if (data instanceof JSONArray) {
            array = (JSONArray) data;
        } else if (data instanceof JSONObject) {
            array = ((JSONObject) data).optJSONArray("list");
        }
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            GiftsDetailEntity gift = new GiftsDetailEntity();
            gift.setGiftID(item.optInt("giftId"));
            gift.setSubId(item.optInt("subId"));
            gift.setName(item.optString("name"));
            gift.setValue(item.optInt("value"));
            gift.setImage(item.optString("image"));
            list.add(gift);
        }
        return list;
    }

    /**
     * The student's gold after the gift and the gifts left to send this lesson; a missing value
     * leaves the entity's old one.
     */
    public void parseSendGiftInfo(ResponseEntity responseEntity, GiftsEntity giftsEntity) {
        Object data = responseEntity.getJsonObject();
        if (!(data instanceof JSONObject)) {
            return;
        }
        JSONObject jsonObject = (JSONObject) data;
        giftsEntity.setTotalGold(jsonObject.optInt("totalGold", giftsEntity.getTotalGold()));
        giftsEntity.setRemainGift(jsonObject.optInt("remainGift", giftsEntity.getRemainGift()));
    }
}
