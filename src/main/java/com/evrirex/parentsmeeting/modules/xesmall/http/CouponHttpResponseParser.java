/*
 * Turns coupon replies into entity lists. parserCouponList reads the "list" array into
 * CouponListEntity display rows, and parserOrderCouponList reads the same array name into
 * CouponEntity choices for an order. They differ on empty input: the first returns null for a null
 * response, a null body, or a missing or empty list, while the second returns an empty list when
 * the array is absent.
 */
package com.evrirex.parentsmeeting.modules.xesmall.http;

import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponListEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponHttpResponseParser extends HttpResponseParser {

    public List<CouponListEntity> parserCouponList(ResponseEntity responseEntity) {
        // Null is returned for a null response, null JSON, and a missing or empty array, so
        // callers must check for null before using the result.
        if (responseEntity == null) {
            return null;
        }
        JSONObject dataJson = (JSONObject) responseEntity.getJsonObject();
        if (dataJson == null) {
            return null;
        }
        JSONArray messages = dataJson.optJSONArray("list");
        if (messages == null || messages.length() == 0) {
            return null;
        }

        List<CouponListEntity> entities = new ArrayList<>();
        for (int i = 0, len = messages.length(); i < len; i++) {
            JSONObject jsonObject = messages.optJSONObject(i);
            // Entries that are not JSON objects are skipped, so the result can be shorter than the
            // array. Missing fields become empty strings or 0.
            if (jsonObject == null) {
                continue;
            }
            CouponListEntity entity = new CouponListEntity();
            entity.setTitle(jsonObject.optString("title"));
            entity.setContent(jsonObject.optString("content"));
            entity.setId(jsonObject.optInt("id"));
            entity.setMoneyIcon(jsonObject.optString("moneyIcon"));
            entity.setFaceText(jsonObject.optString("faceText"));
            entity.setReduceText(jsonObject.optString("reduceText"));
            entity.setName(jsonObject.optString("name"));
            entity.setValidDate(jsonObject.optString("validDate"));
            entity.setButtonText(jsonObject.optString("buttonText"));
            entity.setGetedText(jsonObject.optString("getedText"));
            entity.setStatus(jsonObject.optInt("status"));
            entities.add(entity);
        }
        return entities;
    }

    /**
     * 订单可选的优惠券："list" 中每张券的 id、面额、到期日、名称、使用门槛、能否使用、类型与折扣；能用的券在可选一栏
     */
    public List<CouponEntity> parserOrderCouponList(ResponseEntity responseEntity) {
        List<CouponEntity> couponEntities = new ArrayList<>();
        // responseEntity and its JSON object must be non-null here. A missing "list" is tolerated:
        // the loop condition stops at once and an empty list is returned.
        JSONArray list = ((JSONObject) responseEntity.getJsonObject()).optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject coupon = list.optJSONObject(i);
            if (coupon == null) {
                continue;
            }
            CouponEntity couponEntity = new CouponEntity();
            couponEntity.setCouponID(coupon.optString("id"));
            couponEntity.setCouponPrice(coupon.optString("price"));
            couponEntity.setExpireDate(coupon.optString("expiredDate"));
            couponEntity.setCouponName(coupon.optString("couponName"));
            couponEntity.setPriceLimitTip(coupon.optString("priceLimitTip"));
            // canUsed is true only when the field equals 1; 0, any other number or a missing field
            // give false.
            couponEntity.setCanUsed(coupon.optInt("canUsed") == 1);
            // The enable flag starts out equal to canUsed, so only usable coupons begin enabled.
            couponEntity.setEnableCoupon(couponEntity.isCanUsed());
            couponEntity.setType(coupon.optString("type"));
            couponEntity.setDiscount(coupon.optString("discount"));
            // This key is read in snake case, reduce_type, while every other key here is camel
            // case.
            couponEntity.setReduceType(coupon.optInt("reduce_type"));
            couponEntities.add(couponEntity);
        }
        return couponEntities;
    }
}
