/*
 * Turns the course array of a search or filter response, held as org.json objects, into
 * CourseListItemEntity objects for course cards. parserCourseList walks the array and fills each
 * course's plain fields directly. It hands nested parts to the helpers: parserCourseAttribute for
 * id/name lists, getPriceEntity for price blocks, and parserTeacherEntity or getTeacherEntity for
 * teachers. Label lists are passed on as JSON text to JsonUtil. Apart from a shared logger the
 * class keeps no state, so its methods can be called in any order, and the helpers are protected
 * so a subclass can reuse them.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.http;

import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.ui.entity.coursecard.ClassInfo;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.entity.coursecard.LabelEntity;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;
import com.evrirex.ui.entity.coursecard.OutlineEntity;
import com.evrirex.ui.entity.coursecard.PriceEntity;
import com.evrirex.ui.entity.coursecard.PromotionEntity;
import com.evrirex.ui.entity.coursecard.SaleStausEntity;
import com.evrirex.ui.entity.coursecard.SaletimesEntity;
import com.evrirex.ui.entity.coursecard.SyllabusNumEntity;
import com.evrirex.ui.entity.coursecard.TeacherEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseFilterParse {

    /**
     * Shared by all instances and used only to record failures while converting the two label
     * lists; those failures are logged and swallowed rather than thrown.
     */
    protected static Logger logger = LoggerFactory.getLogger(CourseFilterParse.class.getSimpleName());

    /**
     * Returns null, not an empty list, when the array is null or empty, so callers must check for
     * null. Entries that are not JSON objects are skipped, so the result can be shorter than the
     * input: for [{...}, "x", {...}] it holds two items. Missing string keys become empty strings
     * and missing numeric keys become 0 through optString and optInt.
     */
    public List<CourseListItemEntity> parserCourseList(JSONArray jsonArray, String location) {
        if (jsonArray == null || jsonArray.length() <= 0) {
            return null;
        }
        List<CourseListItemEntity> courseListItemEntityList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // The entity is created before the object check and is simply dropped when the entry
            // is not an object.
            CourseListItemEntity courseListItemEntity = new CourseListItemEntity();
            JSONObject courseJson = jsonArray.optJSONObject(i);
            if (courseJson != null) {
                // The caller's location is written onto every parsed course, so all items from one
                // call carry the same value.
                courseListItemEntity.setLocation(location);
                //------------------课程数据----------------------------
                courseListItemEntity.setCourseId(courseJson.optString("courseId"));
                courseListItemEntity.setCourseName(courseJson.optString("courseName"));
                courseListItemEntity.setCourseType(courseJson.optString("courseType"));
                courseListItemEntity.setSubName(courseJson.optString("subName"));
                // The buyNum key is stored as the buy description, so buyDesc holds whatever the
                // server sends under buyNum.
                courseListItemEntity.setBuyDesc(courseJson.optString("buyNum"));
                courseListItemEntity.setShowHR(courseJson.optInt("showHR"));
                JSONArray subjectArray = courseJson.optJSONArray("subjects");
                JSONArray grades = courseJson.optJSONArray("grades");
                JSONArray terms = courseJson.optJSONArray("terms");
                JSONArray saleLabelList = courseJson.optJSONArray("saleLabel");
                // Each attribute list is null, not empty, when its key is missing or its array has
                // no elements.
                courseListItemEntity.setSubjects(parserCourseAttribute(subjectArray));
                courseListItemEntity.setGrades(parserCourseAttribute(grades));
                courseListItemEntity.setTerms(parserCourseAttribute(terms));
                courseListItemEntity.setSaleLabel(parserCourseAttribute(saleLabelList));
                JSONObject priceJson = courseJson.optJSONObject("price");
                // Nested blocks such as price are set only when present; otherwise the setter is
                // not called and the entity keeps whatever default it has.
                if (priceJson != null) {
                    courseListItemEntity.setPrice(getPriceEntity(priceJson));
                }
                JSONObject difficultyJson = courseJson.optJSONObject("difficulty");
                if (difficultyJson != null) {
                    // Difficulty reuses the filter item type but fills alias as an int and leaves
                    // similarId unset, unlike the entries built by parserCourseAttribute.
                    OrderFilterItemEntity orderFilterItem = new OrderFilterItemEntity();
                    orderFilterItem.setId(difficultyJson.optString("id"));
                    orderFilterItem.setName(difficultyJson.optString("name"));
                    orderFilterItem.setAlias(difficultyJson.optInt("alias"));
                    courseListItemEntity.setDifficulty(orderFilterItem);
                }
                JSONObject syllabusNumJson = courseJson.optJSONObject("syllabusNum");
                if (syllabusNumJson != null) {
                    SyllabusNumEntity syllabusNumEntity = new SyllabusNumEntity();
                    syllabusNumEntity.setCount(syllabusNumJson.optString("count"));
                    syllabusNumEntity.setPrefix(syllabusNumJson.optString("prefix"));
                    syllabusNumEntity.setSuffix(syllabusNumJson.optString("suffix"));
                    syllabusNumEntity.setDesc(syllabusNumJson.optString("desc"));
                    courseListItemEntity.setSyllabusNum(syllabusNumEntity);
                }
                JSONObject saletimesJson = courseJson.optJSONObject("saletimes");
                if (saletimesJson != null) {
                    SaletimesEntity saletimesEntity = new SaletimesEntity();
                    saletimesEntity.setHaltSaleTime(saletimesJson.optString("haltSaleTime"));
                    saletimesEntity.setSaleTime(saletimesJson.optString("saleTime"));
                    saletimesEntity.setReminder(saletimesJson.optString("reminder"));
                    saletimesEntity.setStatus(saletimesJson.optInt("status"));
                    courseListItemEntity.setSaletimes(saletimesEntity);
                }
                courseListItemEntity.setSchoolTimeName(courseJson.optString("schoolTimeName"));
                courseListItemEntity.setCategory(courseJson.optString("category"));
                courseListItemEntity.setIsLiveCourse(courseJson.optInt("isLiveCourse"));
                JSONArray chineseTeacher = courseJson.optJSONArray("chineseTeacher");
                JSONArray foreignTeacher = courseJson.optJSONArray("foreignTeacher");
                // Both teacher lists go through the same helper, which yields null for a missing
                // or empty array.
                courseListItemEntity.setChineseTeacher(parserTeacherEntity(chineseTeacher));
                courseListItemEntity.setForeignTeacher(parserTeacherEntity(foreignTeacher));
                JSONObject classJson = courseJson.optJSONObject("class");
                if (classJson != null) {
                    ClassInfo classInfo = new ClassInfo();
                    classInfo.setId(classJson.optString("id"));
                    classInfo.setLeftNum(classJson.optString("leftNum"));
                    classInfo.setShowCounselorTeacher(classJson.optInt("showCounselorTeacher"));
                    JSONObject counselor = classJson.optJSONObject("counselor");
                    if (counselor != null) {
                        // The counselor is a single object, so it is converted directly with
                        // getTeacherEntity instead of the list helper.
                        classInfo.setCounselor(getTeacherEntity(counselor));
                    }
                    courseListItemEntity.setClassInfo(classInfo);
                }
                JSONObject promotionJson = courseJson.optJSONObject("promotion");
                if (promotionJson != null) {
                    PromotionEntity promotionEntity = new PromotionEntity();
                    promotionEntity.setType(promotionJson.optInt("type"));
                    promotionEntity.setId(promotionJson.optInt("id"));
                    // getPriceEntity accepts null, so a promotion without a price block still gets
                    // a PromotionEntity, with a null price.
                    promotionEntity.setPrice(getPriceEntity(promotionJson.optJSONObject("price")));
                    courseListItemEntity.setPromotion(promotionEntity);
                }
                courseListItemEntity.setIsFull(courseJson.optInt("isFull"));
                courseListItemEntity.setExcTeacherCourse(courseJson.optInt("excTeacherCourse"));
                courseListItemEntity.setImgUrl(courseJson.optString("imgUrl"));
                courseListItemEntity.setJumpUrl(courseJson.optString("jumpUrl"));
                JSONObject saleStausJson = courseJson.optJSONObject("saleStaus");
                if (saleStausJson != null) {
                    SaleStausEntity saleStausEntity = new SaleStausEntity();
                    saleStausEntity.setIsCanBuy(saleStausJson.optInt("isCanBuy"));
                    saleStausEntity.setTitle(saleStausJson.optString("title"));
                    saleStausEntity.setReason(saleStausJson.optString("reason"));
                    saleStausEntity.setType(saleStausJson.optInt("type"));
                    saleStausEntity.setDesc(saleStausJson.optString("desc"));
                    courseListItemEntity.setSaleStatus(saleStausEntity);
                }

                JSONArray livePlanInfos = courseJson.optJSONArray("livePlanInfos");
                // The outline list is set only for a non-empty array, and each entry is read for
                // its id and name.
                if (livePlanInfos != null && livePlanInfos.length() > 0) {
                    List<OutlineEntity> outlineList = new ArrayList<>();
                    for (int j = 0; j < livePlanInfos.length(); j++) {
                        OutlineEntity outlineEntity = new OutlineEntity();
                        JSONObject jsonObject = livePlanInfos.optJSONObject(j);
                        outlineEntity.setId(jsonObject.optInt("id"));
                        outlineEntity.setName(jsonObject.optString("name"));
                        outlineList.add(outlineEntity);
                    }
                    courseListItemEntity.setOutlineList(outlineList);
                }
                // Stored whether or not livePlanInfos exists; a missing livePlanInfosUrl key gives
                // an empty string.
                courseListItemEntity.setOutLineScheme(courseJson.optString("livePlanInfosUrl"));
                // optString passes the label list on as its JSON text, which JsonUtil maps to
                // LabelEntity objects. Any exception is logged and the course is still added, just
                // without this list.
                try {
                    String labeList = courseJson.optString("labelList");
                    List<LabelEntity> labelEntities = JsonUtil.fromJsonList(labeList, LabelEntity.class);
                    courseListItemEntity.setLabelList(labelEntities);
                } catch (Exception e) {
                    logger.e(e);
                }

                // Kept in its own try block so that a malformed labelList does not stop labelCart
                // from being parsed, and the other way round.
                try {
                    String labelCart = courseJson.optString("labelCart");
                    List<LabelEntity> labelCarts = JsonUtil.fromJsonList(labelCart, LabelEntity.class);
                    courseListItemEntity.setLabelCart(labelCarts);
                } catch (Exception e) {
                    logger.e(e);
                }
                // Reached for every object entry, whatever happened in the two label blocks above.
                courseListItemEntityList.add(courseListItemEntity);
            }
        }
        return courseListItemEntityList;
    }

    /**
     * Null input gives null output, so callers can pass an optJSONObject result straight in, as
     * the promotion branch does. All six fields are read as strings, so prices keep the server's
     * own formatting.
     */
    protected PriceEntity getPriceEntity(JSONObject priceJson) {
        if (priceJson == null) {
            return null;
        }
        PriceEntity priceEntity = new PriceEntity();
        priceEntity.setResale(priceJson.optString("resale"));
        priceEntity.setOriginPrice(priceJson.optString("originPrice"));
        priceEntity.setPrefix(priceJson.optString("prefix"));
        priceEntity.setSuffix(priceJson.optString("suffix"));
        priceEntity.setDesc(priceJson.optString("desc"));
        priceEntity.setResaleText(priceJson.optString("resaleText"));
        return priceEntity;
    }

    /**
     * Despite the parameter name, it is used for subjects, grades, terms and sale labels alike. It
     * returns null for a null or empty array. Non-object entries are dropped, so an array holding
     * only numbers, such as [1, 2], yields an empty list rather than null.
     */
    protected List<OrderFilterItemEntity> parserCourseAttribute(JSONArray subjectJsonArray) {
        if (subjectJsonArray == null || subjectJsonArray.length() == 0) {
            return null;
        }
        List<OrderFilterItemEntity> subjectList = new ArrayList<>();
        for (int i = 0; i < subjectJsonArray.length(); i++) {
            JSONObject subjectJson = subjectJsonArray.optJSONObject(i);
            if (subjectJson != null) {
                OrderFilterItemEntity orderFilterItemEntity = new OrderFilterItemEntity();
                orderFilterItemEntity.setId(subjectJson.optString("id"));
                orderFilterItemEntity.setName(subjectJson.optString("name"));
                orderFilterItemEntity.setSimilarId(subjectJson.optString("similarId"));
                subjectList.add(orderFilterItemEntity);
            }
        }
        return subjectList;
    }


    /**
     * Follows the same null-for-empty rule as parserCourseAttribute and skips non-object entries.
     * Each object goes to getTeacherEntity, which returns a non-null entity for any non-null
     * object, so the list never holds nulls.
     */
    protected List<TeacherEntity> parserTeacherEntity(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() <= 0) {
            return null;
        }
        List<TeacherEntity> teacherEntityList = new ArrayList<>();
        for (int j = 0; j < jsonArray.length(); j++) {
            JSONObject jsonObject = jsonArray.optJSONObject(j);
            if (jsonObject != null) {
                TeacherEntity teacherEntity = getTeacherEntity(jsonObject);
                teacherEntityList.add(teacherEntity);
            }
        }
        return teacherEntityList;
    }

    /**
     * 获取老师详情
     */
    protected TeacherEntity getTeacherEntity(JSONObject jsonObject) {
        // Protects direct callers; the list helper and the counselor branch already pass only
        // non-null objects.
        if (jsonObject == null) {
            return null;
        }
        TeacherEntity teacherEntity = new TeacherEntity();
        teacherEntity.setId(jsonObject.optString("id"));
        teacherEntity.setName(jsonObject.optString("name"));
        teacherEntity.setTypeName(jsonObject.optString("typeName"));
        // Avatars is always a non-null list, empty when the key is missing or its array is empty,
        // so callers can iterate it without a null check. Each element is read with optString, so
        // a non-string entry such as a number is stored as text.
        ArrayList<String> avatars = new ArrayList<>();
        JSONArray avatarsArray = jsonObject.optJSONArray("avatars");
        if (avatarsArray != null && avatarsArray.length() > 0) {
            for (int k = 0; k < avatarsArray.length(); k++) {
                avatars.add(avatarsArray.optString(k));
            }
        }
        teacherEntity.setAvatars(avatars);
        return teacherEntity;
    }
}
