/*
 * Turns gold-shop JSON responses into entity objects. Each public method casts the ResponseEntity
 * payload to a JSONObject and copies named keys into GiftEntity, AddressEntity or GoldShopEntity
 * instances. The gift-result and exchange-record parsers share parserGift, which maps one array
 * element to one gift with its own address. The catalogue and detail parsers read their own key
 * sets inline. No state is kept between calls, so the methods can be called in any order.
 */
package com.evrirex.parentsmeeting.modules.goldshop.http;

import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.goldshop.entity.AddressEntity;
import com.evrirex.parentsmeeting.modules.goldshop.entity.GiftAdapterEntity;
import com.evrirex.parentsmeeting.modules.goldshop.entity.GiftEntity;
import com.evrirex.parentsmeeting.modules.goldshop.entity.GoldShopEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoldShopHttpResponseParser extends HttpResponseParser {

    /**
     * Fills both gift lists from the realAwardList and magicCardList arrays. A list is set to null
     * when its array is absent or empty, because parserGift returns null in that case.
     */
    public GoldShopEntity parserGoldShopGiftResult(ResponseEntity responseEntity) throws Exception {
        GoldShopEntity goldShopEntity = new GoldShopEntity();
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        List<GiftEntity> lstAwardEntity = parserGift(jsonObject.optJSONArray
                ("realAwardList"));
        goldShopEntity.setMaterialList(lstAwardEntity);

        List<GiftEntity> lstVirualEntity = parserGift(jsonObject.optJSONArray("magicCardList"));

        goldShopEntity.setMagicCardList(lstVirualEntity);

        return goldShopEntity;
    }

    /**
     * Returns null rather than an empty list for a missing or zero-length array, so callers that
     * store the result must tolerate null. Otherwise it returns one GiftEntity per element, in
     * array order.
     */
    public List<GiftEntity> parserGift(JSONArray jsonArray) throws Exception {

        if ((null == jsonArray) || (jsonArray.length() <= 0)) {
            return (null);
        }

        List<GiftEntity> mLstEntity = new ArrayList<GiftEntity>();
        for (int i = 0; i < jsonArray.length(); i++) {

            JSONObject jsonObject = jsonArray.optJSONObject(i);
            GiftEntity giftEntity = new GiftEntity();
            giftEntity.setId(jsonObject.optString("award_id"));
            // The record's own "id" serves both as the order number here and as the address id
            // below, while the gift id comes from award_id.
            giftEntity.setOrderNumber(jsonObject.optString("id"));
            giftEntity.setName(jsonObject.optString("award_name"));
            giftEntity.setDescription(jsonObject.optString("description"));
            // A missing price defaults to "0", while other missing string keys read as empty
            // strings.
            giftEntity.setPrice(jsonObject.optString("award_unit_price", "0"));
            giftEntity.setBigImage(jsonObject.optString("imageBig"));
            giftEntity.setTotalPrice(jsonObject.optString("gold_num"));
            giftEntity.setSmallImage(jsonObject.optString("image_small"));
            giftEntity.setExchangeTime(jsonObject.optString("create_time"));
            giftEntity.setBuyCount(jsonObject.optString("num"));
            // The send-status text depends on status: 1 picks delivery_status_name, and any other
            // value, including a missing key read as 0, picks order_status_name. The raw status is
            // also kept as the use status.
            if (1 == jsonObject.optInt("status")) {
                giftEntity.setSendStatus(jsonObject.optString("delivery_status_name"));
            } else {
                giftEntity.setSendStatus(jsonObject.optString("order_status_name"));
            }

            giftEntity.setUseStatus(jsonObject.optInt("status"));
            // The address fields are flat keys on the same record, so each gift gets a new
            // AddressEntity even when those keys are absent.
            AddressEntity addressEntity = new AddressEntity();
            addressEntity.setAddressId(jsonObject.optString("id"));
            addressEntity.setName(jsonObject.optString("addressee_name"));
            addressEntity.setPhone(jsonObject.optString("phone"));
            addressEntity.setAddressDetail(jsonObject.optString("address"));
            addressEntity.setProvinceName(jsonObject.optString("province_name"));
            addressEntity.setCityName(jsonObject.optString("city_name"));
            addressEntity.setTownName(jsonObject.optString("county_name"));
            addressEntity.setProvinceId(jsonObject.optString("province_id"));
            addressEntity.setTownId(jsonObject.optString("county_id"));
            addressEntity.setCityId(jsonObject.optString("city_id"));
            giftEntity.setAddressEntity(addressEntity);


            mLstEntity.add(giftEntity);
        }

        return (mLstEntity);
    }

    /**
     * A null payload gives an empty entity. A missing goodsList or an empty list still records
     * stuGold before returning, and total is recorded as soon as goodsList exists.
     */
    public GoldShopEntity parserGoldShopGiftList(ResponseEntity responseEntity) throws Exception {
        GoldShopEntity goldShopEntity = new GoldShopEntity();
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        if (null == jsonObject) {
            return (goldShopEntity);
        }

        JSONObject giftJsonObject = jsonObject.optJSONObject("goodsList");
        if (null == giftJsonObject) {
            goldShopEntity.setGoldTotalNum(jsonObject.optInt("stuGold"));
            return (goldShopEntity);
        }

        JSONArray giflArray = giftJsonObject.optJSONArray("list");
        goldShopEntity.setTotalCount(giftJsonObject.optInt("total"));
        GiftAdapterEntity adapterEntity = null;
        if ((null == giflArray) || (giflArray.length() <= 0)) {
            goldShopEntity.setGoldTotalNum(jsonObject.optInt("stuGold"));
            return (goldShopEntity);
        }

        // showCount counts the items in this response, while totalCount is the server's overall
        // total.
        goldShopEntity.setShowCount(giflArray.length());

        for (int i = 0; i < giflArray.length(); i++) {

            JSONObject jsonObject0 = giflArray.optJSONObject(i);

            // Gifts are grouped two per adapter entity: an even index opens a new group that the
            // next odd index fills. With 5 items, indexes 0, 2 and 4 open groups of sizes 2, 2 and
            // 1. Index 0 is even, so adapterEntity is set before the first add.
            if (i % 2 == 0) {
                adapterEntity = new GiftAdapterEntity();
                goldShopEntity.getGiftAdapterList().add(adapterEntity);
            }

            GiftEntity giftEntity = new GiftEntity();
            giftEntity.setId(jsonObject0.optString("id"));
            // Catalogue items always get gift type 1 and send status "1"; these values are not
            // read from the response.
            giftEntity.setGiftType(1);
            giftEntity.setName(jsonObject0.optString("name"));
            giftEntity.setDescription(jsonObject0.optString("description"));
            giftEntity.setPrice(jsonObject0.optString("price", "0"));
            giftEntity.setBigImage(jsonObject0.optString("image"));
            giftEntity.setSmallImage(jsonObject0.optString("image_thumb"));
            giftEntity.setSendStatus("1");
            adapterEntity.getLstGiftEntity().add(giftEntity);

        }
        goldShopEntity.setGoldTotalNum(jsonObject.optInt("stuGold"));
        return (goldShopEntity);
    }

    /**
     * Returns null when the payload or its alawarDetail object is missing. Otherwise builds one
     * gift from alawarDetail plus, if present, the first address.
     */
    public GiftEntity parserGiftDetail(ResponseEntity responseEntity) throws Exception {
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        if ((null == jsonObject) || (jsonObject.optJSONObject("alawarDetail") == null)) {
            return (null);
        }

        JSONObject jsonObject0 = jsonObject.optJSONObject("alawarDetail");
        GiftEntity giftEntity = new GiftEntity();
        giftEntity.setId(jsonObject0.optString("id"));
        giftEntity.setName(jsonObject0.optString("name"));
        giftEntity.setDescription(jsonObject0.optString("description"));
        giftEntity.setPrice(jsonObject0.optString("price", "0"));
        giftEntity.setBigImage(jsonObject0.optString("image"));
        giftEntity.setSmallImage(jsonObject0.optString("image_thumb"));
        // Stock is total_num minus sold_num, clamped at zero. Total 10 and sold 3 gives "7"; total
        // 10 and sold 12 gives "0".
        int stockNum = jsonObject0.optInt("total_num") - jsonObject0.optInt("sold_num");
        if (stockNum < 0) {
            giftEntity.setStock("0");
        } else {
            giftEntity.setStock(stockNum + "");
        }

        giftEntity.setSaleStatus(jsonObject0.optString("status"));

        // Only the first address is used; an absent or empty array leaves the gift without an
        // address entity.
        JSONArray jsonArray = jsonObject.optJSONArray("address");
        if ((null != jsonArray) && (jsonArray.length() > 0)) {
            jsonObject0 = jsonArray.optJSONObject(0);
            AddressEntity addressEntity = new AddressEntity();
            addressEntity.setAddressId(jsonObject0.optString("id"));
            addressEntity.setName(jsonObject0.optString("name"));
            addressEntity.setPhone(jsonObject0.optString("phone"));
            // Detail and note are joined by two spaces, so a missing note still leaves two
            // trailing spaces.
            addressEntity.setAddressDetail(jsonObject0.optString("detail") + "  " + jsonObject0
                    .optString("note"));

            addressEntity.setProvinceName(jsonObject0.optString("province_name"));
            addressEntity.setCityName(jsonObject0.optString("city_name"));
            addressEntity.setTownName(jsonObject0.optString("county_name"));
            addressEntity.setProvinceId(jsonObject0.optString("province_id"));
            addressEntity.setTownId(jsonObject0.optString("county_id"));
            addressEntity.setCityId(jsonObject0.optString("city_id"));
            // Only the string "1" sets the default flag; any other value leaves the entity's own
            // default.
            if ("1".equals(jsonObject0.optString("is_default"))) {
                addressEntity.setIsDefault(true);
            }
            giftEntity.setAddressEntity(addressEntity);
        }
        return (giftEntity);
    }

    /**
     * 返回 data 字段，无数据时返回空字符串
     */
    public String parserExChangeGift(ResponseEntity responseEntity) throws Exception {
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        if (jsonObject != null) {
            return (jsonObject.optString("data"));
        }

        return ("");
    }

    /**
     * Reuses parserGift on the lists array, so an empty page stores a null material list.
     */
    public GoldShopEntity parserExchangeRecord(ResponseEntity responseEntity) throws Exception {
        GoldShopEntity goldShopEntity = new GoldShopEntity();
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        List<GiftEntity> lstAwardEntity = parserGift(jsonObject.optJSONArray("lists"));
        goldShopEntity.setMaterialList(lstAwardEntity);

        goldShopEntity.setTotalCount(jsonObject.optInt("total"));
        return goldShopEntity;
    }

}
