/*
 * Turns the cart second-level page's response into a CartSecondListEntity: the main product, the
 * extra courses, the promotion text and end time, the divider text, the offer-rule blocks and the
 * price bar. cartListParser reads the course array from "list", and cartListParserWrapper lets a
 * caller choose another array key. Each course is built by
 * CourseCartHttpResponseParser.parseCartCourseEntity and tagged "secondPage". Any exception while
 * parsing makes the whole result null.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.http;

import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.CartActivityInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartSecondListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.CartSubPriceEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 二级页面：更多优惠推荐课程
 */
public class CartSecondPagerHttpResponseParser extends HttpResponseParser {

    /**
     * 购物车二级页面
     * 二级页课程列表数据
     */
    public CartSecondListEntity cartListParserWrapper(ResponseEntity responseEntity, String listKey) {
        // A null response or JSON body gives null rather than an empty entity, so callers must
        // check for null.
        if (responseEntity == null) {
            return null;
        }
        JSONObject responseResultJson = (JSONObject) responseEntity.getJsonObject();
        if (responseResultJson == null) {
            return null;
        }
        try {
            CartSecondListEntity listEntity = new CartSecondListEntity();

            //主商品
            JSONObject mainProductJson = responseResultJson.optJSONObject("mainProduct");
            if (mainProductJson != null) {
                // Parsed by the same method as the listed courses, but not tagged "secondPage".
                CartCourseEntity courseEntity = CourseCartHttpResponseParser.parseCartCourseEntity(mainProductJson);
                if (courseEntity != null) {
                    listEntity.setMainProduct(courseEntity);
                }
            }

            //课程
            JSONArray listJsonArray = responseResultJson.optJSONArray(listKey);
            if (listJsonArray != null && listJsonArray.length() > 0) {
                List<CartCourseEntity> list = new ArrayList<>();
                for (int index = 0; index < listJsonArray.length(); index++) {
                    JSONObject courseJson = listJsonArray.optJSONObject(index);
                    if (courseJson != null) {
                        CartCourseEntity courseEntity = CourseCartHttpResponseParser.parseCartCourseEntity(courseJson);
                        if (courseEntity != null) {
                            // Each listed course is tagged "secondPage", which separates it from
                            // the main product parsed above.
                            courseEntity.setFlag("secondPage");
                            list.add(courseEntity);
                        }
                    }
                }
                // An array with no usable courses leaves the entity's list unset instead of
                // setting an empty list.
                if (XesEmptyUtils.size(list) > 0) {
                    listEntity.setList(list);
                }
            }

            // 促销信息
            JSONObject promotionInfoJSONObject = responseResultJson.optJSONObject("promotionInfo");
            if (promotionInfoJSONObject != null) {
                CartSecondListEntity.PromotionInfo promotionInfo = new CartSecondListEntity.PromotionInfo();
                promotionInfo.setPromotionDesc(promotionInfoJSONObject.optString("promotionDesc"));
                promotionInfo.setEndTime(promotionInfoJSONObject.optString("endTime"));
                listEntity.setPromotionInfo(promotionInfo);
            }

            // 分割字符串
            String divideText = responseResultJson.optString("divideText");
            listEntity.setDivideText(divideText);

            //优惠说明
            JSONArray activityInfoJSONArray = responseResultJson.optJSONArray("activityInfo");
            if (activityInfoJSONArray != null && activityInfoJSONArray.length() > 0) {
                List<CartActivityInfoEntity> activityInfoEntities = new ArrayList<>();
                int length= activityInfoJSONArray.length();
                for (int x = 0; x < length; x++) {
                    // Unlike the optJSONObject reads elsewhere, getJSONObject throws on an entry
                    // that is not an object, and the catch below then turns the whole parse into
                    // null.
                    JSONObject jsonObject = activityInfoJSONArray.getJSONObject(x);
                    if (jsonObject != null) {
                        CartActivityInfoEntity activityInfoEntity = new CartActivityInfoEntity();
                        activityInfoEntity.setTitle(jsonObject.optString("title"));

                        JSONArray contentArray = jsonObject.optJSONArray("content");
                        if (contentArray != null && contentArray.length() > 0) {
                            List<String> contentList = new ArrayList<>();
                            for (int y = 0; y < contentArray.length(); y++) {
                                // Content lines keep their order; a missing block content leaves
                                // the content unset, but the block is still added with its title.
                                contentList.add(contentArray.optString(y));
                            }
                            activityInfoEntity.setContent(contentList);
                        }

                        activityInfoEntities.add(activityInfoEntity);
                    }
                }
                listEntity.setActivityInfo(activityInfoEntities);
            }

            // 价格信息栏
            CartSubPriceEntity subPriceEntity = new CartSubPriceEntity();
            subPriceEntity.setPrice(responseResultJson.optString("price"));
            subPriceEntity.setPromotionPrice(responseResultJson.optString("promotionPrice"));
            subPriceEntity.setTips(responseResultJson.optString("tips"));
            subPriceEntity.setType(responseResultJson.optInt("type"));
            listEntity.setSubPriceEntity(subPriceEntity);

            return listEntity;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 购物车：二级页面获取更多商品列表
     * @param responseEntity
     * @return
     */
    public CartSecondListEntity cartListParser(ResponseEntity responseEntity) {
        // Reads the courses from the "list" array.
        return cartListParserWrapper(responseEntity, "list");
    }
}
