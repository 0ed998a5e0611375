/*
 * Converts the sub-cart list response into a CartSecondListEntity. It reads the main product, the
 * page's course list, promotion info, divider text, activity info blocks and a price summary.
 * Course entries are parsed by CourseCartHttpResponseParser.parseCartCourseEntity and tagged as
 * second-page items. Any exception during parsing makes the whole result null instead of partial.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.http;

import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.CartActivityInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartSecondListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.CartSubPriceEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CartSecondPagerHttpResponseParser extends HttpResponseParser {
    /**
     * Returns null when the response, its JSON object, or the parse fails. Callers must check for
     * null.
     */
    public CartSecondListEntity cartListParser(ResponseEntity responseEntity) {
        if (responseEntity == null) return null;
        JSONObject objJson = (JSONObject) responseEntity.getJsonObject();
        if (objJson == null) return null;
        try {
            CartSecondListEntity cartSecondListEntity = new CartSecondListEntity();
            // A missing mainProduct, or one the shared parser rejects, simply leaves the main
            // product unset.
            JSONObject jsonObject = objJson.optJSONObject("mainProduct");
            if (jsonObject != null) {
                CartCourseEntity cartCourseEntity = CourseCartHttpResponseParser.parseCartCourseEntity(jsonObject);
                if (cartCourseEntity != null) {
                    cartSecondListEntity.setMainProduct(cartCourseEntity);
                }
            }
            JSONArray jsonArray = objJson.optJSONArray("list");
            if (jsonArray != null && jsonArray.length() > 0) {
                List<CartCourseEntity> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    if (object != null) {
                        CartCourseEntity cartCourseEntity = CourseCartHttpResponseParser.parseCartCourseEntity(object);
                        if (cartCourseEntity != null) {
                            // The "secondPage" flag marks entries built for this page, as opposed
                            // to the main product, which is not flagged.
                            cartCourseEntity.setFlag("secondPage");
                            list.add(cartCourseEntity);
                        }
                    }
                }
                // The list is set only when at least one entry parsed, so an empty or all-invalid
                // array leaves it unset rather than empty.
                if (ListUtil.size(list) > 0) {
                    cartSecondListEntity.setList(list);
                }
            }

            JSONObject promotionInfoJson = objJson.optJSONObject("promotionInfo");
            if (promotionInfoJson != null) {
                CartSecondListEntity.PromotionInfo promotionInfo = new CartSecondListEntity.PromotionInfo();
                promotionInfo.setPromotionDesc(promotionInfoJson.optString("promotionDesc"));
                promotionInfo.setEndTime(promotionInfoJson.optString("endTime"));
                cartSecondListEntity.setPromotionInfo(promotionInfo);
            }

            // divideText is always set, to an empty string when absent.
            cartSecondListEntity.setDivideText(objJson.optString("divideText"));

            JSONArray infoJsonArray = objJson.optJSONArray("activityInfo");
            if (infoJsonArray != null && infoJsonArray.length() > 0) {
                List<CartActivityInfoEntity> list = new ArrayList<>();
                for (int i = 0; i < infoJsonArray.length(); i++) {
                    // getJSONObject throws when an element is not an object. The outer catch then
                    // turns the whole parse into null.
                    JSONObject childJson = infoJsonArray.getJSONObject(i);
                    if (childJson != null) {
                        CartActivityInfoEntity cartActivityInfoEntity = new CartActivityInfoEntity();
                        cartActivityInfoEntity.setTitle(childJson.optString("title"));
                        JSONArray contentArray = childJson.optJSONArray("content");
                        // Content is set only when the array is non-empty. Non-string elements are
                        // converted by optString, and null elements become empty strings.
                        if (contentArray != null && contentArray.length() > 0) {
                            List<String> contentList = new ArrayList<>();
                            for (int j = 0; j < contentArray.length(); j++) {
                                String name = contentArray.optString(j);
                                contentList.add(name);
                            }
                            cartActivityInfoEntity.setContent(contentList);
                        }
                        list.add(cartActivityInfoEntity);
                    }
                }
                cartSecondListEntity.setActivityInfo(list);
            }

            // The price summary is always created from top-level fields, with empty strings and 0
            // as defaults, so the result's price entity is never null.
            CartSubPriceEntity mainPriceEntity = new CartSubPriceEntity();
            mainPriceEntity.setPrice(objJson.optString("price"));
            mainPriceEntity.setPromotionPrice(objJson.optString("promotionPrice"));
            mainPriceEntity.setTips(objJson.optString("tips"));
            mainPriceEntity.setType(objJson.optInt("type"));
            cartSecondListEntity.setSubPriceEntity(mainPriceEntity);
            return cartSecondListEntity;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
