/*
 * Turns JSON from HTTP responses into UI entities: filter groups for a course filter panel, course
 * card lists, a teacher list and a list of a teacher's courses. Each public parser takes the
 * JSONObject out of a ResponseEntity and reads it with org.json's opt accessors, so missing keys
 * give empty strings, zeros, false or null rather than exceptions. Course cards all pass through
 * parserCourseList, which hands nested parts to small helpers for prices, attribute lists,
 * teachers and string maps. When the main course list is empty, the list parsers fall back to a
 * recommendation list and put a divider item with style type "-1" in front of it. The class keeps
 * no instance state, so its methods can be called in any order.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.http;

import android.text.TextUtils;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.xesmall.course.entity.FilterEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.entity.TeacherInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.entity.TeacherListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.BaseCourseListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.CourseListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.GradingEntity;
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
import com.evrirex.ui.entity.coursecard.TeacherCourseEntity;
import com.evrirex.ui.entity.coursecard.TeacherEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseFilterParse {
    /**
     * Shared by all instances; here it only records failures when parsing the label lists of a
     * course card, so one bad label field does not stop the rest of the card from being parsed.
     */
    protected static Logger logger = LoggerFactory.getLogger(CourseFilterParse.class.getSimpleName());

    /**
     * Appends one FilterEntity per element of "sifts" to the caller's list without clearing it
     * first, so calling it twice with the same list duplicates the groups. It returns the
     * response's "topTitle" (empty string if absent) when "sifts" exists, and null when there is
     * no JSON object or no "sifts" array; in the null case the list is left untouched.
     */
    public String parseFilerData(ResponseEntity responseEntity, List<FilterEntity> subjectList) throws Exception {
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        if (jsonObject != null) {
            JSONArray jsonArray = jsonObject.optJSONArray("sifts");
            if (jsonArray != null) {
                JSONObject temp;

                for (int i = 0; i < jsonArray.length(); i++) {
                    FilterEntity entity = new FilterEntity();
                    temp = jsonArray.optJSONObject(i);
                    entity.setName(temp.optString("name"));
                    entity.setType(temp.optString("type"));
                    List<CourseFilterSetEntity> filterSetEntities = parseFilter(temp);
                    entity.setSubjectList(filterSetEntities);
                    // A group is marked multi only when parseFilter produced two or more
                    // sub-groups; null (no "list" key) and a single sub-group both leave the
                    // default. Example: a "list" with three sub-groups, each with a child "list",
                    // gives size 3, so multi is set.
                    if (entity.getSubjectList() != null && entity.getSubjectList().size() > 1) {
                        entity.setMulty(true);
                    }
                    subjectList.add(entity);
                }
                // Read only after all groups have been added, so a caller that gets a non-null
                // title can rely on the list being filled.
                return jsonObject.optString("topTitle");
            }
        }
        // Also reached when the JSON object exists but has no "sifts" array.
        return null;
    }

    /**
     * Builds the sub-groups of one filter group from its "list" array; each sub-group's own "list"
     * holds the selectable items. Returns null when the group has no "list" array, and an empty
     * list when the array exists but no sub-group has a child "list".
     */
    private List<CourseFilterSetEntity> parseFilter(JSONObject jsonObject) {
        JSONArray jsonArray = jsonObject.optJSONArray("list");
        if (jsonArray != null) {
            JSONObject temp;
            JSONArray childArray;
            List<OrderFilterItemEntity> orderFilterItemEntityList;
            OrderFilterItemEntity ie;
            CourseFilterSetEntity entity;
            List<CourseFilterSetEntity> entities = new ArrayList<>();
            int subs = jsonArray.length();
            // Computed from the raw count of sub-groups, before sub-groups without children are
            // dropped, so every item in a group with two sub-groups is multi even if only one
            // survives.
            boolean multy = subs > 1;
            for (int j = 0; j < subs; j++) {
                temp = jsonArray.optJSONObject(j);
                entity = new CourseFilterSetEntity();
                entity.setParamKeyName(temp.optString("type"));
                // Only groups with several sub-groups get an expandable section with a title and a
                // six-item limit; a single sub-group is shown without a title. Example: subs = 1
                // leaves title unset and showExpand at its default.
                if (subs > 1) {
                    entity.setShowExpand(true);
                    entity.setTitle(temp.optString("name"));
                    entity.setLimitItemCount(6);
                }
                // temp is reused below for each child, so this read must happen before the inner
                // loop overwrites it.
                childArray = temp.optJSONArray("list");
                if (childArray != null) {
                    orderFilterItemEntityList = new ArrayList<>();
                    for (int i = 0; i < childArray.length(); i++) {
                        temp = childArray.optJSONObject(i);
                        ie = new OrderFilterItemEntity();
                        ie.setName(temp.optString("name"));
                        ie.setId(temp.optString("id"));
                        ie.setShowName(temp.optString("displayName"));
                        ie.setChecked(temp.optBoolean("selected"));
                        // Each item copies its sub-group's "type" so that a selected item alone
                        // carries the request parameter key it belongs to.
                        ie.setParamKeyName(entity.getParamKeyName());
                        ie.setMulty(multy);
                        // Every parsed item starts with this flag false; "selected" from the
                        // server sets only the checked state.
                        ie.setCanCheckFlage(false);
                        orderFilterItemEntityList.add(ie);
                    }
                    entity.setOrderFilterItemEntities(orderFilterItemEntityList);
                    // Sub-groups are added only when they have a child "list" array, so a
                    // sub-group without one is silently dropped.
                    entities.add(entity);
                }
            }
            return entities;
        } else {
            return null;
        }
    }

    /**
     * Returns null when the response or its JSON object is missing; otherwise always returns a
     * bean, whose course list can still be null when both "courseList" and "recommendList" are
     * absent or empty. location and styleType are copied onto every parsed course item.
     */
    public CourseListEntity parseCourseListEntity(ResponseEntity responseEntity, String location, String styleType) {
        if (responseEntity == null) {
            return null;
        }
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        if (jsonObject == null) {
            return null;
        }
        CourseListEntity bean = new CourseListEntity();
        // Missing scalar fields fall back to org.json defaults: 0 for "total" and an empty string
        // for the share and discount texts.
        bean.setTotal(jsonObject.optInt("total"));
        JSONObject gradingObj = jsonObject.optJSONObject("grading");
        if (gradingObj != null) {
            GradingEntity gradingEntity = new GradingEntity();
            gradingEntity.setDesc(gradingObj.optString("desc"));
            gradingEntity.setUrl(gradingObj.optString("url"));
            bean.setGrading(gradingEntity);
        }
        bean.setShareTitle(jsonObject.optString("shareTitle"));
        bean.setShareUrl(jsonObject.optString("shareUrl"));
        bean.setDiscountPrice(jsonObject.optString("discountPrice"));
        bean.setDiscountContent(jsonObject.optString("discountContent"));
        CourseListItemEntity divider = null;
        JSONArray listArray = jsonObject.optJSONArray("courseList");
        // The recommendation list is consulted only when "courseList" is absent or empty; if
        // "courseList" has even one entry, "recommendList" is ignored.
        if (listArray == null || listArray.length() == 0) {
            listArray = jsonObject.optJSONArray("recommendList");
            if (listArray != null && listArray.length() > 0) {
                // 表示有推荐的课程要添加
                divider = new CourseListItemEntity();
                // A bare item with style type "-1" marks where the recommended courses begin; it
                // carries no course data.
                divider.setStyleType("-1");
            }
        }
        // parserCourseList returns null for a null or empty array, which happens here only when
        // the divider was not created, so the insert below never runs on a null list.
        List<CourseListItemEntity> itemList = parserCourseList(listArray, location, styleType);
        // Example: empty "courseList" and four entries in "recommendList" give five items, with
        // the divider at index 0 and the four courses at indexes 1 to 4.
        if (divider != null) {
            itemList.add(0, divider);
        }
        JSONObject topTipsObj = jsonObject.optJSONObject("topTip");
        if (topTipsObj != null) {
            CourseListEntity.TopExamTipsEntity tipsEntity = new CourseListEntity.TopExamTipsEntity();
            tipsEntity.setTitle(topTipsObj.optString("title"));
            tipsEntity.setSubTitle(topTipsObj.optString("subtitle"));
            tipsEntity.setJumpUrl(topTipsObj.optString("jump"));
            tipsEntity.setButtonText(topTipsObj.optString("buttontitle"));
            // The top tip always gets style type "11" regardless of the response; "jump" feeds the
            // jump URL and "buttontitle" the button text.
            tipsEntity.setStyleType("11");
            tipsEntity.setClickId(topTipsObj.optString("clickId"));
            tipsEntity.setShowId(topTipsObj.optString("showId"));
            bean.setTopExamTipsEntity(tipsEntity);
        }
        // The dialog uses the same key names as the top tip but stores "jump" as a plain URL and
        // sets no style type.
        JSONObject alertObj = jsonObject.optJSONObject("windowTip");
        if (alertObj != null) {
            CourseListEntity.ExamDialogEntity alertEntity = new CourseListEntity.ExamDialogEntity();
            alertEntity.setTitle(alertObj.optString("title"));
            alertEntity.setSubTitle(alertObj.optString("subtitle"));
            alertEntity.setUrl(alertObj.optString("jump"));
            alertEntity.setButtonText(alertObj.optString("buttontitle"));
            alertEntity.setClickId(alertObj.optString("clickId"));
            alertEntity.setShowId(alertObj.optString("showId"));
            bean.setExamDialogEntity(alertEntity);
        }
        bean.setCourseList(itemList);
        // parseJsonToMap never returns null, so the bean's public map is empty rather than null
        // when "public" is missing.
        bean.setPublicObj(parseJsonToMap(jsonObject.optJSONObject("public")));
        return bean;
    }

    /**
     * Convenience overload that leaves the style type of every item null.
     */
    public List<CourseListItemEntity> parserCourseList(JSONArray courseList, String location) {
        return parserCourseList(courseList, location, null);
    }

    /**
     * Maps each JSON object in the array to one course card item, in order. Returns null for a
     * null or empty array; entries that are not JSON objects are skipped, so the result can be
     * shorter than the array.
     */
    public List<CourseListItemEntity> parserCourseList(JSONArray courseList, String location, String styleType) {
        if (courseList == null || courseList.length() <= 0) {
            return null;
        }
        List<CourseListItemEntity> list = new ArrayList<>();
        CourseListItemEntity item;
        JSONObject object = null;
        for (int i = 0; i < courseList.length(); i++) {
            item = new CourseListItemEntity();
            object = courseList.optJSONObject(i);
            // A new item is built for every index, but only items from real JSON objects are
            // filled and added.
            if (object != null) {
                item.setLocation(location);
                item.setStyleType(styleType);
                item.setCourseId(object.optString("courseId"));
                item.setCourseName(object.optString("courseName"));
                item.setCourseType(object.optString("courseType"));
                item.setSubName(object.optString("subName"));
                item.setBuyDesc(object.optString("buyNum"));
                item.setShowHR(object.optInt("showHR"));
                // The four attribute lists share one helper; each is null when its key is missing
                // or its array is empty.
                item.setSubjects(parserCourseAttribute(object.optJSONArray("subjects")));
                item.setGrades(parserCourseAttribute(object.optJSONArray("grades")));
                item.setTerms(parserCourseAttribute(object.optJSONArray("terms")));
                item.setSaleLabel(parserCourseAttribute(object.optJSONArray("saleLabel")));

                JSONObject priceObj = object.optJSONObject("price");
                // Price is set only when a "price" object exists; otherwise the item's price stays
                // unset.
                if (priceObj != null) {
                    item.setPrice(getPriceEntity(priceObj));
                }
                JSONObject difficultyObj = object.optJSONObject("difficulty");
                if (difficultyObj != null) {
                    OrderFilterItemEntity difficultyEntity = new OrderFilterItemEntity();
                    difficultyEntity.setId(difficultyObj.optString("id"));
                    difficultyEntity.setName(difficultyObj.optString("name"));
                    difficultyEntity.setAlias(difficultyObj.optInt("alias"));
                    item.setDifficulty(difficultyEntity);
                }

                JSONObject numObj = object.optJSONObject("syllabusNum");
                if (numObj != null) {
                    SyllabusNumEntity numEntity = new SyllabusNumEntity();
                    numEntity.setCount(numObj.optString("count"));
                    numEntity.setPrefix(numObj.optString("prefix"));
                    numEntity.setSuffix(numObj.optString("suffix"));
                    numEntity.setDesc(numObj.optString("desc"));
                    item.setSyllabusNum(numEntity);
                }

                JSONObject saletimesObj = object.optJSONObject("saletimes");
                if (saletimesObj != null) {
                    SaletimesEntity saletimesEntity = new SaletimesEntity();
                    saletimesEntity.setHaltSaleTime(saletimesObj.optString("haltSaleTime"));
                    saletimesEntity.setSaleTime(saletimesObj.optString("saleTime"));
                    saletimesEntity.setReminder(saletimesObj.optString("reminder"));
                    saletimesEntity.setStatus(saletimesObj.optInt("status"));
                    item.setSaletimes(saletimesEntity);
                }

                item.setSchoolTimeName(object.optString("schoolTimeName"));
                item.setCategory(object.optString("category"));
                item.setIsLiveCourse(object.optInt("isLiveCourse"));
                // Chinese and foreign teachers are parsed with the same helper and are null when
                // their arrays are missing or empty.
                item.setChineseTeacher(parserTeacherEntity(object.optJSONArray("chineseTeacher")));
                item.setForeignTeacher(parserTeacherEntity(object.optJSONArray("foreignTeacher")));
                // 班级信息
                JSONObject classObj = object.optJSONObject("class");
                if (classObj != null) {
                    ClassInfo classInfo = new ClassInfo();
                    classInfo.setId(classObj.optString("id"));
                    classInfo.setLeftNum(classObj.optString("leftNum"));
                    classInfo.setShowCounselorTeacher(classObj.optInt("showCounselorTeacher"));
                    // The counselor uses the same teacher mapping as the teacher lists, so it also
                    // gets a non-null avatar list.
                    JSONObject counselorObj = classObj.optJSONObject("counselor");
                    if (counselorObj != null) {
                        classInfo.setCounselor(getTeacherEntity(counselorObj));
                    }
                    item.setClassInfo(classInfo);
                }
                // 促销信息
                JSONObject promotionObj = object.optJSONObject("promotion");
                if (promotionObj != null) {
                    PromotionEntity promotionEntity = new PromotionEntity();
                    promotionEntity.setType(promotionObj.optInt("type"));
                    promotionEntity.setId(promotionObj.optInt("id"));
                    // getPriceEntity tolerates a missing nested "price" and returns null, leaving
                    // the promotion without a price while type and id are still set.
                    promotionEntity.setPrice(getPriceEntity(promotionObj.optJSONObject("price")));
                    item.setPromotion(promotionEntity);
                }
                // 课程是否报满
                item.setIsFull(object.optInt("isFull"));
                item.setExcTeacherCourse(object.optInt("excTeacherCourse"));
                item.setImgUrl(object.optString("imgUrl"));
                item.setJumpUrl(object.optString("jumpUrl"));
                JSONObject salaStausObj = object.optJSONObject("saleStaus");
                if (salaStausObj != null) {
                    SaleStausEntity saleStausEntity = new SaleStausEntity();
                    saleStausEntity.setIsCanBuy(salaStausObj.optInt("isCanBuy"));
                    saleStausEntity.setTitle(salaStausObj.optString("title"));
                    saleStausEntity.setReason(salaStausObj.optString("reason"));
                    saleStausEntity.setType(salaStausObj.optInt("type"));
                    saleStausEntity.setDesc(salaStausObj.optString("desc"));
                    item.setSaleStatus(saleStausEntity);
                }
                JSONArray livePlanInfoArray = object.optJSONArray("livePlanInfos");
                // The outline list is set only when "livePlanInfos" has at least one entry; the
                // plan URL below is read regardless.
                if (livePlanInfoArray != null && livePlanInfoArray.length() > 0) {
                    List<OutlineEntity> outlines = new ArrayList<>();
                    for (int k = 0; k < livePlanInfoArray.length(); k++) {
                        OutlineEntity outlineEntity = new OutlineEntity();
                        JSONObject obj = livePlanInfoArray.optJSONObject(k);
                        outlineEntity.setId(obj.optInt("id"));
                        outlineEntity.setName(obj.optString("name"));
                        outlines.add(outlineEntity);
                    }
                    item.setOutlineList(outlines);
                }
                item.setOutLineScheme(object.optString("livePlanInfosUrl"));
                // Each label field is parsed in its own try block, so a failure in "labelList" is
                // logged and "labelCart" is still attempted; on failure the item keeps whatever
                // label list it had.
                try {
                    item.setLabelList(JsonUtil.fromJsonList(object.optString("labelList"), LabelEntity.class));
                } catch (Exception e) {
                    logger.e(e);
                }

                try {
                    item.setLabelCart(JsonUtil.fromJsonList(object.optString("labelCart"), LabelEntity.class));
                } catch (Exception e) {
                    logger.e(e);
                }
                JSONArray courseLabelArray = object.optJSONArray("courseLabels");
                // Unlike the lists above, course labels are always a non-null list, empty when
                // "courseLabels" is missing.
                List<String> courseLabels = new ArrayList<>();
                if (courseLabelArray != null) {
                    for (int k = 0; k < courseLabelArray.length(); k++) {
                        courseLabels.add(courseLabelArray.optString(k));
                    }
                }
                item.setCourseLabels(courseLabels);
                item.setFirstSchoolTime(object.optString("firstSchoolTime"));
                // public, click and show are always non-null maps, empty when their objects are
                // missing.
                item.setPublicObj(parseJsonToMap(object.optJSONObject("public")));
                item.setClick(parseJsonToMap(object.optJSONObject("click")));
                item.setShow(parseJsonToMap(object.optJSONObject("show")));
                item.setClickId(object.optString("clickId"));
                item.setShowId(object.optString("showId"));
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Shared by the card's own price and the promotion price; returns null for a null object so
     * callers need no check of their own.
     */
    protected PriceEntity getPriceEntity(JSONObject priceObj) {
        if (priceObj == null) {
            return null;
        }
        PriceEntity priceEntity = new PriceEntity();
        priceEntity.setResale(priceObj.optString("resale"));
        priceEntity.setOriginPrice(priceObj.optString("originPrice"));
        priceEntity.setPrefix(priceObj.optString("prefix"));
        priceEntity.setSuffix(priceObj.optString("suffix"));
        priceEntity.setDesc(priceObj.optString("desc"));
        priceEntity.setResaleText(priceObj.optString("resaleText"));
        return priceEntity;
    }

    /**
     * 解析课程属性（学科/年级/学期等）
     *
     * @param gradeArray
     * @return
     */
    protected List<OrderFilterItemEntity> parserCourseAttribute(JSONArray gradeArray) {
        // Returns null, not an empty list, for a missing or empty array, but can return an empty
        // list when every entry is a non-object.
        if (gradeArray == null || gradeArray.length() == 0) {
            return null;
        }
        List<OrderFilterItemEntity> list = new ArrayList<>();
        JSONObject gradeObj;
        OrderFilterItemEntity gradeEntity;
        for (int i = 0; i < gradeArray.length(); i++) {
            gradeObj = gradeArray.optJSONObject(i);
            if (gradeObj != null) {
                gradeEntity = new OrderFilterItemEntity();
                gradeEntity.setId(gradeObj.optString("id"));
                gradeEntity.setName(gradeObj.optString("name"));
                gradeEntity.setSimilarId(gradeObj.optString("similarId"));
                list.add(gradeEntity);
            }
        }
        return list;
    }

    /**
     * 获取老师列表
     *
     * @param teacherArray
     * @return
     */
    protected List<TeacherEntity> parserTeacherEntity(JSONArray teacherArray) {
        // Returns null for a missing or empty array; entries that are not JSON objects are
        // skipped, so only real teacher objects produce entries.
        if (teacherArray != null && teacherArray.length() > 0) {
            JSONObject teacherObject;
            List<TeacherEntity> teacherList = new ArrayList<>();
            for (int i = 0; i < teacherArray.length(); i++) {
                teacherObject = teacherArray.optJSONObject(i);
                if (teacherObject != null) {
                    teacherList.add(getTeacherEntity(teacherObject));
                }
            }
            return teacherList;
        }
        return null;
    }

    /**
     * Returns null for a null object; otherwise the avatar list is always non-null, empty when
     * "avatars" is missing or empty.
     */
    protected TeacherEntity getTeacherEntity(JSONObject teacherObject) {
        if (teacherObject == null) {
            return null;
        }
        TeacherEntity teacherEntity = new TeacherEntity();
        teacherEntity.setId(teacherObject.optString("id"));
        teacherEntity.setName(teacherObject.optString("name"));
        teacherEntity.setTypeName(teacherObject.optString("typeName"));
        ArrayList<String> avatars = new ArrayList<>();
        JSONArray avatarsObj = teacherObject.optJSONArray("avatars");
        if (avatarsObj != null && avatarsObj.length() > 0) {
            for (int k = 0; k < avatarsObj.length(); k++) {
                avatars.add(avatarsObj.optString(k));
            }
        }
        teacherEntity.setAvatars(avatars);
        return teacherEntity;
    }

    /**
     * Returns null when there is no JSON object or no "teacherList" array; the total is read
     * before that check, but a null result discards it.
     */
    public TeacherListEntity parseTeacherData(ResponseEntity responseEntity) {

        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();

        JSONObject temp;

        TeacherListEntity listEntity = new TeacherListEntity();

        if (jsonObject != null) {

            JSONArray jsonArray = jsonObject.optJSONArray("teacherList");
            listEntity.setTotal(jsonObject.optInt("total"));
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    TeacherInfoEntity entity = new TeacherInfoEntity();
                    temp = jsonArray.optJSONObject(i);
                    entity.setId(temp.optString("id"));
                    entity.setName(temp.optString("teacherName"));
                    entity.setDescription(temp.optString("completeName"));
                    entity.setSaleInfo(temp.optString("courseNum"));
                    entity.setHeadUrl(temp.optString("avatar"));
                    entity.setSpell(temp.optString("teacherSpell"));
                    // The action URL prefers "url" and falls back to "detailScheme" only when
                    // "url" is missing or empty; with no "jumpUrl" object it stays unset.
                    if (temp.optJSONObject("jumpUrl") != null) {
                        if (TextUtils.isEmpty(temp.optJSONObject("jumpUrl").optString("url"))) {
                            entity.setActionUrl(temp.optJSONObject("jumpUrl").optString("detailScheme"));
                        } else {
                            entity.setActionUrl(temp.optJSONObject("jumpUrl").optString("url"));
                        }
                    }
                    entity.setIsFollow(temp.optInt("isFollow"));
                    entity.setCreatorId(temp.optString("creatorId"));
                    listEntity.getTeacherList().add(entity);
                }
                // An empty "teacherList" array still returns the entity, with its total and no new
                // teachers.
                return listEntity;
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Copies every top-level key of the object into a string map, using each value's string form;
     * a null object gives an empty map, so callers never get null.
     */
    private Map<String, String> parseJsonToMap(JSONObject object) {
        Map<String, String> map = new HashMap<>();
        if (object != null && object.keys() != null) {
            String key;
            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()) {
                key = iterator.next();
                map.put(key, object.optString(key));
            }
        }
        return map;
    }

    //老师讲过的课
    public BaseCourseListEntity parseTeacherCourseList(ResponseEntity responseEntity, String location, String styleType) {
        // Builds a list of a teacher's courses. Unlike parseCourseListEntity, the course list here
        // is always non-null and may be empty.
        if (responseEntity == null) {
            return null;
        }
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        if (jsonObject == null) {
            return null;
        }
        BaseCourseListEntity bean = new BaseCourseListEntity();
        bean.setTotal(jsonObject.optInt("total"));
        // Copied from the response as is; the fallback below checks only whether "courseList" is
        // empty and does not read this flag.
        bean.setIsHaveRecommend(jsonObject.optInt("isHaveRecommend"));
        JSONArray listArray = jsonObject.optJSONArray("courseList");
        CourseListItemEntity teacherItemEntity;
        ArrayList<CourseListItemEntity> itemList = new ArrayList<>();
        if (listArray != null && listArray.length() > 0) {
            for (int i = 0; i < listArray.length(); i++) {
                teacherItemEntity = new CourseListItemEntity();
                // Each entry is mapped with Gson into a TeacherCourseEntity instead of the
                // field-by-field reads used for course cards.
                TeacherCourseEntity teacherBean = GSONUtil.GsonToBean(listArray.optJSONObject(i).toString(), TeacherCourseEntity.class);
                List<TeacherCourseEntity.CourseInfosDTO> courseInfos = teacherBean.getCourseInfos();
                if (courseInfos != null && courseInfos.size() > 0) {
                    for (TeacherCourseEntity.CourseInfosDTO infosDTO : courseInfos) {
                        // Every nested course info is set to type 2 after mapping, overwriting
                        // whatever Gson read for that field.
                        infosDTO.setType(2);
                    }
                }
                teacherItemEntity.setTeacherCourseEntity(teacherBean);
                // Each teacher course item uses style type "5"; the styleType argument is ignored
                // on this path.
                teacherItemEntity.setStyleType("5");
                itemList.add(teacherItemEntity);
            }
        } else {
            // As in parseCourseListEntity, recommendations are used only when "courseList" is
            // absent or empty.
            JSONArray recommendList = jsonObject.optJSONArray("recommendList");
            if (recommendList != null && recommendList.length() > 0) {
                CourseListItemEntity divider = new CourseListItemEntity();
                divider.setStyleType("-1");
                itemList.add(divider);
                // Recommended courses are forced to style type "2" rather than the caller's
                // styleType; the array is known to be non-empty here, so parserCourseList returns
                // a list and addAll has something to add.
                itemList.addAll(parserCourseList(recommendList, location, "2"));
            }
        }
        // With no "courseList" and no "recommendList" entries, the bean gets an empty list rather
        // than null.
        bean.setCourseList(itemList);
        bean.setPublicObj(parseJsonToMap(jsonObject.optJSONObject("public")));
        return bean;
    }
}
