/*
 * Turns the course cart's HTTP JSON responses into entity objects. cartListParser walks heapList →
 * list (groups) → courseList and builds two views at once: a nested model of heaps, groups and
 * courses, and a flat list of display rows with type and location codes, followed by expired
 * courses. parseCartCourseEntity and parseTeacherInfoList are shared by that walk. The check,
 * verify and add-cart parsers each read one response object, and every public parser returns null
 * when parsing throws.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.http;

import android.text.TextUtils;

import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.AddCartEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCheckEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartGroupEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartHeapEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartItemUIEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartListParserResult;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartPromotionInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartVerifyResultEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Declares no fields of its own, so nothing carries over between calls and each parse builds fresh
 * lists.
 */
public class CourseCartHttpResponseParser extends HttpResponseParser {

    public CourseCartHttpResponseParser() {

    }

    /**
     * 解析购物车数据
     *
     * @param responseEntity 返回实体类
     * @return 解析结果，解析失败时为null
     */
    public CartListParserResult cartListParser(ResponseEntity responseEntity) {
        // The four result lists are filled during the walk but only handed out at the end; if any
        // step throws, none of them is returned.
        List<CartItemUIEntity> allItemUIEntityList = new ArrayList<>(); // 所有显示的列表元素
        List<CartHeapEntity> allHeapList = new ArrayList<>(); // 所有的堆数据列表
        List<CartCourseEntity> allMainCourseList = new ArrayList<>(); // 所有显示的主课列表
        List<CartCourseEntity> expireCourseEntityList = new ArrayList<>(); // 所有显示的失效课程列表
        try {
            // A null responseEntity, or a payload that is not a JSONObject, throws here and is
            // caught below, so the method returns null.
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            JSONArray heapListJson = jsonObject.optJSONArray("heapList");
            /* 存放堆促销和组促销的列表数据 */
            for (int i = 0; heapListJson != null && i < heapListJson.length(); i++) {
                // Rows for one heap are gathered apart from the others so their location codes can
                // be fixed up (1 first, 2 middle, 3 bottom, 4 single) before they are merged into
                // the full list.
                List<CartItemUIEntity> singHeapItemUIEntityList = new ArrayList<>(); // 单个堆显示的列表元素
                // If an entry is not an object this is null, and the next line throws; the whole
                // parse then returns null.
                JSONObject itemContent = heapListJson.optJSONObject(i);
                JSONObject heapJson = itemContent.optJSONObject("heapInfo");
                CartHeapEntity heapEntity = new CartHeapEntity();
                if (heapJson != null) {
                    CartPromotionInfoEntity heapInfo = new CartPromotionInfoEntity();
                    heapInfo.setPromotionId(heapJson.optInt("promotionId"));
                    heapInfo.setPromotionType(heapJson.optInt("promotionType"));
                    heapInfo.setPromotionDesc(heapJson.optString("promotionDesc"));
                    heapInfo.setActionTip(heapJson.optString("actionTip"));
                    heapInfo.setPromotionTag(heapJson.optString("promotionTag"));
                    heapInfo.setRuleId(heapJson.optInt("ruleId"));
                    heapEntity.setHeapInfo(heapInfo);
                    // 堆促销信息，位置为默认
                    CartItemUIEntity cartItemUIEntity = new CartItemUIEntity(1, 1, heapInfo);
                    singHeapItemUIEntityList.add(cartItemUIEntity);
                }
                JSONArray listsJsonArray = itemContent.optJSONArray("list");
                /* 存放组列表数据 */
                List<CartGroupEntity> listsGroup = new ArrayList<>();
                for (int j = 0; listsJsonArray != null && j < listsJsonArray.length(); j++) {
                    // getJSONObject throws on a non-object entry, which makes the whole parse
                    // return null.
                    JSONObject listJson = listsJsonArray.getJSONObject(j);
                    CartGroupEntity group = new CartGroupEntity();
                    List<CartPromotionInfoEntity> promotionInfoList = new ArrayList<>();
                    JSONArray promotionInfosJsonArray = listJson.optJSONArray("promotionInfo");

                    /* 组促销信息 */
                    for (int k = 0; promotionInfosJsonArray != null && k < promotionInfosJsonArray.length(); k++) {
                        JSONObject promotionInfoJson = promotionInfosJsonArray.getJSONObject(k);
                        CartPromotionInfoEntity promotionInfo = new CartPromotionInfoEntity();
                        promotionInfo.setPromotionId(promotionInfoJson.optInt("promotionId"));
                        promotionInfo.setPromotionType(promotionInfoJson.optInt("promotionType"));
                        promotionInfo.setCourseId(promotionInfoJson.optInt("courseId", 0));
                        promotionInfo.setPromotionDesc(promotionInfoJson.optString("promotionDesc"));
                        promotionInfo.setActionTip(promotionInfoJson.optString("actionTip"));
                        promotionInfo.setPromotionTag(promotionInfoJson.optString("promotionTag"));
                        promotionInfo.setRuleId(promotionInfoJson.optInt("ruleId"));
                        promotionInfoList.add(promotionInfo);
                        // 组促销信息：列表为空时位置为默认(1)，否则为中间(2)
                        if (ListUtil.size(singHeapItemUIEntityList) == 0) {
                            singHeapItemUIEntityList.add(new CartItemUIEntity(2, 1, promotionInfo));
                        } else {
                            singHeapItemUIEntityList.add(new CartItemUIEntity(2, 2, promotionInfo));
                        }
                    }
                    // Rebuilt for each group: heap info first, then this group's promotions. Both
                    // hold the same object references that heapEntity and the group keep.
                    List<CartPromotionInfoEntity> allPromotionList = new ArrayList<>();
                    if (heapEntity.getHeapInfo() != null) {
                        allPromotionList.add(heapEntity.getHeapInfo());
                    }

                    if (ListUtil.isNotEmpty(promotionInfoList)) {
                        allPromotionList.addAll(promotionInfoList);
                    }
                    /* 组背后的细节课程 */
                    JSONArray courseListJson = listJson.optJSONArray("courseList");
                    List<CartCourseEntity> mainCourseList = new ArrayList<>();
                    CartCourseEntity mainCourseEntity = null;
                    /* 解析里面的列表数据 */
                    for (int l = 0; courseListJson != null && l < courseListJson.length(); l++) {
                        JSONObject courseJson = courseListJson.optJSONObject(l);
                        // Returns null for a non-object entry, and the setter call just below then
                        // throws, so the parse returns null.
                        CartCourseEntity cartCourseEntity = parseCartCourseEntity(courseJson);

                        /* 绑定促销数据 */
                        cartCourseEntity.setHasPromotions(allPromotionList);
                        mainCourseList.add(cartCourseEntity);

                        CartItemUIEntity cartItemUIEntity;

                        // 第一条为主课(11)，其余为子课(12)
                        int itemType = l == 0 ? 11 : 12;
                        // Location 1 only if this course is the heap's first row, which needs no
                        // heap info and no promotions before it.
                        int itemLocation = ListUtil.size(singHeapItemUIEntityList) == 0 ? 1 : 2;

                        cartCourseEntity.setItemType(itemType);
                        cartItemUIEntity = new CartItemUIEntity(itemType, itemLocation, cartCourseEntity);

                        singHeapItemUIEntityList.add(cartItemUIEntity);
                        allMainCourseList.add(cartCourseEntity);


                        // Stamps the main course's productId onto the shared promotions. The heap
                        // info object is shared by every group of the heap, so its courseId ends
                        // up as the main course of the last group with courses. For example, if
                        // groups have main courses 101 and 202, heap info ends with courseId 202.
                        if (l == 0) { // 主课程
                            if (allPromotionList != null && allPromotionList.size() > 0) {
                                for (CartPromotionInfoEntity entity : allPromotionList) {
                                    if (entity != null) {
                                        entity.setCourseId(cartCourseEntity.getProductId());
                                    }
                                }
                            }
                            /* 绑定父类 */
                            mainCourseEntity = cartCourseEntity;

                        }

                        // Children point back to the first course of their group. It is always set
                        // by now, because index 0 ran earlier in the same loop.
                        if (l > 0) {
                            cartCourseEntity.setParentCourse(mainCourseEntity);
                        }
                        // After the last course, the main course gets a copy of the group's list
                        // without itself. With courses A, B, C, A's children are [B, C]; a
                        // single-course group gets an empty list. The copy leaves the group's own
                        // course list intact.
                        if (l == courseListJson.length() - 1 && mainCourseEntity != null) { // l == length - 1

                            List<CartCourseEntity> unSelectedList = new ArrayList<>(mainCourseList);
                            if (unSelectedList.size() > 0) {
                                unSelectedList.remove(0);
                            }
                            mainCourseEntity.setChildrenCourseList(unSelectedList);

                        }
                        /* 设置分割线 */
                        if (j != listsJsonArray.length() - 1 && l == courseListJson.length() - 1) {
                            cartItemUIEntity.setShowDividerLine(true);
                        }
                        // Lines connecting a main course to its children. With three courses, the
                        // first gets a line below, the middle gets both, and the last gets a line
                        // above. A group with one course gets none.
                        int length = courseListJson.length();
                        if (length > 1) {
                            if (l == 0) {
                                cartItemUIEntity.setShowBelowLine(true);
                            } else if (l < length - 1) {
                                cartItemUIEntity.setShowBelowLine(true);
                                cartItemUIEntity.setShowAboveLine(true);
                            } else {
                                cartItemUIEntity.setShowAboveLine(true);
                            }
                        }
                    }
                    /* 绑定主课 */
                    if (ListUtil.size(promotionInfoList) > 0) {
                        for (CartPromotionInfoEntity promotionEntity : promotionInfoList) {
                            promotionEntity.setTargetObject(mainCourseEntity);
                        }
                    }
                    // When a group has two or more promotions, every one after the first is marked
                    // as second.
                    if (ListUtil.size(promotionInfoList) > 1) {
                        for (int x = 0; x < promotionInfoList.size(); x++) {
                            CartPromotionInfoEntity p = promotionInfoList.get(x);
                            if (x > 0) {
                                p.setSecondPromotion(true);
                            }
                        }
                    }

                    group.setPromotionInfo(promotionInfoList);
                    group.setCourseList(mainCourseList);
                    listsGroup.add(group);

                    // After the heap's last group, whatever row ends the heap becomes the bottom
                    // row. This only happens when the heap has at least one group.
                    if (j == listsJsonArray.length() - 1 && ListUtil.size(singHeapItemUIEntityList) > 0) {
                        singHeapItemUIEntityList.get(singHeapItemUIEntityList.size() - 1).setItemLocation(3); // 底部
                    }
                }
                // A heap with exactly one row becomes 4, overriding the 3 set above. For example,
                // a heap with no heap info, one group, no promotions and one course goes from
                // location 1 to 3 to 4.
                if (ListUtil.size(singHeapItemUIEntityList) == 1) {
                    singHeapItemUIEntityList.get(0).setItemLocation(4); // 单独一条
                }
                allItemUIEntityList.addAll(singHeapItemUIEntityList);
                // The heap joins the nested model only if it has groups, while its rows, such as a
                // lone heap info row, still go into the flat list.
                if (ListUtil.size(listsGroup) > 0) {
                    heapEntity.setList(listsGroup);
                    allHeapList.add(heapEntity);
                }
            }

            /* 失效课程列表 */
            JSONArray expireListJson = jsonObject.optJSONArray("expireList");
            // Expired courses come after every heap row, so they always render last.
            for (int i = 0; expireListJson != null && i < expireListJson.length(); i++) {
                JSONObject courseJson = expireListJson.optJSONObject(i);
                CartCourseEntity cartCourseEntity = parseCartCourseEntity(courseJson);
                // Entries that are not objects are skipped. The header row (type 13, location 1)
                // is added only when the entry at index 0 parses; if it does not, no header row is
                // added.
                if (cartCourseEntity != null) {
                    if (i == 0) { // 第一条数据则加上失效课程文本
                        allItemUIEntityList.add(new CartItemUIEntity(13, 1, "清空失效课程"));
                    }
                    // Expired courses are shown as type 11 rows at location 2, marked as expired.
                    CartItemUIEntity cartItemUIEntity = new CartItemUIEntity(11, 2, cartCourseEntity);
                    cartItemUIEntity.setExpire(true);
                    // The last expired row is the bottom one, and the others get dividers when
                    // there is more than one. With three entries, the first two get dividers and
                    // the third is location 3. A single entry gets location 3 and no divider.
                    if (i == expireListJson.length() - 1) {
                        cartItemUIEntity.setItemLocation(3);// LOCATION_BOTTOM
                    } else if (expireListJson.length() > 1) {
                        cartItemUIEntity.setShowDividerLine(true);
                    }
                    allItemUIEntityList.add(cartItemUIEntity);
                    expireCourseEntityList.add(cartCourseEntity);
                }
            }

        } catch (Exception e) {
            // Logs the failure under this method's name and returns null, so callers never receive
            // a partly built result.
            MobAgent.httpResponseParserError(TAG, "cartListParser", e.getMessage());
            return null;
        }
        /* 初始化CartListParserResult */
        CartListParserResult cartListParserResult = new CartListParserResult();
        cartListParserResult.cartHeapEntityList = allHeapList;
        cartListParserResult.cartItemUIEntityList = allItemUIEntityList;
        cartListParserResult.mainCourseEntityList = allMainCourseList;
        cartListParserResult.expireCourseEntityList = expireCourseEntityList;
        return cartListParserResult;
    }

    /**
     * Returns an empty list, never null, for a missing array. An entry that is not an object
     * throws here, and that exception reaches the caller's catch.
     */
    static List<CartCourseEntity.TeacherInfoEntity> parseTeacherInfoList(JSONArray teacherInfosJsonArray) {
        List<CartCourseEntity.TeacherInfoEntity> teacherInfoList = new ArrayList<>();
        for (int l = 0; teacherInfosJsonArray != null && l < teacherInfosJsonArray.length(); l++) {
            JSONObject courseListJson = teacherInfosJsonArray.optJSONObject(l);
            CartCourseEntity.TeacherInfoEntity teacherInfoEntity = new CartCourseEntity.TeacherInfoEntity();
            teacherInfoEntity.setTeacherId(courseListJson.optInt("teacherId"));
            teacherInfoEntity.setTeacherType(courseListJson.optInt("teacherType"));
            teacherInfoEntity.setName(courseListJson.optString("name"));
            teacherInfoEntity.setTitle(courseListJson.optString("title"));
            teacherInfoEntity.setIcon(courseListJson.optString("icon"));
            teacherInfoList.add(teacherInfoEntity);
        }
        return teacherInfoList;
    }

    /**
     * Returns null only for a null object. Missing fields fall back to org.json's defaults, "" for
     * strings and 0 for ints, and productName is stored as the course name.
     */
    static CartCourseEntity parseCartCourseEntity(JSONObject courseJson) {
        if (courseJson == null) {
            return null;
        }
        CartCourseEntity cartCourseEntity = new CartCourseEntity();
        cartCourseEntity.setCartId(courseJson.optString("cartId"));
        cartCourseEntity.setProductId(courseJson.optInt("productId"));
        cartCourseEntity.setParentCartId(courseJson.optString("parentCartId"));
        cartCourseEntity.setSaleTime(courseJson.optString("saleTime"));
        cartCourseEntity.setSubjectId(courseJson.optString("subjectId"));
        cartCourseEntity.setSubjectName(courseJson.optString("subjectName"));
        cartCourseEntity.setPrice(courseJson.optString("price"));
        cartCourseEntity.setPromotionPrice(courseJson.optString("promotionPrice"));
        cartCourseEntity.setStatus(courseJson.optInt("status"));
        cartCourseEntity.setStatusText(courseJson.optString("statusText"));
        cartCourseEntity.setHintMessage(courseJson.optString("hintMessage"));
        cartCourseEntity.setSchoolTimeName(courseJson.optString("schoolTimeName"));

        cartCourseEntity.setProductDesc(courseJson.optString("productDesc"));
        cartCourseEntity.setDifficultyId(courseJson.optInt("difficultyId"));
        cartCourseEntity.setParentProductId(courseJson.optString("parentProductId"));
        cartCourseEntity.setCourseName(courseJson.optString("productName"));
        cartCourseEntity.setTotalSections(courseJson.optInt("totalSections"));
        cartCourseEntity.setClassId(courseJson.optInt("classId"));
        cartCourseEntity.setProductPromotionType(courseJson.optInt("productPromotionType"));
        cartCourseEntity.setExamUrl(courseJson.optString("examUrl"));
        // Each of the three teacher lists is always set, and is empty when its array is absent.
        List<CartCourseEntity.TeacherInfoEntity> teacherInfoList = parseTeacherInfoList(courseJson.optJSONArray("teacherInfo"));
        List<CartCourseEntity.TeacherInfoEntity> teacherInfoList2 = parseTeacherInfoList(courseJson.optJSONArray("counselorTeacherInfo"));
        List<CartCourseEntity.TeacherInfoEntity> teacherInfoList3 = parseTeacherInfoList(courseJson.optJSONArray("foreignTeachers"));
        cartCourseEntity.setTeacherInfo(teacherInfoList);
        cartCourseEntity.setCounselorTeacher(teacherInfoList2);
        cartCourseEntity.setForeignTeachers(teacherInfoList3);

        // productPromotionInfo is read as plain strings, each wrapped as a promotion with only its
        // description set. The field is left unset when the array is absent or empty.
        JSONArray productPromotionInfoArray = courseJson.optJSONArray("productPromotionInfo");
        if (productPromotionInfoArray != null && productPromotionInfoArray.length() > 0) {
            List<CartPromotionInfoEntity> productPromotionInfoList = new ArrayList<>();
            for (int i = 0; i < productPromotionInfoArray.length(); i++) {
                String s = productPromotionInfoArray.optString(i);
                if (s != null) {
                    CartPromotionInfoEntity cartPromotionInfoEntity = new CartPromotionInfoEntity();
                    cartPromotionInfoEntity.setPromotionDesc(s);
                    productPromotionInfoList.add(cartPromotionInfoEntity);
                }
            }
            cartCourseEntity.setProductPromotionInfo(productPromotionInfoList);
        }
        return cartCourseEntity;
    }

    /**
     * 解析购物车Check接口状态
     *
     * @param responseEntity 返回实体类
     * @return 解析后实体类对象
     */
    public CartCheckEntity parseCheckEntity(ResponseEntity responseEntity) {
        // Unlike cartListParser, this reports failures only by printing the stack trace.
        if (responseEntity == null) {
            return null;
        }
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            CartCheckEntity cartCheckEntity = new CartCheckEntity();
            // Only the value 1 means updated; 0, a missing key or any other number gives false.
            cartCheckEntity.setUpdate(jsonObject.optInt("is_update") == 1);
            cartCheckEntity.setPrice(jsonObject.optInt("price"));
            cartCheckEntity.setPromotionPrice(jsonObject.optInt("promotionPrice"));
            // Runs after the three fields above are set on the entity.
            cartCheckEntity.parseJsonObject(jsonObject);
            // The three promotion arrays go through the same helper, so a missing or empty array
            // leaves that field null rather than empty.
            cartCheckEntity.setHeapInfos(parserCartPromotionInfoEntity(jsonObject.optJSONArray("heapInfos")));
            cartCheckEntity.setUnionInfos(parserCartPromotionInfoEntity(jsonObject.optJSONArray("unionInfos")));
            cartCheckEntity.setExchangeInfos(parserCartPromotionInfoEntity(jsonObject.optJSONArray("exchangeInfos")));
            return cartCheckEntity;
        } catch (Exception e) {
            // After printing, control falls through to the null return below.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null, not an empty list, for a missing or empty array, and skips entries that are
     * not objects. An array whose entries are all non-objects therefore yields an empty list.
     */
    private List<CartPromotionInfoEntity> parserCartPromotionInfoEntity(JSONArray heapInfosJsonArray) {
        if (heapInfosJsonArray != null && heapInfosJsonArray.length() > 0) {
            List<CartPromotionInfoEntity> cartPromotionInfoList = new ArrayList<>();
            for (int i = 0; i < heapInfosJsonArray.length(); i++) {
                JSONObject heapInfosJsonObject = heapInfosJsonArray.optJSONObject(i);
                if (heapInfosJsonObject != null) {
                    CartPromotionInfoEntity cartPromotionInfoEntity = new CartPromotionInfoEntity();
                    cartPromotionInfoEntity.setPromotionId(heapInfosJsonObject.optInt("promotionId"));
                    cartPromotionInfoEntity.setPromotionType(heapInfosJsonObject.optInt("promotionType"));
                    // An explicit 0 default keeps courseId at 0 when the key is missing.
                    cartPromotionInfoEntity.setCourseId(heapInfosJsonObject.optInt("courseId", 0));
                    cartPromotionInfoEntity.setPromotionDesc(heapInfosJsonObject.optString("promotionDesc"));
                    cartPromotionInfoEntity.setActionTip(heapInfosJsonObject.optString("actionTip"));
                    cartPromotionInfoEntity.setPromotionTag(heapInfosJsonObject.optString("promotionTag"));
                    cartPromotionInfoEntity.setRuleId(heapInfosJsonObject.optInt("ruleId"));
                    cartPromotionInfoList.add(cartPromotionInfoEntity);
                }
            }
            return cartPromotionInfoList;
        }
        return null;
    }


    /**
     * 解析校验结果状态
     *
     * @param responseEntity 返回实体类
     * @return 解析后实体类对象
     */
    public CartVerifyResultEntity parseVerifyResult(ResponseEntity responseEntity) {
        if (responseEntity == null) {
            return null;
        }
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            // A payload that is not a JSONObject throws during the cast and is caught, while a
            // null payload skips straight to the null return.
            if (jsonObject != null) {
                CartVerifyResultEntity cartVerifyResultEntity = new CartVerifyResultEntity();
                cartVerifyResultEntity.parseJsonObject(jsonObject);
                return cartVerifyResultEntity;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析添加购物车结果
     *
     * @param responseEntity 返回实体类
     * @return 解析后实体类对象
     */
    public AddCartEntity parseAddCartResult(ResponseEntity responseEntity) {
        if (responseEntity == null) {
            return null;
        }
        try {
            // Same null handling as the verify parser: a null response or payload gives null.
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            if (jsonObject != null) {
                AddCartEntity addCartEntity = new AddCartEntity();
                addCartEntity.parseJsonObject(jsonObject);
                JSONArray cartIdList = jsonObject.optJSONArray("cartIdList");
                // The id list is set only when the array has entries, so an absent or empty
                // cartIdList leaves the entity's value as the entity set it.
                if (cartIdList != null && cartIdList.length() > 0) {
                    List<String> cartIds = new ArrayList<>();
                    for (int i = 0; i < cartIdList.length(); i++) {
                        String cartId = cartIdList.optString(i);
                        // TextUtils.isEmpty drops null and empty ids, so the list may be shorter
                        // than the JSON array.
                        if (!TextUtils.isEmpty(cartId)) {
                            cartIds.add(cartId);
                        }
                    }
                    addCartEntity.setCartIdList(cartIds);
                }
                return addCartEntity;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
