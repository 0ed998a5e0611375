/*
 * Turns cart-related HTTP responses into entity objects. cartListParser walks the response from
 * heapList to each group's promotionInfo and courseList. It builds two views at once: a flat,
 * ordered list of UI rows, and a nested heap, group and course model, plus the expired courses and
 * a promotion config. parseCheckEntity, parseVerifyResult and parseAddCartResult read the other
 * responses. All of them share the static helpers that map course, teacher and promotion JSON. No
 * state is kept between calls; each call builds fresh objects and returns null when the JSON
 * cannot be read.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.http;

import android.text.TextUtils;

import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.AddCartEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.CartBannerEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCheckEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.CartCouponEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartGroupEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartHeapEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartItemUIEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartListParserResult;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartPromotionInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartVerifyResultEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.PromotionConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析结果类
 */

public class CourseCartHttpResponseParser extends HttpResponseParser {

    /**
     * 解析购物车的课程列表
     */
    public CartListParserResult cartListParser(ResponseEntity responseEntity) {
        // Builds the cart list in one pass. Rows go into cartItemUIEntityList in display order:
        // the optional banner, then each heap's rows, then the expired header and expired rows.
        // Every parsed heap course is also added to mainCourseEntityList, whatever group it sits
        // in.
        List<CartItemUIEntity> cartItemUIEntityList = new ArrayList<>();
        List<CartCourseEntity> mainCourseEntityList = new ArrayList<>();
        List<CartHeapEntity> cartHeapEntityList = new ArrayList<>();
        List<CartCourseEntity> expireCourseEntityList = new ArrayList<>();
        // If promotionImgMap is absent, config is still returned, but with no values set.
        PromotionConfig config = new PromotionConfig();
        boolean hasBanner = false;
        boolean showCalendarIcon = false;
        // Any exception aborts the whole parse and returns null, with no partial result. Examples
        // are a failed cast, a non-object element reached through getJSONObject, or a null heap
        // element.
        try {
            // A null JSON object fails at the next line with a NullPointerException, which is
            // caught, so the method returns null.
            JSONObject object = (JSONObject) responseEntity.getJsonObject();
            // Only the exact value 1 turns the icon on; a missing key reads as 0.
            int calendarIcon = object.optInt("calendarIcon", 0);
            if (calendarIcon == 1) {
                showCalendarIcon = true;
            }
            JSONObject bannerJson = object.optJSONObject("preferentialInfo");
            if (bannerJson != null) {
                String img = bannerJson.optString("img");
                String jumpUrl = bannerJson.optString("url");
                // The banner row is added only when both img and url are non-empty. hasBanner
                // tells the consumer that the first row is the banner.
                if (!TextUtils.isEmpty(img) && !TextUtils.isEmpty(jumpUrl)) {
                    CartBannerEntity bannerEntity = new CartBannerEntity();
                    bannerEntity.setImg(img);
                    bannerEntity.setJumpUrl(jumpUrl);
                    CartItemUIEntity cartItemUIEntity = new CartItemUIEntity(14, 1, bannerEntity);
                    cartItemUIEntityList.add(cartItemUIEntity);
                    hasBanner = true;
                }
            }
            JSONArray heapList = object.optJSONArray("heapList");
            if (heapList != null) {
                // Each heap adds its own rows to currHeapUIList. Whether that list is empty
                // decides the location of the next row: the first row of a heap gets location 1
                // and every later row gets 2.
                for (int i = 0; i < heapList.length(); i++) {
                    List<CartItemUIEntity> currHeapUIList = new ArrayList<>();
                    // optJSONObject returns null for an element that is not an object. The next
                    // line then throws, and the whole parse fails.
                    JSONObject heapItem = heapList.optJSONObject(i);
                    JSONObject heapInfo = heapItem.optJSONObject("heapInfo");
                    CartHeapEntity cartHeapEntity = new CartHeapEntity();
                    // heapInfo is optional. When present, its row is always the first of the heap,
                    // so no later row in that heap can get location 1.
                    if (heapInfo != null) {
                        CartPromotionInfoEntity infoEntity = new CartPromotionInfoEntity();
                        infoEntity.setPromotionId(heapInfo.optInt("promotionId"));
                        infoEntity.setPromotionType(heapInfo.optInt("promotionType"));
                        infoEntity.setPromotionDesc(heapInfo.optString("promotionDesc"));
                        infoEntity.setActionTip(heapInfo.optString("actionTip"));
                        infoEntity.setPromotionTag(heapInfo.optString("promotionTag"));
                        infoEntity.setRuleId(heapInfo.optInt("ruleId"));
                        // The jump URL is read from the nested url.app value and is null when
                        // there is no url object.
                        infoEntity.setJumpUrl(parserUnionUrl(heapInfo));
                        infoEntity.setPromotionTime(heapInfo.optInt("promotionTime"));
                        cartHeapEntity.setHeapInfo(infoEntity);
                        CartItemUIEntity cartItemUIEntity = new CartItemUIEntity(1, 1, infoEntity);
                        currHeapUIList.add(cartItemUIEntity);
                    }

                    // A missing or empty list skips the group loop. The heap then contributes at
                    // most its heapInfo row and is left out of cartHeapEntityList.
                    JSONArray heapItemList = heapItem.optJSONArray("list");
                    List<CartGroupEntity> groupEntityList = new ArrayList<>();
                    for (int j = 0; heapItemList != null && j < heapItemList.length(); j++) {
                        // Unlike the optJSONObject reads elsewhere, getJSONObject throws
                        // JSONException on a non-object element, which fails the whole parse.
                        JSONObject heapItemListObj = heapItemList.getJSONObject(j);
                        JSONArray promotionInfo = heapItemListObj.optJSONArray("promotionInfo");
                        List<CartPromotionInfoEntity> promotionInfoEntities = new ArrayList<>();
                        for (int k = 0; promotionInfo != null && k < promotionInfo.length(); k++) {
                            JSONObject promotionJson = promotionInfo.getJSONObject(k);
                            CartPromotionInfoEntity promotionJsonEntity = new CartPromotionInfoEntity();
                            promotionJsonEntity.setPromotionId(promotionJson.optInt("promotionId"));
                            promotionJsonEntity.setPromotionType(promotionJson.optInt("promotionType"));
                            promotionJsonEntity.setCourseId(promotionJson.optInt("courseId", 0));
                            promotionJsonEntity.setPromotionDesc(promotionJson.optString("promotionDesc"));
                            promotionJsonEntity.setActionTip(promotionJson.optString("actionTip"));
                            promotionJsonEntity.setPromotionTag(promotionJson.optString("promotionTag"));
                            promotionJsonEntity.setRuleId(promotionJson.optInt("ruleId"));
                            promotionJsonEntity.setJumpUrl(parserUnionUrl(promotionJson));
                            promotionInfoEntities.add(promotionJsonEntity);
                            // Example: a heap with no heapInfo whose first group has two
                            // promotions. The first promotion row gets location 1 and the second
                            // gets location 2.
                            if (XesEmptyUtils.size(currHeapUIList) == 0) {
                                CartItemUIEntity cartItemUIEntity = new CartItemUIEntity(2, 1, promotionJsonEntity);
                                currHeapUIList.add(cartItemUIEntity);
                            } else {
                                CartItemUIEntity cartItemUIEntity = new CartItemUIEntity(2, 2, promotionJsonEntity);
                                currHeapUIList.add(cartItemUIEntity);
                            }
                        }
                        // Built again for each group, with the heap-level promotion first and then
                        // the group's own promotions. The heap-level entity is the same instance
                        // in every group of the heap. So after the loop, its courseId (set further
                        // down) holds the first course of the last group that had a course at
                        // index 0.
                        List<CartPromotionInfoEntity> promotionEntityList = new ArrayList<>();
                        if (cartHeapEntity.getHeapInfo() != null) {
                            //先把聚合优惠信息存在最上面，
                            promotionEntityList.add(cartHeapEntity.getHeapInfo());
                        }
                        //再把单个课程的优惠信息放进去
                        if (XesEmptyUtils.isNotEmpty(promotionInfoEntities)) {
                            promotionEntityList.addAll(promotionInfoEntities);
                        }
                        JSONArray courseList = heapItemListObj.optJSONArray("courseList");
                        List<CartCourseEntity> courseEntityList = new ArrayList<>();
                        CartCourseEntity parentEntity = null;

                        // k is the array index, not the count of parsed courses. If element 0 is
                        // not an object, no course becomes the parent and the later courses get a
                        // null parent.
                        for (int k = 0; courseList != null && k < courseList.length(); k++) {
                            JSONObject courseListJson = courseList.optJSONObject(k);
                            CartCourseEntity cartCourseEntity = parseCartCourseEntity(courseListJson);
                            if (cartCourseEntity != null) {
                                // All courses in the group share this same promotionEntityList
                                // instance.
                                cartCourseEntity.setHasPromotions(promotionEntityList);
                                courseEntityList.add(cartCourseEntity);
                                // The first course in the group gets item type 11 and later ones
                                // get 12. Both branches below set the same type; only the location
                                // differs.
                                int itemType = k == 0 ? 11 : 12;
                                int itemLocation = 0;
                                if (XesEmptyUtils.size(currHeapUIList) == 0) {
                                    itemLocation = 1;
                                    cartCourseEntity.setItemType(itemType);
                                } else {
                                    itemLocation = 2;
                                    cartCourseEntity.setItemType(itemType);
                                }
                                //课程带上购物车Item的信息
                                CartItemUIEntity cartItemUIEntity = new CartItemUIEntity(itemType, itemLocation, cartCourseEntity);
                                currHeapUIList.add(cartItemUIEntity);
                                mainCourseEntityList.add(cartCourseEntity);
                                // The first course becomes the group's parent. Every promotion in
                                // the group's list, heap-level included, gets its productId as
                                // courseId.
                                if (k == 0) {
                                    if(promotionEntityList.size() > 0){
                                        for(CartPromotionInfoEntity cartPromotionInfoEntity:promotionEntityList){
                                            if(cartPromotionInfoEntity!=null){
                                                cartPromotionInfoEntity.setCourseId(cartCourseEntity.getProductId());
                                            }
                                        }
                                    }
                                    parentEntity = cartCourseEntity;
                                }
                                if (k > 0) {
                                    cartCourseEntity.setParentCourse(parentEntity);
                                }
                                // At the last index, the parent's children are a copy of the
                                // group's parsed courses minus the first. Example: A, B, C gives A
                                // the children [B, C]. If the last element is skipped as a
                                // non-object, the children are never set.
                                if (k == (courseList.length() - 1) && parentEntity != null) {
                                    ArrayList<CartCourseEntity> currentChildrenList = new ArrayList<>(courseEntityList);
                                    if (currentChildrenList.size() > 0) {
                                        currentChildrenList.remove(0);
                                    }
                                    parentEntity.setChildrenCourseList(currentChildrenList);
                                }
                                // Inside this loop heapItemList is non-null. The last course row
                                // of each group gets a divider line, except in the heap's last
                                // group.
                                if (j != (heapItemList.length() - 1) && k == (courseList.length() - 1)) {
                                    //每个聚合分组的最后一个Item显示分割线
                                    cartItemUIEntity.setShowDividerLine(true);
                                }

                                //一组上下阴影
                                int courseListLenth = courseList.length();
                                // The decrement changes only the local copy, and it is recomputed
                                // each iteration, so the test is k < length - 1. Example with 3
                                // courses: k=0 shows below, k=1 shows both, k=2 shows above. A
                                // single course shows neither.
                                if (courseListLenth > 1) {
                                    if (k == 0) {
                                        //每组第一个-下面投影
                                        cartItemUIEntity.setShowBelowLine(true);
                                    } else if (k < --courseListLenth) {
                                        //每组中间元素,上下投影都要
                                        cartItemUIEntity.setShowBelowLine(true);
                                        cartItemUIEntity.setShowAboveLine(true);
                                    } else {
                                        //每组最后一个,上面出现投影
                                        cartItemUIEntity.setShowAboveLine(true);
                                    }
                                }
                            }
                        }

                        // Promotions point to the group's parent course, which is null if no
                        // course was parsed at index 0.
                        if (XesEmptyUtils.size(promotionInfoEntities) > 0) {
                            for (CartPromotionInfoEntity info : promotionInfoEntities) {
                                //优惠信息关联到该组的主课程
                                info.setTargetObject(parentEntity);
                            }
                        }
                        // With two or more group promotions, every one after the first is flagged.
                        // Example: three promotions leave the first unflagged and the other two
                        // flagged.
                        if (XesEmptyUtils.size(promotionInfoEntities) > 1) {
                            for (int k = 0; k < promotionInfoEntities.size(); k++) {
                                CartPromotionInfoEntity item = promotionInfoEntities.get(k);
                                if (k > 0) { //第二个及以后的优惠标记
                                    item.setSecondPromotion(true);
                                }
                            }
                        }
                        // The group model keeps only the group's own promotions, not the
                        // heap-level one that promotionEntityList carries.
                        CartGroupEntity cartGroupEntity = new CartGroupEntity();
                        cartGroupEntity.setPromotionInfo(promotionInfoEntities);
                        cartGroupEntity.setCourseList(courseEntityList);
                        groupEntityList.add(cartGroupEntity);

                        // In the heap's last group, the heap's last row so far gets location 3,
                        // replacing 1 or 2. This runs after each group, so it marks the final row
                        // of the heap.
                        if (j == (heapItemList.length() - 1) && XesEmptyUtils.size(currHeapUIList) > 0) {
                            //一组的最后一个元素 处理上下边距
                            currHeapUIList.get(currHeapUIList.size() - 1).setItemLocation(3);
                        }
                    }
                    //这组只有一个Item
                    if (XesEmptyUtils.size(currHeapUIList) == 1) {
                        // A heap with one row overrides that row's location with 4. Example: no
                        // heapInfo, no promotions and one course go 1, then 3, then 4. A heap with
                        // only a heapInfo row also ends at 4.
                        currHeapUIList.get(0).setItemLocation(4);
                    }
                    // Rows are always added. The heap entity joins cartHeapEntityList only when it
                    // has at least one group.
                    cartItemUIEntityList.addAll(currHeapUIList);
                    if (XesEmptyUtils.size(groupEntityList) > 0) {
                        cartHeapEntity.setList(groupEntityList);
                        cartHeapEntityList.add(cartHeapEntity);
                    }
                }
            }

            // Expired section. The header row (type 13, text "清空") is added only when element 0
            // parses, so a non-object first element means no header. Rows use type 11, start at
            // location 2 and are marked expired. Example with 3 items: header, then rows 1 and 2
            // with dividers, then row 3 at location 3.
            JSONArray expireList = object.optJSONArray("expireList");
            for (int i = 0; expireList != null && i < expireList.length(); i++) {
                JSONObject item = expireList.optJSONObject(i);
                CartCourseEntity entity = parseCartCourseEntity(item);
                if (entity != null) {
                    if (i == 0) {
                        CartItemUIEntity cartItemUIEntity = new CartItemUIEntity(13, 1, "清空");
                        cartItemUIEntityList.add(cartItemUIEntity);
                    }
                    CartItemUIEntity cartItemUIEntity = new CartItemUIEntity(11, 2, entity);
                    cartItemUIEntity.setExpire(true);
                    if (i == expireList.length() - 1) {
                        cartItemUIEntity.setItemLocation(3);
                    } else if (expireList.length() > 1) {
                        cartItemUIEntity.setShowDividerLine(true);
                    }
                    cartItemUIEntityList.add(cartItemUIEntity);
                    expireCourseEntityList.add(entity);
                }
            }
            // The promotion config is filled only from the keys present. Header images are read
            // only when promotionHeaderImg exists.
            JSONObject promotionImgMap = object.optJSONObject("promotionImgMap");
            if (promotionImgMap != null) {
                config.setLock(promotionImgMap.optInt("lock"));
                config.setPromotionBtnColor(promotionImgMap.optString("promotionBtnColor"));

                JSONObject promotionHeaderImg = promotionImgMap.optJSONObject("promotionHeaderImg");
                if (promotionHeaderImg != null) {
                    config.setHeader3X(promotionHeaderImg.optString("3x"));
                    config.setHeaderX3X(promotionHeaderImg.optString("x3x"));
                }
            }
        } catch (Exception e) {
            // The error is logged with the method name, and null is returned instead of a partial
            // result.
            MobAgent.httpResponseParserError(TAG, "cartListParser", e.getMessage());
            return null;
        }
        // Reached only after a successful parse, so every list is non-null, though possibly empty.
        CartListParserResult cartListParserResult = new CartListParserResult();
        cartListParserResult.cartHeapEntityList = cartHeapEntityList;
        cartListParserResult.cartItemUIEntityList = cartItemUIEntityList;
        cartListParserResult.mainCourseEntityList = mainCourseEntityList;
        cartListParserResult.expireCourseEntityList = expireCourseEntityList;
        cartListParserResult.promoteSalesConfig = config;
        cartListParserResult.setHasBanner(hasBanner);
        cartListParserResult.setShowCalendarIcon(showCalendarIcon);
        return cartListParserResult;
    }

    /**
     * Always returns a non-null list, empty for a null array. A non-object element makes the next
     * lines throw a NullPointerException, which the caller's catch handles.
     */
    static List<CartCourseEntity.TeacherInfoEntity> parseTeacherInfoList(JSONArray teacherInfoList) {
        List<CartCourseEntity.TeacherInfoEntity> list = new ArrayList<>();
        for (int x = 0; teacherInfoList != null && x < teacherInfoList.length(); x++) {
            JSONObject teacherInfo = teacherInfoList.optJSONObject(x);
            CartCourseEntity.TeacherInfoEntity entity = new CartCourseEntity.TeacherInfoEntity();
            entity.setTeacherId(teacherInfo.optInt("teacherId"));
            entity.setTeacherType(teacherInfo.optInt("teacherType"));
            entity.setName(teacherInfo.optString("name"));
            entity.setTitle(teacherInfo.optString("title"));
            entity.setIcon(teacherInfo.optString("icon"));
            list.add(entity);
        }
        return list;
    }

    /**
     * Maps one course object, with missing keys read as "" or 0. Returns null only for null input,
     * which callers use to skip non-object elements.
     */
    static CartCourseEntity parseCartCourseEntity(JSONObject json) {
        if (json == null) {
            return null;
        }
        CartCourseEntity cartCourseEntity = new CartCourseEntity();
        cartCourseEntity.setCartId(json.optString("cartId"));
        cartCourseEntity.setProductId(json.optInt("productId"));
        cartCourseEntity.setParentCartId(json.optString("parentCartId"));
        cartCourseEntity.setSaleTime(json.optString("saleTime"));//预售时间
        cartCourseEntity.setSubjectId(json.optString("subjectId"));
        cartCourseEntity.setSubjectName(json.optString("subjectName"));
        cartCourseEntity.setPrice(json.optString("price"));
        cartCourseEntity.setPromotionPrice(json.optString("promotionPrice"));
        cartCourseEntity.setStatus(json.optInt("status"));//是否有效
        cartCourseEntity.setStatusText(json.optString("statusText"));//状态文案
        cartCourseEntity.setHintMessage(json.optString("hintMessage"));//状态提示文案
        cartCourseEntity.setSchoolTimeName(json.optString("schoolTimeName"));//上课时间
        cartCourseEntity.setProductDesc(json.optString("productDesc"));
        cartCourseEntity.setDifficultyId(json.optInt("difficultyId"));//课程难度
        cartCourseEntity.setParentProductId(json.optString("parentProductId"));
        cartCourseEntity.setCourseName(json.optString("productName"));
        cartCourseEntity.setTotalSections(json.optInt("totalSections"));
        cartCourseEntity.setClassId(json.optInt("classId"));//班级ID
        cartCourseEntity.setProductPromotionType(json.optInt("productPromotionType"));
        cartCourseEntity.setExamUrl(json.optString("examUrl"));
        cartCourseEntity.setRecommondTitle(json.optString("recommondTitle"));
        cartCourseEntity.setPriceTitle(json.optString("priceTitle"));
        cartCourseEntity.setCourseType(json.optString("courseType"));

        // Three teacher lists, each non-null and possibly empty.
        List<CartCourseEntity.TeacherInfoEntity> teacherInfoEntityList = parseTeacherInfoList(json.optJSONArray("teacherInfo"));
        List<CartCourseEntity.TeacherInfoEntity> counselorTeacherEntityList = parseTeacherInfoList(json.optJSONArray("counselorTeacherInfo"));
        List<CartCourseEntity.TeacherInfoEntity> foreignTeacherEntityList = parseTeacherInfoList(json.optJSONArray("foreignTeachers"));

        cartCourseEntity.setTeacherInfo(teacherInfoEntityList);
        cartCourseEntity.setCounselorTeacher(counselorTeacherEntityList);
        cartCourseEntity.setForeignTeachers(foreignTeacherEntityList);

        //非聚合的优惠信息--主修带子课显示
        JSONArray jsonArray = json.optJSONArray("productPromotionInfo");
        // Each promotion string becomes an entity with only its description set. When the array is
        // absent or empty, productPromotionInfo is left unset.
        if (jsonArray != null && jsonArray.length() > 0) {
            List<CartPromotionInfoEntity> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                String promotion = jsonArray.optString(i);
                if (promotion != null) {
                    CartPromotionInfoEntity infoEntity = new CartPromotionInfoEntity();
                    infoEntity.setPromotionDesc(promotion);
                    list.add(infoEntity);
                }
            }
            cartCourseEntity.setProductPromotionInfo(list);
        }
        // Child promotions may be null when the array is absent or empty, per
        // parserCartPromotionInfoEntity.
        cartCourseEntity.setChildPromotionInfoEntities(parserCartPromotionInfoEntity(json.optJSONArray("promotionInfo")));

        return cartCourseEntity;
    }


    /**
     * Reads the cart check response. Returns null for a null response or on any exception;
     * otherwise it returns an entity whose optional lists stay unset when their arrays are
     * missing.
     */
    public CartCheckEntity parseCheckEntity(ResponseEntity responseEntity) {
        if (responseEntity == null) {
            return null;
        }
        try {
            JSONObject object = (JSONObject) responseEntity.getJsonObject();
            CartCheckEntity cartCheckEntity = new CartCheckEntity();
            // Only the exact value 1 counts as an update.
            cartCheckEntity.setUpdate(object.optInt("is_update") == 1);
            cartCheckEntity.setPrice(object.optInt("price"));
            cartCheckEntity.setPromotionPrice(object.optInt("promotionPrice"));
            // The entity also receives the whole object, after the setters above have run.
            cartCheckEntity.parseJsonObject(object);

            // Each list is null when its array is absent or empty.
            cartCheckEntity.setHeapInfos(parserCartPromotionInfoEntity(object.optJSONArray("heapInfos")));
            cartCheckEntity.setUnionInfos(parserCartPromotionInfoEntity(object.optJSONArray("unionInfos")));
            cartCheckEntity.setExchangeInfos(parserCartPromotionInfoEntity(object.optJSONArray("exchangeInfos")));

            cartCheckEntity.setCalendarTip(object.optString("calendarTip"));
            cartCheckEntity.setDiscountAmount(object.optInt("discountAmount"));

            // clashIds is set only when non-empty, so consumers may see it unset.
            JSONArray clashIds = object.optJSONArray("clashIds");
            if (clashIds != null && clashIds.length() > 0) {
                List<String> idList = new ArrayList<>();
                for (int i = 0; i < clashIds.length(); i++) {
                    idList.add(clashIds.optString(i));
                }
                cartCheckEntity.setClashIds(idList);
            }

            // The coupon entity is attached before its detail list is filled, so the fill order
            // does not matter to the result.
            JSONObject couponInfoJson = object.optJSONObject("couponInfo");
            if (couponInfoJson != null) {
                CartCouponEntity couponEntity = new CartCouponEntity();
                couponEntity.setCouponPrice(couponInfoJson.optString("allDiscountAmount"));
                couponEntity.setTotalPrice(couponInfoJson.optString("allPrice"));
                couponEntity.setTotalRealPrice(couponInfoJson.optString("endPrice"));
                couponEntity.setTitle(couponInfoJson.optString("title"));
                cartCheckEntity.setCartCouponEntity(couponEntity);

                JSONArray detail = couponInfoJson.optJSONArray("detail");
                // Collects productIds from all detail entries, comma-separated, and the trailing
                // comma is trimmed below. Example: [12,34] and [56] give "12,34,56". With no ids,
                // the empty string is stored.
                StringBuilder builder = new StringBuilder();
                if (detail != null && detail.length() > 0) {
                    List<CartCouponEntity.CouponCourseEntity> couponCourseEntities = new ArrayList<>();
                    // The list is set on the entity first and filled in place. Non-object detail
                    // entries are skipped.
                    couponEntity.setCouponTypeEntityList(couponCourseEntities);
                    for (int i = 0; i < detail.length(); i++) {
                        JSONObject detailJson = detail.optJSONObject(i);
                        if (detailJson != null) {
                            CartCouponEntity.CouponCourseEntity courseEntity = new CartCouponEntity.CouponCourseEntity();
                            courseEntity.setTitle(detailJson.optString("title"));
                            courseEntity.setPrice(detailJson.optString("price"));

                            JSONArray productList = detailJson.optJSONArray("productList");

                            JSONArray productIds = detailJson.optJSONArray("productIds");
                            if (productIds != null && productIds.length() > 0) {
                                for (int j = 0; j < productIds.length(); j++) {
                                    builder.append(productIds.optString(j)).append(",");
                                }
                            }

                            // Sub-course rows are added only for object elements, and only when
                            // productList is non-empty.
                            if (productList != null && productList.length() > 0) {
                                List<CartCouponEntity.CouponSubCourseEntity> couponSubCourseEntities = new ArrayList<>();
                                for (int j = 0; j < productList.length(); j++) {
                                    JSONObject subJson = productList.optJSONObject(j);
                                    if (subJson != null) {
                                        CartCouponEntity.CouponSubCourseEntity subCourseEntity = new CartCouponEntity.CouponSubCourseEntity();
                                        subCourseEntity.setName(subJson.optString("product_name"));
                                        subCourseEntity.setTag(subJson.optString("subject_name"));
                                        subCourseEntity.setReducedPrice(subJson.optString("reduced_money"));
                                        couponSubCourseEntities.add(subCourseEntity);
                                    }
                                }
                                courseEntity.setCouponSubCourseEntities(couponSubCourseEntities);
                            }
                            couponCourseEntities.add(courseEntity);
                        }
                    }
                }
                if (builder.length() > 0) {
                    builder.setLength(builder.length() - 1);
                }
                couponEntity.setBuryCourseId(builder.toString());
            }
            // parseCartCourseEntity gets only non-null objects here, so it never adds null to the
            // list.
            JSONArray courseList = object.optJSONArray("courseList");
            if (courseList != null && courseList.length() > 0) {
                List<CartCourseEntity> cartCourseEntities = new ArrayList<>();
                cartCheckEntity.setCartCourseEntityList(cartCourseEntities);
                for (int i = 0; i < courseList.length(); i++) {
                    JSONObject courseJson = courseList.optJSONObject(i);
                    if (courseJson != null) {
                        CartCourseEntity cartCourseEntity = parseCartCourseEntity(courseJson);
                        cartCourseEntities.add(cartCourseEntity);
                    }
                }
            }
            return cartCheckEntity;
        } catch (Exception e) {
            // The stack trace is printed and control falls through to return null.
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 解析优惠json数组
     */
    private static List<CartPromotionInfoEntity> parserCartPromotionInfoEntity(JSONArray array) {
        // Returns null, not an empty list, for a null or empty array, so callers must null-check.
        // Non-object elements are skipped.
        if (array == null || array.length() <= 0) {
            return null;
        }
        List<CartPromotionInfoEntity> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject promotionJson = array.optJSONObject(i);
            if (promotionJson != null) {
                CartPromotionInfoEntity promotionJsonEntity = new CartPromotionInfoEntity();
                promotionJsonEntity.setPromotionId(promotionJson.optInt("promotionId"));
                promotionJsonEntity.setPromotionType(promotionJson.optInt("promotionType"));
                promotionJsonEntity.setCourseId(promotionJson.optInt("courseId", 0));
                promotionJsonEntity.setPromotionDesc(promotionJson.optString("promotionDesc"));
                promotionJsonEntity.setActionTip(promotionJson.optString("actionTip"));
                promotionJsonEntity.setPromotionTag(promotionJson.optString("promotionTag"));
                promotionJsonEntity.setRuleId(promotionJson.optInt("ruleId"));
                promotionJsonEntity.setJumpUrl(parserUnionUrl(promotionJson));
                promotionJsonEntity.setPromotionTime(promotionJson.optInt("promotionTime"));
                list.add(promotionJsonEntity);
            }
        }
        return list;
    }

    private static String parserUnionUrl(JSONObject object) {
        // Returns null when there is no url object, and "" when url has no app key.
        JSONObject urlJson = object.optJSONObject("url");
        if (urlJson == null) {
            return null;
        }
        return urlJson.optString("app");
    }

    /**
     * Delegates all fields to the entity's own parseJsonObject. Returns null for a null response,
     * a null JSON object or any exception.
     */
    public CartVerifyResultEntity parseVerifyResult(ResponseEntity responseEntity) {
        if (responseEntity == null) {
            return null;
        }
        try {
            JSONObject object = (JSONObject) responseEntity.getJsonObject();
            if (object != null) {
                CartVerifyResultEntity entity = new CartVerifyResultEntity();
                entity.parseJsonObject(object);
                return entity;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 加入购物车的返回
     */
    public AddCartEntity parseAddCartResult(ResponseEntity responseEntity) {
        // Returns null for a null response, a null JSON object or any exception. Otherwise the
        // entity parses itself, and empty cart ids are filtered out. cartIdList stays unset when
        // the array is absent or empty.
        if (responseEntity == null) {
            return null;
        }
        try {
            JSONObject object = (JSONObject) responseEntity.getJsonObject();
            if (object != null) {
                AddCartEntity entity = new AddCartEntity();
                entity.parseJsonObject(object);
                JSONArray jsonArray = object.optJSONArray("cartIdList");
                if (jsonArray != null && jsonArray.length() > 0) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String cartId = jsonArray.optString(i);
                        if (!TextUtils.isEmpty(cartId)) {
                            list.add(cartId);
                        }
                    }
                    entity.setCartIdList(list);
                }
                return entity;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
