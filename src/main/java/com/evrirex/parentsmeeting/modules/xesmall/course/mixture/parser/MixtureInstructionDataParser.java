/*
 * Turns one course-introduction JSON section into a CourseIntroductionEntity whose item list holds
 * one typed entity per usable element of "itemList". For each element, parseItemEntity picks the
 * entity class from itemMsg.constructType. parseItemJumpUrl and parseBuryInfo then fill the jump
 * link and tracking fields on that same entity, and the caller's outer tracking map and the
 * section-level "public" map are attached last. Elements that are not objects, lack itemMsg, lack
 * the block their type needs, or carry an unhandled type are skipped, so the rest of the section
 * still parses.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.parser;

import android.text.TextUtils;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.GiftEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.ImprovePlanEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixturePriceIntroductionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureServiceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.SuitEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateDataParser;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseIntroductionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.CouponInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.CourseDescriptionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.DiscountPriceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MixtureInstructionDataParser implements TemplateDataParser<CourseIntroductionEntity> {
    @Override
    public CourseIntroductionEntity parse(JSONObject jsonObject) {
        // Delegates with no outer tracking map, so every item built this way gets null as its
        // outer public params.
        return parse(jsonObject, null);
    }

    @Override
    public CourseIntroductionEntity parse(JSONObject jsonObject, Map publicBuryParams) {
        if (jsonObject == null) {
            return null;
        }
        JSONArray jArray = jsonObject.optJSONArray("itemList");
        // A missing or empty "itemList" returns null rather than an entity with an empty list, so
        // callers get null both for a null input and for an empty section.
        if (jArray == null || jArray.length() == 0) {
            return null;
        }
        CourseIntroductionEntity entity = new CourseIntroductionEntity();
        List<IntroductionItemBaseEntity> jsonItems = new ArrayList<>();

        // Starts as an empty map so items still get a map when "public" is absent or empty; the
        // same map instance is handed to every item of the section.
        Map<String, Object> publicSectionBuryParams = new HashMap<>(); //当前Section的public预埋参数

        // This parse has no try/catch, unlike the per-item ones in parseBuryInfo, so any exception
        // from GsonToMapsObj here leaves parse.
        if (!TextUtils.isEmpty(jsonObject.optString("public"))) {
            publicSectionBuryParams = GSONUtil.GsonToMapsObj(jsonObject.optString("public"));
        }

        for (int i = 0, len = jArray.length(); i < len; i++) {
            JSONObject jsonItem = jArray.optJSONObject(i);
            if (jsonItem == null) {
                continue;
            }
            // The typed entity has to exist first, because the jump URL and tracking setters below
            // write onto it.
            IntroductionItemBaseEntity itemEntity = parseItemEntity(jsonItem);
            if (itemEntity == null) {
                continue;
            }
            parseItemJumpUrl(jsonItem, itemEntity);
            parseBuryInfo(jsonItem, itemEntity);
            // Passed through unchanged, so it is null when parse was called through the
            // one-argument form.
            itemEntity.setOutPublicBuryParams(publicBuryParams);
            itemEntity.setSectionPublicBuryParams(publicSectionBuryParams);
            jsonItems.add(itemEntity);
        }

        entity.setItemList(jsonItems);
        return entity;
    }

    /**
     * optString returns "" for an absent key, so each isEmpty check simply skips missing maps.
     * Each map parse has its own try block, so a malformed "public", "click" or "show" string
     * leaves only that setter uncalled and the other maps are still read.
     */
    private void parseBuryInfo(JSONObject jsonItem, IntroductionItemBaseEntity itemEntity) {
        itemEntity.setClickId(jsonItem.optString("clickId"));
        itemEntity.setShowId(jsonItem.optString("showId"));
        if (!TextUtils.isEmpty(jsonItem.optString("public"))) {
            try {
                itemEntity.setConstructPublicParams(GSONUtil.GsonToMapsObj(jsonItem.optString("public")));
            } catch (Exception e) {

            }

        }
        if (!TextUtils.isEmpty(jsonItem.optString("click"))) {
            try {
                itemEntity.setClickBuryParams(GSONUtil.GsonToMapsObj(jsonItem.optString("click")));
            } catch (Exception e) {

            }
        }
        if (!TextUtils.isEmpty(jsonItem.optString("show"))) {
            try {
                itemEntity.setShowBuryParams(GSONUtil.GsonToMapsObj(jsonItem.optString("show")));
            } catch (Exception e) {

            }

        }

    }

    /**
     * The URL is set only when "jumpMsg" is an object and its "jumpUrl" is non-empty; otherwise
     * the entity keeps whatever URL it already had.
     */
    private void parseItemJumpUrl(JSONObject jsonItem, IntroductionItemBaseEntity itemEntity) {
        JSONObject jumpMsg = jsonItem.optJSONObject("jumpMsg");
        if (jumpMsg != null) {
            if (!TextUtils.isEmpty(jumpMsg.optString("jumpUrl"))) {
                itemEntity.setItemJumpUrl(jumpMsg.optString("jumpUrl"));
            }
        }
    }

    /**
     * Dispatches on itemMsg.constructType, and each case reads its own sub-object. A missing or
     * non-numeric constructType reads as 0 through optInt and matches no case. Types 1 and 13 both
     * read "baseInfo" but map it to different classes.
     */
    private IntroductionItemBaseEntity parseItemEntity(JSONObject jsonItem) {
        JSONObject itemMsg = jsonItem.optJSONObject("itemMsg");
        if (itemMsg == null) {
            return null;
        }
        int constructType = itemMsg.optInt("constructType");
        switch (constructType) {
            case 1:  //课程简介
                JSONObject baseInfo = itemMsg.optJSONObject("baseInfo");
                if (baseInfo == null) {
                    return null;
                }
                // The sub-object is re-serialized and bound by Gson; constructType is stamped
                // afterwards because it sits in itemMsg, not in baseInfo.
                CourseDescriptionEntity entity = GSONUtil.GsonToBean(baseInfo.toString(), CourseDescriptionEntity.class);
                entity.setConstructType(constructType);
                return entity;
            case 2: //折扣减免
                JSONObject priceModule = itemMsg.optJSONObject("priceModule");
                if (priceModule == null) {
                    return null;
                }
                // Built field by field instead of through Gson; absent string keys become "" and
                // an absent "isGroup" becomes false.
                MixturePriceIntroductionEntity priceEntity = new MixturePriceIntroductionEntity();
                priceEntity.setNumDesc(priceModule.optString("numDesc"));
                priceEntity.setGroupPrice(priceModule.optString("groupPrice"));
                priceEntity.setOriginPrice(priceModule.optString("originPrice"));
                priceEntity.setOriginalText(priceModule.optString("originalText"));
                priceEntity.setResale(priceModule.optString("resale"));
                priceEntity.setReminderTime(priceModule.optString("reminderTime"));
                priceEntity.setResaleText(priceModule.optString("resaleText"));
                priceEntity.setGroup(priceModule.optBoolean("isGroup"));
                priceEntity.setConstructType(constructType);
                return priceEntity;
            case 3: //拼团返差价
                JSONObject discountPriceDesc = itemMsg.optJSONObject("discountPriceDesc");
                if (discountPriceDesc == null) {
                    return null;
                }
                DiscountPriceEntity dEntity = GSONUtil.GsonToBean(discountPriceDesc.toString(), DiscountPriceEntity.class);
                dEntity.setConstructType(constructType);
                return dEntity;
            case 5: //优惠券
                JSONObject couponModule = itemMsg.optJSONObject("couponModule");
                if (couponModule == null) {
                    return null;
                }
                CouponInfoEntity couponInfoEntity = GSONUtil.GsonToBean(couponModule.toString(), CouponInfoEntity.class);
                couponInfoEntity.setConstructType(constructType);
                // Coupon items keep their own tracking ids and maps from inside couponModule,
                // separate from the item-level ones that parseBuryInfo sets later. These map
                // parses have no try/catch.
                couponInfoEntity.setClickCouponItemId(couponModule.optString("clickId"));
                couponInfoEntity.setShowPagerId(couponModule.optString("showId"));
                if (!TextUtils.isEmpty(couponModule.optString("show"))) {
                    couponInfoEntity.setShowPagerParams(GSONUtil.GsonToMapsObj(couponModule.optString("show")));
                }
                if (!TextUtils.isEmpty(couponModule.optString("click"))) {
                    couponInfoEntity.setClickCouponItemParams(GSONUtil.GsonToMapsObj(couponModule.optString("click")));
                }
                return couponInfoEntity;
            case 9: //服务
                JSONObject services = itemMsg.optJSONObject("services");
                if (services == null) {
                    return null;
                }
                MixtureServiceEntity mixtureServiceEntity = GSONUtil.GsonToBean(services.toString(), MixtureServiceEntity.class);
                mixtureServiceEntity.setConstructType(constructType);
                return mixtureServiceEntity;
            case 13: //提分计划
                JSONObject baseInfoPlan = itemMsg.optJSONObject("baseInfo");
                if (baseInfoPlan == null) {
                    return null;
                }
                ImprovePlanEntity improvePlanEntity = GSONUtil.GsonToBean(baseInfoPlan.toString(), ImprovePlanEntity.class);
                improvePlanEntity.setConstructType(constructType);
                return improvePlanEntity;
            case 14: //套餐
                JSONObject suitGson = itemMsg.optJSONObject("suit");
                if (suitGson == null) {
                    return null;
                }
                SuitEntity suitEntity = GSONUtil.GsonToBean(suitGson.toString(), SuitEntity.class);
                suitEntity.setConstructType(constructType);
                return suitEntity;
            case 15: //赠品
                JSONObject giftList = itemMsg.optJSONObject("giftList");
                if (giftList == null) {
                    return null;
                }
                GiftEntity giftEntity = GSONUtil.GsonToBean(giftList.toString(), GiftEntity.class);
                giftEntity.setConstructType(constructType);
                return giftEntity;
        }

        // Reached for any constructType without a case, for example 0 when the key is missing, so
        // the item is dropped.
        return null;
    }
}
