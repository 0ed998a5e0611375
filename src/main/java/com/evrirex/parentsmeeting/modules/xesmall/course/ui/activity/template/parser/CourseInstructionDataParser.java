/*
 * Converts the course-introduction section JSON into a CourseIntroductionEntity that holds one
 * typed sub-entity per item of itemList. parse walks the items in order, and parseItemEntity
 * chooses the concrete entity class from itemMsg.constructType. Only when an entity results are
 * parseItemJumpUrl and parseBuryInfo run on the same item, and the outer and section-wide tracking
 * maps attached. The section-wide map comes from the root "public" string, and that one map
 * instance is handed to every item. Items that cannot be typed are dropped, so the output keeps
 * input order but may be shorter.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.parser;

import android.text.TextUtils;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateDataParser;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseIntroductionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.ActivityEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.CouponInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.CourseDescriptionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.DeclarationEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.DiscountPriceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.GroupCopyEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.GroupingEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.OperateLocationEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.PriceIntroductionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.RepurchaseCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.ServiceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.TryBean;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.TryStudyEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * description：课程描述解析
 */
public class CourseInstructionDataParser implements TemplateDataParser<CourseIntroductionEntity> {


    @Override
    public CourseIntroductionEntity parse(JSONObject jsonObject) {
        // The single-argument form passes null, so every item then receives null as its outer
        // tracking parameters.
        return parse(jsonObject, null);
    }

    @Override
    public CourseIntroductionEntity parse(JSONObject rootJsonObject, Map param) {
        if(rootJsonObject==null){
            return null;
        }
        CourseIntroductionEntity entity = null;
        JSONArray jsonArray = rootJsonObject.optJSONArray("itemList");
        // 没有模块数据
        if (jsonArray == null || jsonArray.length() == 0) {
            return entity;
        }
        entity = new CourseIntroductionEntity();
        // 所有模块的公共埋点数据
        Map<String, Object> sectionPublicBuryParams = new HashMap<>();
        // When the root has no "public" string, the empty HashMap stays as the default, so items
        // still get a non-null map. Unlike the per-item maps, an exception thrown by this
        // conversion propagates out of parse.
        if (!TextUtils.isEmpty(rootJsonObject.optString("public"))) {
            sectionPublicBuryParams = GSONUtil.GsonToMapsObj(rootJsonObject.optString("public"));
        }
        List<IntroductionItemBaseEntity> introductionDataList = new ArrayList<>();
        int itemListLength = jsonArray.length();
        for (int i = 0; i < itemListLength; i++) {

            JSONObject itemObject = jsonArray.optJSONObject(i);
            // Non-object elements are skipped.
            if (itemObject != null) {
                IntroductionItemBaseEntity itemEntity = parseItemEntity(itemObject);
                // The jump url and tracking data are read only for items that produced an entity,
                // so a rejected item gets no further parsing.
                if (itemEntity != null) {
                    /// 解析跳转地址
                    parseItemJumpUrl(itemObject, itemEntity);
                    // 解析xesTrack埋点数据
                    parseBuryInfo(itemObject, itemEntity);
                    //设置模块埋点公参
                    itemEntity.setOutPublicBuryParams(param);
                    //设置所有模块的公共埋点公参
                    itemEntity.setSectionPublicBuryParams(sectionPublicBuryParams);
                    introductionDataList.add(itemEntity);
                }

            }
        }
        entity.setItemList(introductionDataList);
        return entity;
    }


    /**
     * 解析模块的埋点数据
     *
     * @param itemObject
     * @param bean
     */
    private void parseBuryInfo(JSONObject itemObject, IntroductionItemBaseEntity bean) {
        // Missing ids become empty strings through optString.
        bean.setClickId(itemObject.optString("clickId"));
        bean.setShowId(itemObject.optString("showId"));

        // Each of the three maps is converted independently. A failure in one is swallowed and
        // leaves only that setter uncalled, while the other two are still set; an empty or absent
        // string skips its conversion entirely.
        if (!TextUtils.isEmpty(itemObject.optString("public"))) {
            try {
                bean.setConstructPublicParams(GSONUtil.GsonToMapsObj(itemObject.optString("public")));
            } catch (Exception e) {
            }
        }

        if (!TextUtils.isEmpty(itemObject.optString("click"))) {
            try {
                bean.setClickBuryParams(GSONUtil.GsonToMapsObj(itemObject.optString("click")));
            } catch (Exception e) {
            }
        }

        if (!TextUtils.isEmpty(itemObject.optString("show"))) {
            try {
                bean.setShowBuryParams(GSONUtil.GsonToMapsObj(itemObject.optString("show")));
            } catch (Exception e) {
            }
        }
    }


    /**
     * 解析模块的跳转地址
     *
     * @param itemObject
     * @param bean
     */
    private void parseItemJumpUrl(JSONObject itemObject, IntroductionItemBaseEntity bean) {
        JSONObject jumpObject = itemObject.optJSONObject("jumpMsg");
        // The url is set only when it is non-empty, so a missing or blank jumpUrl leaves whatever
        // value the bean already had.
        if (jumpObject != null && !TextUtils.isEmpty(jumpObject.optString("jumpUrl"))) {
            bean.setItemJumpUrl(jumpObject.optString("jumpUrl"));
        }
    }

    /**
     * 解析模块数据
     *
     * @param itemObject
     * @return
     */
    private IntroductionItemBaseEntity parseItemEntity(JSONObject itemObject) {
        // Returns null when itemMsg is absent or when constructType is missing or outside 1 to 12;
        // optInt gives 0 for a missing key, and no case handles 0. It also returns null when a
        // type's expected sub-object is absent. Case 12 is the one type that produces an entity
        // even without its data.
        IntroductionItemBaseEntity entity = null;
        JSONObject itemEntityObject = itemObject.optJSONObject("itemMsg");
        if (itemEntityObject != null) {
            //先取出模块类型
            int constructType = itemEntityObject.optInt("constructType");

            // Each case maps one constructType to its JSON key and entity class, and writes the
            // type back onto the entity so the result carries it. For example, constructType 3
            // reads discountPriceDesc into a DiscountPriceEntity.
            switch (constructType) {
                case 1:
                    //课程描述
                    JSONObject baseObject = itemEntityObject.optJSONObject("baseInfo");
                    if (baseObject == null) {
                        break;
                    }
                    // The sub-object is serialized back to a string and then deserialized by GSON
                    // into the target class.
                    entity = GSONUtil.GsonToBean(baseObject.toString(), CourseDescriptionEntity.class);
                    entity.setConstructType(constructType);
                    break;
                case 2:
                    //价格组件
                    JSONObject priceObject = itemEntityObject.optJSONObject("priceModule");
                    if (priceObject == null) {
                        break;
                    }
                    // The price entity is filled field by field instead of through GSON. Missing
                    // prices and resale become 0, and a missing isGroup becomes false, through the
                    // opt getters.
                    PriceIntroductionEntity priceEntity = new PriceIntroductionEntity();
                    priceEntity.setNumDesc(priceObject.optString("numDesc"));
                    priceEntity.setGroupPrice(priceObject.optInt("groupPrice"));
                    priceEntity.setOriginPrice(priceObject.optInt("originPrice"));
                    priceEntity.setOriginalText(priceObject.optString("originalText"));
                    priceEntity.setResale(priceObject.optInt("resale"));
                    priceEntity.setReminderTime(priceObject.optString("reminderTime"));
                    priceEntity.setResaleText(priceObject.optString("resaleText"));
                    priceEntity.setGroup(priceObject.optBoolean("isGroup"));
                    priceEntity.setConstructType(constructType);
                    entity = priceEntity;
                    break;

                case 3:
                    //优惠价格
                    JSONObject discountObject = itemEntityObject.optJSONObject("discountPriceDesc");
                    if (discountObject == null) {
                        break;
                    }
                    entity = GSONUtil.GsonToBean(discountObject.toString(), DiscountPriceEntity.class);
                    entity.setConstructType(constructType);
                    break;
                case 4:
                    //分班信息
                    JSONObject groupObject = itemEntityObject.optJSONObject("groupingModule");
                    if (groupObject == null) {
                        break;
                    }
                    entity = GSONUtil.GsonToBean(groupObject.toString(), GroupingEntity.class);
                    entity.setConstructType(constructType);
                    break;

                case 5:
                    //优惠券领取模块
                    JSONObject couponObject = itemEntityObject.optJSONObject("couponModule");
                    if (couponObject == null) {
                        break;
                    }
                    CouponInfoEntity couponEntity = GSONUtil.GsonToBean(couponObject.toString(), CouponInfoEntity.class);
                    couponEntity.setConstructType(constructType);

                    //埋点
                    couponEntity.setClickCouponItemId(couponObject.optString("clickId"));
                    couponEntity.setShowPagerId(couponObject.optString("showId"));
                    if (!TextUtils.isEmpty(couponObject.optString("show"))) {
                        couponEntity.setShowPagerParams(GSONUtil.GsonToMapsObj(couponObject.optString("show")));
                    }

                    if (!TextUtils.isEmpty(couponObject.optString("click"))) {
                        couponEntity.setClickCouponItemParams(GSONUtil.GsonToMapsObj(couponObject.optString("click")));
                    }
                    entity = couponEntity;
                    break;
                case 6:
                    //复购
                    JSONObject repurchaseObject = itemEntityObject.optJSONObject("repurchase");
                    // Written as a positive null check, with the same outcome as the other cases:
                    // a missing repurchase object leaves the entity null.
                    if (repurchaseObject != null) {
                        entity = GSONUtil.GsonToBean(repurchaseObject.toString(), RepurchaseCourseEntity.class);
                        entity.setConstructType(constructType);
                    }
                    break;
                case 7:
                    //拼团
                    JSONObject groupCopyObject = itemEntityObject.optJSONObject("groupCopy");
                    if (groupCopyObject != null) {
                        entity = GSONUtil.GsonToBean(groupCopyObject.toString(), GroupCopyEntity.class);
                        entity.setConstructType(constructType);
                    }
                    break;

                case 8:
                    //活动模块
                    JSONObject activityObject = itemEntityObject.optJSONObject("activities");
                    if (activityObject == null) {
                        break;
                    }
                    entity = GSONUtil.GsonToBean(activityObject.toString(), ActivityEntity.class);
                    entity.setConstructType(constructType);
                    break;

                case 9:
                    //服务模块
                    JSONObject serviceObject = itemEntityObject.optJSONObject("services");
                    if (serviceObject == null) {
                        break;
                    }
                    entity = GSONUtil.GsonToBean(serviceObject.toString(), ServiceEntity.class);
                    entity.setConstructType(constructType);

                    break;

                case 10:
                    //声明
                    JSONObject declarationObject = itemEntityObject.optJSONObject("declaration");
                    if (declarationObject == null) {
                        break;
                    }
                    entity = GSONUtil.GsonToBean(declarationObject.toString(), DeclarationEntity.class);
                    entity.setConstructType(constructType);
                    break;
                case 11:
                    //运营活动位
                    JSONObject operateObject = itemEntityObject.optJSONObject("operateLocation");
                    if (operateObject == null) {
                        break;
                    }
                    entity = GSONUtil.GsonToBean(operateObject.toString(), OperateLocationEntity.class);
                    entity.setConstructType(constructType);
                    break;
                case 12://体验试听
                    // A TryStudyEntity is always returned for type 12. When auditionInfos is
                    // missing or empty, its list is left unset rather than set to an empty list.
                    JSONArray auditionInfosArray = itemEntityObject.optJSONArray("auditionInfos");
                    TryStudyEntity tryStudyEntity = new TryStudyEntity();
                    if (auditionInfosArray != null && auditionInfosArray.length() > 0) {
                        List<TryBean> trys = new ArrayList<>();
                        // Each element is converted by GSON and added in array order.
                        for (int i = 0; i < auditionInfosArray.length(); i++) {
                            JSONObject object = auditionInfosArray.optJSONObject(i);
                            TryBean bean = GSONUtil.GsonToBean(object.toString(), TryBean.class);
                            trys.add(bean);
                        }
                        tryStudyEntity.setAuditionInfos(trys);
                    }
                    tryStudyEntity.setConstructType(constructType);
                    entity = tryStudyEntity;
                    break;
            }

        }
        // Returns null for items that could not be typed, and parse then discards them.
        return entity;

    }


}
